/*
 * Single predicate consulted for each statistics event, given its name and JSON payload.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Decides whether a statistics event is held back instead of sent.
 */
public interface AdConfig4 {

    boolean isFiltered(String eventName, JSONObject data);
}
