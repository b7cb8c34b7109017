// Stand-in for FullScreenVideoAd of the Baidu ad SDK (the SDK is not rebuilt): a placeholder full-screen video
// with a fixed eCPM. Loading fails on an empty ad place id; showing covers the activity (the one given, else the
// one on screen) with a coloured view with a word on it whose video completes after BDAdConfig.VIDEO_MILLIS; a
// tap is a click and the corner "x" closes it (a skip before completion).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;

public class FullScreenVideoAd {

    private final Context context;
    private final String adPlaceId;
    private final FullScreenVideoAdListener listener;
    private RequestParameters parameters;
    private String appSid;
    private boolean loaded;
    private View shownView;
    private boolean complete;

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    /** useSurfaceView: how the video would be drawn; the placeholder ad draws no video */
    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        this(context, adPlaceId, listener);
    }

    public interface FullScreenVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String reason);

        void onAdShow();

        void onAdClick();

        void onAdClose(float playSeconds);

        void onAdSkip(float playSeconds);

        void playCompletion();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void setRequestParameters(RequestParameters parameters) {
        this.parameters = parameters;
    }

    public void load() {
        // No request is sent, unlike the SDK's load; any non-empty ad place id loads at once, and
        // the app sid and request parameters are never read.
        BDAdConfig.post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onAdFailed(BDAdConfig.ERROR_NO_AD_PLACE_ID_MSG);
                return;
            }
            loaded = true;
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public void show() {
        if (!loaded || shownView != null) {
            return;
        }
        long shownAt = System.currentTimeMillis();
        shownView = BDAdConfig.cover(BDAdConfig.activityOf(context), "Video ad", v -> listener.onAdClick(), v -> {
            BDAdConfig.remove(shownView);
            float played = (System.currentTimeMillis() - shownAt) / 1000f;
            if (!complete) {
                listener.onAdSkip(played);
            }
            listener.onAdClose(played);
        });
        if (shownView == null) {
            listener.onAdFailed(BDAdConfig.ERROR_SHOW_MSG);
            return;
        }
        listener.onAdShow();
        View playing = shownView;
        BDAdConfig.postDelayed(() -> {
            if (playing.getParent() != null && !complete) {
                complete = true;
                listener.playCompletion();
            }
        }, BDAdConfig.VIDEO_MILLIS);
    }

    /**
     * A fixed placeholder value, whereas the SDK returns the loaded ad's own bid level.
     */
    public String getECPMLevel() {
        return BDAdConfig.PLACEHOLDER_ECPM;
    }

    /**
     * Both bidding reports do nothing here, while the SDK reports the auction result for the ad.
     */
    public void biddingSuccess(String ecpm) {
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }
}
