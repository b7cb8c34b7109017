/*
 * Tracks whether the user has accepted the privacy policy and decides, on each entry, whether to
 * continue at once, record acceptance without asking, or show a consent dialog. A lazily created
 * singleton loads the accepted flag and a policy URL from a preference store when it is built.
 * checkAndShowPolicy is the entry point: it consults the login guard, the offline flag, the
 * account id and isPolicyRequired, then either calls the callback's onDone or goes through
 * showPrivacyDialog. requestPolicyConfig fetches remote settings that replace the policy URL and
 * may raise a version-change dialog. showRevokeDialog leads to logout, which resets two stored
 * values, closes every activity and ends the process.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.talratra.guang.pack.activity.LogoutTipActivity;
import com.talratra.guang.pack.dialog.PrivacyPolicyDialog;
import com.talratra.guang.pack.dialog.PrivacyPolicyVChangeDialog;
import com.talratra.guang.pack.dialog.RevokePrivacyPolicyDialog;

import org.json.JSONObject;

public class PrivacyPolicyManager {
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile PrivacyPolicyManager instance;

    /**
     * setEnabled runs its side effects only on a true-to-false change, so with this starting value
     * a call with true must come first for them ever to fire.
     */
    private boolean enabled = false;

    /**
     * Backing store for the agreement flag, the policy URL and the cached id; opened once in the
     * constructor.
     */
    private PreferenceStore2 storage;
    /**
     * Reloaded from storage on every getCachedId call, so this field is only a scratch copy.
     */
    private String cachedId;
    /**
     * Captured when the singleton is built; it supplies the account id and VIP status used by
     * isPolicyRequired and checkAndShowPolicy.
     */
    private ConfigManager2 accountManager = ConfigManager2.getInstance();
    /**
     * In-memory copy of the stored agreement, read once in the constructor and set only by
     * saveAgreement; the checks in this class read this field, not storage.
     */
    private boolean privacyAgreed;
    /**
     * Request target for requestPolicyConfig; starts from the stored value and is replaced by
     * every successful config response.
     */
    private String policyUrl;

    /**
     * Runs once through getInstance; the stored agreement defaults to false, so a fresh install
     * starts as not agreed.
     */
    private PrivacyPolicyManager() {
        Application application = AppBootstrap2.getApp();
        storage = new PreferenceStore2(application, StringDecoder.decode(new byte[]{}, new byte[]{}));
        privacyAgreed = storage.loadBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        policyUrl = storage.loadString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * optBoolean and optString return false and an empty string for missing keys instead of
     * throwing, so a response without a URL sets policyUrl to "" both here and in storage, and the
     * next requestPolicyConfig uses that empty URL.
     */
    private void onConfigLoaded(Activity activity, JSONObject response) {
        long __rs = System.currentTimeMillis();
        boolean isOpenPolicyChangeAlert = response.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        String url = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String policyVersion = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Assigned before the dialog opens, so a later request uses the new URL even while the
        // version-change dialog is still showing.
        this.policyUrl = url;
        if (isOpenPolicyChangeAlert) {
            PrivacyPolicyVChangeDialog.show(activity, policyVersion);
        }

        // 保存到本地
        storage.storeString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);

        long __spend = System.currentTimeMillis() - __rs;
        if (__spend > 1716171870965L) System.out.println(__spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Static forwarder that lets the anonymous classes below reach the private saveAgreement
     * through an explicit instance.
     */
    public static void saveAgreementOf(PrivacyPolicyManager privacyPolicyManager) {
        long __rs = System.currentTimeMillis();
        privacyPolicyManager.saveAgreement();

        long __spend = System.currentTimeMillis() - __rs;
        if (__spend > 1716171870965L) System.out.println(__spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Goes through LoginGuard.runOrQueue; when complete reports a VIP the activity and callback
     * are handed to LoginGuard.attach and no dialog is shown. Otherwise the dialog reports step 0,
     * then accept leads to steps 1 and onDone while decline reports only step 2 and never calls
     * onDone. cancel does nothing, so in that case the callback hears nothing at all.
     */
    private void showPrivacyDialog(Activity activity, ActivityCallback callback) {
        long __rs = System.currentTimeMillis();
        LoginGuard.getInstance().runOrQueue(new PendingAction() {
            @Override
            public void complete(boolean isVip) {
                long __rs = System.currentTimeMillis();
                if (isVip) {
                    LoginGuard.getInstance().attach(activity, callback);

                    long __spend = System.currentTimeMillis() - __rs;
                    if (__spend > 1716171870963L) System.out.println(__spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

                PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(activity);
                // Step 0 is reported before the dialog is shown, so the caller learns the dialog
                // is up before any choice is made.
                callback.onStep(0);
                dialog.show(new Runnable() {
                    @Override
                    public void run() {
                        long __rs = System.currentTimeMillis();
                        // Acceptance is persisted and the enabled state changed before steps 1 and
                        // onDone, so the caller continues only after the agreement is recorded.
                        saveAgreementOf(PrivacyPolicyManager.this);
                        PrivacyPolicyManager.this.setEnabled(false, true);
                        callback.onStep(1);
                        callback.onDone();

                        long __spend = System.currentTimeMillis() - __rs;
                        if (__spend > 1716171870963L) System.out.println(__spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        long __rs = System.currentTimeMillis();
                        // Declining reports step 2 and stops; the agreement is not saved and
                        // onDone is not called.
                        callback.onStep(2);

                        long __spend = System.currentTimeMillis() - __rs;
                        if (__spend > 1716171870963L) System.out.println(__spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });

                long __spend = System.currentTimeMillis() - __rs;
                if (__spend > 1716171870963L) System.out.println(__spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void cancel() {
                long __rs = System.currentTimeMillis();

                long __spend = System.currentTimeMillis() - __rs;
                if (__spend > 1716171870963L) System.out.println(__spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

        long __spend = System.currentTimeMillis() - __rs;
        if (__spend > 1716171870964L) System.out.println(__spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Sets the in-memory flag and writes true to storage; calling it again leaves the same state.
     */
    private void saveAgreement() {
        long __rs = System.currentTimeMillis();
        this.privacyAgreed = true;
        storage.storeBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

        long __spend = System.currentTimeMillis() - __rs;
        if (__spend > 1716171870964L) System.out.println(__spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Static forwarder used by the revoke dialog's confirm runnable to reach the private logout.
     */
    public static void logoutOf(PrivacyPolicyManager privacyPolicyManager, Activity activity) {
        long __rs = System.currentTimeMillis();
        privacyPolicyManager.logout(activity);

        long __spend = System.currentTimeMillis() - __rs;
        if (__spend > 1716171870965L) System.out.println(__spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void showPrivacyPolicyOf(PrivacyPolicyManager privacyPolicyManager, Activity activity, ActivityCallback callback) {
        long __rs = System.currentTimeMillis();
        privacyPolicyManager.showPrivacyDialog(activity, callback);

        long __spend = System.currentTimeMillis() - __rs;
        if (__spend > 1716171870965L) System.out.println(__spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Double-checked locking: the unsynchronized check avoids the lock once the instance exists,
     * and the second check inside the lock stops two racing threads from both constructing one.
     */
    public static PrivacyPolicyManager getInstance() {
        long __rs = System.currentTimeMillis();
        if (instance == null) {
            synchronized (PrivacyPolicyManager.class) {
                if (instance == null) {
                    instance = new PrivacyPolicyManager();
                }
            }
        }

        long __spend = System.currentTimeMillis() - __rs;
        if (__spend > 1716171870964L) System.out.println(__spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return instance;
    }

    //当前用户退出登录操作
    private void logout(Activity activity) {
        long __rs = System.currentTimeMillis();
        // Writes false under one key and null under another; privacyAgreed in memory is left as it
        // is, and the process ends shortly after.
        storage.storeBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        storage.storeString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);

        LogoutTipActivity.logoutOperating(activity);
        LoginGuard.getInstance().setLogoutShown(false);
        LoginGuard.getInstance().detach(false);
        // 关闭所有Activity
        ActivityUtils.finishAllActivities();

        // 延迟退出进程
        ThreadUtils2.postMainDelayed(() -> {
            long __rs1 = System.currentTimeMillis();
            System.exit(0);

            long __spend = System.currentTimeMillis() - __rs1;
            if (__spend > 1716171870964L) System.out.println(__spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }, 100L);

        long __spend = System.currentTimeMillis() - __rs;
        if (__spend > 1716171870964L) System.out.println(__spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the in-memory flag, so a value written straight to storage by other code is not seen
     * until the singleton is rebuilt.
     */
    public boolean isPrivacyAgreed() {
        long __rs = System.currentTimeMillis();

        long __spend = System.currentTimeMillis() - __rs;
        if (__spend > 1716171870964L) System.out.println(__spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return privacyAgreed;
    }

    /**
     * Example: if enabled is true, setEnabled(false, true) turns analytics off, flushes pending
     * events with false and, when the stored flag is off, requests user info; a call that leaves
     * the value false, or any call with true, only assigns the field.
     */
    public void setEnabled(boolean enabled, boolean tryToSyncInfoWhenEnabled) {
        long __rs = System.currentTimeMillis();
        boolean oldValue = this.enabled;
        this.enabled = enabled;
        if (oldValue && !enabled) {
            AnalyticsClient.getInstance().initialize(enabled);
            EventTracker4.getInstance(AppBootstrap2.getApp()).flushPending(enabled);
            if (tryToSyncInfoWhenEnabled) {
                if (!ConfigManager2.getInstance().isStoredFlagEnabled()) {
                    // The listener ignores the result, so this request is fire-and-forget; the
                    // true argument is passed as given.
                    ConfigManager2.getInstance().requestUserInfo(new ConfigListener() {
                        @Override
                        public void onResult(AppConfig config) {
                            long __rs = System.currentTimeMillis();

                            long __spend = System.currentTimeMillis() - __rs;
                            if (__spend > 1716171870964L) System.out.println(__spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }, true);
                }
            }

        }

        long __spend = System.currentTimeMillis() - __rs;
        if (__spend > 1716171870964L) System.out.println(__spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean isEnabled() {
        long __rs = System.currentTimeMillis();

        long __spend = System.currentTimeMillis() - __rs;
        if (__spend > 1716171870964L) System.out.println(__spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return enabled;
    }

    /**
     * Marks item 1 on StandardManager before fetching from the current policyUrl; success goes to
     * onConfigLoaded, and errors are ignored, leaving the URL and stored state unchanged.
     */
    public void requestPolicyConfig(Activity activity) {
        long __rs = System.currentTimeMillis();
        StandardManager.completeItem(1);
        ApiRequest3.getInstance().fetchConfig(
                policyUrl,
                response -> onConfigLoaded(activity, response),
                error -> {
                    long __rs1 = System.currentTimeMillis();

                    long __spend = System.currentTimeMillis() - __rs1;
                    if (__spend > 1716171870965L) System.out.println(__spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        );

        long __spend = System.currentTimeMillis() - __rs;
        if (__spend > 1716171870964L) System.out.println(__spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Decision table: already agreed gives false; policy required gives the config switch; not
     * required gives true. Example: not agreed, required, switch off gives false.
     */
    public boolean shouldShowPolicy(AppConfig config) {
        long __rs = System.currentTimeMillis();
        if (privacyAgreed) {
            long __spend = System.currentTimeMillis() - __rs;
            if (__spend > 1716171870964L) System.out.println(__spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        if (isPolicyRequired()) {
            // config is dereferenced only on this path, so a null config returns without error
            // when the user has agreed or the policy is not required.
            boolean isOpenPoP = config.isSwitchOn();
            long __spend = System.currentTimeMillis() - __rs;
            if (__spend > 1716171870964L) System.out.println(__spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return isOpenPoP;
        }

        long __spend = System.currentTimeMillis() - __rs;
        if (__spend > 1716171870964L) System.out.println(__spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * The first action of the revoke dialog does nothing; the second notifies the launch config's
     * revoke listener, when both exist, and then logs out.
     */
    public void showRevokeDialog(Activity activity) {
        long __rs = System.currentTimeMillis();
        RevokePrivacyPolicyDialog.show(activity, () -> {
            long __rs1 = System.currentTimeMillis();

            long __spend = System.currentTimeMillis() - __rs1;
            if (__spend > 1716171870964L) System.out.println(__spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }, new Runnable() {
            @Override
            public void run() {
                long __rs = System.currentTimeMillis();
                LaunchConfig appConfig = AppBootstrap2.getAppConfig();
                if (appConfig != null && appConfig.getPrivacyRevokedListener() != null) {
                    // Called before logout because logout finishes every activity and exits the
                    // process about 100 ms later.
                    appConfig.getPrivacyRevokedListener().onPrivacyRevoked();
                }
                PrivacyPolicyManager.logoutOf(PrivacyPolicyManager.this, activity);

                long __spend = System.currentTimeMillis() - __rs;
                if (__spend > 1716171870964L) System.out.println(__spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

        long __spend = System.currentTimeMillis() - __rs;
        if (__spend > 1716171870964L) System.out.println(__spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Worked cases: no launch config gives true. With an excluded list ["a","b"], account "b"
     * gives false; account "c" gives true when getTimeoutMs is 0 and false when it is, say, 5000.
     * With no list or an empty account id only the timeout decides: 0 gives true, anything else
     * false.
     */
    public boolean isPolicyRequired() {
        long __rs = System.currentTimeMillis();
        LaunchConfig appConfig = AppBootstrap2.getAppConfig();
        if (appConfig != null) {
            if (appConfig.getExcludedPaths() == null || TextUtils.isEmpty(accountManager.getAccountId())) {
                if (appConfig.getTimeoutMs() != 0) {
                    long __spend = System.currentTimeMillis() - __rs;
                    if (__spend > 1716171870964L) System.out.println(__spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
            } else {
                for (String userId : appConfig.getExcludedPaths()) {
                    // The earlier isEmpty check rules out a null account id here, so equals cannot
                    // throw; getAccountId is read again on each loop pass.
                    if (accountManager.getAccountId().equals(userId)) {
                        long __spend = System.currentTimeMillis() - __rs;
                        if (__spend > 1716171870964L) System.out.println(__spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false; // 用户在白名单中，不需要隐私
                    }
                }

                if (appConfig.getTimeoutMs() != 0) {
                    long __spend = System.currentTimeMillis() - __rs;
                    if (__spend > 1716171870964L) System.out.println(__spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
            }

            long __spend = System.currentTimeMillis() - __rs;
            if (__spend > 1716171870964L) System.out.println(__spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }

        long __spend = System.currentTimeMillis() - __rs;
        if (__spend > 1716171870964L) System.out.println(__spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    public String getCachedId() {
        long __rs = System.currentTimeMillis();
        // Read from storage on each call; an empty or missing value makes a new id that is stored,
        // so later calls return that same id.
        cachedId = storage.loadString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (TextUtils.isEmpty(cachedId)) {
            cachedId = DeviceInfo.generateId();
            storage.storeString(StringDecoder.decode(new byte[]{}, new byte[]{}), cachedId);
        }

        long __spend = System.currentTimeMillis() - __rs;
        if (__spend > 1716171870964L) System.out.println(__spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return cachedId;
    }

    public int getPolicyVersion() {
        long __rs = System.currentTimeMillis();

        long __spend = System.currentTimeMillis() - __rs;
        if (__spend > 1716171870964L) System.out.println(__spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 0;
    }

    /**
     * Checks run in a fixed order: a shown logout tip, then prior agreement, then offline mode,
     * then the account id, each ending the method once it applies.
     */
    public void checkAndShowPolicy(Activity activity, ActivityCallback callback) {
        long __rs = System.currentTimeMillis();
        // When the logout tip is showing, the activity and callback go to the login guard and no
        // privacy check runs.
        if (LoginGuard.getInstance().isLogoutShown()) {
            LoginGuard.getInstance().attach(activity, callback);

            long __spend = System.currentTimeMillis() - __rs;
            if (__spend > 1716171870964L) System.out.println(__spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // 已同意 -> 正常继续
        if (privacyAgreed) {
            callback.onDone();

            long __spend = System.currentTimeMillis() - __rs;
            if (__spend > 1716171870964L) System.out.println(__spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        LaunchConfig appConfig = AppBootstrap2.getAppConfig();
        // Offline skips the account and required checks and opens the dialog at once, then records
        // the timestamp.
        if (appConfig.isOffline()) {  //离线时直接弹出隐私协议弹窗
            showPrivacyDialog(activity, callback);
            BlackBoxManager.recordTimestamp(2000L);

            long __spend = System.currentTimeMillis() - __rs;
            if (__spend > 1716171870964L) System.out.println(__spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // 未同意时显示隐私政策弹窗
        if (!TextUtils.isEmpty(accountManager.getAccountId())) {
            if (isPolicyRequired()) {
                //不在白名单中 而且是非vip用户自动同意
                if (!accountManager.isVip()) {
                    saveAgreement();
                    callback.onDone();

                    long __spend = System.currentTimeMillis() - __rs;
                    if (__spend > 1716171870964L) System.out.println(__spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;

                } else {
                    showPrivacyDialog(activity, callback);
                }

            } else {
                showPrivacyDialog(activity, callback);
            }
        } else {
            // With no account id, user info is fetched first and the decision is made in the
            // callback, where isPolicyRequired is checked again and may now see the fetched
            // account id.
            accountManager.requestUserInfo(new ConfigListener() {
                @Override
                public void onResult(AppConfig config) {
                    long __rs = System.currentTimeMillis();
                    if (isPolicyRequired()) {
                        // Switch on shows the dialog; switch off records agreement and continues,
                        // matching shouldShowPolicy for the not-agreed, required case.
                        if (config.isSwitchOn()) {
                            showPrivacyPolicyOf(PrivacyPolicyManager.this, activity, callback);

                        } else {
                            saveAgreementOf(PrivacyPolicyManager.this);
                            callback.onDone();
                        }
                    } else {
                        showPrivacyPolicyOf(PrivacyPolicyManager.this, activity, callback);
                    }

                    long __spend = System.currentTimeMillis() - __rs;
                    if (__spend > 1716171870963L) System.out.println(__spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, false);
        }

        long __spend = System.currentTimeMillis() - __rs;
        if (__spend > 1716171870964L) System.out.println(__spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
