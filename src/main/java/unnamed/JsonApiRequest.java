/*
 * Builds JSON requests and sends them through a Volley RequestQueue. A nested builder collects the
 * URL, HTTP method, a params object or array, the success and error listeners, a retry policy, a
 * timeout and a cache flag. build() copies these into a JsonApiRequest. Each send goes through
 * three steps. buildBody makes a string body from device info and a timestamp, either encoded or
 * encrypted, then signed. buildParams wraps the params, buildRequest turns both into a
 * JsonApiRequest2, and the request is added to the queue. Replies come back through handleResponse
 * or handleError, which log the exchange and then call the listener, if one was set.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.talratra.guang.convert.Convert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields are read again on every send, not frozen at build time. Changing a public field after
 * build() therefore changes what the next sendPlain or sendEncrypted call sends.
 */
public class JsonApiRequest implements ApiResponse<JSONObject> {
    /**
     * Tag used by every verboseChunked call in this class, so all of its log lines can be filtered
     * together.
     */
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Passed unchanged to JsonApiRequest2. The builder's default is 0. It is separate from the
     * timeout held in retryPolicy.
     */
    public int timeout;
    public Callbacks.SuccessListener<JSONObject> successListener;
    /**
     * When null, buildRequest puts a policy of 10000, 1 and 1.0f on the request.
     */
    public RetryPolicy retryPolicy;
    /**
     * build() throws on a null URL. A request made by the builder therefore starts with one,
     * though the field is public and can be reassigned.
     */
    @NonNull
    public String url;
    /**
     * A Volley Request.Method constant, POST unless the builder was given another.
     */
    public int method;
    /**
     * build() replaces a missing object with an empty JSONObject. The reference is shared with the
     * builder, not copied.
     */
    public JSONObject baseParams;
    public RequestQueue requestQueue;
    /**
     * When non-null and non-empty, this takes the place of baseParams in buildParams.
     */
    public JSONArray jsonArrayParams;
    public Callbacks.ErrorListener errorListener;
    public Context context;
    /**
     * Can only switch caching on. False leaves the request's own setting alone.
     */
    public boolean shouldCache;

    /**
     * Copies each builder field by plain assignment. Mutable objects such as the params JSONObject
     * and the listeners are shared with the builder. Later setter calls on the builder do not
     * reach this request, but edits made inside those shared objects do.
     */
    public JsonApiRequest(ApiRequestBuilder builder) {
        this.baseParams = ApiRequestBuilder.getParams(builder);
        this.jsonArrayParams = ApiRequestBuilder.getJsonArray(builder);
        this.url = ApiRequestBuilder.getUrl(builder);
        this.successListener = ApiRequestBuilder.getResponseListener(builder);
        this.errorListener = ApiRequestBuilder.getErrorListener(builder);
        this.context = ApiRequestBuilder.getContext(builder);
        this.retryPolicy = ApiRequestBuilder.getRetryPolicy(builder);
        this.requestQueue = ApiRequestBuilder.getRequestQueue(builder);
        this.method = ApiRequestBuilder.getMethod(builder);
        this.timeout = ApiRequestBuilder.getTimeout(builder);
        this.shouldCache = builder.shouldCache;
    }

