/*
 * Picks which ad loader should serve a position by pooling candidates from four loader pools and
 * weighing them against the loader the caller already holds. Each pool is consulted only when its
 * own gate passes: the PositionPreloader config check, AdConfigManager.isAdEnabled, the position's
 * enable-cache flag, and the BottomAdPoolManager position check. loadBestAd returns one winner or
 * null, loadAdLoaders returns a winner and a runner-up, and loadAd calls loadBestAd so that the
 * winner is always consumed. When prices are equal, getLoaderPriority breaks the tie from the
 * loaders' state flags. getAdItems gathers the same four pools' filtered entries into one sorted
 * list.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeSet;

public class AdLoaderSelector {
    /**
     * Returns a pooled loader to use instead of adLoader, or null when adLoader should stay. Null
     * comes back when no pool yields a candidate, when the best candidate is adLoader itself, when
     * it is cheaper than adLoader, or when prices match and adLoader's priority is at least as
     * high. A returned loader has had consume() called unless isRequestAfterLog is true.
     */
    public static AdLoader loadBestAd(String posId, AdLoadManager2 loadManager, AdLoader adLoader, boolean fromMemory, boolean isRequestAfterLog) {
        AdLoader neLoader;
        AdLoader reLoader;
        AdLoader qeLoader;
        long startTime = System.currentTimeMillis();

        // A price of -1.0 is used when there is no current loader, so a candidate priced 0.0 still
        // passes the "price < currentPrice" check below.
        double currentPrice = -1.0;
        if (adLoader != null) {
            currentPrice = adLoader.getPrice();
        }
        PositionConfigBean positionBean = AdCache.getPositionBean(posId);
        // Each of these values is passed as the first argument to a different pool call: count to
        // buildLoader, poolKey to replaceLoader, isDisplayed to obtainLoader and retryCount to
        // loadOrCreate.
        String count = loadManager.getCount();
        String poolKey = loadManager.getCount();
        String isDisplayed = loadManager.getRetryCount();
        String retryCount = loadManager.getRetryCount();
        String adTag = loadManager.getAdTag();
        // Each of the four blocks below gives one candidate, or null when its gate fails or its
        // pool returns nothing, so the later comparison can work with any mix of nulls.
        if (PositionPreloader.getInstance().checkConfig(posId, positionBean)) {
            AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            reLoader = LoaderPool.defaultRe().replaceLoader(poolKey, adLoader, fromMemory, true);
            if (reLoader != null) {
                AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + reLoader.getSourceName());
                AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + reLoader.getPrice());
            } else {
                AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            reLoader = null;
        }
        if (AdConfigManager.isAdEnabled()) {
            AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            neLoader = LoaderPool.defaultNe().obtainLoader(isDisplayed, posId, loadManager.getRequestId(), adLoader, fromMemory, true);
            if (neLoader != null) {
                AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + neLoader.getSourceName());
                AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + neLoader.getPrice());
            } else {
                AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            neLoader = null;
        }
        if (positionBean != null && positionBean.isEnableCache()) {
            AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            qeLoader = LoaderPool.defaultQe().buildLoader(count, adLoader, fromMemory, true);
            if (qeLoader != null) {
                AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + qeLoader.getSourceName());
                AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + qeLoader.getPrice());
            } else {
                AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            qeLoader = null;
        }
        AdLoader oeLoader;
        if (BottomAdPoolManager.getInstance().isAdPositionAllowed(posId, positionBean)) {
            AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            oeLoader = LoaderPool.defaultOe().loadOrCreate(retryCount, adLoader, fromMemory);
            if (oeLoader != null) {
                AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + oeLoader.getSourceName());
                AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + oeLoader.getPrice());
            } else {
                AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            oeLoader = null;
        }
        // The nesting sets who wins a price tie, because higherPriceLoader keeps its first
        // argument on equal prices. The order is the defaultQe loader, then defaultRe, then
        // defaultOe, then defaultNe. Example: qe 5.0, re 5.0, oe 6.0, ne null gives oe, since oe
        // beats null, re 5.0 loses to oe 6.0, and qe 5.0 loses to oe 6.0.
        AdLoader higherPriceLoader = higherPriceLoader(qeLoader, higherPriceLoader(reLoader, higherPriceLoader(oeLoader, neLoader)));
        if (higherPriceLoader != null) {
            // This is an identity check. If a pool handed back the very loader the caller holds,
            // there is nothing to swap, so null is returned.
            if (higherPriceLoader == adLoader) {
                AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis() - startTime;
                // The elapsed time is printed only when it exceeds this fixed constant; the same
                // check ends every method in this class.
                if (endTime > 1716171870835L){
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            double price = higherPriceLoader.getPrice();
            AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + higherPriceLoader.getLoaderTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + higherPriceLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            // If the current loader came from memory and is in cooldown, both price checks are
            // skipped and the candidate wins at any price.
            if (fromMemory && adLoader != null && AdCache.isInCooldown(adLoader)) {
                AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            } else {
                // Example: current 3.0 and candidate 2.5 means the candidate is refused and null
                // is returned.
                if (price < currentPrice) {
                    AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentPrice + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long endTime = System.currentTimeMillis() - startTime;
                    if (endTime > 1716171870835L){
                        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                } else if (price == currentPrice) {
                    // On equal prices the higher priority wins and the current loader wins ties.
                    // Example: candidate ready and available (9) against a current expired loader
                    // (8) gives 8 >= 9, which is false, so the candidate is returned.
                    int loaderPriority = getLoaderPriority(higherPriceLoader);
                    int loaderPriority2 = getLoaderPriority(adLoader);
                    // If adLoader is null its priority is -1, which is below every value
                    // getLoaderPriority gives a non-null loader, so this branch and its
                    // adLoader.getSourceName() call are reached only with a non-null adLoader.
                    if (loaderPriority2 >= loaderPriority) {
                        AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + higherPriceLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long endTime = System.currentTimeMillis() - startTime;
                        if (endTime > 1716171870835L){
                            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return null;
                    }
                }
            }
            // When isRequestAfterLog is true, the winner is returned without consume() being
            // called on it.
            if (!isRequestAfterLog) {
                higherPriceLoader.consume();
            }
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1716171870835L){
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return higherPriceLoader;
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1716171870835L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }




    /**
     * Returns whichever non-null loader has the higher price. Equal prices return the first
     * argument, one null returns the other loader, and two nulls return null.
     */
    private static AdLoader higherPriceLoader(AdLoader adLoader, AdLoader otherLoader) {
        long startTime = System.currentTimeMillis();
        long endTime;
        if (otherLoader != null) {
            if (adLoader != null) {
                if (adLoader.getPrice() >= otherLoader.getPrice()) {
                    endTime = System.currentTimeMillis() - startTime;
                    if (endTime > 1716171870835L){
                        System.out.println(endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return adLoader;
                }
                endTime = System.currentTimeMillis() - startTime;
                if (endTime > 1716171870835L){
                    System.out.println(endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return otherLoader;
            }
            endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1716171870835L){
                System.out.println(endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return otherLoader;
        }
        endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1716171870835L){
            System.out.println(endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adLoader;
    }

    /**
     * Returns a two-slot array. Slot 0 holds the chosen replacement (consumed unless
     * isRequestAfterLog), or null when the current loader should stay. Slot 1 holds an
     * alternative: normally the entry ranked just after the first under LoaderPriceComparator, but
     * when the first is refused for being cheaper than adLoader, slot 1 holds that refused loader
     * instead.
     */
    public static AdLoader[] loadAdLoaders(String posId, AdLoadManager2 loadManager,
                                           AdLoader adLoader, boolean fromMemory, boolean isRequestAfterLog) {
        long startTime = System.currentTimeMillis();

        // As in loadBestAd, -1.0 is the comparison price used when adLoader is null.
        double adLoaderPrice = -1.0;
        if (adLoader != null) {
            adLoaderPrice = adLoader.getPrice();
        }
        PositionConfigBean adPosBean = AdCache.getPositionBean(posId);
        String count = loadManager.getCount();
        String poolKey = loadManager.getCount();
        String isDisplayed = loadManager.getRetryCount();
        String retryCount = loadManager.getRetryCount();
        String adTag = loadManager.getAdTag();
        AdLoader[] reLoaders = null;
        // Get highest RE ad
        if (PositionPreloader.getInstance().checkConfig(posId, adPosBean)) {
            AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
            reLoaders = LoaderPool.defaultRe().listLoaders(poolKey, adLoader, fromMemory);
            // Each pool returns an array here, and only its element at index 0 is logged; all
            // non-null elements take part in the ranking below.
            if (reLoaders != null && reLoaders[0] != null) {
                AdLoader topLoader = reLoaders[0];
                AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + topLoader.getSourceName());
                AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + topLoader.getPrice());
            } else {
                AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        } else {
            AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        AdLoader[] neLoaders = null;
        // Get highest NE ad
        if (AdConfigManager.isAdEnabled()) {
            AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
            neLoaders = LoaderPool.defaultNe().getLoaders(isDisplayed, posId, loadManager.getRequestId(), adLoader, fromMemory);
            if (neLoaders != null && neLoaders[0] != null) {
                AdLoader topLoader = neLoaders[0];
                AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + topLoader.getSourceName());
                AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + topLoader.getPrice());
            } else {
                AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        } else {
            AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        AdLoader[] qeLoaders = null;
        // Get highest QE ad
        if (adPosBean != null && adPosBean.isEnableCache()) {
            AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
            qeLoaders = LoaderPool.defaultQe().createLoaders(count, adLoader, fromMemory);
            if (qeLoaders != null && qeLoaders[0] != null) {
                AdLoader topLoader = qeLoaders[0];
                AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + topLoader.getSourceName());
                AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + topLoader.getPrice());
            } else {
                AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        } else {
            AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // Get highest OE ad
        AdLoader[] oeLoaders = null;
        if (BottomAdPoolManager.getInstance().isAdPositionAllowed(posId, adPosBean)) {
            AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
            oeLoaders = LoaderPool.defaultOe().getLoaders(retryCount, adLoader, fromMemory);
            if (oeLoaders != null && oeLoaders[0] != null) {
                AdLoader topLoader = oeLoaders[0];
                AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + topLoader.getSourceName());
                AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + topLoader.getPrice());
            } else {
                AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        } else {
            AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // Determine the highest price ad
        AdLoader[] result = new AdLoader[2];
        // The TreeSet orders entries by LoaderPriceComparator's compareTo. Entries that compare as
        // equal are kept only once, as TreeSet rules.
        NavigableSet<LoaderPriceComparator> navigableSet = new TreeSet<>();
        // All pool arrays are merged before first() is read, so the pick does not depend on which
        // pool a loader came from, only on the set ordering.
        addLoaders(navigableSet, qeLoaders);
        addLoaders(navigableSet, reLoaders);
        addLoaders(navigableSet, oeLoaders);
        addLoaders(navigableSet, neLoaders);
        AdLoader newLoader = null;
        AdLoader secondLoader = null;
        LoaderPriceComparator first = null;
        if (!navigableSet.isEmpty()) {
            first = navigableSet.first();
        }
        if (first != null) {
            newLoader = first.loader;
        }
        LoaderPriceComparator second = null;
        // adLoader is added only after first has been read, so it can become the runner-up in slot
        // 1 but cannot be chosen as first through the set.
        addLoaders(navigableSet, adLoader);
        // higher(first) yields the next entry strictly after first in the set order. This may be
        // adLoader, or null when first is the last entry.
        if (first != null && !navigableSet.isEmpty()) {
            second = navigableSet.higher(first);
        }
        if (second != null) {
            secondLoader = second.loader;
        }
        // Slot 0 starts empty and is filled only after the candidate passes every check below;
        // every early return leaves it null.
        result[0] = null;
        result[1] = secondLoader;
        if (newLoader != null) {
            if (newLoader == adLoader) {
                AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
                long endTime = System.currentTimeMillis() - startTime;
                if (endTime > 1716171870835L){
                    System.out.println(endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return result;
            }
            double newLoaderPrice = newLoader.getPrice();
            AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + newLoader.getLoaderTag() + StringDecoder.decode(new byte[] {}, new byte[] {}) + newLoader.getSourceName() + StringDecoder.decode(new byte[] {}, new byte[] {}) + newLoaderPrice);
            // As in loadBestAd, a current loader that came from memory and is in cooldown bypasses
            // the price comparison, and the candidate is accepted.
            if (fromMemory && adLoader != null && AdCache.isInCooldown(adLoader)) {
                AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + newLoaderPrice);
            } else if (newLoaderPrice < adLoaderPrice) {
                AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + newLoaderPrice + StringDecoder.decode(new byte[] {}, new byte[] {}) + adLoaderPrice + StringDecoder.decode(new byte[] {}, new byte[] {}));
                // A refused cheaper candidate is moved into slot 1, replacing the runner-up read
                // from the set.
                result[1] = newLoader;
                long endTime = System.currentTimeMillis() - startTime;
                if (endTime > 1716171870835L){
                    System.out.println(endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return result;
            } else if (newLoaderPrice == adLoaderPrice) {
                // On equal prices the current loader keeps its place if its priority is at least
                // the candidate's. In that case slot 0 stays null and slot 1 keeps the set's
                // runner-up.
                int loaderPriority = getLoaderPriority(newLoader);
                int loaderPriority2 = getLoaderPriority(adLoader);
                if (loaderPriority2 >= loaderPriority) {
                    AppLogger.debugChunked(adTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + newLoaderPrice + StringDecoder.decode(new byte[] {}, new byte[] {}) + newLoader.getSourceName() + StringDecoder.decode(new byte[] {}, new byte[] {}) + adLoader.getSourceName() + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    long endTime = System.currentTimeMillis() - startTime;
                    if (endTime > 1716171870835L){
                        System.out.println(endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return result;
                }
            }
            if (!isRequestAfterLog) {
                newLoader.consume();
            }
            result[0] = newLoader;
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1716171870835L){
            System.out.println(endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Calls loadBestAd with isRequestAfterLog set to false, so any loader it returns has already
     * been consumed.
     */
    public static AdLoader loadAd(String posId, AdLoadManager2 loadManager, AdLoader adLoader, boolean fromMemory) {
        long startTime = System.currentTimeMillis();
        AdLoader loadBestAd = loadBestAd(posId, loadManager, adLoader, fromMemory, false);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1716171870835L){
            System.out.println(endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return loadBestAd;
    }

    /**
     * Ranks a loader's state for equal-price ties: null gives -1, not ready gives 10, ready and
     * neither expired, shown nor failed gives 9, expired gives 8, shown gives 7, and failed gives
     * 6. The tests run in that order, so a ready loader that is both expired and shown gets 8.
     */
    private static int getLoaderPriority(@Nullable AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        if (adLoader == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1716171870835L){
                System.out.println(endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return -1;
        }
        boolean isExpired = adLoader.isExpired();
        boolean isShown = adLoader.isShown();
        boolean isFailed = adLoader.isFailed();
        // A loader counts as available only when it is ready and none of the expired, shown or
        // failed flags is set.
        boolean isAvailable = (!adLoader.isReady() || isExpired || isShown || isFailed) ? false : true;
        if (!adLoader.isReady()) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1716171870835L){
                System.out.println(endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return 10;
        } else if (isAvailable) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1716171870835L){
                System.out.println(endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return 9;
        } else if (isExpired) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1716171870835L){
                System.out.println(endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return 8;
        } else if (isShown) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1716171870835L){
                System.out.println(endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return 7;
        } else if (isFailed) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1716171870835L){
                System.out.println(endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return 6;
        } else {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1716171870835L){
                System.out.println(endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return 0;
        }
    }

    /**
     * Lists every filtered loader entry from the pools whose gates pass for posId, wrapped as
     * AdTypeResolver and sorted with ValueComparator. The gates are the same four conditions
     * loadBestAd uses.
     */
    public static List<AdTypeResolver> getAdItems(@NonNull String posId, int type) {
        long startTime = System.currentTimeMillis();
        PositionConfigBean adPosBean = AdCache.getPositionBean(posId);
        // The position's vAdPosId is used when set. A missing position config or an empty id falls
        // back to posId.
        String vAdPosId = adPosBean != null ? adPosBean.getVAdPosId() : null;
        if (TextUtils.isEmpty(vAdPosId)) {
            vAdPosId = posId;
        }
        // Only the defaultQe pool is queried by position id. The other three pools are queried by
        // the decimal string of type, for example type 3 gives "3".
        String neKey = String.valueOf(type);
        String reKey = String.valueOf(type);
        String oeKey = String.valueOf(type);
        ArrayList arrayList = new ArrayList();
        boolean checkRe = PositionPreloader.getInstance().checkConfig(posId, adPosBean);
        boolean isAdEnabled = AdConfigManager.isAdEnabled();
        boolean isEnableCache = adPosBean != null && adPosBean.isEnableCache();
        boolean isOeAllowed = BottomAdPoolManager.getInstance().isAdPositionAllowed(posId, adPosBean);
        // Items are appended in the order defaultQe, defaultRe, defaultOe, defaultNe.
        // Collections.sort is stable, so items that ValueComparator ranks equal keep this pool
        // order.
        if (isEnableCache) {
            addAdItems(arrayList, LoaderPool.defaultQe().getFilteredEntries(vAdPosId, true));
        }
        if (checkRe) {
            addAdItems(arrayList, LoaderPool.defaultRe().getFilteredEntries(reKey, true));
        }
        if (isOeAllowed) {
            addAdItems(arrayList, LoaderPool.defaultOe().getFilteredEntries(oeKey, true));
        }
        if (isAdEnabled) {
            addAdItems(arrayList, LoaderPool.defaultNe().getFilteredEntries(neKey, true));
        }
        Collections.sort(arrayList, new ValueComparator());
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1716171870835L){
            System.out.println(endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return arrayList;
    }

    /**
     * Wraps each non-null loader in a LoaderPriceComparator and adds it to the collection. A null
     * array or null elements add nothing. A single AdLoader argument, even a null one, arrives as
     * a one-element array, which is why addLoaders(navigableSet, adLoader) works with a null
     * adLoader.
     */
    private static void addLoaders(Collection<LoaderPriceComparator> collection, AdLoader... adLoaderArr) {
        long startTime = System.currentTimeMillis();
        if (adLoaderArr != null) {
            for (AdLoader adLoader : adLoaderArr) {
                if (adLoader != null) {
                    collection.add(new LoaderPriceComparator(adLoader));
                }
            }
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1716171870835L){
            System.out.println(endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Wraps the loader of each entry in an AdTypeResolver and appends it, following the set's own
     * iteration order. A null or empty set leaves the list unchanged.
     */
    private static void addAdItems(List<AdTypeResolver> list, Set<LoaderEntry> set) {
        long startTime = System.currentTimeMillis();
        if (set == null || set.size() == 0) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1716171870835L){
                System.out.println(endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        } else {
            Iterator<LoaderEntry> it = set.iterator();
            while (it.hasNext()) {
                list.add(new AdTypeResolver(it.next().loader));
            }
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1716171870835L){
                System.out.println(endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

}
