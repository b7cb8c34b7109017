/*
 * Supplies fixed configuration values for the AppConfig5 interface around the Application passed
 * to the constructor. Most string settings come from StringDecoder.decode calls, and the integer
 * settings come from AppConstants4, Config.Defaults or literals. One value is read from the app's
 * manifest meta-data through MetaDataUtils. The getOptionalValueNN methods return empty strings,
 * except 20 and 43, which return null, as getOptionalFloat does. Nothing is cached: each getter
 * recomputes its value on every call, and the Application is the only state held.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.MetaDataUtils;

public class DefaultAppConfig implements AppConfig5 {

    /**
     * Kept for the object's lifetime and handed back unchanged by getApplicationContext, so a null
     * passed in comes back as null.
     */
    private Application application;

    public DefaultAppConfig(Application application) {
        this.application = application;
    }

    @Override
    public int getSdkVersionCode() {
        // Comes from AppConstants4.sizeLimit, so editing that shared field changes this result
        // too.
        return AppConstants4.sizeLimit;
    }

    @Override
    public int getMaxCacheSize() {
        // Comes from Config.Defaults.PORT, so this value moves with that constant.
        return Config.Defaults.PORT;
    }

    @Override
    public String getApiHost() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getMetaDataValue() {
        // Looked up in the application's manifest meta-data on each call, not once at
        // construction, under a decoded key.
        return MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public Application getApplicationContext() {
        return application;
    }

    @Override
    public String getAppKey() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    @Override
    public String getChannelName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getDeviceModel() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    @Override
    public String getProjectId() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    @Override
    public String getServerUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public int getRetryCount() {
        // Comes from AppConstants4.retryCode, shared with any other reader of that constant.
        return AppConstants4.retryCode;
    }

    /**
     * The result is whatever getDefaultServerUrl returns, so a subclass overriding that method
     * also changes this one.
     */
    @Override
    public String getFallbackServerUrl() {
        // The checked value is always empty, so this always returns the default server URL.
        return TextUtils.isEmpty("") ? getDefaultServerUrl() : "";
    }

    @Override
    public String getSecretKey() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    @Override
    public String getAuthHeader() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getUploadPath() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    @Override
    public String getSchemeName() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    @Override
    public String getEventPrefix() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    @Override
    public String getSourceTag() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    @Override
    public String getAccountId() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    @Override
    public String getDefaultServerUrl() {
        // Also the value that getFallbackServerUrl returns.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getOptionalValue01() {
        // Optional string values from here on are empty strings rather than null, except the three
        // null-returning getters below, so callers need null checks only for those.
        return "";
    }

    @Override
    public String getOptionalValue02() {
        return "";
    }

    @Override
    public String getOptionalValue03() {
        return "";
    }

    @Override
    public String getOptionalValue04() {
        return "";
    }

    @Override
    public String getOptionalValue05() {
        return "";
    }

    @Override
    public String getOptionalValue06() {
        return "";
    }

    @Override
    public String getOptionalValue07() {
        return "";
    }

    @Override
    public Float getOptionalFloat() {
        // Returns a boxed null, so unboxing the result to a primitive float throws
        // NullPointerException.
        return null;
    }

    @Override
    public String getOptionalValue08() {
        return "";
    }

    @Override
    public String getOptionalValue09() {
        return "";
    }

    @Override
    public String getOptionalValue10() {
        return "";
    }

    @Override
    public String getOptionalValue11() {
        return "";
    }

    @Override
    public String getOptionalValue12() {
        return "";
    }

    @Override
    public String getOptionalValue13() {
        return "";
    }

    @Override
    public String getOptionalValue14() {
        return "";
    }

    @Override
    public String getOptionalValue15() {
        return "";
    }

    @Override
    public String getOptionalValue16() {
        return "";
    }

    @Override
    public String getOptionalValue17() {
        return "";
    }

    @Override
    public String getOptionalValue18() {
        return "";
    }

    @Override
    public String getOptionalValue19() {
        return "";
    }

    @Override
    public String getOptionalValue20() {
        // Unlike its neighbours this returns null, so a caller must check it before calling string
        // methods on it.
        return null;
    }

    @Override
    public String getOptionalValue21() {
        return "";
    }

    @Override
    public long getCacheExpiryMillis() {
        // A fixed literal of 600,000, unlike getSdkVersionCode, getMaxCacheSize and getRetryCount,
        // which read shared constants.
        return 600_000;
    }

    @Override
    public String getOptionalValue22() {
        return "";
    }

    @Override
    public String getOptionalValue23() {
        return "";
    }

    @Override
    public String getOptionalValue24() {
        return "";
    }

    @Override
    public String getOptionalValue25() {
        return "";
    }

    @Override
    public String getOptionalValue26() {
        return "";
    }

    @Override
    public String getOptionalValue27() {
        return "";
    }

    @Override
    public String getOptionalValue28() {
        return "";
    }

    @Override
    public String getOptionalValue29() {
        return "";
    }

    @Override
    public String getOptionalValue30() {
        return "";
    }

    @Override
    public String getOptionalValue31() {
        return "";
    }

    @Override
    public String getOptionalValue32() {
        return "";
    }

    @Override
    public String getOptionalValue33() {
        return "";
    }

    @Override
    public String getOptionalValue34() {
        return "";
    }

    @Override
    public String getOptionalValue35() {
        return "";
    }

    @Override
    public String getOptionalValue36() {
        return "";
    }

    @Override
    public int getBatchSize() {
        // A fixed literal of 104, not drawn from AppConstants4 or Config like the other integer
        // settings.
        return 104;
    }

    @Override
    public String getOptionalValue37() {
        return "";
    }

    @Override
    public String getOptionalValue38() {
        return "";
    }

    @Override
    public String getOptionalValue39() {
        return "";
    }

    @Override
    public String getOptionalValue40() {
        return "";
    }

    @Override
    public String getOptionalValue41() {
        return "";
    }

    @Override
    public String getOptionalValue42() {
        return "";
    }

    @Override
    public String getOptionalValue43() {
        // Returns null, like getOptionalValue20, where the neighbouring getters return an empty
        // string.
        return null;
    }

    @Override
    public String getOptionalValue44() {
        return "";
    }
}
