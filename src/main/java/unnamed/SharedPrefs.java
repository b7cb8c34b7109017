/*
 * Wraps two named SharedPreferences files and caches one wrapper per name in a static map, so
 * every caller of the same store shares one pending editor. Puts go into that editor and stay
 * invisible to the getters, which read the saved store. applyChanges or commit saves them and
 * drops the editor, and the next put then starts a new editor.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's key-value stores on SharedPreferences: a cache store and a user store. Reads go straight
 * to the store; writes are collected and saved with {@link #applyChanges()} (in the background) or
 * {@link #commit()} / {@link #commit2()} (at once).
 */
public final class SharedPrefs {

    private static final String CACHE_NAME = "app_cache_prefs";
    private static final String USER_NAME = "app_user_prefs";
    /**
     * Keyed by store name; init empties it.
     */
    private static final Map<String, SharedPrefs> instances = new ConcurrentHashMap<>();

    private final SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private SharedPrefs(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** Drops the stores opened so far; the next call opens them again. */
    public static void init() {
        // Wrappers already handed out keep their own pending editors, and those writes are saved
        // only through those wrappers.
        instances.clear();
    }

    public static SharedPrefs getInstance(Context context) {
        return getCachePreferences(context);
    }

    public static SharedPrefs getCachePreferences(Context context) {
        return open(context, CACHE_NAME);
    }

    public static SharedPrefs getUserPreferences(Context context) {
        return open(context, USER_NAME);
    }

    /** Empties both stores. */
    public static void clear(Context context) {
        // Uses fresh editors, so writes still pending in a wrapper's editor survive and are
        // written back by a later save.
        getCachePreferences(context).preferences.edit().clear().commit();
        getUserPreferences(context).preferences.edit().clear().commit();
    }

    private static SharedPrefs open(Context context, String name) {
        SharedPrefs prefs = instances.get(name);
        if (prefs == null) {
            // Uses the application context, so the cached wrapper never holds an activity.
            prefs = new SharedPrefs(context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE));
            instances.put(name, prefs);
        }
        return prefs;
    }

    private synchronized SharedPreferences.Editor edit() {
        // Created on the first put after a save and reused by all puts until the next save.
        if (editor == null) {
            editor = preferences.edit();
        }
        return editor;
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    /**
     * After putInt("k", 1), getInt("k", 0) still returns 0 until applyChanges or commit runs.
     */
    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public Set<String> getStringSet(String key, Set<String> defValues) {
        return preferences.getStringSet(key, defValues);
    }

    /**
     * Returns this so puts can chain, as in putString(a, x).putInt(b, 1).applyChanges().
     */
    public SharedPrefs putString(String key, String value) {
        edit().putString(key, value);
        return this;
    }

    public SharedPrefs putBoolean(String key, boolean value) {
        edit().putBoolean(key, value);
        return this;
    }

    public SharedPrefs putInt(String key, int value) {
        edit().putInt(key, value);
        return this;
    }

    public SharedPrefs putLong(String key, long value) {
        edit().putLong(key, value);
        return this;
    }

    public SharedPrefs putStringSet(String key, Set<String> values) {
        edit().putStringSet(key, values);
        return this;
    }

    /** Saves the pending writes in the background. */
    public synchronized void applyChanges() {
        // With nothing pending there is nothing to save.
        if (editor != null) {
            editor.apply();
            editor = null;
        }
    }

    /** Saves the pending writes now; false when saving failed. */
    @SuppressLint("ApplySharedPref")
    public synchronized boolean commit() {
        if (editor == null) {
            // With nothing pending, the call counts as a successful save.
            return true;
        }
        boolean saved = editor.commit();
        // The editor is dropped even when saving failed, so failed writes are not retried.
        editor = null;
        return saved;
    }

    /** Same as {@link #commit()}. */
    public boolean commit2() {
        return commit();
    }
}
