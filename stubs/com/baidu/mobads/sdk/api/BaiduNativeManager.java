// Stand-in for BaiduNativeManager of the Baidu ad SDK (the SDK is not rebuilt): loads placeholder feed and
// express ads. Each load answers on the main thread: an empty ad place id fails, any other gets one placeholder.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeManager {

    private final Context context;
    private final String adPlaceId;
    private String appSid;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this(context, adPlaceId, false);
    }

    /**
     * cacheVideo is dropped, and setAppSid only stores a value that no load reads.
     */
    public BaiduNativeManager(Context context, String adPlaceId, boolean cacheVideo) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        BDAdConfig.post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onNoAd(BDAdConfig.ERROR_NO_AD_PLACE_ID, BDAdConfig.ERROR_NO_AD_PLACE_ID_MSG);
                return;
            }
            List<NativeResponse> ads = new ArrayList<>();
            // Every load with a place id yields exactly one placeholder and an immediate
            // video-download success, where Baidu's SDK answers with what its ad server sends.
            ads.add(new XAdNativeResponse());
            listener.onNativeLoad(ads);
            listener.onVideoDownloadSuccess();
        });
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        BDAdConfig.post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onNoAd(BDAdConfig.ERROR_NO_AD_PLACE_ID, BDAdConfig.ERROR_NO_AD_PLACE_ID_MSG);
                return;
            }
            List<ExpressResponse> ads = new ArrayList<>();
            ads.add(new ExpressResponse(context));
            listener.onNativeLoad(ads);
            listener.onVideoDownloadSuccess();
        });
    }
}
