/*
 * Wraps the SDK's RewardVideoAd so it fits the BasePriceAdLoader framework. loadAd creates the SDK
 * ad with an anonymous listener, applies request settings and starts loading, and showAd later
 * plays it. The listener logs each SDK event and forwards it to the shared listener field. Once
 * loaded it records the eCPM as the price, and it reports a bidding win when the ad is shown.
 * reportBiddingFail sends a losing-bid reason and report to the SDK. The rewardVideoAd field is
 * set only in loadAd, so showAd and createAdInstance depend on loadAd having run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

public class RewardVideoAdapter2 extends BasePriceAdLoader {

    /**
     * Null until loadAd runs, and replaced on every loadAd call, so a second load drops the
     * earlier SDK ad object.
     */
    private RewardVideoAd rewardVideoAd;
    @Override
    public AdSourceType getSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    /**
     * Passes each argument straight to BasePriceAdLoader. No SDK object exists until loadAd.
     */
    public RewardVideoAdapter2(Context context,
                               BaseAdLoader adLoader,
                               PositionConfigBean.PositionConfigItem strategyItem,
                               AdListener5 adListener,
                               AdRequestState requestState,
                               String posId) {
        super(context, adLoader, strategyItem, adListener, requestState, posId);
    }

    @Override
    public void loadAd() {
        // The callbacks below fire only after load() is called at the end of this method.
        rewardVideoAd = new RewardVideoAd(context, posId, new RewardVideoAd.RewardVideoAdListener() {

            @Override
            public void onAdShow() {
                AppLogger.info(getShowLogTag(RewardVideoAdapter2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getShowListener(RewardVideoAdapter2.this) != null) {
                    getShowTarget(RewardVideoAdapter2.this).onAdShowed();
                }
                // On show, the ad's own eCPM level is logged with the ad name and posId. It is
                // then passed back to biddingSuccess, so the win is reported at the price this ad
                // quoted.
                if (getRewardVideoAd(RewardVideoAdapter2.this) != null) {
                    AppLogger.debugChunked(getEcpmLogTag(RewardVideoAdapter2.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getAdName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPosId(RewardVideoAdapter2.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getRewardVideoAd(RewardVideoAdapter2.this).getECPMLevel());
                    getRewardVideoAd(RewardVideoAdapter2.this).biddingSuccess(getRewardVideoAd(RewardVideoAdapter2.this).getECPMLevel());
                }
            }

            @Override
            public void onAdClick() {
                AppLogger.info(getClickLogTag(RewardVideoAdapter2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The null check and the call use different helpers, but both return the same
                // listener field, so the check does guard the call.
                if (getClickTarget(RewardVideoAdapter2.this) != null) {
                    getClickListener(RewardVideoAdapter2.this).onAdClicked();
                }
            }

            @Override
            public void onAdClose(float playSecond) {
                AppLogger.info(getCloseLogTag(RewardVideoAdapter2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Both close calls go to the same listener, video-close before ad-closed. Neither
                // runs when listener is null.
                if (getCloseTarget(RewardVideoAdapter2.this) != null) {
                    getCloseHandler(RewardVideoAdapter2.this).onVideoClose();
                    getCloseListener(RewardVideoAdapter2.this).onAdClosed();
                }
            }

            @Override
            public void onAdFailed(String reason) {
                // The SDK reason is stored through setLoadFailMessage and then onLoadFailed runs.
                // Failures reported here take the load-failure path even if they happen while
                // showing.
                AppLogger.error(getFailLogTag(RewardVideoAdapter2.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                notifyShowFailed(RewardVideoAdapter2.this, reason);
                handleLoadFailure(RewardVideoAdapter2.this);
            }

            @Override
            public void onAdLoaded() {
                AppLogger.info(getLoadLogTag(RewardVideoAdapter2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The eCPM level string is parsed and stored with setEcpm only when isStatusReady
                // is true. The load listener is notified either way.
                if (isStatusReady()) {
                    double parsePrice = parsePrice(getRewardVideoAd(RewardVideoAdapter2.this).getECPMLevel());
                    reportEcpm(RewardVideoAdapter2.this, parsePrice);
                }
                if (getLoadListener(RewardVideoAdapter2.this) != null) {
                    getLoadTarget(RewardVideoAdapter2.this).onAdLoaded();
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                AppLogger.info(getDownloadSuccessLogTag(RewardVideoAdapter2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
                AppLogger.error(getDownloadFailLogTag(RewardVideoAdapter2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The download callback carries no reason, so a fixed message is stored before the
                // same onLoadFailed path runs.
                notifyLoadFailed(RewardVideoAdapter2.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                handleDownloadFailure(RewardVideoAdapter2.this);
            }

            @Override
            public void playCompletion() {
                AppLogger.info(getCompleteLogTag(RewardVideoAdapter2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getPlayCompleteListener(RewardVideoAdapter2.this) != null) {
                    getCompletionTarget(RewardVideoAdapter2.this).onVideoFinish();
                }
            }
            @Override
            public void onRewardVerify(boolean isRewardVerified) {
                AppLogger.info(getRewardVerifyLogTag(RewardVideoAdapter2.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + isRewardVerified);
                // Nothing is forwarded when listener is null. The reward either finishes or fails
                // depending on the SDK's verification flag.
                if (getRewardCallbackListener(RewardVideoAdapter2.this) != null) {
                    if (isRewardVerified) {
                        AppLogger.info(getRewardLogTag(RewardVideoAdapter2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        getRewardListener(RewardVideoAdapter2.this).onRewardFinish();
                    } else {
                        ((AdListener4) getRewardTarget(RewardVideoAdapter2.this)).onRewardFailed(new ApiResult(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }
            }

            @Override
            public void onAdSkip(float playSecond) {
                // playSecond is ignored, as it is in onAdClose. Only the skip event itself is
                // forwarded.
                AppLogger.info(getSkipLogTag(RewardVideoAdapter2.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getSkipListener(RewardVideoAdapter2.this) != null) {
                    getSkipCallback(RewardVideoAdapter2.this).onSkippedVideo();
                }
            }

            }, false);
        // Settings are applied before load() so the request is built with them. The app sid is
        // read from the global app config's getBalance value.
        rewardVideoAd.setAppSid(AppBootstrap2.getAppConfig().getBalance());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        rewardVideoAd.setUserId(getUserId());
        // The extra info and request parameters come from base-class builders. The parameters
        // builder is built here, once per load.
        rewardVideoAd.setExtraInfo(buildExtraInfo(true));
        rewardVideoAd.setRequestParameters(buildRequestParameters().build());
        rewardVideoAd.load();
    }

    @Override
    public void showAd(Activity activity) {
        // The activity argument is ignored. rewardVideoAd must already exist, or this throws
        // NullPointerException.
        rewardVideoAd.show();
    }

    @Override
    public boolean isAvailable() {
        // Reports availability unconditionally, whether or not an ad has loaded.
        return true;
    }

    @Override
    public boolean isValid() {
        return super.isValid();
    }

    // Reads the SDK's inner ad object through two reflected fields
    @Override
    public Object createAdInstance() throws Throwable {
        // Any reflection failure, such as a field name the SDK class lacks, propagates to the
        // caller through the throws clause.
        return ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    public void reportBiddingFail(AdLoader adLoader) {
        // Base handling runs first. The SDK is told about the loss only once an ad object exists.
        super.reportBiddingFail(adLoader);
        if (rewardVideoAd != null) {
            // describePriceState supplies the reason and buildLoaderReport the map. Both are
            // logged together and then passed unchanged to biddingFail.
            String failureReason = describePriceState();
            HashMap hashMap = buildLoaderReport(adLoader);
            AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getAdName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + posId + StringDecoder.decode(new byte[]{}, new byte[]{}) + failureReason + StringDecoder.decode(new byte[]{}, new byte[]{}) + hashMap.toString());
            rewardVideoAd.biddingFail(failureReason, hashMap);
        }
    }

    /**
     * Load and show failures both store their message through the same setLoadFailMessage.
     */
    private static void notifyLoadFailed(RewardVideoAdapter2 rewardVideoAdapter2, String str) {
        rewardVideoAdapter2.setLoadFailMessage(str);
    }

    private static void notifyShowFailed(RewardVideoAdapter2 rewardVideoAdapter2, String str) {
        rewardVideoAdapter2.setLoadFailMessage(str);
    }

    /**
     * Returns listener. Every other helper below that returns AdListener5 reads this same field;
     * the different names only mark which callback uses it.
     */
    private static AdListener5 getRewardListener(RewardVideoAdapter2 rewardVideoAdapter2) {
        return rewardVideoAdapter2.listener;
    }

    /**
     * Like every log-tag helper in this class, returns the single logTag field, so all events
     * share one tag.
     */
    private static String getDownloadFailLogTag(RewardVideoAdapter2 rewardVideoAdapter2) {
        return rewardVideoAdapter2.logTag;
    }

    private static AdListener5 getShowListener(RewardVideoAdapter2 rewardVideoAdapter2) {
        return rewardVideoAdapter2.listener;
    }

    private static AdListener5 getSkipListener(RewardVideoAdapter2 rewardVideoAdapter2) {
        return rewardVideoAdapter2.listener;
    }

    private static AdListener5 getLoadListener(RewardVideoAdapter2 rewardVideoAdapter2) {
        return rewardVideoAdapter2.listener;
    }

    private static AdListener5 getRewardCallbackListener(RewardVideoAdapter2 rewardVideoAdapter2) {
        return rewardVideoAdapter2.listener;
    }

    private static String getClickLogTag(RewardVideoAdapter2 rewardVideoAdapter2) {
        return rewardVideoAdapter2.logTag;
    }

    private static String getShowLogTag(RewardVideoAdapter2 rewardVideoAdapter2) {
        return rewardVideoAdapter2.logTag;
    }

    private static String getCompleteLogTag(RewardVideoAdapter2 rewardVideoAdapter2) {
        return rewardVideoAdapter2.logTag;
    }

    private static AdListener5 getCloseListener(RewardVideoAdapter2 rewardVideoAdapter2) {
        return rewardVideoAdapter2.listener;
    }

    private static AdListener5 getSkipCallback(RewardVideoAdapter2 rewardVideoAdapter2) {
        return rewardVideoAdapter2.listener;
    }

    /**
     * Null only before loadAd. onAdShow still checks it before reading the eCPM level twice.
     */
    private static RewardVideoAd getRewardVideoAd(RewardVideoAdapter2 rewardVideoAdapter2) {
        return rewardVideoAdapter2.rewardVideoAd;
    }

    /**
     * Download failure and load failure end in the same onLoadFailed call.
     */
    private static void handleDownloadFailure(RewardVideoAdapter2 rewardVideoAdapter2) {
        rewardVideoAdapter2.onLoadFailed();
    }

    private static String getSkipLogTag(RewardVideoAdapter2 rewardVideoAdapter2) {
        return rewardVideoAdapter2.logTag;
    }

    private static String getRewardLogTag(RewardVideoAdapter2 rewardVideoAdapter2) {
        return rewardVideoAdapter2.logTag;
    }

    private static String getFailLogTag(RewardVideoAdapter2 rewardVideoAdapter2) {
        return rewardVideoAdapter2.logTag;
    }

    private static String getRewardVerifyLogTag(RewardVideoAdapter2 rewardVideoAdapter2) {
        return rewardVideoAdapter2.logTag;
    }

    /**
     * Reached from onAdFailed after the failure message has been set.
     */
    private static void handleLoadFailure(RewardVideoAdapter2 rewardVideoAdapter2) {
        rewardVideoAdapter2.onLoadFailed();
    }

    private static AdListener5 getCloseTarget(RewardVideoAdapter2 rewardVideoAdapter2) {
        return rewardVideoAdapter2.listener;
    }

    /**
     * The primitive from parsePrice is boxed into a Double here before setEcpm.
     */
    private static void reportEcpm(RewardVideoAdapter2 rewardVideoAdapter2, Double d) {
        rewardVideoAdapter2.setEcpm(d);
    }

    private static AdListener5 getRewardTarget(RewardVideoAdapter2 rewardVideoAdapter2) {
        return rewardVideoAdapter2.listener;
    }

    private static AdListener5 getCloseHandler(RewardVideoAdapter2 rewardVideoAdapter2) {
        return rewardVideoAdapter2.listener;
    }

    private static AdListener5 getClickListener(RewardVideoAdapter2 rewardVideoAdapter2) {
        return rewardVideoAdapter2.listener;
    }

    private static String getDownloadSuccessLogTag(RewardVideoAdapter2 rewardVideoAdapter2) {
        return rewardVideoAdapter2.logTag;
    }

    private static AdListener5 getLoadTarget(RewardVideoAdapter2 rewardVideoAdapter2) {
        return rewardVideoAdapter2.listener;
    }

    private static AdListener5 getPlayCompleteListener(RewardVideoAdapter2 rewardVideoAdapter2) {
        return rewardVideoAdapter2.listener;
    }

    private static AdListener5 getClickTarget(RewardVideoAdapter2 rewardVideoAdapter2) {
        return rewardVideoAdapter2.listener;
    }

    private static AdListener5 getShowTarget(RewardVideoAdapter2 rewardVideoAdapter2) {
        return rewardVideoAdapter2.listener;
    }

    /**
     * Supplies posId for the show-time eCPM log line.
     */
    private static String getPosId(RewardVideoAdapter2 rewardVideoAdapter2) {
        return rewardVideoAdapter2.posId;
    }

    private static String getCloseLogTag(RewardVideoAdapter2 rewardVideoAdapter2) {
        return rewardVideoAdapter2.logTag;
    }

    private static String getLoadLogTag(RewardVideoAdapter2 rewardVideoAdapter2) {
        return rewardVideoAdapter2.logTag;
    }

    private static AdListener5 getCompletionTarget(RewardVideoAdapter2 rewardVideoAdapter2) {
        return rewardVideoAdapter2.listener;
    }

    /**
     * Tag for the show-time eCPM log written just before biddingSuccess.
     */
    private static String getEcpmLogTag(RewardVideoAdapter2 rewardVideoAdapter2) {
        return rewardVideoAdapter2.logTag;
    }
}
