// Stand-in for TTAdManager of the CSJ/Pangle ad SDK (the SDK is not rebuilt): the object TTAdSdk.getAdManager()
// returns; it creates ad loaders and hands out bidding tokens.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** A token naming the slot; empty when the slot has no code id (no bid is then asked). */
    public String getBiddingToken(AdSlot adSlot, boolean express, int adType) {
        if (adSlot == null || TextUtils.isEmpty(adSlot.getCodeId())) {
            return "";
        }
        // Builds a readable token from the code id and ad type, not the opaque token the SDK
        // issues.
        return "bid:" + adSlot.getCodeId() + ":" + adType + (express ? ":express" : "");
    }
}
