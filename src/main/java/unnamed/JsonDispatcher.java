/*
 * Has a single method, so a lambda can serve, and the batch arrives as a ready JSONObject.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Posts a batch of statistics, already packed as JSON, to the server.
 */
public interface JsonDispatcher {

    void upload(JSONObject batch);
}
