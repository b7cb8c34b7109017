// Stand-in for SdkConfig of the Kuaishou ad SDK (the SDK is not rebuilt): the init settings, recorded as given.
package com.kwad.sdk.api;

public class SdkConfig {

    private String appId;
    private String appName;
    private String appKey;
    private String appWebKey;
    private boolean showNotification;
    private boolean debug;
    private KsCustomController customController;

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private final SdkConfig config = new SdkConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder appKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public Builder appWebKey(String appWebKey) {
            config.appWebKey = appWebKey;
            return this;
        }

        public Builder showNotification(boolean showNotification) {
            config.showNotification = showNotification;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder customController(KsCustomController controller) {
            config.customController = controller;
            return this;
        }

        public SdkConfig build() {
            return config;
        }
    }
}
