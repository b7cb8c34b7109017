/*
 * Extends LoaderStore with per-slot operations for an ad slot: checking, clearing, caching,
 * fetching and building loaders. Only signatures are declared here, so all behaviour lies with the
 * implementations.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 缓存池：按广告位缓存已加载的广告，供后续请求直接取用。
 */
public interface LoaderCache extends LoaderStore {

    void clearLoaders(String slotId);

    boolean hasLoader(String slotId);

    /** 从池中移出该加载器 */
    void putLoader(String slotId, AdLoader loader);

    AdLoader createLoader(String slotId, boolean delay);

    /**
     * pLoader may be null, as the annotation allows.
     */
    AdLoader[] createLoaders(String slotId, @Nullable AdLoader pLoader, boolean debug);

    void cacheLoader(String slotId, AdLoader loader);

    AdLoader getOrCreateLoader(String slotId);

    AdLoader buildLoader(String slotId, @Nullable AdLoader pLoader, boolean debug, boolean cacheable);
}
