/*
 * Runs the Discover screen: a two-page ViewPager holding a video fragment and a read fragment,
 * with two tab labels above it. Tab taps, page swipes and EventBus events all go through updateUi
 * and setCurrentItem, so the tab styling follows the visible page. When the device is offline at
 * creation, a no-network layout is shown and the pager is only set up when reload is tapped. On an
 * EventBus request it loads one banner express ad, renders it and shows it in a popup near the
 * bottom. popupWindow and isShowBannerAdsolt are shared between the ad callbacks and keep that to
 * a single popup.
 */
package com.lannevan.soft.lfd.activity.discover;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevan.soft.lfd.MyApplication;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.init.LoginActivity;
import com.lannevan.soft.lfd.activity.main.MoreHotterActivity;
import com.lannevan.soft.lfd.activity.user.HistoryActivity;
import com.lannevan.soft.lfd.fragment.discover.DiscoverReadFragment;
import com.lannevan.soft.lfd.fragment.discover.DiscoverVideoFragment;
import com.lannevan.soft.lfd.utils.NetWorkUtils;
import com.lannevan.soft.lfd.utils.ScreenUtils;
import com.lannevan.soft.lfd.utils.adsolt.AdsoltUtils;
import com.lannevan.soft.lfd.utils.adsolt.TTAdManagerHolder;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.eventbus.EventBusType;
import com.ixlevan.utils.library.util.DialogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 发现
 */

