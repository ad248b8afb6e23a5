// Stand-in for the Pangle ad SDK (not served by any registry here): gives the one TTAdManager (for the app's TTAdManagerHolder).
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {

    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
