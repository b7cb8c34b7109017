/*
 * Builds and runs JSON API calls on Volley. newBuilder returns a JsonRequestBuilder tied to a
 * queue from NetworkQueues; its build fills in empty params, rejects a missing url and wraps the
 * builder in a JsonVolleyRequest. createRequest turns that request into a JsonStringRequest
 * carrying the encoded params, the body string, a retry policy and two callbacks that lead to
 * handleSuccess and handleError. On the way back, parseNetworkResponse turns the raw bytes into a
 * string, optionally through Convert.decode, and deliverResponse routes it into parseResponse,
 * which compares the response's code field with the expected code. A match passes the extracted
 * result string on to be parsed into a JSONObject; a mismatch or parse failure is reported through
 * deliverError as a YGServerError or ParseError.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.convert.Convert;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于常规接口请求的类
 */
public final class JsonVolleyRequest extends ApiRequest<JsonVolleyRequest, JSONObject> {

    /**
     * Runs the base constructor with the builder's settings, then forces timeout to 0.
     * createRequest passes timeout in JsonStringRequest's expectCode position, so unless it is
     * changed later the expected response code is 0, the same as DEFAULT_CODE.
     */
    public JsonVolleyRequest(Builder<JsonVolleyRequest, JSONObject> builder) {
        super(builder);
        timeout = 0;
    }

