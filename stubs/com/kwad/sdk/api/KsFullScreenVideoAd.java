// Stand-in for KsFullScreenVideoAd of the Kuaishou ad SDK (the SDK is not rebuilt): a placeholder full-screen
// video with a fixed eCPM. Showing covers the activity with a coloured view with a word on it; the video ends
// after KsLoadManager.VIDEO_MILLIS, a tap is a click, the corner "x" closes it (a skip before the end).
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class KsFullScreenVideoAd {

    private FullScreenVideoAdInteractionListener listener;
    private View shownView;
    private boolean ended;

    KsFullScreenVideoAd() {
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }

    /** Showable until shown once. */
    public boolean isAdEnable() {
        return shownView == null;
    }

    public int getECPM() {
        return KsLoadManager.PLACEHOLDER_ECPM;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    /**
     * The config is ignored in this stub, while the real SDK applies the play options it carries,
     * such as sound and orientation.
     */
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (shownView != null) {
            return;
        }
        shownView = KsLoadManager.cover(activity, "Video ad", v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        }, v -> {
            KsLoadManager.remove(shownView);
            if (listener != null) {
                if (!ended) {
                    listener.onSkippedVideo();
                }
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
