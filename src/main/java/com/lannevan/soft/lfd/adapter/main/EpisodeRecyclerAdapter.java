/*
 * Backs the episode list, where listAll mixes SerialVideo beans, which are shown as episode cards,
 * with TTNativeExpressAd objects, which get an empty placeholder row. getItemViewType maps each
 * object to type 1 or 2, and onCreateViewHolder and onBindViewHolder branch on that type.
 * bePlayingPosition marks the row that is playing: that row shows an animated play icon and red
 * text, and setBePlayingPosition rebinds only the old row and the new row. A click on a card
 * forwards its position to the GuessYouLikeListnear, which must be set before any click.
 */
package com.lannevan.soft.lfd.adapter.main;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.utils.ImageLoaderUtil;
import com.ixlevan.utils.library.bean.SerialVideo;

import java.util.List;

public class EpisodeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Object> listAll;
    /**
     * The starting value of -1 matches no row, so no row is highlighted until setBePlayingPosition
     * is called.
     */
    private int bePlayingPosition = -1;
    public GuessYouLikeListnear guessYouLikeListnear;

    public EpisodeRecyclerAdapter(Context context, List<Object> listAll) {
        this.context = context;
        this.listAll = listAll;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View types 1 and 2 are the values that getItemViewType produces.
        if (viewType == 1) {
            return new EpisodViewHolder(View.inflate(context, R.layout.guessyoulike_adapter_layout, null));
        } else if (viewType == 2) {
            return new AdsoltViewHolder(View.inflate(context, R.layout.item_null_layout, null));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {

        if (viewHolder == null) {
            return;
        }
        if (viewHolder instanceof EpisodViewHolder) {
            final EpisodViewHolder episodViewHolder = (EpisodViewHolder) viewHolder;
            final SerialVideo.SerialVideoBean serialVideoBean = (SerialVideo.SerialVideoBean) listAll.get(position);
            // Beans carry a relative image path, which is prefixed with the media host.
            final String headUrl = "http://media.example/" + serialVideoBean.getImgurl();
            episodViewHolder.guesslikeAdpterImage.setTag(R.id.guesslike_adpter_image, headUrl);
            if (episodViewHolder.guesslikeAdpterImage.getTag(R.id.guesslike_adpter_image) != null && headUrl == episodViewHolder.guesslikeAdpterImage.getTag(R.id.guesslike_adpter_image)) {
                ImageLoaderUtil.addImageView(context, headUrl, 1, episodViewHolder.guesslikeAdpterImage);
            }
            episodViewHolder.guesslikeAdpterTitle.setText(serialVideoBean.getName());
            episodViewHolder.guesslikeAdpterContent.setText(serialVideoBean.getIntroduction());
            // Only the playing row loads the GIF; every other row just hides playerTv with
            // INVISIBLE below, so it keeps its space.
            if (bePlayingPosition == position) {
                Glide.with(context)
                        .asGif()
                        .load(R.drawable.play)
                        .into(episodViewHolder.playerTv);
            }

            // The playing row uses the color_FE404D resource for its title and introduction, and
            // every other row uses white, so a recycled holder always has both colors reset.
            episodViewHolder.guesslikeAdpterTitle.setTextColor(bePlayingPosition == position ? context.getResources().getColor(R.color.color_FE404D) : Color.WHITE);
            episodViewHolder.guesslikeAdpterContent.setTextColor(bePlayingPosition == position ? context.getResources().getColor(R.color.color_FE404D) : Color.WHITE);
            episodViewHolder.playerTv.setVisibility(bePlayingPosition == position ? View.VISIBLE : View.INVISIBLE);
            episodViewHolder.episode_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bound position is passed on unchanged; guessYouLikeListnear must already
                    // be set through setGuessYouLikeListnear.
                    guessYouLikeListnear.changeVideo(position);

                }
            });
        }else if(viewHolder instanceof AdsoltViewHolder){

        }
    }

    /**
     * 设置正在播放下标
     */
    public void setBePlayingPosition(int bePlayingPosition) {
        // Both the old position and the new position are notified, so only those rows rebind. For
        // example, a move from 3 to 5 rebinds row 3 without the highlight and row 5 with it.
        int beforePosition = this.bePlayingPosition;
        this.bePlayingPosition = bePlayingPosition;
        notifyItemChanged(beforePosition);
        notifyItemChanged(bePlayingPosition);
    }

    @Override
    public int getItemCount() {
        // listAll is not null-checked, so the constructor must receive a list.
        return listAll.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it changes whenever items are inserted before it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Objects that are neither a bean nor an ad fall back to the superclass type 0.
        Object o = listAll.get(position);
        if (o instanceof SerialVideo.SerialVideoBean) {
            return 1;
        } else if (o instanceof TTNativeExpressAd) {
            return 2;
        }
        return super.getItemViewType(position);
    }

    public class EpisodViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        RelativeLayout episode_rel;
        ImageView guesslikeAdpterImage, playerTv;
        TextView guesslikeAdpterTitle, guesslikeAdpterContent;

        public EpisodViewHolder(@NonNull View itemView) {
            super(itemView);
            guesslikeAdpterImage = itemView.findViewById(R.id.guesslike_adpter_image);
            playerTv = itemView.findViewById(R.id.player_tv);
            guesslikeAdpterTitle = itemView.findViewById(R.id.guesslike_adpter_title);
            guesslikeAdpterContent = itemView.findViewById(R.id.guesslike_adpter_content);
            episode_rel = itemView.findViewById(R.id.episode_rel);
            cardView = itemView.findViewById(R.id.card_view);
        }
    }

    /**
     * The ad placeholder holds no views, so its branch in onBindViewHolder does nothing.
     */
    public class AdsoltViewHolder extends RecyclerView.ViewHolder {

        public AdsoltViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    /**
     * Of these callbacks, this adapter itself calls only changeVideo.
     */
    public interface GuessYouLikeListnear {
        void changeVideo(int position);

        void Refresh();

        void LoadMore();
    }

    public void setGuessYouLikeListnear(GuessYouLikeListnear guessYouLikeListnear) {
        this.guessYouLikeListnear = guessYouLikeListnear;
    }


}
