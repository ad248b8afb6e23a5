/*
 * Fills the rows of a followed-series list from a list of HotTop.DataBean that the adapter holds
 * by reference. For each position, onBindViewHolder loads a rounded cover image and shows the name
 * and episode name. It also shows a watch-progress text, worked out from watched seconds over
 * total seconds, and a label for the update status. Two click listeners are created on each bind.
 * One opens the series detail screen; the other opens the portrait or landscape episode player
 * with the series id and, when an episode is recorded, its id and resume point. The list is read
 * on every call, so any caller that changes it has to notify the adapter.
 */
package com.lannevan.soft.lfd.adapter.focus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.main.VideoDetailActivity;
import com.lannevan.soft.lfd.activity.video.EpisodeLandscapeVideoActivity;
import com.lannevan.soft.lfd.activity.video.EpisodePortraitVideoActivity;
import com.lannevan.soft.lfd.utils.ImageLoaderUtil;
import com.lannevan.soft.lfd.utils.ScreenUtils;
import com.ixlevan.utils.library.bean.HotTop;
import com.ixlevan.utils.library.bean.ResultBean;
import com.ixlevan.utils.library.util.ToastUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * Each bind reads the bean at the given position and sets every text, the visibility and both
 * listeners again, because the holder may be showing an earlier row.
 */
public class FocusListAdapter extends RecyclerView.Adapter<FocusListAdapter.ViewHolder> {

    /**
     * Shared with the caller and never copied, so changes made outside appear on the next bind.
     */
    private List<HotTop.DataBean> list;
    private Activity activity;

    public FocusListAdapter(Activity activity, List<HotTop.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with its parent, so the row's match_parent width is kept.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_focus_data, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * The final dataBean captured here is the one the row's click listeners use later.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        // 当前的实体类
        final HotTop.DataBean dataBean = list.get(position);
        //头像
        String url = "http://media.example/" + dataBean.getImgurl();
        // The cover URL is stored on the image under imageid before the load, and the load runs
        // only when that tag matches.
        viewHolder.imgHead.setTag(R.id.imageid, url);
        if (viewHolder.imgHead.getTag(R.id.imageid) != null && url == viewHolder.imgHead.getTag(R.id.imageid)) {
            ImageLoaderUtil.getInstance().loadRoundImage(activity, url, ScreenUtils.dpToPx(4), viewHolder.imgHead);
        }
        //标题
        viewHolder.tvTitle.setText(dataBean.getName());
        //集数
        viewHolder.episode_tv.setText(dataBean.getEpisodeName());
        // Progress shows only when the watched seconds are not negative and the total is positive;
        // this also keeps a zero total out of the division below.
        if (dataBean.getSeconds() >= 0 && dataBean.getTotalSeconds() > 0) {
            viewHolder.episode_tv.setVisibility(View.VISIBLE);
            // Example: 30 s of 120 s gives 25.0, which rounds half-up to 25, so pro is 25 and the
            // row shows the reached-percentage text.
            float f = (float) dataBean.getSeconds() / dataBean.getTotalSeconds() * 100;
            BigDecimal bdPercent = new BigDecimal(f);
            BigDecimal bdReserved = bdPercent.setScale(0, BigDecimal.ROUND_HALF_UP);
            f = bdReserved.floatValue();
            int pro = (int) f;
            // Seconds equal to the total are checked first, so a finished series shows the
            // completed label and never 100%.
            if (dataBean.getSeconds() == dataBean.getTotalSeconds()) {
                viewHolder.tvSize.setText("已看完");
            } else if (pro <= 1) {
                viewHolder.tvSize.setText("观看不足1%");
            } else {
                viewHolder.tvSize.setText("观看至" + pro + "%");
            }
        } else {
            viewHolder.episode_tv.setVisibility(View.GONE);
            viewHolder.tvSize.setText("暂时还未观看");
        }
        //状态
        switch (dataBean.getUpdateStatus()) {
            case 0:
                viewHolder.tvStatus.setText("即将开播");
                break;
            case 1:
                viewHolder.tvStatus.setText(Html.fromHtml("更新至 <font >第" + dataBean.getEpisodeCount() + "集</font>"));
                break;
            case 2:
                viewHolder.tvStatus.setText(Html.fromHtml("<font >全" + dataBean.getEpisodeCount() + "集</font>"));
                break;
        }
        // The bean is also stored on the image under tag1; nothing reads it back.
        viewHolder.imgHead.setTag(R.id.tag1, dataBean);
        // The detail screen gets a new ResultBean that carries only the series id, under the key
        // "resultBean".
        viewHolder.more_image_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ResultBean resultBean = new ResultBean();
                resultBean.setSerialId(dataBean.getId());
                Intent intent1 = new Intent(activity, VideoDetailActivity.class);
                intent1.putExtra("resultBean", resultBean);
                activity.startActivity(intent1);
            }
        });
        // A tap on the row does nothing except show a toast when the status is 0. Otherwise,
        // videoformat 1 picks the portrait player and 0 the landscape one.
        viewHolder.item_focus_lin.setOnClickListener(new View.OnClickListener() {
            Intent intent;

            @Override
            public void onClick(View view) {
                // 判断 获取当前的 dataBean.getUpdateStatus()
                if (dataBean.getUpdateStatus() == 0) {
                    ToastUtil.showLong("敬请期待");
                    return;
                }
                //通过0.1判断
                if (dataBean.getVideoformat() == 1) {
                    // 当前是竖的
                    intent = new Intent(activity, EpisodePortraitVideoActivity.class);
                } else if (dataBean.getVideoformat() == 0) {
                    // 当前是横的
                    intent = new Intent(activity, EpisodeLandscapeVideoActivity.class);
                }
                //传入 当前的 serialId
                intent.putExtra("serialId", dataBean.getId());
                //判断 最后一张 id 传入最后一集
                if (dataBean.getEpisodeId() != 0) {
                    // A non-zero episode id sends that episode together with the watched seconds
                    // as "current", so playback can resume where it stopped.
                    intent.putExtra("singleId", dataBean.getEpisodeId());
                    //  进度
                    intent.putExtra("current", dataBean.getSeconds());
                }
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Returns the bean id as the row's stable id; RecyclerView uses it only when stable ids are
     * turned on.
     */
    @Override
    public long getItemId(int position) {
        return list.get(position).getId();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list can be empty before any data arrives.
        return list == null ? 0 : list.size();
    }

    /**
     * Each field is filled by the binding class for this holder when the constructor calls
     * ButterKnife.bind. Every annotated id must exist in item_focus_data.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_head)
        ImageView imgHead;
        @BindView(R.id.more_message_image)
        ImageView more_message_image;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_size)
        TextView tvSize;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.episode_tv)
        TextView episode_tv;
        @BindView(R.id.more_image_Rel)
        RelativeLayout more_image_rel;
        @BindView(R.id.item_focus_lin)
        LinearLayout item_focus_lin;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
