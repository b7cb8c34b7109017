// Stand-in for TTRewardVideoAd of the CSJ/Pangle ad SDK (the SDK is not rebuilt): a placeholder rewarded video.
// Showing covers the activity with a coloured view with a word on it; after TTAdSdk.VIDEO_MILLIS the video is
// complete and the reward verified; a tap is a click, the corner "x" closes it (a skip if not yet complete).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class TTRewardVideoAd {

    private RewardAdInteractionListener listener;
    private TTAppDownloadListener downloadListener;
    private View shownView;
    private boolean complete;
    private final long expirationTimestamp = System.currentTimeMillis() + EXPIRE_MILLIS;

    /** A loaded placeholder stays showable for an hour. */
    static final long EXPIRE_MILLIS = 60 * 60 * 1000L;

    TTRewardVideoAd() {
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void showRewardVideoAd(Activity activity) {
        if (shownView != null) {
            return;
        }
        shownView = TTAdSdk.cover(activity, "Rewarded video ad", v -> {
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
            if (listener != null) {
                listener.onVideoError();
            }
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
                    // The amount and name are fixed here, while the SDK reports the reward
                    // configured for the ad slot.
                    listener.onRewardVerify(true, 1, "reward", 0, "");
                    listener.onRewardArrived(true, 0, new Bundle());
                }
            }
        }, TTAdSdk.VIDEO_MILLIS);
    }
}
