/*
 * Wraps one interstitial-style express ad from the TTAdSdk library so the bidding loader framework
 * can request, render, show and destroy it. onStartLoading builds an AdSlot and issues an
 * asynchronous request. The load callback stores the first returned ad, attaches download and
 * interaction listeners, then calls render. Only a successful render reports the ad as loaded to
 * the shared AdListener5; SDK errors, empty results and render failures all end in
 * notifyLoadFailed. showAd, getBidToken, getResponseJson and destroy act later on the stored ad,
 * and the static accessors give the anonymous listeners read and write access to the adapter's
 * fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * Depends on codeId, adMarkup, logTag and adListener, which are used here but declared in a parent
 * class.
 */
@Deprecated
public class NativeExpressAdapter extends BaseBiddingAdLoader {

    /**
     * Copied from the position config in the constructor; calcExpressHeight reads it to choose the
     * express view height, and values other than 52, 53 or 54 give a height of 0.
     */
    private int adStyle;
    /**
     * Null until a load callback receives a non-empty list, and set back to null by destroy;
     * showAd and destroy check for null before using it.
     */
    private TTNativeExpressAd expressAd;

    /**
     * Set in the same load callback as expressAd, so showAd can attach the same SDK-to-AdListener5
     * mapping again just before showing.
     */
    private TTNativeExpressAd.AdInteractionListener interactionListener;

    public NativeExpressAdapter(Context context,
                                BaseAdLoader baseAdLoader,
                                PositionConfigBean.PositionConfigItem positionConfigItem,
                                AdListener5 callback,
                                AdRequestState state,
                                String logger) {
        // The parent class receives every argument; adStyle is then read from the same config
        // item, so it is set before any AdSlot is built.
        super(context, baseAdLoader, positionConfigItem, callback, state, logger);
        this.adStyle = positionConfigItem.getAdStyle();
    }

