/*
 * Describes one remote endpoint on top of BaseApi2. It supplies the function name and a host
 * chosen by app mode. postJson wraps a single string into a JSON body and sends it as a Volley
 * POST through the base class's request builder. getHost reads AppBootstrap2.getAppMode() on every
 * call, so the host follows the current mode. Results arrive through the supplied listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;

import org.json.JSONObject;

public class ApiRequest5 extends BaseApi2 {
    public ApiRequest5(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        var startTime = System.currentTimeMillis();

        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});

        var elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870967L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return funName;
    }

    @Override
    public String getHost() {
        var startTime = System.currentTimeMillis();

        // Only mode 0 takes the first branch, and every other value, negative ones included, takes
        // the second.
        int appMode = AppBootstrap2.getAppMode();
        String host;
        // The host depends on the app mode
        if (appMode == 0)
        {
            host = StringDecoder.decode(new byte[]{}, new byte[]{});

            var elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870967L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return host;
        }
        else
        {
            host = StringDecoder.decode(new byte[]{}, new byte[]{});

            var elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870967L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return host;
        }
    }

    /**
     * params becomes the value of a single JSON field. Any exception while building the body or
     * starting the request is only printed, and neither listener is called for it here, so the
     * caller may get no callback.
     */
    public void postJson(String params, Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        var startTime = System.currentTimeMillis();

        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
            // build() must come last in the chain, and request() sends the request that build()
            // returns.
            requestBuilder().url(url).requestData(jsonObject).success(listener).fail(errorListener).method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }

        var elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870967L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

}
