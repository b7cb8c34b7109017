/*
 * Posts event records and fetches a configuration object over HTTP through the request helpers
 * inherited from BaseApi2. One shared instance comes from the nested holder and is built with the
 * application object from AppBootstrap2. Both request methods pass their raw address through
 * getUrl. getUrl hands the token, the function name and that address to
 * DeviceInfoHelper.buildNonce, and the result becomes the final URL. postEvent sends and only
 * logs, while fetchConfig reports every outcome to the caller's listeners.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest3 extends BaseApi2 {
    /**
     * The JVM creates the static field once, when the holder class is first initialised and under
     * its own lock, so every getInstance caller shares one ApiRequest3 without explicit
     * synchronisation.
     */
    public static class SingletonHolder {
        private static final ApiRequest3 INSTANCE = new ApiRequest3();

        private SingletonHolder() {
        }

        public static ApiRequest3 getInstance() {
            // Times the field read and prints the elapsed milliseconds with a decoded suffix only
            // when they exceed the fixed threshold. The same guard wraps each method and lambda in
            // this file and leaves the returned value untouched.
            long startTime, endTime;
			startTime = System.currentTimeMillis();
            ApiRequest3 instance = INSTANCE;
			endTime = System.currentTimeMillis();
			if ((endTime - startTime) > 1716171871050L) {
				System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return instance;
        }
    }

    public static ApiRequest3 getInstance() {
        long startTime, endTime;
		startTime = System.currentTimeMillis();
        ApiRequest3 instance = SingletonHolder.getInstance();
		endTime = System.currentTimeMillis();
		if ((endTime - startTime) > 1716171871050L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return instance;
    }

    public ApiRequest3() {
        // The base class receives whatever AppBootstrap2.getApp() returns when the holder first
        // builds the shared instance.
        super(AppBootstrap2.getApp());
    }

    @Override
    public String getFunName() {
        long startTime, endTime;
		startTime = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
		endTime = System.currentTimeMillis();
		if ((endTime - startTime) > 1716171871051L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return funName;
    }

    @Override
    public String getUrl(String requestUrl) {
        long startTime, endTime;
		startTime = System.currentTimeMillis();
        // The token comes from DeviceInfoHelper here, not from AppBootstrap2 as in fetchConfig.
        // Changing getFunName therefore changes every address built in this class.
        String buildNonce = DeviceInfoHelper.buildNonce(DeviceInfoHelper.getToken(), getFunName(), requestUrl);
		endTime = System.currentTimeMillis();
		if ((endTime - startTime) > 1716171871051L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return buildNonce;
    }

    public void postEvent(String str, String str2, String str3) {
        long startTime, endTime;
		startTime = System.currentTimeMillis();
        // When the app config reports a block, no body is built and nothing is sent.
        if (AppBootstrap2.getAppConfig().isBlocked()) {
			endTime = System.currentTimeMillis();
			if ((endTime - startTime) > 1716171871051L) {
				System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
        }
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
            // TextUtils.isEmpty treats null and "" alike, so either one leaves the second value's
            // key out of the body.
            if (!TextUtils.isEmpty(str2)) {
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str2);
            }
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str3);
            // Sends a POST with the JSON body. Both listeners only write a debug log, and the
            // failure one appends the Volley message, so the caller never learns the result.
            ApiRequest3.this.requestBuilder().setUrl(url).setBody(jSONObject).setSuccessListener(str4 -> {
long startTime4, endTime4;
startTime4 = System.currentTimeMillis();
				AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
endTime4 = System.currentTimeMillis();
if ((endTime4 - startTime4) > 1716171871051L) {
	System.out.println((endTime4 - startTime4) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
}).setErrorListener(volleyError -> {
long startTime3, endTime3;
startTime3 = System.currentTimeMillis();
				AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + volleyError.getMessage());
endTime3 = System.currentTimeMillis();
if ((endTime3 - startTime3) > 1716171871051L) {
	System.out.println((endTime3 - startTime3) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
}).setMethod(Request.Method.POST).build().send();
        } catch (Exception e) {
            // Any exception from filling the JSON or from building and sending the request is
            // printed and swallowed, so postEvent does not throw from this block.
            e.printStackTrace();
        }
		endTime = System.currentTimeMillis();
		if ((endTime - startTime) > 1716171871051L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
    
    public void fetchConfig(String policyUrl, final Callbacks.SuccessListener<JSONObject> successListener, final Callbacks.ErrorListener errorListener) {
        long startTime, endTime;
		startTime = System.currentTimeMillis();
        // Uses the AppBootstrap2 token when it is non-empty and the device id otherwise.
        String tokenOrDeviceId = (TextUtils.isEmpty(AppBootstrap2.getToken()) ? AppBootstrap2.getDeviceId() : AppBootstrap2.getToken());
        String requestUrl = StringDecoder.decode(new byte[]{}, new byte[]{}) + AppBootstrap2.getAppConfig().getVersion() + StringDecoder.decode(new byte[]{}, new byte[]{}) + tokenOrDeviceId;
        // The policy URL and its decoded separator are appended only when the policy URL is
        // non-empty. getUrl then wraps the whole string, so the policy URL also feeds buildNonce.
        if (!TextUtils.isEmpty(policyUrl)) requestUrl += StringDecoder.decode(new byte[]{}, new byte[]{}) + policyUrl;
        VolleyStringRequest.newBuilder(AppBootstrap2.getApp()).setUrl(getUrl(requestUrl)).setSuccessListener(response -> {
long startTime2, endTime2;
startTime2 = System.currentTimeMillis();
			try {
                // Only one child object of the response is handed on. A body that is not JSON, or
                // whose child under that key is missing or not an object, reaches errorListener as
                // a new VolleyError instead. Network failures below are forwarded unchanged.
                JSONObject optJSONObject = new JSONObject(response)
                        .optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (optJSONObject == null) {
                    errorListener.onError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
                } else {
                    successListener.onSuccess(optJSONObject);
                }
            } catch (JSONException unused) {
                errorListener.onError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
endTime2 = System.currentTimeMillis();
if ((endTime2 - startTime2) > 1716171871051L) {
	System.out.println((endTime2 - startTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
}).setErrorListener(volleyError -> {
long startTime2, endTime2;
startTime2 = System.currentTimeMillis();
			errorListener.onError(volleyError);
endTime2 = System.currentTimeMillis();
if ((endTime2 - startTime2) > 1716171871051L) {
	System.out.println((endTime2 - startTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
}).build().send();
		endTime = System.currentTimeMillis();
		if ((endTime - startTime) > 1716171871051L) {
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
}
