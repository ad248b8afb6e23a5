/*
 * Shows an author's videos from a search. Each cell is a rounded cover, a title made from the
 * series and episode names, a duration and a creation time. The cover height depends on whether
 * the item is a film or a series. Tapping the cover opens one of four video screens, chosen by the
 * film flag and the video format, and passes the episode and series ids.
 */
package com.lannevan.soft.lfd.adapter.user;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.video.EpisodeLandscapeVideoActivity;
import com.lannevan.soft.lfd.activity.video.EpisodePortraitVideoActivity;
import com.lannevan.soft.lfd.activity.video.SingleLandscapeVideoDetailActivity;
import com.lannevan.soft.lfd.activity.video.SinglePortraitVideoActivity;
import com.lannevan.soft.lfd.utils.CornerTransform;
import com.lannevan.soft.lfd.utils.ScreenUtils;
import com.lannevan.soft.lfd.utils.TimeUtils;
import com.ixlevan.utils.library.bean.AuthorSearchBean;

import java.util.List;

public class AuthorSearchAdapter extends RecyclerView.Adapter<AuthorSearchAdapter.ViewHolder> {
    private Context context;
    private List<AuthorSearchBean.DataBean> list;
    private final int itemWidth;
    private String timeFormatText;
    /**
     * new Handler() binds to the looper of the thread that builds the adapter. getHandler exposes
     * it to callers.
     */
    private Handler handler = new Handler();

    public AuthorSearchAdapter(Context context, List<AuthorSearchBean.DataBean> list) {
        this.context = context;
        this.list = list;
        // Each column width is half of (screen width − 30 px). With a 1080 px screen that is 525
        // px. itemWidth is not read; onBindViewHolder works out the same value again.
        itemWidth = (ScreenUtils.getWidth(context) - 30) / 2;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_playlet_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int position) {
        final AuthorSearchBean.DataBean dataBean = list.get(position);
        ViewGroup.LayoutParams layoutParams = viewHolder.immorttalImage.getLayoutParams();
        // Integer division runs before the double multiply. On a 1080 px screen the column is 525,
        // so a film gets 262 (525*0.5=262.5) and a series gets 682 (525*1.3=682.5).
        if (dataBean.getIsFilm() == 1) {
            layoutParams.height = (int) ((ScreenUtils.getWidth(context) - 30) / 2 *  0.5);
        } else {
            layoutParams.height = (int) ((ScreenUtils.getWidth(context) - 30) / 2 * 1.3);
        }
        viewHolder.immorttalImage.setLayoutParams(layoutParams);
        // The image path from the bean is joined to a fixed base URL.
        String url = "http://media.example/" + dataBean.getEpImgUrl();

        //Glide加载图片圆角
        CornerTransform transformation = new CornerTransform(context,15);
        transformation.setExceptCorner(false, false, true, true);
        // skipMemoryCache(true) makes Glide load the bitmap again instead of reusing its in-memory
        // copy. The corner transform rounds the image with a radius of 15.
        Glide.with(context).asBitmap().load(url).skipMemoryCache(true).transform(transformation).into(viewHolder.immorttalImage);
        viewHolder.videoTitle.setText(dataBean.getSName() + " " + dataBean.getEpName());
        // A duration of zero or less shows empty text, not a formatted time.
        viewHolder.tvEpisode.setText(dataBean.getSeconds() > 0 ? TimeUtils.formats(dataBean.getSeconds()) : "");
        // The view-count icon and its number are hidden in this list.
        viewHolder.Number_image.setVisibility(View.GONE);
        viewHolder.tvViewsNumber.setVisibility(View.GONE);
        viewHolder.time.setText(dataBean.getCreateTime());
        viewHolder.immorttalImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Format 0 picks a landscape screen and format 1 a portrait one. A film passes
                // only singleId, while a series also passes serialId.
                if (dataBean.getIsFilm() == 1) {
                    if (dataBean.getVideoformat() == 0) {
                        intent.setClass(context, SingleLandscapeVideoDetailActivity.class);
                    } else if (dataBean.getVideoformat() == 1) {
                        intent.setClass(context, SinglePortraitVideoActivity.class);
                    }
                    intent.putExtra("singleId", dataBean.getEpId());
                    context.startActivity(intent);
                } else {
                    if (dataBean.getVideoformat() == 0) {
                        intent.setClass(context, EpisodeLandscapeVideoActivity.class);
                    } else if (dataBean.getVideoformat() == 1) {
                        intent.setClass(context, EpisodePortraitVideoActivity.class);
                    }
                    intent.putExtra("serialId", dataBean.getSerialId());
                    intent.putExtra("singleId", dataBean.getEpId());
                    context.startActivity(intent);
                }
            }
        });
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // The position is returned as the id, so ids follow the slot rather than the item in it.
        return position;
    }

    /**
     * The views are looked up once per holder and reused on each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView immorttalImage;
        ImageView Number_image;
        TextView tvViewsNumber;
        TextView tvEpisode;
        TextView videoTitle, time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            immorttalImage = itemView.findViewById(R.id.immorttal_image);
            Number_image = itemView.findViewById(R.id.videonum_img);
            tvViewsNumber = itemView.findViewById(R.id.tv_ViewsNumber);
            tvEpisode = itemView.findViewById(R.id.tv_episode);
            videoTitle = itemView.findViewById(R.id.video_title);
            time = itemView.findViewById(R.id.time);
        }
    }
}
