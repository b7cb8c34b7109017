// Stand-in for ExpressInterstitialListener of the Baidu ad SDK (the SDK is not rebuilt): interstitial events.
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {

    void onADLoaded();

    void onAdFailed(int code, String message);

    void onNoAd(int code, String message);

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onADExposed();

    void onAdClick();

    void onAdClose();

    void onLpClosed();

    @Deprecated
    void onVideoDownloadSuccess();

    @Deprecated
    void onVideoDownloadFailed();
}
