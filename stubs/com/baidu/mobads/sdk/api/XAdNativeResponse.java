// Stand-in for XAdNativeResponse of the Baidu ad SDK (the SDK is not rebuilt): a placeholder feed video ad with a
// fixed eCPM and no pictures; XNativeView draws it as a coloured view with a word on it. The views the app
// registers report clicks, and the ad reports its exposure once the registered container is on screen.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class XAdNativeResponse implements NativeResponse {

    /** Style type of a feed video ad. */
    static final int STYLE_VIDEO = 37;
    static final String VIDEO_URL = "placeholder://video";

    private boolean exposed;

    XAdNativeResponse() {
    }

    /**
     * Title, description, brand and the other fields are fixed values rather than the served ad's
     * content.
     */
    @Override
    public String getTitle() {
        return "Feed ad";
    }

    @Override
    public String getDesc() {
        return "Placeholder feed ad";
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public List<String> getMultiPicUrls() {
        return new ArrayList<>();
    }

    @Override
    public String getBaiduLogoUrl() {
        return null;
    }

    @Override
    public String getBrandName() {
        return "Ad";
    }

    @Override
    public int getAdActionType() {
        return ACTION_TYPE_LANDING_PAGE;
    }

    @Override
    public int getStyleType() {
        return STYLE_VIDEO;
    }

    @Override
    public String getVideoUrl() {
        return VIDEO_URL;
    }

    @Override
    public int getDuration() {
        return (int) (BDAdConfig.VIDEO_MILLIS / 1000);
    }

    @Override
    public String getAppVersion() {
        return null;
    }

    @Override
    public String getPublisher() {
        return null;
    }

    @Override
    public String getAppPermissionLink() {
        return null;
    }

    @Override
    public String getAppPrivacyLink() {
        return null;
    }

    @Override
    public String getECPMLevel() {
        return BDAdConfig.PLACEHOLDER_ECPM;
    }

    @Override
    public void biddingSuccess(String ecpm) {
    }

    @Override
    public void biddingFail(String reason, HashMap<String, Object> info) {
    }

    /** Video material needs no download for a placeholder. */
    public void preloadVideoMaterial() {
    }

    /**
     * Only sets the flag; no impression is reported as the SDK would, and a later
     * registerViewForInteraction then never calls onADExposed.
     */
    @Override
    public void recordImpression(View view) {
        exposed = true;
    }

    @Override
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClick());
        }
        for (View view : creativeViews) {
            if (!clickViews.contains(view)) {
                view.setOnClickListener(v -> listener.onAdClick());
            }
        }
        Runnable expose = () -> {
            if (!exposed) {
                exposed = true;
                listener.onADExposed();
            }
        };
        if (container == null) {
            return;
        }
        // Exposure fires as soon as the container is attached, with no check of how much of it is
        // visible.
        if (container.isAttachedToWindow()) {
            BDAdConfig.post(expose);
        } else {
            BDAdConfig.onFirstAttach(container, expose);
        }
    }
}
