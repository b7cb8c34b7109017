/*
 * Answers each account call by reading from or handing off to a singleton, and keeps no state of
 * its own, so every result reflects what ConfigManager, ConfigManager2 and UserApi hold at the
 * moment of the call. Config requests look at the in-memory copy first and fetch only when told to
 * skip it or when nothing is held. Sign-in goes straight through to authWithAlipay.
 * getUserInfo(listener, cache) and loginWithResult are plain aliases, so a change of behaviour
 * belongs in requestUserInfo and loginWithAuthResult.
 */
package com.syvetor.basis.componentprovider.account;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.AppConfig3;
import unnamed.AuthListener2;
import unnamed.AuthResult;
import unnamed.ConfigLoadListener;
import unnamed.ConfigManager;
import unnamed.ConfigManager2;
import unnamed.UserApi;
import unnamed.UserInfo3;

/**
 * The account module's service: the app config and user through {@link ConfigManager}, WeChat sign-in
 * through its login helper, the binding request through {@link UserApi}.
 */
public class AccountService implements IAccountService {

    @Override
    public void requestUserInfo(ConfigLoadListener listener, boolean cache) {
        // With cache false the held config is never read and the call always goes to
        // fetchAppConfig; with cache true but nothing held yet, it falls through to the same
        // fetch.
        AppConfig3 cached = cache ? ConfigManager.getInstance().getAppConfig() : null;
        if (cached != null) {
            // A null listener is allowed: a cache hit then does nothing, while the fetch path
            // passes the null on to fetchAppConfig unchanged.
            if (listener != null) {
                listener.onLoaded(cached);
            }
            return;
        }
        ConfigManager.getInstance().fetchAppConfig(listener);
    }

    @Override
    public void getUserInfo(ConfigLoadListener listener, boolean cache) {
        requestUserInfo(listener, cache);
    }

    @Override
    public UserInfo3 getUserInfo() {
        return ConfigManager.getInstance().getCachedUserInfo();
    }

    @Override
    public void login(Context context, AuthListener2 listener) {
        ConfigManager.getInstance().authWithAlipay(context, listener);
    }

    @Override
    public void loginWithAuthResult(AuthResult authResult, Function1<JSONObject, Unit> onSuccess, Function1<VolleyError, Unit> onError) {
        // Either callback may be null. The try also turns an exception thrown while starting the
        // request into a single onError call, with the exception wrapped in a VolleyError, so the
        // caller sees only one error path.
        try {
            UserApi.getInstance().submitUserProfile(authResult, response -> {
                if (onSuccess != null) {
                    onSuccess.invoke(response);
                }
            }, error -> {
                if (onError != null) {
                    onError.invoke(error);
                }
            });
        } catch (Exception e) {
            if (onError != null) {
                onError.invoke(new VolleyError(e));
            }
        }
    }

    @Override
    public void loginWithResult(AuthResult authResult, Function1<JSONObject, Unit> onSuccess, Function1<VolleyError, Unit> onError) {
        loginWithAuthResult(authResult, onSuccess, onError);
    }

    @Override
    public String getAccountTag() {
        String id = ConfigManager2.getInstance().getAccountId();
        // Null from ConfigManager2 becomes an empty string, so callers never receive null here.
        return id == null ? "" : id;
    }
}
