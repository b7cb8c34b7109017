// Stand-in for KsFeedAd of the Kuaishou ad SDK (the SDK is not rebuilt): a placeholder feed ad. Its view reports
// the show when it comes on screen, a tap is a click and the corner "x" is the dislike choice.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class KsFeedAd {

    private View feedView;
    private AdInteractionListener listener;
    private boolean videoSoundEnable = true;

    KsFeedAd() {
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    public View getFeedView(Context context) {
        if (feedView == null) {
            feedView = KsLoadManager.placeholder(context, "Feed ad", v -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }, v -> {
                KsLoadManager.remove(feedView);
                if (listener != null) {
                    listener.onDislikeClicked();
                }
            });
            KsLoadManager.onFirstAttach(feedView, () -> {
                if (listener != null) {
                    listener.onAdShow();
                }
            });
        }
        return feedView;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The flag is only stored in this stub and nothing reads it, while the real feed ad turns its
     * video sound on or off by it.
     */
    public void setVideoSoundEnable(boolean enable) {
        videoSoundEnable = enable;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }
}
