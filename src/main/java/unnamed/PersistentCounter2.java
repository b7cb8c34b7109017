/*
 * Keeps one process-wide counter and loading flag in atomics, seeded from an MMKV store when the
 * single instance is built and written back when changed. Callers reach that instance through
 * getInstance, which defers to the holder class so construction runs once, on first use.
 * sendLoadRequest sets the flag and posts a one-field JSON request through AnalyticsClient, whose
 * callbacks then either persist the flag via setLoading or clear it in memory through onError.
 * Each method times itself and prints only when the elapsed milliseconds exceed a fixed constant.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 使用MMKV实现的持久计数器类
 */
public final class PersistentCounter2 {

    // 持久化存储键
    private static final String counterKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Key under which setLoading persists the flag; incrementCounter writes the counter under
     * counterKey instead.
     */
    private static final String flagKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 线程安全的计数器
    private final AtomicLong counter = new AtomicLong(0);
    /**
     * Set before a request is sent and cleared on error; sendLoadRequest sends nothing while it is
     * true.
     */
    private final AtomicBoolean loading = new AtomicBoolean(false);

    // 私有构造函数
    private PersistentCounter2() {
        // 从MMKV读取上次保存的计数值和加载状态
        MMKV mmkv = MmkvFactory.create(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Falls back to 0 when the key is absent, so a fresh store starts counting at 1 on the
        // first increment.
        counter.set(mmkv.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0));
        // A true flag read here makes sendLoadRequest skip sending until setLoading(false) is
        // called.
        loading.set(mmkv.decodeBool(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
    }

    /**
     * Failure callback for the request; it clears only the in-memory flag and leaves the stored
     * flag as it was, so a later sendLoadRequest in this process can send again.
     */
    private void onError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        loading.set(false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870875L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 单例模式实现
     */
    public static class InstanceHolder {

        /**
         * Built when InstanceHolder is first initialized; JVM class initialization runs this once
         * even with concurrent callers, so the constructor needs no locking.
         */
        private static final PersistentCounter2 instance = new PersistentCounter2();

        public static PersistentCounter2 getInstance() {
            long startTime = System.currentTimeMillis();
            PersistentCounter2 result = instance;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870869L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        private InstanceHolder() {

        }
    }

    /**
     * 获取全局实例
     */
    public static PersistentCounter2 getInstance() {
        long startTime = System.currentTimeMillis();
        // The first call here triggers InstanceHolder initialization and with it the MMKV reads in
        // the constructor.
        PersistentCounter2 result = InstanceHolder.getInstance();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取当前计数值
     */
    public long getCounter() {
        long startTime = System.currentTimeMillis();
        // The log text reads the atomic separately from the get below, so under concurrent
        // increments the logged and returned values can differ.
        AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + counter);
        long value = counter.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * 获取加载状态
     */
    public boolean isLoading() {
        long startTime = System.currentTimeMillis();
        boolean value = loading.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * 发送加载请求
     */
    public void sendLoadRequest() {
        long startTime = System.currentTimeMillis();
        // Goes through the singleton, which is this same object because only InstanceHolder
        // constructs one.
        if (!getInstance().isLoading()) {
            // Set in memory only; the stored flag is written only when the success callback calls
            // setLoading(true).
            loading.set(true);
            JSONObject request = new JSONObject();
            try {
                request.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                AnalyticsClient.getInstance().sendWithCallback(request,
                        response -> {
                            long callbackStart = System.currentTimeMillis();
                            // On success the flag stays true and is persisted, so later calls skip
                            // sending until setLoading(false).
                            getInstance().setLoading(true);
                            long callbackElapsed = System.currentTimeMillis() - callbackStart;
                            if (callbackElapsed > 1716171870876L) {
                                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        },
                        this::onError);
            } catch (JSONException e) {
                // JSONObject.put declares JSONException; it is rethrown unchecked, and the loading
                // flag set above stays true.
                RuntimeException wrapped = new RuntimeException(e);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870869L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw wrapped;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置加载状态
     */
    public void setLoading(boolean loading) {
        long startTime = System.currentTimeMillis();
        this.loading.set(loading);
        // Persists the value under flagKey in the named MMKV store after the atomic is updated.
        MmkvFactory.create(StringDecoder.decode(new byte[]{}, new byte[]{})).encode(flagKey, loading);
        AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 递增计数器并保存到MMKV
     */
    public void incrementCounter() {
        long startTime = System.currentTimeMillis();
        // incrementAndGet gives concurrent callers distinct values, e.g. from 4 two callers
        // receive 5 and 6, and each persists its own value.
        long newValue = counter.incrementAndGet();
        // 持久化保存新值
        MmkvFactory.create(StringDecoder.decode(new byte[]{}, new byte[]{})).encode(counterKey, newValue);
        AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + newValue);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870869L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
