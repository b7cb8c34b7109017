/*
 * Wraps one SplashAD for bidding: onStartLoading builds the SDK listener and fetches the ad
 * without showing it, and the listener callbacks forward price, load, click, tick, close and error
 * events to the shared listener. After bidding, onAdReady or loadAdWithUrl sends the win or loss
 * notice. showAd later renders into the container held by requestState. getResponseJson reads raw
 * response JSON out of the SDK object by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * 开屏adapter
 */
public class SplashAdapter extends BiddingRewardAd {

    /**
     * Set once onADLoaded runs; onNoAD uses it to choose between reporting a post-load error and
     * treating the fetch as a failed request.
     */
    private boolean loaded = false;
    /**
     * Keeps onTick to a single call per ad, however many ticks fall under the threshold.
     */
    private boolean tickHandled = false;
    /**
     * Created only in onStartLoading; showAd and getExtraInfo3 dereference it without a check, so
     * they need onStartLoading to have run first.
     */
    private SplashAD splashAd;

    public SplashAdapter(Context context, BaseAdLoader loader, PositionConfigBean.PositionConfigItem item, AdListener5 listener, AdRequestState requestState, String tag) {
        super(context, loader, item, listener, requestState, tag);
    }



    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void onStartLoading() {
        SplashADListener adListener = new SplashADListener() {
            @Override
            public void onADClicked() {
                AppLogger.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onADDismissed() {
                AppLogger.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onADExposure() {
                AppLogger.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADLoaded(long l) {
                // The price is recorded before the loaded flag and the load callback, so the
                // listener already sees this ad's eCPM when it is told about the load.
                onPriceReceived(splashAd.getECPM(), splashAd.getECPMLevel());
                loaded = true;
                applyExtras(splashAd.getExtraInfo());
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onADPresent() {
                AppLogger.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdPresent();
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                // 剩余时间不超过900ms时只通知一次
                if (millisUntilFinished <= 900 && listener != null && !tickHandled) {
                    AppLogger.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + millisUntilFinished);
                    listener.onTick();
                    tickHandled = true;
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // A null AdError still produces a report, with code 500 and an empty message.
                String msg = "";
                int code = 500;
                if (adError != null) {
                    code = adError.getErrorCode();
                    msg = adError.getErrorMsg();
                }
                AppLogger.error(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // Loading is marked finished before either branch, so both paths end the loading
                // phase.
                finishLoading();
                if (loaded) {
                    notifyError(code, msg);
                    reportError(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                } else {
                    // Before a load, the failure goes out as a request with an empty URL, zero and
                    // type 3, and the SDK object is then destroyed.
                    sendRequest("", 0, 3);
                    reportFailure(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                    destroyAd();
                }
            }
        };
        // The placement-id constructor is used only when placementId is non-empty; both forms pass
        // the same 5000 value.
        if (TextUtils.isEmpty(placementId)) {
            splashAd = new SplashAD(appContext, getSlotId(), adListener, 5000);
        } else {
            splashAd = new SplashAD(appContext, getSlotId(), adListener, 5000, placementId);
        }

        // Fetches without displaying; display happens later through showAd into the request
        // container.
        splashAd.fetchAdOnly();
    }

    @Override
    public boolean hasActivity() {
        return true;
    }

    @Override
    public void onAdReady() {
        if (splashAd != null) {
            // Reports upperAdPrice to the SDK as the winning price.
            splashAd.sendWinNotification(upperAdPrice);
        }
    }

    @Override
    public void loadAdWithUrl(String winUrl, int type) {
        if (splashAd != null) {
            AppLogger.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getRequestState().getListener() + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
            // Passes the caller's type and winning URL to the SDK loss notice, with 1 as the fixed
            // middle argument.
            splashAd.sendLossNotification(type, 1, winUrl);
        }
    }

    @Override
    public void onActivityShow(Activity activity) {
        showAd(activity);
    }

    public void showAd(Activity activity) {
        // Showing needs an attached container and a live activity; otherwise the ad is failed with
        // code -500 instead.
        boolean show = requestState != null && requestState.getContainer() != null && requestState.getContainer().isAttachedToWindow() && activity != null && !activity.isFinishing();
        AppLogger.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + show);
        if (show) {
            splashAd.showAd(requestState.getContainer());
        } else {
            AppLogger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            notifyError(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            reportError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object getResponseJson() throws Throwable {
        return getExtraInfo3();
    }

    /**
     * Follows six fields in turn, the first looked up on splashAd's grandparent class and the last
     * on the superclass of the fifth object; a null at any step throws, and that throwable reaches
     * callers of getResponseJson.
     */
    public JSONObject getExtraInfo3() throws Throwable {
        // 通过反射逐层读取SDK内部对象，取出原始响应JSON
        Object holder = ReflectUtils2.getFieldValue(splashAd, splashAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object inner = ReflectUtils2.getFieldValue(holder, holder.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object model = ReflectUtils2.getFieldValue(inner, inner.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object info = ReflectUtils2.getFieldValue(model, model.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object data = ReflectUtils2.getFieldValue(info, info.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject) ReflectUtils2.getFieldValue(data, data.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
