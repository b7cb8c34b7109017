/*
 * Wraps a Baidu full-screen video ad as one priced source in the ad loader framework. loadAd
 * creates the SDK ad with an anonymous listener, sets request parameters and the app sid, and
 * starts loading. The SDK callbacks log through AppLogger, forward events to the inherited
 * adListener, record errors and end loading on failure, and set a bidding price from the ad's ECPM
 * level once the video has downloaded. showAd, createAdInstance and reportBiddingFail then work on
 * the loaded ad object, so loadAd has to run first. The static helpers give the listener access to
 * the instance's inherited fields and methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * Pricing, loading state, the listener, logTag and codeId all come from BasePriceAdLoader; this
 * subclass adds only the SDK ad object and the mapping of SDK callbacks onto that inherited state.
 */
public class FullScreenVideoSource extends BasePriceAdLoader {

    /**
     * Null until loadAd runs and replaced on each later loadAd call. showAd and createAdInstance
     * dereference it without a check, while onAdShow and reportBiddingFail test it for null first.
     */
    private FullScreenVideoAd fullScreenVideoAd;

    /**
     * Hands every argument to BasePriceAdLoader unchanged and creates no SDK object; nothing is
     * requested until loadAd is called.
     */
    public FullScreenVideoSource(Context context, BaseAdLoader baseAdLoader, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener5 AdListener51, AdRequestState adRequestState, String str) {
        super(context, baseAdLoader, positionConfigItem, AdListener51, adRequestState, str);
    }

