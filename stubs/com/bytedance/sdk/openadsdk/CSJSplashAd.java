// Stand-in for CSJSplashAd of the CSJ/Pangle ad SDK (the SDK is not rebuilt): a placeholder splash ad. Shown in
// the app's container it reports its impression, a tap is a click, the corner "x" skips it (close type 1) and it
// closes by itself after five seconds (close type 2). Placeholders have no "click eye" small window.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class CSJSplashAd {

    static final long SHOW_MILLIS = 5000;

    private final Context context;
    private View splashView;
    private SplashAdListener listener;
    private SplashClickEyeListener clickEyeListener;
    private TTAppDownloadListener downloadListener;
    private boolean closed;

    CSJSplashAd(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }

    public View getSplashView() {
        if (splashView == null) {
            // The view is a local placeholder, not a creative served by the ad network as in the
            // SDK; a tap reports a click and the corner x closes with type 1.
            splashView = TTAdSdk.placeholder(context, "Splash ad", v -> {
                if (listener != null) {
                    listener.onSplashAdClick(this);
                }
            }, v -> close(1));
        }
        return splashView;
    }

    public void showSplashView(ViewGroup container) {
        View view = getSplashView();
        TTAdSdk.remove(view);
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onSplashAdShow(this);
        }
        TTAdSdk.postDelayed(() -> close(2), SHOW_MILLIS);
    }

    private void close(int closeType) {
        if (closed) {
            return;
        }
        closed = true;
        TTAdSdk.remove(splashView);
        if (listener != null) {
            listener.onSplashAdClose(this, closeType);
        }
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
        clickEyeListener = listener;
    }

    /** Size of the small "click eye" window; placeholders have none. */
    public int[] getSplashClickEyeSizeToDp() {
        // Always null here, so the small window never appears, while the SDK gives a size when the
        // ad supports one.
        return null;
    }

    public void showSplashClickEyeView(ViewGroup container) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }
}
