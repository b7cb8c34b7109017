// Stand-in for KsSplashScreenAd of the Kuaishou ad SDK (the SDK is not rebuilt): a placeholder splash ad. Its
// view reports the show start when it comes on screen, a tap is a click, the corner "x" skips it and it ends by
// itself after five seconds.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class KsSplashScreenAd {

    static final long SHOW_MILLIS = 5000;

    private boolean ended;

    KsSplashScreenAd() {
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        View[] view = new View[1];
        view[0] = KsLoadManager.placeholder(context, "Splash ad", v -> listener.onAdClicked(), v -> {
            if (!ended) {
                ended = true;
                KsLoadManager.remove(view[0]);
                listener.onSkippedAd();
            }
        });
        KsLoadManager.onFirstAttach(view[0], () -> {
            listener.onAdShowStart();
            KsLoadManager.postDelayed(() -> {
                if (!ended) {
                    ended = true;
                    listener.onAdShowEnd();
                }
            }, SHOW_MILLIS);
        });
        return view[0];
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }
}
