/*
 * Preloads ads for named slots, starting at most five requests at once and queuing the rest.
 * loadAd skips a slot that already has an unexpired cached loader or is already in flight, queues
 * it when five are active, and otherwise starts an AdLoadManager2 request. Its callback caches the
 * loader and timestamp on success, and on success or failure releases the slot, starts one queued
 * slot and calls refresh. Callers read results through getLoader or pollLoader, and freshness
 * everywhere is measured against the shared static RELOAD_INTERVAL.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告预加载管理器
 * <p>
 * 核心思路：
 * 1. 同时最多请求 {@link #MAX_ACTIVE_SLOTS} 个广告位，超出的进入等待队列；
 * 2. 每个广告位加载结束后会：
 * - 成功时将广告缓存至本地（loaders）
 * - 从 activeSlots 中移除
 * - 自动触发下一个 pending 广告位的请求
 * 3. 所有请求结束后，按间隔重新加载缺失或过期的广告，避免使用过时缓存。
 * </p>
 */
public class AdPreloadManager3 {

    /**
     * 日志标签
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 广告预加载时间间隔
     */
    private static long RELOAD_INTERVAL = TimeUnit.MINUTES.toMillis(45);

    /**
     * 单例对象
     */
    private static volatile AdPreloadManager3 instance;

    /**
     * 广告加载器缓存 {slotId -> AdLoader}
     */
    private ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap<>();

    /**
     * 广告加载时间缓存 {slotId -> 时间戳}
     */
    private ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap<>();

    /**
     * 当前正在加载的广告位集合
     */
    private volatile Set<TextHolder> activeSlots = new HashSet<>();

    /**
     * 读写锁，保证多线程访问 activeSlots 的一致性
     */
    private ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * 等待加载的广告位队列
     */
    private Queue<TextHolder> pendingSlots = new LinkedBlockingQueue<>();

    /**
     * 最大并发请求广告位数量（防止过载）
     */
    private static final int MAX_ACTIVE_SLOTS = 5;

    /**
     * 上次刷新广告的时间
     */
    private volatile long lastCheckTime;

    /**
     * 私有构造方法（单例模式）
     */
    private AdPreloadManager3() {
    }

    /**
     * 获取单例实例
     *
     * @return AdPreloadManager 单例对象
     */
    public static AdPreloadManager3 getInstance() {
        // Double-checked locking: the volatile field lets later callers skip the lock once the
        // instance is published, and the second check stops two racing threads from each building
        // one.
        if (instance == null) {
            synchronized (AdPreloadManager3.class) {
                if (instance == null) {
                    instance = new AdPreloadManager3();
                }
            }
        }
        return instance;
    }

    /**
     * 添加广告位请求（入口方法）
     */
    public void load(Activity activity, TextHolder textHolder) {
        // The public entry path always starts requests with the paused flag off.
        loadAd(activity, textHolder, false);
    }

