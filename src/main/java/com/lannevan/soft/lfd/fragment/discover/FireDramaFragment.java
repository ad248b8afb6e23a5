/*
 * Shows a two-column staggered grid of drama entries for one sub-channel of the parent discover
 * screen, with a single-select row of tags above it to switch channel. Channel ids and names come
 * from entry 1 of the parent's channel list as comma-separated strings, split so tag positions
 * line up with id positions. Each request carries the current page and a reply code, and the
 * Handler routes the HotTop reply into showData, which appends rows, asks for one native express
 * ad per non-empty page and tells the parent when to show its banner. Pull-to-refresh resets page
 * to 1 and load-more increments it. Touches on the grid turn the parent's pager swiping off or on.
 */
package com.lannevan.soft.lfd.fragment.discover;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.adapter.discover.RecommendStaggerGridAdapter;
import com.lannevan.soft.lfd.utils.NetWorkUtils;
import com.lannevan.soft.lfd.utils.ScreenUtils;
import com.lannevan.soft.lfd.utils.adsolt.AdsoltUtils;
import com.lannevan.soft.lfd.utils.adsolt.TTAdManagerHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.ixlevan.utils.library.base.BaseFragment;
import com.ixlevan.utils.library.bean.HotTop;
import com.ixlevan.utils.library.bean.RecommendChanalBean;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 热剧<br>
 */

