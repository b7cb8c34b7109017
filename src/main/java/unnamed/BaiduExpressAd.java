/*
 * Wraps Baidu express native ads as one priced loader in the ad core. loadAd sets the app sid,
 * requests express ads, keeps the first response, records its eCPM level as the price when
 * bidding, attaches interaction callbacks and triggers render. The listener gets onAdLoaded only
 * after rendering succeeds. showAd then adds the rendered view to the request state's container,
 * and reportBiddingFail passes the losing price back to the SDK. The shared expressResponse field
 * links these steps, so showAd and bidding reports find no response until a load has delivered
 * one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduExpressAd extends BasePriceAdLoader {

    /**
     * Compared against getStyleType() in showAd; responses of this style get a narrower width than
     * the rest.
     */
    private static final int STYLE_TYPE_FEED = 41;
    private final BaiduNativeManager nativeManager;
    /**
     * Set in onNativeLoad and null until a load returns a response; showAd, the exposure callback
     * and reportBiddingFail each check it before use.
     */
    private ExpressResponse expressResponse;

    public BaiduExpressAd(Context context, BaseAdLoader adLoader, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener5 loadListener, AdRequestState requestContext, String unitId) {
        super(context, adLoader, positionConfigItem, loadListener, requestContext, unitId);
        // Built once per loader from the context and the inherited slotId, and reused by every
        // loadAd call.
        nativeManager =  new BaiduNativeManager( context , slotId) ;
    }

    @Override
    public boolean isAvailable() {
        return super.isAvailable();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public void loadAd() {
        RequestParameters requestParameters = buildRequestParameters().build();
        // The app sid is set again before each request and read from the global app config.
        nativeManager.setAppSid(AppBootstrap2.getAppConfig().getAppSid());
        nativeManager.loadExpressAd( requestParameters, new BaiduNativeManager.ExpressAdListener() {

            @Override
            public void onNoAd(int i, String s) {
                String errorMessage = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s ;
                AppLogger.error(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                // 加载广告failed
                setFailReason(errorMessage);
                // The no-ad and native-fail paths both build the message as code, separator and
                // SDK message, store it as the fail reason, then end the attempt through failLoad.
                failLoad();
            }

            @Override
            public void onLpClosed() {
                AppLogger.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNativeFail(int i, String s) {
                String errorMessage = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s ;
                AppLogger.error(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                setFailReason(errorMessage);
                failLoad();
            }

            @Override
            public void onNativeLoad(List< ExpressResponse > list) {
                AppLogger.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failed load rather than a success with nothing
                // to show.
                if (list == null || list.size() == 0) {
                    // 没有返回广告
                    setFailReason(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    failLoad();
                    return;
                }
                // Only the first response is used, and any others in the list are ignored.
                expressResponse = list.get(0) ;
                // The price is set only in bidding mode, where parsePrice turns the SDK's eCPM
                // level string into the double passed to setPrice.
                if (isBidding()) {
                    double extra = parsePrice(expressResponse.getECPMLevel());
                    setPrice(extra);
                }
                expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    /**
                     * 信息流广告展示时回调
                     */
                    @Override
                    public void onAdExposed() {
                        AppLogger.error(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if( listener!=null ) {
                            listener.onAdExposed();
                        }
                        if( expressResponse!=null ) {
                            AppLogger.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdLoader().getAdName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + expressResponse.getECPMLevel());
                            // On exposure the SDK is told this ad won, with the response's own
                            // eCPM level given as the winning price.
                            expressResponse.biddingSuccess(expressResponse.getECPMLevel());
                        }
                    }

                    /**
                     * 信息流广告点击时回调
                     */
                    @Override
                    public void onAdClick() {
                        AppLogger.error(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdUnionClick() {
                        AppLogger.error(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    /**
                     * 异常回调，广告View的渲染出现异常时触发
                     * @param adView 广告View
                     * @param reason 失败原因
                     */
                    @Override
                    public void onAdRenderFail(View adView, String reason, int i) {
                        String errorMessage = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason ;
                        AppLogger.error(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                        // 加载广告failed
                        setFailReason(errorMessage);
                        // A render failure after the list arrived still fails the whole load, so
                        // the caller sees the same path as onNoAd.
                        failLoad();
                    }

                    /**
                     * 广告view渲染成功后回调
                     * @param view    当前视图的根view
                     */
                    @Override
                    public void onAdRenderSuccess(View view, float viewW, float viewH) {
                        AppLogger.error(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + viewW + StringDecoder.decode(new byte[]{}, new byte[]{}) + viewH);
                        if( listener!=null ) {
                            // This is the only place in the file that reports a load to the
                            // listener, so the listener hears of a load only once a view has
                            // rendered.
                            listener.onAdLoaded();
                        }
                    }

                });
                // 渲染广告创意
                expressResponse.render();
            }

            /**
             * 视频加载failed
             */
            @Override
            public void onVideoDownloadFailed() {
                AppLogger.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            /**
             * 视频加载成功
             */
            @Override
            public void onVideoDownloadSuccess() {
                AppLogger.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } );
    }

    @Override
    public void showAd(Activity activity) {
        // Showing needs a response that the SDK still reports as available. Otherwise error -100
        // is reported and nothing is added.
        if( expressResponse!=null && expressResponse.isAdAvailable() ) {
            View mExpressAdView = expressResponse.getExpressAdView();
            if (requestState.getContainer() != null && mExpressAdView != null) {
                ViewGroup.LayoutParams layoutParams;
                // For style 41 the width is three quarters of the screen, so a 1080 px screen
                // gives 1080*3/4 = 810 px. Other styles match the parent's width, and height wraps
                // content in both cases.
                if (expressResponse.getStyleType() == STYLE_TYPE_FEED) {
                    layoutParams = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // The activity is bound only on the success path, just before the view is added to
                // the container.
                expressResponse.bindInteractionActivity(activity);
                requestState.getContainer().addView(mExpressAdView, layoutParams);
            } else {
                // The same code, -100, is used when the container or the ad view is missing and
                // when the response is unavailable.
                reportError(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }else {
            reportError(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object createAdInstance() throws Throwable {
        // Reads a named field of the response by reflection, and any reflection failure propagates
        // as the declared Throwable.
        return ReflectUtils.reflect(expressResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    public void reportBiddingFail(AdLoader currentLoader) {
        // The base class does its own bidding-fail handling first, and the SDK notice below is
        // sent only if a response was loaded.
        super.reportBiddingFail(currentLoader);
        if( expressResponse!=null ) {
            String price = describePriceState();
            // describePriceState supplies the price string and buildLoaderReport a map built from
            // the winning loader, and both go to biddingFail.
            HashMap<String, Object> map = buildLoaderReport(currentLoader);
            AppLogger.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdLoader().getAdName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            expressResponse.biddingFail(price, map);
        }
    }

}
