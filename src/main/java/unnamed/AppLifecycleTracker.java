/*
 * Listens to activity lifecycle callbacks and, when an activity starts after enough time has
 * passed relative to sessionTimer, records a first timestamp, clears a feature flag and sends an
 * analytics event. Pausing any activity hands the current time to sessionTimer, the same object
 * shouldReport reads on the next start. The created, destroyed, resumed, save-state and stopped
 * callbacks change no state. The three stores and hasReportedStart are created per instance, so a
 * second registered tracker keeps its own separate state.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * False until this instance sends its first event. Its value before the update goes into each
     * event, so the first report carries false and every later one true.
     */
    private boolean hasReportedStart = false;

    /**
     * Holds the formatted time of the first qualifying start and is written only while its value
     * is empty.
     */
    private KeyValueStore installStore = new KeyValueStore();
    private FeatureFlagStore flagStore = new FeatureFlagStore();
    /**
     * Supplies the reference time and the expiry interval that shouldReport compares against.
     */
    private TimedValueCache sessionTimer = new TimedValueCache();

    /**
     * Returns true when now lies more than the expiry interval away from the cached value. For
     * example, cached 10,000, interval 5,000 and now 16,000 give 6,000 > 5,000, so true; now
     * 14,000 gives 4,000, so false, and a gap equal to the interval also gives false.
     */
    private boolean shouldReport() {
        long start = System.currentTimeMillis();
        // Clocks set before the year 2000 are treated as if set to 2000.
        long now = Math.max(System.currentTimeMillis(), 946656000000L);
        // Math.abs makes a cached value in the future count the same as one equally far in the
        // past.
        boolean should = Math.abs(now - sessionTimer.getCachedValue()) > sessionTimer.getExpiryInterval();
        AppLogger.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + should);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716171871053L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return should;
    }

    /**
     * TextUtils.isEmpty treats both null and an empty string as unset, so a stored time is never
     * overwritten while one is present.
     */
    private void recordInstallTime() {
        long start = System.currentTimeMillis();
        if (TextUtils.isEmpty(installStore.getValue())) {
            installStore.setValue(DateUtils3.formatMillis(System.currentTimeMillis(), StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716171871053L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716171871053L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716171871053L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        long start = System.currentTimeMillis();
        // Hands the pause time to sessionTimer, which shouldReport reads on the next
        // onActivityStarted.
        sessionTimer.setLastUpdateTime(System.currentTimeMillis());
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716171871053L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716171871053L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716171871053L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        long start = System.currentTimeMillis();
        try {
            // When shouldReport is false, the whole block is skipped, so the stored time, the flag
            // and hasReportedStart all stay unchanged.
            if (shouldReport()) {
                // Store the current time once, if none is stored yet.
                recordInstallTime();

                // The flag is cleared once reporting happens.
                if (flagStore.isEnabled()) {
                    flagStore.setEnabled(false);
                }

                // Report the event with its parameters.
                JSONObject params = new JSONObject();
                // A JSONException here jumps to the outer catch, which skips the report and leaves
                // hasReportedStart unchanged.
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), hasReportedStart);
                // Any failure while adding the activity class name is swallowed, so the event is
                // still sent without that field.
                try {
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activity.getClass().getName());
                } catch (Exception ignore) {

                }
                // The event is sent before hasReportedStart is set, so it carries the value from
                // before this report.
                AnalyticsClient.getInstance().reportEventWithData(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
                hasReportedStart = true;
            }
        } catch (JSONException e) {
            // JSON errors are only printed; the activity start itself goes on normally.
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716171871053L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716171871053L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
