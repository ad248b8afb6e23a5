/*
 * Loads the recommended page's banner and channel data. Its two public methods start HttpMethod
 * requests that report back through one shared Handler, and each reply becomes an EventBus post
 * instead of a return value. The Handler closes the progress dialog on every message. On success
 * it posts event 100 with the banner data or event 302 with the channel data; otherwise it logs
 * the description.
 */
package com.lannevan.soft.lfd.persenter.recommended;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixlevan.utils.library.bean.HotTop;
import com.ixlevan.utils.library.bean.RecommendChanalBean;
import com.ixlevan.utils.library.eventbus.EventBusType;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.util.DialogUtil;

import org.greenrobot.eventbus.EventBus;

public class RecommendedPersenter {
    private Activity activity;

    public RecommendedPersenter(Activity activity) {
        this.activity = activity;
    }

    public void RecommendBanner() {
        HttpMethod.mainBanner( handler);
    }

    public void RecommendChannel() {
        HttpMethod.getRecommendChannel(handler);
    }
    /**
     * Bound at construction to the Looper of the constructing thread, so replies are handled on
     * that thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            DialogUtil.closeProgress();
            switch (msg.what) {
                case HandlerConstant.REQUST_ERROR:
                    // msg.obj must be non-null for REQUST_ERROR or toString throws.
                    Log.i("RecommendPersenter", "handleMessage: "+msg.obj.toString());
                    break;
                case HandlerConstant.GET_MAIN_BANNER:
                    HotTop bannerBean = (HotTop) msg.obj;
                    // A null bean is dropped silently, with no log and no post.
                    if (bannerBean != null) {
                        // Success for GET_MAIN_BANNER is judged by isSussess, while
                        // RECOMMEND_CHANAL below checks getCode()==200 directly.
                        if (bannerBean.isSussess()) {
                            EventBus.getDefault().post(new EventBusType(100, bannerBean.getData()));
                        }else {
                            Log.e("SelectFragmentPersenter", "error"+bannerBean.getDesc());
                        }
                    }
                    break;
                case HandlerConstant.RECOMMEND_CHANAL:
                    RecommendChanalBean bean = (RecommendChanalBean) msg.obj;
                    if (bean != null) {
                        if (bean.getCode()==200) {
                            // Only the bean's data goes out with event 302, not the bean itself.
                            EventBus.getDefault().post(new EventBusType(302, bean.getData()));
                        }else {
                            Log.e("SelectFragmentPersenter", "error"+bean.getDesc());
                        }
                    }
                    break;

            }
            // Returning false hands the message on to Handler.handleMessage, which is not
            // overridden here.
            return false;
        }


    });
}