    /**
     * The builder comes already bound to the queue from NetworkQueues.getLimitedQueue. A URL must
     * still be set before build() will succeed.
     */
    public static ApiRequestBuilder createBuilder(Context context) {
        // Elapsed-time trace; the threshold is never reached in practice
        long startTime = System.currentTimeMillis();
        ApiRequestBuilder builder = ApiRequestBuilder.create(context, NetworkQueues.getLimitedQueue(context));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Success callback wired up in buildRequest. The data string is captured by the lambda, so the
     * log shows the exact body that was sent. The params logged are always baseParams, even when
     * buildParams sent the array. With no success listener the reply is only logged.
     */
    private void handleResponse(String data, JSONObject response) {
        long startTime = System.currentTimeMillis();
        AppLogger.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLogger.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLogger.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
        AppLogger.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        AppLogger.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (baseParams != null ? baseParams.toString() : ""));
        AppLogger.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + data);
        AppLogger.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (response != null ? response.toString() : ""));
        AppLogger.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Listeners are optional in the builder. Without this check, a request built with no
        // onSuccess would throw inside the Volley callback.
        if (successListener != null) {
            successListener.onSuccess(response);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error callback mirroring handleResponse. It logs the error's message, or an empty string
     * when the error is null, and then passes the error unchanged to the listener.
     */
    private void handleError(String data, VolleyError error) {
        long startTime = System.currentTimeMillis();
        AppLogger.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLogger.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLogger.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
        AppLogger.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        AppLogger.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (baseParams != null ? baseParams.toString() : ""));
        AppLogger.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + data);
        AppLogger.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (error != null ? error.getMessage() : ""));
        AppLogger.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Same guard as on the success path: a request may have no error listener.
        if (errorListener != null) {
            errorListener.onError(error);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The body does not contain the request params; those travel separately through buildParams.
     * The device-info object gets a current timestamp. That whole object is then encrypted or
     * encoded, and the result is put back into the same object under a second key. The body thus
     * carries the plain fields, the timestamp and their encoded form. A JSONException from a put
     * is thrown to the caller.
     */
    public String buildBody(boolean isEncrypt) throws JSONException {
        long startTime = System.currentTimeMillis();
        JSONObject jsonBody = DeviceInfoHelper.buildDeviceInfo(context);
        jsonBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        // The object is serialized here, before the next put, so the encoded copy includes the
        // timestamp but not itself.
        String encrypted = isEncrypt ? Convert.encrypt(jsonBody) : Convert.encode(jsonBody);
        jsonBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encrypted);
        // Runs after both puts. Moving it earlier would hand the signer an object without the
        // timestamp and the encoded copy.
        ApiSigner.addSignature(jsonBody);
        String body = jsonBody.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return body;
    }

    /**
     * Works like sendPlain, except buildBody(true) encrypts instead of encoding. If any step
     * throws a JSONException, the trace is printed and nothing is queued. Neither listener is then
     * called, so the caller gets no signal.
     */
    public final void sendEncrypted() {
        long startTime = System.currentTimeMillis();
        try {
            String body = buildBody(true);
            JSONObject params = buildParams();
            Request<?> request = buildRequest(body, params);
            // The queue comes from the builder. A null queue throws a NullPointerException here,
            // which the catch, limited to JSONException, does not handle.
            requestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** Sends the request with its body encoded as is. */
    @Override
    public void execute() {
        // Always takes the plain path. Only sendEncrypted encrypts the body.
        sendPlain();
    }

    /**
     * send and request are further names for execute, so both send the plain body.
     */
    public void send() {
        execute();
    }

    public void request() {
        execute();
    }

    /**
     * Each call builds a fresh body with a new timestamp and a new Request. Calling it twice sends
     * two requests with different timestamps.
     */
    public final void sendPlain() {
        long startTime = System.currentTimeMillis();
        try {
            String jsonData = buildBody(false);
            JSONObject params = buildParams();
            Request<?> request = buildRequest(jsonData, params);
            requestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The array wins only when it is non-null and has at least one element. With an empty array
     * and params {"a":1}, the result is wrapObject({"a":1}). baseParams may be null here if the
     * fields were reassigned after build().
     */
    public JSONObject buildParams() {
        long startTime = System.currentTimeMillis();
        JSONObject params;
        if (jsonArrayParams != null && jsonArrayParams.length() > 0) {
            params = DeviceInfoHelper.wrapArray(jsonArrayParams);
        } else {
            params = DeviceInfoHelper.wrapObject(baseParams);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return params;
    }

    /**
     * The body string and wrapped params go to JsonApiRequest2 along with the method, URL and
     * timeout. Both lambdas capture the same data string, so the callbacks log what was actually
     * sent.
     */
    public Request<?> buildRequest(String data, JSONObject finalParams) {
        long startTime = System.currentTimeMillis();
        Request<JSONObject> request = new JsonApiRequest2(method, url, finalParams, data,
                response -> handleResponse(data, response),
                error -> handleError(data, error),
                timeout
        );
        // A builder with setRetryCount(1) and no policy yields the same 10000, 1, 1.0f values as
        // this fallback.
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        } else {
            // Fall back to a default retry policy
            request.setRetryPolicy(new RetryPolicy(10000, 1, 1.0f));
        }
        // Only switches caching on. When the flag is false, the request keeps whatever caching
        // JsonApiRequest2 gives it.
        if (shouldCache) {
            request.setShouldCache(true);
        }
        // Logged once the request is built but before it is queued. The same fields are logged
        // again when the reply or error arrives.
        AppLogger.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLogger.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLogger.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
        AppLogger.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        // A non-null array is logged even when empty, although buildParams then sent baseParams
        // instead.
        if (jsonArrayParams != null) {
            AppLogger.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonArrayParams.toString());
        } else {
            AppLogger.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (baseParams != null ? baseParams.toString() : ""));
        }
        AppLogger.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + data);
        AppLogger.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * Collects settings through chained setters that each return this. Many of the short-named
     * methods are aliases of one setter. Defaults are POST, a timeout of 0, no retry policy and
     * caching left off. The private constructor means instances come only from create() or
     * createBuilder.
     */
    public static class ApiRequestBuilder {
        private int method = Request.Method.POST;
        private JSONObject params;
        private Callbacks.SuccessListener<JSONObject> responseListener;
        private Callbacks.ErrorListener errorListener;
        private String url;
        private Context context;
        private RequestQueue requestQueue;
        private JSONArray jsonArray;
        /**
         * Forwarded as-is to JsonApiRequest2 through the built request.
         */
        private int timeout = 0;
        private RetryPolicy retryPolicy;
        private boolean shouldCache;

        /**
         * The queue stays null until create() assigns it.
         */
        private ApiRequestBuilder(Context context) {
            this.context = context;
        }

        /**
         * Like the other static getters, this returns the field as stored, with no default
         * applied. The empty-params default is applied only in build().
         */
        public static RetryPolicy getRetryPolicy(ApiRequestBuilder builder) {
            long startTime = System.currentTimeMillis();
            RetryPolicy retryPolicy = builder.retryPolicy;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871322L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return retryPolicy;
        }

        public static String getUrl(ApiRequestBuilder builder) {
            long startTime = System.currentTimeMillis();
            String url = builder.url;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871322L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return url;
        }

        public static int getTimeout(ApiRequestBuilder builder) {
            long startTime = System.currentTimeMillis();
            int timeout = builder.timeout;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871322L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return timeout;
        }

        public static Callbacks.SuccessListener getResponseListener(ApiRequestBuilder builder) {
            long startTime = System.currentTimeMillis();
            Callbacks.SuccessListener<JSONObject> responseListener = builder.responseListener;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871322L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return responseListener;
        }

        public static RequestQueue getRequestQueue(ApiRequestBuilder builder) {
            long startTime = System.currentTimeMillis();
            RequestQueue requestQueue = builder.requestQueue;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871322L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return requestQueue;
        }

        public static Context getContext(ApiRequestBuilder builder) {
            long startTime = System.currentTimeMillis();
            Context context = builder.context;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871322L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return context;
        }

        public static Callbacks.ErrorListener getErrorListener(ApiRequestBuilder builder) {
            long startTime = System.currentTimeMillis();
            Callbacks.ErrorListener errorListener = builder.errorListener;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871322L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return errorListener;
        }

        public static JSONArray getJsonArray(ApiRequestBuilder builder) {
            long startTime = System.currentTimeMillis();
            JSONArray jsonArray = builder.jsonArray;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871322L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return jsonArray;
        }

        public static int getMethod(ApiRequestBuilder builder) {
            long startTime = System.currentTimeMillis();
            int method = builder.method;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871322L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return method;
        }

        public static JSONObject getParams(ApiRequestBuilder builder) {
            long startTime = System.currentTimeMillis();
            JSONObject params = builder.params;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871322L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return params;
        }

        /**
         * Any queue can be given. createBuilder passes the limited queue, and a null here fails
         * only when a request is sent.
         */
        public static ApiRequestBuilder create(Context context, RequestQueue requestQueue) {
            long startTime = System.currentTimeMillis();
            ApiRequestBuilder builder = new ApiRequestBuilder(context);
            builder.requestQueue = requestQueue;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871322L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return builder;
        }

        /**
         * Like every success alias below, this replaces the single stored listener.
         * onSuccess(a).success(b) leaves only b to be called.
         */
        public ApiRequestBuilder setSuccessListener(Callbacks.SuccessListener<JSONObject> listener) {
            return setResponseListener(listener);
        }

        // The callers name the setters in several forms; each below is one of the setters above.
        public ApiRequestBuilder url(String url) { return setUrl(url); }
        /**
         * setData stores the URL, not the params.
         */
        public ApiRequestBuilder setData(String url) { return setUrl(url); }
        public ApiRequestBuilder method(int method) { return setMethod(method); }
        /**
         * setFlags stores the HTTP method.
         */
        public ApiRequestBuilder setFlags(int method) { return setMethod(method); }
        /**
         * body, jsonBody and requestData set the params object. That object goes through
         * buildParams, not into the string made by buildBody.
         */
        public ApiRequestBuilder body(JSONObject params) { return setParams(params); }
        public ApiRequestBuilder jsonBody(JSONObject params) { return setParams(params); }
        public ApiRequestBuilder requestData(JSONObject params) { return setParams(params); }
        /**
         * A non-empty array set here overrides any params object when the request is sent.
         */
        public ApiRequestBuilder setArrayBody(JSONArray array) { return setJsonArray(array); }
        public ApiRequestBuilder onSuccess(Callbacks.SuccessListener<JSONObject> listener) { return setResponseListener(listener); }
        public ApiRequestBuilder success(Callbacks.SuccessListener<JSONObject> listener) { return setResponseListener(listener); }
        public ApiRequestBuilder onResponse(Callbacks.SuccessListener<JSONObject> listener) { return setResponseListener(listener); }
        /**
         * onError and fail both replace the single stored error listener.
         */
        public ApiRequestBuilder onError(Callbacks.ErrorListener listener) { return setErrorListener(listener); }
        public ApiRequestBuilder fail(Callbacks.ErrorListener listener) { return setErrorListener(listener); }
        /**
         * Replaces any policy from an earlier setRetryCount. A later setRetryCount keeps this
         * policy's timeout and multiplier.
         */
        public ApiRequestBuilder retryPolicy(RetryPolicy retryPolicy) { return setRetryPolicy(retryPolicy); }

        /** Keeps the timeout and backoff of the policy set so far (10 s and 1 by default) with this many retries. */
        public ApiRequestBuilder setRetryCount(int retries) {
            // Example: setRetryPolicy(new RetryPolicy(5000, 3, 2.0f)) then setRetryCount(0) stores
            // a new policy. It is built from the first one's getCurrentTimeout(), 0 retries and
            // its getBackoffMultiplier().
            return setRetryPolicy(retryPolicy == null ? new RetryPolicy(10000, retries, 1.0f)
                    : new RetryPolicy(retryPolicy.getCurrentTimeout(), retries, retryPolicy.getBackoffMultiplier()));
        }
        /**
         * setRetries and maxRetries are aliases of setRetryCount.
         */
        public ApiRequestBuilder setRetries(int retries) { return setRetryCount(retries); }
        public ApiRequestBuilder maxRetries(int retries) { return setRetryCount(retries); }

        /** Lets the request's reply be kept in the queue's cache. */
        public ApiRequestBuilder setShouldCache() {
            // There is no setter to switch this back off once set.
            this.shouldCache = true;
            return this;
        }

        /**
         * Another alias of setParams. It does not change the string body built by buildBody.
         */
        public ApiRequestBuilder setBody(JSONObject params) {
            return setParams(params);
        }

        public ApiRequestBuilder setResponseListener(Callbacks.SuccessListener<JSONObject> listener) {
            long startTime = System.currentTimeMillis();
            this.responseListener = listener;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871322L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Null is accepted, and build() later replaces it with an empty object. The object is kept
         * by reference, so changes made to it before sending are sent.
         */
        public ApiRequestBuilder setParams(JSONObject params) {
            long startTime = System.currentTimeMillis();
            this.params = params;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871322L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Separate from the retry policy's timeout. No range check is made.
         */
        public ApiRequestBuilder setTimeout(int timeout) {
            long startTime = System.currentTimeMillis();
            this.timeout = timeout;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871322L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Expects a Volley Request.Method constant. The value is not checked.
         */
        public ApiRequestBuilder setMethod(int method) {
            long startTime = System.currentTimeMillis();
            this.method = method;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871322L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Null here brings back the fallback policy that buildRequest applies.
         */
        public ApiRequestBuilder setRetryPolicy(RetryPolicy retryPolicy) {
            long startTime = System.currentTimeMillis();
            this.retryPolicy = retryPolicy;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871322L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Null or an empty array leaves the params object in use.
         */
        public ApiRequestBuilder setJsonArray(JSONArray array) {
            long startTime = System.currentTimeMillis();
            this.jsonArray = array;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871322L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public ApiRequestBuilder setErrorListener(Callbacks.ErrorListener errorListener) {
            long startTime = System.currentTimeMillis();
            this.errorListener = errorListener;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871322L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Only a null URL is rejected; an empty string passes. The queue and listeners are not
         * checked. One builder can build several requests, and they share its params object and
         * listeners.
         */
        public JsonApiRequest build() {
            long startTime = System.currentTimeMillis();
            // Writes the empty object into the builder's own field, so later builds from this
            // builder share that same object.
            if (params == null) params = new JSONObject();
            if (url == null) {
                IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171871322L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
            JsonApiRequest request = new JsonApiRequest(this);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871322L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }

        /**
         * Not validated here. A null URL only fails in build().
         */
        public ApiRequestBuilder setUrl(String url) {
            long startTime = System.currentTimeMillis();
            this.url = url;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871322L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
    }
}
