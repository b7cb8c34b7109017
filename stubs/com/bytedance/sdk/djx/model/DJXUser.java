// Stand-in for DJXUser of the CSJ short-drama (djx) content SDK: the user signed in by IDJXService.login.
package com.bytedance.sdk.djx.model;

public class DJXUser {
    public final String signature;
    public final long loginTime;

    public DJXUser(String signature, long loginTime) {
        this.signature = signature;
        this.loginTime = loginTime;
    }
}
