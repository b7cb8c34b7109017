/*
 * Wraps the com.qq.e UnifiedBannerView as a bidding ad source. onStartLoading needs an Activity:
 * it builds a callback listener, creates bannerView and starts loadAD. The callbacks forward load,
 * exposure, click and close events to adListener and pass the eCPM and extras back to the base
 * class. showAd later attaches the loaded view to the request's container, and removing it from
 * that container triggers destroy. Bidding results arrive through onAdReady, which sends a win
 * notice, and loadAdWithUrl, which sends a loss notice.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * 广点通横幅广告
 */
public class GdtBannerAdapter extends BiddingRewardAd {

    /**
     * Created only in onStartLoading and null until then, so loadAdWithUrl, destroy, onAdReady and
     * showAd each check it before use.
     */
    private UnifiedBannerView bannerView;
    /**
     * Latches on the first onNoAD so that a repeated no-ad callback does not report the failure a
     * second time. Nothing in this class resets it.
     */
    private boolean failed;

    public GdtBannerAdapter(Context context, BaseAdLoader slot, PositionConfigBean.PositionConfigItem listener,
                            AdListener5 adListener, AdRequestState adTracker, String posId) {
        super(context, slot, listener, adListener, adTracker, posId);
    }

    @Override
    public Object getResponseJson() throws Throwable {
        // Any failed reflective step propagates as a Throwable. Called before onStartLoading, the
        // null bannerView makes the first getClass call throw NullPointerException.
        return getReflectedJson();
    }

    @Override
    public void loadAdWithUrl(String winUrl, int price) {
        if (bannerView != null) {
            AppLogger.debugChunked(posId, StringDecoder.decode(new byte[]{}, new byte[]{}) + getRequestState().getListener() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + winUrl +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            bannerView.sendLossNotification(price, 1, winUrl);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    @Override
    public void onAdReady() {
        if (bannerView != null) {
            // Reports the win at upperAdPrice, a value held by the base class.
            bannerView.sendWinNotification(upperAdPrice);
        }
    }

    @Override
    public void onStartLoading() {
        // UnifiedBannerView is constructed with an Activity, so without one the load fails at
        // once. State is reset, the failure is reported, an optional debug toast is shown, and the
        // method returns before bannerView is created.
        if (getActivity() == null) {
            String error = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.info(posId, error);
            resetState();
            loadFailed(error);
            if (AppBootstrap2.getAppConfig().isDebugToastEnabled()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + listener + " " + error, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        UnifiedBannerADListener mBannerListener = new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                AppLogger.info(posId, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode());
                // Only the first no-ad callback calls sendRequest with an empty string, 0 and 3,
                // resets state and reports the error code and message.
                if (!failed) {
                    sendRequest("", 0, 3);
                    resetState();
                    loadFailed(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                    failed = true;
                }
            }

            @Override
            public void onADClosed() {
                if (adListener != null) adListener.onAdClosed();
            }

            @Override
            public void onADReceive() {
                // 获取eCPM
                onPriceReceived(bannerView.getECPM(), bannerView.getECPMLevel());
                // Runs after the price is recorded and before adListener hears onAdLoaded, so the
                // price and extras are already stored when listeners react.
                applyExtras(bannerView.getExtraInfo());
                if (adListener != null) adListener.onAdLoaded();
            }

            @Override
            public void onADExposure() {//展示回调
                if (adListener != null) adListener.onAdExposure();
            }

            @Override
            public void onADClicked() {//点击回调
                if (adListener != null) adListener.onAdClicked();
            }

            @Override
            public void onADLeftApplication() {
            }
        };

        Activity activity = getActivity();
        // A null or empty placementId selects the three-argument constructor. Otherwise
        // placementId is passed last, with null as the fourth argument.
        if (TextUtils.isEmpty(placementId)) {
            bannerView = new UnifiedBannerView(activity, codeId, mBannerListener);
        } else {
            bannerView = new UnifiedBannerView(activity, codeId, mBannerListener, null, placementId);
        }
        bannerView.setRefresh(0);
        bannerView.loadAD();
    }

    @Override
    public boolean isEnabled() {
        // Always true, so this source is never switched off here.
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        // The activity argument is unused. The view is attached only when bannerView, requestState
        // and its container all exist and the view has no parent yet, so repeated calls do not add
        // it twice.
        if (bannerView != null && requestState != null) {
            if (requestState.getContainer() != null) {
                if (bannerView.getParent() == null) {
                    requestState.getContainer().addView(bannerView);
                    // When the view is removed from the container, destroy runs and releases the
                    // banner.
                    ViewRemoveHelper.addRemoveListener(requestState.getContainer(), bannerView, this::destroy);
                }
            }
        }
    }

    /**
     * Walks a fixed chain of ten fields whose names are decoded at runtime. Some are looked up on
     * the superclass or the grand-superclass, where they are declared. A missing field or a null
     * link throws, and the final cast throws ClassCastException if the value is not a JSONObject.
     */
    public JSONObject getReflectedJson() throws Throwable {
        Object mBannerADView = ReflectUtils2.getFieldValue(bannerView, bannerView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object view = ReflectUtils2.getFieldValue(mBannerADView, mBannerADView.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object MediatedAdView = ReflectUtils2.getFieldValue(view, view.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object MediatedAdViewLevelItem = ReflectUtils2.getFieldValue(MediatedAdView, MediatedAdView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object clientAbilityParams = ReflectUtils2.getFieldValue(MediatedAdViewLevelItem, MediatedAdViewLevelItem.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object bannerui = ReflectUtils2.getFieldValue(clientAbilityParams, clientAbilityParams.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object UIInterface = ReflectUtils2.getFieldValue(bannerui, bannerui.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object uiData = ReflectUtils2.getFieldValue(UIInterface, UIInterface.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object parentData = ReflectUtils2.getFieldValue(uiData, uiData.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject) ReflectUtils2.getFieldValue(parentData, parentData.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
