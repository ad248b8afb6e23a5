/*
 * Shows the user's paged watch history in a pull-to-refresh list, which the hosting
 * HistoryActivity can switch into a select-and-delete mode. Each server call goes through
 * HttpMethod with mhandler as the callback, and the message's what code picks the branch: refresh
 * replaces browseList, load-more appends to it, clear removes the confirmed rows, and a
 * single-record fetch puts the newest entry on top. setData rewrites each item's time into a
 * today, yesterday or earlier label, builds the adapter on first use and then asks for the next
 * page, so pages keep loading until an empty one arrives. An EventBus event with status 305 drops
 * matching rows, and the fragment itself posts status 325 after a delete. The views exist from
 * onCreateView until onDestroyView, which also detaches mhandler from HttpMethod.
 */
package com.lannevan.soft.lfd.fragment.read;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.user.HistoryActivity;
import com.lannevan.soft.lfd.adapter.user.WatchRecordAdapter;
import com.lannevan.soft.lfd.utils.ChangeBackGrounUtil;
import com.lannevan.soft.lfd.utils.TimeUtils;
import com.ixlevan.utils.library.bean.BaseBean;
import com.ixlevan.utils.library.bean.Browse;
import com.ixlevan.utils.library.bean.ResultBean;
import com.ixlevan.utils.library.eventbus.EventBusType;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.util.ToastUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Holds the fragment's shared state: the bound views, an adapter that is created lazily, the
 * current page and the rows on screen.
 */
