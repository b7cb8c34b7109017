/*
 * Wraps one KsAdSDK reward-video placement as a KsBiddingAd. onStartLoading passes
 * loadRewardVideoAd to runWhenReady. The load listener keeps the first non-null ad in
 * rewardVideoAd and reports success or failure through base-class calls. showAd attaches an
 * interaction listener that forwards playback, click, reward and dismiss events to adListener,
 * registers positionKey with ActivityLifecycleTracker, and then plays the ad. The static accessors
 * each read one field (slotId, statInfo, adListener, positionKey, rewardVideoAd) or forward to a
 * base-class method. Only a successful load sets rewardVideoAd, and showAd and getAdInfo both
 * depend on it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.KsExtraRewardType;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The expected order of calls is construction, then onStartLoading, then showAd once a load has
 * succeeded. Many differently named static getters read the same field, so the name of a getter
 * does not tell which event it serves; the comment on each getter names the callback that uses it.
 */
public class KsRewardVideoLoader extends KsBiddingAd {
    /**
     * Stays null until onRewardVideoAdLoad receives a list whose first element is non-null. showAd
     * checks for null before using it, but getAdInfo does not, so calling getAdInfo before a
     * successful load throws NullPointerException.
     */
    private KsRewardVideoAd rewardVideoAd;
    /**
     * The key under which this loader registers with ActivityLifecycleTracker in showAd. It is
     * unregistered again in onVideoPlayStart or onVideoPlayError, whichever the SDK reports first.
     */
    private String positionKey;
    /**
     * The rule list passed to registerRules together with positionKey. The constructor builds it
     * once with a single entry.
     */
    private ArrayList<String> extraTags;

