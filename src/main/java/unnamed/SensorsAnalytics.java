/*
 * Wraps the Sensors Data SDK's shared instance for this app. init builds the SDK config (server
 * URL picked by a cached environment identifier, auto-track types, logging, and optionally
 * disabled collection), starts the SDK, and registers global properties. It then pushes device
 * profile attributes and an installation event. All profile writes go through setProfile, which
 * adds the current date to the given object and chooses set-once or overwrite. init is the entry
 * point and should run first, because every other method acts on the SDK instance it starts.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神策数据统计工具类
 *
 */
public class SensorsAnalytics {

    /**
     * 上报事件
     *
     * @param eventName  事件名称
     * @param properties 事件属性
     */
    public static void trackEvent(String eventName, JSONObject properties) {
        // The event is sent to the SDK first and in every build; the debug branch below only
        // builds a formatted JSON copy of the same name and properties.
        SensorsDataAPI.sharedInstance().track(eventName, properties);

        // Any JSONException while building the debug copy is swallowed, so debug formatting can
        // never affect tracking.
        if (DebugConfig.isDebug()) {
            try {
                JSONObject jsonData = new JSONObject();
                jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
                jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                JsonUtils.formatJson(jsonData.toString());
            } catch (JSONException ignored) {
            }
        }
    }

    /**
     * 添加或修改设备画像相关属性
     *
     * @param context 上下文
     */
    public static void trackDeviceProfile(Context context) {
        // The channel from the user info service is preferred; TextUtils.isEmpty treats null and
        // "" alike, so either falls back to the channel read from the APK.
        String channel = ComponentManager.Companion.getProvider().getUserInfoService().getChannel();
        String gzChannel = ApkChannelReader.getChannel(context);
        if (TextUtils.isEmpty(channel)) {
            channel = gzChannel;
        }

        // The two property groups are in separate try blocks, so a failure while building the
        // first group still lets the version group be sent.
        try {
            // 设置设备属性
            JSONObject jsonProperties = new JSONObject();
            jsonProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SettingsConstants.PLATFORM);
            jsonProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SettingsConstants.SOURCE);
            jsonProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), gzChannel);
            jsonProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
            jsonProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SettingsConstants.APP_TYPE);
            // Set-once: platform, source, both channels and app type keep the first values ever
            // recorded for this profile.
            setProfile(jsonProperties, true);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }

        try {
            // 版本和配置管理信息
            JSONObject versionInfo = new JSONObject();
            versionInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AndroidUtils.getVersionCode(context, context.getPackageName()));
            versionInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), FeatureChecker.isFeatureEnabled());
            // Overwrite: version code and the feature flag are refreshed on every call, so they
            // follow app upgrades.
            setProfile(versionInfo, false);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    /**
     * 设置用户ID相关属性
     *
     * @param uid 用户ID
     */
    public static void setProfileOnce(String uid) {
        try {
            JSONObject jsonData = new JSONObject();
            jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uid);
            // Sent as set-once, so if a different uid arrives later the first recorded value is
            // kept.
            setProfile(jsonData, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 启用WebView打通的全埋点
     *
     * @param webview 传入打通的WebView
     */
    public static void enableWebViewTracking(WebView webview) {
        // A null WebView is ignored rather than passed to the SDK.
        if (webview == null) {
            return;
        }
        SensorsDataAPI.sharedInstance().showUpWebView(webview, true, true);
    }

    /**
     * 是否为有效的渠道
     *
     * @return 是否为有效的渠道，true为有效渠道，false为无效渠道
     */
    private static boolean isValidChannel() {
        String platform = SettingsConstants.PLATFORM;
        int hashCode = platform.hashCode();
        int index;
        // The hash is compared first and equals() then confirms the match; index is 0 or 1 only
        // when PLATFORM equals one of the two decoded strings, otherwise -1.
        if (hashCode != 1597327688) {
            if (hashCode == 1597329609 && platform.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                index = 1;
            } else {
                index = -1;
            }
        } else if (platform.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            index = 0;
        } else {
            index = -1;
        }
        return index == 0 || index == 1;
    }

    /**
     * 发送用户基础信息、推广信息
     *
     * @param properties 事件属性
     * @param isInit     是否只设置一次，一个属性如果已经设置过，将会被忽略。
     */
    public static void setProfile(JSONObject properties, boolean isInit) {
        // A null object is dropped silently, with nothing sent.
        if (properties == null) {
            return;
        }

        try {
            // The date is written into the caller's own object, so a JSONObject reused by the
            // caller keeps this extra key.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DateUtils2.formatNowDate());
            // profileSetOnce ignores keys the profile already has, while profileSet replaces them.
            if (isInit) {
                SensorsDataAPI.sharedInstance().profileSetOnce(properties);
            } else {
                SensorsDataAPI.sharedInstance().profileSet(properties);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发布安装事件
     */
    public static void trackInstall() {
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 初始化神策
     */
    public static void init(Application application) {
        // When the cached identifier equals TEST_ENV, the second decoded URL replaces the default
        // one before the config is built.
        String anInt = DeviceInfo2.getCachedIdentifier(DebugConfig.isDebug());
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (SettingsConstants.TEST_ENV.equals(anInt)) {
            url = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        final SAConfigOptions saConfigOptions = new SAConfigOptions(url);
        // Passes a bitmask of auto-tracked event types to the SDK.
        saConfigOptions.setAutoTrackEventType(3);
        saConfigOptions.enableLog(DebugConfig.isDebug());

        // When the option is off, the SDK is still started, but with data collection disabled.
        if (!SettingsManager.getInstance().isOptionEnabled()) {
            saConfigOptions.disableDataCollect();
        }

        // The SDK must be started before the shared instance is used to register properties or
        // send the profile and install data below.
        SensorsDataAPI.startWithConfigOptions(application, saConfigOptions);

        // 注册全局属性
        try {
            // Super properties are attached to every later event; any exception here is swallowed,
            // so init still goes on to the profile and install calls.
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SettingsConstants.PLATFORM);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ApkChannelReader.getChannel(application));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AndroidUtils.getVersionCode(application, application.getPackageName()));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SettingsConstants.APP_TYPE);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (Exception e) {
        }

        trackDeviceProfile(application);
        trackInstall();
    }

    public static void doNothing() {
    }
}