@SuppressLint("ValidFragment")
public class VideoHistroyFragment extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smart_Refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.no_dataLin)
    LinearLayout noDataLin;
    private WatchRecordAdapter watchRecordAdapter;
    private HistoryActivity historyActivity;
    /**
     * One-based page number sent to getBrowse; onRefresh resets it to 1, and each load-more path
     * raises it by one before it sends the request.
     */
    private int pageindex = 1;
    /**
     * Latest reply from a refresh or load-more; the selection callback compares the selected count
     * against its getMaxRow.
     */
    private Browse browse;
    /**
     * Rows backing the adapter. The same list is handed to the WatchRecordAdapter constructor,
     * then changed in place and followed by notifyDataSetChanged.
     */
    private List<Browse.DataBean> browseList = new ArrayList<>();
    /**
     * Both flags are set by the activity through setCheckAll and setDelete, and isCheckAll is also
     * recomputed on each selection change.
     */
    private boolean isCheckAll;
    private boolean isDelete;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_histroy, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs first so that historyActivity is set before any reply reaches mhandler;
        // initdata asks the refresh layout to start a refresh, which reaches refresh() through the
        // listener set in initclick.
        initView();
        initdata();
        initclick();
    }

    private void initView() {
        historyActivity = (HistoryActivity) getActivity();
    }

    private void initdata() {
        smartRefresh.autoRefresh();
    }

    private void initclick() {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageindex++;
                loadmore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageindex = 1;
                refresh();
            }
        });
    }

    private void refresh() {
        // Page size is 20; the what code GET_BROWSE_SUCCESS routes the reply to the refresh branch
        // of mhandler.
        HttpMethod.getBrowse(pageindex, 20, HandlerConstant.GET_BROWSE_SUCCESS, mhandler);
    }

    private void loadmore() {
        // Same request as refresh, but answered under GET_BROWSE_LOADMORE_SUCCESS so results are
        // appended instead of replacing the list.
        HttpMethod.getBrowse(pageindex, 20, HandlerConstant.GET_BROWSE_LOADMORE_SUCCESS, mhandler);
    }

    /**
     * Bound to the looper of the thread that constructs the fragment, so each HttpMethod reply is
     * handled on that thread. msg.obj carries the parsed reply, or for REQUST_ERROR the text shown
     * in the toast.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //错误提示
                case HandlerConstant.REQUST_ERROR:
                    ToastUtil.show(msg.obj + "", Toast.LENGTH_SHORT);
                    break;
                //获取播放历史刷新
                case HandlerConstant.GET_BROWSE_SUCCESS:
                    // Stops the refresh indicator before any check, so it also stops on a null or
                    // empty reply. The list is cleared here as well, so a null reply returns with
                    // browseList already empty.
                    smartRefresh.finishRefresh();
                    browseList.clear();
                    browse = (Browse) msg.obj;
                    if (browse == null) {
                        return;
                    }
                    if (browse.getData() == null) {
                        return;
                    }
                    // An empty first page swaps the list for the no-data layout and skips setData;
                    // otherwise setData labels, stores and shows the rows.
                    if (browse.getData().size() <= 0) {
                        noDataLin.setVisibility(View.VISIBLE);
                        smartRefresh.setVisibility(View.GONE);
                    } else {
                        noDataLin.setVisibility(View.GONE);
                        smartRefresh.setVisibility(View.VISIBLE);
                        setData(browse.getData());
                    }
                    break;
                //获取播放历史加载更多
                case HandlerConstant.GET_BROWSE_LOADMORE_SUCCESS:
                    // A load-more reply is appended by setData without clearing the list; an empty
                    // page here turns load-more off.
                    smartRefresh.finishLoadMore();
                    browse = (Browse) msg.obj;
                    if (browse == null || browse.getData() == null) {
                        return;
                    }
                    setData(browse.getData());

                    break;
                case HandlerConstant.CLEAR_LOOK_SUCCESS:
                    // 删除选中的浏览历史
                    BaseBean baseBean = (BaseBean) msg.obj;
                    // On success, each row whose serialId, as a string, is in the adapter's
                    // selected list is removed through the iterator, which avoids a
                    // ConcurrentModificationException from removing rows during the loop.
                    if (baseBean.isSussess()) {
                        Iterator<Browse.DataBean> iterator = browseList.iterator();
                        while (iterator.hasNext()) {
                            Browse.DataBean dataBean = iterator.next();
                            if (watchRecordAdapter.getDelete().contains(dataBean.getSerialId() + "")) {
                                iterator.remove();
                            }
                        }
                        // Posts status 325 with the deleted ids to other subscribers, shows the
                        // no-data layout if no rows are left, and tells the activity the delete
                        // has finished. The server's desc text is shown whether or not the delete
                        // succeeded.
                        EventBus.getDefault().post(new EventBusType(325, watchRecordAdapter.getDelete()));
                        if (browseList.size() == 0) {
                            smartRefresh.setVisibility(View.GONE);
                            noDataLin.setVisibility(View.VISIBLE);
                        }
                        historyActivity.DeleteCompile();
                    }
                    ToastUtil.show(baseBean.getDesc(), Toast.LENGTH_SHORT);
                    break;
                //获取最新一条播放记录
                case HandlerConstant.GET_ONEHISTORY_SUCCESS:
                    // This local variable shadows the browse field, so the single-record reply
                    // never replaces the page reply that getMaxRow is read from.
                    Browse browse = (Browse) msg.obj;
                    refreshOneData(browse);
                    break;
            }

        }
    };


    /**
     * Example: for a page of 20 rows, each label is rewritten in turn; at the last index all 20
     * are appended to browseList, and the adapter is created on the first call or notified on
     * later ones. An empty list only disables load-more and returns, which ends the chain that
     * isloadmoreAll starts.
     */
    private void setData(final List<Browse.DataBean> data) {
        if (data.size() <= 0) {
            smartRefresh.setEnableLoadMore(false);
            return;
        }
        for (int j = 0; j < data.size(); j++) {
            final int i = j;
            // Each item's date label is rewritten here, on the main thread (run(), not start()),
            // before the adapter is notified, so rows never show the raw time.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Long createTime = null;
                    try {
                        // If parsing fails, createTime stays null and is still passed to the isToday
                        // check.
                        createTime = TimeUtils.stringToLong(data.get(i).getCreateTime() + "", "yyyy-MM-dd HH:mm:ss");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (TimeUtils.isToday(createTime)) {
                        data.get(i).setCreateTime("今天");
                    } else if (TimeUtils.isYesterday(createTime)) {
                        data.get(i).setCreateTime("昨天");
                    } else {
                        data.get(i).setCreateTime("更早");
                    }
                }
            }).run();
            // Appending only at the last index adds the page once, after every label has been
            // rewritten.
            if (j == data.size() - 1) {

                browseList.addAll(data);
                if (watchRecordAdapter == null) {
                    watchRecordAdapter = new WatchRecordAdapter(getContext(), browseList);
                    // Stable ids, a linear layout manager and the selection listener are set only
                    // when the adapter is first created.
                    watchRecordAdapter.setHasStableIds(true);
                    recycler.setLayoutManager(new LinearLayoutManager(getContext()));
                    recycler.setAdapter(watchRecordAdapter);
                    initAdpaterListnear();
                } else {
                    watchRecordAdapter.notifyDataSetChanged();
                }
            }


        }
        // Each non-empty page requests the next one: a refresh of page 1 leads to page 2, then
        // page 3, each answered under GET_BROWSE_LOADMORE_SUCCESS.
        isloadmoreAll();
    }


    /**
     * Puts the newest record at the top of the list unless a row with the same episodeId is
     * already there; a null or unsuccessful reply, or an empty data list, is ignored.
     */
    private void refreshOneData(Browse browse) {
        if (browse == null) {
            return;
        }
        if (browse.isSussess()) {
            final List<Browse.DataBean> data = browse.getData();
            if (data.size() <= 0) {
                return;
            }
            final Browse.DataBean dataBean = data.get(0);
            for (int p = 0; p < browseList.size(); p++) {
                if (dataBean.getEpisodeId() == browseList.get(p).getEpisodeId()) {
                    return;
                }
            }
            //把最新一条记录放到列表首位
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Long createTime = null;
                    try {
                        createTime = TimeUtils.stringToLong(dataBean.getCreateTime() + "", "yyyy-MM-dd HH:mm:ss");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (TimeUtils.isToday(createTime)) {
                        dataBean.setCreateTime("今天");
                    } else if (TimeUtils.isYesterday(createTime)) {
                        dataBean.setCreateTime("昨天");
                    } else {
                        dataBean.setCreateTime("更早");
                    }
                }
            }).run();
            // The record is inserted at index 0 only after its label has been rewritten.
            browseList.add(0, dataBean);
            watchRecordAdapter.notifyDataSetChanged();

        }
    }


    /**
     * 继续加载下一页记录
     */
    private void isloadmoreAll() {
        pageindex++;
        loadmore();
    }


    /**
     * 列表选中数量回调
     */
    private void initAdpaterListnear() {
        watchRecordAdapter.setWatchRecordListnear(new WatchRecordAdapter.WatchRecordListnear() {
            @Override
            public void check(int checkedCount) {
                // All rows count as selected only when the selected count equals the server's
                // total row count from the latest page reply, not the number of rows loaded so
                // far.
                isCheckAll = checkedCount == browse.getMaxRow();
                historyActivity.setActivityDelete(isCheckAll, checkedCount);
            }
        });
    }


    /**
     * The flag is stored even before the adapter exists, but it reaches the adapter only once one
     * has been created.
     */
    public void setDelete(boolean delete) {
        isDelete = delete;
        if (watchRecordAdapter == null) {
            return;
        }
        watchRecordAdapter.setIscheck(isDelete);
    }


    public void setCheckAll(boolean checkAll) {
        isCheckAll = checkAll;
        if (watchRecordAdapter == null) {
            return;
        }
        watchRecordAdapter.setIscheckAll(isCheckAll);
    }


    /**
     * 删除数据
     */
    public void DeteleData() {
        // With nothing selected, only a toast is shown; otherwise the selected ids go to the
        // confirmation popup.
        if (watchRecordAdapter.getDelete().size() <= 0) {
            ToastUtil.show("请选择要删除的数据！", Toast.LENGTH_SHORT);
            return;
        }
        deleteWatchRecord(watchRecordAdapter.getDelete());
    }


    private void deleteWatchRecord(final List<String> delete) {
        // Dims the activity from full to half brightness while the popup is open. The dismiss
        // listener reverses this, and both buttons dismiss the popup, so either choice restores
        // it.
        ChangeBackGrounUtil.dimBackground(getActivity(), 1.0f, 0.5f);
        final StringBuffer stringBuffer = new StringBuffer();
        // Joins the ids with a trailing comma: selected ids 7 and 9 give "7,9,".
        for (int i = 0; i < delete.size(); i++) {
            stringBuffer.append(delete.get(i) + ",");
        }
        View inflate = View.inflate(getContext(), R.layout.delete_watchrecord_layout, null);
        final PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView tv_dismiss = inflate.findViewById(R.id.tv_dismiss);
        TextView tv_sure = inflate.findViewById(R.id.tv_sure);
        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back to mhandler under CLEAR_LOOK_SUCCESS, which prunes the
                // deleted rows.
                HttpMethod.clearLook(stringBuffer.toString(), mhandler);
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ChangeBackGrounUtil.dimBackground(getActivity(), 0.5f, 1.0f);
            }
        });
        popupWindow.showAtLocation(recycler, Gravity.CENTER, 0, 0);


    }


    /**
     * With no thread mode given, EventBus calls this on the thread that posts the event.
     */
    @Subscribe
    public void onEvent(EventBusType eventBusType) {
        // Status 305 carries a ResultBean. Every row with its serialId is removed, and i steps
        // back after each removal so the element that shifted into slot i is checked too.
        if (eventBusType.getStatus() == 305) {
            ResultBean resultBean = (ResultBean) eventBusType.getObject();
            for (int i = 0; i < browseList.size(); i++) {
                if (resultBean.getSerialId() == browseList.get(i).getSerialId()) {
                    browseList.remove(i);
                    i--;
                }
                // When the scan reaches the last element, fetch the single newest record (page 1,
                // size 1) to put back at the top. This fires once per event, also when the removals
                // empty the list, and never when the list was empty already.
                if(i==browseList.size()-1){
                    HttpMethod.getBrowse(1, 1, HandlerConstant.GET_ONEHISTORY_SUCCESS, mhandler);
                }
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the three bound views.
        unbinder.unbind();
        // server answers still on their way, or already queued, would find the views gone
        HttpMethod.removeHandler(mhandler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
