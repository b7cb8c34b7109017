/*
 * Singleton API client that builds signed, encrypted JSON requests and queues them through
 * AdConfigCache. Each send computes a signature from a decoded key, the service path and the debug
 * mode, wraps device info, and stores the caller's JSON as an encoded payload field. It then
 * enqueues an EncryptedJsonRequest over HTTPS and returns a handle.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import unnamed.JsonRequest.EncryptedJsonRequest;

public class ApiClient4 extends BaseApi {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile ApiClient4 instance;

    private ApiClient4() {
        super(AppHelper.getApplication());
    }

    // Adds common fields, encodes the payload and returns it Base64 encoded; falls back to the plain JSON.
    private String buildEncodedPayload(JSONObject jSONObject) {
        // These puts mutate the caller's object; if one throws, the fallback returns plain JSON
        // with whichever fields were already added.
        try {
            jSONObject.put(StringDecoder.decode( new byte[]{}, new byte[]{}),
                    SettingsConstants.PRODUCT_ID);
            jSONObject.put(StringDecoder.decode( new byte[]{}, new byte[]{}),
                    DeviceInfo2.getDeviceIdentifier(context));
            jSONObject.put(StringDecoder.decode( new byte[]{}, new byte[]{}),
                    System.currentTimeMillis());
            // The JSON text goes through ByteEncoder with argument 3, then Base64 with flag 2
            // (NO_WRAP), giving one line with no breaks.
            return new String(Base64.encode(ByteEncoder.encode(jSONObject.toString().getBytes(), 3), 2), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return jSONObject.toString();
        }
    }

    public static ApiClient4 getInstance() {
        // The outer check avoids locking once the instance exists; the inner check stops two
        // threads from both constructing it.
        if (instance == null) {
            synchronized (ApiClient4.class) {
                if (instance == null) {
                    instance = new ApiClient4();
                }
            }
        }
        return instance;
    }

    @Override
    public String getModelName() {
        return StringDecoder.decode( new byte[]{}, new byte[]{});
    }

    public ApiRequestHandle sendRequest(JSONObject jSONObject,
                                        Callbacks.SuccessListener<JSONObject> responseCallback,
                                        Callbacks.ErrorListener errorCallback)
            throws Exception {

        final String signingKey = StringDecoder.decode( new byte[]{}, new byte[]{});
        final String signature = DeviceInfo2.buildSignStringWithId(
                signingKey, getServicePath(), DebugConfig.getMode());

        final JSONObject wrapped = DeviceInfo2.buildDeviceInfoWrapped(context);
        final int flagValue = SettingsManager.getInstance().getIntValue();

        // The settings value is written into the caller's JSON before encoding, so it travels
        // inside the encoded payload rather than the outer wrapper.
        jSONObject.put(StringDecoder.decode( new byte[]{}, new byte[]{}), flagValue);
        // Encoding must follow every put on jSONObject, since later changes would not reach the
        // payload string.
        wrapped.put(StringDecoder.decode( new byte[]{}, new byte[]{}), buildEncodedPayload(jSONObject));

        final EncryptedJsonRequest request = new EncryptedJsonRequest(
                signature, DeviceInfo2.wrapWithCode(wrapped, DebugConfig.getMode()),
                responseCallback, errorCallback);

        request.setUseHttps(true);
        AdConfigCache.enqueue(request);
        return ApiRequestHandle.of(request);
    }

    /**
     * Same flow as sendRequest, except no settings value is added and a RetryPolicy built with
     * 5000, 0 and 0f is attached before queuing.
     */
    public ApiRequestHandle sendRequestWithTimeout(JSONObject jSONObject,
                                                   Callbacks.SuccessListener<JSONObject> responseCallback,
                                                   Callbacks.ErrorListener errorCallback)
            throws Exception {

        final String signingKey = StringDecoder.decode( new byte[]{}, new byte[]{});
        final String signature = DeviceInfo2.buildSignStringWithId(
                signingKey, getServicePath(), DebugConfig.getMode());

        final JSONObject wrapped = DeviceInfo2.buildDeviceInfoWrapped(context);
        wrapped.put(StringDecoder.decode( new byte[]{}, new byte[]{}), buildEncodedPayload(jSONObject));

        final EncryptedJsonRequest request = new EncryptedJsonRequest(
                signature, DeviceInfo2.wrapWithCode(wrapped, DebugConfig.getMode()),
                responseCallback, errorCallback);

        request.setUseHttps(true);
        request.setRetryPolicy(new RetryPolicy(5000, 0, 0f));
        AdConfigCache.enqueue(request);
        return ApiRequestHandle.of(request);
    }
}
