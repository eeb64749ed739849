// Stand-in for the Pangle ad SDK's TTFullScreenVideoAd: this app's build can't have the real SDK.
// Only the type the app's load callbacks name; the stand-in loader never makes one.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTFullScreenVideoAd {

    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    void setDownloadListener(TTAppDownloadListener listener);

    void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes ritScenes, String customScene);

    interface FullScreenVideoAdInteractionListener {

        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
