/*
 * Runs a periodic check on the main thread that hands each sorted set of every known LoaderPool to
 * pruneSet. A self-rescheduling Runnable drives the checks: start posts it, and each run posts it
 * again while running is true. stop removes the pending run, and destroy also drops the handler.
 * checkNow can be called on its own at any time, with or without start.
 */
package com.talratra.guang.adcore.ad.cacheNoty;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

import unnamed.LoaderEntry;
import unnamed.LoaderPool;

/**
 * 广告缓存监视：开启后每隔一段时间检查各广告缓存池，移除过期或已用掉的缓存广告；
 * 某个广告位的缓存被清空时，缓存池随之通知补充（{@link LoaderPool#onEmpty(int)}）。
 */
public class AdCacheMonitor {

    /** 检查间隔（毫秒） */
    public static final long CHECK_INTERVAL_MS = 60_000L;

    /**
     * Created lazily on the main looper, so every scheduled check runs on the main thread.
     */
    private Handler handler;
    private boolean running;
    /**
     * Counts every check, timed or called directly through checkNow.
     */
    private int checkCount;

    private final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            // Ends the chain once stop has cleared running, even for a run that was already
            // dequeued.
            if (!running) {
                return;
            }
            checkNow();
            // After destroy the handler is null, so a run still in progress does not post again.
            if (handler != null) {
                handler.postDelayed(this, CHECK_INTERVAL_MS);
            }
        }
    };

    /** 准备在主线程上定时检查 */
    public void init() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    /** 开始定时检查 */
    public void start() {
        init();
        // A second start is ignored, so the task is never posted twice; the first check comes one
        // interval after starting.
        if (running) {
            return;
        }
        running = true;
        handler.postDelayed(checkTask, CHECK_INTERVAL_MS);
    }

    /** 停止定时检查 */
    public void stop() {
        running = false;
        if (handler != null) {
            handler.removeCallbacks(checkTask);
        }
    }

    /** 停止并释放 */
    public void destroy() {
        stop();
        // start calls init, so a destroyed monitor can be started again with a new handler.
        handler = null;
    }

    public boolean isRunning() {
        return running;
    }

    /** 已检查的次数 */
    public int getCheckCount() {
        return checkCount;
    }

    /** 立即检查一次所有缓存池 */
    public void checkNow() {
        checkCount++;
        for (LoaderPool pool : pools()) {
            // Copies the sets into a new list before iterating, so pruning that changes the pool's
            // own collection does not disturb this loop.
            List<SortedSet<LoaderEntry>> sets = new ArrayList<>(pool.allSets());
            for (SortedSet<LoaderEntry> set : sets) {
                // Sets of any other type are skipped and never pruned.
                if (set instanceof ConcurrentSkipListSet) {
                    pool.pruneSet((ConcurrentSkipListSet<LoaderEntry>) set);
                }
            }
        }
    }

    private static List<LoaderPool> pools() {
        List<LoaderPool> pools = new ArrayList<>();
        addPool(pools, LoaderPool.Defaults.getRe());
        addPool(pools, LoaderPool.Defaults.getNe());
        addPool(pools, LoaderPool.Defaults.getQe());
        addPool(pools, LoaderPool.Defaults.getOe());
        return pools;
    }

    private static void addPool(List<LoaderPool> pools, Object pool) {
        // instanceof is false for null, so a missing pool or a value of another type is left out.
        if (pool instanceof LoaderPool) {
            pools.add((LoaderPool) pool);
        }
    }
}
