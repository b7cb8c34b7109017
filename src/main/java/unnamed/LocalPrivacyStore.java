/*
 * Implements PreferenceStore as a process-wide singleton that combines an in-memory flag map with
 * two SharedPrefs files. The enabled flag lives only in memory and falls back to the inverse of
 * AppConstants7.IS_ENABLED until setEnabled writes it. Entry sets are read from and written to the
 * user preferences file. A string set and a timestamp string go to the cache preferences file,
 * each under a decoded key, and every write ends with applyChanges.
 */
package unnamed;

import com.syvetor.basis.utils.date.DateStyle;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LocalPrivacyStore implements PreferenceStore {

    /**
     * 单例持有器
     */
    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first loaded; JVM class initialization runs once, even
         * when the first calls arrive concurrently.
         */
        private static final LocalPrivacyStore INSTANCE = new LocalPrivacyStore();

        private SingletonHolder() {
        }

        public static LocalPrivacyStore getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 存放标记的集合
     */
    private Map<String, Boolean> flags = new HashMap<>();

    /**
     * 获取单例
     *
     * @return 单例
     */
    public static LocalPrivacyStore getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Returns the default when the key is absent or maps to null, so a null Boolean is never
     * unboxed on the return path.
     */
    private boolean getBooleanOrDefault(String key, boolean defaultValue) {
        if (!flags.containsKey(key) || flags.get(key) == null) {
            return defaultValue;
        } else {
            return flags.get(key);
        }
    }

    @Override
    public boolean isEnabled() {
        // With IS_ENABLED false the default is true, so isEnabled reports true until setEnabled
        // stores a value.
        return getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}),
                !AppConstants7.IS_ENABLED);
    }

    @Override
    public int removeEntries(Set<String> filters) {
        String prefsKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        Set<String> clearingItems = SharedPrefs.getUserPreferences(AppHelper.getApplication())
                .getStringSet(prefsKey, new HashSet<>());
        // Removes from the caller's own set every item found in the stored user set, then returns
        // how many items remain; a null argument returns 0. Example: filters {a, b, c} with stored
        // {b} leaves {a, c} and returns 2.
        if (filters != null) {
            filters.removeAll(clearingItems);
            return filters.size();
        }
        return 0;
    }

    @Override
    public String getStoredValue() {
        return SharedPrefs.getCachePreferences(AppHelper.getApplication())
                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    @Override
    public void setStoredValue(String date) {
        SharedPrefs sp = SharedPrefs.getCachePreferences(AppHelper.getApplication());
        // A missing set is read as a new empty set; the date is added and the whole set is written
        // back, so adding a date that is already present leaves the contents unchanged.
        Set<String> privacyStringSet =
                sp.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>());
        privacyStringSet.add(date);
        sp.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), privacyStringSet);
        sp.applyChanges();
    }

    @Override
    public void addEntries(Set<String> data) {
        // A null set is ignored; any other set replaces the stored one instead of merging with it.
        if (data == null) {
            return;
        }
        SharedPrefs sp = SharedPrefs.getUserPreferences(AppHelper.getApplication());
        sp.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        sp.applyChanges();
    }

    @Override
    public void clearAll() {
        SharedPrefs sp = SharedPrefs.getCachePreferences(AppHelper.getApplication());
        // Stores the current time from TimeProvider, formatted with the year-to-seconds DateStyle,
        // under a decoded key.
        sp.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                DateUtils4.formatWithStyle(
                        new Date(TimeProvider.getInstance().getCurrentTimeMillis()),
                        DateStyle.YYYY_MM_DD_HH_MM_SS));
        sp.applyChanges();
    }

    @Override
    public boolean containsKey(String key) {
        // An absent set counts as empty, so the answer is then false.
        return SharedPrefs.getCachePreferences(AppHelper.getApplication())
                .getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>())
                .contains(key);
    }

    @Override
    public void setEnabled(boolean enabled) {
        flags.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                enabled);
    }

    /**
     * Private, so the only instance is the one SingletonHolder creates.
     */
    private LocalPrivacyStore() {
    }

}
