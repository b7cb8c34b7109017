/*
 * Test helper the play tests share to set, reset and replace the global info state the data center
 * reads. keep writes a JSON answer into the cache, forget ends the pending request and clears the
 * cache and the fields filled from it, and fresh installs a new data center.
 */
package com.syvetor.drama.play;

import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.datacenter.FreshDataCenter;
import com.syvetor.drama.util.OperateModeUtil;

import org.json.JSONObject;

import java.lang.reflect.Field;

import unnamed.MmkvJsonCache;
import unnamed.MmkvManager;

/**
 * The global info (user group, balance, tickets) the server gave last time, as the data center keeps it in its
 * cache (whose store and key are hidden, empty strings). What it was read into lives in process-wide singletons:
 * {@link #forget} puts them back to the start's state for the next test; {@link #fresh} drops a request for it that
 * an earlier test left unanswered (its answer went to that test's looper) by putting a new data center in place.
 */
final class GlobalInfoCache {
    private GlobalInfoCache() {
    }

    static void fresh() throws Exception {
        FreshDataCenter.install();
    }

    static void keep(String globalInfoJson) {
        // Called only for its side effect of creating the data center before the cache entry is
        // written; the result is not used.
        DataCenter.Companion.getInstance();
        MmkvManager.getInstance().getMmkv("").encode("", globalInfoJson);
    }

    /** lets the data center's request for the global info end in this test (its answer can't reach a later test's looper), then forgets the global info */
    static void forget() throws Exception {
        FreshDataCenter.letTheGlobalInfoRequestEnd();
        MmkvJsonCache.removeCacheEntry(new JSONObject().put("", ""));
        // Reflection clears what a test may have filled: private fields of the current DataCenter,
        // and the static operateMode, which is why its owner is null.
        DataCenter center = DataCenter.Companion.getInstance();
        set(DataCenter.class, center, "balanceInfo", null);
        set(DataCenter.class, center, "lastPlayPosition", null);
        set(DataCenter.class, center, "cachedCount", 0);
        set(OperateModeUtil.class, null, "operateMode", 0);
    }

    /**
     * Writes a field declared by exactly this class, private or not; an inherited or unknown name
     * throws NoSuchFieldException.
     */
    private static void set(Class<?> type, Object owner, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }
}
