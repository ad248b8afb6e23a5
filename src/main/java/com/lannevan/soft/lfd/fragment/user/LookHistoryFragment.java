/*
 * Shows a paged list of history records in a RecyclerView inside a pull-to-refresh layout, asking
 * the server for twenty records a page. Each request goes through HttpMethod.getBrowse with an
 * action code and the fragment's Handler, whose cases pass the reply to refresh (first page,
 * replacing the list), loadmore (appends a page) or refreshOneData (puts one record first).
 * listAll backs the adapter and page holds the last page asked for; the handler, the refresh
 * listener and the EventBus events that clear, filter or reload the list all share them. Events
 * arrive only between onCreateView and onDestroyView, where the fragment registers and
 * unregisters.
 */
package com.lannevan.soft.lfd.fragment.user;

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
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.adapter.user.WatchRecordAdapter;
import com.lannevan.soft.lfd.utils.TimeUtils;
import com.ixlevan.utils.library.base.BaseFragment;
import com.ixlevan.utils.library.bean.Browse;
import com.ixlevan.utils.library.bean.ResultBean;
import com.ixlevan.utils.library.eventbus.EventBusType;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.util.DialogUtil;
import com.ixlevan.utils.library.util.ToastUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 观看历史
 */

public class LookHistoryFragment extends BaseFragment{

    @BindView(R.id.watchrecord_Recy)
    RecyclerView watchrecordRecy;//看过的记录Recycler
    @BindView(R.id.smart_Refresh)
    SmartRefreshLayout smartRefresh;// 下拉刷新
    @BindView(R.id.no_dataLin)
    LinearLayout noDataLin;// 暂无数据

    /**
     * Set by ButterKnife.bind in onCreateView; unbind in onDestroyView sets the three bound views
     * back to null.
     */
    Unbinder unbinder;

