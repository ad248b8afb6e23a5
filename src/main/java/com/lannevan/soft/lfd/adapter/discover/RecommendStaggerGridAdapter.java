/*
 * Fills a RecyclerView with one of two kinds of feed, chosen by an int type: series cards (type 0)
 * or short-video cards (type 1), either of which can carry interleaved ads. The constructor used
 * decides which list holds the rows, and getItemCount and getItemViewType read the list that type
 * selects, so the two must agree. getItemViewType maps each object to a holder kind,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it and wires clicks
 * that open player or author screens. Likes go out through the listener interface, and a payload
 * bind redraws only the like state.
 */
package com.lannevan.soft.lfd.adapter.discover;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.user.AuthorDetailsActivity;
import com.lannevan.soft.lfd.activity.video.EpisodeLandscapeVideoActivity;
import com.lannevan.soft.lfd.activity.video.EpisodePortraitVideoActivity;
import com.lannevan.soft.lfd.activity.video.SingleLandscapeVideoDetailActivity;
import com.lannevan.soft.lfd.activity.video.SinglePortraitVideoActivity;
import com.lannevan.soft.lfd.utils.CornerTransform;
import com.lannevan.soft.lfd.utils.ImageLoaderUtil;
import com.lannevan.soft.lfd.utils.ScreenUtils;
import com.lannevan.soft.lfd.utils.TimeUtils;
import com.lannevan.soft.lfd.view.FlowViewGroup;
import com.ixlevan.utils.library.bean.HotTop;
import com.ixlevan.utils.library.bean.RecommendVideoListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are plain Objects whose class, checked with instanceof, picks the view type: 0 for a series
 * card, 1 for a short video, 2 for an ad.
 */
