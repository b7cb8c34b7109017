/*
 * Loads a single native ad through the TTAdSdk native API as a bidding-capable loader.
 * onStartLoading builds an AdSlot, the same one getBidToken uses, and requests the ad. On success
 * it stores the first ad, passes its media extra info to applyExtraParams, wraps it in a
 * TtNativeAdWrapper stored as adController and notifies the listener. On an error or an empty
 * result it resets state and reports the failure. The nativeAd field is shared by destroy,
 * getResponseJson and the wrapper, and the static accessors let the anonymous listener reach the
 * loader's fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

@Deprecated
public class PangleNativeAdLoader extends BaseBiddingAdLoader {
    /**
     * Set only in onNativeAdLoad to the first ad of the returned list. It stays null until then,
     * and destroy releases the ad without clearing the field.
     */
    private TTNativeAd nativeAd;

    public PangleNativeAdLoader(Context context, BaseAdLoader finish, PositionConfigBean.PositionConfigItem itemPosition, AdListener5 adListener, AdRequestState
            adRequestState, String cacheManager) {
        super(context, finish, itemPosition, adListener, adRequestState, cacheManager);
    }

    /**
     * Returns the JSON read reflectively from the loaded ad; any reflection failure propagates to
     * the caller as the declared Throwable.
     */
    @Override
    public Object getResponseJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject extractExtraInfo = extractExtraInfo();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871252L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extractExtraInfo;
    }

    /**
     * Releases the SDK ad before the base class cleanup. The null check covers destroy being
     * called when no ad ever loaded.
     */
    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        TTNativeAd ad = this.nativeAd;
        if (ad != null) {
            ad.destroy();
        }
        super.destroy();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871252L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reuses buildAdSlot11, so a token request carries the same code id, image size, ad count and
     * markup as the real load.
     */
    @Override
    public String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot11(), false, 2);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871252L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    public void onStartLoading() {
        long currentTimeMillis = System.currentTimeMillis();
        // Results arrive through this listener. Both failure paths reset state before reporting,
        // and the success path sets nativeAd before anything reads it back.
        createAdNative2().loadNativeAd(buildAdSlot11(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String str) {
                long currentTimeMillis = System.currentTimeMillis();
                // Reset state first, then report the error code and message joined into one
                // failure string.
                PangleNativeAdLoader.finishLoader(PangleNativeAdLoader.this);
                PangleNativeAdLoader.reportError(PangleNativeAdLoader.this, i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716171871252L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                long currentTimeMillis = System.currentTimeMillis();
                // A null or empty list is handled like onError, because there is no ad to wrap; it
                // resets state and reports a failure.
                if (list == null || list.isEmpty()) {
                    PangleNativeAdLoader.finishWithoutAd(PangleNativeAdLoader.this);
                    PangleNativeAdLoader.notifyLoadFailed(PangleNativeAdLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1716171871252L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept, matching the count of 1 set in buildAdSlot11. The
                // field must be set here because the next two statements read it back through
                // getNativeAd.
                PangleNativeAdLoader.setNativeAd(PangleNativeAdLoader.this, list.get(0));
                PangleNativeAdLoader pangleNativeAdLoader = PangleNativeAdLoader.this;
                PangleNativeAdLoader.this.applyExtraParams(PangleNativeAdLoader.getNativeAd(pangleNativeAdLoader).getMediaExtraInfo());
                PangleNativeAdLoader pangleNativeAdLoader2 = PangleNativeAdLoader.this;
                PangleNativeAdLoader.setAdData(pangleNativeAdLoader2, new TtNativeAdWrapper(PangleNativeAdLoader.getNativeAd(pangleNativeAdLoader2),
                        PangleNativeAdLoader.getAdCallback(PangleNativeAdLoader.this), PangleNativeAdLoader.this));
                String adKey = PangleNativeAdLoader.getAdKey(PangleNativeAdLoader.this);
                AppLogger.info(adKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The listener is null-checked through one accessor and called through another,
                // but both read the same listener field, so the check guards the call.
                if (PangleNativeAdLoader.getAdListener(PangleNativeAdLoader.this) != null) {
                    PangleNativeAdLoader.getListener(PangleNativeAdLoader.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716171871252L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871252L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Showing only hands the activity to attachActivity; nothing else runs on show in this loader.
     */
    @Override
    public void onActivityShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        attachActivity(activity);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871252L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Depends on the internal layout of the SDK's ad object, and nativeAd must already be set by a
     * successful load. Any failed field or method lookup surfaces as the declared Throwable.
     */
    public JSONObject extractExtraInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Walks two internal fields of the SDK's ad object and invokes a method on the last one
        JSONObject extraInfo = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(this.nativeAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get()).field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871252L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraInfo;
    }

    private AdSlot buildAdSlot11() {
        long currentTimeMillis = System.currentTimeMillis();
        // Fixed slot settings: deep links are enabled, images are requested at 600 by 257, and
        // only one ad is asked for.
        AdSlot.Builder adCount = new AdSlot.Builder().setCodeId(this.codeId).setSupportDeepLink(true).setImageAcceptedSize(600, 257)
                .setNativeAdType(2).setAdCount(1);
        // When the loader holds an ad markup, it is attached to the slot through withBid;
        // otherwise the slot is a plain code-id request.
        if (!TextUtils.isEmpty(this.adMarkup)) {
            adCount.withBid(this.adMarkup);
        }
        // configureBuilder runs last before build, so it can adjust or override any of the
        // settings above.
        configureBuilder(adCount);
        AdSlot build = adCount.build();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871252L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return build;
    }

    /**
     * Static helpers give the anonymous listener access to instance fields. This one stores the ad
     * and returns the same ad.
     */
    public static TTNativeAd setNativeAd(PangleNativeAdLoader pangleNativeAdLoader, TTNativeAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        pangleNativeAdLoader.nativeAd = ad;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871253L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * Forwards the message to loadFailed, exactly as reportError does; the empty-result path uses
     * this one.
     */
    public static void notifyLoadFailed(PangleNativeAdLoader pangleNativeAdLoader, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        pangleNativeAdLoader.loadFailed(str);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871253L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * getAdListener, getListener and getAdCallback all return the same listener field.
     */
    public static AdListener5 getAdListener(PangleNativeAdLoader pangleNativeAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener = pangleNativeAdLoader.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871253L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * finishLoader and finishWithoutAd both call resetState. onError uses this one and the
     * empty-list path uses the other.
     */
    public static void finishLoader(PangleNativeAdLoader pangleNativeAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        pangleNativeAdLoader.resetState();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871253L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static TTNativeAd getNativeAd(PangleNativeAdLoader pangleNativeAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        TTNativeAd ad = pangleNativeAdLoader.nativeAd;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871253L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * Forwards the combined error code and message from onError to loadFailed.
     */
    public static void reportError(PangleNativeAdLoader pangleNativeAdLoader, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        pangleNativeAdLoader.loadFailed(str);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871253L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void finishWithoutAd(PangleNativeAdLoader pangleNativeAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        pangleNativeAdLoader.resetState();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871253L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the wrapper as adController and returns it, so the base class sees the ad data before
     * the listener is notified.
     */
    public static NativeAdController setAdData(PangleNativeAdLoader pangleNativeAdLoader, NativeAdController nativeAdController) {
        long currentTimeMillis = System.currentTimeMillis();
        pangleNativeAdLoader.adController = nativeAdController;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871253L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeAdController;
    }

    public static AdListener5 getListener(PangleNativeAdLoader pangleNativeAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener = pangleNativeAdLoader.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871253L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Returns the logTag field, which the success path uses as the tag for its log line.
     */
    public static String getAdKey(PangleNativeAdLoader pangleNativeAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = pangleNativeAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871253L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener5 getAdCallback(PangleNativeAdLoader pangleNativeAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener = pangleNativeAdLoader.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871253L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }
}
