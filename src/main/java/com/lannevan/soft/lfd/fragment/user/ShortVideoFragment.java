/*
 * Shows an author's short videos in a two-column staggered grid with pull-to-refresh and load-more
 * paging. The refresh layout's listener sets the page counter and calls
 * HttpMethod.getShortVideoList with a page size of 10 and the host AuthorDetailsActivity's id,
 * passing the shared handler; answers come back as messages to that handler. The handler stops the
 * progress indicators, empties the list for a page-1 answer, and hands successful results to
 * refresh(). refresh() appends rows, switches load-more off and swaps in the empty placeholder.
 * The page field is shared state: it is raised before a load-more request and lowered again when
 * that request fails.
 */
package com.lannevan.soft.lfd.fragment.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.lannevan.soft.lfd.adapter.main.AuthorDetailsAdapter;
import com.ixlevan.utils.library.bean.AuthorDetails;
import com.ixlevan.utils.library.bean.ShortViedeoBean;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.util.DialogUtil;
import com.ixlevan.utils.library.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoFragment extends Fragment {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smart_Refresh)
    SmartRefreshLayout smartRefresh;
    Unbinder unbinder;
    @BindView(R.id.no_dataLin)
    LinearLayout noDataLin;
    private AuthorDetailsAdapter authorDetailsAdapter;
    /**
     * The adapter is built over this same list, so rows change by mutating it and then calling
     * notifyDataSetChanged, not by replacing it.
     */
    private List<ShortViedeoBean.DataBean> listAll = new ArrayList<>();
    private int page = 1;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    private AuthorDetailsActivity authorDetailsActivity;
    private AuthorDetails.DetailsBean detailsBean;
    /**
     * Built without a Looper argument, so it runs its callback on the Looper of the thread that
     * creates the fragment.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Every answer, success or error, first closes the progress dialog and ends both
            // refresh and load-more animations.
            DialogUtil.closeProgress();
            smartRefresh.finishLoadMore();
            smartRefresh.finishRefresh();
            // A page-1 answer replaces everything, so old rows are dropped before the switch even
            // when the answer is an error; a failed refresh therefore leaves an empty grid.
            if (page == 1) {
                listAll.clear();
                authorDetailsAdapter.notifyDataSetChanged();
            }
            // SHORTVIDEO: short video list result, REQUST_ERROR: request error message
            switch (msg.what) {
                case HandlerConstant.SHORTVIDEO:
                    refresh((ShortViedeoBean) msg.obj);
                    break;
                case HandlerConstant.REQUST_ERROR:
                    // a failed later page is asked for again by the next load-more
                    if (page > 1) {
                        page--;
                    }
                    ToastUtil.showLong(msg.obj.toString());
                    break;
            }
            // Returning false lets Handler.handleMessage run afterwards, which a plain Handler
            // leaves empty.
            return false;
        }
    });

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_short_video, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listener set in initrecyclerview must exist before initdata's autoRefresh, which is
        // what starts the first request.
        initview();
        initrecyclerview();
        initdata();
        initclick();
    }

    private void initview() {
        // The cast throws if the fragment sits in any other activity, and the activity's id picks
        // whose videos are fetched.
        authorDetailsActivity = (AuthorDetailsActivity) getActivity();
        authorDetailsAdapter = new AuthorDetailsAdapter(getActivity(), listAll);
        authorDetailsAdapter.setHasStableIds(true);
        staggeredGridLayoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setAutoMeasureEnabled(true);
        // With gap handling off the manager won't rebalance columns on its own, so the scroll
        // listener below calls invalidateSpanAssignments on every scroll state change to recompute
        // placement.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recycler.setLayoutManager(staggeredGridLayoutManager);
        recycler.setAdapter(authorDetailsAdapter);
    }

    private void initrecyclerview() {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so the next page is asked for; an error lowers it
                // again.
                page++;
                getLoadMoreData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back at page 1 the handler will clear the list when the answer comes, and
                // load-more is re-enabled in case a short last page had turned it off.
                page = 1;
                getRefreshData();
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
        smartRefresh.autoRefresh();
    }

    private void initclick() {

    }

    public void getRefreshData() {
        // Refresh and load-more send the identical request and differ only in page; 10 is the page
        // size that refresh() compares against to spot the last page.
        HttpMethod.getShortVideoList(page, 10, authorDetailsActivity.id, handler);
    }

    public void getLoadMoreData() {
        HttpMethod.getShortVideoList(page, 10, authorDetailsActivity.id, handler);
    }

    private void refresh(ShortViedeoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        if (videoBean.getCode() == 200) {
            List<ShortViedeoBean.DataBean> list = videoBean.getData();
            // An empty first page means the author has no videos, so the placeholder replaces the
            // refresh layout and paging stops.
            if (list.size() <= 0 && page == 1) {
                smartRefresh.setEnableLoadMore(false);
                noDataLin.setVisibility(View.VISIBLE);
                smartRefresh.setVisibility(View.GONE);
                return;
            } else if (list.size() <= 0 && page > 1) {
                smartRefresh.setEnableLoadMore(false);
                return;
            }
            // Fewer than 10 rows, e.g. 7, marks the last page and turns load-more off; a full page
            // of 10 also hides the placeholder and shows the refresh layout.
            if (list.size() < 10) {
                smartRefresh.setEnableLoadMore(false);
            } else {
                noDataLin.setVisibility(View.GONE);
                smartRefresh.setVisibility(View.VISIBLE);
            }
            listAll.addAll(list);
            authorDetailsAdapter.notifyDataSetChanged();
        } else {
            // a failed later page is asked for again by the next load-more
            if (page > 1) {
                page--;
            }
            // The server's desc text is shown as the error message.
            ToastUtil.showLong(videoBean.getDesc());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets recycler, smartRefresh and noDataLin back to null.
        unbinder.unbind();
        // server answers still on their way would find the views gone
        HttpMethod.removeHandler(handler);
    }
}
