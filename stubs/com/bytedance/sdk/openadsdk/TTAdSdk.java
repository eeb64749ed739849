// Stand-in for the Pangle ad SDK's TTAdSdk entry point: this app's build can't have the real SDK.
// init only records that it was called; the ad manager it hands out loads no ads (every load
// answers through the error callback that no ad is to be had).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {

    private static final TTAdManager AD_MANAGER = new TTAdManager();

    private static boolean initDone;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
        initDone = true;
    }

    public static boolean isInitSuccess() {
        return initDone;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
