package com.lannevan.soft.lfd.adapter.video;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.ixlevan.utils.library.bean.EpisodeInfoBean;
import com.ixlevan.utils.library.bean.FollowBean;
import com.ixlevan.utils.library.bean.HomePageBean;
import com.ixlevan.utils.library.bean.ResultThumbBean;
import com.ixlevan.utils.library.bean.SerialVideo;
import com.ixlevan.utils.library.eventbus.EventBusType;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.util.ToastUtil;
import com.lannevan.soft.lfd.MyApplication;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.init.LoginActivity;
import com.lannevan.soft.lfd.activity.main.VideoCommentActivity;
import com.lannevan.soft.lfd.activity.video.EpisodePortraitVideoActivity;
import com.lannevan.soft.lfd.activity.video.VideoPlayer;
import com.lannevan.soft.lfd.utils.ImageLoaderUtil;
import com.lannevan.soft.lfd.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * The pages of EpisodePortraitVideoActivity: one full-screen page per item of the activity's
 * list, an episode (SerialVideo.SerialVideoBean) or a rendered ad (TTNativeExpressAd). One
 * VideoPlayer plays the page at signIndex: setSignIndex asks the activity for the episode's info
 * (getEpisodeInfo), the answer comes back through playVideo, which loads the media address
 * (getVideoInfo) and starts it at the given second. An episode page shows the episode's name, its
 * likes (like button), comments and an episode chooser; a tap shows or hides the controls, a
 * double tap pauses or resumes. At the end of an episode the listener's nextVideo moves on (or,
 * with SP "idLoop", the player plays it again).
 */
public class SingleVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements VideoPlayer.PlayListener {

    public interface SingleVideoAdapterListnear {
        /** The info of the episode now playing arrived. */
        void changeBackTitle(EpisodeInfoBean.DataBean data);

        /** Not called here: the activity asks for more pages as the list scrolls. */
        void loadmore(int position);

        /** The episode at position ended. */
        void nextVideo(int position);

        /** An episode was chosen; position is its index in the list (may be past the loaded items). */
        void changeEpisode(int position);

        void hideControl(boolean hide);
    }

    private static final int TYPE_VIDEO = 0;
    private static final int TYPE_AD = 1;
    private final List<Object> list;
    private final EpisodePortraitVideoActivity activity;
    private final VideoPlayer player;
    private SingleVideoAdapterListnear singleVideoAdapterListnear;
    /** The page that plays, and where it starts (seconds). */
    private int signIndex;
    private int currentSeconds;
    /** False until the first setSignIndex; the first page then starts by itself when bound. */
    private boolean started;
    /** The bound page of signIndex, which the player draws on, or null while it is not bound. */
    private VideoHolder playingHolder;
    /** The info of the episode last played (kept until the next one's arrives). */
    private EpisodeInfoBean.DataBean videoBean;
    /** Like state and count of the episode likeId. */
    private int likeId;
    private boolean thumbEpisode;
    private int thumbCount;
    private boolean hideControl;
    private boolean resumeOnReturn;
    /** Set on leaving: the answer to the last watch record then tells the watch history (329). */
    private boolean postBrowse;

    public SingleVideoAdapter(List<Object> list, EpisodePortraitVideoActivity activity) {
        this.list = list;
        this.activity = activity;
        this.player = new VideoPlayer(activity, this);
    }

