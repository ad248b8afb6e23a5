/*
 * Runs the launch screen: it fades in the layout, preloads a splash ad, asks for permissions, and
 * then shows either the ad or a consent popup before moving on. onCreate starts a preload whose
 * callbacks set isLoadAd, isRequestAd and isError. Once permissions succeed and the agreement flag
 * is stored, showAdslot shows the ad if it is ready, requests it again if no reply has come, or
 * leaves. A delayed message 0 on handler acts as a fallback that calls StartActivity, and
 * setAdsolt cancels it once the ad view is in place. StartActivity is the single exit: it cancels
 * that fallback, picks TabActivity or GuideActivity by a stored flag and then finishes.
 */
package com.lannevan.soft.lfd.activity.init;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.TabActivity;
import com.lannevan.soft.lfd.utils.PermissionCallBack;
import com.lannevan.soft.lfd.utils.PermissionUtil;
import com.lannevan.soft.lfd.utils.ScreenUtils;
import com.lannevan.soft.lfd.utils.adsolt.TTAdManagerHolder;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.util.SPUtil;
import com.ixlevan.utils.library.util.ToastUtil;

public class WellcomActivity extends BaseActivity {

    /**
     * Set only in the permission success callback; StartActivity returns without doing anything
     * until it is true.
     */
    private boolean permissionSuccess;

