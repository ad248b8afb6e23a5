/*
 * Renders a hot-search ranking in which each row shows its 1-based rank, its name and how many
 * times it was searched, with the top three ranks in their own colours. setList swaps in a new
 * list and redraws. Taps pass the row's name to OnKeyClickListener, the same callback
 * SearchKeyAdapter uses.
 */
package com.lannevan.soft.lfd.adapter.main;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlevan.utils.library.bean.HotTop;
import com.lannevan.soft.lfd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门搜索: ranked rows of the search screen (rank, name, how often it was searched). A tap hands
 * the name to the listener as the keyword.
 */
public class TopSearchAdapter extends RecyclerView.Adapter<TopSearchAdapter.ViewHolder> {

    private Context context;
    /**
     * Empty until setList, so getItemCount returns 0 before any data arrives.
     */
    private List<HotTop.DataBean> list = new ArrayList<>();
    private OnKeyClickListener onKeyClickListener;

    public TopSearchAdapter(Context context, OnKeyClickListener onKeyClickListener) {
        this.context = context;
        this.onKeyClickListener = onKeyClickListener;
    }

    public void setList(List<HotTop.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_top_search, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final HotTop.DataBean dataBean = list.get(position);
        // The rank comes from the position, not from the data, so the list must already be in
        // ranking order; position 0 shows "1".
        holder.tvRank.setText(String.valueOf(position + 1));
        // the first three in the ranking colours, the others plain
        int color = position == 0 ? R.color.color_FE404D : position == 1 ? R.color.color_FE5A36
                : position == 2 ? R.color.color_FE743E : R.color.color_40ffffff;
        holder.tvRank.setTextColor(context.getResources().getColor(color));
        holder.tvName.setText(dataBean.getName());
        // The count is joined to the suffix as is, with no shortening of large numbers.
        holder.tvSearchCount.setText(dataBean.getSearchCount() + "次搜索");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean captured at bind time supplies the keyword, so a row reports the item
                // it was last bound to.
                onKeyClickListener.onKeyClick(dataBean.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * A shared callback for keyword taps, receiving the tapped name as the search keyword.
     */
    public interface OnKeyClickListener {
        void onKeyClick(String key);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvRank;
        TextView tvName;
        TextView tvSearchCount;

        ViewHolder(View itemView) {
            super(itemView);
            tvRank = (TextView) itemView.findViewById(R.id.tv_rank);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvSearchCount = (TextView) itemView.findViewById(R.id.tv_search_count);
        }
    }
}
