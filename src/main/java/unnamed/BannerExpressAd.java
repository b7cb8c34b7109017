/*
 * Loads and shows one template banner ad through TTAdSdk, as a bidding-capable loader built on
 * BaseBiddingAdLoader. buildAdSlot sizes the request from the container held in requestState and
 * attaches any bid markup, and both getBidToken and onStartLoading use it. A successful load keeps
 * the first returned ad, installs an interaction listener and starts rendering, and the ad is
 * reported as loaded only after a successful render. showAd then attaches the rendered view to the
 * container and destroyAd releases it, so a load must finish before showAd has anything to add.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class BannerExpressAd extends BaseBiddingAdLoader {

    /**
     * The single ad from the last successful load; null before that and after destroyAd.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Sent as the accepted template height; it stays 0 unless a caller sets it before the slot is
     * built.
     */
    public int expressHeight = 0;

    /**
     * Created on each successful load and set again in showAd, so the same callbacks stay attached
     * whenever the view is shown.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener expressListener;
    /**
     * In the shown code both flags are only ever cleared, in onAdShow.
     */
    private boolean showFlag;
    private boolean renderedFlag;

    public BannerExpressAd(Context context, BaseAdLoader sbad, PositionConfigBean.PositionConfigItem itm, AdListener5 l,
                           AdRequestState r, String id) {
        super(context, sbad, itm, l, r, id);
    }

    /**
     * The width falls back to 320 when there is no container or its inner width is not positive.
     * For example, a 360-wide container with 8 start and 8 end padding gives 344, which is passed
     * through DensityUtils2.dpToPx.
     */
    public AdSlot buildAdSlot() {
        int w = 320;
        if (requestState != null && requestState.getContainer() != null) {
            ViewGroup c = requestState.getContainer();
            int width_without_padding = c.getWidth() - c.getPaddingStart() - c.getPaddingEnd();
            if (width_without_padding > 0) {
                w = DensityUtils2.dpToPx(width_without_padding);
            }
        }
        AdSlot.Builder builder = new AdSlot.Builder()
            .setCodeId(codeId) //广告位id
            .setSupportDeepLink(true) //支持深度链接
            //期望的模板广告宽高
            .setExpressViewAcceptedSize(w, expressHeight)
            .setImageAcceptedSize(640, 320)
            .setAdCount(1); //请求1条广告
        // With bid markup, the slot asks for that specific bid. An empty or null markup leaves a
        // plain request.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // Runs after the defaults above, so the base class can adjust or override any of them.
        configureBuilder(builder);
        return builder.build();
    }

    @Override
    public String getBidToken() {
        // Built from the same slot as a real load, so the token carries the same size and code id.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 1);
    }

    @Override
    public Object getResponseJson() throws Throwable {
        // Any reflection failure in getMediaExtraInfo2 propagates to the caller.
        return getMediaExtraInfo2();
    }

    @Override
    public void onStartLoading() {
        AdSlot adSlot = buildAdSlot();
        createAdNative2().loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int erroCode, String errorMsg) {
                // The error code and message are joined into one report before the failure is
                // signalled.
                reportLoadError(BannerExpressAd.this, erroCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                handleLoadFailure(BannerExpressAd.this);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list is ignored, and neither a load nor a failure is signalled.
                if (list != null && list.size() != 0) {
                    expressAd = list.get(0);
                    // The SDK's extra info is applied before rendering, so it is in place when the
                    // ad reports loaded.
                    applyExtraParams(expressAd.getMediaExtraInfo());
                    expressAd.setDownloadListener(new AppDownloadTracker(BannerExpressAd.this));
                    expressListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            if (getClickAdListener(BannerExpressAd.this) != null) {
                                getClickListener(BannerExpressAd.this).onAdClicked();
                            }
                            AppLogger.info(getLogTagClick(BannerExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            showFlag = false;
                            renderedFlag = false;
                            if (getShowAdListener(BannerExpressAd.this) != null) {
                                getAdListener(BannerExpressAd.this).onAdShow();
                            }
                            AppLogger.info(getLogTagShow(BannerExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onRenderFail(View view, String errorMsg, int errCode) {
                            handleRenderFailure(BannerExpressAd.this);
                            AppLogger.error(getLogTagRenderFail(BannerExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            // This is the only place a load is reported, so callers hear about it
                            // only once the view has rendered.
                            if (getLoadListener(BannerExpressAd.this) != null) {
                                getLoadAdListener(BannerExpressAd.this).onAdLoaded();
                            }
                            AppLogger.info(getLogTagLoad(BannerExpressAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    };
                    expressAd.setExpressInteractionListener(expressListener);
                    // Rendering finishes later through onRenderSuccess or onRenderFail on the
                    // listener set just above.
                    expressAd.render();
                }
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        // The parent check stops the same view from being added twice. If the view is already
        // attached, or there is no container, the call does nothing.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null) {
            if (requestState != null && requestState.getContainer() != null) {
                // The download and interaction listeners are set again before each attach,
                // alongside a dislike callback tied to this activity.
                expressAd.setDownloadListener(new AppDownloadTracker(this));
                expressAd.setExpressInteractionListener(expressListener);
                expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        // Choosing a dislike option removes the view and reports a close. The null
                        // check covers destroyAd having already cleared the ad.
                        if (expressAd != null) {
                            ViewUtils.removeFromParent(expressAd.getExpressAdView());
                        }
                        if (getCloseListener(BannerExpressAd.this) != null) {
                            getCloseAdListener(BannerExpressAd.this).onAdClosed();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                // The view is appended to the container's existing children.
                requestState.getContainer().addView(expressAd.getExpressAdView());
            }
        }
    }

    @Override
    public void destroyAd() {
        // Base cleanup runs first. The SDK ad is then destroyed and the reference cleared, so a
        // later showAd does nothing until a new load succeeds.
        super.destroyAd();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    // Reads a nested field of the ad via reflection and invokes a method on it to obtain the JSON.
    public JSONObject getMediaExtraInfo2() throws Throwable {
        // Two field reads and then a method call. A null ad or any missing member throws out of
        // this method.
        Object outerValue = ReflectUtils.reflect(expressAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object innerValue = ReflectUtils.reflect(outerValue).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        JSONObject extraInfo = ReflectUtils.reflect(innerValue).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        return extraInfo;
    }

    /**
     * These static helpers each return the instance's logTag or adListener, or forward to
     * reportError or notifyFailure; the anonymous callbacks above reach the loader's state through
     * them.
     */
    private static String getLogTagLoad(BannerExpressAd f) {
        return f.logTag;
    }

    private static AdListener5 getClickAdListener(BannerExpressAd f) {
        return f.adListener;
    }

    private static AdListener5 getLoadListener(BannerExpressAd f) {
        return f.adListener;
    }

    private static void reportLoadError(BannerExpressAd f, String a) {
        f.reportError(a);
    }

    private static String getLogTagShow(BannerExpressAd f) {
        return f.logTag;
    }

    private static void handleRenderFailure(BannerExpressAd f) {
        f.notifyFailure();
    }

    private static void handleLoadFailure(BannerExpressAd f) {
        f.notifyFailure();
    }

    private static AdListener5 getCloseListener(BannerExpressAd f) {
        return f.adListener;
    }

    private static AdListener5 getCloseAdListener(BannerExpressAd f) {
        return f.adListener;
    }

    private static AdListener5 getLoadAdListener(BannerExpressAd f) {
        return f.adListener;
    }

    private static AdListener5 getAdListener(BannerExpressAd f) {
        return f.adListener;
    }

    private static String getLogTagClick(BannerExpressAd f) {
        return f.logTag;
    }

    private static String getLogTagRenderFail(BannerExpressAd f) {
        return f.logTag;
    }

    private static AdListener5 getClickListener(BannerExpressAd f) {
        return f.adListener;
    }

    private static AdListener5 getShowAdListener(BannerExpressAd f) {
        return f.adListener;
    }
}
