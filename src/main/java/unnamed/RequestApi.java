/*
 * Sends the app's HTTP requests through the request builder inherited from BaseApi2. Every call
 * builds its URL with getNewUrl, which passes the device token, the fixed name from getFunName and
 * a per-call path to DeviceInfoHelper.buildNonce. It then sets a body and the two listeners, uses
 * method code 1, builds an ApiResponse and calls execute. The public request methods differ only
 * in path and body: a JSON object of four fields, a JSON array of key/value objects, or no body.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestApi extends BaseApi2 {

    public RequestApi(Context context) {
        super(context);
    }

    /**
     * Gives the fixed name that getNewUrl mixes into every request URL.
     */
    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871064L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    @Override
    public String getNewUrl(String apiPath) {
        long startTime = System.currentTimeMillis();
        String newUrl = DeviceInfoHelper.buildNonce(DeviceInfoHelper.getToken(), getFunName(), apiPath);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871064L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return newUrl;
    }

    private static final String TAG_APP_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String BASE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String PATH_LOGIN = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String PATH_FORM = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Each of the four arguments is stored under its own fixed key. If a put fails, the error is
     * printed and the request is still sent with whatever fields were added before the failure.
     */
    public void requestPostJson(String propertyId, String baseUrl, String defaultValue, String baseUrl2, Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
          try {
              jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), propertyId);
              jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), baseUrl);
              jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), defaultValue);
              jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), baseUrl2);
             }
             catch (Exception e)
             {
                  e.printStackTrace();
             }
            // The JSON object post goes to the TAG_APP_ID path.
            String fullUrl = getNewUrl(TAG_APP_ID);
            ApiResponse<JSONObject> jsonObjectApiResponse = requestBuilder().setUrl(fullUrl)
            .setBody(jsonObject)
            .setSuccessListener(listener)
            .setErrorListener(errorListener)
            .setMethod(1)
            .build();
            // The method returns nothing, so the outcome reaches the caller only through the
            // listeners set above.
            jsonObjectApiResponse.execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871064L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Turns each map entry into a two-field object and sends all of them as one JSON array in the
     * map's iteration order. For entries a=1 and b=2, the body is an array of two objects, each
     * holding the key under the first fixed name and the value under the second. An empty map
     * still sends an empty array, and a null map throws NullPointerException at data.entrySet().
     */
    public void requestPostForm(final Map<String, String> data, Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener){
        long startTime = System.currentTimeMillis();
        JSONArray jsonArray = new JSONArray();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entry.getKey());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The object is added even if a put failed, so the array always has exactly one
            // element per entry.
            jsonArray.put(jsonObject);
        }
        // Form posts go to PATH_FORM.
        String fullUrl = getNewUrl(PATH_FORM);
        ApiResponse<JSONObject> jsonObjectApiResponse = requestBuilder().setUrl(fullUrl)
                .setArrayBody(jsonArray)
                .setSuccessListener(listener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .build();
        jsonObjectApiResponse.execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871064L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** The same form post for Volley-style listeners. */
    public void requestPostForm(final Map<String, String> data, Callbacks.ResponseCallback<JSONObject> listener, Callbacks.ErrorCallback errorListener) {
        // Wraps the callbacks as listeners through method references and passes null through as
        // null, so the main overload sees the same missing listener.
        requestPostForm(data, listener == null ? null : (Callbacks.SuccessListener<JSONObject>) listener::onResponse,
                errorListener == null ? null : (Callbacks.ErrorListener) errorListener::onErrorResponse);
    }

    /**
     * Sends to BASE_PATH with a null body, using the same method code 1 as the post calls.
     */
    public void requestGet(Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener){
        long startTime = System.currentTimeMillis();
        String fullUrl = getNewUrl(BASE_PATH);
        ApiResponse<JSONObject> jsonObjectApiResponse = requestBuilder().setUrl(fullUrl)
                .setBody(null)
                .setSuccessListener(listener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .build();
        jsonObjectApiResponse.execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871064L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Matches requestGet except that the URL is built from PATH_LOGIN.
     */
    public void requestGetPlain(Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener){
        long startTime = System.currentTimeMillis();
        String fullUrl = getNewUrl(PATH_LOGIN);
        ApiResponse<JSONObject> jsonObjectApiResponse = requestBuilder().setUrl(fullUrl)
                .setBody(null)
                .setSuccessListener(listener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .build();
        jsonObjectApiResponse.execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871064L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
