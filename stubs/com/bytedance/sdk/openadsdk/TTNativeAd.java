// Stand-in for TTNativeAd of the CSJ/Pangle ad SDK (the SDK is not rebuilt): a placeholder native ad. Its
// "creative" is a coloured view with a word on it; the views the app registers report clicks, and the ad
// reports its impression once the registered container is on screen.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TTNativeAd {

    private final Context context;
    private final String word;
    private View adView;
    private TTAppDownloadListener downloadListener;
    private boolean shown;

    TTNativeAd(Context context, String word) {
        this.context = context;
        this.word = word;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    public String getTitle() {
        return word;
    }

    public String getDescription() {
        return "Placeholder " + word.toLowerCase();
    }

    public String getButtonText() {
        return "View";
    }

    public String getSource() {
        return "Ad";
    }

    /** Placeholder ads carry no pictures. */
    public TTImage getIcon() {
        return null;
    }

    public List<TTImage> getImageList() {
        return new ArrayList<>();
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public View getAdView() {
        if (adView == null) {
            adView = TTAdSdk.placeholder(context, word, null, null);
        }
        return adView;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void setActivityForDownloadApp(Activity activity) {
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(v, this);
                }
            });
        }
        for (View view : creativeViews) {
            if (!clickViews.contains(view)) {
                view.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onAdCreativeClick(v, this);
                    }
                });
            }
        }
        if (container == null || listener == null) {
            return;
        }
        Runnable show = () -> {
            if (!shown) {
                shown = true;
                listener.onAdShow(this);
            }
        };
        // The impression counts as soon as the container is attached to a window, with no check of
        // how much of it is visible, which the SDK makes before reporting onAdShow.
        if (container.isAttachedToWindow()) {
            TTAdSdk.post(show);
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    show.run();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    public void destroy() {
        TTAdSdk.remove(adView);
        adView = null;
        downloadListener = null;
    }
}
