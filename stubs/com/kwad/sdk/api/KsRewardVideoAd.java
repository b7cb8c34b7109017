// Stand-in for KsRewardVideoAd of the Kuaishou ad SDK (the SDK is not rebuilt): a placeholder rewarded video.
// Showing covers the activity with a coloured view with a word on it; after KsLoadManager.VIDEO_MILLIS the video
// ends and the reward is verified; a tap is a click, the corner "x" closes it.
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class KsRewardVideoAd {

    private RewardAdInteractionListener listener;
    private View shownView;
    private boolean ended;

    KsRewardVideoAd() {
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(int extraRewardType);
    }

    /** Showable until shown once. */
    public boolean isAdEnable() {
        return shownView == null;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    /**
     * The config is ignored in this stub, while the real SDK applies the play options it carries,
     * such as sound and orientation.
     */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (shownView != null) {
            return;
        }
        long shownAt = System.currentTimeMillis();
        shownView = KsLoadManager.cover(activity, "Rewarded video ad", v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        }, v -> {
            KsLoadManager.remove(shownView);
            if (listener != null) {
                if (!ended) {
                    listener.onVideoSkipToEnd(System.currentTimeMillis() - shownAt);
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
                    listener.onRewardVerify();
                }
            }
        }, KsLoadManager.VIDEO_MILLIS);
    }
}
