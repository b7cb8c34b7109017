package com.umeng.socialize.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for Umeng's DeviceConfig (the Umeng SDK is not served from Maven Central): the device id is the
 * Android id; the MAC address is not readable by apps (the system's placeholder).
 */
public class DeviceConfig {

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getMac(Context context) {
        return "02:00:00:00:00:00";
    }
}
