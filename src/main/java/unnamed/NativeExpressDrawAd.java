/*
 * Loads one vertical Draw feed express ad through the ByteDance open ad SDK, renders it, and adds
 * its view to the request's container when shown. buildAdSlot6 builds the slot for both
 * getBidToken and onStartLoading, so the bidding token and the real load describe the same code
 * id, size and bid markup. The loaded ad lives in expressAd, which the load callbacks, showAd,
 * release and reflectResultJson all share. A load must succeed before showAd or reflectResultJson
 * have an ad to use, and the listener hears onAdLoaded only after rendering succeeds, not when the
 * SDK returns the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲 Draw 信息流模板广告
 */
public class NativeExpressDrawAd extends BaseBiddingAdLoader {

    /**
     * Set only from the first ad of a non-empty load result; it stays null before any load and
     * after an empty result, and release sets it back to null.
     */
    public TTNativeExpressAd expressAd;

    /**
     * Every argument goes straight to the base loader, which supplies fields used below such as
     * codeId, adMarkup, requestState, adListener and logTag.
     */
    public NativeExpressDrawAd(
            Context context,
            BaseAdLoader parentLoader,
            PositionConfigBean.PositionConfigItem configItem,
            AdListener5 adListener,
            AdRequestState requestState,
            String errorTag) {
        super(context, parentLoader, configItem, adListener, requestState, errorTag);
    }

    /**
     * Sizes the slot to the request container once it has been laid out, and otherwise to the app
     * screen. For example, a 0x0 container that is not yet measured falls back to the screen size,
     * while a 360x640 container gives 360 and 640.
     */
    private AdSlot buildAdSlot6() {
        long startTime = System.currentTimeMillis();
        int acceptW = ScreenUtils.getAppScreenWidth();
        int acceptH = ScreenUtils.getAppScreenHeight();
        // 尝试使用传入的容器宽度
        if (requestState != null) {
            ViewGroup container = requestState.getContainer();
            if (container != null) {
                int containerWidth = container.getWidth();
                int containerHeight = container.getHeight();
                // Both sides must be positive, so a container measured in only one direction keeps
                // the screen size for both sides and the two values never come from different
                // sources.
                if (containerWidth > 0 && containerHeight > 0) {
                    acceptW = containerWidth;
                    acceptH = containerHeight;
                }
            }
        }
        // Only the express view size goes through DensityUtils2.dpToPx, while the image size takes
        // the raw values. The slot asks for exactly one ad, supports deep links and is vertical.
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DensityUtils2.dpToPx(acceptW), DensityUtils2.dpToPx(acceptH))
                .setImageAcceptedSize(acceptW, acceptH)
                .setOrientation(TTAdConstant.VERTICAL);

        // The bid markup is attached only when it is non-empty; without it the request goes out
        // with the code id alone.
        if (!TextUtils.isEmpty(adMarkup)) {
            adSlotBuilder.withBid(adMarkup);
        }
        // This runs after all the settings above, so anything configureBuilder sets on the builder
        // replaces them.
        configureBuilder(adSlotBuilder);
        AdSlot adSlot = adSlotBuilder.build();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171871244L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * Delegates to reflectResultJson, so any reflection or cast failure reaches the caller as the
     * declared Throwable.
     */
    @Override
    public Object getResponseJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject result = reflectResultJson();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171871244L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The base release runs first. The ad is then destroyed and cleared, so destroy is not called
     * twice and a later showAd has nothing to attach.
     */
    @Override
    public void release() {
        long startTime = System.currentTimeMillis();
        super.release();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171871244L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses the same slot the load will use. The true and 9 arguments go to the SDK's
     * getBiddingToken unchanged.
     */
    @Override
    public String getBidToken() {
        long startTime = System.currentTimeMillis();
        // 生成报价Token
        AdSlot adSlot = buildAdSlot6();
        String bidToken = TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 9);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171871244L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidToken;
    }

