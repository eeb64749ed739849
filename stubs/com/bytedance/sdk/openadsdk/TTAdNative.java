// Stand-in for the Pangle ad SDK's TTAdNative: this app's build can't have the real SDK. Every
// load answers at once, on the calling thread, through the listener's onError that no ad is to
// be had; no ad object is ever made and nothing is ever shown.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public final class TTAdNative {

    private static final int NO_AD_CODE = 20001;
    private static final String NO_AD_MESSAGE = "no ad is available in this build";

    TTAdNative() {
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        listener.onError(NO_AD_CODE, NO_AD_MESSAGE);
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        listener.onError(NO_AD_CODE, NO_AD_MESSAGE);
    }

    public interface FullScreenVideoAdListener {

        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {

        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
