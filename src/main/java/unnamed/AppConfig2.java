/*
 * Contract between the app and the SDK side: the abstract methods are what an implementation must
 * supply, and the default methods give the SDK's other names for them by forwarding, sometimes
 * through a chain. Several mode getters all answer getLaunchCount, and the id-collection and
 * upload holds all invert isPrivacyAccepted. A few defaults compute from the platform instead: the
 * OS version, the language, and a MAC address that is always null.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * The app's settings and hooks as the SDK side reads them ({@link AppInfoProvider} answers them).
 * The callers' other names for the same values are the default methods at the end.
 */
public interface AppConfig2 extends ApplicationProvider {

    boolean isSessionActive();

    String getBuildTag();

    Class<? extends BaseActivity2> getActivityClass();

    boolean isFeatureEnabled();

    String getChannelId();

    String getDeviceId();

    int getSDKVersionCode();

    String getConfigValue();

    boolean isServiceMissing();

    void recordJsonEvent(String action, JSONObject params);

    String getSessionToken();

    int getRetryCount();

    String getUserId();

    boolean isPrivacyAccepted();

    boolean isInitialized();

    String getFallbackText();

    /** The app's server mode: 0 is the release servers. */
    int getLaunchCount();

    String getSessionId();

    void storeValue(Context context, String json);

    boolean isInitializing();

    /**
     * Re-declared from ApplicationProvider; the default getIdKey below reads the package name
     * through the inherited getApplicationContext.
     */
    @Override
    void setApplication(Application application);

    boolean isDebug();

    String getAccountName();

    String getRegionCode();

    boolean isTrackingEnabled();

    String getAppKey();

    int getAppVersionCode();

    List<String> getPendingList();

    void uploadReport(JSONObject payload);

    JSONObject getConfigJson();

    String getBuildFlavor();

    String getChannel();

    String getPackageSignature();

    /**
     * getRunMode, getEnvType, getNetMode, getMode and getNetworkState all forward to
     * getLaunchCount, so overriding getLaunchCount changes all five while overriding one of them
     * changes only that one.
     */
    default int getRunMode() {
        return getLaunchCount();
    }

    default int getEnvType() {
        return getLaunchCount();
    }

    default int getNetMode() {
        return getLaunchCount();
    }

    default int getMode() {
        return getLaunchCount();
    }

    default int getNetworkState() {
        return getLaunchCount();
    }

    default boolean isDebugMode() {
        return isDebug();
    }

    default boolean isDisabled() {
        return isServiceMissing();
    }

    /**
     * getPresetDeviceId forwards here, so both answer getAppKey unless overridden, and overriding
     * this method also changes the preset id.
     */
    default String getCachedDeviceId() {
        return getAppKey();
    }

    /** The device id the app hands over, if it has one; the SDK then takes it instead of reading one. */
    default String getPresetDeviceId() {
        return getCachedDeviceId();
    }

    /** The name a device id handed over to a debug build goes by (clipboard prefix, system setting). */
    default String getIdKey() {
        // Package name of the inherited application context, read on each call.
        return getApplicationContext().getPackageName();
    }

    /** No device ids (Android id) are read until the user has accepted the privacy policy. */
    default boolean isIdCollectionDisabled() {
        // Accepting the policy turns this to false; isImeiCollectionDisabled and isUploadDisabled
        // follow the same flag, so all three change together.
        return !isPrivacyAccepted();
    }

    default boolean isImeiCollectionDisabled() {
        return isIdCollectionDisabled();
    }

    default String getAppUserId() {
        return getUserId();
    }

    default String getBuildType() {
        return getBuildFlavor();
    }

    default String getCountryCode() {
        return getRegionCode();
    }

    default String getDeviceType() {
        return getDeviceId();
    }

    default String getOsVersion() {
        // The API level as decimal text; for example level 33 gives "33".
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    default String getLanguage() {
        // Language code of the default locale at call time, so it follows a locale change without
        // restart.
        return Locale.getDefault().getLanguage();
    }

    /** The hardware address is not readable by apps on current Android. */
    default String getMacAddress() {
        // Always null, so callers have to handle null here.
        return null;
    }

    default String getExtraInfo() {
        return getConfigValue();
    }

    default JSONObject getExtraParams() {
        return getConfigJson();
    }

    default String getSdkVersionName() {
        return getBuildTag();
    }

    default String getKeySource() {
        return getSessionId();
    }

    default String getSecret() {
        return getSessionToken();
    }

    default List<String> getListedNames() {
        return getPendingList();
    }

    /** Statistics wait on the device until the user has accepted the privacy policy. */
    default boolean isUploadDisabled() {
        return !isPrivacyAccepted();
    }

    /** Events are held back while the SDK is still starting. */
    default boolean shouldDeferEvents() {
        // Reads isInitializing on every call; nothing is cached here.
        return isInitializing();
    }

    default void reportError(JSONObject payload) {
        uploadReport(payload);
    }

    default void sendEvent(String action, JSONObject params) {
        recordJsonEvent(action, params);
    }

    /**
     * sendEvent and updateConfig both forward their arguments unchanged to recordJsonEvent, so
     * both reach the same recorder.
     */
    default void updateConfig(String action, JSONObject params) {
        recordJsonEvent(action, params);
    }
}
