/*
 * Keeps a static registry of provider classes keyed by domain. register stores a class, and
 * initAll builds each one once, attaches it to the Application and stores the instance under the
 * same key. get looks instances up by a class's canonical name, so a provider is found only if it
 * was registered under that name before initAll ran. Both maps are plain HashMaps with no locking
 * here.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class ServiceRegistry {
    private static final Map<String, Class<?>> classMap = new HashMap<>();
    /**
     * Filled only by initAll; get reads only this map.
     */
    private static final Map<String, ApplicationProvider> instanceMap = new HashMap<>();

    public static void initAll(Application app) {
        long currentTimeMillis = System.currentTimeMillis();
        // Any stored instance makes later calls return at once, so classes registered after a
        // successful initAll are never built; if every class failed, the map stays empty and a
        // later call tries again.
        if (!instanceMap.isEmpty()) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716171871335L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        for (Map.Entry<String, Class<?>> entry : classMap.entrySet()) {
            String key = entry.getKey();
            Class<?> value = entry.getValue();
            ApplicationProvider instance = null;
            try {
                // Needs an accessible no-argument constructor; a failure, or a class that is not
                // an ApplicationProvider, is logged and skipped.
                instance = (ApplicationProvider) value.newInstance();
            } catch (Exception e) {
                AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + value + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (instance != null) {
                // attach runs before the instance is stored, so get never sees an unattached
                // provider.
                instance.attach(app);
                instanceMap.put(key, instance);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871335L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 服务提供者注册
     */
    public static void register(String domain, Class<?> clazz) {
        long currentTimeMillis = System.currentTimeMillis();
        // Registering the same domain again replaces the earlier class.
        classMap.put(domain, clazz);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871335L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Nullable
    public static <T extends ApplicationProvider> T get(Class<T> clazz) {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns null when nothing was registered under this canonical name or initAll has not
        // run yet.
        Object obj = instanceMap.get(clazz.getCanonicalName());
        T object = obj != null ? (T) obj : null;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171871335L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return object;
    }
}
