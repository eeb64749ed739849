// Stand-in for the Pangle ad SDK's TTAdConstant: this app's build can't have the real SDK. Only
// the scene the app names when it shows a full-screen video.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {

    enum RitScenes {
        GAME_GIFT_BONUS
    }
}
