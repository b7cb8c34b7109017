/*
 * Loads one Baidu native feed ad through BaiduNativeManager, wraps it for display and reports
 * bidding results back to the Baidu SDK. loadAd sends a request sized to the screen width. Its
 * callbacks either record an error and call onLoadFinished, or store the first response, set the
 * eCPM, build displayAd and notify the listener. showAd needs a container from requestState,
 * points the ad at the showing Activity and hooks playback to report a bidding win. nativeResponse
 * is the shared state: it stays null until a successful load, and the bidding and reflection
 * methods all read it afterwards.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * Feed-ad loader whose pricing, error recording and completion steps come from BasePriceAdLoader;
 * this class only connects them to Baidu's callbacks.
 */
public class BaiduFeedAdLoader extends BasePriceAdLoader {

    /**
     * Created once per loader and reused for every loadAd call on it.
     */
    private final BaiduNativeManager baiduManager;
    /**
     * Holds the response chosen in onNativeLoad; later loads overwrite it, and the reporting paths
     * check it for null before use.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdLoader(Context context, BaseAdLoader adLoader, PositionConfigBean.PositionConfigItem item, AdListener5 listener, AdRequestState requestState, String tag) {
        super(context, adLoader, item, listener, requestState, tag);
        // appId is read only after super(...) returns, so the manager gets whatever value the base
        // class holds at that moment.
        baiduManager = new BaiduNativeManager(context, appId, true);
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // The returned type is fixed: every instance reports FEED.
        AdSourceType type = AdSourceType.FEED;
        // prints only if the call took implausibly long
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870225L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public boolean isValid() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870225L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        // Returns true unconditionally, even before any response has loaded.
        return true;
    }

    @Override
    public boolean isAvailable() {
        long startTime = System.currentTimeMillis();
        // Availability is decided entirely by the base class.
        boolean available = super.isAvailable();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870225L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return available;
    }

    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        int width = ScreenUtils.getAppScreenWidth();
        // Requests a 16:9 slot at full screen width: for example, a width of 1080 gives 1080 /
        // 1.7777778 ≈ 607.5, and the int cast truncates this to a height of 607.
        RequestParameters requestParameters = buildRequestParameters()
                .setWidth(width)
                .setHeight((int) (width / 1.7777778F))
                .build();
        // The app SID is set on every load, from the app config's getBalance(), before the request
        // goes out.
        baiduManager.setAppSid(AppBootstrap2.getAppConfig().getBalance());
        baiduManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();
                AppLogger.info(tag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                // A null or empty list is treated as a failure, following the same
                // record-then-finish path as onNoAd and onNativeFail, so callers see one failure
                // outcome.
                if (list == null || list.size() == 0) {
                    String errorText = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
                    recordError(errorText);
                    onLoadFinished();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1716171870224L) {
                        System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }

                // Only the first response is used; any further entries in the list are ignored.
                nativeResponse = list.get(0);
                // The eCPM is parsed and stored only when isStatusReady() holds; otherwise any
                // earlier price stays as it was.
                if (isStatusReady()) {
                    double cpmPrice = parsePrice(nativeResponse.getECPMLevel());
                    setEcpm(cpmPrice);
                }
                // displayAd is built before the listener hears onAdLoaded, so a listener that
                // shows the ad right away finds it ready. The next cast throws ClassCastException
                // if the SDK returns some other NativeResponse type.
                displayAd = new BaiduNativeAd2(context, nativeResponse, listener);
                ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                // The listener may be null; in that case the load succeeds without notifying
                // anyone.
                if (listener != null) {
                    listener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870224L) {
                    System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int code, String msg) {
                long startTime = System.currentTimeMillis();
                // The error text joins the SDK's code and message, so one string reaches both the
                // log and recordError.
                String errorText = code + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + msg;
                // 获取数据失败
                AppLogger.error(tag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + errorText);
                recordError(errorText);
                onLoadFinished();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870224L) {
                    System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                // Video download and landing-page callbacks only log; they do not change the
                // loader's state or the listener.
                AppLogger.info(tag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870224L) {
                    System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AppLogger.info(tag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870224L) {
                    System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                AppLogger.info(tag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870224L) {
                    System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int code, String msg) {
                long startTime = System.currentTimeMillis();
                // Failure here follows the same steps as onNoAd: log, record the error, then
                // onLoadFinished.
                String errorText = code + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + msg;
                // 获取数据失败
                AppLogger.error(tag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + errorText);
                recordError(errorText);
                onLoadFinished();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870224L) {
                    System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870225L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Without a request state or container there is nowhere to show the ad, so this is
        // reported as an error and finished rather than shown.
        if (requestState == null || requestState.getContainer() == null) {
            String errorText = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
            AppLogger.error(tag, errorText);
            recordError(errorText);
            onLoadFinished();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870225L) {
                System.out.println(elapsed
                        + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // If no ad was built, the listener setup is skipped but completeLoad still runs below.
        if (displayAd != null) {
            // The display object was created with the loader's Context; it is switched to the
            // showing Activity here.
            if (displayAd instanceof BaiduNativeAd2) {
                ((BaiduNativeAd2) displayAd).setContext(activity);
            }

            // Wraps the caller's listener so playback also triggers the bidding-win report.
            AdListenerGroup callback = new AdListenerGroup(listener, null) {

                @Override
                public void onAdPlay() {
                    long startTime = System.currentTimeMillis();
                    // The superclass handling runs first; the bid report follows it.
                    super.onAdPlay();
                    // The win is reported only when the price status is ready and a response
                    // exists, and the response's own eCPM level is passed back as the winning
                    // price.
                    if (BaiduFeedAdLoader.this.isStatusReady() && nativeResponse != null) {
                        AppLogger.debugChunked(BaiduFeedAdLoader.this.tag,
                                IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})
                                        + BaiduFeedAdLoader.this.getSlot().getAdName()
                                        + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})
                                        + BaiduFeedAdLoader.this.appId
                                        + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})
                                        + nativeResponse.getECPMLevel());

                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1716171870224L) {
                        System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{},
                                new byte[]{}));
                    }
                }
            };

            // Replaces any listener displayAd already had with the wrapping one.
            displayAd.setAdListener(callback);
        }
        // Reached both when displayAd exists and when it is null.
        completeLoad();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870225L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object createAdInstance() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads a field of the SDK response by reflection. If the field is missing or cannot be
        // read, the Throwable propagates to the caller.
        Object instance = ReflectUtils.reflect(nativeResponse)
                .field(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870225L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    @Override
    public void reportBiddingFail(AdLoader winnerRequest) {
        long startTime = System.currentTimeMillis();
        // The base class handles the loss first; the Baidu-specific report follows.
        super.reportBiddingFail(winnerRequest);
        if (nativeResponse != null) {
            // The reason text comes from the base class's price state, and the map describes the
            // winning request, so Baidu receives both why this ad lost and to whom.
            String reason = describePriceState();

            HashMap adapterBiddingMap = buildLoaderReport(winnerRequest);
            AppLogger.debugChunked(tag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + getSlot().getAdName()
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + appId
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + reason
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + adapterBiddingMap.toString());
            // Skipped when nothing has loaded, since there is no response to notify.
            nativeResponse.biddingFail(reason, adapterBiddingMap);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870225L) {
            System.out.println(elapsed
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }
}
