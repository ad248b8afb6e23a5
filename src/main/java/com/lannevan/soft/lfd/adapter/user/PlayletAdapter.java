/*
 * Lists short-drama episodes as cards showing a cover, title, play count, duration and creation
 * time, and opens the episode's video screen when the cover is tapped. Each bind gives the cover a
 * fixed wide height and loads it through Glide with rounded corners. It also attaches a click
 * listener that picks the landscape or portrait screen from the video format. The list is held by
 * reference from the caller, and item ids come from each item's episode id.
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
import com.lannevan.soft.lfd.activity.video.SingleLandscapeVideoDetailActivity;
import com.lannevan.soft.lfd.activity.video.SinglePortraitVideoActivity;
import com.lannevan.soft.lfd.utils.CornerTransform;
import com.lannevan.soft.lfd.utils.ScreenUtils;
import com.lannevan.soft.lfd.utils.TimeUtils;
import com.ixlevan.utils.library.bean.PlayLetBean;

import java.util.List;

/**
 * @Package: com.lannevan.soft.lfd.adapter.user
 * @ClassName: PlayletAdapter
 * @Description: 微短剧适配器
 */
public class PlayletAdapter extends RecyclerView.Adapter<PlayletAdapter.ViewHolder> {
    private Context context;
    private String timeFormatText;
    /**
     * Bound to the Looper of the thread that constructs the adapter; it is only handed out through
     * getHandler.
     */
    private Handler handler = new Handler();//异步的消息
    private List<PlayLetBean.DataBean> list;

    public PlayletAdapter(Context context, List<PlayLetBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated against the parent without attaching, so the root gets layout parameters from
        // the parent and RecyclerView adds the view itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_playlet_layout, viewGroup, false);
        return new ViewHolder(inflate);
    }

    /**
     * @param viewHolder 需要加载数据的控件
     * @param position   当前条目的位置，也是数据源list当中数据的位置
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

        final PlayLetBean.DataBean dataBean = list.get(position);

        //图片地址
        String imgUrl = "http://media.example/" + dataBean.getEpImgUrl();
        //当前图片的适配
        ViewGroup.LayoutParams layoutParams = viewHolder.immorttalImage.getLayoutParams();
        // Every cover is half the column width in height. For example, (1080 - 30) / 2 = 525, and
        // 525 * 0.5 truncates to 262 pixels.
        layoutParams.height = (int) (((ScreenUtils.getWidth(context) - 30) / 2) * 0.5);
        viewHolder.immorttalImage.setLayoutParams(layoutParams);
        //给图片设置默认圆角
        CornerTransform cornerTransform = new CornerTransform(context, 15);
        //只给左上右上角设置圆角
        cornerTransform.setExceptCorner(false, false, true, true);
        viewHolder.immorttalImage.setTag(R.id.imageid, imgUrl);
        if (viewHolder.immorttalImage.getTag(R.id.imageid) != null && imgUrl == viewHolder.immorttalImage.getTag(R.id.imageid)) {//判断图片的加载是否为当前位置
            // skipMemoryCache makes Glide bypass its in-memory cache, so the cover is loaded again
            // on each bind.
            Glide.with(context).asBitmap().load(imgUrl).skipMemoryCache(true).transform(cornerTransform).into(viewHolder.immorttalImage);
        }
        //标题
        viewHolder.videoTitle.setText(dataBean.getEpName());
        //播放数
        viewHolder.tvViewsNumber.setText(dataBean.getPlayCountDesc());
        //时长
        viewHolder.tvEpisode.setText(dataBean.getSeconds() > 0 ? TimeUtils.formats(dataBean.getSeconds()) : "");
        //创建时间
        viewHolder.time.setText(dataBean.getCreatetime());

        viewHolder.immorttalImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Format 0 opens the landscape detail screen and format 1 opens the portrait
                // screen. Both receive the series id and the episode id as extras.
                if (dataBean.getVideoformat() == 0) {
                    intent.setClass(context, SingleLandscapeVideoDetailActivity.class);
                } else if (dataBean.getVideoformat() == 1) {
                    intent.setClass(context, SinglePortraitVideoActivity.class);
                }
                intent.putExtra("serialId", dataBean.getSerialId());
                intent.putExtra("singleId", dataBean.getEpId());
                context.startActivity(intent);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView immorttalImage;
        TextView videoTitle, tvViewsNumber, tvEpisode, time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            immorttalImage = itemView.findViewById(R.id.immorttal_image);
            tvViewsNumber = itemView.findViewById(R.id.tv_ViewsNumber);
            tvEpisode = itemView.findViewById(R.id.tv_episode);
            videoTitle = itemView.findViewById(R.id.video_title);
            time = itemView.findViewById(R.id.time);
        }

    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list, because size is called on it directly.
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // The episode id is the item id, so two items with the same episode id share an id.
        return list.get(position).getEpId();
    }
}
