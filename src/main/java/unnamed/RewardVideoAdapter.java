/*
 * Adapts the SDK RewardVideoAd to the framework's priced loader (BasePriceAdLoader), so one
 * reward-video slot can be loaded, bid on, shown and reported like any other ad source. loadAd
 * builds the SDK object with an anonymous callback listener, sets the request options and starts
 * the load. The SDK callbacks then reach the adapter's inherited state (listener, slotId, codeId)
 * and the rewardVideoAd field through the static accessors, log against slotId and forward events
 * to the framework's AdListener5. Pricing moves in three steps: ecpm is set when the video
 * finishes downloading, a win is reported to the SDK on show, and a loss in reportBiddingFail.
 * loadAd must run before showAd or createAdInstance, because only loadAd assigns rewardVideoAd.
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

/**
 * 百度激励.
 *
 */
public class RewardVideoAdapter extends BasePriceAdLoader {

    /** 激励广告实例. */
    private RewardVideoAd rewardVideoAd;

    /**
     * Returns the adapter's framework listener. onVideoDownloadSuccess guards with
     * getDownloadListener and then calls onAdLoaded through this accessor. Both read the same
     * listener field, so the null check covers the call.
     */
    public static AdListener5 getLoadListener(RewardVideoAdapter rewardVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener5 = rewardVideoAdapter.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Calls the inherited reload from inside the anonymous SDK listener. onAdFailed calls it only
     * after setErrorMessage, so the failure text is stored before the next attempt begins.
     */
    public static void reloadAd(RewardVideoAdapter rewardVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        rewardVideoAdapter.reload();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the listener that onAdClick notifies through onAdClicked. The null check there goes
     * through getClickListenerHolder, which reads the same field.
     */
    public static AdListener5 getClickListener(RewardVideoAdapter rewardVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener5 = rewardVideoAdapter.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Returns the listener and serves only as the null guard before the loaded notification in
     * onVideoDownloadSuccess.
     */
    public static AdListener5 getDownloadListener(RewardVideoAdapter rewardVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener5 = rewardVideoAdapter.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Returns the listener for the null check in onAdShow. The onAdShow call itself goes through
     * getShowListenerHolder.
     */
    public static AdListener5 getShowListener(RewardVideoAdapter rewardVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener5 = rewardVideoAdapter.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870210L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Returns the listener that onAdSkip notifies with onSkippedVideo, after getSkipListenerHolder
     * has checked it for null.
     */
    public static AdListener5 getSkipListener(RewardVideoAdapter rewardVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener5 = rewardVideoAdapter.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Returns slotId, which onAdLoaded uses as its log tag. The other getSlotIdFor accessors
     * return the same field for the other callbacks.
     */
    public static String getSlotIdForLoad(RewardVideoAdapter rewardVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdapter.slotId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getSlotIdForClick(RewardVideoAdapter rewardVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdapter.slotId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870210L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getSlotIdForShow(RewardVideoAdapter rewardVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdapter.slotId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870210L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Stores the SDK's failure string through the inherited setError. The string is passed on
     * unchanged, so a null from the SDK is handed to setError as null.
     */
    public static void setErrorMessage(RewardVideoAdapter rewardVideoAdapter, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        rewardVideoAdapter.setError(str);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns slotId as the tag for the error log in onAdFailed.
     */
    public static String getSlotIdForFail(RewardVideoAdapter rewardVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdapter.slotId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the SDK ad held by the adapter. It stays null until loadAd has assigned it, which is
     * why onAdShow checks it before reporting a bid win.
     */
    public static RewardVideoAd getRewardVideoAd(RewardVideoAdapter rewardVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        RewardVideoAd rewardVideoAd = rewardVideoAdapter.rewardVideoAd;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870210L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rewardVideoAd;
    }

    /**
     * Returns slotId as the tag for the bidding-win debug log written in onAdShow.
     */
    public static String getSlotIdForReward(RewardVideoAdapter rewardVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdapter.slotId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870210L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getSlotIdForDownloadFail(RewardVideoAdapter rewardVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdapter.slotId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the listener for the null check in onAdSkip.
     */
    public static AdListener5 getSkipListenerHolder(RewardVideoAdapter rewardVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener5 = rewardVideoAdapter.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Returns the listener for the null check in onAdClick.
     */
    public static AdListener5 getClickListenerHolder(RewardVideoAdapter rewardVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener5 = rewardVideoAdapter.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Stores the fixed download-failure message through setError. onVideoDownloadFailed calls it
     * before reloadAfterDownloadFail, keeping the same order as the general failure path.
     */
    public static void setDownloadErrorMessage(RewardVideoAdapter rewardVideoAdapter, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        rewardVideoAdapter.setError(str);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the adapter's codeId, not a readiness flag. onAdShow adds it to the bidding-win log
     * so the entry names the SDK slot that won.
     */
    public static String getReady(RewardVideoAdapter rewardVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdapter.codeId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870210L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String getSlotIdForDownloadSuccess(RewardVideoAdapter rewardVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdapter.slotId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the listener for the null check in onAdClose. The close call goes through
     * getCloseListenerHolder.
     */
    public static AdListener5 getCloseListenerCheck(RewardVideoAdapter rewardVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener5 = rewardVideoAdapter.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Returns the listener that playCompletion notifies with onAdComplete, after
     * getCompleteListenerCheck has checked it.
     */
    public static AdListener5 getCompleteListener(RewardVideoAdapter rewardVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener5 = rewardVideoAdapter.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    public static String getSlotIdForClose(RewardVideoAdapter rewardVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdapter.slotId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the listener that receives onAdClosed from the onAdClose callback.
     */
    public static AdListener5 getCloseListenerHolder(RewardVideoAdapter rewardVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener5 = rewardVideoAdapter.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Hands the price parsed from the SDK's ECPM level to the inherited updateEcpm. It is reached
     * only from onVideoDownloadSuccess, and only when isStatusReady is true.
     */
    public static void setEcpm(RewardVideoAdapter rewardVideoAdapter, Double d) {
        long currentTimeMillis = System.currentTimeMillis();
        rewardVideoAdapter.updateEcpm(d);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getSlotIdForSkip(RewardVideoAdapter rewardVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdapter.slotId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Calls reload after a video download failure, once setDownloadErrorMessage has recorded the
     * reason.
     */
    public static void reloadAfterDownloadFail(RewardVideoAdapter rewardVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        rewardVideoAdapter.reload();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the listener on which onAdShow calls onAdShow, after getShowListener has checked it
     * for null.
     */
    public static AdListener5 getShowListenerHolder(RewardVideoAdapter rewardVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener5 = rewardVideoAdapter.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870210L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    /**
     * Returns the listener for the null check in playCompletion.
     */
    public static AdListener5 getCompleteListenerCheck(RewardVideoAdapter rewardVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener5 = rewardVideoAdapter.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener5;
    }

    public static String getSlotIdForComplete(RewardVideoAdapter rewardVideoAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = rewardVideoAdapter.slotId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870211L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Passes every argument to the base loader unchanged. No SDK object exists until loadAd runs,
     * so rewardVideoAd is null right after construction.
     */
    public RewardVideoAdapter(Context context, BaseAdLoader baseAdLoader, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener5 adListener5, AdRequestState adRequestState, String str) {
        super(context, baseAdLoader, positionConfigItem, adListener5, adRequestState, str);
    }

    /**
     * Uses the base loader's availability rule with no extra condition for this source.
     */
    @Override
    public boolean isAvailable() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean available = super.isAvailable();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870210L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return available;
    }

    /**
     * Returns the same AdSourceType constant on every call, whatever the load or show state.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.FULL_VIDEO;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870210L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // Builds a new SDK ad for codeId on each call and replaces any earlier instance. Every
        // callback below works on the adapter through the static accessors rather than touching
        // its fields directly.
        rewardVideoAd = new RewardVideoAd(context, codeId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(RewardVideoAdapter.getSlotIdForShow(RewardVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The framework listener can be null, so each event is forwarded only after a null
                // check.
                if (RewardVideoAdapter.getShowListener(RewardVideoAdapter.this) != null) {
                    RewardVideoAdapter.getShowListenerHolder(RewardVideoAdapter.this).onAdShow();
                }
                // The show callback doubles as the bid-win report: the ad's own ECPM level is sent
                // back to the SDK through biddingSuccess. This happens again on every show event.
                if (RewardVideoAdapter.getRewardVideoAd(RewardVideoAdapter.this) != null) {
                    AppLogger.debugChunked(RewardVideoAdapter.getSlotIdForReward(RewardVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdapter.this.getRequestState().getListener() + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdapter.getReady(RewardVideoAdapter.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + RewardVideoAdapter.getRewardVideoAd(RewardVideoAdapter.this).getECPMLevel());
                    RewardVideoAdapter.getRewardVideoAd(RewardVideoAdapter.this).biddingSuccess(RewardVideoAdapter.getRewardVideoAd(RewardVideoAdapter.this).getECPMLevel());
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716171870210L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(RewardVideoAdapter.getSlotIdForClick(RewardVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The click is forwarded only when a listener is set. Without one, the event is
                // just logged.
                if (RewardVideoAdapter.getClickListenerHolder(RewardVideoAdapter.this) != null) {
                    RewardVideoAdapter.getClickListener(RewardVideoAdapter.this).onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716171870210L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose(float v) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(RewardVideoAdapter.getSlotIdForClose(RewardVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (RewardVideoAdapter.getCloseListenerCheck(RewardVideoAdapter.this) != null) {
                    RewardVideoAdapter.getCloseListenerHolder(RewardVideoAdapter.this).onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716171870210L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String s) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.error(RewardVideoAdapter.getSlotIdForFail(RewardVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                RewardVideoAdapter.setErrorMessage(RewardVideoAdapter.this, s);
                RewardVideoAdapter.reloadAd(RewardVideoAdapter.this);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716171870210L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(RewardVideoAdapter.getSlotIdForLoad(RewardVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716171870210L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void playCompletion() {
                // Playback completion is forwarded as onAdComplete, and only when a listener is
                // set.
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(RewardVideoAdapter.getSlotIdForComplete(RewardVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (RewardVideoAdapter.getCompleteListenerCheck(RewardVideoAdapter.this) != null) {
                    RewardVideoAdapter.getCompleteListener(RewardVideoAdapter.this).onAdComplete();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716171870210L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVerify(boolean b) {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716171870210L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(RewardVideoAdapter.getSlotIdForDownloadSuccess(RewardVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Ecpm is updated only when isStatusReady holds. Otherwise ecpm keeps its previous
                // value, but onAdLoaded still fires below.
                if (RewardVideoAdapter.this.isStatusReady()) {
                    RewardVideoAdapter.setEcpm(RewardVideoAdapter.this, RewardVideoAdapter.this.parsePrice(RewardVideoAdapter.getRewardVideoAd(RewardVideoAdapter.this).getECPMLevel()));
                }
                // Sends the loaded notification to the framework whether or not the price was
                // updated above.
                if (RewardVideoAdapter.getDownloadListener(RewardVideoAdapter.this) != null) {
                    RewardVideoAdapter.getLoadListener(RewardVideoAdapter.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716171870210L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.error(RewardVideoAdapter.getSlotIdForDownloadFail(RewardVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A download failure brings no SDK message, so a fixed string is stored as the
                // error before the reload.
                RewardVideoAdapter.setDownloadErrorMessage(RewardVideoAdapter.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                RewardVideoAdapter.reloadAfterDownloadFail(RewardVideoAdapter.this);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716171870210L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdSkip(float v) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(RewardVideoAdapter.getSlotIdForSkip(RewardVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (RewardVideoAdapter.getSkipListenerHolder(RewardVideoAdapter.this) != null) {
                    RewardVideoAdapter.getSkipListener(RewardVideoAdapter.this).onSkippedVideo();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716171870210L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        // The app sid comes from the app config's getBalance value and must be set before load is
        // called.
        rewardVideoAd.setAppSid(AppBootstrap2.getAppConfig().getBalance());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // Attaches the user id, extra info built with the true flag and the built request
        // parameters. All of them must be set before load so they go out with the request.
        rewardVideoAd.setUserId(getUserId());
        rewardVideoAd.setExtraInfo(buildExtraInfo(true));
        rewardVideoAd.setRequestParameters(buildRequestParameters().build());
        // Starts the request after every option is set. Results arrive only through the listener
        // above.
        rewardVideoAd.load();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870210L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        rewardVideoAd.show();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870210L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object createAdInstance() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        Object obj = ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870210L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    @Override
    public void reportBiddingFail(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        super.reportBiddingFail(adLoader);
        if (rewardVideoAd != null) {
            String priceState = describePriceState();
            HashMap<String, Object> loaderReport = buildLoaderReport(adLoader);
            AppLogger.debugChunked(slotId, StringDecoder.decode(new byte[]{}, new byte[]{}) + getRequestState().getListener() + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceState + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderReport.toString());
            rewardVideoAd.biddingFail(priceState, loaderReport);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870210L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
