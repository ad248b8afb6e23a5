/*
 * Shows a paged list of book announcements in a pull-to-refresh RecyclerView and sends the first
 * row's recommend image to the hosting activity. onActivityCreated builds the adapter, sets the
 * refresh/load-more listener, then starts an automatic refresh. Both listener callbacks call
 * HttpMethod.getBookRanking with a page number and name handler as the reply target. The handler
 * tells the replies apart by message code: a refresh reply clears beanList before refilling it,
 * and a load-more reply appends to it. Every change to beanList is followed by
 * notifyDataSetChanged.
 */
package com.lannevan.soft.lfd.fragment.read;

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
import com.lannevan.soft.lfd.adapter.read.BookAannouncementAdapter;
import com.ixlevan.utils.library.base.BaseFragment;
import com.ixlevan.utils.library.bean.BookAannouncementBean;
import com.ixlevan.utils.library.bean.HotTop;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 书籍公告列表
 */

public class BookAannouncementFragment extends BaseFragment {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls recycler
     * and smartRefresh.
     */
    Unbinder unbinder;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smart_Refresh)
    SmartRefreshLayout smartRefresh;

    private BookAannouncementAdapter bookAannouncementAdapter;
    /**
     * Rows the adapter shows; refresh replies replace its contents and load-more replies append to
     * it.
     */
    private List<BookAannouncementBean.DataBean> beanList = new ArrayList<>();
    /**
     * Page sent with the next request. onRefresh resets it to 1 and each load-more raises it by
     * one first, so pages run 1, 2, 3 and so on.
     */
    private int pageindex=1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_aannouncement, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initclick();
        initRecyclerView();
        // initListnear must run before initData, because autoRefresh sends the first request only
        // through the listener set here.
        initListnear();
        initData();
    }

    private void initclick() {

    }

    private void initData() {
        // Starts a refresh programmatically, so the first page comes through onRefresh and the
        // BOOK_RANKING branch, not a separate request path.
        smartRefresh.autoRefresh();
    }

    private void initRecyclerView() {
        bookAannouncementAdapter=new BookAannouncementAdapter(getContext(),beanList);
        bookAannouncementAdapter.setHasStableIds(true);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(bookAannouncementAdapter);
    }

    private void initListnear() {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageindex++;
                // The third argument is the message code echoed back to handler; BOOK_RANKING_LOAD
                // marks a load-more reply and BOOK_RANKING a refresh reply, and they must match the
                // switch cases below.
                HttpMethod.getBookRanking(1,pageindex,HandlerConstant.BOOK_RANKING_LOAD,handler);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageindex=1;
                HttpMethod.getBookRanking(1,pageindex,HandlerConstant.BOOK_RANKING,handler);
            }
        });
    }

    /**
     * Built with the no-argument constructor, so it delivers on the looper of the thread that
     * creates the fragment. Both reply codes arrive here with the parsed bean in msg.obj.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BookAannouncementBean bookAannouncementBean;
            switch (msg.what) {
                // finishLoadMore runs before the null check, so the footer closes even when the
                // request produced no bean.
                case HandlerConstant.BOOK_RANKING_LOAD:
                    smartRefresh.finishLoadMore();
                    bookAannouncementBean= (BookAannouncementBean) msg.obj;
                    if (bookAannouncementBean==null){
                        return;
                    }
                    setLoadMoreData(bookAannouncementBean);
                    break;
                case HandlerConstant.BOOK_RANKING:
                    smartRefresh.finishRefresh();
                    bookAannouncementBean= (BookAannouncementBean) msg.obj;
                    if (bookAannouncementBean==null){
                        return;
                    }
                    // Old rows are cleared only once a non-null refresh reply arrives, so a
                    // refresh that yields no bean leaves the list as it was.
                    beanList.clear();
                    setRefreshData(bookAannouncementBean);
                    break;
            }
        }
    };

    /**
     * Adds rows only for code 200 with non-null data, then updates the header image and sets
     * load-more from the page size. A page of 10 or more rows enables load-more; a page of 9 marks
     * the last page and disables it.
     */
    private void setRefreshData(BookAannouncementBean bookAannouncementBean) {
        if (bookAannouncementBean.getCode()!=200){
            return;
        }
        if (bookAannouncementBean.getData()==null){
            return;
        }
        beanList.addAll(bookAannouncementBean.getData());
        showListHead();
        bookAannouncementAdapter.notifyDataSetChanged();
        if (bookAannouncementBean.getData().size()>=10){
            smartRefresh.setEnableLoadMore(true);
        }else {
            smartRefresh.setEnableLoadMore(false);
        }
    }

    /**
     * Appends a page after the rows already shown, with the same code-200 and non-null-data checks
     * as a refresh.
     */
    private void setLoadMoreData(BookAannouncementBean bookAannouncementBean) {
        if (bookAannouncementBean.getCode()!=200){
            return;
        }
        if (bookAannouncementBean.getData()==null){
            return;
        }
        beanList.addAll(bookAannouncementBean.getData());
        bookAannouncementAdapter.notifyDataSetChanged();
    }

    /**
     * Wraps the first row's recommend image URL in a HotTop.DataBean and passes it to the host's
     * setTopOne with 2 as the first argument. Returns early while the list is empty.
     */
    private void showListHead() {
        if (beanList.size()==0){
            return;
        }
        BookAannouncementBean.DataBean dataBean=beanList.get(0);
        HotTop.DataBean bean=new HotTop.DataBean();
        bean.setImgurl(dataBean.getRecommendImgUrl());

        // The cast requires the fragment to be hosted by a MoreHotterActivity.
        MoreHotterActivity activity= (MoreHotterActivity) getActivity();
        activity.setTopOne(2, bean);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // server answers still on their way would find the views gone
        removeHandler(handler);
    }
}
