/*
 * Schedules loading over a list of candidate ad loaders grouped by level, loading a window of
 * levels at a time and choosing the first candidate in list order that loads successfully.
 * Requests go through a main-looper Handler: requestLoad posts a request message, which becomes a
 * channel check that calls startLoad. startLoad hands executeLoad to ThreadUtils2, where
 * computeLoadRange picks the level window and loadRange posts a delayed-load message back to the
 * handler for each accepted candidate. Each delayed load runs performLoad, which resets and
 * requests the loader, tries showNextLoader and asks the controller to retry. The loading flag
 * lets only one range pass run at a time, retryPending replays a check that arrived meanwhile, and
 * once ready is set no further windows are loaded.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Serves the AdChain callbacks of one AdWaterfall controller. The handler's what codes 2, 3 and 4
 * must stay distinct, because handleMessage dispatches on them and cancelScheduled removes delayed
 * loads by code.
 */
public class AdLoadScheduler implements AdChain {

    // 普通获取广告标识
    private static final int ARG_NORMAL = 1;
    // 刷新获取广告标识
    private static final int ARG_REFRESH = 2;
    // 延迟获取广告标识
    private static final int MSG_DELAYED_LOAD = 4;
    // 检查请求渠道标识
    private static final int MSG_CHECK_CHANNEL = 3;
    // 请求加载广告渠道标识
    private static final int MSG_REQUEST_LOAD = 2;
    // 无效等级
    private static final int NO_LEVEL = -1;

    // 网络链式加载
    private final AdWaterfall controller;

    // 是否正在加载广告标识
    private final AtomicBoolean loading;
    // 是否已选定广告源标识
    private final AtomicBoolean ready;
    // 已请求广告源id集合
    public final Set<String> requestedIds;
    // 广告源Handler
    public final Handler handler;
    // 广告Loader对应的渠道类型选择器
    private final AdSourceRouter channelResolver;

    // 广告Loader列表
    public List<AdCandidate> loaders;
    // 是否正等待重试的标识
    public final AtomicBoolean retryPending = new AtomicBoolean(false);
    // 广告渠道名称
    private String channelName;
    // 日志前缀
    private String logPrefix;
    // 日志Tag
    private String logTag;
    // 调试Tag
    private String debugTag;

    /**
     * Static read of logPrefix for the handler's log lines. It returns whatever init stored, so it
     * is null until init runs.
     */
    public static String getLogPrefix(AdLoadScheduler scheduler) {
        long startTime = System.currentTimeMillis();
        String logPrefix = scheduler.logPrefix;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171870830L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logPrefix;
    }