    /**
     * 判断指定广告位是否已经在加载中
     *
     * @param textHolder 广告位对象
     * @return true 表示正在加载
     */
    private boolean isActive(TextHolder textHolder) {
        lock.readLock().lock();
        try {
            boolean k = false;
            for (TextHolder e : activeSlots) {
                // Slots are matched by name, not by object identity, so two separate TextHolder
                // objects with the same name count as one slot.
                if (e.getName().equals(textHolder.getName())) {
                    k = true;
                    break;
                }
            }
            return k;
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * 将广告加入待加载队列
     */
    private void addPending(TextHolder textHolder) {
        // No duplicate check here, so one name can be queued more than once; when dequeued,
        // loadAd's cache and in-flight checks drop the repeats.
        pendingSlots.add(textHolder);
    }


    /**
     * 一次性预加载多个广告位
     *
     * @param activity 当前 Activity，用于上下文环境
     * @param numbers  广告标识集合
     */
    public void loadSlots(Activity activity, List<String> numbers) {
        // 如果列表为空，直接返回
        if (numbers == null || numbers.isEmpty()) {
            // A null or empty list starts nothing.
            return;
        }
        // 遍历所有广告标识并发起请求
        for (String number : numbers) {
            // 构建广告包装对象
            TextHolder textHolder = new TextHolder(number);
            // 发起广告加载请求
            load(activity, textHolder);
        }
    }

    /**
     * 加载下一个广告
     */
    private void loadNextPending() {
        // Queued slots are started against whatever activity is current now, not the one first
        // given; with no current activity the queue is left as it is.
        Activity activity = AppBootstrap2.getCurrentActivity();
        if (activity != null) {
            // Only one queued slot is taken per finished request, which keeps the active count at
            // the cap while the queue drains.
            TextHolder textHolder = pendingSlots.poll();
            if (textHolder != null && !TextUtils.isEmpty(textHolder.getName())) {
                load(activity, textHolder);
            }
        }
    }


    /**
     * 加载广告（核心逻辑）
     */
    public void loadAd(Activity activity, TextHolder textHolder, boolean isPause) {
        // 安全检查：确保 activity 不为空且已绑定 Application Context
        if (activity != null && activity.getApplicationContext() != null) {
            // 从 textHolder 获取广告的唯一标识符
            String name = textHolder.getName();
            // A fresh cached loader ends the call; with a 45-minute interval, a slot cached at
            // minute 0 returns here at minute 44 and is requested again at minute 45.
            if (loaders.get(name) != null && !isExpired(name)) {
                AppLogger.verboseChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
                return;
            }
            // A slot already in flight is not requested a second time.
            if (isActive(textHolder)) {
                AppLogger.verboseChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
                return;
            }

            // With five slots active a sixth is queued, to be started later by loadNextPending
            // when one finishes.
            if (activeSlots.size() >= MAX_ACTIVE_SLOTS) {
                addPending(textHolder);
                AppLogger.verboseChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
                return;
            }

            AppLogger.verboseChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + name);

            // 创建广告请求状态对象
            AdRequestState adRequestState = new AdRequestState();
            // 标记状态为“已加载”
            adRequestState.setLoaded(true);
            // 设置暂停状态
            adRequestState.setPaused(isPause);
            // 创建广告加载管理器，负责发起广告请求并管理其状态
            AdLoadManager2 loadManager = new AdLoadManager2(activity, textHolder, adRequestState);
            // 添加广告加载回调监听器，用于处理广告加载成功或失败的情况
            loadManager.addCallback(new AdListenerAdapter2() {
                @Override
                public void onAdLoaded() {
                    // 获取广告加载器实例
                    AdLoader loader = AdLoadManager2.getCurrentLoader(loadManager);
                    // The result is cached, the slot released and the next queued slot started
                    // only when a loader is present.
                    if (loader != null) {
                        // 将加载器保存到缓存中，以便后续使用
                        getLoaders(AdPreloadManager3.this).put(name, loader.getActualLoader());
                        // 记录当前时间为加载时间
                        getLoadTimes(AdPreloadManager3.this).put(name, System.currentTimeMillis());
                        // 记录日志信息，表明广告加载成功
                        AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
                        // 触发从激活广告列表中移除当前广告的操作
                        triggerRemove(AdPreloadManager3.this, name);
                        // 触发加载下一个广告的操作
                        triggerLoadNext(AdPreloadManager3.this);
                        // 触发刷新操作
                        triggerRefresh(AdPreloadManager3.this);
                    }
                }

                // On failure nothing is cached; releasing the slot lets a later load call request
                // it again, and the next queued slot starts.
                @Override
                public void onAdFailed(String errorMessage) {
                    // 如果广告加载失败，从激活广告列表中移除该广告
                    triggerRemove(AdPreloadManager3.this, name);
                    // 触发加载下一个广告的操作
                    triggerLoadNext(AdPreloadManager3.this);
                    // 记录错误日志
                    AppLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
                    // 触发刷新操作
                    triggerRefresh(AdPreloadManager3.this);
                }
            });
            // The slot is marked active before startLoad, so a callback that fires during
            // startLoad finds the entry it removes.
            addActive(textHolder);
            loadManager.startLoad();
        } else {
            // Without an activity or application context the request is dropped rather than
            // queued.
            AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 所有请求结束且超过间隔时，重新加载缺失或过期的广告
     */
    private void refresh() {

        long currentTime = System.currentTimeMillis();
        // Throttles refresh to once per interval; lastCheckTime starts at zero, so the first call
        // passes this check.
        if (currentTime - lastCheckTime < RELOAD_INTERVAL) {
            return;
        }

        // Refresh runs only when nothing is in flight or queued, so its reloads do not compete
        // with ordinary requests.
        if (activeSlots.size() != 0 || pendingSlots.size() != 0) return;

        AppLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));


        // The check time is stored before reloading, so refresh calls made from callbacks during
        // this loop return early.
        lastCheckTime = currentTime;
        // 重新加载缺失或过期的广告
        for (String name : loaders.keySet()) {
            // Only slots that still have a loader are reloaded, using that loader's own request
            // info as the TextHolder; load then repeats the expiry check.
            if (loaders.get(name) == null || isExpired(name)) {
                Activity activity = AppBootstrap2.getCurrentActivity();
                if (activity != null) {
                    AdLoader ad = loaders.get(name);
                    if (ad != null)
                        load(activity, ad.getRequestInfo());
                }
            }
        }
    }

    /**
     * 检查广告是否过期
     */
    private boolean isExpired(String name) {
        Long ms = loadTimes.get(name);
        // A missing timestamp counts as expired, and the boundary is inclusive: exactly one
        // interval after loading, the ad is already expired.
        return ms == null || System.currentTimeMillis() - ms >= RELOAD_INTERVAL;
    }

    /**
     * 移除指定广告位
     */
    public void removeLoader(String slotId, AdLoader expectedLoader) {
        // Compares by reference, so a newer loader cached under the same slot since the caller got
        // theirs is kept; the load time is not removed.
        if (loaders.get(slotId) == expectedLoader) {
            loaders.remove(slotId);
        }
    }

    /**
     * Takes the write lock so membership checks in isActive never see a half-done change.
     */
    private void addActive(TextHolder textHolder) {
        lock.writeLock().lock();
        try {
            activeSlots.add(textHolder);
        } finally {
            lock.writeLock().unlock();
        }
    }

    private void removeActive(String slotId) {
        lock.writeLock().lock();
        try {
            // Matches are collected first and removed afterwards, because removing while iterating
            // the set would fail; every holder with that name is removed.
            List<TextHolder> textHolders = new ArrayList<>();
            for (TextHolder e : activeSlots) {
                if (e.getName().equals(slotId)) {
                    textHolders.add(e);
                }
            }
            activeSlots.removeAll(textHolders);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 根据广告位 ID（slotId）获取对应的广告加载器（AdLoader）
     *
     * @param slotId 广告位标识
     * @return 对应的广告加载器（AdLoader），如果未加载或已过期则返回 null
     */
    public AdLoader getLoader(String slotId) {
        // 从加载器缓存中根据 slotId 获取对应的广告加载器
        AdLoader loader = loaders.get(slotId);

        // 检查 loader 是否存在，且未过期
        if (loader != null && !isExpired(slotId)) {
            // 返回有效的广告加载器
            return loader;
        }

        // 如果 loader 不存在或已过期，返回 null
        return null;
    }


    /**
     * 取出指定广告位的广告加载器并从缓存中移除
     *
     * @param slotId 广告位 ID
     * @return 返回对应的广告加载器（如果存在且未过期），否则返回 null
     */
    public AdLoader pollLoader(String slotId) {
        // 检查广告位 ID 是否为空
        if (slotId == null) {
            // A null slot returns null without touching the cache.
            return null;
        }
        // 获取对应的广告加载器
        AdLoader loader = getLoader(slotId);
        // 如果加载器存在且未过期，则移除并返回该加载器
        if (loader != null) {
            // Returns the removed map value, so each cached loader is handed out once; its load
            // time stays, but getLoader returns null until the slot loads again.
            return loaders.remove(slotId);
        }

        // 返回 null，表示未找到有效的加载器
        return null;
    }

    /**
     * The interval is static, so the change applies at once to expiry checks and the refresh
     * throttle; for example, 30 minutes becomes 1,800,000 ms.
     */
    public void setReloadInterval(int minutes) {
        RELOAD_INTERVAL = TimeUnit.MINUTES.toMillis(minutes);
    }

    /**
     * 触发加载下一个广告
     *
     * @param adPreloadManager 广告预加载管理器实例
     */
    public static void triggerLoadNext(AdPreloadManager3 adPreloadManager) {
        // Static bridge the anonymous callback uses to start the next queued slot.
        adPreloadManager.loadNextPending();
    }

    /**
     * 触发移除指定的正在加载广告位
     *
     * @param adPreloadManager 广告预加载管理器实例
     * @param slotId           要移除的广告位 ID
     */
    public static void triggerRemove(AdPreloadManager3 adPreloadManager, String slotId) {
        // Static bridge the callback uses to release a slot by name under the write lock.
        adPreloadManager.removeActive(slotId);
    }


    /**
     * Returns the live timestamp map untyped; the callback stores name to Long entries in it.
     */
    public static ConcurrentMap getLoadTimes(AdPreloadManager3 adPreloadManager) {
        return adPreloadManager.loadTimes;
    }

    /**
     * Static bridge the callback uses after each finished request; refresh decides for itself
     * whether to run.
     */
    public static void triggerRefresh(AdPreloadManager3 adPreloadManager) {
        adPreloadManager.refresh();
    }


    /**
     * Returns the live loader map untyped, so entries the callback puts through it are what
     * getLoader and pollLoader read.
     */
    public static ConcurrentMap getLoaders(AdPreloadManager3 adPreloadManager) {
        return adPreloadManager.loaders;
    }

}
