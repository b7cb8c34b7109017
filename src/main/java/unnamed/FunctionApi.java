/*
 * Sends three kinds of JSON POST through ServerApi, each starting from DeviceInfo2's device-info
 * object for the context held by BaseApi. All of them go through post, which builds the URL from a
 * decoded path and getModelName with DeviceInfo2, then wraps the body; both steps read
 * DebugConfig's debug flag. Two of the calls pass the caller's listeners on, while the third adds
 * its two fields and discards both the reply and any error.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server calls of the Alipay flow: the signed authorisation string, the binding of the
 * authorised Alipay account, and the report of a payment result.
 */
public class FunctionApi extends BaseApi {

    public FunctionApi(Context context) {
        super(context);
    }

    @Override
    public String getModelName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * The URL and the body wrapping each read DebugConfig.isDebug() separately. A reply goes to
     * listener and a failure goes to errorListener.
     */
    private void post(String path, JSONObject params, Callbacks.SuccessListener<JSONObject> listener,
                      Callbacks.ErrorListener errorListener) {
        String url = DeviceInfo2.buildSignStringWithId(path, getModelName(), DebugConfig.isDebug());
        ServerApi.postJson(url, DeviceInfo2.wrapWithCode(params, DebugConfig.isDebug()), listener, errorListener);
    }

    /** Asks for the signed string that starts the Alipay authorisation. */
    public void fetchDetail(Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        post(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.buildDeviceInfoWrapped(context),
                listener, errorListener);
    }

    /** Binds the authorised Alipay account to the user. */
    public void postWithCallbacks(String authCode, String userId, Callbacks.SuccessListener<JSONObject> listener,
                                  Callbacks.ErrorListener errorListener) {
        JSONObject params = DeviceInfo2.buildDeviceInfoWrapped(context);
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authCode);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(StringDecoder.decode(new byte[]{}, new byte[]{}), params, listener, errorListener);
    }

    /** Reports the result text of a payment with its publish type; the reply is not waited for. */
    public void submitPair(String resultText, String publishType) {
        JSONObject params = DeviceInfo2.buildDeviceInfoWrapped(context);
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resultText);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), publishType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both callbacks are empty lambdas, so the caller learns of neither the reply nor an
        // error.
        post(StringDecoder.decode(new byte[]{}, new byte[]{}), params, response -> { }, error -> { });
    }
}
