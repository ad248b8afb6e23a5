/*
 * Binds a ranked list of HotTop.DataBean entries to RecyclerView rows. Each row shows a two-digit
 * rank, with its own colour for the first three, a rounded cover image, the title, an
 * update-status line and tag chips for language, year and region. Rows are inflated from
 * item_more_hotter, and ViewHolder gets its views through ButterKnife. A tap on a row reads the
 * bean stored as a tag on the row layout and opens the landscape or portrait episode activity,
 * passing the bean's id as serialId.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.video.EpisodeLandscapeVideoActivity;
import com.lannevan.soft.lfd.activity.video.EpisodePortraitVideoActivity;
import com.lannevan.soft.lfd.utils.ImageLoaderUtil;
import com.lannevan.soft.lfd.utils.ScreenUtils;
import com.lannevan.soft.lfd.utils.StringUtils;
import com.lannevan.soft.lfd.view.FlowViewGroup;
import com.ixlevan.utils.library.bean.HotTop;

import java.util.List;

public class HotterFragmentAdapter extends RecyclerView.Adapter<HotterFragmentAdapter.ViewHolder> {

    /**
     * Kept by reference: each position indexes straight into this list, and getItemCount and
     * getItemId read from it.
     */
    private List<HotTop.DataBean> list;
    private Activity activity;

    public HotterFragmentAdapter(Activity activity, List<HotTop.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public HotterFragmentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout_width and layout_height set on the layout's root
        // in XML are not applied.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_more_hotter, null);
        return new HotterFragmentAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HotterFragmentAdapter.ViewHolder holder, final int position) {
        final HotTop.DataBean dataBean = list.get(position);
        // The rank is 1-based and zero-padded below 10: position 0 shows "01", position 8 shows
        // "09" and position 9 shows "10".
        if ((position + 1) < 10) {
            holder.tv_num.setText("0" + (position + 1));
        } else {
            holder.tv_num.setText((position + 1) + "");
        }
        // Positions 0, 1 and 2 each get their own colour, and every later rank uses
        // color_40ffffff. The colour is set on every bind because a reused holder would otherwise
        // keep a top-three colour.
        if (position < 3) {
            switch (position) {
                case 0:
                    holder.tv_num.setTextColor(activity.getResources().getColor(R.color.color_FE404D));
                    break;
                case 1:
                    holder.tv_num.setTextColor(activity.getResources().getColor(R.color.color_FE5A36));
                    break;
                case 2:
                    holder.tv_num.setTextColor(activity.getResources().getColor(R.color.color_FE743E));
                    break;
            }
        } else {
            holder.tv_num.setTextColor(activity.getResources().getColor(R.color.color_40ffffff));
        }
        String imgUrl = dataBean.getImgurl();
        // The tag is set to imgUrl just before the check, so the image load runs only when imgUrl
        // is non-null.
        holder.imgHead.setTag(R.id.img_head, imgUrl);
        if (holder.imgHead.getTag(R.id.img_head) != null && imgUrl == holder.imgHead.getTag(R.id.img_head)) {
            ImageLoaderUtil.getInstance().loadRoundImage(activity, StringUtils.getImageUrl(imgUrl), ScreenUtils.dpToPx(4), holder.imgHead);
        }
        holder.tvTitle.setText(dataBean.getName());
        // Status 0 shows a coming-soon text, 1 shows "updated to episode N" and 2 shows "all N
        // episodes". Any other value leaves tvStatus with whatever text it had from an earlier
        // bind.
        switch (dataBean.getUpdateStatus()) {
            case 0:
                holder.tvStatus.setText("即将开播");
                break;
            case 1:
                holder.tvStatus.setText(Html.fromHtml("更新至 <font>" + "第" + dataBean.getEpisodeCount() + "集" + "</font>"));
                break;
            case 2:
                holder.tvStatus.setText(Html.fromHtml("<font>" + "全" + dataBean.getEpisodeCount() + "集" + "</font>"));
                break;
            default:
        }

        // Chips are rebuilt on every bind. Clearing first stops chips from a recycled row's
        // earlier item from piling up.
        holder.flowViewGroup.removeAllViews();

        // Chips are added in the order language, year, region, and each only when its field is
        // non-empty (for year, non-zero). getLanguage and getRegion must not return null, because
        // equals is called on them. The inflate passes the group as parent with attachToRoot
        // false, so the chip gets the group's layout params but is attached only by addView.
        if (!dataBean.getLanguage().equals("")) {
            TextView language_tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.home_flowgroup_tv_layout, holder.flowViewGroup, false);
            language_tv.setText(dataBean.getLanguage());
            holder.flowViewGroup.addView(language_tv);
        }
        if (dataBean.getYear() != 0) {
            TextView year_tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.home_flowgroup_tv_layout, holder.flowViewGroup, false);
            year_tv.setText(dataBean.getYear() + "");
            holder.flowViewGroup.addView(year_tv);
        }

        if (!dataBean.getRegion().equals("")) {
            TextView region_tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.home_flowgroup_tv_layout, holder.flowViewGroup, false);
            region_tv.setText(dataBean.getRegion());
            // Only the region chip overrides its text size, set here to 11 scaled pixels.
            region_tv.setTextSize(11);
            holder.flowViewGroup.addView(region_tv);
        }

        // The click listener reads the row's bean back from this tag instead of using the bound
        // variable.
        holder.hotter_rel.setTag(R.id.tag1, dataBean);
        holder.hotter_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HotTop.DataBean dataBean1 = (HotTop.DataBean) v.getTag(R.id.tag1);
                Intent intent = new Intent();
                // A videoformat of 0 opens the landscape player and any other value opens the
                // portrait one. Both pass the bean's id under the key serialId.
                if (dataBean1.getVideoformat() == 0) {//横屏
                    intent.setClass(activity, EpisodeLandscapeVideoActivity.class);
                    intent.putExtra("serialId", dataBean1.getId());
                    activity.startActivity(intent);

                } else {//竖屏
                    intent.setClass(activity, EpisodePortraitVideoActivity.class);
                    intent.putExtra("serialId", dataBean1.getId());
                    activity.startActivity(intent);
                }
            }
        });

    }

    @Override
    public long getItemId(int position) {
        return list.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The fields are package-private and non-final so the generated binding can assign them.
     * ButterKnife.bind fills all six from itemView in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_num)
        TextView tv_num;
        @BindView(R.id.img_head)
        ImageView imgHead;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.flowViewGroup)
        FlowViewGroup flowViewGroup;
        @BindView(R.id.hotter_rel)
        RelativeLayout hotter_rel;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