public class DiscoverActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_video)
    TextView tvVideo;//视频
    @BindView(R.id.tv_read)
    TextView tvRead;//阅读
    @BindView(R.id.recommend_viewpager)
    ViewPager recommendViewpager;
    @BindView(R.id.recommend_history)
    ImageView recommendHistory;//浏览记录
    @BindView(R.id.recommend_seniority)
    ImageView recommendSeniority;//更多热门
    @BindView(R.id.reload)
    TextView reload;
    @BindView(R.id.nonet_lin)
    LinearLayout nonetLin;

    /**
     * Both fragments are created in initViewPager and handed to the pager by MyPagerAdapter, at
     * position 0 and 1; they stay null until then.
     */
    private DiscoverVideoFragment recommendVideoFragment;
    private DiscoverReadFragment recommendReadFragment;
    /**
     * Non-null while the ad popup is on screen; the popup's dismiss listener sets it back to null,
     * and onRenderSuccess checks it before showing another.
     */
    private PopupWindow popupWindow;
    /**
     * Created on the first banner request and reused for every later one.
     */
    private TTAdNative adNative;
    /**
     * Set to true once a popup has been shown and never reset in this class, so later banner
     * events only ask for permission and load no further ad.
     */
    private boolean isShowBannerAdsolt = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommended);
        ButterKnife.bind(this);
        // Registration here lets events reach onEvent; it is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        // Must come after ButterKnife.bind, or the views would still be null.
        initclick();
        DialogUtil.showProgress(this, "正在加载...");
        //设置是否有网络
        if (NetWorkUtils.isNetworkConnected(this)) {//有网
            nonetLin.setVisibility(View.GONE);
            initViewPager();
        } else {
            nonetLin.setVisibility(View.VISIBLE);
            DialogUtil.closeProgress();
            // A tap on reload checks the connection again; once online the panel goes and the
            // pages are set up.
            reload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetWorkUtils.isNetworkConnected(DiscoverActivity.this)) {
                        nonetLin.setVisibility(View.GONE);
                        initViewPager();
                    }
                }
            });
        }
    }

    private void initclick() {
        tvVideo.setOnClickListener(this);
        tvRead.setOnClickListener(this);
        recommendHistory.setOnClickListener(this);
        recommendSeniority.setOnClickListener(this);
    }

    private void initViewPager() {
        recommendVideoFragment = new DiscoverVideoFragment();
        recommendReadFragment = new DiscoverReadFragment();
        // The adapter reads the fragment fields, so those must be assigned before setAdapter.
        recommendViewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        recommendViewpager.setCurrentItem(0);
        // Swipes restyle the tabs here, and the setCurrentItem calls in onClick and onEvent also
        // reach onPageSelected whenever the page actually changes.
        recommendViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateUi(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        // A tab tap restyles the tabs first and then moves the pager to the matching page.
        switch (v.getId()) {
            case R.id.tv_video://视频
                updateUi(0);
                recommendViewpager.setCurrentItem(0);
                break;
            case R.id.tv_read://阅读
                updateUi(1);
                recommendViewpager.setCurrentItem(1);
                break;
            case R.id.recommend_history://浏览记录
                // Browsing history depends on login: setClass gets HistoryActivity when logged in
                // and LoginActivity otherwise.
                if (MyApplication.isLogin()) {
                    setClass(HistoryActivity.class);
                } else {
                    setClass(LoginActivity.class);
                }
                break;
            case R.id.recommend_seniority://更多热门
                setClass(MoreHotterActivity.class);
                break;
        }
    }

    //更新标签UI
    private void updateUi(int position) {
        // The selected tab gets size 24 in white and the other gets 18 in the translucent color;
        // any other position leaves both tabs as they are.
        if (position == 0) {
            tvVideo.setTextSize(24);
            tvRead.setTextSize(18);
            tvVideo.setTextColor(getResources().getColor(R.color.white));
            tvRead.setTextColor(getResources().getColor(R.color.color_60ffffff));
        } else if (position == 1) {
            tvRead.setTextSize(24);
            tvVideo.setTextSize(18);
            tvRead.setTextColor(getResources().getColor(R.color.white));
            tvVideo.setTextColor(getResources().getColor(R.color.color_60ffffff));
        }
    }

    //EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final EventBusType event) {
        // Statuses are matched as literal ints and any other status is ignored; ThreadMode.MAIN
        // delivers the event on the UI thread, so views can be changed here.
        switch (event.getStatus()) {
            case 331://切换到阅读
                recommendViewpager.setCurrentItem(1);
                updateUi(1);
                break;
            case 337://请求banner广告
                // The permission request runs on every such event, even after an ad has already
                // been shown.
                TTAdManagerHolder.get().requestPermissionIfNecessary(this);
                if (!isShowBannerAdsolt) {
                    showAdsoltBananer();
                }
                break;
        }
    }

    //实现穿山甲的底部广告
    public void showAdsoltBananer() {
        // Created on first use only, so repeated requests share one TTAdNative.
        if (adNative == null) {
            adNative = TTAdManagerHolder.get().createAdNative(this);
        }
        // The ad is two thirds of the screen width in dp, divided before doubling: a converted
        // width of 360 gives 360 / 3 = 120, then 240; a width of 361 also gives 240.
        int expressViewWidth = ScreenUtils.pxToDp(ScreenUtils.getWidth(this));
        expressViewWidth = ((expressViewWidth / 3) * 2);
        AdSlot adSlot = AdsoltUtils.getDiscoverAdsolt(expressViewWidth, 0);
        // Loading is asynchronous, and errors are ignored. A failed load shows nothing and leaves
        // isShowBannerAdsolt false, so the next banner event tries again.
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty result ends the callback with no popup.
                if (list.isEmpty()) {
                    return;
                }
                if (list.size() > 0) {
                    // Only the first ad in the list is used.
                    TTNativeExpressAd ad = list.get(0);
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int i) {

                        }

                        @Override
                        public void onAdShow(View view, int i) {

                        }

                        @Override
                        public void onRenderFail(View view, String s, int i) {

                        }

                        @Override
                        public void onRenderSuccess(View view, float v, float v1) {
                            // Guards against a second popup when a render succeeds while one is
                            // already showing, and against a window that is closing or gone.
                            if (popupWindow == null && !isFinishing() && !isDestroyed()) {
                                //渲染成功
                                showAdsoltPopWindow(ad);
                            }
                        }
                    });
                    // Picking a dislike reason destroys the ad and dismisses the popup, which also
                    // runs the popup's dismiss listener.
                    ad.setDislikeCallback(DiscoverActivity.this, new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onSelected(int i, String s) {
                            ad.destroy();
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onRefuse() {

                        }
                    });
                    // Render is called last, so the interaction listener is already in place when
                    // onRenderSuccess fires.
                    ad.render();
                }
            }
        });
    }

    //展示广告弹窗
    private void showAdsoltPopWindow(TTNativeExpressAd ad) {
        Log.e("showAdsoltPopWindow", "showAdsoltPopWindow: ");
        View v = View.inflate(this, R.layout.item_banner_adsolt_layout, null);
        // popupWindow is assigned before any later step, so the dismiss listener and the null
        // checks in the ad callbacks see the current window.
        popupWindow = DialogUtil.showPopWindow(v);
        popupWindow.setAnimationStyle(R.style.banner_adsolt_anima);
        FrameLayout frameLayout = (FrameLayout) v.findViewById(R.id.item_framelyout);
        // Clearing the frame first leaves the ad view as its only child.
        frameLayout.removeAllViews();
        frameLayout.addView(ad.getExpressAdView());
        // On dismissal the ad view is detached and destroyed, and popupWindow is nulled so a later
        // render success can show a popup again.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                frameLayout.removeAllViews();
                ad.destroy();
                popupWindow = null;
            }
        });
        // Set before the popup is shown, so any banner event that arrives afterwards skips
        // loading.
        isShowBannerAdsolt = true;
        // The popup is anchored to the bottom of the window and raised by 60 dp, converted to
        // pixels.
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, ScreenUtils.dpToPx(60));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
        // A popup still showing is dismissed, which also destroys its ad.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }


    /**
     * A non-static inner class, so getItem can read the activity's fragment fields.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public int getCount() {
            // The count is fixed at 2, so the pager only ever asks for positions 0 and 1.
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return recommendVideoFragment;
            } else if (position == 1) {
                return recommendReadFragment;
            }
            return null;
        }
    }
}
