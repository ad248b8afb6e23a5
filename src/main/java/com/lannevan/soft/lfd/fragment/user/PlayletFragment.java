/*
 * Shows a paged list of play-let items in a two-column staggered grid inside a pull-to-refresh
 * layout, requested for the id held by the hosting AuthorDetailsActivity. Pull-to-refresh sets
 * pageindex to 1 and load-more increments it; both send the request with the handler, which ends
 * the loading animations, clears the list on page 1 and appends the page through setData.
 * pageindex and listAll are the state shared by the listeners, the handler and the adapter.
 * initview must run before initdata, because autoRefresh starts a request that reads the activity
 * reference set there.
 */
package com.lannevan.soft.lfd.fragment.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.user.AuthorDetailsActivity;
import com.lannevan.soft.lfd.adapter.user.PlayletAdapter;
import com.ixlevan.utils.library.base.BaseFragment;
import com.ixlevan.utils.library.bean.PlayLetBean;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;

import java.util.ArrayList;
import java.util.List;

public class PlayletFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smart_Refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.no_dataLin)
    LinearLayout noDataLin;
    Unbinder unbinder;
    /**
     * Rows asked for per request; a reply shorter than this is taken as the last page.
     */
    private int pagesize = 10;
    /**
     * Page number sent to the server, starting at 1; it stays 0 until the first refresh, and the
     * handler reads it after each reply to decide whether to clear the list or roll back.
     */
    private int pageindex;
    /**
     * The adapter holds this same list, so it is only changed in place and then followed by
     * notifyDataSetChanged.
     */
    private List<PlayLetBean.DataBean> listAll = new ArrayList<>();
    private PlayletAdapter playletAdapter;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    private AuthorDetailsActivity authorDetailsActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playlet, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initview();
        initlistnear();
        initdata();
    }

    private void initview() {
        // The cast throws ClassCastException if the fragment is hosted by any other activity; its
        // id is read again on every request.
        authorDetailsActivity = (AuthorDetailsActivity) getActivity();
        playletAdapter = new PlayletAdapter(getContext(), listAll);
        playletAdapter.setHasStableIds(true);
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setAutoMeasureEnabled(true);
        // With no automatic gap handling, the scroll listener below recomputes span assignments
        // itself.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recycler.setLayoutManager(staggeredGridLayoutManager);
        recycler.setAdapter(playletAdapter);
    }

    private void initlistnear() {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // After page 1 has loaded, this asks for page 2; the handler undoes the increment
                // if that page fails.
                ++pageindex;
                getLoadmoreData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at page 1 and re-enabling load-more undoes a disable left by an
                // earlier last page.
                pageindex = 1;
                getrefreshData();
                smartRefresh.setEnableLoadMore(true);
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                staggeredGridLayoutManager.invalidateSpanAssignments();

            }

        });
    }

    private void initdata() {
        // autoRefresh fires onRefresh, so the first load takes the same path as a manual pull.
        smartRefresh.autoRefresh();
    }

    private void getrefreshData() {
        // Refresh and load-more send the same request; only the pageindex set by the caller
        // differs.
        HttpMethod.getPlayLetList(pageindex, pagesize, authorDetailsActivity.id, handler);
    }

    private void getLoadmoreData() {
        HttpMethod.getPlayLetList(pageindex, pagesize, authorDetailsActivity.id, handler);
    }

    /**
     * Every reply to both request kinds arrives here, on the looper of the thread that constructed
     * the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both animations are finished on each reply, since the handler cannot tell which
            // gesture started the request.
            smartRefresh.finishRefresh();
            smartRefresh.finishLoadMore();

            // Clearing happens before the code check, so a failed page-1 reply still empties the
            // list.
            if (pageindex == 1) {
                listAll.clear();
                playletAdapter.notifyDataSetChanged();
            }

            switch (msg.what) {
                // play-let list response
                case HandlerConstant.PLAYLET:
                    PlayLetBean playLetBean = (PlayLetBean) msg.obj;
                    // Any code other than 200 counts as failure; for example, a failed page 3
                    // drops pageindex to 2, so the next load-more increments it back to 3.
                    if (playLetBean.getCode() != 200) {
                        // a failed later page is asked for again by the next load-more
                        if (pageindex > 1)
                            --pageindex;
                        return;
                    }
                    setData(playLetBean);
                    break;
                case HandlerConstant.REQUST_ERROR:
                    // a failed later page is asked for again by the next load-more
                    if (pageindex > 1)
                        --pageindex;
                    break;
            }
        }
    };

    /**
     * Decides visibility and load-more from the page size: with pagesize 10, an empty page 1 shows
     * the empty view and hides the list, an empty later page just stops load-more, and 7 rows on
     * page 2 are appended with load-more disabled.
     */
    private void setData(PlayLetBean playLetBean) {
        if (playLetBean == null)
            return;
        List<PlayLetBean.DataBean> data = playLetBean.getData();
        if (data.size() <= 0 && pageindex == 1) {
            smartRefresh.setEnableLoadMore(false);
            noDataLin.setVisibility(View.VISIBLE);
            smartRefresh.setVisibility(View.GONE);
            return;
        }
        if (data.size() <= 0 && pageindex > 1) {
            smartRefresh.setEnableLoadMore(false);
            return;
        }
        if (data.size() < pagesize) {
            smartRefresh.setEnableLoadMore(false);
        }
        // Restores the list in case an earlier empty page 1 hid it.
        noDataLin.setVisibility(View.GONE);
        smartRefresh.setVisibility(View.VISIBLE);

        listAll.addAll(data);
        playletAdapter.notifyDataSetChanged();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls recycler, smartRefresh and noDataLin, which handleMessage and setData
        // dereference; the handler is then passed to removeHandler.
        unbinder.unbind();
        removeHandler(handler);
    }
}
