/*
 * Tracks which activity an Android app is showing and whether the app is in the foreground, driven
 * by the ActivityLifecycleCallbacks events. Created, started and resumed events record the
 * activity in a static weak reference that getCurrentActivity reads and that a destroy of the same
 * activity clears. A started-activity counter marks foreground entry when it rises to one and
 * background entry when it falls to zero, and each transition posts an AppStateEvent on the
 * default EventBus. An optional AdDisplayTracker is notified on create, start and stop, and only
 * when the config gave a base URL.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public final class ActivityTracker2 implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so every instance and the static getter share one slot; the weak reference lets the
     * recorded activity be garbage collected even while it is held here.
     */
    private static WeakReference<Activity> currentActivity;
    /**
     * Example: A starts (1, foreground), B starts (2), A stops (1, no event), B stops (0,
     * background).
     */
    private int startedCount;
    private boolean firstCreate = true;
    /**
     * Null when no base URL was configured, so every use below is null-checked.
     */
    private final AdDisplayTracker reporter;

    public ActivityTracker2(LaunchConfig launchConfig) {
        // A null config is handled like a missing URL; TextUtils.isEmpty is true for both null and
        // "".
        String baseUrl = launchConfig == null ? null : launchConfig.getBaseUrl();
        if (TextUtils.isEmpty(baseUrl)) {
            this.reporter = null;
        } else {
            this.reporter = new AdDisplayTracker(baseUrl);
        }
    }

    /**
     * Afterwards the reference always points at the given activity. Holding A and called with B: A
     * is not B, so the old reference is cleared, its get() is then null, and a new one wraps B.
     * Called with A again: nothing is cleared and the existing reference object is kept.
     */
    private void recordActivity(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        WeakReference<Activity> weakReference = currentActivity;
        if (weakReference != null && weakReference.get() != activity) {
            currentActivity.clear();
        }
        WeakReference<Activity> weakReference2 = currentActivity;
        if (weakReference2 == null || weakReference2.get() == null) {
            currentActivity = new WeakReference<>(activity);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870892L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null if nothing was recorded yet, if the recorded activity was destroyed, or if it
     * was garbage collected.
     */
    public static Activity getCurrentActivity() {
        long currentTimeMillis = System.currentTimeMillis();
        WeakReference<Activity> weakReference = currentActivity;
        Activity activity = weakReference == null ? null : weakReference.get();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870892L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return activity;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
        recordActivity(activity);
        AdDisplayTracker adDisplayTracker = this.reporter;
        if (adDisplayTracker != null) {
            // Runs after recordActivity, so the reporter sees the same activity that
            // getCurrentActivity returns.
            adDisplayTracker.onShowCounted(activity);
        }
        if (this.firstCreate) {
            this.firstCreate = false;
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870892L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        WeakReference<Activity> weakReference = currentActivity;
        // Clears only when the destroyed activity is the recorded one; destroying some other
        // activity leaves the current one in place.
        if (weakReference != null && weakReference.get() == activity) {
            currentActivity.clear();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870893L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870893L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
        recordActivity(activity);
        // The activity is recorded first, so code run by checkAndShow can reach it through
        // getCurrentActivity.
        StandardManager.checkAndShow(activity);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870892L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870893L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
        recordActivity(activity);
        // Incremented before the check, so the transition fires exactly when the count goes from
        // zero to one.
        int i = this.startedCount + 1;
        this.startedCount = i;
        // First started activity: the app has come to the foreground
        if (i == 1) {
            // On foreground entry, schedules the hourly config refresh, posts AppStateEvent(1),
            // then notifies the UserService, in this order.
            ConfigManager2.getInstance().scheduleHourlyRefresh();
            org.greenrobot.eventbus.EventBus.getDefault().post(new AppStateEvent(1));
            ServiceRegistry.get(UserService.class).onForeground();
        }
        AdDisplayTracker adDisplayTracker = this.reporter;
        if (adDisplayTracker != null) {
            // Receives the count after the increment, for example 1 for the first started
            // activity.
            adDisplayTracker.onActivityResumed(activity, this.startedCount);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870892L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Only reaches zero again if each stop matches an earlier start; an unmatched stop would
        // push the count below zero and skip the background event.
        int i = this.startedCount - 1;
        this.startedCount = i;
        // No started activity left: the app has gone to the background
        if (i == 0) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new AppStateEvent(2));
        }
        AdDisplayTracker adDisplayTracker = this.reporter;
        if (adDisplayTracker != null) {
            // Receives the count after the decrement, so 0 means this stop sent the app to the
            // background.
            adDisplayTracker.onActivityStarted(activity, this.startedCount);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870893L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
