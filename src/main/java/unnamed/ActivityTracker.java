/*
 * Keeps one process-wide list of weak references to activities, oldest first, newest last. Create
 * and resume calls move the activity to the end, and destroy calls drop it. getTopActivity reads
 * backwards from the end. Every method is synchronized on the single instance, so callbacks from
 * any thread see one consistent list.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's own activities in the order they came to the front: the foreground tracker adds each one
 * when it is created, moves it up when it is resumed and drops it when it is destroyed.
 */
public final class ActivityTracker {

    private static final ActivityTracker INSTANCE = new ActivityTracker();

    /**
     * Weak references let an activity be collected even if onDestroyed never arrives. Cleared
     * entries are pruned on the next remove.
     */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Removing first keeps at most one entry per activity, so a second call moves it to the end
     * instead of adding a duplicate.
     */
    public synchronized void onCreated(Activity activity) {
        remove(activity);
        activities.add(new WeakReference<>(activity));
    }

    public synchronized void onResumed(Activity activity) {
        // Resume uses the same move-to-end step as create. The lock is reentrant, so calling the
        // other synchronized method is fine.
        onCreated(activity);
    }

    public synchronized void onDestroyed(Activity activity) {
        remove(activity);
    }

    /** The last activity to come to the front that is still open; null when there is none. */
    public synchronized Activity getTopActivity() {
        // Scans from the end so the newest entry wins. Cleared or finishing entries are skipped
        // but stay in the list.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    private void remove(Activity activity) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity held = activities.get(i).get();
            // Also drops entries whose activity was collected. Walking backwards keeps the
            // remaining indices valid while removing.
            if (held == null || held == activity) {
                activities.remove(i);
            }
        }
    }
}
