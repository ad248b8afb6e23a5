/*
 * Lists suggested names under a search box and colours the first place where the typed key occurs
 * in each name. setList replaces the list and the key together and redraws. Each bind builds a
 * SpannableString, colours the matched range, and passes taps to the
 * TopSearchAdapter.OnKeyClickListener it shares with the ranking list.
 */
package com.lannevan.soft.lfd.adapter.main;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlevan.utils.library.bean.HotTop;
import com.lannevan.soft.lfd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索框下关键词列表: the names that contain what is typed, the typed part in red. A tap hands the
 * name to the listener as the keyword.
 */
public class SearchKeyAdapter extends RecyclerView.Adapter<SearchKeyAdapter.ViewHolder> {

    private Context context;
    private List<HotTop.DataBean> list = new ArrayList<>();
    /**
     * Starts empty, so a bind before the first setList colours nothing instead of failing.
     */
    private String key = "";
    private TopSearchAdapter.OnKeyClickListener onKeyClickListener;

    public SearchKeyAdapter(Context context, TopSearchAdapter.OnKeyClickListener onKeyClickListener) {
        this.context = context;
        this.onKeyClickListener = onKeyClickListener;
    }

    public void setList(List<HotTop.DataBean> list, String key) {
        // The caller's list is kept by reference, not copied.
        this.list = list;
        this.key = key;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_key, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The name is read at bind time and captured by the click listener below.
        final String name = list.get(position).getName();
        SpannableString span = new SpannableString(name);
        // An empty key would match at index 0 in every name, so it is skipped. Only the first
        // match is coloured: for name "abcab" and key "ab", start is 0, characters 0 to 1 turn red
        // and the second "ab" stays plain.
        int start = key.isEmpty() ? -1 : name.indexOf(key);
        if (start >= 0) {
            span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_FE404D)),
                    start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.tvKey.setText(span);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onKeyClickListener.onKeyClick(name);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvKey;

        ViewHolder(View itemView) {
            super(itemView);
            tvKey = (TextView) itemView.findViewById(R.id.tv_key);
        }
    }
}
