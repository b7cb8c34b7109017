/*
 * Sends one JSON POST with OkHttp and turns the reply into a success or error callback. execute
 * builds the request from the inherited url and params, puts the output of buildBody(false),
 * merged with the builder's extra params, into a header, and enqueues the call on a shared client.
 * OkHttp's callback then routes to handleFailure or handleResponse. parseResponse decompresses and
 * parses the body, checks its code against ServerApi.SUCCESS_CODE, and hands the data object to
 * successListener or a converted error to errorListener. cancel stops the call and drops both
 * listeners, so results that arrive later reach no one.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiRequest2 extends JsonApiRequest {

    /**
     * The call from the latest execute, kept so that cancel can stop it; cancel sets it to null.
     */
    private Call activeCall;
    /**
     * Builder holding the engine passed to the base class and the extra params that buildBody
     * merges in.
     */
    private RequestBuilder2 requestConfig;

    public ApiRequest2(RequestBuilder2 requestConfig) {
        super(requestConfig.engine);
        this.requestConfig = requestConfig;
    }

    /**
     * Static entry point used by the OkHttp failure callback, which runs on the client's
     * background thread. Every transport IOException goes through deliverError.
     */
    public static void handleFailure(ApiRequest2 request, Exception e) {
        long injectedTraceTs5 = System.currentTimeMillis();
        request.deliverError(e);
        long injectedTraceTs7 = System.currentTimeMillis();
        long injectedTraceMs = injectedTraceTs7 - injectedTraceTs5;
        if (injectedTraceMs > 1716171876738L) {
            System.out.println(injectedTraceMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    private void parseResponse(Response response) throws IOException {
        long injectedTraceTs12 = System.currentTimeMillis();
        ResponseBody body = response.body();
        // A response without a body is reported as a NullPointerException through the error path,
        // and no parsing happens.
        if (body == null) {
            deliverError(new NullPointerException(StringDecoder.decode(new byte[] {}, new byte[] {})));
            long injectedTraceTs18 = System.currentTimeMillis();
            long injectedTraceMs = injectedTraceTs18 - injectedTraceTs12;
            if (injectedTraceMs > 1716171876738L) {
                System.out.println(injectedTraceMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        // Reads the whole body into memory and decompresses it before JSON parsing. An IOException
        // here is thrown out to OkHttp's onResponse rather than reported through errorListener.
        String res = StorageUtils.decompressToString(body.bytes());
        try {
            JSONObject resJson = new JSONObject(res);
            // optInt yields 0 when the field is missing or not numeric, so a reply without a code
            // takes the success branch only if SUCCESS_CODE is 0.
            int code = resJson.optInt(StringDecoder.decode(new byte[] {}, new byte[] {}));
            if (code == ServerApi.SUCCESS_CODE) {
                // optJSONObject returns null when the field is missing or is not an object, so the
                // listener may receive null data.
                JSONObject data = resJson.optJSONObject(StringDecoder.decode(new byte[] {}, new byte[] {}));
                Callbacks.SuccessListener<JSONObject> listener = this.successListener;
                if (listener != null) {
                    listener.onSuccess(data);
                }
            } else {
                String msg = resJson.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
                // Any other code becomes a YGServerError carrying that code and the reply's
                // message; for example, code 401 arrives at the listener converted from a
                // YGServerError with code 401.
                YGServerError serverError = new YGServerError();
                serverError.setErrorCode(code);
                serverError.setMessage(msg);
                deliverError(serverError);
            }
        } catch (JSONException e) {
            // Malformed JSON is delivered as the JSONException itself.
            deliverError(e);
        }
        long injectedTraceTs19 = System.currentTimeMillis();
        long injectedTraceMs = injectedTraceTs19 - injectedTraceTs12;
        if (injectedTraceMs > 1716171876738L) {
            System.out.println(injectedTraceMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    private RequestBody buildRequestBody() {
        long injectedTraceTs20 = System.currentTimeMillis();
        // The body is the base params serialized with toString under a fixed media type; the
        // merged buildBody output goes into the header, not here.
        RequestBody body = RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[] {}, new byte[] {})), buildParams().toString());
        long injectedTraceTs21 = System.currentTimeMillis();
        long injectedTraceMs = injectedTraceTs21 - injectedTraceTs20;
        if (injectedTraceMs > 1716171876738L) {
            System.out.println(injectedTraceMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return body;
    }

    public static void handleResponse(ApiRequest2 request, Response response) throws IOException {
        long injectedTraceTs22 = System.currentTimeMillis();
        request.parseResponse(response);
        long injectedTraceTs23 = System.currentTimeMillis();
        long injectedTraceMs = injectedTraceTs23 - injectedTraceTs22;
        if (injectedTraceMs > 1716171876738L) {
            System.out.println(injectedTraceMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    private void deliverError(Exception e) {
        long injectedTraceTs34 = System.currentTimeMillis();
        // With no listener, as after cancel, the error is dropped without any notice.
        if (errorListener == null) {
            long injectedTraceTs37 = System.currentTimeMillis();
            long injectedTraceMs = injectedTraceTs37 - injectedTraceTs34;
            if (injectedTraceMs > 1716171876738L) {
                System.out.println(injectedTraceMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }

        // Errors that the converter maps to null are also dropped without notifying the listener.
        VolleyError volleyError = ErrorConverter.toVolleyError(e);
        if (volleyError != null) {
            errorListener.onError(volleyError);
        }
        long injectedTraceTs38 = System.currentTimeMillis();
        long injectedTraceMs = injectedTraceTs38 - injectedTraceTs34;
        if (injectedTraceMs > 1716171876738L) {
            System.out.println(injectedTraceMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    private Headers buildHeaders() {
        long injectedTraceTs41 = System.currentTimeMillis();
        String service = null;
        try {
            // The unencrypted body string becomes a header value. A failure here is logged and
            // yields an empty header set, so the request is still sent.
            service = buildBody(false);
        } catch (Exception e) {
            AppLog.logErrorWithThrowable(StringDecoder.decode(new byte[] {}, new byte[] {}), e);
        }
        if (service != null && !service.isEmpty()) {
            // addUnsafeNonAscii lets the value keep non-ASCII characters that Headers.Builder.add
            // would reject.
            Headers headers = new Headers.Builder().addUnsafeNonAscii(StringDecoder.decode(new byte[] {}, new byte[] {}), service).build();
            long injectedTraceTs48 = System.currentTimeMillis();
            long injectedTraceMs = injectedTraceTs48 - injectedTraceTs41;
            if (injectedTraceMs > 1716171876738L) {
                System.out.println(injectedTraceMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return headers;
        } else {
            Headers headers = Headers.of();
            long injectedTraceTs45 = System.currentTimeMillis();
            long injectedTraceMs = injectedTraceTs45 - injectedTraceTs41;
            if (injectedTraceMs > 1716171876738L) {
                System.out.println(injectedTraceMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return headers;
        }
    }

    private Request buildRequest() {
        long injectedTraceTs50 = System.currentTimeMillis();
        // POST to the inherited url. The body is built before the headers, and both read the same
        // inherited state.
        Request request = new Request.Builder().url(url).post(buildRequestBody()).headers(buildHeaders()).build();
        long injectedTraceTs52 = System.currentTimeMillis();
        long injectedTraceMs = injectedTraceTs52 - injectedTraceTs50;
        if (injectedTraceMs > 1716171876738L) {
            System.out.println(injectedTraceMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return request;
    }

    public void setSuccessListener(Callbacks.SuccessListener<JSONObject> successListener) {
        long injectedTraceTs60 = System.currentTimeMillis();
        // Sets the inherited field read by parseResponse; set it before execute so the reply finds
        // it.
        this.successListener = successListener;
        long injectedTraceTs62 = System.currentTimeMillis();
        long injectedTraceMs = injectedTraceTs62 - injectedTraceTs60;
        if (injectedTraceMs > 1716171876738L) {
            System.out.println(injectedTraceMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public void setErrorListener(Callbacks.ErrorListener errorListener) {
        long injectedTraceTs63 = System.currentTimeMillis();
        this.errorListener = errorListener;
        long injectedTraceTs65 = System.currentTimeMillis();
        long injectedTraceMs = injectedTraceTs65 - injectedTraceTs63;
        if (injectedTraceMs > 1716171876738L) {
            System.out.println(injectedTraceMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public JSONObject buildParams() {
        long injectedTraceTs64 = System.currentTimeMillis();
        // Returns the base params unchanged; buildRequestBody sends this object's text as the
        // request body.
        JSONObject params = super.buildParams();
        long injectedTraceTs65 = System.currentTimeMillis();
        long injectedTraceMs = injectedTraceTs65 - injectedTraceTs64;
        if (injectedTraceMs > 1716171876738L) {
            System.out.println(injectedTraceMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return params;
    }

    public final void execute() {
        long injectedTraceTs66 = System.currentTimeMillis();
        Request request = buildRequest();
        // Each execute creates a new call on the shared client and replaces activeCall, so cancel
        // reaches only the latest call.
        activeCall = HttpClientHolder.getClient().newCall(request);
        activeCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                long injectedTraceTs1 = System.currentTimeMillis();
                ApiRequest2.handleFailure(ApiRequest2.this, e);
                long injectedTraceTs3 = System.currentTimeMillis();
                long injectedTraceMs = injectedTraceTs3 - injectedTraceTs1;
                if (injectedTraceMs > 1716171876737L) {
                    System.out.println(injectedTraceMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                long injectedTraceTs8 = System.currentTimeMillis();
                // A canceled call's reply is ignored, even if the server answered.
                if (call.isCanceled()) {
                    long injectedTraceTs9 = System.currentTimeMillis();
                    long injectedTraceMs = injectedTraceTs9 - injectedTraceTs8;
                    if (injectedTraceMs > 1716171876737L) {
                        System.out.println(injectedTraceMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return;
                }
                ApiRequest2.handleResponse(ApiRequest2.this, response);
                long injectedTraceTs11 = System.currentTimeMillis();
                long injectedTraceMs = injectedTraceTs11 - injectedTraceTs8;
                if (injectedTraceMs > 1716171876737L) {
                    System.out.println(injectedTraceMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        });
        long injectedTraceTs67 = System.currentTimeMillis();
        long injectedTraceMs = injectedTraceTs67 - injectedTraceTs66;
        if (injectedTraceMs > 1716171876738L) {
            System.out.println(injectedTraceMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public final void cancel() {
        long injectedTraceTs70 = System.currentTimeMillis();
        // A null or already-canceled call is skipped; activeCall is cleared only when this branch
        // runs.
        if (activeCall != null && !activeCall.isCanceled()) {
            activeCall.cancel();
            activeCall = null;
        }
        // Clearing the listeners makes any callback already under way deliver nothing, since
        // deliverError and parseResponse both check for null.
        errorListener = null;
        successListener = null;
        long injectedTraceTs74 = System.currentTimeMillis();
        long injectedTraceMs = injectedTraceTs74 - injectedTraceTs70;
        if (injectedTraceMs > 1716171876738L) {
            System.out.println(injectedTraceMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    // Adds the config's extra params that the base body does not already contain.
    @Override
    public String buildBody(boolean encrypt) {
        long injectedTraceTs26 = System.currentTimeMillis();
        try {
            String rawBody = super.buildBody(encrypt);
            Map<String, String> extraParams = requestConfig.params;
            // An empty base body or absent extras returns the base body as it is.
            if (!TextUtils.isEmpty(rawBody) && extraParams != null) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(rawBody);
                    for (String key : extraParams.keySet()) {
                        // Params already in the base body win over extras with the same name. For
                        // example, base {"a":1} with extras a=2 and b=3 gives {"a":1,"b":"3"}.
                        if (!jsonObject.has(key)) {
                            jsonObject.put(key, extraParams.get(key));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String result = jsonObject != null ? jsonObject.toString() : rawBody;
                long injectedTraceTs31 = System.currentTimeMillis();
                long injectedTraceMs = injectedTraceTs31 - injectedTraceTs26;
                if (injectedTraceMs > 1716171876738L) {
                    System.out.println(injectedTraceMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return result;
            } else {
                long injectedTraceTs28 = System.currentTimeMillis();
                long injectedTraceMs = injectedTraceTs28 - injectedTraceTs26;
                if (injectedTraceMs > 1716171876738L) {
                    System.out.println(injectedTraceMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return rawBody;
            }
        } catch (Throwable t) {
            // Any throwable, checked or not, leaves unwrapped. rethrow never returns; the throw
            // keyword is there only for the compiler's flow analysis.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, and the call site infers T as RuntimeException, so
        // checked exceptions escape without a throws clause.
        throw (T) thrown;
    }
}
