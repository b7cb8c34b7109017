/*
 * Holds the process-wide app config and user info, fetching each through UserApi, keeping it in
 * memory and in an MMKV store keyed by the device identifier, and reading that store back when
 * memory is empty. User info requests are coalesced: callers queue in pendingCallbacks while the
 * requesting flag marks one request in flight, and the response or error path, posted through
 * DelayedTaskRunner, settles and clears the whole queue. It also records a login analytics event,
 * saves the user id to cache preferences, and forwards third-party auth results to caller
 * callbacks.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.componentprovider.push.IPushService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class ConfigManager {
    /**
     * Created lazily by getInstance with double-checked locking; volatile so another thread never
     * sees a half-built object.
     */
    private static volatile ConfigManager instance;
    private AppConfig3 appConfig;
    private UserInfo3 userInfo;
    private List<ConfigCallback> pendingCallbacks = new ArrayList<>();
    /**
     * True from the moment fetchUserInfo sends a request until a success or failure path resets
     * it, so later callers only queue instead of sending another request.
     */
    private AtomicBoolean requesting = new AtomicBoolean(false);
    private final IPushService pushService = ComponentManager.componentProvider.getServices().getPushService();


    private ConfigManager() {
    }

    /**
     * Both network callbacks hand their work to DelayedTaskRunner, so queue draining happens in
     * posted tasks rather than inside the network library's callback.
     */
    private void onRequestError(VolleyError e) {
        DelayedTaskRunner.post(() -> failPendingCallbacks(e));
    }

    private void onConfigResponse(JSONObject response) {
        DelayedTaskRunner.post(() -> handleUserInfoResponse(response));
    }

    /**
     * Uses the same class lock that getInstance takes when creating, so the next getInstance
     * builds a fresh instance with empty in-memory state; values already written to MMKV stay.
     */
    public static synchronized void reset() {
        if (instance != null) {
            instance = null;
        }
    }

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * The key is a decoded prefix plus String.hashCode of the device identifier, e.g. identifier
     * "ab" gives 97*31+98 = 3105, so the key is prefix + "3105"; getAppConfig rebuilds the same
     * key, so both must change together.
     */
    private void saveAppConfig(AppConfig3 config) {
        appConfig = config;
        MMKV mmkv = MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String configJson = JSON.toJSON(appConfig).toString();
        String deviceKey = DeviceInfo2.getCachedIdentifier(DebugConfig.isDebug());
        String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceKey.hashCode();
        mmkv.putString(key, configJson);
    }

    private void resetSession() {
        //清除数据
        SensorsAnalytics.doNothing();
        ComponentManager.componentProvider.getServices().getSession().clearSession();
    }

    /**
     * If parsing the response field yields null, nothing is saved and the listener gets a decoded
     * error message; otherwise the config is saved before onLoaded is posted.
     */
    private void handleAppConfig(final ConfigLoadListener callback, JSONObject json) {
        String configJson = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppConfig3 config = JSON.parseObject(configJson, AppConfig3.class);

        if (config == null) {
            if (callback != null) {
                DelayedTaskRunner.post(() -> callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }
        saveAppConfig(config);
        if (callback != null) {
            DelayedTaskRunner.post(() -> callback.onLoaded(config));
        }
    }

    public void onSessionReady(String uid) {

    }

    /**
     * Unlike saveAppConfig, the key uses HashUtil2.hashHex, preferring the server's md5Udid and
     * falling back to the cached device identifier when it is null or empty; getCachedUserInfo
     * reads with the device identifier, so it finds this entry only when the same id was hashed.
     */
    private void saveUserInfo(String md5Udid, UserInfo3 info) {
        userInfo = info;
        // Dereferences info, so callers must pass non-null; handleUserInfoResponse checks this
        // first.
        SensorsAnalytics.setProfileOnce(userInfo.userId);
        MMKV mmkv = MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String infoJson = JSON.toJSON(info).toString();
        String deviceId = TextUtils.isEmpty(md5Udid) ? DeviceInfo2.getCachedIdentifier(DebugConfig.isDebug()) : md5Udid;
        String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + HashUtil2.hashHex(deviceId);
        mmkv.putString(key, infoJson);
    }


    /**
     * Resets requesting before notifying so the next fetch can send a new request; each queued
     * callback gets the error message, then the queue is emptied.
     */
    private void failPendingCallbacks(VolleyError e) {
        requesting.set(false);
        for (ConfigCallback callback : pendingCallbacks) {
            if (callback != null) {
                callback.onError(e.getMessage());
            }
        }
        pendingCallbacks.clear();
    }


    /**
     * Same drain as failPendingCallbacks but with a fixed decoded message; used when no user can
     * be parsed or the request could not be sent.
     */
    private void failPendingWithDefault() {
        requesting.set(false);
        for (ConfigCallback callback : pendingCallbacks) {
            if (callback != null) {
                callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        pendingCallbacks.clear();
    }

    private void handleUserInfoResponse(JSONObject response) {
        String userInfoJson = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        UserInfo3 info = JSON.parseObject(userInfoJson, UserInfo3.class);
        if (info == null) {
            failPendingWithDefault();
            return;
        }
        // An absent field gives "", which makes saveUserInfo fall back to the device identifier.
        String md5Udid = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        saveUserInfo(md5Udid, info);
        requesting.set(false);
        for (ConfigCallback callback : pendingCallbacks) {
            if (callback != null) {
                callback.onSuccess(info);
            }
        }
        pendingCallbacks.clear();
    }

    /**
     * Answers straight from the in-memory field without queueing; MMKV is not consulted here.
     * Otherwise the callback queues and compareAndSet lets only the first caller send, e.g. three
     * calls before a response produce one request and three onSuccess calls.
     */
    private void fetchUserInfo(ConfigCallback callback) {
        if (userInfo != null) {
            if (callback != null) {
                callback.onSuccess(userInfo);
            }
            return;
        }
        if (callback != null) {
            pendingCallbacks.add(callback);
        }
        if (requesting.compareAndSet(false, true)) {
            try {
                UserApi.getInstance().requestWithDeviceInfo(response -> onConfigResponse(response),
                        error -> onRequestError(error));
            } catch (Exception e) {
                // Posting the failure also resets requesting, so later calls can retry.
                DelayedTaskRunner.post(() -> failPendingWithDefault());

            }
        }
    }

    /**
     * No coalescing here: each call sends its own request. Network errors are posted, but if
     * sending throws, onError runs directly on the caller's thread.
     */
    public void fetchAppConfig(final ConfigLoadListener callback) {
        try {
            UserApi.getInstance().requestUserInfo(response -> handleAppConfig(callback, response), err -> {
                if (callback != null) {
                    DelayedTaskRunner.post(() -> callback.onError(err.getMessage()));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * A null uid returns before anything is saved; an empty uid is never tracked but is still
     * written to cache preferences.
     */
    public void trackLogin(String uid) {
        if (uid == null) {
            return;
        }
        String currentUserId = ComponentManager.componentProvider.getServices().getAccount().getCurrentUserId();
        if (!TextUtils.isEmpty(uid) && !uid.equals(currentUserId)) {// 初次登录或前后用户不一致
            try {
                JSONObject properties = new JSONObject();
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uid);
                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 保存用户id
        SharedPrefs prefs = SharedPrefs.getCachePreferences(AppHelper.getApplication());
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), uid);
        prefs.commit2();
    }

    /**
     * Forwards each outcome unchanged; callback is dereferenced without a null check, so it must
     * be non-null.
     */
    public void loginWithAlipay(Context context, final AlipayAuthCallback callback) {
        LoginHelper.getInstance().loginAlipay(context, new AlipayAuthCallback() {
            @Override
            public void onSuccess(AlipayAuthBean authBean) {
                callback.onSuccess(authBean);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * On an empty field it rebuilds saveAppConfig's hashCode key; if nothing is stored appConfig
     * stays null and the next call reads MMKV again.
     */
    public AppConfig3 getAppConfig() {
        if (appConfig == null) {
            String deviceId = DeviceInfo2.getCachedIdentifier(DebugConfig.isDebug());
            MMKV mmkv = MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId.hashCode();
            String configJson = mmkv.getString(key, null);
            appConfig = JSON.parseObject(configJson, AppConfig3.class);
        }
        return appConfig;
    }

    public void loadCachedUser() {
        try {
            SharedPrefs userPrefs = SharedPrefs.getUserPreferences(AppHelper.getApplication());
            String uid = userPrefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            if (TextUtils.isEmpty(uid)) {// 无记录时延迟再读一次
                // Retries only once after 2000 ms and passes the result, null included, on without
                // further checks.
                DelayedTaskRunner.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SharedPrefs userPrefs = SharedPrefs.getUserPreferences(AppHelper.getApplication());
                        String uid = userPrefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                        onSessionReady(uid);
                    }
                }, 2000);
            } else {
                onSessionReady(uid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards each outcome of LoginHelper's user-info fetch unchanged; listener must be non-null.
     */
    public void authWithAlipay(Context context, final AuthListener2 listener) {
        LoginHelper.getInstance().fetchWechatUserInfo(context, new AuthListener2() {
            @Override
            public void onSuccess(AuthResult result) {
                listener.onSuccess(result);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }

            @Override
            public void onError(String error) {
                listener.onError(error);
            }
        });
    }

    public void getUserInfo(ConfigCallback callback) {
        // Posting the fetch through DelayedTaskRunner routes queue updates through the same runner
        // that delivers responses.
        DelayedTaskRunner.post(() -> {
            fetchUserInfo(callback);
        }, false);
    }

    /**
     * Tries the hashHex key first, then a second key built from String.hashCode of the identifier;
     * if both miss, userInfo stays null and the next call repeats both reads.
     */
    public UserInfo3 getCachedUserInfo() {
        if (userInfo == null) {
            String deviceId = DeviceInfo2.getCachedIdentifier(DebugConfig.isDebug());
            MMKV mmkv = MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + HashUtil2.hashHex(deviceId);
            String userInfoJson = mmkv.getString(key, null);
            userInfo = JSON.parseObject(userInfoJson, UserInfo3.class);
            if (userInfo == null) {
                key = StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId.hashCode();
                String oldUserInfoJson = mmkv.getString(key, null);
                userInfo = JSON.parseObject(oldUserInfoJson, UserInfo3.class);
            }
        }
        return userInfo;
    }
}
