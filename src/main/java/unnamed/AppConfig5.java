/*
 * Read-only settings contract: every member is an abstract getter with no default, so an
 * implementation must answer all of them. Most values are strings; the counts are ints, the cache
 * expiry is a long, one value is a boxed Float, and the application comes back typed as
 * Application rather than as a plain context.
 */
package unnamed;

import android.app.Application;

/**
 * The app's settings for the statistics SDK ({@link DefaultAppConfig} gives them).
 */
public interface AppConfig5 {

    int getSdkVersionCode();

    int getMaxCacheSize();

    String getApiHost();

    String getMetaDataValue();

    /**
     * Typed as Application, so callers reach application-level methods without a cast.
     */
    Application getApplicationContext();

    String getAppKey();

    String getChannelName();

    String getDeviceModel();

    String getProjectId();

    String getServerUrl();

    int getRetryCount();

    String getFallbackServerUrl();

    String getSecretKey();

    String getAuthHeader();

    String getUploadPath();

    String getSchemeName();

    String getEventPrefix();

    String getSourceTag();

    String getAccountId();

    String getDefaultServerUrl();

    String getOptionalValue01();

    String getOptionalValue02();

    String getOptionalValue03();

    String getOptionalValue04();

    String getOptionalValue05();

    String getOptionalValue06();

    String getOptionalValue07();

    /**
     * Boxed Float, so unlike the primitive getters it may answer null, and unboxing a null would
     * throw.
     */
    Float getOptionalFloat();

    String getOptionalValue08();

    String getOptionalValue09();

    String getOptionalValue10();

    String getOptionalValue11();

    String getOptionalValue12();

    String getOptionalValue13();

    String getOptionalValue14();

    String getOptionalValue15();

    String getOptionalValue16();

    String getOptionalValue17();

    String getOptionalValue18();

    String getOptionalValue19();

    String getOptionalValue20();

    String getOptionalValue21();

    /**
     * A long, so values beyond int range fit.
     */
    long getCacheExpiryMillis();

    String getOptionalValue22();

    String getOptionalValue23();

    String getOptionalValue24();

    String getOptionalValue25();

    String getOptionalValue26();

    String getOptionalValue27();

    String getOptionalValue28();

    String getOptionalValue29();

    String getOptionalValue30();

    String getOptionalValue31();

    String getOptionalValue32();

    String getOptionalValue33();

    String getOptionalValue34();

    String getOptionalValue35();

    String getOptionalValue36();

    /**
     * Primitive int, so it cannot answer null, unlike the boxed value above.
     */
    int getBatchSize();

    String getOptionalValue37();

    String getOptionalValue38();

    String getOptionalValue39();

    String getOptionalValue40();

    String getOptionalValue41();

    String getOptionalValue42();

    String getOptionalValue43();

    String getOptionalValue44();
}
