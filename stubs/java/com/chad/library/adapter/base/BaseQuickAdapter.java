// Stand-in for BaseRecyclerViewAdapterHelper 2.9 (not served by any registry here): a RecyclerView.Adapter over a data
// list with an optional load-more footer row; binding the footer (or a row within the preload distance) asks the
// RequestLoadMoreListener for the next page once per data size, so rebinding the same rows never repeats a request.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    private static final int LOADING_VIEW = 0x00000222;

    private final List<T> data;
    private LoadMoreView loadMoreView;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private OnItemChildClickListener childClickListener;
    private boolean enableLoadMore;
    private boolean loading;
    private int requestedAtSize = -1;
    private int preLoadNumber = 1;

    public BaseQuickAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    abstract int getDefItemViewType(int position);

    abstract int getLayoutId(int viewType);

    public List<T> getData() {
        return data;
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        this.recyclerView = recyclerView;
    }

    /** Turning load-more on (as after each page arrives) also allows the next request at any data size. */
    public void setEnableLoadMore(boolean enable) {
        boolean had = hasFooter();
        enableLoadMore = enable;
        if (enable) requestedAtSize = -1;
        if (had != hasFooter()) notifyDataSetChanged();
    }

    /** How many rows from the end (the footer counts as one) start the next page. */
    public void setPreLoadNumber(int preLoadNumber) {
        this.preLoadNumber = Math.max(1, preLoadNumber);
    }

    /** Ends the pending load (the footer stops showing its loading view); the next load starts when a bind sees a new data size. */
    public void loadMoreComplete() {
        loading = false;
        if (hasFooter()) notifyItemChanged(data.size());
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        childClickListener = listener;
    }

    void dispatchChildClick(View view, int position) {
        if (childClickListener != null) childClickListener.onItemChildClick(this, view, position);
    }

    private boolean hasFooter() {
        return enableLoadMore && loadMoreListener != null && loadMoreView != null && !data.isEmpty();
    }

    @Override
    public int getItemCount() {
        return data.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == data.size() ? LOADING_VIEW : getDefItemViewType(position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == LOADING_VIEW ? loadMoreView.getLayoutId() : getLayoutId(viewType);
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        holder.adapter = this;
        return (K) holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (hasFooter() && position >= getItemCount() - preLoadNumber && requestedAtSize != data.size()) {
            loading = true;
            requestedAtSize = data.size();
            // Posted: the listener may change the data, which is not allowed during a bind.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (loadMoreListener != null) loadMoreListener.onLoadMoreRequested();
                }
            });
        }
        if (holder.getItemViewType() == LOADING_VIEW) {
            loadMoreView.convert(holder, loading);
        } else {
            convert(holder, data.get(position));
        }
    }
}
