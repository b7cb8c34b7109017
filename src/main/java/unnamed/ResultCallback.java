/*
 * Single-method callback handed a result of type T.
 */
package unnamed;

/**
 * Told the result of an asynchronous step.
 */
public interface ResultCallback<T> {

    void onResult(T result);
}
