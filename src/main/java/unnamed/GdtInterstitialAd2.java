/*
 * Adapts an SDK full-screen interstitial ad to the app's bidding ad base class. onStartLoading
 * builds a UnifiedInterstitialAD with an anonymous listener and starts the load. On success,
 * onADReceive records the price and extras, sets the inherited loaded flag, notifies the inherited
 * adListener and attaches a video media listener; on failure, onNoAD resets state and reports the
 * failure. Once loaded, onAdReady sends a win notification with the inherited upper price,
 * loadAdWithUrl sends a loss notification, showAd displays the ad, and destroyAd releases both the
 * base state and the SDK object. The static helpers take an instance and read or change its
 * inherited state for the anonymous callbacks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * Most of the state used here comes from BiddingRewardAd: codeId, tag, adListener, loaded,
 * upperAdPrice, appContext, listener and placementId. This class adds only the SDK ad handle.
 */
public class GdtInterstitialAd2 extends BiddingRewardAd {
    /**
     * Null until onStartLoading finds an Activity, and replaced by a new SDK object on each such
     * call. loadAdWithUrl, destroyAd, onAdReady and showAd check it for null and then do nothing.
     * getExtraJson and the onADReceive callback use it without a check.
     */
    private UnifiedInterstitialAD interstitialAD;

    /**
     * Passes every argument straight to the base constructor. No SDK object exists until
     * onStartLoading runs.
     */
    public GdtInterstitialAd2(Context context, BaseAdLoader adLoader, PositionConfigBean.PositionConfigItem configItem, AdListener5 adListener, AdRequestState requestState, String uuid) {
        super(context, adLoader, configItem, adListener, requestState, uuid);
    }

    /**
     * Writes the inherited loaded flag of the given instance and returns the same value, so
     * setLoaded(ad, true) yields true. onADReceive uses it to mark a finished load.
     */
    public static boolean setLoaded(GdtInterstitialAd2 gdtInterstitialAd2, boolean loaded) {
        long timestamp = System.currentTimeMillis();
        gdtInterstitialAd2.loaded = loaded;
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1716171871192L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaded;
    }

