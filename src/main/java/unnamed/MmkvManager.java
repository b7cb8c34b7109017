/*
 * A process-wide singleton that initialises MMKV lazily and only once, then returns stores by id
 * through MmkvStore. Every accessor calls init first, so callers never need a separate start-up
 * call.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;

/**
 * Entry to the app's MMKV stores: initialises MMKV once at start-up and hands out the store of an id
 * (per process, see {@link MmkvStore}).
 */
public class MmkvManager {

    private static final MmkvManager INSTANCE = new MmkvManager();

    private volatile boolean initialized;

    private MmkvManager() {
    }

    public static MmkvManager getInstance() {
        return INSTANCE;
    }

    public static MmkvManager defaultMmkv() {
        return INSTANCE;
    }

    /**
     * Synchronized, so concurrent first calls still run MMKV.initialize only once.
     */
    public synchronized void init() {
        if (!initialized) {
            MMKV.initialize(Utils.getApp());
            initialized = true;
        }
    }

    public MMKV getMmkv(String id) {
        init();
        return MmkvStore.getStore(id);
    }

    /**
     * An alias of getMmkv; getMMKV is another one.
     */
    public MMKV getStore(String id) {
        return getMmkv(id);
    }

    public MMKV getMMKV(String id) {
        return getMmkv(id);
    }
}
