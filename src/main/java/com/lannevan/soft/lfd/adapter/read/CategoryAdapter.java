/*
 * Fills an AdapterView chapter list from BookChapterBean.DataBean items, showing each chapter name
 * and marking the current chapter. getView reuses recycled rows through a ViewHolder kept in the
 * row's tag. It then colors the text and picks the background by comparing the row's position with
 * mCurrentPosition. setChapter sets that value and then requests a redraw.
 */
package com.lannevan.soft.lfd.adapter.read;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannevan.soft.lfd.R;
import com.ixlevan.utils.library.bean.BookChapterBean;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends BaseAdapter {
    private List<BookChapterBean.DataBean> chapters = new ArrayList<>();

    /**
     * Moves the highlight: notifyDataSetChanged makes the attached view call getView again, so the
     * old row loses the highlight and row pos gains it.
     */
    public void setChapter(int pos) {
        mCurrentPosition = pos;
        notifyDataSetChanged();
    }

    /**
     * Defaults to 0, so the first chapter is shown as current until setChapter is called.
     */
    private int mCurrentPosition;
    private Context context;

    public CategoryAdapter(Context context, List<BookChapterBean.DataBean> chapters) {
        this.context = context;
        this.chapters = chapters;
    }


    @Override
    public int getCount() {
        return chapters.size();
    }

    @Override
    public Object getItem(int position) {
        return chapters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a new row does the findViewById lookups; recycled rows get their holder back from
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bookcatalogue_layout, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.category_tv_chapter = convertView
                    .findViewById(R.id.book_catalogue_name);
            viewHolder.book_catalogue_linear = convertView.findViewById(R.id.book_catalogue_linear);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.category_tv_chapter.setText(chapters.get(position).getChapterName());
        // Both the color and the background are set on every call, since a recycled row may still
        // carry the highlight of another position.
        viewHolder.category_tv_chapter.setTextColor(mCurrentPosition == position ? context.getResources().getColor(R.color.color_FE404D) : Color.WHITE);
        viewHolder.book_catalogue_linear.setBackground(mCurrentPosition == position ? context.getResources().getDrawable(R.drawable.bookdetail_catalogue_selete_shape) : context.getResources().getDrawable(R.drawable.recyclerview_item));

        return convertView;
    }

    public class ViewHolder {

        TextView category_tv_chapter;
        LinearLayout book_catalogue_linear;
    }


}
