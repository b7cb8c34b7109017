/*
 * Builds and sends analytics events. newEvent creates an EventBuilder that starts with device
 * parameters. Callers chain put, withAdId, addTiming, setSceneConfig or setContentConfig to fill
 * its JSON params. They finish with either send, which goes through reportEvent to a lazily
 * created AnalyticsClient, or dispatch, which hands the same name and params to EventTracker4 for
 * the application. Both finishing calls first write a debug log of the event when AppLog is
 * enabled. The only shared state is the static reporter, created once under a class lock.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.SceneConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Report related utilities.
 */
public final class ReportUtils {

    /**
     * Created on the first sendEvent call and then reused for every event sent from any thread.
     */
    private static AnalyticsClient reporter;
    private static final String logTag = StringDecoder.decode(new byte[] {},
            new byte[] {});
    /**
     * Obtain a builder for reporting events
     *
     * @param eventName Event name
     * @return Event builder
     */
    public static EventBuilder newEvent(String eventName) {
        long startTime = System.currentTimeMillis();
        EventBuilder newEvent = new EventBuilder(eventName);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171876741L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return newEvent;
    }

    /**
     * Send event through the analytics client, creating the client on first use.
     *
     * @param eventName Event name
     * @param data      Additional data
     */
    private static void sendEvent(String eventName, JSONObject data) {
        long startTime = System.currentTimeMillis();
        // The unlocked check skips the lock once the client exists; the second check inside the
        // lock keeps two racing first callers from both calling getInstance.
        if (reporter == null) {
            synchronized (ReportUtils.class) {
                try {
                    if (reporter == null) {
                        reporter = AnalyticsClient.getInstance();
                    }
                } catch (Throwable e) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1716171876741L) {
                        System.out.println("" + elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    throw e;
                }
            }
        }
        reporter.reportEventWithData(eventName, data);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171876741L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Report event
     *
     * @param eventName Event name
     * @param data      Event data
     */
    public static void reportEvent(String eventName, JSONObject data) {
        long startTime = System.currentTimeMillis();
        sendEvent(eventName, data);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171876741L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Event builder
     */
    public static class EventBuilder {
        private final String eventName;

        private final JSONObject params;

        /**
         * Device parameters are added during construction, so every builder already carries them
         * before the caller adds anything; JSONObject keeps one value per key, so a later put with
         * the same key overwrites the earlier value.
         */
        public EventBuilder(String eventName) {
            this.eventName = eventName;
            this.params = new JSONObject();
            ContentHelper.addDeviceParams(this);
        }

        /**
         * Send
         */
        public void send() {
            long startTime = System.currentTimeMillis();
            // Logging is skipped entirely when AppLog is off, so the string building and JSON
            // formatting cost nothing in that case.
            if (AppLog.isEnabled()) {
                String format = StringDecoder.decode(new byte[] {}, new byte[] {})
                        + eventName
                        + StringDecoder.decode(new byte[] {}, new byte[] {})
                        + params.toString() + StringDecoder.decode(new byte[] {}, new byte[] {});
                AppLog.logDebugWithTag(StringDecoder.decode(new byte[] {}, new byte[] {}), JsonUtils2.formatJson(format));
            }
            // send can be called more than once; each call reports the current params again.
            ReportUtils.reportEvent(eventName, params);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171876741L) {
                System.out.println("" + elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }

        /**
         * Insert scene params.
         */
        public EventBuilder setSceneConfig(@Nullable SceneConfig sceneConfig) {
            long startTime = System.currentTimeMillis();
            // A null scene config is a no-op that still returns the builder, so chains need no
            // null check.
            if (sceneConfig == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171876741L) {
                    System.out.println("" + elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return this;
            }
            ContentHelper.addSceneParams(this, sceneConfig);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171876741L) {
                System.out.println("" + elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /***
         * Call Event Tracker
         */
        public void dispatch() {
            long startTime = System.currentTimeMillis();
            if (AppLog.isEnabled()) {
                String format = StringDecoder.decode(new byte[] {}, new byte[] {})
                        + eventName
                        + StringDecoder.decode(new byte[] {}, new byte[] {})
                        + params.toString() + StringDecoder.decode(new byte[] {}, new byte[] {});
                AppLog.logDebugWithTag(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        JsonUtils2.formatJson(format));
            }
            // Unlike send, this path bypasses the static reporter and the AnalyticsClient and goes
            // to EventTracker4 bound to the application from AppBootstrap2.
            EventTracker4.getInstance(AppBootstrap2.getApp()).dispatchEvent(eventName, this.params);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171876741L) {
                System.out.println("" + elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }

        /**
         * Insert a parameter.
         */
        public EventBuilder put(@NonNull String k, @Nullable Object v) {
            long startTime = System.currentTimeMillis();
            // Empty keys, null keys and null values are dropped silently, e.g. put("slot", null)
            // leaves params unchanged and returns this.
            if (TextUtils.isEmpty(k) || v == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171876741L) {
                    System.out.println("" + elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return this;
            }
            try {
                this.params.put(k, v);
            } catch (JSONException e) {
                AppLog.logThrowable(e);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171876741L) {
                System.out.println("" + elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Insert the ad id.
         */
        public EventBuilder withAdId(@Nullable String adId) {
            // Goes through put, so a null ad id adds nothing.
            return put(StringDecoder.decode(new byte[] {}, new byte[] {}), adId);
        }

        /**
         * Insert content parameters.
         */
        public EventBuilder addTiming(@NonNull String k, long duration) {
            // The long is boxed to a Long and stored as a number, e.g. addTiming("load", 350)
            // stores 350 under the key load.
            return put(k, duration);
        }

        /**
         * Alias of setContentConfig with the same behaviour.
         */
        public EventBuilder setConfig(@Nullable ContentConfig contentConfig) {
            return setContentConfig(contentConfig);
        }

        public EventBuilder setContentConfig(@Nullable ContentConfig contentConfig) {
            long startTime = System.currentTimeMillis();
            // A null config adds nothing; otherwise ContentHelper writes the content fields
            // through this builder.
            if (contentConfig == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171876741L) {
                    System.out.println("" + elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return this;
            }
            ContentHelper.addContentParams(this, contentConfig);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171876741L) {
                System.out.println("" + elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }
    }
}
