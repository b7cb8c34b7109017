package unnamed;

/**
 * Timeout and retry settings of a request: initial timeout, retries, backoff multiplier.
 */
public class RequestRetryPolicy extends RetryPolicy {

    public RequestRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }
}
