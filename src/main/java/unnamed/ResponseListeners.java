/*
 * Namespace for listener interfaces that extend Callbacks' success and error listeners without
 * adding methods, so they can be passed where the Callbacks types are expected.
 */
package unnamed;

/**
 * The listeners a server call's reply goes to.
 */
public final class ResponseListeners {

    private ResponseListeners() {
    }

    /** Receives the reply. */
    public interface SuccessListener<T> extends Callbacks.SuccessListener<T> {
    }

    /** Receives the error. */
    public interface ErrorListener extends Callbacks.ErrorListener {
    }
}
