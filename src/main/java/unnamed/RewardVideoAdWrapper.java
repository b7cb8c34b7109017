/*
 * Adapts the SDK's RewardVideoAD to the app's bidding ad base class. onStartLoading builds an
 * anonymous RewardVideoADListener, creates the SDK ad with it and starts loading. The SDK then
 * reports back through that listener, which records price and extras, updates the inherited
 * statInfo, consults the ActivityLifecycleTracker singleton and forwards events to the inherited
 * AdListener5. onActivityShow displays the ad at most once and registers adKey with the tracker so
 * onADShow can unregister it. The loaded flag steers onError into either a load-failure path or an
 * after-load path, and bid outcomes reach the SDK through onAdReady and loadAdWithUrl.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * One wrapper drives one SDK ad object at a time: rewardVideoAd is null until onStartLoading runs,
 * and each later call replaces it. Most fields it reads (positionId, posId, sourceId, logTag,
 * statInfo, adListener, upperAdPrice, context) are inherited, so their values are set by the
 * superclass constructor and base-class logic. The static accessors below exist so the anonymous
 * listener in onStartLoading can reach those fields through one named method per use.
 */
public class RewardVideoAdWrapper extends BiddingRewardAd {

    /**
     * False until onADLoad has handled a successful load. Once true, onADLoad ignores repeated
     * load callbacks, and onError treats a failure as happening after the load rather than as a
     * load failure.
     */
    private boolean loaded = false;
    /**
     * Set only by onActivityShow, just before showAD is called, so a second show request is
     * rejected with a warning. hasShown also reads it, so a show counts as started even before the
     * SDK reports it.
     */
    private boolean shown = false;

    /**
     * Null until onStartLoading, so hasShown, loadAdWithUrl, onAdReady and onActivityShow each
     * check for null first. extractJsonInfo does not check and needs a loaded ad.
     */
    private RewardVideoAD rewardVideoAd;
    /**
     * Built once in the constructor. onActivityShow registers it with ActivityLifecycleTracker.
     * onADShow unregisters it, and so does onError when the failure comes after a load, so the
     * tracker entry lasts only while a show is in progress.
     */
    private String adKey;

    /**
     * Filled with four decoded entries in the constructor and handed to the tracker together with
     * adKey in onActivityShow. The list is never changed after construction.
     */
    private ArrayList<String> reportKeys;

