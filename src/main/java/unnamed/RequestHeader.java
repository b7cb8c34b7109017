/*
 * RetryPolicy subclass that passes its timeout, retry count and backoff multiplier through
 * unchanged.
 */
package unnamed;

/**
 * Timeout and retry settings a request builder can carry for the request it makes.
 */
public class RequestHeader extends RetryPolicy {

    public RequestHeader(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }
}
