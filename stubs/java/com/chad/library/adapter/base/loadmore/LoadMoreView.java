// Stand-in for BaseRecyclerViewAdapterHelper 2.9 (not served by any registry here): the footer row a BaseQuickAdapter
// shows while load-more is on; a subclass names its layout and the loading / failed / ended views inside it.
package com.chad.library.adapter.base.loadmore;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {

    @LayoutRes
    public abstract int getLayoutId();

    @IdRes
    protected abstract int getLoadingViewId();

    @IdRes
    protected abstract int getLoadFailViewId();

    @IdRes
    protected abstract int getLoadEndViewId();

    /** Binds the footer: the loading view shows while a page is pending; the failed and ended views hide. */
    public void convert(BaseViewHolder holder, boolean loading) {
        show(holder, getLoadingViewId(), loading);
        show(holder, getLoadFailViewId(), false);
        show(holder, getLoadEndViewId(), false);
    }

    private static void show(BaseViewHolder holder, int id, boolean visible) {
        View view = holder.itemView.findViewById(id);
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
