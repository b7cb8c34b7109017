/*
 * Adapts an SDK unified interstitial ad to the app's bidding ad base class. onStartLoading builds
 * one listener, creates the SDK ad with it, applies the video mute option and starts a full-screen
 * load. SDK callbacks then flow back through that listener into the base-class hooks (price,
 * extras, loaded flag, failure) and the app-level adListener. The auction outcome is reported with
 * onAdReady (win notice) or loadAdWithUrl (loss notice), and showAd and destroy act on the same
 * interstitialAd field. Bid response JSON is read out of the SDK's internal objects by reflection,
 * so the ad must already exist.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

public class InterstitialAdAdapter extends BiddingRewardAd {
    /**
     * Created in onStartLoading and read by every other method; until then each method that checks
     * it for null does nothing with the SDK.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * Passes everything unchanged to the base class, which owns the context, loader, config,
     * listener, request state and ad unit id used below.
     */
    public InterstitialAdAdapter(Context appContext, BaseAdLoader adLoader, PositionConfigBean.PositionConfigItem config, AdListener5 adListener, AdRequestState requestState, String adUnitId) {
        super(appContext, adLoader, config, adListener, requestState, adUnitId);
    }

    /**
     * Maps playMode to the SDK's VideoOption: 0 leaves the SDK defaults untouched, 1 mutes both
     * autoplay and the detail page, and any other value, e.g. 2, unmutes both. It must run after
     * interstitialAd is assigned and before loadFullScreenAD, which is the order onStartLoading
     * uses.
     */
    private void applyVideoOption() {
        // Each method records a start time and at the end prints the elapsed time only when it
        // exceeds a fixed threshold; this never changes what the method returns or does.
        long startTime = System.currentTimeMillis();
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAd;
        if (unifiedInterstitialAD != null) {
            int mode = this.playMode;
            if (mode != 0) {
                boolean muted = true;
                if (mode != 1) {
                    muted = false;
                }
                VideoOption videoOption = new VideoOption.Builder().setAutoPlayMuted(muted).setDetailPageMuted(muted).build();
                unifiedInterstitialAD.setVideoOption(videoOption);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871193L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always reports bidding as enabled, so the base class treats this adapter as taking part in
     * price comparison.
     */
    @Override
    public boolean isBiddingEnabled() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871193L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Delegates to extractJsonResponse and lets any Throwable from the reflection walk propagate
     * to the caller.
     */
    @Override
    public Object getResponseJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject response = extractJsonResponse();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871194L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return response;
    }

    // Reports a lost bid to the SDK.
    @Override
    public void loadAdWithUrl(String url, int bidEcpm) {
        // With no SDK ad yet, the loss notice is skipped entirely. Otherwise it logs the request
        // listener, codeId, url and bid, then passes bidEcpm, the fixed reason value 1 and url to
        // sendLossNotification.
        long startTime = System.currentTimeMillis();
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAd;
        if (unifiedInterstitialAD != null) {
            AppLogger.debugChunked(this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getRequestState().getListener()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.codeId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + url
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidEcpm);
            unifiedInterstitialAD.sendLossNotification(bidEcpm, 1, url);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871193L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The base class is torn down first, then the SDK ad is destroyed when one exists.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAd;
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871193L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called when this adapter wins; sends a win notice to the SDK carrying upperAdPrice, and does
     * nothing if the ad was never created.
     */
    @Override
    public void onAdReady() {
        long startTime = System.currentTimeMillis();
        LiteAbstractAD liteAbstractAD = this.interstitialAd;
        if (liteAbstractAD != null) {
            liteAbstractAD.sendWinNotification(this.upperAdPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871193L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns true, with no condition checked.
     */
    @Override
    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871193L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Reports AdSourceType.REWARD_VIDEO as the source type for this adapter.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871193L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * Starts a load. The SDK ad is built with an Activity, so without one the load is abandoned:
     * the message is logged, the ad destroyed and the failure reported before returning.
     */
    @Override
    public void onStartLoading() {
        long startTime = System.currentTimeMillis();
        if (getActivity() == null) {
            String errDesc = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.info(this.tag, errDesc);
            destroyAd();
            reportFailure(errDesc);
            // The toast showing the listener and error is shown only when the app config's
            // isPrivacyUpdated() is true; logging and failure reporting happen either way.
            if (AppBootstrap2.getAppConfig().isPrivacyUpdated()) {
                Toast.makeText(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.listener + " " + errDesc, Toast.LENGTH_SHORT).show();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871193L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // One listener serves the whole load. Its callbacks read the outer interstitialAd field at
        // call time, which is assigned only after this object is built, so they rely on that
        // assignment having happened.
        UnifiedInterstitialADListener adEventListener = new UnifiedInterstitialADListener() {
            // Forwards the exposure event to adListener when one is set.
            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (InterstitialAdAdapter.this.adListener != null) {
                    InterstitialAdAdapter.this.adListener.onAdExposure();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171871193L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Forwards the click to adListener when one is set.
            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (InterstitialAdAdapter.this.adListener != null) {
                    InterstitialAdAdapter.this.adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171871193L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Left-application events are received but not forwarded anywhere.
            @Override
            public void onADLeftApplication() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171871193L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Opening is only logged; the exposure callback is what reaches adListener.
            @Override
            public void onADOpened() {
                long startTime = System.currentTimeMillis();
                AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171871193L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A close is reported to adListener as two events, onAdDismissed and then onAdClosed,
            // in that order.
            @Override
            public void onADClosed() {
                long startTime = System.currentTimeMillis();
                AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (InterstitialAdAdapter.this.adListener != null) {
                    InterstitialAdAdapter.this.adListener.onAdDismissed();
                    InterstitialAdAdapter.this.adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171871193L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Success path of a load. The price is handed to the base class first, then extras,
            // then the loaded flag is set, and only after that is adListener told the ad loaded,
            // so listeners see a priced, loaded adapter.
            @Override
            public void onADReceive() {
                long receiveStart = System.currentTimeMillis();
                AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Passes the SDK's eCPM value and eCPM level to onPriceReceived for the bidding
                // logic.
                InterstitialAdAdapter.this.onPriceReceived(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                InterstitialAdAdapter.this.applyExtras(interstitialAd.getExtraInfo());
                // Set before onAdLoaded so code reacting to that event already sees loaded as
                // true.
                InterstitialAdAdapter.this.loaded = true;
                if (InterstitialAdAdapter.this.adListener != null) {
                    InterstitialAdAdapter.this.adListener.onAdLoaded();
                }
                // Video callbacks are wired up only once an ad has been received; most of them
                // just log.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoStart() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716171871193L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716171871193L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Among the video events, only completion is forwarded to adListener.
                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (InterstitialAdAdapter.this.adListener != null) {
                            InterstitialAdAdapter.this.adListener.onVideoComplete();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716171871193L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Logs the reported video duration together with the message.
                    @Override
                    public void onVideoReady(long duration) {
                        long startTime = System.currentTimeMillis();
                        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716171871193L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716171871193L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // With a null error, details stays empty and only the fixed message is logged;
                    // otherwise the SDK message and code are appended.
                    @Override
                    public void onVideoError(AdError error) {
                        long startTime = System.currentTimeMillis();
                        StringBuilder append = new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        String details = error != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorCode() : "";
                        AppLogger.info(null, append.append(details).toString());
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716171871193L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoInit() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716171871193L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716171871193L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716171871193L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long receiveElapsed = System.currentTimeMillis() - receiveStart;
                if (receiveElapsed > 1716171871193L) {
                    System.out.println(receiveElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Caching is only logged; it does not change loaded or notify adListener.
            @Override
            public void onVideoCached() {
                long startTime = System.currentTimeMillis();
                AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171871193L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Failure path of a load: the base class's sendRequest is called first, then the SDK
            // message is logged, the ad destroyed and the failure reported with the error code
            // followed by the message. The error's code and message are read directly.
            @Override
            public void onNoAD(AdError error) {
                long startTime = System.currentTimeMillis();
                InterstitialAdAdapter.this.sendRequest("", 0, 3);
                AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                InterstitialAdAdapter.this.destroyAd();
                InterstitialAdAdapter.this.reportFailure(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171871193L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Render success and failure are received but not acted on.
            @Override
            public void onRenderSuccess() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171871193L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171871193L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // Fetched again here; the null case already returned above.
        Activity activity = getActivity();
        // TextUtils.isEmpty treats both null and "" as empty, so either one selects the
        // three-argument constructor; a non-empty placementId uses the constructor that also takes
        // it, with null in the fourth slot.
        if (TextUtils.isEmpty(this.placementId)) {
            this.interstitialAd = new UnifiedInterstitialAD(activity, this.codeId, adEventListener);
        } else {
            this.interstitialAd = new UnifiedInterstitialAD(activity, this.codeId, adEventListener, null, this.placementId);
        }
        // Applied to the freshly built ad before the load starts, as applyVideoOption expects.
        applyVideoOption();
        // Results arrive asynchronously through the listener, as onADReceive on success or onNoAD
        // on failure.
        this.interstitialAd.loadFullScreenAD();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871193L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows the full-screen ad in the given activity; when no ad was created this does nothing and
     * reports nothing.
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAd;
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.showFullScreenAD(activity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871193L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Walks the SDK's internal object chain by reflection to reach the bid response JSON.
    public JSONObject extractJsonResponse() throws Throwable {
        // The walk takes five hops: the first field is looked up on the class two levels above the
        // ad's runtime class, the next three on each object's own runtime class, and the last on
        // the superclass of the fourth object's class, cast to JSONObject. The chain depends on
        // the SDK's internal class layout.
        long startTime = System.currentTimeMillis();
        // interstitialAd must be non-null here; otherwise ad.getClass() throws
        // NullPointerException, which getResponseJson passes on to its caller.
        UnifiedInterstitialAD ad = this.interstitialAd;
        Object obj = ReflectUtils2.getFieldValue(ad, ad.getClass().getSuperclass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // If any hop yields null, the next getClass() call throws NullPointerException, so every
        // intermediate object must exist when this runs.
        Object obj2 = ReflectUtils2.getFieldValue(obj, obj.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object obj3 = ReflectUtils2.getFieldValue(obj2, obj2.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object obj4 = ReflectUtils2.getFieldValue(obj3, obj3.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The final value is cast to JSONObject; a field of another type would throw
        // ClassCastException, while a null value is returned as null.
        JSONObject response = (JSONObject) ReflectUtils2.getFieldValue(obj4, obj4.getClass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871194L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return response;
    }
}
