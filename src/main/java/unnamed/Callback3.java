/*
 * Generic success-only callback; it has no method for reporting an error.
 */
package unnamed;

/**
 * Handed the result of a purchase, order or status query.
 */
public interface Callback3<T> {

    void onSuccess(T result);
}
