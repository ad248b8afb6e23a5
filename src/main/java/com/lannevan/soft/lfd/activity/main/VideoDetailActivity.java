/*
 * Shows the detail screen for one video serial. It reads a ResultBean from the launching intent
 * and requests the serial's episodes. When that reply arrives it builds a horizontal episode list
 * and requests info for one episode. The info reply fills the header with publisher, title, tags
 * and update status, then marks the episode being played. Network replies reach the activity
 * through the main-thread Handler, keyed by msg.what. Follow and subscribe results, and state
 * changes from other screens, arrive as EventBus events between register in onCreate and
 * unregister in onDestroy.
 */
package com.lannevan.soft.lfd.activity.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannevan.soft.lfd.MyApplication;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.init.LoginActivity;
import com.lannevan.soft.lfd.activity.read.BookDetailActivity;
import com.lannevan.soft.lfd.activity.user.AuthorDetailsActivity;
import com.lannevan.soft.lfd.activity.video.EpisodeLandscapeVideoActivity;
import com.lannevan.soft.lfd.activity.video.EpisodePortraitVideoActivity;
import com.lannevan.soft.lfd.adapter.main.ActorShowAdapter;
import com.lannevan.soft.lfd.adapter.main.MoreEpisodeAdapter;
import com.lannevan.soft.lfd.fragment.dialogfragment.VideoMessageDialogFragment;
import com.lannevan.soft.lfd.persenter.main.MainPersenter;
import com.lannevan.soft.lfd.utils.ImageLoaderUtil;
import com.lannevan.soft.lfd.utils.ScreenUtils;
import com.lannevan.soft.lfd.view.FlowViewGroup;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.BookResultBean;
import com.ixlevan.utils.library.bean.EpisodeInfoBean;
import com.ixlevan.utils.library.bean.FollowBean;
import com.ixlevan.utils.library.bean.HomePageBean;
import com.ixlevan.utils.library.bean.ResultBean;
import com.ixlevan.utils.library.bean.ResultFocusSerialBean;
import com.ixlevan.utils.library.bean.ResultFocusUserlBean;
import com.ixlevan.utils.library.bean.SerialVideo;
import com.ixlevan.utils.library.eventbus.EventBusType;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.util.StatusBarUtils;
import com.ixlevan.utils.library.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频详情
 */
