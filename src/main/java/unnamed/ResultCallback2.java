/*
 * Callback with a required onSuccess; onError forwards to onFailure, which does nothing by
 * default.
 */
package unnamed;

/**
 * Told the result of a load or request, or why it failed.
 */
public interface ResultCallback2<T> {

    void onSuccess(T result);

    /** A failure; ignored unless overridden. */
    default void onFailure(String message) {
    }

    default void onError(String message) {
        onFailure(message);
    }
}
