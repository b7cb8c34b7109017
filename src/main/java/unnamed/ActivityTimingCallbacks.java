/*
 * Reports how long AppActivity instances live, as one timing event each time one is destroyed.
 * onActivityCreated stores a start time under the AppActivity class name. onActivityDestroyed
 * reads that time back, computes the elapsed milliseconds and sends a report that carries the
 * static ContentConfig. The config is shared by every instance and is set through
 * setContentConfig; if that was never called, null goes into the report. The remaining callbacks
 * do nothing beyond the elapsed-time check.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.AppActivity;
import com.talratra.guang.content.base.model.ContentConfig;

import java.util.HashMap;
import java.util.Map;

public final class ActivityTimingCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Shared by every instance of the callbacks and read at each destruction, so a later
     * setContentConfig call changes what the following reports carry.
     */
    private static ContentConfig contentConfig;
    /**
     * Start times are keyed by class name, not by instance. A second AppActivity created before
     * the first is destroyed overwrites the entry. Entries are never removed, so the last stored
     * value stays until it is overwritten.
     */
    private final Map<String, Long> activityStartTimes = new HashMap<>();
    public static void setContentConfig(ContentConfig config) {
        long injectedTraceTs = System.currentTimeMillis();
        ActivityTimingCallbacks.contentConfig = config;
        long injectedTraceTs4 = System.currentTimeMillis();
        // Elapsed milliseconds of the method body; the line is printed only when they exceed the
        // fixed threshold. Every method in this class ends with the same check.
        long injectedTraceMs = injectedTraceTs4 - injectedTraceTs;
        if (injectedTraceMs > 1716171876758L) {
            System.out.println(injectedTraceMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        long injectedTraceTs1 = System.currentTimeMillis();
        // Only AppActivity and its subclasses are timed; other activities pass through without
        // effect.
        if (activity instanceof AppActivity) {
            activityStartTimes.put(AppActivity.class.getName(), System.currentTimeMillis());
        }
        long injectedTraceTs5 = System.currentTimeMillis();
        long injectedTraceMs = injectedTraceTs5 - injectedTraceTs1;
        if (injectedTraceMs > 1716171876758L) {
            System.out.println(injectedTraceMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        long injectedTraceTs10 = System.currentTimeMillis();
        if (activity instanceof AppActivity) {
            Long createTime = activityStartTimes.get(AppActivity.class.getName());
            // Without a stored start, the fallback of 0 makes duration the full current clock
            // reading. For example, a clock of 1,000,000 ms yields a duration of 1,000,000.
            if (createTime == null) {
                createTime = 0L;
            }
            long duration = System.currentTimeMillis() - createTime;
            // Builds the event, attaches the shared config (null if setContentConfig was never
            // called), records the duration under a timing key and sends it.
            ReportUtils.newEvent(StringDecoder.decode(new byte[] {}, new byte[] {})).setConfig(contentConfig).addTiming(StringDecoder.decode(new byte[] {}, new byte[] {}), duration).send();
        }
        long injectedTraceTs12 = System.currentTimeMillis();
        long injectedTraceMs = injectedTraceTs12 - injectedTraceTs10;
        if (injectedTraceMs > 1716171876758L) {
            System.out.println(injectedTraceMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        long injectedTraceTs27 = System.currentTimeMillis();
        long injectedTraceTs29 = System.currentTimeMillis();
        long injectedTraceMs = injectedTraceTs29 - injectedTraceTs27;
        if (injectedTraceMs > 1716171876758L) {
            System.out.println(injectedTraceMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        long injectedTraceTs30 = System.currentTimeMillis();
        long injectedTraceTs32 = System.currentTimeMillis();
        long injectedTraceMs = injectedTraceTs32 - injectedTraceTs30;
        if (injectedTraceMs > 1716171876758L) {
            System.out.println(injectedTraceMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        long injectedTraceTs33 = System.currentTimeMillis();
        long injectedTraceTs35 = System.currentTimeMillis();
        long injectedTraceMs = injectedTraceTs35 - injectedTraceTs33;
        if (injectedTraceMs > 1716171876758L) {
            System.out.println(injectedTraceMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        long injectedTraceTs36 = System.currentTimeMillis();
        long injectedTraceTs38 = System.currentTimeMillis();
        long injectedTraceMs = injectedTraceTs38 - injectedTraceTs36;
        if (injectedTraceMs > 1716171876758L) {
            System.out.println(injectedTraceMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        long injectedTraceTs39 = System.currentTimeMillis();
        long injectedTraceTs41 = System.currentTimeMillis();
        long injectedTraceMs = injectedTraceTs41 - injectedTraceTs39;
        if (injectedTraceMs > 1716171876758L) {
            System.out.println(injectedTraceMs + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
