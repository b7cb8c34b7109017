/*
 * Keeps one ProviderCache per process that hands out one AlarmScheduler per non-empty key,
 * creating it on the first request and reusing it afterwards. Each scheduler is built with the
 * stored context and a name made of the package name, a fixed separator and the key. The map is
 * guarded by its own lock.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public class ProviderCache {
    private static ProviderCache instance;
    private HashMap<String, AlarmScheduler> cache;
    /**
     * Prefers the application context so the cache doesn't hold an Activity, and falls back to the
     * given context if getApplicationContext returns null.
     */
    private Context appContext;
    private static final String separator = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    private ProviderCache(Context context) {
        this.cache = new HashMap<>();
        Context applicationContext = context.getApplicationContext();
        this.appContext = applicationContext != null ? applicationContext : context;
    }

    /**
     * The context from the first call decides the stored context; later calls ignore their
     * argument and get the same instance.
     */
    public static ProviderCache getInstance(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            instance = new ProviderCache(context);
        }
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1716171870972L) {
            System.out.println(elapsedTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return instance;
    }

    public AlarmScheduler getOrCreate(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        // TextUtils.isEmpty is true for both null and empty strings, so such keys return null and
        // nothing is cached.
        if (TextUtils.isEmpty(key)) {
            long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
            if (elapsedTime > 1716171870972L) {
                System.out.println(elapsedTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
            return null;
        } else {
            AlarmScheduler scheduler;
            synchronized (this.cache) {
                try {
                    scheduler = this.cache.get(key);
                    if (scheduler == null) {
                        // For package pkg and key daily, the scheduler name is pkg, then the
                        // separator, then daily; the map entry uses only the bare key.
                        scheduler = new AlarmScheduler(
                                this.appContext,
                                this.appContext.getPackageName() + separator + key
                        );
                        // put runs only after construction succeeds, so a failing constructor
                        // leaves no entry and the next call tries again.
                        this.cache.put(key, scheduler);
                    }
                } catch (Throwable e) {
                    long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsedTime > 1716171870972L) {
                        System.out.println(elapsedTime + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ));
                    }
                    throw e;
                }
            }
            long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
            if (elapsedTime > 1716171870972L) {
                System.out.println(elapsedTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
            return scheduler;
        }
    }
}
