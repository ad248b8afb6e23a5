/*
 * Builds AdSlot requests for the bytedance openadsdk, one getter per placement. Each getter logs
 * the requested size, builds a fresh slot with its own code id and ad count, and stores it in the
 * shared static adSlot field. It then returns that slot, so each call overwrites the field. The
 * banner getters for discover, video list and book list pass height 0 as the express height. For
 * them the height argument only reaches the log.
 */
package com.lannevan.soft.lfd.utils.adsolt;

import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;

public class AdsoltUtils {
    private static AdSlot adSlot ;
    private static String TAG = "AdsoltUtils";
    /**
     * 首页 Draw
     */
    public static AdSlot getHomeDrawAdsolt(int width,int height){
        showLog(width,height);
        adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_DRAW_AD_CODE_ID")
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .build();
        return adSlot;
    }

    /**
     * 发现ListView  Banner
     */
    public static AdSlot getDiscoverAdsolt(float width,float height){
        showLog(width,height);
        // For example, a call with 720f and 300f logs both values but requests an express size of
        // 720 by 0.
        adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_DISCOVER_AD_CODE_ID")
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, 0)
                .build();
        return adSlot;
    }

    /**
     * 影集子页面   Banner
     */
    public static AdSlot getVideoListAdsolt(int width,int height){
        showLog(width,height);
        adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_VIDEO_LIST_AD_CODE_ID")
                .setSupportDeepLink(false)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, 0)
                .build();
        return adSlot;
    }

    /**
     * 书籍子页面  Banner
     */
    public static AdSlot getBookListAdsolt(int width,int height){
        showLog(width,height);
        adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_BOOK_LIST_AD_CODE_ID")
                .setSupportDeepLink(false)
                .setExpressViewAcceptedSize(width, 0)
                .setAdCount(1)
                .build();
        return adSlot;
    }

    /**
     * 剧集正片播放  信息流广告
     */
    public static AdSlot getEpisodePortraitAdsolt(float width, float height){
        showLog(width,height);
        // This getter uses the same code id as the home Draw slot but asks for three ads instead
        // of one.
        adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_DRAW_AD_CODE_ID")
                .setExpressViewAcceptedSize(width, height)
                .setAdCount(3)
                .build();
        return adSlot;
    }


    private static void showLog(Object width, Object height) {
        // Every getter logs here at error level, whatever the sizes are.
        Log.e(TAG, "width:"+width+"  height:"+height );
    }
}
