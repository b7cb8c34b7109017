/*
 * Single-method consumer of a value of type T.
 */
package unnamed;

/**
 * Handed a value: the request parameters to fill in, or the outcome of a request.
 */
public interface ResultCallback3<T> {

    void accept(T value);
}
