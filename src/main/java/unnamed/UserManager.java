/*
 * Keeps the signed-in user in memory, loads it from a server request or an MMKV-backed cache, and
 * hands it to callers through callbacks and listeners. A loadUserInfo call made while either
 * callback list is non-empty only queues; applyUserInfo or onLoginError later drain those lists
 * and notify pendingListeners, and whenUserReady either answers at once or waits behind that load.
 * Server loads write the user JSON and a save time on a worker thread, and loadCachedUser reads
 * that record back, rejecting one whose device id differs from this device's. Login, account
 * binding and two form queries post through the same RequestApi, while ctime and an optional
 * override are kept in fields that are persisted on set and restored at construction.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.base.beans.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class UserManager {
    /**
     * Listeners from whenUserReady that arrived before a user or a failure was known;
     * applyUserInfo calls onUserReady and onLoginError calls onUserFailed on each entry. Being
     * copy-on-write, a listener can add listeners during that loop without a
     * ConcurrentModificationException.
     */
    private List<UserListener> pendingListeners;
    private final RequestApi requestApi;

    /**
     * Callers waiting on the in-flight loadUserInfo. Non-empty lists are what mark a load as
     * running, so later calls only append; both lists are cleared together when the load succeeds
     * or fails.
     */
    private final List<Callbacks.ResponseCallback<UserInfo>> successCallbacks;
    private final List<Callbacks.ErrorCallback> errorCallbacks;

    /**
     * Null until a load, login or bind response sets it; loadUserInfo, whenUserReady and the two
     * query methods all branch on null.
     */
    private UserInfo currentUser;
    /**
     * Read by getEffectiveCtime in preference to ctime when positive; restored from the store by
     * the constructor.
     */
    private long ctimeOverride;

    /**
     * Store name and keys used with MmkvStore by loadUserInfo, loadCachedUser, saveCtime and
     * setCtimeOverride.
     */
    private static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ctimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ctimeOverrideKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String userInfoKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String loginTimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Copied from the user whenever one is applied; bindWeixinFlag also makes bindAccount return
     * without a request.
     */
    private boolean bindWeixinFlag;
    private boolean bindAliFlag;
    private long ctime;
    /**
     * Set when a load fails with no cached fallback; whenUserReady then fails new listeners at
     * once until loadUserInfo starts another request and clears it.
     */
    private boolean loadFailed = false;
    /**
     * Set when loadUserInfo serves a cached user, so refreshCachedUser knows to fetch once from
     * the server.
     */
    private boolean usingCache = false;

    /**
     * Restores ctime and ctimeOverride from the store; MMKV returns 0 for a missing long key,
     * which getEffectiveCtime treats as no override.
     */
    public UserManager(Context context) {
        this.requestApi = new RequestApi(context);
        this.successCallbacks = new CopyOnWriteArrayList<>();
        this.errorCallbacks = new CopyOnWriteArrayList<>();
        MMKV store = MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.ctime = store.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.ctimeOverride = store.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.pendingListeners = new CopyOnWriteArrayList<>();
    }

    /**
     * Answers on the caller's thread when the outcome is already known, otherwise queues the
     * listener for the next applyUserInfo or onLoginError. It starts no load itself, so something
     * must also call loadUserInfo.
     */
    public void whenUserReady(UserListener userListener) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.currentUser != null) {
            userListener.onUserReady(this.currentUser);
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716171871063L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // A remembered failure is reported with a decoded text rather than a network error
        // message.
        if (this.loadFailed) {
            userListener.onUserFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1716171871063L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        if (this.pendingListeners != null) {
            // Queued listeners are answered later by applyUserInfo with the user or by
            // onLoginError with the error message.
            this.pendingListeners.add(userListener);
        }
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1716171871063L) {
            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delivers the current user directly when one is present, in which case the error callback is
     * never used. Otherwise the first caller starts a load and later callers join it by appending
     * to the callback lists.
     */
    public void loadUserInfo(Callbacks.ResponseCallback<UserInfo> responseCallback, Callbacks.ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.currentUser != null) {
            if (responseCallback != null) {
                responseCallback.onResponse(this.currentUser);
            }
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716171871063L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // Both lists empty means no load is in flight. If the first caller passes null for both
        // callbacks the lists stay empty, so the next call also starts its own load.
        if (this.successCallbacks.isEmpty() && this.errorCallbacks.isEmpty()) {
            if (responseCallback != null) {
                this.successCallbacks.add(responseCallback);
            }
            if (errorCallback != null) {
                this.errorCallbacks.add(errorCallback);
            }
            // Outside debug mode a recent cache hit avoids the network entirely.
            if (!AppBootstrap2.isDebugMode()) {
                UserInfo loadCachedUser = loadCachedUser();
                // Stored save time, 0 when absent; then the age is the full epoch millisecond
                // count, far above 1800000, so the cache is skipped.
                long decodeLong = MmkvStore.getStore(storeName).decodeLong(loginTimeKey);
                // A cached user saved less than 30 minutes ago is used without a request
                if (loadCachedUser != null && System.currentTimeMillis() - decodeLong < 1800000) {
                    AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    this.usingCache = true;
                    // Passing true makes applyUserInfo skip server time sync and saveUserInfo, so
                    // this path writes no new record and no new save time.
                    applyUserInfo(loadCachedUser, true);
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis3 > 1716171871063L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }
            }
            // Cleared before the request so whenUserReady queues instead of failing while this
            // retry runs.
            this.loadFailed = false;
            // Success goes through applyRefreshedUser and failure through onLoginError, and both
            // of them drain the callback lists.
            this.requestApi.requestGetPlain(jSONObject -> UserManager.this.applyRefreshedUser(jSONObject), error -> UserManager.this.onLoginError(error));
            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis4 > 1716171871063L) {
                System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // A load is already in flight, so these callbacks simply join it and receive its outcome.
        if (responseCallback != null) {
            this.successCallbacks.add(responseCallback);
        }
        if (errorCallback != null) {
            this.errorCallbacks.add(errorCallback);
        }
        AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis5 > 1716171871063L) {
            System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requests the user separately from the shared load: nothing is queued, and the result goes
     * only to responseCallback without changing currentUser, the bind flags or the store.
     */
    public void fetchUserInfo(Callbacks.ResponseCallback<UserInfo> responseCallback, Callbacks.ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        this.requestApi.requestGet(jSONObject -> {
            long currentTimeMillis2 = System.currentTimeMillis();
            if (responseCallback != null) {
                // The org.json object is turned back into text and re-parsed by fastjson into
                // UserInfo.
                responseCallback.onResponse(JSON.parseObject(jSONObject.toString(), UserInfo.class));
            }
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
            if (currentTimeMillis3 > 1716171871063L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, volleyError -> {
            long currentTimeMillis2 = System.currentTimeMillis();
            if (responseCallback != null) {
                AppLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + volleyError.getMessage());
                errorCallback.onError(volleyError);
            }
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
            if (currentTimeMillis3 > 1716171871063L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171871063L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Completion step for loadUserInfo, where z is true for cached data and false for a server
     * response. currentUser is replaced even with null; in that case the queued success callbacks
     * are cleared without being called, and pending listeners receive null.
     */
    private void applyUserInfo(UserInfo userInfo, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        this.currentUser = userInfo;
        if (userInfo != null) {
            // Login state is reported as signed in before any callback runs.
            ConfigManager2.getInstance().onLoginStateChanged(true);
            this.bindWeixinFlag = this.currentUser.isBindWeixinFlag();
            this.bindAliFlag = this.currentUser.isBindAliFlag();
            // Only server data resyncs the clock and is persisted; cached data came from the store
            // and carries a currentTimeStamp that loadCachedUser set to local time.
            if (!z) {
                TimeUtils2.syncServerTime(this.currentUser.getCurrentTimeStamp());
                saveCtime(this.currentUser.getCtime());
                saveUserInfo(this.currentUser);
            }
            // Runs for cached and server data alike, once the user is in place.
            DeviceIdManager.getInstance().retryPendingId();
            // Only non-null callbacks are ever added; copy-on-write iteration walks the list as it
            // was when the loop began.
            for (Callbacks.ResponseCallback<UserInfo> responseCallback : this.successCallbacks) {
                if (responseCallback != null) {
                    responseCallback.onResponse(this.currentUser);
                }
            }
        }
        // Clearing both lists ends this load, so a later loadUserInfo is no longer treated as
        // joining it.
        this.successCallbacks.clear();
        this.errorCallbacks.clear();
        // Listeners are told after every success callback has run.
        if (this.pendingListeners != null) {
            for (UserListener userListener : this.pendingListeners) {
                userListener.onUserReady(this.currentUser);
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171871063L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Handles a successful bindAccount response: replaces and persists the user and ctime but,
     * unlike applyUserInfo, notifies no callbacks or listeners, leaves bindAliFlag and server time
     * untouched, and can set bindWeixinFlag but never clear it.
     */
    private void applyUserJson(JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jSONObject);
        this.currentUser = JSON.parseObject(jSONObject.toString(), UserInfo.class);
        saveUserInfo(this.currentUser);
        saveCtime(this.currentUser.getCtime());
        if (this.currentUser != null && this.currentUser.isBindWeixinFlag()) {
            this.bindWeixinFlag = true;
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171871063L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Server response path for loadUserInfo; applying with z false persists the user and syncs the
     * clock.
     */
    private void applyRefreshedUser(JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        applyUserInfo(JSON.parseObject(jSONObject.toString(), UserInfo.class), false);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171871063L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Login success: stores and persists the user as applyUserJson does, then hands it only to the
     * login caller, so loadUserInfo's queued callbacks and pendingListeners are not told.
     */
    private void applyLoginResult(Callbacks.ResponseCallback responseCallback, JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jSONObject);
        this.currentUser = JSON.parseObject(jSONObject.toString(), UserInfo.class);
        saveUserInfo(this.currentUser);
        saveCtime(this.currentUser.getCtime());
        if (this.currentUser != null && this.currentUser.isBindWeixinFlag()) {
            this.bindWeixinFlag = true;
        }
        if (responseCallback != null) {
            responseCallback.onResponse(this.currentUser);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171871063L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Falls back to a cached user of any age, since loadCachedUser checks only emptiness, parse
     * errors and device id; the 30-minute limit exists only in loadUserInfo. With a fallback,
     * success callbacks get the cached user and the error callbacks are dropped.
     */
    private void onLoginError(VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        UserInfo loadCachedUser = loadCachedUser();
        if (loadCachedUser != null) {
            applyUserInfo(loadCachedUser, true);
        } else {
            // Remembered so whenUserReady fails later listeners immediately, and login state is
            // reported as signed out.
            this.loadFailed = true;
            ConfigManager2.getInstance().onLoginStateChanged(false);
            for (Callbacks.ErrorCallback errorCallback : this.errorCallbacks) {
                if (errorCallback != null) {
                    errorCallback.onError(volleyError);
                }
            }
            if (this.pendingListeners != null) {
                for (UserListener userListener : this.pendingListeners) {
                    // Listeners queued during the load get the network error's message; those
                    // arriving afterwards get whenUserReady's decoded text instead.
                    userListener.onUserFailed(volleyError.getMessage());
                }
            }
        }
        // Cleared on both branches so the next loadUserInfo starts a fresh request instead of
        // waiting.
        this.successCallbacks.clear();
        this.errorCallbacks.clear();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171871063L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null for a missing or empty record, for one that cannot be read or parsed, or for
     * one bound to another device; otherwise the parsed user.
     */
    private UserInfo loadCachedUser() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            String decodeString = MmkvStore.getStore(storeName).decodeString(userInfoKey);
            if (TextUtils.isEmpty(decodeString)) {
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1716171871063L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            UserInfo userInfo = JSON.parseObject(decodeString, UserInfo.class);
            // A cached user saved on another device is not used
            if (!TextUtils.isEmpty(userInfo.getDeviceId()) && !userInfo.getDeviceId().equals(AppBootstrap2.getUserAgent(AppBootstrap2.getApp()))) {
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1716171871063L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            // The stored server timestamp is replaced with the local clock at read time.
            userInfo.setCurrentTimeStamp(System.currentTimeMillis());
            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis4 > 1716171871063L) {
                System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return userInfo;
        } catch (Exception e) {
            long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis5 > 1716171871063L) {
                System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    /**
     * Result handler for refreshCachedUser: swaps in the server user, its bind flags and server
     * time, but writes nothing to the store and notifies no one; a null parse leaves the cached
     * user in place.
     */
    private void updateUserFromJson(JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        UserInfo userInfo = JSON.parseObject(jSONObject.toString(), UserInfo.class);
        if (userInfo != null) {
            this.currentUser = userInfo;
            this.bindWeixinFlag = this.currentUser.isBindWeixinFlag();
            this.bindAliFlag = this.currentUser.isBindAliFlag();
            TimeUtils2.syncServerTime(this.currentUser.getCurrentTimeStamp());
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171871063L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stamps the passed object, and so currentUser, with this device's id on the calling thread,
     * which is the value loadCachedUser compares against, then writes the JSON and the current
     * time on a worker thread; a read made right after may still see the previous record.
     */
    private void saveUserInfo(UserInfo userInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        userInfo.setDeviceId(AppBootstrap2.getUserAgent(AppBootstrap2.getApp()));
        ThreadUtils2.execute(new Runnable() {
            @Override
            public void run() {
                long currentTimeMillis = System.currentTimeMillis();
                MMKV store = MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
                store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), JSON.toJSONString(userInfo));
                store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1716171871062L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171871063L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 0 is treated as absent and ignored, keeping the earlier value; for example a response with
     * ctime 0 after one with 1500 leaves 1500 in memory and in the store.
     */
    private void saveCtime(long j) {
        long currentTimeMillis = System.currentTimeMillis();
        if (j == 0) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716171871063L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        this.ctime = j;
        MmkvStore.getStore(storeName).encode(ctimeKey, this.ctime);
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1716171871063L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the last nonzero ctime seen, or the value restored at construction.
     */
    public long getCtime() {
        long currentTimeMillis = System.currentTimeMillis();
        long j = this.ctime;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171871063L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return j;
    }

    /**
     * Prefers a positive override and otherwise returns ctime. setCtimeOverride rejects only 0, so
     * a negative override falls through here: override -5 with ctime 1200 returns 1200.
     */
    public long getEffectiveCtime() {
        long currentTimeMillis = System.currentTimeMillis();
        long j = this.ctimeOverride;
        if (j > 0) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716171871063L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return j;
        }
        long j2 = this.ctime;
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1716171871063L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return j2;
    }

    /**
     * One-shot refresh after a cache hit; usingCache is cleared before the request, so repeated
     * calls issue at most one request and a failure is not retried.
     */
    public void refreshCachedUser() {
        long currentTimeMillis = System.currentTimeMillis();
        // A user taken from the cache is refreshed once from the server
        if (this.usingCache) {
            this.usingCache = false;
            this.requestApi.requestGetPlain(jSONObject -> updateUserFromJson(jSONObject), new Callbacks.ErrorListener() {
                @Override
                public void onError(VolleyError volleyError) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1716171871062L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171871063L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 0 is refused, so through this method the override can be replaced but never cleared.
     */
    public void setCtimeOverride(long j) {
        long currentTimeMillis = System.currentTimeMillis();
        if (j == 0) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716171871063L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        this.ctimeOverride = j;
        MmkvStore.getStore(storeName).encode(ctimeOverrideKey, this.ctimeOverride);
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1716171871063L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null requestInfo fails through the error callback without any request; missing options
     * become empty agent and mode strings.
     */
    public void login(RequestInfo requestInfo, Callbacks.ResponseCallback<UserInfo> responseCallback, Callbacks.ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        if (requestInfo == null) {
            if (errorCallback != null) {
                errorCallback.onError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716171871063L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        RequestInfo.RequestOptions2 options = requestInfo.getOptions();
        String agent = options != null ? options.getAgent() : "";
        String mode = options != null ? options.getMode() : "";
        // Arguments are passed as mode, agent, query, fragment; the Volley error is logged before
        // it reaches the caller's errorCallback.
        this.requestApi.requestPostJson(mode, agent, requestInfo.getQuery(), requestInfo.getFragment(), jSONObject -> applyLoginResult(responseCallback, jSONObject), volleyError -> {
            long currentTimeMillis2 = System.currentTimeMillis();
            AppLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + volleyError.getMessage());
            if (errorCallback != null) {
                errorCallback.onError(volleyError);
            }
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
            if (currentTimeMillis3 > 1716171871063L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171871063L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Last value copied from an applied user or set by setAliUserId.
     */
    public boolean getBindAliFlag() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = this.bindAliFlag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171871063L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Last value copied from an applied user or from a bind response.
     */
    public boolean getBindWeixinFlag() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = this.bindWeixinFlag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171871063L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public UserInfo getUserInfo() {
        long currentTimeMillis = System.currentTimeMillis();
        UserInfo userInfo = this.currentUser;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171871063L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return userInfo;
    }

    /**
     * Ignored when the id is empty or no user is loaded; otherwise marks both the user object and
     * the field as Ali-bound in memory, without calling saveUserInfo.
     */
    public void setAliUserId(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        if (TextUtils.isEmpty(str) || this.currentUser == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716171871063L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        this.currentUser.setAliUserId(str);
        this.currentUser.setBindAliFlag(true);
        this.bindAliFlag = true;
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1716171871063L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns without a request once Weixin is bound. The four strings go to requestPostJson in
     * the positions login uses for mode, agent, query and fragment; success goes to applyUserJson
     * and failure is only logged, so no caller is told either way.
     */
    public void bindAccount(String str, String str2, String str3, String str4) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.bindWeixinFlag) {
            AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716171871063L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        this.requestApi.requestPostJson(str, str2, str3, str4, jSONObject -> applyUserJson(jSONObject), volleyError -> {
            long currentTimeMillis2 = System.currentTimeMillis();
            AppLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + volleyError.getMessage());
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
            if (currentTimeMillis3 > 1716171871063L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1716171871063L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Needs a loaded user, otherwise errorCallback gets a VolleyError at once. Otherwise it posts
     * a one-entry form whose value is str and passes both callbacks straight to RequestApi.
     */
    public void queryWithParam(String str, Callbacks.ResponseCallback<JSONObject> responseCallback, Callbacks.ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.currentUser == null) {
            errorCallback.onError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716171871063L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
        this.requestApi.requestPostForm(hashMap, responseCallback, errorCallback);
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1716171871063L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same guard and one-entry form post as queryWithParam, with its own decoded field name.
     */
    public void queryWithToken(String str, Callbacks.ResponseCallback<JSONObject> responseCallback, Callbacks.ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.currentUser == null) {
            errorCallback.onError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716171871063L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
        this.requestApi.requestPostForm(hashMap, responseCallback, errorCallback);
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1716171871063L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
