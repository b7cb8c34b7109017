/*
 * Wraps one queued Volley request. The constructor is private, so the two static factories, which
 * do the same thing, are the only way to make one.
 */
package unnamed;

import com.android.volley.Request;

/**
 * What an API call hands back: the request it queued.
 */
public final class ApiRequestHandle {

    private final Request<?> request;

    private ApiRequestHandle(Request<?> request) {
        this.request = request;
    }

    public static ApiRequestHandle create(Request<?> request) {
        return new ApiRequestHandle(request);
    }

    public static ApiRequestHandle of(Request<?> request) {
        return new ApiRequestHandle(request);
    }
}
