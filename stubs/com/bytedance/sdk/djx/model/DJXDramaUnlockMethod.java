// Stand-in for DJXDramaUnlockMethod of the CSJ short-drama (djx) content SDK: how episodes get unlocked.
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockMethod {
    METHOD_AD,
    METHOD_PAY
}
