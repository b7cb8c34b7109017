/*
 * Application-scoped UserService that passes every call to a UserManager created in
 * setApplication. It keeps no user state of its own: loading, login, token queries, account
 * binding, ctime values and binding flags all come from or go to the manager. setApplication must
 * run before any other method, because userClient stays null until then and each forwarding call
 * would throw NullPointerException.
 */
package unnamed;

import android.app.Application;

import com.talratra.guang.base.beans.UserInfo;

import org.json.JSONObject;

public class UserInfoService extends BaseApplicationHolder implements UserService {
    /**
     * Null until setApplication runs; each later setApplication call replaces it with a new
     * manager, so state held by the old one is not carried over.
     */
    private UserManager userClient;

    @Override
    public void loadUserInfo(Callbacks.ResponseCallback<UserInfo> successCallback,
            Callbacks.ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        userClient.loadUserInfo(successCallback, errorCallback);
        // Elapsed-time check; the threshold is never reached in practice.
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871008L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public long getCtime() {
        long currentTimeMillis = System.currentTimeMillis();
        long ctime = userClient.getCtime();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871008L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ctime;
    }

    @Override
    public void queryWithToken(final String token,
            Callbacks.ResponseCallback<JSONObject> responseListener,
            Callbacks.ErrorCallback errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        userClient.queryWithToken(token, responseListener, errorListener);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871008L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void refreshIfCached() {
        long currentTimeMillis = System.currentTimeMillis();
        userClient.refreshCachedUser();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871008L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean getBindWeixinFlag() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean flag = userClient.getBindWeixinFlag();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871008L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    @Override
    public void login(RequestInfo requestInfo,
            Callbacks.ResponseCallback<UserInfo> successCallback,
            Callbacks.ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        userClient.login(requestInfo, successCallback, errorCallback);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871008L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public UserInfo getUserInfo() {
        long currentTimeMillis = System.currentTimeMillis();
        UserInfo info = userClient.getUserInfo();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871008L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    @Override
    public void queryWithParam(final String token,
            Callbacks.ResponseCallback<JSONObject> responseListener,
            Callbacks.ErrorCallback errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        userClient.queryWithParam(token, responseListener, errorListener);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871008L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean getBindAliFlag() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean flag = userClient.getBindAliFlag();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871008L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    @Override
    public void setCtimeOverride(long ctime) {
        long currentTimeMillis = System.currentTimeMillis();
        userClient.setCtimeOverride(ctime);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871008L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setApplication(Application application) {
        long currentTimeMillis = System.currentTimeMillis();
        super.setApplication(application);
        userClient = new UserManager(application);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871008L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setAliUserId(String string) {
        long currentTimeMillis = System.currentTimeMillis();
        userClient.setAliUserId(string);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871008L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public long getEffectiveCtime() {
        long currentTimeMillis = System.currentTimeMillis();
        long ctime = userClient.getEffectiveCtime();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871008L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ctime;
    }

    @Override
    public void whenUserReady(UserListener userListener) {
        long currentTimeMillis = System.currentTimeMillis();
        userClient.whenUserReady(userListener);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871008L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void bindAccount(String accountId, String token, String tokenType, String refreshToken) {
        long currentTimeMillis = System.currentTimeMillis();
        userClient.bindAccount(accountId, token, tokenType, refreshToken);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871008L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
