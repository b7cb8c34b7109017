/*
 * Wraps the Baidu Mobads SDK's ExpressInterstitialAd as a bidding-capable ad loader in the app's
 * loader hierarchy. loadAd builds the SDK ad from codeId, registers a listener and starts loading.
 * The listener's callbacks log against slotId and forward click, close, exposure and load events
 * to the shared listener field, while failures go to notifyLoadError and then onLoadFailed. The
 * interstitialAd field is set only by loadAd, so showAd, createAdInstance and reportBiddingFail
 * depend on loadAd having run first. The static methods that take an instance give the anonymous
 * listener a route to fields and inherited methods, and every method times its own body with
 * System.currentTimeMillis().
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * An interstitial-type loader whose price is taken from the SDK's ECPM level in the video-download
 * callback; construction only hands its arguments to BasePriceAdLoader, and no SDK object exists
 * until loadAd runs.
 */
public class BaiduExpressInterstitialAd extends BasePriceAdLoader {
    /**
     * Passes context, parent loader, position config item, listener, request state and the
     * trailing string straight to the superclass in the same order; nothing is created or checked
     * here.
     */
    public BaiduExpressInterstitialAd(Context context, BaseAdLoader baseAdLoader, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener5 adListener5, AdRequestState adRequestState, String str) {
        super(context, baseAdLoader, positionConfigItem, adListener5, adRequestState, str);
    }

    /**
     * Returns the SDK ad held by the instance, or null if loadAd has not run;
     * onVideoDownloadSuccess uses it to read the ECPM level.
     */
    public static ExpressInterstitialAd getInterstitialAd(BaiduExpressInterstitialAd baiduExpressInterstitialAd) {
        // Every method here has the same shape: read the clock, do the work, subtract, and print
        // the difference with a decoded suffix only when it exceeds the fixed constant; the work's
        // result is returned whether or not the print branch runs.
        long currentTimeMillis = System.currentTimeMillis();
        ExpressInterstitialAd expressInterstitialAd = baiduExpressInterstitialAd.interstitialAd;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870209L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return expressInterstitialAd;
    }

    /**
     * Returns the listener field unchanged; getExposedListener, getClickListener,
     * getClickCheckListener, getCloseListener, getCloseCallbackListener, getLoadedListener and
     * getDownloadListener read the same field, so a null check through one accessor and the call
     * through another reach the same object.
     */
    public static AdListener5 getListener(BaiduExpressInterstitialAd baiduExpressInterstitialAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener5 = baiduExpressInterstitialAd.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870209L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return adListener5;
    }

    /**
     * Returns slotId, the tag the listener callbacks pass to AppLogger.info; all the
     * getSlotIdOn... accessors read this one field and differ only in which callback uses them.
     */
    public static String getSlotIdOnCacheFail(BaiduExpressInterstitialAd baiduExpressInterstitialAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduExpressInterstitialAd.slotId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870208L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str;
    }

    public static String getSlotIdOnExposed(BaiduExpressInterstitialAd baiduExpressInterstitialAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduExpressInterstitialAd.slotId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870209L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str;
    }

    public static String getSlotIdOnCacheSuccess(BaiduExpressInterstitialAd baiduExpressInterstitialAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduExpressInterstitialAd.slotId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870208L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str;
    }

    public static AdListener5 getExposedListener(BaiduExpressInterstitialAd baiduExpressInterstitialAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener5 = baiduExpressInterstitialAd.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870209L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return adListener5;
    }

    public static String getSlotIdOnDownloadSuccess(BaiduExpressInterstitialAd baiduExpressInterstitialAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduExpressInterstitialAd.slotId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870209L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str;
    }

    public static String getSlotIdOnDownloadFail(BaiduExpressInterstitialAd baiduExpressInterstitialAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduExpressInterstitialAd.slotId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870209L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str;
    }

    /**
     * Paired with getClickCheckListener in onAdClick: that one guards against null, and this one
     * supplies the object whose onAdClicked is called.
     */
    public static AdListener5 getClickListener(BaiduExpressInterstitialAd baiduExpressInterstitialAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener5 = baiduExpressInterstitialAd.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870208L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return adListener5;
    }

    public static String getSlotIdOnClick(BaiduExpressInterstitialAd baiduExpressInterstitialAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduExpressInterstitialAd.slotId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870208L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str;
    }

    public static AdListener5 getClickCheckListener(BaiduExpressInterstitialAd baiduExpressInterstitialAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener5 = baiduExpressInterstitialAd.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870208L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return adListener5;
    }

