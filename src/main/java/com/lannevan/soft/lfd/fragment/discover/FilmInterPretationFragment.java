/*
 * Shows a two-column staggered grid of videos for one sub-channel picked from a row of tags,
 * loading pages from the server and placing native express ads among them. initView builds the
 * adapter and layout manager. initdata reads the sub-channel ids and names from the parent
 * fragment and fetches page 1. initlistnear wires refresh, load-more, tag clicks, touch handling
 * and likes. Every server reply comes back through one Handler, whose message code tells a first
 * page from a later one, and both paths end in showData. beanList is shared by the adapter, the
 * handler, the ad callback and the EventBus subscriber, so any change to it must be followed by a
 * matching adapter notify call.
 */
package com.lannevan.soft.lfd.fragment.discover;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lannevan.soft.lfd.MyApplication;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.init.LoginActivity;
import com.lannevan.soft.lfd.adapter.discover.RecommendStaggerGridAdapter;
import com.lannevan.soft.lfd.utils.NetWorkUtils;
import com.lannevan.soft.lfd.utils.ScreenUtils;
import com.lannevan.soft.lfd.utils.adsolt.AdsoltUtils;
import com.lannevan.soft.lfd.utils.adsolt.TTAdManagerHolder;
import com.lannevan.soft.lfd.view.StaggeredGridLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.ixlevan.utils.library.bean.FollowBean;
import com.ixlevan.utils.library.bean.RecommendChanalBean;
import com.ixlevan.utils.library.bean.RecommendVideoListBean;
import com.ixlevan.utils.library.bean.ResultThumbBean;
import com.ixlevan.utils.library.eventbus.EventBusType;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 影视解说
 */

public class FilmInterPretationFragment extends Fragment {

    /**
     * Filled by the generated binding in onCreateView and set back to null by unbind in
     * onDestroyView.
     */
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;

    @BindView(R.id.filmInterpretation_recycler)
    RecyclerView filmInterpretationRecycler;
    @BindView(R.id.smart_Refresh)
    SmartRefreshLayout smartRefresh;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Set in initView by a cast that throws unless the parent is a DiscoverVideoFragment; it
     * supplies the channel list, the pager lock and the banner.
     */
    private DiscoverVideoFragment parentFragment;
    private List<String> list = new ArrayList<>();
    private StaggeredGridLayout staggeredGridLayoutManager;
    private RecommendStaggerGridAdapter recommendStaggerGridAdapter;
    private LayoutInflater layoutInflater;
    /**
     * Boxed Float values, so that null means no ACTION_DOWN has been recorded yet; ACTION_MOVE
     * checks this before computing deltas.
     */
    Float startX, startY;
    Float moveX, moveY;
    /**
     * Once a move inside a gesture has picked a direction, later moves in the same gesture keep
     * that choice; both down and up reset it.
     */
    boolean isSelectTouch = false;
    private TagAdapter<String> stringTagAdapter;
    /**
     * The list the adapter displays, holding video DataBean items and TTNativeExpressAd objects,
     * so positions count ads too.
     */
    private List<Object> beanList = new ArrayList<>();
    /**
     * Page numbers start at 1, and page 1 selects the replace path rather than the append path.
     */
    private int page = 1;
    private String channelId;
    /**
     * Matches the tag names by index, so tag position N maps to channelIdList[N].
     */
    private String[] channelIdList;
    /**
     * Adapter position of the last like request; the THUMP_SUCCESS reply reads it, so only the
     * latest request is tracked.
     */
    private int selectPosition;
    private TTAdNative adNative;

    public FilmInterPretationFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FilmInterPretationFragment.
     */
    public static FilmInterPretationFragment newInstance(String param1, String param2) {
        // Arguments go into a Bundle so they survive fragment recreation, and onCreate reads them
        // back.
        FilmInterPretationFragment fragment = new FilmInterPretationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the fragment was built with the plain constructor, in which case both params
        // stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_film_inter_pretation, container, false);
        // Views must be bound before onActivityCreated uses them; the unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // Registered once per created view and unregistered in onDestroyView, keeping the two
        // calls paired.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Order matters: initView sets parentFragment and the adapter, which initdata and
        // initlistnear both use.
        initView();
        initdata();
        initlistnear();
    }


