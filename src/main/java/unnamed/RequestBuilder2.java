/*
 * Collects request settings fluently and turns them into a UserInfoRequest. Most setters forward
 * straight to a JsonApiRequest.ApiRequestBuilder held in engine, while string parameters gather in
 * a separate params map on this object. Every setter returns this, so calls chain, and build
 * passes the whole builder to UserInfoRequest, which can read both public fields.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RequestBuilder2 {
    /**
     * Created once in the constructor from the given context; every forwarding setter writes to
     * it.
     */
    public final JsonApiRequest.ApiRequestBuilder engine;
    /**
     * Stays null until the first putParam call, so readers of this field must allow null when no
     * string parameter was added.
     */
    public Map<String, String> params;

    /**
     * Private so instances come only from create.
     */
    private RequestBuilder2(Context context) {
        this.engine = JsonApiRequest.createBuilder(context);
    }

    public static RequestBuilder2 create(Context context) {
        long start = System.currentTimeMillis();
        RequestBuilder2 builder = new RequestBuilder2(context);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876739L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return builder;
    }

    /**
     * Retry behaviour is delegated entirely to the given policy via engine.
     */
    public final RequestBuilder2 withOption(RetryPolicy retryPolicy) {
        long start = System.currentTimeMillis();
        this.engine.setRetryPolicy(retryPolicy);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876739L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return this;
    }

    /**
     * The int is passed through to engine's setMethod unchanged.
     */
    public final RequestBuilder2 setMethod(int value) {
        long start = System.currentTimeMillis();
        this.engine.setMethod(value);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876739L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return this;
    }

    public final RequestBuilder2 putParam(String key, String value) {
        long start = System.currentTimeMillis();
        // The map is created lazily; a repeated key replaces the earlier value, since HashMap
        // keeps one entry per key.
        if (this.params == null) {
            this.params = new HashMap();
        }

        this.params.put(key, value);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876739L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return this;
    }

    /**
     * Success responses are delivered as JSONObject; failures go to the listener set by
     * setListener.
     */
    public final RequestBuilder2 setCallback(Callbacks.SuccessListener<JSONObject> listener) {
        long start = System.currentTimeMillis();
        this.engine.setResponseListener(listener);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876739L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return this;
    }

    /**
     * Hands a JSONArray to engine, apart from the JSONObject set by putObject and the string
     * params map.
     */
    public final RequestBuilder2 putArray(JSONArray array) {
        long start = System.currentTimeMillis();
        this.engine.setJsonArray(array);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876739L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return this;
    }

    /**
     * T is fixed only by the caller's target type; nothing here checks it against the response.
     */
    public final <T> UserInfoRequest<T> build() {
        long start = System.currentTimeMillis();
        UserInfoRequest<T> request = new UserInfoRequest<>(this);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876739L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return request;
    }

    /**
     * JSON parameters go to engine via setParams, separately from the string pairs kept in params.
     */
    public final RequestBuilder2 putObject(JSONObject object) {
        long start = System.currentTimeMillis();
        this.engine.setParams(object);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876739L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return this;
    }

    /**
     * The value given here becomes the request URL on engine.
     */
    public final RequestBuilder2 setTag(String value) {
        long start = System.currentTimeMillis();
        this.engine.setUrl(value);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876739L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return this;
    }

    public final RequestBuilder2 setListener(Callbacks.ErrorListener listener) {
        long start = System.currentTimeMillis();
        this.engine.setErrorListener(listener);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876739L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return this;
    }

    /**
     * The int is passed to engine unchanged; its unit is set by engine's setTimeout.
     */
    public final RequestBuilder2 setTimeout(int value) {
        long start = System.currentTimeMillis();
        this.engine.setTimeout(value);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171876739L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return this;
    }
}