    private FrameLayout splash_framelayout;
    private TTAdNative adNative;
    private TTSplashAd splashAd;
    /**
     * True once a splash ad has arrived in splashAd.
     */
    private boolean isLoadAd = false;
    /**
     * True once the load request has replied in any way: success, error or timeout.
     */
    private boolean isRequestAd = false;
    /**
     * True after an error or a timeout; showAdslot then navigates away.
     */
    private boolean isError  =false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wellcome);

        initView();

        //开屏广告预加载
        RequestAdslot(false);

        // Preloading starts before permissions are asked, so the ad may already have loaded, or
        // failed, by the time showAdslot runs.
        PermissionUtil.getPermission(this, new PermissionCallBack() {
            @Override
            public void onSuccess() {
                TTAdManagerHolder.get().requestPermissionIfNecessary(WellcomActivity.this);
                // permissionSuccess is set before either branch, because both branches can reach
                // StartActivity.
                permissionSuccess = true;

                // The agreement flag is written only by the popup's agree button, so the popup
                // appears on every launch until the user agrees.
                boolean sp_agreement = SPUtil.getInstance(WellcomActivity.this).getBoolean("agreement");
                if (sp_agreement) {
                    //已同意
                    showAdslot();
                } else {
                    //未同意
                    showpopwindow();
                }
            }

            @Override
            public void onFail() {
                // Refusing permissions closes the screen without navigating anywhere.
                finish();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();

    }




    private void initView() {
        // adNative must exist before RequestAdslot runs, which is why initView comes first in
        // onCreate.
        adNative = TTAdManagerHolder.get().createAdNative(this);
        RelativeLayout wellcomeLayout = (RelativeLayout) findViewById(R.id.lin_wellcome);
        splash_framelayout = (FrameLayout) findViewById(R.id.splash_framelayout);
        // Fades from 10% to full opacity; the listener does nothing, so navigation never waits for
        // the animation.
        Animation myAnimation_Alpha = new AlphaAnimation(0.1f, 1.0f);
        myAnimation_Alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {


            }
        });
        wellcomeLayout.setAnimation(myAnimation_Alpha);
        myAnimation_Alpha.start();


    }





    /**
     * 弹框
     */
    private void showpopwindow() {

        // Background dimming goes from 1.0 to 0.5 while the popup shows, and the dismiss listener
        // passes the reverse pair.
        this.dimBackground(1.0F, 0.5F);

        final View view = View.inflate(this, R.layout.xieyi_popwindow, null);
        //PopupWindow(宽，高)
        PopupWindow popupWindow = new PopupWindow(view, ScreenUtils.getWidth(this) / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The width above is four fifths of the screen using integer division, e.g. 1080 / 5 * 4 =
        // 864 pixels; touches outside do not close the popup, and it takes no focus.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);

        final TextView diss, sure;
        diss = (TextView) view.findViewById(R.id.tv_diss);
        sure = (TextView) view.findViewById(R.id.tv_sure);


        diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining only closes the popup: no flag is saved and nothing navigates.
                popupWindow.dismiss();


            }
        });


        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is saved before showAdslot so that later launches skip the popup.
                SPUtil.getInstance(WellcomActivity.this).addBoolean("agreement", true);
                showAdslot();
                popupWindow.dismiss();

            }
        });


        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                WellcomActivity.this.dimBackground(0.5F, 1.0F);


            }
        });


        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);


        TextView mtv = (TextView) view.findViewById(R.id.tv_intent);
        SpannableString spanStrStart = new SpannableString("您可阅读《");
        //用户协议部分，点击打开协议页
        SpannableString spanStrClick = new SpannableString("用户协议");
        //隐私政策部分，点击打开协议页
        SpannableString spannableStringcontent = new SpannableString("》和《");
        SpannableString spanStrClick2 = new SpannableString("隐私政策");
        SpannableString spanend = new SpannableString(" 》了解详细信息。如您同意，请点击“同意”开始接受我们的服务。我们会按照协议约定处理您的个人信息，并全力保护您的个人信息安全。");


        // The clickable part covers the whole 用户协议 string and opens AgreementActivity with type 2;
        // the second span below uses type 3.
        spanStrClick.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent();
                        intent.setClass(WellcomActivity.this, AgreementActivity.class);
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    }

                    // Draws the link white and underlined on a transparent background instead of
                    // in the default link colours.
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.WHITE);
                        ds.setUnderlineText(true);
                        ds.bgColor = getResources().getColor(R.color.transparent);
                    }
                }
                , 0, spanStrClick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanStrClick2.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent();
                        intent.setClass(WellcomActivity.this, AgreementActivity.class);
                        intent.putExtra("type", 3);
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.WHITE);
                        ds.setUnderlineText(true);
                        ds.bgColor = getResources().getColor(R.color.transparent);
                    }
                }
                , 0, spanStrClick2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // The pieces are appended in reading order, so the two links land between the literal
        // brackets.
        mtv.append(spanStrStart);
        mtv.append(spanStrClick);
        mtv.append(spannableStringcontent);
        mtv.append(spanStrClick2);
        mtv.append(spanend);

        // Without LinkMovementMethod, the ClickableSpan onClick calls would never receive taps.
        mtv.setMovementMethod(LinkMovementMethod.getInstance());

    }


    /**
     * 开屏广告预加载
     */
    private void RequestAdslot(boolean isShowAd) {
        //创建一个AdSlot对象，其中包括代码位id以及广告期望的尺寸（创意尺寸）。
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_CODE_ID")
                .setImageAcceptedSize(ScreenUtils.getWidth(this), ScreenUtils.getHeight(this))

                .build();
        // The last argument is a 3000 ms load timeout, shorter than the 3500 ms fallback that
        // showAdslot sets.
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("showAdslot", "onError: "+message);
                // Error and timeout set the same flags, so showAdslot treats both as failure.
                isLoadAd = false;
                isRequestAd = true;
                isError = true;
            }

            @Override
            public void onTimeout() {
                isLoadAd = false;
                isRequestAd = true;
                isError = true;
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                isLoadAd = true;
                isRequestAd = true;
                splashAd = ad;
                // Only the retry from showAdslot passes true; the preload in onCreate just stores
                // the ad for later.
                if (isShowAd){
                    setAdsolt();
                }
            }
        }, 3000);
    }

    /**
     * 展示开屏广告
     */
    private void showAdslot() {
        Log.e("showAdslot", "isError: "+isError+"   isLoadAd"+isLoadAd+"   isRequestAd"+isRequestAd);
        // If nothing navigates within 3500 ms, message 0 makes handler call StartActivity;
        // setAdsolt removes this message once an ad is shown, and StartActivity when it leaves.
        handler.sendEmptyMessageDelayed(0,3500);
        if(isError) { StartActivity(); return; }//加载错误  调转其他页面

        // A loaded ad is shown; with no reply yet, a new request is sent that shows the ad when it
        // arrives; a reply without an ad leaves at once.
        if (isLoadAd && isRequestAd){
            //说明  开屏已预加载
            setAdsolt();
        }else {
            if (!isRequestAd){
                //还没请求  再次请求一次
                RequestAdslot(true);
            }else {
                //调转其他页面
                StartActivity();
            }
        }




    }

    /**
     * 设置开屏广告位置
     */
    private void setAdsolt() {
        // An ad can arrive without a view, and the screen may already be finishing; in both cases
        // the ad is skipped and the screen navigates.
        View view = splashAd.getSplashView();
        if (view!=null&&splash_framelayout!=null && !isFinishing()){
            // Clearing pending messages stops the 3500 ms fallback from leaving while the ad runs;
            // the ad's skip and time-over callbacks take over navigation.
            handler.removeCallbacksAndMessages(null);
            // The status bar is hidden so the ad fills the screen.
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
            splash_framelayout.removeAllViews();
            splash_framelayout.addView(view);
            AdSoltListener(splashAd);
        }else {
            StartActivity();//调转其他页面
        }
    }

    /**
     * 监听
     */
    private void AdSoltListener(@NonNull TTSplashAd splashAd) {
        splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onAdSkip() {
                //点击跳过
                StartActivity();
            }

            @Override
            public void onAdTimeOver() {
                //时间到了
                StartActivity();
            }
        });

        // Download progress toasts are attached only to ads whose interaction type is download.
        if (splashAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            splashAd.setDownloadListener(new TTAppDownloadListener() {
                // Limits the 下载中 toast to one showing per listener, since progress reports repeat;
                // the other events toast every time.
                boolean hasShow = false;

                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!hasShow) {
                        ToastUtil.show("下载中...", Toast.LENGTH_SHORT);
                        hasShow = true;
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    ToastUtil.show("下载暂停...", Toast.LENGTH_SHORT);
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    ToastUtil.show("下载失败...", Toast.LENGTH_SHORT);
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    ToastUtil.show("下载完成...", Toast.LENGTH_SHORT);
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    ToastUtil.show("安装完成...", Toast.LENGTH_SHORT);
                }
            });
        }
    }

    private void StartActivity() {
        // Until permissions succeed, both the fallback message and the ad callbacks end here and
        // do nothing.
        if (!permissionSuccess) {
            return;
        }
        handler.removeMessages(0);

        // A stored IS_FIRST_OPEN of true goes to TabActivity and anything else to GuideActivity;
        // setClass comes from BaseActivity.
        if (SPUtil.getInstance(this).getBoolean("IS_FIRST_OPEN")) {
            setClass(TabActivity.class);
        } else {
            setClass(GuideActivity.class);
        }
        finish();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 0, the fallback sent by showAdslot, is handled.
            if (msg.what == 0) StartActivity();

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeHandler(handler);
    }
}