public class FireDramaFragment extends BaseFragment {
    /**
     * The three view fields are set by ButterKnife in onCreateView and set back to null on unbind
     * in onDestroyView, so they can only be used between those two calls.
     */
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @BindView(R.id.fire_drama_recycler)
    RecyclerView fireDramaRecycler;
    @BindView(R.id.smart_Refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Holds the result of ButterKnife.bind, and onDestroyView unbinds it.
     */
    Unbinder unbinder;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Parallel to the tag names: the tag at position i selects channelIdList[i], because both
     * arrays are split from the same channel record.
     */
    private String[] channelIdList;
    private String channelId;//添加tab的频道id
    private LayoutInflater layoutInflater;
    private List<String> list = new ArrayList<>();
    private RecommendStaggerGridAdapter recommendStaggerGridAdapter;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    /**
     * Handed to the adapter by reference, and holds HotTop.DataBean rows with TTNativeExpressAd
     * objects appended among them, so each change here must be followed by a notify call on the
     * adapter.
     */
    private List<Object> beanList = new ArrayList<>();
    /**
     * Cast from getParentFragment in initView, so this fragment must be hosted inside a
     * DiscoverVideoFragment or the cast throws ClassCastException.
     */
    private DiscoverVideoFragment parentFragment;
    private TagAdapter<String> stringTagAdapter;
    /**
     * Created on the first ad request and reused for every later one.
     */
    private TTAdNative adNative;

    public FireDramaFragment() {
    }

    /**
     * Puts both strings into the arguments Bundle so they survive fragment recreation, and
     * onCreate reads them back.
     */
    public static FireDramaFragment newInstance(String param1, String param2) {
        FireDramaFragment fragment = new FireDramaFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fire_drama, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The order matters: initView must run first because initdata reads parentFragment and fills
     * the adapter that initView creates, and initlistnear attaches listeners to views already set
     * up.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initdata();
        initlistnear();
    }

    private void initView() {
        //父数据传递
        parentFragment = (DiscoverVideoFragment) getParentFragment();
        layoutInflater = LayoutInflater.from(getContext());
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // 防止item位置互换
        staggeredGridLayoutManager.setAutoMeasureEnabled(true);
        // With no gap handling the layout does not move items between columns on its own, and the
        // scroll listener below calls invalidateSpanAssignments when the scroll state changes.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        // The adapter gets beanList itself, so anything appended to the list shows once a notify
        // call follows.
        recommendStaggerGridAdapter = new RecommendStaggerGridAdapter(getActivity(), 0, beanList);
        recommendStaggerGridAdapter.setHasStableIds(true);
        fireDramaRecycler.setLayoutManager(staggeredGridLayoutManager);
        fireDramaRecycler.setAdapter(recommendStaggerGridAdapter);
    }

    private void initdata() {
        List<String> channelNamelist = new ArrayList<>();
        // Entry 1 of the parent's list is the channel this tab shows. For example, a belowChannel
        // of "12,15" and a belowChannelName of "A,B" give tag A for id 12 and tag B for id 15.
        RecommendChanalBean.DataBean channel = parentFragment.getChannelList(1);
        channelIdList = channel.getBelowChannel().split(",");
        String[] channelName = channel.getBelowChannelName().split(",");
        for (int i = 0; i < channelName.length; i++) {
            channelNamelist.add(channelName[i]);
        }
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
        // At most one tag can be selected, and the first tag starts selected to match
        // channelIdList[0], which is loaded below.
        idFlowlayout.setMaxSelectCount(1);
        stringTagAdapter.setSelectedList(0);
        if (channelIdList.length > 0) {
            channelId = channelIdList[0];
            // A rebuilt view starts over at page 1 of the first channel.
            page = 1;
            beanList.clear();
            refreshData();
        }
    }

    /**
     * 监听顶部的按键
     */
    private void initlistnear() {
        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (channelIdList[position] != null) {
                    // This compares references, not text. channelId is only ever assigned from an
                    // element of channelIdList, so tapping the tag already shown matches here,
                    // which reselects it and skips reloading.
                    if (channelId == channelIdList[position]) {
                        stringTagAdapter.setSelectedList(position);
                        return false;
                    }
                    channelId = channelIdList[position];
                    // Switching channel restarts paging and empties the list before the request,
                    // so page 1 replies (GET_SERIAL_LIST_SUCCESS1) repopulate from scratch.
                    page = 1;
                    beanList.clear();
                    if (recommendStaggerGridAdapter != null) {
                        recommendStaggerGridAdapter.notifyDataSetChanged();
                    }
                    refreshData();
                }
                return true;
            }
        });

        idFlowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {

            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                Log.i("得到下标的集合", selectPosSet.toString());

            }
        });
        fireDramaRecycler.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                DiscoverVideoFragment parentFragment = ((DiscoverVideoFragment) getParentFragment());
                // The gesture's direction is decided once, on the first move where the horizontal
                // and vertical distances differ. Vertical keeps the pager off so the grid scrolls,
                // and horizontal turns the pager on. For example, a move from (100,100) to
                // (130,110) has dx 30 > dy 10, so the pager is turned on. ACTION_UP always turns
                // it back on.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        parentFragment.setViewPager(false);
                        isSelectTouch = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveX = event.getX();
                        moveY = event.getY();
                        // The start coordinates stay null until the first ACTION_DOWN, so a move
                        // that arrives before any down is ignored.
                        if (moveX == null || moveY == null || startX == null || startY == null) {
                            return false;
                        }
                        if (!isSelectTouch) {
                            if (Math.abs(moveY - startY) > Math.abs(moveX - startX)) {
                                parentFragment.setViewPager(false);
                                isSelectTouch = true;
                            } else if (Math.abs(moveX - startX) > Math.abs(moveY - startY)) {
                                parentFragment.setViewPager(true);
                                isSelectTouch = true;
                            }
                        }

                        break;

                    case MotionEvent.ACTION_UP:
                        parentFragment.setViewPager(true);
                        isSelectTouch = false;
                        break;
                    default:
                        break;
                }
                // Returning false leaves every event to the RecyclerView, so it still scrolls
                // normally.
                return false;
            }
        });
        fireDramaRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                staggeredGridLayoutManager.invalidateSpanAssignments();
            }
        });
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (NetWorkUtils.isNetworkConnected(getContext())) {
                    // Load-more is finished before the request is sent; the handler's
                    // finishLoadMore on reply GET_SERIAL_LIST_SUCCESS2 then runs on an already
                    // finished state.
                    smartRefresh.finishLoadMore(true);
                    page++;
                    refreshData();
                } else {
                    // With no network nothing is requested and page stays unchanged, so the next
                    // load-more asks for the same page again.
                    ToastUtil.show("网络信号貌似不太好", Toast.LENGTH_SHORT);
                    smartRefresh.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (NetWorkUtils.isNetworkConnected(getContext())) {
                    // The list is emptied and the indicator stopped before the request is sent.
                    // The page 1 reply then fills the list and calls finishRefresh again.
                    beanList.clear();
                    recommendStaggerGridAdapter.notifyDataSetChanged();
                    smartRefresh.finishRefresh(true);
                    page = 1;
                    refreshData();
                } else {
                    ToastUtil.show("网络信号貌似不太好", Toast.LENGTH_SHORT);
                    smartRefresh.finishRefresh();
                }
            }
        });
    }

    /**
     * 请求网络数据
     */
    private void refreshData() {
        // Page 1 replies with what GET_SERIAL_LIST_SUCCESS1 (refresh) and later pages with
        // GET_SERIAL_LIST_SUCCESS2 (load more); the handler uses this to choose which indicator to
        // stop. channelId must parse as an int or this throws.
        HttpMethod.serialList(Integer.parseInt(channelId), null, page, 0, page == 1 ? HandlerConstant.GET_SERIAL_LIST_SUCCESS1 : HandlerConstant.GET_SERIAL_LIST_SUCCESS2, handler);
    }

    /**
     * The current page, starting at 1. refreshData derives the reply code from it and showData
     * checks it, so it must be set before refreshData is called.
     */
    private int page = 1;
    /**
     * Built without a Looper argument, so it runs on the Looper of the thread that constructs the
     * fragment. Replies are told apart by msg.what, other codes are ignored, and hotTop only holds
     * the latest reply.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        HotTop hotTop;

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case HandlerConstant.GET_SERIAL_LIST_SUCCESS1:
                    smartRefresh.finishRefresh();
                    hotTop = (HotTop) msg.obj;
                    showData(hotTop);
                    break;
                case HandlerConstant.GET_SERIAL_LIST_SUCCESS2:
                    smartRefresh.finishLoadMore();
                    hotTop = (HotTop) msg.obj;
                    showData(hotTop);
                    break;
            }

            return false;
        }
    });

    /**
     * A null data list changes nothing. An empty list means there are no more pages, so load-more
     * is turned off until a page 1 reply turns it back on.
     */
    private void showData(HotTop hotTop) {
        List<HotTop.DataBean> data = hotTop.getData();
        if (data == null) {
            return;
        }
        if (data.size() > 0) {
            // One ad is requested per non-empty page. When it arrives it is appended after
            // whatever entries beanList holds at that moment.
            requestAdsolt();
            beanList.addAll(data);
            // The inserted range starts at the old size. For example, 10 existing entries plus 20
            // new rows gives notifyItemRangeInserted(10, 20).
            recommendStaggerGridAdapter.notifyItemRangeInserted(beanList.size() - data.size(), data.size());
            if (page == 1) {
                fireDramaRecycler.smoothScrollToPosition(0);
                smartRefresh.setEnableLoadMore(true);
            }
            // When maxRow is over 20, the banner shows once the list holds more than 20 entries;
            // otherwise it shows once the list reaches maxRow. For example, maxRow 15 with 15 rows
            // loaded shows it. beanList also counts ad entries, and the check runs again on each
            // later non-empty page.
            if (hotTop.getMaxRow() > 20) {
                if (beanList.size() > 20) {
                    parentFragment.showAdsoltBananer();
                }
            } else {
                if (beanList.size() >= hotTop.getMaxRow()) {
                    parentFragment.showAdsoltBananer();
                }
            }
        } else {
            smartRefresh.setEnableLoadMore(false);
        }
    }

    /**
     * Touch state shared across the events of one gesture. isSelectTouch marks that the direction
     * has been decided, and the Float fields stay null until the first event sets them.
     */
    boolean isSelectTouch = false;
    Float startX;
    Float startY;
    Float moveX;
    Float moveY;

    private void requestAdsolt() {
        if (adNative == null) {
            adNative = TTAdManagerHolder.get().createAdNative(getContext());
        }
        // Width is the pxToDp result of the screen width, halved, minus 20, with height 0. For
        // example, a converted width of 360 gives 160.
        AdSlot adSlot = AdsoltUtils.getVideoListAdsolt(ScreenUtils.pxToDp(ScreenUtils.getWidth(getContext())) / 2 - 20, 0);
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // Only the first ad of the reply is used. It is added to the list and rendered
                // before the adapter is told about the new last position.
                if (!list.isEmpty() && list.size() > 0) {
                    TTNativeExpressAd ad = list.get(0);
                    beanList.add(ad);
                    ad.render();
                    recommendStaggerGridAdapter.notifyItemInserted(beanList.size() - 1);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // server answers still on their way would find the views gone
        removeHandler(handler);
    }
}