    private void initView() {
        parentFragment = (DiscoverVideoFragment) getParentFragment();
        // The adapter receives beanList itself, so changing beanList and then calling notify
        // updates the grid.
        recommendStaggerGridAdapter = new RecommendStaggerGridAdapter(getActivity(), beanList, 1);

        // Stable ids are turned on before the adapter is attached, because RecyclerView rejects
        // this change once the adapter has observers.
        recommendStaggerGridAdapter.setHasStableIds(true);
        staggeredGridLayoutManager = new StaggeredGridLayout(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setAutoMeasureEnabled(true);
        // With GAP_HANDLING_NONE the layout manager does not shift items to fill gaps on its own;
        // the scroll listener handles this instead.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        filmInterpretationRecycler.setLayoutManager(staggeredGridLayoutManager);
        filmInterpretationRecycler.setAdapter(recommendStaggerGridAdapter);
    }

    private void initdata() {
        List<String> channelNamelist = new ArrayList<>();

        // Uses channel entry 2 of the parent's list. Comma-separated ids and names are split into
        // parallel arrays, so "11,12" with "A,B" gives tags A and B, and tapping tag 1 selects id
        // 12.
        RecommendChanalBean.DataBean channel = parentFragment.getChannelList(2);
        channelIdList = channel.getBelowChannel().split(",");

        String[] channelName = channel.getBelowChannelName().split(",");
        for (int i = 0; i < channelName.length; i++) {
            channelNamelist.add(channelName[i]);
        }

        layoutInflater = LayoutInflater.from(getContext());
        // Each tag is inflated from recommend_flowlayout as a TextView that shows its name.
        stringTagAdapter = new TagAdapter<String>(channelNamelist) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) layoutInflater.inflate(R.layout.recommend_flowlayout,
                        idFlowlayout, false);
                tv.setText(s);
                return tv;
            }
        };
        idFlowlayout.setAdapter(stringTagAdapter);
        // Allowing only one selection makes the tags act like radio buttons.
        idFlowlayout.setMaxSelectCount(1);
        //默认选中第一个频道
        stringTagAdapter.setSelectedList(new int[]{0});

        //初始化数据
        if (channelIdList.length > 0) {
            // The first id matches tag 0, which was selected just above.
            channelId = channelIdList[0];
            // A rebuilt view starts over at page 1 of the first channel.
            page = 1;
            beanList.clear();
            // Because page is 1, the reply arrives as GET_SERIAL_LIST_SUCCESS1.
            refreshData();
        }

    }

    /**
     * 刷新、标签点击、滑动及点赞等监听处理
     */
    private void initlistnear() {

        // Refresh and load-more both check the network first; when it is down they stop the
        // spinner, show a warning and leave page unchanged.
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!NetWorkUtils.isNetworkConnected(getContext())) {
                    ToastUtil.show("网络信号貌似不太好", Toast.LENGTH_SHORT);
                    smartRefresh.finishLoadMore();
                    return;
                }
                // The spinner is stopped before the request is sent, and loadMoreData stops it
                // again when the reply arrives; page going from 1 to 2 sends the reply down the
                // SUCCESS2 path.
                smartRefresh.finishLoadMore(true);
                page += 1;
                refreshData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!NetWorkUtils.isNetworkConnected(getContext())) {
                    ToastUtil.show("网络信号貌似不太好", Toast.LENGTH_SHORT);
                    smartRefresh.finishRefresh();
                    return;
                }
                // Old items are cleared and the adapter notified before the request, so the grid
                // empties at once, and page goes back to 1.
                beanList.clear();
                recommendStaggerGridAdapter.notifyDataSetChanged();
                smartRefresh.finishRefresh(true);
                page = 1;

                refreshData();
            }

        });

        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // position indexes channelIdList, which lines up with the tags.
                if (channelIdList[position] != null) {

                    // channelId was assigned from this same array slot, so this reference
                    // comparison detects a click on the tag already selected.
                    if (channelId == channelIdList[position]) {
                        // Selection is set again so the current tag stays highlighted, and no
                        // reload happens.
                        stringTagAdapter.setSelectedList(new int[]{position});
                        return false;
                    }
                    // Switching channel starts again from page 1 with an empty list.
                    channelId = channelIdList[position];
                    page = 1;
                    beanList.clear();
                    if (recommendStaggerGridAdapter != null)
                        recommendStaggerGridAdapter.notifyDataSetChanged();
                    refreshData();
                }
                return true;
            }
        });
        idFlowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Only logs the selected positions.
                Log.i("得到下标的集合", selectPosSet.toString());
            }
        });


        filmInterpretationRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Recomputes span assignments on every scroll-state change, working with
                // GAP_HANDLING_NONE to close column gaps.
                staggeredGridLayoutManager.invalidateSpanAssignments();
            }

        });

        // Works with the parent's ViewPager: paging is locked on down, the first move with a clear
        // axis decides whether to unlock it, and up unlocks it again.
        filmInterpretationRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                // The parent is looked up on every event instead of using the field.
                DiscoverVideoFragment parentFragment = (DiscoverVideoFragment) getParentFragment();
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        parentFragment.setViewPager(false);
                        isSelectTouch = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        //手指放开,恢复横向滑动
                        parentFragment.setViewPager(true);
                        isSelectTouch = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveX = event.getX();
                        moveY = event.getY();

                        // The start values are null if this listener never saw an ACTION_DOWN.
                        if (moveX == null || moveY == null || startX == null || startY == null) {
                            return false;
                        }

                        // For example, from (100,100) to (105,140) gives |dy| 40 > |dx| 5, so the
                        // gesture is vertical and the pager stays locked. Equal deltas decide
                        // nothing, and the next move tries again.
                        if (!isSelectTouch) {
                            if ((Math.abs(moveY - startY) > Math.abs(moveX - startX))) {
                                //上下滑动
                                parentFragment.setViewPager(false);
                                isSelectTouch = true;
                            } else if ((Math.abs(moveX - startX) > Math.abs(moveY - startY))) {
                                //左右滑动
                                parentFragment.setViewPager(true);
                                isSelectTouch = true;
                            }
                        }
                        break;
                }
                // Returning false leaves the event to the RecyclerView's own scrolling.
                return false;
            }
        });


        // A like tapped while logged out opens the login screen and sends no request.
        recommendStaggerGridAdapter.setRecommendStaggerListnear(new RecommendStaggerGridAdapter.RecommendStaggerListnear() {
            @Override
            public void thump(int id, int position) {
                //点赞
                if (!MyApplication.isLogin()) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                    return;
                }
                // Saved so the reply can find the item it concerns.
                selectPosition = position;
                HttpMethod.thump(id, handler);
            }
        });

    }

    /**
     * Receives every HttpMethod reply for this fragment; msg.what picks the branch.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        private RecommendVideoListBean recommendVideoListBean;

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

                case HandlerConstant.REQUST_ERROR:
                    // The message object carries the error text that is shown.
                    ToastUtil.showLong(msg.obj.toString());
                    break;
                // A SUCCESS1 reply goes through the refresh path and a SUCCESS2 reply through the
                // load-more path; both end in showData.
                case HandlerConstant.GET_SERIAL_LIST_SUCCESS1:
                    recommendVideoListBean = (RecommendVideoListBean) msg.obj;
                    refreshData(recommendVideoListBean, FilmInterPretationFragment.this);
                    break;
                case HandlerConstant.GET_SERIAL_LIST_SUCCESS2:
                    recommendVideoListBean = (RecommendVideoListBean) msg.obj;
                    loadMoreData(recommendVideoListBean);
                    break;
                case HandlerConstant.THUMP_SUCCESS:
                    FollowBean followBean = (FollowBean) msg.obj;
                    if (followBean != null && followBean.isSussess()) {

                        // The entry at the saved position is cast to a video item.
                        RecommendVideoListBean.DataBean dataBean = (RecommendVideoListBean.DataBean) beanList.get(selectPosition);

                        // When isDid is true the like was added, so 7 becomes 8; otherwise it was
                        // removed and 7 becomes 6.
                        if (followBean.getData().isDid()) {
                            dataBean.setThumbCount(dataBean.getThumbCount() + 1);
                        } else {
                            dataBean.setThumbCount(dataBean.getThumbCount() - 1);
                        }

                        ToastUtil.show(followBean.getDesc(), Toast.LENGTH_SHORT);

                        dataBean.setThumbEpisode(followBean.getData().isDid());

                        // The payload lets the adapter rebind only the like state.
                        recommendStaggerGridAdapter.notifyItemChanged(selectPosition, followBean.getData().isDid());

                        //通知其他页面刷新点赞状态
                        ResultThumbBean resultThumbBean = new ResultThumbBean();
                        resultThumbBean.setSingleId(dataBean.getId());
                        resultThumbBean.setFocus(followBean.getData().isDid());

                        // This fragment also receives its own status 328 event, but onEvent
                        // returns early because thumbEpisode was already updated above.
                        EventBus.getDefault().post(new EventBusType(328, resultThumbBean));

                    }

                    break;
            }
            return false;
        }
    });


    /**
     * channelId and page must be set before calling this method.
     */
    private void refreshData() {
        // Page 1 replies arrive as GET_SERIAL_LIST_SUCCESS1 and later pages as
        // GET_SERIAL_LIST_SUCCESS2, so the handler can tell a fresh list from an appended one.
        HttpMethod.getRecommendVideoList(channelId, page + "", handler, page == 1 ? HandlerConstant.GET_SERIAL_LIST_SUCCESS1 : HandlerConstant.GET_SERIAL_LIST_SUCCESS2);
    }

    /**
     * Stops the refresh spinner and then hands the reply to showData.
     */
    private void refreshData(RecommendVideoListBean recommendVideoListBean, FilmInterPretationFragment filmInterPretationFragment) {
        smartRefresh.finishRefresh();
        showData(recommendVideoListBean);

    }

    /**
     * Stops the load-more spinner and then hands the reply to showData.
     */
    private void loadMoreData(RecommendVideoListBean recommendVideoListBean) {
        smartRefresh.finishLoadMore();
        showData(recommendVideoListBean);
    }

    /**
     * A null data list changes nothing. An empty list turns off load-more, since no further pages
     * are expected.
     */
    private void showData(RecommendVideoListBean recommendVideoListBean) {

        List<RecommendVideoListBean.DataBean> data = recommendVideoListBean.getData();

        if (data == null) return;

        if (data.size() <= 0) {
            smartRefresh.setEnableLoadMore(false);
            return;
        }

        //广告逻辑
        requestAdsolt();
        beanList.addAll(data);
        // The range starts after the old items: with 20 items and 10 new ones, the size becomes 30
        // and the insert covers positions 20 to 29.
        recommendStaggerGridAdapter.notifyItemRangeInserted(beanList.size() - data.size(), data.size());
        // On page 1 the grid scrolls to the top and load-more is turned back on, in case an
        // earlier empty page turned it off.
        if (page == 1) {
            filmInterpretationRecycler.smoothScrollToPosition(0);
            //如果能加载更多
            smartRefresh.setEnableLoadMore(true);
        }

        // beanList.size includes ads. With maxRow 50, the banner shows once more than 20 entries
        // are loaded; with maxRow 12, it shows once 12 entries are loaded.
        if (recommendVideoListBean.getMaxRow() > 20) {
            if (beanList.size() > 20)
                parentFragment.showAdsoltBananer();

        } else {
            if (beanList.size() >= recommendVideoListBean.getMaxRow())
                parentFragment.showAdsoltBananer();
        }

    }

    private void requestAdsolt() {
        // The ad loader is created on first use and then reused.
        if (adNative == null) {
            adNative = TTAdManagerHolder.get().createAdNative(getContext());
        }

        // The ad width is half the screen width in dp minus 20, so a 360dp screen gives 160.
        AdSlot adSlot = AdsoltUtils.getVideoListAdsolt(ScreenUtils.pxToDp
                (ScreenUtils.getWidth(getContext())) / 2 - 20, 0);

        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            // A failed ad load leaves the list unchanged.
            @Override
            public void onError(int errorCode, String msg) {

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {

                // Only the first ad returned is used.
                if (ads.isEmpty() || ads.size() <= 0) {
                    return;
                }

                TTNativeExpressAd ttNativeExpressAd = ads.get(0);
                beanList.add(ttNativeExpressAd);

                ttNativeExpressAd.render();

                recommendStaggerGridAdapter.notifyItemInserted(beanList.size() - 1);
            }
        });
    }

    /**
     * Handles status 328 events that carry a ResultThumbBean. It skips ads, finds the first video
     * with the same id, and updates its like state and count only if that state differs.
     */
    @Subscribe
    public void onEvent(EventBusType eventBusType) {

        int status = eventBusType.getStatus();
        if (status == 328) {
            ResultThumbBean resultThumbBean = (ResultThumbBean) eventBusType.getObject();
            for (int i = 0; i < beanList.size(); i++) {
                //排除广告
                if (!(beanList.get(i) instanceof RecommendVideoListBean.DataBean)) continue;
                RecommendVideoListBean.DataBean dataBean = (RecommendVideoListBean.DataBean) beanList.get(i);

                if (resultThumbBean.getSingleId() == dataBean.getId()) {

                    // The event this fragment posted itself also stops here, since its state
                    // already matches.
                    if (resultThumbBean.isFocus() == dataBean.isThumbEpisode()) return;
                    dataBean.setThumbEpisode(resultThumbBean.isFocus());
                    //更新点赞数量
                    if (resultThumbBean.isFocus()) {
                        dataBean.setThumbCount(dataBean.getThumbCount() + 1);
                    } else {
                        dataBean.setThumbCount(dataBean.getThumbCount() - 1);
                    }
                    recommendStaggerGridAdapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }


    /**
     * Set from ButterKnife.bind in onCreateView.
     */
    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, so no view access may follow it.
        unbinder.unbind();
        // server answers still on their way, or already queued, would find the views gone
        HttpMethod.removeHandler(handler);
        EventBus.getDefault().unregister(this);
    }
}
