/*
 * Forwards thump, screen-message, browse, home-page and follow requests to HttpMethod, and turns
 * their replies into EventBus events. It also shows a bottom share sheet that fades the window
 * while open. One handler, created with the presenter, receives every reply and closes the
 * progress dialog. It then posts an EventBusType code for each successful result: 119 or 207 for
 * follows, 200, 201 and 202 for the others, and 301 and 336 for the home page. Home-page loading
 * chains itself, with each successful reply requesting again until four have arrived, counting in
 * loadNum and collecting into list.
 */
package com.lannevan.soft.lfd.persenter.main;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.main.MainActivity;
import com.lannevan.soft.lfd.activity.video.SinglePortraitVideoActivity;
import com.ixlevan.utils.library.bean.BaseBean;
import com.ixlevan.utils.library.bean.FollowBean;
import com.ixlevan.utils.library.bean.HomePageBean;
import com.ixlevan.utils.library.bean.Screen;
import com.ixlevan.utils.library.bean.VideoInfo;
import com.ixlevan.utils.library.eventbus.EventBusType;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainPersenter {

    private Activity activity;
    /**
     * Position in the current home-page chain, from 1 to 4, reset to 0 after the fourth successful
     * reply.
     */
    private int loadNum;
    /**
     * Accumulates home-page data across chains. It is cleared, with event 336, when it reaches
     * exactly five entries.
     */
    private List<HomePageBean.DataBean> list = new ArrayList<>();
    /**
     * Shared by every request below and bound to the looper of the thread that builds the
     * presenter. baseBean and followBean are overwritten by each reply and only hold the latest
     * one.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        private BaseBean baseBean;
        private FollowBean followBean;

        @Override
        public boolean handleMessage(Message msg) {
            // Runs before the switch for every message, so the dialog opened by sendScreen closes
            // on any reply, success or not.
            DialogUtil.closeProgress();
            switch (msg.what){
                case HandlerConstant.FOLLOW_SUCCESS:
                    followBean = (FollowBean) msg.obj;
                    // A failed or null follow response posts nothing, so subscribers hear only of
                    // successes. FOLLOW_SUCCESS maps to event 119 and FOLLOW_SERIAL_SUCCESS to event 207.
                    if (followBean != null && followBean.isSussess()) {
                        EventBus.getDefault().post(new EventBusType(119, followBean));
                    }
                    break;
                case HandlerConstant.FOLLOW_SERIAL_SUCCESS:
                    followBean = (FollowBean) msg.obj;
                    if (followBean != null && followBean.isSussess()) {
                        EventBus.getDefault().post(new EventBusType(207, followBean));
                    }
                    break;
                case HandlerConstant.THUMP_SUCCESS:  //点赞成功
                    baseBean = (BaseBean) msg.obj;
                    if (baseBean != null && baseBean.isSussess()) {
                        EventBus.getDefault().post(new EventBusType(200, baseBean));
                    }
                    break;
                case HandlerConstant.SEND_SCREEN_SUCCESS:  //弹幕提交成功
                    baseBean = (BaseBean) msg.obj;
                    if (baseBean != null && baseBean.isSussess()) {
                        EventBus.getDefault().post(new EventBusType(201));
                    }
                    break;
                case HandlerConstant.GET_SCREEN_SUCCESS:  //弹幕列表
                    // Event 202 carries only the list from getData, not the Screen wrapper.
                    Screen screen = (Screen) msg.obj;
                    if (screen != null && screen.isSussess()) {
                        EventBus.getDefault().post(new EventBusType(202, screen.getData()));
                    }
                    break;
                case HandlerConstant.REQUST_ERROR:
                    // An error only logs msg.obj. No event is posted, so subscribers waiting on a
                    // reply are not notified.
                    Log.i("MainPersenter", "handleMessage: " + msg.obj.toString());
                    break;
                case HandlerConstant.HOME_PAGE:
                    HomePageBean homePageBean = (HomePageBean) msg.obj;
                    if (homePageBean != null) {
                        // A reply with any other code only logs its description. loadNum keeps its
                        // value, so the next getHomePage chain starts part-way and ends sooner.
                        if (homePageBean.getCode() == 200) {
                            // Posted for every successful reply, including the fourth of a chain,
                            // which is not added to list.
                            EventBus.getDefault().post(new EventBusType(301,homePageBean.getData()));
                            loadNum++;
                            // Example with every reply at 200: the first chain sees loadNum 1, 2,
                            // 3 and 4. The first three replies add to list (size 3) and call
                            // getHomePage again, and the fourth resets loadNum to 0 without
                            // adding. In the second chain, replies 1 and 2 bring list to 5, so it
                            // is cleared and 336 posted, and reply 3 leaves it at 1.
                            if (loadNum < 4) {
                                list.add(homePageBean.getData());
                                getHomePage();
                            } else {
                                loadNum = 0;
                            }
                            // Checked after every successful reply. The list grows one entry at a
                            // time, so this fires exactly when it hits five.
                            if (list.size() == 5) {
                                list.clear();
                                EventBus.getDefault().post(new EventBusType(336));
                            }
                        } else {
                            Log.i("MainPersenter", "handleMessage: " + homePageBean.getDesc());
                        }
                    }
                    break;
            }
            return false;
        }
    });
    public MainPersenter(Activity activity) {
        this.activity = activity;
    }
    public void thump(int serialId) {
        HttpMethod.thump(serialId,handler);
    }
    public void sendScreen(String content, VideoInfo.VideoBean videoBean){
        // The dialog closes on the handler's next message of any kind.
        DialogUtil.showProgress(activity,"发送中");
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
        // Starts a chain of up to four home-page requests. The handler calls this again after each
        // of the first three successful replies.
        HttpMethod.getPageHome(handler);
    }
    public void followUser(String type, int relateid, int what) {
        // The answer comes back under the code passed as what: FOLLOW_SERIAL_SUCCESS (event 207)
        // or FOLLOW_SUCCESS (event 119).
        HttpMethod.follow2(relateid,type,what,handler);
    }


    Animation animation = null;
    public void showShareDialog(){
        // Dims the window to half alpha as the sheet opens; any dismissal restores it.
        dimBackground(1f,0.5f);
        final View view = LayoutInflater.from(activity).inflate(R.layout.dialog_share, null);
        // A new sheet and view are built on every call, so each call starts its own fade and its
        // own restore.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches dismiss the sheet while it is not focusable.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, whether from cancel, a share button or an outside
                // touch, animating alpha from 0.5 back to 1.
                dimBackground(0.5f,1f);
            }
        });
        // Full width and wrapped height, anchored to the bottom of the decor view.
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
                // platform on the default EventBus. The three buttons below repeat this with their
                // own platform.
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
     * Dismisses the sheet; its dismiss listener reverses the dim. The view argument is unused.
     */
    private void closeShare(View view, PopupWindow popupWindow){
        popupWindow.dismiss();
    }

    /**
     * 渐变窗口背景透明度
     * @param fromAlpha 起始透明度
     * @param toAlpha 结束透明度
     */
    public void dimBackground(float fromAlpha, float toAlpha) {
        // Captured once and reused by every animation frame.
        final Window window = activity.getWindow();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(fromAlpha, toAlpha);//这里设置一下渐变的起始值,실행할 애니메이션 값의 범위를 설정한다.
        valueAnimator.setDuration(500);//动画持续的时间。애니메이션 실행 시간 설정하기
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {//所以动画的变化会触发这个事件
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                WindowManager.LayoutParams params = window.getAttributes();
                // WindowManager.LayoutParams.alpha sets the opacity of the whole activity window.
                // Going from 1 to 0.5 over 500 ms fades it to half, and the reverse call brings it
                // back to fully opaque.
                params.alpha = (float) animation.getAnimatedValue();
                // FLAG_DIM_BEHIND is added again on each frame, and nothing in this method clears
                // it.
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setAttributes(params);
            }
        });
        // Returns at once; the alpha updates arrive on later animation frames.
        valueAnimator.start();
    }


}
