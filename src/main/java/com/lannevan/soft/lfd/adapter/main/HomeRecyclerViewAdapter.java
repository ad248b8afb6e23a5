/*
 * Feeds a home feed of video cards and ad cards to a RecyclerView from one shared list that holds
 * both element kinds, with every card sized to 90% of a given height. Only the row at SignIndex
 * sets up its player and starts it after a delay, while other video rows show their idle poster
 * overlay. Callers move playback with setSignIndex, pause or resume it with setVideoStatus, and
 * cancel a pending start with removehandlerMessage. Taps open episode or book screens through one
 * reused Intent. The more buttons open a dialog for the signed row, whose labels focusSerial and
 * isFocusUser later refresh.
 */
package com.lannevan.soft.lfd.adapter.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZDataSource;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevan.soft.lfd.CustomJzvd.JzvdStdTikTok;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.main.MainActivity;
import com.lannevan.soft.lfd.activity.read.BookDetailActivity;
import com.lannevan.soft.lfd.activity.video.EpisodeLandscapeVideoActivity;
import com.lannevan.soft.lfd.activity.video.EpisodePortraitVideoActivity;
import com.lannevan.soft.lfd.fragment.dialogfragment.VideoMessageDialogFragment;
import com.lannevan.soft.lfd.persenter.main.MainPersenter;
import com.lannevan.soft.lfd.utils.ImageLoaderUtil;
import com.lannevan.soft.lfd.view.FlowViewGroup;
import com.ixlevan.utils.library.bean.BookResultBean;
import com.ixlevan.utils.library.bean.HomePageBean;
import com.ixlevan.utils.library.util.SPUtil;
import com.ixlevan.utils.library.util.ToastUtil;

import java.util.List;

