// Stand-in for the Pangle ad SDK's TTAppDownloadListener: this app's build can't have the real
// SDK. The app sets one on loaded ads; since no ad loads, it is never called.
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {

    void onIdle();

    void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
