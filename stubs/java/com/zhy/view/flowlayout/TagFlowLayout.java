// Stand-in for zhy FlowLayout (not served by any registry here): a FlowLayout of tags built from a TagAdapter; a tap
// toggles the tag's selection (at most maxSelectCount, 1 = single choice), then reports to the listeners.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private final Set<Integer> selected = new HashSet<>();
    private int maxSelectCount = -1;
    private OnTagClickListener tagClickListener;
    private OnSelectListener selectListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        adapter.layout = this;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagTapped(v, position);
                }
            });
            // The adapter's view is added itself, unlike the library, which wraps each tag in a
            // checkable TagView, so there getChildAt returns the wrapper.
            addView(tag);
        }
        select(adapter.preselected);
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        tagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    void select(Set<Integer> positions) {
        selected.clear();
        for (Integer p : positions) {
            if (p >= 0 && p < getChildCount()) selected.add(p);
        }
        // Selection is shown only through setSelected, unlike the library, which also checks the
        // TagView and calls the adapter's onSelected and unSelected hooks.
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(selected.contains(i));
    }

    private void onTagTapped(View view, int position) {
        boolean changed = true;
        if (selected.contains(position)) {
            selected.remove(position);
        } else if (maxSelectCount == 1) {
            selected.clear();
            selected.add(position);
        } else if (maxSelectCount <= 0 || selected.size() < maxSelectCount) {
            selected.add(position);
        } else {
            changed = false;
        }
        if (changed) {
            select(new HashSet<>(selected));
            if (selectListener != null) selectListener.onSelected(new HashSet<>(selected));
        }
        if (tagClickListener != null) tagClickListener.onTagClick(view, position, this);
    }
}
