/*
 * Shows search results for one track of the app in a list with pull-to-refresh and load-more. Each
 * request goes through HttpMethod with a reply code and this fragment's handler. handleMessage
 * routes the reply by that code: refresh codes clear the track's list, load codes append, and the
 * set methods build the adapter on the first data and turn load-more off after a short page. The
 * shared pageindex is reset to 1 on refresh, on a new key and on view teardown, and is raised by
 * one before each load-more. Follow taps and EventBus events change the follow state of user rows.
 * setKey touches smartRefresh, so it needs the view to have been bound by onCreateView first.
 */
package com.lannevan.soft.lfd.fragment.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.adapter.main.SearchResultAdapter;
import com.lannevan.soft.lfd.utils.NetWorkUtils;
import com.ixlevan.utils.library.bean.AuthorDetails;
import com.ixlevan.utils.library.bean.FollowBean;
import com.ixlevan.utils.library.bean.SearchBookBean;
import com.ixlevan.utils.library.bean.SearchEPBean;
import com.ixlevan.utils.library.bean.SearchSerialBean;
import com.ixlevan.utils.library.bean.SearchUserBean;
import com.ixlevan.utils.library.eventbus.EventBusType;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.util.DialogUtil;
import com.ixlevan.utils.library.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 搜索结果
 */
@SuppressLint("ValidFragment")
public class SearchResultFragment extends Fragment {
    /**
     * Holds the bindings made in onCreateView. onDestroyView releases them, and after that
     * resultRecycler, smartRefresh and noSearchDataRel are null.
     */
    Unbinder unbinder;
    @BindView(R.id.result_recycler)
    RecyclerView resultRecycler;
    @BindView(R.id.smart_Refresh)
    SmartRefreshLayout smartRefresh;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Must be non-null. refresh() and loadmore() call equals() on it, and any value outside the
     * track names they know sends no request.
     */
    private String name;//搜索赛道
    /**
     * Must be non-null for setKey, which calls equals() on the new key with this one as the
     * argument. It is sent with every request.
     */
    private String key;//搜索关键字
    /**
     * Only the serial and EP requests receive this value. The book and user searches do not take a
     * track id.
     */
    private String id;//搜索赛道id
    /**
     * One-based page number shared by refresh() and loadmore(). Page 1 follows a refresh or a new
     * key, and page 2 follows the first load-more.
     */
    private int pageindex = 1;
    /**
     * Each list holds the rows gathered across pages for one track. The adapter is given the whole
     * list each time, not just the newest page.
     */
    private List<SearchSerialBean.DataBean> serialList = new ArrayList<>();
    private List<SearchUserBean.DataBean> userList = new ArrayList<>();
    private List<SearchEPBean.DataBean> epList = new ArrayList<>();
    private List<SearchBookBean.DataBean> bookBeanList = new ArrayList<>();
    private SearchResultAdapter searchResultAdapter;
    /**
     * Row index of the last follow tap, read when the FOLLOW_SUCCESS reply comes back.
     */
    private int userFollowPosition;
    /**
     * Shown in place of the refresh layout when a refresh reply has no items.
     */
    @BindView(R.id.no_searchData_Rel)
    LinearLayout noSearchDataRel;

    /**
     * The values come in through a constructor rather than an arguments bundle, which is what the
     * ValidFragment lint suppression covers.
     */
    @SuppressLint("ValidFragment")
    public SearchResultFragment(String name, String id, String key) {
        this.id = id;
        this.name = name;
        this.key = key;
    }

    /**
     * Searches again only when the key changes. A call with the same key and a different track
     * name does nothing, so name stays as it was. Load-more is turned back on because an earlier
     * short page may have turned it off. The progress dialog opened after the request is closed by
     * handleMessage when any reply arrives.
     */
    public void setKey(String key, String mName) {
        if (!key.equals(this.key)) {
            this.key = key;
            name = mName;
            pageindex = 1;
            smartRefresh.setEnableLoadMore(true);
            refresh();
            DialogUtil.showProgress(getActivity(), "正在搜索...");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_result, container, false);

        // Binding comes before initdata because the replies write to the bound views.
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so each new view registers once. EventBus
        // rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);
        // The first page is requested as soon as the view exists, using the name, id and key given
        // to the constructor.
        initdata();
        initlistnear();
        return view;
    }

    private void initdata() {
        refresh();

    }

