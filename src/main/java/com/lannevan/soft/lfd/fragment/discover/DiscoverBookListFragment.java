/*
 * Shows a two-column staggered list of books for one tag, picked from a row of sub-tags, and pages
 * through server results with native express ads mixed in. onActivityCreated splits the tag bean
 * into names and ids, selects the first tag, wires the listeners and then auto-refreshes. Refresh
 * and load-more send tagId, page and a code to HttpMethod.getBookList; the handler gets that code
 * back and either replaces or extends the list, after which one ad is requested and appended. The
 * touch listener tells the parent DiscoverReadFragment whether its pager may swipe, based on each
 * gesture's first dominant direction. setBookTagBean must be called before onActivityCreated.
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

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
import com.lannevan.soft.lfd.adapter.read.DiscoverBookAdapter;
import com.lannevan.soft.lfd.utils.ScreenUtils;
import com.lannevan.soft.lfd.utils.adsolt.AdsoltUtils;
import com.lannevan.soft.lfd.utils.adsolt.TTAdManagerHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.ixlevan.utils.library.base.BaseFragment;
import com.ixlevan.utils.library.bean.BookTagBean;
import com.ixlevan.utils.library.bean.DiscoverBookBean;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现 => 书籍 => 单标签列表Fragment
 */
public class DiscoverBookListFragment extends BaseFragment {
    /**
     * Argument keys written by newInstance and read back into mParam1 and mParam2 in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smart_Refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @BindView(R.id.adsolt_framelayout)
    FrameLayout adsoltFramelayout;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    // 本次触摸是否已判定滑动方向
    boolean isSelectTouch = false;
    // 标签列表
    private List<String> tagNameList = new ArrayList<>();
    private TagAdapter stringTagAdapter;
    private String tagId;
    /**
     * Ids in the same order as tagNameList, so a clicked tag's position indexes both.
     */
    private String[] tagIdArray;
    // recyclerView滑动 和其父 横向拖动冲突时，判断当前点击事件的X轴和Y轴坐标点，分别判断是要横向还是纵向
    Float startX, startY, moveX, moveY;

    // 页数
    private int page = 1;
    // 父级fragment实例化
    private DiscoverReadFragment parentFragment;
    // 书籍列表数据
    private List<Object> discoverBookBeans = new ArrayList<Object>();
    private DiscoverBookAdapter discoverBookAdapter;
    /**
     * Created on the first ad request and reused after that.
     */
    private TTAdNative adNative;

    // 布局管理器
    private StaggeredGridLayoutManager staggeredGridLayoutManager;

