/*
 * Collects analytics and ad events from callers, shapes each into a JSONObject and routes it
 * through one dispatch point to an AsyncJsonStore, to a provider, or to the sibling trackers
 * EventTracker3 and EventTracker5. A single lazily created instance shares the application
 * context, the store, an in-memory queue of deferred events and a static one-shot value. Whether
 * an event is stored now or queued is decided anew on every dispatch by asking the registered
 * AppConfig2. Queued events leave the queue only when flushPending is called with false, which
 * replays them in insertion order and then flushes EventTracker5. The ad-related methods build
 * nothing themselves and pass their arguments straight to EventTracker3.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.talratra.guang.base.beans.UserInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTracker4 {

    /**
     * Application context taken in the constructor, so a static singleton holding it does not keep
     * an Activity alive; it is handed to the sibling trackers and to the provider on every call.
     */
    private Context context;
    /**
     * Store used both for saving dispatched events (saveAsync) and for firing tracking URLs
     * (sendRequest); created once with the instance and never replaced.
     */
    private AsyncJsonStore cache;
    /**
     * Deferred events in arrival order, created on first use by addPending and emptied by
     * flushPending; it stays null until the first deferral, and both users check for that.
     */
    private List<PendingEvent> pendingEvents;

    /**
     * Singleton reference filled by getInstance; only the first caller's context is used, and
     * later contexts are ignored.
     */
    private static EventTracker4 instance;

    /**
     * One-shot value shared by all callers: set by setPendingValue, attached to the next
     * reportEventWithId payload and then cleared, so it appears in at most one event.
     */
    private static volatile String pendingValue;

    /**
     * Overwrites any value not yet consumed; setting it twice before a reportEventWithId call
     * sends only the second value.
     */
    public static void setPendingValue(String value) {
        long _startTime = System.currentTimeMillis();
        pendingValue = value;
        long _endTime = System.currentTimeMillis();
        // Every method brackets its work with two clock reads like this and prints the difference
        // with a decoded suffix only when it exceeds the fixed threshold; the block never changes
        // a return value or the control flow.
        if (_endTime - _startTime > 1716171870511L) {
            System.out.println((_endTime - _startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ==================== 单例 ====================

    private EventTracker4(Context context) {
        // A null context fails here with a NullPointerException, and getInstance passes that
        // through to its caller.
        this.context = context.getApplicationContext();
        this.cache = new AsyncJsonStore(this.context);
    }

    /**
     * Compares only the day-of-year field of the given timestamp with that of the current time,
     * both in the default time zone and locale calendar.
     */
    private boolean isSameDay(long timestamp) {
        long _startTime = System.currentTimeMillis();
        Calendar listenerCal = Calendar.getInstance();
        listenerCal.setTimeInMillis(timestamp);
        Calendar deviceCal = Calendar.getInstance();
        // Example: a timestamp on day 45 of the calendar compared while today is also day 45 gives
        // true; the same timestamp checked on day 46 gives false.
        boolean _result = listenerCal.get(Calendar.DAY_OF_YEAR) == deviceCal.get(Calendar.DAY_OF_YEAR);
        long _endTime = System.currentTimeMillis();
        if (_endTime - _startTime > 1716171870511L) {
            System.out.println((_endTime - _startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _result;
    }

    /**
     * Maps a network name to the UROI ad network enum by testing three decoded names in order and
     * returning the first match; a null or unknown name fails all three equals calls and yields
     * other.
     */
    private UROIAdEnum.ADN parseAdNetwork(String adNetwork) {
        long _startTime = System.currentTimeMillis();
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adNetwork)) {
            UROIAdEnum.ADN _result = UROIAdEnum.ADN.bytedance_pangle;
            long _endTime = System.currentTimeMillis();
            if (_endTime - _startTime > 1716171870511L) {
                System.out.println((_endTime - _startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _result;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adNetwork)) {
            UROIAdEnum.ADN _result = UROIAdEnum.ADN.gdt;
            long _endTime = System.currentTimeMillis();
            if (_endTime - _startTime > 1716171870511L) {
                System.out.println((_endTime - _startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _result;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adNetwork)) {
            UROIAdEnum.ADN _result = UROIAdEnum.ADN.baidu;
            long _endTime = System.currentTimeMillis();
            if (_endTime - _startTime > 1716171870511L) {
                System.out.println((_endTime - _startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _result;
        }
        UROIAdEnum.ADN _result = UROIAdEnum.ADN.other;
        long _endTime = System.currentTimeMillis();
        if (_endTime - _startTime > 1716171870511L) {
            System.out.println((_endTime - _startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _result;
    }


    /**
     * Double-checked creation: the outer null test avoids locking once the instance exists, and
     * the inner test under the class lock stops two threads that both saw null from building two
     * instances.
     */
    public static EventTracker4 getInstance(Context context) {
        long _startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (EventTracker4.class) {
                try {
                    if (instance == null) {
                        instance = new EventTracker4(context);
                    }
                } catch (Throwable e) {
                    long _endTime = System.currentTimeMillis();
                    if (_endTime - _startTime > 1716171870510L) {
                        System.out.println((_endTime - _startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // Any failure from the constructor is rethrown unchanged after the timing
                    // print, so instance stays null and a later call tries again.
                    throw e;
                }
            }
        }
        EventTracker4 _result = instance;
        long _endTime = System.currentTimeMillis();
        if (_endTime - _startTime > 1716171870510L) {
            System.out.println((_endTime - _startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _result;
    }

    /**
     * Only appends; duplicate events are kept as separate entries, and params may be null, as with
     * reportDefaultEvent.
     */
    private void addPending(String eventName, JSONObject params) {
        long _startTime = System.currentTimeMillis();
        if (pendingEvents == null) {
            pendingEvents = new ArrayList<>();
        }
        pendingEvents.add(new PendingEvent(eventName, params));
        long _endTime = System.currentTimeMillis();
        if (_endTime - _startTime > 1716171870511L) {
            System.out.println((_endTime - _startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Parses originalJson, finds or creates a nested object under one decoded name, and stores the
     * key and value arguments as values under two other decoded names. For example, "{}" becomes
     * an object holding one nested object with those two strings, and any existing fields at the
     * top level are kept.
     */
    public static String mergeNestedParams(String originalJson, String key, String value) {
        long _startTime = System.currentTimeMillis();
        String _result;
        try {
            JSONObject jsonObject = new JSONObject(originalJson);
            // 获取或创建嵌套对象
            JSONObject nested = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // optJSONObject returns null both when the name is absent and when it holds a
            // non-object value, so in either case a fresh nested object is put in and replaces
            // whatever was there.
            if (nested == null) {
                nested = new JSONObject();
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nested);
            }
            // 将两个参数写入嵌套对象中
            nested.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            nested.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            // 返回合并后的 JSON
            _result = jsonObject.toString();
        } catch (Exception e) {
            // Any failure, such as unparseable input, is logged and the original string is
            // returned untouched, so callers always get a usable string back.
            e.printStackTrace();
            long _endTime = System.currentTimeMillis();
            if (_endTime - _startTime > 1716171870511L) {
                System.out.println((_endTime - _startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return originalJson;  // 如果发生错误，返回原始的 JSON
        }
        long _endTime = System.currentTimeMillis();
        if (_endTime - _startTime > 1716171870511L) {
            System.out.println((_endTime - _startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _result;  // 返回合并后的 JSON
    }


    /**
     * Builds two fixed decoded entries and hands them to AppConfig2.updateConfig under a decoded
     * key, rather than to dispatchEvent, so this call is never queued by deferral.
     */
    public void reportLaunch() {
        long _startTime = System.currentTimeMillis();
        JSONObject eventData = new JSONObject();
        try {
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            // A failed put is only logged, and the possibly partial object is still passed on
            // below.
            e.printStackTrace();
        }
        ServiceRegistry.get(AppConfig2.class).updateConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), eventData);
        long _endTime = System.currentTimeMillis();
        if (_endTime - _startTime > 1716171870511L) {
            System.out.println((_endTime - _startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes every argument unchanged to EventTracker3.trackStart; no payload is built and no
     * deferral check happens here.
     */
    public void reportAdWithExtras(TextHolder textHolder, String source, String scene, int visibility,
                                   @Nullable Map<String, Object> extras, Map<String, Object> objectMap) {
        long _startTime = System.currentTimeMillis();
        EventTracker3.getInstance(context).trackStart(textHolder, source, scene, visibility, extras, objectMap);
        long _endTime = System.currentTimeMillis();
        if (_endTime - _startTime > 1716171870511L) {
            System.out.println((_endTime - _startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports nothing itself: it installs a new filter built by DefaultConfigFactory on the
     * EventTracker5 singleton, replacing the filter set by any earlier call.
     */
    public void reportDeviceInfo() {
        long _startTime = System.currentTimeMillis();
        EventTracker5 eventTracker5 = EventTracker5.getInstance(context);
        eventTracker5.setFilter(new DefaultConfigFactory().create());
        long _endTime = System.currentTimeMillis();
        if (_endTime - _startTime > 1716171870510L) {
            System.out.println((_endTime - _startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps the name under one decoded field and dispatches it under a fixed decoded event name,
     * so the caller's string travels as data, not as the event name.
     */
    public void reportEventName(String eventName) {
        long _startTime = System.currentTimeMillis();
        try {
            JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long _endTime = System.currentTimeMillis();
        if (_endTime - _startTime > 1716171870511L) {
            System.out.println((_endTime - _startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the payload from the id plus the one-shot pendingValue, when one is set, and sends
     * that same object both through dispatchEvent and to the provider.
     */
    public void reportEventWithId(String eventId) {
        long _startTime = System.currentTimeMillis();
        try {
            JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventId);
            // The value is cleared right after it is copied in, so a second call without a new
            // setPendingValue sends only the id.
            if (!TextUtils.isEmpty(pendingValue)) {
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pendingValue);
                pendingValue = null;
            }
            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
            // Runs whether dispatchEvent stored or queued the event; the queued entry and this
            // call share the same JSONObject instance.
            ProviderHolder.get().sendEvent(context, StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long _endTime = System.currentTimeMillis();
        if (_endTime - _startTime > 1716171870511L) {
            System.out.println((_endTime - _startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes all arguments unchanged to EventTracker3.reportStage3; nothing is queued or built
     * here.
     */
    public void reportCustomEvent(String name, String source, String scene, int i,
                                  @Nullable Map<String, Object> map) {
        long _startTime = System.currentTimeMillis();
        EventTracker3.getInstance(context).reportStage3(name, source, scene, i, map);
        long _endTime = System.currentTimeMillis();
        if (_endTime - _startTime > 1716171870511L) {
            System.out.println((_endTime - _startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes all arguments unchanged to EventTracker3.trackEnd.
     */
    public void reportAdShow(TextHolder textHolder, String source, String scene, int visibility,
                             @Nullable Map<String, Object> extras, Map<String, Object> objectMap) {
        long _startTime = System.currentTimeMillis();
        EventTracker3.getInstance(context).trackEnd(textHolder, source, scene, visibility, extras, objectMap);
        long _endTime = System.currentTimeMillis();
        if (_endTime - _startTime > 1716171870511L) {
            System.out.println((_endTime - _startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 当天的时间戳有效时，给链接追加参数并发送请求
     */
    public void reportTrackingUrl(String urlTemplate, long timestamp) {
        long _startTime = System.currentTimeMillis();
        // An empty template or a timestamp of zero or less skips all work and only logs a warning;
        // for example, timestamp 0 ends in the else branch.
        if (!TextUtils.isEmpty(urlTemplate) && timestamp > 0) {
            // A valid timestamp from a different calendar day is rejected with a warning, and no
            // request is sent.
            if (!isSameDay(timestamp)) {
                AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long _endTime = System.currentTimeMillis();
                if (_endTime - _startTime > 1716171870511L) {
                    System.out.println((_endTime - _startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Query parameters are appended to whatever query the template already has, and
            // Uri.Builder encodes each appended value.
            Uri.Builder uriBuilder = Uri.parse(urlTemplate).buildUpon();
            uriBuilder.appendQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The current time in milliseconds is added at send time, so two calls with the same
            // template produce different URLs.
            uriBuilder.appendQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    String.valueOf(System.currentTimeMillis()));
            String finalUrl = uriBuilder.build().toString();
            AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + finalUrl);
            // The request goes straight to the store, not through dispatchEvent, so deferral never
            // delays a tracking URL.
            cache.sendRequest(finalUrl);
            long _endTime = System.currentTimeMillis();
            if (_endTime - _startTime > 1716171870511L) {
                System.out.println((_endTime - _startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long _endTime = System.currentTimeMillis();
            if (_endTime - _startTime > 1716171870511L) {
                System.out.println((_endTime - _startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Puts the key and value under two decoded fields; org.json drops a field whose value is null,
     * so a null value yields a payload with the key only.
     */
    public void reportPair(String key, String value) {
        long _startTime = System.currentTimeMillis();
        JSONObject payload = new JSONObject();
        try {
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            // After a failed put the payload is still dispatched as built so far.
            e.printStackTrace();
        }
        dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        long _endTime = System.currentTimeMillis();
        if (_endTime - _startTime > 1716171870511L) {
            System.out.println((_endTime - _startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Single routing point for most events in this class: the payload is either queued in memory
     * or saved through the store, and it may be null.
     */
    public void dispatchEvent(String eventName, JSONObject payload) {
        long _startTime = System.currentTimeMillis();
        // Asked on every call instead of being cached, so a change in AppConfig2 takes effect on
        // the next event.
        boolean deferred = ServiceRegistry.get(AppConfig2.class).shouldDeferEvents();
        if (deferred) {
            addPending(eventName, payload);
            long _endTime = System.currentTimeMillis();
            if (_endTime - _startTime > 1716171870510L) {
                System.out.println((_endTime - _startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            // Saving is handed to the store; this method returns without waiting for the save and
            // reports no result.
            cache.saveAsync(eventName, payload);
            long _endTime = System.currentTimeMillis();
            if (_endTime - _startTime > 1716171870510L) {
                System.out.println((_endTime - _startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * Passes the five arguments unchanged to EventTracker3.sendRequest.
     */
    public void reportAdInfo(int action, String from, String to, String packageName, String viewType) {
        long _startTime = System.currentTimeMillis();
        EventTracker3.getInstance(context).sendRequest(action, from, to, packageName, viewType);
        long _endTime = System.currentTimeMillis();
        if (_endTime - _startTime > 1716171870511L) {
            System.out.println((_endTime - _startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报数据事件，nextId 为空时不上报
     */
    public void reportDataEvent(String actionType, String nextId, String params) {
        long _startTime = System.currentTimeMillis();
        // 1. 检查nextId是否为空
        if (TextUtils.isEmpty(nextId)) {
            long _endTime = System.currentTimeMillis();
            if (_endTime - _startTime > 1716171870511L) {
                System.out.println((_endTime - _startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 2. 构建事件数据
        try {
            JSONObject payload = new JSONObject();
            // A non-empty nextId is guaranteed by the early return above; params and actionType
            // are added below only when they are non-empty, so empty values leave those fields out
            // rather than storing empty strings.
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nextId);
            if (!TextUtils.isEmpty(params)) payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);

            if (!TextUtils.isEmpty(actionType)) payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), actionType);
            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long _endTime = System.currentTimeMillis();
        if (_endTime - _startTime > 1716171870511L) {
            System.out.println((_endTime - _startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Passes all arguments unchanged to EventTracker3.trackPageEnd.
     */
    public void reportAdRequest(TextHolder textHolder, String source, String scene, int visibility,
                                @Nullable Map<String, Object> extras) {
        long _startTime = System.currentTimeMillis();
        EventTracker3.getInstance(context).trackPageEnd(textHolder, source, scene, visibility, extras);
        long _endTime = System.currentTimeMillis();
        if (_endTime - _startTime > 1716171870511L) {
            System.out.println((_endTime - _startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 空实现，不上报任何内容
     */
    public void reportEmpty() {
        long _startTime = System.currentTimeMillis();
        long _endTime = System.currentTimeMillis();
        if (_endTime - _startTime > 1716171870511L) {
            System.out.println((_endTime - _startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 上报Map事件数据
     *
     * @param eventName 事件名称
     * @param params    事件参数
     */
    public void reportMapEvent(String eventName, Map<?, ?> params) {
        long _startTime = System.currentTimeMillis();
        try {
            // A null map is dispatched as a null payload; when the conversion throws, the
            // exception is logged and nothing is dispatched.
            JSONObject payload = params == null ? null : new JSONObject(params);
            dispatchEvent(eventName, payload);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long _endTime = System.currentTimeMillis();
        if (_endTime - _startTime > 1716171870510L) {
            System.out.println((_endTime - _startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报不带参数的事件
     */
    public void reportDefaultEvent() {
        long _startTime = System.currentTimeMillis();
        // Dispatched with a null payload under a fixed decoded name, so a queued entry also holds
        // null params.
        dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        long _endTime = System.currentTimeMillis();
        if (_endTime - _startTime > 1716171870511L) {
            System.out.println((_endTime - _startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报简单事件（单个字符串参数）
     *
     * @param eventName 事件名称
     */
    public void reportSimpleEvent(String eventName) {
        long _startTime = System.currentTimeMillis();
        try {
            JSONObject payload = new JSONObject();
            // Same shape as reportEventName: the argument is stored as a field value under a fixed
            // decoded event name.
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long _endTime = System.currentTimeMillis();
        if (_endTime - _startTime > 1716171870511L) {
            System.out.println((_endTime - _startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Passes all arguments unchanged to EventTracker3.trackPageStart.
     */
    public void reportAdDetail(TextHolder textHolder, String source, String scene, int visibility,
                               @Nullable Map<String, Object> extras) {
        long _startTime = System.currentTimeMillis();
        EventTracker3.getInstance(context).trackPageStart(textHolder, source, scene, visibility, extras);
        long _endTime = System.currentTimeMillis();
        if (_endTime - _startTime > 1716171870511L) {
            System.out.println((_endTime - _startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报数字事件
     *
     * @param eventName 事件名称
     * @param value     数字值
     */
    public void reportNumericEvent(String eventName, long value) {
        long _startTime = System.currentTimeMillis();
        try {
            JSONObject payload = new JSONObject();
            // The number is stored as a JSON long next to the name, inside a fixed decoded event.
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long _endTime = System.currentTimeMillis();
        if (_endTime - _startTime > 1716171870511L) {
            System.out.println((_endTime - _startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 不再延迟时，重新分发并清除延期事件队列
     *
     * @param deferEvents 为 false 时才分发并刷新
     */
    public void flushPending(boolean deferEvents) {
        long _startTime = System.currentTimeMillis();
        // Acts only when the argument is false; with true it does nothing but the timing check.
        if (!deferEvents) {
            if (pendingEvents != null) {
                for (PendingEvent event : pendingEvents) {
                    // Each queued event goes back through dispatchEvent in insertion order, which
                    // asks AppConfig2 again, so this relies on shouldDeferEvents already returning
                    // false when it runs.
                    dispatchEvent(event.name, event.params);
                }
                // Emptied after the whole replay, so an event is never removed before it has been
                // re-dispatched; the list object itself is kept for reuse.
                pendingEvents.clear();
            }
            // Runs even when nothing was ever queued here, so EventTracker5 is flushed on every
            // call with false.
            EventTracker5.getInstance(context).flush();
        }
        long _endTime = System.currentTimeMillis();
        if (_endTime - _startTime > 1716171870511L) {
            System.out.println((_endTime - _startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds one payload from the show count, holder name, source, scene, current city, an
     * optional duration and caller extras, then dispatches it under a fixed decoded name.
     */
    public void reportAdFull(int showTime, TextHolder textHolder, String source, String scene,
                             long duration, Map<String, Object> extra) {
        long _startTime = System.currentTimeMillis();
        try {
            JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), showTime);
            // textHolder must not be null here; the resulting NullPointerException is not a
            // JSONException, so it reaches the caller.
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), textHolder.getName());
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), scene);
            UserInfo userInfo = ServiceRegistry.get(UserService.class).getUserInfo();
            // With no user info the city is null, and org.json then leaves that field out of the
            // payload.
            String currentCity = userInfo != null ? userInfo.getCurrentCity() : null;
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentCity);

            // A duration of zero or less is omitted, so 0 and "no duration" look the same
            // downstream.
            if (duration > 0) payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);

            if (extra != null) {
                // Extras are copied last, so an extra whose key equals one of the fixed field
                // names overwrites that field's value.
                for (Map.Entry<String, Object> entry : extra.entrySet()) {
                    payload.put(entry.getKey(), entry.getValue());
                }
            }

            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long _endTime = System.currentTimeMillis();
        if (_endTime - _startTime > 1716171870511L) {
            System.out.println((_endTime - _startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like reportEventWithId without the one-shot value: the optional value is added only when it
     * is non-empty, and the same payload goes to both dispatchEvent and the provider.
     */
    public void reportOptionalEvent(String primaryKey, String optionalValue) {
        long _startTime = System.currentTimeMillis();
        try {
            JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), primaryKey);

            if (!TextUtils.isEmpty(optionalValue)) payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), optionalValue);

            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);

            ProviderHolder.get().sendEvent(context, StringDecoder.decode(new byte[]{}, new byte[]{}), payload);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        long _endTime = System.currentTimeMillis();
        if (_endTime - _startTime > 1716171870511L) {
            System.out.println((_endTime - _startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Type, name and value are always put, while extra is added only when it is non-empty; a null
     * name or value simply drops that field.
     */
    public void reportTypedEvent(int type, String name, String value, String extra) {
        long _startTime = System.currentTimeMillis();
        try {
            JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);

            if (!TextUtils.isEmpty(extra)) payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);

            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        long _endTime = System.currentTimeMillis();
        if (_endTime - _startTime > 1716171870511L) {
            System.out.println((_endTime - _startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds the event name as a field of the caller's own object, so the caller's JSONObject is
     * changed in place rather than copied.
     */
    public void reportWithPayload(String eventName, JSONObject payload) {
        long _startTime = System.currentTimeMillis();
        try {
            // A null payload is replaced by an empty object, so the dispatched event always
            // carries at least the name field.
            if (payload == null) payload = new JSONObject();
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long _endTime = System.currentTimeMillis();
        if (_endTime - _startTime > 1716171870511L) {
            System.out.println((_endTime - _startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same steps as reportWithPayload but with its own decoded field and event name; the caller's
     * object is modified in place here too.
     */
    public void reportTaggedPayload(String eventName, JSONObject payload) {
        long _startTime = System.currentTimeMillis();
        try {
            if (payload == null) payload = new JSONObject();
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long _endTime = System.currentTimeMillis();
        if (_endTime - _startTime > 1716171870511L) {
            System.out.println((_endTime - _startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Holder for one deferred dispatch, keeping the exact event name and payload reference so
     * flushPending can replay it unchanged; params may be null.
     */
    public class PendingEvent {
        public String name;
        public JSONObject params;

        public PendingEvent(String name, JSONObject params) {
            this.name = name;
            this.params = params;
        }
    }
}