    /**
     * 请求的构造，通过builder的建造者模式创建
     *
     * @param context 上下文
     * @return builder
     */
    public static Builder<JsonVolleyRequest, JSONObject> newBuilder(Context context) {
        long startTime = System.currentTimeMillis();
        JsonRequestBuilder jsonRequestBuilder = new JsonRequestBuilder(context,
                NetworkQueues.getLimitedQueue(context));
        long currentTimeMillis = System.currentTimeMillis();
        // The elapsed time is printed only when it exceeds this fixed threshold; the same check
        // closes most methods below and does not affect their results.
        if (currentTimeMillis - startTime > 1716171871326L) {
            System.out.println(currentTimeMillis - startTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonRequestBuilder;
    }

    /**
     * Builds the Volley request that carries this ApiRequest. The two lambdas capture requestStr
     * so the success and error handlers can log which call they belong to. shouldCache is passed
     * in the useConvert position, so it decides whether the response bytes go through
     * Convert.decode. The params argument is used as given, and JsonStringRequest calls toString
     * on it, so it must not be null.
     */
    @Override
    public Request<?> createRequest(final String requestStr, JSONObject params) {
        long startTime = System.currentTimeMillis();
        // 成功的回调
        Callbacks.SuccessListener<JSONObject> successListener = response -> {
            handleSuccess(requestStr, response);
        };

        // 错误的回调
        Callbacks.ErrorListener errorListener = error -> {
            handleError(requestStr, error);
        };

        Request<String> request = new JsonStringRequest(method, url, params, requestStr
                , shouldCache, successListener, errorListener, timeout);

        // A retryPolicy set on this request wins; otherwise a fresh RequestRetryPolicy is built
        // with a 10000 ms timeout, one retry and a backoff multiplier of 1.0.
        if (retryPolicy != null)
            request.setRetryPolicy(retryPolicy);
        else {
            int timeoutMs = 10000;
            int maxRetries = 1;
            float backoffMultiplier = 1.0F;
            request.setRetryPolicy(new RequestRetryPolicy(timeoutMs, maxRetries,
                    backoffMultiplier));
        }

        // Request details are logged only when logging is on. paramArray is preferred over params
        // when both exist, and a null params logs as an empty string instead of throwing.
        if (AppLogger.isLoggingEnabled()) {
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            if (paramArray != null) {
                AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + paramArray.toString());
            } else {
                AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                                + (this.params != null ? this.params.toString() : ""));
            }
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + requestStr);
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - startTime > 1716171871326L) {
            System.out.println(currentTimeMillis - startTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * Logs the request together with the parsed response, then forwards the JSONObject to this
     * request's successListener if one is set. Without a listener the response is simply dropped
     * after logging.
     */
    private void handleSuccess(final String requestStr, JSONObject response) {
        long startTime = System.currentTimeMillis();
        if (AppLogger.isLoggingEnabled()) {
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + (this.params != null ? this.params.toString() : ""));
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + requestStr);
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + (response != null ? response.toString() : ""));
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (successListener != null) {
            successListener.onSuccess(response);
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - startTime > 1716171871326L) {
            System.out.println(currentTimeMillis - startTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Mirrors handleSuccess for failures: logs the request and the error message, with a null
     * error logged as an empty string, then passes the error unchanged to errorListener if one is
     * set.
     */
    private void handleError(final String requestStr, VolleyError error) {
        long startTime = System.currentTimeMillis();
        if (AppLogger.isLoggingEnabled()) {
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + (this.params != null ? this.params.toString() : ""));
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + requestStr);
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + (error != null ? error.getMessage() : ""));
            AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        if (errorListener != null) {
            errorListener.onError(error);
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - startTime > 1716171871326L) {
            System.out.println(currentTimeMillis - startTime +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 用作ApiRequest中Request的实现类，拓展了一些功能
     */
    public static class JsonStringRequest extends BaseRequest<String> {

        // 默认指定的ErrorCode，统一处理返回结果
        public static final int DEFAULT_CODE = 0;

        /**
         * When true, parseNetworkResponse runs the raw response text through Convert.decode before
         * it is parsed.
         */
        private boolean useConvert;

        // 用于body中传递request_body
        private String body;

        /**
         * Value the response's code field must equal for the call to count as a success; any other
         * value becomes a YGServerError.
         */
        private int expectedCode = JsonStringRequest.DEFAULT_CODE;

        /**
         * The request body handed to the base class is Convert.encode of params' JSON text, so
         * params must be non-null. The listener given to super receives the string chosen by
         * parseResponse and parses it into a JSONObject; if that string is not a JSON object, the
         * JSONException is wrapped in a VolleyError and sent to errorListener instead.
         */
        public JsonStringRequest(int method, String url, JSONObject params,
                                 String body, boolean useConvert,
                                 Callbacks.SuccessListener<JSONObject> successListener,
                                 Callbacks.ErrorListener errorListener, int expectCode) {
            super(method, url, Convert.encode(params.toString()),
                    response -> {
                        long startTime = System.currentTimeMillis();
                        if (successListener != null) {
                            try {
                                successListener.onSuccess(new JSONObject(response));
                            } catch (JSONException e) {
                                VolleyError volleyError = new VolleyError(e);
                                errorListener.onError(volleyError);
                            }
                        }
                        long currentTimeMillis = System.currentTimeMillis();
                        if (currentTimeMillis - startTime > 1716171871326L) {
                            System.out.println(currentTimeMillis - startTime +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }, errorListener);
            this.useConvert = useConvert;
            if (AppLogger.isLoggingEnabled()) {
                AppLogger.verboseChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + Convert.encode(params.toString()));
            }
            // The body field is set here and may be replaced just below.
            this.expectedCode = expectCode;
            this.body = body;
            // 若body中包含该字段则将其移除
            try {
                JSONObject jsonObject = new JSONObject(body);
                if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    jsonObject.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    this.body = jsonObject.toString();
                }
            } catch (JSONException e) {
            }
        }

        /**
         * Decides what the success listener finally sees. A null body becomes a fixed default
         * string. Otherwise the code field is read with optInt, which yields 0 when the field is
         * missing, so with expectedCode 0 a response lacking the field is treated as a success.
         */
        public void parseResponse(String body) {
            long startTime = System.currentTimeMillis();
            AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + body);
            if (body == null) {
                // This calls the base class's deliverResponse, not this class's override, which
                // would route straight back into parseResponse and repeat without end.
                super.deliverResponse(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - startTime > 1716171871326L) {
                    System.out.println(currentTimeMillis - startTime +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            try {
                JSONObject jsonResponse = new JSONObject(body);


                int errcode = jsonResponse.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (errcode == expectedCode) {
                    // optString returns the field's text, or an empty string when it is missing; a
                    // nested object comes back as its JSON text, which the constructor's listener
                    // then parses back into a JSONObject.
                    String result = jsonResponse
                            .optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // An empty result, or one equal to a fixed marker string, is replaced by a
                    // fixed default string before delivery.
                    if (result == null || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(result)
                            || "".equals(result)) {
                        super.deliverResponse(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        super.deliverResponse(result);
                    }
                } else {
                    // 此处根据服务端返回的code进行错误分类
                    String msg = jsonResponse
                            .optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // A code that differs from expectedCode becomes a YGServerError carrying that
                    // code and the response's message text, for example a returned code of 5
                    // against an expected 0.
                    YGServerError error = new YGServerError();
                    error.setErrorCode(errcode);
                    error.setMessage(msg);
                    deliverError(error);
                }
            } catch (Exception e) {
                // Any failure while parsing, such as a body that is not a JSON object, becomes a
                // ParseError that keeps the original stack trace; the trace is printed only when
                // logging is on.
                if (AppLogger.isLoggingEnabled()) {
                    e.printStackTrace();
                }
                ParseError parseError = new ParseError(e);
                parseError.setStackTrace(e.getStackTrace());
                deliverError(parseError);
            }

            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - startTime > 1716171871326L) {
                System.out.println(currentTimeMillis - startTime +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Returns a single fixed string as the content type of the request body.
         */
        @Override
        public String getBodyContentType() {
            long startTime = System.currentTimeMillis();
            String bodyContentType = StringDecoder.decode(new byte[]{}, new byte[]{});
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - startTime > 1716171871326L) {
                System.out.println(currentTimeMillis - startTime +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bodyContentType;
        }

        /**
         * Turns the raw bytes into text with the platform default charset. With useConvert on, a
         * null from Convert.decode falls back to the raw text only when there were bytes, so an
         * empty response stays null and parseResponse later delivers its default string. Cache
         * headers are taken from the response, and any exception becomes a ParseError result.
         */
        @Override
        public Callbacks<String> parseNetworkResponse(NetworkResponse response) {
            long startTime = System.currentTimeMillis();
            try {
                // 根据开关决定是否对响应内容做转换
                String jsonString;
                if (useConvert) {
                    jsonString = Convert.decode(new String(response.data));
                    // 转换失败且body非空时使用原始内容
                    if (response.data.length > 0 && jsonString == null) {
                        jsonString = new String(response.data);
                    }
                } else {
                    jsonString = new String(response.data);
                }

                Callbacks callbacks = Callbacks.success(jsonString,
                        HttpHeaderParser.parseCacheHeaders(response));
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - startTime > 1716171871326L) {
                    System.out.println(currentTimeMillis - startTime +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return callbacks;
            } catch (Exception e) {
                Callbacks error = Callbacks.error(new ParseError(e));
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - startTime > 1716171871326L) {
                    System.out.println(currentTimeMillis - startTime +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return error;
            }
        }

        /**
         * 重载此方法用以获取body参数
         */
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long startTime = System.currentTimeMillis();
            if (!TextUtils.isEmpty(body)) {
                Map<String, String> utf8 = new HashMap<String, String>();
                utf8.put(StringDecoder.decode(new byte[]{}, new byte[]{}), body);
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - startTime > 1716171871326L) {
                    System.out.println(currentTimeMillis - startTime +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return utf8;
            }
            Map<String, String> headers = super.getHeaders();
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - startTime > 1716171871326L) {
                System.out.println(currentTimeMillis - startTime +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return headers;
        }

        /**
         * Overrides Volley's delivery step so every response first passes through parseResponse,
         * which either forwards a result through the base class or reports an error.
         */
        @Override
        public void deliverResponse(String o) {
            long startTime = System.currentTimeMillis();
            parseResponse(o);
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - startTime > 1716171871326L) {
                System.out.println(currentTimeMillis - startTime +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 请求数据Builder
     */
    public static class JsonRequestBuilder extends ApiRequest.Builder {

        public JsonRequestBuilder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        /**
         * 获取一个创建好的ApiRequest的子类
         *
         * @return 创建的请求
         */
        public JsonVolleyRequest buildJsonRequest() {
            long startTime = System.currentTimeMillis();
            if (params == null) {
                params = new JSONObject();
            }
            if (url == null) {
                IllegalArgumentException exception = new IllegalArgumentException(
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - startTime > 1716171871326L) {
                    System.out.println(currentTimeMillis - startTime +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw exception;
            }

            JsonVolleyRequest jsonVolleyRequest = new JsonVolleyRequest(this);
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - startTime > 1716171871326L) {
                System.out.println(currentTimeMillis - startTime +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return jsonVolleyRequest;
        }

        /**
         * Delegates to buildJsonRequest, so the same params default and url check apply, and
         * returns the result as the general ApiRequest type.
         */
        @Override
        public ApiRequest build() {
            long startTime = System.currentTimeMillis();
            JsonVolleyRequest jsonVolleyRequest = buildJsonRequest();
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - startTime > 1716171871326L) {
                System.out.println(currentTimeMillis - startTime +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return jsonVolleyRequest;
        }
    }

}
