package com.lannevan.soft.lfd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lannevan.soft.lfd.R;

import java.util.List;

/**
 * The search history: one tag per keyword, laid out in wrapping rows like FlowViewGroup. A tap on
 * a tag hands its keyword to the listener.
 */
public class TagsLayout extends FlowViewGroup {

    public TagsLayout(Context context) {
        super(context);
    }

    public TagsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the tags shown by the keywords, in their order.
     */
    public void setTags(List<String> tags, final OnTagClickListener onTagClickListener) {
        removeAllViews();
        for (final String tag : tags) {
            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_search_tag, this, false);
            textView.setText(tag);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClickListener.onTagClick(tag);
                }
            });
            addView(textView);
        }
    }

    public interface OnTagClickListener {
        void onTagClick(String tag);
    }
}
