/*
 * Loads one native express ad through the NativeExpressAD SDK, reports its price and auction
 * result back to that SDK, and shows the ad inside the request's container. onStartLoading builds
 * a listener, sizes the ad to the container width and asks for a single ad. onADLoaded stores the
 * first returned view in expressView, and every other method reads that field. onAdReady and
 * loadAdWithUrl act only once that view exists. showAd attaches it at most once, and
 * destroyExpressView runs when the wrapping layout is removed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class GdtExpressAd extends BiddingRewardAd {

    /**
     * Set only in onADLoaded and null until a load succeeds; the null checks elsewhere turn the
     * win, loss and show calls into no-ops before then.
     */
    private NativeExpressADView expressView;

    public GdtExpressAd(Context context, BaseAdLoader loader, PositionConfigBean.PositionConfigItem adHolder,
                        AdListener5 listener, AdRequestState requestState, String requestUrl) {
        super(context, loader, adHolder, listener, requestState, requestUrl);
    }

    @Override
    public void loadAdWithUrl(String source, int state) {
        // Reports a lost auction only if an ad was loaded, passing state as the reason, 1 as the
        // second argument and source as the winning source.
        if (null != expressView) {
            AppLogger.debugChunked(tag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + getAdSource().getAdName()
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + posId
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + source
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + state);
            expressView.sendLossNotification(state, 1, source);
        }
    }

    @Override
    public Object getResponseJson() throws Throwable {
        return extractJsonObject();
    }

    @Override
    public void onAdReady() {
        // The win notice carries upperAdPrice; with no loaded view nothing is sent.
        if (null != expressView) {
            expressView.sendWinNotification(upperAdPrice);
        }
    }

    @Override
    public void onStartLoading() {
        NativeExpressAD.NativeExpressADListener expressADListener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                AppLogger.info(tag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                // On failure, a request is sent with empty text, 0 and 3, state is reset, and
                // loadFailed receives the error code joined to the message.
                sendRequest("", 0, 3);
                resetState();
                loadFailed(adError.getErrorCode() + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                AppLogger.info(tag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                // Only the first view is kept because loadAD asks for one ad; a null or empty list
                // only resets state, so loadFailed is not called from this branch.
                if (null != list && !list.isEmpty()) {
                    expressView = list.get(0);

                    AdData adData = expressView.getBoundData();
                    // Bound data can be null, and then no price reaches onPriceReceived, yet the
                    // load still counts as finished.
                    if (null != adData) {
                        onPriceReceived(adData.getECPM(), adData.getECPMLevel());
                    }
                    applyExtras(expressView.getExtraInfo());

                    // loaded is set before the listener callback runs, so code reacting to
                    // onAdLoaded sees the ad as loaded.
                    loaded = true;

                    if (null != listener) {
                        listener.onAdLoaded();
                    }
                } else {
                    resetState();
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                AppLogger.info(tag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                AppLogger.info(tag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                AppLogger.info(tag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                if (null != listener) {
                    listener.onAdExposure();
                }
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                AppLogger.info(tag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                if (null != listener) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                AppLogger.info(tag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                if (null != listener) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                AppLogger.info(tag, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));

            }
        };
        // Prefers the current activity and falls back to the application context when there is
        // none.
        Context context = getActivity();
        if (null == context) {
            context = application;
        }
        //计算广告容器宽度(单位是px转换为dp)
        int width = 320;
        // The width is the container's inner width in dp, for example 1080 px minus 30 px padding
        // on each side gives 1020 px, or 340 dp at density 3. If the container is unmeasured or
        // the padding leaves no room, the width stays 320 dp.
        if (null != requestState && null != requestState.getContainer()) {
            int paddingLeft = requestState.getContainer().getPaddingLeft();
            int paddingRight = requestState.getContainer().getPaddingRight();
            if (requestState.getContainer().getWidth() - paddingLeft - paddingRight > 0) {
                width = SizeUtils.px2dp(requestState.getContainer().getWidth() - paddingLeft - paddingRight);
            }
        }
        NativeExpressAD expressAD;
        // placementId is passed to the SDK only when it is non-empty; otherwise the four-argument
        // constructor is used.
        if (TextUtils.isEmpty(placementId)) {
            expressAD = new NativeExpressAD(context, new ADSize(width, ViewGroup.LayoutParams.WRAP_CONTENT), posId, expressADListener);
        } else {
            expressAD = new NativeExpressAD(context, new ADSize(width, ViewGroup.LayoutParams.WRAP_CONTENT),
                    posId, expressADListener, placementId);
        }
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                .setAutoPlayMuted(true)//静音
                .build();
        expressAD.setVideoOption(option);
        // 拉取广告
        expressAD.loadAD(1);
    }

    /**
     * Walks four nested private fields by reflection, reading the last two from the superclass of
     * their holder, and casts the final value to JSONObject. A null at any step, or a value of
     * another type, makes it throw, and getResponseJson passes that on.
     */
    public JSONObject extractJsonObject() throws Throwable {
        Object data = ReflectUtils2.getFieldValue(expressView, expressView.getClass(),
                IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        Object adapter = ReflectUtils2.getFieldValue(data, data.getClass(),
                IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        Object villa = ReflectUtils2.getFieldValue(adapter, adapter.getClass().getSuperclass(),
                IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        Object door = ReflectUtils2.getFieldValue(villa, villa.getClass().getSuperclass(),
                IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return (JSONObject) door;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * 展示
     */
    @Override
    public void showAd(Activity activity) {
        // A view that already has a parent is not attached again, so repeated showAd calls add it
        // only once.
        if (null != expressView && null == expressView.getParent()) {
            if (requestState != null) {
                ViewGroup container = requestState.getContainer();
                if (null != container) {
                    // The view is rendered before it is attached to the layout.
                    expressView.render();
                    FrameLayout.LayoutParams parentParams = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // A full-width, wrap-height FrameLayout wraps the ad, so the ad is centred in
                    // the container, and removing this wrapper later triggers destruction.
                    FrameLayout parent = new FrameLayout(activity);
                    parentParams.gravity = Gravity.CENTER;
                    container.addView(parent, parentParams);

                    FrameLayout.LayoutParams expressParams = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    expressParams.gravity = Gravity.CENTER;
                    parent.addView(expressView, expressParams);
                    //监听parent移除后销毁广告
                    ViewRemoveHelper.addRemoveListener(parent, expressView, this::destroyExpressView);
                }
            }
        }
    }

    /**
     * Runs from the remove listener registered in showAd; expressView keeps its reference after
     * destroy, so later calls still see a non-null view.
     */
    private void destroyExpressView() {
        if (null != expressView) {
            expressView.destroy();
        }
    }
}
