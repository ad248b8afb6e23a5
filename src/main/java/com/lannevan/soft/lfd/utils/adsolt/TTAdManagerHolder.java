package com.lannevan.soft.lfd.utils.adsolt;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Holds the ad SDK's manager, which the screens ask for their ad loaders.
 */
public class TTAdManagerHolder {

    private static boolean sInit;

    public static void init(Context context) {
        sInit = true;
    }

    public static TTAdManager get() {
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }
}
