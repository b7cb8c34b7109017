/*
 * Builds request URLs and posts small JSON reports to them. getUrl passes three parts to
 * DeviceInfoHelper.buildNonce: the base address chosen by getApiPrefix from the current network
 * mode, the fixed name from getFunName, and the caller's key. postStatus and postMessage each
 * build a two-field JSON body, get the URL from getUrl and send it as a POST through the
 * JsonVolleyRequest builder. Neither method returns anything or reads the response, and the
 * listeners do nothing with their argument.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiReporter extends BaseApi2 {
    /**
     * The context goes to BaseApi2, and the posting methods later hand the inherited mContext
     * field to each request builder.
     */
    public ApiReporter(Context context) {
        super(context);
    }

    // Picks the base address by the configured network mode.
    private String getApiPrefix() {
        long j = System.currentTimeMillis();
        // Mode 0 selects the first decoded address and any other mode the second; the mode is read
        // on every call, so a change in AppConfig2 applies to the next URL built.
        String url = ServiceRegistry.get(AppConfig2.class).getNetMode() == 0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        long k = (System.currentTimeMillis() - j);
        if (k > 1716171871052L) System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return url;
    }

    @Override
    public String getFunName() {
        long j = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long k = (System.currentTimeMillis() - j);
        if (k > 1716171871052L) System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public String getUrl(String key) {
        long j = System.currentTimeMillis();
        // Nothing is cached: prefix, name and key are combined again on each call, and both
        // posting methods build their URL only through this override.
        String result = DeviceInfoHelper.buildNonce(getApiPrefix(), getFunName(), key);
        long k = (System.currentTimeMillis() - j);
        if (k > 1716171871052L) System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * The status code is not sent as a number; ReportUtils2.getStateLabel turns it into a label,
     * which fills the first field, and the free-text message fills the second.
     */
    public void postStatus(String message, int statusCode) {
        long j = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReportUtils2.getStateLabel(statusCode));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The decoded key picks the endpoint that getUrl appends through buildNonce.
        String apiUrl = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The success listener sends the response through handleResponse, which only times itself,
        // and the error listener ignores the error, so callers get no signal of the outcome.
        JsonVolleyRequest.newBuilder(this.mContext).setUrl(apiUrl).setBody(jsonObject).setMethod(Request.Method.POST).setSuccessListener(new Callbacks.SuccessListener() {
            public void handleResponse(JSONObject response) {
                long j = System.currentTimeMillis();
                long k = (System.currentTimeMillis() - j);
                if (k > 1716171871052L) System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onSuccess(Object response) {
                long j = System.currentTimeMillis();
                // The cast throws ClassCastException if the builder ever delivers a response that
                // is not a JSONObject.
                handleResponse((JSONObject) response);
                long k = (System.currentTimeMillis() - j);
                if (k > 1716171871052L)
                    System.out.println(k +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }).setErrorListener(new Callbacks.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                long j = System.currentTimeMillis();
                long k = (System.currentTimeMillis() - j);
                if (k > 1716171871052L) System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }).build().send();
        long k = (System.currentTimeMillis() - j);
        if (k > 1716171871052L)
            System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same flow as postStatus, except that the first field is always the integer 2 rather than a
     * label looked up from a code.
     */
    public void postMessage(String message) {
        long j = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses its own decoded key, so this report goes to the endpoint that key selects.
        String apiUrl = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JsonVolleyRequest.newBuilder(this.mContext).setUrl(apiUrl).setBody(jsonObject).setMethod(Request.Method.POST).setSuccessListener(new Callbacks.SuccessListener() {
            public void handleResponse(JSONObject response) {
                long j = System.currentTimeMillis();
                long k = (System.currentTimeMillis() - j);
                if (k > 1716171871051L) {
                    System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(Object response) {
                long j = System.currentTimeMillis();
                handleResponse((JSONObject) response);
                long k = (System.currentTimeMillis() - j);
                if (k > 1716171871051L) {
                    System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).setErrorListener(new Callbacks.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                // The VolleyError is dropped here, so a failed post leaves no trace beyond
                // whatever the request layer itself does.
                long j = System.currentTimeMillis();
                long k = (System.currentTimeMillis() - j);
                if (k > 1716171871051L) {
                    System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).build().send();
        long k = (System.currentTimeMillis() - j);
        if (k > 1716171871052L)
            System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
