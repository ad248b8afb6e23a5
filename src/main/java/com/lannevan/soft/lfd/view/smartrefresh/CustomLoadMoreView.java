package com.lannevan.soft.lfd.view.smartrefresh;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.lannevan.soft.lfd.R;

/**
 * The comment lists' load-more footer (layout view_load_more): a spinner while the next page
 * loads, a retry line when it failed and a "no more" line at the end.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
