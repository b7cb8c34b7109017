// Stand-in for TTAdConfig of the CSJ/Pangle ad SDK (the SDK is not rebuilt): the init settings, recorded as given.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    private String appId;
    private String appName;
    private boolean useTextureView;
    private int titleBarTheme;
    private boolean allowShowNotify;
    private boolean debug;
    private int[] directDownloadNetworkType;
    private boolean supportMultiProcess;
    private TTCustomController customController;
    private String data;

    public String getAppId() {
        return appId;
    }

    String getData() {
        return data;
    }

    void setData(String data) {
        this.data = data;
    }

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder useTextureView(boolean useTextureView) {
            config.useTextureView = useTextureView;
            return this;
        }

        public Builder titleBarTheme(int titleBarTheme) {
            config.titleBarTheme = titleBarTheme;
            return this;
        }

        public Builder allowShowNotify(boolean allowShowNotify) {
            config.allowShowNotify = allowShowNotify;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder directDownloadNetworkType(int... networkTypes) {
            config.directDownloadNetworkType = networkTypes;
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            config.supportMultiProcess = supportMultiProcess;
            return this;
        }

        public Builder customController(TTCustomController controller) {
            config.customController = controller;
            return this;
        }

        public Builder data(String data) {
            config.data = data;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
