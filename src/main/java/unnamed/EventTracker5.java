/*
 * Forwards analytics events to a reporter built from the first Context it receives, and drops any
 * event the installed filter rejects, logging its name instead. One shared instance is created
 * lazily under double-checked locking. setFilter both installs the filter and registers activity
 * lifecycle callbacks. Those callbacks count started activities and call flush on the delegate
 * whenever the count falls to zero or below.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

public final class EventTracker5 implements EventSink {
    /**
     * volatile is required by the double-checked locking in getInstance, so another thread never
     * sees a reference to a half-built object.
     */
    private static volatile EventTracker5 instance;
    private final EventSink delegate;
    /**
     * While this is null every event passes straight through. It is a plain field written by
     * setFilter, with no synchronization.
     */
    private AdConfig4 filter;

    private EventTracker5(Context context) {
        // Only the Context from the very first getInstance call reaches the reporter; contexts
        // passed on later calls are ignored.
        delegate = new XmsensorsHostReporter(context);
    }

    public static EventTracker5 getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (EventTracker5.class) {
                // The second check stops two threads that both saw null outside the lock from each
                // building an instance.
                if (instance == null) {
                    instance = new EventTracker5(context);
                }
            }
        }
        EventTracker5 ret = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public void flush() {
        long startTime = System.currentTimeMillis();
        delegate.flush();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void track(String eventName, JSONObject properties) {
        long startTime = System.currentTimeMillis();
        // An event reaches the delegate when there is no filter or isFiltered returns false. A
        // filtered event goes only to the debug log, with its name and without its properties.
        if (filter == null || !filter.isFiltered(eventName, properties)) {
            delegate.track(eventName, properties);
        } else {
            String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
            String event = StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName + StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.debugChunked(tag, event);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setFilter(AdConfig4 filter) {
        long startTime = System.currentTimeMillis();
        // The filter is stored before the callbacks are registered. AppConfig2 must already be in
        // ServiceRegistry with an application set.
        this.filter = filter;
        // Each call registers a further callback object alongside any earlier ones. Each object
        // keeps its own count and triggers its own flushes.
        ServiceRegistry.get(AppConfig2.class).getApplication()
                .registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    private int startedCount; // 记录启动数目

                    private void flushIfIdle() { // 通过记录启动的Activity数目,在最后一个Activity要结束时调用flush上报数据
                        long startTime = System.currentTimeMillis();
                        // A positive count means some activity is still between start and stop, so
                        // nothing is flushed yet.
                        if (startedCount > 0) {
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1716171870513L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        // This is the outer EventTracker5.flush, which passes the call on to the
                        // delegate.
                        flush();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716171870513L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivityCreated(Activity activity, Bundle saveInstanceBundle) {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716171870513L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716171870513L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716171870513L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716171870513L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716171870513L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                        long startTime = System.currentTimeMillis();
                        // The count begins at 0 when the callbacks are registered. Activities
                        // already started at that moment are not counted.
                        startedCount++;
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716171870513L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        long startTime = System.currentTimeMillis();
                        // Example: A starts (1), B starts (2), A stops (1, no flush), B stops (0,
                        // flush). If an activity counted before registration stops, the count
                        // drops to -1, and since that is not positive it also flushes.
                        startedCount--;
                        flushIfIdle();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716171870513L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
