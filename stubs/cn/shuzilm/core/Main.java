package cn.shuzilm.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Shuzilm's device id SDK (not served from Maven Central): it keeps its configuration; no id can be
 * made, so every query answers an empty id.
 */
public class Main {

    private static final Map<String, String> config = new HashMap<>();

    public static void init(Context context, String appKey) {
    }

    public static void setConfig(String key, String value) {
        config.put(key, value);
    }

    public static void getOpenAnmsID(Context context, Listener listener) {
        if (listener != null) {
            listener.handler("");
        }
    }

    public static void getHMSOpenAnmsID(Context context, Listener listener) {
        if (listener != null) {
            listener.handler("");
        }
    }

    public static void getQueryID(Context context, String channel, String message, int type, Listener listener) {
        if (listener != null) {
            listener.handler("");
        }
    }
}
