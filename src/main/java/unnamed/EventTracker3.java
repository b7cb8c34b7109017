/*
 * Builds analytics events as JSON objects through a lazily created singleton and hands each one to
 * the provider returned by ProviderHolder.get(), tagged with a type label chosen from an integer
 * trackType code. The public track and report methods only differ in how they place their
 * arguments and which code they pass; all of them funnel into sendEvent, directly or through
 * recordEvent, which calls it with no metric map. sendEvent adds the user's current city and city
 * ids, then sendWithType picks the label, lifts one nested object's entries to the top level and
 * sends. sendRequest is a separate path that forwards five values to JsonRequestSender and only
 * logs the outcome.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.base.beans.UserInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTracker3 {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a partly constructed tracker.
     */
    private static volatile EventTracker3 instance;
    /**
     * Holds the application context rather than the caller's context, so the singleton does not
     * keep an Activity alive; sendEvent and sendWithType pass it to the city source and the
     * provider.
     */
    private Context appContext;

    private JsonRequestSender requestSender; // 网络请求工具

    /**
     * Only the context given on the first call is used; later calls return the existing tracker
     * and ignore their argument.
     */
    public static EventTracker3 getInstance(Context context) {
        long t = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (EventTracker3.class) {
                    if (instance == null) {
                        instance = new EventTracker3(context);
                    }
                }
            }
            return instance;
        } finally {
            // Like the other methods here, the finally block measures elapsed time and prints it
            // with a label only when it exceeds the fixed threshold.
            long tt = System.currentTimeMillis() - t;
            if (tt > 1716171870535L) {
                System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private EventTracker3(Context context) {
        appContext = context.getApplicationContext();
        requestSender = new JsonRequestSender(context.getApplicationContext()); // 初始化网络工具
    }

    /**
     * The holder's text lands in sendEvent's first slot and is parsed as the numeric id, eventId
     * becomes the second field, eventName the third, and dimension becomes the integer category;
     * code 0 selects the first label in sendWithType.
     */
    public void trackPageStart(@NonNull TextHolder adListener2,
                               @NonNull String eventId,
                               @NonNull String eventName,
                               int dimension,
                               @Nullable Map<String, Object> extras) {
        long t = System.currentTimeMillis();
        try {
            recordEvent(adListener2.getText(), eventId, eventName, dimension, 0, adListener2, extras);
        } finally {
            long tt = System.currentTimeMillis() - t;
            if (tt > 1716171870535L) {
                System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Identical to trackPageStart except for trackType code 1.
     */
    public void trackPageEnd(@NonNull TextHolder adListener2,
                             @NonNull String eventId,
                             @NonNull String eventName,
                             int dimension,
                             @Nullable Map<String, Object> extras) {
        long t = System.currentTimeMillis();
        try {
            recordEvent(adListener2.getText(), eventId, eventName, dimension, 1, adListener2, extras);
        } finally {
            long tt = System.currentTimeMillis() - t;
            if (tt > 1716171870535L) {
                System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * Unlike the page variants, this passes a metric map through; sendEvent adds a city entry to
     * that same map object, so the caller's map is changed.
     */
    public void trackStart(@NonNull TextHolder adListener2,
                               @NonNull String eventId,
                               @NonNull String eventName,
                               int dimension,
                               @Nullable Map<String, Object> extras,
                               @Nullable Map<String, Object> metric) {
        long t = System.currentTimeMillis();
        try {
            sendEvent(adListener2.getText(), eventId, eventName, dimension, 0, adListener2, extras, metric);
        } finally {
            long tt = System.currentTimeMillis() - t;
            if (tt > 1716171870535L) {
                System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void trackEnd(@NonNull TextHolder adListener2,
                             @NonNull String eventId,
                             @NonNull String eventName,
                             int dimension,
                             @Nullable Map<String, Object> extras,
                             @Nullable Map<String, Object> metric) {
        long t = System.currentTimeMillis();
        try {
            sendEvent(adListener2.getText(), eventId, eventName, dimension, 1, adListener2, extras, metric);
        } finally {
            long tt = System.currentTimeMillis() - t;
            if (tt > 1716171870535L) {
                System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * Same shape as trackStart with trackType code 6.
     */
    public void trackPoolEvent(@NonNull TextHolder adListener2,
                                           @NonNull String eventId,
                                           @NonNull String eventName,
                                           int dimension,
                                           @Nullable Map<String, Object> extras,
                                           @Nullable Map<String, Object> metric) {
        long t = System.currentTimeMillis();
        try {
            sendEvent(adListener2.getText(), eventId, eventName, dimension, 6, adListener2, extras, metric);
        } finally {
            long tt = System.currentTimeMillis() - t;
            if (tt > 1716171870535L) {
                System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * A non-numeric apiMethod yields an id of -1 in sendEvent; responseCode fills the category
     * slot, so a code of 0 or below is written as an empty string, and stack's entries are copied
     * to the top level of the event.
     */
    public void reportStage3(String apiMethod, String requestUrl, String requestParams, int responseCode, Map<String, Object> stack) {
        long t = System.currentTimeMillis();
        try {
            recordEvent(apiMethod, requestUrl, requestParams, responseCode, 3, null, stack);
        } finally {
            long tt = System.currentTimeMillis() - t;
            if (tt > 1716171870535L) {
                System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * The second slot is a fixed decoded string rather than a caller value; group becomes the
     * category and dim's entries are copied to the top level, sent with code 5.
     */
    public void trackError(@NonNull String level,
                                  @NonNull String message,
                                  int group,
                                  @Nullable Map<String, Object>dim) {
        long t = System.currentTimeMillis();
        try {
            recordEvent(level, StringDecoder.decode(new byte[]{}, new byte[]{}), message, group, 5, null, dim);
        } finally {
            long tt = System.currentTimeMillis() - t;
            if (tt > 1716171870535L) {
                System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * Code 2 has no case in sendWithType, so the event is built, including the city lookups, and
     * then dropped without being sent.
     */
    public void trackAction(String d, String t, String l, int type, Map<String, Object>adExtras) {
        long i = System.currentTimeMillis();
        try {
            recordEvent(d, t, l, type, 2, null, adExtras);
        } finally {
            long x = System.currentTimeMillis() - i;
            if (x > 1716171870535L) {
                System.out.println(x + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * Same argument placement as trackAction but with code 4, which sendWithType does map to a
     * label.
     */
    public void trackEvent4(String a, String t, String l, int e, Map<String, Object>p) {
        long d = System.currentTimeMillis();
        try {
            recordEvent(a, t, l, e, 4, null, p);
        } finally {
            long end = System.currentTimeMillis() - d;
            if (end > 1716171870535L) {
                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Nothing is returned to the caller; the two callbacks given to sendParams only log.
     */
    public void sendRequest(
            int b,
            String s,
            String f,
            String x,
            String y) {
        long t = System.currentTimeMillis();
        try {
            requestSender.sendParams(
                    b,
                    s,
                    f,
                    x,
                    y,
                    response -> {
                        long k = System.currentTimeMillis();
                        try {
                            // The response value is not read; only a fixed debug line is logged.
                            AppLogger.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } finally {
                            long p = System.currentTimeMillis() - k;
                            if (p > 1716171870535L) {
                                System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    },
                    error -> {
                        long o = System.currentTimeMillis();
                        try {
                            AppLogger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                        } finally {
                            long ooo = System.currentTimeMillis() - o;
                            if (ooo > 1716171870535L) {
                                System.out.println(ooo + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
        } finally {
            long t1 = System.currentTimeMillis() - t;
            if (t1 > 1716171870535L) {
                System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Shares sendEvent's argument order, passing null as the metric map so sendEvent starts a
     * fresh one.
     */
    private void recordEvent(String action,
                             String category,
                             String event, int value, int trackType,
                             TextHolder adListener,
                             Map<String, Object> extras) {
        long t = System.currentTimeMillis();
        try {
            sendEvent(action, category, event, value, trackType, adListener, extras, null);
        } finally {
            long tt = System.currentTimeMillis() - t;
            if (tt > 1716171870535L) {
                System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * Parameter names do not match the callers' meaning: the first argument is parsed as the
     * numeric id, the next two are written as strings, category is written as text and dimension's
     * entries go straight onto the top-level object.
     */
    private void sendEvent(String eventId,
                           String eventName,
                           String adSource,
                           int category,
                           int trackType,
                           TextHolder adListener,
                           Map<String, Object> dimension,
                           Map<String, Object> metric) {
        long t = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject();
            // Stays -1 when parsing fails, for example "abc" or a null text, while "42" gives 42.
            int evId = -1;
            try {
                evId = Integer.parseInt(eventId);
            } catch (Exception ignored) {
            }
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), evId);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), trackType);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSource);
                // A category of 3 is written as "3"; 0 or a negative value is written as an empty
                // string.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), category > 0 ? String.valueOf(category) : "");
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.equals(eventName, StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Each entry is put onto the top-level object, so a key that matches a field
                // written above replaces it, and fields written later can replace it in turn.
                if (dimension != null) {
                    for (Map.Entry<String, Object> entry : dimension.entrySet()) {
                        jsonObject.put(entry.getKey(), entry.getValue());
                    }
                }
                // A fresh map is created only when the caller gave none; otherwise the caller's
                // own map receives the city entry.
                if (metric == null) {
                    metric = new HashMap<>();
                }
                String currentCity = null;
                UserInfo userInfo = ServiceRegistry.get(UserService.class).getUserInfo();
                if (userInfo != null) {
                    currentCity = userInfo.getCurrentCity();
                }
                metric.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentCity);
                JSONObject extrJSON = new JSONObject(metric);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extrJSON);
                // Both ids come from the same registered CityInfoSource and are added only when
                // positive, so a zero or negative result leaves the field out.
                CityInfoSource source = ServiceRegistry.get(CityInfoSource.class);
                int cityId = source.getCityId(appContext);
                if (cityId > 0) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cityId);
                }

                int homeCity = source.started(appContext);
                if (homeCity > 0) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), homeCity);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Called after the try block, so the event is passed on even when building it failed
            // partway.
            sendWithType(jsonObject, trackType);
        } finally {
            long tt = System.currentTimeMillis() - t;
            if (tt > 1716171870535L) {
                System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The switch has cases for codes 0, 1, 3, 4, 5 and 6 only; any other code, including 2 from
     * trackAction, leaves type empty and the event is discarded.
     */
    private void sendWithType(@NonNull JSONObject jsonObject, int trackType) {
        long t = System.currentTimeMillis();
        try {
            String type = "";
            switch (trackType) {
                case 0:
                    type = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case 1:
                    type = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case 3:
                    type = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case 4:
                    type = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case 5:
                    type = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case 6:
                    type = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
            }
            // Returning here skips both the flattening and the send.
            if (TextUtils.isEmpty(type)) {
                return;
            }
            // 将嵌套的附加字段平铺到顶层
            JSONObject extractExtras = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The nested object is removed before its entries are copied up, and each copied entry
            // replaces any top-level field with the same key; a JSONException stops the copy but
            // the partly flattened object is still sent.
            if (extractExtras != null) {
                jsonObject.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    Iterator<String> keys = extractExtras.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        Object value = extractExtras.opt(key);
                        jsonObject.put(key, value);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The application context, the label and the flattened object go to whichever provider
            // ProviderHolder currently returns.
            ProviderHolder.get().sendEvent(appContext, type, jsonObject);
        } finally {
            long tt = System.currentTimeMillis() - t;
            if (tt > 1716171870535L) {
                System.out.println(tt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
