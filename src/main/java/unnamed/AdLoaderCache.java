/*
 * Wraps the inherited LoaderPool so that slot-keyed lookups, stores, removals and clears reach the
 * parent with a decoded prefix in front of the caller's slot or module key. registerLoader2 adds
 * no prefix itself but goes through replaceLoader, which does, and getAllLoaders takes no key at
 * all. Queries that need a loader are turned into an AdConfig2 built from the prefixed key plus
 * the caller's tag, config id and flags, then handed to fetchLoader or fetchTwoLoaders. Each
 * overriding method times itself with System.currentTimeMillis and prints the elapsed milliseconds
 * with a decoded suffix only when they exceed a fixed constant. The slotLoaders map and logTag
 * come from the parent and are used here directly.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * 广告加载器缓存，键统一加上前缀后交给父类处理
 */
public final class AdLoaderCache extends LoaderPool implements AdLoaderCache3 {
    
    public AdLoaderCache() {
        // The decoded text is appended to the parent's logTag, so log lines written by hasLoader
        // carry this subclass's tag.
        this.logTag += StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    
    @Override
    public void loadSlot(String slotId, LoaderStore store) {
        // Elapsed time is measured around the single delegated call; the print below fires only
        // when the difference exceeds the constant, so ordinary calls produce no output.
        long startTime = System.currentTimeMillis();
        // Entries are read from the given store under the caller's raw slotId, but stored in this
        // pool under the prefixed key, so later lookups here must use the same prefix.
        storeAll(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId, store.getLoaderEntries(slotId));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171870843L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    

    @Override
    public boolean isLoaderReady(String slotId, @Nullable String moduleTag, @Nullable String configId) {
        long startTime = System.currentTimeMillis();
        // moduleTag and configId are forwarded unchanged and may be null; only slotId gets the
        // prefix.
        boolean result = hasLoaderFor(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId, moduleTag, configId);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171870843L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    @Override
    public String describeSlot(String moduleTag) {
        long startTime = System.currentTimeMillis();
        // The builder starts with a decoded header, so the result is that header alone when no set
        // exists for the key.
        StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + moduleTag;
        // Here the moduleTag argument, not a slot id, forms the map key, and the set is read
        // straight from the parent's slotLoaders map without pruning.
        ConcurrentSkipListSet<LoaderEntry> loaderSet = slotLoaders.get(key);
        if (null != loaderSet) {
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(key);
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Each loader's description is followed by a decoded separator, in the iteration order
            // of the skip-list set.
            for (LoaderEntry entry : loaderSet) {
                builder.append(entry.loader.getDescription());
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        String result = builder.toString();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171870843L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    

    @Override
    public AdLoader createLoader(String slotId, @Nullable String moduleTag, @Nullable String configId, boolean isSpecified) {
        long startTime = System.currentTimeMillis();
        // configId goes into setSlotId and isSpecified into setCacheable; enabled is true, and
        // unlike obtainLoader no loader or debug flag is set.
        AdLoader loader = fetchLoader(AdConfig2.AdConfigBuilder.of(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId)
                .setEnabled(true)
                .setTag(moduleTag)
                .setSlotId(configId)
                .setCacheable(isSpecified)
                .build());
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171870843L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }
    
    /**
     * 获取SlotId对应的广告加载器集合
     * @param slotId 广告位
     * @return 加载器集合
     */
    @Override
    public Set<LoaderEntry> getLoaderEntries(String slotId) {
        long startTime = System.currentTimeMillis();
        // Delegates to getLoaderSet with the prefixed key and passes back whatever set the parent
        // returns.
        Set<LoaderEntry> result = getLoaderSet(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171870843L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    @Override
    public void putLoader(String slotId, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // The delegated call is removeLoader, so the given loader is taken out of the set under
        // the prefixed key.
        removeLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId, loader);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171870843L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public Collection<? extends SortedSet<LoaderEntry>> getAllLoaders() {
        long startTime = System.currentTimeMillis();
        // allSets takes no key, so no prefix is applied; the raw Collection is returned under the
        // declared wildcard type.
        Collection result = allSets();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171870843L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    @Override
    public Set<LoaderEntry> getFilteredEntries(String slotId, boolean isSpecified) {
        long startTime = System.currentTimeMillis();
        // isSpecified is forwarded unchanged to the parent's two-argument getLoaders, which is
        // distinct from this class's five-argument getLoaders.
        Set<LoaderEntry> result = getLoaders(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId, isSpecified);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171870843L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    @Override
    public AdLoader obtainLoader(String slotId, @Nullable String moduleTag2, @Nullable String configId, @Nullable AdLoader loader, boolean priority, boolean isSpecified) {
        long startTime = System.currentTimeMillis();
        // Builds the same config as createLoader plus the caller's loader, which may be null, and
        // priority, which is carried into the config through setDebug.
        AdLoader result = fetchLoader(AdConfig2.AdConfigBuilder.of(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId)
                .setEnabled(true)
                .setTag(moduleTag2)
                .setSlotId(configId)
                .setLoader(loader)
                .setDebug(priority)
                .setCacheable(isSpecified)
                .build());
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171870843L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    
    @Override
    public AdLoader getLoader(String slotId, @Nullable String moduleTag, @Nullable String configId) {
        long startTime = System.currentTimeMillis();
        // Only enabled (false), tag and config id are set, so cacheable, loader and debug keep
        // whatever defaults the builder has.
        AdLoader result = fetchLoader(AdConfig2.AdConfigBuilder.of(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId)
                .setEnabled(false)
                .setTag(moduleTag)
                .setSlotId(configId)
                .build());
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171870843L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * 键不加前缀，直接交给replaceLoader
     */
    @Override
    public void registerLoader2(String slotId, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // No prefix is added here because replaceLoader adds it; a call with slotId "x" therefore
        // ends up registered under prefix plus "x", the same key the other methods use, and also
        // runs prepareForCache on the loader.
        replaceLoader(slotId, loader);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171870843L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public AdLoader findLoader(String slotId, String moduleTag, int timeout) {
        long startTime = System.currentTimeMillis();
        // timeout is passed through unchanged to findMatchingLoader together with the prefixed
        // key.
        AdLoader result = findMatchingLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId, moduleTag, timeout);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171870843L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    @Override
    public boolean hasLoader(String configId, String moduleTag) {
        long startTime = System.currentTimeMillis();
        boolean result = false;
        // A null moduleTag returns false at once, after the same timing check, because no map key
        // can be formed from it.
        if (null == moduleTag) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1716171870843L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // As in describeSlot, the key is built from moduleTag; configId is only compared against
        // each loader's load manager below.
        String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + moduleTag;
        if (slotLoaders.containsKey(key)) {
            ConcurrentSkipListSet<LoaderEntry> loaderSet = slotLoaders.get(key);
            if (null != loaderSet && !loaderSet.isEmpty()) {
                // Pruning runs only on a non-empty set, and the set iterated below is the same
                // object that pruneSet received.
                pruneSet(loaderSet);
            }
            if (AppBootstrap2.isDebugMode()) AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderSet.toString());
            Set<LoaderEntry> healthyLoaders;
            // When the config manager reports force refresh, a new HashSet collects only entries
            // for which isEligible returns false; otherwise the parent's set is iterated directly.
            if (AdConfigManager.getInstance().isForceRefresh()) {
                // 跳过被判定为排除的加载器
                healthyLoaders = new HashSet<>();
                for (LoaderEntry eachLoader : loaderSet) {
                    if (isEligible(eachLoader.loader)) {
                        continue;
                    }
                    healthyLoaders.add(eachLoader);
                }
            } else {
                healthyLoaders = loaderSet;
            }
            // The first entry whose load manager's getMessage equals configId sets result to true
            // and stops the loop; entries without a load manager are skipped, and result stays
            // false if none match.
            for (LoaderEntry entity : healthyLoaders) {
                AdLoadManager2 module = entity.loader.getLoadManager();
                if (null == module) {
                    continue;
                }
                String currentSlotId = module.getMessage();
                if (currentSlotId.equals(configId)) {
                    result = true;
                    break;
                }
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171870843L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void replaceLoader(String slotId, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // prepareForCache runs before registration, so the loader has already been through it by
        // the time it is in the pool.
        loader.prepareForCache();
        registerLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId, loader);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171870843L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdLoader[] getLoaders(String slotId, @Nullable String moduleTag, @Nullable String configId, @Nullable AdLoader loader, boolean priority) {
        long startTime = System.currentTimeMillis();
        // cacheable is forced to true whatever the caller wants, and fetchTwoLoaders returns an
        // array rather than a single loader.
        AdLoader[] result = fetchTwoLoaders(AdConfig2.AdConfigBuilder.of(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId)
                .setEnabled(true)
                .setTag(moduleTag)
                .setSlotId(configId)
                .setLoader(loader)
                .setDebug(priority)
                .setCacheable(true)
                .build());
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171870843L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void clearLoaders(String slotId) {
        long startTime = System.currentTimeMillis();
        // clearSlot receives the prefixed key, the same form of key that loadSlot and
        // replaceLoader store under.
        clearSlot(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171870843L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
