/*
 * Turns a batch of Stat records into one JSON payload and hands it to a JsonDispatcher. upload
 * builds the payload with StatUtils.buildUploadJson, passing the elapsed-realtime value captured
 * when this sender was constructed, and forwards it only when the list is non-empty and the
 * builder returns a non-null object.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

public final class StatBatchSender {

    private final JsonDispatcher callback;
    /**
     * Milliseconds since boot at construction; every payload this sender builds is given the same
     * value.
     */
    private final long createdElapsedMs;

    public StatBatchSender(JsonDispatcher callback) {
        this.callback = callback;
        this.createdElapsedMs = SystemClock.elapsedRealtime();
    }

    /**
     * A null or empty list returns before any JSON is built, and a null result from the builder
     * also ends the call without dispatching.
     */
    public void upload(List<Stat> stats) {
        final long dex__methodStartTime = System.currentTimeMillis();
        if (stats == null || stats.isEmpty()) {
            long dex__methodEndTime = System.currentTimeMillis();
            long dex__executeTime = dex__methodEndTime - dex__methodStartTime;
            if (dex__executeTime > 1716171870517L) {
                System.out.println(dex__executeTime
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject uploadJson = StatUtils.buildUploadJson(stats, this.createdElapsedMs);
        if (uploadJson == null) {
            long dex__methodEndTime = System.currentTimeMillis();
            long dex__executeTime = dex__methodEndTime - dex__methodStartTime;
            if (dex__executeTime > 1716171870517L) {
                System.out.println(dex__executeTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        // The dispatcher receives the JSON object directly, once per non-empty batch.
        this.callback.upload(uploadJson);
        long dex__methodEndTime = System.currentTimeMillis();
        long dex__executeTime = dex__methodEndTime - dex__methodStartTime;
        if (dex__executeTime > 1716171870517L) {
            System.out.println(dex__executeTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
