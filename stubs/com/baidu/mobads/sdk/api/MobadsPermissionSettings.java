// Stand-in for MobadsPermissionSettings of the Baidu ad SDK (the SDK is not rebuilt): the permissions the app
// lets the SDK use, recorded as given.
package com.baidu.mobads.sdk.api;

/**
 * These flags are only stored and never read, unlike in the SDK.
 */
public class MobadsPermissionSettings {

    private static boolean readDeviceID;
    private static boolean storage;
    private static boolean location;
    private static boolean appList;

    public static void setPermissionReadDeviceID(boolean allow) {
        readDeviceID = allow;
    }

    public static void setPermissionStorage(boolean allow) {
        storage = allow;
    }

    public static void setPermissionLocation(boolean allow) {
        location = allow;
    }

    public static void setPermissionAppList(boolean allow) {
        appList = allow;
    }
}
