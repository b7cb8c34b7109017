// Stand-in for NativeADUnifiedListener of the GDT (Tencent) ad SDK (the SDK is not rebuilt): native ad loads.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {

    void onADLoaded(List<NativeUnifiedADData> ads);

    void onNoAD(AdError error);
}
