// Stand-in for MultiProcessFlag of the GDT (Tencent) ad SDK (the SDK is not rebuilt): records the switch.
package com.qq.e.ads.cfg;

public class MultiProcessFlag {

    private static boolean multiProcess;

    public static void setMultiProcess(boolean enable) {
        multiProcess = enable;
    }
}
