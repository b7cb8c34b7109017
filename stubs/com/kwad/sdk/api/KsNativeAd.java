// Stand-in for KsNativeAd of the Kuaishou ad SDK (the SDK is not rebuilt): a placeholder native ad. Its video
// view is a coloured view with a word on it; the views the app registers report clicks, and the ad reports its
// impression once the registered container is on screen.
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KsNativeAd {

    /** Material type of an ad with a video. */
    static final int MATERIAL_TYPE_VIDEO = 1;

    KsNativeAd() {
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        /** Whether the app shows the download confirmation itself (placeholders never ask). */
        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);
    }

    public String getAdDescription() {
        return "Placeholder native ad";
    }

    public String getActionDescription() {
        return "View";
    }

    public String getAdSource() {
        return "Ad";
    }

    public String getAppName() {
        return "Native ad";
    }

    /** Placeholder ads carry no pictures. */
    public String getAppIconUrl() {
        return null;
    }

    public List<KsImage> getImageList() {
        return new ArrayList<>();
    }

    public int getInteractionType() {
        return MATERIAL_TYPE_VIDEO;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    /**
     * The config is ignored and the view plays nothing in this stub, while the real native ad
     * plays its video by the options in config.
     */
    public View getVideoView(Context context, KsVideoPlayConfig config) {
        return KsLoadManager.placeholder(context, "Native ad", null, null);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        if (container == null) {
            return;
        }
        if (container.isAttachedToWindow()) {
            KsLoadManager.postDelayed(() -> listener.onAdShow(this), 0);
        } else {
            KsLoadManager.onFirstAttach(container, () -> listener.onAdShow(this));
        }
    }
}