    /**
     * All arguments go to KsBiddingAd first, because positionKey below reads positionConfigItem
     * and the inherited fields must exist before the static accessors use them.
     */
    public KsRewardVideoLoader(Context context, BaseAdLoader baseAdLoader, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener5 adListener, AdRequestState adRequestState, String str) {
        super(context, baseAdLoader, positionConfigItem, adListener, adRequestState, str);
        // Appending hashCode ties the key to this instance, so two loaders for the same position
        // type normally register under different keys and do not unregister each other's entry.
        this.positionKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigItem.getAdPositionType() + hashCode();
        ArrayList<String> arrayList = new ArrayList<>();
        this.extraTags = arrayList;
        // The list gets exactly one element here and is never changed afterwards in this class.
        // showAd passes the same list object on every call.
        arrayList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the inherited slotId. It is used as the log tag when the load result arrives in
     * onRewardVideoAdLoad.
     */
    public static String getSlotId(KsRewardVideoLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = loader.slotId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870264L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns statInfo. onVideoPlayStart uses it to record the setCached value. No null check is
     * made here or at the caller.
     */
    public static StatisticsInfo getReporter(KsRewardVideoLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        StatisticsInfo configRecord = loader.statInfo;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870263L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configRecord;
    }

    /**
     * Returns adListener. onVideoPlayEnd uses it only for its null check before onVideoFinish is
     * sent.
     */
    public static AdListener5 getAdListener(KsRewardVideoLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener = loader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870263L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Returns slotId. It is used as the log tag in onVideoPlayError.
     */
    public static String getPageTag(KsRewardVideoLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = loader.slotId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870263L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns adListener. Despite the name, its only caller is onVideoSkipToEnd, which uses it to
     * deliver onSkippedVideo.
     */
    public static AdListener5 getClickListener(KsRewardVideoLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener = loader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870263L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Returns adListener. onExtraRewardVerify tests the result with instanceof AdListener4 before
     * casting for onVerifyResult.
     */
    public static AdListener5 getRewardListener(KsRewardVideoLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener = loader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870263L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Returns positionKey. Both unregisterKey calls use it, so they target the key that showAd
     * registered.
     */
    public static String getPositionKey(KsRewardVideoLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = loader.positionKey;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870263L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns adListener. onVideoPlayStart uses it only for the null check that guards
     * onVideoPlayStart.
     */
    public static AdListener5 getCloseListener(KsRewardVideoLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener = loader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870263L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Clears load state through the base resetState. It runs in onError before reportLoadError, so
     * the state is already reset when the failure is reported.
     */
    public static void resetAd(KsRewardVideoLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.resetState();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870264L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns adListener. Despite the name, it delivers onVideoFinish from onVideoPlayEnd, not
     * errors.
     */
    public static AdListener5 getErrorListener(KsRewardVideoLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener = loader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870263L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Returns adListener. It delivers onAdLoaded after a successful load, not skip events.
     */
    public static AdListener5 getSkipListener(KsRewardVideoLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener = loader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870264L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Returns slotId. It is used as the log tag in onVideoSkipToEnd.
     */
    public static String getVideoTag(KsRewardVideoLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = loader.slotId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870263L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns slotId. It is used as the log tag in onVideoPlayEnd.
     */
    public static String getPlayTag(KsRewardVideoLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = loader.slotId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870263L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns slotId. It is used as the log tag in onVideoPlayStart.
     */
    public static String getStartTag(KsRewardVideoLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = loader.slotId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870263L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns adListener. onExtraRewardVerify uses it for the null check; a null value also fails
     * the instanceof test on the next getter.
     */
    public static AdListener5 getVerifyListener(KsRewardVideoLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener = loader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870263L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Returns adListener. It supplies only the null check in onVideoSkipToEnd.
     */
    public static AdListener5 getSkipCheck(KsRewardVideoLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener = loader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870263L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Builds the scene from the base buildSceneBuilder and asks the SDK load manager for
     * reward-video ads. The result arrives asynchronously on the listener, never as a return
     * value. Exactly one of onError or onRewardVideoAdLoad ends up calling loadFailed, or else the
     * ad is stored.
     */
    private void loadRewardVideoAd() {
        long currentTimeMillis = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadRewardVideoAd(buildSceneBuilder().build(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int i, String str) {
                long currentTimeMillis2 = System.currentTimeMillis();
                // Logs under the slotId tag with the SDK error code and message appended to
                // decoded text.
                AppLogger.error(KsRewardVideoLoader.getErrorTag(KsRewardVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                KsRewardVideoLoader.resetAd(KsRewardVideoLoader.this);
                // The failure reason passed to the base class is the error code followed by a
                // separator and the SDK message. For example, code 40003 with message m becomes
                // "40003", the separator, then m.
                KsRewardVideoLoader.reportLoadError(KsRewardVideoLoader.this, i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1716171870262L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only element 0 of the list is checked and used. For a list [null, adB] the else
            // branch runs and reports failure even though adB exists; an empty or null list fails
            // the same way.
            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                long currentTimeMillis2 = System.currentTimeMillis();
                AppLogger.error(KsRewardVideoLoader.getSlotId(KsRewardVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    // The ad is stored before handleExtraData runs, because the next line reads it
                    // back through getRewardAd to get its media extra info.
                    KsRewardVideoLoader.setRewardAd(KsRewardVideoLoader.this, list.get(0));
                    KsRewardVideoLoader ksRewardVideoLoader = KsRewardVideoLoader.this;
                    // The extra data is handled before onAdLoaded, so by the time the listener
                    // hears about the load, the base class has processed the ad's media extras.
                    ksRewardVideoLoader.handleExtraData(KsRewardVideoLoader.getRewardAd(ksRewardVideoLoader).getMediaExtraInfo());
                    // This null check reads adListener, and the call on the next line reads the
                    // same field through another getter.
                    if (KsRewardVideoLoader.getStartCallback(KsRewardVideoLoader.this) != null) {
                        KsRewardVideoLoader.getSkipListener(KsRewardVideoLoader.this).onAdLoaded();
                    }
                } else {
                    // On an unusable result, state is reset before loadFailed, in the same order
                    // as in onError.
                    KsRewardVideoLoader.clearAdState(KsRewardVideoLoader.this);
                    KsRewardVideoLoader.reportLoadFailure(KsRewardVideoLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1716171870262L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Has no effect beyond this listener's method body; any loaded ad is handled only in
            // onRewardVideoAdLoad.
            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
                long currentTimeMillis2 = System.currentTimeMillis();
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1716171870262L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870263L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns slotId. It is used as the log tag in onPageDismiss.
     */
    public static String getDismissTag(KsRewardVideoLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = loader.slotId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870263L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Forwards the SDK error text to the base loadFailed. Its only caller is onError.
     */
    public static void reportLoadError(KsRewardVideoLoader loader, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.loadFailed(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870264L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns adListener. It supplies only the null check in onPageDismiss.
     */
    public static AdListener5 getDismissListener(KsRewardVideoLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener = loader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870263L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Returns adListener. It delivers onAdClicked.
     */
    public static AdListener5 getClickCallback(KsRewardVideoLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener = loader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870263L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Returns adListener. It supplies only the null check in onAdClicked.
     */
    public static AdListener5 getClickCheck(KsRewardVideoLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener = loader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870263L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Returns adListener. It delivers onAdClosed after onAdDismissed in onPageDismiss.
     */
    public static AdListener5 getCloseCallback(KsRewardVideoLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener = loader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870263L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Returns statInfo. onAdClicked uses it to call setEnabled.
     */
    public static StatisticsInfo getClickRecord(KsRewardVideoLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        StatisticsInfo configRecord = loader.statInfo;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870263L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configRecord;
    }

    /**
     * Same body as resetAd. It is used on the empty-result branch of onRewardVideoAdLoad.
     */
    public static void clearAdState(KsRewardVideoLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.resetState();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870264L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns statInfo. onPageDismiss uses it to call setEnabled.
     */
    public static StatisticsInfo getCloseRecord(KsRewardVideoLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        StatisticsInfo configRecord = loader.statInfo;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870263L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configRecord;
    }

    /**
     * Returns adListener. The caller casts it to AdListener4 for onVerifyResult, and the cast
     * holds only because the instanceof check on the same field passed just before.
     */
    public static AdListener5 getVerifyCallback(KsRewardVideoLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener = loader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870263L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Returns slotId. It is used as the log tag in onRewardVerify.
     */
    public static String getVerifyTag(KsRewardVideoLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = loader.slotId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870263L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Forwards the play error text to the base markShowFailed. Its only caller is
     * onVideoPlayError, before handlePlayError.
     */
    public static void reportPlayError(KsRewardVideoLoader loader, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.markShowFailed(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870263L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same body as reportLoadError. It is used when the load result is empty or its first element
     * is null.
     */
    public static void reportLoadFailure(KsRewardVideoLoader loader, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.loadFailed(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870264L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns adListener. It delivers onVideoPlayStart.
     */
    public static AdListener5 getPlayCallback(KsRewardVideoLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener = loader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870263L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Returns the stored ad without any null check. It is used only after setRewardAd in the same
     * callback.
     */
    public static KsRewardVideoAd getRewardAd(KsRewardVideoLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        KsRewardVideoAd ksRewardVideoAd = loader.rewardVideoAd;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870264L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ksRewardVideoAd;
    }

    /**
     * Returns statInfo. onVideoPlayStart uses it to record the isDuplicate result with setFlag.
     */
    public static StatisticsInfo getFlagRecord(KsRewardVideoLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        StatisticsInfo configRecord = loader.statInfo;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870263L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configRecord;
    }

    /**
     * Returns adListener. It supplies only the null check in onRewardVerify.
     */
    public static AdListener5 getRewardCheck(KsRewardVideoLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener = loader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870263L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Returns adListener. It delivers onAdDismissed in onPageDismiss.
     */
    public static AdListener5 getDismissReporter(KsRewardVideoLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener = loader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870263L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Returns slotId. It is used as the log tag in onAdClicked.
     */
    public static String getClickTag(KsRewardVideoLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = loader.slotId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870263L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns adListener. It delivers onRewardFinish in onRewardVerify.
     */
    public static AdListener5 getRewardCallback(KsRewardVideoLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener = loader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870263L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Stores the ad and returns the same argument, so a caller could chain on it; the load
     * callback ignores the return value.
     */
    public static KsRewardVideoAd setRewardAd(KsRewardVideoLoader loader, KsRewardVideoAd ksRewardVideoAd) {
        long currentTimeMillis = System.currentTimeMillis();
        loader.rewardVideoAd = ksRewardVideoAd;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870264L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ksRewardVideoAd;
    }

    /**
     * Returns slotId. It is used as the tag of the warning for extra-reward types other than 1.
     */
    public static String getExtraTag(KsRewardVideoLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = loader.slotId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870264L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns statInfo. onVideoPlayStart passes its module label to isDuplicate.
     */
    public static StatisticsInfo getLabelRecord(KsRewardVideoLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        StatisticsInfo configRecord = loader.statInfo;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870263L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configRecord;
    }

    /**
     * Returns slotId. It is used as the info log tag in onExtraRewardVerify.
     */
    public static String getRewardTag(KsRewardVideoLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = loader.slotId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870263L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns adListener. It supplies only the null check before onAdLoaded.
     */
    public static AdListener5 getStartCallback(KsRewardVideoLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener = loader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870264L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Returns slotId. It is used as the log tag in onError.
     */
    public static String getErrorTag(KsRewardVideoLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = loader.slotId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870264L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Always returns true, whether or not an ad has loaded. Callers cannot use it to detect a null
     * rewardVideoAd.
     */
    @Override
    public boolean isValid() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870263L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Returns the ad's internal AdInfo for the base class. It requires a prior successful load,
     * and any reflection failure is thrown to the caller as declared by throws Throwable.
     */
    @Override
    public Object getAdInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // The SDK keeps the ad info in a private field, read it reflectively
        Field declaredField = this.rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getDeclaredField searches only the runtime class of the ad object, not its superclasses,
        // so the lookup depends on the concrete class the SDK returned. setAccessible is needed to
        // read a private field.
        declaredField.setAccessible(true);
        // The cast throws ClassCastException if the field holds something other than an AdInfo; a
        // field holding null returns null.
        AdInfo adInfo = (AdInfo) declaredField.get(this.rewardVideoAd);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870263L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    /**
     * Starts loading by handing loadRewardVideoAd to the base runWhenReady instead of calling it
     * directly. The request is issued when that method runs the callback.
     */
    @Override
    public void onStartLoading() {
        long currentTimeMillis = System.currentTimeMillis();
        runWhenReady(() -> loadRewardVideoAd());
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870263L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns true, like isValid.
     */
    @Override
    public boolean isEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870263L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Plays the loaded ad in the given activity. The listener is attached and the key registered
     * before showRewardVideoAd, so no early SDK event reaches a missing listener or an
     * unregistered key.
     */
    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // If any of the three conditions fails, the method returns without any callback or failure
        // report, and the listener never hears that showing did not happen.
        if (this.rewardVideoAd != null && this.rewardVideoAd.isAdEnable() && activity != null) {
            // A new listener is set on every call, replacing the one from any earlier showAd on
            // the same ad.
            this.rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override // com.kwad.sdk.api.KsRewardVideoAd.RewardAdInteractionListener
                public void onAdClicked() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    AppLogger.info(KsRewardVideoLoader.getClickTag(KsRewardVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The record is updated before onAdClicked, so a listener that reads statInfo
                    // during the callback already sees the new enabled value from isClicked.
                    if (KsRewardVideoLoader.getClickCheck(KsRewardVideoLoader.this) != null) {
                        KsRewardVideoLoader.getClickRecord(KsRewardVideoLoader.this).setEnabled(ActivityLifecycleTracker.getInstance().isClicked());
                        KsRewardVideoLoader.getClickCallback(KsRewardVideoLoader.this).onAdClicked();
                    }
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1716171870263L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Only the type value 1 leads to onVerifyResult. Every other value is logged as a
                // warning and dropped.
                @Override // com.kwad.sdk.api.KsRewardVideoAd.RewardAdInteractionListener
                public void onExtraRewardVerify(@KsExtraRewardType int i) {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    AppLogger.info(KsRewardVideoLoader.getRewardTag(KsRewardVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
                    // The else branch also needs the listener to implement AdListener4; a plain
                    // AdListener5 gets no extra-reward event even for type 1.
                    if (i != 1) {
                        AppLogger.warn(KsRewardVideoLoader.getExtraTag(KsRewardVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (KsRewardVideoLoader.getVerifyListener(KsRewardVideoLoader.this) != null && (KsRewardVideoLoader.getRewardListener(KsRewardVideoLoader.this) instanceof AdListener4)) {
                        ((AdListener4) KsRewardVideoLoader.getVerifyCallback(KsRewardVideoLoader.this)).onVerifyResult(new ExtraRewardInfo());
                    }
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1716171870263L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Closing the page gives the listener two events in a fixed order, onAdDismissed
                // then onAdClosed, after statInfo has recorded isClicked.
                @Override // com.kwad.sdk.api.KsRewardVideoAd.RewardAdInteractionListener
                public void onPageDismiss() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    AppLogger.info(KsRewardVideoLoader.getDismissTag(KsRewardVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (KsRewardVideoLoader.getDismissListener(KsRewardVideoLoader.this) != null) {
                        KsRewardVideoLoader.getCloseRecord(KsRewardVideoLoader.this).setEnabled(ActivityLifecycleTracker.getInstance().isClicked());
                        KsRewardVideoLoader.getDismissReporter(KsRewardVideoLoader.this).onAdDismissed();
                        KsRewardVideoLoader.getCloseCallback(KsRewardVideoLoader.this).onAdClosed();
                    }
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1716171870263L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Step rewards are ignored; only onRewardVerify and type 1 of onExtraRewardVerify
                // reach the listener.
                @Override // com.kwad.sdk.api.KsRewardVideoAd.RewardAdInteractionListener
                public void onRewardStepVerify(int i, int i2) {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1716171870263L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Delivers onRewardFinish when the SDK verifies the reward. It has no dependence
                // on whether the video played to its end.
                @Override // com.kwad.sdk.api.KsRewardVideoAd.RewardAdInteractionListener
                public void onRewardVerify() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    AppLogger.info(KsRewardVideoLoader.getVerifyTag(KsRewardVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (KsRewardVideoLoader.getRewardCheck(KsRewardVideoLoader.this) != null) {
                        KsRewardVideoLoader.getRewardCallback(KsRewardVideoLoader.this).onRewardFinish();
                    }
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1716171870263L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Sends onVideoFinish when playback ends normally. A skip goes through
                // onVideoSkipToEnd instead.
                @Override // com.kwad.sdk.api.KsRewardVideoAd.RewardAdInteractionListener
                public void onVideoPlayEnd() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    AppLogger.info(KsRewardVideoLoader.getPlayTag(KsRewardVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (KsRewardVideoLoader.getAdListener(KsRewardVideoLoader.this) != null) {
                        KsRewardVideoLoader.getErrorListener(KsRewardVideoLoader.this).onVideoFinish();
                    }
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1716171870263L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Handles playback failure in this order: release the key, log, mark the show as
                // failed in the base class, then notify the listener.
                @Override // com.kwad.sdk.api.KsRewardVideoAd.RewardAdInteractionListener
                public void onVideoPlayError(int code, int extra) {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    // Unregisters the key that showAd registered, since onVideoPlayStart, which
                    // would otherwise remove it, may not run after a play error.
                    ActivityLifecycleTracker.getInstance().unregisterKey(KsRewardVideoLoader.getPositionKey(KsRewardVideoLoader.this));
                    AppLogger.info(KsRewardVideoLoader.getPageTag(KsRewardVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    // The base class receives the code and extra joined by a separator. For
                    // example, code 3 with extra 7 yields "3", the separator, then "7".
                    KsRewardVideoLoader.reportPlayError(KsRewardVideoLoader.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    // The listener receives the code unchanged as a number, but only the extra
                    // value inside the message, prefixed with decoded text.
                    KsRewardVideoLoader.this.handlePlayError(code, StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1716171870263L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // At play start, two values are recorded into statInfo before the listener hears
                // onVideoPlayStart, so the listener sees the updated record.
                @Override // com.kwad.sdk.api.KsRewardVideoAd.RewardAdInteractionListener
                public void onVideoPlayStart() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    AppLogger.info(KsRewardVideoLoader.getStartTag(KsRewardVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Removes the key registered in showAd. The boolean result of unregisterKey is
                    // kept as the cached flag on the next line.
                    boolean unregisterKey = ActivityLifecycleTracker.getInstance().unregisterKey(KsRewardVideoLoader.getPositionKey(KsRewardVideoLoader.this));
                    KsRewardVideoLoader.getReporter(KsRewardVideoLoader.this).setCached(unregisterKey);
                    // isDuplicate is asked with a decoded label and the module label from
                    // statInfo, and its answer is stored with setFlag.
                    boolean duplicate = ActivityLifecycleTracker.getInstance().isDuplicate(StringDecoder.decode(new byte[]{}, new byte[]{}), KsRewardVideoLoader.getLabelRecord(KsRewardVideoLoader.this).getModuleLabel());
                    KsRewardVideoLoader.getFlagRecord(KsRewardVideoLoader.this).setFlag(duplicate);
                    if (KsRewardVideoLoader.getCloseListener(KsRewardVideoLoader.this) != null) {
                        KsRewardVideoLoader.getPlayCallback(KsRewardVideoLoader.this).onVideoPlayStart();
                    }
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1716171870263L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // The skip position in j is not used; only the skip event reaches the listener, as
                // onSkippedVideo.
                @Override // com.kwad.sdk.api.KsRewardVideoAd.RewardAdInteractionListener
                public void onVideoSkipToEnd(long j) {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    AppLogger.info(KsRewardVideoLoader.getVideoTag(KsRewardVideoLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (KsRewardVideoLoader.getSkipCheck(KsRewardVideoLoader.this) != null) {
                        KsRewardVideoLoader.getClickListener(KsRewardVideoLoader.this).onSkippedVideo();
                    }
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1716171870263L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // Each show builds a fresh config with landscape display turned off.
            KsVideoPlayConfig build = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // playMode picks the sound setting. With 0 the config is left at the SDK default, with
            // 1 sound is disabled, and any other value enables it. For example, playMode 2 gives
            // !(false), which is true.
            int i = this.playMode;
            if (i != 0) {
                build.setVideoSoundEnable(!(i == 1));
            }
            // Registers before showRewardVideoAd, so the key is in place when onVideoPlayStart or
            // onVideoPlayError later removes it.
            ActivityLifecycleTracker.getInstance().registerRules(this.positionKey, this.extraTags);
            this.rewardVideoAd.showRewardVideoAd(activity, build);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870263L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a play error to adListener in the richest form it supports and does nothing when the
     * listener is null.
     */
    public void handlePlayError(int i, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener5 adListener = this.adListener;
        if (adListener != null) {
            // An AdListener4 gets an ApiResult carrying both the numeric code and the message.
            if (adListener instanceof AdListener4) {
                ((AdListener4) adListener).onAdError(new ApiResult(i, str));
            } else {
                // A listener that is only an AdListener5 gets just the message, and the numeric
                // code is dropped.
                adListener.onAdFailed(str);
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870263L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
