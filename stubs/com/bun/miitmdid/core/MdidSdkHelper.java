/*
 * InitSdk always reports an unsupported device with no ids, unlike the real SDK.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

/**
 * Stand-in for the MSA (miit mdid) SDK's MdidSdkHelper (not served from Maven Central): the device is not
 * supported; the listener hears so with no ids.
 */
public class MdidSdkHelper {

    /** The SDK's answer for a device it does not support. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, null);
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
