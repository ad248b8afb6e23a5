/*
 * Lists the episodes of one series, pages them in as the user scrolls, marks the one playing and
 * opens a player for a tapped episode. A ResultBean from the launching intent supplies the series
 * id, episode count, current episode and portrait or landscape mode. The first page request feeds
 * the handler, which builds the adapter. Load-more requests feed it again to append to the shared
 * list. An EventBus event with status 305 moves the playing mark, and leaving with back posts the
 * same status with the current ResultBean.
 */
package com.lannevan.soft.lfd.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.video.EpisodeLandscapeVideoActivity;
import com.lannevan.soft.lfd.activity.video.EpisodePortraitVideoActivity;
import com.lannevan.soft.lfd.adapter.main.EpisodeRecyclerAdapter;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.ResultBean;
import com.ixlevan.utils.library.bean.SerialVideo;
import com.ixlevan.utils.library.eventbus.EventBusType;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 分集剧情列表界面
 */
public class EpisodeActivity extends BaseActivity {


    /**
     * Page number of the last request; the first page is 1, and each load-more adds one before
     * asking.
     */
    int pageindex = 1;
    @BindView(R.id.popwindow_title)
    TextView popwindowTitle;
    @BindView(R.id.dismiss_popwindow)
    ImageView dismissPopwindow;
    @BindView(R.id.tv_update_renewal)
    TextView tvUpdateRenewal;
    @BindView(R.id.guessyoulike_recyclerview)
    RecyclerView guessyoulikeRecyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * True opens EpisodePortraitVideoActivity on tap, false opens EpisodeLandscapeVideoActivity.
     */
    private boolean isMode;
    /**
     * Every loaded item in page order; the adapter is built over this same list, so appending here
     * and notifying is enough to show new pages.
     */
    private List<Object> listAll = new ArrayList<>();
    private EpisodeRecyclerAdapter episodeRecyclerAdapter;
    private ResultBean resultBean;
    /**
     * Replies from HttpMethod arrive here by message code: GET_SERIAL_VIDEO_SUCCESS1 is the first
     * page and builds the list, GET_SERIAL_VIDEO_SUCCESS2 is a later page and appends to it.
     */
    private Handler handler = new Handler() {
        private SerialVideo serialVideo;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HandlerConstant.GET_SERIAL_VIDEO_SUCCESS1:
                    serialVideo = (SerialVideo) msg.obj;
                    episodeRecyclerview(serialVideo);
                    break;
                // A failed request ends the load-more as its reply would, so the user can pull again.
                case HandlerConstant.REQUST_ERROR:
                    refresh.finishLoadMore();
                    break;
                case HandlerConstant.GET_SERIAL_VIDEO_SUCCESS2:
                    // Ends the load-more before appending, so the footer stops waiting even when
                    // the page has no data.
                    refresh.finishLoadMore();
                    serialVideo = (SerialVideo) msg.obj;
                    loadmore(serialVideo);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, R.color.home_back);
        setContentView(R.layout.more_episode_popwindow);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        getdata();
    }

    private void getdata() {
        // The launching intent must carry a ResultBean under the key resultBean; without it the
        // next line fails.
        resultBean = (ResultBean) getIntent().getSerializableExtra("resultBean");
        isMode = resultBean.isMode();
        // Status 0 shows coming soon, 1 the latest episode and 2 the full count, so a count of 24
        // gives 全24集; any other status leaves the text as the layout set it.
        if (resultBean.getUpdateStatus() == 0) {
            tvUpdateRenewal.setText(Html.fromHtml("即将上线"));
        } else if (resultBean.getUpdateStatus() == 1) {
            tvUpdateRenewal.setText(Html.fromHtml("更新至" + resultBean.getEpisodeCount() + "集"));
        } else if (resultBean.getUpdateStatus() == 2) {
            tvUpdateRenewal.setText(Html.fromHtml("全" + resultBean.getEpisodeCount() + "集"));
        }
        // The first page uses code GET_SERIAL_VIDEO_SUCCESS1 so the handler builds the adapter
        // instead of appending to it.
        HttpMethod.getSerialVideo(0, pageindex, resultBean.getSerialId(), HandlerConstant.GET_SERIAL_VIDEO_SUCCESS1, handler);
        init();
    }

    private void init() {
        // Pull-down refresh is off and only load-more is used, fired automatically near the end
        // with a zero-height footer.
        refresh.setEnableRefresh(false);
        refresh.setEnableAutoLoadMore(true);
        refresh.setFooterHeight(0);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pages are asked for until the list holds as many items as the series has
                // episodes. With 30 episodes and 20 loaded, page 2 is requested. At 30 loaded,
                // load-more is switched off for good.
                if (resultBean.getEpisodeCount() > listAll.size()) {
                    pageindex = pageindex + 1;
                    // Loading is marked done when the reply (GET_SERIAL_VIDEO_SUCCESS2) arrives, so no
                    // further page is asked for while this one is on its way.
                    HttpMethod.getSerialVideo(0, pageindex, resultBean.getSerialId(), HandlerConstant.GET_SERIAL_VIDEO_SUCCESS2, handler);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                    refreshLayout.finishLoadMore();
                }
            }


        });

        dismissPopwindow.setOnClickListener(new View.OnClickListener(

        ) {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void episodeRecyclerview(SerialVideo serialVideo) {
        if (serialVideo.getData() == null) {
            return;
        }
        listAll.addAll(serialVideo.getData());
        guessyoulikeRecyclerview.setItemAnimator(null);
        episodeRecyclerAdapter = new EpisodeRecyclerAdapter(this, listAll);
        guessyoulikeRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        guessyoulikeRecyclerview.setAdapter(episodeRecyclerAdapter);
        //初始化播放的位置
        if (resultBean != null) {
            // Marks the list item whose id matches the episode in resultBean; if none matches, no
            // mark is set here.
            for (int i = 0; i < listAll.size(); i++) {
                if (listAll.get(i) instanceof SerialVideo.SerialVideoBean) {
                    SerialVideo.SerialVideoBean serialVideoBean = (SerialVideo.SerialVideoBean) listAll.get(i);
                    if (serialVideoBean.getId() == resultBean.getSingleId()) {
                        episodeRecyclerAdapter.setBePlayingPosition(i);
                    }
                }
            }
        }
        episodeRecyclerAdapter.setGuessYouLikeListnear(new EpisodeRecyclerAdapter.GuessYouLikeListnear() {
              private Intent intent;

            @Override
            public void Refresh() {

            }

            @Override
            public void LoadMore() {

            }

            @Override
            public void changeVideo(int position) {
                // The tapped position must hold a SerialVideoBean, as the cast assumes.
                SerialVideo.SerialVideoBean serialVideoBean = (SerialVideo.SerialVideoBean) listAll.get(position);
                if (isMode) {
                    intent = new Intent(EpisodeActivity.this, EpisodePortraitVideoActivity.class);

                } else {
                    intent = new Intent(EpisodeActivity.this, EpisodeLandscapeVideoActivity.class);
                }
                intent.putExtra("serialId", resultBean.getSerialId());
                intent.putExtra("singleId", serialVideoBean.getId());
                // The saved playback position goes along only when the tapped episode is the one
                // resultBean was playing; other episodes are opened without it.
                if (resultBean != null){
                    if (serialVideoBean.getId() == resultBean.getSingleId()){
                        intent.putExtra("current",resultBean.getCurrent());
                    }
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Status 305 carries a new ResultBean, and the matching item gets the playing mark and is
     * scrolled into view. Before the adapter exists, only resultBean is replaced.
     */
    @Subscribe
    public void onEvent(EventBusType eventBusType) {
        if (eventBusType.getStatus() == 305) {
            resultBean = (ResultBean) eventBusType.getObject();
            if (resultBean != null && episodeRecyclerAdapter != null) {
                for (int i = 0; i < listAll.size(); i++) {
                        if (listAll.get(i) instanceof SerialVideo.SerialVideoBean) {
                            SerialVideo.SerialVideoBean serialVideoBean = (SerialVideo.SerialVideoBean) listAll.get(i);
                            if (resultBean.getSingleId() == serialVideoBean.getId()) {
                                episodeRecyclerAdapter.setBePlayingPosition(i);
                                guessyoulikeRecyclerview.scrollToPosition(i);

                            }
                        }
                    }
                }
            }
    }

    /**
     * Later pages append to listAll and redraw the whole list. A page with no data changes
     * nothing. If the first page had no data there is no adapter to notify, yet the items are
     * still kept.
     */
    private void loadmore(SerialVideo serialVideo) {
        if (serialVideo.getData() == null) {
            return;
        }
        listAll.addAll(serialVideo.getData());
        if (episodeRecyclerAdapter != null) {
            episodeRecyclerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // Posts status 305 with the current ResultBean, the code onEvent listens for, so
        // subscribers receive the episode this screen last held.
        super.onBackPressed();
        if (resultBean != null){
            EventBus.getDefault().post(new EventBusType(305,resultBean));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so no events reach the destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
