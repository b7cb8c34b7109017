package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for Umeng's UMConfigure (the Umeng SDK is not served from Maven Central): records the app key and
 * channel it is given; nothing is sent.
 */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static boolean logEnabled;
    private static boolean initialised;
    private static String appKey;
    private static String channel;

    /**
     * The flag is only stored and never read; Umeng's SDK turns its log output on.
     */
    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String appKey, String channel) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        initialised = true;
    }

    public static boolean isInit() {
        return initialised;
    }
}
