/*
 * Loads a single native ad through the TTAdSdk (Pangle) native API, wraps it for display and
 * reports the outcome to the loader's listener. onStartLoading and getBidToken both build the same
 * AdSlot through buildAdSlot8, so the token request and the actual load describe identical slots.
 * The load callback stores the first returned ad in nativeAd, then builds a TtNativeAdWrapper
 * around it and stores that in adWrapper. extractMediaExtra and destroy act on that stored ad, so
 * they assume a load has finished. The static helpers give the anonymous callback access to fields
 * and methods of the enclosing loader.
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

public class NativeAdLoader2 extends BaseBiddingAdLoader {
    /**
     * Null until onNativeAdLoad receives a non-empty list. destroy checks it for null, while
     * extractMediaExtra dereferences it by reflection without a check.
     */
    private TTNativeAd nativeAd;

    public NativeAdLoader2(Context context, BaseAdLoader baseAdLoader, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener5 adListener3, AdRequestState adRequestState, String str) {
        super(context, baseAdLoader, positionConfigItem, adListener3, adRequestState, str);
    }

    /**
     * Stores the ad and returns it unchanged, so the call can be used inline.
     */
    public static TTNativeAd setNativeAd(NativeAdLoader2 nativeAdLoader2, TTNativeAd ad) {
        long startTime = System.currentTimeMillis();
        nativeAdLoader2.nativeAd = ad;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * Passes the message to reportError. It behaves the same as onLoadError.
     */
    public static void failLoad(NativeAdLoader2 nativeAdLoader2, String str) {
        long startTime = System.currentTimeMillis();
        nativeAdLoader2.reportError(str);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the shared adListener, which may be null. getListener and getCallback return the
     * same field.
     */
    public static AdListener5 getAdListener(NativeAdLoader2 nativeAdLoader2) {
        long startTime = System.currentTimeMillis();
        AdListener5 adListener3 = nativeAdLoader2.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener3;
    }

    /**
     * Calls releaseResources. It behaves the same as resetState.
     */
    public static void releaseAd(NativeAdLoader2 nativeAdLoader2) {
        long startTime = System.currentTimeMillis();
        nativeAdLoader2.releaseResources();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void onLoadError(NativeAdLoader2 nativeAdLoader2, String str) {
        long startTime = System.currentTimeMillis();
        nativeAdLoader2.reportError(str);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static TTNativeAd getNativeAd(NativeAdLoader2 nativeAdLoader2) {
        long startTime = System.currentTimeMillis();
        TTNativeAd ad = nativeAdLoader2.nativeAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    public static void resetState(NativeAdLoader2 nativeAdLoader2) {
        long startTime = System.currentTimeMillis();
        nativeAdLoader2.releaseResources();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the wrapper in the inherited adWrapper field and returns the same instance.
     */
    public static NativeAdController setAdWrapper(NativeAdLoader2 nativeAdLoader2, NativeAdController nativeAdController) {
        long startTime = System.currentTimeMillis();
        nativeAdLoader2.adWrapper = nativeAdController;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeAdController;
    }

    /**
     * Builds the slot used both for bidding tokens and for loading. It asks for one native ad with
     * deep-link support and an accepted image size of 600 by 257.
     */
    private AdSlot buildAdSlot8() {
        long startTime = System.currentTimeMillis();
        AdSlot.Builder nativeAdType = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setImageAcceptedSize(600, 257).setNativeAdType(1);
        AdSlot.Builder builder = nativeAdType.setAdCount(1);
        // A bid payload is attached only when adMarkup is non-empty. Without it the slot describes
        // a plain, non-bid request.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // Lets the base class add its own settings before build(), so those settings reach both
        // getBidToken and onStartLoading.
        configureBuilder(builder);
        AdSlot adSlot = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    public static AdListener5 getListener(NativeAdLoader2 nativeAdLoader2) {
        long startTime = System.currentTimeMillis();
        AdListener5 adListener3 = nativeAdLoader2.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener3;
    }

    public static String getSlotKey(NativeAdLoader2 nativeAdLoader2) {
        long startTime = System.currentTimeMillis();
        String str = nativeAdLoader2.slotKey;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener5 getCallback(NativeAdLoader2 nativeAdLoader2) {
        long startTime = System.currentTimeMillis();
        AdListener5 adListener3 = nativeAdLoader2.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener3;
    }

    @Override
    public Object getResponseJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject extractMediaExtra = extractMediaExtra();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extractMediaExtra;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getBidToken() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot8();
        // The token is requested for the same slot that a later onStartLoading would load. The
        // last two arguments are passed to the SDK as false and 1.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(adSlot, false, 1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    public void onStartLoading() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot8();
        createAdNative2().loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String str) {
                long startTime = System.currentTimeMillis();
                // Resources are released before the error is reported, so the failure report comes
                // after the cleanup. The message is the SDK error code, a decoded separator and
                // the SDK's message, joined in that order.
                NativeAdLoader2.releaseAd(NativeAdLoader2.this);
                NativeAdLoader2.onLoadError(NativeAdLoader2.this, i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171871246L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                long startTime = System.currentTimeMillis();
                // A null or empty list is treated as a failure and takes the same
                // release-then-report path as onError.
                if (list == null || list.isEmpty()) {
                    NativeAdLoader2.resetState(NativeAdLoader2.this);
                    NativeAdLoader2.failLoad(NativeAdLoader2.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1716171871246L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    NativeAdLoader2 nativeAdLoader2 = NativeAdLoader2.this;
                    // Only the first ad is kept, which matches the slot's ad count of 1.
                    NativeAdLoader2.setNativeAd(nativeAdLoader2, list.get(0));
                    // Passes the ad's media extra info to applyExtraParams before the wrapper is
                    // built.
                    NativeAdLoader2.this.applyExtraParams(NativeAdLoader2.getNativeAd(NativeAdLoader2.this).getMediaExtraInfo());
                    // The wrapper receives the ad, the listener and this loader. It is stored
                    // before onAdLoaded fires, so the listener can reach it from that callback.
                    NativeAdLoader2.setAdWrapper(NativeAdLoader2.this, new TtNativeAdWrapper(NativeAdLoader2.getNativeAd(NativeAdLoader2.this), NativeAdLoader2.getCallback(NativeAdLoader2.this), NativeAdLoader2.this));
                    AppLogger.info(NativeAdLoader2.getSlotKey(NativeAdLoader2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // If no listener is set, a successful load only logs and stores state; nothing
                    // is notified.
                    if (NativeAdLoader2.getAdListener(NativeAdLoader2.this) != null) {
                        NativeAdLoader2.getListener(NativeAdLoader2.this).onAdLoaded();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1716171871246L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        resumeAd();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Can only succeed after a load, because it starts from nativeAd.
     */
    public JSONObject extractMediaExtra() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Follows two internal fields of the native ad by reflection, then calls a method on the result.
        Object obj = ReflectUtils.reflect(nativeAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object obj2 = ReflectUtils.reflect(obj).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        // The reflected method's return value is treated as a JSONObject. A value of another type
        // fails at this assignment.
        JSONObject jSONObject = ReflectUtils.reflect(obj2).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }
}
