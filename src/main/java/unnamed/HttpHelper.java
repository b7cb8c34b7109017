/*
 * Sends encoded JSON POST requests through one shared OkHttp client and turns the outcome into
 * success or error callbacks. postRequest builds a signed device-info header, wraps the parameters
 * into an encoded body and enqueues the call, then decodes the reply on the OkHttp thread; each
 * callback is posted to the main thread and logs the request first when logging is enabled. A
 * reply whose errno field is 0 delivers its nested data object to the response callback, while
 * transport failures, server error codes, empty bodies and parse failures all reach the error
 * callback as Volley error types.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.convert.Convert;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpHelper {
    /**
     * Decoded once when the class loads and used as the tag for all request logs.
     */
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Created lazily by getClient and then reused for every request.
     */
    private static OkHttpClient client;

    public static void postRequest(Context context, String url, JSONObject params, Callbacks.ResponseCallback<JSONObject> responseCallback, Callbacks.ErrorCallback errorCallback) {
        long startTime =  System.currentTimeMillis();

        // The object comes from DeviceInfoHelper and gains the timestamp and sign fields below.
        JSONObject header = DeviceInfoHelper.buildDeviceInfo(context);

        try {
            // The timestamp goes in before signing so the signature covers it, and the sign field
            // goes in afterwards so it is not part of its own input; a JSONException skips the
            // rest, and the header may go out without a signature.
            header.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            String sign = Convert.sign(header);
            header.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sign);
        } catch (JSONException ignore) {
        }

        final String headerString = header.toString();
        Headers.Builder headerBuilder = new Headers.Builder();
        // The whole JSON header travels as one HTTP header value; addUnsafeNonAscii lets OkHttp
        // accept non-ASCII characters in it instead of rejecting them.
        headerBuilder.addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), headerString);
        Request.Builder builder = new Request.Builder()
                .url(url)
                .headers(headerBuilder.build());
        // With null params no body is attached and Request.Builder keeps its default GET method.
        if (params != null) {
            JSONObject body = new JSONObject();
            try {
                // The caller's params are nested under one key, and the serialized wrapper passes
                // through Convert.encode before becoming the request body.
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
            } catch (Exception e) {
                e.printStackTrace();
            }

            builder.post(RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    , Convert.encode(body.toString())));
        }

        Request request = builder.build();

        // enqueue returns at once; the callbacks below run on an OkHttp worker thread, and each
        // user callback is moved to the main thread through ThreadUtils2.
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                long startTime =  System.currentTimeMillis();
                if (errorCallback != null) {
                    ThreadUtils2.postToMainThread(() -> {
                        long callbackStartTime =  System.currentTimeMillis();

                        logError(call, headerString, params, e);
                        // Only the IOException message goes into the VolleyError; the exception
                        // itself is logged but not attached.
                        errorCallback.onError(new VolleyError(e.getMessage()));

                        if (System.currentTimeMillis() - callbackStartTime > 1716171871329L)
                            System.out.println(System.currentTimeMillis() - callbackStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    });
                }

                if (System.currentTimeMillis() - startTime > 1716171871329L)
                    System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                long startTime =  System.currentTimeMillis();


                try {
                    ResponseBody body = response.body();
                    if(body != null) {
                        // body.string() reads the whole reply and closes the body; if
                        // Convert.decode does not yield valid JSON text the parse throws and the
                        // catch reports a ParseError.
                        JSONObject responseJson = new JSONObject(Convert.decode(body.string()));
                        // optInt defaults to 0, so a reply without an errno field counts as
                        // success; the HTTP status code is not consulted.
                        int errno = responseJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (errno == 0) {
                            // no error
                            if (responseCallback != null) {
                                ThreadUtils2.postToMainThread(() -> {
                                    long callbackStartTime =  System.currentTimeMillis();
                                    logResponse(call, headerString, params, responseJson);
                                    // optJSONObject returns null when the data field is missing or
                                    // not an object, so the response callback may receive null.
                                    responseCallback.onResponse(responseJson.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
                                    if (System.currentTimeMillis() - callbackStartTime > 1716171871329L)
                                        System.out.println( System.currentTimeMillis() - callbackStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                });
                            }
                        } else {
                            // error
                            String errmsg = responseJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // Server-side failures carry the reply's errno and message in a
                            // YGServerError.
                            YGServerError error = new YGServerError();
                            error.setErrorCode(errno);
                            error.setMessage(errmsg);
                            if (errorCallback != null) {
                                ThreadUtils2.postToMainThread(() -> {
                                    long callbackStartTime =  System.currentTimeMillis();
                                    logResponse(call, headerString, params, responseJson);
                                    errorCallback.onError(error);
                                    if (System.currentTimeMillis() - callbackStartTime > 1716171871329L)
                                        System.out.println(System.currentTimeMillis() - callbackStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                });
                            }
                        }
                    } else {
                        // A missing body is reported as a ParseError wrapping a
                        // NullPointerException created here, with its stack trace copied onto the
                        // Volley error.
                        NullPointerException error = new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        VolleyError volleyError =new ParseError(error);
                        volleyError.setStackTrace(error.getStackTrace());
                        if (errorCallback != null) {
                            ThreadUtils2.postToMainThread(() -> {
                                long callbackStartTime =  System.currentTimeMillis();
                                logError(call, headerString, params, error);
                                errorCallback.onError(volleyError);

                                if (System.currentTimeMillis() - callbackStartTime > 1716171871329L)
                                    System.out.println(System.currentTimeMillis() - callbackStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            });
                        }
                    }

                }catch (Exception e) {
                    // Any exception while reading or parsing, including JSONException, lands here
                    // and becomes a ParseError that keeps the original stack trace.
                    if (AppLogger.isLoggingEnabled()) {
                        e.printStackTrace();
                    }
                    VolleyError volleyError =new ParseError(e);
                    volleyError.setStackTrace(e.getStackTrace());
                    if (errorCallback != null) {
                        ThreadUtils2.postToMainThread(() -> {
                            long callbackStartTime =  System.currentTimeMillis();
                            logError(call, headerString, params, e);
                            errorCallback.onError(volleyError);
                            if (System.currentTimeMillis() - callbackStartTime > 1716171871329L)
                                System.out.println(System.currentTimeMillis() - callbackStartTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        });
                    }
                }

                if (System.currentTimeMillis() - startTime > 1716171871329L)
                    System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        if (System.currentTimeMillis() - startTime > 1716171871330L)
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static void logRequest(@NonNull Call call, String header, JSONObject params, JSONObject responseJson) {
        long startTime =  System.currentTimeMillis();
        // Nothing is written unless logging is enabled; the lines cover method, URL, params,
        // header and the reply between fixed banner lines.
        if (AppLogger.isLoggingEnabled()) {
            AppLogger.verboseChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.verboseChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

            Request request = call.request();
            AppLogger.verboseChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            AppLogger.verboseChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            AppLogger.verboseChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (params == null ? "" : params.toString()));
            AppLogger.verboseChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + header);
            AppLogger.verboseChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + responseJson);
            AppLogger.verboseChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (System.currentTimeMillis() - startTime > 1716171871330L)
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static void logErrorDetails(@NonNull Call call, String header, JSONObject params, Exception exception) {
        long startTime =  System.currentTimeMillis();
        // Same layout as logRequest, ending with the exception message instead of the reply.
        if (AppLogger.isLoggingEnabled()) {
            AppLogger.verboseChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.verboseChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

            Request request = call.request();
            AppLogger.verboseChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            AppLogger.verboseChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            AppLogger.verboseChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (params == null ? "" : params.toString()));
            AppLogger.verboseChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + header);
            AppLogger.verboseChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + exception.getMessage());
            AppLogger.verboseChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (System.currentTimeMillis() - startTime > 1716171871330L)
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Used on the success and server-error paths; it only delegates to logRequest.
     */
    public static void logResponse(Call call, String header, JSONObject params, JSONObject responseJson) {
        long startTime =  System.currentTimeMillis();
        logRequest(call, header, params, responseJson);

        if (System.currentTimeMillis() - startTime > 1716171871330L)
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Used on the failure paths; it only delegates to logErrorDetails.
     */
    public static void logError(Call call, String header, JSONObject params, Exception exception) {
        long startTime =  System.currentTimeMillis();
        logErrorDetails(call, header, params, exception);

        if (System.currentTimeMillis() - startTime > 1716171871330L)
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static OkHttpClient getClient() {
        long startTime =  System.currentTimeMillis();
        // Built on first use with a 30 second connect timeout, retry on connection failure and the
        // CallTraceListener event listener; read and write timeouts keep OkHttp's defaults.
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .eventListenerFactory(CallTraceListener.get())
                    .retryOnConnectionFailure(true)
                    .build();
        }

        if (System.currentTimeMillis() - startTime > 1716171871330L)
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return client;
    }
}