    public void setSingleVideoAdapterListnear(SingleVideoAdapterListnear singleVideoAdapterListnear) {
        this.singleVideoAdapterListnear = singleVideoAdapterListnear;
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case HandlerConstant.REQUST_ERROR:
                    ToastUtil.showLong(msg.obj.toString());
                    break;
                case HandlerConstant.GET_VIDEO_INFO_SUCCESS: {
                    HomePageBean homePageBean = (HomePageBean) msg.obj;
                    if (homePageBean == null || homePageBean.getData() == null || homePageBean.getData().getId() != getEpisodeId(signIndex)) {
                        break;
                    }
                    HomePageBean.DataBean data = homePageBean.getData();
                    likeId = data.getId();
                    thumbEpisode = data.isThumbEpisode();
                    thumbCount = data.getThumbCount();
                    showVideo();
                    player.play(data.getVideourl(), currentSeconds);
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
                    thumbEpisode = followBean.getData().isDid();
                    thumbCount += thumbEpisode ? 1 : -1;
                    showVideo();
                    ResultThumbBean resultThumbBean = new ResultThumbBean();
                    resultThumbBean.setSingleId(likeId);
                    resultThumbBean.setFocus(thumbEpisode);
                    EventBus.getDefault().post(new EventBusType(328, resultThumbBean));
                    break;
                }
                case HandlerConstant.ADD_BROWSE_SUCCESS:
                    if (postBrowse) {
                        EventBus.getDefault().post(new EventBusType(329));
                    }
                    break;
            }
            return false;
        }
    });

    @Override
    public int getItemViewType(int position) {
        return list.get(position) instanceof TTNativeExpressAd ? TYPE_AD : TYPE_VIDEO;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            FrameLayout frameLayout = new FrameLayout(parent.getContext());
            frameLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(frameLayout) {
            };
        }
        return new VideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_video, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof VideoHolder)) {
            FrameLayout frameLayout = (FrameLayout) holder.itemView;
            frameLayout.removeAllViews();
            View adView = ((TTNativeExpressAd) list.get(position)).getExpressAdView();
            if (adView != null) {
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                frameLayout.addView(adView);
            }
            return;
        }
        VideoHolder videoHolder = (VideoHolder) holder;
        SerialVideo.SerialVideoBean bean = (SerialVideo.SerialVideoBean) list.get(position);
        videoHolder.episodeName.setText(bean.getName());
        videoHolder.coverImage.setVisibility(View.VISIBLE);
        ImageLoaderUtil.getInstance().loadImage(activity, StringUtils.getImageUrl(bean.getImgurl()), videoHolder.coverImage);
        videoHolder.controls.setVisibility(hideControl ? View.GONE : View.VISIBLE);
        if (!started && position == signIndex) {
            setSignIndex(position, 0);
        }
        if (position == signIndex) {
            attach(videoHolder);
        } else if (videoHolder == playingHolder) {
            // The page playing was reused for another item: the player stops drawing on it.
            attach(null);
        }
    }

    /** Points the player at the page's views (null: at none). */
    private void attach(VideoHolder holder) {
        playingHolder = holder;
        player.setSurfaceView(holder == null ? null : holder.surfaceView);
        player.setControls(null, null, null, holder == null ? null : holder.seekBar, null, holder == null ? null : holder.loading);
        player.setDanmakuView(holder == null ? null : holder.danmakuView);
        if (holder != null) {
            holder.coverImage.setVisibility(View.GONE);
            showVideo();
        }
    }

    private int getEpisodeId(int position) {
        if (position >= 0 && position < list.size() && list.get(position) instanceof SerialVideo.SerialVideoBean) {
            return ((SerialVideo.SerialVideoBean) list.get(position)).getId();
        }
        return 0;
    }

    /**
     * Makes the item at index the one that plays, from currentSeconds. An ad page plays by itself.
     */
    public void setSignIndex(int index, int currentSeconds) {
        started = true;
        signIndex = index;
        this.currentSeconds = currentSeconds;
        player.release();
        RecyclerView.ViewHolder holder = activity.recyclerView.findViewHolderForAdapterPosition(index);
        attach(holder instanceof VideoHolder ? (VideoHolder) holder : null);
        int id = getEpisodeId(index);
        if (id != 0) {
            activity.getEpisodeInfo(id);
            player.loadDanmaku(id);
        }
    }

    /** The episode's info arrived (answers for an episode already left are dropped): its media is loaded. */
    public void playVideo(EpisodeInfoBean.DataBean data) {
        if (data == null || data.getId() != getEpisodeId(signIndex)) {
            return;
        }
        videoBean = data;
        HttpMethod.getVideoInfo(data.getId(), handler);
        if (singleVideoAdapterListnear != null) {
            singleVideoAdapterListnear.changeBackTitle(data);
        }
    }

    /** Shows the playing episode's name, episode count, comment count and likes on its page. */
    public void showVideo() {
        if (playingHolder == null) {
            return;
        }
        int id = getEpisodeId(signIndex);
        if (videoBean != null && videoBean.getId() == id) {
            playingHolder.episodeName.setText(videoBean.getEpisodeName());
            playingHolder.episodeTv.setText("选集 · 共" + videoBean.getEpisodeCount() + "集");
            playingHolder.commentTv.setText(activity.getString(R.string.players_comment_count, StringUtils.toNumber(videoBean.getCommentCount())));
        }
        playingHolder.likeImage.setSelected(likeId == id && thumbEpisode);
        playingHolder.likeCount.setText(likeId == id ? StringUtils.toNumber(Math.max(thumbCount, 0)) : "");
    }

    public EpisodeInfoBean.DataBean getVideoBean() {
        return videoBean;
    }

    /** Records how far the episode last played was watched (signed-in users only). */
    public void addBrowse() {
        if (videoBean != null && MyApplication.isLogin()) {
            HttpMethod.addBrowse(videoBean.getId(), player.getCurrent(), player.getDuration(), handler);
        }
    }

    public void removeVideo() {
        player.release();
    }

    /** On leaving: once the last watch record is stored, the watch history reloads (event 329). */
    public void setPostBrowse() {
        postBrowse = true;
    }

    /** 1 when the screen shows again (plays on if it played before), 0 when it is hidden (pauses). */
    public void VideoStatus(int status) {
        if (status == 1) {
            if (resumeOnReturn) {
                player.resume();
            }
            resumeOnReturn = false;
        } else {
            resumeOnReturn = !player.isPaused();
            player.pause();
        }
    }

    public int getDuration() {
        return player.getDuration();
    }

    public int getCurrent() {
        return player.getCurrent();
    }

    public void setMode() {
        player.setMode();
    }

    public void setDanmakuAlpha(int progress) {
        player.setDanmakuAlpha(progress);
    }

    public void setShowDanmaku() {
        player.setShowDanmaku();
    }

    public void setDanmakuSpeed(int progress) {
        player.setDanmakuSpeed(progress);
    }

    @Override
    public void onVideoEnd() {
        if (singleVideoAdapterListnear != null) {
            singleVideoAdapterListnear.nextVideo(signIndex);
        }
    }

    @Override
    public void onTap() {
        hideControl = !hideControl;
        if (playingHolder != null) {
            playingHolder.controls.setVisibility(hideControl ? View.GONE : View.VISIBLE);
        }
        if (singleVideoAdapterListnear != null) {
            singleVideoAdapterListnear.hideControl(hideControl);
        }
    }

    /** Index in the list of episode number (0-based); past the loaded ones it counts on from the end. */
    private int indexOfEpisode(int episode) {
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof SerialVideo.SerialVideoBean) {
                if (count == episode) {
                    return i;
                }
                count++;
            }
        }
        return list.size() + episode - count;
    }

    private void chooseEpisode() {
        if (videoBean == null) {
            return;
        }
        String[] items = new String[videoBean.getEpisodeCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = "第" + (i + 1) + "集";
        }
        new AlertDialog.Builder(activity).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int position = indexOfEpisode(which);
                activity.currentPosition = position;
                if (singleVideoAdapterListnear != null) {
                    singleVideoAdapterListnear.changeEpisode(position);
                }
            }
        }).show();
    }

    private void onPageClick(View v) {
        switch (v.getId()) {
            case R.id.like_image:
                if (!MyApplication.isLogin()) {
                    activity.setClass(LoginActivity.class);
                } else if (likeId == getEpisodeId(signIndex)) {
                    HttpMethod.thump(likeId, handler);
                }
                break;
            case R.id.comment_tv:
                if (videoBean != null) {
                    VideoCommentActivity videoCommentActivity = new VideoCommentActivity();
                    videoCommentActivity.setData(activity, videoBean, 0);
                    videoCommentActivity.setVideoCommentListnear(new VideoCommentActivity.VideoCommentListnear() {
                        @Override
                        public void changeNum(int num) {
                            showVideo();
                        }
                    });
                    videoCommentActivity.show(activity.getSupportFragmentManager(), "VideoCommentActivity");
                }
                break;
            case R.id.episode_tv:
                chooseEpisode();
                break;
        }
    }

    class VideoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        SurfaceView surfaceView;
        ImageView coverImage;
        DanmakuView danmakuView;
        ProgressBar loading;
        LinearLayout controls;
        TextView episodeName;
        ImageView likeImage;
        TextView likeCount;
        TextView commentTv;
        TextView episodeTv;
        SeekBar seekBar;

        VideoHolder(View itemView) {
            super(itemView);
            surfaceView = itemView.findViewById(R.id.video_surface);
            coverImage = itemView.findViewById(R.id.cover_image);
            danmakuView = itemView.findViewById(R.id.danmaku_view);
            loading = itemView.findViewById(R.id.loading_bar);
            controls = itemView.findViewById(R.id.page_controls);
            episodeName = itemView.findViewById(R.id.episode_name);
            likeImage = itemView.findViewById(R.id.like_image);
            likeCount = itemView.findViewById(R.id.like_count);
            commentTv = itemView.findViewById(R.id.comment_tv);
            episodeTv = itemView.findViewById(R.id.episode_tv);
            seekBar = itemView.findViewById(R.id.page_seekbar);
            likeImage.setOnClickListener(this);
            commentTv.setOnClickListener(this);
            episodeTv.setOnClickListener(this);
            player.setTouchView(itemView);
        }

        @Override
        public void onClick(View v) {
            onPageClick(v);
        }
    }
}
