/*
 * Shows one full-screen express draw feed ad from the ad SDK inside a single FrameLayout. onCreate
 * binds the layout, gets an ad loader from TTAdManagerHolder and starts the request. The load
 * callback attaches video and interaction listeners to each returned ad and renders it. A
 * successful render swaps the rendered view into the frame. Load errors appear as a toast, while
 * video and interaction events are only logged.
 */
package com.lannevan.soft.lfd.activity.main;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.utils.ScreenUtils;
import com.lannevan.soft.lfd.utils.adsolt.TTAdManagerHolder;
import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.util.ToastUtil;

import java.util.List;

public class DrawActivity extends BaseActivity {
    private Handler handler = new Handler();
    @BindView(R.id.item_framelyout)
    FrameLayout itemFramelyout;
    private TTAdNative adNative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_framelayout);
        ButterKnife.bind(this);
        // The loader has to exist before requestAdsolt runs, because that method uses it at once.
        adNative = TTAdManagerHolder.get().createAdNative(this);
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        requestAdsolt();
    }

    private void requestAdsolt() {
        ScreenUtils.getWidth(this);
        ScreenUtils.getHeight(this);
        // Asks for a single ad with an accepted express size of 1080 by 2264 pixels, fixed in code
        // rather than taken from the screen.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setExpressViewAcceptedSize(1080,2264)
                .setAdCount(1)
                .build();

        // The SDK calls back either way: onError shows the SDK message to the user, and nothing
        // retries the request.
        adNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                ToastUtil.show(message, Toast.LENGTH_SHORT);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // Listeners are set on each ad before render is called, so the render result
                // reaches the interaction listener below.
                for (TTNativeExpressAd ad: list) {
                    ad.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                        @Override
                        public void onVideoLoad() {
                            Log.e("zzz","onVideoLoad: ");
                        }

                        @Override
                        public void onVideoError(int errorCode, int extraCode) {
                            Log.e("zzz","onVideoError: ");
                        }

                        @Override
                        public void onVideoAdStartPlay() {
                            Log.e("zzz","onVideoAdStartPlay: ");
                        }

                        @Override
                        public void onVideoAdPaused() {
                            Log.e("zzz","onVideoAdPaused: ");
                        }

                        @Override
                        public void onVideoAdContinuePlay() {
                            Log.e("zzz","onVideoAdContinuePlay: ");
                        }

                        @Override
                        public void onVideoAdComplete() {

                        }

                        @Override
                        public void onProgressUpdate(long current, long duration) {
                            Log.e("zzz","onProgressUpdate: "+current);
                        }

                        @Override
                        public void onClickRetry() {
                            Log.e("zzz","onProgressUpdate: ");
                        }
                    });

                    ad.setCanInterruptVideoPlay(true);
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            Log.e("zzz","onAdClicked: ");
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            Log.e("zzz","onAdShow: ");
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {

                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            // Clearing first keeps at most one ad view in the frame; if several
                            // ads rendered, the last success would stay.
                            itemFramelyout.removeAllViews();
                            itemFramelyout.addView(view);
                        }
                    });
                    ad.render();
                }
            }
        });
    }
}