    /**
     * Paired with getCloseCallbackListener in onAdClose; both read listener, so the null test made
     * here covers the onAdClosed call made through the other.
     */
    public static AdListener5 getCloseListener(BaiduExpressInterstitialAd baiduExpressInterstitialAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener5 = baiduExpressInterstitialAd.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870209L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return adListener5;
    }

    public static String getSlotIdOnClose(BaiduExpressInterstitialAd baiduExpressInterstitialAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduExpressInterstitialAd.slotId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870209L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str;
    }

    public static AdListener5 getCloseCallbackListener(BaiduExpressInterstitialAd baiduExpressInterstitialAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener5 = baiduExpressInterstitialAd.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870209L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return adListener5;
    }

    public static String getSlotIdOnLoaded(BaiduExpressInterstitialAd baiduExpressInterstitialAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduExpressInterstitialAd.slotId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870208L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str;
    }

    public static String getSlotIdOnFail(BaiduExpressInterstitialAd baiduExpressInterstitialAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduExpressInterstitialAd.slotId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870209L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str;
    }

    /**
     * Serves as the null guard in onVideoDownloadSuccess before getDownloadListener supplies the
     * same listener for onAdLoaded.
     */
    public static AdListener5 getLoadedListener(BaiduExpressInterstitialAd baiduExpressInterstitialAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener5 = baiduExpressInterstitialAd.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870209L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return adListener5;
    }

