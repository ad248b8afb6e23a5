/*
 * Plays the episodes of one serial in a full-screen list that pages vertically, one episode per
 * page. Page requests answer through a single Handler. The first page goes to refresh and later
 * pages go to loadMore. The first page also triggers an ad request, and loadAdsoltCompile then
 * picks the starting item from the singleId extra, the saved browse record (delivered through
 * EventBus) or the top of the list. listAll is the one list shared with SingleVideoAdapter and
 * holds episode beans and rendered ad objects. The one-shot fields NextPosition, selectPosition,
 * singleId and current steer which item plays after each load. When the last episode ends, a
 * recommended serial is fetched and a five-second countdown relaunches this screen for it.
 */
package com.lannevan.soft.lfd.activity.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.lannevan.soft.lfd.MyApplication;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.init.LoginActivity;
import com.lannevan.soft.lfd.activity.main.VideoDetailActivity;
import com.lannevan.soft.lfd.adapter.video.SingleVideoAdapter;
import com.lannevan.soft.lfd.fragment.dialogfragment.VideoShowMoreDialog;
import com.lannevan.soft.lfd.persenter.recommended.SingleVideoPlayPersenter;
import com.lannevan.soft.lfd.utils.ImageLoaderUtil;
import com.lannevan.soft.lfd.utils.ScreenUtils;
import com.lannevan.soft.lfd.utils.adsolt.AdsoltUtils;
import com.lannevan.soft.lfd.utils.adsolt.TTAdManagerHolder;
import com.lannevan.soft.lfd.view.aliyun.ShowMoreView;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.AliyunShowMoreValue;
import com.ixlevan.utils.library.bean.Browse;
import com.ixlevan.utils.library.bean.EpisodeInfoBean;
import com.ixlevan.utils.library.bean.FollowBean;
import com.ixlevan.utils.library.bean.RecommendSerialBean;
import com.ixlevan.utils.library.bean.ResultBean;
import com.ixlevan.utils.library.bean.ResultFocusSerialBean;
import com.ixlevan.utils.library.bean.SerialVideo;
import com.ixlevan.utils.library.bean.VideoDetailBean;
import com.ixlevan.utils.library.bean.VideoInfo;
import com.ixlevan.utils.library.eventbus.EventBusType;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.util.SPUtil;
import com.ixlevan.utils.library.util.ToastUtil;
import com.ixlevan.utils.library.view.ClickTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 剧集视频播放界面
 */
