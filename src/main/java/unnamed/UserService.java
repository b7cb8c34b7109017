/*
 * The abstract methods hold the real work. Each default method only forwards to them or combines
 * them, so an implementation supplies the abstract set and gets every alias. The defaults call
 * back into the same instance, so their results follow whatever the abstract methods return at
 * call time. For example, isLoggedIn reads both bind flags afresh on every call.
 */
package unnamed;

import com.talratra.guang.base.beans.UserInfo;

import org.json.JSONObject;

/**
 * The signed-in user: loads and caches the user's info, logs in with a WeChat result, binds accounts,
 * and tells when the user was made. The callers' other names for the same calls are the default
 * methods at the end.
 */
public interface UserService extends ApplicationProvider {

    void loadUserInfo(Callbacks.ResponseCallback<UserInfo> successCallback, Callbacks.ErrorCallback errorCallback);

    long getCtime();

    void queryWithToken(String token, Callbacks.ResponseCallback<JSONObject> responseListener,
                        Callbacks.ErrorCallback errorListener);

    void refreshIfCached();

    boolean getBindWeixinFlag();

    void login(RequestInfo requestInfo, Callbacks.ResponseCallback<UserInfo> successCallback,
               Callbacks.ErrorCallback errorCallback);

    UserInfo getUserInfo();

    void queryWithParam(String token, Callbacks.ResponseCallback<JSONObject> responseListener,
                        Callbacks.ErrorCallback errorListener);

    boolean getBindAliFlag();

    void setCtimeOverride(long ctime);

    void setAliUserId(String aliUserId);

    long getEffectiveCtime();

    void whenUserReady(UserListener userListener);

    void bindAccount(String accountId, String token, String tokenType, String refreshToken);

    default void fetchUserInfo(RequestInfo requestInfo, Callbacks.ResponseCallback<UserInfo> successCallback,
                               Callbacks.ErrorCallback errorCallback) {
        // Passes all three arguments straight to login, so it behaves exactly like login.
        login(requestInfo, successCallback, errorCallback);
    }

    /** The app came to the front: refresh the user's info if it is cached. */
    default void onForeground() {
        refreshIfCached();
    }

    /** When the user was made, in milliseconds. */
    default long getLaunchTime() {
        // Returns getEffectiveCtime, not getCtime, so whatever getEffectiveCtime returns is what
        // callers see.
        return getEffectiveCtime();
    }

    /** Whether the user is signed in with WeChat or Alipay. */
    default boolean isLoggedIn() {
        // True if either flag is set. For example, Weixin false and Ali true gives true, and only
        // both false gives false.
        return getBindWeixinFlag() || getBindAliFlag();
    }

    default void setUserId(String userId) {
        // Changes the UserInfo object that getUserInfo returns. When that is null, the call does
        // nothing and gives no signal.
        UserInfo info = getUserInfo();
        if (info != null) {
            info.setUserId(userId);
        }
    }

    default void submitDeviceId(String deviceId, Callbacks.ResponseCallback<JSONObject> responseListener,
                                Callbacks.ErrorCallback errorListener) {
        // The device id is passed as queryWithParam's token argument, and the listeners are passed
        // unchanged.
        queryWithParam(deviceId, responseListener, errorListener);
    }
}
