package com.umeng.umcrash;

/**
 * Stand-in for Umeng's UMCrash (the Umeng SDK is not served from Maven Central): keeps the version and the
 * callback it is given; crashes are not collected.
 */
public class UMCrash {

    private static String appVersion;
    private static String subVersion;
    private static String buildId;
    private static UMCrashCallback callback;

    public static void setAppVersion(String version, String subVersion, String buildId) {
        UMCrash.appVersion = version;
        UMCrash.subVersion = subVersion;
        UMCrash.buildId = buildId;
    }

    public static void registerUMCrashCallback(UMCrashCallback callback) {
        UMCrash.callback = callback;
    }
}
