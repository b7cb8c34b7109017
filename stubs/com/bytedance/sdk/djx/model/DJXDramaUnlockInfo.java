// Stand-in for DJXDramaUnlockInfo of the CSJ short-drama (djx) content SDK: the app's answer to an unlock flow.
package com.bytedance.sdk.djx.model;

public class DJXDramaUnlockInfo {
    public final long dramaId;
    /** number of episodes unlocked from the locked one on */
    public final int lockSet;
    public final DJXDramaUnlockMethod method;
    public final boolean cancel;

    public DJXDramaUnlockInfo(long dramaId, int lockSet, DJXDramaUnlockMethod method, boolean cancel) {
        this.dramaId = dramaId;
        this.lockSet = lockSet;
        this.method = method;
        this.cancel = cancel;
    }
}
