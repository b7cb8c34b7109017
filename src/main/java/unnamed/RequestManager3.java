/*
 * Singleton that forwards analytics data. reportEvent hands a named event to EventTracker5, and
 * the two post methods pass a JSON request to ApiClient4. Both post methods turn an exception
 * thrown during the send call into a VolleyError for errorListener.
 */
package unnamed;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Where the analytics client sends what it collected: named events go into the batched statistics
 * ({@link EventTracker5}), payloads to the report server ({@link ApiClient4}), with its retries or, silently,
 * once with a short timeout.
 */
public final class RequestManager3 {

    private static final RequestManager3 INSTANCE = new RequestManager3();

    private RequestManager3() {
    }

    public static RequestManager3 getInstance() {
        return INSTANCE;
    }

    public void reportEvent(String name, JSONObject request) {
        // Takes the application from AppHelper, so callers need no Context of their own.
        EventTracker5.getInstance(AppHelper.getApplication()).track(name, request);
    }

    public void postJson(JSONObject request, Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        // Only exceptions thrown by the sendRequest call itself are caught here.
        try {
            ApiClient4.getInstance().sendRequest(request, listener, errorListener);
        } catch (Exception e) {
            // With no errorListener the exception is swallowed, and the caller never hears of it.
            if (errorListener != null) {
                errorListener.onError(new VolleyError(e));
            }
        }
    }

    public void postJsonSilently(JSONObject request, Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        try {
            // Differs from postJson only in calling sendRequestWithTimeout.
            ApiClient4.getInstance().sendRequestWithTimeout(request, listener, errorListener);
        } catch (Exception e) {
            if (errorListener != null) {
                errorListener.onError(new VolleyError(e));
            }
        }
    }
}
