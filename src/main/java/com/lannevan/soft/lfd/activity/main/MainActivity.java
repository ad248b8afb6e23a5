/*
 * Shows home items one per page in a snapping vertical RecyclerView and asks MainPersenter for
 * more as the user nears the end. EventBus events then add cards, start draw-ad loads or apply
 * follow results. The adapter only exists after the list's first layout, so onEvent, signBean and
 * the lifecycle methods check it for null first. Preview playback follows the lifecycle: onResume
 * sets the focused card up again, onPause stops pending work through the adapter, and onDestroy
 * unregisters from EventBus and releases the videos.
 */
package com.lannevan.soft.lfd.activity.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.FollowBean;
import com.ixlevan.utils.library.bean.HomePageBean;
import com.ixlevan.utils.library.eventbus.EventBusType;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.util.ToastUtil;
import com.lannevan.soft.lfd.CustomJzvd.JzvdStdTikTok;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.adapter.main.HomeRecyclerViewAdapter;
import com.lannevan.soft.lfd.persenter.main.MainPersenter;
import com.lannevan.soft.lfd.utils.ScreenUtils;
import com.lannevan.soft.lfd.utils.adsolt.AdsoltUtils;
import com.lannevan.soft.lfd.utils.adsolt.TTAdManagerHolder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页: one card per page (HomeRecyclerViewAdapter), four cards per MainPersenter.getHomePage()
 * (event 301 each), a draw ad when MainPersenter posts 336. The focused card (SignIndex) plays its
 * preview while the screen is shown; follow results of its details sheet arrive as 207 / 119.
 */
