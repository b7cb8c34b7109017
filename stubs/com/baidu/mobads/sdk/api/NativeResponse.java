// Stand-in for NativeResponse of the Baidu ad SDK (the SDK is not rebuilt): one native (feed) ad as the app reads
// it; the SDK hands out XAdNativeResponse placeholders.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.HashMap;
import java.util.List;

public interface NativeResponse {

    /** Action type of an ad that downloads an app. */
    int ACTION_TYPE_APP_DOWNLOAD = 2;
    int ACTION_TYPE_LANDING_PAGE = 1;

    interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }

    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImageUrl();

    List<String> getMultiPicUrls();

    String getBaiduLogoUrl();

    String getBrandName();

    int getAdActionType();

    int getStyleType();

    String getVideoUrl();

    int getDuration();

    String getAppVersion();

    String getPublisher();

    String getAppPermissionLink();

    String getAppPrivacyLink();

    String getECPMLevel();

    void biddingSuccess(String ecpm);

    void biddingFail(String reason, HashMap<String, Object> info);

    void recordImpression(View view);

    void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                    AdInteractionListener listener);
}
