/*
 * Shows the subscription screen: one RecyclerView whose adapter gets three lists (bookshelf,
 * subscribed series and recommended series), each loaded through HttpMethod and returned to a
 * single Handler keyed by request code. onCreate binds the views, registers for EventBus, builds
 * the list and starts the first subscribe and recommend requests, and onResume reloads the
 * bookshelf every time the screen returns. Subscribed items live in listAll, which both handler
 * results and EventBus events (unfollow, follow, episode progress) edit in place before the whole
 * list is handed back to the adapter. A scroll listener keeps a sticky header bar in step with the
 * rows beneath it.
 */
package com.lannevan.soft.lfd.activity.focus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lannevan.soft.lfd.MyApplication;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.init.LoginActivity;
import com.lannevan.soft.lfd.activity.main.SearchActivity;
import com.lannevan.soft.lfd.activity.user.HistoryActivity;
import com.lannevan.soft.lfd.adapter.focus.StickyExampleAdapter;
import com.lannevan.soft.lfd.persenter.focus.FocusPersenter;
import com.lannevan.soft.lfd.utils.NetWorkUtils;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.BookRackBean;
import com.ixlevan.utils.library.bean.FocusRecommendBean;
import com.ixlevan.utils.library.bean.HotTop;
import com.ixlevan.utils.library.bean.ResultBean;
import com.ixlevan.utils.library.bean.ResultFocusSerialBean;
import com.ixlevan.utils.library.eventbus.EventBusType;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.util.DialogUtil;
import com.ixlevan.utils.library.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @类 说 明：订阅
 */

public class FocusActivity extends BaseActivity {

    @BindView(R.id.tv_sticky_header_view)
    TextView tvStickyHeaderView;
    @BindView(R.id.history_image)
    ImageView historyImage;
    @BindView(R.id.search_image)
    ImageView searchImage;
    @BindView(R.id.search_rel)
    RelativeLayout searchRel;
    @BindView(R.id.rv_sticky_example)
    RecyclerView rvStickyExample;
    @BindView(R.id.smart_Refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.reload)
    TextView reload;
    @BindView(R.id.nonet_lin)
    LinearLayout nonetLin;

    private StickyExampleAdapter stickyExampleAdapter;
    private FocusPersenter focusPersenter;
    /**
     * Both page counters hold the last page requested and are incremented before each request, so
     * the first call asks for page 1.
     */
    private int SubscibePage = 0;       //赋值页数，当前是第几页，请求下一页
    private int RecommendPage = 0;
    /**
     * Used only for the subscribed list; the recommend request sends no page size.
     */
    private int pagesize = 10;          //设置每页请求多少个
    private List<HotTop.DataBean> listAll = new ArrayList<>();
    /**
     * Running total of every recommended page received, compared with maxRow to decide when
     * load-more stops.
     */
    private List<FocusRecommendBean.DataBean> FocusRecommendList = new ArrayList<>();

    /**
     * Holds only the most recently received recommended page.
     */
    private List<FocusRecommendBean.DataBean> data = new ArrayList<>();
    private FocusRecommendBean focusRecommendBean;

