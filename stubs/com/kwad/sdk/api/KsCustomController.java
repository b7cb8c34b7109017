// Stand-in for KsCustomController of the Kuaishou ad SDK (the SDK is not rebuilt): the privacy switches an app
// may override; the defaults allow nothing beyond what the app hands over.
package com.kwad.sdk.api;

public abstract class KsCustomController {

    public boolean canUseOaid() {
        return false;
    }

    public boolean canUsePhoneState() {
        return false;
    }

    public boolean canReadInstalledPackages() {
        return false;
    }

    public String getAndroidId() {
        return null;
    }

    public String getImei() {
        return null;
    }

    public String getOaid() {
        return null;
    }
}
