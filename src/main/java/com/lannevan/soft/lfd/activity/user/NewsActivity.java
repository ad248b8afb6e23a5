/*
 * Shows a paged list of news messages with pull-down refresh and pull-up load more. Both gestures
 * call HttpMethod.getNews with a page number and a message code. The reply comes back through
 * handler, which ends the matching spinner and passes the News to refresh. A refresh clears
 * listAll when its reply arrives, while load more appends to the same list the adapter shows.
 */
package com.lannevan.soft.lfd.activity.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.adapter.user.NewsAdapter;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.News;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.util.StatusBarUtils;
import com.ixlevan.utils.library.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

//消息
public class NewsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.smart_Refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.nodata_lin)
    LinearLayout nodataLin;

    /**
     * Page asked for last; Refresh resets it to 1 and LoadMore advances it before each call.
     */
    private int page = 1;

    private NewsAdapter newsAdapter;
    /**
     * Shared with newsAdapter, so changes here show up after notifyDataSetChanged.
     */
    private List<News.NewsBean> listAll = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, R.color.home_back);
        setContentView(R.layout.activity_news);
        ButterKnife.bind(this);
        initView();
        initsmartRefresh();
        // Starts the first load through the same listener a pull-down uses, fetching page 1.
        smartRefresh.autoRefresh();
    }

    private void initsmartRefresh() {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Refresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                LoadMore();
            }
        });

    }

    private void initView() {
        tvTitle.setText("消息");
        newsAdapter = new NewsAdapter(this, listAll);
        listView.setDivider(null);
        listView.setAdapter(newsAdapter);

        findViewById(R.id.img_bank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //    下拉刷新
    public void Refresh() {
        page = 1;
        smartRefresh.setEnableLoadMore(true);
        // GET_NEWS_SUCCESS1 is how the handler tells this reply from a load-more reply.
        HttpMethod.getNews(page, HandlerConstant.GET_NEWS_SUCCESS1, handler);
    }

    //    上拉加载
    public void LoadMore() {
        page++;
        HttpMethod.getNews(page, HandlerConstant.GET_NEWS_SUCCESS2, handler);

    }

    //    下拉刷新，上拉加载--处理数据
    private void refresh(News news) {
        if (news == null)
            return;
        if (news.isSussess()) {
            List<News.NewsBean> list = news.getData();
            listAll.addAll(list);
            // After appending, an empty list shows the no-data panel; any items hide it.
            if (listAll.size() <= 0) {
                nodataLin.setVisibility(View.VISIBLE);
            } else {
                nodataLin.setVisibility(View.GONE);
            }
            newsAdapter.notifyDataSetChanged();
            // A short page ends paging: if HttpMethod.size is 10, a reply of 4 items turns load
            // more off.
            if (list.size() < HttpMethod.size) {
                smartRefresh.setEnableLoadMore(false);
            }
        } else {
            ToastUtil.showLong(news.getDesc());
            // a failed later page is asked for again by the next load-more
            if (page > 1) {
                page--;
            }
        }
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // REQUST_ERROR carries text in msg.obj, shown as a toast.
                case HandlerConstant.REQUST_ERROR:
                    ToastUtil.showLong(msg.obj.toString());
                    // a failed later page is asked for again by the next load-more
                    if (page > 1) {
                        page--;
                    }
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                    break;
                case HandlerConstant.GET_NEWS_SUCCESS1:     //下拉刷新
                    smartRefresh.finishRefresh();
                    // The old list is cleared only when a refresh reply arrives, so it stays on
                    // screen while the request is in flight.
                    listAll.clear();
                    newsAdapter.notifyDataSetChanged();
                    refresh((News) msg.obj);
                    break;
                case HandlerConstant.GET_NEWS_SUCCESS2:     //上拉加载
                    smartRefresh.finishLoadMore();
                    refresh((News) msg.obj);
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler is passed to BaseActivity's removeHandler once the screen is destroyed.
        removeHandler(handler);
    }
}
