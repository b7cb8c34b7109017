// Stand-in for TTNativeExpressAd of the CSJ/Pangle ad SDK (the SDK is not rebuilt): a placeholder express ad
// (banner, feed or draw). render() hands over a coloured view with a word on it; the view reports its
// impression when it comes on screen, clicks when tapped, and its corner "x" picks the dislike choice.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class TTNativeExpressAd {

    private final Context context;
    private final String word;
    private View expressView;
    private ExpressAdInteractionListener interactionListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private TTAppDownloadListener downloadListener;
    private boolean canInterruptVideoPlay;
    private boolean shown;

    TTNativeExpressAd(Context context, String word) {
        this.context = context;
        this.word = word;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public View getExpressAdView() {
        if (expressView == null) {
            expressView = TTAdSdk.placeholder(context, word, v -> {
                if (interactionListener != null) {
                    interactionListener.onAdClicked(v, TTAdConstant.INTERACTION_TYPE_LANDING_PAGE);
                }
            }, v -> {
                TTAdSdk.remove(expressView);
                if (dislikeCallback != null) {
                    dislikeCallback.onSelected(0, "Not interested", false);
                }
            });
            expressView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (!shown && interactionListener != null) {
                        shown = true;
                        interactionListener.onAdShow(v, TTAdConstant.INTERACTION_TYPE_LANDING_PAGE);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return expressView;
    }

    public void render() {
        TTAdSdk.post(() -> {
            if (interactionListener != null) {
                // Width and height are always 0 here and rendering never fails, while the SDK
                // reports the rendered size of the express view or calls onRenderFail.
                interactionListener.onRenderSuccess(getExpressAdView(), 0, 0);
            }
        });
    }

    /** Shows the ad as an interstitial over the activity; its corner "x" dismisses it. */
    public void showInteractionExpressAd(Activity activity) {
        View[] shown = new View[1];
        shown[0] = TTAdSdk.cover(activity, word, v -> {
            if (interactionListener != null) {
                interactionListener.onAdClicked(v, TTAdConstant.INTERACTION_TYPE_LANDING_PAGE);
            }
        }, v -> {
            TTAdSdk.remove(shown[0]);
            if (interactionListener instanceof AdInteractionListener) {
                ((AdInteractionListener) interactionListener).onAdDismiss();
            }
        });
        if (shown[0] != null && interactionListener != null) {
            interactionListener.onAdShow(shown[0], TTAdConstant.INTERACTION_TYPE_LANDING_PAGE);
        }
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        // The activity is ignored here; the SDK uses it to show its dislike dialog.
        dislikeCallback = callback;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        canInterruptVideoPlay = canInterrupt;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void destroy() {
        TTAdSdk.remove(expressView);
        expressView = null;
        interactionListener = null;
        dislikeCallback = null;
    }
}
