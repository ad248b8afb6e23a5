/*
 * Feeds a ListView with news items, each row showing the title and the content stripped of HTML,
 * and opens NewsDetailsActivity with the raw title and content when a row is tapped. getView
 * reuses convertView along with a ViewHolder kept in its tag, so findViewById runs only when a row
 * is first inflated.
 */
package com.lannevan.soft.lfd.adapter.user;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlevan.utils.library.bean.News;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.user.NewsDetailsActivity;

import java.util.List;

/**
 * The rows of NewsActivity: a message's title and the start of its text; a tap opens
 * NewsDetailsActivity (extras "title", "content").
 */
public class NewsAdapter extends BaseAdapter {

    private Context context;
    /** Held by reference: the screen fills it and calls notifyDataSetChanged. */
    private List<News.NewsBean> list;

    public NewsAdapter(Context context, List<News.NewsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so an id follows the place in the list, not the
        // message.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_news, parent, false);
            holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.tv_news_title);
            holder.content = convertView.findViewById(R.id.tv_news_content);
            convertView.setTag(holder);
        } else {
            // A recycled row carries the holder that was stored in its tag when it was inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        final News.NewsBean newsBean = list.get(position);
        holder.title.setText(newsBean.getTitle());
        // the text without its HTML marks, cut to two lines by the layout
        holder.content.setText(Html.fromHtml(newsBean.getContent() == null ? "" : newsBean.getContent()).toString().trim());
        // The listener is set again on every call, so a recycled row opens the item it now shows,
        // not the one it was first inflated for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewsDetailsActivity.class);
                intent.putExtra("title", newsBean.getTitle());
                // The content is passed with its HTML marks intact; the stripping applies only to
                // the row's preview.
                intent.putExtra("content", newsBean.getContent());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView title;
        TextView content;
    }
}
