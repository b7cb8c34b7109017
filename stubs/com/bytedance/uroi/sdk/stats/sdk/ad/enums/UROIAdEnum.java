// Stand-in for UROIAdEnum of the uroi ad statistics SDK (the SDK is not rebuilt): only the members the app uses.
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

public class UROIAdEnum {

    /** Ad network an impression came from. */
    public enum ADN {
        bytedance_pangle,
        gdt,
        baidu,
        other
    }
}