public class VideoDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.more_video_backimage)
    ImageView moreVideoBackimage;
    @BindView(R.id.episode_Recyclerview)
    RecyclerView episode_Recyclerview;
    @BindView(R.id.actor_recyclerview)
    RecyclerView actor_recyclerview;
    @BindView(R.id.actor_Rel)
    RelativeLayout actorRel;
    @BindView(R.id.dingyue_Rel)
    RelativeLayout dingyueRel;
    @BindView(R.id.promulgator_image)
    ImageView promulgatorImage;
    /**
     * Although the id says video title, showSeialidMessage writes the publisher's nickname into
     * this view.
     */
    @BindView(R.id.video_title)
    TextView username;
    @BindView(R.id.video_title_lin)
    LinearLayout videoTitleLin;
    /**
     * Shows the publisher's introduction, not the serial's.
     */
    @BindView(R.id.video_content)
    TextView userContent;
    /**
     * The button for following the publisher. Its text and background always show
     * episodedata.isFollowUser.
     */
    @BindView(R.id.video_dingyue)
    TextView userfollow;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.title_lin)
    LinearLayout titleLin;
    @BindView(R.id.tv_update_renewal)
    TextView tvUpdateRenewal;
    @BindView(R.id.episode_more)
    ImageView episode_more;
    @BindView(R.id.episode_title)
    TextView episode_title;
    @BindView(R.id.tv_actor)
    TextView tvActor;
    @BindView(R.id.flowViewGroup)
    FlowViewGroup flowViewGroup;
    @BindView(R.id.more_statuebar)
    RelativeLayout moreStatuebar;
    @BindView(R.id.play_lin)
    LinearLayout playLin;
    @BindView(R.id.go_read_relative)
    RelativeLayout go_read_relative;
    @BindView(R.id.go_video_relative)
    RelativeLayout go_video_relative;



    /**
     * These point at views inside the most recent bottom sheet. followUser and followSerial
     * capture them, and the 327 and 326 events write to them later.
     */
    private TextView tv_follow, tv_dingyue;
    /**
     * Stays null until an EPISIODE_INFO reply with code 200 and non-null data arrives.
     * markPlayingEpisode later overwrites its current episode and id.
     */
    private EpisodeInfoBean.DataBean episodedata;//视频数据
    private MoreEpisodeAdapter moreEpisodeAdapter;
    private MainPersenter mainPersenter;
    /**
     * Holds the last result received with event status 119 or 207.
     */
    private FollowBean followBean;
    /**
     * Each ShowPopwindow call replaces it with the newest sheet.
     */
    private VideoMessageDialogFragment videoMessageDialogFragment;
    /**
     * First taken from the intent. showEpisodeList and event 305 replace it later. The singleId it
     * holds decides which episode is marked and played.
     */
    private ResultBean resultBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_video_message);
        StatusBarUtils.setTranslucentStatus(this);
        // Binding must follow setContentView so the views exist. initView and initclick, called
        // below, depend on the bound fields.
        ButterKnife.bind(this);
        // Registered before any request is sent, so follow results posted as events are not missed
        // while the screen is alive.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initclick();
    }

    private void initView() {
        // The top padding equals the status bar height so the bar's content sits below the
        // translucent status bar set above. The bottom padding is a fixed 10.
        moreStatuebar.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 10);
    }

    private void initData() {
        // showEpisodeList passes a ResultBean to EpisodeActivity under the same "resultBean" key.
        resultBean = (ResultBean) getIntent().getSerializableExtra("resultBean");
        // Used only to send the follow-publisher request from onClick.
        mainPersenter = new MainPersenter(this);
        // The request is tagged GET_SERIAL_VIDEO_SUCCESS1, and the reply comes back through handler
        // under that code. resultBean must come from the intent, or this line throws.
        HttpMethod.getSerialVideo(0, 1, resultBean.getSerialId(),HandlerConstant.GET_SERIAL_VIDEO_SUCCESS1, handler);
    }

    private void initclick() {
        // All these views share one onClick, which switches on the view id. tv_update_renewal and
        // episode_more both open the episode list.
        back.setOnClickListener(this);
        more.setOnClickListener(this);
        tvUpdateRenewal.setOnClickListener(this);
        episode_more.setOnClickListener(this);
        userfollow.setOnClickListener(this);
        playLin.setOnClickListener(this);
        videoTitleLin.setOnClickListener(this);
        promulgatorImage.setOnClickListener(this);
        go_video_relative.setOnClickListener(this);
        go_read_relative.setOnClickListener(this);
    }

    /**
     * Called for each accepted EPISIODE_INFO reply. A null data returns early and leaves the
     * previous header in place.
     */
    private void showSeialidMessage(EpisodeInfoBean.DataBean data) {
        if (data==null){
            return;
        }
        episodedata=data;
        ImageLoaderUtil.getInstance().loadCircleImage(this, "http://media.example/" + episodedata.getUserImg(), promulgatorImage);
        username.setText(episodedata.getUserNickName() + "");
        userContent.setText(episodedata.getUserIntroduction());
        ImageLoaderUtil.getInstance().loadCircleImage(this, "http://media.example/" + episodedata.getUserImg(), promulgatorImage);
        // The same isFollowUser expression is repeated in followUser and in the 327 handler, so
        // all three keep the button in the same state.
        userfollow.setBackground(episodedata.isFollowUser() ? getResources().getDrawable(R.drawable.videodetail_nosubscription) : getResources().getDrawable(R.drawable.reading_comprehension_back));
        userfollow.setText(episodedata.isFollowUser() ? "已关注" : "关注");

        tv_name.setText(episodedata.getSerialName());
        tv_content.setText(episodedata.getSerialIntroduction());
        // The serial introduction is hidden only when it is exactly the empty string.
        tv_content.setVisibility(episodedata.getSerialIntroduction().equals("")?View.GONE:View.VISIBLE);

        // The read button shows only for a nonzero bookId; the go_read_relative tap checks the
        // same condition.
        go_read_relative.setVisibility(data.getBookId()!=0?View.VISIBLE:View.GONE);

        // Status 0 shows an upcoming label. Status 1 shows "updated to episode N"; for example,
        // count 12 gives 更新至 第12集. Status 2 shows "all N episodes". Any other value leaves the
        // previous text.
        switch (episodedata.getUpdateStatus()) {
            case 0:
                tvUpdateRenewal.setText("即将开播");
                break;
            case 1:
                tvUpdateRenewal.setText(Html.fromHtml("更新至 <font >第" + episodedata.getEpisodeCount() + "集</font>"));
                break;
            case 2:
                tvUpdateRenewal.setText(Html.fromHtml("<font >全" + episodedata.getEpisodeCount() + "集</font>"));
                break;
        }


        // Clearing first keeps a later info reply from stacking duplicate tags. Language, year and
        // region are added in that order, each only when non-empty or nonzero.
        flowViewGroup.removeAllViews();
        if (!episodedata.getLanguage().equals("")) {
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.moremessage_flowgroup_layout, flowViewGroup, false);
            tv.setText(episodedata.getLanguage());
            flowViewGroup.addView(tv);
        }
        if (!(episodedata.getYear() == 0)) {
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.moremessage_flowgroup_layout, flowViewGroup, false);
            // Prefixing "" turns the int into a String. TextView.setText(int) would treat the
            // number as a resource id.
            tv.setText("" + episodedata.getYear());
            flowViewGroup.addView(tv);
        }
        if (!episodedata.getRegion().equals("")) {
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.moremessage_flowgroup_layout, flowViewGroup, false);
            tv.setText(episodedata.getRegion());
            flowViewGroup.addView(tv);
        }

        // markPlayingEpisode is called last, after episodedata is set, because it writes the
        // current episode into episodedata.
        markPlayingEpisode();
    }

    /**
     * Runs once the GET_SERIAL_VIDEO_SUCCESS1 reply has data. It builds the list and its adapter,
     * then, if there is at least one episode, settles which episode to show and requests its info.
     */
    private void episodeRecyclerview(SerialVideo serialVideo) {
        // Resets the index that moreClick updates.
        episodePosition = 0;
        // The list is added to and never cleared, so a second GET_SERIAL_VIDEO_SUCCESS1 reply would
        // add the episodes a second time.
        listAll.addAll(serialVideo.getData());
        episode_Recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        moreEpisodeAdapter = new MoreEpisodeAdapter(this, listAll);
        episode_Recyclerview.setAdapter(moreEpisodeAdapter);
        episode_Recyclerview.setAnimation(null);
        moreEpisodeAdapter.setMoreEpisodeListnear(new MoreEpisodeAdapter.MoreEpisodeListnear() {
            @Override
            public void moreClick(int position) {
                // Builds the bottom sheet's data from the serial state in episodedata. The id
                // comes from the tapped episode, so the sheet acts on that episode.
                if (episodedata == null)
                    return;
                episodePosition = position;
                HomePageBean.DataBean data = new HomePageBean.DataBean();
                data.setFollowSerial(episodedata.isFollowSerial());
                data.setFollowUser(episodedata.isFollowUser());
                data.setSerialName(episodedata.getSerialName());
                data.setIntroduction(episodedata.getSerialIntroduction());
                data.setVideoformat(episodedata.getVideoformat());
                // Episode numbers count from 1, as in markPlayingEpisode, while the list index counts
                // from 0.
                data.setCurrentEpisode(episodePosition + 1);
                data.setSerialId(episodedata.getSerialId());
                data.setUserId(episodedata.getUserId());
                data.setId(listAll.get(position).getId());
                ShowPopwindow(data);
            }

            @Override
            public void playClick(int position) {
                // Format 1 opens the portrait player; every other format opens the landscape
                // player.
                if (episodedata == null)
                    return;
                Intent intent = new Intent();
                if (episodedata.getVideoformat() == 1) {
                    intent.setClass(VideoDetailActivity.this, EpisodePortraitVideoActivity.class);
                } else {
                    intent.setClass(VideoDetailActivity.this, EpisodeLandscapeVideoActivity.class);
                }
                // resultBean is read before the null check that follows, so a null resultBean
                // throws here and the else branch is never reached.
                intent.putExtra("serialId", resultBean.getSerialId());
                if (resultBean != null) {
                    // When the tapped episode is the one resultBean names, its "current" value
                    // goes along too. For any other episode, only that episode's id is passed.
                    if (listAll.get(position).getId() == resultBean.getSingleId()) {
                        intent.putExtra("current", resultBean.getCurrent());
                        intent.putExtra("singleId", resultBean.getSingleId());
                    }else {
                        intent.putExtra("singleId", listAll.get(position).getId());
                    }
                } else {
                    intent.putExtra("singleId", listAll.get(position).getId());
                }
                startActivity(intent);
            }
        });

        // With an empty reply, no cover is set and no info request is sent, so episodedata stays
        // null.
        if (listAll.size()>=1) {
            // A singleId of 0 is treated as "none chosen" and falls back to the first episode's id
            // in this reply.
            if (resultBean.getSingleId()==0){
                resultBean.setSingleId(serialVideo.getData().get(0).getId());
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) moreVideoBackimage.getLayoutParams();
            // The cover height is 1.3 times the screen width, cut to an int. For example, a width
            // of 1080 gives 1404.
            layoutParams.height = (int) (ScreenUtils.getWidth(this) * 1.3);
            moreVideoBackimage.setLayoutParams(layoutParams);
            // The cover image always comes from the first episode in the list.
            ImageLoaderUtil.getInstance().loadImage(this, "http://media.example/" + listAll.get(0).getImgurl(), moreVideoBackimage);
            // The info reply arrives as EPISIODE_INFO, fills the header and then calls
            // markPlayingEpisode to mark the current episode.
            HttpMethod.EpisodeInfo(resultBean.getSingleId(),0,handler);
        }

    }

    private void actorRecyclerview() {
        actorRel.setVisibility(View.VISIBLE);
        actor_recyclerview.setVisibility(View.VISIBLE);
        actor_recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ActorShowAdapter actorShowAdapter = new ActorShowAdapter(this);
        actor_recyclerview.setAdapter(actorShowAdapter);
    }

    /**
     * Stays -1 until the list is built. After that it holds the last index tapped for the sheet.
     */
    private int episodePosition = -1;
    /**
     * Episodes in reply order. Index i matches episode number i+1 in markPlayingEpisode.
     */
    private List<SerialVideo.SerialVideoBean> listAll = new ArrayList<>();
    /**
     * The handler is created when the activity is constructed on the main thread, so handleMessage
     * runs on the UI thread and can touch views.
     */
    private Handler handler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HandlerConstant.EPISIODE_INFO:
                    EpisodeInfoBean episodeInfoBean = (EpisodeInfoBean) msg.obj;
                    // A null reply or any code other than 200 is dropped and leaves episodedata
                    // unchanged.
                    if(episodeInfoBean==null||episodeInfoBean.getCode()!=200){
                        return;
                    }
                    showSeialidMessage(episodeInfoBean.getData());
                    break;
                case HandlerConstant.GET_SERIAL_VIDEO_SUCCESS1:
                    SerialVideo serialVideo = (SerialVideo) msg.obj;
                    // A reply with no data list stops here, so no adapter or info request is
                    // created.
                    if (serialVideo.getData() == null) return;
                    episodeRecyclerview(serialVideo);
                    break;
            }
        }
    };

    //关注发布者
    private void followUser(FollowBean followBean) {
        // The sheet's text is set only while its view is there; the main-screen button and the
        // 327 broadcast always follow.
        episodedata.setFollowUser(followBean.getData().isDid());
        if(videoMessageDialogFragment!=null){
            tv_follow = videoMessageDialogFragment.tvFollow;
            if (tv_follow != null) tv_follow.setText(episodedata.isFollowUser() ? "已关注发布者" : "关注发布者");
        }
        userfollow.setBackground(episodedata.isFollowUser() ? getResources().getDrawable(R.drawable.videodetail_nosubscription) : getResources().getDrawable(R.drawable.reading_comprehension_back));
        userfollow.setText(episodedata.isFollowUser() ? "已关注" : "关注");

        // The publisher's user id is stored in the bean's serialId field; the 327 handler compares
        // that field with getUserId.
        ResultFocusUserlBean resultFocusUserlBean = new ResultFocusUserlBean();
        resultFocusUserlBean.setSerialId(episodedata.getUserId());
        resultFocusUserlBean.setFocus(followBean.getData().isDid());
        // This activity also receives its own 327 post. It returns early because episodedata
        // already holds the new state.
        EventBus.getDefault().post(new EventBusType(327, resultFocusUserlBean));
    }

    /**
     * Mirrors followUser for the serial subscription. It updates only the sheet text, since the
     * main screen has no subscribe button, and posts event 326.
     */
    private void followSerial(FollowBean followBean) {
        episodedata.setFollowSerial(followBean.getData().isDid());
        if(videoMessageDialogFragment!=null){
            tv_dingyue = videoMessageDialogFragment.tvDingyue;
            if (tv_dingyue != null) tv_dingyue.setText(episodedata.isFollowSerial() ? "已订阅本剧" : "订阅本剧");
        }
        ResultFocusSerialBean resultFocusSerialBean = new ResultFocusSerialBean();
        resultFocusSerialBean.setSerialId(episodedata.getSerialId());
        resultFocusSerialBean.setFocus(followBean.getData().isDid());
        EventBus.getDefault().post(new EventBusType(326, resultFocusSerialBean));
    }


    @Override
    public void onClick(View v) {
        // One Intent is shared by all branches; only the branches that start an activity fill it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.more:
                if(episodedata==null){
                    return ;
                }
                HomePageBean.DataBean data = new HomePageBean.DataBean();
                data.setFollowSerial(episodedata.isFollowSerial());
                data.setFollowUser(episodedata.isFollowUser());
                data.setSerialName(episodedata.getSerialName());
                data.setIntroduction(episodedata.getSerialIntroduction());
                data.setVideoformat(episodedata.getVideoformat());
                // The sheet gets the episode number that markPlayingEpisode last wrote into
                // episodedata.
                data.setCurrentEpisode(episodedata.getCurrentEpisode());
                data.setSerialId(episodedata.getSerialId());
                data.setUserId(episodedata.getUserId());
                data.setId(episodedata.getId());
                ShowPopwindow(data);

                break;
            case R.id.promulgator_image:
            case R.id.video_title_lin://用户信息
                // episodedata is still null if this is tapped before the info reply arrives.
                if (episodedata == null)
                    return;
                intent.setClass(this, AuthorDetailsActivity.class);
                intent.putExtra("id", episodedata.getUserId());
                startActivity(intent);
                break;
            case R.id.video_dingyue://发布者关注
                // Without a login, the login screen opens and no follow request is sent.
                if (!MyApplication.isLogin()) {
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                if (episodedata == null)
                    return;
                // The request is tagged FOLLOW_SUCCESS; the result comes back as EventBus status 119.
                mainPersenter.followUser("0", episodedata.getUserId(), HandlerConstant.FOLLOW_SUCCESS);
                break;
            case R.id.episode_more:
            case R.id.tv_update_renewal:
                showEpisodeList();
                break;
            case R.id.go_video_relative://播放视频
                if (episodedata == null)
                    return;
                // The same format rule as playClick: 1 means portrait, anything else means
                // landscape.
                if (episodedata.getVideoformat() == 1) {
                    intent.setClass(this, EpisodePortraitVideoActivity.class);
                } else {
                    intent.setClass(this, EpisodeLandscapeVideoActivity.class);
                }
                intent.putExtra("serialId", resultBean.getSerialId());
                if (resultBean != null) {
                    // Plays the episode that resultBean names, not necessarily the one shown in
                    // the header.
                    intent.putExtra("current", resultBean.getCurrent());
                    intent.putExtra("singleId", resultBean.getSingleId());
                } else {
                    intent.putExtra("singleId", episodedata.getId());
                }
                startActivity(intent);
                break;
            case R.id.go_read_relative://去阅读
                // The same bookId condition that controls this button's visibility in
                // showSeialidMessage.
                if (episodedata.getBookId()==0){
                 return;
                }
                BookResultBean bookResultBean = new BookResultBean();
                bookResultBean.setBookId(episodedata.getBookId());
                intent.setClass(this, BookDetailActivity.class);
                intent.putExtra("BookResult", bookResultBean);
                startActivity(intent);
                break;
        }
    }

    private void ShowPopwindow(HomePageBean.DataBean data) {
        // A new sheet is built on every call. The field keeps the newest one so the follow
        // callbacks can reach its text views.
        videoMessageDialogFragment=new VideoMessageDialogFragment(data);
        videoMessageDialogFragment.show(getSupportFragmentManager(), "bottomDialogFragment");
    }

    /**
     * 打开剧集列表
     */
    public void showEpisodeList() {
        if(episodedata==null){
            return;
        }
        // Replaces resultBean with one built from the header episode. Later play taps and
        // markPlayingEpisode then use episodedata's id. Mode is true only when videoformat is 1.
        resultBean = new ResultBean();
        resultBean.setSerialId(episodedata.getSerialId());
        resultBean.setSingleId(episodedata.getId());
        resultBean.setUpdateStatus(episodedata.getUpdateStatus());
        resultBean.setEpisodeCount(episodedata.getEpisodeCount());
        resultBean.setMode(episodedata.getVideoformat()==1);
        Intent intent = new Intent(this, EpisodeActivity.class);
        intent.putExtra("resultBean", resultBean);
        startActivity(intent);

    }

    /**
     * Delivered on the main thread, so the handlers below can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusType messageEvent) {

        switch (messageEvent.getStatus()) {
            case 119://关注发布者
                followBean = (FollowBean) messageEvent.getObject();
                if (followBean == null) return;
                // The follow state changes only on success, but the server's description is shown
                // as a toast either way.
                if (followBean.isSussess()) {
                    followUser(followBean);
                }
                ToastUtil.show(followBean.getDesc(), Toast.LENGTH_SHORT);

                break;
            case 207://订阅本剧
                followBean = (FollowBean) messageEvent.getObject();
                if (followBean == null) return;
                if (followBean.isSussess()) {
                    followSerial(followBean);
                }
                // The toast text depends only on isDid, whether or not isSussess held.
                if (followBean.getData().isDid()) {
                    ToastUtil.show("订阅本剧成功", Toast.LENGTH_SHORT);
                } else {
                    ToastUtil.show("取消订阅成功", Toast.LENGTH_SHORT);
                }
                break;
            case 326://订阅状态变化

                ResultFocusSerialBean resultFocusSerialBean = (ResultFocusSerialBean) messageEvent.getObject();
                // Events for another serial, or events that match the current state, are ignored.
                if (resultFocusSerialBean.getSerialId() != episodedata.getSerialId()) return;
                if (episodedata.isFollowSerial() == resultFocusSerialBean.isFocus()) return;
                episodedata.setFollowSerial(resultFocusSerialBean.isFocus());
                if(videoMessageDialogFragment!=null && videoMessageDialogFragment.isVisible()){
                    tv_dingyue.setText(episodedata.isFollowSerial() ? "已订阅本剧" : "订阅本剧");
                }
                break;
            case 327://关注发布者状态变化
                ResultFocusUserlBean resultFocusUserlBean = (ResultFocusUserlBean) messageEvent.getObject();
                // Compares the user id carried in the bean's serialId field with the publisher's
                // id.
                if (resultFocusUserlBean.getSerialId() != episodedata.getUserId()) return;
                if (episodedata.isFollowUser() == resultFocusUserlBean.isFocus()) return;
                episodedata.setFollowUser(resultFocusUserlBean.isFocus());
                if(videoMessageDialogFragment!=null && videoMessageDialogFragment.isVisible()){
                    tv_follow.setText(episodedata.isFollowUser() ? "已关注发布者" : "关注发布者");
                }
                userfollow.setBackground(episodedata.isFollowUser() ? getResources().getDrawable(R.drawable.videodetail_nosubscription) : getResources().getDrawable(R.drawable.reading_comprehension_back));
                userfollow.setText(episodedata.isFollowUser() ? "已关注" : "关注");

                break;
            case 305://切换视频消息
                // The replaced resultBean becomes the reference for later play taps, and
                // markPlayingEpisode marks the episode whose id it holds.
                resultBean = (ResultBean) messageEvent.getObject();
                markPlayingEpisode();
                break;
        }
    }

    /**
     * 标记当前播放的剧集
     */
    private void markPlayingEpisode() {
        // Does nothing until both the adapter and resultBean exist. It scans every entry, and for
        // each id match it marks that row, scrolls to it and stores the episode number. For
        // example, a match at index 2 gives currentEpisode 3.
        if (moreEpisodeAdapter != null && resultBean!=null) {
            for (int i = 0; i <listAll.size(); i++) {
                if (listAll.get(i).getId()==resultBean.getSingleId()){
                    moreEpisodeAdapter.setPlaying(i, resultBean);
                    episode_Recyclerview.scrollToPosition(i);
                    episodedata.setCurrentEpisode(i+1);
                    episodedata.setId(resultBean.getSingleId());

                }
            }

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so no events reach the activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
