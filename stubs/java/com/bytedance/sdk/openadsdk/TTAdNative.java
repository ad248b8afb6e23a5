// Stand-in for the Pangle ad SDK (not served by any registry here): loads ads for one context; no ad ever fills, so every load
// reports onError(NO_FILL, "no ad fill") to its listener, posted on the main thread.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class TTAdNative {

    private static final int NO_FILL = 20001;

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    TTAdNative() {
    }

    public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeoutMs) {
        noFill(new Runnable() {
            @Override
            public void run() {
                listener.onError(NO_FILL, "no ad fill");
            }
        });
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        noFill(listener);
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        noFill(listener);
    }

    public void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener listener) {
        noFill(listener);
    }

    private static void noFill(final NativeExpressAdListener listener) {
        noFill(new Runnable() {
            @Override
            public void run() {
                listener.onError(NO_FILL, "no ad fill");
            }
        });
    }

    private static void noFill(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }
}
