/*
 * Adapts the Pangle (TTAdSdk) rewarded-video ad to BaseBiddingAdLoader. onStartLoading requests an
 * ad for buildAdSlot(); on success it stores the TTRewardVideoAd, attaches a download tracker and
 * an interaction listener, then reports onAdLoaded to adListener. showAd later attaches that
 * listener again, registers cacheKey with ActivityLifecycleTracker and plays the ad in the given
 * Activity, after which show, click, close, completion, error, reward and skip events go to
 * adListener and to statInfo. Bidding uses getBidToken and getResponseJson, which reads bid data
 * out of the loaded ad by reflection and so needs a successful load first. The many static
 * accessors give the anonymous callbacks access to fields, and several of them return the same
 * field.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 激励视频 适配器
 */
public class RewardVideoAdapter3 extends BaseBiddingAdLoader {

    /**
     * Gates onRewardSuccess. Both success branches of onRewardArrived flip it with
     * compareAndSet(false, true), and nothing in this class sets it back, so adListener hears of a
     * reward at most once per adapter even if the SDK reports several. The check and the set
     * happen as one atomic step.
     */
    private final AtomicBoolean rewardNotified = new AtomicBoolean(false);
    /**
     * Assigned only in onRewardVideoAdLoad, so it stays null until a load succeeds. showAd checks
     * for that null; getBidInfoJson and getResponseJson depend on a loaded value.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Built in onRewardVideoAdLoad and attached to the ad there, then attached again in showAd
     * just before playback, so the same listener instance serves both.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardListener;
    /**
     * Per-instance key for ActivityLifecycleTracker. It is registered in showAd and unregistered
     * in onAdShow and onVideoError.
     */
    private String cacheKey;
    /**
     * Tags registered together with cacheKey in showAd; the constructor fills the list with
     * exactly one entry.
     */
    private ArrayList<String> cacheTags;

