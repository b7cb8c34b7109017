package com.sensorsdata.analytics.android.sdk;

import android.util.Log;

/**
 * Stand-in for the Sensors Analytics SDK's SALog (the SDK is not served).
 */
public class SALog {

    private static final String TAG = "SA";

    public static void printStackTrace(Exception e) {
        if (e != null) {
            Log.w(TAG, e);
        }
    }
}
