// Stand-in for the Pangle ad SDK's TTRewardVideoAd: this app's build can't have the real SDK.
// The app only declares fields of this type; no reward ad is ever loaded.
package com.bytedance.sdk.openadsdk;

public interface TTRewardVideoAd {
}
