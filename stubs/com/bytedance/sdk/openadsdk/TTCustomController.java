// Stand-in for TTCustomController of the CSJ/Pangle ad SDK (the SDK is not rebuilt): the privacy switches an app
// may override; the defaults allow nothing beyond what the app hands over.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {

    public boolean alist() {
        return false;
    }

    public boolean isCanUsePhoneState() {
        return false;
    }

    public String getDevImei() {
        return null;
    }

    public String getDevOaid() {
        return null;
    }
}
