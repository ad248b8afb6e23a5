/*
 * Shows the user's reading history as a list with a multi-select delete mode that the hosting
 * HistoryActivity drives. Loading starts in onActivityCreated: initData requests a page of 20.
 * Each successful Book_History reply relabels its rows' times as today, yesterday or earlier,
 * appends the rows, and requests the next page while the server's maxRow exceeds the rows held.
 * The activity switches delete mode and select-all through setDelete and setCheckAll and starts a
 * deletion through DeteleData. Ids confirmed in the popup wait in deleteBookList until the delete
 * reply removes their rows. An EventBus event with status 332 moves a book to the top.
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
import com.lannevan.soft.lfd.adapter.read.BookHistoryAdapter;
import com.lannevan.soft.lfd.utils.ChangeBackGrounUtil;
import com.lannevan.soft.lfd.utils.TimeUtils;
import com.ixlevan.utils.library.bean.BaseBean;
import com.ixlevan.utils.library.bean.BookHistroyBean;
import com.ixlevan.utils.library.bean.BookResultBean;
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
 * 最近看书阅读历史
 */

@SuppressLint("ValidFragment")
public class BookHistoryFragment extends Fragment {

    /**
     * Set in onCreateView and released in onDestroyView, which nulls all three bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smart_Refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.no_dataLin)
    LinearLayout noDataLin;

    private BookHistoryAdapter bookHistoryAdapter;
    private List<BookHistroyBean.DataBean> beanList = new ArrayList<>();
    /**
     * Page for the next history request. It starts at 1 and is raised only by setData while more
     * rows remain on the server.
     */
    private int pageindex=1;
    /**
     * Host activity, cast in initView, so the fragment must be hosted by a HistoryActivity. It
     * receives selection counts and the call that ends deletion.
     */
    private HistoryActivity historyActivity;
    private boolean isDelete;
    /**
     * True when every row is selected. It is recomputed from each selection count and reset when
     * delete mode ends.
     */
    private boolean isCheckAll;
    /**
     * Book ids, as strings, sent in the pending delete request. The list is emptied after a
     * successful delete reply removes the matching rows.
     */
    private List<String> deleteBookList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_history, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so 332 events reach the fragment only
        // while its views exist.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initRecyclerView();
        initListnear();
        initData();
    }

    private void initView() {
        historyActivity= (HistoryActivity) getActivity();
    }

    private void initRecyclerView() {
        bookHistoryAdapter=new BookHistoryAdapter(getContext(),beanList);
        bookHistoryAdapter.setHasStableIds(true);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(bookHistoryAdapter);
    }

    private void initListnear() {
        bookHistoryAdapter.setBookHistoryListnear(new BookHistoryAdapter.BookHistoryListnear() {
            @Override
            public void deleteData(int selectedCount) {
                if (selectedCount==beanList.size()){
                    isCheckAll=true;
                }else {
                    isCheckAll=false;
                }
                historyActivity.setActivityDelete(isCheckAll,selectedCount);
            }
        });

        // Pull gestures only close their indicator; no request is sent. Rows change only through
        // initData's page chain, the delete reply and the 332 event.
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                smartRefresh.finishRefresh();
            }
        });
    }

    private void initData() {
        // Pages of 20 are requested, and the reply comes back as message Book_History.
        HttpMethod.getBookHistory(pageindex,20, HandlerConstant.Book_History,handler);
    }

    /**
     * Handles three replies by message code: a history page, the single newest entry, and a delete
     * result.
     */
    private Handler handler = new Handler() {
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BookHistroyBean histroyBean;
            BaseBean baseBean;
            switch (msg.what) {
                case HandlerConstant.Book_History:
                    histroyBean= (BookHistroyBean) msg.obj;
                    // The code is read without a null check, unlike the Book_Delete_History branch,
                    // so a null reply here would throw.
                    if (histroyBean.getCode()!=200){
                        return;
                    }
                    setData(histroyBean);
                    break;
                // Reply to the page-1, size-1 request made by the 332 event handler.
                case HandlerConstant.Book_One_History:
                    BookHistroyBean bean= (BookHistroyBean) msg.obj;
                    if (bean.getCode()!=200){
                        return;
                    }
                    setOneData(bean);
                    break;
                case HandlerConstant.Book_Delete_History:
                    baseBean= (BaseBean) msg.obj;
                    if (baseBean==null){
                        return;
                    }
                    if (baseBean.getCode()!=200){
                        return;
                    }
                    // Rows are removed through the iterator, because removing through beanList
                    // inside this loop would throw ConcurrentModificationException. bookId is
                    // turned into a string to match the stored ids, so bookId 42 matches "42".
                    Iterator<BookHistroyBean.DataBean> iterator = beanList.iterator();
                    while (iterator.hasNext()) {
                        BookHistroyBean.DataBean dataBean = iterator.next();
                        if (deleteBookList.contains(dataBean.getBookId() + "")) {
                            iterator.remove();
                        }
                    }
                    deleteBookList.clear();
                    bookHistoryAdapter.notifyDataSetChanged();
                    // When the deletion emptied the list, the refresh layout is hidden and the
                    // empty-state view is shown.
                    if (beanList.size()<=0){
                        smartRefresh.setVisibility(View.GONE);
                        noDataLin.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    /**
     * Only page 1 with no rows switches to the empty state. The append, the notify and the next
     * request run inside the loop on the last index only, so an empty page adds nothing and ends
     * the chain. With maxRow 45: after page 1, 20 < 45 and page 2 is requested; after page 2, 40 <
     * 45 and page 3 follows; after page 3 the list holds 45 and the chain stops.
     */
    private void setData(final BookHistroyBean histroyBean) {
        if (histroyBean.getData()==null){
            return;
        }
        final List<BookHistroyBean.DataBean> data=histroyBean.getData();
        if (pageindex==1){
            if (data.size()<=0){
                smartRefresh.setVisibility(View.GONE);
                noDataLin.setVisibility(View.VISIBLE);
            }
        }
        for (int i = 0; i < data.size(); i++) {
            final int j=i;
            // Each row's time is relabelled as today, yesterday or earlier here, on the main
            // thread (run(), not start()), before the adapter is refreshed. If parsing fails,
            // longdate stays null and is passed on as null.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Long longdate = null;
                    try {
                        longdate = TimeUtils.stringToLong(data.get(j).getCreateTime()+"", "yyyy-MM-dd HH:mm:ss");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (TimeUtils.isToday(longdate)) {
                        data.get(j).setCreateTime("今天");
                    } else if (TimeUtils.isYesterday(longdate)) {
                        data.get(j).setCreateTime("昨天");
                    } else{
                        data.get(j).setCreateTime("更早");
                    }
                }
            }).run();
            // The last index is reached only after every row has been relabelled, so the rows
            // appended below already carry their new labels.
            if (i==data.size()-1){
                beanList.addAll(histroyBean.getData());
                bookHistoryAdapter.notifyDataSetChanged();
                if (histroyBean.getMaxRow()>beanList.size()){
                    pageindex++;
                    initData();
                }
            }
        }
    }

    /**
     * Uses a reply only if it holds exactly one row. That row gets the same today, yesterday or
     * earlier relabelling as in setData and is inserted at index 0 so it is shown first.
     */
    private void setOneData(final BookHistroyBean bookHistroyBean) {
        if (bookHistroyBean.getData()==null){
            return;
        }
        final List<BookHistroyBean.DataBean> data=bookHistroyBean.getData();
        if (data.size()==1){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Long longdate = null;
                    try {
                        longdate = TimeUtils.stringToLong(data.get(0).getCreateTime()+"", "yyyy-MM-dd HH:mm:ss");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (TimeUtils.isToday(longdate)) {
                        data.get(0).setCreateTime("今天");
                    } else if (TimeUtils.isYesterday(longdate)) {
                        data.get(0).setCreateTime("昨天");
                    } else{
                        data.get(0).setCreateTime("更早");
                    }
                }
            }).run();
            beanList.add(0,data.get(0));
            bookHistoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Turns delete mode on or off. Turning it off also clears the select-all flag, and then the
     * adapter is told the new mode.
     */
    public void setDelete(boolean isDelete) {
        this.isDelete=isDelete;
        if (!this.isDelete){
            isCheckAll=false;
        }
        bookHistoryAdapter.setDelete(this.isDelete);
    }

    /**
     * Stores the select-all choice and passes it to the adapter.
     */
    public void setCheckAll(boolean checkAll) {
        this.isCheckAll=checkAll;
        bookHistoryAdapter.setCheckAll(this.isCheckAll);
    }

    /**
     * With at least one selected id, dimBackground is called from 1.0f to 0.5f and the confirm
     * popup opens. With none, a toast asks the user to choose rows.
     */
    public void DeteleData() {
        if (bookHistoryAdapter.getDeleteList().size()>0){
            ChangeBackGrounUtil.dimBackground(getActivity(), 1.0f, 0.5f);
            deleteReadRecord(bookHistoryAdapter.getDeleteList());
        }else {
            ToastUtil.show("请选择要删除的数据", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Joins the ids with a comma after each one, so ["3","7"] becomes "3,7,". A full-screen
     * confirm popup then opens, centred over the list. Cancel only closes it. Confirm records the
     * ids, sends the delete, tells the activity deletion is finished, and closes it. Either way
     * the dismiss listener calls dimBackground from 0.5f back to 1.0f.
     */
    private void deleteReadRecord(final List<String> delete) {
        final StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < delete.size(); i++) {
            stringBuffer.append(delete.get(i) + ",");
        }
        View view = View.inflate(getContext(), R.layout.delete_watchrecord_layout, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView tv_dismiss = (TextView) view.findViewById(R.id.tv_dismiss);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ids are recorded before the request so that the Book_Delete_History reply
                // can remove exactly those rows.
                deleteBookList.addAll(delete);
                HttpMethod.deleteBookHistory(stringBuffer.toString(),handler);
                historyActivity.DeleteCompile();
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

    @Subscribe
    public void onEvent(EventBusType eventBusType) {
        // Status 332 carries a BookResultBean. Nothing happens when that object is null or the
        // history list is empty.
        if (eventBusType.getStatus() == 332) {
            final BookResultBean bookResultBean = (BookResultBean) eventBusType.getObject();
            if (bookResultBean == null) {
                return;
            }
            if (beanList.size()<=0){
                return;
            }
            // After a one second delay, the book's old row is removed and the newest history entry
            // is fetched again (message Book_One_History), which re-adds it at the top.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The loop keeps the last matching index, so only one row is removed even if
                    // the book appears more than once.
                    int foundIndex=-1;
                    for (int i = 0; i < beanList.size(); i++) {
                        if (beanList.get(i).getBookId()==bookResultBean.getBookId()){
                            foundIndex=i;
                        }
                    }
                    if (foundIndex!=-1){
                        beanList.remove(foundIndex);
                        bookHistoryAdapter.notifyDataSetChanged();
                    }
                    HttpMethod.getBookHistory(1,1,HandlerConstant.Book_One_History,handler);
                }
            },1000);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // server answers still on their way, or already queued, would find the views gone
        HttpMethod.removeHandler(handler);
        EventBus.getDefault().unregister(this);
    }
}
