/*
 * Searches one author's items by keyword and shows the results in a two-column staggered grid with
 * pull-to-refresh and paging. Submitting a key from the keyboard's search action triggers a
 * refresh, which resets pageindex to 1 and requests the first page; load-more increments pageindex
 * and requests the next page. Replies return as Messages to the handler, which stops both
 * spinners, clears the list for page 1 and passes the bean to setData. setData appends to listAll,
 * the list the adapter reads. The search key and page counter are fields shared by all these
 * callbacks.
 */
package com.lannevan.soft.lfd.activity.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.adapter.user.AuthorSearchAdapter;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.AuthorSearchBean;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.util.StatusBarUtils;
import com.ixlevan.utils.library.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AuthorDetailSearchActivity extends BaseActivity {
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.et_key)
    EditText etKey;
    @BindView(R.id.cancel_image)
    ImageView cancelImage;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smart_Refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.no_dataLin)
    LinearLayout noDataLin;
    private AuthorSearchAdapter authorSearchAdapter;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    /**
     * Captured only when a search is submitted, so load-more keeps using that key even if the text
     * box has since been edited.
     */
    private String searchKey;
    /**
     * Author id read from the intent's userId extra in initdata; it is 0 when the extra is
     * missing.
     */
    private int userId;
    /**
     * 1-based page number sent with each request. The handler and setData compare against it to
     * tell a fresh search from an appended page.
     */
    private int pageindex = 1;
    private int pagesize = 10;
    /**
     * Shared with the adapter as its backing list, so it is changed in place rather than replaced.
     */
    private List<AuthorSearchBean.DataBean> listAll = new ArrayList<>();
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both spinners are stopped on every message, error or success, so a failed request
            // does not leave the layout stuck refreshing.
            smartRefresh.finishRefresh();
            smartRefresh.finishLoadMore();
            switch (msg.what) {
                case HandlerConstant.REQUST_ERROR:
                    // a failed later page is asked for again by the next load-more
                    if (pageindex > 1) {
                        pageindex--;
                    }
                    ToastUtil.show((CharSequence) msg.obj, Toast.LENGTH_SHORT);
                    break;
                case HandlerConstant.AUTHOR_SEARCH:
                    AuthorSearchBean searchBean = (AuthorSearchBean) msg.obj;
                    if (searchBean != null) {
                        // Cleared here, before setData appends, so that a new search replaces the
                        // old results rather than extending them.
                        if (pageindex == 1) {
                            listAll.clear();
                            authorSearchAdapter.notifyDataSetChanged();
                        }
                        setData(searchBean);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, R.color.home_back);
        setContentView(R.layout.activity_author_detail_search);
        ButterKnife.bind(this);
        initview();
        initListnear();
        initdata();
        initclick();
    }

    private void initview() {
        authorSearchAdapter = new AuthorSearchAdapter(this, listAll);
        authorSearchAdapter.setHasStableIds(true);
        // Two columns stacked vertically; items of different heights fill the shorter column.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setAutoMeasureEnabled(true);
        recycler.setLayoutManager(staggeredGridLayoutManager);
        recycler.setAdapter(authorSearchAdapter);
    }

    private void initListnear() {
        etKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The clear icon shows only while the box has text.
                if (charSequence.length() > 0) {
                    cancelImage.setVisibility(View.VISIBLE);
                } else {
                    cancelImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKey = etKey.getText().toString();
                    // An empty key is rejected with a toast and no request is sent.
                    if (searchKey.length() <= 0) {
                        ToastUtil.show("请输入搜索内容", Toast.LENGTH_SHORT);
                        return false;
                    }
                    smartRefresh.setEnableRefresh(true);
                    smartRefresh.setEnableLoadMore(true);
                    lockKey(etKey);
                    // autoRefresh drives the refresh listener below, so the request goes out
                    // through onRefresh with pageindex reset to 1 rather than being sent here.
                    smartRefresh.autoRefresh();
                }
                return false;
            }
        });
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter is advanced before the request, so the reply is treated as an
                // appended page.
                pageindex = pageindex + 1;
                getLoadmoreData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageindex = 1;
                getRefreshData();
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滚动后重新分配各列，避免瀑布流错位
                staggeredGridLayoutManager.invalidateSpanAssignments();
            }
        });
    }

    private void initdata() {
        userId = getIntent().getIntExtra("userId", 0);
    }

    private void initclick() {
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etKey.setText("");
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Both request methods send the same call; which page comes back depends only on the pageindex
     * the listener set just before.
     */
    private void getRefreshData() {
        HttpMethod.getAuthorSearchList(pageindex, pagesize, searchKey, userId, handler);
    }

    private void getLoadmoreData() {
        HttpMethod.getAuthorSearchList(pageindex, pagesize, searchKey, userId, handler);
    }

    private void setData(AuthorSearchBean searchBean) {
        // Only a code of 200 updates the screen. An empty first page swaps the grid for the
        // no-data view and stops paging. An empty later page only stops paging and leaves the
        // shown results in place. Otherwise the no-data view is hidden and the page is appended.
        if (searchBean.getCode() == 200) {
            if (searchBean != null) {
                List<AuthorSearchBean.DataBean> data = searchBean.getData();
                if (data.size() <= 0 && pageindex == 1) {
                    smartRefresh.setEnableLoadMore(false);
                    noDataLin.setVisibility(View.VISIBLE);
                    smartRefresh.setVisibility(View.GONE);
                    return;
                } else if (data.size() <= 0 && pageindex > 1) {
                    smartRefresh.setEnableLoadMore(false);
                    return;
                }
                noDataLin.setVisibility(View.GONE);
                smartRefresh.setVisibility(View.VISIBLE);
                listAll.addAll(data);
                // A first page redraws the whole grid and scrolls to the top; later pages notify
                // the inserted range instead.
                if (pageindex == 1) {
                    authorSearchAdapter.notifyDataSetChanged();
                    recycler.scrollToPosition(0);
                } else {
                    authorSearchAdapter.notifyItemRangeInserted(listAll.size() - data.size(), data.size());
                }
            }
        } else if (pageindex > 1) {
            // a failed later page is asked for again by the next load-more
            pageindex--;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeHandler(handler);
        // The adapter has its own handler, which is also handed to removeHandler when the screen
        // is destroyed.
        if (authorSearchAdapter != null) {
            removeHandler(authorSearchAdapter.getHandler());
        }
    }
}
