/*
 * Shows a paged list of users: those the current user follows (Sign 1) or the user's fans (Sign
 * 2), and keeps each row's follow state in step with taps and app-wide events. A refresh or
 * load-more calls getData, which passes pageindex, a message code and the handler to HttpMethod;
 * handleMessage then hands list pages to setData or applies a follow toggle. setData appends to
 * listAll, the same list the adapter shows, and keeps asking for the next page while a page holds
 * 10 or more rows. The hosting FollowListActivity is told of count changes through setFollowNum
 * and can call deleteItem, refreshGZItem and refreshfensi directly.
 */
package com.lannevan.soft.lfd.fragment.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.lannevan.soft.lfd.activity.user.FollowListActivity;
import com.lannevan.soft.lfd.adapter.focus.FocusPopleAdapter;
import com.lannevan.soft.lfd.adapter.main.SearchResultAdapter;
import com.ixlevan.utils.library.bean.AuthorDetails;
import com.ixlevan.utils.library.bean.Focus;
import com.ixlevan.utils.library.bean.FollowBean;
import com.ixlevan.utils.library.eventbus.EventBusType;
import com.ixlevan.utils.library.http.HttpApi;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.http.base.Http;
import com.ixlevan.utils.library.util.DialogUtil;
import com.ixlevan.utils.library.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 关注/粉丝列表
 * FollowListActivity makes it with {@code new FollowUserFragment(sign)}: sign 1 lists the people
 * followed, 2 the fans.
 */
