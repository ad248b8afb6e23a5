/*
 * Forwards thump, screen-message, browse, home-page and follow requests to HttpMethod, and opens a
 * bottom share sheet for the hosting activity. Every request hands over the same handler. That
 * handler's callback closes any open progress dialog and otherwise acts on no reply, so these
 * requests raise no events here. The share sheet passes the chosen platform to the activity's
 * startShare when the activity is a MainActivity or SinglePortraitVideoActivity. Any other host
 * gets the platform posted on the default EventBus instead.
 */
package com.lannevan.soft.lfd.persenter.focus;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.main.MainActivity;
import com.lannevan.soft.lfd.activity.video.SinglePortraitVideoActivity;
import com.ixlevan.utils.library.bean.VideoInfo;
import com.ixlevan.utils.library.eventbus.EventBusType;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.util.DialogUtil;

import org.greenrobot.eventbus.EventBus;

public class FocusPersenter {

    private Activity activity;
    private int loadNum;
    /**
     * Created during field initialization, so it is bound to the looper of the thread that
     * constructs the presenter, and its callback runs on that thread. Returning false lets the
     * handler's own handleMessage see the message as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Runs for every reply, so the progress dialog from sendScreen closes whatever the
            // outcome. It is also called after requests that never opened a dialog.
            DialogUtil.closeProgress();
            switch (msg.what){
            }
            return false;
        }
    });
    public FocusPersenter(Activity activity) {
        this.activity = activity;
    }
    public void thump(int episodeId) {
        HttpMethod.thump(episodeId,handler);
    }
    public void sendScreen(String content, VideoInfo.VideoBean videoBean){
        // The dialog stays up until the handler receives its next message, which may be the reply
        // to a different request.
        DialogUtil.showProgress(activity,"发送中");
        // Sends the video's id together with its seconds value, tying the text to that position in
        // the video.
        HttpMethod.sendScreen(content, videoBean.getId(), videoBean.getSeconds(), handler);
    }
    public void getScreen(int id){
        HttpMethod.getScreen(id, handler);
    }
    public void addBrowse(int episodeid,
                          int seconds,
                          int totalseconds){
        HttpMethod.addBrowse(episodeid, seconds, totalseconds, handler);

    }
    public void getHomePage() {
        HttpMethod.getPageHome(handler);
    }
    public void followUser(String type, int relateid, int what) {
        // relateid moves to the first argument of HttpMethod.follow. The reply comes back under
        // the code passed as what, which this handler's empty switch does not act on.
        HttpMethod.follow(relateid,type,what,handler);
    }
    public void showShareDialog(){
        // The sheet spans the full width, wraps its height and sits at the bottom of the decor
        // view. It has no dismiss listener, so closing it restores nothing else.
        final View view = LayoutInflater.from(activity).inflate(R.layout.dialog_share, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM , 0, 0);
        TextView cancle = (TextView) view.findViewById(R.id.tv_cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.tv_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeShare(view,popupWindow);
                // Routes by the concrete activity type. Any other host gets event 208 carrying the
                // platform on the default EventBus, for whichever subscriber handles it. The three
                // buttons below repeat this with their own platform.
                if (activity instanceof MainActivity) {
                    ((MainActivity)activity).startShare(SHARE_MEDIA.WEIXIN);
                } else if (activity instanceof SinglePortraitVideoActivity) {
                    ((SinglePortraitVideoActivity)activity).startShare(SHARE_MEDIA.WEIXIN);
                } else {
                    EventBus.getDefault().post(new EventBusType(208, SHARE_MEDIA.WEIXIN));
                }
            }
        });
        view.findViewById(R.id.tv_pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeShare(view,popupWindow);
                if (activity instanceof MainActivity) {
                    ((MainActivity)activity).startShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else if (activity instanceof SinglePortraitVideoActivity) {
                    ((SinglePortraitVideoActivity)activity).startShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    EventBus.getDefault().post(new EventBusType(208, SHARE_MEDIA.WEIXIN_CIRCLE));
                }
            }
        });
        view.findViewById(R.id.tv_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeShare(view,popupWindow);
                if (activity instanceof MainActivity) {
                    ((MainActivity)activity).startShare(SHARE_MEDIA.QQ);
                } else if (activity instanceof SinglePortraitVideoActivity) {
                    ((SinglePortraitVideoActivity)activity).startShare(SHARE_MEDIA.QQ);
                } else {
                    EventBus.getDefault().post(new EventBusType(208, SHARE_MEDIA.QQ));
                }
            }
        });
        view.findViewById(R.id.tv_kj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeShare(view,popupWindow);
                if (activity instanceof MainActivity) {
                    ((MainActivity)activity).startShare(SHARE_MEDIA.QZONE);
                } else if (activity instanceof SinglePortraitVideoActivity) {
                    ((SinglePortraitVideoActivity)activity).startShare(SHARE_MEDIA.QZONE);
                } else {
                    EventBus.getDefault().post(new EventBusType(208, SHARE_MEDIA.QZONE));
                }
            }
        });
    }
    /**
     * Only dismisses the sheet; the view argument is not read.
     */
    private void closeShare(View view, PopupWindow popupWindow){
        popupWindow.dismiss();
    }

}