    public RewardVideoAdWrapper(Context context,
                                BaseAdLoader loader,
                                PositionConfigBean.PositionConfigItem config,
                                AdListener5 adListener,
                                AdRequestState rusult,
                                String pKey) {
        // The superclass receives every argument unchanged, including the config and listener. The
        // fields inherited from it are ready by the time the next line reads config.
        super(context, loader, config, adListener, rusult, pKey);
        // The key joins a decoded prefix, the configured position type and this object's hashCode.
        // Two wrappers for the same position type therefore get different keys as long as their
        // hash codes differ, which keeps one wrapper's tracker entry separate from another's.
        adKey = StringDecoder.decrypt(new byte[]{}, new byte[]{}) + config.getAdPositionType() + hashCode();
        // The list is built once per wrapper. Because the shown flag allows only one registration
        // per wrapper, the tracker receives this exact list at most once from each instance.
        reportKeys = new ArrayList<>();
        reportKeys.add(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        reportKeys.add(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        reportKeys.add(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        reportKeys.add(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Each getter of this shape returns the shared inherited adListener field. The many names
     * (load, show, click, close, reward, complete) all read the same reference, so a null check
     * through one name and a call through another still refer to the same object.
     */
    public static AdListener5 getLoadListener(RewardVideoAdWrapper wrapper) {
        long __start__tm = System.currentTimeMillis();
        AdListener5 ___ret_value = wrapper.adListener;
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return ___ret_value;
    }

    public static AdListener5 getCompleteListener(RewardVideoAdWrapper wrapper) {
        long __start__tm = System.currentTimeMillis();
        AdListener5 ___ret_value = wrapper.adListener;
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return ___ret_value;
    }

    public static AdListener5 getShowListener(RewardVideoAdWrapper wrapper) {
        long __start__tm = System.currentTimeMillis();
        AdListener5 ___ret_value = wrapper.adListener;
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return ___ret_value;
    }

    /**
     * Returns the inherited sourceId. getExposeTag, getErrorPosId and getExposeSlotId return the
     * same field, and the listener puts it into log lines next to the position id.
     */
    public static String getShowTag(RewardVideoAdWrapper wrapper) {
        long __start__tm = System.currentTimeMillis();
        String ___ret_value = wrapper.sourceId;
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return ___ret_value;
    }

    /**
     * Returns the inherited statInfo object. getBidInfo, getInfoForShow, getAdConfig and
     * getAdListenerForClick all return this same reference, so flags set through any of them land
     * on one object.
     */
    public static StatisticsInfo getAdInfo(RewardVideoAdWrapper wrapper) {
        long __start__tm = System.currentTimeMillis();
        StatisticsInfo ___ret_value = wrapper.statInfo;
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return ___ret_value;
    }

    public static AdListener5 getClickListener(RewardVideoAdWrapper wrapper) {
        long __start__tm = System.currentTimeMillis();
        AdListener5 ___ret_value = wrapper.adListener;
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return ___ret_value;
    }

    /**
     * Hands a load failure to the inherited handleLoadFailure. onError calls it only when the ad
     * has not yet loaded, after the failure has been reported and recorded.
     */
    public static void reloadAd(RewardVideoAdWrapper wrapper) {
        long __start__tm = System.currentTimeMillis();
        wrapper.handleLoadFailure();
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the inherited positionId. getPositionId, getErrorPositionId and getExposePositionId
     * return the same value, which the listener's log lines use to identify the placement.
     */
    public static String getPositionIdForLog(RewardVideoAdWrapper wrapper) {
        long __start__tm = System.currentTimeMillis();
        String ___ret_value = wrapper.positionId;
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return ___ret_value;
    }

    public static AdListener5 getCompleteCheckListener(RewardVideoAdWrapper wrapper) {
        long __start__tm = System.currentTimeMillis();
        AdListener5 ___ret_value = wrapper.adListener;
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return ___ret_value;
    }

    public static String getPositionId(RewardVideoAdWrapper wrapper) {
        long __start__tm = System.currentTimeMillis();
        String ___ret_value = wrapper.positionId;
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return ___ret_value;
    }

    public static StatisticsInfo getBidInfo(RewardVideoAdWrapper wrapper) {
        long __start__tm = System.currentTimeMillis();
        StatisticsInfo ___ret_value = wrapper.statInfo;
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return ___ret_value;
    }

    /**
     * Gives the listener the per-instance tracker key built in the constructor, so onADShow and
     * onError unregister exactly the key that onActivityShow registered.
     */
    public static String getAdKey(RewardVideoAdWrapper wrapper) {
        long __start__tm = System.currentTimeMillis();
        String ___ret_value = wrapper.adKey;
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return ___ret_value;
    }

    /**
     * Returns the inherited logTag. Every tag getter here (cache, click, error, load, close,
     * reward, complete, expose-start and the show and reward log tags) returns this same field.
     */
    public static String getCacheTag(RewardVideoAdWrapper wrapper) {
        long __start__tm = System.currentTimeMillis();
        String ___ret_value = wrapper.logTag;
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return ___ret_value;
    }

    public static String getExposeTag(RewardVideoAdWrapper wrapper) {
        long __start__tm = System.currentTimeMillis();
        String ___ret_value = wrapper.sourceId;
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return ___ret_value;
    }

    public static StatisticsInfo getInfoForShow(RewardVideoAdWrapper wrapper) {
        long __start__tm = System.currentTimeMillis();
        StatisticsInfo ___ret_value = wrapper.statInfo;
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return ___ret_value;
    }

    public static String getClickTag(RewardVideoAdWrapper wrapper) {
        long __start__tm = System.currentTimeMillis();
        String ___ret_value = wrapper.logTag;
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return ___ret_value;
    }

    public static StatisticsInfo getAdConfig(RewardVideoAdWrapper wrapper) {
        long __start__tm = System.currentTimeMillis();
        StatisticsInfo ___ret_value = wrapper.statInfo;
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return ___ret_value;
    }

    /**
     * Writes the loaded flag and returns the written value, so a caller can use the assignment
     * inside an expression.
     */
    public static boolean setLoaded(RewardVideoAdWrapper wrapper, boolean value) {
        long __start__tm = System.currentTimeMillis();
        wrapper.loaded = value;
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static String getErrorTag(RewardVideoAdWrapper wrapper) {
        long __start__tm = System.currentTimeMillis();
        String ___ret_value = wrapper.logTag;
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return ___ret_value;
    }

    public static boolean setShown(RewardVideoAdWrapper wrapper, boolean value) {
        long __start__tm = System.currentTimeMillis();
        wrapper.loaded = value;
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static String getErrorPositionId(RewardVideoAdWrapper wrapper) {
        long __start__tm = System.currentTimeMillis();
        String ___ret_value = wrapper.positionId;
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return ___ret_value;
    }

    public static StatisticsInfo getAdListenerForClick(RewardVideoAdWrapper wrapper) {
        long __start__tm = System.currentTimeMillis();
        StatisticsInfo ___ret_value = wrapper.statInfo;
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return ___ret_value;
    }

    public static String getShowLogTag(RewardVideoAdWrapper wrapper) {
        long __start__tm = System.currentTimeMillis();
        String ___ret_value = wrapper.logTag;
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return ___ret_value;
    }

    /**
     * Records a load-time error through the inherited recordLoadError. onError uses it before
     * reloadAd when the ad never finished loading.
     */
    public static void setErrorMessage(RewardVideoAdWrapper wrapper, String message) {
        long __start__tm = System.currentTimeMillis();
        wrapper.recordLoadError(message);
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener5 getShowCallback(RewardVideoAdWrapper wrapper) {
        long __start__tm = System.currentTimeMillis();
        AdListener5 ___ret_value = wrapper.adListener;
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return ___ret_value;
    }

    public static AdListener5 getCloseCallback(RewardVideoAdWrapper wrapper) {
        long __start__tm = System.currentTimeMillis();
        AdListener5 ___ret_value = wrapper.adListener;
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return ___ret_value;
    }

    /**
     * Returns null before onStartLoading. onADLoad calls it only from an SDK callback, by which
     * time the ad object has been created.
     */
    public static RewardVideoAD getRewardVideoAd(RewardVideoAdWrapper wrapper) {
        long __start__tm = System.currentTimeMillis();
        RewardVideoAD ___ret_value = wrapper.rewardVideoAd;
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return ___ret_value;
    }

    public static AdListener5 getClickCallback(RewardVideoAdWrapper wrapper) {
        long __start__tm = System.currentTimeMillis();
        AdListener5 ___ret_value = wrapper.adListener;
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return ___ret_value;
    }

    public static String getRewardTag(RewardVideoAdWrapper wrapper) {
        long __start__tm = System.currentTimeMillis();
        String ___ret_value = wrapper.logTag;
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return ___ret_value;
    }

    public static String getLoadTag(RewardVideoAdWrapper wrapper) {
        long __start__tm = System.currentTimeMillis();
        String ___ret_value = wrapper.logTag;
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return ___ret_value;
    }

    public static String getErrorPosId(RewardVideoAdWrapper wrapper) {
        long __start__tm = System.currentTimeMillis();
        String ___ret_value = wrapper.sourceId;
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return ___ret_value;
    }

    public static AdListener5 getLoadedCallback(RewardVideoAdWrapper wrapper) {
        long __start__tm = System.currentTimeMillis();
        AdListener5 ___ret_value = wrapper.adListener;
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return ___ret_value;
    }

    public static String getExposePositionId(RewardVideoAdWrapper wrapper) {
        long __start__tm = System.currentTimeMillis();
        String ___ret_value = wrapper.positionId;
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return ___ret_value;
    }

    public static String getCloseTag(RewardVideoAdWrapper wrapper) {
        long __start__tm = System.currentTimeMillis();
        String ___ret_value = wrapper.logTag;
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return ___ret_value;
    }

    public static String getExposeSlotId(RewardVideoAdWrapper wrapper) {
        long __start__tm = System.currentTimeMillis();
        String ___ret_value = wrapper.sourceId;
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return ___ret_value;
    }

    public static String getRewardLogTag(RewardVideoAdWrapper wrapper) {
        long __start__tm = System.currentTimeMillis();
        String ___ret_value = wrapper.logTag;
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return ___ret_value;
    }

    /**
     * Records an error that arrives after loading through the inherited markShowFailed, rather
     * than as a load error. onError uses it once the loaded flag is set.
     */
    public static void setErrorCodeMessage(RewardVideoAdWrapper wrapper, String message) {
        long __start__tm = System.currentTimeMillis();
        wrapper.markShowFailed(message);
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener5 getRewardListener(RewardVideoAdWrapper wrapper) {
        long __start__tm = System.currentTimeMillis();
        AdListener5 ___ret_value = wrapper.adListener;
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return ___ret_value;
    }

    public static AdListener5 getCloseListener(RewardVideoAdWrapper wrapper) {
        long __start__tm = System.currentTimeMillis();
        AdListener5 ___ret_value = wrapper.adListener;
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return ___ret_value;
    }

    public static String getCompleteTag(RewardVideoAdWrapper wrapper) {
        long __start__tm = System.currentTimeMillis();
        String ___ret_value = wrapper.logTag;
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return ___ret_value;
    }

    public static String getExposeTagStart(RewardVideoAdWrapper wrapper) {
        long __start__tm = System.currentTimeMillis();
        String ___ret_value = wrapper.logTag;
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return ___ret_value;
    }

    public static AdListener5 getRewardCallback(RewardVideoAdWrapper wrapper) {
        long __start__tm = System.currentTimeMillis();
        AdListener5 ___ret_value = wrapper.adListener;
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return ___ret_value;
    }

    public static AdListener5 getCloseListenerForCall(RewardVideoAdWrapper wrapper) {
        long __start__tm = System.currentTimeMillis();
        AdListener5 ___ret_value = wrapper.adListener;
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return ___ret_value;
    }

    /**
     * Read by onADLoad to skip duplicate load callbacks, and by onError to choose between the
     * after-load branch and the load-failure branch.
     */
    public static boolean isLoaded(RewardVideoAdWrapper wrapper) {
        long __start__tm = System.currentTimeMillis();
        boolean ___ret_value = wrapper.loaded;
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return ___ret_value;
    }

    /**
     * Reports the ad as valid in every case. It does not look at loaded, shown or whether
     * rewardVideoAd exists.
     */
    @Override
    public boolean isValid() {
        Object ___ret_value;
        long __start__tm = System.currentTimeMillis();
        ___ret_value = true;
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return (boolean) ___ret_value;
    }

    /**
     * Returns the JSON object pulled out of the SDK ad by reflection. Any exception raised by the
     * reflective walk propagates to the caller through the declared Throwable.
     */
    @Override
    public Object getResponseJson() throws Throwable {
        Object ___ret_value;
        long __start__tm = System.currentTimeMillis();
        ___ret_value = extractJsonInfo();
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return ___ret_value;
    }

    /**
     * True if onActivityShow has already started a show, or if the SDK object exists and reports
     * itself shown. With no SDK object, only the local flag counts.
     */
    @Override
    public boolean hasShown() {
        Object ___ret_value;
        long __start__tm = System.currentTimeMillis();
        ___ret_value = shown || ((rewardVideoAd != null) && rewardVideoAd.hasShown());
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return (boolean) ___ret_value;
    }

    /**
     * Despite the method name, this sends the SDK a loss notification: the server-supplied price,
     * the constant 1 and the given url. Before that it logs the loader's ad name, the position id,
     * the url and the price. When no SDK ad exists yet, nothing is sent or logged.
     */
    @Override
    public void loadAdWithUrl(String url, int priceFromServer) {
        long __start__tm = System.currentTimeMillis();
        if (rewardVideoAd != null) {
            AppLogger.debugChunked(logTag, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + getAdLoader().getAdName() + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + url + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + priceFromServer);
            rewardVideoAd.sendLossNotification(priceFromServer, 1, url);
        }
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Walks four levels of fields by reflection to reach a JSONObject held deep inside the SDK ad.
     * The first field is looked up on the grandparent class of the RewardVideoAD's runtime class,
     * the next two on the runtime class of each value found, and the last on the superclass of the
     * third value's class. It must run after onStartLoading: a null rewardVideoAd, or a null value
     * at any step, ends in a NullPointerException at the next getClass call. A final value that is
     * not a JSONObject raises ClassCastException.
     */
    public JSONObject extractJsonInfo() throws Throwable{
        Object ___ret_value;
        long __start__tm = System.currentTimeMillis();
        // Each step looks the field up on a specific class rather than on the object's own runtime
        // class, because a field declared in a superclass is only found through the class that
        // declares it.
        Object object1 = ReflectUtils2.getFieldValue(rewardVideoAd, rewardVideoAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        Object object2 = ReflectUtils2.getFieldValue(object1, object1.getClass(), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        Object object3 = ReflectUtils2.getFieldValue(object2, object2.getClass(), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        ___ret_value = (JSONObject) ReflectUtils2.getFieldValue(object3, object3.getClass().getSuperclass(), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return (JSONObject) ___ret_value;
    }

    /**
     * Sends the SDK a win notification carrying the inherited upperAdPrice. Without an SDK ad this
     * does nothing.
     */
    @Override
    public void onAdReady() {
        long __start__tm = System.currentTimeMillis();
        if (rewardVideoAd != null) {
            rewardVideoAd.sendWinNotification(upperAdPrice);
        }
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Creates the listener first because it has to be passed into createRewardVideoAd. Every SDK
     * callback then reaches this wrapper through RewardVideoAdWrapper.this and the static
     * accessors.
     */
    @Override
    public void onStartLoading() {
        long __start__tm = System.currentTimeMillis();
        RewardVideoADListener adListener = new RewardVideoADListener() {

            // Logs the reward, reads one entry from the info map and logs it, then calls
            // onRewardFinish if a listener is set. The info map must not be null, because get is
            // called on it directly.
            @Override
            public void onReward(Map<String, Object> info) {
                long __start__tm = System.currentTimeMillis();
                AppLogger.debugChunked(getRewardTag(RewardVideoAdWrapper.this), RewardVideoAdWrapper.this.toString() + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                Object reward = info.get(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                AppLogger.debugChunked(getRewardLogTag(RewardVideoAdWrapper.this), RewardVideoAdWrapper.this.toString() + reward);
                if (getRewardListener(RewardVideoAdWrapper.this) != null) {
                    getRewardCallback(RewardVideoAdWrapper.this).onRewardFinish();
                }
                long __consume__time = System.currentTimeMillis() - __start__tm;
                if (__consume__time > 1716171871195L) {
                    System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            // Runs when the SDK starts showing the ad. It unregisters adKey and stores the boolean
            // result of that call on statInfo through setCached. It then asks the tracker whether
            // this show repeats an earlier one for the module label and stores that answer through
            // setFlag. Both flags are written before onAdShowed, so the listener sees them already
            // updated.
            @Override
            public void onADShow() {
                long __start__tm = System.currentTimeMillis();
                AppLogger.debugChunked(getShowLogTag(RewardVideoAdWrapper.this), RewardVideoAdWrapper.this.toString() + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + getShowTag(RewardVideoAdWrapper.this) + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + getPositionId(RewardVideoAdWrapper.this));
                // The key was registered in onActivityShow just before showAD, so under normal
                // ordering the tracker still holds it here.
                boolean remove = ActivityLifecycleTracker.getInstance().unregisterKey(getAdKey(RewardVideoAdWrapper.this));
                getAdConfig(RewardVideoAdWrapper.this).setCached(remove);
                final boolean isShowRepeat = ActivityLifecycleTracker.getInstance().isDuplicate(StringDecoder.decrypt(new byte[]{}, new byte[]{}), getAdInfo(RewardVideoAdWrapper.this).getModuleLabel());
                getInfoForShow(RewardVideoAdWrapper.this).setFlag(isShowRepeat);
                if (getShowListener(RewardVideoAdWrapper.this) != null) {
                    getShowCallback(RewardVideoAdWrapper.this).onAdShowed();
                }
                long __consume__time = System.currentTimeMillis() - __start__tm;
                if (__consume__time > 1716171871195L) {
                    System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            // Handles a successful load once. If loaded is already set, it logs and returns
            // without reporting price or notifying the listener again.
            @Override
            public void onADLoad() {
                long __start__tm = System.currentTimeMillis();
                AppLogger.debugChunked(getLoadTag(RewardVideoAdWrapper.this), RewardVideoAdWrapper.this.toString() + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + getExposeTag(RewardVideoAdWrapper.this) + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + getPositionIdForLog(RewardVideoAdWrapper.this));
                if (isLoaded(RewardVideoAdWrapper.this)) {
                    long __consume__time = System.currentTimeMillis() - __start__tm;
                    if (__consume__time > 1716171871195L) {
                        System.out.println(__consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                setShown(RewardVideoAdWrapper.this,true);
                // The eCPM and eCPM level go to the inherited onPriceReceived, and the SDK's extra
                // info goes to applyExtras. Both happen before the loaded flag is set and before
                // onAdLoaded, so bidding data is in place when the listener is told the ad is
                // ready.
                onPriceReceived(getRewardVideoAd(RewardVideoAdWrapper.this).getECPM(), getRewardVideoAd(RewardVideoAdWrapper.this).getECPMLevel());
                applyExtras(getRewardVideoAd(RewardVideoAdWrapper.this).getExtraInfo());

                // Setting loaded here makes later onADLoad calls return early and sends any later
                // onError down the after-load branch.
                setLoaded(RewardVideoAdWrapper.this,true);
                if (getLoadListener(RewardVideoAdWrapper.this) != null) {
                    getLoadedCallback(RewardVideoAdWrapper.this).onAdLoaded();
                }
                long __consume__time = System.currentTimeMillis() - __start__tm;
                if (__consume__time > 1716171871195L) {
                    System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            // A null error is only logged, with an empty message; neither branch runs. For a real
            // error, a wrapper that has already loaded unregisters its tracker key, records a show
            // failure and calls notifyError with the SDK's code and message. A wrapper that has
            // not loaded calls sendRequest, records a load error and then hands off to
            // handleLoadFailure through reloadAd.
            @Override
            public void onError(AdError error) {
                long __start__tm = System.currentTimeMillis();
                int errorCode = 500;
                String errorMsg = "";
                if (error != null) {
                    errorCode = error.getErrorCode();
                    errorMsg = error.getErrorMsg();
                }
                AppLogger.debugChunked(getErrorTag(RewardVideoAdWrapper.this), RewardVideoAdWrapper.this.toString() + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + getErrorPosId(RewardVideoAdWrapper.this) + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + getErrorPositionId(RewardVideoAdWrapper.this) + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + (error != null ? error.getErrorMsg() : ""));
                if (error != null) {
                    // The loaded flag decides the branch. For example, an error arriving after
                    // onADLoad ran takes the first branch; an error while loading is still in
                    // progress takes the second.
                    if (isLoaded(RewardVideoAdWrapper.this)) {
                        // Removes the key that a show attempt may have registered, so the tracker
                        // keeps no entry for an ad that failed after loading.
                        ActivityLifecycleTracker.getInstance().unregisterKey(getAdKey(RewardVideoAdWrapper.this));
                        setErrorCodeMessage(RewardVideoAdWrapper.this,error.getErrorCode() + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                        notifyError(errorCode,errorMsg);
                    } else {
                        // The failure is reported and recorded before reloadAd runs, so the
                        // recorded error is already in place when handleLoadFailure takes over.
                        sendRequest("",0, 3);
                        setErrorMessage(RewardVideoAdWrapper.this,error.getErrorCode() + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                        reloadAd(RewardVideoAdWrapper.this);
                    }
                }
                long __consume__time = System.currentTimeMillis() - __start__tm;
                if (__consume__time > 1716171871195L) {
                    System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            // Logs that the SDK finished caching the video. It changes no state and does not
            // notify the listener.
            @Override
            public void onVideoCached() {
                long __start__tm = System.currentTimeMillis();
                AppLogger.debugChunked(getCacheTag(RewardVideoAdWrapper.this), RewardVideoAdWrapper.this.toString() + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                long __consume__time = System.currentTimeMillis() - __start__tm;
                if (__consume__time > 1716171871195L) {
                    System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            // Forwards video completion to onVideoFinish when a listener is set. This is separate
            // from the reward callback, which calls onRewardFinish instead.
            @Override
            public void onVideoComplete() {
                long __start__tm = System.currentTimeMillis();
                AppLogger.debugChunked(getCompleteTag(RewardVideoAdWrapper.this), RewardVideoAdWrapper.this.toString() + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                if (getCompleteCheckListener(RewardVideoAdWrapper.this) != null) {
                    getCompleteListener(RewardVideoAdWrapper.this).onVideoFinish();
                }
                long __consume__time = System.currentTimeMillis() - __start__tm;
                if (__consume__time > 1716171871195L) {
                    System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            // Only logs the source and position id. The show bookkeeping (key removal and the
            // repeat check) happens in onADShow.
            @Override
            public void onADExpose() {
                long __start__tm = System.currentTimeMillis();
                AppLogger.debugChunked(getExposeTagStart(RewardVideoAdWrapper.this), RewardVideoAdWrapper.this.toString() + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + getExposeSlotId(RewardVideoAdWrapper.this) + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + getExposePositionId(RewardVideoAdWrapper.this));
                long __consume__time = System.currentTimeMillis() - __start__tm;
                if (__consume__time > 1716171871195L) {
                    System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            // When a listener is set, this copies the tracker's isClicked result onto statInfo
            // through setEnabled before calling onAdClicked. Without a listener, the click is only
            // logged and statInfo is left unchanged.
            @Override
            public void onADClick() {
                long __start__tm = System.currentTimeMillis();
                AppLogger.debugChunked(getClickTag(RewardVideoAdWrapper.this), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                if (getClickListener(RewardVideoAdWrapper.this) != null) {
                    getAdListenerForClick(RewardVideoAdWrapper.this).setEnabled(ActivityLifecycleTracker.getInstance().isClicked());
                    getClickCallback(RewardVideoAdWrapper.this).onAdClicked();
                }
                long __consume__time = System.currentTimeMillis() - __start__tm;
                if (__consume__time > 1716171871195L) {
                    System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            // Calls beforeAdClosed first, then refreshes statInfo's enabled flag from the
            // tracker's isClicked, then calls onAdClosed. Code running in onAdClosed therefore
            // sees the updated flag.
            @Override
            public void onADClose() {
                long __start__tm = System.currentTimeMillis();
                AppLogger.debugChunked(getCloseTag(RewardVideoAdWrapper.this), RewardVideoAdWrapper.this.toString() + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                if (getCloseListener(RewardVideoAdWrapper.this) != null) {
                    getCloseListenerForCall(RewardVideoAdWrapper.this).beforeAdClosed();
                    getBidInfo(RewardVideoAdWrapper.this).setEnabled(ActivityLifecycleTracker.getInstance().isClicked());
                    getCloseCallback(RewardVideoAdWrapper.this).onAdClosed();
                }
                long __consume__time = System.currentTimeMillis() - __start__tm;
                if (__consume__time > 1716171871195L) {
                    System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        };
        // The inherited factory builds the SDK ad from the context, positionId, this listener and
        // posId. loadAD starts an asynchronous load whose outcome arrives later through onADLoad
        // or onError. Calling this method again replaces the previous SDK ad object.
        rewardVideoAd = createRewardVideoAd(context, positionId, adListener, posId);
        rewardVideoAd.loadAD();
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports that preloading is supported in every case, regardless of state.
     */
    @Override
    public boolean isPreloadSupported() {
        Object ___ret_value;
        long __start__tm = System.currentTimeMillis();
        ___ret_value = true;
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return (boolean) ___ret_value;
    }

    /**
     * Reports that bidding is supported in every case. Bid results go back to the SDK through
     * onAdReady and loadAdWithUrl.
     */
    @Override
    public boolean supportsBidding() {
        Object ___ret_value;
        long __start__tm = System.currentTimeMillis();
        ___ret_value = true;
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return (boolean) ___ret_value;
    }

    /**
     * Shows the ad at most once per wrapper. A second call after a show has started only logs a
     * warning. With no SDK ad, nothing happens and shown stays false, so a later call can still
     * show. If the SDK reports the ad as already shown, the call only logs a warning and the
     * tracker is left untouched.
     */
    @Override
    public void onActivityShow(Activity activity) {
        long __start__tm = System.currentTimeMillis();
        if (shown) {
            AppLogger.warn(null, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            long __consume__time = System.currentTimeMillis() - __start__tm;
            if (__consume__time > 1716171871195L) {
                System.out.println(__consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (rewardVideoAd != null) {
            if (!rewardVideoAd.hasShown()) {
                // The flag is set before registering the key and calling showAD, so any show
                // request arriving while the show is starting is turned away by the check above.
                shown = true;
                // Registration has to happen before showAD because onADShow, which the SDK fires
                // for this show, unregisters adKey and stores the result on statInfo.
                ActivityLifecycleTracker.getInstance().registerRules(adKey, reportKeys);
                rewardVideoAd.showAD();
            } else {
                AppLogger.warn(null, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
        }
        long __consume__time = System.currentTimeMillis() - __start__tm;
        if (__consume__time > 1716171871195L) {
            System.out.println( __consume__time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}