    public static AdListener5 getDownloadListener(BaiduExpressInterstitialAd baiduExpressInterstitialAd) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener5 = baiduExpressInterstitialAd.listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870209L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return adListener5;
    }

    /**
     * Hands the parsed price to the inherited updateEcpm; it is called only from
     * onVideoDownloadSuccess, and only while isStatusReady() is true.
     */
    public static void reportEcpm(BaiduExpressInterstitialAd baiduExpressInterstitialAd, Double ecpm) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduExpressInterstitialAd.updateEcpm(ecpm);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870209L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static String getSlotIdOnNoAd(BaiduExpressInterstitialAd baiduExpressInterstitialAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduExpressInterstitialAd.slotId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870209L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str;
    }

    /**
     * Used by onNoAd; forwards the SDK's code and message unchanged to the inherited
     * notifyLoadError, and onNoAd follows it with releaseAfterNoAd.
     */
    public static void notifyNoAdError(BaiduExpressInterstitialAd baiduExpressInterstitialAd, int code, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduExpressInterstitialAd.notifyLoadError(code, str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870209L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Calls the inherited onLoadFailed after the no-ad error has been reported; the listener calls
     * it second, so the error reaches notifyLoadError first.
     */
    public static void releaseAfterNoAd(BaiduExpressInterstitialAd baiduExpressInterstitialAd) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduExpressInterstitialAd.onLoadFailed();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870209L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Does the same forwarding as notifyNoAdError but is reached from onAdFailed, so both SDK
     * failure paths end in notifyLoadError with the SDK's own code and text.
     */
    public static void notifyAdFailed(BaiduExpressInterstitialAd baiduExpressInterstitialAd, int code, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduExpressInterstitialAd.notifyLoadError(code, str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870209L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Second step of the onAdFailed path, calling onLoadFailed after notifyAdFailed.
     */
    public static void releaseOnFail(BaiduExpressInterstitialAd baiduExpressInterstitialAd) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduExpressInterstitialAd.onLoadFailed();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870209L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static String getSlotIdOnLpClosed(BaiduExpressInterstitialAd baiduExpressInterstitialAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduExpressInterstitialAd.slotId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870209L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str;
    }

    /**
     * Set by each loadAd call, which replaces any earlier SDK object; it is null until then, which
     * showAd and reportBiddingFail test for.
     */
    private ExpressInterstitialAd interstitialAd;

    /**
     * Adds nothing to the inherited availability check; the SDK ad's own readiness is checked only
     * in showAd.
     */
    @Override
    public boolean isAvailable() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean available = super.isAvailable();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870208L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return available;
    }

    /**
     * Reports this loader as AdSourceType.INTERACTION for every instance, whatever the load state.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.INTERACTION;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870208L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return adSourceType;
    }

    /**
     * Creates a fresh SDK ad bound to context and codeId, then sets it up in a fixed order: app
     * SID, listener, request parameters, and only then load(). Because of this order, every
     * callback the load triggers finds the listener already attached.
     */
    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        this.interstitialAd = new ExpressInterstitialAd(context, this.codeId);
        // Uses the value returned by getBalance() on the app config as the SDK's app SID, set
        // before the listener is attached and before load().
        this.interstitialAd.setAppSid(AppBootstrap2.getAppConfig().getBalance());
        // The anonymous listener is the only path by which load results reach this loader; it
        // reaches listener and slotId through the static accessors above.
        this.interstitialAd.setLoadListener(new ExpressInterstitialListener() {
            // Logs the click against slotId and forwards it as onAdClicked when a listener is set;
            // with no listener, a click is only logged.
            @Override
            public void onAdClick() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(BaiduExpressInterstitialAd.getSlotIdOnClick(BaiduExpressInterstitialAd.this), StringDecoder.decode(new byte[0], new byte[0]));
                if (BaiduExpressInterstitialAd.getClickCheckListener(BaiduExpressInterstitialAd.this) != null) {
                    BaiduExpressInterstitialAd.getClickListener(BaiduExpressInterstitialAd.this).onAdClicked();
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1716171870208L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            // Logs the close and, if a listener exists, forwards onAdClosed; nothing is released
            // here, so the SDK ad stays in interstitialAd.
            @Override
            public void onAdClose() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(BaiduExpressInterstitialAd.getSlotIdOnClose(BaiduExpressInterstitialAd.this), StringDecoder.decode(new byte[0], new byte[0]));
                if (BaiduExpressInterstitialAd.getCloseListener(BaiduExpressInterstitialAd.this) != null) {
                    BaiduExpressInterstitialAd.getCloseCallbackListener(BaiduExpressInterstitialAd.this).onAdClosed();
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1716171870208L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            // On load failure, reports the SDK's code and message through notifyLoadError and then
            // calls onLoadFailed, so the error is recorded before the failed-load handling runs.
            @Override
            public void onAdFailed(int code, String str) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(BaiduExpressInterstitialAd.getSlotIdOnFail(BaiduExpressInterstitialAd.this), StringDecoder.decode(new byte[0], new byte[0]));
                BaiduExpressInterstitialAd.notifyAdFailed(BaiduExpressInterstitialAd.this, code, str);
                BaiduExpressInterstitialAd.releaseOnFail(BaiduExpressInterstitialAd.this);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1716171870208L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            // Only logs; the owning listener is not told the ad loaded at this point, because
            // onAdLoaded is sent from onVideoDownloadSuccess after the price step.
            @Override
            public void onADLoaded() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(BaiduExpressInterstitialAd.getSlotIdOnLoaded(BaiduExpressInterstitialAd.this), StringDecoder.decode(new byte[0], new byte[0]));
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1716171870207L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            // Handles no-fill exactly like onAdFailed, error first through notifyNoAdError and
            // then releaseAfterNoAd, so callers see one failure path for both cases.
            @Override
            public void onNoAd(int code, String str) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(BaiduExpressInterstitialAd.getSlotIdOnNoAd(BaiduExpressInterstitialAd.this), StringDecoder.decode(new byte[0], new byte[0]));
                BaiduExpressInterstitialAd.notifyNoAdError(BaiduExpressInterstitialAd.this, code, str);
                BaiduExpressInterstitialAd.releaseAfterNoAd(BaiduExpressInterstitialAd.this);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1716171870208L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            // Forwards exposure as onAdShowed when a listener is set; this is the listener's only
            // show signal, since showAd itself sends no notice.
            @Override
            public void onADExposed() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(BaiduExpressInterstitialAd.getSlotIdOnExposed(BaiduExpressInterstitialAd.this), StringDecoder.decode(new byte[0], new byte[0]));
                if (BaiduExpressInterstitialAd.getExposedListener(BaiduExpressInterstitialAd.this) != null) {
                    BaiduExpressInterstitialAd.getListener(BaiduExpressInterstitialAd.this).onAdShowed();
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1716171870208L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            // Closing the landing page is only logged; it is not forwarded and does not count as
            // an ad close.
            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(BaiduExpressInterstitialAd.getSlotIdOnLpClosed(BaiduExpressInterstitialAd.this), StringDecoder.decode(new byte[0], new byte[0]));
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1716171870208L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            // Cache outcome callbacks are only logged; a cache failure triggers neither
            // notifyLoadError nor onLoadFailed.
            @Override
            public void onAdCacheFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(BaiduExpressInterstitialAd.getSlotIdOnCacheFail(BaiduExpressInterstitialAd.this), StringDecoder.decode(new byte[0], new byte[0]));
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1716171870207L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onAdCacheSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(BaiduExpressInterstitialAd.getSlotIdOnCacheSuccess(BaiduExpressInterstitialAd.this), StringDecoder.decode(new byte[0], new byte[0]));
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1716171870207L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            // The point at which the loader reports itself loaded. While isStatusReady() holds,
            // parsePrice turns the SDK's ECPM level string into a double, and updateEcpm stores
            // it. Only afterwards is onAdLoaded sent, so the listener sees the price already set.
            // When the status is not ready, the price is left alone but onAdLoaded is still sent.
            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                if (BaiduExpressInterstitialAd.this.isStatusReady()) {
                    BaiduExpressInterstitialAd baiduExpressInterstitialAd = BaiduExpressInterstitialAd.this;
                    // If the SDK returns an empty or non-numeric level, the outcome depends on
                    // parsePrice; this line does no checking of its own.
                    double ecpm = baiduExpressInterstitialAd.parsePrice(BaiduExpressInterstitialAd.getInterstitialAd(baiduExpressInterstitialAd).getECPMLevel());
                    BaiduExpressInterstitialAd.reportEcpm(BaiduExpressInterstitialAd.this, Double.valueOf(ecpm));
                }
                if (BaiduExpressInterstitialAd.getLoadedListener(BaiduExpressInterstitialAd.this) != null) {
                    AppLogger.info(BaiduExpressInterstitialAd.getSlotIdOnDownloadSuccess(BaiduExpressInterstitialAd.this), StringDecoder.decode(new byte[0], new byte[0]));
                    BaiduExpressInterstitialAd.getDownloadListener(BaiduExpressInterstitialAd.this).onAdLoaded();
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1716171870208L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            // A failed video download is only logged; neither notifyLoadError nor onLoadFailed is
            // called, so this path reports the load as neither loaded nor failed.
            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(BaiduExpressInterstitialAd.getSlotIdOnDownloadFail(BaiduExpressInterstitialAd.this), StringDecoder.decode(new byte[0], new byte[0]));
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1716171870208L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }
        });
        // Request parameters come from the inherited buildRequestParameters() builder and are
        // attached before load(), which starts the request.
        this.interstitialAd.setRequestParameters(buildRequestParameters().build());
        this.interstitialAd.load();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870208L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Shows the ad only when loadAd has created the SDK ad and it reports isReady(). Otherwise it
     * calls reportError with code -100 and a decoded message instead of throwing, so a call before
     * loadAd ends in an error report, not a crash.
     */
    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        ExpressInterstitialAd expressInterstitialAd = this.interstitialAd;
        if (expressInterstitialAd == null || !expressInterstitialAd.isReady()) {
            reportError(-100, StringDecoder.decode(new byte[0], new byte[0]));
        } else {
            this.interstitialAd.show(activity);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870208L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Returns the SDK's inner ad object by reading a field of interstitialAd, then a field of that
     * value, through ReflectUtils; any reflection failure leaves the method through its throws
     * Throwable clause instead of returning a value.
     */
    @Override
    public Object createAdInstance() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads the SDK's inner ad object through two reflected fields
        Object obj = ReflectUtils.reflect((Object) ReflectUtils.reflect(this.interstitialAd).field(StringDecoder.decode(new byte[0], new byte[0])).get()).field(StringDecoder.decode(new byte[0], new byte[0])).get();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870208L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return obj;
    }

    /**
     * Runs the inherited bidding-failure handling first. Then, only if an SDK ad exists, it tells
     * the SDK it lost. The same describePriceState string and buildLoaderReport map are logged in
     * chunks under slotId, along with the ad source name and codeId, and passed to biddingFail, so
     * the log matches what the SDK received.
     */
    @Override
    public void reportBiddingFail(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        super.reportBiddingFail(adLoader);
        // Skipped when loadAd never ran; the superclass has already been informed above.
        if (this.interstitialAd != null) {
            String describePriceState = describePriceState();
            HashMap<String, Object> buildLoaderReport = buildLoaderReport(adLoader);
            AppLogger.debugChunked(this.slotId, StringDecoder.decode(new byte[0], new byte[0]) + getAdSource().getAdName() + StringDecoder.decode(new byte[0], new byte[0]) + this.codeId + StringDecoder.decode(new byte[0], new byte[0]) + describePriceState + StringDecoder.decode(new byte[0], new byte[0]) + buildLoaderReport.toString());
            this.interstitialAd.biddingFail(describePriceState, buildLoaderReport);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870208L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
}
