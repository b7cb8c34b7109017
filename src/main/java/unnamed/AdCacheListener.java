package unnamed;

import java.util.HashMap;

/**
 * 广告缓存视图刷新后的回调：各广告位当前可用的最优缓存。由 {@link AdCacheManager#refreshCache()} 调用。
 */
public interface AdCacheListener {

    /** @param results 广告位 id 到该广告位最优缓存的映射 */
    void onCacheRefreshed(HashMap<Integer, LoaderEntry> results);
}
