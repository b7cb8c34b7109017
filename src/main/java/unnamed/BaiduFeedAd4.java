/*
 * Loads one Baidu feed ad through BaiduNativeManager, wraps the first returned response in a
 * display delegate, and reports bidding results back to the SDK. loadAd must run first, because
 * showAd, createAdInstance and reportBiddingFail all read the nativeResponse and delegate that
 * only the onNativeLoad callback sets. Each failure callback records a reason and then calls
 * failLoad, while a successful load picks a video or plain delegate and calls
 * adListener.onAdLoaded. When shown, the first play of a ready ad reports a bidding win at the
 * response's ECPM level, and reportBiddingFail reports a loss with the winner's price and a reason
 * map.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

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

/**
 * 百度信息流广告
 */
public class BaiduFeedAd4 extends BasePriceAdLoader {

    /**
     * Built once in the constructor and reused by every loadAd call, so each request goes to the
     * same code id.
     */
    private BaiduNativeManager nativeManager;
    /**
     * Holds the first response of the latest successful load. It stays null until onNativeLoad
     * runs and after an empty or failed load, which is why the bidding paths check it before use.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAd4(Context context, BaseAdLoader baseLoader, PositionConfigBean.PositionConfigItem adConfig, AdListener5 outAdListener, AdRequestState requestState, String ready) {
        super(context, baseLoader, adConfig, outAdListener, requestState, ready);
        // Uses the codeId field as it stands after the base constructor has run.
        nativeManager = new BaiduNativeManager(context, this.codeId);
    }

    @Override
    public boolean isAvailable() {
        long startTime = System.currentTimeMillis();
        boolean result = super.isAvailable();
        long elapsed;
        elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1716171870228L ) {
          System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Always FEED, whatever the response style, so callers treat this loader as a feed source.
        AdSourceType result = AdSourceType.FEED;
        long elapsed;
        elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1716171870228L ) {
          System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    //请求广告
    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        //构建请求参数
        RequestParameters.Builder builder = buildRequestParameters();
        // The width hint is taken only when both a request state and a container exist. A view
        // that has not been laid out reports width 0, and then no width is set. For example, a
        // 1080 px wide container gives setWidth(1080).
        ViewGroup container = requestState != null ? requestState.getContainer() : null;
        int containerWidth = container != null ? container.getWidth() : 0;
        //设置建议的图片宽度
        if (containerWidth > 0) builder.setWidth(containerWidth);
        // The app sid is set again before every request, taken from the current app config.
        nativeManager.setAppSid(AppBootstrap2.getAppConfig().getBalance());
        //请求广告
        nativeManager.loadFeedAd(builder.build(), new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeFail(int reason, String message) {
                long startTime = System.currentTimeMillis();
                // Joins the numeric reason and the SDK message. It is stored through setFailReason
                // before failLoad, so the failure handling can read it.
                String ecpmBiddingErrMsg = reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLogger.error(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmBiddingErrMsg);
                setFailReason(ecpmBiddingErrMsg);
                failLoad();
                long elapsed;
                elapsed = (System.currentTimeMillis() - startTime);
                if (elapsed > 1716171870227L ) {
                  System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeLoad(final List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();
                AppLogger.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                //判断是否加载广告成功
                if (list == null || list.size() == 0) {
                    setFailReason(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    failLoad();
                    long elapsed;
                    elapsed = (System.currentTimeMillis() - startTime);
                    if (elapsed > 1716171870227L ) {
                      System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is used and any others are ignored. It is kept in the
                // field for the later bidding reports and reflection.
                nativeResponse = list.get(0);
                // The price is set only while the status is ready. parsePrice turns the SDK's ECPM
                // level into the price value.
                if (isStatusReady()) {
                    //设置价格 CPM
                    setPrice(parsePrice(nativeResponse.getECPMLevel()));
                }
                // Style type 37 takes the video branch. The cast to XAdNativeResponse relies on
                // the SDK returning that class for this style, and the video material is preloaded
                // before the load is announced.
                if (nativeResponse.getStyleType() == 37) {
                    // 信息流视频广告，特殊处理
                    AppLogger.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The delegate gets the loader's context here, and showAd later swaps it for
                    // the Activity that shows the ad.
                    delegate = new BaiduNativeAd2(context, nativeResponse, adListener);
                    XAdNativeResponse videoAdNativeResponse = (XAdNativeResponse) nativeResponse;
                    videoAdNativeResponse.preloadVideoMaterial();
                } else {
                    AppLogger.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    delegate = new BaiduNativeAd(nativeResponse, adListener);
                }
                // The delegate is stored even when there is no listener, so showAd still works
                // without the load callback.
                if (adListener != null) {
                    //回调：广告加载完毕
                    adListener.onAdLoaded();
                }
                long elapsed;
                elapsed = (System.currentTimeMillis() - startTime);
                if (elapsed > 1716171870227L ) {
                  System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int reason, String message) {
                long startTime = System.currentTimeMillis();
                // Handled exactly like onNativeFail: same message format, then setFailReason and
                // failLoad.
                String ecpmBiddingErrMsg = reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLogger.error(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmBiddingErrMsg);
                setFailReason(ecpmBiddingErrMsg);
                failLoad();
                long elapsed;
                elapsed = (System.currentTimeMillis() - startTime);
                if (elapsed > 1716171870227L ) {
                  System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                // Landing-page close, video download success and download failure only log, and
                // change no loader state.
                AppLogger.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed;
                elapsed = (System.currentTimeMillis() - startTime);
                if (elapsed > 1716171870227L ) {
                  System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                AppLogger.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed;
                elapsed = (System.currentTimeMillis() - startTime);
                if (elapsed > 1716171870227L ) {
                  System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AppLogger.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed;
                elapsed = (System.currentTimeMillis() - startTime);
                if (elapsed > 1716171870227L ) {
                  System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed;
        elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1716171870228L ) {
          System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    //展示广告
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // If the load failed, delegate is null and nothing is bound, but notifyShown below still
        // runs.
        if (delegate != null) {
            if (delegate instanceof BaiduNativeAd2) {
                // 传入展示用的 Activity
                ((BaiduNativeAd2) delegate).setContext(activity);
            }
            // Wraps the current adListener so that every event still reaches it. Only onAdPlay is
            // extended, and it calls super first so outside listeners hear the play before the win
            // is reported.
            delegate.setAdListener(new AdListenerGroup(adListener, null) {
                @Override
                public void onAdPlay() {
                    long startTime = System.currentTimeMillis();
                    super.onAdPlay();
                    // A win is reported only for a ready loader with a response, and the
                    // response's own ECPM level is passed as the winning price.
                    if (BaiduFeedAd4.this.isStatusReady() && BaiduFeedAd4.this.nativeResponse != null) {
                        AppLogger.debugChunked(BaiduFeedAd4.this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd4.this.getBaseLoader().getAdName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd4.this.codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd4.this.nativeResponse.getECPMLevel());
                        BaiduFeedAd4.this.nativeResponse.biddingSuccess(BaiduFeedAd4.this.nativeResponse.getECPMLevel());
                    }
                    long elapsed;
                    elapsed = (System.currentTimeMillis() - startTime);
                    if (elapsed > 1716171870228L ) {
                      System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Called whether or not a delegate was bound.
        notifyShown();
        long elapsed;
        elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1716171870228L ) {
          System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object createAdInstance() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads a field of the SDK response through reflection. Any reflection error is passed on
        // to the caller through the declared Throwable.
        Object result = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed;
        elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1716171870228L ) {
          System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void reportBiddingFail(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // The base class handles its own loss bookkeeping before the SDK is told.
        super.reportBiddingFail(loader);

        // With no response there is nothing to report to the SDK, so only the base-class step
        // takes effect.
        if (nativeResponse != null) {
            // winEcpm comes from describePriceState, and the reason map is built from the loader
            // that won. Both are passed to nativeResponse.biddingFail.
            String winEcpm = describePriceState();
            HashMap reasonMap = buildLoaderReport(loader);
            AppLogger.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getBaseLoader().getAdName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + reasonMap.toString());
            nativeResponse.biddingFail(winEcpm, reasonMap);
        }
        long elapsed;
        elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1716171870228L ) {
          System.out.println(elapsed +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
