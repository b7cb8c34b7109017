/*
 * The registry is one process-wide set reached through getInstance, and managers enter it only
 * through add.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 记下加载结束、尚未释放的广告加载管理器（弱引用，管理器不再被使用时自动移除）。
 */
public final class AdManagerRegistry {

    private static final AdManagerRegistry INSTANCE = new AdManagerRegistry();

    /**
     * Keys are held weakly, so a manager that nothing else references can be collected and drops
     * out of the set. The synchronized wrapper serializes adds made from several threads.
     */
    private final Set<AdLoadManager2> managers = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<>()));

    private AdManagerRegistry() {
    }

    public static AdManagerRegistry getInstance() {
        return INSTANCE;
    }

    public void add(AdLoadManager2 manager) {
        // A null manager is ignored rather than stored.
        if (manager != null) {
            managers.add(manager);
        }
    }
}
