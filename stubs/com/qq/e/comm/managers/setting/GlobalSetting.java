// Stand-in for GlobalSetting of the GDT (Tencent) ad SDK (the SDK is not rebuilt): global switches, recorded.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {

    private static boolean agreePrivacyStrategy = true;
    private static boolean enableCollectAppInstallStatus = true;

    public static void setAgreePrivacyStrategy(boolean agree) {
        agreePrivacyStrategy = agree;
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
        enableCollectAppInstallStatus = enable;
    }
}
