// Stand-in for the Pangle ad SDK's TTNativeExpressAd (template banner ad): this app's build can't
// have the real SDK. Only the type the app's load callbacks name; the stand-in loader never makes
// one.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public interface TTNativeExpressAd {

    void setSlideIntervalTime(int intervalMillis);

    void render();

    int getInteractionType();

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    void setDownloadListener(TTAppDownloadListener listener);

    DislikeInfo getDislikeInfo();

    // The app's own dislike dialog (module/toutiao/dialog/DislikeDialog) is a Dialog.
    void setDislikeDialog(Dialog dislikeDialog);

    void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback);

    interface ExpressAdInteractionListener {

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