public class HomeRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Position of the single row allowed to play; onBindViewHolder compares each bound position
     * with it, and PrepareStartVideo and ShowPopwindow read their bean through it.
     */
    public int SignIndex = 0;
    /**
     * Height the cards are sized from; each card gets 90% of it.
     */
    private int height;
    private String TAG = "HomeRecycler";
    private MainActivity context;
    private List<Object> list;
    /**
     * Position of the row being bound, set at the top of onBindViewHolder and read by showDetail,
     * so showDetail must run after it is set.
     */
    private int Signposition;
    /**
     * One Intent reused by every click handler; each click overwrites the target class and the
     * extras it sets, while extras put by other clicks stay in it.
     */
    private final Intent intent;
    /**
     * Last dialog opened by ShowPopwindow; null until the first one is shown.
     */
    private VideoMessageDialogFragment messageDialog;
    private final MainPersenter mainPersenter;
    /**
     * Carries only the delayed playback start; a Handler built without a Looper attaches to the
     * looper of the thread that creates the adapter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Url of the video last prepared; setSignIndex resets it to empty when the same row is signed
     * again.
     */
    private String startVideoUrl = "";

    public HomeRecyclerViewAdapter(MainActivity context, List<Object> list, int height) {
        this.context = context;
        this.list = list;
        this.height = height;
        mainPersenter = new MainPersenter(context);
        intent = new Intent();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Types come from getItemViewType: 1 for a video bean, 2 for an ad.
        if (viewType == 1) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.homerecycler_layout, viewGroup, false);
            VideoViewHolder viewHolder = new VideoViewHolder(inflate);
            ViewGroup.LayoutParams layoutParams = viewHolder.cardView.getLayoutParams();
            // The cast truncates, so a height of 1333 gives 1199.7, stored as 1199.
            layoutParams.height = (int) (height * 0.9);
            viewHolder.cardView.setLayoutParams(layoutParams);
            return viewHolder;
        } else if (viewType == 2) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_home_adsolt, viewGroup, false);
            AdSlotViewHolder adSlotViewHolder = new AdSlotViewHolder(inflate);
            ViewGroup.LayoutParams layoutParams = adSlotViewHolder.cardView.getLayoutParams();
            layoutParams.height = (int) (height * 0.9);
            adSlotViewHolder.cardView.setLayoutParams(layoutParams);
            return adSlotViewHolder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Stored before showDetail runs, because showDetail fetches its bean through this field
        // instead of taking the position.
        Signposition = position;
        if (viewHolder instanceof VideoViewHolder) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;
            HomePageBean.DataBean dataBean = null;

            // An element of another type leaves the holder as it was last bound and sets no
            // listeners.
            if (list.get(position) instanceof HomePageBean.DataBean) {
                dataBean = (HomePageBean.DataBean) list.get(position);
            }
            if (dataBean == null) {
                return;
            }
            showDetail(videoViewHolder);
            // Only the signed row gets its player set up; every other row is switched to the idle
            // overlay, which also resets a recycled holder that was playing before.
            if (Signposition == SignIndex) {
                videoViewHolder.videoplayer.setDataBean(dataBean);
                // The preference holds "true" when sound is on, and empty is treated like "false";
                // any other value leaves the icon as it was.
                String cardViewIsPlayerVolume = SPUtil.getInstance(context).getString("CardViewIsPlayerVolume");
                if (cardViewIsPlayerVolume.equals("true")) {
                    videoViewHolder.volume.setBackground(context.getResources().getDrawable(R.mipmap.icon_mute));
                } else if (cardViewIsPlayerVolume.equals("false") || cardViewIsPlayerVolume.equals("")) {
                    videoViewHolder.volume.setBackground(context.getResources().getDrawable(R.mipmap.icon_nomute));
                }
                // Passes this holder so the delayed start can check that it still shows the signed
                // row.
                PrepareStartVideo(position, videoViewHolder);
            } else {
                videoViewHolder.StartPlay_rel.setVisibility(View.GONE);
                videoViewHolder.noStartPlay_rel.setVisibility(View.VISIBLE);
            }
            // From empty or "false" this turns sound on and stores "true"; from "true" it turns
            // sound off and stores "false". The preference is shared, so the choice carries over
            // to the next signed row.
            videoViewHolder.volume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SPUtil.getInstance(context).getString("CardViewIsPlayerVolume").equals("") ||
                            SPUtil.getInstance(context).getString("CardViewIsPlayerVolume").equals("false")) {
                        videoViewHolder.videoplayer.setVideoVolume(true);//开启
                        videoViewHolder.volume.setBackground(context.getResources().getDrawable(R.mipmap.icon_mute));
                        SPUtil.getInstance(context).addString("CardViewIsPlayerVolume", "true");
                    } else if (SPUtil.getInstance(context).getString("CardViewIsPlayerVolume").equals("true")) {
                        videoViewHolder.videoplayer.setVideoVolume(false);//关闭
                        videoViewHolder.volume.setBackground(context.getResources().getDrawable(R.mipmap.icon_nomute));
                        SPUtil.getInstance(context).addString("CardViewIsPlayerVolume", "false");

                    }

                }
            });
            videoViewHolder.poster_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("zzzzz", "poster_image: " + position);
                    // Reads the element again at the holder's current position, which follows
                    // items inserted before this row since it was bound.
                    HomePageBean.DataBean dataBean = (HomePageBean.DataBean) list.get(videoViewHolder.getAdapterPosition());
                    // Format 1 opens the portrait player; every other value opens the landscape
                    // one.
                    if (dataBean.getVideoformat() == 1) {
                        intent.setClass(context, EpisodePortraitVideoActivity.class);
                    } else {
                        intent.setClass(context, EpisodeLandscapeVideoActivity.class);
                    }
                    intent.putExtra("serialId", dataBean.getSerialId());
                    intent.putExtra("singleId", dataBean.getId());
                    context.startActivity(intent);
                }
            });

            // Both more buttons open the dialog for the row at SignIndex, not necessarily the row
            // that holds the button.
            videoViewHolder.more_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowPopwindow();
                }
            });
            videoViewHolder.video_more_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowPopwindow();
                }
            });
            // Final copy for the listener below; unlike the poster click, this keeps the bean from
            // bind time even if rows are inserted later.
            HomePageBean.DataBean finalDataBean = dataBean;
            videoViewHolder.reading_rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the book id is filled in before the bean is passed to the detail
                    // screen.
                    BookResultBean bookResultBean = new BookResultBean();
                    bookResultBean.setBookId(finalDataBean.getBookId());
                    intent.setClass(context, BookDetailActivity.class);
                    intent.putExtra("BookResult", bookResultBean);
                    context.startActivity(intent);
                }
            });
        } else if (viewHolder instanceof AdSlotViewHolder) {
            // Any failure here, such as a ClassCastException when the element is not an ad, is
            // logged and the slot stays as it was.
            try {
                AdSlotViewHolder adSlotViewHolder = (AdSlotViewHolder) viewHolder;
                TTNativeExpressAd ttNativeExpressAd = (TTNativeExpressAd) list.get(position);
                if (adSlotViewHolder.itemHomeFramelayout != null) {
                    View video = ttNativeExpressAd.getExpressAdView();
                    if (video != null) {
                        // A view can have only one parent, so the ad view is added only while it
                        // is free; removeAllViews first drops whatever this recycled slot showed
                        // before.
                        if (video.getParent() == null) {
                            adSlotViewHolder.itemHomeFramelayout.removeAllViews();
                            adSlotViewHolder.itemHomeFramelayout.addView(video);
                        }
                    }

                }
                // Setting a listener makes the layout clickable, so taps on it are consumed there
                // and do nothing.
                adSlotViewHolder.item_adsolt_linear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            } catch (Exception e) {
                Log.e(TAG, "onBindViewHolder: " + e.getMessage());
            }

        }
    }

    /**
     * Fills the poster, texts and tag chips of a video card from the bean at Signposition.
     */
    private void showDetail(VideoViewHolder videoViewHolder) {
        HomePageBean.DataBean dataBean = (HomePageBean.DataBean) list.get(Signposition);
        // The stored image path is relative and gets a fixed host prefix before loading.
        String imgUrl = "http://media.example/" + dataBean.getImgUrl();
        ImageLoaderUtil.getInstance().loadImage(context, imgUrl, videoViewHolder.poster_image);
        videoViewHolder.recommendReason_text.setText(dataBean.getRecommendReason() + "  ");
        if (TextUtils.isEmpty(dataBean.getIntroduction())) {
            videoViewHolder.title_comtent.setVisibility(View.GONE);
        } else {
            videoViewHolder.title_comtent.setVisibility(View.VISIBLE);
            videoViewHolder.title_comtent.setText(dataBean.getIntroduction());
        }
        int updateStatus = dataBean.getUpdateStatus();
        int episodeCount = dataBean.getEpisodeCount();
        // Statuses 0, 1 and 2 each pick their own label, and the last two insert the episode
        // count, so 12 episodes show as 12. Any other status leaves the text the recycled holder
        // had before.
        if (updateStatus == 0) {
            videoViewHolder.episode_text.setText(Html.fromHtml("即将上线"));
        } else if (updateStatus == 1) {
            videoViewHolder.episode_text.setText(Html.fromHtml("更新至" + episodeCount + "集"));
        } else if (updateStatus == 2) {
            videoViewHolder.episode_text.setText(Html.fromHtml("全" + episodeCount + "集"));
        }
        // A non-zero book id shows the reading button and hides the tags; id 0 does the reverse.
        videoViewHolder.reading_rb.setVisibility(dataBean.getBookId() == 0 ? View.GONE : View.VISIBLE);
        videoViewHolder.flowViewGroup.setVisibility(dataBean.getBookId() == 0 ? View.VISIBLE : View.GONE);
        if (dataBean.getBookId() == 0) {
            // Cleared first because recycled holders still carry chips from their previous row.
            videoViewHolder.flowViewGroup.removeAllViews();
            // Language, year and region each add one chip only when set, meaning a non-empty
            // string or a non-zero year, so a row ends with zero to three chips.
            if (!dataBean.getLanguage().equals("")) {
                TextView textView = (TextView) LayoutInflater.from(context)
                        .inflate(R.layout.home_flowgroup_tv_layout, videoViewHolder.flowViewGroup, false);
                textView.setText(dataBean.getLanguage());
                textView.setBackground(context.getResources().getDrawable(R.drawable.shape_fg_tv_80));
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setTextSize(11);
                videoViewHolder.flowViewGroup.addView(textView);
            }
            if (dataBean.getYear() != 0) {
                TextView textView = (TextView) LayoutInflater.from(context)
                        .inflate(R.layout.home_flowgroup_tv_layout, videoViewHolder.flowViewGroup, false);
                textView.setText(dataBean.getYear() + "");
                textView.setBackground(context.getResources().getDrawable(R.drawable.shape_fg_tv_80));
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setTextSize(11);
                videoViewHolder.flowViewGroup.addView(textView);
            }
            if (!dataBean.getRegion().equals("")) {
                TextView textView = (TextView) LayoutInflater.from(context)
                        .inflate(R.layout.home_flowgroup_tv_layout, videoViewHolder.flowViewGroup, false);
                textView.setText(dataBean.getRegion());
                textView.setBackground(context.getResources().getDrawable(R.drawable.shape_fg_tv_80));
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setTextSize(11);
                videoViewHolder.flowViewGroup.addView(textView);
            }
        }
    }

    /**
     * true pauses and false resumes the current player; if either call throws, all players are
     * released instead.
     */
    public void setVideoStatus(boolean pause) {
        try {
            if (pause) {
                JzvdStdTikTok.goOnPlayOnPause();
            } else {
                JzvdStdTikTok.goOnPlayOnResume();
            }
        } catch (Exception e) {
            JzvdStdTikTok.releaseAllVideos();
        }

    }

    /**
     * Reads the bean at SignIndex instead of position; onBindViewHolder only calls this when the
     * two are equal. The source loops, so the signed card replays until another row is signed.
     */
    private void PrepareStartVideo(int position, VideoViewHolder viewHolder) {
        HomePageBean.DataBean dataBean = (HomePageBean.DataBean) list.get(SignIndex);
        startVideoUrl = dataBean.getVideourl();
        JzvdStdTikTok.setVideoImageDisplayType(JzvdStdTikTok.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
        JZDataSource dataSource = new JZDataSource(dataBean.getVideourl(), "");
        dataSource.looping = true;
        viewHolder.videoplayer.setUp(dataSource, JzvdStdTikTok.SCREEN_NORMAL);
        // show the player and start playback after a short delay; a start still pending from an
        // earlier bind is dropped, and the holder must still show the signed row by then
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (viewHolder.getAdapterPosition() != SignIndex) {
                    return;
                }
                viewHolder.noStartPlay_rel.setVisibility(View.GONE);
                viewHolder.StartPlay_rel.setVisibility(View.VISIBLE);

                StartPlay(viewHolder.videoplayer, viewHolder);
            }
        }, 3000);

    }

    /**
     * If startVideo throws, the card falls back to the poster overlay instead of showing an empty
     * player.
     */
    public void StartPlay(JzvdStdTikTok videoPlayer, VideoViewHolder viewHolder) {
        try {
            videoPlayer.startVideo();
        } catch (Exception e) {
            viewHolder.noStartPlay_rel.setVisibility(View.VISIBLE);
            viewHolder.StartPlay_rel.setVisibility(View.GONE);
        }
    }

    /**
     * Rows at and after index move down by one, and only the insertion is announced.
     */
    public void addData(int index, Object item) {
        list.add(index, item);
        notifyItemInserted(index);
    }

    @Override
    public int getItemViewType(int position) {
        Object object = list.get(position);
        if (object instanceof HomePageBean.DataBean) {
            return 1;
        }

        if (object instanceof TTNativeExpressAd) {
            return 2;
        }

        // Any other element falls back to the default type, 0.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    public int getSignIndex() {
        return SignIndex;
    }

    /**
     * Signing the same row again clears startVideoUrl and rebinds only that row, which prepares
     * its player again. A new index rebinds every row, so the old row drops to its overlay and the
     * new one prepares.
     */
    public void setSignIndex(int SignIndex) {
        if (SignIndex == this.SignIndex) {
            this.SignIndex = SignIndex;
            startVideoUrl = "";
            notifyItemChanged(SignIndex);
        } else {
            this.SignIndex = SignIndex;
            notifyDataSetChanged();
        }
    }

    /**
     * Must be called only after ShowPopwindow has created the dialog; until then messageDialog
     * is null and this throws.
     */
    public void focusSerial(int signposition) {
        // Nothing is updated once the dialog is detached or its label view does not exist yet.
        if (messageDialog.isDetached()) {
            return;
        }
        TextView tv_dingyue = messageDialog.tvDingyue;
        if (tv_dingyue == null) {
            return;
        }
        HomePageBean.DataBean dataBean = (HomePageBean.DataBean) list.get(signposition);
        // Only displays the flag already stored in the bean and does not change it; each state
        // sets its own label and shows its own toast.
        boolean followSerial = dataBean.isFollowSerial();
        Log.e("TAG", "focusSerial: " + followSerial + "poition" + signposition);
        if (followSerial) {
            tv_dingyue.setText("已订阅本剧");
            ToastUtil.show("订阅成功啦",
                    Toast.LENGTH_SHORT);
        } else {
            tv_dingyue.setText("订阅本剧");
            ToastUtil.show("已取消订阅",
                    Toast.LENGTH_SHORT);
        }
    }

    /**
     * Works like focusSerial for the publisher follow flag and has the same need for a dialog
     * created by ShowPopwindow.
     */
    public void isFocusUser(int signposition) {
        if (messageDialog.isDetached()) {
            return;
        }
        HomePageBean.DataBean dataBean = (HomePageBean.DataBean) list.get(signposition);
        boolean followUser = dataBean.isFollowUser();
        TextView tv_follow = messageDialog.tvFollow;
        if (tv_follow == null) {
            return;
        }
        if (followUser) {
            tv_follow.setText("已关注发布者");
            ToastUtil.show("关注成功啦",
                    Toast.LENGTH_SHORT);
        } else {
            tv_follow.setText("关注发布者");
            ToastUtil.show("已取消关注",
                    Toast.LENGTH_SHORT);
        }
    }

    /**
     * Looks its views up by id once at creation, unlike the ad holder, which binds through
     * ButterKnife.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout StartPlay_rel, noStartPlay_rel;
        JzvdStdTikTok videoplayer;
        ImageView poster_image, dy_image, volume, more_image, video_more_image;
        TextView recommendReason_text, episode_text, title_comtent;
        RadioButton reading_rb;
        FlowViewGroup flowViewGroup;
        CardView cardView;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            StartPlay_rel = itemView.findViewById(R.id.start_play_rel);
            noStartPlay_rel = itemView.findViewById(R.id.nostart_play_rel);
            poster_image = itemView.findViewById(R.id.poster_image);
            dy_image = itemView.findViewById(R.id.poster_image);
            volume = itemView.findViewById(R.id.volume_rb);
            videoplayer = itemView.findViewById(R.id.videoplayer);
            more_image = itemView.findViewById(R.id.more_image);
            reading_rb = itemView.findViewById(R.id.reading_rb);
            flowViewGroup = itemView.findViewById(R.id.flowViewGroup);
            video_more_image = itemView.findViewById(R.id.video_more_image_Rel);
            recommendReason_text = itemView.findViewById(R.id.RecommendReason);
            episode_text = itemView.findViewById(R.id.episode_text);
            title_comtent = itemView.findViewById(R.id.title_comtent);
            cardView = itemView.findViewById(R.id.card_view);
        }
    }

    public class AdSlotViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_home_framelayout)
        FrameLayout itemHomeFramelayout;
        @BindView(R.id.item_adsolt_linear)
        LinearLayout item_adsolt_linear;
        @BindView(R.id.card_view)
        CardView cardView;

        public AdSlotViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the three annotated fields through the generated binding class; the returned
            // Unbinder is discarded.
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Drops any delayed start still queued by PrepareStartVideo.
     */
    public void removehandlerMessage() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Builds a new dialog for the bean at SignIndex on every call and replaces messageDialog,
     * which focusSerial and isFocusUser then update.
     */
    private void ShowPopwindow() {
        HomePageBean.DataBean dataBean = (HomePageBean.DataBean) list.get(SignIndex);
        Log.e(TAG, "ShowPopwindow: "+dataBean.toString() );
        messageDialog = new VideoMessageDialogFragment(dataBean);
        messageDialog.show(context.getSupportFragmentManager(), "bottomDialogFragment");
    }
}
