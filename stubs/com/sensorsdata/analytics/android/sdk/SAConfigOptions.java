package com.sensorsdata.analytics.android.sdk;

/**
 * Stand-in for the Sensors Analytics SDK's SAConfigOptions (the SDK is not served): holds the options
 * the app sets.
 */
public class SAConfigOptions {

    private final String serverUrl;
    private int autoTrackEventType;
    private boolean logEnabled;
    private boolean dataCollectEnabled = true;

    public SAConfigOptions(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public SAConfigOptions setAutoTrackEventType(int autoTrackEventType) {
        this.autoTrackEventType = autoTrackEventType;
        return this;
    }

    public SAConfigOptions enableLog(boolean enable) {
        this.logEnabled = enable;
        return this;
    }

    public SAConfigOptions disableDataCollect() {
        this.dataCollectEnabled = false;
        return this;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    boolean isDataCollectEnabled() {
        return dataCollectEnabled;
    }
}
