/*
 * Singleton made of a lock-guarded flag and a per-tag queue: while the flag is up, runWhenReady
 * replaces any earlier block for the same tag, and lowering the flag drains the queue in
 * first-queued order.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 应用是否正被激励视频占着（{@link #setActive}：激励视频开始播放时置上，结束或关闭时放下）。
 * 占着时，各广告位的加载与展示（{@link #runWhenReady}）先按广告位留着，每个广告位只留最后一次，
 * 等激励视频结束再执行；一个广告位的请求有了结果（{@link #releaseTag}），它还留着的那次就不再执行。
 */
public class AppStateManager {

    private static final AppStateManager INSTANCE = new AppStateManager();

    /** 激励视频正在播放 */
    private boolean active;
    /** 激励视频播放期间留下的，按广告位 */
    private final Map<String, Runnable> waiting = new LinkedHashMap<>();

    private AppStateManager() {
    }

    public static AppStateManager getInstance() {
        return INSTANCE;
    }

    public void setActive(boolean active) {
        Runnable[] toRun;
        synchronized (this) {
            this.active = active;
            if (active || waiting.isEmpty()) {
                return;
            }
            // Copied and cleared under the lock, then run outside it on the caller's thread, so a
            // block may call back into this class without deadlock.
            toRun = waiting.values().toArray(new Runnable[0]);
            waiting.clear();
        }
        for (Runnable block : toRun) {
            block.run();
        }
    }

    /** 没有激励视频在播放时立即执行，否则留到它结束 */
    public void runWhenReady(String tag, Runnable block) {
        synchronized (this) {
            if (active) {
                waiting.put(tag, block);
                return;
            }
        }
        // Runs on the calling thread, outside the lock.
        block.run();
    }

    /** 广告位的请求有了结果：它还留着的那次不再执行 */
    public synchronized void releaseTag(String tag) {
        waiting.remove(tag);
    }
}
