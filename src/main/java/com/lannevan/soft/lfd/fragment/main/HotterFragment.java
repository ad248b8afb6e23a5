/*
 * Loads one ranking list of serials, page by page, into a RecyclerView. The ranking is picked by
 * the tab index given to newInstance. The refresh layout drives paging: refresh resets pageindex
 * to 1 and load-more increments it, and both then call requestData, whose answer arrives on the
 * handler. The handler stops both spinners. On page 1 it replaces the list and passes the first
 * row to MoreHotterActivity; on later pages it appends. It turns load-more off when a page comes
 * back shorter than HttpMethod.size.
 */
package com.lannevan.soft.lfd.fragment.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.main.MoreHotterActivity;
import com.lannevan.soft.lfd.adapter.main.HotterFragmentAdapter;
import com.ixlevan.utils.library.base.BaseFragment;
import com.ixlevan.utils.library.bean.HotTop;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频排行榜: tab 0 视频热播榜 (serials by play count, replies GET_HOT_TOP_SUCCESS1) or tab 1
 * 视频飙升榜 (serials by recent growth, replies GET_HOT_TOP_SUCCESS2) of MoreHotterActivity. Pull
 * to refresh, load more 10 a page; the first row goes to the host's header.
 */
public class HotterFragment extends BaseFragment {

    /**
     * Bundle key for the tab index. Keeping the index in the arguments preserves it when the
     * fragment is recreated.
     */
    private static final String ARG_PAGE = "page";

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smart_Refresh)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    private HotterFragmentAdapter hotterFragmentAdapter;
    /**
     * Owned here and shared with the adapter, which reads it directly, so every change must be
     * followed by a notify call.
     */
    private List<HotTop.DataBean> beanList = new ArrayList<>();
    // 当前请求的页数
    private int pageindex = 1;
    // 排行榜所在的tab：0 热播榜，1 飙升榜
    private int page;

    /**
     * Example: page 1 later sends sort 2 with the reply tag GET_HOT_TOP_SUCCESS2, and page 0 sends
     * sort 1 with SUCCESS1.
     */
    public static HotterFragment newInstance(int page) {
        HotterFragment fragment = new HotterFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, page stays 0, the play-count ranking.
            page = getArguments().getInt(ARG_PAGE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotter, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built after the views are bound and reuses beanList, so later pages show up without
        // replacing the adapter.
        hotterFragmentAdapter = new HotterFragmentAdapter(getActivity(), beanList);
        hotterFragmentAdapter.setHasStableIds(true);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(hotterFragmentAdapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageindex++;
                requestData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageindex = 1;
                requestData();
            }
        });
        // autoRefresh fires onRefresh, which makes the first request; nothing else starts the
        // first load.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * All channels (0); sort 1 = by play count, 2 = by recent growth.
     */
    private void requestData() {
        HttpMethod.serialList(0, null, pageindex, page + 1, page == 0 ? HandlerConstant.GET_HOT_TOP_SUCCESS1 : HandlerConstant.GET_HOT_TOP_SUCCESS2, handler);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // ButterKnife's unbind nulls the bound views, so a reply that arrives late does
            // nothing.
            if (smartRefreshLayout == null) {
                return;
            }
            // Both are finished on every message, error or not, so no spinner is left running.
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            if (msg.what != HandlerConstant.GET_HOT_TOP_SUCCESS1 && msg.what != HandlerConstant.GET_HOT_TOP_SUCCESS2) {
                return;
            }
            HotTop hotTop = (HotTop) msg.obj;
            if (hotTop == null || !hotTop.isSussess() || hotTop.getData() == null) {
                return;
            }
            List<HotTop.DataBean> data = hotTop.getData();
            if (pageindex == 1) {
                beanList.clear();
                beanList.addAll(data);
                hotterFragmentAdapter.notifyDataSetChanged();
                showListHead();
            } else {
                beanList.addAll(data);
                // Example: 10 rows are held and 10 arrive, so the size becomes 20 and rows 10 to
                // 19 are reported as inserted.
                hotterFragmentAdapter.notifyItemRangeInserted(beanList.size() - data.size(), data.size());
            }
            // A short page is the last one.
            smartRefreshLayout.setEnableLoadMore(data.size() >= HttpMethod.size);
        }
    };

    /**
     * The first row becomes the header of the host screen.
     */
    private void showListHead() {
        // An empty first page leaves the host's header as it was.
        if (beanList.size() == 0) {
            return;
        }
        ((MoreHotterActivity) getActivity()).setTopOne(page, beanList.get(0));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which the handler's null check relies on.
        unbinder.unbind();
        // server answers still on their way would find the views gone
        removeHandler(handler);
    }
}
