/*
 * Measures how long two SDK content activity types stay alive and reports each duration as an
 * event. Creation stores a timestamp under the activity's class name, and destruction reads it
 * back, computes the elapsed milliseconds and sends them with the config last passed to setConfig.
 * The other lifecycle callbacks do nothing. The tracker acts only after it is registered as
 * activity lifecycle callbacks on the application.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.core.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.core.act.DPNewsDetailActivity;
import com.talratra.guang.content.base.model.ContentConfig;

import java.util.HashMap;
import java.util.Map;

public final class ContentActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Static, so one setConfig call applies to every tracker instance; it is read at destruction
     * time, so a config set after an activity was created still goes into that activity's event.
     */
    private static ContentConfig config;

    public static void setConfig(ContentConfig config) {
        ContentActivityTracker.config = config;
    }

    /**
     * Keyed by class name rather than by instance, so it holds at most one start time per activity
     * type.
     */
    private final Map<String, Long> startTimes = new HashMap<>();

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        if (activity instanceof DPNewsDetailActivity || activity instanceof DPDrawPlayActivity) {
            startTimes.put(activity.getClass().getName(), System.currentTimeMillis());
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {}

    @Override
    public void onActivityResumed(@NonNull Activity activity) {}

    @Override
    public void onActivityPaused(@NonNull Activity activity) {}

    @Override
    public void onActivityStopped(@NonNull Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {}

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (activity instanceof DPNewsDetailActivity || activity instanceof DPDrawPlayActivity) {
            Long startTime = startTimes.get(activity.getClass().getName());
            if (startTime == null) {
                startTime = 0L;
            }
            // Example: created at 1000 ms and destroyed at 4500 ms gives dt = 3500.
            long dt = System.currentTimeMillis() - startTime;

            // Builds the event, attaches the current static config, adds dt under a decoded key
            // and sends it.
            ReportUtils.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setContentConfig(config)
                    .put(StringDecoder.decode(new byte[]{}, new byte[]{}), dt)
                    .send();
        }
    }
}
