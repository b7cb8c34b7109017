/*
 * Thin subclass that passes the initial timeout, retry count and backoff multiplier unchanged to
 * the parent RetryPolicy and adds no behaviour.
 */
package unnamed;

/**
 * Timeout and retry settings of a request: initial timeout, retries, backoff multiplier.
 */
public class BaseRetryPolicy extends RetryPolicy {

    public BaseRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }
}
