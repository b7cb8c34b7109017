/*
 * The monitor is one shared instance that keeps the latest value per metric in a concurrent map,
 * so record can be called from any thread without locking.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告加载过程的指标记录：按指标记下最近一次的值并写日志。
 */
public class AdMonitor {

    /** 一次加载完成时的候选广告数 */
    public static final int CANDIDATE_COUNT = 1;

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final AdMonitor INSTANCE = new AdMonitor();

    private final Map<Integer, Integer> values = new ConcurrentHashMap<>();

    public static AdMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * Any earlier value for the same metric is overwritten, so only the latest value survives.
     * Each call also writes the metric and its value through the chunked debug logger.
     */
    public void record(int metric, int value) {
        values.put(metric, value);
        AppLogger.debugChunked(TAG, metric + StringDecoder.decode(new byte[]{}, new byte[]{}) + value);
    }
}
