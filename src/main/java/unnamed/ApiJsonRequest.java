/*
 * Sends JSON requests and turns server replies into success or error callbacks. The constructors
 * record the path and body text for logging and apply one retry policy, and create also switches
 * getUrl to the alternate prefix. parseNetworkResponse decompresses the raw bytes into a JSON
 * object. handleResponse then reads an embedded error object and either passes the response on or
 * delivers a CommonServerError made by buildServerError.
 */
package unnamed;

import android.util.Log;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.syvetor.basis.net.CommonServerError;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiJsonRequest extends BaseJsonRequest {

    public static final int POST_METHOD = 1;
    private String requestUrl;
    private String requestBody;
    /**
     * Selects which decoded prefix getUrl puts before the path; it stays false unless set after
     * construction.
     */
    private boolean useAltPrefix = false;

    public ApiJsonRequest(int method, String path, JSONObject body,
            Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        super(method, path, body, listener, errorListener);
        this.requestUrl = path;
        // The body must be non-null here, whereas the other constructor substitutes an empty
        // object.
        this.requestBody = body.toString();
        this.applyRetryPolicy();
    }

    public ApiJsonRequest(String path, JSONObject body, Callbacks.SuccessListener<JSONObject> listener,
            Callbacks.ErrorListener errorListener) {
        super(path, body, listener, errorListener);
        this.requestUrl = path;
        // Substituting an empty object keeps requestBody valid JSON text for logging.
        if(body == null) {
            body = new JSONObject();
        }
        this.requestBody = body.toString();
        Logger.info(body.toString());
        this.applyRetryPolicy();
    }

    public static ApiJsonRequest create(String path, JSONObject body,
            Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        ApiJsonRequest request = new ApiJsonRequest(path, body, listener, errorListener);
        // create is the only place in this class that turns the alternate prefix on.
        request.setUseAltPrefix(true);
        return request;
    }

    private void applyRetryPolicy() {
        // Both constructors call this, so every instance gets the same policy built from 10000, 0
        // and 0.0.
        this.setRetryPolicy(new RetryPolicy(10000, 0, 0.0F));
    }

    public static CommonServerError buildServerError(String url, String requestBody, JSONObject body,
            JSONObject errorInfo, int errorCode) {
        // Missing fields fall back to optInt's 0 and optString's empty string.
        int code = errorInfo.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String message = errorInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Error code 4 also shows its message to the user as a toast before the error object is
        // built.
        if(code == 4) {
            ToastHelper.showToast(AppHelper.getApplication(), message);
        }

        CommonServerError commonServerError = new CommonServerError(
                StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo.toString());
        // The status comes from the caller's errorCode argument, while the error code and message
        // come from errorInfo.
        commonServerError.setStatus(errorCode);
        commonServerError.setErrorCode(code);
        commonServerError.setMessage(message);
        if(DebugConfig.isDebug()) {
            String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                    + "   " + message + "   " + url;
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), logMessage);
        }

        // This runs for every server error, whether or not debug mode is on.
        EventLogger2.getInstance().logEvent(url, requestBody, body);
        return commonServerError;
    }

    public void setUseAltPrefix(boolean useAltPrefix) {
        this.useAltPrefix = useAltPrefix;
    }

    @Override
    public void handleResponse(JSONObject response) {
        try {
            Logger.info(response.toString());
            if(DebugConfig.isDebug()) {
                String requestLog = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        this.requestUrl, this.requestBody, response.toString());
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String logLine = "\n" + requestLog;
            }

            // getJSONObject throws JSONException when the key is missing, and the catch below
            // turns that into a ParseError.
            JSONObject error = response.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int errorCode = error.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int statusCode = error.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            // Both checks must pass. For example, errorCode 1 with status 0 (also the default when
            // the status is missing) passes the response on, while errorCode 1 with status 2, or
            // errorCode 0, delivers a server error.
            if(errorCode == 1 && statusCode == 0) {
                super.handleResponse(response);
            } else {
                super.deliverError(buildServerError(this.requestUrl, this.requestBody,
                        response, error, errorCode));
            }

            if(DebugConfig.isDebug()) {
                int cost = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(cost > 500) {
                    String costLog = StringDecoder.decode(new byte[]{}, new byte[]{})
                            + cost + "   " + this.getRequestId();
                    Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), costLog);
                }
            }

            // This runs after either branch, so successes and server errors are both recorded.
            EventLogger2.getInstance().logHighPriorityEvent(this.requestUrl, this.requestBody, response);
        } catch(JSONException e) {
            e.printStackTrace();
            super.deliverError(new ParseError(e));
        }

    }

    @Override
    public String getUrl() {
        String baseUrl;
        if(this.useAltPrefix) {
            baseUrl = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPath();
        } else {
            baseUrl = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPath();
        }
        return baseUrl;
    }

    @Override
    public void deliverError(VolleyError error) {
        // Listeners get the error first; the debug branch only adds a log record afterwards.
        super.deliverError(error);
        if(DebugConfig.isDebug()) {
            String errorLog = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    this.requestUrl, this.requestBody, error.toString());
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String logLine = "\n" + errorLog;
            EventLogger2.getInstance().logMessage(this.requestUrl, errorLog);
        }

    }

    @Override
    public Callbacks<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The body is decompressed before parsing, and any failure in decompression or JSON
            // parsing becomes a ParseError result instead of a thrown exception.
            String jsonString = StorageUtils.decompressToString(response.data);
            JSONObject jsonObject = new JSONObject(jsonString);
            return Callbacks.success(jsonObject, HttpHeaderParser.parseCacheHeaders(response));
        } catch(Exception e) {
            return Callbacks.error(new ParseError(e));
        }
    }
}
