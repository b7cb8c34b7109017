/*
 * Loads one Baidu feed ad through BaiduNativeManager and fits it into the price-aware flow of
 * BasePriceAdLoader. loadAd sends the request, and the SDK callbacks end in one of two ways. On
 * failure they store a message with setMessage and call failLoad. On success they keep the first
 * NativeResponse, report its ECPM level when the status is ready, wrap it in a NativeAdController
 * and notify the listener. onActivityShow later binds that controller to the showing activity,
 * hooks playback to report a bidding win, and calls finishLoad, while reportBiddingFail reports a
 * lost bid on the same response. The nativeResponse and adController fields are the state shared
 * by these steps, so the show and bidding paths act on a response only after onNativeLoad has
 * stored one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAd extends BasePriceAdLoader {
    /**
     * Created once per loader in the constructor and reused by every loadAd call, so it keeps the
     * slot id it was built with.
     */
    private BaiduNativeManager nativeManager;
    /**
     * Written only through setNativeResponse from onNativeLoad, using the first list element; it
     * stays null until a non-empty load, which is why reportBiddingFail and the play hook check it
     * before use.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAd(Context context, BaseAdLoader parentLoader, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener5 adListener, AdRequestState requestState, String sceneId) {
        super(context, parentLoader, positionConfigItem, adListener, requestState, sceneId);
        // codeId is read after super(...) has run, so the manager is bound to whatever slot id the
        // base constructor leaves in that field; a later change to codeId does not reach this
        // manager.
        nativeManager = new BaiduNativeManager(context, codeId);
    }

    /**
     * Static helpers taking the loader as their first argument; the anonymous SDK and play
     * listeners go through them to read or write this loader's fields. This one stores the no-ad
     * text through setMessage, the same call that setEmptyLoadMessage and setFailMessage make.
     */
    public static void setNoAdMessage(BaiduFeedAd ad, String message) {
        long startTime = System.currentTimeMillis();
        ad.setMessage(message);
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1716171870214L)
            System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns logTag; getNoAdMessage, getNativeLoadMessage, getNativeAdMessage, getLoadedMessage,
     * both video-download getters, getBiddingWinMessage and getLpClosedMessage all return this
     * same field, so every callback logs under one tag.
     */
    public static String getLoadMessage(BaiduFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String ret = ad.logTag;
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1716171870213L)
            System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    public static String getNoAdMessage(BaiduFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String ret = ad.logTag;
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1716171870214L)
            System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    public static void setEmptyLoadMessage(BaiduFeedAd ad, String message) {
        long startTime = System.currentTimeMillis();
        ad.setMessage(message);
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1716171870213L)
            System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String getNativeLoadMessage(BaiduFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String ret = ad.logTag;
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1716171870213L)
            System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    /**
     * Returns the stored response, which is null until a non-empty load has completed.
     */
    public static NativeResponse getNativeResponse(BaiduFeedAd ad) {
        long startTime = System.currentTimeMillis();
        NativeResponse ret = ad.nativeResponse;
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1716171870213L)
            System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    public static String getNativeAdMessage(BaiduFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String ret = ad.logTag;
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1716171870213L)
            System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    public static String getLoadedMessage(BaiduFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String ret = ad.logTag;
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1716171870213L)
            System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    public static String getVideoDownloadSuccessMessage(BaiduFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String ret = ad.logTag;
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1716171870214L)
            System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    /**
     * Returns the shared listener field; getLoadListener, getVideoListener and getImageListener
     * read the same field, so a null check through any one of them covers the others.
     */
    public static AdListener5 getAdListener(BaiduFeedAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener5 ret = ad.listener;
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1716171870213L)
            System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    /**
     * Stores the controller in adController and returns it; setImageAdWrapper does the same, so
     * whichever branch of onNativeLoad ran last decides the controller that onActivityShow uses.
     */
    public static NativeAdController setVideoAdWrapper(BaiduFeedAd ad, NativeAdController controller) {
        long startTime = System.currentTimeMillis();
        ad.adController = controller;
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1716171870213L)
            System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return controller;
    }

    public static Context getContext(BaiduFeedAd ad) {
        long startTime = System.currentTimeMillis();
        Context ret = ad.context;
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1716171870213L)
            System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    /**
     * Ends the load through failLoad; finishNativeFail and finishEmptyLoad make the identical
     * call, so no-fill, SDK error and empty result all end the same way.
     */
    public static void finishNoAd(BaiduFeedAd ad) {
        long startTime = System.currentTimeMillis();
        ad.failLoad();
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1716171870214L)
            System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Passes the parsed price on to reportEcpm; onNativeLoad calls it only while isStatusReady()
     * holds.
     */
    public static void setEcpm(BaiduFeedAd ad, Double ecpm) {
        long startTime = System.currentTimeMillis();
        ad.reportEcpm(ecpm);
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1716171870213L)
            System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static AdListener5 getLoadListener(BaiduFeedAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener5 ret = ad.listener;
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1716171870213L)
            System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    public static AdListener5 getVideoListener(BaiduFeedAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener5 ret = ad.listener;
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1716171870213L)
            System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    public static void setFailMessage(BaiduFeedAd ad, String message) {
        long startTime = System.currentTimeMillis();
        ad.setMessage(message);
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1716171870213L)
            System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static NativeAdController setImageAdWrapper(BaiduFeedAd ad, NativeAdController controller) {
        long startTime = System.currentTimeMillis();
        ad.adController = controller;
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1716171870213L)
            System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return controller;
    }

    /**
     * Returns codeId, the slot id the manager was built with, for the bidding-win log line.
     */
    public static String getSlotId(BaiduFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String ret = ad.codeId;
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1716171870214L)
            System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    public static AdListener5 getImageListener(BaiduFeedAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener5 ret = ad.listener;
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1716171870213L)
            System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    public static void finishNativeFail(BaiduFeedAd ad) {
        long startTime = System.currentTimeMillis();
        ad.failLoad();
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1716171870213L)
            System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Stores the response and returns it unchanged; the load callback passes the first list
     * element.
     */
    public static NativeResponse setNativeResponse(BaiduFeedAd ad, NativeResponse response) {
        long startTime = System.currentTimeMillis();
        ad.nativeResponse = response;
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1716171870213L)
            System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return response;
    }

    public static String getVideoDownloadFailMessage(BaiduFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String ret = ad.logTag;
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1716171870214L)
            System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    public static void finishEmptyLoad(BaiduFeedAd ad) {
        long startTime = System.currentTimeMillis();
        ad.failLoad();
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1716171870213L)
            System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String getBiddingWinMessage(BaiduFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String ret = ad.logTag;
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1716171870214L)
            System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    public static String getLpClosedMessage(BaiduFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String ret = ad.logTag;
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1716171870214L)
            System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    /**
     * Availability is decided entirely by the base class; this override adds no check of its own.
     */
    @Override
    public boolean isAvailable() {
        long startTime = System.currentTimeMillis();
        boolean ret = super.isAvailable();
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1716171870213L)
            System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    /**
     * Reports the FEED source type whatever style type the loaded response turns out to have.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType ret = AdSourceType.FEED;
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1716171870213L)
            System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    /**
     * Builds request parameters through the base class and starts an asynchronous feed request.
     * Results arrive only through the listener below, so loadAd returns before any outcome is
     * known.
     */
    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        RequestParameters rp = buildRequestParameters().build();
        // The value from getBalance() of the app config is passed to setAppSid on every call, just
        // before the request, so each new request picks up the current config.
        nativeManager.setAppSid(AppBootstrap2.getAppConfig().getBalance());
        nativeManager.loadFeedAd(rp, new BaiduNativeManager.FeedAdListener() {
            // SDK error path: the code and message are joined into one text, which is logged as an
            // error and kept via setMessage before the load is ended with failLoad.
            @Override
            public void onNativeFail(int code, String message) {
                long startTime = System.currentTimeMillis();
                String per = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLogger.error(getLoadMessage(BaiduFeedAd.this), (StringDecoder.decode(new byte[]{}, new byte[]{})) + per);
                BaiduFeedAd.setFailMessage(BaiduFeedAd.this, per);
                finishNativeFail(BaiduFeedAd.this);
                startTime = System.currentTimeMillis() - startTime;
                if (startTime > 1716171870211L)
                    System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Success callback of the request; it can still deliver no ads, and that case is
            // treated like a failure.
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();
                AppLogger.info(getLoadedMessage(BaiduFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list ends the load through failLoad after a message is stored,
                // so onAdLoaded is never sent without a stored response.
                if (null == list || list.size() == 0) {
                    BaiduFeedAd.setEmptyLoadMessage(BaiduFeedAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    finishEmptyLoad(BaiduFeedAd.this);
                } else {
                    // Only the first response is used; any further entries in the list are
                    // ignored.
                    setNativeResponse(BaiduFeedAd.this, list.get(0));
                    // The price is parsed and reported only when the base status is ready.
                    // Otherwise the ECPM level is not read here, though the bidding reports still
                    // read it later.
                    if (isStatusReady()) {
                        double ecpm = parsePrice(getNativeResponse(BaiduFeedAd.this).getECPMLevel());
                        BaiduFeedAd.setEcpm(BaiduFeedAd.this, ecpm);
                    }
                    // Style type 37 selects BaiduNativeAd2, built with the context, and asks the
                    // SDK to preload the video material. That call casts the response to
                    // XAdNativeResponse, so any other runtime type would throw ClassCastException
                    // at this point.
                    if (getNativeResponse(BaiduFeedAd.this).getStyleType() == 37) {
                        AppLogger.info(getNativeLoadMessage(BaiduFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        setVideoAdWrapper(BaiduFeedAd.this, new BaiduNativeAd2(getContext(BaiduFeedAd.this), getNativeResponse(BaiduFeedAd.this), BaiduFeedAd.getVideoListener(BaiduFeedAd.this)));
                        ((XAdNativeResponse) BaiduFeedAd.getNativeResponse(BaiduFeedAd.this)).preloadVideoMaterial();
                    } else {
                        // Every other style type is wrapped in BaiduNativeAd, which is built
                        // without a context.
                        AppLogger.info(getNativeAdMessage(BaiduFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        setImageAdWrapper(BaiduFeedAd.this, new BaiduNativeAd(getNativeResponse(BaiduFeedAd.this), getImageListener(BaiduFeedAd.this)));
                    }
                    // The listener is notified only after adController has been set, so a handler
                    // reacting to onAdLoaded finds the controller in place.
                    if (getAdListener(BaiduFeedAd.this) != null)
                        BaiduFeedAd.getLoadListener(BaiduFeedAd.this).onAdLoaded();
                }
                startTime = System.currentTimeMillis() - startTime;
                if (startTime > 1716171870211L)
                    System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // No-fill path: handled exactly like onNativeFail, but logged through the no-ad
            // getter, and likewise ends in failLoad.
            @Override
            public void onNoAd(int code, String message) {
                long startTime = System.currentTimeMillis();
                String per = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLogger.error(BaiduFeedAd.getNoAdMessage(BaiduFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + per);
                BaiduFeedAd.setNoAdMessage(BaiduFeedAd.this, per);
                BaiduFeedAd.finishNoAd(BaiduFeedAd.this);
                startTime = System.currentTimeMillis() - startTime;
                if (startTime > 1716171870212L)
                    System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Landing-page close and both video download outcomes below are only logged; none of
            // them changes loader state.
            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                AppLogger.info(BaiduFeedAd.getLpClosedMessage(BaiduFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                startTime = System.currentTimeMillis() - startTime;
                if (startTime > 1716171870212L)
                    System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AppLogger.info(getVideoDownloadFailMessage(BaiduFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                startTime = System.currentTimeMillis() - startTime;
                if (startTime > 1716171870212L)
                    System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                AppLogger.info(BaiduFeedAd.getVideoDownloadSuccessMessage(BaiduFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                startTime = System.currentTimeMillis() - startTime;
                if (startTime > 1716171870212L)
                    System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1716171870213L)
            System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Runs when the ad is shown in an activity. It binds the controller to that activity and
     * installs a listener group that reports the bidding win on playback. It then sets state to 2
     * and calls finishLoad.
     */
    @Override
    public void onActivityShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Without a controller, meaning no successful load, the listener wiring is skipped, but
        // the state assignment and finishLoad below still run.
        if (adController != null) {
            // Only the BaiduNativeAd2 wrapper was created with a context, so only it receives the
            // showing activity.
            if (adController instanceof BaiduNativeAd2) {
                ((BaiduNativeAd2) adController).setContext(activity);
            }
            // Wraps the loader's listener in an AdListenerGroup whose second member is null, so
            // controller events reach the original listener through this group.
            adController.setAdListener(new AdListenerGroup(listener, null) {
                @Override
                public void onAdPlay() {
                    long startTime = System.currentTimeMillis();
                    // The wrapped listener handles onAdPlay first; the win report follows.
                    super.onAdPlay();
                    // The win is reported only while the status is ready, the same condition that
                    // gated reportEcpm in onNativeLoad, and every play event repeats the report.
                    if (BaiduFeedAd.this.isStatusReady()) {
                        NativeResponse nativeResponse = BaiduFeedAd.getNativeResponse(BaiduFeedAd.this);
                        if (nativeResponse != null) {
                            AppLogger.debugChunked(BaiduFeedAd.getBiddingWinMessage(BaiduFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd.this.getRequestState().getListener() + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd.getSlotId(BaiduFeedAd.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd.getNativeResponse(BaiduFeedAd.this).getECPMLevel());
                            // Tells the SDK its response won, passing the response's own ECPM
                            // level back as the winning price.
                            BaiduFeedAd.getNativeResponse(BaiduFeedAd.this).biddingSuccess(BaiduFeedAd.getNativeResponse(BaiduFeedAd.this).getECPMLevel());
                        }
                    }
                    startTime = System.currentTimeMillis() - startTime;
                    if (startTime > 1716171870212L)
                        System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            });
        }
        state = 2;
        finishLoad();
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1716171870213L)
            System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns an object read by reflection from a field of the stored response, whose name comes
     * from StringDecoder. Reflection errors are not caught here and propagate through the declared
     * Throwable.
     */
    @Override
    public Object createAdInstance() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object ret = ReflectUtils.reflect(nativeResponse).field((StringDecoder.decode(new byte[]{}, new byte[]{}))).get();
        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1716171870213L)
            System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    /**
     * The base class records the lost bid first. Then, only if a response was loaded, the loss is
     * reported to the SDK with the reason from describePriceState and the map built for the given
     * loader.
     */
    @Override
    public void reportBiddingFail(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        super.reportBiddingFail(loader);
        if (nativeResponse != null) {
            String reason = describePriceState();
            HashMap per = buildLoaderReport(loader);
            AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getRequestState().getListener() + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + per.toString());
            // The same reason and map are logged first and then handed to biddingFail, so the log
            // line matches what the SDK received.
            nativeResponse.biddingFail(reason, per);
        }

        startTime = System.currentTimeMillis() - startTime;
        if (startTime > 1716171870213L)
            System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
