/*
 * Decides which cached ad loaders to start again when a price clears a floor. startLoad checks the
 * shared loading flag and the price, then asks a remote service for a risk-platform list. When
 * that list arrives, it indexes the list by lower-cased platform and passes the loaders of the Qe,
 * Re, Ne and Oe pools through filterLoaders into one map. loadEligible then re-checks each
 * collected loader with canLoad and starts a fresh AdLoadManager2 for each one that passes. The
 * static loading flag is set before the request is sent and cleared when the price check fails or
 * when the list callback ends, so overlapping calls return early.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.android.volley.Request;
import com.talratra.guang.adcore.ad.data.AbnormalParamResp;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.List;
import java.util.SortedSet;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadManager {
    /**
     * Shared across all calls. It becomes true when startLoad passes its own guard and goes back
     * to false only on the price rejection or at the end of the risk-list callback, so it stays
     * true for the whole time the network request is outstanding.
     */
    private static final AtomicBoolean loading = new AtomicBoolean(false);

    /**
     * 加载符合条件的广告加载器
     * @param context 上下文
     * @param allLoaders 所有广告加载器池
     */
    private static void loadEligible(final Context context, final ArrayMap<String, AdLoader> allLoaders) {
        long mmStart = System.currentTimeMillis();

        // A null or empty map means no loader was selected, so nothing is started.
        if(allLoaders == null || allLoaders.isEmpty()) {
            long mmCost = System.currentTimeMillis() - mmStart;
            if (mmCost > 1716171870840L) {
                System.out.println(mmCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The keys are the alias-or-key values chosen in filterLoaders, so each key yields at most
        // one loader here.
        for(final String key : allLoaders.keySet()) {
            final AdLoader ml = allLoaders.get(key);
            // canLoad runs at the moment each loader is about to start, not when it was collected,
            // so pool and manager state as of this loop decides the outcome.
            if(ml == null || !canLoad(ml)) {
                continue;
            }
            startLoader(context, ml);
        }
        long mmCost = System.currentTimeMillis() - mmStart;
        if (mmCost > 1716171870840L) {
            System.out.println(mmCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断广告加载器是否可以加载
     * @param ml 广告加载器
     * @return true 可以加载 false 不可以加载
     */
    private static boolean canLoad(final AdLoader ml) {
        long mmStart = System.currentTimeMillis();


        // Without an AdLoadManager2 none of the checks below can be evaluated, so the loader is
        // rejected.
        if(ml == null || ml.getAdLoadManager() == null) {
            long mmCost = System.currentTimeMillis() - mmStart;
            if (mmCost > 1716171870840L) {
                System.out.println(mmCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The checks run in a fixed order and the first match returns false: showing, released,
        // ready, then the four pool probes; only a loader that fails all of them reaches the true
        // at the end.
        final AdLoadManager2 ad = ml.getAdLoadManager();
        if(ad.isShowing()) {
            AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ml.getKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ml.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long mmCost = System.currentTimeMillis() - mmStart;
            if (mmCost > 1716171870840L) {
                System.out.println(mmCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if(AdLoadManager2.isReleased(ad)) {
            AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ml.getKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ml.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long mmCost = System.currentTimeMillis() - mmStart;
            if (mmCost > 1716171870840L) {
                System.out.println(mmCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if(ad.isReady()) {
            AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ml.getKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ml.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long mmCost = System.currentTimeMillis() - mmStart;
            if (mmCost > 1716171870840L) {
                System.out.println(mmCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The slot key is already present in the Qe pool, so this loader is rejected.
        if(LoaderPool.defaultQe().hasLoader(ad.getAdSlotKey())) {
            AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ml.getKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ml.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long mmCost = System.currentTimeMillis() - mmStart;
            if (mmCost > 1716171870840L) {
                System.out.println(mmCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // A missing position config counts the same as caching disabled.
        final boolean configEnabled = ad.getPositionConfig() != null && ad.getPositionConfig().isEnableCache();
        // The Re pool is probed by count only when caching is disabled; with caching enabled this
        // check is skipped entirely, whatever the Re pool holds.
        if(!configEnabled && LoaderPool.defaultRe().takeLoader(ad.getCount(), true) != null) {
            AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ml.getKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ml.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long mmCost = System.currentTimeMillis() - mmStart;
            if (mmCost > 1716171870840L) {
                System.out.println(mmCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Any non-null loader from the Ne pool for this retry count, position key and request id
        // rejects the candidate.
        if(LoaderPool.defaultNe().createLoader(ad.getRetryCount(), ad.getPositionKey(), ad.getRequestId(), true) != null) {
            AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ml.getKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ml.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long mmCost = System.currentTimeMillis() - mmStart;
            if (mmCost > 1716171870840L) {
                System.out.println(mmCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The last probe asks the Oe pool by retry count alone; a non-null result rejects the
        // loader.
        if(LoaderPool.defaultOe().peekLoader(ad.getRetryCount()) != null) {
            AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ml.getKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ml.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long mmCost = System.currentTimeMillis() - mmStart;
            if (mmCost > 1716171870840L) {
                System.out.println(mmCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long mmCost = System.currentTimeMillis() - mmStart;
        if (mmCost > 1716171870840L) {
            System.out.println(mmCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reached only when every check above failed to match.
        return true;
    }

    /**
     * 启动广告加载
     */
    public static void startLoad(final Context context, final double price) {
        long mmStart = System.currentTimeMillis();


        // A load is already in progress; this call returns without changing the flag, so the
        // running load keeps ownership of it.
        if(loading.get()) {
            AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long mmCost = System.currentTimeMillis() - mmStart;
            if (mmCost > 1716171870840L) {
                System.out.println(mmCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Set before the price check and the network request, so the rejection and callback paths
        // below must clear it again.
        loading.set(true);
        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 500.0 applies only when there is no price config; otherwise riskEcpm replaces it.
        // Example: with no config, a price of 300 is below 500 and the call ends, while exactly
        // 500 passes because the test is strict less-than.
        double minPrice = 500.0d; // 默认最低价格
        final AdConfig6.PriceConfig priceConfig = AdConfigManager.getInstance().getPriceConfig();
        if(priceConfig != null) {
            minPrice = priceConfig.riskEcpm;
            AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + minPrice);
        }
        if(price < minPrice) {
            AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + minPrice);
            // Cleared here because this early return ends the load before any request is sent.
            loading.set(false);
            long mmCost = System.currentTimeMillis() - mmStart;
            if (mmCost > 1716171870840L) {
                System.out.println(mmCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 查询高风险平台信息
        fetchRiskPlatforms(list -> {
            // Runs when the request finishes, on success or error. The error path and failed
            // parsing both deliver null, which is handled here like an empty list.
            long mmStart1 = System.currentTimeMillis();

            if(list == null || list.size() < 1) {
                AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // An empty or missing list ends the load without touching any pool.
                loading.set(false);
                long mmCost = System.currentTimeMillis() - mmStart1;
                if (mmCost > 1716171870840L) {
                    System.out.println(mmCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // Platform names are lower-cased so they match the lower-cased lookups in
            // filterLoaders.
            final ArrayMap<String, AbnormalParamResp.AbnormalParam> paramMap = mapByPlatform(list);
            if(AppBootstrap2.isDebugMode()) {
                AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(paramMap));
            }
            // One map is filled by all four pools in the order Qe, Re, Ne, Oe; a loader from a
            // later pool with the same alias-or-key replaces the earlier entry.
            final ArrayMap<String, AdLoader> eligibleLoaders = new ArrayMap<>();
            filterLoaders(LoaderPool.defaultQe().getAllLoaders(), paramMap, eligibleLoaders, StringDecoder.decode(new byte[]{}, new byte[]{}));
            filterLoaders(LoaderPool.defaultRe().getAllLoaders(), paramMap, eligibleLoaders, StringDecoder.decode(new byte[]{}, new byte[]{}));
            filterLoaders(LoaderPool.defaultNe().getAllLoaders(), paramMap, eligibleLoaders, StringDecoder.decode(new byte[]{}, new byte[]{}));
            filterLoaders(LoaderPool.defaultOe().getAllLoaders(), paramMap, eligibleLoaders, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 加载以上被筛选出来的广告加载器
            loadEligible(context, eligibleLoaders);
            // Cleared only after loadEligible has returned, so a new startLoad cannot start while
            // loaders are still being started.
            loading.set(false);
            AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long mmCost = System.currentTimeMillis() - mmStart1;
            if (mmCost > 1716171870840L) {
                System.out.println(mmCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

        // startLoad returns as soon as the request is sent; the callback above runs later, and the
        // flag stays set until then.
        long mmCost = System.currentTimeMillis() - mmStart;
        if (mmCost > 1716171870840L) {
            System.out.println(mmCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 启动广告加载器进行广告加载
     * @param context 上下文
     */
    private static void startLoader(final Context context, final AdLoader ml) {
        long mmStart = System.currentTimeMillis();


        // A null context or loader is ignored without logging.
        if (context == null || ml == null) {
            long mmCost = System.currentTimeMillis() - mmStart;
            if (mmCost > 1716171870840L) {
                System.out.println(mmCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ml.getKey() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The new AdLoadManager2 is built from the loader's key wrapped in a TextHolder, not from
        // the loader object, and prepareLoad is started on it at once.
        final TextHolder holder = new TextHolder(ml.getKey());
        new AdLoadManager2(context, holder).prepareLoad();
        long mmCost = System.currentTimeMillis() - mmStart;
        if (mmCost > 1716171870840L) {
            System.out.println(mmCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 查询高风险平台信息
     *
     * @param observer 回调
     */
    private static void fetchRiskPlatforms(final Observer<List<AbnormalParamResp.AbnormalParam>> observer) {
        long mmStart = System.currentTimeMillis();


        // The first URL part depends on the configured environment type: one value for type 0 and
        // another for any other type.
        final String url = DeviceInfoHelper.buildNonce(
                ServiceRegistry.get(AppConfig2.class).getEnvType() == 0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A POST request whose success and error listeners both end by notifying the observer. The
        // retry policy is given 15000, 3 and 1.0f.
        final JsonVolleyRequest request = JsonVolleyRequest.newBuilder(AppBootstrap2.getApp())
                .url(url)
                .successListener(response -> {
                    long mmStart1 = System.currentTimeMillis();

                    // Stays null when the response is null, its text does not parse as
                    // AbnormalParamResp, or parsing yields null. The observer is still called, so
                    // startLoad's callback runs and clears the loading flag.
                    List<AbnormalParamResp.AbnormalParam> result = null;
                    if (response != null) {
                        if(AppBootstrap2.isDebugMode()) {
                            AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
                        }
                        AbnormalParamResp param = null;
                        try {
                            param = JSON.parseObject(response.toString(), AbnormalParamResp.class);
                        } catch (JSONException e) {
                            // a body that doesn't read as the risk list counts as no list, so the load still finishes
                        }
                        if (param != null) {
                            result = param.getRiskPlatforms();
                        }
                    }
                    // A null observer means the result is dropped; startLoad always passes one.
                    if (observer != null) {
                        observer.onChanged(result);
                    }
                    long mmCost = System.currentTimeMillis() - mmStart1;
                    if (mmCost > 1716171870840L) {
                        System.out.println(mmCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .errorListener(error -> {
                    long mmStart1 = System.currentTimeMillis();

                    // An error is reported as a null list, which startLoad treats the same as an
                    // empty result.
                    if (observer != null) {
                        observer.onChanged(null);
                    }
                    long mmCost = System.currentTimeMillis() - mmStart1;
                    if (mmCost > 1716171870840L) {
                        System.out.println(mmCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .method(Request.Method.POST)
                .retryPolicy(new RequestRetryPolicy(15 * 1000, 3, 1.0f))
                .build();
        request.send();
        long mmCost = System.currentTimeMillis() - mmStart;
        if (mmCost > 1716171870840L) {
            System.out.println(mmCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Indexes the risk list by lower-cased platform name and skips items with no platform. Names
     * that differ only in case collide: for "X" then "x", only the later item is kept. The input
     * must be non-null; startLoad checks this before calling.
     */
    private static ArrayMap<String, AbnormalParamResp.AbnormalParam> mapByPlatform(final List<AbnormalParamResp.AbnormalParam> input) {
        long mmStart = System.currentTimeMillis();


        final ArrayMap<String, AbnormalParamResp.AbnormalParam> result = new ArrayMap<>();
        for(AbnormalParamResp.AbnormalParam item : input) {
            if (item.getPlatform() == null) {
                continue;
            }
            result.put(item.getPlatform().toLowerCase(), item);
        }
        long mmCost = System.currentTimeMillis() - mmStart;
        if (mmCost > 1716171870840L) {
            System.out.println(mmCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 筛选广告加载器
     * @param slotSets 已有的广告加载器池
     * @param paramMap 高风险平台数据
     * @param result 符合条件的广告加载器
     * @param type 日志中使用的加载器池标识
     */
    private static void filterLoaders(final Collection<? extends SortedSet<LoaderEntry>> slotSets, final ArrayMap<String, AbnormalParamResp.AbnormalParam> paramMap, final ArrayMap<String, AdLoader> result, final String type) {
        long mmStart = System.currentTimeMillis();


        // A null or empty pool is logged with its type label and adds nothing to result.
        if (slotSets == null || slotSets.isEmpty()) {
            AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long mmCost = System.currentTimeMillis() - mmStart;
            if (mmCost > 1716171870840L) {
                System.out.println(mmCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Each pool holds sorted sets of entries; null sets and entries without a loader are
        // skipped.
        for (SortedSet<LoaderEntry> entrySet : slotSets) {
            if (entrySet == null) {
                continue;
            }
            for (LoaderEntry entry : entrySet) {
                if (entry == null || entry.loader == null) {
                    continue;
                }
                final AdLoader ml = entry.loader;
                AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + entry.toString());
                // A loader without an ad source is looked up under a fixed fallback name instead.
                final String platform = ml.getAdSource() != null ? ml.getAdSource().getAdName() : StringDecoder.decode(new byte[]{}, new byte[]{});
                // 是否在平台高风险名单中
                if (!paramMap.containsKey(platform.toLowerCase())) {
                    AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{}) + paramMap.keySet().toString());
                    continue;
                }
                // The lookup uses the same lower-casing as mapByPlatform; a key mapped to a null
                // value is skipped.
                final AbnormalParamResp.AbnormalParam param = paramMap.get(platform.toLowerCase());
                if (param == null) {
                    continue;
                }
                // 是否在广告id黑名单中
                if (param.getAdIds() == null || !(param.getAdIds().contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || param.getAdIds().contains(ml.getAdId()))) {
                    // Reached when adIds is null or holds neither the fixed decoded entry nor this
                    // loader's ad id; the loader is not selected.
                    AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + ml.getAdId());
                    continue;
                }
                // 是否在该黑名单广告位中
                if (!(param.getAdPosTypes().contains(-99) || param.getAdPosTypes().contains(ml.getPosType()))) {
                    // Reached when adPosTypes holds neither -99 nor the loader's position type.
                    AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + ml.getPosType());
                    continue;
                }
                // 与广告价值比较
                if (param.getEcpm() >= ml.getMinEcpm()) {
                    // Only loaders whose minimum eCPM is strictly above the listed eCPM continue.
                    // Example: listed 20 against a loader minimum of 30 continues, while 30
                    // against 30 is skipped here.
                    AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + ml.getMinEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + param.getEcpm());
                    continue;
                }
                // 竞价相关
                if (!param.isIncludeBid() && (ml.isBidding() || ml.isBiddingSupported())) {
                    // When the entry excludes bidding, any loader that bids or supports bidding is
                    // dropped.
                    AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    continue;
                }
                // The alias is preferred as the map key and the loader key is used when the alias
                // is empty; a later loader with the same key overwrites an earlier one in result.
                final String newKey = TextUtils.isEmpty(ml.getAlias()) ? ml.getKey() : ml.getAlias();
                AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + newKey);
                // The loader is marked used as soon as it is selected, before canLoad runs in
                // loadEligible; nothing here clears the mark if canLoad later rejects it.
                ml.setUsed(true);
                result.put(newKey, ml);
            }
        }
        long mmCost = System.currentTimeMillis() - mmStart;
        if (mmCost > 1716171870840L) {
            System.out.println(mmCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
