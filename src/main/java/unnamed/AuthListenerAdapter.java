/*
 * No-op base for AuthListener2. Every method has an empty body, so any outcome a subclass does not
 * override is dropped silently.
 */
package unnamed;

/**
 * An {@link AuthListener2} that ignores every outcome; override the ones of interest.
 */
public class AuthListenerAdapter implements AuthListener2 {

    @Override
    public void onSuccess(AuthResult result) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(String reason) {
    }
}
