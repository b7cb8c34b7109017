// Stand-in for SplashInteractionListener of the Baidu ad SDK (the SDK is not rebuilt): splash events.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {

    void onADLoaded();

    void onAdFailed(String reason);

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onAdPresent();

    void onAdClick();

    void onAdDismissed();

    void onLpClosed();
}
