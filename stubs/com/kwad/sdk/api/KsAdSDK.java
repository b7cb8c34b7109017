// Stand-in for KsAdSDK of the Kuaishou SDK: start-up, the load manager (ads and content tube pages), the personal
// recommendation switch, and pausing / resuming the content player on screen.
package com.kwad.sdk.api;

import android.content.Context;

public final class KsAdSDK {
    private static Context appContext;
    private static SdkConfig config;
    private static KsLoadManager loadManager;
    private static boolean personalRecommend = true;

    private KsAdSDK() {
    }

    /** starts the SDK; false without an app id */
    public static synchronized boolean init(Context context, SdkConfig sdkConfig) {
        if (context == null || sdkConfig == null || sdkConfig.getAppId() == null || sdkConfig.getAppId().isEmpty()) {
            return false;
        }
        appContext = context.getApplicationContext();
        config = sdkConfig;
        if (loadManager == null) {
            loadManager = new KsLoadManager();
        }
        return true;
    }

    /** the load manager once the SDK is started, else null */
    public static synchronized KsLoadManager getLoadManager() {
        return loadManager;
    }

    public static void setPersonalRecommend(boolean on) {
        personalRecommend = on;
    }

    public static boolean isPersonalRecommend() {
        return personalRecommend;
    }

    /** pauses the content (tube) player on screen */
    public static void pauseCurrentPlayer() {
        KsContentPage.pauseCurrent();
    }

    /** resumes the content (tube) player on screen */
    public static void resumeCurrentPlayer() {
        KsContentPage.resumeCurrent();
    }
}
