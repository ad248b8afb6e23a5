/*
 * Backs the portrait episode player. It fetches video details and play history through HttpMethod
 * and shows a bottom share popup that passes the chosen platform back to the activity. Requests
 * report through one shared Handler bound to the constructing thread. Every reply closes the
 * progress dialog; successful ones become EventBus posts with codes 204, 118 or 307, and failed
 * video replies show the server's description as a toast. A successful found-video reply that
 * carries data triggers another request with episode id 0, up to four replies per chain, counted
 * by loadNum.
 */
package com.lannevan.soft.lfd.persenter.recommended;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lannevan.soft.lfd.MyApplication;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.video.EpisodePortraitVideoActivity;
import com.ixlevan.utils.library.bean.Browse;
import com.ixlevan.utils.library.bean.VideoInfo;
import com.ixlevan.utils.library.eventbus.EventBusType;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.util.DialogUtil;
import com.ixlevan.utils.library.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class SingleVideoPlayPersenter {
    private EpisodePortraitVideoActivity activity;
    /**
     * The number of successful found-video replies with data in the current chain; it returns to 0
     * after the fourth.
     */
    private int loadNum;

    public SingleVideoPlayPersenter(EpisodePortraitVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * A device id is read and sent only when no user is logged in; logged-in requests pass null in
     * its place.
     */
    public void foundVideo(int episodeid){
        String DEVICE_ID=null;
        if(!MyApplication.isLogin()){
            TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            DEVICE_ID=tm.getDeviceId();
        }
        HttpMethod.foundVideo(DEVICE_ID,episodeid, handler);
    }
    public void getPlayBrowse(int serialid){
        HttpMethod.getPlayBrowse(serialid,handler);
    }
    /**
     * The field initializer runs during construction, so callbacks run on the Looper of the thread
     * that created the presenter.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            DialogUtil.closeProgress();
            switch (msg.what) {
                case HandlerConstant.REQUST_ERROR:
                    // Here the error is shown to the user as a toast rather than only logged, and
                    // it relies on msg.obj being non-null.
                    ToastUtil.showLong(msg.obj.toString());
                    break;

                case HandlerConstant.FOUND_VIDEO_SUCCESS:
                    videoInfo = (VideoInfo) msg.obj;
                    if (videoInfo != null) {
                        if (videoInfo.isSussess()) {
                            // A successful reply with null data posts nothing and ends the chain
                            // without changing loadNum.
                            if (videoInfo.getData() != null) {
                                EventBus.getDefault().post(new EventBusType(204, videoInfo.getData()));
                                loadNum++;
                                if (loadNum < 4) {
                                    // Follow-up requests always use episode id 0, not the id of
                                    // the first call. Example: loadNum goes 1, 2, 3 and each step
                                    // re-requests; at 4 it resets, so 204 is posted four times per
                                    // chain.
                                    foundVideo(0);
                                } else {
                                    loadNum = 0;
                                }
                            }

                        } else {
                            ToastUtil.showLong(videoInfo.getDesc());
                        }
                    }
                    break;
                case HandlerConstant.GET_VIDEO_INFO_SUCCESS:
                    videoInfo = (VideoInfo) msg.obj;
                    if (videoInfo != null) {
                        if (videoInfo.isSussess()) {
                            // Unlike FOUND_VIDEO_SUCCESS, a successful GET_VIDEO_INFO_SUCCESS posts
                            // 118 even when getData() is null.
                            EventBus.getDefault().post(new EventBusType(118, videoInfo.getData()));
                        } else {
                            ToastUtil.showLong(videoInfo.getDesc());
                        }
                    }
                    break;
                case HandlerConstant.PLAY_BROWER:
                    Browse browse = (Browse) msg.obj;
                    if (browse != null) {
                        if (browse.isSussess()) {
                            EventBus.getDefault().post(new EventBusType(307, browse));
                        }
                    }
                    break;
            }
            // Returning false passes the message on to Handler.handleMessage, which adds nothing
            // here.
            return false;
        }

        // Shared by cases FOUND_VIDEO_SUCCESS and GET_VIDEO_INFO_SUCCESS; each assigns it before reading.
        private VideoInfo videoInfo;
    });


    /**
     * 显示分享对话框
     */
    public void showShareDialog() {
        //分享布局
        final View view = LayoutInflater.from(activity).inflate(R.layout.dialog_share, null);
        // The popup is full width and as tall as its content, and it is anchored to the bottom of
        // the activity's window through the decor view.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        //点击取消
        TextView cancle = view.findViewById(R.id.tv_cancle);
        // Cancel only dismisses. Each of the four platform options below dismisses through
        // closeShare and then asks the activity to start sharing to that platform.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.tv_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before startShare, so it is already gone when the share
                // flow opens.
                closeShare(view, popupWindow);
                activity.startShare(SHARE_MEDIA.WEIXIN);
            }
        });
        view.findViewById(R.id.tv_pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeShare(view, popupWindow);
                activity.startShare(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        view.findViewById(R.id.tv_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeShare(view, popupWindow);
                activity.startShare(SHARE_MEDIA.QQ);
            }
        });
        view.findViewById(R.id.tv_kj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeShare(view, popupWindow);
                activity.startShare(SHARE_MEDIA.QZONE);
            }
        });
    }

    /**
     * 关闭分享
     */
    private void closeShare(View view, PopupWindow popupWindow) {
        // Only dismisses the popup.
        popupWindow.dismiss();
    }

}
