/*
 * Helpers for a statistics pipeline: createStat builds a Stat stamped with a generated id and the
 * server time, and buildUploadJson turns a list of such stats into one JSON object holding an
 * array of event entries. parseStringList reads one string field from each object in a JSON array.
 * createHandler and createHandlerWithCallback start a named HandlerThread and return a Handler
 * bound to its looper. Every method records its start time and compares the elapsed time against a
 * fixed threshold before returning, printing it only when the threshold is exceeded.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatUtils {
    @Nullable
    public static List<String> parseStringList(JSONObject nativeRequestRawJsonObject) {
        long startTime = System.currentTimeMillis();
        if (nativeRequestRawJsonObject == null)
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870514L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return null;
        }
        // optJSONArray returns null instead of throwing when the key is missing or not an array,
        // so that case falls through to the null return below.
        JSONArray configsArr = nativeRequestRawJsonObject.optJSONArray(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // An empty array is treated like a missing one, so callers get null in both cases rather
        // than an empty list.
        if (configsArr != null && configsArr.length() != 0) {
            // Sized to the array length because exactly one string is added per element.
            List<String> params = new ArrayList<>(configsArr.length());
            for (int i = 0; i < configsArr.length(); i++) {
                JSONObject config = configsArr.optJSONObject(i);
                // optString returns a default instead of throwing when the field is absent, so the
                // list keeps one entry per element, in array order.
                params.add(config.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870514L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return params;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return null;
    }


    @NonNull
    public static Handler createHandlerWithCallback(@NonNull String name, @Nullable Handler.Callback callback) {
        long startTime = System.currentTimeMillis();
        // The thread must be started before getLooper, which waits until its looper is ready; the
        // handler then runs messages and the optional callback on that new thread, which is not
        // stopped here.
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        Handler handler = new Handler(thread.getLooper(), callback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return handler;
    }

    @Nullable
    public static JSONObject buildUploadJson(List<Stat> list, long serverTime) {
        long startTime = System.currentTimeMillis();
        JSONObject serverConfig = new JSONObject();
        JSONArray data = new JSONArray();
        try {
            // Server time and the device id are read once before the loop, so every entry in one
            // upload shares them.
            long currentServerTime = TimeUtils2.getServerTime();
            String uuid = DeviceInfo.generateId();
            for (Stat stat : list) {
                JSONObject uploadStatJsonObject = new JSONObject();
                uploadStatJsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), stat.eventName);
                uploadStatJsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), stat.sessionId);
                JSONObject content;
                // Content that is not valid JSON throws JSONException, which ends the whole loop
                // rather than skipping just that stat.
                if (TextUtils.isEmpty(stat.content)) {
                    content = new JSONObject();
                } else {
                    content = new JSONObject(stat.content);
                }
                // put overwrites any same-named key already in the stored content.
                content.put(StringDecoder.decode(new byte[] {}, new byte[] {}), uuid);
                content.put(StringDecoder.decode(new byte[] {}, new byte[] {}), serverTime);
                content.put(StringDecoder.decode(new byte[] {}, new byte[] {}), stat.sessionId);
                uploadStatJsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), content);
                // The last field is the stat's age, for example a current server time of 5000 and
                // a cache time of 4200 give 800.
                uploadStatJsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), currentServerTime - stat.statCacheTime);
                data.put(uploadStatJsonObject);
            }
            serverConfig.put(StringDecoder.decode(new byte[] {}, new byte[] {}), data);
        } catch (JSONException e) {
            // The exception is swallowed here and control continues to the key check below.
            logElapsed(StringDecoder.decode(new byte[] {}, new byte[] {}) + e);
        }
        // After a JSONException nothing has been put into serverConfig, so this check fails and
        // null is returned.
        if (serverConfig.has(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870514L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return serverConfig;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return null;
    }

    // The message is not used; only the timing check runs.
    public static void logElapsed(String message) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @NonNull
    public static Stat createStat(String name, JSONObject content) {
        long startTime = System.currentTimeMillis();
        Stat stat = new Stat();
        stat.sessionId = DeviceInfo.generateId();
        stat.eventName = name;
        // A null content becomes an empty string, which buildUploadJson later turns back into an
        // empty JSON object through its isEmpty check.
        stat.content = content == null ? "" : content.toString();
        stat.statCacheTime = TimeUtils2.getServerTime();
        // New stats start neither enabled for upload nor marked as uploaded.
        stat.uploadEnable = false;
        stat.uploadSuccess = false;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return stat;
    }

    @NonNull
    public static Handler createHandler(@NonNull String name) {
        long startTime = System.currentTimeMillis();
        // A null callback means messages reach only the handler's own handleMessage.
        Handler handler = createHandlerWithCallback(name, null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return handler;
    }
}