    private void initlistnear() {
        //智能刷新
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With no connection, the spinner is closed and pageindex is left as it was, so
                // the next try asks for the same page.
                if (!NetWorkUtils.isNetworkConnected(getContext())) {
                    ToastUtil.show("网络信号貌似不太好", Toast.LENGTH_SHORT);
                    smartRefresh.finishLoadMore();
                    return;
                }
                // Raised before the request so it asks for the next page. For example, after page
                // 1 has loaded, this sends page 2.
                pageindex++;
                loadmore();
                // The spinner is closed right after the request is sent, not when its reply is
                // handled later on the handler.
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!NetWorkUtils.isNetworkConnected(getContext())) {
                    ToastUtil.show("网络信号貌似不太好", Toast.LENGTH_SHORT);
                    smartRefresh.finishRefresh();
                    return;
                }
                // Back to the first page, and load-more is turned on again in case a short page
                // had turned it off.
                pageindex = 1;
                refresh();
                smartRefresh.finishRefresh();
                smartRefresh.setEnableLoadMore(true);
            }
        });
    }

    /**
     * 刷新
     */
    private void refresh() {
        Log.e("searchId", name + "  " + id);
        // Each track uses its own request and reply code. Refresh codes (the SEARCH_..._REFRESH
        // codes and Book_Search) clear the list. Load-more codes (the SEARCH_..._LOAD codes and
        // Book_Search_Load) append to it.
        if (name.equals("真人番剧") || name.equals("火剧快剪")) {
            // Both of these track names share the serial request and its reply code.
            HttpMethod.getSearchSerialList(id, pageindex, HttpMethod.size, HandlerConstant.SEARCH_SERIALLIST_REFRESH, key, handler);
        } else if (name.equals("电影解说")) {
            HttpMethod.getSearchEPList(id, pageindex, HttpMethod.size, HandlerConstant.SEARCH_SERIALEPList_REFRESH, key, handler);

        } else if (name.equals("阅读")) {
            // The book search takes the key, the page and the size, but no track id.
            HttpMethod.getBookSearch(key, pageindex, HttpMethod.size, HandlerConstant.Book_Search, handler);
        } else if (name.equals("用户")) {
            // The user search is keyed only by the search text.
            HttpMethod.getSearchUserList(pageindex, HttpMethod.size, HandlerConstant.SEARCH_USERLIST_REFRESH, key, handler);
        }
        Log.e("name", "refresh: " + name);
    }

    /**
     * 初始化适配器
     *
     * @param mode
     */
    private void initAdapter(int mode) {
        // Built on the first non-empty reply for each view of the page. The mode is fixed by
        // whichever data type arrives first: 0 serial, 1 user, 2 EP, 3 book.
        searchResultAdapter = new SearchResultAdapter(getContext(), mode);
        // RecyclerView only lets stable ids be changed while the adapter has no observers, so this
        // must come before setAdapter.
        searchResultAdapter.setHasStableIds(true);
        resultRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        resultRecycler.setAdapter(searchResultAdapter);
        resultRecycler.setAnimation(null);
        // The follow listener is attached to each new adapter, because onDestroyView drops the old
        // one.
        adapterListnear();
    }

    public void adapterListnear() {
        searchResultAdapter.setSearchUserFollowListnear(new SearchResultAdapter.SearchUserFollowListnear() {
            @Override
            public void follow(int position, int id) {
                userFollowPosition = position;
                // Remembers the row so the FOLLOW_SUCCESS reply can update it. A second tap before the
                // reply overwrites the position.
                HttpMethod.follow2(id, "0", HandlerConstant.FOLLOW_SUCCESS, handler);
            }
        });
    }

    /**
     * 加载更多
     */
    private void loadmore() {
        // Takes the same branches as refresh(), but uses the load codes so the replies append to
        // the lists instead of replacing them.
        if (name.equals("真人番剧") || name.equals("火剧快剪")) {
            HttpMethod.getSearchSerialList(id, pageindex, HttpMethod.size, HandlerConstant.SEARCH_SERIALLIST_LOAD, key, handler);
        } else if (name.equals("电影解说")) {
            HttpMethod.getSearchEPList(id, pageindex, HttpMethod.size, HandlerConstant.SEARCH_SERIALEPList_LOAD, key, handler);
        } else if (name.equals("阅读")) {
            HttpMethod.getBookSearch(key, pageindex, HttpMethod.size, HandlerConstant.Book_Search_Load, handler);
        } else if (name.equals("用户")) {
            HttpMethod.getSearchUserList(pageindex, HttpMethod.size, HandlerConstant.SEARCH_USERLIST_LOAD, key, handler);
        }
    }

    /**
     * @param serialData 设置加载的连续剧的数据
     */
    private void setSerialData(SearchSerialBean serialData) {
        // A page shorter than the page size (HttpMethod.size) is taken as the last one. For
        // example, 7 items turns off load-more.
        if (serialData.getData().size() < HttpMethod.size) {
            // Load-more stays off until onRefresh or setKey turns it back on.
            smartRefresh.setEnableLoadMore(false);
        }
        smartRefresh.setVisibility(View.VISIBLE);
        // Appends the page. The refresh cases clear this list before calling, so after a refresh
        // it holds only page 1.
        serialList.addAll(serialData.getData());
        if (searchResultAdapter == null) {
            initAdapter(0);
        }
        // The whole list so far goes to the adapter, so with 10 rows from page 1 and 4 from page 2
        // it gets 14.
        searchResultAdapter.setSerialList(serialList);
    }

    /**
     * @param searchUserBean 设置用户的数据
     */
    private void setUserData(SearchUserBean searchUserBean) {
        // Applies the same short-page rule as setSerialData, for the user list and adapter mode 1.
        if (searchUserBean.getData().size() < HttpMethod.size) {
            smartRefresh.setEnableLoadMore(false);
        }
        smartRefresh.setVisibility(View.VISIBLE);
        userList.addAll(searchUserBean.getData());
        if (searchResultAdapter == null) {
            initAdapter(1);
        }
        searchResultAdapter.setUserList(userList);
    }

    /**
     * @param searchEPBean 设置电影数据
     */
    private void setEpDate(SearchEPBean searchEPBean) {
        // Applies the same short-page rule as setSerialData, for the EP list and adapter mode 2.
        if (searchEPBean.getData().size() < HttpMethod.size) {
            smartRefresh.setEnableLoadMore(false);
        }
        smartRefresh.setVisibility(View.VISIBLE);
        epList.addAll(searchEPBean.getData());
        if (searchResultAdapter == null) {
            initAdapter(2);
        }
        searchResultAdapter.setEPList(epList);

    }

    private void setSearchBook(SearchBookBean searchBook) {
        List<SearchBookBean.DataBean> data = searchBook.getData();
        // Applies the same short-page rule as setSerialData, for the book list and adapter mode 3.
        if (data.size() < HttpMethod.size) {
            smartRefresh.setEnableLoadMore(false);
        }
        smartRefresh.setVisibility(View.VISIBLE);
        bookBeanList.addAll(data);
        if (searchResultAdapter == null) {
            initAdapter(3);
        }
        searchResultAdapter.setBookList(bookBeanList);
    }

    /**
     * Runs on the thread that created the fragment. Every reply closes the progress dialog first,
     * including REQUST_ERROR.
     */
    private Handler handler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogUtil.closeProgress();
            SearchSerialBean searchSerialBean;
            SearchEPBean searchEPBean;
            SearchUserBean searchUserBean;
            SearchBookBean searchBookBean;
            // A refresh code that finds a null bean or null data returns without a change. If its
            // data is empty, it shows the empty view and stops. A load code skips the empty check,
            // so an empty page appends nothing, and the set method then turns load-more off
            // because 0 is below the page size.
            switch (msg.what) {
                case HandlerConstant.REQUST_ERROR:
                    // String concatenation turns a null obj into the text "null" instead of
                    // throwing.
                    ToastUtil.showLong(msg.obj + "");
                    break;
                case HandlerConstant.SEARCH_SERIALLIST_REFRESH:
                    serialList.clear();
                    searchSerialBean = (SearchSerialBean) msg.obj;
                    if (searchSerialBean == null) return;
                    if (searchSerialBean.getData() == null) return;
                    if (searchSerialBean.getData().size() <= 0) {
                        // INVISIBLE hides the list but keeps its layout space. The empty view is
                        // then made visible over that space.
                        smartRefresh.setVisibility(View.INVISIBLE);
                        noSearchDataRel.setVisibility(View.VISIBLE);
                        return;
                    }
                    smartRefresh.setVisibility(View.VISIBLE);
                    noSearchDataRel.setVisibility(View.GONE);
                    setSerialData(searchSerialBean);
                    break;
                case HandlerConstant.SEARCH_SERIALLIST_LOAD:
                    searchSerialBean = (SearchSerialBean) msg.obj;
                    if (searchSerialBean == null) return;
                    if (searchSerialBean.getData() == null) return;
                    // Reached with zero items when the last page ended exactly on the page size,
                    // and then it turns load-more off.
                    setSerialData(searchSerialBean);
                    break;
                case HandlerConstant.SEARCH_SERIALEPList_REFRESH:
                    epList.clear();
                    searchEPBean = (SearchEPBean) msg.obj;
                    if (searchEPBean == null) return;
                    if (searchEPBean.getData() == null) return;
                    if (searchEPBean.getData().size() <= 0) {
                        smartRefresh.setVisibility(View.INVISIBLE);
                        noSearchDataRel.setVisibility(View.VISIBLE);
                        return;
                    }
                    smartRefresh.setVisibility(View.VISIBLE);
                    noSearchDataRel.setVisibility(View.GONE);
                    setEpDate(searchEPBean);
                    break;
                case HandlerConstant.SEARCH_SERIALEPList_LOAD:
                    searchEPBean = (SearchEPBean) msg.obj;
                    if (searchEPBean == null) return;
                    if (searchEPBean.getData() == null) return;
                    setEpDate(searchEPBean);
                    break;
                case HandlerConstant.SEARCH_USERLIST_REFRESH:
                    userList.clear();
                    searchUserBean = (SearchUserBean) msg.obj;
                    if (searchUserBean == null) return;
                    if (searchUserBean.getData() == null) return;
                    if (searchUserBean.getData().size() <= 0) {
                        smartRefresh.setVisibility(View.INVISIBLE);
                        noSearchDataRel.setVisibility(View.VISIBLE);
                        return;
                    }
                    smartRefresh.setVisibility(View.VISIBLE);
                    noSearchDataRel.setVisibility(View.GONE);
                    setUserData(searchUserBean);
                    break;
                case HandlerConstant.SEARCH_USERLIST_LOAD:
                    searchUserBean = (SearchUserBean) msg.obj;
                    if (searchUserBean == null) return;
                    if (searchUserBean.getData() == null) return;
                    setUserData(searchUserBean);
                    break;
                case HandlerConstant.Book_Search:
                    searchBookBean = (SearchBookBean) msg.obj;
                    if (searchBookBean == null) return;
                    if (searchBookBean.getData() == null) return;
                    if (searchBookBean.getData().size() <= 0) {
                        smartRefresh.setVisibility(View.INVISIBLE);
                        noSearchDataRel.setVisibility(View.VISIBLE);
                        return;
                    }
                    smartRefresh.setVisibility(View.VISIBLE);
                    noSearchDataRel.setVisibility(View.GONE);
                    bookBeanList.clear();
                    setSearchBook(searchBookBean);
                    break;
                case HandlerConstant.Book_Search_Load:
                    searchBookBean = (SearchBookBean) msg.obj;
                    if (searchBookBean == null) return;
                    if (searchBookBean.getData() == null) return;
                    setSearchBook(searchBookBean);
                    break;
                case HandlerConstant.FOLLOW_SUCCESS:
                    FollowBean followBean = (FollowBean) msg.obj;
                    // Only code 200 changes the row. It takes the follow state from data.isDid()
                    // and redraws that one item. Any other code only shows the reply's text.
                    if (followBean.getCode() == 200) {
                        FollowBean.DataBean data = followBean.getData();
                        userList.get(userFollowPosition).setFollowUser(data.isDid());
                        searchResultAdapter.notifyItemChanged(userFollowPosition);
                        ToastUtil.show(followBean.getDesc(), Toast.LENGTH_SHORT);

                    } else {
                        ToastUtil.show(followBean.getDesc(), Toast.LENGTH_SHORT);
                    }
                    break;
            }
        }
    };

    @Subscribe
    public void onEvent(EventBusType msg) {
        int status = msg.getStatus();
        switch (status) {//关注或者取关用户
            // This status carries an Integer user id. The first row with that id is set to not
            // followed, and the search stops there.
            case 212:
                // Unboxes the event object, so an object that is not an Integer throws
                // ClassCastException.
                int id = (int) msg.getObject();
                for (int i = 0; i < userList.size(); i++) {
                    if (userList.get(i).getId() == id) {
                        userList.get(i).setFollowUser(false);
                        searchResultAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
            case 222:
                // This status carries the author details bean. Its follow state is copied onto the
                // first row with the same id.
                AuthorDetails.DetailsBean detailsBean = (AuthorDetails.DetailsBean) msg.getObject();
                for (int i = 0; i < userList.size(); i++) {
                    if (userList.get(i).getId() == detailsBean.getId()) {
                        // Returns when the state already matches, so no redraw happens. Otherwise
                        // the row takes the bean's value.
                        if (userList.get(i).isFollowUser() == detailsBean.isFollowUser()) return;
                        userList.get(i).setFollowUser(detailsBean.isFollowUser());
                        searchResultAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound view fields are null, so no later code path may touch them.
        unbinder.unbind();
        // Drops pending replies, and those still on their way, so they do not touch views that are
        // already unbound.
        handler.removeCallbacksAndMessages(null);
        HttpMethod.removeHandler(handler);
        // A view made again loads from the first page into an adapter of its own.
        searchResultAdapter = null;
        pageindex = 1;
        // This lets the next onCreateView register again without EventBus rejecting the
        // registration as a duplicate.
        EventBus.getDefault().unregister(this);
    }
}
