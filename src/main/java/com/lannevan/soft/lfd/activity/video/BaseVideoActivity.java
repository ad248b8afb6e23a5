/*
 * Drives one video screen through asynchronous answers that all arrive on the shared handler.
 * play() resets the state and sends two requests. Each answer is used only if its id still equals
 * episodeId, so a late reply for a video already left cannot overwrite the current one. The media
 * answer either starts the player at once, or first asks for the watch record when the start is
 * negative and the user is signed in. Like and follow answers update local state from the server's
 * did flag and post the change on EventBus. Subclasses supply the layout, panel mode and first
 * video, and can take extra answers through onMessage and onBrowse.
 */
package com.lannevan.soft.lfd.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.Browse;
import com.ixlevan.utils.library.bean.EpisodeInfoBean;
import com.ixlevan.utils.library.bean.FollowBean;
import com.ixlevan.utils.library.bean.HomePageBean;
import com.ixlevan.utils.library.bean.ResultBean;
import com.ixlevan.utils.library.bean.ResultFocusSerialBean;
import com.ixlevan.utils.library.bean.ResultFocusUserlBean;
import com.ixlevan.utils.library.bean.ResultThumbBean;
import com.ixlevan.utils.library.eventbus.EventBusType;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.util.SPUtil;
import com.ixlevan.utils.library.util.ToastUtil;
import com.lannevan.soft.lfd.MyApplication;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.init.LoginActivity;
import com.lannevan.soft.lfd.activity.main.EpisodeActivity;
import com.lannevan.soft.lfd.activity.main.VideoCommentActivity;
import com.lannevan.soft.lfd.activity.main.VideoDetailActivity;
import com.lannevan.soft.lfd.activity.user.AuthorDetailsActivity;
import com.lannevan.soft.lfd.persenter.main.MainPersenter;
import com.lannevan.soft.lfd.utils.ImageLoaderUtil;
import com.lannevan.soft.lfd.utils.StringUtils;
import com.lannevan.soft.lfd.view.danmaku.DanmakuInputTextMsgDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * What the landscape episode player and the two single-video players share: one video at a time
 * in the SurfaceView (VideoPlayer) with its controls and danmaku, like, comment, share, danmaku
 * sending and the more-options dialog, and on leaving the watch record (addBrowse) and event 305.
 * play(id, seconds) shows a video: EpisodeInfo gives its names and follow states (showInfo),
 * getVideoInfo its media address, likes and next episode; seconds -1 resumes from the watch record
 * when that is of this video. At the end the next episode plays (onVideoEnd).
 * The views are bound by each subclass's ViewBinding.
 */
