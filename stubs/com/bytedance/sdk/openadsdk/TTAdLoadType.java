// Stand-in for the Pangle ad SDK's TTAdLoadType: this app's build can't have the real SDK. Only
// the load purpose the app marks its banner requests with.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    PRELOAD
}
