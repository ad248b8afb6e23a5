/*
 * Shows the current user's liked videos in a two-column staggered grid, fetched by page with the
 * user id read from SPUtil, and keeps the list in step with like changes. Every server answer
 * comes to one Handler callback. List pages go to setData, and the answer to a like toggle updates
 * the row at thumpPosition, redraws it with a payload and posts EventBus 328. Rows leave through
 * removeEpisode, reached either from the adapter's delData callback (deferred through the handler)
 * or from a 328 event saying a listed video was un-liked. showEmpty swaps the grid for the empty
 * view whenever listAll becomes empty.
 */
package com.lannevan.soft.lfd.fragment.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixlevan.utils.library.base.BaseFragment;
import com.ixlevan.utils.library.bean.FollowBean;
import com.ixlevan.utils.library.bean.HotTop;
import com.ixlevan.utils.library.bean.ResultThumbBean;
import com.ixlevan.utils.library.eventbus.EventBusType;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.util.SPUtil;
import com.ixlevan.utils.library.util.ToastUtil;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.adapter.user.MyLikeAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 我的点赞: the videos the signed-in user liked (the likes list of the user's own id), two columns,
 * refresh and load more by 10. Un-liking one (MyLikeAdapter's like button) removes it; likes changed
 * on other screens (EventBus 328) remove or bring back rows here.
 */
public class MyLikeFragment extends BaseFragment {

    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.no_dataLin)
    LinearLayout no_dataLin;
    @BindView(R.id.smart_Refresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Released in onDestroyView.
     */
    Unbinder unbinder;

    private MyLikeAdapter myLikeAdapter;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    /**
     * Shared with MyLikeAdapter, and every change here is followed by a notify call.
     */
    private List<HotTop.DataBean> listAll = new ArrayList<>();
    private int pageindex = 1;
    /**
     * Also the short-page threshold in setData: a page with fewer rows turns load-more off.
     */
    private int pagesize = 10;
    /** The row whose like was toggled last, read when the answer comes. */
    private int thumpPosition;

    /**
     * One callback serves every reply. Returning false lets Handler.handleMessage run too, which
     * does nothing for a plain Handler.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The spinners stop on every reply, including the like toggle's, which never started
            // one.
            smartRefresh.finishRefresh();
            smartRefresh.finishLoadMore();
            switch (msg.what) {
                case HandlerConstant.REQUST_ERROR:
                    // For errors, obj is the message text; concatenation turns null into the text
                    // "null" instead of throwing.
                    ToastUtil.show(msg.obj + "", Toast.LENGTH_SHORT);
                    break;
                case HandlerConstant.AUTHOR_LIKE:
                    HotTop hotTop = (HotTop) msg.obj;
                    if (hotTop != null && hotTop.isSussess()) {
                        setData(hotTop.getData());
                    } else if (hotTop != null) {
                        ToastUtil.showLong(hotTop.getDesc());
                    }
                    break;
                case HandlerConstant.THUMP_SUCCESS:
                    FollowBean followBean = (FollowBean) msg.obj;
                    if (followBean == null || !followBean.isSussess() || thumpPosition >= listAll.size()) {
                        break;
                    }
                    HotTop.DataBean dataBean = listAll.get(thumpPosition);
                    boolean did = followBean.getData().isDid();
                    dataBean.setThumbEpisode(did);
                    // The count moves by one in the direction of the new flag: 5 with did false
                    // becomes 4.
                    dataBean.setThumbCount(dataBean.getThumbCount() + (did ? 1 : -1));
                    if (did) {
                        // The payload reaches the adapter's payload-aware bind, which decides what
                        // each payload redraws.
                        myLikeAdapter.notifyItemChanged(thumpPosition, "detailLike");
                    } else {
                        // the adapter shows the un-like and then asks for the row's removal (delData)
                        myLikeAdapter.notifyItemChanged(thumpPosition, "myLike");
                    }
                    ResultThumbBean resultThumbBean = new ResultThumbBean();
                    resultThumbBean.setSingleId(dataBean.getEpisodeId());
                    resultThumbBean.setFocus(did);
                    // This fragment receives its own event too, but onEvent changes nothing. On a
                    // like the row is already listed. On an un-like isThumbEpisode was just set
                    // false, so the removal check fails and the row leaves through delData
                    // instead.
                    EventBus.getDefault().post(new EventBusType(328, resultThumbBean));
                    ToastUtil.show(followBean.getDesc(), Toast.LENGTH_SHORT);
                    break;
            }
            return false;
        }
    });

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_like, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered before the first load and unregistered in onDestroyView, so events count only
        // while the view exists.
        EventBus.getDefault().register(this);
        initview();
        initlistnear();
        // autoRefresh triggers onRefresh, which makes the first request.
        smartRefresh.autoRefresh();
        return view;
    }

    private void initview() {
        myLikeAdapter = new MyLikeAdapter(mActivity, listAll);
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // No gap handling, plus invalidateSpanAssignments on scroll-state changes and after each
        // data set, reassigns columns as items of different heights move.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        listView.setLayoutManager(staggeredGridLayoutManager);
        listView.setAdapter(myLikeAdapter);
    }

    private void initlistnear() {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageindex = 1;
                // A short last page may have turned load-more off; a refresh turns it on again.
                smartRefresh.setEnableLoadMore(true);
                getData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageindex++;
                getData();
            }
        });
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                staggeredGridLayoutManager.invalidateSpanAssignments();
            }
        });
        myLikeAdapter.setRecommendStaggerListnear(new MyLikeAdapter.RecommendStaggerListnear() {
            @Override
            public void thump(int episodeId, int postion) {
                // Kept for the THUMP_SUCCESS answer, which carries no position of its own.
                thumpPosition = postion;
                HttpMethod.thump(episodeId, handler);
            }

            @Override
            public void delData(final int episodeId, int postion) {
                // called while the list binds the row, so the removal waits for that pass to end
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Removes by id, not by the given position, so rows shifted since the bind
                        // do not pick the wrong one.
                        removeEpisode(episodeId);
                    }
                });
            }
        });
    }

    private void getData() {
        // With no stored id the request is made for user 0. A non-numeric stored value would make
        // parseInt throw.
        String userId = SPUtil.getInstance(mActivity).getString("USER_ID");
        HttpMethod.getAuthorLikeList(pageindex, pagesize, TextUtils.isEmpty(userId) ? 0 : Integer.parseInt(userId), handler);
    }

    private void setData(List<HotTop.DataBean> data) {
        // Page 1 replaces the list and other pages append. Example: a page of 7 when pagesize is
        // 10 turns load-more off.
        if (pageindex == 1) {
            listAll.clear();
        }
        listAll.addAll(data);
        if (data.size() < pagesize) {
            smartRefresh.setEnableLoadMore(false);
        }
        staggeredGridLayoutManager.invalidateSpanAssignments();
        // A whole-set change, because page 1 may shrink the list.
        myLikeAdapter.notifyDataSetChanged();
        showEmpty();
    }

    /** Takes the video's row out of the list, if it is there. */
    private void removeEpisode(int episodeId) {
        // Only the first matching row is removed; the loop stops there.
        for (int i = 0; i < listAll.size(); i++) {
            if (listAll.get(i).getEpisodeId() == episodeId) {
                listAll.remove(i);
                myLikeAdapter.notifyDataSetChanged();
                break;
            }
        }
        // Runs even when nothing matched, so the empty view is checked again either way.
        showEmpty();
    }

    private void showEmpty() {
        // Exactly one of the empty view and the refresh layout is visible.
        no_dataLin.setVisibility(listAll.isEmpty() ? View.VISIBLE : View.GONE);
        smartRefresh.setVisibility(listAll.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * 328: a like changed elsewhere; an un-like drops the row, a new like reloads the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusType eventBusType) {
        // Other event codes on the bus are ignored.
        if (eventBusType.getStatus() != 328) {
            return;
        }
        ResultThumbBean resultThumbBean = (ResultThumbBean) eventBusType.getObject();
        if (resultThumbBean.isFocus()) {
            // A new like for a video already listed needs nothing. Otherwise page 1 is reloaded to
            // fetch it, because the server decides where it goes.
            if (episodeIndex(resultThumbBean.getSingleId()) < 0) {
                pageindex = 1;
                smartRefresh.setEnableLoadMore(true);
                getData();
            }
        } else {
            int position = episodeIndex(resultThumbBean.getSingleId());
            // isThumbEpisode is still true only when this screen did not make the change; rows
            // un-liked here leave through delData.
            if (position >= 0 && listAll.get(position).isThumbEpisode()) {
                removeEpisode(resultThumbBean.getSingleId());
            }
        }
    }

    /**
     * Linear scan by episode id; returns -1 when the id is absent.
     */
    private int episodeIndex(int episodeId) {
        for (int i = 0; i < listAll.size(); i++) {
            if (listAll.get(i).getEpisodeId() == episodeId) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending replies and deferred removals before the views are unbound.
        removeHandler(handler);
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
