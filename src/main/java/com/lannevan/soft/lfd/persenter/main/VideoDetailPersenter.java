/*
 * Wraps the video detail screen's network calls. Each public method forwards its arguments to an
 * HttpMethod request along with one shared Handler. That Handler receives each response as a
 * Message whose what selects a case, casts msg.obj to the bean for that case, and on success posts
 * an EventBusType with a numeric code. Callers never get a return value, so they must be
 * subscribed on EventBus before the response arrives. The home page case also re-issues its own
 * request, counted by loadNum.
 */
package com.lannevan.soft.lfd.persenter.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixlevan.utils.library.bean.BaseBean;
import com.ixlevan.utils.library.bean.Browse;
import com.ixlevan.utils.library.bean.EpisodeInfoBean;
import com.ixlevan.utils.library.bean.FollowBean;
import com.ixlevan.utils.library.bean.HomePageBean;
import com.ixlevan.utils.library.bean.Screen;
import com.ixlevan.utils.library.eventbus.EventBusType;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.util.DialogUtil;
import com.ixlevan.utils.library.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class VideoDetailPersenter {
    private Activity activity;
    /**
     * Counts successful home page replies in the current chain of requests; it goes back to 0 once
     * it reaches 4.
     */
    private int loadNum;

    public VideoDetailPersenter(Activity activity) {
        this.activity = activity;
    }

    public void getEpisodeInfo(int singleId, int serialId) {
        HttpMethod.EpisodeInfo(singleId, serialId, handler);
    }

    public void thump(int episodeid) {
        HttpMethod.thump(episodeid, handler);
    }

    public void sendScreen(String content,int singleId,int seconds) {
        HttpMethod.sendScreen(content,singleId,seconds,handler);
    }

    public void getSerialVideo(int order, int pageindex,int serialid,int what) {
        HttpMethod.getSerialVideo(order,  pageindex, serialid,what,handler);
    }

    public void getScreen(int id) {
        HttpMethod.getScreen(id, handler);
    }

    public void addBrowse(int episodeid, int seconds, int totalSeconds) {
        HttpMethod.addBrowse(episodeid,seconds,totalSeconds, handler);
    }

    public void getHomePage() {
        HttpMethod.getPageHome(handler);
    }

    /**
     * The argument order changes when forwarding: follow2 takes relateid before type.
     */
    public void followUser(String type,int relateid,int what){
        HttpMethod.follow2(relateid,type,what,handler);
    }

    public void getPlayBrowse(int serialid){
        HttpMethod.getPlayBrowse(serialid,handler);
    }
    /**
     * Created in a field initializer, so it binds to the Looper of the thread that constructs the
     * presenter and runs every callback on that thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Runs before the switch, so the progress dialog closes for every message, including
            // errors and codes with no case.
            DialogUtil.closeProgress();
            switch (msg.what) {
                case HandlerConstant.REQUST_ERROR:
                    // Assumes msg.obj is non-null for REQUST_ERROR; a null obj throws here.
                    Log.i("MainPersenter", "handleMessage: " + msg.obj.toString());
                    break;
                case HandlerConstant.HOME_PAGE:
                    HomePageBean homePageBean = (HomePageBean) msg.obj;
                    if (homePageBean != null) {
                        if (homePageBean.getCode() == 200) {
                            EventBus.getDefault().post(new EventBusType(301, homePageBean.getData()));
                            // Example: starting from 0, four successful replies raise loadNum to
                            // 1, 2, 3 and 4. The first three each trigger another getHomePage, and
                            // the fourth resets the count to 0, so one outside call posts event
                            // 301 up to four times.
                            loadNum++;
                            if (loadNum < 4) {
                                getHomePage();
                            } else {
                                loadNum = 0;
                            }
                        } else {
                            // A non-200 reply only logs its description. It neither posts nor
                            // re-requests, and loadNum keeps whatever count it had reached.
                            Log.i("MainPersenter", "handleMessage: " + homePageBean.getDesc());
                        }

                    }
                    break;
                case HandlerConstant.EPISIODE_INFO:
                    EpisodeInfoBean episodeInfoBean = (EpisodeInfoBean) msg.obj;
                    if (episodeInfoBean != null) {
                        if (episodeInfoBean.getCode() == 200) {
                            // Posted sticky, so EventBus keeps this latest episode info and also
                            // delivers it to subscribers that register after the response has
                            // arrived.
                            EventBus.getDefault().postSticky(new EventBusType(304, episodeInfoBean.getData()));
                        }
                    }
                    break;
                case HandlerConstant.GET_SCREEN_SUCCESS:
                    Screen screen = (Screen) msg.obj;
                    if (screen != null) {
                        if (screen.isSussess()) {
                            EventBus.getDefault().post(new EventBusType(202, screen.getData()));
                        }
                    }
                    break;
                case HandlerConstant.SEND_SCREEN_SUCCESS:
                    // Reuses the callback's baseBean field, which FOLLOW_SUCCESS also writes; each
                    // case reads it only after assigning it.
                    baseBean = (BaseBean) msg.obj;
                    if (baseBean == null) {
                        break;
                    }
                    if (baseBean.isSussess()) {
                        EventBus.getDefault().post(new EventBusType(201));
                    }
                    // The description toast is shown whether or not the send succeeded.
                    ToastUtil.showLong(baseBean.getDesc());
                    break;
                case HandlerConstant.THUMP_SUCCESS:
                    followBean = (FollowBean) msg.obj;
                    if (followBean != null) {
                        if (followBean.isSussess()) {
                            // The whole FollowBean is posted here, not just its data, and the same
                            // holds for event 207 below.
                            EventBus.getDefault().post(new EventBusType(200, followBean));
                        }
                    }
                    break;
                case HandlerConstant.FOLLOW_SUCCESS:
                    baseBean = (BaseBean) msg.obj;
                    if (baseBean != null) {
                        if (baseBean.isSussess()) {
                            EventBus.getDefault().post(new EventBusType(119));
                        }
                    }
                    break;
                case HandlerConstant.FOLLOW_SERIAL_SUCCESS:
                    //关注
                    followBean = (FollowBean) msg.obj;
                    if (followBean != null) {
                        if (followBean.isSussess()) {
                            EventBus.getDefault().post(new EventBusType(207,followBean));
                        }
                    }

                    break;
                case HandlerConstant.PLAY_BROWER:
                    //添加播放
                    Browse browse = (Browse) msg.obj;
                    if (browse != null) {
                        if (browse.isSussess()) {
                            EventBus.getDefault().post(new EventBusType(307, browse));
                        }
                    }

                    break;
            }
            // Returning false passes the message on to Handler.handleMessage, which is not
            // overridden and so does nothing more.
            return false;
        }

        // These fields hold the cast reply between the cast and the checks within one case.
        // followBean serves THUMP_SUCCESS and FOLLOW_SERIAL_SUCCESS; baseBean serves
        // SEND_SCREEN_SUCCESS and FOLLOW_SUCCESS.
        private FollowBean followBean;
        private BaseBean baseBean;
    });

}
