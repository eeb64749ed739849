// Stand-in for the Pangle ad SDK's TTAdManager: this app's build can't have the real SDK. It
// hands out TTAdNative loaders whose every load answers that no ad is to be had.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
