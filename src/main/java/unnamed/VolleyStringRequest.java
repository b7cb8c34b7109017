/*
 * A Volley GET request whose reply body reaches the success listener as a String. Callers get a
 * Builder from newBuilder, which starts on the limited network queue with the GET method, and
 * build() wraps that builder in the request. ApiRequest then calls createRequest to make the
 * Volley request.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;

import org.json.JSONObject;

/**
 * A GET to a url whose reply is handed over as text (bid requests, win notices, config lookups).
 */
public class VolleyStringRequest extends ApiRequest<VolleyStringRequest, String> {

    public VolleyStringRequest(Builder builder) {
        super(builder);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    @Override
    public Request<?> createRequest(String body, JSONObject params) {
        // The StringRequest is made from the method, the url and the two listeners held from the
        // builder.
        return new StringRequest(method, url, successListener, errorListener);
    }

    public static class Builder extends ApiRequest.Builder<VolleyStringRequest, String> {

        public Builder(Context context) {
            super(context, NetworkQueues.getLimitedQueue(context));
            // This assignment runs after the super constructor, so GET replaces whatever method
            // the base builder set.
            method = Request.Method.GET;
        }

        @Override
        public VolleyStringRequest build() {
            return new VolleyStringRequest(this);
        }
    }
}
