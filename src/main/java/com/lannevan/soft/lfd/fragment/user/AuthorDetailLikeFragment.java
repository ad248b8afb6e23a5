/*
 * Shows an author's liked episodes in a two-column staggered grid with pull-to-refresh and paged
 * load-more, and lets the user toggle a thumb on each item. Refresh and load-more both send the
 * same list request with the current page index. Every reply arrives as a message on one Handler,
 * which resets or appends to listAll, and steps the page index back when a later page fails. A
 * thumb reply updates the tapped item, then posts event 328. onEvent applies that event, whether
 * it came from here or from another screen, by episode id. Views, adapter and listeners are built
 * in onActivityCreated before the first autoRefresh sends a request.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.user.AuthorDetailsActivity;
import com.lannevan.soft.lfd.adapter.user.MyLikeAdapter;
import com.ixlevan.utils.library.base.BaseFragment;
import com.ixlevan.utils.library.bean.FollowBean;
import com.ixlevan.utils.library.bean.HotTop;
import com.ixlevan.utils.library.bean.ResultThumbBean;
import com.ixlevan.utils.library.eventbus.EventBusType;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AuthorDetailLikeFragment extends BaseFragment {

    /**
     * These three views are filled by ButterKnife.bind in onCreateView and set back to null by
     * unbind in onDestroyView.
     */
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smart_Refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.no_dataLin)
    LinearLayout noDataLin;

    Unbinder unbinder;

    /**
     * Its id field names the author for every like-list request.
     */
    private AuthorDetailsActivity detailsActivity;

    private MyLikeAdapter myLikeAdapter;
    /**
     * The page index starts at 1. Load-more raises it before requesting, refresh sets it back to
     * 1, and a failed later page lowers it again.
     */
    private int pageindex = 1;
    private int pagesize = 10;    //每次加载的条数

    /**
     * The adapter is given this same list instance, so every change here is followed by a notify
     * call.
     */
    private List<HotTop.DataBean> listAll = new ArrayList<>();
    private StaggeredGridLayoutManager staggeredGridLayoutManager;

    /**
     * Set just before each thumb request and read again when the reply arrives, so only one
     * pending thumb is tracked at a time.
     */
    private int thumpPosition;

    /**
     * The Handler is made without a Looper, so it binds to the looper of the thread that creates
     * the fragment and handles replies there, where it may touch views.
     */
    private Handler handler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both indicators are stopped on every message, including errors, because the code
            // does not track whether a refresh or a load-more sent the request.
            smartRefresh.finishRefresh();
            smartRefresh.finishLoadMore();
            // AUTHOR_LIKE: like list, THUMP_SUCCESS: thumb result, REQUST_ERROR: error message
            // (arg1: the failed request's code)
            switch (msg.what) {
                case HandlerConstant.AUTHOR_LIKE:
                    // The list is cleared before the null and success checks, so on page 1 any
                    // reply empties the grid first.
                    if (pageindex == 1) {
                        listAll.clear();
                        myLikeAdapter.notifyDataSetChanged();
                    }
                    HotTop hotTop = (HotTop) msg.obj;
                    if (hotTop == null) {
                        return;
                    }
                    if (hotTop.isSussess()) {
                        setData(hotTop);
                    } else if (pageindex > 1) {
                        pageindex--;
                    }

                    break;
                case HandlerConstant.THUMP_SUCCESS:
                    FollowBean followBean = (FollowBean) msg.obj;
                    if (followBean.isSussess()) {
                        if (followBean.getData().isDid()) {
                            // Example: a count of 5 becomes 6 when the server reports the thumb as
                            // done, or 4 when it reports it as undone.
                            listAll.get(thumpPosition).setThumbCount(listAll.get(thumpPosition).getThumbCount() + 1);
                        } else {
                            listAll.get(thumpPosition).setThumbCount(listAll.get(thumpPosition).getThumbCount() - 1);
                        }
                        ToastUtil.show(followBean.getDesc(), Toast.LENGTH_SHORT);
                        listAll.get(thumpPosition).setThumbEpisode(followBean.getData().isDid());
                        // This drops the cached span assignments so the staggered columns are laid
                        // out again after the item changes.
                        staggeredGridLayoutManager.invalidateSpanAssignments();
                        // Because the payload is not null, it reaches the adapter's
                        // onBindViewHolder in its payloads list.
                        myLikeAdapter.notifyItemChanged(thumpPosition, "detailLike");
                        //同步至其他页面
                        ResultThumbBean resultThumbBean = new ResultThumbBean();
                        resultThumbBean.setSingleId(listAll.get(thumpPosition).getEpisodeId());
                        resultThumbBean.setFocus(followBean.getData().isDid());
                        // This fragment is registered too and receives its own post. By then the
                        // item's flag already equals the event's, so onEvent does nothing and the
                        // count is not changed twice.
                        EventBus.getDefault().post(new EventBusType(328, resultThumbBean));
                    }
                    break;
                case HandlerConstant.REQUST_ERROR:
                    // a failed later page (not a failed like) is asked for again by the next
                    // load-more
                    if (msg.arg1 == HandlerConstant.AUTHOR_LIKE && pageindex > 1) {
                        pageindex--;
                    }
                    // Concatenating with an empty string turns a null obj into the text "null"
                    // instead of failing.
                    ToastUtil.show(msg.obj+"", Toast.LENGTH_SHORT);
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_author_detail_like, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registration here is paired with unregister in onDestroyView, so events are received
        // only while the view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters. The adapter and layout manager must exist before initlistnear
        // attaches listeners to them, and initdata comes last because autoRefresh starts a request
        // that uses detailsActivity.
        initview();
        initlistnear();
        initdata();
        initclick();
    }

    private void initview() {
        // The host activity must be an AuthorDetailsActivity, or this cast throws
        // ClassCastException.
        detailsActivity = (AuthorDetailsActivity) getActivity();
        myLikeAdapter = new MyLikeAdapter(getActivity(), listAll);
        myLikeAdapter.setHasStableIds(true);
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE, items are not moved between columns to close gaps, so spans are
        // recomputed by hand on scroll and after item changes.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        staggeredGridLayoutManager.setAutoMeasureEnabled(true);
        recycler.setLayoutManager(staggeredGridLayoutManager);
        recycler.setAdapter(myLikeAdapter);

    }

    private void initlistnear() {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageindex++;
                getLoadmoreData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageindex = 1;
                getRefreshData();
                // a short last page may have switched load-more off
                smartRefresh.setEnableLoadMore(true);
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // On each change of scroll state, span assignments are cleared so the two columns
                // are laid out afresh.
                staggeredGridLayoutManager.invalidateSpanAssignments();
            }
        });
        myLikeAdapter.setRecommendStaggerListnear(new MyLikeAdapter.RecommendStaggerListnear() {
            @Override
            public void thump(int id, int position) {
                thumpPosition = position;
                HttpMethod.thump(id, handler);
            }

            @Override
            public void delData(int id, int position) {

            }
        });
    }

    private void initdata() {
        // autoRefresh fires the onRefresh listener, so the first page loads through the same path
        // as a pull-to-refresh.
        smartRefresh.autoRefresh();
    }

    private void initclick() {

    }

    /**
     * 下拉刷新
     */
    private void getRefreshData() {
        HttpMethod.getAuthorLikeList(pageindex,pagesize,detailsActivity.id,handler);
    }

    /**
     * 上拉加载更多
     */
    private void getLoadmoreData() {
        // This sends the same request as getRefreshData. Only the pageindex set by the caller
        // differs.
        HttpMethod.getAuthorLikeList(pageindex,pagesize,detailsActivity.id,handler);
    }

    private void setData(HotTop hotHot) {

        List<HotTop.DataBean> data = hotHot.getData();
        // Example with pagesize 10: on page 1, zero items show the empty view and hide the grid.
        // On a later page, zero items turn load-more off and append nothing. Seven items append
        // and turn load-more off. Ten items append and leave load-more on.
        if (data.size() <= 0 && pageindex == 1) {
            smartRefresh.setEnableLoadMore(false);
            noDataLin.setVisibility(View.VISIBLE);
            smartRefresh.setVisibility(View.GONE);
            return;
        } else if (data.size() <= 0 && pageindex > 1) {
            smartRefresh.setEnableLoadMore(false);
            return;
        } else if (data.size() < pagesize) {
            smartRefresh.setEnableLoadMore(false);
        }
        // This undoes an earlier empty view when a later refresh does find data.
        smartRefresh.setVisibility(View.VISIBLE);
        noDataLin.setVisibility(View.GONE);
        listAll.addAll(data);
        // The whole list: a refresh has replaced it, a later page has grown it.
        myLikeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The steps run in this order: views are released, then events stop, then the handler is
        // passed to removeHandler.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        removeHandler(handler);
    }

    @Subscribe
    public void onEvent(EventBusType eventBusType) {
        if (eventBusType.getStatus() == 328) {//同步点赞状态
            ResultThumbBean resultThumbBean = (ResultThumbBean) eventBusType.getObject();
            // Applies to the item whose episode id the event names; nothing changes when there is
            // none or the flag already agrees.
            int position = indexOf(resultThumbBean.getSingleId());
            // When indexOf finds no item it returns -1, and this check then skips the event.
            if (position >= 0 && resultThumbBean.isFocus() != listAll.get(position).isThumbEpisode()) {
                //同步点赞
                if (myLikeAdapter != null) {
                    if(resultThumbBean.isFocus()){
                        listAll.get(position).setThumbCount(listAll.get(position).getThumbCount() + 1);
                    }else {
                        listAll.get(position).setThumbCount(listAll.get(position).getThumbCount() - 1);
                    }
                    listAll.get(position).setThumbEpisode(resultThumbBean.isFocus());
                    staggeredGridLayoutManager.invalidateSpanAssignments();
                    myLikeAdapter.notifyItemChanged(position);
                }
            }
        }
    }

    /**
     * The scan is linear and returns the first item with that episode id, or -1 when none matches.
     */
    private int indexOf(int episodeId) {
        for (int i = 0; i < listAll.size(); i++) {
            if (listAll.get(i).getEpisodeId() == episodeId) {
                return i;
            }
        }
        return -1;
    }
}
