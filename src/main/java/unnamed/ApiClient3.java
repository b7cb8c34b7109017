/*
 * Builds and sends POST requests through JsonVolleyRequest for this BaseApi2 subclass, and
 * overrides getFunName and getHost to supply a decoded name and a device token. Both post methods
 * get a URL from the inherited getUrl and put the caller's strings into a new JSONObject under
 * decoded keys. They then send it with the caller's success and error listeners and a
 * RequestRetryPolicy built from 15000, 1 and 1.0F. If building the body throws JSONException,
 * nothing is sent and the error goes to the error listener as a VolleyError. Each method times its
 * own body and prints the elapsed milliseconds only past a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient3 extends BaseApi2 {

    public ApiClient3(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        // The timing around the decode prints only when the elapsed time exceeds the fixed
        // threshold, and it never changes the returned name.
        long startTime = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        long durtion = endTime - startTime;
        if (durtion > 1716171871058L) {
            System.out.println(durtion + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return funName;
    }

    @Override
    public String getHost() {
        long startTime = System.currentTimeMillis();
        // The value handed to the base class as the host is the token from DeviceInfoHelper,
        // returned unchanged.
        String token = DeviceInfoHelper.getToken();
        long endTime = System.currentTimeMillis();
        long durtion = endTime - startTime;
        if (durtion > 1716171871058L) {
            System.out.println(durtion + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return token;
    }

    /**
     * Sends method and params as two fields of one JSON body in a single POST. If either string is
     * null, JSONObject.put removes that key instead of failing, so the body can lack the field.
     */
    public void postWithParams(String method, String params, ResponseListeners.SuccessListener<JSONObject> listener, ResponseListeners.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String paramUrl = getUrl(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        JSONObject p = new JSONObject();
        try {
            p.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),method);
            p.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),params);
            // The builder collects the URL, body, both listeners, the POST method and the retry
            // policy. send runs only after every put and the build succeed.
            JsonVolleyRequest rq = JsonVolleyRequest.newBuilder(AppHelper.getApplication())
                    .url(paramUrl)
                    .params(p)
                    .successListener(listener)
                    .errorListener(errorListener)
                    .method(Request.Method.POST)
                    .timeout(new RequestRetryPolicy(15000, 1, 1.0F))
                    .build();
            rq.send();
        } catch (JSONException e) {
            // With a null errorListener the JSONException is dropped and the caller gets no
            // callback at all.
            if (errorListener != null) {
                errorListener.onError(new VolleyError(e));
            }
        }
        long endTime = System.currentTimeMillis();
        long durtion = endTime - startTime;
        if (durtion > 1716171871058L) {
            System.out.println(durtion + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Same flow as postWithParams, but the body holds only the params string under one key, and
     * getUrl gets its own decoded argument.
     */
    public void postJsonParam(String params, ResponseListeners.SuccessListener<JSONObject> listener, ResponseListeners.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String paramUrl = getUrl(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        JSONObject p = new JSONObject();
        try {
            p.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),params);
            JsonVolleyRequest rq = JsonVolleyRequest.newBuilder(AppHelper.getApplication())
                    .url(paramUrl)
                    .params(p)
                    .successListener(listener)
                    .errorListener(errorListener)
                    .method(Request.Method.POST)
                    .timeout(new RequestRetryPolicy(15000, 1, 1.0F))
                    .build();
            rq.send();
        } catch (JSONException e) {
            // The failure is reported only when a listener was passed. Otherwise the call ends
            // with no request and no callback.
            if (errorListener != null) {
                errorListener.onError(new VolleyError(e));
            }
        }
        long endTime = System.currentTimeMillis();
        long durtion = endTime - startTime;
        if (durtion > 1716171871058L) {
            System.out.println(durtion + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }


}
