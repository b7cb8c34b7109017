/*
 * Outcome callback: success receives an AdCacheKey, failure receives a message string.
 */
package unnamed;

/**
 * Told how an Alipay authorisation ended: the Alipay user id, or the error.
 */
public interface AuthListener3 {

    void onSuccess(AdCacheKey authInfo);

    void onError(String message);
}
