/*
 * Thin subclass of Volley's DefaultRetryPolicy, which adds timeout × multiplier on each retry, so
 * 1000 ms with multiplier 1 becomes 2000 ms.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;

/**
 * Timeout and retry settings of a request: initial timeout, retries, backoff multiplier.
 */
public class RetryPolicy extends DefaultRetryPolicy {

    public RetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }
}
