/*
 * A two-call contract: track takes an event name with its JSON data, and flush sends what has
 * gathered.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Takes statistics events and sends what it holds when flushed.
 */
public interface EventSink {

    void track(String eventName, JSONObject data);

    void flush();
}