    /**
     * Returns the shared ready flag itself rather than a copy, so the handler sees any later set
     * made by showNextLoader or markReady.
     */
    public static AtomicBoolean getReady(AdLoadScheduler scheduler) {
        long startTime = System.currentTimeMillis();
        AtomicBoolean ready = scheduler.ready;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171870830L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    /**
     * Used by both scheduleLoad and cancelScheduled, so delayed loads are posted to and removed
     * from the same main-looper handler.
     */
    private Handler getHandler() {
        long startTime = System.currentTimeMillis();
        Handler handler = this.handler;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171870830L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    /**
     * Static read of logTag for the handler's log lines; it is null before init.
     */
    public static String getLogTag(AdLoadScheduler scheduler) {
        long startTime = System.currentTimeMillis();
        String logTag = scheduler.logTag;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171870830L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    /**
     * Wraps AppLogger.isLoggingEnabled. showNextLoader checks it before building each debug
     * string, so no text is assembled while logging is off.
     */
    private boolean isDebugEnabled() {
        long startTime = System.currentTimeMillis();
        boolean loggingEnabled = AppLogger.isLoggingEnabled();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171870830L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loggingEnabled;
    }

    /**
     * Static entry point the handler uses for MSG_DELAYED_LOAD to reach the private performLoad on
     * the given scheduler.
     */
    public static void loadOn(AdLoadScheduler scheduler, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        scheduler.performLoad(loader);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171870830L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Both flags start cleared and the id set starts empty. Nothing loads until start runs or a
     * request message arrives, and setLoaders must supply the list first, because the scan methods
     * iterate it without a null check.
     */
    public AdLoadScheduler(AdWaterfall controller) {
        this.controller = controller;
        loading = new AtomicBoolean(false);
        ready = new AtomicBoolean(false);
        requestedIds = new HashSet<>();
        // Bound to the main looper, so request, check and delayed-load messages are all handled
        // one at a time on the main thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull final Message msg) {
                long startTime = System.currentTimeMillis();
                // 请求加载广告渠道标识
                if (msg.what == MSG_REQUEST_LOAD) {
                    // requestLoad puts ARG_REFRESH or ARG_NORMAL in arg1 and the loader priority
                    // in arg2. Only a refresh passes the priority on as the level. For example, a
                    // refresh with priority 5 yields a check message with arg1 5, while a normal
                    // request yields -1.
                    final boolean isRefresh = msg.arg1 == ARG_REFRESH;
                    final int level = isRefresh ? msg.arg2 : NO_LEVEL;
                    final String channelName = (String) msg.obj;
                    // 判断是否已经准备好
                    if (getReady(AdLoadScheduler.this).get()) {
                        String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + channelName + StringDecoder.decode(new byte[]{}, new byte[]{}) + (isRefresh ? StringDecoder.decode(new byte[]{-56, -112, -109, -47, -68, -73, -45, -72, -89, -43, -70, -78}, new byte[]{}) : StringDecoder.decode(new byte[]{-56, -112, -109, -47, -68, -73, -48, -108, -122, -40, -124, -120}, new byte[]{}));
                        AppLogger.info(getLogTag(AdLoadScheduler.this), getLogPrefix(AdLoadScheduler.this) + text + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        tryRestart();
                        long endTime = System.currentTimeMillis();
                        if ((endTime - startTime) > 1716171870829L) {
                            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    // 发送检查渠道标识的消息
                    obtainMessage(MSG_CHECK_CHANNEL, level, 0, channelName).sendToTarget();
                } else if (msg.what == MSG_CHECK_CHANNEL) {
                    // 检查渠道
                    final String channelName = msg.obj == null ? null : (String) msg.obj;
                    // The level is the forwarded priority, or -1. For a replay posted by
                    // executeLoad, the level is -1 and the channel name is null.
                    final int level = msg.arg1;
                    // Check messages still queued after the controller is released are dropped, so
                    // startLoad is not reached afterwards.
                    if (!controller.released) {
                        startLoad(channelName, level);
                    }
                } else if (msg.what == MSG_DELAYED_LOAD) {
                    // 获取广告
                    final AdLoader loader = (AdLoader) msg.obj;
                    // The delayed load was posted by scheduleLoad after controller.loadDelay, and
                    // obj holds the loader to run.
                    loadOn(AdLoadScheduler.this, loader);
                }
                long endTime = System.currentTimeMillis();
                if ((endTime - startTime) > 1716171870829L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // Maps each loader to the AdChannel that loadRange asks to accept it and that requestLoad
        // asks to release it.
        channelResolver = new AdSourceRouter();
    }

    /**
     * 开始加载广告，已在加载中时标记稍后重试
     *
     * @param channelName 渠道名称
     * @param level       等级
     */
    public void startLoad(final String channelName, final int level) {
        // The compare-and-set lets only one caller start executeLoad. A caller that loses sets
        // retryPending, so the running pass replays one check when it ends. Several losing calls
        // collapse into a single replay, since the flag is a boolean.
        long startTime = System.currentTimeMillis();
        if (loading.compareAndSet(false, true)) {
            // start passes a null name, so the automatic first pass logs nothing here.
            if (AppLogger.isLoggingEnabled() && !TextUtils.isEmpty(channelName)) {
                String levelText = level > 0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) + level + StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
                String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + channelName + StringDecoder.decode(new byte[]{}, new byte[]{}) + levelText;
                AppLogger.info(logTag, logPrefix + text);
            }
            // loading stays true from the compare-and-set until the finally block of executeLoad
            // clears it.
            ThreadUtils2.execute(() -> executeLoad(channelName, level));
        } else {
            if (AppLogger.isLoggingEnabled() && !TextUtils.isEmpty(channelName)) {
                String levelText = level > 0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) + level + StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
                String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + channelName + StringDecoder.decode(new byte[]{}, new byte[]{}) + levelText;
                AppLogger.info(logTag, logPrefix + text);
            }
            // The current pass reads this after its window is loaded and replays a check with no
            // channel name.
            retryPending.set(true);
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171870830L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 在工作线程中计算范围并加载广告
     *
     * @param channelName 渠道名称
     * @param level       等级
     */
    private void executeLoad(final String channelName, final int level) {
        // channelName and level only shape the log text. The window itself comes from
        // computeLoadRange, which looks at the current loader states.
        long startTime = System.currentTimeMillis();
        try {
            // If a candidate is already chosen, the pass returns at once. The finally block still
            // clears loading, but retryPending stays set until some later pass reaches the end.
            if (ready.get()) {
                if (AppLogger.isLoggingEnabled()) {
                    String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + channelName + StringDecoder.decode(new byte[]{}, new byte[]{}) + (level > 0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AppLogger.info(logTag, logPrefix + text + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long endTime = System.currentTimeMillis();
                if ((endTime - startTime) > 1716171870830L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // 计算需要预加载的等级范围
            final int[] range = computeLoadRange();
            // A null range means no candidate is waiting to be resolved or finished inside the
            // search limit, so nothing is loaded.
            if (range == null) {
                long endTime = System.currentTimeMillis();
                if ((endTime - startTime) > 1716171870830L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // 根据范围加载
            loadRange(range[0], range[1]);
            // Reached only after loadRange has handed every accepted candidate in the window to
            // the handler.
            AppLogger.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + channelName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Throwable e) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1716171870830L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // The rethrow still runs the finally block first, so a failing pass does not leave
            // startLoad locked out.
            throw e;
        } finally {
            // Clearing in finally, on return and on throw, reopens startLoad. If this were left
            // out, the flag would stay true and every later call would only set retryPending.
            loading.compareAndSet(true, false);
        }
        // loading is already cleared here, so a startLoad that arrives during the replay can start
        // its own pass. Clearing retryPending with compare-and-set means one queued request yields
        // one replay.
        if (retryPending.compareAndSet(true, false)) {
            // 尝试重新触发检查加载渠道
            if (ready.get()) {
                long endTime = System.currentTimeMillis();
                if ((endTime - startTime) > 1716171870830L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            AppLogger.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The replay goes through the handler, so startLoad is entered again on the main
            // thread, after the check on controller.released.
            handler.obtainMessage(MSG_CHECK_CHANNEL, -1, 0, null).sendToTarget();
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171870830L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 计算需要预加载的广告等级范围
     *
     * @return 等级范围，0为起始等级，1为结束等级；没有可加载的广告时为null
     */
    @WorkerThread
    public int[] computeLoadRange() {
        // The window starts at the first candidate still pending. It ends either at the level of
        // an available success or after preLoadCount more levels, capped at the last entry's
        // level. The result is [start, end], inclusive at both ends, or null when nothing is
        // pending.
        long startTime = System.currentTimeMillis();
        int[] result = new int[2];
        // 查找第一个已加载成功的广告的等级
        int nextLevel = findNextLevel();
        // 找到下一个需要加载的广告
        AdCandidate startLoader = findNextLoader(nextLevel);
        // findNextLoader returned null: every entry up to the stop point is resolved and finished.
        if (startLoader == null) {
            // 找不到合适广告
            if (AppLogger.isLoggingEnabled()) {
                int lastLevel;
                // With no available success, the warning shows the last entry's level instead.
                if (nextLevel == NO_LEVEL) {
                    lastLevel = loaders.get(loaders.size() - 1).level;
                } else {
                    lastLevel = nextLevel;
                }
                String levelText = nextLevel > 0 ? (StringDecoder.decode(new byte[]{}, new byte[]{}) + lastLevel + StringDecoder.decode(new byte[]{}, new byte[]{})) : StringDecoder.decode(new byte[]{}, new byte[]{});
                AppLogger.warn(logTag, logPrefix + levelText + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1716171870830L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // An unused success at nextLevel caps the window, so nothing beyond it is loaded. For
        // example, with a success at level 5 and the first pending candidate at level 2, the
        // result is [2, 5]. A level of 0 is not treated as a cap and falls through to the dynamic
        // window.
        if (nextLevel > 0) {
            // 返回指定加载范围
            result[0] = startLoader.level;
            result[1] = nextLevel;
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1716171870830L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // Without a cap, the window size comes from the cached source config, with 3 as the
        // default.
        int startLevel = startLoader.level;
        // 动态预加载范围
        int preLoadCount = /*默认预加载广告数量*/3;
        // 使用广告源策略缓存, 如失败，则使用默认预加载数量
        AdConfig6 adConfig6 = AdCache.loadSourceConfig();
        // A null config keeps 3. waterfallDropNum is used as given, so 0 gives a window holding
        // only the start level.
        if (adConfig6 != null) {
            // 确定预加载数量
            preLoadCount = adConfig6.waterfallDropNum;
        }
        // 计算动态范围
        int endLevel = Math.min(loaders.get(loaders.size() - 1).level, startLevel + preLoadCount);
        if (AppLogger.isLoggingEnabled()) {
            String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + startLoader.loader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + startLoader.loader.getIndex() + StringDecoder.decode(new byte[]{}, new byte[]{}) + startLevel + StringDecoder.decode(new byte[]{}, new byte[]{}) + preLoadCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + startLevel + StringDecoder.decode(new byte[]{}, new byte[]{}) + endLevel + StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.debugChunked(logTag, logPrefix + text);
        }
        // With start 4, count 3 and last level 10, the result is [4, 7], which loadRange treats as
        // four levels. With last level 6, it is [4, 6].
        result[0] = startLevel;
        result[1] = endLevel;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171870830L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 查找第一个已加载成功的广告的等级
     *
     * @return 等级，没有时为-1
     */
    private int findNextLevel() {
        // Scans in list order for a finished, succeeded candidate that isUsed does not report as
        // used. A success already marked used does not count.
        long startTime = System.currentTimeMillis();
        for (AdCandidate i : loaders) {
            // A finished but failed candidate is passed over here; only a success can set the cap.
            if (i.loader.finished && i.loader.succeeded) {
                if (!i.loader.isUsed()) {
                    AppLogger.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + i.loader.getIndex() + StringDecoder.decode(new byte[]{}, new byte[]{}) + i.level + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long endTime = System.currentTimeMillis();
                    if ((endTime - startTime) > 1716171870830L) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return i.level;
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171870830L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // NO_LEVEL tells computeLoadRange and findNextLoader there is no cap.
        return NO_LEVEL;
    }

    /**
     * 查找下一个需要加载的广告
     *
     * @param skipLevel 超过该等级时停止查找，不大于0时不限制
     * @return 广告缓存类
     */
    public AdCandidate findNextLoader(final int skipLevel) {
        // Returns the first candidate that is unresolved or resolved but unfinished. Finished ones
        // are skipped, and the scan stops early when skipLevel is positive. For example, with
        // levels 1, 2 and 3 finished, level 4 unresolved and skipLevel 2, the entry at level 3
        // triggers the stop and null is returned.
        long startTime = System.currentTimeMillis();
        for (AdCandidate i : loaders) {
            if (!i.resolved.get()) {
                // 尚未处理
                long endTime = System.currentTimeMillis();
                if ((endTime - startTime) > 1716171870830L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return i;
            }
            if (!i.loader.finished) {
                // 尚未加载完成
                long endTime = System.currentTimeMillis();
                if ((endTime - startTime) > 1716171870830L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return i;
            }
            // Only resolved, finished entries reach this test. A pending entry above skipLevel
            // that comes before any finished one is still returned.
            if (skipLevel > 0 && i.level > skipLevel) {
                AppLogger.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            }
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171870830L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 是否已经请求过该广告
     *
     * @param loader 自定义广告加载器
     * @return true代表已经请求过该广告
     */
    public boolean isRequested(final AdLoader loader) {
        // Membership is by loader id, so distinct loader objects with the same id count as one
        // request.
        long startTime = System.currentTimeMillis();
        boolean contains = requestedIds.contains(loader.getId());
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171870830L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return contains;
    }

    /**
     * 预加载指定等级范围内尚未处理的广告
     *
     * @param startLevel 开始等级
     * @param endLevel   结束等级
     */
    public void loadRange(final int startLevel, final int endLevel) {
        // Walks the whole list and handles only entries whose level lies in [startLevel,
        // endLevel], both ends included, in list order.
        long startTime = System.currentTimeMillis();
        for (int i = 0, size = loaders.size(); i < size; i++) {
            final AdCandidate adCache = loaders.get(i);
            final int cacheLevel = adCache.level;
            // Entries outside the window are left untouched, keeping their resolved flag for a
            // later pass.
            if (cacheLevel < startLevel || cacheLevel > endLevel) {
                // 不在指定范围
                continue;
            }
            // 确定该点位是否需要预加载
            final boolean needLoad = !adCache.resolved.get();
            // Resolved entries have already been handed to a channel, so this path schedules each
            // candidate at most once until something clears its flag.
            if (!needLoad) {
                if (AppLogger.isLoggingEnabled()) {
                    String cacheLoaderDesc = describeLoader(adCache.loader);
                    String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + adCache.loader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheLevel + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheLoaderDesc + StringDecoder.decode(new byte[]{}, new byte[]{});
                    AppLogger.debugChunked(debugTag, logPrefix + text);
                }
                continue;
            }
            final AdChannel channelInfo = resolveChannel(adCache.loader);
            // If the channel refuses the loader, resolved stays false, and a later pass over the
            // same window can offer it again.
            if (channelInfo.tryAddLoader(adCache.loader)) {
                // 记录开始事件
                controller.getSession().incrementDepth(controller.placementKey);
                // Marked resolved before the delayed message is posted, so findNextLoader and
                // showNextLoader treat the candidate as in flight rather than unstarted.
                adCache.resolved.set(true);
                // The actual load happens later in performLoad, when the handler delivers
                // MSG_DELAYED_LOAD.
                scheduleLoad(adCache.loader);
                String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + adCache.loader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adCache.level + StringDecoder.decode(new byte[]{}, new byte[]{}) + channelInfo.getChannelName() + StringDecoder.decode(new byte[]{}, new byte[]{});
                AppLogger.info(logTag, logPrefix + text);
            } else {
                // 无法加载，跳过
                String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + adCache.loader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adCache.level + StringDecoder.decode(new byte[]{}, new byte[]{}) + channelInfo.getChannelName() + StringDecoder.decode(new byte[]{}, new byte[]{});
                AppLogger.debugChunked(logTag, logPrefix + text);
            }
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171870830L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void init(final String logTag, final String logPrefix, final String debugTag) {
        // Stores the tags every log call uses. Lines logged before this call carry null tags and a
        // null prefix.
        long startTime = System.currentTimeMillis();
        this.logPrefix = logPrefix;
        this.debugTag = debugTag;
        this.logTag = logTag;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171870830L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setChannelName(final String channelName) {
        // Read only by the selection log in showNextLoader.
        long startTime = System.currentTimeMillis();
        this.channelName = channelName;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171870830L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setLoaders(final List<AdCandidate> list) {
        // The list is kept by reference and read in place by every scan. Its order is the
        // selection order, and its last entry's level caps the window.
        long startTime = System.currentTimeMillis();
        this.loaders = list;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171870830L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void markReady() {
        long startTime = System.currentTimeMillis();
        // Has the same effect as a selection: request messages go to tryRestart, executeLoad
        // returns early and showNextLoader returns true. No method here clears ready.
        ready.set(true);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171870830L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        // Reads the shared flag at this moment; a later selection can change it.
        boolean r = ready.get();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171870830L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    @Override
    public void start() {
        long startTime = System.currentTimeMillis();
        // Starts a pass directly, with no channel name and NO_LEVEL, skipping the released check
        // that check messages go through.
        startLoad(null, NO_LEVEL);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171870830L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Removes every pending message, including delayed loads, and then drops the list. After
        // that, showNextLoader returns true early. The ready and loading flags keep their values.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        requestedIds.clear();
        loaders = null;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171870830L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean showNextLoader(final AdLoader showLoader) {
        // Returns true when a candidate is chosen now or was chosen before, and false while the
        // best choice is still pending. showLoader is used only for its name in the logs and may
        // be null.
        long startTime = System.currentTimeMillis();
        String namesBefore = "";
        if (showLoader != null) {
            namesBefore = showLoader.getName();
        }
        if (isDebugEnabled()) {
            String text = logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + namesBefore + StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.debugChunked(debugTag, text);
        }
        // 按列表顺序查找第一个加载成功的广告，前面有未完成的广告时只在同一等级内查找
        AdCandidate selectedCache = null;
        // An empty or missing list and an earlier selection both return true, the same as a fresh
        // success.
        if (loaders == null || loaders.size() == 0 || ready.get()) {
            if (isDebugEnabled()) {
                String text = logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + namesBefore + StringDecoder.decode(new byte[]{}, new byte[]{});
                AppLogger.debugChunked(debugTag, text);
            }
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1716171870830L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // allSuccess becomes true once an unresolved or unfinished candidate is seen. From then
        // on, only entries at the same level as the previous entry are still considered.
        boolean allSuccess = false;
        int currentLevel = 0;
        // Trace with levels [1 pending, 1 succeeded, 2 succeeded]: the pending entry sets the
        // flag, the next entry has the same level and is chosen. With [1 pending, 2 succeeded],
        // the loop breaks at level 2 and nothing is chosen.
        for (int i = 0, size = loaders.size(); i < size; i++) {
            final AdCandidate cache = loaders.get(i);
            final int iLevel = cache.level;
            if (allSuccess) {
                if (isDebugEnabled()) {
                    String text = logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLevel + StringDecoder.decode(new byte[]{}, new byte[]{});
                    AppLogger.debugChunked(debugTag, text);
                }
                // 已有未完成的广告时，离开当前等级就停止查找
                if (currentLevel != iLevel) {
                    if (isDebugEnabled()) {
                        String text = logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLevel + StringDecoder.decode(new byte[]{}, new byte[]{});
                        AppLogger.debugChunked(debugTag, text);
                    }
                    break;
                }
            }
            // Only resolved entries can be chosen. Unresolved ones count as pending, like
            // unfinished ones.
            if (cache.resolved.get()) {
                if (cache.loader.finished) {
                    // The first finished success in list order wins, and the loop ends right away.
                    if (cache.loader.succeeded) {
                        if (isDebugEnabled()) {
                            String cacheLoaderDesc = describeLoader(cache.loader);
                            String text = logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + cache.loader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + iLevel + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheLoaderDesc + StringDecoder.decode(new byte[]{}, new byte[]{});
                            AppLogger.debugChunked(debugTag, text);
                        }
                        selectedCache = cache;
                        break;
                    } else {
                        // A finished failure is skipped without setting the pending flag, so the
                        // scan moves on to later levels freely.
                        if (isDebugEnabled()) {
                            String cacheLoaderDesc = describeLoader(cache.loader);
                            String text = logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + cache.loader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + iLevel + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheLoaderDesc;
                            AppLogger.debugChunked(debugTag, text);
                        }
                    }
                } else {
                    if (isDebugEnabled()) {
                        String text = logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + cache.loader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + iLevel + StringDecoder.decode(new byte[]{}, new byte[]{});
                        AppLogger.debugChunked(debugTag, text);
                    }
                    allSuccess = true;
                }
            } else {
                if (isDebugEnabled()) {
                    String text = logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + cache.loader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + iLevel + StringDecoder.decode(new byte[]{}, new byte[]{});
                    AppLogger.debugChunked(debugTag, text);
                }
                allSuccess = true;
            }
            // Updated after every entry that was not chosen, so the next iteration compares
            // against this entry's level.
            currentLevel = iLevel;
        }

        // ready is set before the unlinking, so handler messages arriving later see the selection
        // at once.
        if (selectedCache != null) {
            final AdLoader adLoader = selectedCache.loader;
            // 已选中
            ready.set(true);
            String text = channelName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.priority + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getIndex() + StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.debugChunked(logTag, logPrefix + text);
            // 移除所有不在加载中的广告加载器
            AdLoader next = controller.headLoader;
            // Walks the controller's linked loaders from headLoader. nNext is read before
            // unlinkLoader, so the walk continues even if unlinking changes next's links.
            while (next != null) {
                final AdLoader nNext = next.getNext();
                // Loaders still loading are kept linked; all others are unlinked from the
                // controller.
                if (!next.isLoading()) {
                    controller.unlinkLoader(next, true);
                    if (isDebugEnabled()) {
                        String text2 = logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + next.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + next.priority + StringDecoder.decode(new byte[]{}, new byte[]{});
                        AppLogger.debugChunked(debugTag, text2);
                    }
                }
                next = nNext;
            }
        }
        // true only when this call chose a candidate.
        final boolean r = selectedCache != null;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171870830L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    @Override
    public String describeLoader(final AdLoader loader) {
        // Builds a status label from the loader flags: an extra prefix when isUsed is true, then
        // one text for a success, one for a timeout, one for another finished result, one for
        // loading, and one for not started.
        long startTime = System.currentTimeMillis();
        String s = (loader.isUsed() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : "") + (loader.finished ? (loader.succeeded ? StringDecoder.decode(new byte[]{}, new byte[]{}) : (loader.isTimedOut() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}))) : (loader.isLoading() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171870830L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override
    public void request(AdLoader loader, boolean refresh) {
        // Delegates to requestLoad with the same refresh flag.
        long startTime = System.currentTimeMillis();
        requestLoad(loader, refresh);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171870830L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void requestLoad(final AdLoader loader, boolean isForceRefresh) {
        // Records the id, releases the loader through its channel, and posts MSG_REQUEST_LOAD. The
        // handler turns that into a channel check, and the check into startLoad.
        long startTime = System.currentTimeMillis();
        // A repeat request for a recorded id does nothing, not even a message. Only reset or
        // destroy clears the recorded ids.
        if (isRequested(loader)) {
            // 已请求过
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1716171870830L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 记录已请求的广告
        requestedIds.add(loader.getId());
        // 开启加载
        resolveChannel(loader).releaseLoader(loader, isForceRefresh);
        // 发送请求加载广告渠道消息
        handler.obtainMessage(MSG_REQUEST_LOAD,
                isForceRefresh ? ARG_REFRESH : ARG_NORMAL,
                loader.priority,
                loader.getName()).sendToTarget();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171870830L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdChannel resolveChannel(AdLoader loader) {
        // Asks AdSourceRouter for the loader's channel. loadRange and requestLoad both go through
        // here, so they use the same mapping.
        long startTime = System.currentTimeMillis();
        AdChannel result = channelResolver.selectAdSource(loader);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171870830L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 安排预加载自定义广告
     *
     * @param loader 自定义广告加载器
     */
    private void scheduleLoad(AdLoader loader) {
        // Posts the loader as the message object after controller.loadDelay milliseconds, which
        // lets cancelScheduled remove exactly this loader's pending load.
        long startTime = System.currentTimeMillis();
        Handler handler = getHandler();
        handler.sendMessageDelayed(handler.obtainMessage(MSG_DELAYED_LOAD, loader),
                controller.loadDelay);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171870830L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 立即加载自定义广告
     *
     * @param loader 自定义广告加载器
     */
    private void performLoad(AdLoader loader) {

        // Runs when a delayed load fires. The order is: reset the loader, request it, try a
        // selection, then hand it to the controller to retry.
        long startTime = System.currentTimeMillis();

        AppLogger.warn(
                logTag,
                logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Resetting before requestLoad starts this load from a cleared state.
        loader.resetLoad();
        // If this loader's id is already in requestedIds, requestLoad returns early and posts no
        // request message.
        requestLoad(loader, false);
        // Runs a selection pass now, so a success elsewhere in the list can be chosen before this
        // loader is retried.
        showNextLoader(loader);

        AppLogger.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The controller retries this loader last, after the selection pass has possibly set
        // ready.
        controller.retryCurrent(loader);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171870830L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 尝试重启
     */
    public void tryRestart() {
        // Only when the controller reports every loader ready does this call onFail; otherwise it
        // does nothing.
        long startTime = System.currentTimeMillis();
        if (controller.allLoadersReady()) {
            AppLogger.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            controller.onFail();
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171870830L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoadEvent(AdLoader loader, int event) {
        // Only writes a verbose log line; no state changes.
        long startTime = System.currentTimeMillis();
        final boolean first = loader.finished;
        AppLogger.verboseChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171870830L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reset() {
        // Clears the recorded ids and every pending message. The list, the ready and loading
        // flags, and each candidate's resolved flag are kept.
        long startTime = System.currentTimeMillis();
        requestedIds.clear();
        handler.removeCallbacksAndMessages(null);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171870830L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void cancelLoad(AdLoader loader, boolean resetStatus) {
        // Removes any pending delayed load for this loader, then runs a selection pass, since
        // dropping it may let a later candidate be chosen.
        long startTime = System.currentTimeMillis();
        cancelScheduled(loader);
        showNextLoader(loader);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171870830L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 取消计划加载
     *
     * @param loader 自定义广告加载器
     */
    private void cancelScheduled(AdLoader loader) {
        // removeMessages with an object matches only messages carrying this same loader instance,
        // so other loaders' delayed loads stay queued.
        long startTime = System.currentTimeMillis();
        getHandler().removeMessages(MSG_DELAYED_LOAD, loader);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171870830L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isHigherPriority(AdLoader loader1, AdLoader loader2) {
        // A higher priority value wins. On equal priority, positions are counted from 1 in the
        // list, with 0 meaning not found, and the result is true when loader1's position is
        // larger. For example, loader1 third and loader2 first gives 3 > 1, which is true.
        long startTime = System.currentTimeMillis();
        final boolean r;
        if (loader1.priority == loader2.priority) {
            // 级别相同时比较在列表中的位置
            int index1 = 0;
            int index2 = 0;
            int index = 0;
            for (final AdCandidate cache : loaders) {
                // Counting from 1 keeps 0 free to mean not found, which the break test relies on.
                index++;
                if (cache.loader == loader1) {
                    index1 = index;
                } else if (cache.loader == loader2) {
                    index2 = index;
                }
                if (index1 > 0 && index2 > 0) {
                    break;
                }
            }
            r = index1 > index2;
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1716171870830L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r;
        }
        // 级别大的优先级高
        r = loader1.priority > loader2.priority;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716171870830L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }
}