@SuppressLint("ValidFragment")
public class FollowUserFragment extends Fragment {
    /**
     * Bundle keys written by newInstance; nothing in this class reads the arguments back.
     */
    private static final String ARG_PARAM1 = "ARG_PARAM1";
    private static final String ARG_PARAM2 = "ARG_PARAM2";
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.smart_Refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.gz_no_dataLin)
    LinearLayout gzNoDataLin;
    @BindView(R.id.fs_no_dataLin)
    LinearLayout fsNoDataLin;
    Unbinder unbinder;
    /**
     * Page number of the last list request, starting at 1; it is raised before a later page is
     * asked for and lowered again when that page fails.
     */
    private int pageindex = 1;
    /**
     * Last list reply; onRefresh compares its getMaxRow with the number of loaded rows.
     */
    private Focus focus;
    /**
     * The adapter is given this same list object, so every change here is followed by a notify
     * call.
     */
    private List<Focus.DataBean> listAll = new ArrayList<>();
    private FocusPopleAdapter focusPopleAdapter;
    /**
     * Set by the follow tap and read when the FOCUS_USER_SUCCESS2 reply arrives; a second tap
     * before that reply overwrites it.
     */
    private int followPosition;//关注item的position
    private AuthorDetails.DetailsBean detailsBean;
    private Handler handler = new Handler() {
        @Override
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs for every message, so the dialog shown by a follow tap closes on success and on
            // error alike.
            DialogUtil.closeProgress();
            switch (msg.what) {
                case HandlerConstant.FOCUS_USER_SUCCESS1://关注列表
                    focus = (Focus) msg.obj;
                    if (focus == null) {
                        return;
                    }
                    setData(focus);
                    break;
                case HandlerConstant.FOCUS_USER_SUCCESS2://关注/取消关注用户
                    FollowBean followBean = (FollowBean) msg.obj;
                    FollowListActivity followListActivity = (FollowListActivity) getActivity();
                    // The same follow2 call both follows and unfollows, so isDid in the reply
                    // decides which way the row goes.
                    if (followBean.getData().isDid()) {//已经关注该用户
                        // Following someone already in the own followed list needs no change to
                        // that list.
                        if (Sign != 1) {//不是自己的关注列表
                            listAll.get(followPosition).setFollowUser(followBean.getData().isDid());
                            focusPopleAdapter.notifyItemChanged(followPosition);
                            followListActivity.setFollowNum(1, Sign, listAll.get(followPosition).getId());
                        }
                    } else {//取消关注该用户
                        if (Sign == 1) {//是自己的关注列表
                            // setFollowNum reads the id at followPosition, so it must run before
                            // the row is removed.
                            followListActivity.setFollowNum(0, Sign, listAll.get(followPosition).getId());
                            listAll.remove(followPosition);
                            focusPopleAdapter.notifyDataSetChanged();
                            // An emptied list switches to the no-data view.
                            if (listAll.size() == 0) {
                                nodata();
                            }
                        } else {
                            listAll.get(followPosition).setFollowUser(followBean.getData().isDid());
                            focusPopleAdapter.notifyItemChanged(followPosition);
                            followListActivity.setFollowNum(0, Sign, listAll.get(followPosition).getId());
                        }
                    }
                    ToastUtil.show(followBean.getDesc(), Toast.LENGTH_SHORT);
                    break;

                case HandlerConstant.FANS_LIST://粉丝列表
                    focus = (Focus) msg.obj;
                    if (focus == null) {
                        return;
                    }
                    setData(focus);
                    break;
                case HandlerConstant.REQUST_ERROR:
                    // a failed later page of either list (not a failed follow) is asked for again
                    // by the next load-more
                    if ((msg.arg1 == HandlerConstant.FOCUS_USER_SUCCESS1 || msg.arg1 == HandlerConstant.FANS_LIST) && pageindex > 1) {
                        pageindex--;
                    }
                    break;
            }
        }
    };
    /**
     * 1 for the followed list, 2 for fans; it stays 0 when built through the no-arg constructor or
     * newInstance, and then getData requests nothing.
     */
    private int Sign;

    public FollowUserFragment() {
    }

    @SuppressLint("ValidFragment")
    public FollowUserFragment(int Sign) {
        this.Sign = Sign;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FollowUserFragment.
     */
    public static FollowUserFragment newInstance(String param1, String param2) {
        // Sign 0 here, so getData sends no request for this instance.
        FollowUserFragment fragment = new FollowUserFragment(0);
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_follow_user, container, false);
        // Views must be bound before initview, which uses recyclerview.
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so events only reach the fragment
        // while its views exist.
        EventBus.getDefault().register(this);//注册EventBus
        // initview must run first because the refresh and setData use focusPopleAdapter.
        initview();
        initdata();
        initlistnear();
        return view;
    }

    private void initview() {
        focusPopleAdapter = new FocusPopleAdapter(getActivity(), listAll);
        focusPopleAdapter.setHasStableIds(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(focusPopleAdapter);
        initrecyclerview();
    }

    private void initdata() {
        // Starts a refresh through the layout, which ends in onRefresh and a request for page 1.
        smartRefresh.autoRefresh();//自动刷新
    }

    private void initlistnear() {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // setData or the REQUST_ERROR case steps this back if the page fails.
                pageindex++;
                getData();
                // The spinner is closed as soon as the request is sent, not when its reply
                // arrives.
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh is skipped when every row reported by getMaxRow is already loaded.
                // When it does run, the list is emptied and filled again from page 1.
                if (focus != null) {
                    // For example, with getMaxRow 25 and 25 rows loaded the refresh does nothing;
                    // with 20 loaded the list is cleared and fetched again from page 1.
                    if (listAll.size() != focus.getMaxRow()) {
                        pageindex = 1;
                        listAll.clear();
                        focusPopleAdapter.notifyDataSetChanged();
                        getData();
                    }
                } else {
                    // No reply yet, so this is the first load.
                    pageindex = 1;
                    getData();
                }
                smartRefresh.finishRefresh();
                // Turned back on because setData turns load-more off once the end of the list is
                // reached.
                smartRefresh.setEnableLoadMore(true);
            }
        });
    }

    /**
     * 请求网络
     */
    private void getData() {
        if (Sign == 1) {//自己关注的人
            HttpMethod.focusUser(pageindex, HandlerConstant.FOCUS_USER_SUCCESS1, handler);
        } else if (Sign == 2) {//自己的粉丝
            HttpMethod.getUserFans(pageindex, HandlerConstant.FANS_LIST, handler);
        }
    }

    /**
     * 设置数据
     *
     * @param data
     */
    private void setData(Focus data) {
        // A failed reply leaves the list untouched; a failed later page is asked for again by the
        // next load-more.
        if (!data.isSussess()) {
            if (pageindex > 1) {
                pageindex--;
            }
            return;
        }
        // Only an empty first page shows the no-data view; an empty later page just ends paging.
        if (pageindex == 1 && data.getData().size() <= 0) {//第一次刷新，并且数据大小为0，显示无数据
            smartRefresh.setEnableLoadMore(false);
            nodata();
            return;
        } else if (pageindex > 1 && data.getData().size() <= 0) {//页面大于1且已经没有数据,取消加载更多
            smartRefresh.setEnableLoadMore(false);
            return;
        }
        // Both empty views are hidden because the list can return after nodata hid it.
        gzNoDataLin.setVisibility(View.GONE);
        fsNoDataLin.setVisibility(View.GONE);
        smartRefresh.setVisibility(View.VISIBLE);
        List<Focus.DataBean> list = data.getData();
        listAll.addAll(list);
        focusPopleAdapter.notifyDataSetChanged();//刷新
        //数据满10条时继续请求下一页
        if (list.size() >= 10) {
            // For example, pages of 10, 10 and 4 rows: pages 2 and 3 are requested on their own,
            // and the 4-row page turns load-more off with 24 rows shown.
            pageindex++;
            getData();
        } else {
            smartRefresh.setEnableLoadMore(false);
        }
    }


    private void initrecyclerview() {
        //关注用户
        focusPopleAdapter.setSearchUserFollowListnear(new SearchResultAdapter.SearchUserFollowListnear() {
            @Override
            public void follow(int position, int id) {
                // Kept for handleMessage, which applies the reply to this row.
                followPosition = position;
                // Only the dialog text depends on the current state; the request sent is the same
                // either way.
                if (listAll.get(position).isFollowUser()) {
                    DialogUtil.showProgress(getActivity(), "取消中");
                } else {
                    DialogUtil.showProgress(getActivity(), "关注中");
                }
                HttpMethod.follow2(id, "0", HandlerConstant.FOCUS_USER_SUCCESS2, handler);//关注用户
            }
        });
    }

    /**
     * 设置无数据
     */
    private void nodata() {
        // Any Sign other than 1 shows the fans empty view.
        if (Sign == 1) {//自己关注的人
            gzNoDataLin.setVisibility(View.VISIBLE);
        } else {//自己的粉丝
            fsNoDataLin.setVisibility(View.VISIBLE);
        }
        smartRefresh.setVisibility(View.GONE);
    }

    /**
     * Removes the first row whose id matches; with no match the list is left as it is.
     */
    public void deleteItem(int id) {
        for (int i = 0; i < listAll.size(); i++) {
            if (id == listAll.get(i).getId()) {
                listAll.remove(i);
                focusPopleAdapter.notifyDataSetChanged();
                if (listAll.size() == 0) {
                    nodata();
                }
                break;
            }
        }
    }

    /**
     * 获取最新关注的用户并插入到列表顶部
     */
    public void refreshGZItem() {
        Map<String, String> map = new HashMap<>();
        // Page 1 with a page size of 1 returns just the first entry of the followed list.
        map.put("pageindex", String.valueOf(1));
        map.put("pagesize", String.valueOf(1));
        Call<Focus> call = Http.getRetrofit().create(HttpApi.class).focusUser(map);
        // This call goes straight to Retrofit rather than through the handler, so removeHandler in
        // onDestroyView does not stop its reply.
        call.enqueue(new Callback<Focus>() {
            @Override
            public void onResponse(Call<Focus> call, Response<Focus> response) {
                Focus focus = response.body();
                if (focus != null) {
                    List<Focus.DataBean> data = focus.getData();
                    if (data.size() > 0) {
                        // The row is put at index 0 without a lookup by id.
                        listAll.add(0, data.get(0));
                        focusPopleAdapter.notifyDataSetChanged();
                        // the view may be gone (unbound) by the time the answer comes
                        if (smartRefresh != null) {
                            gzNoDataLin.setVisibility(View.GONE);
                            smartRefresh.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            // On failure the list is left unchanged.
            @Override
            public void onFailure(Call<Focus> call, Throwable t) {

            }
        });
    }

    /**
     * 刷新粉丝item
     */
    public void refreshfensi(int id) {
        // Only the first row with the given id is marked as not followed.
        for (int i = 0; i < listAll.size(); i++) {
            if (id == listAll.get(i).getId()) {
                listAll.get(i).setFollowUser(false);
                focusPopleAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Subscribe
    public void onEvent(EventBusType busType) {
        // 222 is a follow and 212 an unfollow; any other status is ignored.
        switch (busType.getStatus()) {
            case 222://关注
                detailsBean = (AuthorDetails.DetailsBean) busType.getObject();
                FollowListActivity followListActivity = (FollowListActivity) getActivity();
                // The followed list ignores follow events here.
                if (Sign == 1) {//自己的关注列表,不处理
                    return;
                }
                for (int i = 0; i < listAll.size(); i++) {
                    if (listAll.get(i).getId() == detailsBean.getId()) {
                        // Equal flags mean the row already shows this state, so the event is
                        // dropped without touching the count.
                        if (listAll.get(i).isFollowUser() == detailsBean.isFollowUser()) {
                            return;
                        }
                        listAll.get(i).setFollowUser(true);
                        focusPopleAdapter.notifyItemChanged(i);
                        followListActivity.setFollowNum(1, Sign, listAll.get(i).getId());
                        break;
                    }
                }
                break;
            case 212://取消关注
                detailsBean = (AuthorDetails.DetailsBean) busType.getObject();
                followListActivity = (FollowListActivity) getActivity();
                for (int i = 0; i < listAll.size(); i++) {
                    if (listAll.get(i).getId() == detailsBean.getId()) {
                        if (listAll.get(i).isFollowUser() == detailsBean.isFollowUser()) {
                            return;
                        }
                        if (Sign == 1) {//在自己的关注列表内
                            // As in handleMessage, the count is updated while the row's id can
                            // still be read.
                            followListActivity.setFollowNum(0, Sign, listAll.get(i).getId());
                            listAll.remove(i);
                            focusPopleAdapter.notifyDataSetChanged();
                            if (listAll.size() == 0) {
                                nodata();
                            }
                        } else {//在自己的粉丝列表
                            listAll.get(i).setFollowUser(false);
                            focusPopleAdapter.notifyItemChanged(i);
                            followListActivity.setFollowNum(0, Sign, listAll.get(i).getId());
                        }

                        break;
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, which is why refreshGZItem checks smartRefresh.
        unbinder.unbind();
        // server answers still on their way would find the views gone
        HttpMethod.removeHandler(handler);
        // Matches the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }

}
