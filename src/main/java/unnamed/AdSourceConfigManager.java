/*
 * Keeps one process-wide map from ad source ID to AdSourceIDConfig, filled from
 * AdCache.loadAdSourceMap(). init must run before getInstance, which throws IllegalStateException
 * until then. init creates the instance only once but reloads the map on every call. clear empties
 * the current map and then reloads it through reset. getConfigs and getConfig read the map held by
 * the instance, falling back to an empty map or null when it is absent.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

public class AdSourceConfigManager {

    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Created by init and never set back to null here, so once init has run, getInstance keeps
     * succeeding.
     */
    private static AdSourceConfigManager instance;

    /**
     * Replaced as a whole on each init, and holds whatever the cache loader returned, which is why
     * the readers below guard against null.
     */
    private Map<String, AdSourceIDConfig> adSourceConfigs = new HashMap<>();

    private AdSourceConfigManager() {
    }

    /**
     * Repeated calls keep the same instance and swap in a freshly loaded map. A caller still
     * holding the earlier map from getConfigs keeps the earlier contents.
     */
    @Deprecated
    public static void init(Context context) {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            instance = new AdSourceConfigManager();
        }

        instance.adSourceConfigs = AdCache.loadAdSourceMap();
        AppLogger.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + instance.adSourceConfigs.toString());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870771L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Empties the current map in place first, so a caller still holding it sees it empty. reset
     * then installs a newly loaded map.
     */
    public static void clear() {
        long startTime = System.currentTimeMillis();
        if (instance != null) {
            instance.adSourceConfigs.clear();
        }
        reset();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870771L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Runs init with a null context, which also creates the instance if none exists yet.
     */
    public static void reset() {
        long startTime = System.currentTimeMillis();
        init(null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870771L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdSourceConfigManager getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            IllegalStateException exception = new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870771L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw exception;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870771L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Returns the held map itself, so a caller's changes to it are seen by getConfig. A null map
     * yields a new empty HashMap that is not stored.
     */
    public Map<String, AdSourceIDConfig> getConfigs() {
        long startTime = System.currentTimeMillis();
        if (adSourceConfigs == null) {
            HashMap<String, AdSourceIDConfig> emptyConfigs = new HashMap<>();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870771L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return emptyConfigs;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870771L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceConfigs;
    }


    /**
     * Returns null when the map is missing, when sourceId is not a key, and when a key is mapped
     * to null, so callers cannot tell these cases apart.
     */
    public AdSourceIDConfig getConfig(String sourceId) {
        long startTime = System.currentTimeMillis();
        if (adSourceConfigs == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870771L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (!adSourceConfigs.containsKey(sourceId)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870771L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdSourceIDConfig config = adSourceConfigs.get(sourceId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870771L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }

}
