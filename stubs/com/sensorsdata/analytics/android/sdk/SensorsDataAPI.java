package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the Sensors Analytics SDK's SensorsDataAPI (the SDK is not served): events, profile and
 * identity are recorded locally in memory and nothing is sent. The events recorded can be read back.
 */
public class SensorsDataAPI {

    /** One event recorded: its name and properties (super properties merged in). */
    public static final class Event {
        public final String name;
        public final JSONObject properties;

        Event(String name, JSONObject properties) {
            this.name = name;
            this.properties = properties;
        }
    }

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private final List<Event> events = new ArrayList<>();
    private final JSONObject superProperties = new JSONObject();
    private final JSONObject profile = new JSONObject();
    private SAConfigOptions options;
    private String distinctId;
    private boolean dataCollectEnabled = true;

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
        synchronized (INSTANCE) {
            INSTANCE.options = options;
            INSTANCE.dataCollectEnabled = options == null || options.isDataCollectEnabled();
        }
    }

    public synchronized void enableDataCollect() {
        dataCollectEnabled = true;
    }

    public synchronized void identify(String distinctId) {
        this.distinctId = distinctId;
    }

    public synchronized String getDistinctId() {
        return distinctId;
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        merge(properties, superProperties);
    }

    public synchronized void track(String eventName, JSONObject properties) {
        if (!dataCollectEnabled) {
            return;
        }
        JSONObject all = new JSONObject();
        merge(superProperties, all);
        merge(properties, all);
        events.add(new Event(eventName, all));
    }

    public void track(String eventName) {
        track(eventName, null);
    }

    public void trackInstallation(String eventName) {
        track(eventName, null);
    }

    public synchronized void profileSet(JSONObject properties) {
        merge(properties, profile);
    }

    public synchronized void profileSetOnce(JSONObject properties) {
        if (properties == null) {
            return;
        }
        Iterator<String> keys = properties.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!profile.has(key)) {
                try {
                    profile.put(key, properties.opt(key));
                } catch (JSONException ignored) {
                    // key is a non-null String
                }
            }
        }
    }

    /** Lets the web pages in the view report through the app: nothing to bridge here. */
    public void showUpWebView(View webView, boolean isSupportJellyBean, boolean enableVerify) {
    }

    /** The events recorded so far. */
    public synchronized List<Event> getEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }

    public synchronized JSONObject getProfile() {
        return profile;
    }

    private static void merge(JSONObject from, JSONObject to) {
        if (from == null) {
            return;
        }
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                to.put(key, from.opt(key));
            } catch (JSONException ignored) {
                // key is a non-null String
            }
        }
    }
}
