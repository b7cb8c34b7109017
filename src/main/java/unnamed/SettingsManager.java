/*
 * Holds one process-wide settings object whose methods each read or write a single value under a
 * key decoded at call time by StringDecoder.decode. Values live in three places: the cache
 * SharedPrefs of the application context, one MMKV store named by storeName, and an in-memory map
 * that is lost when the process ends. Some checks combine stored values with outside providers
 * from ComponentManager, such as the account, the ad component and a settings override.
 * setBooleanAndNotify also posts a sticky EventBus event after its write.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.tencent.mmkv.MMKV;

import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Callers reach the shared object through getInstance; the static counter and device-id helpers
 * need no instance.
 */
public class SettingsManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    private static volatile SettingsManager instance;
    /**
     * Per-instance map holding values that are never persisted; a key that was never put reads as
     * the getter's fallback.
     */
    private HashMap<String, Object> memoryCache = new HashMap<>();

    /**
     * Reads a string with "" as the default and returns false only when it equals a decoded
     * constant; any other value returns true.
     */
    public boolean isValueNotDefault() {
        SharedPrefs preferences = SharedPrefs.getCachePreferences(AppContext.getApplication());
        String value = preferences.getString(StringDecoder.decode(new byte[]{},
                new byte[]{}), "");
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        return true;
    }

    /**
     * Name of the MMKV store that every MMKV method here opens through MmkvManager.
     */
    private static final String storeName = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * memoryCache key for setCachedInt and getCachedInt, kept apart from the persisted counter.
     */
    private static final String counterKeyName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * MMKV key of the persisted counter read by getCounter and written by incrementCounter.
     */
    private static final String counterValueKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public void setCachedInt(int value) {
        memoryCache.put(counterKeyName, value);
    }

    /**
     * Returns -1 in three cases: the key is absent, it maps to null, or the stored object is not
     * an Integer, such as a Long, whose cast throws and is caught.
     */
    public int getCachedInt() {
        if (this.memoryCache.containsKey(counterKeyName)) {
            Object val = this.memoryCache.get(counterKeyName);
            if (val == null) {
                return -1;
            }
            try {
                return (int) val;
            } catch (Exception e) {
                return -1;
            }
        }
        return -1;
    }

    /**
     * Returns 0 both when the store is unavailable and when the counter was never written, so
     * callers cannot tell these cases apart.
     */
    public static long getCounter() {
        MMKV mmkv = MmkvManager.getInstance().getMmkv(storeName);
        if (mmkv == null) {
            return 0L;
        }
        return mmkv.decodeLong(counterValueKey, 0L);
    }

    /**
     * Reads through getCounter, adds one and writes the result back; with no store nothing
     * happens. Example: stored 4 becomes 5, and an unset counter becomes 1.
     */
    public static void incrementCounter() {
        MMKV mmkv = MmkvManager.getInstance().getMmkv(storeName);
        if (mmkv == null) {
            return;
        }
        long currentCounter = getCounter();
        currentCounter++;
        mmkv.encode(counterValueKey, currentCounter);
    }

    // True when the code of the identifier's last character is even
    public static boolean isEvenIdEnding(Context context) {
        String id = DeviceInfo2.getDeviceIdentifier(context);
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        // The char widens to its int code, so for "a3f" the last char 'f' is 102 and the result is
        // true, while '3' is 51 and the result is false.
        Integer intValue = Integer.valueOf(id.charAt(id.length() - 1));
        return intValue % 2 == 0;
    }

    // Stale when either date is missing or more than 55 days lie between them
    public boolean isDateStale() {
        SharedPrefs preferences = SharedPrefs.getCachePreferences(AppContext.getApplication());
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        String storedDate = preferences.getString(key, "");
        String currentDay = DateUtils4.formatDay(new Date());
        if (TextUtils.isEmpty(storedDate) || TextUtils.isEmpty(currentDay)) {
            return true;
        }
        // A difference of exactly 55 still counts as fresh; only 56 or more returns true.
        long daysDiff = DateUtils4.daysBetween(currentDay, storedDate);
        if (daysDiff > 55) {
            return true;
        }
        return false;
    }

    /**
     * The first null check avoids locking once the instance exists; the second, under the class
     * lock, stops two threads that both saw null from each creating one.
     */
    public static SettingsManager getInstance() {
        if (instance == null) {
            synchronized (SettingsManager.class) {
                if (instance == null) {
                    instance = new SettingsManager();
                }
            }
        }
        return instance;
    }

    public void setFlag(boolean enabled) {
        SharedPrefs sp = SharedPrefs.getCachePreferences(AppContext.getApplication());
        sp.putBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), enabled);
        sp.commit2();
    }

    public void setIntValue(int value) {
        SharedPrefs sp = SharedPrefs.getCachePreferences(AppContext.getApplication());
        sp.putInt(StringDecoder.decode(new byte[]{},
                new byte[]{}), value);
        sp.commit2();
    }

    public void recordInt(int value) {
        String key = StringDecoder.decode(new byte[]{},
                new byte[]{});
        MediaStoreProperties.getInstance().putProperty(key, String.valueOf(value));
    }

    public void setBooleanValue(boolean val) {
        SharedPrefs sp = SharedPrefs.getCachePreferences(AppContext.getApplication());
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        sp.putBoolean(key, val);
        sp.commit2();
    }

    public void setStringValue(String value) {
        SharedPrefs sp = SharedPrefs.getCachePreferences(AppContext.getApplication());
        String key = StringDecoder.decode(new byte[]{},
                new byte[]{});
        sp.putString(key, value);
        sp.commit2();
    }

    /**
     * Same write as setStringValue except that it finishes with applyChanges instead of commit2.
     */
    public void setStringValueApply(String value) {
        SharedPrefs sp = SharedPrefs.getCachePreferences(AppContext.getApplication());
        String key = StringDecoder.decode(new byte[]{},
                new byte[]{});
        sp.putString(key, value);
        sp.applyChanges();
    }

    public void setLongValue(long value) {
        SharedPrefs sp = SharedPrefs.getCachePreferences(AppContext.getApplication());
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        sp.putLong(key, value);
        sp.commit2();
    }

    /**
     * The write is committed before isFlagEnabled is consulted, so the event reflects the new
     * value. Sticky posting keeps the last SettingChangedEvent for subscribers that register
     * later.
     */
    public void setBooleanAndNotify(boolean enabled) {
        SharedPrefs sp = SharedPrefs.getCachePreferences(AppContext.getApplication());
        String key = StringDecoder.decode(new byte[]{},
                new byte[]{});
        sp.putBoolean(key, enabled);
        sp.commit2();
        if (this.isFlagEnabled()) {
            EventBus.getDefault().postSticky(new SettingChangedEvent(enabled));
        }
    }

    /**
     * Writes under overrideBoolKey, which isCachedTrue reads.
     */
    public void setCachedBoolean(boolean val) {
        this.memoryCache.put(overrideBoolKey, val);
    }

    public void setFlagWithCommit(boolean enabled) {
        SharedPrefs sp = SharedPrefs.getCachePreferences(AppContext.getApplication());
        sp.putBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), enabled);
        sp.commit2();
    }

    public void setFlagValue(boolean val) {
        SharedPrefs sp = SharedPrefs.getCachePreferences(AppContext.getApplication());
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        sp.putBoolean(key, val);
        sp.commit2();
    }

    /**
     * getMmkv is not null-checked here, unlike in getCounter, so a missing store throws a
     * NullPointerException; the same holds for every MMKV read and write below.
     */
    public void saveString(String ttl) {
        MmkvManager.getInstance().getMmkv(storeName).encode(StringDecoder.decode(new byte[]{},
                new byte[]{}), ttl);
    }

    public void saveMmkvString(String ttl) {
        MmkvManager.getInstance().getMmkv(storeName).encode(StringDecoder.decode(new byte[]{},
                new byte[]{}), ttl);
    }

    public void saveMmkvValue(String ttl) {
        MmkvManager.getInstance().getMmkv(storeName).encode(StringDecoder.decode(new byte[]{},
                new byte[]{}), ttl);
    }

    /**
     * Stages the value but, unlike the other setters, calls neither commit2 nor applyChanges.
     */
    public void putString(String value) {
        SharedPrefs sp = SharedPrefs.getCachePreferences(AppContext.getApplication());
        String key = StringDecoder.decode(new byte[]{},
                new byte[]{});
        sp.putString(key, value);
    }

    /**
     * Returns "" when the key is absent, whereas getNullableString returns null in that case.
     */
    public String getRawString() {
        SharedPrefs sp = SharedPrefs.getCachePreferences(AppContext.getApplication());
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        return sp.getString(key, "");
    }

    @Nullable
    public String getNullableString() {
        SharedPrefs sp = SharedPrefs.getCachePreferences(AppContext.getApplication());
        String key = StringDecoder.decode(new byte[]{},
                new byte[]{});
        return sp.getString(key, null);
    }

    public long getStoredLong() {
        SharedPrefs sp = SharedPrefs.getCachePreferences(AppContext.getApplication());
        String key = StringDecoder.decode(new byte[]{},
                new byte[]{});
        return sp.getLong(key, 0L);
    }

    public String getStringValue() {
        SharedPrefs sp = SharedPrefs.getCachePreferences(AppContext.getApplication());
        String key = StringDecoder.decode(new byte[]{},
                new byte[]{});
        return sp.getString(key, "");
    }

    public String getStoredString() {
        return MmkvManager.getInstance().getMmkv(storeName).decodeString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    public String getMmkvString() {
        return MmkvManager.getInstance().getMmkv(storeName).decodeString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    public String readMmkvString() {
        return MmkvManager.getInstance().getMmkv(storeName).decodeString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    /**
     * An absent key gives false. A key present but mapped to null throws a NullPointerException
     * when it is unboxed.
     */
    public boolean getCachedBoolean() {
        if (memoryCache.containsKey(cachedBoolKey)) {
            return (Boolean) memoryCache.get(cachedBoolKey);
        }
        return false;
    }

    public boolean getBooleanFlag() {
        MMKV mmkv = MmkvManager.getInstance().getMmkv(storeName);
        return mmkv.getBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), false);
    }

    private final String cachedBoolKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final String overrideBoolKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public void saveMmkvBoolean(boolean ttl) {
        MmkvManager.getInstance().getMmkv(storeName).encode(StringDecoder.decode(new byte[]{},
                new byte[]{}), ttl);
    }

    /**
     * Defaults to true when setCachedBoolean has not run; a null mapping would fail on unboxing as
     * in getCachedBoolean.
     */
    public boolean isCachedTrue() {
        if (memoryCache.containsKey(overrideBoolKey)) {
            return (Boolean) memoryCache.get(overrideBoolKey);
        }
        return true;
    }

    public void enableFlag() {
        SharedPrefs preferences = SharedPrefs.getCachePreferences(AppContext.getApplication());
        preferences.putBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), true);
        preferences.commit2();
    }

    /**
     * True only when the feature key exists and isDisabledByConfig says false; it goes through
     * getInstance rather than this.
     */
    public boolean shouldEnable() {
        return SettingsManager.getInstance().isFeatureEnabled() && !SettingsManager.getInstance().isDisabledByConfig();
    }

    public boolean isUnsupported() {
        return false;
    }

    /**
     * The read defaults to false when the key is absent; isFlagOnByDefault and
     * isAutoRefreshEnabled default to true instead.
     */
    public boolean isFlagSet() {
        SharedPrefs preferences = SharedPrefs.getCachePreferences(AppContext.getApplication());
        return preferences.getBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), false);
    }

    public boolean isFlagEnabled() {
        SharedPrefs preferences = SharedPrefs.getCachePreferences(AppContext.getApplication());
        return preferences.getBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), false);
    }

    public boolean isFlagOnByDefault() {
        SharedPrefs preferences = SharedPrefs.getCachePreferences(AppContext.getApplication());
        return preferences.getBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), true);
    }

    public boolean isAutoRefreshEnabled() {
        SharedPrefs preferences = SharedPrefs.getCachePreferences(AppContext.getApplication());
        return preferences.getBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), true);
    }

    /**
     * Tests only whether the key exists, so a stored false or empty value still counts as enabled.
     */
    public boolean isFeatureEnabled() {
        SharedPrefs preferences = SharedPrefs.getCachePreferences(AppContext.getApplication());
        String featureKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        return preferences.contains(featureKey);
    }

    public int getIntValue() {
        SharedPrefs sp = SharedPrefs.getCachePreferences(AppContext.getApplication());
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        return sp.getInt(key, 0);
    }

    /**
     * Any failure along the provider chain or in parsing, such as a null account, a non-numeric id
     * or an overflow, gives false. Example: "10000" gives false and "10001" gives true.
     */
    public boolean isUserIdAboveThreshold() {
        try {
            int callerId = Integer.parseInt(ComponentManager.Companion.getInstance().getAccountProvider().getAccountInfo().getUserId());
            return callerId > 10000;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A stored 0 maps to SettingsConstants.DEFAULT_VALUE and any other number is returned as is. A
     * non-numeric property throws a NumberFormatException that is not caught here.
     */
    public int getConfiguredInt() {
        String configValue = MediaStoreProperties.getInstance().getProperty(StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        int result = Integer.parseInt(configValue) == 0 ? SettingsConstants.DEFAULT_VALUE : Integer.parseInt(configValue);
        return result;
    }

    /** Device ids may be collected: the ads run out of limited mode (the user has agreed to the privacy policy). */
    public boolean isIdCollectionEnabled() {
        return !ComponentManager.Companion.getInstance().getAdComponent().isLimited();
    }

    /** The policy code a debug build is set to. */
    public int getPolicyCode() {
        return getConfiguredInt();
    }

    /**
     * Precedence: a non-null override from the settings provider wins. Otherwise, when
     * isFlagEnabled is true, the stored boolean is returned with true as its default; when it is
     * false, the result is false.
     */
    public boolean isDisabledByConfig() {
        Boolean disableOverride = ComponentManager.Companion.getInstance().getSettingsProvider().getDisabledOverride();
        if (disableOverride != null) {
            return disableOverride;
        }
        if (isFlagEnabled()) {
            SharedPrefs preferences = SharedPrefs.getCachePreferences(AppContext.getApplication());
            String key = StringDecoder.decode(new byte[]{}, new byte[]{});
            boolean enabled = preferences.getBoolean(key, true);
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + enabled;
            return enabled;
        } else {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
    }

    /**
     * Writes a decoded key and value and commits when the stored string is empty or equals a
     * decoded constant; any other value leaves storage untouched. The written key is decoded
     * separately from the key that was read.
     */
    public void initDefaultValue() {
        SharedPrefs preferences = SharedPrefs.getCachePreferences(AppContext.getApplication());
        String key = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String currentValue = preferences.getString(key, "");
        if (TextUtils.isEmpty(currentValue)) {
            preferences.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            preferences.commit2();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentValue)) {
                preferences.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                preferences.commit2();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
    }

    /**
     * Returns false until the key has been written as true.
     */
    public boolean isOptInEnabled() {
        SharedPrefs preferences = SharedPrefs.getCachePreferences(AppContext.getApplication());
        return preferences.getBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), false);
    }

    public boolean isOptionEnabled() {
        SharedPrefs preferences = SharedPrefs.getCachePreferences(AppContext.getApplication());
        return preferences.getBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), false);
    }

    /** Whether a return from the background counts as a warm start: the stored switch that is on by default. */
    public boolean isWarmStartEnabled() {
        return isAutoRefreshEnabled();
    }
}
