/*
 * Loads a single Pangle draw-feed ad through TTAdNative for a bidding position and adapts it to
 * this program's loader model. onStartLoading requests the ad with the slot from buildAdSlot. The
 * anonymous DrawFeedAdListener then does one of two things: it stores the first returned ad, wraps
 * it in a TtNativeAdWrapper and signals onAdLoaded, or it resets state and reports a failure. The
 * static accessor helpers give that listener access to the loader's fields and failure methods.
 * getResponseJson and onActivityShow read the stored ad without checking it, so a successful load
 * must come first; destroy checks for null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class PangleDrawFeedAd extends BaseBiddingAdLoader {
    /**
     * Null until onDrawFeedAdLoad receives a non-empty list. It is set through setDrawFeedAd and
     * released in destroy.
     */
    private TTDrawFeedAd drawFeedAd;

    public PangleDrawFeedAd(Context context, BaseAdLoader wrapper, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener5 listener, AdRequestState requestState, String extra) {
        super(context, wrapper, positionConfigItem, listener, requestState, extra);
    }

    /**
     * Static read of drawFeedAd, used from the load callback. It returns null before a successful
     * load.
     */
    public static TTDrawFeedAd getDrawFeedAd(PangleDrawFeedAd adLoader1) {
        long startTime = System.currentTimeMillis();
        TTDrawFeedAd result = adLoader1.drawFeedAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871255L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Used on the empty-result path. Like markErrorState, it only calls resetState; the failure
     * itself is reported separately through reportLoadError.
     */
    public static void markLoadFailed(PangleDrawFeedAd adLoader2) {
        long startTime = System.currentTimeMillis();
        adLoader2.resetState();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871255L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns listener as it is, including null. onDrawFeedAdLoad uses it to decide whether
     * onAdLoaded can be called.
     */
    public static AdListener5 getListenerOrNull(PangleDrawFeedAd adLoader3) {
        long startTime = System.currentTimeMillis();
        AdListener5 result = adLoader3.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871255L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Used on the onError path. It is identical to markLoadFailed, calling resetState before
     * reportError reports the failure.
     */
    public static void markErrorState(PangleDrawFeedAd adLoader4) {
        long startTime = System.currentTimeMillis();
        adLoader4.resetState();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871255L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards the message to loadFailed. The caller in onError builds the message from the SDK
     * error code and text.
     */
    public static void reportError(PangleDrawFeedAd adLoader5, String s) {
        long startTime = System.currentTimeMillis();
        adLoader5.loadFailed(s);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871255L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportLoadError(PangleDrawFeedAd adLoader6, String s) {
        long startTime = System.currentTimeMillis();
        adLoader6.loadFailed(s);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871255L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns logTag for the info log written in onError.
     */
    public static String getLogTag(PangleDrawFeedAd adLoader7) {
        long startTime = System.currentTimeMillis();
        String result = adLoader7.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871255L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Stores the ad and returns the same reference, so callers can assign and use it in one
     * expression. Passing null clears the field.
     */
    public static TTDrawFeedAd setDrawFeedAd(PangleDrawFeedAd adLoader8, TTDrawFeedAd ad) {
        long startTime = System.currentTimeMillis();
        adLoader8.drawFeedAd = ad;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871255L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    public static AdListener5 getAdListener(PangleDrawFeedAd adLoader9) {
        long startTime = System.currentTimeMillis();
        AdListener5 result = adLoader9.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871255L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the same listener field as getAdListener and getListenerOrNull. This one is passed
     * into the TtNativeAdWrapper.
     */
    public static AdListener5 getLoadListener(PangleDrawFeedAd adLoader11) {
        long startTime = System.currentTimeMillis();
        AdListener5 result = adLoader11.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871255L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Stores the wrapper in the inherited adWrapper field and returns it unchanged.
     */
    public static NativeAdController setAdWrapper(PangleDrawFeedAd adLoader12, NativeAdController nativeAdWrapper) {
        long startTime = System.currentTimeMillis();
        adLoader12.adWrapper = nativeAdWrapper;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871255L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeAdWrapper;
    }

    /**
     * Delegates to reflectMediaExtraInfo, so it needs a loaded ad and passes any reflection
     * failure up as the declared Throwable.
     */
    @Override
    public Object getResponseJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object invoke = reflectMediaExtraInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871255L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return invoke;
    }

    /**
     * Releases the SDK ad before the base class cleans up its own state. The null check covers a
     * loader destroyed before a successful load, or without one.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        if (drawFeedAd != null) {
            drawFeedAd.destroy();
        }
        super.destroy();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871255L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requests a bidding token from the Pangle ad manager, using a slot built by the same
     * buildAdSlot that onStartLoading uses for the load.
     */
    @Override
    public String getBidToken() {
        long startTime = System.currentTimeMillis();
        String result = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 9);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871255L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Starts the asynchronous load. This method returns as soon as the request is made, and the
     * outcome is handled later in the listener's callbacks.
     */
    @Override
    public void onStartLoading() {
        long startTime = System.currentTimeMillis();
        this.createAdNative2().loadDrawFeedAd(buildAdSlot(), new TTAdNative.DrawFeedAdListener() {
            // Success callback. A null or empty list is treated as a failure: state is reset,
            // loadFailed is called and nothing is stored. Otherwise only the first ad is kept; for
            // example, a list of three ads leaves the other two unused.
            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> data) {
                long startTime = System.currentTimeMillis();
                if (data == null || data.isEmpty()) {
                    markLoadFailed(PangleDrawFeedAd.this);
                    reportLoadError(PangleDrawFeedAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716171871254L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    
                }
                // Order matters here. The ad must be stored first, because the following lines all
                // read it back through getDrawFeedAd. The wrapper is also set before onAdLoaded is
                // signalled.
                setDrawFeedAd(PangleDrawFeedAd.this, data.get(0));
                applyExtraParams(getDrawFeedAd(PangleDrawFeedAd.this).getMediaExtraInfo());
                // Allows the ad's video playback to be interrupted. It is set once, right after
                // loading and before the ad is wrapped.
                getDrawFeedAd(PangleDrawFeedAd.this).setCanInterruptVideoPlay(true);
                setAdWrapper(PangleDrawFeedAd.this, new TtNativeAdWrapper(getDrawFeedAd(PangleDrawFeedAd.this), getLoadListener(PangleDrawFeedAd.this), PangleDrawFeedAd.this));
                // A loader created with a null listener still stores the ad and the wrapper but
                // signals nobody.
                if (getListenerOrNull(PangleDrawFeedAd.this) != null) {
                    getAdListener(PangleDrawFeedAd.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171871254L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Failure callback. It resets state, joins the SDK code and message into one string
            // and reports it through loadFailed, then writes an info log under this loader's tag.
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                markErrorState(PangleDrawFeedAd.this);
                reportError(PangleDrawFeedAd.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                AppLogger.info(getLogTag(PangleDrawFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1716171871254L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871255L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the base class's view untouched in two cases: when it is already a
     * GradientAdViewStyle, or when there is no request state or container to host a new one.
     * Otherwise it builds a GradientAdViewStyle on the container and styles it from the request
     * state.
     */
    @Override
    public NativeAdView3 wrapCallback(NativeAdView3 originalAdView) {
        long startTime = System.currentTimeMillis();
        NativeAdView3 adView = super.wrapCallback(originalAdView);
        if (adView instanceof GradientAdViewStyle) {
            {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171871255L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adView;
            }
        }
        ViewGroup parent = (requestState == null ? null : requestState.getContainer());
        if (parent == null) {
            {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171871255L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adView;
            }
        }
        GradientAdViewStyle container = new GradientAdViewStyle(context, parent);
        // Colours are applied only when present. A null getSizes leaves the default gradient, and
        // a getPriority of 0 sets no text colour, so a request state with neither yields an
        // unstyled container.
        if (requestState.getSizes() != null) {
            container.setGradientColors(requestState.getSizes());
        }
        if (requestState.getPriority() != 0) {
            container.setTextColor(requestState.getPriority());
        }
        GradientAdViewStyle result = container;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871255L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * drawFeedAd is used without a null check, so this must follow a successful load. A null
     * activity skips the SDK call but is still passed to attachActivity.
     */
    @Override
    public void onActivityShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (activity != null) {
            drawFeedAd.setActivityForDownloadApp(activity);
        }
        attachActivity(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871255L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Walks two nested fields starting from drawFeedAd, then invokes a no-argument method on the
     * innermost object and casts its result to JSONObject. The member names come from
     * StringDecoder. A missing member, or a result that is not a JSONObject, ends in an exception
     * thrown to the caller.
     */
    public JSONObject reflectMediaExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject result = (JSONObject) ReflectUtils.reflect((Object)
                ReflectUtils.reflect((Object)
                        ReflectUtils.reflect(drawFeedAd)
                                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .get()
                ).field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .get()
        ).method(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871255L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
