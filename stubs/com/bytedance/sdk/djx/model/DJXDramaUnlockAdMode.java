// Stand-in for DJXDramaUnlockAdMode of the CSJ short-drama (djx) content SDK: who shows the unlock ad.
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockAdMode {
    /** the SDK's own ad */
    MODE_COMMON,
    /** the app shows its own ad through IDJXDramaUnlockListener.showCustomAd */
    MODE_SPECIFIC
}
