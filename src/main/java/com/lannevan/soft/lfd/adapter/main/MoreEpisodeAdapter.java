/*
 * Shows up to six episodes of a series as cards, each with a thumbnail, a name and an
 * introduction. The card that is currently playing also shows a seek bar. The host calls
 * setPlaying with the playing position and its ResultBean to move that bar, which rebinds the
 * rows. Taps on a card's more button and on its body are passed by position to moreClick and
 * playClick of the registered MoreEpisodeListnear.
 */
package com.lannevan.soft.lfd.adapter.main;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.utils.ImageLoaderUtil;
import com.ixlevan.utils.library.bean.ResultBean;
import com.ixlevan.utils.library.bean.SerialVideo;

import java.util.List;

public class MoreEpisodeAdapter extends RecyclerView.Adapter<MoreEpisodeAdapter.ViewHolder> {

    private Context context;
    private List<SerialVideo.SerialVideoBean> serialVideoList;
    public MoreEpisodeListnear moreEpisodeListnear;
    /**
     * -1 matches no position, so no row shows the seek bar until setPlaying is called.
     */
    private int playPosition = -1;//是否正在播放
    private ResultBean resultBean;

    public MoreEpisodeAdapter(Context context, List<SerialVideo.SerialVideoBean> serialVideoList) {
        this.context = context;
        this.serialVideoList = serialVideoList;
    }

    @NonNull
    @Override
    public MoreEpisodeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout_width and layout_height set on the layout's root
        // in XML are not applied.
        View view = View.inflate(context, R.layout.more_episode_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MoreEpisodeAdapter.ViewHolder viewHolder, final int position) {
        // The cast requires card_view to sit directly inside a LinearLayout. The width is 90% of
        // the screen width and the height is 60% of that, truncated: on a 1080-pixel-wide screen
        // the card is 972 by 583.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.cardView.getLayoutParams();
        layoutParams.width = (int) ((context.getResources().getDisplayMetrics().widthPixels) * 0.90);
        layoutParams.height = (int) ((context.getResources().getDisplayMetrics().widthPixels) * 0.90 * 0.60);
        viewHolder.cardView.setLayoutParams(layoutParams);

        // Only the row at playPosition, and only when a ResultBean has been set, shows progress as
        // current out of duration. Every other row hides the bar, because a reused holder may
        // still show it from an earlier bind.
        if (playPosition == position && resultBean != null) {
            viewHolder.seekBar.setVisibility(View.VISIBLE);
            viewHolder.seekBar.setMax(resultBean.getDuration());
            viewHolder.seekBar.setProgress(resultBean.getCurrent());
        } else {
            // 不是正在播放的
            viewHolder.seekBar.setVisibility(View.GONE);
        }
        viewHolder.episode_tv.setText(serialVideoList.get(position).getName());
        // The name and introduction views are hidden when their text is empty. A null value would
        // throw on equals.
        viewHolder.episode_tv.setVisibility(serialVideoList.get(position).getName().equals("") ? View.GONE : View.VISIBLE);
        viewHolder.episode_name.setText(serialVideoList.get(position).getIntroduction());
        viewHolder.episode_name.setVisibility(serialVideoList.get(position).getIntroduction().equals("") ? View.GONE : View.VISIBLE);
        // The image URL is the episode's imgurl appended to a fixed host prefix. The same string
        // is stored as a tag keyed by the view's own id.
        viewHolder.episode_image.setTag(R.id.episode_image, "http://media.example/" + serialVideoList.get(position).getImgurl());
        ImageLoaderUtil.addImageView(context, "http://media.example/" + serialVideoList.get(position).getImgurl(), 11, viewHolder.episode_image);
        // The listener must be set before a row is tapped, otherwise the tap throws on the null field.
        viewHolder.episode_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time; the full refresh in setPlaying rebinds
                // visible rows and captures it again.
                moreEpisodeListnear.moreClick(position);
            }
        });
        viewHolder.more_episode_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreEpisodeListnear.playClick(position);
            }
        });
    }

    /**
     * Replaces the playing row and its progress, then refreshes the whole list through
     * notifyDataSetChanged, so each call rebinds every visible row.
     */
    public void setPlaying(int position, ResultBean resultBean) {
        this.playPosition = position;
        this.resultBean = resultBean;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        // Caps the list at six rows: 10 episodes show 6, and 4 episodes show 4.
        if (serialVideoList.size() > 6) {
            return 6;
        } else {
            return serialVideoList.size();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout more_episode_rel;
        ImageView episode_image, episode_more;
        TextView episode_tv, episode_name;
        SeekBar seekBar;
        CardView cardView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            more_episode_rel = itemView.findViewById(R.id.more_episode_rel);
            episode_image = itemView.findViewById(R.id.episode_image);
            episode_tv = itemView.findViewById(R.id.episode_tv);
            episode_name = itemView.findViewById(R.id.episode_name);
            episode_more = itemView.findViewById(R.id.episode_more);
            seekBar = itemView.findViewById(R.id.bottom_seekbar);
            cardView = itemView.findViewById(R.id.card_view);
        }
    }

    public void setMoreEpisodeListnear(MoreEpisodeListnear moreEpisodeListnear) {
        this.moreEpisodeListnear = moreEpisodeListnear;
    }

    /**
     * Row callbacks: moreClick comes from the episode_more button and playClick from the card
     * body, both with the row's position.
     */
    public interface MoreEpisodeListnear {
        void moreClick(int position);

        void playClick(int position);

    }
}
