/*
 * Listens for one broadcast action and turns two values of a string extra into listener callbacks.
 * The constructor builds the filter, register() and unregister() attach and detach the inner
 * receiver on the stored context, and onReceive reads the extra and dispatches it. One extra value
 * calls onDebouncedEvent at most once per 500 ms window, and the other calls onAlternateEvent on
 * every broadcast. With no listener set, matching events are dropped silently.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

import com.alibaba.android.arouter.utils.TextUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class BroadcastEventMonitor {
    private IntentFilter intentFilter = null;
    private Listener listener;
    private Context context;
    private static final String RESERVED_LABEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String RESERVED_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String RESERVED_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        // Holds the elapsedRealtime of the last debounced dispatch, or -1 before the first one, so
        // the first matching event always passes; the receiver instance is reused, so the value
        // persists across broadcasts.
        private long lastTriggerTime = -1;

        @Override
        public void onReceive(Context context, Intent intent) {
            // The analytics hook runs before any filtering, so every delivered broadcast is
            // reported, including ones ignored below.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                String extra = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A missing or empty extra ends handling without any callback.
                if (TextUtils.isEmpty(extra)) {
                    return;
                }
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(extra)) {
                    // Ignores repeats within 500 ms of the last one.
                    if (lastTriggerTime != -1 && SystemClock.elapsedRealtime() - lastTriggerTime < 500) {
                        return;
                    }
                    if (listener != null) {
                        listener.onDebouncedEvent();
                    }
                    // The timestamp is updated even when no listener is set, and it is not updated
                    // by dropped events: events at 0, 300 and 600 ms fire at 0, are dropped at
                    // 300, and fire again at 600, because 600 - 0 is at least 500.
                    lastTriggerTime = SystemClock.elapsedRealtime();
                } else if (extra.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (listener != null) {
                        listener.onAlternateEvent();
                    }
                }
            }
        }
    };

    public BroadcastEventMonitor(Context context) {
        this.context = context;
        intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void unregister() {
        if (context != null) {
            // The decoded values are not used.
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            // Android throws IllegalArgumentException when unregistering a receiver that is not
            // registered, so register() must be called first and unregister() only once per
            // registration.
            context.unregisterReceiver(receiver);
        }
    }

    public void register() {
        if (context != null) {
            // The decoded values are not used.
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            context.registerReceiver(receiver, intentFilter);
        }
    }

    public interface Listener {
        void onDebouncedEvent();

        void onAlternateEvent();
    }
}
