/*
 * Loads one native feed ad through the Baidu BaiduNativeManager for a configured placement and
 * adapts it to the shared price-bidding loader base. loadAd sends an asynchronous request whose
 * callbacks store the first returned NativeResponse and derive an eCPM from its ECPM level when
 * the status is ready. The callbacks then wrap the response in a BaiduFeedAdWrapper kept as
 * adController and signal the shared listener. onActivityShow later attaches the showing Activity
 * and a listener group that reports a bidding win on play, sets state to 2 and completes the load.
 * The static accessors let the anonymous listeners read and write the loader's inherited fields.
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

/**
 * Holds at most one NativeResponse at a time; each successful load replaces it with the first item
 * of the list the SDK returns.
 */
public class BaiduFeedAd2 extends BasePriceAdLoader {

    /**
     * Built once in the constructor and reused for every loadAd call on this instance.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Stays null until onNativeLoad receives a non-empty list. It is read by onAdPlay,
     * reportBiddingFail and createAdInstance; only the first two check it for null.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAd2(Context context, BaseAdLoader adLoader, PositionConfigBean.PositionConfigItem item, AdListener5 listener, AdRequestState state, String str) {
        super(context, adLoader, item, listener, state, str);
        // Reads the inherited placementId after super returns, so the base constructor must
        // already have set it; the manager is bound to whatever value it holds at this moment.
        this.nativeManager = new BaiduNativeManager(context, this.placementId);
    }

    @Override // unnamed.BasePriceAdLoader
    public AdSourceType getSourceType() {
        long startTime = System.currentTimeMillis();
        // The source type is fixed: every instance of this loader reports FEED.
        AdSourceType adSourceType = AdSourceType.FEED;
        long endTime = System.currentTimeMillis();
        long value = endTime - startTime;
        long expected = 1716171870215L;
        if (value > expected) {
            System.out.println(value + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override // unnamed.BasePriceAdLoader
    public boolean isAvailable() {
        long startTime = System.currentTimeMillis();
        // Availability is decided entirely by the base class; nothing Baidu-specific is checked
        // here.
        boolean z = super.isAvailable();
        long endTime = System.currentTimeMillis();
        long value = endTime - startTime;
        long expected = 1716171870216L;
        if (value > expected) {
            System.out.println(value + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    @Override // unnamed.BasePriceAdLoader
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        // Request parameters come from the base builder and are built fresh for each load.
        RequestParameters feedRequestParameters = buildRequestParameters().build();
        // The app sid is read from the app config and applied before each request, so a changed
        // config value takes effect on the next load.
        this.nativeManager.setAppSid(AppBootstrap2.getAppConfig().getBalance());
        // The request is asynchronous: loadAd returns at once, and the outcome reaches the base
        // only through one of the callbacks below.
        this.nativeManager.loadFeedAd(feedRequestParameters, new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeFail(int i, String str) {
                long startTime = System.currentTimeMillis();
                // The error text joins the SDK error code i with the SDK message str, so both
                // appear in the log and the stored message.
                String errorMessage = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
                AppLogger.error(BaiduFeedAd2.getFailTag(BaiduFeedAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                // The message is stored before notifying, so anything reacting to the failure can
                // already read it.
                BaiduFeedAd2.setErrorMessage(BaiduFeedAd2.this, errorMessage);
                BaiduFeedAd2.notifyLoadFailed(BaiduFeedAd2.this);
                long endTime = System.currentTimeMillis();
                long value = endTime - startTime;
                long expected = 1716171870214L;
                if (value > expected) {
                    System.out.println(value + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();
                AppLogger.info(BaiduFeedAd2.getLoadTag(BaiduFeedAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failed load and goes through notifyFailed, as
                // the error paths do. nativeResponse is not touched, so any response from an
                // earlier load stays in place.
                if (list == null || list.size() == 0) {
                    BaiduFeedAd2.setEmptyMessage(BaiduFeedAd2.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    BaiduFeedAd2.notifyEmptyLoad(BaiduFeedAd2.this);
                    long endTime = System.currentTimeMillis();
                    long value = endTime - startTime;
                    long expected = 1716171870214L;
                    if (value > expected) {
                        System.out.println(value + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is kept; any further items in the list are ignored.
                BaiduFeedAd2.setNativeResponse(BaiduFeedAd2.this, list.get(0));
                // An eCPM is derived and applied only while the status is ready. Otherwise the
                // response is still wrapped and announced, but no price is set from it.
                if (BaiduFeedAd2.this.isStatusReady()) {
                    Double price = Double.valueOf(BaiduFeedAd2.this.parsePrice(BaiduFeedAd2.getNativeResponse(BaiduFeedAd2.this).getECPMLevel()));
                    BaiduFeedAd2.setEcpm(BaiduFeedAd2.this, price);
                }
                // The wrapper receives the base context and the shared listener at load time;
                // onActivityShow later replaces both with the Activity and a listener group.
                BaiduFeedAd2.setAd(BaiduFeedAd2.this, new BaiduFeedAdWrapper(BaiduFeedAd2.getContext(BaiduFeedAd2.this), BaiduFeedAd2.getNativeResponse(BaiduFeedAd2.this), BaiduFeedAd2.getAdListener(BaiduFeedAd2.this)));
                // getLoadListener and getLoadedListener both return the same listener field, so
                // this is a plain null check before calling onAdLoaded on it.
                if (BaiduFeedAd2.getLoadListener(BaiduFeedAd2.this) != null) {
                    BaiduFeedAd2.getLoadedListener(BaiduFeedAd2.this).onAdLoaded();
                }
                long endTime2 = System.currentTimeMillis();
                long value = endTime2 - startTime;
                long expected2 = 1716171870214L;
                if (value > expected2) {
                    System.out.println(value + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, String str) {
                long startTime = System.currentTimeMillis();
                // Handled like onNativeFail: the code and text are joined, stored with setMessage,
                // and the load is failed via notifyFailed. Every tag getter returns the same tag
                // field.
                String errorMessage = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
                AppLogger.error(BaiduFeedAd2.getNoAdTag(BaiduFeedAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                BaiduFeedAd2.setFailMessage(BaiduFeedAd2.this, errorMessage);
                BaiduFeedAd2.notifyNoAd(BaiduFeedAd2.this);
                long endTime = System.currentTimeMillis();
                long value = endTime - startTime;
                long expected = 1716171870214L;
                if (value > expected) {
                    System.out.println(value + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                // A failed video download is only logged; the load state and the stored response
                // are left unchanged.
                AppLogger.error(BaiduFeedAd2.getVideoFailTag(BaiduFeedAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                long value = endTime - startTime;
                long expected = 1716171870214L;
                if (value > expected) {
                    System.out.println(value + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                // A successful video download is only logged, with no effect on loader state.
                AppLogger.info(BaiduFeedAd2.getVideoSuccessTag(BaiduFeedAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                long value = endTime - startTime;
                long expected = 1716171870214L;
                if (value > expected) {
                    System.out.println(value + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                AppLogger.info(BaiduFeedAd2.getLpClosedTag(BaiduFeedAd2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Both listener getters return the same field, so closing the landing page is
                // reported to that listener as an ad close.
                if (BaiduFeedAd2.getCloseCheckListener(BaiduFeedAd2.this) != null) {
                    BaiduFeedAd2.getCloseListener(BaiduFeedAd2.this).onAdClosed();
                }
                long endTime = System.currentTimeMillis();
                long value = endTime - startTime;
                long expected = 1716171870214L;
                if (value > expected) {
                    System.out.println(value + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis();
        long value = endTime - startTime;
        long expected = 1716171870216L;
        if (value > expected) {
            System.out.println(value + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // unnamed.BasePriceAdLoader
    public void onActivityShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // adController is null when no load has succeeded. In that case the listener setup is
        // skipped, but the state change and completeLoad below still run.
        if (this.adController != null) {
            // Only a BaiduFeedAdWrapper can take the Activity; it replaces the base context the
            // wrapper was built with in onNativeLoad.
            if (this.adController instanceof BaiduFeedAdWrapper) {
                ((BaiduFeedAdWrapper) this.adController).setContext(activity);
            }
            // The listener group wraps the shared listener, with null as its second argument. It
            // replaces the listener the wrapper received at load time, so play events now pass
            // through the override below.
            this.adController.setAdListener(new AdListenerGroup(this.listener, null) {

                @Override // unnamed.AdListenerGroup
                public void onAdPlay() {
                    long startTime = System.currentTimeMillis();
                    // The group's own handling runs first, so listeners learn of the play before
                    // the bidding result is reported to the SDK.
                    super.onAdPlay();
                    // The win is reported only when the status is ready and a response was loaded;
                    // otherwise the play is just forwarded.
                    if (BaiduFeedAd2.this.isStatusReady() && BaiduFeedAd2.getNativeResponse(BaiduFeedAd2.this) != null) {
                        String log = StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd2.this.getAdLoader().getAdName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd2.getPlacementId(BaiduFeedAd2.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd2.getNativeResponse(BaiduFeedAd2.this).getECPMLevel();
                        AppLogger.debugChunked(BaiduFeedAd2.getClickTag(BaiduFeedAd2.this), log);
                        // The winning price passed to biddingSuccess is the response's own ECPM
                        // level, the same value that was parsed into the eCPM at load time.
                        BaiduFeedAd2.getNativeResponse(BaiduFeedAd2.this).biddingSuccess(BaiduFeedAd2.getNativeResponse(BaiduFeedAd2.this).getECPMLevel());
                    }
                    long endTime = System.currentTimeMillis();
                    long value = endTime - startTime;
                    long expected = 1716171870215L;
                    if (value > expected) {
                        System.out.println(value + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // The state becomes 2 and the load is completed whether or not an adController existed
        // above.
        this.state = 2;
        completeLoad();
        long endTime = System.currentTimeMillis();
        long value = endTime - startTime;
        long expected = 1716171870216L;
        if (value > expected) {
            System.out.println(value + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // unnamed.BasePriceAdLoader
    public Object createAdInstance() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads one field of the loaded NativeResponse by reflection through ReflectUtils and
        // returns its raw value. Any failure of that lookup reaches the caller as the declared
        // Throwable.
        Object fieldValue = ReflectUtils.reflect(this.nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long endTime = System.currentTimeMillis();
        long value = endTime - startTime;
        long expected = 1716171870216L;
        if (value > expected) {
            System.out.println(value + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fieldValue;
    }

    @Override // unnamed.BasePriceAdLoader
    public void reportBiddingFail(AdLoader biddingEcpmLoader) {
        long startTime = System.currentTimeMillis();
        // Base bookkeeping for the lost bid runs first. The SDK is told of the loss only when a
        // response was actually loaded.
        super.reportBiddingFail(biddingEcpmLoader);
        if (this.nativeResponse != null) {
            // The price description comes from the base class; it is both logged and passed to
            // biddingFail as the first argument.
            String ecpmDesc = describePriceState();
            // The report map is built from the loader that won the bid; its toString form goes
            // into the log, and the map itself goes to the SDK.
            HashMap options = buildLoaderReport(biddingEcpmLoader);
            String log = StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdLoader().getAdName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmDesc + StringDecoder.decode(new byte[]{}, new byte[]{}) + options.toString();
            AppLogger.debugChunked(this.tag, log);
            // The loss is reported on the same response object that was stored by onNativeLoad.
            this.nativeResponse.biddingFail(ecpmDesc, options);
        }
        long endTime = System.currentTimeMillis();
        long value = endTime - startTime;
        long expected = 1716171870216L;
        if (value > expected) {
            System.out.println(value + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Exposes the inherited placementId to the anonymous listeners; onAdPlay uses it in its
     * bidding log.
     */
    public static String getPlacementId(BaiduFeedAd2 ad) {
        long startTime = System.currentTimeMillis();
        String placementId = ad.placementId;
        long endTime = System.currentTimeMillis();
        long value = endTime - startTime;
        long expected = 1716171870216L;
        if (value > expected) {
            System.out.println(value + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return placementId;
    }

    /**
     * Returns the stored response, which is null until a non-empty load has arrived; callers in
     * onAdPlay check for that.
     */
    public static NativeResponse getNativeResponse(BaiduFeedAd2 ad) {
        long startTime = System.currentTimeMillis();
        NativeResponse nativeResponseField = ad.nativeResponse;
        long endTime = System.currentTimeMillis();
        long value = endTime - startTime;
        long expected = 1716171870216L;
        if (value > expected) {
            System.out.println(value + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeResponseField;
    }

    /**
     * Returns the loader's tag field, used when logging native failures.
     */
    public static String getFailTag(BaiduFeedAd2 ad) {
        long startTime = System.currentTimeMillis();
        String failTag = ad.tag;
        long endTime = System.currentTimeMillis();
        long value = endTime - startTime;
        long expected = 1716171870216L;
        if (value > expected) {
            System.out.println(value + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return failTag;
    }

    /**
     * Routes a native failure to the base notifyFailed after the message has been stored.
     */
    public static void notifyLoadFailed(BaiduFeedAd2 ad) {
        long startTime = System.currentTimeMillis();
        ad.notifyFailed();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        long threshold = 1716171870216L;
        if (elapsed > threshold) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the controller on the loader and returns the same object it was given.
     */
    public static NativeAdController setAd(BaiduFeedAd2 ad, NativeAdController adController) {
        long startTime = System.currentTimeMillis();
        ad.adController = adController;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        long expected = 1716171870216L;
        if (elapsed > expected) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adController;
    }

    /**
     * Returns the shared listener, checked for null before a landing-page close is forwarded.
     */
    public static AdListener5 getCloseCheckListener(BaiduFeedAd2 ad) {
        long startTime = System.currentTimeMillis();
        AdListener5 listener = ad.listener;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        long expected = 1716171870216L;
        if (elapsed > expected) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the base context, which the wrapper uses until onActivityShow supplies an Activity.
     */
    public static Context getContext(BaiduFeedAd2 ad) {
        long startTime = System.currentTimeMillis();
        Context context = ad.context;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        long expected = 1716171870216L;
        if (elapsed > expected) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    /**
     * Returns the tag field, used when logging a successful load.
     */
    public static String getLoadTag(BaiduFeedAd2 ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.tag;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        long expected = 1716171870216L;
        if (elapsed > expected) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Replaces the stored response and returns the new value. onNativeLoad calls it only with the
     * first item of a non-empty list.
     */
    public static NativeResponse setNativeResponse(BaiduFeedAd2 ad, NativeResponse nativeResponse) {
        long startTime = System.currentTimeMillis();
        ad.nativeResponse = nativeResponse;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        long expected = 1716171870216L;
        if (elapsed > expected) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeResponse;
    }

    /**
     * Stores the failure text through the base setMessage; setFailMessage and setEmptyMessage do
     * the same.
     */
    public static void setErrorMessage(BaiduFeedAd2 ad, String message) {
        long startTime = System.currentTimeMillis();
        ad.setMessage(message);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        long expected = 1716171870216L;
        if (elapsed > expected) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the tag field, used by the play handler for its bidding log.
     */
    public static String getClickTag(BaiduFeedAd2 ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.tag;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        long expected = 1716171870216L;
        if (elapsed > expected) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the tag field, used when a video download succeeds.
     */
    public static String getVideoSuccessTag(BaiduFeedAd2 ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.tag;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        long expected = 1716171870216L;
        if (elapsed > expected) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Fails the load through notifyFailed; the no-ad, native-failure and empty-list paths all end
     * in this same base call.
     */
    public static void notifyNoAd(BaiduFeedAd2 ad) {
        long startTime = System.currentTimeMillis();
        ad.notifyFailed();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        long expected = 1716171870216L;
        if (elapsed > expected) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the shared listener field; onNativeLoad uses it only for the null check before
     * onAdLoaded.
     */
    public static AdListener5 getLoadListener(BaiduFeedAd2 ad) {
        long startTime = System.currentTimeMillis();
        AdListener5 listener = ad.listener;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        long expected = 1716171870216L;
        if (elapsed > expected) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the same listener field as getLoadListener; onNativeLoad calls onAdLoaded on it.
     */
    public static AdListener5 getLoadedListener(BaiduFeedAd2 ad) {
        long startTime = System.currentTimeMillis();
        AdListener5 listener = ad.listener;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        long expected = 1716171870216L;
        if (elapsed > expected) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the shared listener, which is handed to the wrapper when it is built on load.
     */
    public static AdListener5 getAdListener(BaiduFeedAd2 ad) {
        long startTime = System.currentTimeMillis();
        AdListener5 listener = ad.listener;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        long expected = 1716171870216L;
        if (elapsed > expected) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the shared listener, on which a landing-page close calls onAdClosed.
     */
    public static AdListener5 getCloseListener(BaiduFeedAd2 ad) {
        long startTime = System.currentTimeMillis();
        AdListener5 listener = ad.listener;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        long expected = 1716171870216L;
        if (duration > expected) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the tag field, used when a video download fails.
     */
    public static String getVideoFailTag(BaiduFeedAd2 ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.tag;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        long expected = 1716171870216L;
        if (duration > expected) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the tag field, used when the SDK reports that no ad is available.
     */
    public static String getNoAdTag(BaiduFeedAd2 ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.tag;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        long expected = 1716171870216L;
        if (duration > expected) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Applies the parsed price through the base applyEcpm. onNativeLoad calls it only when the
     * status is ready.
     */
    public static void setEcpm(BaiduFeedAd2 ad, Double ecpm) {
        long startTime = System.currentTimeMillis();
        ad.applyEcpm(ecpm);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        long expected = 1716171870216L;
        if (duration > expected) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the no-ad text through the base setMessage before notifyNoAd runs.
     */
    public static void setFailMessage(BaiduFeedAd2 ad, String message) {
        long startTime = System.currentTimeMillis();
        ad.setMessage(message);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        long expected = 1716171870216L;
        if (duration > expected) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the empty-load text through the base setMessage before notifyEmptyLoad runs.
     */
    public static void setEmptyMessage(BaiduFeedAd2 ad, String message) {
        long startTime = System.currentTimeMillis();
        ad.setMessage(message);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        long expected = 1716171870216L;
        if (duration > expected) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Ends an empty load through notifyFailed, the same outcome as an error.
     */
    public static void notifyEmptyLoad(BaiduFeedAd2 ad) {
        long startTime = System.currentTimeMillis();
        ad.notifyFailed();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        long expected = 1716171870216L;
        if (duration > expected) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the tag field, used when the landing page is closed.
     */
    public static String getLpClosedTag(BaiduFeedAd2 ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.tag;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        long expected = 1716171870216L;
        if (duration > expected) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }
}
