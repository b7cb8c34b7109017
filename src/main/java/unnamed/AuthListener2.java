/*
 * Outcome callback: success carries an AuthResult, cancellation carries nothing, and an error
 * carries a reason string.
 */
package unnamed;

/**
 * Told how a third-party sign-in ended.
 */
public interface AuthListener2 {

    void onSuccess(AuthResult result);

    void onCancel();

    void onError(String reason);
}