public class RecommendStaggerGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Series rows plus ads; read only when type is 0. The first constructor stores the caller's
     * list reference, so later edits by the caller must be followed by a notify call.
     */
    private List<Object> immorttalList = new ArrayList<>();
    /**
     * Short-video rows plus ads; read only when type is 1. The second constructor stores the
     * caller's list reference.
     */
    private List<Object> filmInterPretationList = new ArrayList<>();
    private Activity activity;
    /**
     * Replaced by the holder being bound on every full bind of a short-video row, so it refers to
     * the most recently bound one.
     */
    private FilmInterPretationViewHolder filmInterPretationViewHolder;
    /**
     * Written with the adapter position of the last tapped like button.
     */
    private int selectPosition;
    /**
     * Feed kind: 0 selects immorttalList and 1 selects filmInterPretationList; any other value
     * gives a count of 0.
     */
    private int type;

    /**
     * Argument order (int before List) puts the rows in immorttalList; pair it with type 0, or
     * getItemCount reads the empty other list and returns 0.
     */
    public RecommendStaggerGridAdapter(Activity activity, int type, List<Object> list) {
        this.activity = activity;
        this.type = type;
        immorttalList = list;
    }

    /**
     * Argument order (List before int) puts the rows in filmInterPretationList; pair it with type
     * 1.
     */
    public RecommendStaggerGridAdapter(Activity activity, List<Object> list, int type) {
        this.activity = activity;
        this.type = type;
        filmInterPretationList = list;
    }

    /**
     * Inflates with a null parent, so each row layout gets no parent-based layout params at
     * inflation.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // View types 0, 1 and 2 come from getItemViewType; each maps to its own layout and holder
        // class.
        if (viewType == 0) {
            View immorttal = LayoutInflater.from(activity).inflate(R.layout.recommend_immorttal_layout, null, true);
            return new ImmorttalViewHolder(immorttal);
        } else if (viewType == 1) {
            View interPretation = LayoutInflater.from(activity).inflate(R.layout.recommend_filminter_pretation_layout, null, true);
            return new FilmInterPretationViewHolder(interPretation);
        } else if (viewType == 2) {
            View adsoltview = LayoutInflater.from(activity).inflate(R.layout.item_bookdiscover_adslot, null, true);
            return new AdsoltViewHolder(adsoltview);
        }


        return null;
    }

    /**
     * A bind with payloads is a partial refresh: it skips image loading and redraws only the like
     * count, the like icon and a scale animation.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind, so it falls through to the two-argument
        // method.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }else{
            // Only short-video rows react to payloads; payloads for series or ad rows change
            // nothing.
            if (holder instanceof FilmInterPretationViewHolder) {
                FilmInterPretationViewHolder filmInterPretationViewHolder = ((FilmInterPretationViewHolder) holder);
                RecommendVideoListBean.DataBean dataBean = (RecommendVideoListBean.DataBean) filmInterPretationList.get(position);
                // A count of 0 or less shows an empty label rather than "0".
                if (dataBean.getThumbCount()>0){
                    filmInterPretationViewHolder.attention_num.setText(""+dataBean.getThumbCount());
                }else{
                    filmInterPretationViewHolder.attention_num.setText("");
                }
                filmInterPretationViewHolder.attention_image.setBackground(dataBean.isThumbEpisode()? activity.getResources().getDrawable(R.mipmap.icon_like_checked) : activity.getResources().getDrawable(R.mipmap.icon_like_unchecked));

                // The animation runs on each payload bind, so each notify with a payload replays
                // it once.
                filmInterPretationViewHolder.attention_image.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.imageview_scale));
            }
        }
    }

    /**
     * Each branch casts the row at position to the bean its holder expects; getItemViewType chose
     * the holder from that same object, so the cast matches while the list is unchanged between
     * the two calls.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        // Series card: poster, title, views, HTML intro, episode status, tag chips and a tap that
        // opens the episode player.
        if (viewHolder instanceof ImmorttalViewHolder) {
            ImmorttalViewHolder immorttalViewHolder = ((ImmorttalViewHolder) viewHolder);
            HotTop.DataBean dataBean = (HotTop.DataBean) immorttalList.get(position);
            ViewGroup.LayoutParams layoutParams = immorttalViewHolder.imageView.getLayoutParams();
            // Poster height is half the screen width less 30, times 1.3; for a 1080 width that is
            // (1080 - 30) / 2 = 525, and 525 * 1.3 = 682.5, stored as 682.
            layoutParams.height = (int) ((ScreenUtils.getWidth(activity) - 30) / 2 * (1.3));
            immorttalViewHolder.imageView.setLayoutParams(layoutParams);
            // The stored image path is relative and gets a fixed media host prepended.
            String image = "http://media.example/" + dataBean.getImgurl();
            immorttalViewHolder.content.setText(dataBean.getIntroduction());
            // Corner radius 15, with the last two corner flags set so those corners are treated
            // differently from the first two.
            CornerTransform transformation = new CornerTransform(activity, 15);
            transformation.setExceptCorner(false, false, true, true);
            Glide.with(activity)
                    .asBitmap().load(image).skipMemoryCache(true).transform(transformation).into(immorttalViewHolder.imageView);

            immorttalViewHolder.title.setText(dataBean.getName());
            immorttalViewHolder.tv_ViewsNumber.setText(dataBean.getPlayCountDesc() + "");
            // An empty intro hides the text view; otherwise the intro is parsed as HTML, replacing
            // the plain text set above.
            if (dataBean.getIntroduction().equals("")) {
                immorttalViewHolder.content.setVisibility(View.GONE);
            } else {
                immorttalViewHolder.content.setVisibility(View.VISIBLE);
                immorttalViewHolder.content.setText(Html.fromHtml(dataBean.getIntroduction()));
            }

            // Status 0 shows "coming soon", 1 shows "updated to episode N" and 2 shows "all N
            // episodes", where N is the episode count.
            if (dataBean.getUpdateStatus() == 0) {
                immorttalViewHolder.tv_episode.setText(Html.fromHtml("即将上线"));
            } else if (dataBean.getUpdateStatus() == 1) {
                immorttalViewHolder.tv_episode.setText(Html.fromHtml("更新至" + dataBean.getEpisodeCount() + "集"));
            } else if (dataBean.getUpdateStatus() == 2) {
                immorttalViewHolder.tv_episode.setText(Html.fromHtml("全" + dataBean.getEpisodeCount() + "集"));
            }

            // Holders are recycled, so the old chips are cleared before the new ones are added;
            // without this, tags from earlier rows would pile up.
            immorttalViewHolder.flowLayout.removeAllViews();
            if (!dataBean.getLanguage().equals("")) {
                TextView textView = (TextView) LayoutInflater.from(activity).inflate(R.layout.home_flowgroup_tv_layout, immorttalViewHolder.flowLayout, false);
                textView.setText(dataBean.getLanguage());
                immorttalViewHolder.flowLayout.addView(textView);
            }

            // Each tag is added only when it is set, so year 0 adds no chip; for language "x",
            // year 0 and region "y", the row shows two chips.
            if (dataBean.getYear() != 0) {
                TextView textView = (TextView) LayoutInflater.from(activity).inflate(R.layout.home_flowgroup_tv_layout, immorttalViewHolder.flowLayout, false);
                textView.setText(dataBean.getYear() + "");
                immorttalViewHolder.flowLayout.addView(textView);
            }
            if (!dataBean.getRegion().equals("")) {
                TextView textView = (TextView) LayoutInflater.from(activity).inflate(R.layout.home_flowgroup_tv_layout, immorttalViewHolder.flowLayout, false);
                textView.setText(dataBean.getRegion());
                immorttalViewHolder.flowLayout.addView(textView);
            }
            // The listener reads the bean captured at bind time; format 0 opens the landscape
            // episode screen and 1 the portrait one, each passing the series id as serialId.
            immorttalViewHolder.immorttal_image_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    if (dataBean.getVideoformat() == 0) {
                        intent.setClass(activity, EpisodeLandscapeVideoActivity.class);//横屏电影
                        intent.putExtra("serialId", dataBean.getId());
                    } else if (dataBean.getVideoformat() == 1) {//竖屏电影
                        intent.setClass(activity, EpisodePortraitVideoActivity.class);
                        intent.putExtra("serialId", dataBean.getId());
                    }
                    activity.startActivity(intent);
                }
            });
        } else if (viewHolder instanceof FilmInterPretationViewHolder) {
            // Short-video card: cover, title, views, author avatar and name, duration, like state,
            // plus four click targets.
            filmInterPretationViewHolder = ((FilmInterPretationViewHolder) viewHolder);
            RecommendVideoListBean.DataBean dataBean = (RecommendVideoListBean.DataBean) filmInterPretationList.get(position);
            ViewGroup.LayoutParams layoutParams = filmInterPretationViewHolder.imageView.getLayoutParams();
            // Cover height uses a factor of 0.5 instead of 1.3; for a 1080 width that is 525 * 0.5
            // = 262.5, stored as 262.
            layoutParams.height = (int) ((ScreenUtils.getWidth(activity) - 30) / 2 * (0.5));
            filmInterPretationViewHolder.imageView.setLayoutParams(layoutParams);
            String image = "http://media.example/" + dataBean.getImgurl();
            CornerTransform transformation = new CornerTransform(activity, 15);
            transformation.setExceptCorner(false, false, true, true);

            Glide.with(activity).asBitmap().load(image).skipMemoryCache(true).transform(transformation).into(filmInterPretationViewHolder.imageView);
            filmInterPretationViewHolder.title.setText(dataBean.getName());
            filmInterPretationViewHolder.tv_ViewsNumber.setText(dataBean.getPlayCountDesc() + "");

            // The avatar goes through ImageLoaderUtil's circle loader, not the rounded-corner
            // Glide chain used for the cover.
            ImageLoaderUtil.getInstance().loadCircleImage(activity, "http://media.example/" + dataBean.getUserImg(), filmInterPretationViewHolder.user_image);
            filmInterPretationViewHolder.user_name.setText(dataBean.getNickName());
            // TimeUtils.formats renders the duration from seconds; zero or less leaves the label
            // empty so a recycled row does not show an old duration.
            if (dataBean.getSeconds() > 0) {
                filmInterPretationViewHolder.tv_episode.setText(TimeUtils.formats(dataBean.getSeconds()));
            } else {
                filmInterPretationViewHolder.tv_episode.setText("");
            }

            // Same like rendering as the payload path, so a full bind and a partial bind show the
            // same state.
            if (dataBean.getThumbCount()>0){
                filmInterPretationViewHolder.attention_num.setText(""+dataBean.getThumbCount());
            }else{
                filmInterPretationViewHolder.attention_num.setText("");
            }
            filmInterPretationViewHolder.attention_image.setBackground(dataBean.isThumbEpisode()? activity.getResources().getDrawable(R.mipmap.icon_like_checked) : activity.getResources().getDrawable(R.mipmap.icon_like_unchecked));
            // recommendStaggerListnear must be set before a like is tapped, because the click
            // calls it without a null check. It gets the item id and the row's position at the
            // tap.
            filmInterPretationViewHolder.attention_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recommendStaggerListnear.thump(dataBean.getId(), viewHolder.getAdapterPosition());
                    // The position is recorded after the listener call.
                    selectPosition = viewHolder.getAdapterPosition();
                }
            });

            // The format comes from the current row, but serialId and singleId come from the bean
            // captured when the row was bound.
            filmInterPretationViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The player screen is picked from the item at the row's position at the
                    // tap: format 0 is landscape and anything else is portrait.
                    RecommendVideoListBean.DataBean thisbean = (RecommendVideoListBean.DataBean) filmInterPretationList.get(viewHolder.getAdapterPosition());
                    if (thisbean.getVideoformat() == 0) {
                        //横屏短视频
                        intent.setClass(activity, SingleLandscapeVideoDetailActivity.class);
                    } else {
                        //竖屏短视频
                        intent.setClass(activity, SinglePortraitVideoActivity.class);
                    }
                    // The player gets both the series id and the single video id.
                    intent.putExtra("serialId", dataBean.getSerialId());
                    intent.putExtra("singleId", dataBean.getId());
                    activity.startActivity(intent);
                }
            });

            // The avatar and the name open the same author screen, each reading the user id from
            // the row at the tap-time position.
            filmInterPretationViewHolder.user_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RecommendVideoListBean.DataBean thisbean = (RecommendVideoListBean.DataBean) filmInterPretationList.get(viewHolder.getAdapterPosition());
                    Intent intent = new Intent(activity, AuthorDetailsActivity.class);
                    intent.putExtra("id", thisbean.getUserId());
                    activity.startActivity(intent);
                }
            });
            filmInterPretationViewHolder.user_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RecommendVideoListBean.DataBean thisbean = (RecommendVideoListBean.DataBean) filmInterPretationList.get(viewHolder.getAdapterPosition());
                    Intent intent = new Intent(activity, AuthorDetailsActivity.class);
                    intent.putExtra("id", thisbean.getUserId());
                    activity.startActivity(intent);
                }
            });

        } else if (viewHolder instanceof AdsoltViewHolder) {
            // Ad row: the express ad's own view is put into the holder's frame, and its callbacks
            // are set.
            AdsoltViewHolder adsoltViewHolder = ((AdsoltViewHolder) viewHolder);
            // The ad object sits in whichever list type selects, at the same position as its row.
            TTNativeExpressAd ad = (TTNativeExpressAd) (type==0?immorttalList:filmInterPretationList).get(position);
            // The frame is looked up by id in the ad layout; if it is missing, or the ad returns
            // no view, the row stays empty.
            if (adsoltViewHolder.item_adsolt_frame != null) {
                View adView = ad.getExpressAdView();//调用getExpressAdView获取View
                if (adView != null) {
                    // A recycled ad holder may still hold an earlier ad view, so the frame is
                    // cleared before the new view is added.
                    adsoltViewHolder.item_adsolt_frame.removeAllViews();
                    adsoltViewHolder.item_adsolt_frame.addView(adView);
                    setAdsoltListener(ad, position);
                }
            }
        }
    }

    /**
     * Sets the ad's interaction and dislike callbacks on every bind, and a download listener only
     * for download ads; the interaction and download callbacks are empty, so only dislike changes
     * the list.
     */
    private void setAdsoltListener(TTNativeExpressAd ad, int position) {
        //设置广告的交互监听类
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {

            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {


            }

        });

        //dislike设置
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int index, String value) {

                // Dislike removes the row from the list that type selects, at the ad's position
                // in that list now.
                int adIndex = (type == 0 ? immorttalList : filmInterPretationList).indexOf(ad);
                if (type == 0) {
                    immorttalList.remove(adIndex);
                } else {
                    filmInterPretationList.remove(adIndex);
                }
                notifyItemRemoved(adIndex);


            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onRefuse() {

            }
        });

        // Ads whose interaction type is anything but download stop here, without a download
        // listener.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }
        });
    }

    /**
     * Within the list that type selects, a bean of the expected class returns type (0 or 1), an
     * express ad returns 2, and any other object, or a type other than 0 or 1, returns type.
     */
    @Override
    public int getItemViewType(int position) {
        if (type == 0) {
            Object object = immorttalList.get(position);
            if (object instanceof HotTop.DataBean) {
                return type;
            } else if (object instanceof TTNativeExpressAd) {
                return 2;
            }
        } else if (type == 1) {
            Object object = filmInterPretationList.get(position);
            if (object instanceof RecommendVideoListBean.DataBean) {
                return type;
            } else if (object instanceof TTNativeExpressAd) {
                return 2;
            }
        }

        return type;
    }

    /**
     * The count comes from the one list that type selects, so rows in the other list are never
     * shown.
     */
    @Override
    public int getItemCount() {

        int count = 0;
        if (type == 0) {
            count = immorttalList.size();
        } else if (type == 1) {
            count = filmInterPretationList.size();
        }
        return count;
    }

    /**
     * The id is the row's position, so it changes whenever rows shift, for example after a
     * disliked ad is removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Holds the series card views, found by id once so that binds skip repeated lookups.
     */
    public class ImmorttalViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView, videonum_img;
        TextView title, tv_episode, tv_ViewsNumber;
        FlowViewGroup flowLayout;
        TextView content;
        RelativeLayout immorttal_image_rel;

        public ImmorttalViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.immorttal_image);
            videonum_img = itemView.findViewById(R.id.videonum_img);
            tv_ViewsNumber = itemView.findViewById(R.id.tv_ViewsNumber);
            tv_episode = itemView.findViewById(R.id.tv_episode);
            title = itemView.findViewById(R.id.video_title);
            content = itemView.findViewById(R.id.video_content);
            flowLayout = itemView.findViewById(R.id.flowViewGroup);
            immorttal_image_rel = itemView.findViewById(R.id.immorttal_image_rel);
        }
    }

    /**
     * Looks up the image, title, view count and episode text by the same ids as the series holder,
     * so both layouts must define them.
     */
    public class FilmInterPretationViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView, attention_image, user_image;
        TextView title, attention_num, tv_episode, tv_ViewsNumber, user_name;
        RelativeLayout filminter_image_rel;

        public FilmInterPretationViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.immorttal_image);
            title = itemView.findViewById(R.id.video_title);
            tv_ViewsNumber = itemView.findViewById(R.id.tv_ViewsNumber);
            tv_episode = itemView.findViewById(R.id.tv_episode);
            user_image = itemView.findViewById(R.id.UserHead_img);
            user_name = itemView.findViewById(R.id.UserName);
            attention_image = itemView.findViewById(R.id.attention_image);
            attention_num = itemView.findViewById(R.id.tv_attention);
            filminter_image_rel = itemView.findViewById(R.id.filminter_image_rel);
        }
    }

    /**
     * The ad layout's only lookup is the frame that receives the ad's view.
     */
    public class AdsoltViewHolder extends RecyclerView.ViewHolder {
        FrameLayout item_adsolt_frame;

        public AdsoltViewHolder(@NonNull View itemView) {
            super(itemView);
            item_adsolt_frame = itemView.findViewById(R.id.adsolt_frameLayout);
        }
    }

    /***
     * 接口回调
     * **/
    public RecommendStaggerListnear recommendStaggerListnear;

    /**
     * Must be called before any like button is tapped.
     */
    public void setRecommendStaggerListnear(RecommendStaggerListnear recommendStaggerListnear) {
        this.recommendStaggerListnear = recommendStaggerListnear;
    }

    /**
     * thump receives the item id and the tapped row's adapter position; to get the light redraw,
     * the caller should notify that position with a non-empty payload, which goes to the
     * three-argument onBindViewHolder.
     */
    public interface RecommendStaggerListnear {
        void thump(int episodeId, int position);
    }

}
