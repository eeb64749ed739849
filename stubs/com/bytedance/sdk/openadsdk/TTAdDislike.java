// Stand-in for the Pangle ad SDK's TTAdDislike: this app's build can't have the real SDK. It only
// holds the callback type the app passes for the default dislike popup, which is never shown.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {

        void onShow();

        void onCancel();

        void onSelected(int position, String value, boolean enforce);
    }
}
