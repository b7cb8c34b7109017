/*
 * A request object that sends itself on execute, with listener types that only re-declare the
 * shared Callbacks listeners under this interface's name.
 */
package unnamed;

/**
 * A built server request that is sent by {@link #execute()}, and the listeners its reply goes to.
 */
public interface ApiResponse<T> {

    void execute();

    /** Receives the reply. */
    interface SuccessListener<T> extends Callbacks.SuccessListener<T> {
    }

    /** Receives the error. */
    interface ErrorListener extends Callbacks.ErrorListener {
    }
}
