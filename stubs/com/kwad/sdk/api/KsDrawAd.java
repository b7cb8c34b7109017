// Stand-in for KsDrawAd of the Kuaishou ad SDK (the SDK is not rebuilt): a placeholder full-screen "draw" video
// ad. Its view reports the show and the video start when it comes on screen and the video end after
// KsLoadManager.VIDEO_MILLIS; a tap is a click.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class KsDrawAd {

    private View drawView;
    private AdInteractionListener listener;

    KsDrawAd() {
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }

    public View getDrawView(Context context) {
        if (drawView == null) {
            drawView = KsLoadManager.placeholder(context, "Draw ad", v -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }, null);
            KsLoadManager.onFirstAttach(drawView, () -> {
                if (listener != null) {
                    listener.onAdShow();
                    listener.onVideoPlayStart();
                }
                KsLoadManager.postDelayed(() -> {
                    if (listener != null) {
                        listener.onVideoPlayEnd();
                    }
                }, KsLoadManager.VIDEO_MILLIS);
            });
        }
        return drawView;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }
}
