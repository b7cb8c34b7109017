/*
 * Volley retry policy that defers all retry decisions to BaseRetryPolicy and then writes the
 * current retry count to the debug log.
 */
package unnamed;

import com.android.volley.VolleyError;

/**
 * 该修饰类，实现了带日志的重试输出
 **/
public class RetryPolicyWithLog extends BaseRetryPolicy {
    public RetryPolicyWithLog(int initialTimeoutMs, int maxNumOfRetries, float i) {
        // Timeout, retry limit and the float value are passed through unchanged.
        super(initialTimeoutMs, maxNumOfRetries, i);
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        long startTime = System.currentTimeMillis();
        // The base call runs first, so the count logged reflects this retry. If it throws, the log
        // line is skipped and the VolleyError propagates.
        super.retry(error);
        AppLogger.debugChunked(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + getCurrentRetryCount()
        );
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870600L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
