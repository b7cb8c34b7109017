/*
 * Copies each key of object into targetObject only when the target lacks it, so existing target
 * values are never overwritten. A Date value is formatted with the China locale, except under one
 * decoded key name, where it is copied unchanged.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SALog;
import com.sensorsdata.analytics.android.sdk.util.TimeUtils;

import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

public class JsonMerger {
    public static void copyMissingKeys(final JSONObject object, JSONObject targetObject) {
        try {
            Iterator<String> iterator = object.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (!targetObject.has(key)) {
                    Object value = object.get(key);
                    if (value instanceof Date && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
                        // 日期值格式化为字符串
                        targetObject.put(key, TimeUtils.formatDate((Date) value, Locale.CHINA));
                    } else {
                        targetObject.put(key, value);
                    }
                }
            }
        } catch (Exception e) {
            // An exception midway stops the loop, and keys already copied remain in targetObject.
            SALog.printStackTrace(e);
        }
    }
}
