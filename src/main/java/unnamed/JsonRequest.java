/*
 * Builds JSON network requests on top of Volley. A Builder collects listeners and request
 * settings, build() makes a JsonRequest, and buildRequest turns it into a JsonRequest3 whose reply
 * and failure callbacks log the call before reaching the listeners. buildParams must run before a
 * reply arrives, because it saves the params it builds in lastResponse, and the response listener
 * hands that value to the builder's error listener ahead of the success listener. The nested
 * EncryptedJsonRequest sends its JSON body through GZEncodeUtils.aEn3 and runs reply bytes through
 * StorageUtils.decompressToString and GZEncodeUtils.aDe3. It delivers a reply as success only when
 * its status object carries ServerApi.SUCCESS_CODE and a zero sub code, and it reports failures to
 * EventLogger2 as CommonServerError objects.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;
import com.android.encode.encode24.GZEncodeUtils;
import com.android.volley.ParseError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.syvetor.basis.net.CommonServerError;
import org.json.JSONException;

/**
 * Keeps the two builder listeners beside the inherited successListener and errorListener fields;
 * the constructor replaces the inherited successListener, so handleResponse reaches the listener
 * installed there rather than one set up by the super class.
 */
public final class JsonRequest extends JsonApiRequest {

    /**
     * Typed as a success listener and fed the params saved by the last buildParams call, not an
     * error; it comes from Builder.setErrorListener and may be null.
     */
    private final Callbacks.SuccessListener<JSONObject> errorListener3;
    /**
     * The builder's success listener, which receives the reply object; null is allowed and is then
     * skipped.
     */
    private final Callbacks.SuccessListener<JSONObject> successListener3;
    /**
     * Holds the params from the latest buildParams call, not a server reply; it stays null until
     * buildParams runs, and in that case the response listener passes null on.
     */
    private JSONObject lastResponse;


