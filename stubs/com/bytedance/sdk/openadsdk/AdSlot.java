// Stand-in for the Pangle ad SDK's AdSlot: this app's build can't have the real SDK. The builder
// takes the settings the app chains for a request; nothing reads them, since no ad is loaded.
package com.bytedance.sdk.openadsdk;

public final class AdSlot {

    private AdSlot() {
    }

    public static class Builder {

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType adLoadType) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
