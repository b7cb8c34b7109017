/*
 * Its only addition is a static wrap that keeps nested maps in this subclass.
 */
package unnamed;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object as {@link LenientJsonParser} and {@link JsonArray} build it.
 */
public class JsonObject extends JSONObject {

    /** Like {@link JSONObject#wrap(Object)}, but a map becomes a {@link JsonObject}. */
    public static Object wrap(Object o) {
        // Each key becomes text through String.valueOf and each value is wrapped again, so {1: {a:
        // 2}} gives a JsonObject whose "1" key holds a JsonObject.
        if (o instanceof Map) {
            JsonObject result = new JsonObject();
            try {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) o).entrySet()) {
                    result.put(String.valueOf(entry.getKey()), wrap(entry.getValue()));
                }
            } catch (JSONException e) {
                // One failed put makes the whole map wrap to null instead of a partial object.
                return null;
            }
            return result;
        }
        return JSONObject.wrap(o);
    }
}