    /**
     * Both listeners are read from the builder once, here, so a listener set on the builder after
     * build() does not reach this request.
     */
    public JsonRequest(Builder builder) {
        super(Builder.getRequestHelper(builder));

        successListener3 = Builder.getSuccessListener(builder);
        errorListener3 = Builder.getErrorListener(builder);
        // hands the last built params and then the response to the builder's listeners
        successListener = new Callbacks.SuccessListener() {
            // The params listener runs before the success listener and each is skipped when null;
            // an exception thrown by the first stops the second from running.
            public void onJsonResponse(JSONObject response) {
                final long startTime = System.currentTimeMillis();
                if (JsonRequest.getErrorListener(JsonRequest.this) != null) {
                    JsonRequest.getErrorListener(JsonRequest.this).onResponse(JsonRequest.getLastResponse(JsonRequest.this));
                }
                if (JsonRequest.getSuccessListener(JsonRequest.this) != null) {
                    JsonRequest.getSuccessListener(JsonRequest.this).onResponse(response);
                }
                final long duration = System.currentTimeMillis() - startTime;
                if (duration > 1716171870520L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Casts the untyped reply to JSONObject, so a reply of any other type throws
            // ClassCastException before either listener runs.
            @Override
            public void onSuccess(Object response) {
                final long startTime = System.currentTimeMillis();
                onJsonResponse((JSONObject) response);
                final long duration = System.currentTimeMillis() - startTime;
                if (duration > 1716171870520L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
    }

    /**
     * Static accessor the anonymous listener uses to read errorListener3 from its outer instance.
     */
    public static Callbacks.SuccessListener getErrorListener(JsonRequest res) {
        final long startTime = System.currentTimeMillis();
        final Callbacks.SuccessListener<JSONObject> listener = res.errorListener3;
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870528L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Called for a successful JsonRequest3 reply. It logs method, url, base params, tag and reply,
     * with an empty string for a null params object or reply, and then passes the reply to the
     * listener the constructor installed.
     */
    private void handleResponse(String tag, JSONObject response) {
        final long startTime = System.currentTimeMillis();
        {
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (baseParams != null ? baseParams.toString() : ""));
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (response != null ? response.toString() : ""));
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The constructor sets this field to a non-null listener, so this check only guards
        // against the field being reassigned later.
        if (successListener != null) {
            successListener.onResponse(response);
        }
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870528L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the saved params, or null before the first buildParams call.
     */
    public static JSONObject getLastResponse(JsonRequest res) {
        final long startTime = System.currentTimeMillis();
        final JSONObject lastResponse = res.lastResponse;
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870528L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return lastResponse;
    }

    /**
     * Static accessor the anonymous listener uses to read successListener3 from its outer
     * instance.
     */
    public static Callbacks.SuccessListener getSuccessListener(JsonRequest res) {
        final long startTime = System.currentTimeMillis();
        final Callbacks.SuccessListener<JSONObject> listener = res.successListener3;
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870528L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Mirror of handleResponse for failures: it logs the same request details plus the error
     * message, then forwards the VolleyError unchanged to the inherited errorListener, which this
     * class does not set itself.
     */
    private void handleError(String tag, VolleyError error) {
        final long startTime = System.currentTimeMillis();
        {
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (baseParams != null ? baseParams.toString() : ""));
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (error != null ? error.getMessage() : ""));
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870528L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Saves whatever the super class builds in lastResponse as a side effect, so calling it again
     * replaces the value that the next reply hands to errorListener3.
     */
    @Override
    public JSONObject buildParams() {
        final long startTime = System.currentTimeMillis();
        final JSONObject params = lastResponse = super.buildParams();
        final long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171870528L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return params;
    }

    /**
     * Each call creates a new JsonRequest3. Both lambdas capture the tag, so replies and errors
     * are logged with the tag of the call that made them.
     */
    @Override
    public Request<?> buildRequest(final String tag, final JSONObject body) {
        final long startTime = System.currentTimeMillis();
        {
            // create the volley request with the tag attached and apply the retry policy
            Request<JSONObject> volReq = new JsonRequest3(method, url, body, tag, response -> handleResponse(tag, response), error -> handleError(tag, error), timeout);

            // A caller-supplied policy wins; otherwise each request gets its own new
            // RequestRetryPolicy(30000, 0, 1f).
            if (retryPolicy != null)
                volReq.setRetryPolicy(retryPolicy);
            else
                volReq.setRetryPolicy(new RequestRetryPolicy(30000, 0, 1f));

            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            // When both an array body and base params exist, only the array is logged. This choice
            // affects the log alone, since body reaches JsonRequest3 unchanged.
            if (jsonArrayParams != null) {
                AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonArrayParams.toString());
            } else {
                AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (baseParams != null ? baseParams.toString() : ""));
            }
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            final long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716171870528L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return volReq;
        }
    }


    /**
     * Keeps the two listeners itself and forwards every other setting to one ApiRequestBuilder.
     * build() passes that same helper to each JsonRequest it creates, so requests built from one
     * Builder share it.
     */
    public static class Builder {
        private Callbacks.SuccessListener<JSONObject> successListener;
        private Callbacks.SuccessListener<JSONObject> errorListener;
        private final JsonApiRequest.ApiRequestBuilder requestHelper;

        /**
         * The helper comes from JsonApiRequest.createBuilder with the given Context and lives as
         * long as this Builder.
         */
        public Builder(Context context) {
            requestHelper = JsonApiRequest.createBuilder(context);
        }

        /**
         * Static accessor the JsonRequest constructor uses to read the builder's error listener.
         */
        public static Callbacks.SuccessListener getErrorListener(Builder res) {
            final long startTime = System.currentTimeMillis();
            final Callbacks.SuccessListener<JSONObject> listener = res.errorListener;
            final long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716171870527L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return listener;
        }

        public static Callbacks.SuccessListener getSuccessListener(Builder res) {
            final long startTime = System.currentTimeMillis();
            final Callbacks.SuccessListener<JSONObject> listener = res.successListener;
            final long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716171870527L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return listener;
        }

        /**
         * Returns the shared helper itself, not a copy, and the JsonRequest constructor hands it
         * to its super class.
         */
        public static JsonApiRequest.ApiRequestBuilder getRequestHelper(Builder res) {
            final long startTime = System.currentTimeMillis();
            final JsonApiRequest.ApiRequestBuilder helper = res.requestHelper;
            final long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716171870527L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return helper;
        }

        /**
         * Each call makes a new JsonRequest from the listeners set so far; listeners set later
         * only reach requests built afterwards.
         */
        public JsonRequest build() {
            final long startTime = System.currentTimeMillis();
            final JsonRequest request = new JsonRequest(this);
            final long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716171870527L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }

        /**
         * The listener set here receives the reply object. Calling it again replaces the earlier
         * listener, and null switches it off.
         */
        public Builder setSuccessListener(Callbacks.SuccessListener<JSONObject> listener) {
            final long startTime = System.currentTimeMillis();
            {
                successListener = listener;
            }
            final long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716171870520L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Stored on the shared helper through setParams, so every request built from this Builder
         * afterwards sees the same object.
         */
        public Builder setJsonBody(JSONObject params) {
            final long startTime = System.currentTimeMillis();
            {
                requestHelper.setParams(params);
            }
            final long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716171870520L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setTimeout(int timeout) {
            final long startTime = System.currentTimeMillis();
            {
                requestHelper.setTimeout(timeout);
            }
            final long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716171870527L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * The listener given here receives the params saved by buildParams on each successful
         * reply, before the success listener runs; network errors go to handleError and the
         * inherited errorListener instead.
         */
        public Builder setErrorListener(Callbacks.SuccessListener<JSONObject> listener) {
            final long startTime = System.currentTimeMillis();
            {
                errorListener = listener;
            }
            final long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716171870527L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setRetryCount(int count) {
            final long startTime = System.currentTimeMillis();
            {
                requestHelper.setMethod(count);
            }
            final long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716171870527L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setRetryPolicy(RequestRetryPolicy retry) {
            final long startTime = System.currentTimeMillis();
            {
                requestHelper.setRetryPolicy(retry);
            }
            final long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716171870527L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setJsonArrayBody(JSONArray jsonArray) {
            final long startTime = System.currentTimeMillis();
            {
                requestHelper.setJsonArray(jsonArray);
            }
            final long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716171870520L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * The interceptor is stored as the helper's error listener; it is an ErrorListener, unlike
         * the two JSON listeners this Builder keeps.
         */
        public Builder setInterceptor(Callbacks.ErrorListener interceptor) {
            final long startTime = System.currentTimeMillis();
            {
                requestHelper.setErrorListener(interceptor);
            }
            final long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716171870520L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setTag(String tag) {
            final long startTime = System.currentTimeMillis();
            {
                requestHelper.setUrl(tag);
            }
            final long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716171870520L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
    }

    /**
     * String-typed request whose body and reply both pass through GZEncodeUtils. A reply goes
     * first through parseNetworkResponse, then through deliverResponse, which splits server
     * success from server failure by the status object.
     */
    public static class EncryptedJsonRequest extends BaseRequest<String> {

        private static final String requestBean = StringDecoder.decode(new byte[]{}, new byte[]{});
        /**
         * requestUrl and requestBody keep the url as given and the JSON text before encoding; the
         * shown code uses them only in log messages and error records.
         */
        private String requestUrl;
        private String requestBody;
        /**
         * Starts true, so getUrl uses its first prefix unless setUseHttps(false) is called.
         */
        private boolean useHttps = true;

        public EncryptedJsonRequest(String url, final JSONObject postData, final Callbacks.SuccessListener<JSONObject> successListener, final Callbacks.ErrorListener errorListener) {
            // Passes -1 as the method to the five-argument constructor.
            this(-1, url, postData, successListener, errorListener);
        }

        public EncryptedJsonRequest(int method, String url, final JSONObject postData, final Callbacks.SuccessListener<JSONObject> successListener, final Callbacks.ErrorListener errorListener) {
            // postData is turned to text twice, once for the encoded body and once for
            // requestBody; a null postData throws NullPointerException here, before the fields are
            // set.
            super(method, url, GZEncodeUtils.aEn3(postData.toString()), new Callbacks.SuccessListener<String>() {
                @Override
                public void onSuccess(String response) {
                    // With a null successListener, replies are dropped even when they parse. A
                    // reply that is not a JSON object reaches errorListener as a VolleyError
                    // wrapping the JSONException.
                    if (successListener != null) {
                        try {
                            successListener.onSuccess(new JSONObject(response));
                        } catch (JSONException e) {
                            errorListener.onError(new VolleyError(e));
                        }
                    }
                }
            }, errorListener);
            this.requestUrl = url;
            this.requestBody = postData.toString();
            // Runs after super, so this policy replaces any the base class set; a later
            // setRetryPolicy call still overrides it.
            setupRetryPolicy();
        }

        private void setupRetryPolicy() {
            // RetryPolicy here is a different class from the RequestRetryPolicy that JsonRequest
            // uses.
            this.setRetryPolicy(new RetryPolicy(10000, 0, 0.0f));
        }

        public void setUseHttps(boolean useHttps) {
            this.useHttps = useHttps;
        }

        @Override
        public void deliverResponse(String response) {
            try {
                // A null reply goes through this class's own deliverError, so the listener gets
                // the generic CommonServerError built there rather than this VolleyError.
                if (response == null) {
                    deliverError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    return;
                }
                JSONObject jsonResult = new JSONObject(response);
                if (DebugConfig.isDebug()) {
                    String mess = "\n" + String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), requestUrl, requestBody, jsonResult.toString());
                }
                // getJSONObject throws JSONException when the status key is missing or not an
                // object, which ends in the ParseError branch; the two codes use optInt and
                // default to 0 instead.
                JSONObject statusObject = jsonResult.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                int errorCode = statusObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                int subCode = statusObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                // Example: a code equal to ServerApi.SUCCESS_CODE with no sub code gives subCode 0
                // and counts as success, while the same code with sub code 3 goes to buildError.
                boolean isSuccess = errorCode == ServerApi.SUCCESS_CODE && subCode == 0;
                if (isSuccess) {
                    // The raw string, not jsonResult, is passed to super, which was given the
                    // wrapping listener that turns text into a JSONObject.
                    super.deliverResponse(response);
                } else {
                    CommonServerError error = buildError(requestUrl, requestBody, statusObject, response, errorCode);
                    // Calls super.deliverError directly, so the status, error code and message set
                    // by buildError reach the listener instead of the bare error this class's
                    // deliverError would build.
                    super.deliverError(error);
                }
                // Runs after delivery for both outcomes; it is skipped only when a JSONException
                // was thrown earlier.
                EventLogger2.getInstance().logHighPriorityEvent(requestUrl, requestBody, statusObject);
            } catch (JSONException e) {
                // Also bypasses this class's deliverError, so the listener receives the ParseError
                // itself.
                super.deliverError(new ParseError(e));
            }
        }

        /**
         * status is the code read by deliverResponse, while errorCode and message are read again
         * from the status object passed as jsonResult. The error text is a constant prefix
         * followed by that object, and each error built here is also sent to
         * EventLogger2.logEvent.
         */
        public static CommonServerError buildError(String url, String body, JSONObject jsonResult, String response, int status) {
            int errorCode = jsonResult.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String message = jsonResult.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            CommonServerError error = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonResult);
            error.setStatus(status);
            error.setErrorCode(errorCode);
            error.setMessage(message);
            error.setResponse(response);
            EventLogger2.getInstance().logEvent(url, body, jsonResult);
            return error;
        }

        @Override
        public String getUrl() {
            // The flag picks which of two prefixes is put before the request's own url
            if (useHttps) {
                // getOriginUrl supplies the rest of the address in either branch, so only the
                // prefix changes.
                return StringDecoder.decode(new byte[]{}, new byte[]{}) + getOriginUrl();
            } else {
                return StringDecoder.decode(new byte[]{}, new byte[]{}) + getOriginUrl();
            }
        }

        /**
         * Any error passed here, from the network or from a null reply, is replaced by a bare
         * CommonServerError. Its response text is a small JSON object holding a flag set to 1 and,
         * when the server sent a body that parses as a JSON object, that body under a second key.
         */
        @Override
        public void deliverError(VolleyError error) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            } catch (Exception ignored) {
            }
            // A body that is not a JSON object is dropped by the empty catch and the flag alone is
            // sent; the bytes are decoded with the platform default charset.
            if (error.networkResponse != null && error.networkResponse.data != null) {
                try {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(new String(error.networkResponse.data)));
                } catch (Exception ignored) {
                }
            }
            CommonServerError exception = new CommonServerError();
            exception.setResponse(jsonObject.toString());
            // Only the response text is set on the new error, so the original error's type and
            // message are not carried over to the listener.
            super.deliverError(exception);

            // In debug builds the url, plain body and original error text go to
            // EventLogger2.logMessage, after the error has been delivered.
            if (DebugConfig.isDebug()) {
                String message = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), requestUrl, requestBody, error.toString());
                String mess = "\n" + message;
                EventLogger2.getInstance().logMessage(requestUrl, message);
            }
        }

        /**
         * Runs before deliverResponse: reply bytes go through StorageUtils.decompressToString and
         * then GZEncodeUtils.aDe3, and the cache entry comes from Volley's HttpHeaderParser. Any
         * exception from either step becomes a ParseError.
         */
        @Override
        public Callbacks<String> parseNetworkResponse(NetworkResponse response) {
            try {
                String json = StorageUtils.decompressToString(response.data);
                String realJson = GZEncodeUtils.aDe3(json);
                return Callbacks.success(realJson, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Callbacks.error(new ParseError(e));
            }
        }

        public static final int loadingFlag = 1;




    }
}