    /**
     * Returns the inherited adListener field. Every listener helper in this class (load, click,
     * show, skip, close and complete, with or without the OrNull suffix) reads that same field, so
     * the callbacks all reach one shared AdListener5. Each OrNull call is used only as a null test
     * before the matching plain call.
     */
    public static AdListener5 getLoadListener(FullScreenVideoSource fullScreenVideoSource) {
        long start_time = System.currentTimeMillis();
                AdListener5 AdListener51 = fullScreenVideoSource.adListener;
                long elapsedTime = System.currentTimeMillis() - start_time;
                if (elapsedTime > 1716171870218L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                return AdListener51;
    }

    /**
     * Calls the inherited finishLoading directly, with no handling of its own; onAdFailed uses it
     * to end a load after the error has been stored.
     */
    public static void finishLoadingSafely(FullScreenVideoSource fullScreenVideoSource) {
        long start_time = System.currentTimeMillis();
                fullScreenVideoSource.finishLoading();
                long elapsedTime = System.currentTimeMillis() - start_time;
                if (elapsedTime > 1716171870218L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
            }

    public static AdListener5 getClickListener(FullScreenVideoSource fullScreenVideoSource) {
        long start_time = System.currentTimeMillis();
                AdListener5 AdListener51 = fullScreenVideoSource.adListener;
                long elapsedTime = System.currentTimeMillis() - start_time;
                if (elapsedTime > 1716171870218L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                return AdListener51;
    }

    public static AdListener5 getLoadListenerOrNull(FullScreenVideoSource fullScreenVideoSource) {
        long start_time = System.currentTimeMillis();
                AdListener5 AdListener51 = fullScreenVideoSource.adListener;
                long elapsedTime = System.currentTimeMillis() - start_time;
                if (elapsedTime > 1716171870218L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                return AdListener51;
    }

    public static AdListener5 getShowListenerOrNull(FullScreenVideoSource fullScreenVideoSource) {
        long start_time = System.currentTimeMillis();
                AdListener5 AdListener51 = fullScreenVideoSource.adListener;
                long elapsedTime = System.currentTimeMillis() - start_time;
                if (elapsedTime > 1716171870217L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                return AdListener51;
    }

    public static AdListener5 getSkipListener(FullScreenVideoSource fullScreenVideoSource) {
        long start_time = System.currentTimeMillis();
                AdListener5 AdListener51 = fullScreenVideoSource.adListener;
                long elapsedTime = System.currentTimeMillis() - start_time;
                if (elapsedTime > 1716171870218L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                return AdListener51;
    }

    /**
     * Returns logTag, not an ad id. Every *AdId helper here (load, click, show, fail, close, skip,
     * complete, download success and fail, and the show log variant) returns this same field, and
     * the callbacks pass it as the AppLogger tag.
     */
    public static String getLoadAdId(FullScreenVideoSource fullScreenVideoSource) {
        long start_time = System.currentTimeMillis();
                String str = fullScreenVideoSource.logTag;
                long elapsedTime = System.currentTimeMillis() - start_time;
                if (elapsedTime > 1716171870218L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                return str;
    }

    public static String getClickAdId(FullScreenVideoSource fullScreenVideoSource) {
        long start_time = System.currentTimeMillis();
                String str = fullScreenVideoSource.logTag;
                long elapsedTime = System.currentTimeMillis() - start_time;
                if (elapsedTime > 1716171870217L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                return str;
    }

    public static String getShowAdId(FullScreenVideoSource fullScreenVideoSource) {
        long start_time = System.currentTimeMillis();
                String str = fullScreenVideoSource.logTag;
                long elapsedTime = System.currentTimeMillis() - start_time;
                if (elapsedTime > 1716171870217L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                return str;
    }

    /**
     * Does the same as applyLoadError: it stores the message through the inherited setLoadError.
     * onVideoDownloadFailed calls this one, and onAdFailed calls applyLoadError.
     */
    public static void applyDownloadError(FullScreenVideoSource fullScreenVideoSource, String str) {
        long start_time = System.currentTimeMillis();
                fullScreenVideoSource.setLoadError(str);
                long elapsedTime = System.currentTimeMillis() - start_time;
                if (elapsedTime > 1716171870218L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
            }

    public static String getFailAdId(FullScreenVideoSource fullScreenVideoSource) {
        long start_time = System.currentTimeMillis();
                String str = fullScreenVideoSource.logTag;
                long elapsedTime = System.currentTimeMillis() - start_time;
                if (elapsedTime > 1716171870218L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                return str;
    }

    /**
     * Returns the current SDK ad object. Inside the listener it is normally non-null, because the
     * field is assigned when the ad is constructed, before load() is called. onAdShow still checks
     * it before use.
     */
    public static FullScreenVideoAd getVideoAd(FullScreenVideoSource fullScreenVideoSource) {
        long start_time = System.currentTimeMillis();
                FullScreenVideoAd fullScreenVideoAd = fullScreenVideoSource.fullScreenVideoAd;
                long elapsedTime = System.currentTimeMillis() - start_time;
                if (elapsedTime > 1716171870217L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                return fullScreenVideoAd;
    }

    public static String getShowAdIdForLog(FullScreenVideoSource fullScreenVideoSource) {
        long start_time = System.currentTimeMillis();
                String str = fullScreenVideoSource.logTag;
                long elapsedTime = System.currentTimeMillis() - start_time;
                if (elapsedTime > 1716171870217L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                return str;
    }

    public static String getDownloadFailAdId(FullScreenVideoSource fullScreenVideoSource) {
        long start_time = System.currentTimeMillis();
                String str = fullScreenVideoSource.logTag;
                long elapsedTime = System.currentTimeMillis() - start_time;
                if (elapsedTime > 1716171870218L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                return str;
    }

    public static AdListener5 getSkipListenerOrNull(FullScreenVideoSource fullScreenVideoSource) {
        long start_time = System.currentTimeMillis();
                AdListener5 AdListener51 = fullScreenVideoSource.adListener;
                long elapsedTime = System.currentTimeMillis() - start_time;
                if (elapsedTime > 1716171870218L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                return AdListener51;
    }

    public static AdListener5 getClickListenerOrNull(FullScreenVideoSource fullScreenVideoSource) {
        long start_time = System.currentTimeMillis();
                AdListener5 AdListener51 = fullScreenVideoSource.adListener;
                long elapsedTime = System.currentTimeMillis() - start_time;
                if (elapsedTime > 1716171870217L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                return AdListener51;
    }

    public static void applyLoadError(FullScreenVideoSource fullScreenVideoSource, String str) {
        long start_time = System.currentTimeMillis();
        fullScreenVideoSource.setLoadError(str);
        long elapsedTime = System.currentTimeMillis() - start_time;
        if (elapsedTime > 1716171870218L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
    }

    /**
     * Returns codeId, the placement id that loadAd also passes to the SDK constructor. onAdShow
     * writes it into its debug log line next to the ad name and ECPM level.
     */
    public static String getReady(FullScreenVideoSource fullScreenVideoSource) {
        long start_time = System.currentTimeMillis();
                String str = fullScreenVideoSource.codeId;
                long elapsedTime = System.currentTimeMillis() - start_time;
                if (elapsedTime > 1716171870217L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                return str;
    }

    public static String getDownloadSuccessAdId(FullScreenVideoSource fullScreenVideoSource) {
        long start_time = System.currentTimeMillis();
                String str = fullScreenVideoSource.logTag;
                long elapsedTime = System.currentTimeMillis() - start_time;
                if (elapsedTime > 1716171870218L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                return str;
    }

    public static AdListener5 getCloseListenerOrNull(FullScreenVideoSource fullScreenVideoSource) {
        long start_time = System.currentTimeMillis();
                AdListener5 AdListener51 = fullScreenVideoSource.adListener;
                long elapsedTime = System.currentTimeMillis() - start_time;
                if (elapsedTime > 1716171870218L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                return AdListener51;
    }

    public static AdListener5 getCompleteListener(FullScreenVideoSource fullScreenVideoSource) {
        long start_time = System.currentTimeMillis();
                AdListener5 AdListener51 = fullScreenVideoSource.adListener;
                long elapsedTime = System.currentTimeMillis() - start_time;
                if (elapsedTime > 1716171870218L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                return AdListener51;
    }

    public static String getCloseAdId(FullScreenVideoSource fullScreenVideoSource) {
        long start_time = System.currentTimeMillis();
                String str = fullScreenVideoSource.logTag;
                long elapsedTime = System.currentTimeMillis() - start_time;
                if (elapsedTime > 1716171870218L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                return str;
    }

    public static AdListener5 getCloseListener(FullScreenVideoSource fullScreenVideoSource) {
        long start_time = System.currentTimeMillis();
                AdListener5 AdListener51 = fullScreenVideoSource.adListener;
                long elapsedTime = System.currentTimeMillis() - start_time;
                if (elapsedTime > 1716171870218L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                return AdListener51;
    }

    /**
     * Passes the boxed price to the inherited setBiddingPrice. Its only caller is
     * onVideoDownloadSuccess, after the ECPM level has been parsed.
     */
    public static void applyBiddingPrice(FullScreenVideoSource fullScreenVideoSource, Double d) {
        long start_time = System.currentTimeMillis();
                fullScreenVideoSource.setBiddingPrice(d);
                long elapsedTime = System.currentTimeMillis() - start_time;
                if (elapsedTime > 1716171870218L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
            }

    public static String getSkipAdId(FullScreenVideoSource fullScreenVideoSource) {
        long start_time = System.currentTimeMillis();
                String str = fullScreenVideoSource.logTag;
                long elapsedTime = System.currentTimeMillis() - start_time;
                if (elapsedTime > 1716171870218L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                return str;
    }

    /**
     * Same body as finishLoadingSafely; onVideoDownloadFailed calls it after the download error
     * has been stored.
     */
    public static void finishLoadingOnDownloadFail(FullScreenVideoSource fullScreenVideoSource) {
        long start_time = System.currentTimeMillis();
                fullScreenVideoSource.finishLoading();
                long elapsedTime = System.currentTimeMillis() - start_time;
                if (elapsedTime > 1716171870218L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
    }

    public static AdListener5 getShowListener(FullScreenVideoSource fullScreenVideoSource) {
        long start_time = System.currentTimeMillis();
                AdListener5 AdListener51 = fullScreenVideoSource.adListener;
                long elapsedTime = System.currentTimeMillis() - start_time;
                if (elapsedTime > 1716171870217L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                return AdListener51;
    }

    public static AdListener5 getCompleteListenerOrNull(FullScreenVideoSource fullScreenVideoSource) {
        long start_time = System.currentTimeMillis();
                AdListener5 AdListener51 = fullScreenVideoSource.adListener;
                long elapsedTime = System.currentTimeMillis() - start_time;
                if (elapsedTime > 1716171870218L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                return AdListener51;
    }

    public static String getCompleteAdId(FullScreenVideoSource fullScreenVideoSource) {
        long start_time = System.currentTimeMillis();
                String str = fullScreenVideoSource.logTag;
                long elapsedTime = System.currentTimeMillis() - start_time;
                if (elapsedTime > 1716171870218L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                return str;
    }

    /**
     * Adds nothing to the inherited availability check and returns its result unchanged.
     */
    @Override
            public boolean isAvailable() {
        long start_time = System.currentTimeMillis();
                boolean isAvailable = super.isAvailable();
                long elapsedTime = System.currentTimeMillis() - start_time;
                if (elapsedTime > 1716171870217L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                   }
                return isAvailable;
    }

    /**
     * Always returns FULL_VIDEO, so the framework classifies this source as a full-screen video
     * whatever the placement configuration says.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long start_time = System.currentTimeMillis();
                AdSourceType adSourceType = AdSourceType.FULL_VIDEO;
                long elapsedTime = System.currentTimeMillis() - start_time;
                if (elapsedTime > 1716171870217L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                return adSourceType;
    }

    /**
     * Each call builds a new FullScreenVideoAd and drops any previous one. It uses the application
     * context from AppBootstrap2 rather than an Activity, codeId as the placement, the listener
     * below and a false flag. Request parameters from the inherited buildRequestParameters are set
     * on the new object, then the app sid, and only then load(), so both are in place before the
     * request starts. Results arrive only through the callbacks; the method itself returns before
     * the ad has loaded.
     */
    @Override
    public void loadAd() {
        long start_time = System.currentTimeMillis();
                (fullScreenVideoAd = new FullScreenVideoAd(AppBootstrap2.getApp(), codeId, new FullScreenVideoAd.FullScreenVideoAdListener() {
                        @Override
                        public void onAdClick() {
                            long mm = System.currentTimeMillis();
                            AppLogger.info(FullScreenVideoSource.getClickAdId(FullScreenVideoSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (FullScreenVideoSource.getClickListenerOrNull(FullScreenVideoSource.this) != null)
                                FullScreenVideoSource.getClickListener(FullScreenVideoSource.this).onAdClicked();
                            long wwa = System.currentTimeMillis() - mm;
                            if (wwa > 1716171870217L) {
                                    System.out.println(wwa + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                        }

                        @Override
            public void onAdClose(float f) {
                                long aaa = System.currentTimeMillis();
                                AppLogger.info(FullScreenVideoSource.getCloseAdId(FullScreenVideoSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (FullScreenVideoSource.getCloseListenerOrNull(FullScreenVideoSource.this) != null)
                                    FullScreenVideoSource.getCloseListener(FullScreenVideoSource.this).onAdClosed();
                                    long zzz = System.currentTimeMillis() - aaa;
                                    if (zzz > 1716171870217L) {
                                            System.out.println(zzz + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
            public void onAdFailed(String str) {
                long fee = System.currentTimeMillis();
                AppLogger.error(FullScreenVideoSource.getFailAdId(FullScreenVideoSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                FullScreenVideoSource.applyLoadError(FullScreenVideoSource.this, str);
                FullScreenVideoSource.finishLoadingSafely(FullScreenVideoSource.this);
                long err = System.currentTimeMillis() - fee;
                if (err > 1716171870217L) {
                        System.out.println(err + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                 }
                 @Override
            public void onAdLoaded() {
                            long bag = System.currentTimeMillis();
                AppLogger.info(FullScreenVideoSource.getLoadAdId(FullScreenVideoSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long dar = System.currentTimeMillis() - bag;
                            if (dar > 1716171870217L) {
                                System.out.println(dar + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                        @Override
                        public void onAdShow() {
                            long tag = System.currentTimeMillis();
                            AppLogger.info(FullScreenVideoSource.getShowAdId(FullScreenVideoSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (FullScreenVideoSource.getShowListenerOrNull(FullScreenVideoSource.this) != null)
                                FullScreenVideoSource.getShowListener(FullScreenVideoSource.this).onAdShowed();
                            // The null check keeps the logging and biddingSuccess from running
                            // when there is no ad object; onAdShowed has already been forwarded
                            // either way.
                            if (FullScreenVideoSource.getVideoAd(FullScreenVideoSource.this) != null) {
                                AppLogger.debugChunked(FullScreenVideoSource.getShowAdIdForLog(FullScreenVideoSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoSource.this.getSourceInfo().getAdName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoSource.getReady(FullScreenVideoSource.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoSource.getVideoAd(FullScreenVideoSource.this).getECPMLevel());
                                FullScreenVideoSource.getVideoAd(FullScreenVideoSource.this).biddingSuccess(FullScreenVideoSource.getVideoAd(FullScreenVideoSource.this).getECPMLevel());
                            }
                            long rtw = System.currentTimeMillis() - tag;
                            if (rtw > 1716171870217L) {
                                System.out.println(rtw + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdSkip(float f) {
                            long escq = System.currentTimeMillis();
                            AppLogger.info(FullScreenVideoSource.getSkipAdId(FullScreenVideoSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (FullScreenVideoSource.getSkipListenerOrNull(FullScreenVideoSource.this) != null)
                                FullScreenVideoSource.getSkipListener(FullScreenVideoSource.this).onSkippedVideo();
                            long escqw = System.currentTimeMillis() - escq;
                            if (escqw > 1716171870217L) {
                                System.out.println(escqw + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoDownloadFailed() {
                            long e23 = System.currentTimeMillis();
                            AppLogger.error(FullScreenVideoSource.getDownloadFailAdId(FullScreenVideoSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            FullScreenVideoSource.applyDownloadError(FullScreenVideoSource.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            FullScreenVideoSource.finishLoadingOnDownloadFail(FullScreenVideoSource.this);
                            long e23w = System.currentTimeMillis() - e23;
                            if (e23w > 1716171870217L) {
                                System.out.println(e23w + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoDownloadSuccess() {

                            long escqqww = System.currentTimeMillis();
                            AppLogger.info(FullScreenVideoSource.getDownloadSuccessAdId(FullScreenVideoSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // When the inherited status check fails, no bidding price is set and
                            // the ECPM level is not read or parsed, but the load is still reported
                            // to the listener.
                            if (FullScreenVideoSource.this.isStatusReady()) {
                                FullScreenVideoSource fullScreenVideoSource = FullScreenVideoSource.this;
                                // The SDK gives the ECPM level as a string; the inherited
                                // parsePrice turns it into the double that is stored as the
                                // bidding price.
                                double doubleValue = fullScreenVideoSource.parsePrice(FullScreenVideoSource.getVideoAd(fullScreenVideoSource).getECPMLevel());
                                FullScreenVideoSource.applyBiddingPrice(FullScreenVideoSource.this, Double.valueOf(doubleValue));
                            }
                            // The load reaches the caller only here. With no listener set, the ad
                            // is loaded and priced but nobody is notified.
                            if (FullScreenVideoSource.getLoadListenerOrNull(FullScreenVideoSource.this) != null)
                                FullScreenVideoSource.getLoadListener(FullScreenVideoSource.this).onAdLoaded();
                            long escqqwe = System.currentTimeMillis() - escqqww;
                            if (escqqwe > 1716171870217L) {
                                System.out.println(escqqwe + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void playCompletion() {
                            long escqqwss = System.currentTimeMillis();
                            AppLogger.info(FullScreenVideoSource.getCompleteAdId(FullScreenVideoSource.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (FullScreenVideoSource.getCompleteListenerOrNull(FullScreenVideoSource.this) != null)
                                FullScreenVideoSource.getCompleteListener(FullScreenVideoSource.this).onVideoFinished();
                            long escqqwewe = System.currentTimeMillis() - escqqwss;
                            if (escqqwewe > 1716171870217L) {
                                System.out.println(escqqwewe + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }, false))
                    .setRequestParameters(buildRequestParameters().build());
        // The app sid comes from the global app config rather than from the placement item, so
        // every source in this process requests under the same app id.
        fullScreenVideoAd.setAppSid(AppBootstrap2.getAppConfig().getAppSid());
        fullScreenVideoAd.load();
        long veryei = System.currentTimeMillis() - start_time;
                if (veryei > 1716171870217L) {
                        System.out.println(veryei + StringDecoder.decode(new byte[]{}, new byte[]{}));
                   }
    }

    @Override
    public void showAd(Activity activity) {

        long finish = System.currentTimeMillis();
                fullScreenVideoAd.show();
                long failed = System.currentTimeMillis() - finish;
                if (failed > 1716171870217L) {
                        System.out.println(failed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                }

    @Override
    public Object createAdInstance() throws Throwable { //reflection method

        long wwddw = System.currentTimeMillis();
                String data = StringDecoder.decode(new byte[]{}, new byte[]{});
                String making = StringDecoder.decode(new byte[]{}, new byte[]{});
                Object adInstance = ReflectUtils.reflect((Object) ReflectUtils.reflect(fullScreenVideoAd).field(data).get()).field(making).get();
                long werpel = System.currentTimeMillis() - wwddw;
                if (werpel > 1716171870217L) {
                        System.out.println(werpel + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                return adInstance;
    }

    @Override
    public void reportBiddingFail(AdLoader winner) {
        long address = System.currentTimeMillis();
                super.reportBiddingFail(winner);
                if (fullScreenVideoAd != null) {
                    String priceState = describePriceState();
                    // Built by the inherited helper from the winning loader; the same map is
                    // logged with toString and then handed to the SDK.
                    HashMap loaderReport = buildLoaderReport(winner);
                    AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceInfo().getAdName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceState + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderReport.toString());
                    fullScreenVideoAd.biddingFail(priceState, loaderReport);
                }
                long check = System.currentTimeMillis() - address;
                if (check > 1716171870217L) {
                        System.out.println(check + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
    }
}
