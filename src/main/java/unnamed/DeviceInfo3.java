/*
 * Three independent snapshot builders that each return a fresh JSONObject; the only shared state
 * is the user agent, which stays "" until setUserAgent is called. A failure inside a builder is
 * printed, and the keys put before it are still returned.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Parts of the device report: what stays the same on this device, what changes between reports, and the
 * state of the running system. The WebView's user agent is handed in once it is known.
 */
public final class DeviceInfo3 {
    /**
     * Volatile, so a value set on one thread is seen by builders running on another.
     */
    private static volatile String userAgent = "";

    private DeviceInfo3() {
    }

    public static void setUserAgent(String agent) {
        userAgent = agent == null ? "" : agent;
    }

    /** Hardware, system build, screen, language and the user agent. */
    public static JSONObject getStaticInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            // context must be non-null: a null context throws here, and only JSONException is
            // caught.
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            json.put("brand", Build.BRAND);
            json.put("device", Build.DEVICE);
            json.put("board", Build.BOARD);
            json.put("hardware", Build.HARDWARE);
            json.put("product", Build.PRODUCT);
            // The first entry is the most preferred ABI; an empty list gives "".
            json.put("abi", Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "");
            json.put("fingerprint", Build.FINGERPRINT);
            json.put("screenWidth", metrics.widthPixels);
            json.put("screenHeight", metrics.heightPixels);
            json.put("density", metrics.densityDpi);
            json.put("language", Locale.getDefault().toLanguageTag());
            json.put("userAgent", userAgent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /** Battery, free memory and free storage now. */
    public static JSONObject getDynamicInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            // A null receiver with this sticky broadcast returns the last battery intent without
            // subscribing to updates; a null result leaves out both battery keys.
            Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (battery != null) {
                int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                // The percentage uses integer division: level 45 with scale 50 gives 90; a missing
                // level, or a zero or missing scale, gives -1.
                json.put("battery", level >= 0 && scale > 0 ? level * 100 / scale : -1);
                // Every plug source gives a non-zero value, so this is true for AC, USB and
                // wireless charging alike.
                json.put("charging", battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0);
            }
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(memory);
                json.put("availableMemory", memory.availMem);
                json.put("totalMemory", memory.totalMem);
            }
            // Storage figures are bytes of the internal data partition, and the broad catch also
            // covers errors thrown by StatFs.
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            json.put("availableStorage", stat.getAvailableBytes());
            json.put("totalStorage", stat.getTotalBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /** How long the system has run, the time zone, and whether a debugger is attached. */
    public static JSONObject getRuntimeState(Context context) {
        JSONObject json = new JSONObject();
        try {
            // elapsedRealtime counts deep sleep and uptimeMillis does not, so their difference is
            // the time spent asleep since boot.
            json.put("elapsedRealtime", SystemClock.elapsedRealtime());
            json.put("uptime", SystemClock.uptimeMillis());
            json.put("timeZone", TimeZone.getDefault().getID());
            json.put("debuggerConnected", android.os.Debug.isDebuggerConnected());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