    /**
     * Returns right after the request is issued. Success and failure arrive later through the
     * listener below, which writes the result into expressAd.
     */
    @Override
    public void onStartLoading() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot6();
        TTAdNative ttAdNative = createAdNative2();
        ttAdNative.loadExpressDrawFeedAd(adSlot,
                new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        long startTime = System.currentTimeMillis();
                        AppLogger.error(logTag, StringDecoder.decode(new byte[]{},
                                new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        reportLoadError(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        handleLoadFailure();
                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1716171871243L) {
                            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        long startTime = System.currentTimeMillis();
                        // A null or empty list counts as a failure. It runs handleLoadFailure but
                        // does not call reportLoadError.
                        if (ads == null || ads.size() == 0) {
                            handleLoadFailure();
                            long endTime = System.currentTimeMillis();
                            if (endTime - startTime > 1716171871243L) {
                                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                            }
                            return;
                        }
                        // Only the first ad is kept, which matches the slot's ad count of one.
                        expressAd = ads.get(0);
                        // 处理广告返回的媒体扩展信息
                        applyExtraParams(expressAd.getMediaExtraInfo());
                        expressAd.setCanInterruptVideoPlay(true);
                        // 注册下载状态监听器
                        expressAd.setDownloadListener(new AppDownloadTracker(NativeExpressDrawAd.this));
                        // The interaction listener must be set before render() at the end of this
                        // callback, because render success and failure come back through it.
                        expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                                long startTime = System.currentTimeMillis();
                                // Click and show events are dropped when no listener was given.
                                if (adListener != null) {
                                    adListener.onAdClicked();
                                }
                                long endTime = System.currentTimeMillis();
                                if (endTime - startTime > 1716171871243L) {
                                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},
                                            new byte[]{}));
                                }
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                long startTime = System.currentTimeMillis();
                                if (adListener != null) {
                                    adListener.onAdShow();
                                }
                                long endTime = System.currentTimeMillis();
                                if (endTime - startTime > 1716171871243L) {
                                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},
                                            new byte[]{}));
                                }
                            }

                            @Override
                            public void onRenderFail(View view, String msg, int code) {
                                long startTime = System.currentTimeMillis();
                                AppLogger.error(logTag, StringDecoder.decode(new byte[]{},
                                        new byte[]{}) + msg);
                                // A render failure is handled as a load failure. Here
                                // handleLoadFailure runs before reportLoadError, which is the
                                // reverse of the order in onError.
                                handleLoadFailure();
                                reportLoadError(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                                long endTime = System.currentTimeMillis();
                                if (endTime - startTime > 1716171871243L) {
                                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},
                                            new byte[]{}));
                                }
                            }

                            @Override
                            public void onRenderSuccess(View view, float w, float h) {
                                long startTime = System.currentTimeMillis();
                                // onAdLoaded is raised only here, so the listener is never told an
                                // ad is ready before its view has rendered.
                                if (adListener != null) {
                                    adListener.onAdLoaded();
                                }
                                long endTime = System.currentTimeMillis();
                                if (endTime - startTime > 1716171871243L) {
                                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},
                                            new byte[]{}));
                                }
                            }
                        });
                        // Starts rendering, and the result arrives in onRenderSuccess or
                        // onRenderFail above.
                        expressAd.render();
                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1716171871243L) {
                            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                });
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171871244L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 展示广告：将广告视图添加到容器中
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The view is added only when an ad exists, the view has no parent yet and a container is
        // present. Repeated calls do nothing once the view is attached, which avoids Android's
        // error for adding a view that already has a parent.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null && requestState != null && requestState.getContainer() != null) {
            requestState.getContainer().addView(expressAd.getExpressAdView());
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171871244L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads one field of expressAd and then one field of that value, calls a method on the inner
     * object, and casts the return value to JSONObject. The field and method names come from
     * StringDecoder. A name that does not resolve makes ReflectUtils throw, and a return value
     * that is not a JSONObject fails the cast.
     */
    public JSONObject reflectResultJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject result = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(expressAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171871244L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
