/*
 * Keeps a per-day running total of ad eCPM values in an MMKV store and tells a listener when the
 * derived figure changes. loadPrice takes the eCPM from an AdLoader and passes it through
 * reportRevenue and dispatchRevenue, which convert it to a BigDecimal and call recordEcpm. Under
 * the write lock, recordEcpm resets the counters when the saved date is not today, adds the new
 * value, scales the total and writes the state back as JSON. The single shared instance comes from
 * the lazily built holder, so the counters live for the whole process.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * ecpm数据跟踪工具类 自动缓存、跨天重置
 */
public class EcpmTracker2 implements EcpmListener {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String dateKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String dataKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Key-value store that holds both the JSON state snapshot and the separate date that isToday
     * reads.
     */
    private final MMKV store = MmkvFactory.create(StringDecoder.decode(new byte[]{}, new byte[]{}));


    /**
     * Last figure computed by recordEcpm; the listener fires only when a new figure differs from
     * it.
     */
    private BigDecimal lastEcpm;

    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());

    /**
     * Runs synchronously on the caller's thread; BigDecimal.valueOf uses the double's canonical
     * string, so 0.1 becomes exactly 0.1 rather than its binary expansion.
     */
    public void dispatchRevenue(double revenue, RevenueCallback callback) {
        callback.onRevenue(BigDecimal.valueOf(revenue));
    }

    public interface RevenueCallback {
        void onRevenue(BigDecimal revenue);
    }


    /**
     * The JSON names differ from what is stored: accumulativeEcpm holds the running total,
     * accumulativeArpu holds lastEcpm and cacheDayArpu holds the date string.
     */
    public static class EcpmState {

        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;

        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount;

        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        private EcpmState() {
        }

        public static String toJson(int adShowCount, String accumulativeEcpm, String accumulativeArpu, String cacheDayArpu) {

            final EcpmState obj = new EcpmState();
            obj.currentAdShowCount = adShowCount;
            obj.accumulativeEcpm = accumulativeEcpm;
            obj.accumulativeArpu = accumulativeArpu;
            obj.cacheDayArpu = cacheDayArpu;
            final String s = JSON.toJSONString(obj);

            return s;
        }
    }


    /**
     * Number of values recorded since the last daily reset; it is saved in the snapshot but not
     * used in the calculation.
     */
    private int adShowCount = 0;

    private String lastDate;

    private BigDecimal accumulatedRevenue;

    /**
     * Restores the counters from the saved JSON snapshot when one exists; each number string must
     * parse as a BigDecimal, since that constructor throws on null or malformed text.
     */
    private EcpmTracker2() {

        final String json = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(json)) {
            EcpmState ecpmStoreData = JSON.parseObject(json, EcpmState.class);
            if (ecpmStoreData != null) {
                adShowCount = ecpmStoreData.currentAdShowCount;
                accumulatedRevenue = new BigDecimal(ecpmStoreData.accumulativeEcpm);
                lastEcpm = new BigDecimal(ecpmStoreData.accumulativeArpu);
                lastDate = ecpmStoreData.cacheDayArpu;
            }
        }
        // With no snapshot, both totals start at zero and lastDate stays null, so the first
        // recordEcpm call resets the counters.
        if (accumulatedRevenue == null) {
            accumulatedRevenue = new BigDecimal(0);
        }
        if (lastEcpm == null) {
            lastEcpm = new BigDecimal(0);
        }

    }

    /**
     * The JVM builds INSTANCE on first access to this holder, which gives lazy and thread-safe
     * initialisation without extra locking.
     */
    public static class InstanceHolder {
        private static final EcpmTracker2 INSTANCE = new EcpmTracker2();

        private InstanceHolder() {
        }

        public static EcpmTracker2 getInstance() {

            return INSTANCE;
        }
    }

    private void recordEcpm(String adId, Callback2 ecpmListener, BigDecimal ecpm) {
        lock.writeLock().lock();
        try {
            AppLogger.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
            AppLogger.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);

            // A null or empty lastDate also counts as a new day, so the counters are cleared.
            if (!isSameDay(lastDate)) {
                adShowCount = 0;
                accumulatedRevenue = new BigDecimal(0);
                lastEcpm = new BigDecimal(0);
            }
            AppLogger.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adShowCount);
            AppLogger.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedRevenue.toString());
            AppLogger.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + lastEcpm.toString());

            adShowCount++;
            accumulatedRevenue = accumulatedRevenue.add(ecpm);
            AppLogger.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adShowCount);
            AppLogger.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedRevenue.toString());


            // The total is multiplied by 100, divided by 1000 and rounded up to three decimals: a
            // total of 12.3456 gives 1234.56, then 1.23456, then 1.235.
            BigDecimal currentEcpm = accumulatedRevenue
                    .multiply(BigDecimal.valueOf(100L))
                    .divide(BigDecimal.valueOf(1000L), 3, RoundingMode.UP);

            AppLogger.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + currentEcpm.toString());
            //首次启动判断
            //相同天判断
            //单次ecpm判断

            if (isToday()) {
                AppLogger.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // compareTo ignores scale, so 1.2 and 1.200 count as equal and raise no callback.
                if (currentEcpm.compareTo(lastEcpm) != 0) {
                    AppLogger.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (ecpmListener != null) {
                        ecpmListener.onResult(currentEcpm.toString());
                    }
                }
            } else {
                AppLogger.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }


            AppLogger.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            lastEcpm = currentEcpm;
            // The date is refreshed on every call, which keeps isSameDay true for the rest of the
            // day.
            lastDate = dateFormat.format(Long.valueOf(System.currentTimeMillis()));

            //生成json写入缓存
            String adJsonData = EcpmState.toJson(adShowCount, accumulatedRevenue.toString(), lastEcpm.toString(), lastDate);
            // The snapshot is written on every call, including calls that raise no callback.
            store.putString(dataKey, adJsonData);
        } finally {
            // The unlock sits in finally, so an exception from the listener or the store still
            // releases the lock.
            lock.writeLock().unlock();

        }
    }

    public static EcpmTracker2 getInstance() {
        return InstanceHolder.getInstance();
    }

    private void reportRevenue(String adId, double revenue, Callback2 ecpmListener) {
        dispatchRevenue(revenue, ecpmValue -> recordEcpm(adId, ecpmListener, ecpmValue));
    }

    /**
     * Compares the saved day string with today's date under the same pattern; an empty input
     * counts as a different day.
     */
    private boolean isSameDay(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) return false;
        return dateStr.equals(dateFormat.format(Long.valueOf(System.currentTimeMillis())));
    }

    /**
     * Reads a separate stored date; if none exists, it stores today's date and returns true;
     * otherwise it never overwrites that stored date.
     */
    private boolean isToday() {
        final String currentDate = store.getString(dateKey, null);
        if (TextUtils.isEmpty(currentDate)) {
            store.putString(dateKey, dateFormat.format(Long.valueOf(System.currentTimeMillis())));
            return true;
        }
        return currentDate.equals(dateFormat.format(Long.valueOf(System.currentTimeMillis())));
    }

    public BigDecimal getLastEcpm() {
        return lastEcpm;
    }

    @Override
    public void setCallback(Callback2 callback) {

    }

    @Override
    public void loadPrice(AdLoader adLoader, Callback2 callback) {
        // A null loader is ignored, and no callback is made.
        if (adLoader == null) return;
        reportRevenue(adLoader.getSourceName(), adLoader.getEcpm(), callback);
    }

    @Override
    public int getTriggerType() {
        // A constant value that does not depend on any state.
        return 10;
    }
}
