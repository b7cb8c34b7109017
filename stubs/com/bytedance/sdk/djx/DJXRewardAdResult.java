// Stand-in for DJXRewardAdResult of the CSJ short-drama (djx) content SDK: whether the unlock ad's reward was earned.
package com.bytedance.sdk.djx;

public class DJXRewardAdResult {
    private final boolean verify;

    public DJXRewardAdResult(boolean verify) {
        this.verify = verify;
    }

    public boolean isVerify() {
        return verify;
    }
}
