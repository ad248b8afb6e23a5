/*
 * Shows one channel's video list as a two-column staggered grid. A row of tags picks among the
 * sub-channels of the parent fragment's first channel, and pull-to-refresh and load-more page
 * through that list. onActivityCreated must run initView, initdata and ininlistnear in that order,
 * because initdata needs parentFragment and the adapter from initView, and the listeners need the
 * bound views. refreshData sends a request for channealId and page, the reply comes back through
 * handler to showData, and showData and requestAdsolt append to beanList, which the grid adapter
 * reads directly. A touch listener turns the parent's pager swiping on or off depending on the
 * direction the finger moves.
 */
package com.lannevan.soft.lfd.fragment.discover;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.ixlevan.utils.library.util.DialogUtil;
import com.ixlevan.utils.library.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ImmorttalVideoFragment extends BaseFragment {

    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @BindView(R.id.immorttal_recycler)
    RecyclerView immorttalRecycler;
    @BindView(R.id.smart_Refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Set in onCreateView by ButterKnife.bind and released in onDestroyView; it clears the three
     * bound view fields.
     */
    Unbinder unbinder;
    /**
     * Keys under which newInstance stores its two arguments and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private LayoutInflater layoutInflater;
    /**
     * Supplies the channel data, the pager swipe switch and the banner; initView fills it by
     * casting getParentFragment().
     */
    private DiscoverVideoFragment parentFragment;
    /**
     * Built from two separately split strings, so the tag at position p is looked up as
     * channelIdList[p].
     */
    private List<String> channelNamelist;
    private String[] channelIdList;
    private RecommendStaggerGridAdapter recommendStaggerGridAdapter;
    /**
     * Mixes HotTop.DataBean items and TTNativeExpressAd objects; the adapter holds this same list,
     * so every change here must be followed by a notify call.
     */
    private List<Object> beanList = new ArrayList<>();
    /**
     * One-based; page 1 makes refreshData ask for the SUCCESS1 reply, any later page for SUCCESS2.
     */
    private int page=1;
    private String channealId;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    private TTAdNative adNative;
    private TagAdapter<String> stringTagAdapter;

    public static ImmorttalVideoFragment newInstance(String param1, String param2) {
        ImmorttalVideoFragment fragment = new ImmorttalVideoFragment();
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_immorttal_video, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Boxed so they stay null until the first ACTION_DOWN; the MOVE branch checks for that before
     * doing any maths.
     */
    Float startX, startY;
    Float moveX, moveY;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initdata();
        ininlistnear();
    }

    private void initView() {
        // Throws ClassCastException if this fragment is not hosted inside a DiscoverVideoFragment.
        parentFragment = (DiscoverVideoFragment) getParentFragment();
        recommendStaggerGridAdapter = new RecommendStaggerGridAdapter(getActivity(), 0, beanList);
        recommendStaggerGridAdapter.setHasStableIds(true);
        // Two columns that scroll vertically; with GAP_HANDLING_NONE, items are not moved to fill
        // gaps, and the scroll listener below invalidates span assignments instead.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setAutoMeasureEnabled(true);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        immorttalRecycler.setLayoutManager(staggeredGridLayoutManager);
        immorttalRecycler.setAdapter(recommendStaggerGridAdapter);

    }

    private void initdata() {
        channelNamelist = new ArrayList<>();
        RecommendChanalBean.DataBean channel = parentFragment.getChannelList(0);
        // For example, "3,7" gives {"3","7"}, with the names split the same way so index 0 pairs
        // with index 0.
        channelIdList = channel.getBelowChannel().split(",");
        String[] channelName = channel.getBelowChannelName().split(",");
        for (int i = 0; i < channelName.length; i++) {
            channelNamelist.add(channelName[i]);
        }
        // getView reads layoutInflater, which is assigned just below but before the adapter is
        // handed to the flow layout.
        stringTagAdapter = new TagAdapter<String>(channelNamelist) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) layoutInflater.inflate(R.layout.recommend_flowlayout,
                        idFlowlayout, false);
                tv.setText(s);
                return tv;
            }
        };
        layoutInflater = LayoutInflater.from(getContext());
        //设置适配器
        idFlowlayout.setAdapter(stringTagAdapter);
        // Only one tag can be selected, and tag 0 is pre-marked to match the channelIdList[0]
        // loaded below.
        idFlowlayout.setMaxSelectCount(1);
        stringTagAdapter.setSelectedList(0);
        // split returns an empty array only for a string of nothing but commas, so this mainly
        // guards the first-page load.
        if (channelIdList.length > 0) {
            channealId = channelIdList[0];
            // A rebuilt view starts over at page 1 of the first channel.
            page = 1;
            beanList.clear();
            refreshData();
        }
    }

    private void ininlistnear() {
        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (channelIdList[position] != null) {
                    // Tapping the tag that is already loaded only re-marks it as selected and
                    // reloads nothing.
                    if (channealId == channelIdList[position]) {
                        stringTagAdapter.setSelectedList(position);
                        return false;
                    }
                    channealId = channelIdList[position];
                    page = 1;
                    beanList.clear();
                    // The grid is cleared before the request so the previous channel's items
                    // vanish at once instead of when the reply arrives.
                    if (recommendStaggerGridAdapter != null) {recommendStaggerGridAdapter.notifyDataSetChanged();}
                    refreshData();
                }

                return true;
            }
        });
        // On DOWN the parent pager is blocked; the first MOVE that shows a dominant axis decides
        // once per gesture. For example, dx=5 and dy=30 keep the pager off, while dx=40 and dy=10
        // turn it on. Equal deltas decide nothing, so the next MOVE tries again. UP turns the
        // pager back on, and false is returned so the grid still scrolls.
        immorttalRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        parentFragment.setViewPager(false);
                        isSelectTouch = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        parentFragment.setViewPager(true);
                        isSelectTouch = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveX = event.getX();
                        moveY = event.getY();

                        if ((moveX == null) || (moveY == null) || (startX == null) || (startY == null)) {return false;}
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
                }
                return false;
            }
        });
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Offline, it only closes the spinner; otherwise it closes the spinner at once,
                // moves to the next page, and the SUCCESS2 reply appends to the list.
                if (!NetWorkUtils.isNetworkConnected(getContext())) {
                    ToastUtil.show("网络信号貌似不太好", Toast.LENGTH_SHORT);
                    smartRefresh.finishLoadMore();
                } else {
                    smartRefresh.finishLoadMore(true);
                    page++;
                    refreshData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!NetWorkUtils.isNetworkConnected(getContext())) {
                    ToastUtil.show("网络信号貌似不太好", Toast.LENGTH_SHORT);
                    smartRefresh.finishRefresh();
                } else {
                    // Resets to page 1 with an empty list and turns load-more back on, which
                    // showData switches off after an empty page.
                    beanList.clear();
                    recommendStaggerGridAdapter.notifyDataSetChanged();
                    smartRefresh.finishRefresh(true);
                    page = 1;
                    refreshData();
                    smartRefresh.setEnableLoadMore(true);
                }
            }
        });

        immorttalRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                staggeredGridLayoutManager.invalidateSpanAssignments();
            }
        });
    }


    private void refreshData() {
        // GET_SERIAL_LIST_SUCCESS1: first page loaded, GET_SERIAL_LIST_SUCCESS2: next page loaded
        HttpMethod.serialList(Integer.parseInt(channealId),null, page, 0, page == 1 ? HandlerConstant.GET_SERIAL_LIST_SUCCESS1 : HandlerConstant.GET_SERIAL_LIST_SUCCESS2, handler);
    }

    /**
     * True once the current gesture's direction is decided; both DOWN and UP reset it.
     */
    boolean isSelectTouch = false;

    /**
     * Replies arrive by what code: GET_SERIAL_LIST_SUCCESS1 for page 1, GET_SERIAL_LIST_SUCCESS2
     * for later pages, REQUST_ERROR for an error message to show.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        private HotTop hotTop;

        @Override
        public boolean handleMessage(Message msg) {
            // Runs for every reply code, so any progress dialog closes whether the request
            // succeeded or failed.
            DialogUtil.closeProgress();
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
                case HandlerConstant.REQUST_ERROR:
                    // An error only shows the message; the list and page stay as they were.
                    ToastUtil.showLong(msg.obj.toString());
                    break;
            }
            return false;
        }
    });

    /**
     * A null data list changes nothing, and an empty one turns load-more off. A non-empty page is
     * appended and announced as a range starting at the old size: with 10 items held and 8 new,
     * the range starts at 10 and covers 8. The banner shows once the list holds more than 20
     * entries when maxRow is over 20, or otherwise once it reaches maxRow; for example, with
     * maxRow 15 it shows at 15. The list count includes ads.
     */
    private void showData(HotTop hotTop) {
        List<HotTop.DataBean> data = hotTop.getData();
        if(data==null) return;
        if (data.size() > 0) {
            beanList.addAll(data);
            // One ad is requested per loaded page and is appended after that page's items when its
            // callback runs.
            requestAdsolt();
            recommendStaggerGridAdapter.notifyItemRangeInserted(beanList.size() - data.size(), data.size());
            if (page == 1) {
                immorttalRecycler.smoothScrollToPosition(0);
                smartRefresh.setEnableLoadMore(true);
            }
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

    private void requestAdsolt() {
        if (adNative == null) {
            adNative = TTAdManagerHolder.get().createAdNative(getContext());
        }
        // Ad width is half the screen width in dp minus 20, so a 360 dp screen asks for 160; the
        // height passed is 0.
        AdSlot adSlot = AdsoltUtils.getVideoListAdsolt(ScreenUtils.pxToDp(ScreenUtils.getWidth(getContext())) / 2 - 20, 0);
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // Only the first returned ad is used: it is appended, rendered, and its new last
                // slot is announced to the adapter.
                if (list.isEmpty() || list.size() <= 0) return;
                TTNativeExpressAd ttNativeExpressAd = list.get(0);
                beanList.add(ttNativeExpressAd);
                ttNativeExpressAd.render();
                recommendStaggerGridAdapter.notifyItemInserted(beanList.size() - 1);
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
