/*
 * Shows a list of serial video beans as cards, each with a cover image, a title, a view count, a
 * creation time and an episode status. onBindViewHolder fills a holder from the bean at its
 * position and sizes the cover from the screen width. A click on the cover opens a landscape or
 * portrait episode player depending on the bean's video format, passing the bean id as "serialId".
 * The caller owns the list and passes it to the constructor.
 */
package com.lannevan.soft.lfd.adapter.main;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.video.EpisodeLandscapeVideoActivity;
import com.lannevan.soft.lfd.activity.video.EpisodePortraitVideoActivity;
import com.lannevan.soft.lfd.utils.CornerTransform;
import com.lannevan.soft.lfd.utils.ScreenUtils;
import com.ixlevan.utils.library.bean.ShortViedeoBean;

import java.util.List;

public class AuthorDetailsAdapter extends RecyclerView.Adapter<AuthorDetailsAdapter.MyHolder> {

    private Activity activity;
    /**
     * The caller owns this list; a null list is shown as empty by getItemCount.
     */
    private List<ShortViedeoBean.DataBean> list;

    public AuthorDetailsAdapter(Activity activity, List<ShortViedeoBean.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching keeps the layout's own layout params for
        // the RecyclerView.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.recommend_immorttal_layout,parent,false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {
        final ShortViedeoBean.DataBean  dataBean= list.get(position);
        // The cover height is 1.3 times half of the screen width minus 30; with a width of 1080
        // that gives (1050 / 2) * 1.3 = 682 after the int cast.
        ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
        layoutParams.height = (int) ((ScreenUtils.getWidth(activity)-30) /2*1.3);
        holder.imageView.setLayoutParams(layoutParams);
        // The bean holds only a relative image path, which is appended to the media host prefix.
        String imgUrl = "http://media.example/" + dataBean.getSerialImgUrl();
        CornerTransform transformation = new CornerTransform(activity, 15);
        transformation.setExceptCorner(false, false, true, true);
        // skipMemoryCache(true) makes Glide bypass its memory cache for this image, so each bind
        // loads it again through the transform.
        Glide.with(activity).asBitmap().load(imgUrl).
                skipMemoryCache(true).transform(transformation).into(holder.imageView);
        holder.title.setText(dataBean.getSerialName());
        holder.content.setText(dataBean.getSerialIntroduction());
        // The introduction text is set but hidden with GONE, so it takes no space in the card.
        holder.content.setVisibility(View.GONE);
        holder.tv_ViewsNumber.setText(dataBean.getPlayCountDesc() + "");
        holder.tv_createTime.setText(dataBean.getCreatetimestr());
        // Status values other than 0, 1 and 2 leave tv_episode unchanged, so a recycled holder
        // keeps the text from its previous row.
        switch (dataBean.getUpdateStatus()) {
            //更新状态：0=还没更新，1=更新中, 2=完结
            case 0:
                holder.tv_episode.setText("即将开播");
                break;
            case 1:
                // For example, an episode count of 12 renders as "更新至 第12集", with the episode part
                // drawn in white.
                holder.tv_episode.setText(Html.fromHtml("更新至 <font color=\"#ffffff\">第" + dataBean.getEpisodeCount() + "集</font>"));

                break;
            case 2:
                holder.tv_episode.setText(Html.fromHtml("<font color=\"#ffffff\">全" + dataBean.getEpisodeCount() + "集</font>"));

                break;
        }


        holder.imageView.setTag(R.id.tag1,dataBean);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is read again by the captured position when the click happens, not when
                // the row was bound.
                ShortViedeoBean.DataBean  dataBean1 = list.get(position);
                Intent intent = new Intent();
                // Only formats 0 and 1 set a target class; for any other value the intent is
                // started with no class.
                if (dataBean1.getVideoformat() == 0) {
                    intent.setClass(activity, EpisodeLandscapeVideoActivity.class);
                    intent.putExtra("serialId", dataBean1.getId());

                }
                else if (dataBean1.getVideoformat() == 1) {
                    intent.setClass(activity, EpisodePortraitVideoActivity.class);
                    intent.putExtra("serialId", dataBean1.getId());
                }
                activity.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so no bind runs.
        return list == null ? 0 : list.size();
    }

    @Override
    public long getItemId(int position) {
        // The bean id is used as the item id, which RecyclerView consults only when stable ids are
        // enabled.
        return list.get(position).getId();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        RelativeLayout immorttal_image_rel;
        ImageView videonum_img, imageView;
        TextView tv_ViewsNumber, tv_episode, title, content, tv_createTime;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            // The holder hides flowViewGroup and shows the create-time view once, so binds never
            // need to toggle them.
            itemView.findViewById(R.id.flowViewGroup).setVisibility(View.GONE);
            itemView.findViewById(R.id.tv_create_time).setVisibility(View.VISIBLE);
            imageView = (ImageView) itemView.findViewById(R.id.immorttal_image);
            tv_ViewsNumber = (TextView) itemView.findViewById(R.id.tv_ViewsNumber);
            tv_episode = (TextView) itemView.findViewById(R.id.tv_episode);
            title = (TextView) itemView.findViewById(R.id.video_title);
            content = (TextView) itemView.findViewById(R.id.video_content);
            tv_createTime = (TextView) itemView.findViewById(R.id.tv_create_time);
            videonum_img = (ImageView) itemView.findViewById(R.id.videonum_img);
            immorttal_image_rel = (RelativeLayout) itemView.findViewById(R.id.immorttal_image_rel);

        }
    }
}
