/*
 * Builds and queues signed, encrypted JSON requests for account calls. Every request method
 * follows the same path: it gets a sign string from DeviceInfo2 and a device-info JSONObject from
 * the inherited context, then adds its own fields. It wraps that object with wrapWithCode, builds
 * an EncryptedJsonRequest over HTTPS, queues it with AdConfigCache.addRequest and returns an
 * ApiRequestHandle. Five methods sign with buildSignStringWithId and getEndpoint; three sign with
 * buildSignString, the cached identifier and getRequestPath. An exception thrown before addRequest
 * propagates to the caller, and then nothing is queued.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;

import org.json.JSONException;
import org.json.JSONObject;
import unnamed.JsonRequest.EncryptedJsonRequest;

public class UserApi extends BaseApi {

    /**
     * Created lazily by getInstance. The constructor stays public, so other instances can still be
     * made apart from this one.
     */
    private static UserApi instance;

    /**
     * synchronized makes the null check and the assignment atomic, so concurrent first calls share
     * one instance.
     */
    public static synchronized UserApi getInstance() {
        if (instance == null) {
            instance = new UserApi();
        }
        return instance;
    }

    public UserApi() {
        super(AppHelper.getApplication());
    }

    /**
     * Decoded value passed to buildSignStringWithId by the five methods that sign against it.
     */
    public String getEndpoint() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    public ApiRequestHandle submitUserProfile(
            AuthResult authResult, Callbacks.SuccessListener<JSONObject> listener,
            Callbacks.ErrorListener errorListener) throws Exception {
        // Always true in each method; it only feeds setUseHttps.
        boolean useHttps = true;
        String signString = DeviceInfo2.buildSignStringWithId(StringDecoder.decode(new byte[]{}, new byte[]{}), getEndpoint(), DebugConfig.isDebug());

        JSONObject deviceInfo = DeviceInfo2.buildDeviceInfoWrapped(context);
        // Copies seven AuthResult fields under decoded keys. On Android, JSONObject.put with a
        // null value removes the key, so a null field is left out rather than sent.
        deviceInfo.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), authResult.accessToken);
        deviceInfo.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), authResult.openId);
        deviceInfo.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), authResult.nickName);
        deviceInfo.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), authResult.unionId);
        deviceInfo.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), authResult.avatarUrl);
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                authResult.gender);
        deviceInfo.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), authResult.refreshToken);

        // The payload is the result of wrapWithCode, not deviceInfo itself. The caller's listeners
        // pass through unchanged.
        final EncryptedJsonRequest request = new EncryptedJsonRequest(
                signString, DeviceInfo2.wrapWithCode(deviceInfo, DebugConfig.isDebug()), listener, errorListener);
        request.setUseHttps(useHttps);
        AdConfigCache.addRequest(request);
        return ApiRequestHandle.create(request);
    }

    public ApiRequestHandle requestWithSession(
            Callbacks.SuccessListener<JSONObject> listener,
            Callbacks.ErrorListener errorListener) throws Exception {
        boolean useHttps = true;
        // Signs with the cached identifier and getRequestPath instead of getEndpoint. The payload
        // carries only device info.
        String signString = DeviceInfo2.buildSignString(DeviceInfo2.getCachedIdentifier(DebugConfig.isDebug()), StringDecoder.decode(new byte[]{}, new byte[]{}), getRequestPath(), DebugConfig.isDebug());

        JSONObject deviceInfo = DeviceInfo2.buildDeviceInfoWrapped(context);

        final EncryptedJsonRequest request = new EncryptedJsonRequest(
                signString, DeviceInfo2.wrapWithCode(deviceInfo, DebugConfig.isDebug()),
                listener, errorListener);
        request.setUseHttps(useHttps);
        AdConfigCache.addRequest(request);
        return ApiRequestHandle.create(request);
    }

    public ApiRequestHandle requestWithDeviceInfo(
            final Callbacks.SuccessListener<JSONObject> listener,
            Callbacks.ErrorListener errorListener) throws Exception {
        boolean useHttps = true;
        // The same identifier is used for signing and later copied into the response by the
        // wrapping listener.
        String id = DeviceInfo2.getCachedIdentifier(DebugConfig.isDebug());

        String signString = DeviceInfo2.buildSignString(id, StringDecoder.decode(new byte[]{},
                new byte[]{}), getRequestPath(), DebugConfig.isDebug());

        JSONObject deviceInfo = DeviceInfo2.buildDeviceInfoWrapped(context);

        int baseSettingVer = SettingsManager.getInstance().getIntValue();
        // The settings value is sent only when positive, so 0 or a negative value leaves the key
        // out.
        if (baseSettingVer > 0) {
            deviceInfo.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), baseSettingVer);
        }

        String userId = ComponentManager.ComponentProvider.getInstance().getAccountProvider().getUserId();
        // userId is added only when non-empty. The SettingsManager flag below is sent on every
        // call.
        if (!TextUtils.isEmpty(userId)) {
            deviceInfo.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), userId);
        }
        deviceInfo.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), SettingsManager.getInstance().isFlagEnabled());

        final String finalId = id;
        final EncryptedJsonRequest request = new EncryptedJsonRequest(
                signString, DeviceInfo2.wrapWithCode(deviceInfo, DebugConfig.isDebug()), new Callbacks.SuccessListener<JSONObject>() {

            // Wraps the caller's listener; errors go straight to errorListener without passing
            // through this wrapper.
            @Override
            public void onSuccess(JSONObject object) {
                try {
                    // attach the identifier used for signing to the response
                    object.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), finalId);
                } catch (JSONException e) {
                }
                // Reached even when the put failed, because the JSONException is swallowed; the
                // response then simply lacks the identifier key.
                listener.onResponse(object);
            }
        }, errorListener);
        request.setUseHttps(useHttps);
        AdConfigCache.addRequest(request);
        return ApiRequestHandle.create(request);
    }

    public ApiRequestHandle requestWithParam(AuthResult authResult, Callbacks.SuccessListener<JSONObject> listener,
                                             Callbacks.ErrorListener errorListener) throws Exception {
        boolean useHttps = true;
        String signString = DeviceInfo2.buildSignStringWithId(StringDecoder.decode(new byte[]{},
                new byte[]{}), getEndpoint(), DebugConfig.isDebug());

        JSONObject deviceInfo = DeviceInfo2.buildDeviceInfoWrapped(context);
        // Only unionId is taken from authResult, unlike submitUserProfile, which sends seven
        // fields.
        deviceInfo.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), authResult.unionId);

        final EncryptedJsonRequest request = new EncryptedJsonRequest(
                signString, DeviceInfo2.wrapWithCode(deviceInfo, DebugConfig.isDebug()),
                listener, errorListener);
        request.setUseHttps(useHttps);
        AdConfigCache.addRequest(request);
        return ApiRequestHandle.create(request);
    }

    public ApiRequestHandle requestByType(int type, Callbacks.SuccessListener<JSONObject> listener,
                                          Callbacks.ErrorListener errorListener) throws Exception {
        boolean useHttps = true;
        // Signed the same way as requestWithSession; the only added field is type, sent as given
        // without range checks.
        String signString = DeviceInfo2.buildSignString(DeviceInfo2.getCachedIdentifier(DebugConfig.isDebug()),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getRequestPath(), DebugConfig.isDebug());

        JSONObject deviceInfo = DeviceInfo2.buildDeviceInfoWrapped(context);
        deviceInfo.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), type);

        final EncryptedJsonRequest request = new EncryptedJsonRequest(
                signString, DeviceInfo2.wrapWithCode(deviceInfo, DebugConfig.isDebug()),
                listener, errorListener);
        request.setUseHttps(useHttps);
        AdConfigCache.addRequest(request);
        return ApiRequestHandle.create(request);
    }

    public ApiRequestHandle requestAlipayBind(AlipayAuthBean alipayAuthBean, Callbacks.SuccessListener<JSONObject> listener,
                                              Callbacks.ErrorListener errorListener) throws Exception {
        boolean useHttps = true;
        String signString = DeviceInfo2.buildSignStringWithId(StringDecoder.decode(new byte[]{},
                new byte[]{}), getEndpoint(), DebugConfig.isDebug());

        JSONObject deviceInfo = DeviceInfo2.buildDeviceInfoWrapped(context);
        // Both Alipay identifiers go under separate decoded keys, and a null one is dropped by
        // put.
        deviceInfo.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), alipayAuthBean.aliOpenId);
        deviceInfo.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), alipayAuthBean.aliUserId);

        final EncryptedJsonRequest request = new EncryptedJsonRequest(
                signString, DeviceInfo2.wrapWithCode(deviceInfo, DebugConfig.isDebug()), listener, errorListener);
        request.setUseHttps(useHttps);
        AdConfigCache.addRequest(request);
        return ApiRequestHandle.create(request);
    }

    @Override
    public String getModelName() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }


    /**
     * Sends the wrapped device info with no added fields, signed through getEndpoint.
     */
    public ApiRequestHandle requestUserInfo(Callbacks.SuccessListener<JSONObject> listener,
                                            Callbacks.ErrorListener errorListener) throws Exception {
        boolean useHttps = true;
        String signString = DeviceInfo2.buildSignStringWithId(StringDecoder.decode(new byte[]{}, new byte[]{}), getEndpoint(),
                DebugConfig.isDebug());

        JSONObject deviceInfo = DeviceInfo2.buildDeviceInfoWrapped(context);

        final EncryptedJsonRequest request = new EncryptedJsonRequest(
                signString, DeviceInfo2.wrapWithCode(deviceInfo, DebugConfig.isDebug()), listener, errorListener);
        request.setUseHttps(useHttps);
        AdConfigCache.addRequest(request);
        return ApiRequestHandle.create(request);
    }

    /**
     * Like requestUserInfo, it sends device info alone. Only the decoded first argument to
     * buildSignStringWithId is specific to this call.
     */
    public ApiRequestHandle requestLogout(Callbacks.SuccessListener<JSONObject> listener,
                                          Callbacks.ErrorListener errorListener) throws Exception {
        boolean useHttps = true;
        String signString = DeviceInfo2.buildSignStringWithId(StringDecoder.decode(new byte[]{},
                new byte[]{}), getEndpoint(), DebugConfig.isDebug());

        JSONObject deviceInfo = DeviceInfo2.buildDeviceInfoWrapped(context);

        final EncryptedJsonRequest request = new EncryptedJsonRequest(
                signString, DeviceInfo2.wrapWithCode(deviceInfo, DebugConfig.isDebug()), listener, errorListener);
        request.setUseHttps(useHttps);
        AdConfigCache.addRequest(request);
        return ApiRequestHandle.create(request);
    }

}
