/*
 * Fills cards for recommended series, one card per bean, from a list it keeps as the same object
 * instead of copying it. Each bind does several things: it sizes the cover from the screen width
 * and the bean's video format, and loads the cover with Glide. It fills the title, play count,
 * optional HTML introduction and episode status, and rebuilds the language, year and region chips.
 * It also sets a click that opens a portrait or landscape episode screen with the series id. Every
 * position reports the constructor's view type, and item ids come from the bean ids so stable ids
 * can be used.
 */
package com.lannevan.soft.lfd.adapter.focus;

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
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.video.EpisodeLandscapeVideoActivity;
import com.lannevan.soft.lfd.activity.video.EpisodePortraitVideoActivity;
import com.lannevan.soft.lfd.utils.CornerTransform;
import com.lannevan.soft.lfd.utils.ScreenUtils;
import com.lannevan.soft.lfd.view.FlowViewGroup;
import com.ixlevan.utils.library.bean.FocusRecommendBean;

import java.util.ArrayList;
import java.util.List;

public class FocusRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced by the constructor's list, which is kept as the same object. Later additions by the
     * caller show up after a notify, and a null list makes getItemCount throw.
     */
    private List<FocusRecommendBean.DataBean> data = new ArrayList<>();
    private int selectPosition;
    private Activity activity;
    private List<String> list = new ArrayList<>();
    //这个type就是你的title的类型，和你的recyclerView的类型有关
    private int type;

    public FocusRecommendAdapter(Activity activity, int type, List<FocusRecommendBean.DataBean> resultsBeans) {
        this.activity = activity;
        this.type = type;
        data = resultsBeans;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so onCreateViewHolder needs no branch;
        // StickyExampleAdapter passes 0.
        return this.type;
    }

    @Override
    public long getItemId(int position) {

        // With setHasStableIds(true), RecyclerView matches items across notifyDataSetChanged by
        // this id, so ids should be unique within the list.
        return data.get(position).getId();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // With a null root, the layout's own root layout_ attributes are not applied and the
        // attachToRoot flag has no effect; RecyclerView supplies default layout params.
        View view = LayoutInflater.from(activity).inflate(R.layout.recommend_immorttal_layout, null, true);
        return new ImmorttalViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof ImmorttalViewHolder) {
            final ImmorttalViewHolder immorttalViewHolder=(ImmorttalViewHolder)viewHolder;
            final FocusRecommendBean.DataBean dataBean = data.get(i);
            ViewGroup.LayoutParams layoutParams = immorttalViewHolder.imageView.getLayoutParams();
            // Format 0 gets a short cover and any other value a tall one. For example, a 1080-wide
            // screen gives (1080 - 30) / 2 = 525, so 525 * 0.5 = 262 after the cast, or 525 * 1.3
            // = 682.
            if (dataBean.getVideoformat()==0){
                layoutParams.height = (int) (((ScreenUtils.getWidth(activity) - 30) / 2) * 0.5);
            }else {
                layoutParams.height = (int) (((ScreenUtils.getWidth(activity) - 30) / 2) * 1.3);

            }
            // Height is set on every bind because holders are reused across items of both formats.
            immorttalViewHolder.imageView.setLayoutParams(layoutParams);
            String url = "http://media.example/" + dataBean.getSerialImgUrl();
            CornerTransform transformation = new CornerTransform(activity, 15.0F);
            transformation.setExceptCorner(false, false, true, true);
            // skipMemoryCache(true) keeps these bitmaps out of Glide's memory cache, so a rebind
            // reloads from the disk cache or the network.
            Glide.with(activity).asBitmap().load(url).skipMemoryCache(true).transform(transformation).into(immorttalViewHolder.imageView);
            immorttalViewHolder.title.setText(dataBean.getSerialName());
            // Concatenation passes text, since TextView.setText(int) would treat a number as a
            // string resource id.
            immorttalViewHolder.tv_ViewsNumber.setText(dataBean.getSerialPlayCount()+"");
            // A null introduction throws here. Visibility is set in both branches because the view
            // may be reused from a card that hid it.
            if (dataBean.getSerialIntroduction().equals("")){
                immorttalViewHolder.content.setVisibility(View.GONE);
            }else {
                immorttalViewHolder.content.setVisibility(View.VISIBLE);
                immorttalViewHolder.content.setText(Html.fromHtml(dataBean.getSerialIntroduction()));
            }
            // Status 0, 1 and 2 map to coming soon, updated to N episodes and N episodes in all;
            // for example, status 1 with 12 episodes gives 更新至12集. Other values leave the text
            // from the previous binding.
            if (dataBean.getUpdateStatus()==0){
                immorttalViewHolder.tv_episode.setText(Html.fromHtml("即将上线"));
            }else  if (dataBean.getUpdateStatus()==1){
                immorttalViewHolder.tv_episode.setText(Html.fromHtml("更新至"+dataBean.getEpisodeCount()+"集"));
            }else  if (dataBean.getUpdateStatus()==2){
                immorttalViewHolder.tv_episode.setText(Html.fromHtml("全"+dataBean.getEpisodeCount()+"集"));
            }

            //设置TextView的数据和样式
            immorttalViewHolder.flowLayout.removeAllViews();
            // Chips from the previous item were removed just above. Each chip is added only when
            // its field is set, and a null language or region throws.
            if (!dataBean.getLanguage().equals("")){
                TextView languagetextview = (TextView) LayoutInflater.from(activity).inflate(R.layout.home_flowgroup_tv_layout, immorttalViewHolder.flowLayout, false);
                languagetextview.setText(dataBean.getLanguage());
                immorttalViewHolder.flowLayout.addView(languagetextview);
            }
            // A year of 0 adds no chip.
            if (dataBean.getYear()!=0){
                TextView yeartextview = (TextView) LayoutInflater.from(activity).inflate(R.layout.home_flowgroup_tv_layout, immorttalViewHolder.flowLayout, false);
                yeartextview.setText(""+dataBean.getYear());
                immorttalViewHolder.flowLayout.addView(yeartextview);
            }
            if (!dataBean.getRegion().equals("")){
                TextView regiontextview = (TextView) LayoutInflater.from(activity).inflate(R.layout.home_flowgroup_tv_layout, immorttalViewHolder.flowLayout, false);
                regiontextview.setText(dataBean.getRegion());
                immorttalViewHolder.flowLayout.addView(regiontextview);
            }
            // The listener is replaced on each bind and captures the final dataBean, so a click
            // opens the series currently shown.
            immorttalViewHolder.immorttal_image_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Only format 1 opens the portrait screen; 0 and any other value open the
                    // landscape one, both given the series id under serialId.
                    if (dataBean.getVideoformat()==1) {
                        intent.setClass(activity,EpisodePortraitVideoActivity.class);
                        intent.putExtra("serialId", dataBean.getId());
                    }else {
                        intent.setClass(activity,EpisodeLandscapeVideoActivity.class);
                        intent.putExtra("serialId", dataBean.getId());
                    }
                    activity.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Caches the card's views once per holder so binds avoid findViewById.
     */
    public class ImmorttalViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView title;
        TextView tv_ViewsNumber, content, tv_episode;
        FlowViewGroup flowLayout;
        ImageView videonum_img;
        RelativeLayout immorttal_image_rel;
        public ImmorttalViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.immorttal_image);
            tv_ViewsNumber = itemView.findViewById(R.id.tv_ViewsNumber);
            tv_episode = itemView.findViewById(R.id.tv_episode);
            title = itemView.findViewById(R.id.video_title);
            content = itemView.findViewById(R.id.video_content);
            flowLayout = itemView.findViewById(R.id.flowViewGroup);
            videonum_img = itemView.findViewById(R.id.videonum_img);
            immorttal_image_rel = itemView.findViewById(R.id.immorttal_image_rel);
        }
    }
}
