package unnamed;

import com.android.encode.encode24.GZEncodeUtils;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.basis.net.CommonServerError;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequest extends BaseRequest<String> {

    private static final String requestBean = StringDecoder.decode(new byte[]{}, new byte[]{});
    private String pendingLoader;
    private String highEcpmItem;
    private boolean logTag = true;

    public JsonRequest(String url, final JSONObject postData, final Callbacks.SuccessListener<JSONObject> successListener, final Callbacks.ErrorListener errorListener) {
        this(-1, url, postData, successListener, errorListener);
    }

    public JsonRequest(int method, String url, final JSONObject postData, final Callbacks.SuccessListener<JSONObject> successListener, final Callbacks.ErrorListener errorListener) {
        super(method, url, GZEncodeUtils.aEn3(postData.toString()), new Callbacks.SuccessListener<String>() {
            @Override
            public void onSuccess(String response) {
                if (successListener != null) {
                    try {
                        successListener.onSuccess(new JSONObject(response));
                    } catch (JSONException e) {
                        errorListener.onError(new VolleyError(e));
                    }
                }
            }
        }, errorListener);
        this.pendingLoader = url;
        this.highEcpmItem = postData.toString();
        setupRetryPolicy();
    }

    private void setupRetryPolicy() {
        this.setRetryPolicy(new RetryPolicy(10000, 0, 0.0f));
    }

    public void setUseHttps(boolean useHttps) {
        logTag = useHttps;
    }

    @Override
    public void deliverResponse(String response) {
        try {
            if (response == null) {
                deliverError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
                return;
            }
            JSONObject jsonResult = new JSONObject(response);
            if (DebugConfig.isDebug()) {
                String mess = "\n" + String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), pendingLoader, highEcpmItem, jsonResult.toString());
            }
            JSONObject statusObject = jsonResult.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int errorCode = statusObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int subCode = statusObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            boolean isSuccess = errorCode == ServerApi.SUCCESS_CODE && subCode == 0;
            if (isSuccess) {
                super.deliverResponse(response);
            } else {
                CommonServerError error = buildError(pendingLoader, highEcpmItem, statusObject, response, errorCode);
                super.deliverError(error);
            }
            EventLogger2.getInstance().logHighPriorityEvent(pendingLoader, highEcpmItem, statusObject);
        } catch (JSONException e) {
            super.deliverError(new ParseError(e));
        }
    }

    public static CommonServerError buildError(String TAG, String innerAdPool, JSONObject jsonResult, String response, int status) {
        int errorCode = jsonResult.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String pageLoader = jsonResult.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        CommonServerError error = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonResult);
        error.setStatus(status);
        error.setErrorCode(errorCode);
        error.setMessage(pageLoader);
        error.setResponse(response);
        EventLogger2.getInstance().logEvent(TAG, innerAdPool, jsonResult);
        return error;
    }

    @Override
    public String getUrl() {
        // The flag picks which of two prefixes is put before the request's own url
        if (logTag) {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + getOriginUrl();
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + getOriginUrl();
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        } catch (Exception ignored) {
        }
        if (error.networkResponse != null && error.networkResponse.data != null) {
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(new String(error.networkResponse.data)));
            } catch (Exception ignored) {
            }
        }
        CommonServerError exception = new CommonServerError();
        exception.setResponse(jsonObject.toString());
        super.deliverError(exception);

        if (DebugConfig.isDebug()) {
            String message = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), pendingLoader, highEcpmItem, error.toString());
            String mess = "\n" + message;
            EventLogger2.getInstance().logMessage(pendingLoader, message);
        }
    }

    @Override
    public Callbacks<String> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = FileUtils2.readGzipString(response.data);
            String realJson = GZEncodeUtils.aDe3(json);
            return Callbacks.success(realJson, CacheHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Callbacks.error(new ParseError(e));
        }
    }

    public static final int loadingFlag = 1;




}
