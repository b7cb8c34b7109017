/*
 * Loads one native ad through the KsAdSDK load manager and reports the result to the ad framework
 * this class extends. onStartLoading passes requestAd to runWhenReady, and requestAd sends the SDK
 * request. The SDK listener then does one of two things: it stores the first returned ad and wraps
 * it for display, or it ends the request and reports a failure. The stored nativeAd is state
 * shared with getAdInfo, which dereferences it, so getAdInfo needs a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

public class NativeAdLoader extends KsBiddingAd {
    /**
     * Null until onNativeAdLoad gets a usable list. Only the first ad of that list is kept, and a
     * later successful load replaces it.
     */
    private KsNativeAd nativeAd;

    public NativeAdLoader(Context context, BaseAdLoader baseAdLoader, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener5 callback, AdRequestState requestState, String strategyName) {
        super(context, baseAdLoader, positionConfigItem, callback, requestState, strategyName);
    }

    private void requestAd() {
        long m1 = System.currentTimeMillis();
        // The request is asynchronous, so this method returns right after loadNativeAd. The result
        // arrives later in the listener below.
        KsAdSDK.getLoadManager().loadNativeAd(buildSceneBuilder().build(), new KsLoadManager.NativeAdListener() {
            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> adList) {
                long m1 = System.currentTimeMillis();
                // A null list, an empty list and a null first entry all count as a failed load.
                // The request is finished before the failure is reported.
                if (adList == null || adList.isEmpty() || adList.get(0) == null) {
                    finishRequest();
                    notifyFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // Ads after index 0 are dropped. handleExtraData runs before the wrapper is
                    // built and before onAdLoaded is called.
                    nativeAd = adList.get(0);
                    NativeAdLoader.this.handleExtraData(nativeAd.getMediaExtraInfo());
                    adWrapper = new NativeAdStrategy(nativeAd, callback);
                    // With a null callback the ad is still stored and wrapped, but nobody is told
                    // it loaded.
                    if (callback != null) {
                        callback.onAdLoaded();
                    }
                }
                long m2 = System.currentTimeMillis();
                if (m2 - m1 > 1716171870268L) {
                    System.out.println(m2 - m1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(int code, String msg) {
                long m1 = System.currentTimeMillis();
                // Logs under this slot's id, then follows the same order as the empty-list path:
                // finish the request, then report a failure whose message joins the SDK error code
                // and message.
                AppLogger.info(slotId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                finishRequest();
                notifyFailure(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long m2 = System.currentTimeMillis();
                if (m2 - m1 > 1716171870268L) {
                    System.out.println(m2 - m1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long m2 = System.currentTimeMillis();
        if (m2 - m1 > 1716171870269L) {
            System.out.println(m2 - m1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object getAdInfo() throws Throwable {
        long m1 = System.currentTimeMillis();
        // The ad info is read through reflection from the SDK's native ad object
        Field field = nativeAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        AdInfo adInfo = (AdInfo) field.get(nativeAd);
        long m2 = System.currentTimeMillis();
        if (m2 - m1 > 1716171870269L) {
            System.out.println(m2 - m1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    @Override
    public void onStartLoading() {
        long m1 = System.currentTimeMillis();
        // The request is not sent here; runWhenReady decides when requestAd runs.
        runWhenReady(this::requestAd);
        long m2 = System.currentTimeMillis();
        if (m2 - m1 > 1716171870269L) {
            System.out.println(m2 - m1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isEnabled() {
        long m1 = System.currentTimeMillis();
        // Fixed at true, so this loader never reports itself disabled.
        boolean enabled = true;
        long m2 = System.currentTimeMillis();
        if (m2 - m1 > 1716171870269L) {
            System.out.println(m2 - m1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    @Override
    public void showAd(Activity activity) {
        long m1 = System.currentTimeMillis();
        // Display goes through the inherited performShow. The activity argument is not passed on.
        performShow();
        long m2 = System.currentTimeMillis();
        if (m2 - m1 > 1716171870269L) {
            System.out.println(m2 - m1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
