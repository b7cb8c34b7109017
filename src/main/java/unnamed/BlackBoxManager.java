/*
 * Obtains a device risk token from the TDRisk SDK and hands it to callers that ask for it.
 * initBlackBox starts the SDK on a background thread and asks for the token both through a
 * callback and synchronously. Each answer is kept in callbackBox or initBox and passed to
 * deliverResult, which releases queued ResultCallbacks on the main thread. requestBlackBox answers
 * a caller at once from those pairs or from a session id stored in the last seven days. Otherwise
 * it queues the callback until a non-empty token arrives or the delay set by recordTimestamp runs
 * out. resultReady, pendingCallbacks and blackBox are shared by these paths, and reported lets
 * only the first deliverResult run call reportState.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import cn.tongdun.mobrisk.TDRisk;
import cn.tongdun.mobrisk.TDRiskCallback;

import com.blankj.utilcode.util.ToastUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class BlackBoxManager {
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Callbacks queued by requestBlackBox while no token is known; a copy-on-write list lets the
     * main-thread loops iterate a snapshot while other threads add to it.
     */
    private static final List<ResultCallback> pendingCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Reset to false by each requestBlackBox; deliverResult and the delayed task flush the queue
     * only while it is false, and set it to true before notifying.
     */
    private static final AtomicBoolean resultReady = new AtomicBoolean(false);
    /**
     * Token last handed to callbacks, returned by getBlackBox; null until the first answer.
     */
    private static String blackBox;
    /**
     * Set by the first deliverResult run so that reportState is sent only once.
     */
    private static final AtomicBoolean reported = new AtomicBoolean(false);
    /**
     * The literal sources 0, 1 and -1 used below share these constants' values.
     */
    public static final int SOURCE_SDK = 0;
    public static final int SOURCE_FRESH = 1;
    public static final int SOURCE_NONE = -1;
    /**
     * Token from the synchronous SDK call, paired with source 1; null until that call returns
     * without throwing.
     */
    public static Pair<String, Integer> initBox;
    /**
     * Token from the SDK callback, paired with source 0; getCachedBox prefers it over initBox even
     * when its string is empty.
     */
    public static Pair<String, Integer> callbackBox;
    /**
     * Base for durations in logs and reports; elapsedRealtime keeps counting through wall-clock
     * changes.
     */
    public static long startTime = SystemClock.elapsedRealtime();

    /**
     * 黑盒初始化
     * 1. 初始化 SDK，通过回调和同步调用两种方式获取黑盒
     * 2. 获取黑盒之后，上报，存储，使用
     */
    public static void initBlackBox(final Context context) {
        long t0 = System.currentTimeMillis();
        AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Resets the base so durations are measured from this init, not from class loading.
        startTime = SystemClock.elapsedRealtime();
        TDRisk.Builder builder = new TDRisk.Builder()
                .partnerCode(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appKey(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .country(TDRisk.COUNTRY_CN)
                .disableInstallPackageList().disableSensor();
        // SDK work runs on a background task, so initBlackBox returns right after posting it.
        ThreadUtils2.execute(() -> {
            long t1 = System.currentTimeMillis();
            // A failed init is logged and tolerated; both token requests below still run.
            try {
                TDRisk.initWithOptions(context, builder);
            } catch (Exception e) {
                if (AppBootstrap2.isDebugMode()) {
                    ToastUtils.showLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                e.printStackTrace();
            }
            // Asynchronous request; the first non-empty token from either this callback or the
            // synchronous call below to reach the main thread flushes the waiting callbacks.
            TDRisk.getBlackBox(new TDRiskCallback() {
                @Override
                public void onEvent(String result) {
                    long t2 = System.currentTimeMillis();
                    AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (SystemClock.elapsedRealtime() - BlackBoxManager.startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
                    // Stored even when empty, which makes getCachedBox return "" instead of
                    // falling back to initBox.
                    BlackBoxManager.callbackBox = new Pair<>(result, 0);
                    BlackBoxManager.reportResult(result, 0, BlackBoxManager.startTime);
                    // Only a non-empty token is given to saveSession, where requestBlackBox can
                    // later read it back.
                    if (!TextUtils.isEmpty(result)) {
                        StorageKeys.saveSession(result);
                    }
                    // The token is sent through ApiRequest4 whether or not it is empty.
                    new ApiRequest4(context).requestWithMessage(result, null, null);
                    long t3 = System.currentTimeMillis() - t2;
                    if (t3 > 1716171871053L) {
                        System.out.println(t3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // If this call throws, initBox stays null and only the callback can supply a token.
            try {
                String box = TDRisk.getBlackBox();
                AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (SystemClock.elapsedRealtime() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) + box);
                // Set before deliverResult so the delayed task in requestBlackBox can read it
                // through getCachedBox.
                initBox = new Pair<>(box, 1);
                deliverResult(box, 1, startTime);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            long t4 = System.currentTimeMillis() - t1;
            if (t4 > 1716171871053L) {
                System.out.println(t4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long t5 = System.currentTimeMillis() - t0;
        if (t5 > 1716171871053L) {
            System.out.println(t5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Plain static read with no synchronization; returns null before any callback has been
     * answered.
     */
    public static String getBlackBox() {
        long t0 = System.currentTimeMillis();
        String str = blackBox;
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1716171871053L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * True once the current request's callbacks have been answered or the request had no callback.
     */
    public static boolean isResultReady() {
        long t0 = System.currentTimeMillis();
        boolean z = resultReady.get();
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1716171871053L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public static void requestBlackBox(ResultCallback callback) {
        long t0 = System.currentTimeMillis();
        AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + callback);
        // Clearing readiness lets this request be flushed by deliverResult or by the delayed task.
        resultReady.set(false);
        // A null callback only marks the request ready; later deliveries then find it ready and do
        // not flush.
        if (callback == null) {
            resultReady.set(true);
            long t1 = System.currentTimeMillis() - t0;
            if (t1 > 1716171871053L) {
                System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // getCachedBox also reports config when an in-memory pair is found.
        String cachedBox = getCachedBox();
        if (TextUtils.isEmpty(cachedBox)) {
            // The stored start time decides whether the saved session id is fresh enough.
            long t2 = StorageKeys.getStartTime();
            // stored value is only used within seven days
            if (System.currentTimeMillis() - t2 < 86400000 * 7) {
                cachedBox = StorageKeys.getSessionId();
                AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedBox);
            } else {
                AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // Stored by recordTimestamp and used below as the delay, in ms, of the fallback task.
        long lastTime = StorageKeys.getLastTime();
        AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + lastTime);
        // Answers at once when a token is known or no delay was recorded; with an empty token and
        // lastTime 0 the callback gets "". With "" and lastTime 3000 the callback is queued and
        // the task runs after 3000 ms.
        if (!TextUtils.isEmpty(cachedBox) || lastTime == 0) {
            resultReady.set(true);
            blackBox = cachedBox;
            callback.onResult(cachedBox);
            ReportUtils2.reportConfig(!TextUtils.isEmpty(cachedBox), -1, SystemClock.elapsedRealtime() - startTime);
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedBox);
        } else {
            // Queued until deliverResult flushes with a non-empty token or the delayed task fires
            // first.
            pendingCallbacks.add(callback);
            ThreadUtils2.postBackgroundDelayed(() -> {
                long t3 = System.currentTimeMillis();
                // Does nothing when the queue was already flushed or is empty.
                if (!resultReady.get() && pendingCallbacks.size() >= 1) {
                    ThreadUtils2.postToMainThread(() -> {
                        long t4 = System.currentTimeMillis();
                        resultReady.set(true);
                        // May be "" when neither SDK path has answered yet; queued callbacks then
                        // receive an empty string.
                        String cb = BlackBoxManager.getCachedBox();
                        blackBox = cb;
                        for (ResultCallback pending : pendingCallbacks) {
                            pending.onResult(cb);
                        }
                        AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + cb + StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingCallbacks.size());
                        // Cleared after the loop so the next request starts with an empty queue.
                        pendingCallbacks.clear();
                        ReportUtils2.reportConfig(!TextUtils.isEmpty(cb), -1, SystemClock.elapsedRealtime() - startTime);
                        long t5 = System.currentTimeMillis() - t4;
                        if (t5 > 1716171871053L) {
                            System.out.println(t5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });
                    long t6 = System.currentTimeMillis() - t3;
                    if (t6 > 1716171871053L) {
                        System.out.println(t6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }
                long t7 = System.currentTimeMillis() - t3;
                if (t7 > 1716171871053L) {
                    System.out.println(t7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, lastTime);
        }
        long t8 = System.currentTimeMillis() - t0;
        if (t8 > 1716171871053L) {
            System.out.println(t8 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the fallback delay read by requestBlackBox; storing 0 makes later requests with no
     * token answer immediately.
     */
    public static void recordTimestamp(long timestampMs) {
        long t0 = System.currentTimeMillis();
        AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + timestampMs);
        StorageKeys.setLastTime(timestampMs);
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1716171871053L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Checks callbackBox before initBox, reports config with that pair's source, and returns ""
     * rather than null when neither is set.
     */
    private static String getCachedBox() {
        long t0 = System.currentTimeMillis();
        if (callbackBox != null) {
            ReportUtils2.reportConfig(true, callbackBox.second, SystemClock.elapsedRealtime() - startTime);
            String str = callbackBox.first;
            long t1 = System.currentTimeMillis() - t0;
            if (t1 > 1716171871053L) {
                System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        } else if (initBox != null) {
            ReportUtils2.reportConfig(true, initBox.second, SystemClock.elapsedRealtime() - startTime);
            String str2 = initBox.first;
            long t2 = System.currentTimeMillis() - t0;
            if (t2 > 1716171871053L) {
                System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str2;
        } else {
            long t3 = System.currentTimeMillis() - t0;
            if (t3 > 1716171871053L) {
                System.out.println(t3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
    }

    /**
     * Entry used by the SDK callback; passes its arguments unchanged to deliverResult.
     */
    public static void reportResult(String box, final int source, long requestStartMs) {
        long t0 = System.currentTimeMillis();
        deliverResult(box, source, requestStartMs);
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1716171871053L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts all work to the main thread; the callback flush and the one-time state report are
     * independent steps.
     */
    private static void deliverResult(final String str, final int source, final long finalStartTime) {
        final long t0 = System.currentTimeMillis();
        ThreadUtils2.postToMainThread(() -> {
            long t1 = System.currentTimeMillis();
            if (!TextUtils.isEmpty(str)) {
                // An empty token never flushes, leaving waiting callbacks to the delayed task in
                // requestBlackBox.
                if (pendingCallbacks.size() > 0 && !resultReady.get()) {
                    resultReady.set(true);
                    blackBox = str;
                    for (ResultCallback pending : pendingCallbacks) {
                        pending.onResult(str);
                    }
                    pendingCallbacks.clear();
                    ReportUtils2.reportConfig(!TextUtils.isEmpty(str), -1, SystemClock.elapsedRealtime() - finalStartTime);
                    AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + source);
                }
            }
            // Every run after the first returns here, so reportState carries the source and
            // duration of the first delivery only.
            if (reported.get()) {
                long t2 = System.currentTimeMillis() - t1;
                if (t2 > 1716171871053L) {
                    System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                return;
            }
            reported.set(true);
            ReportUtils2.reportState(false, SystemClock.elapsedRealtime() - finalStartTime, source);
            long t3 = System.currentTimeMillis() - t1;
            if (t3 > 1716171871053L) {
                System.out.println(t3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long t4 = System.currentTimeMillis() - t0;
        if (t4 > 1716171871053L) {
            System.out.println(t4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Receives the token, possibly empty; called on the main thread when flushed, or on
     * requestBlackBox's calling thread when answered at once.
     */
    public interface ResultCallback {
        void onResult(String str);
    }
}
