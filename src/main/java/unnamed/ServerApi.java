/*
 * Sends JSON requests asynchronously over one shared OkHttp client and turns each reply into
 * either a success callback with the parsed JSONObject or a CommonServerError for the error
 * listener. executeRequest builds the request, optionally passes the body through
 * GZEncodeUtils.aEn3, enqueues it, then reads the reply, takes its status object and checks the
 * codes. Failures can come from the network, from reading or parsing, or from a non-success
 * status. The log helpers do work only when DebugConfig.isDebug() is true.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.encode.encode24.GZEncodeUtils;
import com.syvetor.basis.net.CommonServerError;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerApi {
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final int SUCCESS_CODE = 1;

    /**
     * Built on first use by getClient and reused for every later request, so all calls share one
     * OkHttp connection pool.
     */
    private static OkHttpClient client;

    private static OkHttpClient getClient() {
        if (client == null) {
            // Only the connect timeout is set to 10 seconds; read and write timeouts keep OkHttp's
            // defaults, and OkHttp may silently retry some connection failures.
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
        }
        return client;
    }

    public static void logResponse(Call call, JSONObject param, JSONObject data) {
        logSuccess(call, param, data);
    }

    /**
     * Builds a message from the request method, URL, parameters (an empty string when param is
     * null) and the exception message, only when debug is on.
     */
    private static void logError(@NonNull Call call, JSONObject param, Exception e) {
        if (DebugConfig.isDebug()) {
            String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            Request request = call.request();
            String mess = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method();
            mess += StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url();
            String parameter = param == null ? "" : param.toString();
            mess += StringDecoder.decode(new byte[]{}, new byte[]{}) + parameter;
            mess += StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage();
            mess += StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * Same message layout as logError, with the parsed reply in place of the exception message.
     */
    private static void logSuccess(@NonNull Call call, JSONObject param, JSONObject data) {
        if (DebugConfig.isDebug()) {
            String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            Request request = call.request();
            String mess = StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method();
            mess += StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url();
            String parameter = param == null ? "" : param.toString();
            mess += StringDecoder.decode(new byte[]{}, new byte[]{}) + parameter;
            mess += StringDecoder.decode(new byte[]{}, new byte[]{}) + data;
            mess += StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * optInt and optString fall back to 0 and an empty string when a key is missing, so an error
     * object is still built from a sparse status object; status is the outer code the caller
     * passes in.
     */
    private static CommonServerError createServerError(JSONObject statusObject, String data, int status) {
        int errorCode = statusObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String errorStr = statusObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        CommonServerError serverError = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + statusObject);
        serverError.setStatus(status);
        serverError.setErrorCode(errorCode);
        serverError.setMessage(errorStr);
        serverError.setResponse(data);
        return serverError;
    }


    /**
     * Returns the Call right after enqueue, so the caller can cancel it. Listeners run on OkHttp's
     * callback thread, not the caller's, and either listener may be null. At most one listener
     * fires per call.
     */
    public static Call executeRequest(boolean isSafetyPost, String url, final JSONObject postData, final Callbacks.SuccessListener<JSONObject> successListener, final Callbacks.ErrorListener errorListener) {
        Request.Builder builder = new Request.Builder().url(url);
        // With null postData no body is set, and the builder keeps its default GET method.
        if (postData != null) {
            MediaType json = MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            RequestBody body;
            // isSafetyPost only chooses between the aEn3 result and the raw JSON text; both bodies
            // use the same media type.
            if (isSafetyPost)
                body = RequestBody.create(json, GZEncodeUtils.aEn3(postData.toString()));
            else
                body = RequestBody.create(json, postData.toString());
            builder.post(body);
        }
        Request request = builder.build();
        final Call call = getClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A network failure sets only the exception text as the response, with no status
                // or error code.
                logFailure(call, postData, e);
                if (errorListener != null) {
                    final CommonServerError error = new CommonServerError();
                    error.setResponse(e.toString());
                    errorListener.onError(error);
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                ResponseBody body = response.body();
                if (body != null) {
                    JSONObject jsonObject = null;
                    JSONObject statusObject = null;
                    int errorCode = 0;
                    int subCode = 0;
                    CommonServerError finalError = null;
                    try {
                        // string() reads the whole body at once; an IOException here falls into
                        // the catch below.
                        String json = body.string();
                        if (isSafetyPost) {
                            // A response that already looks like plain JSON is parsed as is, otherwise it is decoded first
                            if (json.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && json.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                jsonObject = new JSONObject(json);
                            } else {
                                try {
                                    String realJson = GZEncodeUtils.aDe3(json);
                                    jsonObject = new JSONObject(realJson);
                                } catch (JSONException e) {
                                    jsonObject = new JSONObject(json);
                                }
                            }
                        } else {
                            jsonObject = new JSONObject(json);
                        }
                        // getJSONObject throws when the status key is missing, so a reply without
                        // a status object becomes finalError. The optInt calls read a missing code
                        // as 0.
                        statusObject = jsonObject.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        errorCode = statusObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        subCode = statusObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } catch (Exception e) {
                        // When parsing succeeded but the status was missing, the message holds the
                        // whole reply; otherwise it holds the exception message.
                        finalError = new CommonServerError();
                        if (jsonObject != null) {
                            finalError.setMessage(jsonObject.toString());
                        } else {
                            finalError.setMessage(e.getMessage());
                        }
                    }
                    if (finalError != null) {
                        logFailure(call, postData, finalError);
                        if (errorListener != null) {
                            errorListener.onError(finalError);
                        }
                    } else {
                        // Success needs errorCode exactly SUCCESS_CODE (1) and subCode 0. For
                        // example, code 1 with sub-code 5 goes to the error path, and so does a
                        // missing code, which reads as 0.
                        if (errorCode == SUCCESS_CODE && subCode == 0) {
                            logResponse(call, postData, jsonObject);
                            if (successListener != null) {
                                successListener.onSuccess(jsonObject);
                            }
                        } else {
                            // The reply parsed, so it is logged as a response even though the
                            // status reports an error; the error object is built only when a
                            // listener exists.
                            logResponse(call, postData, jsonObject);
                            if (errorListener != null) {
                                finalError = toServerError(statusObject, jsonObject.toString(), errorCode);
                                errorListener.onError(finalError);
                            }
                        }
                    }
                } else {
                    // A reply with no body at all is reported as an error without a status or
                    // error code.
                    CommonServerError error = new CommonServerError();
                    error.setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    logFailure(call, postData, error);
                    if (errorListener != null) {
                        errorListener.onError(error);
                    }
                }
            }
        });
        return call;
    }

    /**
     * Always takes the isSafetyPost path, so the body goes through aEn3 and the reply may be
     * passed through aDe3.
     */
    public static Call postJson(String url, final JSONObject postData, final Callbacks.SuccessListener<JSONObject> successListener, final Callbacks.ErrorListener errorListener) {
        return executeRequest(true, url, postData, successListener, errorListener);
    }

    /**
     * Public entry to createServerError so other classes can build errors from a status object the
     * same way.
     */
    public static CommonServerError toServerError(JSONObject statusObject, String data, int status) {
        return createServerError(statusObject, data, status);
    }

    /**
     * Public wrapper around logError, so callers outside the class can log a failure in the same
     * format.
     */
    public static void logFailure(Call call, JSONObject param, Exception e) {
        logError(call, param, e);
    }
}
