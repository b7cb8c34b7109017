/*
 * Builds and sends POST requests to one remote function through the JsonVolleyRequest builder.
 * getFunName supplies a decoded function name. getUrl passes it, the app version name and a
 * per-call method name to DeviceInfoHelper.buildNonce. Each request method fills a JSONObject body
 * before sending it. Responses and errors go straight to the caller's callbacks, except in
 * requestString, which turns the JSON response into text first; every method also times itself and
 * prints the elapsed time only above a fixed bound.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on BaseApi2 for mContext, which every request builder here receives.
 */
public class ApiRequest4 extends BaseApi2 {

    public ApiRequest4(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        long currentTimeMillis = System.currentTimeMillis();
        // The decoded name returned here is the same for every call, so every URL built by getUrl
        // shares it.
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870966L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }


    @Override
    public String getUrl(String method) {
        long currentTimeMillis = System.currentTimeMillis();
        // The method argument selects the endpoint, while the version name makes the resulting URL
        // depend on the installed app version.
        String url = DeviceInfoHelper.buildNonce(DeviceInfoHelper.getVersionName(), getFunName(), method);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870966L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    public void requestWithMessage(String message, Callbacks.ResponseCallback<JSONObject> callback, Callbacks.ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        // Each request method passes its own decoded method name, so the three calls target
        // different endpoints of the same function.
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonParams = new JSONObject();
        // If put throws, the exception is only printed and the request is still sent with whatever
        // the body holds so far.
        try {
            jsonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The caller's callbacks are handed over unchanged, so they receive whatever JSONObject or
        // error JsonVolleyRequest delivers.
        JsonVolleyRequest request = JsonVolleyRequest.newBuilder(mContext).
                withUrl(url)
                .withParams(jsonParams)
                .withMethod(Request.Method.POST)
                .withSuccessListener(callback)
                .withErrorListener(errorCallback)
                .build();
        request.send();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870966L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void requestWithList(String message, List<String> list, Callbacks.ResponseCallback<JSONObject> callback, Callbacks.ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonParams = new JSONObject();
        try {
            // Both puts share one try block, so if the message put fails the list is not added
            // either.
            jsonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            // An empty or null list leaves its key out entirely rather than sending an empty JSON
            // array.
            if (list != null && list.size() > 0) {
                jsonParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONArray(list));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonVolleyRequest request = JsonVolleyRequest.newBuilder(mContext).
                withUrl(url)
                .withParams(jsonParams)
                .withMethod(Request.Method.POST)
                .withSuccessListener(callback)
                .withErrorListener(errorCallback)
                .build();
        request.send();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870966L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void requestString(Callbacks.ResponseCallback<String> successListener, Callbacks.ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This body stays empty, so the URL alone tells the server what is wanted.
        JSONObject jsonParams = new JSONObject();
        JsonVolleyRequest request = JsonVolleyRequest.newBuilder(mContext)
                .withUrl(url)
                .withParams(jsonParams)
                .withSuccessListener(response -> {
                    long callbackStart = System.currentTimeMillis();

                    // The JSON response is converted with toString before it reaches the String
                    // callback; errors pass through unchanged.
                    successListener.onResponse(response.toString());
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1716171870966L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .withErrorListener(errorCallback)
                .withMethod(Request.Method.POST)
                .build();
        request.send();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870966L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
