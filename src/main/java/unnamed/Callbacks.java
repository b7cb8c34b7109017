/*
 * Result holder plus listener adapters that connect the project's callback names to Volley's. A
 * parse step returns success or error here, toResponse turns that into Volley's Response, and the
 * listener interfaces let project-style lambdas go wherever Volley expects its own listeners.
 */
package unnamed;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * What a request's parse step hands back (the parsed result with its cache entry, or the error),
 * and the listeners the network layer calls back.
 */
public final class Callbacks<T> {

    /** Receives a request's parsed result; also serves as a Volley listener. */
    public interface SuccessListener<T> extends Response.Listener<T> {
        void onSuccess(T response);

        /**
         * Volley calls onResponse, and this default forwards it to onSuccess, so implementations
         * write only onSuccess.
         */
        @Override
        default void onResponse(T response) {
            onSuccess(response);
        }
    }

    /** Receives a request's error; also serves as a Volley error listener. */
    public interface ErrorListener extends Response.ErrorListener {
        void onError(VolleyError error);

        /**
         * The same bridge for errors: Volley's onErrorResponse lands in onError.
         */
        @Override
        default void onErrorResponse(VolleyError error) {
            onError(error);
        }
    }

    /** Volley-style result callback. */
    public interface ResponseCallback<T> extends Response.Listener<T> {
    }

    /** Volley-style error callback. */
    public interface ErrorCallback extends Response.ErrorListener {
        /**
         * Works the other way round: here the Volley method is the abstract one, and onError
         * forwards to it.
         */
        default void onError(VolleyError error) {
            onErrorResponse(error);
        }
    }

    public final T result;
    public final Cache.Entry cacheEntry;
    public final VolleyError error;

    /**
     * Private, so instances come only from success or error.
     */
    private Callbacks(T result, Cache.Entry cacheEntry, VolleyError error) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = error;
    }

    public static <T> Callbacks<T> success(T result, Cache.Entry cacheEntry) {
        return new Callbacks<>(result, cacheEntry, null);
    }

    public static <T> Callbacks<T> error(VolleyError error) {
        return new Callbacks<>(null, null, error);
    }

    /**
     * Looks only at error, so a success holding a null result still counts as success.
     */
    public boolean isSuccess() {
        return error == null;
    }

    /** The same outcome as the Volley response the request queue delivers. */
    public Response<T> toResponse() {
        // e.g. success(json, entry) gives Response.success(json, entry), and error(e) gives
        // Response.error(e) with no cache entry.
        return isSuccess() ? Response.success(result, cacheEntry) : Response.<T>error(error);
    }
}
