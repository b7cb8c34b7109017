package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preference store wrapper around a named SharedPreferences file.
 */
public class PreferenceStore2 {

    private SharedPreferences prefs;

    public PreferenceStore2(Context context, String preferenceFileName) {
        prefs = context.getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE);
    }

    /**
     * Saves integer value into persistence store.
     *
     * @param key    key string
     * @param vaule  integer value
     */
    public void storeInt(String key, int vaule) {
        long start = System.currentTimeMillis();

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, vaule);
        editor.commit();

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Saves long value into persistence store.
     *
     * @param key    key string
     * @param vaule  long value
     */
    public void storeLong(String key, long vaule) {
        long start = System.currentTimeMillis();

        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, vaule);
        editor.commit();

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Delete a key from the preferences.
     *
     * @param key    key string
     * @return {@code true} if the change was committed successfully, {@code false} otherwise
     */
    public boolean removeKey(String key) {
        long start = System.currentTimeMillis();
        boolean flag;

        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        flag = editor.commit();

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return flag;
    }

    /**
     * Retrieves integer value from the preferences or default value if no corresponding entry was found.
     *
     * @param key      key string
     * @return         integer value from the preferences or default value
     */
    public int loadInt(String key) {
        long start = System.currentTimeMillis();

        int result = prefs.getInt(key, 0);

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return result;
    }

    /**
     * Retrieves float value from the preferences or default value if no corresponding entry was found.
     *
     * @param key      key string
     * @return         float value from the preferences or default value
     */
    public float loadFloat(String key) {
        long start = System.currentTimeMillis();

        float result = prefs.getFloat(key, 0.0f);

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return result;
    }

    /**
     * Retrieves boolean value from the preferences or default value if no corresponding entry was found.
     *
     * @param key      key string
     * @return         boolean value from the preferences or default value
     */
    public boolean loadBoolean(String key) {
        long start = System.currentTimeMillis();

        boolean result = prefs.getBoolean(key, false);

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return result;
    }

    /**
     * Retrieves long value from the preferences or default value if no corresponding entry was found.
     *
     * @param key      key string
     * @return         long value from the preferences or default value
     */
    public long loadLong(String key) {
        long start = System.currentTimeMillis();

        long result = prefs.getLong(key, 0);

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return result;
    }

    /**
     * Retrieves string value from the preferences or default value if no corresponding entry was found.
     *
     * @param key          key string
     * @return             string value from the preferences or default value
     */
    public String loadString(String key) {
        long start = System.currentTimeMillis();

        String result = prefs.getString(key, "");

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return result;
    }

    /**
     * Saves string value into persistence store.
     *
     * @param key    key string
     * @param value  string value
     */
    public void storeString(String key, String value) {
        long start = System.currentTimeMillis();

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Saves float value into persistence store.
     *
     * @param key    key string
     * @param vaule  float value
     */
    public void storeFloat(String key, float vaule) {
        long start = System.currentTimeMillis();

        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(key, vaule);
        editor.commit();

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Retrieves boolean value from the preferences or default value if no corresponding entry was found.
     *
     * @param key      key string
     * @param defVal   default value (to be returned if no values found for specified key)
     * @return         boolean value from the preferences or default value
     */
    public boolean loadBooleanOrDefault(String key, boolean defVal) {
        long start = System.currentTimeMillis();

        boolean result = prefs.getBoolean(key, defVal);

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Saves boolean value into persistence store.
     *
     * @param key    key string
     * @param vaule  boolean value
     */
    public void storeBoolean(String key, boolean vaule) {
        long start = System.currentTimeMillis();

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, vaule);
        editor.commit();

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public boolean containsKey(String key) {
        long start = System.currentTimeMillis();
        boolean ret = prefs.contains(key);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171871346L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return ret;
    }
}
