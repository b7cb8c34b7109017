/*
 * Wraps the SDK's unified interstitial ad in the bidding ad base class. onStartLoading creates the
 * SDK object for the current activity, gives it a listener, applies video options and starts the
 * load. The listener passes price, extras, the loaded flag and lifecycle events to adListener, and
 * reports failures through resetState and loadFailed. showAd, onAdReady, loadAdWithUrl and
 * destroyAd all act on the same interstitialAd field and skip the SDK call while it is null, so
 * onStartLoading must run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class GdtInterstitialAd extends BiddingRewardAd {
    /**
     * Assigned only in onStartLoading; extractJsonFromAd is the one method that uses it without a
     * null guard.
     */
    private UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialAd(Context context, BaseAdLoader baseAdLoader, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener5 adListener, AdRequestState requestState, String tag) {
        super(context, baseAdLoader, positionConfigItem, adListener, requestState, tag);
    }

    @Override
    public void loadAdWithUrl(String winUrl, int winPrice) {
        if (interstitialAd != null) {
            AppLogger.debugChunked(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getRequestState().getListener() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + winPrice);
            // Reports a loss to the SDK with winPrice, reason code 1 and winUrl; nothing happens
            // if no ad was created.
            interstitialAd.sendLossNotification(winPrice, 1, winUrl);
        }
    }

    /**
     * Runs both before loadAD and before show, so a playMode change between load and show still
     * applies at display time.
     */
    private void configureVideoOption() {
        if (interstitialAd != null) {
            int mode = this.playMode;
            // 0 keeps the SDK default; 1 plays muted, any other value plays with sound
            if (mode != 0) {
                // Starts muted and clears it for any mode other than 1; for example, playMode 2
                // gives sound on both autoplay and the detail page.
                boolean muted = true;
                if (mode != 1) {
                    muted = false;
                }
                VideoOption videoOption = (new VideoOption.Builder()).setAutoPlayMuted(muted).setDetailPageMuted(muted).build();
                interstitialAd.setVideoOption(videoOption);
            }
        }

    }

    @Override
    public void destroyAd() {
        // Base cleanup runs even when no SDK object exists.
        super.destroyAd();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public void onAdReady() {
        if (interstitialAd != null) {
            // Reports the win using upperAdPrice, which is held by the base class.
            interstitialAd.sendWinNotification(upperAdPrice);
        }
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        if (interstitialAd != null) {
            configureVideoOption();
            // Reapplies video options just before display.
            interstitialAd.show(activity);
        }
    }

    @Override
    public Object getResponseJson() throws Throwable {
       // Any failing reflection step or the final cast propagates as the thrown Throwable.
       return extractJsonFromAd();
    }

    @Override
    public void onStartLoading() {
        // The SDK object needs an activity; without one, state is reset and failure reported
        // before anything is created.
        if (getActivity() == null) {
            String error = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.info(tag, error);
            resetState();
            loadFailed(error);
            if (AppBootstrap2.getAppConfig().isPrivacyAccepted()) {
                // The toast appears only after privacy acceptance; here listener is the inherited
                // field, because the local listener is not yet declared.
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + listener + " " + error, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                AppLogger.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The price and its level are recorded before loaded is set and onAdLoaded fires,
                // so listeners see the bid already in place.
                onPriceReceived(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyExtras(interstitialAd.getExtraInfo());
                loaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError error) {
                AppLogger.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                // The request is sent before resetState and loadFailed, so it goes out while the
                // failed ad's state is still intact.
                sendRequest("", 0, 3);
                resetState();
                loadFailed(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADExposure() {
                AppLogger.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdExposure();
                }
            }

            @Override
            public void onADClosed() {
                AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADClicked() {
                AppLogger.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onRenderFail() {
            }

            @Override
            public void onRenderSuccess() {
            }
        };

        Activity activity = getActivity();
        // A null or empty placementId selects the three-argument constructor; otherwise the
        // placement goes to the five-argument form.
        if (TextUtils.isEmpty(placementId)) {
            interstitialAd = new UnifiedInterstitialAD(activity, this.codeId, listener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, this.codeId, listener, null, placementId);
        }

        // Options must be set before loadAD to affect this load.
        configureVideoOption();

        interstitialAd.loadAD();
    }

    // Walks the SDK's internal objects by reflection down to the ad's response JSON.
    public JSONObject extractJsonFromAd() throws Throwable {
        Object o;
        // The lookup starts two superclasses above the runtime class; each following step reads a
        // named field from the previous result, and a missing field or null link throws.
        Class<?> baseClass = interstitialAd.getClass().getSuperclass().getSuperclass();
        o = ReflectUtils2.getFieldValue(interstitialAd, baseClass, StringDecoder.decode(new byte[]{}, new byte[]{}));
        o = ReflectUtils2.getFieldValue(o, o.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        o = ReflectUtils2.getFieldValue(o, o.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        o = ReflectUtils2.getFieldValue(o, o.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        o = ReflectUtils2.getFieldValue(o, o.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        o = ReflectUtils2.getFieldValue(o, o.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // These last two fields are read from the object's superclass rather than its own class,
        // and the result must be a JSONObject or the cast throws ClassCastException.
        o = ReflectUtils2.getFieldValue(o, o.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        o = ReflectUtils2.getFieldValue(o, o.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject) o;
    }
}
