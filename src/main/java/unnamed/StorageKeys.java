/*
 * Reads and writes session and timing values in one named MMKV store. The key names are decoded
 * once, when the class initializes. Each accessor fetches the store again through getStore and
 * falls back to an empty string or 0 when a key is absent.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

/**
 * mmkv键统一管理
 */
public class StorageKeys {

    /**
     * Name of the MMKV instance that every accessor in this class uses.
     */
    private static final String storeKeyName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String sessionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String startTimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String lastTimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String tokenKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static MMKV getStore() {
        long start = System.currentTimeMillis();
        // Fetched on every call rather than cached, so each get and set goes through
        // MmkvStore.getStore.
        MMKV mmkv = MmkvStore.getStore(storeKeyName);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870969L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mmkv;
    }

    public static String getSessionId() {
        long start = System.currentTimeMillis();
        // Returns an empty string, not null, when no session has been saved yet.
        String s = getStore().getString(sessionKey, "");
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870969L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public static void setSessionId(String sid) {
        long start = System.currentTimeMillis();
        getStore().encode(tokenKey, sid);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870969L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static long getLastTime() {
        long start = System.currentTimeMillis();
        // 0 means no last time has ever been stored through setLastTime. saveSession does not
        // write this key.
        long l = getStore().getLong(lastTimeKey, 0L);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870969L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l;
    }

    public static long getStartTime() {
        long start = System.currentTimeMillis();
        // Stays 0 until saveSession runs for the first time.
        long l = getStore().getLong(startTimeKey, 0L);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870969L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l;
    }

    public static void setLastTime(long lastTime) {
        long start = System.currentTimeMillis();
        getStore().encode(lastTimeKey, lastTime);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870969L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getToken() {
        long start = System.currentTimeMillis();
        // Returns an empty string when the key is absent.
        String s = getStore().getString(tokenKey, "");
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870969L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public static void saveSession(String newSession) {
        long start = System.currentTimeMillis();
        // The session id and its start time are written together, so getStartTime reports the
        // moment of the most recent save, in epoch milliseconds.
        getStore().encode(sessionKey, newSession);
        getStore().encode(startTimeKey, System.currentTimeMillis());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870969L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
