/*
 * Builds a request from the three fields of an AbTestInfo and queues it over HTTPS, through one
 * shared ApiService. getInstance lazily creates that instance with the application from AppHelper.
 * postJson gets a sign string and base parameters from DeviceInfo2, adds the three fields, encodes
 * the body into an EncryptedJsonRequest, and hands the request to AdConfigCache before returning a
 * handle to it.
 */
package unnamed;

import org.json.JSONObject;
import unnamed.JsonRequest.EncryptedJsonRequest;

public class ApiService extends BaseApi {

    /**
     * volatile keeps the double-checked lock in getInstance correct. Without it, another thread
     * could see a non-null reference to an ApiService that is not fully constructed.
     */
    private static volatile ApiService instance;

    public ApiService() {
        super(AppHelper.getApplication());
    }

    public static ApiService getInstance() {
        // The outer check skips locking once the instance exists. The inner check, made while
        // holding the lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (ApiService.class) {
                if (instance == null) {
                    instance = new ApiService();
                }
            }
        }
        return instance;
    }

    public ApiRequestHandle postJson(AbTestInfo params,
                                     ApiResponse.SuccessListener<JSONObject> successListener,
                                     ApiResponse.ErrorListener errorListener) throws Exception {
        // The sign input combines a decoded value, the base URL from getBaseUrl and the debug
        // flag, so changing either the URL or the build mode changes what is signed.
        String signStr = DeviceInfo2.buildSignStringWithId(StringDecoder.decode(new byte[]{}, new byte[]{}),
                getBaseUrl(), DebugConfig.isDebug());
        // Any exception while building the signature or body leaves postJson through throws
        // Exception before enqueue, so nothing is queued.
        JSONObject jsonObject = DeviceInfo2.buildBaseParams(context);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params.testName);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params.owner);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params.isMatch);
        EncryptedJsonRequest request = new EncryptedJsonRequest(
                signStr,
                DeviceInfo2.encodeBody(jsonObject, DebugConfig.isDebug()),
                successListener,
                errorListener
        );

        request.setUseHttps(true);
        AdConfigCache.enqueue(request);
        // The handle wraps the same request object that was just queued.
        return ApiRequestHandle.of(request);
    }


    @Override
    public String getModelName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
