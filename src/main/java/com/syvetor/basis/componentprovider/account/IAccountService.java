package com.syvetor.basis.componentprovider.account;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.AuthListener2;
import unnamed.AuthResult;
import unnamed.ConfigLoadListener;
import unnamed.UserInfo3;

/**
 * What the account module offers the others: the user's app config, WeChat sign-in and binding the
 * signed-in WeChat account to the user. The drama module reaches it through the component hub.
 */
public interface IAccountService {

    /** The user's app config; from the cache when [cache] and one is held, else from the server. */
    void requestUserInfo(ConfigLoadListener listener, boolean cache);

    /** Same as {@link #requestUserInfo}. */
    void getUserInfo(ConfigLoadListener listener, boolean cache);

    /** The signed-in user as the server last returned it (null before the first answer). */
    UserInfo3 getUserInfo();

    /** Signs in with WeChat; the listener gets the WeChat account, a cancel or an error. */
    void login(Context context, AuthListener2 listener);

    /** Binds the WeChat account to the user on the server; [onSuccess] gets the answer, [onError] the request error. */
    void loginWithAuthResult(AuthResult authResult, Function1<JSONObject, Unit> onSuccess, Function1<VolleyError, Unit> onError);

    /** Same as {@link #loginWithAuthResult}. */
    void loginWithResult(AuthResult authResult, Function1<JSONObject, Unit> onSuccess, Function1<VolleyError, Unit> onError);

    /** The account id the server gave the bound user ("" when none). */
    String getAccountTag();
}
