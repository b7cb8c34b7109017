/*
 * Lazily created singleton API client that sends one kind of request through the request queue
 * inherited from BaseApi. postRequest builds a device-info JSON body, adds the caller's app id,
 * signature and business code, and wraps the result. It then queues the wrapped body over HTTPS
 * with the caller's listeners and returns a handle to the queued request.
 */
package unnamed;

import org.json.JSONObject;
import unnamed.JsonRequest.EncryptedJsonRequest;

public class ApiClient2
        extends BaseApi {

    private static volatile ApiClient2 instance;

    private ApiClient2() {
        super(AppHelper.getApplication());
    }

    /**
     * Double-checked locking: the volatile field lets other threads see a fully constructed
     * instance, and the second null check stops two racing callers from each creating one.
     */
    public static ApiClient2 getInstance() {
        if (instance == null) {
            synchronized (ApiClient2.class) {
                if (instance == null) {
                    instance = new ApiClient2();
                }
            }
        }
        return instance;
    }

    @Override
    public String getModelName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public ApiRequestHandle postRequest(
            String appId, String signature, int businessCode,
            ResponseListeners.SuccessListener<JSONObject> successListener,
            ResponseListeners.ErrorListener errorListener) throws Exception {
        // The sign string combines a decoded constant, the inherited app id and the debug flag,
        // and it becomes the request's first constructor argument.
        String signatureStr = DeviceInfo2.buildSignStringWithId(StringDecoder.decode(new byte[]{}, new byte[]{}), getAppId(), DebugConfig.isDebugMode());

        // 请求参数
        JSONObject jSONObject = DeviceInfo2.buildDeviceInfoWrapped(context);

        jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appId);
        jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), signature);
        jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), businessCode);

        // Only this wrapped object is sent, not jSONObject itself, and its form depends on the
        // debug flag.
        JSONObject encryptedJsonString = DeviceInfo2.wrapWithCode(jSONObject, DebugConfig.isDebugMode());

        // 构建网络请求
        EncryptedJsonRequest jsonRequest = new EncryptedJsonRequest(
                signatureStr, encryptedJsonString, successListener, errorListener);

        jsonRequest.setUseHttps(true);

        // 添加至请求队列
        requestQueue.add(jsonRequest);

        // The request is already queued, so the handle refers to a request that may be in flight.
        return ApiRequestHandle.create(jsonRequest);
    }
}