    public RewardVideoAdapter3(Context context, BaseAdLoader builder, PositionConfigBean.PositionConfigItem readFromAssets,
            AdListener5 callback, AdRequestState adData, String stat) {
        super(context, builder, readFromAssets, callback, adData, stat);
        // The key joins a decoded prefix, the position type and this object's hashCode, so
        // adapters for the same position type normally get distinct keys.
        this.cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + readFromAssets.getAdPositionType() + hashCode();
        this.cacheTags = new ArrayList<>();
        this.cacheTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Always returns true, so this adapter always reports that it takes part in bidding.
     */
    @Override
    public boolean supportsBidding() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Delegates to getBidInfoJson. Any failure in its reflection chain, such as calling before a
     * load has stored rewardVideoAd, propagates as a Throwable.
     */
    @Override
    public Object getResponseJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject object = getBidInfoJson();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    /**
     * Builds the slot through the same buildAdSlot() used for loading, so the token and the later
     * load describe the same slot. The flag and type are passed unchanged to the SDK manager's
     * getBiddingToken.
     */
    @Override
    public String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        // 7 为激励视频广告类型
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 7);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * Only starts the request; the outcome arrives later through exactly one of the listener's
     * methods, onError or onRewardVideoAdLoad.
     */
    @Override
    public void onStartLoading() {
        long currentTimeMillis = System.currentTimeMillis();
        TTAdNative mTTAdNative = createAdNative2();
        mTTAdNative.loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {
            // Load-failure path. It logs class, placement id, label, code and message, clears the
            // loader state through resetAd, and then reports "code + separator + message" to
            // onLoadFailed.
            @Override
            public void onError(int code, String error) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.error(getLogPrefix(RewardVideoAdapter3.this),
                        RewardVideoAdapter3.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPlacementId(RewardVideoAdapter3.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdLabel(RewardVideoAdapter3.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                resetAd(RewardVideoAdapter3.this);
                reportLoadFailure(RewardVideoAdapter3.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1716171871244L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Load-success path, whose order matters. The ad is stored first because every later
            // getRewardVideoAd call reads that field and would get null otherwise. onAdLoaded is
            // sent last, so a consumer reacting to it finds the ad and listener already in place.
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                long currentTimeMillis1 = System.currentTimeMillis();
                AppLogger.info(getLoadTag(RewardVideoAdapter3.this),
                        RewardVideoAdapter3.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPlacementLabel(RewardVideoAdapter3.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdTypeName(RewardVideoAdapter3.this));
                setRewardVideoAd(RewardVideoAdapter3.this, ttRewardVideoAd);
                // Hands the ad's media extra info to applyExtraParams before any playback starts.
                applyExtraParams(getRewardVideoAd(RewardVideoAdapter3.this).getMediaExtraInfo());
                getRewardVideoAd(RewardVideoAdapter3.this).setDownloadListener(new AppDownloadTracker(RewardVideoAdapter3.this));
                // The listener is only built and stored here; it does nothing until it is attached
                // to the ad.
                setRewardListener(RewardVideoAdapter3.this, new TTRewardVideoAd.RewardAdInteractionListener() {
                    // Runs when playback appears. The unregisterKey result is recorded as the
                    // cached flag, and a duplicate check keyed by statInfo's alias is recorded as
                    // another flag. Then onAdShowed goes out and the SingletonManager tracks the
                    // ad label.
                    @Override
                    public void onAdShow() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.info(getShowLabel(RewardVideoAdapter3.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + getPlacementTag(RewardVideoAdapter3.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdType(RewardVideoAdapter3.this));
                        // Removing the key here pairs with its registration in showAd; the boolean
                        // result, not just the removal, feeds the statistics.
                        boolean unregistered = ActivityLifecycleTracker.getInstance().unregisterKey(getCacheKey(RewardVideoAdapter3.this));
                        getStatsRecorder(RewardVideoAdapter3.this).setCached(unregistered);
                        boolean duplicate = ActivityLifecycleTracker.getInstance().isDuplicate(StringDecoder.decode(new byte[]{}, new byte[]{}), getAdStats(RewardVideoAdapter3.this).getAlias());
                        getStatsCounter(RewardVideoAdapter3.this).setFlag(duplicate);
                        // getShowListener and getCloseListener both return adListener, so this
                        // null check guards the call on the next line.
                        if (getShowListener(RewardVideoAdapter3.this) != null) {
                            getCloseListener(RewardVideoAdapter3.this).onAdShowed();
                        }
                        // getAdData and getAdInfo both return adData, so the check protects the
                        // getLabel dereference; when adData is null an empty label is tracked
                        // instead.
                        SingletonManager.getInstance(getHostApplication(RewardVideoAdapter3.this)).track(getAdData(RewardVideoAdapter3.this) != null ? getAdInfo(RewardVideoAdapter3.this).getLabel() : "");
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1716171871244L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Click handling. The tracker's isClicked value is copied into statInfo before
                    // onAdClicked is forwarded; with no adListener the click is only logged.
                    @Override
                    public void onAdVideoBarClick() {
                        long currentTimeMillis = System.currentTimeMillis();
                        // 点击广告
                        AppLogger.info(getBarClickTag(RewardVideoAdapter3.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getShowCallback(RewardVideoAdapter3.this) != null) {
                            getStatsHolder(RewardVideoAdapter3.this).setEnabled(ActivityLifecycleTracker.getInstance().isClicked());
                            getBarClickListener(RewardVideoAdapter3.this).onAdClicked();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1716171871244L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Close handling in a fixed order: onAdClosing, then the clicked flag copied
                    // into statInfo, then onAdClosed. With a null adListener nothing but the log
                    // happens.
                    @Override
                    public void onAdClose() {
                        long currentTimeMillis = System.currentTimeMillis();
                        // 关闭广告
                        AppLogger.info(getDownloadTag(RewardVideoAdapter3.this),
                                RewardVideoAdapter3.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getCloseCallback(RewardVideoAdapter3.this) != null) {
                            getCloseDelegate(RewardVideoAdapter3.this).onAdClosing();
                            getRewardStats(RewardVideoAdapter3.this).setEnabled(ActivityLifecycleTracker.getInstance().isClicked());
                            getAdCallback2(RewardVideoAdapter3.this).onAdClosed();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1716171871244L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Completion forwards onVideoFinish only when adListener is set.
                    // SingletonManager is released in every case, since the release sits outside
                    // the check.
                    @Override
                    public void onVideoComplete() {
                        long currentTimeMillis = System.currentTimeMillis();
                        // 播放完成
                        AppLogger.info(getVideoTag(RewardVideoAdapter3.this),
                                RewardVideoAdapter3.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getAdCallback(RewardVideoAdapter3.this) != null) {
                            getVideoCompleteListener(RewardVideoAdapter3.this).onVideoFinish();
                        }
                        SingletonManager.getInstance(getAppContext(RewardVideoAdapter3.this)).release();
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1716171871244L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Playback-error path. It removes cacheKey, ignoring the result unlike
                    // onAdShow, logs placement and label, and releases SingletonManager. It then
                    // reports a show failure twice: through onShowFailed with a message, and
                    // through notifyFailure with code -500.
                    @Override
                    public void onVideoError() {
                        long currentTimeMillis = System.currentTimeMillis();
                        // 错误
                        ActivityLifecycleTracker.getInstance().unregisterKey(getCacheKey(RewardVideoAdapter3.this));
                        AppLogger.info(getErrorTag(RewardVideoAdapter3.this),
                                RewardVideoAdapter3.this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPlacementKey(RewardVideoAdapter3.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getVideoErrorTag(RewardVideoAdapter3.this));
                        SingletonManager.getInstance(getApplication(RewardVideoAdapter3.this)).release();
                        // Expired means an ad is present and the current time is past its
                        // expiration timestamp. For example, expiration 1000 and now 1500 gives
                        // true and a suffix on the message; expiration 2000 gives false and no
                        // suffix.
                        boolean expired = getRewardVideoAd(RewardVideoAdapter3.this) != null && System.currentTimeMillis() > getRewardVideoAd(RewardVideoAdapter3.this).getExpirationTimestamp();
                        reportErrorMessage(RewardVideoAdapter3.this, StringDecoder.decode(new byte[]{}, new byte[]{}) + (expired ? StringDecoder.decode(new byte[]{}, new byte[]{}) : "") );
                        notifyDispatchError(RewardVideoAdapter3.this, -500, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1716171871244L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Three outcomes. An invalid reward logs a warning and sends onRewardFailed
                    // with the SDK's count and title. A valid reward of type 0 logs a verification
                    // line and then sends success. A valid reward of any other type sends success
                    // directly. Invalid rewards leave rewardNotified untouched, so a failure
                    // followed by a valid reward still produces one success.
                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // 奖励发放
                        AdArgs adArgs = new AdArgs(extraInfo);
                        AppLogger.info(getInfoTag(RewardVideoAdapter3.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + isRewardValid + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardType + StringDecoder.decode(new byte[]{}, new byte[]{}) + adArgs.getUrl() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adArgs.getType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adArgs.getRatio());
                        // This branch casts adListener to AdListener4, so an invalid reward
                        // requires the listener to implement that interface.
                        if (!isRewardValid) {
                            AppLogger.warn(getLogTag(RewardVideoAdapter3.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + adArgs.getCount() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adArgs.getTitle());
                            if (getRewardListener2(RewardVideoAdapter3.this) != null) {
                                ((AdListener4) getRewardCallback(RewardVideoAdapter3.this)).onRewardFailed(new ApiResult(adArgs.getCount(), adArgs.getTitle()));
                            }
                        } else if (rewardType == 0) {
                            // Built only for the type 0 branch and logged in chunks, so a long
                            // value is not cut off by log size limits.
                            String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + adArgs.getUrl() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adArgs.getType();
                            AppLogger.debugChunked(getVerifyTag(RewardVideoAdapter3.this), str);
                            if (getRewardSuccessListener(RewardVideoAdapter3.this) != null) {
                                // Example: a valid type 0 reward flips the flag and calls
                                // onRewardSuccess; a later valid type 1 reward finds the flag
                                // already true and sends nothing.
                                if (getNotifiedFlag(RewardVideoAdapter3.this).compareAndSet(false, true)) {
                                    getLoadCallback(RewardVideoAdapter3.this).onRewardSuccess();
                                }
                            }
                        } else if (getRewardArrivedListener(RewardVideoAdapter3.this) != null) {
                            // Shares the same flag as the type 0 branch, so the two branches
                            // together send at most one success.
                            if (getNotifiedFlag(RewardVideoAdapter3.this).compareAndSet(false, true)) {
                                getRewardCloseListener(RewardVideoAdapter3.this).onRewardSuccess();
                            }
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1716171871244L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // The deprecated verify callback is only logged. Reward delivery is decided
                    // solely in onRewardArrived, so changes to reward flow belong there.
                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String error) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // 奖励发放
                        AppLogger.debugChunked(getRewardTag(RewardVideoAdapter3.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVerify);
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1716171871244L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Forwards the skip to adListener when one is set. Skipping neither touches
                    // rewardNotified nor reports a failure.
                    @Override
                    public void onSkippedVideo() {
                        long currentTimeMillis = System.currentTimeMillis();
                        // 跳过视频
                        if (getSkipListener(RewardVideoAdapter3.this) != null) {
                            getSkipVideoCallback(RewardVideoAdapter3.this).onSkippedVideo();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1716171871244L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // Attaches the stored listener right after load; showAd attaches this same
                // instance again before showing.
                getRewardVideoAd(RewardVideoAdapter3.this).setRewardAdInteractionListener(getRewardListener(RewardVideoAdapter3.this));
                // getLoadDoneListener and getLoadListener both return adListener, so the check
                // guards the onAdLoaded call.
                if (getLoadDoneListener(RewardVideoAdapter3.this) != null) {
                    getLoadListener(RewardVideoAdapter3.this).onAdLoaded();
                }

                long l1 = System.currentTimeMillis() - currentTimeMillis1;
                if (l1 > 1716171871244L) {
                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Cache notifications are ignored; readiness is signalled from onRewardVideoAdLoad
            // instead.
            @Override
            public void onRewardVideoCached() {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1716171871244L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The overload that receives the ad is ignored too; the ad reference comes from
            // onRewardVideoAdLoad.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1716171871244L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Follows two fields of the loaded ad, each read from the object found in the step before,
     * then invokes a no-argument method on the innermost object and casts its result to
     * JSONObject. The chain depends on the SDK's internal layout. A missing field or method, or a
     * non-JSONObject result, throws and propagates to the caller.
     */
    public JSONObject getBidInfoJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // 反射获取广告信息
        JSONObject object = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get()).field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }


    /**
     * Stores the listener and returns it, so the call can be used inline.
     */
    public static TTRewardVideoAd.RewardAdInteractionListener setRewardListener(RewardVideoAdapter3 rewardVideoAdapter3,
            TTRewardVideoAd.RewardAdInteractionListener videoAdInteractionListener) {
        long currentTimeMillis = System.currentTimeMillis();
        rewardVideoAdapter3.rewardListener = videoAdInteractionListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return videoAdInteractionListener;
    }

    /**
     * Returns adListener; onAdClose uses it for onAdClosed.
     */
    public static AdListener5 getAdCallback2(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener5 = rewardVideoAdapter3.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Returns adListener; the type 0 reward branch uses it for onRewardSuccess.
     */
    public static AdListener5 getLoadCallback(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener5 = rewardVideoAdapter3.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Returns adListener; the load-success path uses it for onAdLoaded.
     */
    public static AdListener5 getLoadListener(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener5 = rewardVideoAdapter3.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Returns adListener; used only as the null check in onSkippedVideo.
     */
    public static AdListener5 getSkipListener(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener5 = rewardVideoAdapter3.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Returns adListener; onAdShow uses it for onAdShowed.
     */
    public static AdListener5 getCloseListener(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener5 = rewardVideoAdapter3.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Returns the tag field, used as the log tag on load errors.
     */
    public static String getLogPrefix(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdapter3.tag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns adListener; used as the null check in the click handler.
     */
    public static AdListener5 getShowCallback(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener5 = rewardVideoAdapter3.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Returns placementId for the load-error log.
     */
    public static String getPlacementId(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdapter3.placementId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns placementId for the playback-error log.
     */
    public static String getPlacementKey(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdapter3.placementId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the application field; onVideoComplete passes it to SingletonManager.getInstance
     * before release.
     */
    public static Application getAppContext(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        Application application = rewardVideoAdapter3.application;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    /**
     * Returns adListener; used as the null check before onRewardFailed.
     */
    public static AdListener5 getRewardListener2(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener5 = rewardVideoAdapter3.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Returns the tag field for the load-success log.
     */
    public static String getLoadTag(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdapter3.tag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the label field for the onAdShow log.
     */
    public static String getAdType(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdapter3.label;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the tag field for the deprecated verify log.
     */
    public static String getRewardTag(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdapter3.tag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the tag field for the completion log.
     */
    public static String getVideoTag(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdapter3.tag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns adListener; the click handler uses it for onAdClicked.
     */
    public static AdListener5 getBarClickListener(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener5 = rewardVideoAdapter3.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Returns adListener; used as the null check before onAdLoaded.
     */
    public static AdListener5 getLoadDoneListener(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener5 = rewardVideoAdapter3.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Returns adData; onAdShow uses it as the null check before reading the label.
     */
    public static AdRequestState getAdData(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        AdRequestState adRequestState = rewardVideoAdapter3.adData;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adRequestState;
    }

    /**
     * Returns adListener; used as the null check in onAdClose.
     */
    public static AdListener5 getCloseCallback(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener5 = rewardVideoAdapter3.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Returns statInfo; onAdShow records the unregister result on it as the cached flag.
     */
    public static ConfigRecord getStatsRecorder(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        ConfigRecord configRecord = rewardVideoAdapter3.statInfo;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configRecord;
    }

    /**
     * Returns the tag field for the playback-error log.
     */
    public static String getErrorTag(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdapter3.tag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Routes a load failure message to onLoadFailed; onError calls it after resetAd.
     */
    public static void reportLoadFailure(RewardVideoAdapter3 rewardVideoAdapter3, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        rewardVideoAdapter3.onLoadFailed(str);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Routes a playback failure message to onShowFailed; onVideoError calls it before
     * notifyDispatchError.
     */
    public static void reportErrorMessage(RewardVideoAdapter3 rewardVideoAdapter3, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        rewardVideoAdapter3.onShowFailed(str);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the tag field for the chunked type 0 verification log.
     */
    public static String getVerifyTag(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdapter3.tag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns statInfo; the click handler stores the clicked flag on it.
     */
    public static ConfigRecord getStatsHolder(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        ConfigRecord configRecord = rewardVideoAdapter3.statInfo;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configRecord;
    }

    /**
     * Returns adListener; onAdClose uses it for onAdClosing.
     */
    public static AdListener5 getCloseDelegate(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener5 = rewardVideoAdapter3.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Returns statInfo, whose alias keys the duplicate check in onAdShow.
     */
    public static ConfigRecord getAdStats(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        ConfigRecord configRecord = rewardVideoAdapter3.statInfo;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configRecord;
    }

    /**
     * Returns placementId for the load-success log.
     */
    public static String getPlacementLabel(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdapter3.placementId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns adListener; the non-zero reward type branch uses it for onRewardSuccess.
     */
    public static AdListener5 getRewardCloseListener(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener5 = rewardVideoAdapter3.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Returns the label field for the load-success log.
     */
    public static String getAdTypeName(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdapter3.label;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the tag field, used as the log tag in onAdClose.
     */
    public static String getDownloadTag(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdapter3.tag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns adListener; onVideoComplete uses it for onVideoFinish.
     */
    public static AdListener5 getVideoCompleteListener(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener5 = rewardVideoAdapter3.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Returns adListener; used as the null check in the non-zero reward type branch.
     */
    public static AdListener5 getRewardArrivedListener(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener5 = rewardVideoAdapter3.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Returns adData; onAdShow reads its label for tracking after getAdData has checked it for
     * null.
     */
    public static AdRequestState getAdInfo(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        AdRequestState adRequestState = rewardVideoAdapter3.adData;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adRequestState;
    }

    /**
     * Exposes rewardNotified so both reward-success branches share a single flag.
     */
    public static AtomicBoolean getNotifiedFlag(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        AtomicBoolean atomicBoolean = rewardVideoAdapter3.rewardNotified;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return atomicBoolean;
    }

    /**
     * Returns the label field for the load-error log.
     */
    public static String getAdLabel(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdapter3.label;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns statInfo; onAdClose stores the clicked flag on it.
     */
    public static ConfigRecord getRewardStats(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        ConfigRecord configRecord = rewardVideoAdapter3.statInfo;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configRecord;
    }

    /**
     * Static entry to notifyFailure, needed because the anonymous listener calls it through the
     * adapter reference; onVideoError passes -500.
     */
    public static void notifyDispatchError(RewardVideoAdapter3 rewardVideoAdapter3, int i, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        rewardVideoAdapter3.notifyFailure(i, str);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing without a listener. An AdListener4 receives the code and message wrapped in
     * ApiResult, for example -500 from onVideoError; any other AdListener5 gets the no-argument
     * onAdShowFailed, which drops both values.
     */
    private void notifyFailure(int code, String msg) {
        long currentTimeMillis = System.currentTimeMillis();
        if (adListener != null) {
            if (adListener instanceof AdListener4) {
                ((AdListener4) adListener).onAdShowFailed(new ApiResult(code, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the tag field for the onAdShow log.
     */
    public static String getShowLabel(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdapter3.tag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the application field; onAdShow passes it to SingletonManager.getInstance for
     * tracking.
     */
    public static Application getHostApplication(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        Application application = rewardVideoAdapter3.application;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    /**
     * Returns adListener; onSkippedVideo uses it to forward the skip.
     */
    public static AdListener5 getSkipVideoCallback(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener5 = rewardVideoAdapter3.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Returns statInfo; onAdShow stores the duplicate result on it.
     */
    public static ConfigRecord getStatsCounter(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        ConfigRecord configRecord = rewardVideoAdapter3.statInfo;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configRecord;
    }

    /**
     * Returns the label field for the playback-error log.
     */
    public static String getVideoErrorTag(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdapter3.label;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns adListener; used as the null check in the type 0 reward branch.
     */
    public static AdListener5 getRewardSuccessListener(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener5 = rewardVideoAdapter3.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Returns placementId for the onAdShow log.
     */
    public static String getPlacementTag(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdapter3.placementId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the tag field for the click log.
     */
    public static String getBarClickTag(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdapter3.tag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns adListener; used as the null check before onAdShowed.
     */
    public static AdListener5 getShowListener(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener5 = rewardVideoAdapter3.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Does nothing, and reports nothing, when no ad is loaded or the activity is null. Otherwise
     * it attaches the listener again and registers cacheKey before showing, so the key is present
     * when onAdShow or onVideoError removes it.
     */
    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (rewardVideoAd != null && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(rewardListener);
            ActivityLifecycleTracker.getInstance().registerRules(cacheKey, cacheTags);
            rewardVideoAd.showRewardVideoAd(activity);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the loaded ad and returns it; only the load-success path calls it.
     */
    public static TTRewardVideoAd setRewardVideoAd(RewardVideoAdapter3 rewardVideoAdapter3, TTRewardVideoAd tTRewardVideoAd) {
        long currentTimeMillis = System.currentTimeMillis();
        rewardVideoAdapter3.rewardVideoAd = tTRewardVideoAd;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tTRewardVideoAd;
    }

    /**
     * Returns cacheKey for the unregister calls in onAdShow and onVideoError.
     */
    public static String getCacheKey(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdapter3.cacheKey;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns adListener; used as the null check in onVideoComplete.
     */
    public static AdListener5 getAdCallback(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener5 = rewardVideoAdapter3.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Returns the stored ad. The load-success path calls it only after setRewardVideoAd;
     * onVideoError checks the result for null before use.
     */
    public static TTRewardVideoAd getRewardVideoAd(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        TTRewardVideoAd tTRewardVideoAd = rewardVideoAdapter3.rewardVideoAd;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tTRewardVideoAd;
    }

    /**
     * Clears loader state through resetLoadState; onError calls it before reporting the failure.
     */
    public static void resetAd(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        rewardVideoAdapter3.resetLoadState();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored interaction listener so the load-success path can attach it to the ad.
     */
    public static TTRewardVideoAd.RewardAdInteractionListener getRewardListener(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        TTRewardVideoAd.RewardAdInteractionListener rewardAdInteractionListener = rewardVideoAdapter3.rewardListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rewardAdInteractionListener;
    }

    /**
     * Returns adListener, which the invalid-reward branch casts to AdListener4 for onRewardFailed.
     */
    public static AdListener5 getRewardCallback(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener5 = rewardVideoAdapter3.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Returns the tag field for the invalid-reward warning.
     */
    public static String getLogTag(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdapter3.tag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the tag field for the reward-arrived info log.
     */
    public static String getInfoTag(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdapter3.tag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the application field; onVideoError passes it to SingletonManager.getInstance before
     * release.
     */
    public static Application getApplication(RewardVideoAdapter3 rewardVideoAdapter3) {
        long currentTimeMillis = System.currentTimeMillis();
        Application application = rewardVideoAdapter3.application;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716171871245L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

}
