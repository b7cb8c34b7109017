/*
 * Turns ad-chain data into analytics events. A ConfigRecord is serialized field by field with
 * fastjson, parsed again as an org.json object, topped up with a few named extras, and dispatched
 * under a fixed event name. Other objects go through the same toJson path. Every event ends in
 * sendJson, which hands the object to the app's EventTracker4, except reportPair, which calls the
 * tracker directly. The id helpers make random hex strings to tag requests and sessions.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Reports the ad chain's events: each record or object goes, as JSON, into the app's event queue
 * ({@link EventTracker4}) under the event's name; also makes the ids requests and sessions are reported under.
 */
public final class EventReporter2 {
    /** Log tag of the ad reporting. */
    public static final String label = "AdReport";

    /**
     * Event names used by the report methods. Some method names differ from their event: for
     * example, reportLogin sends ad_position_request and reportDetail sends ad_position_state.
     */
    private static final String EVENT_SESSION = "ad_session";
    private static final String EVENT_LOAD = "ad_load";
    private static final String EVENT_LOAD_FAILURE = "ad_load_failure";
    private static final String EVENT_LOADER_FAILURE = "ad_loader_failure";
    private static final String EVENT_POSITION_REQUEST = "ad_position_request";
    private static final String EVENT_POSITION = "ad_position";
    private static final String EVENT_POSITION_STATE = "ad_position_state";
    private static final String EVENT_TAKE = "ad_take";
    private static final String EVENT_ERROR = "ad_error";
    private static final String EVENT_SOURCE = "ad_source";
    private static final String EVENT_CHAIN = "ad_chain";
    private static final String EVENT_CONFIG_TIMING = "ad_config_timing";
    private static final String EVENT_AD_INFO = "ad_info";
    private static final String EVENT_REQUEST = "ad_request";
    private static final String EVENT_RESULT = "ad_result";
    private static final String EVENT_BID = "ad_bid";
    private static final String EVENT_STATUS = "ad_status";

    /** Serializes objects by their fields: the records keep most of theirs without getters. */
    private static final SerializeConfig BY_FIELDS = new SerializeConfig(true);

    private EventReporter2() {
    }

    public static void sendJson(String eventName, JSONObject params) {
        // The tracker is looked up from the application on every call.
        EventTracker4.getInstance(AppBootstrap2.getApp()).dispatchEvent(eventName, params);
    }

    /** Reports an object (an error report, a payload) as its JSON, under its class's name. */
    public static void uploadSerializedObject(Object report) {
        // A null object is skipped rather than sent as an empty event. The event name is the
        // simple class name, so two classes with the same simple name share one event.
        if (report != null) {
            sendJson(report.getClass().getSimpleName(), toJson(report));
        }
    }

    public static String newRequestId() {
        // A random UUID with its four hyphens removed, which leaves 32 lowercase hex characters.
        // The three id methods are identical, so every call gives a fresh id that is unrelated to
        // the others.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String newSessionId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String createRequestKey() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Copies the position configuration's limits onto the record. */
    public static void applyPositionLimits(ConfigRecord record, PositionConfigBean positionConfig) {
        // If either argument is null, the record is left untouched.
        if (record == null || positionConfig == null) {
            return;
        }
        record.setShowLimit(positionConfig.getShowLimit());
        record.setEcpmLimit(positionConfig.getEcpmLimit());
        // The position's fillAdTargetNum is stored as the record's priority2.
        record.setPriority2(positionConfig.getFillAdTargetNum());
    }

    public static void reportSession(ConfigRecord record) {
        sendRecord(EVENT_SESSION, record, null);
    }

    public static void reportLogin(ConfigRecord record) {
        sendRecord(EVENT_POSITION_REQUEST, record, null);
    }

    public static void reportDetail(ConfigRecord record) {
        sendRecord(EVENT_POSITION_STATE, record, null);
    }

    public static void reportTiming(ConfigRecord record) {
        sendRecord(EVENT_CONFIG_TIMING, record, null);
    }

    public static void reportWithCode(ConfigRecord record, int code) {
        sendRecord(EVENT_LOAD, record, fields("code", code));
    }

    public static void report(ConfigRecord record, int code) {
        sendRecord(EVENT_CHAIN, record, fields("code", code));
    }

    public static void reportStatus(ConfigRecord record, int status) {
        sendRecord(EVENT_STATUS, record, fields("status", status));
    }

    public static void reportFailure(ConfigRecord record, int code, String message) {
        sendRecord(EVENT_LOAD_FAILURE, record, fields("code", code, "message", message));
    }

    public static void reportFailure(ConfigRecord record, String key, int status, String loaderId) {
        sendRecord(EVENT_LOADER_FAILURE, record, fields("key", key, "status", status, "loaderId", loaderId));
    }

    public static void sendReport(ConfigRecord record, String key, int code, String message) {
        sendRecord(EVENT_POSITION, record, fields("key", key, "code", code, "message", message));
    }

    /** The ad a position took: when its request started, when it was taken, and how long it waited. */
    public static void reportDetailed(ConfigRecord record, long startTime, long requestTime, long waitTime) {
        sendRecord(EVENT_TAKE, record, fields("startTime", startTime, "requestTime", requestTime, "waitTime", waitTime));
    }

    public static void reportBidResult(ConfigRecord record, boolean win, double price) {
        // org.json rejects a NaN or infinite double, so fields catches the JSONException and the
        // event is sent without a price.
        sendRecord(EVENT_BID, record, fields("win", win, "price", price));
    }

    public static void reportPair(String positionKey, String value) {
        // Skips the JSON path and hands the key and value straight to the tracker.
        EventTracker4.getInstance(AppBootstrap2.getApp()).reportPair(positionKey, value);
    }

    public static void reportError(int code, String message) {
        sendJson(EVENT_ERROR, fields("code", code, "message", message));
    }

    public static void reportCode(String sourceId, int code) {
        sendJson(EVENT_SOURCE, fields("sourceId", sourceId, "code", code));
    }

    public static void reportAdInfo(Object adInfo) {
        sendJson(EVENT_AD_INFO, toJson(adInfo));
    }

    public static void reportRequest(Object adInfo) {
        sendJson(EVENT_REQUEST, toJson(adInfo));
    }

    public static void reportEvent(Object adInfo) {
        sendJson(EVENT_RESULT, toJson(adInfo));
    }

    private static void sendRecord(String eventName, ConfigRecord record, JSONObject extra) {
        // A null record gives an empty object, so only the extras are sent.
        JSONObject json = toJson(record);
        if (extra != null) {
            for (java.util.Iterator<String> keys = extra.keys(); keys.hasNext(); ) {
                String key = keys.next();
                try {
                    // Extras are copied after the record's fields, so an extra key with the same
                    // name as a field replaces that field.
                    json.put(key, extra.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        sendJson(eventName, json);
    }

    private static JSONObject toJson(Object object) {
        if (object == null) {
            return new JSONObject();
        }
        try {
            // Serializes with fastjson and then parses with org.json, because sendJson takes an
            // org.json object. If parsing fails, an empty object is sent instead of dropping the
            // event.
            return new JSONObject(JSON.toJSONString(object, BY_FIELDS));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static JSONObject fields(Object... keysAndValues) {
        JSONObject json = new JSONObject();
        // Reads the arguments as key/value pairs, and keys must be Strings. A trailing key with no
        // value is ignored: with three arguments, only the first pair is written.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            try {
                // Putting a null value removes the key in org.json, so reportFailure with a null
                // message sends no message field.
                json.put((String) keysAndValues[i], keysAndValues[i + 1]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }
}
