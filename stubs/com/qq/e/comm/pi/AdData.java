// Stand-in for AdData of the GDT (Tencent) ad SDK (the SDK is not rebuilt): the price data bound to an ad view.
package com.qq.e.comm.pi;

public interface AdData {

    int getECPM();

    String getECPMLevel();
}
