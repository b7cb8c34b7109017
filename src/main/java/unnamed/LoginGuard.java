/*
 * Gates actions behind a server authorization check, as a lazily created process-wide singleton.
 * Three flags (blocked, unusable, queueEnabled) are loaded from preferences at creation and
 * overwritten from a successful AuthResponse in handleResponse. runOrQueue either answers an
 * action at once or, before any response has arrived, parks it in pendingActions until
 * handleResponse completes them all. When the logout tip is shown and queueing is on, actions are
 * also copied into restoreActions. detach then uses the activity and callback stored by attach to
 * show the privacy policy, or else cancels those actions.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.pack.activity.AppUnusableNoticeActivity;
import com.talratra.guang.pack.activity.LogoutTipActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class LoginGuard
{
    private static final String logTag;
    private static LoginGuard instance;
    /**
     * Mirrors the response's unusable flag through applyBlockState; while set, every new action
     * gets the unusable notice.
     */
    private boolean blocked;
    /**
     * Mirrors the response's logout flag through persistState; while set, new actions get the
     * logout tip.
     */
    private boolean unusable;
    /**
     * Set to true by either notice method; only setLogoutShown clears it.
     */
    private boolean logoutShown;
    private boolean queueEnabled;
    private AuthResponse authResponse;
    /**
     * Actions waiting for the first auth response; handleResponse completes and clears them all.
     */
    private List<PendingAction> pendingActions;
    /**
     * Actions kept while queueing is on, later cancelled or dropped by detach.
     */
    private List<PendingAction> restoreActions;
    private Activity activity;
    private ActivityCallback callback;
    
    private LoginGuard() {
        this.blocked = false;
        this.logoutShown = false;
        // Each flag defaults to false when nothing has been stored yet.
        this.blocked = new PreferenceStore2(AppBootstrap2.getApp(), StringDecoder.decode(new byte[] {}, new byte[] {})).loadBooleanOrDefault(StringDecoder.decode(new byte[] {}, new byte[] {}), false);
        final PreferenceStore2 store = new PreferenceStore2(AppBootstrap2.getApp(), StringDecoder.decode(new byte[] {}, new byte[] {}));
        this.unusable = store.loadBooleanOrDefault(StringDecoder.decode(new byte[] {}, new byte[] {}), false);
        this.queueEnabled = store.loadBooleanOrDefault(StringDecoder.decode(new byte[] {}, new byte[] {}), false);
        this.pendingActions = Collections.synchronizedList(new ArrayList<PendingAction>());
        this.restoreActions = Collections.synchronizedList(new ArrayList<PendingAction>());
    }
    
    private void startLogoutTip() {
        final long currentTimeMillis = System.currentTimeMillis();
        AppLogger.info(LoginGuard.logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
        this.logoutShown = true;
        LogoutTipActivity.start(AppBootstrap2.getApp());
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n > 1716171870968L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    
    private void applyBlockState(final boolean blocked) {
        final long currentTimeMillis = System.currentTimeMillis();
        this.blocked = blocked;
        final PreferenceStore2 preferenceStore2 = new PreferenceStore2(AppBootstrap2.getApp(), StringDecoder.decode(new byte[] {}, new byte[] {}));
        preferenceStore2.storeBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}), blocked);
        // The token and user id come from the stored authResponse, so that field must be set
        // before this method runs or these reads throw a NullPointerException.
        preferenceStore2.storeString(StringDecoder.decode(new byte[] {}, new byte[] {}), this.authResponse.token);
        preferenceStore2.storeString(StringDecoder.decode(new byte[] {}, new byte[] {}), this.authResponse.userId);
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n > 1716171870968L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    
    /**
     * Double-checked creation: the unsynchronized first check skips the lock once the instance
     * exists, and the second check inside the lock stops two threads from each creating one.
     */
    public static LoginGuard getInstance() {
        final long currentTimeMillis = System.currentTimeMillis();
        try {
            if (LoginGuard.instance == null) {
                synchronized (LoginGuard.class) {
                    if (LoginGuard.instance == null) {
                        LoginGuard.instance = new LoginGuard();
                    }
                }
            }
            return LoginGuard.instance;
        }
        finally {
            final long n = System.currentTimeMillis() - currentTimeMillis;
            if (n > 1716171870968L) {
                System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }
    
    private void startUnusableNotice() {
        final long currentTimeMillis = System.currentTimeMillis();
        AppLogger.info(LoginGuard.logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
        this.logoutShown = true;
        AppUnusableNoticeActivity.start(AppBootstrap2.getApp());
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n > 1716171870968L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    
    /**
     * Completes every pending action with the same result, then empties the list so none is
     * completed twice.
     */
    private void notifyActions(final boolean b) {
        final long currentTimeMillis = System.currentTimeMillis();
        final Iterator<PendingAction> iterator = this.pendingActions.iterator();
        while (iterator.hasNext()) {
            iterator.next().complete(b);
        }
        this.pendingActions.clear();
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n > 1716171870968L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    
    private void applyResponse(final AuthResponse authResponse) {
        final long currentTimeMillis = System.currentTimeMillis();
        // A missing timestamp is saved as 0. The argument order means the response's logout flag
        // becomes unusable and its queue flag becomes queueEnabled.
        this.persistState(authResponse.logout, authResponse.queue, (authResponse.timestamp != null) ? authResponse.timestamp : 0L);
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n > 1716171870968L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    
    public void handleResponse(final AuthResponse authResponse) {
        final long currentTimeMillis = System.currentTimeMillis();
        final String s = LoginGuard.logTag;
        AppLogger.info(s, StringDecoder.decode(new byte[] {}, new byte[] {}));
        boolean handled = false;
        if (authResponse != null && authResponse.code == 200) {
            // Must be stored before applyBlockState, which reads token and userId from this field;
            // a non-null value also stops runOrQueue from queueing any further actions.
            this.authResponse = authResponse;
            this.applyBlockState(authResponse.unusable);
            this.applyResponse(authResponse);
            final List<PendingAction> pendingActions = this.pendingActions;
            if (pendingActions != null && pendingActions.size() > 0) {
                if (authResponse.unusable) {
                    this.startUnusableNotice();
                }
                else if (authResponse.logout) {
                    // queueEnabled is read after applyResponse has updated it, so the response's
                    // own queue flag decides whether pending actions are kept for detach.
                    if (this.queueEnabled) {
                        for (final PendingAction pendingAction : this.pendingActions) {
                            this.restoreActions.add(pendingAction);
                        }
                    }
                    this.startLogoutTip();
                }
                // handled is never changed, so the result is true when either flag is set and
                // false otherwise. Example: unusable false, logout true, queue true and two
                // pending actions gives both copied to restoreActions, the logout tip shown once,
                // and both completed with true.
                this.notifyActions(authResponse.unusable || authResponse.logout ? true : handled);
            }
            final long n = System.currentTimeMillis() - currentTimeMillis;
            if (n > 1716171870968L) {
                System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        // A null response or any code other than 200 completes every pending action with false and
        // leaves the flags and stored response unchanged.
        this.notifyActions(false);
        AppLogger.info(s, StringDecoder.decode(new byte[] {}, new byte[] {}) + (authResponse != null ? authResponse.code : null));
        final long n2 = System.currentTimeMillis() - currentTimeMillis;
        if (n2 > 1716171870968L) {
            System.out.println(n2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    
    public boolean isLoginBlocked() {
        final long currentTimeMillis = System.currentTimeMillis();
        // Either flag counts, so a guard that only shows the logout tip still reports itself
        // blocked.
        final boolean b = this.blocked || this.unusable;
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n > 1716171870968L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return b;
    }
    
    public boolean isLogoutShown() {
        final long currentTimeMillis = System.currentTimeMillis();
        final boolean logoutShown = this.logoutShown;
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n > 1716171870968L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return logoutShown;
    }
    
    public void setLogoutShown(final boolean logoutShown) {
        final long currentTimeMillis = System.currentTimeMillis();
        this.logoutShown = logoutShown;
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n > 1716171870968L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    
    public void attach(final Activity activity, final ActivityCallback activityCallback) {
        final long currentTimeMillis = System.currentTimeMillis();
        // While blocked, or with queueing off, the call is ignored and any earlier activity and
        // callback stay in place.
        if (this.blocked) {
            final long n = System.currentTimeMillis() - currentTimeMillis;
            if (n > 1716171870968L) {
                System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        if (!this.queueEnabled) {
            final long n2 = System.currentTimeMillis() - currentTimeMillis;
            if (n2 > 1716171870968L) {
                System.out.println(n2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        this.activity = activity;
        this.callback = activityCallback;
        final long n3 = System.currentTimeMillis() - currentTimeMillis;
        if (n3 > 1716171870968L) {
            System.out.println(n3 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    
    public void detach(final boolean b) {
        final long currentTimeMillis = System.currentTimeMillis();
        // With true and an attached activity the policy check runs and restore actions are dropped
        // without being cancelled; with true and no activity each one is cancelled; with false
        // they are only dropped.
        if (b) {
            if (this.activity != null) {
                PrivacyPolicyManager.getInstance().checkAndShowPolicy(this.activity, this.callback);
            }
            else {
                final Iterator<PendingAction> iterator = this.restoreActions.iterator();
                while (iterator.hasNext()) {
                    iterator.next().cancel();
                }
            }
        }
        // Runs on every path, so restore actions never outlive a detach and a later attach starts
        // from nothing.
        this.restoreActions.clear();
        this.activity = null;
        this.callback = null;
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n > 1716171870968L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    
    public void persistState(final boolean unusable, final boolean queueEnabled, final long n) {
        final long currentTimeMillis = System.currentTimeMillis();
        this.unusable = unusable;
        this.queueEnabled = queueEnabled;
        // Updates the in-memory flags and hands them, with the timestamp, to LogoutManager for
        // storage.
        LogoutManager.getInstance(AppBootstrap2.getApp()).saveLogoutSettings(unusable, queueEnabled, n);
        final long n2 = System.currentTimeMillis() - currentTimeMillis;
        if (n2 > 1716171870968L) {
            System.out.println(n2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    
    /** The callers' other name for {@link #runOrQueue(PendingAction)}. */
    public void checkStatus(final PendingAction pendingAction) {
        runOrQueue(pendingAction);
    }

    /**
     * Checks run in a fixed order and the first match wins: blocked, unusable, the stored config
     * flag, then the queue conditions. Only the last path leaves the action uncompleted until
     * handleResponse runs. Example: blocked false, unusable true and queueEnabled true add the
     * action to restoreActions, show the logout tip and complete it with true.
     */
    public void runOrQueue(final PendingAction pendingAction) {
        final long currentTimeMillis = System.currentTimeMillis();
        AppLogger.info(LoginGuard.logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + this.blocked);
        if (this.blocked) {
            this.startUnusableNotice();
            pendingAction.complete(true);
            final long n = System.currentTimeMillis() - currentTimeMillis;
            if (n > 1716171870968L) {
                System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        if (this.unusable) {
            if (this.queueEnabled) {
                this.restoreActions.add(pendingAction);
            }
            this.startLogoutTip();
            pendingAction.complete(true);
            final long n2 = System.currentTimeMillis() - currentTimeMillis;
            if (n2 > 1716171870968L) {
                System.out.println(n2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        // With the stored config flag on, the action completes with false without the network
        // state or the response being consulted.
        if (ConfigManager2.getInstance().isStoredFlagEnabled()) {
            AppLogger.info(LoginGuard.logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
            pendingAction.complete(false);
            final long n3 = System.currentTimeMillis() - currentTimeMillis;
            if (n3 > 1716171870968L) {
                System.out.println(n3 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        // Queue only while online, no response has arrived yet and the policy dialog is not active
        if (!DeviceInfo.isNetworkConnected(AppBootstrap2.getApp().getApplicationContext()) || this.authResponse != null || PrivacyPolicyManager.getInstance().isEnabled()) {
            AppLogger.info(LoginGuard.logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
            pendingAction.complete(false);
            final long n4 = System.currentTimeMillis() - currentTimeMillis;
            if (n4 > 1716171870968L) {
                System.out.println(n4 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        // A queued action gets no result until handleResponse runs; nothing here times it out.
        this.pendingActions.add(pendingAction);
        AppLogger.info(LoginGuard.logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
        final long n5 = System.currentTimeMillis() - currentTimeMillis;
        if (n5 > 1716171870968L) {
            System.out.println(n5 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    
    static {
        logTag = StringDecoder.decode(new byte[] {}, new byte[] {});
    }
}