    @Override
    public void onStartLoading() {
        // Returns as soon as the request is issued; success or failure arrives later through the
        // listener passed below.
        long currentTimeMillis = System.currentTimeMillis();
        final AdSlot adSlot = buildAdSlot4();
        final TTAdNative adNative = createAdNative2();
        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                // The error is logged, then recorded as the code and message joined into one
                // string, then reported as a failed load, in that order.
                AppLogger.error(getLogTag(NativeExpressAdapter.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                reportLoadError(NativeExpressAdapter.this,
                        code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                finishLoadFailure(NativeExpressAdapter.this);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716171871241L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long currentTimeMillis1 = System.currentTimeMillis();
                // A null or empty list counts as a failed load and stores no ad, so expressAd
                // keeps its previous value.
                if (list == null || list.size() == 0) {
                    finishEmptyLoad(NativeExpressAdapter.this);
                    long elapsed = System.currentTimeMillis() - currentTimeMillis1;
                    if (elapsed > 1716171871241L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept, which matches the single ad requested by
                // setAdCount(1) in buildAdSlot4.
                setExpressAd(NativeExpressAdapter.this, list.get(0));
                // Passes the SDK's media extra info for this ad to the inherited applyExtraParams
                // before any listener is attached.
                applyExtraParams(getExpressAd(NativeExpressAdapter.this).getMediaExtraInfo());
                // The download tracker is given this adapter so that download events on the ad can
                // be tied back to it.
                NativeExpressAdapter.getExpressAd(NativeExpressAdapter.this).setDownloadListener(new AppDownloadTracker(NativeExpressAdapter.this));
                // Maps SDK events to AdListener5 calls: click to onAdClicked, show to onAdShowed,
                // dismiss to onAdClosed, and render success to onAdLoaded, while render failure is
                // reported as a failed load.
                setInteractionListener(NativeExpressAdapter.this, new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.info(NativeExpressAdapter.getClickLogTag(NativeExpressAdapter.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // adListener may be null, so each forwarding call is guarded and the event
                        // is dropped when no listener is set.
                        if (getClickCallbackCheck(NativeExpressAdapter.this) != null) {
                            NativeExpressAdapter.getClickCallback(NativeExpressAdapter.this).onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1716171871241L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.info(NativeExpressAdapter.getShowLogTag(NativeExpressAdapter.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (NativeExpressAdapter.getShowCallbackCheck(NativeExpressAdapter.this) != null) {
                            NativeExpressAdapter.getShowCallback(NativeExpressAdapter.this).onAdShowed();
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1716171871241L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.info(NativeExpressAdapter.getDismissLogTag(NativeExpressAdapter.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (NativeExpressAdapter.getDismissCallbackCheck(NativeExpressAdapter.this) != null) {
                            NativeExpressAdapter.getDismissCallback(NativeExpressAdapter.this).onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1716171871241L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // The ad counts as loaded only at this point, after render() succeeds, not
                        // when onNativeExpressAdLoad delivers it; a caller waiting for onAdLoaded
                        // therefore also waits for rendering.
                        if (getLoadCallbackCheck(NativeExpressAdapter.this) != null) {
                            NativeExpressAdapter.getLoadCallback(NativeExpressAdapter.this).onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1716171871241L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Only the message is logged here; the code argument is not used.
                        AppLogger.error(getRenderFailLogTag(NativeExpressAdapter.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        // A render failure goes through the same notifyLoadFailed path as an SDK
                        // error or an empty result.
                        finishRenderFailure(NativeExpressAdapter.this);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1716171871241L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // The listener has to be attached before render() is called, or onRenderSuccess
                // and onRenderFail would have no receiver and the load would never complete.
                NativeExpressAdapter.getExpressAd(NativeExpressAdapter.this).setExpressInteractionListener(NativeExpressAdapter.getInteractionListener(NativeExpressAdapter.this));
                NativeExpressAdapter.getExpressAd(NativeExpressAdapter.this).render();
                long elapsed = System.currentTimeMillis() - currentTimeMillis1;
                if (elapsed > 1716171871241L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871241L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Used both for loading and for getBidToken, so the bid token and the real request describe
     * the same slot.
     */
    private AdSlot buildAdSlot4() {
        long currentTimeMillis = System.currentTimeMillis();
        // Requests one ad with deep links enabled, an express view 350 wide with a height taken
        // from adStyle, and images of 640 by 320.
        AdSlot.Builder bui = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(350, calcExpressHeight(350))
                .setImageAcceptedSize(640, 320);
        // A non-empty adMarkup turns the request into a bid-based load through withBid; a null or
        // empty one leaves a plain code-id request.
        if (!TextUtils.isEmpty(adMarkup)) {
            bui.withBid(adMarkup);
        }
        // The parent class's hook can still change the builder after the fixed settings above, so
        // it can override them.
        configureBuilder(bui);
        AdSlot build = bui.build();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871241L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return build;
    }

    /**
     * Integer division happens before the multiplication. For width 350: style 52 gives 350, style
     * 53 gives 350 / 2 * 3 = 525, and style 54 gives 350 / 3 * 2 = 116 * 2 = 232 rather than 233.
     */
    private int calcExpressHeight(int width) {
        long currentTimeMillis = System.currentTimeMillis();
        if (adStyle == 52) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716171871241L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return width;
        } else if (adStyle == 53) {
            int height = width / 2 * 3;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716171871241L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return height;
        } else if (adStyle == 54) {
            int height = width / 3 * 2;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716171871241L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return height;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871241L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Any other adStyle falls through to a height of 0, which is passed to
        // setExpressViewAcceptedSize unchanged.
        return 0;
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (expressAd != null && activity != null) {
            // The download tracker and the stored interaction listener are attached again right
            // before showing, so events during display still reach this adapter.
            expressAd.setDownloadListener(new AppDownloadTracker(NativeExpressAdapter.this));
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.showInteractionExpressAd(activity);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871241L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object getResponseJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject json = getMediaExtraInfoJson();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871241L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    // Reads the ad's extra info object through reflection on the SDK's internal field.
    public JSONObject getMediaExtraInfoJson() throws Throwable {
        // expressAd must be non-null; before a load or after destroy, the first reflective call
        // throws NullPointerException.
        long currentTimeMillis = System.currentTimeMillis();
        String filename4 = StringDecoder.decode(new byte[]{}, new byte[]{});
        // getDeclaredField searches only the runtime class of the ad, not its superclasses, so a
        // field declared higher up throws NoSuchFieldException.
        Field field = expressAd.getClass().getDeclaredField(filename4);
        field.setAccessible(true);
        Object bridgeCacheRef = field.get(expressAd);
        String methodName2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Looks up a method with no parameters on the object read from the field; the result of
        // invoking it is cast to JSONObject and throws ClassCastException if it has another type.
        Method bridgeCacheMethod = bridgeCacheRef.getClass().getDeclaredMethod(methodName2);
        JSONObject json = (JSONObject) bridgeCacheMethod.invoke(bridgeCacheRef);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871241L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    @Override
    public String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot4(), true, 2);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871241L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871241L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the shared adListener, possibly null; the show callback calls this first to check
     * for null before calling onAdShowed.
     */
    public static AdListener5 getShowCallbackCheck(NativeExpressAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871242L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the same adListener as getClickCallbackCheck; onAdClicked is invoked on this value
     * once the check has passed.
     */
    public static AdListener5 getClickCallback(NativeExpressAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871242L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Stores the listener on the adapter and returns the same value, so onStartLoading can create
     * and store it in one call.
     */
    public static TTNativeExpressAd.AdInteractionListener setInteractionListener(NativeExpressAdapter adapter,
            TTNativeExpressAd.AdInteractionListener interactionListener) {
        long currentTimeMillis = System.currentTimeMillis();
        adapter.interactionListener = interactionListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871241L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return interactionListener;
    }

    /**
     * Returns adListener for the null check that comes before onAdLoaded in onRenderSuccess.
     */
    public static AdListener5 getLoadCallbackCheck(NativeExpressAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871242L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the inherited logTag, which is used as the log tag for SDK load errors.
     */
    public static String getLogTag(NativeExpressAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = adapter.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871241L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Hands the combined code-and-message text to the inherited recordLoadError; only the SDK
     * error path calls it, so empty loads and render failures leave no recorded text.
     */
    public static void reportLoadError(NativeExpressAdapter adapter, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        adapter.recordLoadError(message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871241L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same logTag value, used for the show log entry.
     */
    public static String getShowLogTag(NativeExpressAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = adapter.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871242L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the listener created in the load callback; it is null before the first non-empty
     * load result.
     */
    public static TTNativeExpressAd.AdInteractionListener getInteractionListener(NativeExpressAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        TTNativeExpressAd.AdInteractionListener listener = adapter.interactionListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871242L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns adListener for the null check made before forwarding a click.
     */
    public static AdListener5 getClickCallbackCheck(NativeExpressAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871242L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Same logTag value, used for the dismiss log entry.
     */
    public static String getDismissLogTag(NativeExpressAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = adapter.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871241L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns adListener for the onAdShowed call, reached only after getShowCallbackCheck has
     * returned non-null.
     */
    public static AdListener5 getShowCallback(NativeExpressAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871242L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns adListener for the null check made before forwarding a dismiss.
     */
    public static AdListener5 getDismissCallbackCheck(NativeExpressAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871241L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Used for SDK errors. It calls the same notifyLoadFailed as finishRenderFailure and
     * finishEmptyLoad, so the listener side cannot tell the three failures apart through this
     * call.
     */
    public static void finishLoadFailure(NativeExpressAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        adapter.notifyLoadFailed();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871241L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns adListener for the onAdLoaded call made after a successful render.
     */
    public static AdListener5 getLoadCallback(NativeExpressAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871242L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Render failure path; it calls notifyLoadFailed just as an SDK error does.
     */
    public static void finishRenderFailure(NativeExpressAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        adapter.notifyLoadFailed();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871242L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Empty or null result path; it calls notifyLoadFailed without recording any error text.
     */
    public static void finishEmptyLoad(NativeExpressAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        adapter.notifyLoadFailed();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871241L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the stored ad directly; it returns null before the first successful load or after
     * destroy.
     */
    public static TTNativeExpressAd getExpressAd(NativeExpressAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        TTNativeExpressAd ad = adapter.expressAd;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871241L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * Returns adListener for the onAdClosed call made after the dismiss check.
     */
    public static AdListener5 getDismissCallback(NativeExpressAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871241L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Same logTag value, used when a render failure is logged with its message.
     */
    public static String getRenderFailLogTag(NativeExpressAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = adapter.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871242L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Overwrites the stored ad and returns the same value, which lets the load callback store the
     * ad and keep working with it.
     */
    public static TTNativeExpressAd setExpressAd(NativeExpressAdapter adapter, TTNativeExpressAd expressAd) {
        long currentTimeMillis = System.currentTimeMillis();
        adapter.expressAd = expressAd;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871241L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expressAd;
    }

    /**
     * Same logTag value, used for the click log entry.
     */
    public static String getClickLogTag(NativeExpressAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = adapter.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871242L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }
}
