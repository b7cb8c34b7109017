/*
 * Loads and shows one template-rendered native ad through the ByteDance ad SDK, as a bidding
 * loader. onStartLoading builds an AdSlot, requests ads, keeps the first one, attaches a download
 * tracker and an interaction listener, then calls render(). Only a successful render stores the
 * view and its size and reports the ad as loaded through the inherited adListener. showAd later
 * re-attaches the listeners, installs a dislike callback, and places the rendered view in a
 * centered FrameLayout inside the request container. Because of this, showAd only places a view
 * after a render has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class NativeExpressAd extends BaseBiddingAdLoader {

    /**
     * SDK ad kept from the last successful load; destroyAd releases it and sets it back to null.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Rendered view from onRenderSuccess; while it is null, showAd places nothing.
     */
    private View adView;
    /**
     * Rendered size from onRenderSuccess; showAd uses these values as exact layout bounds only
     * when both are above zero.
     */
    private int adWidth;
    private int adHeight;

    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    public NativeExpressAd(Context context,
                           BaseAdLoader baseAdLoader,
                           PositionConfigBean.PositionConfigItem configItem,
                           AdListener5 adListener4,
                           AdRequestState requestState,
                           String adMarkup) {
        super(context, baseAdLoader, configItem, adListener4, requestState, adMarkup);
    }

    /**
     * Static accessors that let the anonymous SDK callbacks reach inherited state and hooks;
     * several of them return the same adListener or tag under different names.
     */
    public static AdListener5 getShowCheckListener(NativeExpressAd ad) {
        return ad.adListener;
    }

    public static void reportRenderFailure(NativeExpressAd ad) {
        ad.handleLoadFailure();
    }

    public static String getRenderFailTag(NativeExpressAd ad) {
        return ad.tag;
    }

    public static String getLoadTag(NativeExpressAd ad) {
        return ad.tag;
    }

    public static String getRenderSuccessTag(NativeExpressAd ad) {
        return ad.tag;
    }

    public static AdListener5 getClickListener(NativeExpressAd ad) {
        return ad.adListener;
    }

    public static void reportErrorMessage(NativeExpressAd ad, String message) {
        ad.recordError(message);
    }

    public static String getErrorTag(NativeExpressAd ad) {
        return ad.tag;
    }

    public static void reportRenderErrorMessage(NativeExpressAd ad, String message) {
        ad.recordError(message);
    }

    public static void reportNoAd(NativeExpressAd ad) {
        ad.handleLoadFailure();
    }

    public static AdListener5 getShowListener(NativeExpressAd ad) {
        return ad.adListener;
    }

    public static AdListener5 getClickCallback(NativeExpressAd ad) {
        return ad.adListener;
    }

    public static TTNativeExpressAd getExpressAd(NativeExpressAd ad) {
        return ad.expressAd;
    }

    /**
     * Each static setter assigns the field and returns the value it was given.
     */
    public static View setAdView(NativeExpressAd ad, View adView) {
        ad.adView = adView;
        return adView;
    }

    public static TTNativeExpressAd setExpressAd(NativeExpressAd ad, TTNativeExpressAd expressAd) {
        ad.expressAd = expressAd;
        return expressAd;
    }

    public static AdListener5 getLoadedListener(NativeExpressAd ad) {
        return ad.adListener;
    }

    public static AdListener5 getLoadedCheckListener(NativeExpressAd ad) {
        return ad.adListener;
    }

    public static int setAdHeight(NativeExpressAd ad, int adHeight) {
        ad.adHeight = adHeight;
        return adHeight;
    }

    public static void reportLoadFailure(NativeExpressAd ad) {
        ad.handleLoadFailure();
    }

    public static AdListener5 getClosedCheckListener(NativeExpressAd ad) {
        return ad.adListener;
    }

    public static TTNativeExpressAd.ExpressAdInteractionListener getInteractionListener(NativeExpressAd ad) {
        return ad.interactionListener;
    }

    public static int setAdWidth(NativeExpressAd ad, int adWidth) {
        ad.adWidth = adWidth;
        return adWidth;
    }

    public static AdListener5 getClosedListener(NativeExpressAd ad) {
        return ad.adListener;
    }

    public static TTNativeExpressAd.ExpressAdInteractionListener setInteractionListener(NativeExpressAd ad,
            TTNativeExpressAd.ExpressAdInteractionListener listener) {
        ad.interactionListener = listener;
        return listener;
    }

    @Override
    public Object getAdInfo() throws Throwable {
        return reflectAdInfo();
    }

    /**
     * Returns null when no ad is loaded. Otherwise it reads one field of the SDK ad, then a field
     * of that value, then calls a method on the result. The cast throws if the method returns
     * anything other than a JSONObject.
     */
    public JSONObject reflectAdInfo() throws Throwable {
        if (expressAd == null) {
            return null;
        }
        // Reads a nested object out of the SDK's ad instance by reflection
        ReflectUtils adReflect = ReflectUtils.reflect(expressAd);
        Object firstValue = adReflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        ReflectUtils firstReflect = ReflectUtils.reflect(firstValue);
        Object secondValue = firstReflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        ReflectUtils secondReflect = ReflectUtils.reflect(secondValue);
        Object obj = secondReflect.method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        return (JSONObject) obj;
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        if (this.expressAd != null) {
            this.expressAd.destroy();
            this.expressAd = null;
        }
    }

    @Override
    public String getBidToken() {
        AdSlot adSlot = buildAdSlot5();
        return TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 5);
    }

    @Override
    public void onStartLoading() {
        AdSlot adSlot = buildAdSlot5();
        TTAdNative ttAdNative = createAdNative2();
        ttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            //请求广告失败
            @Override
            public void onError(int code, String message) {
                // The recorded error joins the numeric code and the SDK message with a separator.
                // The load is then reported as failed.
                reportErrorMessage(NativeExpressAd.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                AppLogger.error(getErrorTag(NativeExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                reportLoadFailure(NativeExpressAd.this);
            }

            //请求广告成功，返回广告的数据
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list is reported as "no ad" rather than as an error.
                if (ads == null || ads.isEmpty()) {
                    reportNoAd(NativeExpressAd.this);
                    return;
                }
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                AppLogger.info(getLoadTag(NativeExpressAd.this), msg);
                // The slot asks for one ad, and only the first element is kept even if more
                // arrive.
                expressAd = ads.get(0);
                applyExtraParams(getExpressAd(NativeExpressAd.this).getMediaExtraInfo());
                getExpressAd(NativeExpressAd.this).setDownloadListener(new AppDownloadTracker(NativeExpressAd.this));
                // The listener is stored in a field so that showAd can attach it again later.
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        // The check and the call use two different accessors, but both read the
                        // same adListener field, so they always agree.
                        if (getClickListener(NativeExpressAd.this) != null) {
                            getClickCallback(NativeExpressAd.this).onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (getShowCheckListener(NativeExpressAd.this) != null) {
                            getShowListener(NativeExpressAd.this).onAdShow();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        AppLogger.error(getRenderFailTag(NativeExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        reportRenderErrorMessage(NativeExpressAd.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        reportRenderFailure(NativeExpressAd.this);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Loaded is signaled only here, after rendering, so a listener never sees
                        // loaded without a view being ready.
                        setAdView(NativeExpressAd.this, view);
                        setAdWidth(NativeExpressAd.this, DensityUtils2.spToPx(width));
                        setAdHeight(NativeExpressAd.this, DensityUtils2.spToPx(height));
                        AppLogger.info(getRenderSuccessTag(NativeExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getLoadedCheckListener(NativeExpressAd.this) != null) {
                            getLoadedListener(NativeExpressAd.this).onAdLoaded();
                        }
                    }
                };
                getExpressAd(NativeExpressAd.this).setExpressInteractionListener(getInteractionListener(NativeExpressAd.this));
                // render() runs last, so the interaction listener is already attached when the
                // render callbacks fire.
                getExpressAd(NativeExpressAd.this).render();
            }
        });
    }

    private AdSlot buildAdSlot5() {
        // Default width when no container is available, or when the container has not been laid
        // out yet.
        int renderWidth = 320;
        if (requestState != null && requestState.getContainer() != null) {
            ViewGroup container = requestState.getContainer();
            // This is the container's inner width. For example, a width of 1080 with 24 padding on
            // each side gives 1032, and that value is passed through dpToPx. A width of 0, or
            // padding larger than the width, keeps the 320 default.
            int finalWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            if (finalWidth > 0) {
                renderWidth = DensityUtils2.dpToPx(finalWidth);
            }
        }
        AdSlot.Builder builder = new AdSlot.Builder()
                // 广告位id
                .setCodeId(codeId)
                // 是否支持DeepLink。
                .setSupportDeepLink(true)
                // 广告数量。
                .setAdCount(1)
                // 期望模板广告view的size,单位dp。
                .setExpressViewAcceptedSize(renderWidth, 0.0F)
                // 大图模式期望图片的尺寸
                .setImageAcceptedSize(640, 320);
        // With non-empty bid markup the request loads that bid response. A null or empty markup
        // makes a plain request.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // The subclass hook receives the builder after the defaults and bid markup have been set.
        configureBuilder(builder);
        return builder.build();
    }

    @Override
    public void showAd(Activity activity) {
        // Without an activity, the dislike callback cannot be bound, so the call only logs the
        // problem and returns.
        if (activity == null) {
            AppLogger.error(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (expressAd != null) {
            // A fresh download tracker and the stored interaction listener are attached again
            // before showing.
            expressAd.setDownloadListener(new AppDownloadTracker(this));
            expressAd.setExpressInteractionListener(interactionListener);
            // 设置dislike的回调
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    //用户选择不喜欢原因后，移除广告展示
                    if (getExpressAd(NativeExpressAd.this) != null) {
                        // Choosing a dislike reason removes the ad view from its parent and then
                        // reports the ad as closed.
                        ViewUtils.removeFromParent(getExpressAd(NativeExpressAd.this).getExpressAdView());
                    }
                    if (getClosedCheckListener(NativeExpressAd.this) != null) {
                        getClosedListener(NativeExpressAd.this).onAdClosed();
                    }
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onShow() {

                }
            });
        }
        // A null view means the render has not succeeded yet, so there is nothing to place.
        if (adView == null) {
            return;
        }
        // 绑定广告视图
        if (adView.getParent() != null) {
            return;
        }
        // The view is placed only into the container supplied with the request. Without one,
        // showAd returns after setting up the listeners.
        if ((requestState == null || requestState.getContainer() == null)) {
            return;
        }
        ViewGroup rootContainer = requestState.getContainer();

        // The wrapper fills the container's width and wraps its height, centered. Its layout
        // params are FrameLayout params whatever type the container is.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        FrameLayout childContainer = new FrameLayout(activity);
        layoutParams.gravity = Gravity.CENTER;
        rootContainer.addView(childContainer, layoutParams);

        // With a known rendered size, the ad view gets exactly that size, centered. Otherwise it
        // is added with the wrapper's default layout params.
        if (adWidth > 0 && adHeight > 0) {
            FrameLayout.LayoutParams childParams = new FrameLayout.LayoutParams(adWidth, adHeight);
            childParams.gravity = Gravity.CENTER;
            childContainer.addView(adView, childParams);
        } else {
            childContainer.addView(adView);
        }
    }
}
