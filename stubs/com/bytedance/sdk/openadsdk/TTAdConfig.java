// Stand-in for the Pangle ad SDK's TTAdConfig: this app's build can't have the real SDK. The
// builder takes the settings an app passes at start-up; nothing reads them, since no ad is loaded.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {

    private TTAdConfig() {
    }

    public static class Builder {

        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder useTextureView(boolean useTextureView) {
            return this;
        }

        public Builder allowShowNotify(boolean allowShowNotify) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
