/*
 * A singleton that serves the WeChat, Alipay and general login interfaces. Most entry points turn
 * the given Context into an Activity, fall back to ActivityTracker's top activity, and return
 * silently if neither exists. Some then check a channel gate in AppHelper and send an error to the
 * callback when it is closed, before handing off to AlipayLogin or WechatAuthHelper. loginWechat
 * wraps fetchWechatUserInfo and turns its errors and cancellations into LoginCallback.onError.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.account.other.LoginCallback;

public class LoginHelper implements WechatApi, AlipayApi, LoginApi {

    public static LoginHelper getInstance() {
        return LoginHelperHolder.getInstance();
    }

    public static class LoginHelperHolder {
        private static final LoginHelper INSTANCE = new LoginHelper();

        private LoginHelperHolder() {
        }

        public static LoginHelper getInstance() {
            return INSTANCE;
        }
    }

    private LoginHelper(){
    }

    @Override
    public void loginAlipay(Context context, AlipayAuthCallback callback) {
        // A null context returns before the callback is touched, so the caller gets no
        // notification at all.
        if (null == context) {
            return;
        }

        // This covers the case where the context is not an Activity, such as an application
        // context.
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (null == activity) {
            activity = ActivityTracker.getInstance().getTopActivity();
        }
        if (null == activity) {
            return;
        }

        // The callback is used here without a null check, so it must be non-null whenever the gate
        // is closed.
        if (!AppHelper.isQuaternaryChannelEnabled()) {
            callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        AlipayLogin.loginWithAlipay(activity, callback);
    }

    @Override
    public void releaseAlipay(Context context, AlipayAuthCallback callback) {

    }


    @Override
    public void fetchWechatUserInfo(Context context, AuthListener2 authListener) {
        if (null == context) {
            return;
        }

        Activity activity = ActivityUtils.getActivityByContext(context);
        if (null == activity) {
            activity = ActivityTracker.getInstance().getTopActivity();
        }
        if (null == activity) {
            return;
        }

        // The channel is checked against the resolved activity rather than the original context.
        if (!AppHelper.isChannelAllowed(activity)) {
            authListener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        WechatAuthHelper.fetchUserInfo(activity, authListener);
    }

    @Override
    public void deleteWechatAuth(Context context, AuthListener2 authListener) {
        if (null == context) {
            return;
        }

        Activity activity = ActivityUtils.getActivityByContext(context);
        if (null == activity) {
            activity = ActivityTracker.getInstance().getTopActivity();
        }
        if (null == activity) {
            return;
        }

        // Unlike fetchWechatUserInfo, there is no channel gate here, so removing authorisation is
        // allowed even when login is blocked.
        WechatAuthHelper.deleteAuth(activity, authListener);
    }

    @Override
    public void loginWechat(String str, Context context, @Nullable LoginCallback loginCallback) {
        // When the channel is closed, this returns without notifying loginCallback. Otherwise the
        // gate is checked a second time inside fetchWechatUserInfo against the resolved activity.
        if (AppHelper.isChannelAllowed(context)) {
            if (null != loginCallback) {
                // The start of login is announced before the fetch begins, so every later onError
                // follows a matching onStartLogin.
                loginCallback.onStartLogin(LoginCallback.LOGIN_STYLE.WEIXIN);
            }
            fetchWechatUserInfo(context, new AuthListenerAdapter() {
                @Override
                public void onSuccess(AuthResult authResult) {
                    // Success goes only to the adapter's own handling, and loginCallback receives
                    // nothing from this branch.
                    super.onSuccess(authResult);
                }

                @Override
                public void onError(String reason) {
                    super.onError(reason);
                    if (null != loginCallback) {
                        loginCallback.onError();
                    }
                }

                @Override
                public void onCancel() {
                    // A cancellation is reported to loginCallback as an error, so callers cannot
                    // tell it apart from a real failure.
                    super.onCancel();
                    if (null != loginCallback) {
                        loginCallback.onError();
                    }
                }
            });
        }
    }
}
