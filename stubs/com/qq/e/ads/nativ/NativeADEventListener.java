// Stand-in for NativeADEventListener of the GDT (Tencent) ad SDK (the SDK is not rebuilt): native ad events.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {

    void onADExposed();

    void onADClicked();

    void onADError(AdError error);

    void onADStatusChanged();
}
