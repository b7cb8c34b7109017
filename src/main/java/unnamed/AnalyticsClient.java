/*
 * Collects device and app details, keeps a stored JSON object of extra fields, and sends analytics
 * events and raw JSON posts through RequestManager3. Callers reach the single shared instance
 * through getInstance; the public report and send methods all go through process. While
 * PrivacyPolicyManager reports enabled, process queues each call as a PendingEvent instead of
 * sending it, and initialize(false) later collects device info and replays the queue in order.
 * Every read or change of the stored JSON locks on jsonStore, so its load, change and save steps
 * run as one unit against the other methods here.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsClient  {

    private static final String TAG = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});

    public interface Keys {

        String KEY_FIRST = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
        String KEY_SECOND = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
        String KEY_THIRD = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});

    }

    /**
     * Android ID captured when collection is allowed; it must be set before collectDeviceInfo
     * runs, because that method only adds it when it is non-empty.
     */
    private String uniqueId = null;

    /**
     * Calls made while PrivacyPolicyManager reports enabled, kept in arrival order; it stays null
     * until the first such call.
     */
    private List<PendingEvent> pendingEvents;

    private final JsonStore jsonStore;
    private final KeyValueStore tokenStore;

    /**
     * Created on first use by matchesDate and then reused.
     */
    private SimpleDateFormat dateFormat;

    /**
     * Unmodifiable device snapshot from collectDeviceInfo; it stays null until the constructor or
     * initialize(false) fills it.
     */
    private Map<String, Object> deviceInfo;

    private AnalyticsClient() {
        // Device details are gathered here only when PrivacyPolicyManager reports not enabled at
        // construction; otherwise they wait for initialize(false).
        if (!PrivacyPolicyManager.getInstance().isEnabled()) {
            uniqueId = DeviceInfo.getAndroidId(AppBootstrap2.getApp());
            deviceInfo = collectDeviceInfo();
        }

        jsonStore = new JsonStore();
        tokenStore = new KeyValueStore();
    }

    /**
     * Passing false gathers the ID and device info and then sends every queued event; passing true
     * changes nothing.
     */
    public void initialize(boolean enabled) {

        long a = System.currentTimeMillis();
        if (!enabled) {
            uniqueId = DeviceInfo.getAndroidId(AppBootstrap2.getApp());
            deviceInfo = collectDeviceInfo();

            // The list is null if no call was ever queued, so there is nothing to replay.
            if (pendingEvents != null) {
                synchronized (pendingEvents) {
                    try {
                        for (PendingEvent event : pendingEvents) {
                            // Each replayed event goes back through dispatch and process, so
                            // PrivacyPolicyManager is checked again for it.
                            dispatch(event.type, event.name, event.data);
                        }

                        // The queue is cleared only after every event has been dispatched; if one
                        // throws, the list is left as it is and the throwable is rethrown.
                        pendingEvents.clear();
                    } catch (Throwable t) {
                        long b = System.currentTimeMillis();
                        if ((b - a) > 1716171871056L) {
                            System.out.println((b - a) + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                        }
                        throw t;
                    }
                }
            }
        }

        long b = System.currentTimeMillis();
        if ((b - a) > 1716171871056L) {
            System.out.println((b - a) + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    // 上报日志Event
    public void reportEvent(String event) {
        long a = System.currentTimeMillis();
        // Sends the event with an empty JSON object as its data.
        dispatch(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), event, new JSONObject());
        long b = System.currentTimeMillis();
        if ((b - a) > 1716171871056L) {
            System.out.println((b - a) + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    // 上报日志 Event 并携带 value
    public void reportEventWithData(String event, JSONObject data) {
        long a = System.currentTimeMillis();
        dispatch(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), event, data);
        long b = System.currentTimeMillis();
        if ((b - a) > 1716171871056L) {
            System.out.println((b - a) + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    // 发送数据
    public void sendData(JSONObject data) {
        long a = System.currentTimeMillis();
        // Sends with a null event name, so only the type and the data decide how process handles
        // it.
        dispatch(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), null, data);
        long b = System.currentTimeMillis();
        if ((b - a) > 1716171871056L) {
            System.out.println((b - a) + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    // 发送数据 with callback
    public void sendWithCallback(JSONObject data, Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        long a = System.currentTimeMillis();
        // Calls process directly rather than dispatch so that both listeners reach the request
        // manager.
        process(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), null, data, listener, errorListener);
        long b = System.currentTimeMillis();
        if ((b - a) > 1716171871056L) {
            System.out.println((b - a) + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    public static AnalyticsClient getInstance() {
        long a = System.currentTimeMillis();
        AnalyticsClient instance = InstanceHolder.getInstance();
        long b = System.currentTimeMillis();
        if ((b - a) > 1716171871056L) {
            System.out.println((b - a) + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Returns whatever JsonStore.loadJson yields, read under the jsonStore lock.
     */
    public JSONObject getData() {
        long a = System.currentTimeMillis();
        synchronized (jsonStore) {
            try {
                JSONObject jsonObject = jsonStore.loadJson();
                return jsonObject;
            } finally {
                long b = System.currentTimeMillis();
                if ((b - a) > 1716171871056L) {
                    System.out.println((b - a) + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    // 合并数据
    public void mergeData(JSONObject data) {
        long a = System.currentTimeMillis();
        // A null argument returns at once without reading or writing the store.
        if (data == null) {
            long b = System.currentTimeMillis();
            if ((b - a) > 1716171871056L) {
                System.out.println((b - a) + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }

        synchronized (jsonStore) {
            try {
                // Load, merge and save run under one lock, so two merges from different threads
                // cannot lose each other's keys.
                JSONObject jsonObject = jsonStore.loadJson();
                ReportUtils3.mergeIgnoreCase(data, jsonObject);
                jsonStore.saveJson(jsonObject);
            } finally {
                long b = System.currentTimeMillis();
                if ((b - a) > 1716171871056L) {
                    System.out.println((b - a) + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    public void removeData(String key) {
        long a = System.currentTimeMillis();
        synchronized (jsonStore) {
            try {
                JSONObject jsonObject = jsonStore.loadJson();
                jsonObject.remove(key);
                jsonStore.saveJson(jsonObject);
            } finally {
                long b = System.currentTimeMillis();
                if ((b - a) > 1716171871056L) {
                    System.out.println((b - a) + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    // 清除数据
    public void clearData() {
        long a = System.currentTimeMillis();
        synchronized (jsonStore) {
            try {
                // Saves an empty object in place of the stored one, so later event requests get no
                // stored fields.
                jsonStore.saveJson(new JSONObject());
            } finally {
                long b = System.currentTimeMillis();
                if ((b - a) > 1716171871056L) {
                    System.out.println((b - a) + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * The instance is created when this holder class is first initialized, which the JVM does once
     * even with several threads. The constructor therefore reads the privacy state at the first
     * getInstance call.
     */
    public static class InstanceHolder {

        private static final AnalyticsClient INSTANCE = new AnalyticsClient();

        private InstanceHolder() {}

        public static AnalyticsClient getInstance() {
            long a = System.currentTimeMillis();
            AnalyticsClient instance = INSTANCE;
            long b = System.currentTimeMillis();
            if ((b - a) > 1716171871055L) {
                System.out.println((b - a) + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
    }

    /**
     * Adds a call to the replay queue, creating the list on first use; initialize(false) later
     * drains it.
     */
    private void enqueue(String type, String name, JSONObject data) {
        long a = System.currentTimeMillis();
        if (pendingEvents == null) {
            pendingEvents = new ArrayList<>();
        }

        synchronized (pendingEvents) {
            try {
                pendingEvents.add(new PendingEvent(type, name, data));
            } finally {
                long b = System.currentTimeMillis();
                if ((b - a) > 1716171871056L) {
                    System.out.println((b - a) + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * Holds the three arguments of one postponed process call exactly as they were given;
     * listeners are not kept, so a replayed callback send reaches the request manager with null
     * listeners.
     */
    public class PendingEvent {
        public String type;
        public String name;
        public JSONObject data;

        public PendingEvent(String pointType, String eventName, JSONObject eventData) {
            type = pointType;
            name = eventName;
            data = eventData;
        }
    }

    /**
     * Same as process with no listeners, used by the fire-and-forget methods and the replay loop.
     */
    private void dispatch(String type, String name, JSONObject data) {
        long a = System.currentTimeMillis();
        process(type, name, data, null, null);
        long b = System.currentTimeMillis();
        if ((b - a) > 1716171871056L) {
            System.out.println((b - a) + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Chooses among three request types by comparing type with fixed strings; a type that matches
     * none of them sends nothing.
     */
    private void process(String type, String name, JSONObject data, Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        long a = System.currentTimeMillis();
        // While enabled, the call is only queued and returns; no request is built.
        if (PrivacyPolicyManager.getInstance().isEnabled()) {
            // 挂起事件，待 initialize 时再发送
            enqueue(type, name, data);
            long b = System.currentTimeMillis();
            if ((b - a) > 1716171871056L) {
                System.out.println((b - a) + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            JSONObject request;
            // Event branch: the request starts as a copy of deviceInfo, then takes the stored JSON
            // fields, then the caller's data.
            if (IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}).equals(type)) {
                request = new JSONObject(deviceInfo);
                synchronized (jsonStore) {
                    try {
                        ReportUtils3.copyJson(jsonStore.loadJson(), request);
                    } catch (Throwable t) {
                        long b = System.currentTimeMillis();
                        if ((b - a) > 1716171871056L) {
                            System.out.println((b - a) + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                        }
                        throw t;
                    }
                }
                ReportUtils3.copyJson(data, request);
                String networkName = NetworkTypeHelper.getNetworkName(AppBootstrap2.getApp());
                // Stores whether the current network name equals one fixed string, followed by the
                // name itself; put replaces any same-named key copied in earlier.
                request.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),
                        networkName.equals(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})));
                request.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), networkName);
                long timestamp = System.currentTimeMillis();
                // Adds the matchesDate result for the present time; it is true when no date has
                // been saved.
                request.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), matchesDate(timestamp));

                // If the request has the field checked here and deviceInfo holds the key tested
                // next, that deviceInfo value is written into the request, replacing any entry of
                // the same name copied in before.
                if (request.has(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}))
                        && deviceInfo.containsKey(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}))) {
                    request.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),
                            deviceInfo.get(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})));
                }
                RequestManager3.getInstance().reportEvent(name, request);
            } else {
                // Non-event branch: only the caller's data is sent, with no device or stored
                // fields added.
                request = new JSONObject();
                ReportUtils3.copyJson(data, request);
                if (IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}).equals(type)) {
                    // One type posts normally and the other posts silently; both pass the
                    // listeners through.
                    RequestManager3.getInstance().postJson(request, listener, errorListener);
                } else if (IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}).equals(type)) {
                    RequestManager3.getInstance().postJsonSilently(request, listener, errorListener);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long b = System.currentTimeMillis();
        if ((b - a) > 1716171871056L) {
            System.out.println((b - a) + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Builds the device map once and wraps it as unmodifiable, so later code cannot change it.
     * Every step that can fail keeps its own fallback, so one failure does not stop the others
     * from filling their fields.
     */
    private Map<String, Object> collectDeviceInfo() {
        long a = System.currentTimeMillis();
        Map<String, Object> deviceInfo = new HashMap<>();
        deviceInfo.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));

        try {
            // If the config lookup or one of its getters throws, the exception is ignored, and the
            // version fields not yet put stay absent.
            AppConfig2 appConfig = ServiceRegistry.get(AppConfig2.class);
            deviceInfo.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), appConfig.getSdkVersionName());
            deviceInfo.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), appConfig.getSDKVersionCode());
            deviceInfo.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), appConfig.getSDKVersionCode());
        } catch (Exception exception) {}

        String os = Build.VERSION.RELEASE;
        // A null release is replaced by a fixed default string.
        if (os == null) {
            os = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
        }

        deviceInfo.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), os);
        deviceInfo.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), ReportUtils3.getDeviceBrand());
        String deviceName = Build.MODEL;
        // An empty or null model takes a fixed default; any other model is trimmed of surrounding
        // spaces.
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
        } else {
            deviceName = deviceName.trim();
        }

        deviceInfo.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), deviceName);
        try {
            PackageInfo packageInfo = AppBootstrap2.getApp().getPackageManager().getPackageInfo(AppBootstrap2.getApp().getPackageName(), 0);
            deviceInfo.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), packageInfo.versionName);
        } catch (Exception exception) {
            AppLogger.error(TAG, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            AppLogger.logException(TAG, exception);
        }

        // DisplayMetrics sizes are the starting values and the fallback if the display steps below
        // fail.
        DisplayMetrics dm = AppBootstrap2.getApp().getResources().getDisplayMetrics();
        int displayWidth = dm.widthPixels;
        int displayHeight = dm.heightPixels;
        try {
            // The fetched service is cast to WindowManager; any exception here, a failed cast
            // included, skips to the catch, which stores the unrotated metrics sizes.
            Display display = ((WindowManager) AppBootstrap2.getApp().getSystemService(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}))).
                    getDefaultDisplay();
            int rotateType = display.getRotation();
            // getRealSize exists from API 17; on those releases it replaces the metrics sizes with
            // the full physical display size.
            if (Build.VERSION.SDK_INT >= 17) {
                Point point = new Point();
                display.getRealSize(point);
                displayWidth = point.x;
                displayHeight = point.y;
            }

            // The rotation and both sizes go to the two ReportUtils3 helpers, whose results fill
            // the two dimension fields.
            deviceInfo.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), ReportUtils3.pickUnlessZeroOrTwo(rotateType, displayWidth, displayHeight));
            deviceInfo.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), ReportUtils3.chooseValue(rotateType, displayWidth, displayHeight));
        } catch (Exception exception) {
            deviceInfo.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), displayWidth);
            deviceInfo.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), displayHeight);
        }

        // The ID is added only when non-empty, so the map built in the constructor depends on
        // uniqueId being assigned first.
        if (!TextUtils.isEmpty(uniqueId)) {
            deviceInfo.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), uniqueId);
        }

        Map<String, Object> immutableDeviceInfo = Collections.unmodifiableMap(deviceInfo);
        long b = System.currentTimeMillis();
        if ((b - a) > 1716171871056L) {
            System.out.println((b - a) + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return immutableDeviceInfo;
    }

    // 判断传入时间格式化后的日期是否与本地保存的日期一致；本地未保存时返回 true
    private boolean matchesDate(long currentTime) {
        long a = System.currentTimeMillis();
        String tokenDate = tokenStore.getValue();
        // A null or empty saved value counts as a match.
        if (TextUtils.isEmpty(tokenDate)) {
            long b = System.currentTimeMillis();
            if ((b - a) > 1716171871056L) {
                System.out.println((b - a) + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), Locale.getDefault());
        }

        boolean isMatched = tokenDate.equals(dateFormat.format(currentTime));
        long b = System.currentTimeMillis();
        if ((b - a) > 1716171871056L) {
            System.out.println((b - a) + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return isMatched;
    }
}
