/*
 * Runnable that reports one analytics event carrying a timestamp and a sequence number through
 * AnalyticsClient, logging the pair first.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportTask implements Runnable {

    /**
     * Both values are fixed at construction, so running the same task twice sends identical data.
     */
    private final long timestamp;
    private final int sequence;

    public ReportTask(long timestamp, int sequence) {
        this.timestamp = timestamp;
        this.sequence = sequence;
    }

    private void report() {
        long startTime =  System.currentTimeMillis();
        JSONObject data = new JSONObject();
        // A JSONException while filling the data is printed and no event is sent.
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sequence);

            AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}) + sequence);

            //执行打点任务
            AnalyticsClient.getInstance().reportEventWithData(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() - startTime > 1716171870950L)
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void run() {
        long startTime =  System.currentTimeMillis();
        // A negative timestamp, e.g. -1, skips the report entirely; zero and above are sent.
        if (timestamp >= 0L) {
            report();
        }

        if (System.currentTimeMillis() - startTime > 1716171870950L)
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
