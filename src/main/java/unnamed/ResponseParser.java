/*
 * Converts a raw response of type R into a parsed T.
 */
package unnamed;

/**
 * Turns a request's reply into its result.
 */
public interface ResponseParser<T, R> {

    T parse(R response);
}