public class EpisodePortraitVideoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Each item fills one page, because initRecycleView attaches a PagerSnapHelper so every fling
     * settles on exactly one episode or ad.
     */
    @BindView(R.id.listView)
    public RecyclerView recyclerView;
    @BindView(R.id.rel)
    RelativeLayout rel;
    @BindView(R.id.set_image)
    ImageView setImage;
    @BindView(R.id.share_image)
    ImageView shareImage;
    @BindView(R.id.back_image_rel)
    RelativeLayout backImageRel;
    @BindView(R.id.back_image)
    ImageView backImage;
    /**
     * Adapter index of the item treated as playing. The idle-scroll listener compares the first
     * visible position with it to detect a page change, so code that scrolls by itself updates it
     * too.
     */
    public int currentPosition = 0;
    /**
     * True when the list is idle and false while it is dragging or settling, as set by the scroll
     * listener.
     */
    private boolean isStopScroll = true;
    private List<VideoDetailBean.DataBean> videoList = new ArrayList<>();
    private VideoShowMoreDialog showMoreDialog;
    /**
     * Last page number requested. The first request uses 1, and every later path increments it
     * before sending, so each request asks for the following page.
     */
    private int pageindex = 1;
    /**
     * Backing list shared with the adapter. It holds SerialVideo.SerialVideoBean episodes and,
     * once rendered, TTNativeExpressAd objects near every tenth slot, so an index here is a list
     * position and not an episode number.
     */
    private List<Object> listAll = new ArrayList<>();
    /**
     * One-shot target index from the selectposition extra or from editVideo, where -1 means none.
     * loadMore plays it once enough items are loaded and otherwise keeps paging; it resets to -1
     * after use.
     */
    private int selectPosition = -1;
    /**
     * One-shot index set by setNextVideo when the next item is not loaded yet. The following
     * loadMore scrolls to it and resets it to -1.
     */
    private int NextPosition = -1;
    private SingleVideoAdapter videoAdapter;
    /**
     * -1 means the brightness has not been read yet. The first showMore then reads the system
     * setting, and later openings reuse the last slider value; setBrightness divides it by
     * maxBright.
     */
    private float mBrightness = -1f;
    private int maxBright = 250;
    /**
     * Used for the music stream only. showMore reads its maximum and current volume, and the
     * volume slider writes to it.
     */
    private AudioManager audioManager;
    private int maxVolume;
    /**
     * Playback offset handed to setSignIndex together with a start index. It comes from the
     * current extra or the browse record and is set back to 0 once used, so later items start from
     * the beginning.
     */
    private int current;
    /**
     * Serial id from the serialId extra (0 if absent). Every page request and the browse lookup
     * use it.
     */
    private int searilId;
    /**
     * Episode id to open first, from the singleId extra, where 0 means none. It is cleared to 0
     * when that episode is found in listAll, which ends the search.
     */
    private int singleId;
    private VideoInfo.VideoBean videoBean;
    @BindView(R.id.Anew_play)
    ImageView AnewPlay;
    @BindView(R.id.playOver_back_rel)
    RelativeLayout playOverBackRel;
    @BindView(R.id.playOver_back_image)
    ImageView playOverBackImage;
    @BindView(R.id.recommend_image)
    ImageView recommendImage;
    @BindView(R.id.recommend_name)
    TextView recommendName;
    @BindView(R.id.recommend_time)
    TextView recommendTime;
    @BindView(R.id.recommend_introduce)
    TextView recommendIntroduce;
    @BindView(R.id.tv_immediately_play)
    TextView tvImmediatelyPlay;
    @BindView(R.id.tv_playCount)
    TextView tvPlayCount;
    @BindView(R.id.tv_goodCount)
    TextView tvGoodCount;
    /**
     * Seconds left on the play-over countdown. showRecommend sets it to 5, and it is set back to 5
     * when it reaches zero.
     */
    private int time = 5;
    @BindView(R.id.recommend_episode)
    TextView recommendEpisode;
    @BindView(R.id.serial_subscribe_rel)
    RelativeLayout serialSubscribeRel;
    /**
     * Last recommendation reply. The countdown reads its data id when it reaches zero to open that
     * serial.
     */
    private RecommendSerialBean recommendSerialBean;
    /**
     * Episode info pushed by the adapter through changeBackTitle. The top subscribe button and the
     * title link read its ids, so they rely on that callback having run.
     */
    private EpisodeInfoBean.DataBean episodeData;
    /**
     * Set to 1 when the adapter itself asks for more items. The matching loadMore then only
     * appends the page, clears the flag and skips all position handling.
     */
    private int loadmorestutas;
    @BindView(R.id.play_over_rel)
    RelativeLayout playOverRel;
    @BindView(R.id.play_over_title)
    TextView playOverTitle;
    @BindView(R.id.play_over_content)
    TextView playOverContent;
    @BindView(R.id.play_over_dingyue)
    TextView playOverDingyue;
    @BindView(R.id.video_title_lin)
    LinearLayout videoTitleLin;
    @BindView(R.id.video_title)
    TextView videoTitle;
    @BindView(R.id.video_content)
    TextView videoContent;
    @BindView(R.id.video_dingyue)
    ClickTextView videoDingyue;
    private SingleVideoPlayPersenter singleVideoPlayPersenter;
    private TTAdNative adNative;
    /**
     * -1 until the browse record has been used, 0 while playBrowse pages on to find its episode
     * (loadMore then calls playBrowse directly instead of requesting the record again), 1 once the
     * start was chosen from it (later pages are only shown). Once the adapter exists, a start
     * was chosen, so -1 no longer asks for the record either.
     */
    private int playbrowse = -1;
    /**
     * Browse records from event 307. playBrowse only looks at the first entry, matching its
     * episode id against listAll.
     */
    private List<Browse.DataBean> browseDatad;


    /**
     * Reads the launch extras and prepares the empty paged list, then sends the first page
     * request. The adapter is created later by setAdapter, once a start position is known, so many
     * fields stay null until the first reply.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView. A failure here is swallowed, so
        // the screen still opens, only without full screen.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Throwable ex) {
        }
        setContentView(R.layout.activity_singlevideo);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEvent can receive the Browse payload
        // of event 307.
        EventBus.getDefault().register(this);
        searilId = getIntent().getIntExtra("serialId", 0);
        singleId = getIntent().getIntExtra("singleId", 0);
        selectPosition = getIntent().getIntExtra("selectposition", -1);
        current = getIntent().getIntExtra("current", 0);
        singleVideoPlayPersenter = new SingleVideoPlayPersenter(this);
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        initRecycleView();
        // Sent with page 1 and tag GET_SERIAL_VIDEO_SUCCESS1, so the reply is routed to refresh.
        // Every later page uses tag GET_SERIAL_VIDEO_SUCCESS2 and goes to loadMore.
        HttpMethod.getSerialVideo(0, pageindex, searilId, HandlerConstant.GET_SERIAL_VIDEO_SUCCESS1, handler);
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
    }

    /**
     * Wires the buttons and the adapter callbacks. setAdapter calls it only once, right after the
     * adapter is created, because the listener is set on videoAdapter.
     */
    private void initclick() {
        backImage.setOnClickListener(this);
        setImage.setOnClickListener(this);
        playOverBackImage.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        AnewPlay.setOnClickListener(this);
        videoDingyue.setOnClickListener(this);
        videoTitleLin.setOnClickListener(this);
        videoAdapter.setSingleVideoAdapterListnear(new SingleVideoAdapter.SingleVideoAdapterListnear() {
            // The adapter reports the episode now shown. This is the only place episodeData is
            // assigned, and the top subscribe button is updated here from its follow flag.
            @Override
            public void changeBackTitle(EpisodeInfoBean.DataBean data) {
                episodeData = data;
                videoTitle.setText(data.getSerialName());
                videoContent.setText(data.getSerialIntroduction());
                videoDingyue.setText(episodeData.isFollowSerial() ? "已订阅" : "订阅");
                videoDingyue.setBackground(episodeData.isFollowSerial() ? activity.getResources().getDrawable(R.drawable.videodetail_nosubscription) : activity.getResources().getDrawable(R.drawable.reading_comprehension_back));
            }

            @Override
            public void loadmore(int position) {
                // When the serial's episode count equals the number of episodes already held, no
                // page is requested.
                if (videoAdapter.getVideoBean().getEpisodeCount() == episodeCount())
                    return;
                // Marks this page as adapter-requested, so loadMore appends it without moving
                // playback.
                loadmorestutas = 1;
                requestNextPage();
            }

            @Override
            public void nextVideo(int position) {
                setNextVideo(position);
            }

            @Override
            public void changeEpisode(int position) {
                // editVideo does not read its id argument. The position is an index into listAll.
                editVideo(0, position);
            }

            @Override
            public void hideControl(boolean hide) {
                // Keeps the back button in step with the player controls. INVISIBLE keeps its
                // layout space, so the layout does not shift.
                if (hide)
                    backImageRel.setVisibility(View.INVISIBLE);
                else
                    backImageRel.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 视频播放结束
     *
     */
    private void showRecommend(final RecommendSerialBean.DataBean data) {
        // Fills the play-over panel. One part describes the recommended serial from data. The
        // other part describes the serial just finished, copied from the adapter's current episode
        // into recommendvideoBean so its subscribe button can act on it.
        playOverRel.setVisibility(View.VISIBLE);
        recommendvideoBean = videoAdapter.getVideoBean();
        ImageLoaderUtil.getInstance().loadRoundImage(this, "http://media.example/" + data.getSerialImgUrl(), 10, recommendImage);
        recommendName.setText(data.getSerialName());
        recommendIntroduce.setText(data.getSerialIntroduction());
        tvPlayCount.setText(data.getSerialPlayCount() + "");
        tvGoodCount.setText(data.getThumbCount() + "");
        playOverTitle.setText(recommendvideoBean.getSerialName());
        playOverContent.setText(recommendvideoBean.getSerialIntroduction());
        playOverDingyue.setBackground(recommendvideoBean.isFollowSerial() ? getResources().getDrawable(R.drawable.videodetail_nosubscription) : getResources().getDrawable(R.drawable.reading_comprehension_back));
        playOverDingyue.setText(recommendvideoBean.isFollowSerial() ? "已订阅" : "订阅");
        recommendTime.setText("(" + time + "秒)");
        // updateStatus 0, 1 and 2 each choose a label. Any other value leaves the previous text in
        // place.
        if (data.getUpdateStatus() == 0) {
            recommendEpisode.setText(Html.fromHtml("即将上线"));
        } else if (data.getUpdateStatus() == 1) {
            recommendEpisode.setText(Html.fromHtml("更新至" + data.getEpisodeCount() + "集"));
        } else if (data.getUpdateStatus() == 2) {
            recommendEpisode.setText(Html.fromHtml("全" + data.getEpisodeCount() + "集"));
        }
        playOverDingyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dingyueType 1 makes the FOLLOW_SERIAL_SUCCESS reply update recommendvideoBean and
                // playOverDingyue instead of the top button.
                dingyueType = 1;
                HttpMethod.follow2(recommendvideoBean.getSerialId(), "1", HandlerConstant.FOLLOW_SERIAL_SUCCESS, handler);
            }
        });
        tvImmediatelyPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the pending countdown tick first, so it cannot launch the screen a
                // second time after this click already did.
                handler.removeMessages(5);
                finish();
                // The new instance receives only serialId, so it starts with singleId 0 and
                // selectposition -1 and falls back to the browse record or the first episode.
                Intent intent = new Intent(EpisodePortraitVideoActivity.this, EpisodePortraitVideoActivity.class);
                intent.putExtra("serialId", data.getId());
                startActivity(intent);
            }
        });
        // Each message 5 decrements time and shows the rest. Example: the panel shows 5, ticks at
        // 1 to 4 s show 4, 3, 2, 1, and the tick at 5 s reaches 0 and opens the recommended
        // serial.
        time = 5;
        handler.sendEmptyMessageDelayed(5, 1000);
    }

    /**
     * Handles the first page by appending whatever arrived. A non-empty page triggers the ad
     * request, whose callbacks or 3 s timeout then choose the start item through
     * loadAdsoltCompile. An empty first page ends here, and no adapter is created.
     */
    private void refresh(SerialVideo serialVideo) {
        if (serialVideo == null)
            return;
        if (serialVideo.isSussess()) {
            List<SerialVideo.SerialVideoBean> dataBeans = serialVideo.getData();
            // Appended before the empty check. An empty page adds nothing.
            listAll.addAll(dataBeans);
            if (dataBeans.size() == 0) {
                return;
            }
            requestAdsolt();
        } else {
            ToastUtil.showLong(serialVideo.getDesc());
        }

    }

    /**
     * Main-thread handler for every network reply and timer. The what codes are the tags passed
     * with each request or delay, and msg.obj carries the parsed reply.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Error replies carry their text in obj.
                case HandlerConstant.REQUST_ERROR: {
                    ToastUtil.showLong(msg.obj.toString());
                    break;
                }
                case 5: {
                    time--;
                    if (time == 0) {
                        recommendTime.setText("");
                        time = 5;
                        finish();
                        Intent intent = new Intent(EpisodePortraitVideoActivity.this, EpisodePortraitVideoActivity.class);
                        intent.putExtra("serialId", recommendSerialBean.getData().getId());
                        startActivity(intent);
                    } else {
                        recommendTime.setText("(" + time + "秒)");
                        handler.sendEmptyMessageDelayed(5, 1000);
                        Log.e("zzz", "handleMessage: " + time);
                    }
                    break;
                }
                case HandlerConstant.FOLLOW_SERIAL_SUCCESS: {
                    // Null or failed replies return without touching either subscribe button.
                    FollowBean followBean = (FollowBean) msg.obj;
                    if (followBean == null)
                        return false;
                    if (!followBean.isSussess()) {
                        return false;
                    }
                    // isDid reports the new state, where true means now subscribed. The same
                    // follow2 call with "1" is sent for both directions, and the toast picks its
                    // wording from this flag.
                    if (followBean.getData().isDid()) {
                        ToastUtil.show("订阅剧集成功", Toast.LENGTH_SHORT);
                    } else {
                        ToastUtil.show("取消订阅剧集", Toast.LENGTH_SHORT);
                    }
                    // The new state is broadcast as status 326 with the serial id, so other
                    // screens can update their own subscribe state.
                    ResultFocusSerialBean resultFocusSerialBean = new ResultFocusSerialBean();
                    if (dingyueType == 1) {
                        resultFocusSerialBean.setSerialId(recommendvideoBean.getSerialId());
                        recommendvideoBean.setFollowSerial(followBean.getData().isDid());
                        playOverDingyue.setBackground(recommendvideoBean.isFollowSerial() ? getResources().getDrawable(R.drawable.videodetail_nosubscription) : getResources().getDrawable(R.drawable.reading_comprehension_back));
                        playOverDingyue.setText(recommendvideoBean.isFollowSerial() ? "已订阅" : "订阅");
                    } else {
                        resultFocusSerialBean.setSerialId(episodeData.getSerialId());
                        episodeData.setFollowSerial(followBean.getData().isDid());
                        videoDingyue.setBackground(episodeData.isFollowSerial() ? getResources().getDrawable(R.drawable.videodetail_nosubscription) : getResources().getDrawable(R.drawable.reading_comprehension_back));
                        videoDingyue.setText(episodeData.isFollowSerial() ? "已订阅" : "订阅");
                    }
                    resultFocusSerialBean.setFocus(followBean.getData().isDid());
                    EventBus.getDefault().post(new EventBusType(326, resultFocusSerialBean));
                    return false;
                }
                case HandlerConstant.RECOMMEND_SERIAL: {
                    // A reply whose code is not 200 restarts this serial from item 0 by clicking
                    // the replay button, instead of showing the panel.
                    recommendSerialBean = (RecommendSerialBean) msg.obj;
                    if (recommendSerialBean == null)
                        return false;
                    if (recommendSerialBean.getCode() == 200) {
                        showRecommend(recommendSerialBean.getData());
                    } else
                        AnewPlay.performClick();
                    break;
                }
                case HandlerConstant.GET_SERIAL_VIDEO_SUCCESS1: {
                    refresh((SerialVideo) msg.obj);
                    break;
                }
                case HandlerConstant.GET_SERIAL_VIDEO_SUCCESS2: {
                    loadMore((SerialVideo) msg.obj);
                    break;
                }
                // Ad timeout posted by requestAdsolt. Start selection proceeds without ads.
                case 6:
                    loadAdsoltCompile();
                    break;
                case HandlerConstant.EPISIODE_INFO: {
                    // Episode details go straight to the adapter, which plays and shows them.
                    EpisodeInfoBean episodeInfoBean = (EpisodeInfoBean) msg.obj;
                    videoAdapter.playVideo(episodeInfoBean.getData());
                    videoAdapter.showVideo();
                    break;
                }
            }
            return false;
        }
    });

    /**
     * Chooses the starting item once the first page and the ad request have settled. With a
     * singleId, it scans listAll and starts at the matching index with the saved offset, or
     * fetches another page so loadMore continues the search. Without one, logged-in users request
     * the browse record, which arrives through onEvent, and guests start at the top via
     * setAdapter.
     */
    private void loadAdsoltCompile() {
        if (singleId != 0) {
            for (int i = 0; i < listAll.size(); i++) {
                if (listAll.get(i) instanceof TTNativeExpressAd)
                    continue;
                SerialVideo.SerialVideoBean dataBean = (SerialVideo.SerialVideoBean) listAll.get(i);
                if (singleId == dataBean.getId()) {
                    setAdapter();
                    recyclerView.scrollToPosition(i);
                    videoAdapter.setSignIndex(i, current);
                    // Clearing singleId ends the search, so later pages do not jump again.
                    singleId = 0;
                    currentPosition = i;
                    current = 0;
                }
            }
            if (singleId != 0) {
                requestNextPage();
            }
        } else {
            if (MyApplication.isLogin()) {
                singleVideoPlayPersenter.getPlayBrowse(searilId);
            } else {
                setAdapter();
            }
        }
    }

    /**
     * Episode data of the serial that just finished, captured by showRecommend for the play-over
     * subscribe button and the FOLLOW_SERIAL_SUCCESS reply.
     */
    private EpisodeInfoBean.DataBean recommendvideoBean;
    /**
     * Which subscribe button started the follow request: 1 is the play-over panel and 2 is the top
     * bar. The FOLLOW_SERIAL_SUCCESS branch updates only that one.
     */
    private int dingyueType;

    /**
     * Handles every page after the first. The order matters: adapter-requested pages return early,
     * then a pending NextPosition is applied, then a pending selectPosition, then a pending
     * singleId search, and finally the browse-record or guest path. Each path ends in a return or
     * reset, so only the first pending target acts on a given page.
     */
    private void loadMore(SerialVideo serialVideo) {
        if (serialVideo == null)
            return;
        if (serialVideo.isSussess()) {
            List<SerialVideo.SerialVideoBean> dataBeans = serialVideo.getData();
            listAll.addAll(dataBeans);
            // The adapter shares listAll, so it is told of the rows added at the end.
            if (videoAdapter != null)
                videoAdapter.notifyItemRangeInserted(listAll.size() - dataBeans.size(), dataBeans.size());
            if (pageindex == 1)
                requestAdsolt();
            // An empty page leaves every pending target as it is.
            if (dataBeans.size() == 0) {
                return;
            }
            if (loadmorestutas == 1) {
                loadmorestutas = 0;
                return;
            }

            // setNextVideo only sets NextPosition once the adapter exists, so scrolling and
            // selecting are enough here.
            if (NextPosition != -1) {
                recyclerView.scrollToPosition(NextPosition);
                videoAdapter.setSignIndex(NextPosition, current);
                NextPosition = -1;
                current = 0;
                return;
            }

            if (selectPosition != -1) {
                // Plays the target if it is loaded. Otherwise the next page is fetched and this
                // check runs again on arrival. Example: target 25 with 20 items loaded requests
                // one more page and keeps selectPosition at 25.
                if (selectPosition < listAll.size()) {
                    setAdapter();
                    recyclerView.scrollToPosition(selectPosition);
                    videoAdapter.setSignIndex(selectPosition, current);
                    currentPosition = selectPosition;
                    selectPosition = -1;
                    current = 0;
                } else {
                    requestNextPage();
                }
                return;
            }

            if (singleId != 0) {
                for (int i = 0; i < listAll.size(); i++) {
                    if (listAll.get(i) instanceof TTNativeExpressAd)
                        continue;
                    SerialVideo.SerialVideoBean dataBean = (SerialVideo.SerialVideoBean) listAll.get(i);
                    if (singleId == dataBean.getId()) {
                        setAdapter();
                        recyclerView.scrollToPosition(i);
                        videoAdapter.setSignIndex(i, current);
                        singleId = 0;
                        currentPosition = i;
                        current = 0;
                    }
                }
                if (singleId != 0) {
                    requestNextPage();
                }
            } else {
                if (MyApplication.isLogin()) {
                    // playbrowse 0 means the browse record is already held, so it is matched
                    // against the grown list instead of being requested again.
                    if (playbrowse == 0) {
                        playBrowse();
                    } else if (playbrowse == -1 && videoAdapter == null) {
                        singleVideoPlayPersenter.getPlayBrowse(searilId);
                    } else {
                        setAdapter();
                    }
                } else {
                    setAdapter();
                }
            }
        } else {
            ToastUtil.showLong(serialVideo.getDesc());
        }
    }

    /**
     * Creates the adapter on first use and binds the click handlers. Later calls only notify it
     * after listAll has grown. Every start path goes through here before scrolling, because
     * setSignIndex needs the adapter.
     */
    private void setAdapter() {
        if (videoAdapter == null) {
            videoAdapter = new SingleVideoAdapter(listAll, this);
            recyclerView.setAdapter(videoAdapter);
            initclick();
        } else {
            videoAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Vertical list with a PagerSnapHelper, so a fling settles on a single full page. The idle
     * state of the scroll listener then tracks the current item.
     */
    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: {
                        isStopScroll = true;
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // With one full-screen item per page, the first visible item is the page
                        // the list settled on.
                        int position = layoutManager.findFirstVisibleItemPosition();
                        //判断是否是所选中的条目
                        if (currentPosition != position) {
                            currentPosition = position;
                            videoAdapter.setSignIndex(currentPosition, current);
                            // Prefetches when fewer than three items remain after the current one.
                            // Example: with 20 items, position 18 leaves 2, so the next page is
                            // requested.
                            if (listAll.size() - currentPosition < 3) {
                                requestNextPage();
                            }
                        }
                        break;
                    }
                    case RecyclerView.SCROLL_STATE_DRAGGING: {
                        isStopScroll = false;
                        break;
                    }
                    case RecyclerView.SCROLL_STATE_SETTLING: {
                        isStopScroll = false;
                        break;
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    /**
     * 自动跳播下一条视频
     *
     */
    public void setNextVideo(int postion) {
        // Called when an item finishes, including from an ad's completion callback. It moves to
        // postion + 1 if that item is loaded. If not, and the list already holds at least
        // episodeCount episodes, the serial is done and a recommendation is fetched (its
        // RECOMMEND_SERIAL reply shows the play-over panel); otherwise the next page is loaded and
        // loadMore plays NextPosition when it arrives. Only in that last case NextPosition stays set.
        if (videoAdapter == null)
            return;
        // currentPosition moves with the target, so the idle-scroll listener does not treat this
        // scroll as a new page and call setSignIndex again.
        NextPosition = postion + 1;
        currentPosition = NextPosition;
        /**
         * 滚动到指定的item
         */
        if (NextPosition < listAll.size()) {
            recyclerView.scrollToPosition(NextPosition);
            videoAdapter.setSignIndex(NextPosition, current);
            NextPosition = -1;
        } else {
            EpisodeInfoBean.DataBean videoBean = videoAdapter.getVideoBean();
            if (videoBean.getEpisodeCount() <= episodeCount()) {
                //没有更多时获取推荐剧集，显示播放完的界面
                NextPosition = -1;
                HttpMethod.getRecommendSerial(handler);
            } else {
                requestNextPage();
            }
        }
    }

    /**
     * Number of episodes in listAll; the ad entries are not counted.
     */
    private int episodeCount() {
        int count = 0;
        for (Object item : listAll) {
            if (item instanceof SerialVideo.SerialVideoBean)
                count++;
        }
        return count;
    }

    /**
     * Advances pageindex and requests that page under tag GET_SERIAL_VIDEO_SUCCESS2, so the reply
     * is handled by loadMore.
     */
    private void requestNextPage() {
        pageindex++;
        HttpMethod.getSerialVideo(0, pageindex, searilId, HandlerConstant.GET_SERIAL_VIDEO_SUCCESS2, handler);
    }

    /**
     * Requests details for one episode id, with the reply going to the shared handler.
     */
    public void getEpisodeInfo(int singleId) {
        HttpMethod.EpisodeInfo(singleId, 0, handler);
    }

    /**
     * Receives the Browse reply as status 307. A null payload is ignored; otherwise the records
     * are stored and matched by playBrowse.
     */
    @Subscribe
    public void onEvent(EventBusType eventBusType) {
        switch (eventBusType.getStatus()) {

            case 307: {
                Browse browse = (Browse) eventBusType.getObject();
                if (browse == null)
                    return;
                browseDatad = browse.getData();
                playBrowse();
                break;
            }
        }
    }

    /**
     * Resumes where the user left off. It finds the first browse record's episode in listAll,
     * skipping ad entries, and starts it at the saved seconds. With no records it starts from the
     * top. If the episode is not loaded yet, it sets playbrowse to 0 and pages further, and
     * loadMore calls back here with the larger list.
     */
    private void playBrowse() {
        if (browseDatad.size() > 0) {
            for (int i = 0; i < listAll.size(); i++) {
                if (listAll.get(i) instanceof TTNativeExpressAd)
                    continue;
                SerialVideo.SerialVideoBean episodeInfoBean = (SerialVideo.SerialVideoBean) listAll.get(i);
                if (episodeInfoBean.getId() == browseDatad.get(0).getEpisodeId()) {
                    playbrowse = 1;
                    setAdapter();
                    // current carries the saved offset into setSignIndex and is cleared right
                    // after, so later episodes start at 0.
                    current = browseDatad.get(0).getSeconds();
                    recyclerView.scrollToPosition(i);
                    videoAdapter.setSignIndex(i, current);
                    currentPosition = i;
                    current = 0;
                    return;
                }
            }
            playbrowse = 0;
            requestNextPage();
        } else {
            playbrowse = 1;
            setAdapter();
        }
    }

    /**
     * Jumps to an index chosen in the adapter. For logged-in users, the adapter first records the
     * episode being left. An index beyond listAll becomes selectPosition plus a page request, and
     * loadMore keeps paging until the index fits.
     */
    public void editVideo(int id, int position) {
        if (MyApplication.isLogin()) {
            videoAdapter.addBrowse();
        }
        if (position < listAll.size()) {
            recyclerView.scrollToPosition(position);
            videoAdapter.setSignIndex(position, current);
        } else {
            selectPosition = position;
            pageindex++;
            HttpMethod.getSerialVideo(0, pageindex, searilId, HandlerConstant.GET_SERIAL_VIDEO_SUCCESS2, handler);
        }
    }


    /**
     * Opens the settings dialog unless one is already showing. Sliders are seeded from the stored
     * danmaku settings, the music stream volume and the brightness. Each listener applies its
     * change directly to the adapter, the audio manager or the window, and mode and loop choices
     * are also stored in SPUtil.
     */
    private void showMore(Activity activity) {
        if (showMoreDialog == null || !showMoreDialog.isShowing()) {
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            showMoreDialog = new VideoShowMoreDialog(activity, 0);
            AliyunShowMoreValue showMoreValue = new AliyunShowMoreValue();
            ShowMoreView showMoreView = new ShowMoreView(activity, showMoreValue);
            showMoreDialog.setContentView(showMoreView);
            showMoreDialog.show();
            showMoreView.seekVoice.setMax(maxVolume);
            // The slider runs to maxBright, so its progress divided by maxBright spans the window
            // brightness range 0 to 1.
            showMoreView.seekLight.setMax(maxBright);
            showMoreView.setSeekAlpha(SPUtil.getInstance(this).getInteger("danmaka_Alpha"));
            showMoreView.setSeekShow(SPUtil.getInstance(this).getInteger("danmuka_show"));
            showMoreView.setSeekSudu(SPUtil.getInstance(this).getInteger("danmuka_sudu"));
            if (mBrightness == -1) {
                try {
                    // Reads the system brightness only on the first opening. A missing setting
                    // just leaves mBrightness at -1 and the slider unset.
                    mBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                    showMoreView.setBrightness(((int) mBrightness));
                    showMoreView.lightImage.setBackground(mBrightness > 0 ? getResources().getDrawable(R.mipmap.icon_brightness2) : getResources().getDrawable(R.mipmap.icon_brightness1));
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                }

            } else {
                showMoreView.setBrightness((int) mBrightness);
            }
            showMoreView.setVoiceVolume(streamVolume);
            showMoreView.voiceImage.setBackground(streamVolume > 0 ? getResources().getDrawable(R.mipmap.icon_vol2) :
                    getResources().getDrawable(R.mipmap.icon_vol1));
            showMoreView.setMode(SPUtil.getInstance(this).getInteger("mode"));
            showMoreView.loopPlayback_image.setBackground(SPUtil.getInstance(this).getBoolean("idLoop") ? getResources().getDrawable(R.mipmap.icon_xunhuan2) :
                    getResources().getDrawable(R.mipmap.icon_xunhuan1));
            showMoreView.tv_loopPLay.setText(SPUtil.getInstance(this).getBoolean("idLoop") ? "循环播放已开启" : "循环播放已关闭");
            showMoreView.setOnSpeedCheckedChangedListener(new ShowMoreView.OnSpeedCheckedChangedListener() {
                @Override
                public void onSpeedChanged(RadioGroup group, int checkedId) {
                    // The three radio buttons store modes 0, 1 and 2. The adapter is then told to
                    // apply the mode.
                    if (checkedId == R.id.rb_normal) {
                        SPUtil.getInstance(activity).addInt("mode", 0);
                    } else if (checkedId == R.id.rb_tile) {
                        SPUtil.getInstance(activity).addInt("mode", 1);
                    } else if (checkedId == R.id.rb_stretch) {
                        SPUtil.getInstance(activity).addInt("mode", 2);
                    }
                    videoAdapter.setMode();
                }
            });
            showMoreView.OnCirculationClickListener(new ShowMoreView.OnCirculationClickListener() {
                @Override
                public void onClick() {
                    // Flips the stored idLoop flag and updates its icon and label to match the new
                    // value.
                    boolean isLoop = SPUtil.getInstance(activity).getBoolean("idLoop");
                    if (isLoop) {
                        SPUtil.getInstance(activity).addBoolean("idLoop", false);
                        showMoreView.loopPlayback_image.setBackground(getResources().getDrawable(R.mipmap.icon_xunhuan1));
                        showMoreView.tv_loopPLay.setText("循环播放已关闭");
                    } else {
                        SPUtil.getInstance(activity).addBoolean("idLoop", true);
                        showMoreView.loopPlayback_image.setBackground(getResources().getDrawable(R.mipmap.icon_xunhuan2));
                        showMoreView.tv_loopPLay.setText("循环播放已开启");
                    }
                }
            });
            showMoreView.setOnBarrageButtonClickListener(new ShowMoreView.OnBarrageButtonClickListener() {
                @Override
                public void onBarrageClick() {
                    showMoreDialog.dismiss();
                }
            });

            showMoreView.setOnDanmukaClickListener(new ShowMoreView.OnDanmukaClickListener() {
                @Override
                public void onStart(SeekBar seekBar) {

                }

                @Override
                public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {
                    videoAdapter.setDanmakuAlpha(progress);
                    // (100 - progress) * 0.1 * 10 equals 100 - progress, so progress 30 reads 70%.
                    showMoreView.tv_alphaSeek.setText(((int) ((100 - progress) * 0.1 * 10)) + "%");
                }

                @Override
                public void onStop(SeekBar seekBar) {

                }
            });
            showMoreView.setOnDanmukaShowClickListener(new ShowMoreView.OnDanmukaShowClickListener() {
                @Override
                public void onStart(SeekBar seekBar) {

                }

                @Override
                public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {

                    SPUtil.getInstance(activity).addInt("danmuka_show", progress);
                    // Progress 0 to 2 reads as 1/4 to 3/4 of the screen, and 3 or more reads as no
                    // limit. Example: progress 1 shows 2/4屏.
                    if (progress + 1 > 3)
                        showMoreView.danmuka_show_tv.setText("不限制");
                    else
                        showMoreView.danmuka_show_tv.setText((progress + 1) + "/4屏");
                    videoAdapter.setShowDanmaku();
                }

                @Override
                public void onStop(SeekBar seekBar) {

                }
            });
            showMoreView.setOnDanmukaSuduClickListener(new ShowMoreView.OnDanmukaSuduClickListener() {
                @Override
                public void onStart(SeekBar seekBar) {

                }

                @Override
                public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {
                    showMoreView.setSeekSudu(progress);
                    videoAdapter.setDanmakuSpeed(progress);
                }

                @Override
                public void onStop(SeekBar seekBar) {

                }
            });
            showMoreView.setOnLightSeekChangeListener(new ShowMoreView.OnLightSeekChangeListener() {
                @Override
                public void onStart(SeekBar seekBar) {

                }

                @Override
                public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {
                    // setBrightness divides by maxBright, so progress 125 gives window brightness
                    // 0.5.
                    mBrightness = progress;
                    setBrightness(mBrightness, maxBright);
                    showMoreView.lightImage.setBackground(mBrightness > 0 ? getResources().getDrawable(R.mipmap.icon_brightness2) : getResources().getDrawable(R.mipmap.icon_brightness1));
                }

                @Override
                public void onStop(SeekBar seekBar) {

                }
            });
            showMoreView.setOnVoiceSeekChangeListener(new ShowMoreView.OnVoiceSeekChangeListener() {
                @Override
                public void onStart(SeekBar seekBar) {

                }

                @Override
                public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {
                    // Flag 0 changes the music volume without showing the system volume UI.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                    showMoreView.voiceImage.setBackground(progress > 0 ? getResources().getDrawable(R.mipmap.icon_vol2) :
                            getResources().getDrawable(R.mipmap.icon_vol1));
                }

                @Override
                public void onStop(SeekBar seekBar) {

                }
            });
            showMoreView.setOnBarrageButtonClickListener(new ShowMoreView.OnBarrageButtonClickListener() {
                @Override
                public void onBarrageClick() {
                    // Dismisses only while the dialog is showing.
                    if (showMoreDialog != null && showMoreDialog.isShowing()) {
                        showMoreDialog.dismiss();
                    }
                }
            });

        }
    }

    //设置亮度
    private void setBrightness(float brightness, int maxBrightness) {
        //使用window.setAttributes(config)调整屏幕亮度
        //Attributes(属性)–描述窗口的外观和行为的属性
        //WindowManager.LayoutParams类的实例
        if (brightness < 0) {
            // Negative values are clamped to 0, so the window never receives a negative
            // brightness.
            brightness = 0;
        }
        WindowManager.LayoutParams config = getWindow().getAttributes();
        // Scales to the window's 0 to 1 range. Example: 250 of 250 gives 1.0, full brightness.
        config.screenBrightness = brightness / maxBrightness;
        getWindow().setAttributes(config);

    }

    /**
     * Turns share results into toasts. All success cases show the same message.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                ToastUtil.showLong(getString(R.string.share_success));
            } else {
                ToastUtil.showLong(getString(R.string.share_success));
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable throwable) {
            // When the error message contains that code and the platform name matches one of the
            // listed names, an install hint is shown. The general failure toast follows in every
            // case.
            if (throwable.getMessage().indexOf("2008") != -1) {
                if (platform.name().equals("WEIXIN") || platform.name().equals("WEIXIN_CIRCLE")) {
                    ToastUtil.showLong(getString(R.string.share_failed_install_wechat));
                } else if (platform.name().equals("QQ") || platform.name().equals("QZONE")) {
                    ToastUtil.showLong(getString(R.string.share_failed_install_qq));
                }
            }
            ToastUtil.showLong(getString(R.string.share_failed));
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.showLong(getString(R.string.share_canceled));
        }
    };

    public void startShare(SHARE_MEDIA share_media) {
        // Shares a web page for the adapter's current episode. The share count request below is
        // sent at once, not after the result callback.
        UMWeb web = new UMWeb("http://media.example/api/app/share?id=" + videoAdapter.getVideoBean().getId());
        web.setTitle("小火剧");//标题
        web.setDescription("提供小视频的娱乐平台");//描述
        new ShareAction(this)
                .setPlatform(share_media)
                .setCallback(umShareListener)
                .withMedia(web)
                .share();
        HttpMethod.shareEpisode(videoAdapter.getVideoBean().getId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs the activity result forwarded here so it can deliver callbacks to
        // umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
            // setResult runs after finish. It only posts an event, so other screens still receive
            // it.
            case R.id.playOver_back_image:
                handler.removeMessages(5);
                finish();
                setResult();
                break;
            case R.id.set_image:
                showMore(this);
                break;
            case R.id.Anew_play:
                // Replay stops the countdown, hides the panel and starts the serial again at item
                // 0.
                handler.removeMessages(5);
                playOverRel.setVisibility(View.GONE);
                currentPosition = 0;
                recyclerView.scrollToPosition(currentPosition);
                videoAdapter.setSignIndex(currentPosition, current);
                break;
            case R.id.share_image:
                singleVideoPlayPersenter.showShareDialog();
                break;
            case R.id.video_dingyue:
                // Guests are sent to the login screen instead of subscribing.
                if (!MyApplication.isLogin()) {
                    setClass(LoginActivity.class);
                    return;
                }
                // dingyueType 2 makes the FOLLOW_SERIAL_SUCCESS reply update episodeData and the top
                // button.
                dingyueType = 2;
                HttpMethod.follow2(episodeData.getSerialId(), "1", HandlerConstant.FOLLOW_SERIAL_SUCCESS, handler);
                break;
            case R.id.video_title_lin:
                // Opens the detail screen with the serial, the episode and the playback position.
                // It relies on episodeData having been set by changeBackTitle.
                if (videoAdapter == null)
                    return;
                Intent intent = new Intent();
                ResultBean resultBean = new ResultBean();
                resultBean.setSerialId(episodeData.getSerialId());
                resultBean.setDuration(videoAdapter.getDuration());
                resultBean.setCurrent(videoAdapter.getCurrent());
                resultBean.setSingleId(episodeData.getId());
                intent.setClass(activity, VideoDetailActivity.class);
                intent.putExtra("resultBean", resultBean);
                activity.startActivity(intent);
                break;
        }

    }

    /**
     * Requests draw-feed ads sized to the screen, for placement in the list. The 3 s message 6
     * lets start selection go ahead if the ad request does not answer in time. The error and load
     * callbacks cancel that message and call loadAdsoltCompile themselves, unless it has already
     * fired.
     */
    private void requestAdsolt() {
        if (adNative == null) {
            adNative = TTAdManagerHolder.get().createAdNative(this);
        }
        float width = ScreenUtils.getScreenWidthDp(this);
        float height = ScreenUtils.getNotchScreenHeight(this);
        AdSlot adSlot = AdsoltUtils.getEpisodePortraitAdsolt(width, height);
        // 广告未在3秒内返回时照常加载剧集
        handler.sendEmptyMessageDelayed(6, 3000);
        //请求广告，对请求回调的广告作渲染处理
        adNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // After the timeout (message 6 no longer pending) the start was already chosen.
                if (!handler.hasMessages(6))
                    return;
                loadAdsoltCompile();
                Log.e("adsolt", "onError: " + message + " " + code);
                handler.removeMessages(6);
            }

            @Override
            public void onNativeExpressAdLoad(final List<TTNativeExpressAd> ads) {
                if (!handler.hasMessages(6))
                    return;
                handler.removeMessages(6);
                if (ads == null || ads.isEmpty()) {
                    loadAdsoltCompile();
                    return;
                }
                //每10集插入一条广告
                for (int i = 0; i < ads.size(); i++) {
                    TTNativeExpressAd ad = ads.get(i);
                    // Ad i belongs after item (i + 1) * 10. The loop stops at the first ad whose
                    // slot lies past the loaded list. Example: with 15 items, ads 0 and 1 are kept
                    // and the loop breaks at ad 2, since 15 <= 20.
                    if (listAll.size() < (i + 1) * 10 && listAll.size() <= i * 10) {
                        break;
                    }
                    int finalI = i;
                    ad.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                        @Override
                        public void onVideoLoad() {

                        }

                        @Override
                        public void onVideoError(int i, int i1) {

                        }

                        @Override
                        public void onVideoAdStartPlay() {

                        }

                        @Override
                        public void onVideoAdPaused() {

                        }

                        @Override
                        public void onVideoAdContinuePlay() {

                        }

                        @Override
                        public void onProgressUpdate(long l, long l1) {

                        }

                        @Override
                        public void onVideoAdComplete() {
                            // Once the ad at index (finalI + 1) * 10 finishes, playback moves on
                            // to the item after it. Example: finalI 0 continues at index 11.
                            setNextVideo((finalI + 1) * 10);
                        }

                        @Override
                        public void onClickRetry() {
                            Log.e("adsolt", "onClickRetry!");
                        }
                    });
                    ad.setCanInterruptVideoPlay(true);
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int i) {

                        }

                        @Override
                        public void onAdShow(View view, int i) {

                        }

                        @Override
                        public void onRenderFail(View view, String s, int i) {

                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            Log.e("adsolt", "onRenderSuccess: " + width + " " + height);
                            // The ad is inserted only after it renders, at index (finalI + 1) * 10
                            // when the list is longer, otherwise at the end. Example: ad 0 with 25
                            // items goes to index 10, and later items shift down one place.
                            if (listAll.size() > (finalI + 1) * 10)
                                listAll.add((finalI + 1) * 10, ads.get(finalI));
                            else
                                listAll.add(ads.get(finalI));
                        }
                    });
                    ad.render();
                }
                // Continues at once. Ads still rendering are inserted into listAll later by
                // onRenderSuccess.
                loadAdsoltCompile();
            }
        });
    }


    /**
     * Posts status 305 with the current episode, its name and the playback position. Nothing is
     * sent before the adapter exists or when it has no current episode.
     */
    private void setResult() {
        if (videoAdapter != null) {
            EpisodeInfoBean.DataBean videoBean = videoAdapter.getVideoBean();
            if (videoBean == null)
                return;
            ResultBean resultBean = new ResultBean();
            resultBean.setSerialId(videoBean.getSerialId());
            resultBean.setSingleId(videoBean.getId());
            resultBean.setDuration(videoAdapter.getDuration());
            resultBean.setCurrent(videoAdapter.getCurrent());
            resultBean.setSingleName(videoBean.getEpisodeName());
            EventBus.getDefault().post(new EventBusType(305, resultBean));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // VideoStatus(1) here and VideoStatus(0) in onStop follow the screen's visibility. Both
        // are skipped before the adapter has been created.
        if (videoAdapter != null) {
            videoAdapter.VideoStatus(1);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoAdapter != null) {
            videoAdapter.VideoStatus(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and drops pending timers (the play-over countdown) first. If an
        // adapter exists, it then records browsing, posts the result event while the video still
        // tells its place, removes the video and calls the adapter's setPostBrowse.
        EventBus.getDefault().unregister(this);
        removeHandler(handler);
        if (videoAdapter != null) {
            videoAdapter.addBrowse();
            setResult();
            videoAdapter.removeVideo();
            videoAdapter.setPostBrowse();
        }
    }
}
