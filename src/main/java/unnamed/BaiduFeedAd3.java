/*
 * Loads one Baidu feed ad through BaiduNativeManager and offers it as an ad of the INTERACTION
 * source type within the bidding loader framework. loadAd issues the request, and the listener
 * callbacks route the result back. Failures and empty results go to logError and handleFailure. A
 * successful load stores the first NativeResponse, applies its ECPM price when the loader status
 * is ready, wraps it in a BaiduFeedAdWrapper as adController and notifies the callback.
 * onActivityShow later gives that controller the activity and reports a bidding win on play,
 * reportBiddingFail reports a loss, and the static helpers let the anonymous listeners reach this
 * loader's fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

// 通过百度信息流接口加载的插屏广告
public class BaiduFeedAd3 extends BasePriceAdLoader {

    /**
     * Created once in the constructor from the context and the inherited codeId, and reused by
     * every loadAd call on this loader.
     */
    private final BaiduNativeManager baiduNativeManager;
    /**
     * Null until onNativeLoad receives a non-empty list; reportBiddingFail and the onAdPlay
     * override check for null before using it.
     */
    private NativeResponse nativeResponse;

    /**
     * The manager is built after super returns, so it takes whatever codeId the base loader holds
     * at that point.
     */
    public BaiduFeedAd3(Context context, BaseAdLoader parent, PositionConfigBean.PositionConfigItem item, AdListener5 callback, AdRequestState requestState, String token) {
        super(context, parent, item, callback, requestState, token);
        this.baiduNativeManager = new BaiduNativeManager(context, codeId);
    }

    /**
     * Always reports INTERACTION, whether or not anything has been loaded.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long timeStart = System.currentTimeMillis();
        AdSourceType type = AdSourceType.INTERACTION;
        long cost = System.currentTimeMillis() - timeStart;
        if (cost > 1716171870219L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public void loadAd() {
        long timeStart = System.currentTimeMillis();
        // Request parameters come from the base loader's builder; nothing specific to this ad type
        // is added here.
        RequestParameters requestParameters = buildRequestParameters().build();
        // The app SID, taken from the app config's getBalance value, is set on the manager before
        // loadFeedAd so the request is made with it.
        baiduNativeManager.setAppSid(AppBootstrap2.getAppConfig().getBalance());
        // The outcome of the request is handled only in the listener methods below, not in loadAd
        // itself.
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            // Closing the landing page needs no action from this loader.
            @Override
            public void onLpClosed() {
                long timeStart = System.currentTimeMillis();
                long cost = System.currentTimeMillis() - timeStart;
                if (cost > 1716171870219L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                long timeStart = System.currentTimeMillis();
                // The reported message is the SDK error code followed by a string from
                // StringDecoder and then the SDK's error text.
                String message = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                AppLogger.error(getFailLogTag(BaiduFeedAd3.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // The failure is recorded through logError, and then handleFailure ends this load
                // attempt.
                reportFailMessage(BaiduFeedAd3.this, message);
                notifyLoadFailed(BaiduFeedAd3.this);
                long cost = System.currentTimeMillis() - timeStart;
                if (cost > 1716171870219L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeLoad(java.util.List<NativeResponse> list) {
                long timeStart = System.currentTimeMillis();
                AppLogger.info(getLoadLogTag(BaiduFeedAd3.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failed load: it is logged and handleFailure
                // runs, nothing is stored, and nativeResponse keeps its earlier value.
                if (list == null || list.size() == 0) {
                    reportLoadError(BaiduFeedAd3.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    notifyLoadEmpty(BaiduFeedAd3.this);
                    long cost = System.currentTimeMillis() - timeStart;
                    if (cost > 1716171870218L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // 只使用第一个广告
                setNativeResponse(BaiduFeedAd3.this, list.get(0));
                // The response is stored first because the price and the wrapper below both read
                // it back through getNativeResponse. The price is applied only while the loader
                // status is ready; otherwise the ad is still wrapped and announced, but without a
                // price.
                if (BaiduFeedAd3.this.isStatusReady()) {
                    // parsePrice turns the SDK's ECPM level string into a double, which applyEcpm
                    // then receives.
                    double price = BaiduFeedAd3.this.parsePrice(getNativeResponse(BaiduFeedAd3.this).getECPMLevel());
                    reportEcpm(BaiduFeedAd3.this, price);
                }
                // The wrapper becomes the loader's adController, which onActivityShow uses later;
                // its third argument is the callback field, because getAdInfo returns that field.
                setAdShowHandler(BaiduFeedAd3.this, new BaiduFeedAdWrapper(getContext(BaiduFeedAd3.this), getNativeResponse(BaiduFeedAd3.this), getAdInfo(BaiduFeedAd3.this)));
                // onAdLoaded is skipped when the loader was built without a callback.
                if (getAdCallbackOrNull(BaiduFeedAd3.this) != null) {
                    getAdCallback(BaiduFeedAd3.this).onAdLoaded();
                }
                long cost = System.currentTimeMillis() - timeStart;
                if (cost > 1716171870219L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                long timeStart = System.currentTimeMillis();
                String message = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                // No fill is handled in the same way as onNativeFail: the code and text are
                // logged, logError records them, and handleFailure runs.
                AppLogger.error(getNoAdLogTag(BaiduFeedAd3.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                reportError(BaiduFeedAd3.this, message);
                notifyNoAd(BaiduFeedAd3.this);
                long cost = System.currentTimeMillis() - timeStart;
                if (cost > 1716171870219L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long timeStart = System.currentTimeMillis();
                // Video download results are only logged; they do not change the load state or
                // reach the callback.
                AppLogger.error(getVideoLogTag(BaiduFeedAd3.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - timeStart;
                if (cost > 1716171870219L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long timeStart = System.currentTimeMillis();
                AppLogger.info(getVideoSuccessLogTag(BaiduFeedAd3.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - timeStart;
                if (cost > 1716171870219L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long cost = System.currentTimeMillis() - timeStart;
        if (cost > 1716171870219L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityShow(Activity activity) {
        long timeStart = System.currentTimeMillis();
        // Reads the controller set by onNativeLoad; if no ad was loaded it is null, and only
        // attachActivity runs.
        NativeAdController adController = this.adController;
        if (adController != null) {
            // Only the Baidu wrapper receives the activity as its context, replacing the context
            // it was built with at load time.
            if (adController instanceof BaiduFeedAdWrapper) {
                ((BaiduFeedAdWrapper) adController).setContext(activity);
            }
            // The group forwards events to the loader's callback, with null as its second
            // argument, and adds a bidding-win report when the ad plays.
            AdListenerGroup listencerGroup = new AdListenerGroup(callback, null) {
                @Override
                public void onAdPlay() {
                    long timeStart = System.currentTimeMillis();
                    super.onAdPlay();
                    // The win is reported to the SDK with the response's own ECPM level, and only
                    // when the loader status is ready and a response exists; the log line carries
                    // the request state's listener, the codeId and that level.
                    if (BaiduFeedAd3.this.isStatusReady() && getNativeResponse(BaiduFeedAd3.this) != null) {
                        AppLogger.debugChunked(getLogTag(BaiduFeedAd3.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd3.this.getRequestState().getListener() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAppSid(BaiduFeedAd3.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getNativeResponse(BaiduFeedAd3.this).getECPMLevel());
                        getNativeResponse(BaiduFeedAd3.this).biddingSuccess(getNativeResponse(BaiduFeedAd3.this).getECPMLevel());
                    }
                    long cost = System.currentTimeMillis() - timeStart;
                    if (cost > 1716171870219L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            };
            // Replaces the controller's previous listener, so each call to onActivityShow installs
            // a fresh group.
            adController.setAdListener(listencerGroup);
        }
        // Runs whether or not a controller exists.
        attachActivity(activity);
        long cost = System.currentTimeMillis() - timeStart;
        if (cost > 1716171870219L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isAvailable() {
        long timeStart = System.currentTimeMillis();
        // Availability is decided entirely by the base loader.
        boolean available = super.isAvailable();
        long cost = System.currentTimeMillis() - timeStart;
        if (cost > 1716171870219L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return available;
    }

    @Override
    public Object createAdInstance() throws Throwable {
        long timeStart = System.currentTimeMillis();
        // Reads a non-public field of the stored NativeResponse by reflection and returns its
        // value as the ad instance. The method declares Throwable, so a missing field or a failed
        // lookup reaches the caller instead of being handled here.
        Object object = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long cost = System.currentTimeMillis() - timeStart;
        if (cost > 1716171870219L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    public void reportBiddingFail(AdLoader adLoader) {
        long timeStart = System.currentTimeMillis();
        // The base report runs first, whether or not a response was loaded.
        super.reportBiddingFail(adLoader);
        // Without a loaded response there is nothing to report to the SDK, so only the base report
        // takes place.
        if (nativeResponse != null) {
            // 上报竞价失败
            String priceState = describePriceState();
            // The report map is built from the loader passed in, and the same priceState and map
            // that are logged are then passed to biddingFail.
            HashMap loaderReport = buildLoaderReport(adLoader);
            AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getRequestState().getListener() + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceState + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderReport.toString());
            nativeResponse.biddingFail(priceState, loaderReport);
        }
        long cost = System.currentTimeMillis() - timeStart;
        if (cost > 1716171870219L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The static helpers from here down let the anonymous listeners above read and change this
     * loader's fields; each one performs a single field access or a single base call.
     */
    public static Context getContext(BaiduFeedAd3 baiduFeedAd3) {
        long timeStart = System.currentTimeMillis();
        Context context = baiduFeedAd3.context;
        long cost = System.currentTimeMillis() - timeStart;
        if (cost > 1716171870220L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    /**
     * reportFailMessage, reportError and reportLoadError each just call logError with the message
     * they are given.
     */
    public static void reportFailMessage(BaiduFeedAd3 baiduFeedAd3, String message) {
        long timeStart = System.currentTimeMillis();
        baiduFeedAd3.logError(message);
        long cost = System.currentTimeMillis() - timeStart;
        if (cost > 1716171870220L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * notifyNoAd, notifyLoadFailed and notifyLoadEmpty each call handleFailure; their names only
     * mark which callback uses them.
     */
    public static void notifyNoAd(BaiduFeedAd3 baiduFeedAd3) {
        long timeStart = System.currentTimeMillis();
        baiduFeedAd3.handleFailure();
        long cost = System.currentTimeMillis() - timeStart;
        if (cost > 1716171870220L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Every log tag getter in this class returns the same logTag field, so all events are logged
     * under one tag.
     */
    public static String getNoAdLogTag(BaiduFeedAd3 baiduFeedAd3) {
        long timeStart = System.currentTimeMillis();
        String str = baiduFeedAd3.logTag;
        long cost = System.currentTimeMillis() - timeStart;
        if (cost > 1716171870220L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getLogTag(BaiduFeedAd3 baiduFeedAd3) {
        long timeStart = System.currentTimeMillis();
        String str = baiduFeedAd3.logTag;
        long cost = System.currentTimeMillis() - timeStart;
        if (cost > 1716171870220L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * May return null; onNativeLoad checks this before it calls getAdCallback.
     */
    public static AdListener5 getAdCallbackOrNull(BaiduFeedAd3 baiduFeedAd3) {
        long timeStart = System.currentTimeMillis();
        AdListener5 callback = baiduFeedAd3.callback;
        long cost = System.currentTimeMillis() - timeStart;
        if (cost > 1716171870220L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    /**
     * Takes a boxed Double, so the double from parsePrice is boxed when onNativeLoad calls it.
     */
    public static void reportEcpm(BaiduFeedAd3 baiduFeedAd3, Double price) {
        long timeStart = System.currentTimeMillis();
        baiduFeedAd3.applyEcpm(price);
        long cost = System.currentTimeMillis() - timeStart;
        if (cost > 1716171870220L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportError(BaiduFeedAd3 baiduFeedAd3, String message) {
        long timeStart = System.currentTimeMillis();
        baiduFeedAd3.logError(message);
        long cost = System.currentTimeMillis() - timeStart;
        if (cost > 1716171870220L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getVideoSuccessLogTag(BaiduFeedAd3 baiduFeedAd3) {
        long timeStart = System.currentTimeMillis();
        String str = baiduFeedAd3.logTag;
        long cost = System.currentTimeMillis() - timeStart;
        if (cost > 1716171870220L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener5 getAdCallback(BaiduFeedAd3 baiduFeedAd3) {
        long timeStart = System.currentTimeMillis();
        AdListener5 callback = baiduFeedAd3.callback;
        long cost = System.currentTimeMillis() - timeStart;
        if (cost > 1716171870220L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    public static void notifyLoadFailed(BaiduFeedAd3 baiduFeedAd3) {
        long timeStart = System.currentTimeMillis();
        baiduFeedAd3.handleFailure();
        long cost = System.currentTimeMillis() - timeStart;
        if (cost > 1716171870220L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns codeId, not the SID that loadAd sets on the manager.
     */
    public static String getAppSid(BaiduFeedAd3 baiduFeedAd3) {
        long timeStart = System.currentTimeMillis();
        String str = baiduFeedAd3.codeId;
        long cost = System.currentTimeMillis() - timeStart;
        if (cost > 1716171870220L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static void reportLoadError(BaiduFeedAd3 baiduFeedAd3, String s) {
        long timeStart = System.currentTimeMillis();
        baiduFeedAd3.logError(s);
        long cost = System.currentTimeMillis() - timeStart;
        if (cost > 1716171870219L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getLoadLogTag(BaiduFeedAd3 baiduFeedAd3) {
        long timeStart = System.currentTimeMillis();
        String str = baiduFeedAd3.logTag;
        long cost = System.currentTimeMillis() - timeStart;
        if (cost > 1716171870219L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the callback field; onNativeLoad passes it as the wrapper's third argument.
     */
    public static AdListener5 getAdInfo(BaiduFeedAd3 baiduFeedAd3) {
        long timeStart = System.currentTimeMillis();
        AdListener5 callback = baiduFeedAd3.callback;
        long cost = System.currentTimeMillis() - timeStart;
        if (cost > 1716171870220L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    /**
     * Stores the controller that onActivityShow reads and returns the same object, which
     * onNativeLoad ignores.
     */
    public static NativeAdController setAdShowHandler(BaiduFeedAd3 baiduFeedAd3, NativeAdController nativeAdController) {
        long timeStart = System.currentTimeMillis();
        baiduFeedAd3.adController = nativeAdController;
        long cost = System.currentTimeMillis() - timeStart;
        if (cost > 1716171870220L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeAdController;
    }

    public static void notifyLoadEmpty(BaiduFeedAd3 baiduFeedAd3) {
        long timeStart = System.currentTimeMillis();
        baiduFeedAd3.handleFailure();
        long cost = System.currentTimeMillis() - timeStart;
        if (cost > 1716171870219L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Overwrites any earlier response and returns the value passed in.
     */
    public static NativeResponse setNativeResponse(BaiduFeedAd3 baiduFeedAd3, NativeResponse nativeResponse) {
        long timeStart = System.currentTimeMillis();
        baiduFeedAd3.nativeResponse = nativeResponse;
        long cost = System.currentTimeMillis() - timeStart;
        if (cost > 1716171870219L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeResponse;
    }

    /**
     * Returns null until the first non-empty load.
     */
    public static NativeResponse getNativeResponse(BaiduFeedAd3 baiduFeedAd3) {
        long timeStart = System.currentTimeMillis();
        NativeResponse nativeResponse = baiduFeedAd3.nativeResponse;
        long cost = System.currentTimeMillis() - timeStart;
        if (cost > 1716171870219L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeResponse;
    }

    public static String getVideoLogTag(BaiduFeedAd3 baiduFeedAd3) {
        long timeStart = System.currentTimeMillis();
        String str = baiduFeedAd3.logTag;
        long cost = System.currentTimeMillis() - timeStart;
        if (cost > 1716171870220L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getFailLogTag(BaiduFeedAd3 baiduFeedAd3) {
        long timeStart = System.currentTimeMillis();
        String str = baiduFeedAd3.logTag;
        long cost = System.currentTimeMillis() - timeStart;
        if (cost > 1716171870220L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }
}
