/*
 * Shows one grid of the channel manager, marking each channel with a delete icon when select is
 * true and an add icon otherwise. Taps hand the channel at the holder's current position to
 * OnTagClickListener. onMove, required by TouchInterface, reorders the shared list and animates
 * the move.
 */
package com.lannevan.soft.lfd.adapter.main;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlevan.utils.library.bean.ChannelBean;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.utils.channel.TouchInterface;

import java.util.List;

/**
 * One grid of the channel manager: the user's channels (select, a remove mark, sorted by dragging:
 * onMove(from, to)) or the other channels (an add mark). A tap on a channel hands it to the
 * listener.
 */
public class TagManagerAdapter extends RecyclerView.Adapter<MyViewHolder> implements TouchInterface {

    private Context context;
    /**
     * This is the caller's own list, so onMove's reordering shows in every holder of that
     * reference.
     */
    private List<ChannelBean.DataBean> list;
    private boolean select;
    private OnTagClickListener onTagClickListener;

    public TagManagerAdapter(Context context, List<ChannelBean.DataBean> list, boolean select, OnTagClickListener onTagClickListener) {
        this.context = context;
        this.list = list;
        this.select = select;
        this.onTagClickListener = onTagClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tag_manager, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        holder.tvName.setText(list.get(position).getName());
        holder.imgTag.setImageResource(select ? R.drawable.icon_tag_delete : R.drawable.icon_tag_add);
        holder.relTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not captured at bind, so a tile moved
                // by dragging still reports the channel it now shows. NO_POSITION, as during a
                // removal, is ignored.
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onTagClickListener.onTagClick(list.get(holder.getAdapterPosition()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onMove(int from, int to) {
        // Removing and then inserting shifts the items in between by one. For [A,B,C,D] moved from
        // 0 to 2, remove gives [B,C,D] and the insert gives [B,C,A,D].
        list.add(to, list.remove(from));
        notifyItemMoved(from, to);
    }

    public interface OnTagClickListener {
        void onTagClick(ChannelBean.DataBean dataBean);
    }
}