    private List<BookRackBean.DataBean> bookList = new ArrayList<>();//书架集合

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_focus);
        ButterKnife.bind(this);
        // Registering before initdata lets events posted during loading reach onEvent; it is
        // undone in onDestroy.
        EventBus.getDefault().register(this);//注册eventBus
        initview();
        initRecyclerView();
        initdata();
    }

    private void initview() {
        focusPersenter = new FocusPersenter(this);
        stickyExampleAdapter = new StickyExampleAdapter(this);
        stickyExampleAdapter.setHasStableIds(true);
        rvStickyExample.setLayoutManager(new LinearLayoutManager(this));
        rvStickyExample.setAdapter(stickyExampleAdapter);
        rvStickyExample.setItemAnimator(null);
    }

    //第一次请求数据
    private void initdata() {
        // With no connection nothing is requested: the no-network panel is shown, and the reload
        // button re-runs this method, which checks the connection again.
        if (NetWorkUtils.isNetworkConnected(this)) {
            nonetLin.setVisibility(View.GONE);
            // This progress dialog is closed only when the subscribe result (FOCUS_SERIAL_SUCCESS1) arrives,
            // not when the recommend result does.
            DialogUtil.showProgress(this, "正在加载...");
            RequestSubscibeData();
            RequestRecommendData();
        } else {
            nonetLin.setVisibility(View.VISIBLE);
            reload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initdata();
                }
            });
        }
    }

    //初始化加载更多
    private void initRecyclerView() {
        // Pull-to-refresh is off; only load-more at the bottom is used, and it fetches the next
        // recommend page.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!NetWorkUtils.isNetworkConnected(FocusActivity.this)) {
                    ToastUtil.show("网络信号貌似不太好", Toast.LENGTH_SHORT);
                    // finishLoadMore is called on this early return too, so the footer leaves its
                    // loading state; on the normal path it is finished in the handler on
                    // FOCUS_RECOMMEND.
                    smartRefresh.finishLoadMore();
                    return;
                }
                RequestRecommendData();//请求下一页推荐数据
            }
        });
        rvStickyExample.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);

                //计算吸顶view中显示的内容位置下面5像素点位置的数据是什么
                View stickyInfoView = recyclerView.findChildViewUnder(
                        searchRel.getMeasuredWidth() / 2, 5);

                // The row under a point 5 px from the top, at the horizontal middle of the bar,
                // supplies the header text through its content description; a row without one
                // leaves the header unchanged, and an empty one hides the bar.
                if (stickyInfoView != null && stickyInfoView.getContentDescription() != null) {
                    tvStickyHeaderView.setText(String.valueOf(stickyInfoView.getContentDescription()));
                    //如果内容为空，就隐藏整个吸顶，防止有一条白色
                    if (stickyInfoView.getContentDescription().equals("")) {
                        searchRel.setVisibility(View.INVISIBLE);
                    } else {
                        searchRel.setVisibility(View.VISIBLE);
                    }
                }

                //获取吸顶view底下当前一个像素点的view
                View transInfoView = recyclerView.findChildViewUnder(
                        searchRel.getMeasuredWidth() / 2,
                        tvStickyHeaderView.getMeasuredHeight() + 1);

                // The row just below the header decides how far the bar is shifted, and its tag
                // must be an Integer because it is cast to int. With HAS_STICKY_VIEW and a positive
                // top, the bar is pushed up by the part it overlaps: with a bar 120 px tall and the
                // row's top at 80, translationY is 80 − 120 = −40. Any other HAS_STICKY_VIEW
                // position, or NONE_STICKY_VIEW, resets the shift to 0, and other tags leave it as
                // it is.
                if (transInfoView != null && transInfoView.getTag() != null) {

                    int transViewStatus = (int) transInfoView.getTag();
                    int dealtY = transInfoView.getTop() - searchRel.getMeasuredHeight();

                    if (transViewStatus == StickyExampleAdapter.HAS_STICKY_VIEW) {
                        //代表的是需要吸顶的view
                        if (transInfoView.getTop() > 0) {
                            searchRel.setTranslationY(dealtY);
                        } else {
                            searchRel.setTranslationY(0);
                        }

                    } else if (transViewStatus == StickyExampleAdapter.NONE_STICKY_VIEW) {
                        //代表的是普通的view
                        searchRel.setTranslationY(0);
                    }

                }
            }
        });
        //搜索
        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FocusActivity.this, SearchActivity.class);
                intent.putExtra("searchHide", "");
                startActivity(intent);
            }
        });
        //历史
        historyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // History needs a logged-in user; otherwise the login screen opens instead.
                if (MyApplication.isLogin()) {
                    setClass(HistoryActivity.class);
                } else {
                    setClass(LoginActivity.class);
                }
            }
        });

        // Even an empty listener makes the bar clickable, so taps on it are consumed rather than
        // reaching the rows under it.
        searchRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    //请求书架数据
    public void RequestBookRack() {
        // Always asks for page 1 with 3 items, so each call replaces the bookshelf shown.
        HttpMethod.getBookRackList(1, 3, HandlerConstant.BOOK_RACK_LIST, handler);
    }

    //请求订阅数据
    public void RequestSubscibeData() {
        SubscibePage++;//请求第几页
        HttpMethod.focusSerial(SubscibePage, pagesize, HandlerConstant.FOCUS_SERIAL_SUCCESS1, handler);
    }

    //请求推荐数据
    public void RequestRecommendData() {
        RecommendPage++;
        HttpMethod.getFocusRecommend(RecommendPage, HandlerConstant.FOCUS_RECOMMEND, handler);
    }

    //书架的数据
    private void BookRackList(BookRackBean bookRackBean) {
        if (bookRackBean == null) {
            return;
        }
        if (bookRackBean.getCode() == 200) {
            // Clearing first means each response replaces the shelf rather than adding to it.
            bookList.clear();
            bookList.addAll(bookRackBean.getData());
            stickyExampleAdapter.setBookRackBeanList(bookList);
        } else {
            ToastUtil.showLong(bookRackBean.getDesc());
        }
    }

    //刷新订阅
    private void Subscirberefresh(HotTop hotTop) {
        if (hotTop == null) {
            return;
        }
        if (hotTop.isSussess()) {
            List<HotTop.DataBean> hotTopList = hotTop.getData();
            // Each page is appended to listAll, and the whole list is resent to the adapter.
            listAll.addAll(hotTopList);
            stickyExampleAdapter.setSubscribeList(listAll);
            //满10条才请求下一页，不足10条就不请求下一页，为了防止重复请求
            if (hotTopList.size() >= pagesize) {
                SubscibePage++;
                HttpMethod.focusSerial(SubscibePage, pagesize, HandlerConstant.FOCUS_SERIAL_SUCCESS1, handler);
            }
        } else {
            ToastUtil.showLong(hotTop.getDesc());
        }
    }

    //订阅
    private void SubscirbeOnData(HotTop hotTop) {
        if (hotTop == null) {
            return;
        }
        if (stickyExampleAdapter == null) {
            return;
        }
        if (hotTop.isSussess()) {
            List<HotTop.DataBean> hotTopList = hotTop.getData();
            // Only the first item of the one-item response requested after a follow
            // (FOCUS_ONE_SERIAL_SUCCESS) is used, inserted at the top of listAll; an empty response
            // changes nothing.
            if (hotTopList.size() > 0) {
                listAll.add(0, hotTopList.get(0));
                stickyExampleAdapter.setSubscribeList(listAll);
            }
        } else {
            ToastUtil.showLong(hotTop.getDesc());
        }
    }

    //推荐
    private void Recommendrefresh(FocusRecommendBean focusRecommendBean) {
        if (focusRecommendBean == null) {
            return;
        }
        this.focusRecommendBean = focusRecommendBean;
        if (focusRecommendBean.getCode() == 200) {
            data = focusRecommendBean.getData();
            FocusRecommendList.addAll(data);
            // The adapter receives only this page, while FocusRecommendList keeps the total. Once
            // the total reaches maxRow, load-more is switched off for the rest of the screen's
            // life; for example, with maxRow 25 this happens after pages of 10, 10 and 5.
            stickyExampleAdapter.setRecommendList(data);
            if (FocusRecommendList.size() >= focusRecommendBean.getMaxRow()) {
                smartRefresh.setEnableLoadMore(false);
            }
        } else {
            ToastUtil.showLong(focusRecommendBean.getDesc());
        }
    }

    /**
     * Every HttpMethod call in this class reports back here, with msg.what set to the code passed
     * in the call and msg.obj holding the parsed result or, for REQUST_ERROR, a text to show. Built
     * during activity construction, the handler uses the main thread's looper.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case HandlerConstant.REQUST_ERROR://msg.obj;通知提示
                    ToastUtil.showLong(msg.obj.toString());
                    break;
                case HandlerConstant.FOCUS_SERIAL_SUCCESS1:     //关注的连续剧
                    DialogUtil.closeProgress();
                    Subscirberefresh((HotTop) msg.obj);
                    break;
                case HandlerConstant.FOCUS_RECOMMEND://推荐的连续剧
                    // Load-more is finished before the result is parsed, so the footer resets even
                    // when the result is null.
                    smartRefresh.finishLoadMore();
                    Recommendrefresh((FocusRecommendBean) msg.obj);
                    break;
                case HandlerConstant.FOCUS_ONE_SERIAL_SUCCESS://订阅
                    SubscirbeOnData((HotTop) msg.obj);
                    break;
                case HandlerConstant.BOOK_RACK_LIST://书架
                    BookRackList((BookRackBean) msg.obj);
                    break;
            }
            // Returning false lets Handler.handleMessage also run after this callback.
            return false;
        }
    });

    @Subscribe
    public void onEvent(EventBusType event) {
        switch (event.getStatus()) {
            case 309://隐藏搜索框
                final String searchName = (String) event.getObject();
                // The adapter update is posted through the handler so that it runs on the main
                // thread, whatever thread delivered the event.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        stickyExampleAdapter.setSearchHide(searchName);
                    }
                });
                break;
            case 326://订阅状态变化
                // An unfollow removes the first matching series from listAll. A follow fetches
                // page 1 with size 1 under FOCUS_ONE_SERIAL_SUCCESS, so the newest subscription is
                // put at the top.
                ResultFocusSerialBean focusSerialBean = (ResultFocusSerialBean) event.getObject();
                if (focusSerialBean == null) {
                    return;
                }
                if (stickyExampleAdapter == null) {
                    return;
                }
                if (!focusSerialBean.isFocus()) {
                    for (int i = 0; i < listAll.size(); i++) {
                        if (focusSerialBean.getSerialId() == listAll.get(i).getId()) {
                            listAll.remove(i);
                            stickyExampleAdapter.setSubscribeList(listAll);
                            break;
                        }
                    }
                } else {
                    HttpMethod.focusSerial(1, 1, HandlerConstant.FOCUS_ONE_SERIAL_SUCCESS, handler);
                }
                break;
            case 305://更新剧集
                ResultBean resultBean = (ResultBean) event.getObject();
                // Copies the latest watched episode and playback position into the matching
                // subscribed series, stopping at the first match.
                for (int i = 0; i < listAll.size(); i++) {
                    if (resultBean.getSerialId() == listAll.get(i).getId()) {
                        listAll.get(i).setEpisodeName(resultBean.getSingleName());
                        listAll.get(i).setEpisodeId(resultBean.getSingleId());
                        listAll.get(i).setSeconds(resultBean.getCurrent());
                        listAll.get(i).setTotalSeconds(resultBean.getDuration());
                        stickyExampleAdapter.setSubscribeList(listAll);
                        break;
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        RequestBookRack();//刷新书架
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This clears the sticky events of the whole default bus, not only those meant for this
        // activity.
        EventBus.getDefault().removeAllStickyEvents();//eventBus清除信息
        EventBus.getDefault().unregister(this);//反注册eventBus
        removeHandler(handler);
    }
}
