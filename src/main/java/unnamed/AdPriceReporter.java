/*
 * Reports an ad loader's eCPM through a caller-supplied callback. loadPrice hands the loader's
 * eCPM and a lambda to the shared EcpmTracker2 instance, and only that lambda logs the position id
 * and value and passes the value's string form to Callback2. Only loaders whose ad type is 4 or 6
 * are handed over. A null loader or any other type returns without touching the callback. Every
 * method also times itself and prints the elapsed milliseconds only when they exceed a fixed
 * threshold.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 获取广告价格 eCpm
 *
 */
public class AdPriceReporter implements EcpmListener {

    /**
     * One tag shared by both debug lines written inside the loadPrice lambda.
     */
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The callback is not stored; the only work done here is the timing check.
     */
    @Override
    public void setCallback(Callback2 callback) {
        long startTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - startTime;
        // 耗时超过阈值时打印
        if (elapsedTime > 1716171870919L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadPrice(AdLoader adLoader, Callback2 callback) {
        long startTime = System.currentTimeMillis();
        // A null loader returns after the timing check, so the callback is never invoked and no
        // tracker call is made.
        if (adLoader == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716171870919L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int adType = adLoader.getAdType();
        // Only types 6 and 4 reach the tracker. For example, type 5 skips straight to the final
        // timing check, and this method never calls the callback for it.
        if (adType == 6 || adType == 4) {
            EcpmTracker2.getInstance().dispatchRevenue(
                    adLoader.getEcpm(), eCpm -> {
                        long innerStartTime = System.currentTimeMillis();
                        String positionId = adLoader.getPositionId();
                        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId;
                        AppLogger.debugChunked(LOG_TAG, message);
                        StringBuilder sb = new StringBuilder();
                        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        sb.append(eCpm.toString());
                        AppLogger.debugChunked(LOG_TAG, sb.toString());
                        // The callback is dereferenced without a null check, so the caller must
                        // pass a non-null Callback2 for types 4 and 6.
                        callback.onResult(eCpm.toString());
                        long timeSpent = System.currentTimeMillis() - innerStartTime;
                        if (timeSpent > 1716171870919L) {
                            System.out.println(timeSpent + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });
        }
        long finalDuration = System.currentTimeMillis() - startTime;
        if (finalDuration > 1716171870919L) {
            System.out.println(finalDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getTriggerType() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870919L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The trigger type is the constant 7, regardless of any state.
        return 7;
    }
}
