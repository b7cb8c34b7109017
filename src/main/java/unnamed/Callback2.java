/*
 * Generic single-result callback whose type parameter fixes what onResult receives.
 */
package unnamed;

/**
 * Told the value once it is ready.
 */
public interface Callback2<T> {

    void onResult(T result);
}
