// Stand-in for KsInterstitialAd of the Kuaishou ad SDK (the SDK is not rebuilt): a placeholder interstitial.
// Showing covers the activity with a coloured view with a word on it; its video ends after
// KsLoadManager.VIDEO_MILLIS, a tap is a click, the corner "x" closes it (a skip before the end).
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class KsInterstitialAd {

    private AdInteractionListener listener;
    private View shownView;
    private boolean ended;

    KsInterstitialAd() {
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    /**
     * The config is ignored in this stub, while the real SDK applies the play options it carries,
     * such as sound and orientation.
     */
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        if (shownView != null) {
            return;
        }
        shownView = KsLoadManager.cover(activity, "Interstitial ad", v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        }, v -> {
            KsLoadManager.remove(shownView);
            if (listener != null) {
                if (!ended) {
                    listener.onSkippedAd();
                }
                listener.onAdClosed();
                listener.onPageDismiss();
            }
        });
        if (shownView == null) {
            if (listener != null) {
                listener.onVideoPlayError(0, 0);
            }
            return;
        }
        if (listener != null) {
            listener.onAdShow();
            listener.onVideoPlayStart();
        }
        View playing = shownView;
        KsLoadManager.postDelayed(() -> {
            if (playing.getParent() != null && !ended) {
                ended = true;
                if (listener != null) {
                    listener.onVideoPlayEnd();
                }
            }
        }, KsLoadManager.VIDEO_MILLIS);
    }
}