public abstract class BaseVideoActivity extends BaseActivity implements View.OnClickListener, VideoPlayer.PlayListener {
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.video_detail_Surface)
    SurfaceView surfaceView;
    @BindView(R.id.playBtn)
    ImageButton playBtn;
    @BindView(R.id.curr_time)
    TextView currTime;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.count_time)
    TextView countTime;
    /** A RelativeLayout or a LinearLayout, by screen. */
    @BindView(R.id.control_layout)
    ViewGroup controlLayout;
    @BindView(R.id.DanmakuView)
    DanmakuView danmakuView;
    @BindView(R.id.ProgressBar)
    ProgressBar ProgressBar;
    @BindView(R.id.DanmakuView_rel)
    RelativeLayout DanmakuViewRel;
    @BindView(R.id.set_image)
    ImageView setImage;
    @BindView(R.id.back_image_rel)
    RelativeLayout backImageRel;
    @BindView(R.id.rg_comment)
    RadioButton rgComment;
    @BindView(R.id.rg_good)
    ImageView rgGood;
    @BindView(R.id.tv_good)
    TextView tv_good;
    @BindView(R.id.rg_share)
    RadioButton rgShare;
    @BindView(R.id.seekBar_bottom)
    AppCompatSeekBar seekBarBottom;
    @BindView(R.id.rel)
    RelativeLayout rel;
    @BindView(R.id.Danmaku_image)
    ImageView DanmakuImage;
    @BindView(R.id.danmaku_tv)
    TextView danmakuTv;

    /**
     * Owns playback on the SurfaceView, the controls and the danmaku. It is created once in
     * onCreate, released before each new video and released again on destroy.
     */
    protected VideoPlayer player;
    /**
     * Used here only to open the share sheet.
     */
    private MainPersenter mainPersenter;
    /** The video shown (0 before the first) and its serial. */
    protected int episodeId;
    protected int serialId;
    /** Where the video starts; -1 = from the watch record if that is of this video, else 0. */
    private int startSeconds;
    /** Names and follow states of the video shown (EpisodeInfo), null until they arrive. */
    protected EpisodeInfoBean.DataBean episodeData;
    /** Media address, likes and next episode of the video shown (getVideoInfo), null until they arrive. */
    protected HomePageBean.DataBean videoData;
    /**
     * Like state of the video shown. It is first taken from the getVideoInfo answer, and after
     * that each like answer moves the count by one instead of reloading it.
     */
    private boolean thumbEpisode;
    private int thumbCount;
    /**
     * Set in onPause when the video was playing, so onResume restarts only a video the user had
     * not paused.
     */
    private boolean resumeOnReturn;
    /**
     * Danmaku text typed but not sent. It survives closing the dialog and is cleared on send.
     */
    private String danmakuDraft = "";

    protected abstract int getLayoutId();

    /** 0 portrait, 1 landscape: where the more-options and comment panels open. */
    protected abstract int getPanelMode();

    /** Reads the extras and starts the first video. */
    protected abstract void init();

    /** Fills the screen's own views; runs again when a follow state changed. */
    protected abstract void showInfo(EpisodeInfoBean.DataBean data);

    /** The media data of the video shown arrived. */
    protected void onVideoInfo(HomePageBean.DataBean data) {
    }

    /** A watch record answered while no video waits for it (the record or null). */
    protected void onBrowse(Browse.DataBean record) {
    }

    /** Answers for the subclass's own requests and timers. */
    protected void onMessage(Message msg) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is full and kept on for as long as a player is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(getLayoutId());
        // Binding must come before the player wiring below, which reads the bound views. init runs
        // last, so subclasses start with a ready player.
        ButterKnife.bind(this);
        // Missing extra gives 0. Each EpisodeInfo answer later replaces this value with the serial
        // of the video actually shown.
        serialId = getIntent().getIntExtra("serialId", 0);
        mainPersenter = new MainPersenter(this);
        player = new VideoPlayer(this, this);
        player.setSurfaceView(surfaceView);
        player.setControls(playBtn, currTime, countTime, seekBar, seekBarBottom, ProgressBar);
        player.setDanmakuView(danmakuView);
        player.setTouchView(rel);
        // Shared buttons go to onClick. Subclasses register their own views in init and send
        // unknown ids back to super.onClick.
        for (View view : new View[]{backImage, setImage, rgComment, rgGood, tv_good, rgShare, DanmakuImage, danmakuTv}) {
            view.setOnClickListener(this);
        }
        // The danmaku icon starts selected; the Danmaku_image click keeps it in step with the
        // layer's visibility.
        DanmakuImage.setSelected(true);
        init();
    }

    /**
     * Shows the video episodeId from seconds (-1: from its watch record). The one left is recorded
     * first.
     */
    protected void play(int id, int seconds) {
        // Moving to a different video records how far the old one got, while the first play or
        // replaying the same id records nothing. Example: play(12, 0) while 7 is shown sends
        // addBrowse for 7 before episodeId becomes 12.
        if (episodeId != 0 && id != episodeId) {
            addBrowse();
        }
        episodeId = id;
        startSeconds = seconds;
        // Cleared so that onVideoEnd and the watch-record case cannot act on the old video's media
        // while the new answers are pending. episodeData stays until the new EpisodeInfo answer
        // replaces it.
        videoData = null;
        // Release must follow addBrowse, which still reads the old position and duration from the
        // player.
        player.release();
        // Both requests are sent together and may answer in either order; each case below checks
        // the id itself.
        HttpMethod.EpisodeInfo(id, 0, handler);
        HttpMethod.getVideoInfo(id, handler);
        player.loadDanmaku(id);
    }

    /**
     * Answers to requests from this class and its subclasses arrive here. Cases not listed go to
     * onMessage. Returning false lets the Handler's own handleMessage run as well.
     */
    protected final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // A failed request only shows its text; whatever was waiting keeps waiting.
                case HandlerConstant.REQUST_ERROR:
                    ToastUtil.showLong(msg.obj.toString());
                    break;
                case HandlerConstant.EPISIODE_INFO: {
                    // Answers for a video already left are dropped.
                    EpisodeInfoBean episodeInfoBean = (EpisodeInfoBean) msg.obj;
                    if (episodeInfoBean != null && episodeInfoBean.getCode() == 200 && episodeInfoBean.getData() != null
                            && episodeInfoBean.getData().getId() == episodeId) {
                        episodeData = episodeInfoBean.getData();
                        // Taking the serial from the answer means getResultBean and the episode
                        // list use the serial of the video shown, even when the screen was opened
                        // with only an episode id.
                        serialId = episodeData.getSerialId();
                        showInfo(episodeData);
                        showCommentCount(episodeData.getCommentCount());
                    }
                    break;
                }
                case HandlerConstant.GET_VIDEO_INFO_SUCCESS: {
                    HomePageBean homePageBean = (HomePageBean) msg.obj;
                    // A null answer is dropped silently; a failed one shows its description; an
                    // answer for another id is ignored.
                    if (homePageBean == null) {
                        break;
                    }
                    if (homePageBean.getCode() != 200 || homePageBean.getData() == null) {
                        ToastUtil.showLong(homePageBean.getDesc());
                        break;
                    }
                    if (homePageBean.getData().getId() != episodeId) {
                        break;
                    }
                    videoData = homePageBean.getData();
                    thumbEpisode = videoData.isThumbEpisode();
                    thumbCount = videoData.getThumbCount();
                    showLike();
                    onVideoInfo(videoData);
                    // With a negative start and a signed-in user, playback waits for PLAY_BROWER.
                    // Otherwise the video starts at startSeconds as given.
                    if (startSeconds < 0 && MyApplication.isLogin()) {
                        HttpMethod.getPlayBrowse(videoData.getSerialId(), handler);
                    } else {
                        player.play(videoData.getVideourl(), startSeconds);
                    }
                    break;
                }
                case HandlerConstant.PLAY_BROWER: {
                    Browse browse = (Browse) msg.obj;
                    if (browse == null || !browse.isSussess()) {
                        break;
                    }
                    // Only the first entry of the list is read; an empty or missing list counts as
                    // no record.
                    Browse.DataBean record = browse.getData() == null || browse.getData().isEmpty() ? null : browse.getData().get(0);
                    // A record serves the waiting video only when its media data is here and the
                    // start is still unresolved. Any other record, such as one a subclass asked
                    // for at startup, goes to onBrowse. Example: while episode 12 waits, a record
                    // of 12 at 340 s starts it at 340, and a record of 9 starts it at 0.
                    if (videoData != null && startSeconds < 0) {
                        startSeconds = record != null && record.getEpisodeId() == episodeId ? record.getSeconds() : 0;
                        player.play(videoData.getVideourl(), startSeconds);
                    } else {
                        onBrowse(record);
                    }
                    break;
                }
                case HandlerConstant.THUMP_SUCCESS: {
                    FollowBean followBean = (FollowBean) msg.obj;
                    if (followBean == null) {
                        break;
                    }
                    if (!followBean.isSussess()) {
                        ToastUtil.showLong(followBean.getDesc());
                        break;
                    }
                    // The did flag says whether the video is now liked, and the count moves up or
                    // down to match. Example: not liked with a count of 10, an answer with
                    // did=true gives liked and 11.
                    thumbEpisode = followBean.getData().isDid();
                    thumbCount += thumbEpisode ? 1 : -1;
                    showLike();
                    ResultThumbBean resultThumbBean = new ResultThumbBean();
                    resultThumbBean.setSingleId(episodeId);
                    resultThumbBean.setFocus(thumbEpisode);
                    // Posts the new like state of this episode with status 328 for any subscriber.
                    EventBus.getDefault().post(new EventBusType(328, resultThumbBean));
                    break;
                }
                case HandlerConstant.FOLLOW_SERIAL_SUCCESS: {
                    FollowBean followBean = (FollowBean) msg.obj;
                    // An answer that arrives before EpisodeInfo is dropped, because there is no
                    // episode data to update.
                    if (followBean == null || !followBean.isSussess() || episodeData == null) {
                        break;
                    }
                    boolean did = followBean.getData().isDid();
                    ToastUtil.show(did ? "订阅剧集成功" : "取消订阅剧集", Toast.LENGTH_SHORT);
                    episodeData.setFollowSerial(did);
                    // showInfo runs again so the subscribe buttons show the new state, and status
                    // 326 carries that state to subscribers.
                    showInfo(episodeData);
                    ResultFocusSerialBean resultFocusSerialBean = new ResultFocusSerialBean();
                    resultFocusSerialBean.setSerialId(episodeData.getSerialId());
                    resultFocusSerialBean.setFocus(did);
                    EventBus.getDefault().post(new EventBusType(326, resultFocusSerialBean));
                    break;
                }
                case HandlerConstant.FOLLOW_SUCCESS: {
                    FollowBean followBean = (FollowBean) msg.obj;
                    if (followBean == null || !followBean.isSussess() || episodeData == null) {
                        break;
                    }
                    boolean did = followBean.getData().isDid();
                    ToastUtil.show(did ? "关注成功" : "取消关注", Toast.LENGTH_SHORT);
                    episodeData.setFollowUser(did);
                    // Same as the serial case: showInfo refreshes the follow buttons, and status
                    // 327 carries the publisher's id and the new state.
                    showInfo(episodeData);
                    ResultFocusUserlBean resultFocusUserlBean = new ResultFocusUserlBean();
                    resultFocusUserlBean.setSerialId(episodeData.getUserId());
                    resultFocusUserlBean.setFocus(did);
                    EventBus.getDefault().post(new EventBusType(327, resultFocusUserlBean));
                    break;
                }
                default:
                    onMessage(msg);
                    break;
            }
            return false;
        }
    });

    private void showCommentCount(int count) {
        // The comment panel calls this again with its own count through changeNum, so the label
        // follows comments added there.
        rgComment.setText(getString(R.string.players_comment_count, StringUtils.toNumber(count)));
    }

    private void showLike() {
        rgGood.setSelected(thumbEpisode);
        // Clamped at zero, so an unlike answer on a count of 0 (which gives -1) still shows 0.
        tv_good.setText(StringUtils.toNumber(Math.max(thumbCount, 0)));
    }

    /** The next episode if there is one; the current one stays at its end otherwise. */
    @Override
    public void onVideoEnd() {
        // Without media data, or when the next id is 0, nothing happens and the player stays at
        // its end.
        if (videoData != null && videoData.getNextEpisodeId() != 0) {
            play(videoData.getNextEpisodeId(), 0);
        }
    }

    /** A tap shows or hides the controls; the thin bottom bar shows while they are hidden. */
    @Override
    public void onTap() {
        // The control layer's own visibility is the toggle state, so this works from whatever
        // state the layout starts in.
        boolean show = controlLayout.getVisibility() != View.VISIBLE;
        controlLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        backImageRel.setVisibility(show ? View.VISIBLE : View.GONE);
        seekBarBottom.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
            // playOver_back_image and share_image are registered by the landscape subclass and
            // reach here through its default case.
            case R.id.playOver_back_image:
                finish();
                break;
            case R.id.set_image:
                player.showMore(getPanelMode());
                break;
            case R.id.rg_comment:
                // The panel needs the episode data, so a tap before EpisodeInfo answers does
                // nothing.
                if (episodeData != null) {
                    VideoCommentActivity videoCommentActivity = new VideoCommentActivity();
                    videoCommentActivity.setData(this, episodeData, getPanelMode());
                    videoCommentActivity.setVideoCommentListnear(new VideoCommentActivity.VideoCommentListnear() {
                        @Override
                        public void changeNum(int num) {
                            showCommentCount(num);
                        }
                    });
                    videoCommentActivity.show(getSupportFragmentManager(), "VideoCommentActivity");
                }
                break;
            case R.id.rg_good:
            case R.id.tv_good:
                // Liking needs a sign-in and a video. The shown state changes only when
                // THUMP_SUCCESS answers.
                if (checkLogin() && episodeId != 0) {
                    HttpMethod.thump(episodeId, handler);
                }
                break;
            case R.id.rg_share:
            case R.id.share_image:
                // The sheet calls startShare on SinglePortraitVideoActivity, and posts 208 for the others.
                mainPersenter.showShareDialog();
                break;
            case R.id.Danmaku_image: {
                // Only the layer's visibility changes; the player is not told.
                boolean show = DanmakuViewRel.getVisibility() != View.VISIBLE;
                DanmakuViewRel.setVisibility(show ? View.VISIBLE : View.GONE);
                DanmakuImage.setSelected(show);
                break;
            }
            case R.id.danmaku_tv:
                if (checkLogin() && episodeId != 0) {
                    showDanmakuInput();
                }
                break;
        }
    }

    private void showDanmakuInput() {
        DanmakuInputTextMsgDialog dialog = new DanmakuInputTextMsgDialog(this, R.style.dialog_center);
        dialog.setHint("发个弹幕吧");
        // A fresh dialog is built on each tap, and the unsent draft is put back into it.
        dialog.setText(danmakuDraft);
        dialog.setmOnTextSendListener(new DanmakuInputTextMsgDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg) {
                // The draft is cleared even when the text is empty, so an empty send also discards
                // it.
                danmakuDraft = "";
                if (!TextUtils.isEmpty(msg)) {
                    player.sendDanmaku(msg);
                }
            }

            @Override
            public void saveText(String msg) {
                danmakuDraft = msg;
            }
        });
        dialog.show();
    }

    /** Guests are sent to the login screen. */
    protected boolean checkLogin() {
        // Signed-in users get true. Guests are sent to login through setClass and get false, so
        // callers simply skip their action.
        if (MyApplication.isLogin()) {
            return true;
        }
        setClass(LoginActivity.class);
        return false;
    }

    protected void subscribeSerial() {
        if (checkLogin() && episodeData != null) {
            // Uses the serial id with "1" and FOLLOW_SERIAL_SUCCESS. followUser uses the user id
            // with "0" and FOLLOW_SUCCESS, so each answer lands in its own case.
            HttpMethod.follow2(episodeData.getSerialId(), "1", HandlerConstant.FOLLOW_SERIAL_SUCCESS, handler);
        }
    }

    protected void followUser() {
        if (checkLogin() && episodeData != null) {
            HttpMethod.follow2(episodeData.getUserId(), "0", HandlerConstant.FOLLOW_SUCCESS, handler);
        }
    }

    protected void showSubscribe(TextView view, boolean followed) {
        view.setText(followed ? "已订阅" : "订阅");
        view.setBackgroundResource(followed ? R.drawable.videodetail_nosubscription : R.drawable.reading_comprehension_back);
    }

    /** The publisher's avatar, name, introduction and follow button (hidden on one's own video). */
    protected void showUser(EpisodeInfoBean.DataBean data, ImageView image, TextView name, TextView introduce, View followRel, TextView follow) {
        ImageLoaderUtil.getInstance().loadCircleImage(this, StringUtils.getImageUrl(data.getUserImg()), image);
        name.setText(data.getUserNickName());
        introduce.setText(TextUtils.isEmpty(data.getUserIntroduction()) ? "该用户很高冷，没有留下个性签名。" : data.getUserIntroduction());
        // The follow button is hidden when the publisher's id, as a string, equals the stored
        // USER_ID.
        followRel.setVisibility(String.valueOf(data.getUserId()).equals(SPUtil.getInstance(this).getString("USER_ID")) ? View.GONE : View.VISIBLE);
        follow.setText(data.isFollowUser() ? "已关注" : "关注");
        follow.setBackgroundResource(data.isFollowUser() ? R.drawable.videodetail_nosubscription : R.drawable.reading_comprehension_back);
    }

    protected void openAuthor() {
        if (episodeData != null) {
            Intent intent = new Intent(this, AuthorDetailsActivity.class);
            intent.putExtra("id", episodeData.getUserId());
            startActivity(intent);
        }
    }

    protected void openDetail() {
        if (episodeData != null) {
            Intent intent = new Intent(this, VideoDetailActivity.class);
            // getResultBean supplies the ids, the current position and duration, and the episode
            // name.
            intent.putExtra("resultBean", getResultBean());
            startActivity(intent);
        }
    }

    /** The serial's episode list; a chosen episode opens in the portrait or landscape player. */
    protected void openEpisodes(boolean portrait) {
        if (episodeData != null) {
            ResultBean resultBean = getResultBean();
            // On top of getResultBean's fields, the chosen orientation and the serial's update
            // status and episode count are added.
            resultBean.setMode(portrait);
            resultBean.setUpdateStatus(episodeData.getUpdateStatus());
            resultBean.setEpisodeCount(episodeData.getEpisodeCount());
            Intent intent = new Intent(this, EpisodeActivity.class);
            intent.putExtra("resultBean", resultBean);
            startActivity(intent);
        }
    }

    private ResultBean getResultBean() {
        ResultBean resultBean = new ResultBean();
        resultBean.setSerialId(serialId);
        resultBean.setSingleId(episodeId);
        // Position and duration are read from the player when this is called, so onDestroy has to
        // build the bean before releasing the player.
        resultBean.setDuration(player.getDuration());
        resultBean.setCurrent(player.getCurrent());
        resultBean.setSingleName(episodeData == null ? null : episodeData.getEpisodeName());
        return resultBean;
    }

    /** Records how far the video shown was watched (signed-in users only). */
    protected void addBrowse() {
        if (episodeId != 0 && MyApplication.isLogin()) {
            // No handler is given, so the answer is not read. This is called when another video is
            // played, after the last episode in the landscape player, and on destroy.
            HttpMethod.addBrowse(episodeId, player.getCurrent(), player.getDuration(), null);
        }
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showLong(getString(R.string.share_success));
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable throwable) {
            ToastUtil.showLong(getString(R.string.share_failed));
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.showLong(getString(R.string.share_canceled));
        }
    };

    /** Shares the video shown to the platform, and counts the share. */
    public void startShare(SHARE_MEDIA share_media) {
        // There is nothing to share before a video is chosen.
        if (episodeId == 0) {
            return;
        }
        UMWeb web = new UMWeb("http://media.example/api/app/share?id=" + episodeId);
        web.setTitle(getString(R.string.app_name));
        web.setDescription(getString(R.string.players_share_description));
        new ShareAction(this)
                .setPlatform(share_media)
                .setCallback(umShareListener)
                .withMedia(web)
                .share();
        // The share is counted right after the share starts, independent of the listener's result.
        HttpMethod.shareEpisode(episodeId);
    }

    /** The share sheet's choice (208), taken by the player in front only: registered while resumed. */
    @Subscribe
    public void onEvent(EventBusType eventBusType) {
        if (eventBusType.getStatus() == 208) {
            startShare((SHARE_MEDIA) eventBusType.getObject());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share library can deliver its result callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering only while resumed means a 208 from the share sheet reaches the screen in
        // front and not one further back in the stack.
        EventBus.getDefault().register(this);
        if (resumeOnReturn) {
            player.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        // Read before pause(), so the flag reflects the user's own choice and not this pause.
        resumeOnReturn = !player.isPaused();
        player.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // addBrowse and getResultBean below still read the player, so the player is released only
        // at the end.
        removeHandler(handler);
        addBrowse();
        if (episodeId != 0) {
            // Status 305 carries the last ids, position, duration and episode name for
            // subscribers. It is sent only once a video was shown.
            EventBus.getDefault().post(new EventBusType(305, getResultBean()));
        }
        player.release();
    }
}