    /**
     * Made only by refresh, when the RecyclerView has no adapter yet; every other caller checks it
     * for null before notifying.
     */
    private WatchRecordAdapter watchRecordAdapter;
    /**
     * The list handed to the adapter; each change to it is followed by notifyDataSetChanged when
     * an adapter exists.
     */
    private List<Browse.DataBean> listAll = new ArrayList<>();
    /**
     * One-based page number; reset to 1 by pull-to-refresh, event 329 and an empty list becoming
     * visible or getting its view.
     */
    private int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Root of the inflated layout, kept after onCreateView returns it.
     */
    View view;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_my_look,container,false);
        unbinder = ButterKnife.bind(this,view);
        EventBus.getDefault().register(this);
        // The refresh and load-more listeners are in place before the first request goes out.
        initRecyclerListnear();
        // A visibility hint before this point loads nothing, so the first page is asked for here.
        if (listAll.size()<=0){
            page = 1;
            getBrowse(page,HandlerConstant.GET_BROWSE_SUCCESS);
        }
        return view;
    }
    /**
     * Handles a first-page reply after the handler has cleared listAll. On success it adds the
     * rows, attaches or notifies the adapter, and asks for the next page at once if fewer rows
     * than maxRow are held. On failure it toasts the server's description.
     */
    private void refresh(Browse browse){
        if (browse == null) return;
        if (browse.isSussess()) {
            final List<Browse.DataBean> list = browse.getData();
            // One thread per record parses its createTime as "yyyy-MM-dd HH:mm:ss" and overwrites
            // it with a today, yesterday or earlier label; addAll below runs without waiting for
            // these threads.
            for (int i = 0;i<list.size();i++){
                final int index = i;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Long time = null;
                        try {
                            time = TimeUtils.stringToLong(list.get(index).getCreateTime()+"","yyyy-MM-dd HH:mm:ss");
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (TimeUtils.isToday(time)){
                            list.get(index).setCreateTime("今天");
                        }else if (TimeUtils.isYesterday(time)){
                            list.get(index).setCreateTime("昨天");
                        }else {
                            list.get(index).setCreateTime("更早");
                        }
                    }
                }).start();
            }
            listAll.addAll(list);
            // A view made again for this fragment has a list without an adapter, so it gets a new one.
            if (watchrecordRecy.getAdapter() ==null){
                watchRecordAdapter = new WatchRecordAdapter(mActivity, listAll);
                watchRecordAdapter.setHasStableIds(true);
                watchrecordRecy.setLayoutManager(new LinearLayoutManager(getContext()));
                watchrecordRecy.setAdapter(watchRecordAdapter);
                watchrecordRecy.setItemAnimator(null);
                watchrecordRecy.setHasFixedSize(true);
            }else {
                watchRecordAdapter.notifyDataSetChanged();
            }
            // Example: maxRow 45 and a first page of 20 rows gives 20 < 45, so page becomes 2 and
            // page 2 is fetched as a load-more; later pages come only from the user's load-more.
            if (listAll.size() < browse.getMaxRow()){
                page++;
                getBrowse(page,HandlerConstant.GET_BROWSE_LOADMORE_SUCCESS);
            }
            // An empty first page with maxRow 0 leaves page at 1 and shows the empty view; with a
            // larger maxRow, page has already moved to 2 above and the view stays hidden.
            if (listAll.size()==0&&page==1){
                noDataLin.setVisibility(View.VISIBLE);
            }else {
                noDataLin.setVisibility(View.GONE);
            }
        }else {
            ToastUtil.showLong(browse.getDesc());
        }
    }

    /**
     * Appends a later page. An empty page turns load-more off until the next pull-to-refresh turns
     * it back on.
     */
    private void loadmore(Browse browse) {
        if (browse == null) return;
        if (browse.isSussess()) {
            final List<Browse.DataBean> list = browse.getData();
            if (list.size() <= 0) {
                smartRefresh.setEnableLoadMore(false);
                return;
            }
            for (int i = 0;i<list.size();i++){
                final int index = i;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Long time = null;
                        try {
                            time = TimeUtils.stringToLong(list.get(index).getCreateTime()+"","yyyy-MM-dd HH:mm:ss");
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (TimeUtils.isToday(time)){
                            list.get(index).setCreateTime("今天");
                        }else if (TimeUtils.isYesterday(time)){
                            list.get(index).setCreateTime("昨天");
                        }else {
                            list.get(index).setCreateTime("更早");
                        }
                    }
                }).start();
            }
            listAll.addAll(list);
            // The adapter is null if no first page has loaded yet (it failed); the rows are still
            // kept in listAll.
            if (watchRecordAdapter!=null)watchRecordAdapter.notifyDataSetChanged();
        }else if (page > 1){
            // a failed later page is asked for again by the next load-more
            page--;
        }
    }
    /**
     * Puts the first record of the reply at the top of the list unless a listed record has the
     * same episode id; in that case it returns before the empty-view update.
     */
    private void refreshOneData(Browse browse){
        if (browse == null) return;
        if (browse.isSussess()) {
            final List<Browse.DataBean> list = browse.getData();
            if (list.size()>0) {
                final Browse.DataBean dataBean = list.get(0);
                for (int i = 0;i<listAll.size();i++){
                    if (dataBean.getEpisodeId() == listAll.get(i).getEpisodeId()){
                        return;
                    }
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Long time = null;
                        try {
                            time = TimeUtils.stringToLong(dataBean.getCreateTime()+"","yyyy-MM-dd HH:mm:ss");
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (TimeUtils.isToday(time)){
                            dataBean.setCreateTime("今天");
                        }else if (TimeUtils.isYesterday(time)){
                            dataBean.setCreateTime("昨天");
                        }else {
                            dataBean.setCreateTime("更早");
                        }
                    }
                }).start();
                // Index 0 keeps the newest record first, ahead of the paged rows.
                listAll.add(0,dataBean);
                if (watchRecordAdapter!=null)watchRecordAdapter.notifyDataSetChanged();
            }
            if (listAll.size()==0&&page==1){
                noDataLin.setVisibility(View.VISIBLE);
            }else {
                noDataLin.setVisibility(View.GONE);
            }
        }
    }
    // 下拉刷新和加载更多监听
    private void initRecyclerListnear() {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request; a failed reply lowers it again, in the
                // handler or in loadmore.
                page++;
                getBrowse(page,HandlerConstant.GET_BROWSE_LOADMORE_SUCCESS);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more may have been turned off by an empty page, so a refresh turns it back
                // on.
                smartRefresh.setEnableLoadMore(true);
                page = 1;
                getBrowse(page,HandlerConstant.GET_BROWSE_SUCCESS);
            }
        });
    }

    /**
     * Every message first closes the progress dialog, then is routed by msg.what; returning false
     * lets the Handler's own handleMessage run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            DialogUtil.closeProgress();
            switch (msg.what){
                case HandlerConstant.REQUST_ERROR:// 失败提示信息
                    // a failed later page is asked for again by the next load-more
                    if (msg.arg1 == HandlerConstant.GET_BROWSE_LOADMORE_SUCCESS && page > 1) {
                        page--;
                    }
                    ToastUtil.showLong(msg.obj.toString());
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                    break;
                case HandlerConstant.GET_BROWSE_SUCCESS:// 刷新
                    // Clearing before refresh makes a first-page reply replace the list instead of
                    // adding to it.
                    listAll.clear();
                    smartRefresh.finishRefresh();
                    refresh((Browse) msg.obj);
                    break;
                case HandlerConstant.GET_BROWSE_LOADMORE_SUCCESS:// 加载更多页
                    smartRefresh.finishLoadMore();
                    loadmore((Browse) msg.obj);
                    break;
                case HandlerConstant.GET_ONEHISTORY_SUCCESS:// 插入最新一条观看记录
                    refreshOneData((Browse) msg.obj);
                    break;
            }
            return false;
        }
    });
    // 获取观看记录
    private void getBrowse(int page,int action){
        HttpMethod.getBrowse(page,  20,action,handler);
    }
    /**
     * Handles events posted to the default EventBus while the fragment is registered; the status
     * picks the case and any other status is ignored.
     */
    @Subscribe()
    public void onEvent(EventBusType event) throws ParseException {
        int type = event.getStatus();
        switch (type){
            case 324:// 删除所有记录
                listAll.clear();
                if (watchRecordAdapter!=null)watchRecordAdapter.notifyDataSetChanged();
                break;
            case 325:// 删除部分记录
                // The event's object is a list of serial ids as strings, so each record's serial
                // id is turned into a string before the lookup.
                List<String> seriaIdList= (List<String>) event.getObject();
                Iterator<Browse.DataBean> iterator = listAll.iterator();
                while (iterator.hasNext()) {
                    Browse.DataBean next = iterator.next();
                    if (seriaIdList.contains(next.getSerialId() + "")) {
                        iterator.remove();
                    }
                }
                if (watchRecordAdapter!=null)watchRecordAdapter.notifyDataSetChanged();
                break;
            case 329:// 重新加载第一页
                page = 1;
                getBrowse(page,HandlerConstant.GET_BROWSE_SUCCESS);
                break;
            case 305:
                // Drops every record whose serial id matches the event's ResultBean, then asks for
                // the single newest record.
                ResultBean resultBean = (ResultBean) event.getObject();
                for (int i = 0;i<listAll.size();i++){
                    // Removing at i shifts the next record into slot i, so i steps back to check it.
                    if (resultBean.getSerialId() == listAll.get(i).getSerialId()){
                        listAll.remove(i);
                        i--;
                    }
                    // Checked after any removal, against the new last index, so it holds once; this
                    // fetches the single newest record via GET_ONEHISTORY_SUCCESS. If the list was
                    // empty, nothing is fetched.
                    if (i == (listAll.size()-1)){
                        HttpMethod.getBrowse(1,  1,HandlerConstant.GET_ONEHISTORY_SUCCESS,handler);
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private boolean isVisibleToUser = false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Loads the first page whenever the list is empty and the views are bound; onCreateView
        // loads it for a hint that came earlier.
        if (listAll.size()<=0 && smartRefresh != null){
            page = 1;
            getBrowse(page,HandlerConstant.GET_BROWSE_SUCCESS);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // server answers still on their way would find the views gone
        removeHandler(handler);
        // Pairs with the register call in onCreateView, so a view made again registers anew;
        // EventBus throws when a subscriber is registered twice.
        EventBus.getDefault().unregister(this);
    }
}