public class MainActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private PagerSnapHelper pagerSnapHelper;
    private HomeRecyclerViewAdapter adapter;
    /**
     * Handed to the adapter at construction; items reach it only through adapter.addData at index
     * list.size(), so cards and ads keep the order they arrived in.
     */
    private List<Object> list = new ArrayList<>();
    private MainPersenter mainPersenter;
    private TTAdNative adNative;
    /**
     * Cards in the list when more were last asked for; more are asked for again only once the list
     * has grown past it.
     */
    private int loadSize = -1;
    /**
     * True between onResume and onPause; follow results (207 / 119) are applied only while it is
     * true.
     */
    private boolean resumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EventBus.getDefault().register(this);
        recyclerView = findViewById(R.id.home_recycler);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);
        // Acts only once scrolling settles, so a fling through several pages changes the focused
        // card once, to the page it stops on.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View view = pagerSnapHelper.findSnapView(layoutManager);
                    // findSnapView gives null when nothing is laid out, for example while the list
                    // is still empty.
                    if (view == null) {
                        return;
                    }
                    int position = layoutManager.getPosition(view);
                    if (position != adapter.getSignIndex()) {
                        // the card left behind must not start its preview any more
                        adapter.removehandlerMessage();
                        adapter.setSignIndex(position);
                    }
                    // Loads ahead before the end is reached: with 8 items and position 6, 8 - 6 =
                    // 2 < 3, so loadMore runs; at position 5, 3 is not below 3 and nothing is
                    // asked.
                    if (list.size() - position < 3) {
                        loadMore();
                    }
                }
            }
        });
        mainPersenter = new MainPersenter(this);
        // Created once and reused for every draw-ad request made by loadDrawAd.
        adNative = TTAdManagerHolder.get().createAdNative(this);
        // the cards are sized against the list's own height, known once it is laid out
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                adapter = new HomeRecyclerViewAdapter(MainActivity.this, list, recyclerView.getHeight());
                recyclerView.setAdapter(adapter);
                loadMore();
            }
        });
    }

    /**
     * Example: the first call with 0 items sets loadSize to 0 and asks; a settle while still at 0
     * items returns at once; after four cards arrive the size is 4, which differs from 0, so it
     * asks again.
     */
    private void loadMore() {
        if (list.size() == loadSize) {
            return;
        }
        // Recorded before the request goes out, so a second settle while the first is still in
        // flight does not ask twice.
        loadSize = list.size();
        mainPersenter.getHomePage();
    }

    /**
     * 首页 Draw: one express draw ad, put after the cards loaded so far.
     */
    private void loadDrawAd() {
        // Ad size in dp: the list's full width and 90% of its height, e.g. a 1920 px high list
        // asks for 1728 px before conversion.
        int width = ScreenUtils.pxToDp(recyclerView.getWidth());
        int height = ScreenUtils.pxToDp((int) (recyclerView.getHeight() * 0.9));
        adNative.loadExpressDrawFeedAd(AdsoltUtils.getHomeDrawAdsolt(width, height), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("MainActivity", "draw ad: " + code + " " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Each returned ad is rendered and appended after whatever items the list holds
                // when the answer arrives, not at the point where the request was made.
                for (TTNativeExpressAd ad : ads) {
                    ad.setCanInterruptVideoPlay(true);
                    ad.render();
                    adapter.addData(list.size(), ad);
                }
            }
        });
    }

    /**
     * Delivered on the main thread, which the adapter and list need. 301 and 336 are dropped while
     * the adapter does not exist yet; 207 and 119 are dropped through signBean in that case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusType eventBusType) {
        switch (eventBusType.getStatus()) {
            case 301:
                if (adapter != null) {
                    adapter.addData(list.size(), eventBusType.getObject());
                }
                break;
            case 336:
                if (adapter != null) {
                    loadDrawAd();
                }
                break;
            case 207:
            case 119:
                // only the details sheet opened on this screen while it is shown follows for it
                HomePageBean.DataBean signBean = signBean();
                if (!resumed || signBean == null) {
                    return;
                }
                // The new follow state reported by the server.
                boolean did = ((FollowBean) eventBusType.getObject()).getData().isDid();
                // Applies the state to every card sharing the focused card's serial id (207) or
                // user id (119), so other pages of the same serial or author agree with it.
                for (Object object : list) {
                    if (!(object instanceof HomePageBean.DataBean)) {
                        continue;
                    }
                    HomePageBean.DataBean dataBean = (HomePageBean.DataBean) object;
                    if (eventBusType.getStatus() == 207 && dataBean.getSerialId() == signBean.getSerialId()) {
                        dataBean.setFollowSerial(did);
                    } else if (eventBusType.getStatus() == 119 && dataBean.getUserId() == signBean.getUserId()) {
                        dataBean.setFollowUser(did);
                    }
                }
                // Only the focused position's follow view is refreshed through the adapter; other
                // cards changed by the loop are not notified here.
                if (eventBusType.getStatus() == 207) {
                    adapter.focusSerial(adapter.getSignIndex());
                } else {
                    adapter.isFocusUser(adapter.getSignIndex());
                }
                break;
        }
    }

    /**
     * The focused card, or null while there is none (no cards yet, or an ad is focused).
     */
    private HomePageBean.DataBean signBean() {
        // The index is checked before list.get, since the sign index can lie outside the list,
        // e.g. 0 while the list is still empty.
        if (adapter == null || adapter.getSignIndex() >= list.size()
                || !(list.get(adapter.getSignIndex()) instanceof HomePageBean.DataBean)) {
            return null;
        }
        return (HomePageBean.DataBean) list.get(adapter.getSignIndex());
    }

    /**
     * Shares the focused card's episode (MainPersenter's share sheet) and counts the share on the
     * server.
     */
    public void startShare(SHARE_MEDIA share_media) {
        // Nothing is shared or counted when no card is focused.
        HomePageBean.DataBean dataBean = signBean();
        if (dataBean == null) {
            return;
        }
        UMWeb web = new UMWeb("http://share.example/api/app/share?id=" + dataBean.getId());
        web.setTitle(getString(R.string.app_name));//标题
        web.setDescription("提供小视频的娱乐平台");//描述
        new ShareAction(this).setPlatform(share_media)
                .setCallback(umShareListener).withMedia(web).share();
        // Counted as soon as the share sheet is started, before its result is known, so a
        // cancelled share is counted as well.
        HttpMethod.shareEpisode(dataBean.getId());
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showLong(getString(R.string.share_success));
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // A message containing "2008" is handled apart: WeChat and WeChat Moments get the
            // WeChat install text, every other platform the QQ one.
            if (t.getMessage() != null && t.getMessage().contains("2008")) {
                if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    ToastUtil.showLong(getString(R.string.share_failed_install_wechat));
                } else {
                    ToastUtil.showLong(getString(R.string.share_failed_install_qq));
                }
                return;
            }
            ToastUtil.showLong(getString(R.string.share_failed));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showLong(getString(R.string.share_canceled));
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (adapter == null) {
            return;
        }
        // When a player is current, the adapter gets setVideoStatus(false); otherwise setting the
        // same index again sets the focused card up from scratch.
        if (JzvdStdTikTok.CURRENT_JZVD instanceof JzvdStdTikTok) {
            adapter.setVideoStatus(false);
        } else if (!list.isEmpty()) {
            // the preview had not started (or was released): set the focused card up again
            adapter.setSignIndex(adapter.getSignIndex());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        if (adapter != null) {
            // Passes true to setVideoStatus, the opposite of onResume, and drops pending preview
            // messages, so no preview starts while the screen is hidden.
            adapter.setVideoStatus(true);
            adapter.removehandlerMessage();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered first so no further events reach the destroyed screen; releaseAllVideos is
        // static and is not limited to this screen's players.
        EventBus.getDefault().unregister(this);
        if (adapter != null) {
            adapter.removehandlerMessage();
        }
        JzvdStdTikTok.releaseAllVideos();
    }
}
