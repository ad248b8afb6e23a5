// Stand-in for the Pangle ad SDK (not served by any registry here): the entry point that makes TTAdNative loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }

    /** No permission is needed to get no ads, so nothing is asked. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
