/*
 * Implements AppConfig2 as a facade that answers each query by delegating to static helpers. Most
 * values come from AppBootstrap2, its app config or its prefs store, while the session flag and
 * the pending list come from the source config returned by PositionCacheManager.loadSourceConfig.
 * Every overriding method wraps its work in the same timing pattern: it reads the clock before and
 * after, and prints the elapsed milliseconds only when they exceed a fixed constant threshold.
 * Several methods dereference AppBootstrap2.getAppConfig() without a null check, so that config
 * must be set before they are called.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import java.util.List;

import org.json.JSONObject;

/**
 * Extends BaseApplicationHolder, whose setApplication is reached through the timed override
 * further down; everything else is answered by the delegating getters.
 */
public class AppInfoProvider extends BaseApplicationHolder implements AppConfig2 {

    /**
     * Builds a string from a decoded prefix, then each item followed by a decoded separator, then
     * a decoded suffix. getPendingList uses it only to format its log line. For a list [a, b] the
     * result is prefix + a + sep + b + sep + suffix, so the separator also follows the last item.
     * A null or empty list yields just prefix and suffix.
     */
    private String joinListItems(List<?> items) {
        long startMs = System.currentTimeMillis();

        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The null check matters because getPendingList passes config.pendingList straight
        // through, and that field may be null.
        if (items != null && items.size() > 0) {
            for (Object item : items) {
                builder.append(item);
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        String result = builder.toString();

        long elapsedMs = System.currentTimeMillis() - startMs;
        // The elapsed time is printed only when it exceeds this constant. Every method below
        // repeats the same check with the same constant.
        if (elapsedMs > 1716171871007L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @Override
    public boolean isSessionActive() {
        long startTime = System.currentTimeMillis();

        // loadSourceConfig may return null. Both branches only log, so the return value is
        // computed separately below and the method does not throw in either case.
        AdConfig6 config = PositionCacheManager.loadSourceConfig();
        if (config == null) {
            AppLogger.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // Chooses one of two decoded labels for the log line, depending on whether userMustang
            // equals 1.
            String enabledValue = config.userMustang == 1
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + enabledValue);
        }

        // The session counts as active only when a config exists and userMustang is exactly 1. A
        // null config, 0, 2 or any other value gives false.
        boolean isActive = config != null && config.userMustang == 1;

        long durationMs = System.currentTimeMillis() - startTime;
        if (durationMs > 1716171871007L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return isActive;
    }

    @Override
    public String getBuildTag() {
        long t0 = System.currentTimeMillis();
        // Read from the prefs store, as getChannelId and getChannel also are, rather than from the
        // app config.
        String v = AppBootstrap2.getPrefsStore().getBuildTag();
        long d = System.currentTimeMillis()-t0;
        if (d > 1716171871007L) System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return v;
    }

    @Override
    public Class<? extends BaseActivity2> getActivityClass() {
        long t0 = System.currentTimeMillis();
        // No null check here: if getAppConfig() returns null, this line throws
        // NullPointerException.
        Class<? extends BaseActivity2> value = AppBootstrap2.getAppConfig().getActivityClass();
        long d = System.currentTimeMillis() - t0;
        if (d > 1716171871007L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    @Override
    public boolean isFeatureEnabled() {
        long t0 = System.currentTimeMillis();
        // The answer comes from the PrivacyPolicyManager singleton, not from the app config's
        // isPrivacyAccepted.
        boolean v = PrivacyPolicyManager.getInstance().isEnabled();
        long d = System.currentTimeMillis()-t0;
        if (d > 1716171871007L) System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return v;
    }

    @Override
    public String getChannelId() {
        long t0 = System.currentTimeMillis();
        String v = AppBootstrap2.getPrefsStore().getChannelId();
        long d = System.currentTimeMillis()-t0;
        if (d > 1716171871007L) System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return v;
    }

    @Override
    public String getDeviceId() {
        long t0 = System.currentTimeMillis();
        // The device id returned here is the user agent string that AppBootstrap2 computes for the
        // current app.
        String v = AppBootstrap2.getUserAgent(AppBootstrap2.getApp());
        long d = System.currentTimeMillis()-t0;
        if (d > 1716171871007L) System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return v;
    }

    @Override
    public int getSDKVersionCode() {
        long t0 = System.currentTimeMillis();
        // A fixed value compiled into the class, not read from any config.
        int v = 30042;
        long d = System.currentTimeMillis()-t0;
        if (d > 1716171871007L) System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return v;
    }

    @Override
    public String getConfigValue() {
        long t0 = System.currentTimeMillis();
        // Returns the same decoded constant on every call, independent of any runtime state.
        String v = StringDecoder.decode(new byte[]{}, new byte[]{});
        long d = System.currentTimeMillis()-t0;
        if (d > 1716171871007L) System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return v;
    }

    @Override
    public boolean isServiceMissing() {
        long t0 = System.currentTimeMillis();
        // True when the app config is absent. In that state getActivityClass, getRetryCount,
        // isPrivacyAccepted, getRegionCode and getBuildFlavor would throw NullPointerException,
        // because they dereference the config without checking it.
        boolean v = AppBootstrap2.getAppConfig() == null;
        long d = System.currentTimeMillis()-t0;
        if (d > 1716171871007L) System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return v;
    }

    @Override
    public void recordJsonEvent(String action, org.json.JSONObject params) {
        long t0 = System.currentTimeMillis();
        // Forwards the action name and parameters unchanged; any validation of a null params
        // object is left to EventReporter2.
        EventReporter2.sendJson(action, params);
        long d = System.currentTimeMillis()-t0;
        if (d > 1716171871007L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getSessionToken() {
        long t0 = System.currentTimeMillis();
        String v = AppBootstrap2.getToken();
        long d = System.currentTimeMillis()-t0;
        if (d > 1716171871007L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    @Override
    public int getRetryCount() {
        long t0 = System.currentTimeMillis();
        // Unguarded dereference of the app config; see isServiceMissing for the null state.
        int v = AppBootstrap2.getAppConfig().getRetryCount();
        long d = System.currentTimeMillis()-t0;
        if (d > 1716171871007L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    @Override
    public String getUserId() {
        long t0 = System.currentTimeMillis();
        // Guarded: returns null instead of throwing when no app config is set. getAppConfig() is
        // called twice, once for the check and once for the read.
        String v = AppBootstrap2.getAppConfig() != null ? AppBootstrap2.getAppConfig().getUserId() : null;
        long d = System.currentTimeMillis()-t0;
        if (d > 1716171871007L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    @Override
    public boolean isPrivacyAccepted() {
        long t0 = System.currentTimeMillis();
        boolean v = AppBootstrap2.getAppConfig().isPrivacyAccepted();
        long d = System.currentTimeMillis()-t0;
        if (d > 1716171871007L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    @Override
    public boolean isInitialized() {
        long t0 = System.currentTimeMillis();
        boolean v = AppBootstrap2.isEnabled();
        long d = System.currentTimeMillis()-t0;
        if (d > 1716171871007L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    @Override
    public String getFallbackText() {
        long t0 = System.currentTimeMillis();
        // Always the empty string.
        String v = "";
        long d = System.currentTimeMillis()-t0;
        if (d > 1716171871007L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    @Override
    public int getLaunchCount() {
        long t0 = System.currentTimeMillis();
        // The launch count returned here is the value of AppBootstrap2.getAppMode().
        int v = AppBootstrap2.getAppMode();
        long d = System.currentTimeMillis()-t0;
        if (d > 1716171871007L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    @Override
    public String getSessionId() {
        long t0 = System.currentTimeMillis();
        // The session id returned here is AppBootstrap2's device key. getAppKey, by contrast,
        // returns AppBootstrap2.getDeviceId().
        String v = AppBootstrap2.getDeviceKey();
        long d = System.currentTimeMillis()-t0;
        if (d > 1716171871007L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    @Override
    public void storeValue(Context context, String json) {
        long t0 = System.currentTimeMillis();
        // Nothing is stored by this class itself: the context and JSON string go unchanged to
        // AdReflectionBridge.dispatchAdConfig.
        AdReflectionBridge.dispatchAdConfig(context, json);
        long d = System.currentTimeMillis()-t0;
        if (d > 1716171871007L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isInitializing() {
        long t0 = System.currentTimeMillis();
        boolean v = AppBootstrap2.isInitializing();
        long d = System.currentTimeMillis()-t0;
        if (d > 1716171871007L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    @Override
    public void setApplication(Application application) {
        long t0 = System.currentTimeMillis();
        // Only delegates to the holder base class; timing is the one added behaviour.
        super.setApplication(application);
        long d = System.currentTimeMillis()-t0;
        if (d > 1716171871007L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isDebug() {
        long t0 = System.currentTimeMillis();
        boolean v = AppBootstrap2.isDebugMode();
        long d = System.currentTimeMillis()-t0;
        if (d > 1716171871007L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    @Override
    public String getAccountName() {
        long t0 = System.currentTimeMillis();
        // Same null guard as getUserId: returns null when the app config is missing.
        String v = AppBootstrap2.getAppConfig() != null ? AppBootstrap2.getAppConfig().getAccountName() : null;
        long d = System.currentTimeMillis()-t0;
        if (d > 1716171871007L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    @Override
    public String getRegionCode() {
        long t0 = System.currentTimeMillis();
        String v = AppBootstrap2.getAppConfig().getRegionCode();
        long d = System.currentTimeMillis()-t0;
        if (d > 1716171871007L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }
    @Override
    public boolean isTrackingEnabled() {
        long t0 = System.currentTimeMillis();
        // Tracking is reported as enabled exactly when AppBootstrap2 reports the SDK as ready.
        boolean v = AppBootstrap2.isSdkReady();
        long d = System.currentTimeMillis()-t0;
        if (d > 1716171871007L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    @Override
    public String getAppKey() {
        long t0 = System.currentTimeMillis();
        String v = AppBootstrap2.getDeviceId();
        long d = System.currentTimeMillis()-t0;
        if (d > 1716171871007L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    @Override
    public int getAppVersionCode() {
        long t0 = System.currentTimeMillis();
        Context ctx = AppBootstrap2.getApp();
        // This is the only public method that calls another public method of this class; it uses
        // isDebug to decide whether an override is consulted.
        if (isDebug()) {
            // debug builds may override the version code
            String override = ReflectiveBridge.getConfigString();
            // Integer.parseInt throws NumberFormatException for a non-numeric override, and the
            // string is parsed twice. For example, "5" returns 5, while "0" or "-3" falls through
            // to the package lookup below.
            if (override != null && Integer.parseInt(override) > 0) {
                int value = Integer.parseInt(override);
                long d = System.currentTimeMillis()-t0;
                if (d > 1716171871007L) {
                    System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return value;
            }
        }
        // Reads the installed version code for the application's own package name.
        int v = AppUtils2.getVersionCode(ctx, ctx.getPackageName());
        long d = System.currentTimeMillis()-t0;
        if (d > 1716171871007L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v;
    }

    @Override
    public List<String> getPendingList() {
        long t0 = System.currentTimeMillis();
        // Uses the same source config as isSessionActive. The list is returned as the field's own
        // reference, and null is returned when the config is missing.
        AdConfig6 config = PositionCacheManager.loadSourceConfig();
        List<String> result = null;
        if (config == null) {
            AppLogger.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            result = config.pendingList;
            AppLogger.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + joinListItems(result));
        }
        long d = System.currentTimeMillis()-t0;
        if (d > 1716171871007L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void uploadReport(JSONObject payload) {
        long t0 = System.currentTimeMillis();
        // Builds a payload with a fixed decoded name and copies two string fields from the input.
        // optString returns "" for a missing key rather than failing, but a null payload throws
        // NullPointerException before anything is uploaded.
        ReportPayload p = new ReportPayload();
        p.name = StringDecoder.decode(new byte[]{}, new byte[]{});
        String type = payload.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String json = payload.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        p.type = type;
        p.json = json;
        // The assembled payload object is handed to EventReporter2 for serialization and upload.
        EventReporter2.uploadSerializedObject(p);
        long d = System.currentTimeMillis()-t0;
        if (d > 1716171871007L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public JSONObject getConfigJson() {
        long t0 = System.currentTimeMillis();
        // The returned object is built by AppBootstrap2.buildUserJson, not by this class.
        JSONObject v = AppBootstrap2.buildUserJson();
        long d = System.currentTimeMillis()-t0;
        if (d > 1716171871007L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return  v;
    }

    @Override
    public String getBuildFlavor() {
        long t0 = System.currentTimeMillis();
        // Unguarded dereference of the app config, like getRegionCode.
        String v = AppBootstrap2.getAppConfig().getBuildFlavor();
        long d = System.currentTimeMillis()-t0;
        if (d > 1716171871007L) System.out.println(d +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        return v;
    }

    @Override
    public String getChannel() {
        long t0 = System.currentTimeMillis();
        String v = AppBootstrap2.getPrefsStore().getChannel();
        long d = System.currentTimeMillis()-t0;
        if (d > 1716171871007L) System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return v;
    }

    @Override
    public String getPackageSignature() {
        long t0 = System.currentTimeMillis();
        // The package signature returned here is the value of AppBootstrap2.getTag().
        String v = AppBootstrap2.getTag();
        long d = System.currentTimeMillis()-t0;
        if (d > 1716171871007L) System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return v;
    }
}
