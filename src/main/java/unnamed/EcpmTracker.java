/*
 * Accumulates ad revenue and a derived ARPU figure, and saves them as JSON in an MMKV store so
 * they survive restarts. loadPrice hands a loader's source name and eCPM to loadEcpm. loadEcpm
 * drops the event once more than 24 hours have passed since the user's launch time; otherwise it
 * passes the eCPM to EcpmTracker2, whose callback delivers an adjusted value to recordRevenue.
 * recordRevenue updates the count and total under a write lock and recomputes ARPU. It tells the
 * caller's callback when ARPU changed within the 24-hour window, then saves the new totals.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class EcpmTracker implements EcpmListener {
    private final static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final static String storageKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Serialises recordRevenue so that the count, the total, ARPU and the saved JSON are updated
     * together across concurrent calls.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV storage;
    /**
     * Running sum of adjusted eCPM values. It is kept as a BigDecimal and saved as its string
     * form, so no precision is lost on save and reload.
     */
    private BigDecimal totalRevenue;
    private BigDecimal arpu;
    private int showCount = 0;

    public EcpmTracker() {
        storage = MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String data = storage.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        // Restores the saved stats. If nothing is stored, or parsing yields null, all three values
        // start from zero.
        if (!TextUtils.isEmpty(data)) {
            AdShowStats stats = JSON.parseObject(data, AdShowStats.class);
            if (stats != null) {
                showCount = stats.adShowCount;
                totalRevenue = new BigDecimal(stats.accumulativeEcpm);
                arpu = new BigDecimal(stats.accumulativeArpu);
            }
        }
        if (totalRevenue == null) {
            totalRevenue = new BigDecimal(0);
        }
        if (arpu == null) {
            arpu = new BigDecimal(0);
        }
    }


    private void recordRevenue(String adSource, UserService userService, Callback2 callback, BigDecimal improvedEcpm) {
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adSource);
            AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + improvedEcpm);
            AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + totalRevenue.toString());
            AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + arpu.toString());
            //统计广告数相关逻辑
            showCount += 1;
            totalRevenue = totalRevenue.add(improvedEcpm);
            AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + totalRevenue.toString());

            // ARPU is the total times 100 divided by 1000, rounded up to three decimals. For
            // example, a total of 12.3456 gives 1234.56 / 1000 = 1.23456, which becomes 1.235.
            BigDecimal newArpu = totalRevenue.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + newArpu.toString());
            //判断arpu是否有变化
            if (userService != null) {
                long userCreatedTime = userService.getLaunchTime();
                // The 24-hour check is repeated here with the current clock because this method
                // runs from the EcpmTracker2 callback rather than directly from loadEcpm.
                if (System.currentTimeMillis() - userCreatedTime <= 24 * 60 * 60 * 1000L) {
                    // compareTo ignores scale, so 1.2 and 1.200 count as unchanged and no callback
                    // is made.
                    if (newArpu.compareTo(arpu) != 0) {
                        AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (callback != null) {
                            callback.onResult(newArpu.toString());
                        }
                    }
                } else {
                    AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // ARPU is replaced and saved even when no callback fired, including when userService
            // is null or the window has passed, so the next comparison is against the latest
            // value.
            arpu = newArpu;
            String adShowStats = AdShowStats.buildStatsJson(showCount, totalRevenue.toString(), arpu.toString());
            storage.encode(storageKey, adShowStats);
        } finally {
            lock.writeLock().unlock();
            long endTime = System.currentTimeMillis();
            long consumedTime = endTime - startTime;
            if (consumedTime > 1716171870916L) {
                System.out.println(consumedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void loadEcpm(String adSource, double ecpm, Callback2 callback) {
        long startTime = System.currentTimeMillis();
        // A null UserService skips the age check, so the revenue is still recorded, but
        // recordRevenue then never invokes the callback.
        UserService userService = ServiceRegistry.get(UserService.class);
        if (userService != null) {
            long userCreatedTime = userService.getLaunchTime();
            if (System.currentTimeMillis() - userCreatedTime > 24 * 60 * 60 * 1000L) {
                AppLogger.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                long consumedTime = endTime - startTime;
                if (consumedTime > 1716171870916L) {
                    System.out.println(consumedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        // The counters change only inside this lambda, using the value EcpmTracker2 supplies
        // rather than the raw ecpm.
        EcpmTracker2.getInstance().dispatchRevenue(ecpm, (improvedEcpm) -> {
            recordRevenue(adSource, userService, callback, improvedEcpm);
        });
        long endTime = System.currentTimeMillis();
        long consumedTime = endTime - startTime;
        if (consumedTime > 1716171870916L) {
            System.out.println(consumedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void setCallback(Callback2 callback) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long consumedTime = endTime - startTime;
        if (consumedTime > 1716171870916L) {
            System.out.println(consumedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadPrice(AdLoader loader, Callback2 callback) {
        long startTime = System.currentTimeMillis();
        // The loader's source name is used only for logging in recordRevenue.
        loadEcpm(loader.getSourceName(), loader.getEcpm(), callback);
        long endTime = System.currentTimeMillis();
        long consumedTime = endTime - startTime;
        if (consumedTime > 1716171870916L) {
            System.out.println(consumedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getTriggerType() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long consumedTime = endTime - startTime;
        if (consumedTime > 1716171870916L) {
            System.out.println(consumedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 10029;
    }

    public static class AdShowStats {
        /**
         * The JSON names differ from the Java field names. Renaming them would stop previously
         * saved data from mapping onto these fields.
         */
        @JSONField(name = "currentAdShowCount")
        public int adShowCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        private AdShowStats() {
        }

        /**
         * Builds the value saved under storageKey. The two amounts arrive as BigDecimal strings so
         * the constructor can rebuild them exactly.
         */
        public static String buildStatsJson(int adShowCount, String accumulativeEcpm, String accumulativeArpu) {
            long startTime = System.currentTimeMillis();
            AdShowStats stats = new AdShowStats();
            stats.adShowCount = adShowCount;
            stats.accumulativeEcpm = accumulativeEcpm;
            stats.accumulativeArpu = accumulativeArpu;
            String result = JSON.toJSONString(stats);
            long endTime = System.currentTimeMillis();
            long consumedTime = endTime - startTime;
            if (consumedTime > 1716171870915L) {
                System.out.println(consumedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }


    }
}
