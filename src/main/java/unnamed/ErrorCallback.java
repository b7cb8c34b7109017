/*
 * A single-method listener for failures that receives an ErrorResult.
 */
package unnamed;

/**
 * Told when a request fails, with the code and message of the failure.
 */
public interface ErrorCallback {

    void onError(ErrorResult error);
}
