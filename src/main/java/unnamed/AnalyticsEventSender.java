/*
 * Forwards analytics events to the event provider from ComponentManager, but only for event names
 * found in ignoredEvents. Before forwarding, it may add one integer field to the params, depending
 * on a cached reflection check against StringConstants3.CodeValues.
 */
package unnamed;

import android.content.Context;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class AnalyticsEventSender implements BaseActivity2 {
    private static final List<String> ignoredEvents = Arrays.asList(new String[]{});
    /**
     * Null means the reflection check has not run yet; once set, it holds the cached outcome and
     * the lookup is not repeated (there is no synchronization).
     */
    private Boolean fieldPresent = null;

    // Checks once by reflection whether the field exists and caches the result.
    private boolean isFieldPresent() {
        if (this.fieldPresent != null) {
            return this.fieldPresent.booleanValue();
        }
        try {
            StringConstants3.CodeValues.class.getDeclaredField(
                    StringDecoder.decode( new byte[]{}, new byte[]{}));
            this.fieldPresent = Boolean.TRUE;
        } catch (Throwable th) {
            this.fieldPresent = Boolean.FALSE;
        }
        return this.fieldPresent.booleanValue();
    }

    @Override
    public void sendEvent(Context context, String eventName, JSONObject params) {
        if (ignoredEvents.contains(eventName)) {
            try {
                // The extra field is added only when the reflection check succeeded and params
                // exist; any failure here is swallowed so the event is still tracked.
                if (isFieldPresent() && params != null) {
                    params.put(StringDecoder.decode( new byte[]{}, new byte[]{}), 2);
                }
            } catch (Throwable th) {
            }
            // Reached even when params is null or the put failed.
            ComponentManager.ComponentProvider.getInstance().getEventProvider().trackEvent(eventName, params);
        }
    }
}
