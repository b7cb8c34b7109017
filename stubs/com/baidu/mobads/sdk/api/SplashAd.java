// Stand-in for SplashAd of the Baidu ad SDK (the SDK is not rebuilt): a placeholder splash ad with a fixed eCPM.
// Loading fails on an empty ad place id; shown in the app's container it is a coloured view with a word on it, a
// tap is a click, the corner "x" dismisses it and it dismisses itself after five seconds.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

public class SplashAd {

    static final long SHOW_MILLIS = 5000;

    private final String adPlaceId;
    private final SplashInteractionListener listener;
    private String appSid;
    private boolean loaded;
    private View splashView;
    private boolean dismissed;

    /**
     * The context and request parameters are ignored, unlike the SDK, which uses them for its
     * request.
     */
    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void load() {
        BDAdConfig.post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onAdFailed(BDAdConfig.ERROR_NO_AD_PLACE_ID_MSG);
                return;
            }
            loaded = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(ViewGroup container) {
        if (!loaded || splashView != null || container == null) {
            return;
        }
        splashView = BDAdConfig.placeholder(container.getContext(), "Splash ad", v -> listener.onAdClick(), v -> dismiss());
        container.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdPresent();
        // The dismiss time is fixed at SHOW_MILLIS here, not taken from the ad.
        BDAdConfig.postDelayed(this::dismiss, SHOW_MILLIS);
    }

    private void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        BDAdConfig.remove(splashView);
        listener.onAdDismissed();
    }

    public String getECPMLevel() {
        return BDAdConfig.PLACEHOLDER_ECPM;
    }

    public void biddingSuccess(String ecpm) {
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }

    public void destroy() {
        BDAdConfig.remove(splashView);
        dismissed = true;
    }
}
