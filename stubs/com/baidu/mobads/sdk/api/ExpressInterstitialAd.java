// Stand-in for ExpressInterstitialAd of the Baidu ad SDK (the SDK is not rebuilt): a placeholder interstitial
// with a fixed eCPM. Loading fails on an empty ad place id; showing covers the activity with a coloured view with
// a word on it, a tap is a click and the corner "x" closes it.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;

public class ExpressInterstitialAd {

    private final String adPlaceId;
    private ExpressInterstitialListener listener;
    private RequestParameters parameters;
    private String appSid;
    private boolean ready;
    private View shownView;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void setRequestParameters(RequestParameters parameters) {
        this.parameters = parameters;
    }

    public void load() {
        BDAdConfig.post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onNoAd(BDAdConfig.ERROR_NO_AD_PLACE_ID, BDAdConfig.ERROR_NO_AD_PLACE_ID_MSG);
                return;
            }
            ready = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
            listener.onVideoDownloadSuccess();
        });
    }

    public boolean isReady() {
        return ready && shownView == null;
    }

    public void show(Activity activity) {
        if (!isReady()) {
            return;
        }
        shownView = BDAdConfig.cover(activity, "Interstitial ad", v -> listener.onAdClick(), v -> {
            BDAdConfig.remove(shownView);
            listener.onAdClose();
        });
        if (shownView == null) {
            listener.onAdFailed(BDAdConfig.ERROR_SHOW, BDAdConfig.ERROR_SHOW_MSG);
            return;
        }
        listener.onADExposed();
    }

    /**
     * Always the fixed placeholder eCPM, where Baidu's ad reports the price of the ad it loaded.
     */
    public String getECPMLevel() {
        return BDAdConfig.PLACEHOLDER_ECPM;
    }

    /**
     * Both bidding reports do nothing here, where Baidu's SDK sends the auction result to its
     * server.
     */
    public void biddingSuccess(String ecpm) {
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }
}