    /**
     * This helper and each getXxxListener helper below return the same inherited adListener field
     * of the given instance. The callbacks pair one helper for the null check with another for the
     * call, and both read that one field.
     */
    public static AdListener5 getListener(GdtInterstitialAd2 gdtInterstitialAd2) {
        long timestamp = System.currentTimeMillis();
        AdListener5 adListener5 = gdtInterstitialAd2.adListener;
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1716171871192L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * onADClosed uses this and getCloseAdListener for its two calls after the null check made
     * through getCloseGuardListener.
     */
    public static AdListener5 getCloseListener(GdtInterstitialAd2 gdtInterstitialAd2) {
        long timestamp = System.currentTimeMillis();
        AdListener5 adListener5 = gdtInterstitialAd2.adListener;
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1716171871192L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Paired with getVideoCompleteGuardListener in the media listener's onVideoComplete.
     */
    public static AdListener5 getVideoCompleteListener(GdtInterstitialAd2 gdtInterstitialAd2) {
        long timestamp = System.currentTimeMillis();
        AdListener5 adListener5 = gdtInterstitialAd2.adListener;
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1716171871192L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Paired with getListener in onADClicked.
     */
    public static AdListener5 getClickListener(GdtInterstitialAd2 gdtInterstitialAd2) {
        long timestamp = System.currentTimeMillis();
        AdListener5 adListener5 = gdtInterstitialAd2.adListener;
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1716171871192L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    public static AdListener5 getCloseGuardListener(GdtInterstitialAd2 gdtInterstitialAd2) {
        long timestamp = System.currentTimeMillis();
        AdListener5 adListener5 = gdtInterstitialAd2.adListener;
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1716171871192L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Forwards the message to the inherited reportFailure. onNoAD calls it after cleanupAd, so the
     * failure is reported on an already reset instance.
     */
    public static void reportError(GdtInterstitialAd2 gdtInterstitialAd2, String message) {
        long timestamp = System.currentTimeMillis();
        gdtInterstitialAd2.reportFailure(message);
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1716171871192L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the field on every call, so it yields whatever SDK object the latest onStartLoading
     * stored, or null if none was stored yet.
     */
    public static UnifiedInterstitialAD getInterstitialAd(GdtInterstitialAd2 gdtInterstitialAd2) {
        long timestamp = System.currentTimeMillis();
        UnifiedInterstitialAD unifiedInterstitialAD = gdtInterstitialAd2.interstitialAD;
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1716171871192L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return unifiedInterstitialAD;
    }

    public static AdListener5 getCloseAdListener(GdtInterstitialAd2 gdtInterstitialAd2) {
        long timestamp = System.currentTimeMillis();
        AdListener5 adListener5 = gdtInterstitialAd2.adListener;
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1716171871192L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    public static AdListener5 getLoadListener(GdtInterstitialAd2 gdtInterstitialAd2) {
        long timestamp = System.currentTimeMillis();
        AdListener5 adListener5 = gdtInterstitialAd2.adListener;
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1716171871192L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Paired with getExposureGuardListener in onADExposure.
     */
    public static AdListener5 getExposureListener(GdtInterstitialAd2 gdtInterstitialAd2) {
        long timestamp = System.currentTimeMillis();
        AdListener5 adListener5 = gdtInterstitialAd2.adListener;
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1716171871192L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Calls the inherited resetState on the given instance. onNoAD runs it before reporting the
     * error.
     */
    public static void cleanupAd(GdtInterstitialAd2 gdtInterstitialAd2) {
        long timestamp = System.currentTimeMillis();
        gdtInterstitialAd2.resetState();
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1716171871192L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener5 getExposureGuardListener(GdtInterstitialAd2 gdtInterstitialAd2) {
        long timestamp = System.currentTimeMillis();
        AdListener5 adListener5 = gdtInterstitialAd2.adListener;
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1716171871192L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    public static AdListener5 getVideoCompleteGuardListener(GdtInterstitialAd2 gdtInterstitialAd2) {
        long timestamp = System.currentTimeMillis();
        AdListener5 adListener5 = gdtInterstitialAd2.adListener;
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1716171871192L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Paired with getLoadListener in onADReceive.
     */
    public static AdListener5 getLoadedListener(GdtInterstitialAd2 gdtInterstitialAd2) {
        long timestamp = System.currentTimeMillis();
        AdListener5 adListener5 = gdtInterstitialAd2.adListener;
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1716171871192L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Always reports the ad as available, without looking at the loaded flag or the SDK object.
     */
    @Override
    public boolean isAvailable() {
        long timestamp = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1716171871192L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Returns whatever JSON getExtraJson reaches through reflection. Any exception from that walk
     * reaches the caller, including a NullPointerException when no SDK ad exists yet.
     */
    @Override
    public Object getAdInfo() throws Throwable {
        long timestamp = System.currentTimeMillis();
        JSONObject extraJson = getExtraJson();
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1716171871192L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraJson;
    }

    /**
     * Despite its name, this loads nothing. It sends a loss notification to the current SDK ad:
     * the int argument goes first, the constant 1 second and the string third. With no SDK ad it
     * does nothing.
     */
    @Override
    public void loadAdWithUrl(String placementId, int loadingTimeoutMs) {
        long timestamp = System.currentTimeMillis();
        if (this.interstitialAD != null) {
            // Debug log of the ad source name, codeId and both arguments, written just before the
            // notification.
            AppLogger.debugChunked(this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getAdName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loadingTimeoutMs);
            this.interstitialAD.sendLossNotification(loadingTimeoutMs, 1, placementId);
        }
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1716171871192L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroyAd() {
        long timestamp = System.currentTimeMillis();
        // Base cleanup runs first and the SDK object is destroyed second. The field keeps its
        // reference afterwards.
        super.destroyAd();
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAD;
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.destroy();
        }
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1716171871192L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdReady() {
        long timestamp = System.currentTimeMillis();
        // The SDK ad is held through its LiteAbstractAD supertype, which offers
        // sendWinNotification. The inherited upperAdPrice is sent with it, and nothing happens
        // while no SDK ad exists.
        LiteAbstractAD liteAbstractAD = this.interstitialAD;
        if (liteAbstractAD != null) {
            liteAbstractAD.sendWinNotification(this.upperAdPrice);
        }
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1716171871192L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStartLoading() {
        long timestamp = System.currentTimeMillis();
        // The SDK constructor takes an Activity, so without one the load fails at once. The
        // message is logged, state is reset and the failure is reported before any SDK object is
        // built.
        if (getActivity() == null) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.info(this.tag, message);
            resetState();
            reportFailure(message);
            // Only in debug mode does a short toast show the inherited listener and the failure
            // message.
            if (AppBootstrap2.getAppConfig().isDebugMode()) {
                Toast.makeText(this.appContext, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.listener + " " + message, Toast.LENGTH_SHORT).show();
            }
            long duration = System.currentTimeMillis() - timestamp;
            if (duration > 1716171871192L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // This listener is handed to the SDK constructor below. Each callback reaches the outer
        // instance through the static helpers and forwards to adListener only after a null check
        // on it.
        UnifiedInterstitialADListener unifiedInterstitialADListener = new UnifiedInterstitialADListener() {
            // A click is logged, then forwarded as onAdClicked when adListener is set.
            @Override
            public void onADClicked() {
                long timestamp2 = System.currentTimeMillis();
                AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (GdtInterstitialAd2.getListener(GdtInterstitialAd2.this) != null) {
                    GdtInterstitialAd2.getClickListener(GdtInterstitialAd2.this).onAdClicked();
                }
                long duration = System.currentTimeMillis() - timestamp2;
                if (duration > 1716171871192L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A close forwards two calls in a fixed order, onAdClosing and then onAdClosed, and
            // both are skipped when adListener is null.
            @Override
            public void onADClosed() {
                long timestamp2 = System.currentTimeMillis();
                AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (GdtInterstitialAd2.getCloseGuardListener(GdtInterstitialAd2.this) != null) {
                    GdtInterstitialAd2.getCloseAdListener(GdtInterstitialAd2.this).onAdClosing();
                    GdtInterstitialAd2.getCloseListener(GdtInterstitialAd2.this).onAdClosed();
                }
                long duration = System.currentTimeMillis() - timestamp2;
                if (duration > 1716171871192L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // An exposure is logged and forwarded as onAdExposure. This is the display event
            // adListener hears, since onADOpened below only logs.
            @Override
            public void onADExposure() {
                long timestamp2 = System.currentTimeMillis();
                AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (GdtInterstitialAd2.getExposureGuardListener(GdtInterstitialAd2.this) != null) {
                    GdtInterstitialAd2.getExposureListener(GdtInterstitialAd2.this).onAdExposure();
                }
                long duration = System.currentTimeMillis() - timestamp2;
                if (duration > 1716171871192L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Leaving the application is ignored, with no log and no forwarding.
            @Override
            public void onADLeftApplication() {
                long timestamp2 = System.currentTimeMillis();
                long duration = System.currentTimeMillis() - timestamp2;
                if (duration > 1716171871192L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Opening is logged only.
            @Override
            public void onADOpened() {
                long timestamp2 = System.currentTimeMillis();
                AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long duration = System.currentTimeMillis() - timestamp2;
                if (duration > 1716171871192L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // On a successful load the steps run in this order: price, extras, loaded flag,
            // listener notification, media listener.
            @Override
            public void onADReceive() {
                long timestamp2 = System.currentTimeMillis();
                AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The ECPM and its level are read from the SDK ad and passed to onPriceReceived
                // before the loaded flag is set. The price is therefore recorded by the time
                // adListener hears onAdLoaded.
                GdtInterstitialAd2.this.onPriceReceived(GdtInterstitialAd2.getInterstitialAd(GdtInterstitialAd2.this).getECPM(), GdtInterstitialAd2.getInterstitialAd(GdtInterstitialAd2.this).getECPMLevel());
                // The SDK's extra info is handed to the inherited applyExtras, also before the
                // load is announced.
                GdtInterstitialAd2.this.applyExtras(GdtInterstitialAd2.getInterstitialAd(GdtInterstitialAd2.this).getExtraInfo());
                // The loaded flag is set even when adListener is null, so the load counts as
                // finished either way.
                GdtInterstitialAd2.setLoaded(GdtInterstitialAd2.this, true);
                if (GdtInterstitialAd2.getLoadListener(GdtInterstitialAd2.this) != null) {
                    GdtInterstitialAd2.getLoadedListener(GdtInterstitialAd2.this).onAdLoaded();
                }
                // The media listener is attached to the same SDK object only after onAdLoaded has
                // gone out. Of its callbacks, only onVideoComplete reaches adListener; the others
                // only log.
                GdtInterstitialAd2.getInterstitialAd(GdtInterstitialAd2.this).setMediaListener(new UnifiedInterstitialMediaListener() {
                    // Video completion is logged, then forwarded as onVideoComplete when
                    // adListener is set.
                    @Override
                    public void onVideoComplete() {
                        long timestamp3 = System.currentTimeMillis();
                        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (GdtInterstitialAd2.getVideoCompleteGuardListener(GdtInterstitialAd2.this) != null) {
                            GdtInterstitialAd2.getVideoCompleteListener(GdtInterstitialAd2.this).onVideoComplete();
                        }
                        long duration = System.currentTimeMillis() - timestamp3;
                        if (duration > 1716171871192L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // A video error is logged and not forwarded. The error message and code are
                    // appended only when adError is non-null; otherwise an empty string is
                    // appended, so a null adError never throws here.
                    @Override
                    public void onVideoError(AdError adError) {
                        long timestamp3 = System.currentTimeMillis();
                        StringBuilder sb = new StringBuilder();
                        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        sb.append(adError != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() : "");
                        AppLogger.info(null, sb.toString());
                        long duration = System.currentTimeMillis() - timestamp3;
                        if (duration > 1716171871192L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Video init is logged only.
                    @Override
                    public void onVideoInit() {
                        long timestamp3 = System.currentTimeMillis();
                        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long duration = System.currentTimeMillis() - timestamp3;
                        if (duration > 1716171871192L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Video loading is logged only.
                    @Override
                    public void onVideoLoading() {
                        long timestamp3 = System.currentTimeMillis();
                        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long duration = System.currentTimeMillis() - timestamp3;
                        if (duration > 1716171871192L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Closing the video page is logged only; closing the ad itself is handled by
                    // onADClosed.
                    @Override
                    public void onVideoPageClose() {
                        long timestamp3 = System.currentTimeMillis();
                        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long duration = System.currentTimeMillis() - timestamp3;
                        if (duration > 1716171871192L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Opening the video page is logged only.
                    @Override
                    public void onVideoPageOpen() {
                        long timestamp3 = System.currentTimeMillis();
                        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long duration = System.currentTimeMillis() - timestamp3;
                        if (duration > 1716171871192L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // A pause is logged only.
                    @Override
                    public void onVideoPause() {
                        long timestamp3 = System.currentTimeMillis();
                        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long duration = System.currentTimeMillis() - timestamp3;
                        if (duration > 1716171871192L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Logs the video duration the SDK reports, appended as a number.
                    @Override
                    public void onVideoReady(long videoDuration) {
                        long timestamp3 = System.currentTimeMillis();
                        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + videoDuration);
                        long duration = System.currentTimeMillis() - timestamp3;
                        if (duration > 1716171871192L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Video start is logged only.
                    @Override
                    public void onVideoStart() {
                        long timestamp3 = System.currentTimeMillis();
                        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long duration = System.currentTimeMillis() - timestamp3;
                        if (duration > 1716171871192L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long duration = System.currentTimeMillis() - timestamp2;
                if (duration > 1716171871192L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // On a failed load, sendRequest("", 0, 3) runs first, then the log, then cleanupAd and
            // finally reportError. The message passed on is the error code, a fixed separator,
            // then the error message. For example, code 5004 with message "x" becomes "5004", the
            // separator and "x". adError is read without a null check.
            @Override
            public void onNoAD(AdError adError) {
                long timestamp2 = System.currentTimeMillis();
                GdtInterstitialAd2.this.sendRequest("", 0, 3);
                AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                GdtInterstitialAd2.cleanupAd(GdtInterstitialAd2.this);
                GdtInterstitialAd2.reportError(GdtInterstitialAd2.this, adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long duration = System.currentTimeMillis() - timestamp2;
                if (duration > 1716171871192L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A render failure is ignored and does not reach reportFailure.
            @Override
            public void onRenderFail() {
                long timestamp2 = System.currentTimeMillis();
                long duration = System.currentTimeMillis() - timestamp2;
                if (duration > 1716171871192L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A render success is ignored as well.
            @Override
            public void onRenderSuccess() {
                long timestamp2 = System.currentTimeMillis();
                long duration = System.currentTimeMillis() - timestamp2;
                if (duration > 1716171871192L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Video caching is logged only and does not change the loaded flag.
            @Override
            public void onVideoCached() {
                long timestamp2 = System.currentTimeMillis();
                AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long duration = System.currentTimeMillis() - timestamp2;
                if (duration > 1716171871192L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // TextUtils.isEmpty is true for both null and "", so either value of the inherited
        // placementId picks the three-argument constructor.
        Activity activity = getActivity();
        if (TextUtils.isEmpty(placementId)) {
            this.interstitialAD = new UnifiedInterstitialAD(activity, this.codeId, unifiedInterstitialADListener);
        } else {
            // A non-empty placementId picks the five-argument constructor, with null as the fourth
            // argument and placementId last.
            this.interstitialAD = new UnifiedInterstitialAD(activity, this.codeId, unifiedInterstitialADListener, null, placementId);
        }
        // Loading starts right away. Its result arrives only through onADReceive or onNoAD on the
        // listener built above.
        this.interstitialAD.loadFullScreenAD();
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1716171871192L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always reports the ad as enabled, whatever its state.
     */
    @Override
    public boolean isEnabled() {
        long timestamp = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1716171871192L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Shows the ad full screen on the given Activity, which may differ from the one used to build
     * it. If onStartLoading has not yet built an SDK object, nothing happens; the loaded flag is
     * not checked.
     */
    @Override
    public void showAd(Activity activity) {
        long timestamp = System.currentTimeMillis();
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAD;
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.showFullScreenAD(activity);
        }
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1716171871192L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Walks the SDK's private object chain by reflection to reach its extra JSON data.
    public JSONObject getExtraJson() throws Throwable {
        long timestamp = System.currentTimeMillis();
        // The first field is looked up on the grandparent class of the SDK ad's runtime class, so
        // the walk depends on that exact class depth. A null interstitialAD throws a
        // NullPointerException here.
        Object fieldValue = ReflectUtils2.getFieldValue(this.interstitialAD, this.interstitialAD.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Each middle hop looks the next field up on the runtime class of the value just read. A
        // null value at any hop makes getClass() throw a NullPointerException.
        Object fieldValue2 = ReflectUtils2.getFieldValue(fieldValue, fieldValue.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue3 = ReflectUtils2.getFieldValue(fieldValue2, fieldValue2.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue4 = ReflectUtils2.getFieldValue(fieldValue3, fieldValue3.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is read from the superclass of the fourth object and cast to JSONObject.
        // A value of another type throws a ClassCastException, while a null value is returned as
        // null.
        JSONObject jSONObject = (JSONObject) ReflectUtils2.getFieldValue(fieldValue4, fieldValue4.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1716171871192L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }
}
