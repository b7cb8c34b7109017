/*
 * Wraps one commerce endpoint in the BaseApi2 request flow. getFunName returns a decoded name.
 * postRequest and getRequest both build the same URL through getHostCommerceNew, attach the
 * caller's listeners and execute the built request, and they differ only in the HTTP method. Any
 * change to the URL or the listener wiring has to be made in both.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;

import org.json.JSONObject;

public class CommerceFunction
        extends BaseApi2 {
    private final String funName = StringDecoder.decode(new byte[]{}, new byte[]{});

    public CommerceFunction(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        long l2 = System.currentTimeMillis();
        String string = StringDecoder.decode(new byte[]{}, new byte[]{});
        long l3 = System.currentTimeMillis();
        if (l3 - l2 > 1716171870591L) {
            System.out.println("" + (l3 - l2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    public void postRequest(Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener) {
        long l2 = System.currentTimeMillis();
        String url = this.getHostCommerceNew(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The outcome reaches the caller only through successListener or errorListener, since this
        // method returns nothing.
        this.requestBuilder().setUrl(url).setSuccessListener(successListener).setErrorListener(errorListener).setMethod(Request.Method.POST).build().execute();
        long l3 = System.currentTimeMillis();
        if (l3 - l2 > 1716171870591L) {
            System.out.println("" + (l3 - l2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void getRequest(Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener) {
        long l2 = System.currentTimeMillis();
        String url = this.getHostCommerceNew(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Same URL and listeners as postRequest, sent as GET.
        this.requestBuilder().setUrl(url).setSuccessListener(successListener).setErrorListener(errorListener).setMethod(Request.Method.GET).build().execute();
        long l3 = System.currentTimeMillis();
        if (l3 - l2 > 1716171870591L) {
            System.out.println("" + (l3 - l2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
