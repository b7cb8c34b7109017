// Stand-in for TTFullScreenVideoAd of the CSJ/Pangle ad SDK (the SDK is not rebuilt): a placeholder full-screen
// video. Showing covers the activity with a coloured view with a word on it; the "video" counts as watched after
// TTAdSdk.VIDEO_MILLIS, a tap on it is a click, its corner "x" closes it (skipping the video if not yet watched).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class TTFullScreenVideoAd {

    private FullScreenVideoAdInteractionListener listener;
    private TTAppDownloadListener downloadListener;
    private View shownView;
    private boolean complete;

    TTFullScreenVideoAd() {
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    /**
     * The scene and sceneName are ignored here, while the SDK records them against the show.
     */
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        if (shownView != null) {
            return;
        }
        shownView = TTAdSdk.cover(activity, "Video ad", v -> {
            if (listener != null) {
                listener.onAdVideoBarClick();
            }
        }, v -> {
            TTAdSdk.remove(shownView);
            if (listener != null) {
                if (!complete) {
                    listener.onSkippedVideo();
                }
                listener.onAdClose();
            }
        });
        if (shownView == null) {
            return;
        }
        if (listener != null) {
            listener.onAdShow();
        }
        View playing = shownView;
        TTAdSdk.postDelayed(() -> {
            if (playing.getParent() != null && !complete) {
                complete = true;
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }
        }, TTAdSdk.VIDEO_MILLIS);
    }
}
