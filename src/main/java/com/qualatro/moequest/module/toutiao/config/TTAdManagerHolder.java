/*
 * init starts the ad SDK with the app's id and name unless an earlier start already succeeded, so
 * calling it again is harmless. get returns the SDK's ad manager and should be called after init.
 */
package com.qualatro.moequest.module.toutiao.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qualatro.moequest.MoeQuestApp;
import com.zdkj.truthordare.R;

/**
 * Starts the ad SDK once and hands out its ad manager.
 */
public class TTAdManagerHolder {

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        // Only an earlier successful start is skipped; if a previous init failed, this call tries
        // again.
        if (TTAdSdk.isInitSuccess()) {
            return;
        }
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(MoeQuestApp.TOUTIAO_APP_ID)
                .appName(context.getString(R.string.app_name))
                .useTextureView(true)
                .allowShowNotify(true)
                .debug(false)
                .supportMultiProcess(false)
                .build());
    }
}
