/*
 * Builds a row of tab titles from an adapter and keeps titles, indicator and scroll position in
 * step with a pager. build() creates the view tree, onLayout hands each title's bounds to the
 * indicator, and onPageScrolled and onPageSelected move the indicator, restyle the titles and
 * scroll the row. The last scroll position and offset are stored so a relayout redraws the
 * indicator where it was. Adapter and adjust mode take effect only at the next build().
 */
package com.lannevan.soft.lfd.view.tablayout;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab strip shown by a MagicIndicator: the adapter's titles in one row with its indicator
 * drawn over them. Titles keep their own width and the row scrolls, or with adjust mode they share
 * the width equally.
 */
public class CommonNavigator extends FrameLayout {

    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private int currentIndex;
    private int scrollPosition;
    private float scrollOffset;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    /**
     * Replaces the titles' texts, in order; titles that are not TextViews are left alone.
     */
    public void updateTexts(List<String> texts) {
        // Before build() there is no row, so nothing changes. The loop stops at the shorter of the
        // titles and the texts.
        if (titleContainer == null) {
            return;
        }
        for (int i = 0; i < titleContainer.getChildCount() && i < texts.size(); i++) {
            View title = titleContainer.getChildAt(i);
            if (title instanceof TextView) {
                ((TextView) title).setText(texts.get(i));
            }
        }
    }

    /** Builds the row from the adapter; called when the navigator is put into a MagicIndicator. */
    void build() {
        removeAllViews();
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        // In adjust mode the row fills the width so weighted titles can split it. Otherwise it
        // wraps its titles so it can grow wider than the view and scroll.
        content.addView(titleContainer, new LayoutParams(
                adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        if (adjustMode) {
            scrollView = null;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        indicator = null;
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            // Titles that are not Views are skipped, so a child index can differ from its adapter
            // position once any title is skipped.
            if (title instanceof View) {
                // Zero width with weight 1 shares the row equally. For example, 4 titles in 400 px
                // get 100 px each.
                LinearLayout.LayoutParams lp = adjustMode
                        ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                titleContainer.addView((View) title, lp);
            }
        }
        indicator = adapter.getIndicator(context);
        if (indicator instanceof View) {
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Keeps the earlier selection across rebuilds but clamps it to the new count. For example,
        // index 5 with 3 titles becomes 2, and with no titles it becomes 0.
        currentIndex = Math.min(currentIndex, Math.max(count - 1, 0));
        onPageSelected(currentIndex);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) {
            return;
        }
        // Title bounds exist only after layout, so they are sent from here rather than from
        // build(). They are listed in child order, in the row's coordinates.
        List<Rect> bounds = new ArrayList<>();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View title = titleContainer.getChildAt(i);
            bounds.add(new Rect(title.getLeft(), title.getTop(), title.getRight(), title.getBottom()));
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(bounds);
            // Replays the last scroll state so the indicator is placed using the new bounds.
            indicator.onPageScrolled(scrollPosition, scrollOffset);
        }
        scrollToCurrent();
    }

    void onPageScrolled(int position, float positionOffset) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset);
        }
    }

    void onPageSelected(int index) {
        currentIndex = index;
        if (titleContainer == null) {
            return;
        }
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View title = titleContainer.getChildAt(i);
            if (title instanceof IPagerTitleView) {
                if (i == index) {
                    ((IPagerTitleView) title).onSelected(i, count);
                } else {
                    ((IPagerTitleView) title).onDeselected(i, count);
                }
            }
        }
        // mid-swipe the pager's own scroll calls still move the indicator
        if (scrollOffset == 0f) {
            // Once the pager has settled, the stored position follows the selection, so a later
            // relayout draws the indicator there.
            scrollPosition = index;
            if (indicator != null) {
                indicator.onPageScrolled(index, 0f);
            }
        }
        scrollToCurrent();
    }

    /** Scrolls the row so the selected title sits in the middle where possible. */
    private void scrollToCurrent() {
        // Nothing to scroll in adjust mode, which has no scroll view, or when the index has no
        // child.
        if (scrollView == null || currentIndex >= titleContainer.getChildCount()) {
            return;
        }
        View title = titleContainer.getChildAt(currentIndex);
        // Midpoint minus half the visible width. For example, a title spanning 300 to 400 in a 200
        // px view gives 250; a negative target is clamped to 0.
        int target = (title.getLeft() + title.getRight()) / 2 - scrollView.getWidth() / 2;
        scrollView.smoothScrollTo(Math.max(target, 0), 0);
    }
}
