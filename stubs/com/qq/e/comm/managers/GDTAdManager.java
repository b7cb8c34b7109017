// Stand-in for GDTAdManager of the GDT (Tencent) ad SDK (the SDK is not rebuilt): the object
// GDTAdSdk.getGDTAdManger() returns.
package com.qq.e.comm.managers;

import android.text.TextUtils;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;

import java.util.Map;

public class GDTAdManager {

    /** showOpenOrInstallAppDialog's answer when no downloaded app waits to be installed or opened. */
    public static final int NO_APP = 0;

    GDTAdManager() {
    }

    /** Buyer id for server-side bidding; empty before init. */
    public String getBuyerId(Map<String, Object> params) {
        String appId = GDTAdSdk.getAppId();
        return TextUtils.isEmpty(appId) ? "" : "buyer:" + appId;
    }

    /** Placeholder ads download no apps, so there is never a dialog to show. */
    public int showOpenOrInstallAppDialog(GDTAppDialogClickListener listener) {
        return NO_APP;
    }
}