    /**
     * The codes BOOK_LIST and BOOK_LIST_MORE are passed to HttpMethod.getBookList as the message
     * "what" and come back here; BOOK_LIST replaces the list, BOOK_LIST_MORE appends to it.
     */
    private Handler handler = new Handler() {
        // Holds the latest response and is overwritten by each message.
        private DiscoverBookBean discoverBookBean;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HandlerConstant.BOOK_LIST:
                    // 列表数据刷新
                    smartRefresh.finishRefresh();
                    discoverBookBean = (DiscoverBookBean) msg.obj;
                    if (discoverBookBean == null) {
                        return;
                    }
                    // The list is cleared only after a non-null response, so a failed refresh
                    // keeps the old items.
                    discoverBookBeans.clear();
                    if (discoverBookAdapter != null) discoverBookAdapter.notifyDataSetChanged();
                    setRefreshData(discoverBookBean);
                    break;

                case HandlerConstant.BOOK_LIST_MORE:
                    // 加载更多
                    smartRefresh.finishLoadMore();
                    discoverBookBean = (DiscoverBookBean) msg.obj;
                    if (discoverBookBean == null) {
                        return;
                    }
                    setLoadMoreData(discoverBookBean);
                    break;
            }
        }
    };
    private String mParam1;
    private String mParam2;
    private BookTagBean.DataBean tagbeans;

    public DiscoverBookListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DiscoverBookListFragment.
     */
    public static DiscoverBookListFragment newInstance(String param1, String param2) {
        DiscoverBookListFragment fragment = new DiscoverBookListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * initFlowLayout dereferences this bean with no null check, so it must be set before the
     * fragment reaches onActivityCreated.
     */
    public void setBookTagBean(BookTagBean.DataBean tagbeans) {
        this.tagbeans = tagbeans;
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
        View view = inflater.inflate(R.layout.fragment_discover_book, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initFlowLayout();

        initRecyclerView();

        initlistnear();
        // autoRefresh runs the onRefresh registered in initlistnear, which is why the listeners
        // are set up first; it loads page 1 for the preselected tag.
        if (tagId != null) {
            smartRefresh.autoRefresh();
        }
    }

    // 初始化标签
    private void initFlowLayout() {
        // The names and ids are parallel comma-separated strings; for example, "A,B" with "7,9"
        // gives tag A id 7 and tag B id 9.
        String[] split = tagbeans.getBelowTagName().split(",");
        tagIdArray = tagbeans.getBelowTag().split(",");
        tagNameList.clear();
        for (int i = 0; i < split.length; i++) {
            tagNameList.add(split[i]);
        }

        stringTagAdapter = new TagAdapter<String>(tagNameList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.recommend_flowlayout, idFlowlayout, false);
                tv.setText(s);
                return tv;
            }
        };

        idFlowlayout.setAdapter(stringTagAdapter);
        // Only one tag can be selected, and tag 0 is marked to match the tagId chosen below.
        idFlowlayout.setMaxSelectCount(1);
        stringTagAdapter.setSelectedList(0);
        if (tagIdArray.length >= 1) {
            tagId = tagIdArray[0];
        }
    }

    private void initRecyclerView() {
        // The parent must be a DiscoverReadFragment or this cast throws; it is kept for showing
        // the banner after load-more.
        parentFragment = (DiscoverReadFragment) getParentFragment();
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setAutoMeasureEnabled(true);
        // 不做间隙处理
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        // 显示Data
        discoverBookAdapter = new DiscoverBookAdapter(getContext(), discoverBookBeans);
        // RecyclerView rejects setHasStableIds once an adapter has observers, so this must come
        // before setAdapter.
        discoverBookAdapter.setHasStableIds(true);
        recycler.setLayoutManager(staggeredGridLayoutManager);
        recycler.setAdapter(discoverBookAdapter);
    }

    private void initlistnear() {
        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (tagIdArray[position] != null) {
                    if (tagId == tagIdArray[position]) {
                        // Clicking the tag that is already active re-marks it as selected and
                        // sends no request.
                        stringTagAdapter.setSelectedList(position);
                        return false;
                    } else {
                        // Switching tags starts over: page goes back to 1, the old items are
                        // removed at once, and page 1 of the new tag is requested.
                        tagId = tagIdArray[position];
                        page = 1;
                        discoverBookBeans.clear();
                        if (discoverBookAdapter != null)
                            discoverBookAdapter.notifyDataSetChanged();
                        refreshData(HandlerConstant.BOOK_LIST);
                    }
                }
                return true;
            }
        });

        recycler.setOnTouchListener(new View.OnTouchListener() {
            // startX  Y 点击屏幕的开始坐标
            // moveX   Y 滑动过程中屏幕的变化坐标
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The parent is looked up on each event instead of using the field, so this does
                // not depend on initRecyclerView having run.
                DiscoverReadFragment parentFragment = (DiscoverReadFragment) getParentFragment();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        // While a touch is down and its direction is unknown, the parent pager
                        // cannot swipe, so the list gets the first movement.
                        parentFragment.setViewPager(false);
                        isSelectTouch = false;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        moveX = event.getX();
                        moveY = event.getY();
                        if (moveX == null || moveY == null || startX == null || startY == null)
                            return false;
                        // The direction is decided once per gesture, on the first move where one
                        // axis dominates. For example, a start of (100,100) and a move to
                        // (130,110) gives dx 30 > dy 10, so the pager is enabled. Equal deltas
                        // leave the gesture undecided.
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
                        // 当手指离开时，还原 Viewpager
                        parentFragment.setViewPager(true);
                        // Resetting here lets the next gesture pick its direction again.
                        isSelectTouch = false;
                        break;
                }
                // Returning false leaves the event to the RecyclerView, so the list still scrolls
                // normally.
                return false;
            }
        });

        // 滚动状态变化时重新分配瀑布流的列
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滚动状态变化时回调
                staggeredGridLayoutManager.invalidateSpanAssignments();
            }
        });

        // 下拉刷新 / 加载更多
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page += 1;
                // The already incremented page is sent, and the reply is handled as an append.
                refreshData(HandlerConstant.BOOK_LIST_MORE);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                refreshData(HandlerConstant.BOOK_LIST);
            }
        });
    }

    /**
     * The request runs asynchronously; its reply reaches handler with constant as msg.what.
     */
    public void refreshData(int constant) {
        HttpMethod.getBookList(tagId, page, constant, handler);
    }

    public void setRefreshData(DiscoverBookBean data) {
        if (data.getData() == null) {
            return;
        }
        discoverBookBeans.addAll(data.getData());
        // The start index is the size after adding minus the count added. For example, with 0 held
        // and 10 arriving, 10 items are inserted at index 0.
        discoverBookAdapter.notifyItemRangeInserted(discoverBookBeans.size() - data.getData().size(), data.getData().size());
        // Load more is only offered once a full page (10) is held; ad entries count toward this
        // size.
        smartRefresh.setEnableLoadMore(discoverBookBeans.size() >= 10);

        // 请求广告位
        requestAdsolt();
    }

    public void setLoadMoreData(DiscoverBookBean data) {
        if (data.getData() == null) {
            return;
        }
        discoverBookBeans.addAll(data.getData());
        // Same range rule as a refresh; for example, with 10 held and 10 arriving, 10 items are
        // inserted at index 10.
        discoverBookAdapter.notifyItemRangeInserted(discoverBookBeans.size() - data.getData().size(), data.getData().size());
        smartRefresh.setEnableLoadMore(discoverBookBeans.size() > 10);
        // 总书籍数 超过二十本 开始显示bananer广告
        if (data.getMaxRow() > 20) {
            if (discoverBookBeans.size() > 20) {
                parentFragment.showAdsoltBananer();
            }
        } else {
            if (discoverBookBeans.size() >= data.getMaxRow()) {
                parentFragment.showAdsoltBananer();
            }
        }

        // Posting puts the ad request behind the current message, so it runs after this load-more
        // has been handled.
        handler.post(new Runnable() {
            @Override
            public void run() {
                requestAdsolt();
            }
        });
    }

    /**
     * 请求广告位
     */
    private void requestAdsolt() {
        if (adNative == null) {
            adNative = TTAdManagerHolder.get().createAdNative(getActivity());
        }
        // The width is half the screen width in pixels passed through ScreenUtils.pxToDp, minus
        // 20, to fit one of the two columns; the height is given as 0.
        AdSlot adSlot = AdsoltUtils.getBookListAdsolt(ScreenUtils.pxToDp(getResources().getDisplayMetrics().widthPixels / 2) - 20, 0);
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list.isEmpty() || list.size() == 0) return;
                // Only the first ad returned is used; it is appended after the current items,
                // rendered, and announced at the last index.
                TTNativeExpressAd ttNativeExpressAd = list.get(0);
                discoverBookBeans.add(ttNativeExpressAd);
                ttNativeExpressAd.render();
                discoverBookAdapter.notifyItemInserted(discoverBookBeans.size() - 1);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the views are released; the fragment and its lists remain, and onActivityCreated
        // lists the tag names anew if the view is rebuilt.
        unbinder.unbind();
        // server answers still on their way would find the views gone
        removeHandler(handler);
    }

}
