/*
 * Builds the logout call on top of the base API class. getFunName and getHost supply values for
 * the base class, and send posts an empty JSON object to the address returned by getUrl. Results
 * go to the caller's listeners, and an exception thrown while building or queuing the request is
 * logged and passed on as a VolleyError.
 */
package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public class LogoutApiRequest extends BaseApi2 {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public LogoutApiRequest(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long p = System.currentTimeMillis() - startTime;
        // Elapsed time is printed only when it exceeds this fixed constant, and the same check
        // closes every method here.
        if (p > 1716171870561L) {
            System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    @Override
    public String getHost() {
        long startTime = System.currentTimeMillis();
        // The host value comes from DeviceInfoHelper.getToken rather than from a fixed string.
        String host = DeviceInfoHelper.getToken();
        long p = System.currentTimeMillis() - startTime;
        if (p > 1716171870561L) {
            System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return host;
    }

    public void send(Callbacks.ResponseCallback<JSONObject> responseListener, Callbacks.ErrorCallback errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            // The body is always empty. The request uses method code 1, which is POST in Volley's
            // numbering, and a retry policy built from 30 * 1000 = 30000, 1 and 1f.
            JSONObject data = new JSONObject();
            ((JsonVolleyRequest) JsonVolleyRequest.newBuilder(AppBootstrap2.getApp())
                    .url(url)
                    .json(data)
                    .success(responseListener)
                    .fail(errorListener)
                    .method(1)
                    .retryPolicy(new RequestRetryPolicy(30 * 1000, 1, 1f))
                    .build()).request();
        } catch (Exception e) {
            AppLogger.logException(logTag, e);
            e.printStackTrace();
            // The error listener is optional, and without it the failure is only logged.
            if (errorListener != null) {
                errorListener.onError(new VolleyError(e));
            }
        }
        long p = System.currentTimeMillis() - startTime;
        if (p > 1716171870561L) {
            System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
