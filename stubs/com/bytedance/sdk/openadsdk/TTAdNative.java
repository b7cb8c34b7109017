// Stand-in for TTAdNative of the CSJ/Pangle ad SDK (the SDK is not rebuilt): loads placeholder ads. Each load
// answers on the main thread: a slot without a code id fails, any other gets one placeholder ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TTAdNative {

    static final int ERROR_NO_CODE_ID = 40006;
    static final String ERROR_NO_CODE_ID_MSG = "code id is empty";

    private final Context context;

    TTAdNative(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    private static boolean noCodeId(AdSlot slot) {
        return slot == null || TextUtils.isEmpty(slot.getCodeId());
    }

    /**
     * timeoutMillis is ignored here, while the SDK gives up after it; with a code id the splash
     * always loads and renders in the same post.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeoutMillis) {
        TTAdSdk.post(() -> {
            if (noCodeId(slot)) {
                listener.onSplashLoadFail(new CSJAdError(ERROR_NO_CODE_ID, ERROR_NO_CODE_ID_MSG));
                return;
            }
            listener.onSplashLoadSuccess();
            listener.onSplashRenderSuccess(new CSJSplashAd(context));
        });
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        TTAdSdk.post(() -> {
            if (noCodeId(slot)) {
                listener.onError(ERROR_NO_CODE_ID, ERROR_NO_CODE_ID_MSG);
            } else {
                // Exactly one ad is returned whatever the slot's ad count, while the SDK may
                // return up to that many.
                listener.onFeedAdLoad(Collections.singletonList(new TTFeedAd(context, "Feed ad")));
            }
        });
    }

    public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener) {
        TTAdSdk.post(() -> {
            if (noCodeId(slot)) {
                listener.onError(ERROR_NO_CODE_ID, ERROR_NO_CODE_ID_MSG);
            } else {
                listener.onDrawFeedAdLoad(Collections.singletonList(new TTDrawFeedAd(context)));
            }
        });
    }

    public void loadNativeAd(AdSlot slot, NativeAdListener listener) {
        TTAdSdk.post(() -> {
            if (noCodeId(slot)) {
                listener.onError(ERROR_NO_CODE_ID, ERROR_NO_CODE_ID_MSG);
            } else {
                listener.onNativeAdLoad(Collections.singletonList(new TTNativeAd(context, "Native ad")));
            }
        });
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, "Express ad");
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, "Banner ad");
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, "Interstitial ad");
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, "Draw ad");
    }

    private void loadExpress(AdSlot slot, NativeExpressAdListener listener, String word) {
        TTAdSdk.post(() -> {
            if (noCodeId(slot)) {
                listener.onError(ERROR_NO_CODE_ID, ERROR_NO_CODE_ID_MSG);
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            ads.add(new TTNativeExpressAd(context, word));
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        TTAdSdk.post(() -> {
            if (noCodeId(slot)) {
                listener.onError(ERROR_NO_CODE_ID, ERROR_NO_CODE_ID_MSG);
                return;
            }
            // Load and both cached callbacks fire together in one post with nothing downloaded,
            // while in the SDK the cached callbacks come later, once the video is fetched.
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        TTAdSdk.post(() -> {
            if (noCodeId(slot)) {
                listener.onError(ERROR_NO_CODE_ID, ERROR_NO_CODE_ID_MSG);
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd();
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }
}
