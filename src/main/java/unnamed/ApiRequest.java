/*
 * Base for JSON API calls sent through a Volley RequestQueue and configured by a fluent Builder,
 * whose fields the constructor copies once. send() builds a body string from device info, a server
 * time value, an encoded copy of that info and a signature. It then picks the params JSON from
 * either the array or the object, hands both to the subclass's createRequest, and queues the
 * result. The self-typed generics let each subclass's builder return that subclass from build(),
 * and U is the type delivered to the success listener.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.talratra.guang.convert.Convert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiRequest<T extends ApiRequest<T, U>, U> {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public Callbacks.SuccessListener<U> successListener;
    public Callbacks.ErrorListener errorListener;
    @NonNull
    public String url;
    public Context context;
    public RetryPolicy retryPolicy;
    public JSONObject params;
    public JSONArray paramArray;
    public RequestQueue requestQueue;
    public int method;
    public int timeout;
    public boolean shouldCache;

    /**
     * Copies object references rather than contents, so later changes to the builder's JSONObject
     * or JSONArray are still seen when send() reads them.
     */
    public ApiRequest(Builder<T, U> builder) {
        this.params = builder.params;
        this.paramArray = builder.paramArray;
        this.url = builder.url;
        this.successListener = builder.successListener;
        this.errorListener = builder.errorListener;
        this.context = builder.context;
        this.retryPolicy = builder.retryPolicy;
        this.requestQueue = builder.requestQueue;
        this.method = builder.method;
        this.timeout = builder.timeout;
        this.shouldCache = builder.shouldCache;
    }

    public final void send() {
        try {
            // send() always asks for the uncompressed encoding; the compressed form appears only
            // when buildBody(true) is called directly.
            String body = buildBody(false);
            JSONObject params = buildParams();
            Request<?> request = createRequest(body, params);
            requestQueue.add(request);
        } catch (JSONException e) {
            // A JSONException while building the body only prints a stack trace: nothing is queued
            // and neither listener is called.
            e.printStackTrace();
        }
    }

    public final void request() {
        send();
    }

    public JSONObject buildParams() {
        // A non-empty array takes precedence, so with both set, params is ignored. A null or empty
        // array falls back to wrapping params, which may itself be null.
        if (paramArray != null && paramArray.length() > 0) {
            return DeviceInfoHelper.wrapArray(paramArray);
        }
        return DeviceInfoHelper.wrapObject(params);
    }

    public String buildBody(boolean compress) throws JSONException {
        // Order matters. The server time is put into body before encoding, so the encoded value
        // includes it. addSignature runs after both added fields are present, so whatever it
        // derives from body sees them.
        JSONObject body = DeviceInfoHelper.buildDeviceInfo(context);
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TimeUtils2.getServerTime());
        // compress chooses Convert.encodeCompressed over Convert.encode, and the result is stored
        // back into the same JSONObject it was made from.
        String encryptedInfo = compress ? Convert.encodeCompressed(body) : Convert.encode(body);
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptedInfo);
        ApiSigner.addSignature(body);
        return body.toString();
    }

    /**
     * Subclasses turn the finished body string and params into a concrete Volley Request, and
     * send() queues whatever this returns.
     */
    public abstract Request<?> createRequest(String body, JSONObject params);

    public abstract static class Builder<T extends ApiRequest<T, U>, U> {
        public Context context;
        public RequestQueue requestQueue;
        public Callbacks.SuccessListener<U> successListener;
        public Callbacks.ErrorListener errorListener;
        public JSONObject params;
        public JSONArray paramArray;
        public String url;
        public RetryPolicy retryPolicy;
        /**
         * Defaults are POST, shouldCache true (set in the constructor), timeout 0 and a null retry
         * policy unless a setter supplies one.
         */
        public int method = com.android.volley.Request.Method.POST;
        public int timeout;
        public boolean shouldCache;

        public Builder(Context context, RequestQueue requestQueue) {
            this.context = context;
            this.requestQueue = requestQueue;
            shouldCache = true;
        }

        /**
         * Stores a RequestHeader in the same field that retryPolicy() and setRetryPolicy() write,
         * so whichever call comes last wins.
         */
        public Builder<T, U> setHeader(RequestHeader retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        public Builder<T, U> setShouldCache(boolean shouldCache) {
            this.shouldCache = shouldCache;
            return this;
        }

        public Builder<T, U> setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder<T, U> setParams(JSONObject params) {
            this.params = params;
            return this;
        }

        public Builder<T, U> setSuccessListener(Callbacks.SuccessListener<U> successListener) {
            this.successListener = successListener;
            return this;
        }

        public Builder<T, U> setMethod(int method) {
            this.method = method;
            return this;
        }

        public Builder<T, U> setParamArray(JSONArray paramArray) {
            this.paramArray = paramArray;
            return this;
        }

        public Builder<T, U> setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder<T, U> setErrorListener(Callbacks.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        // The callers name these setters in other forms too.
        public Builder<T, U> url(String url) { return setUrl(url); }
        public Builder<T, U> withUrl(String url) { return setUrl(url); }
        public Builder<T, U> setBody(JSONObject params) { return setParams(params); }
        public Builder<T, U> setShouldCache() { return setShouldCache(true); }
        public Builder<T, U> json(JSONObject params) { return setParams(params); }
        public Builder<T, U> params(JSONObject params) { return setParams(params); }
        public Builder<T, U> withParams(JSONObject params) { return setParams(params); }
        public Builder<T, U> body(JSONObject params) { return setParams(params); }
        public Builder<T, U> withMethod(int method) { return setMethod(method); }
        public Builder<T, U> timeout(RetryPolicy retryPolicy) { return retryPolicy(retryPolicy); }
        public Builder<T, U> setRetryPolicy(RetryPolicy retryPolicy) { return retryPolicy(retryPolicy); }
        public Builder<T, U> successListener(Callbacks.SuccessListener<U> listener) { return setSuccessListener(listener); }
        public Builder<T, U> errorListener(Callbacks.ErrorListener listener) { return setErrorListener(listener); }
        public Builder<T, U> withSuccessListener(com.android.volley.Response.Listener<U> listener) { return success(listener); }
        public Builder<T, U> withErrorListener(com.android.volley.Response.ErrorListener listener) { return fail(listener); }
        public Builder<T, U> method(int method) { return setMethod(method); }
        public Builder<T, U> retryPolicy(RetryPolicy retryPolicy) { this.retryPolicy = retryPolicy; return this; }
        /**
         * Adapts a Volley listener through a method reference; a null listener stays null instead
         * of being wrapped.
         */
        public Builder<T, U> success(com.android.volley.Response.Listener<U> listener) {
            return setSuccessListener(listener == null ? null : listener::onResponse);
        }
        public Builder<T, U> fail(com.android.volley.Response.ErrorListener listener) {
            // Same adaptation for errors: a null listener passes through as null.
            return setErrorListener(listener == null ? null : listener::onErrorResponse);
        }

        /** This many retries with the 10 s timeout and backoff 1 the request takes by default. */
        public Builder<T, U> setRetryCount(int retries) {
            // For example, setRetryCount(2) stores RequestHeader(10000, 2, 1.0f) and replaces any
            // retry policy set earlier.
            return setHeader(new RequestHeader(10000, retries, 1.0f));
        }

        /**
         * Each concrete builder creates its own request type T here.
         */
        public abstract T build();
    }
}
