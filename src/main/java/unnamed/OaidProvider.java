/*
 * Obtains a device identifier string from one of two helper classes, persists it in a preference
 * store, publishes it through AppBootstrap2.setStore, runs a caller's callback, and reports the
 * first query outcome to AnalyticsClient. Callers go through getInstance and then getOaid. getOaid
 * either answers from the cached id, takes a retry path, or starts a first query via
 * requestDeviceId with forceRetry false. Background refreshes use forceRetry true: they only
 * update the cache and store, and ignore failures. The static lastStartTime marks a first query in
 * flight until reportResult clears it, while the reported and needRetry flags are persisted and
 * reloaded by the constructor.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talratra.guang.base.utils.MiitHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class OaidProvider {
    /**
     * Volatile so that a thread seeing a non-null value in the unsynchronized first check also
     * sees the fully constructed object.
     */
    private static volatile OaidProvider instance;
    /**
     * Set by fetchOnce and never cleared here, so each instance starts at most one background
     * refresh.
     */
    private boolean requesting = false;
    private boolean reported;
    /**
     * Static, unlike the other state. Holds the elapsedRealtime value at which a first query
     * started, or -1 when none is pending; reportResult uses it to compute the elapsed interval.
     */
    public static long lastStartTime = -1;
    private PreferenceStore2 store;
    private String cachedId;
    /**
     * Once set by reportResult, nothing in this class clears it, so later getOaid calls without a
     * cached id keep taking the retry path.
     */
    private boolean needRetry;

    /**
     * Double-checked locking: the lock is taken only while instance is still null, and the null
     * check is repeated inside it so that two racing threads build just one provider.
     */
    public static OaidProvider getInstance(Context context) {
        long start = System.currentTimeMillis();
        if (instance == null) {
            synchronized (OaidProvider.class) {
                try {
                    if (instance == null) {
                        instance = new OaidProvider(context);
                    }
                } catch (Throwable e) {
                    long end = System.currentTimeMillis();
                    if (end - start > 1716171870933L) {
                        System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // The failure is rethrown after the timing check, so instance stays null and
                    // the next call tries construction again.
                    throw e;
                }
            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 1716171870933L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Restores the cached id and both flags from the preference store, so a previous launch's
     * report and retry state carry over.
     */
    public OaidProvider(Context context) {
        store = new PreferenceStore2(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        cachedId = store.loadString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reported = store.loadBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        needRetry = store.loadBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    /**
     * The callback runs only on the cached path or when a first query succeeds; the retry path, an
     * in-flight query, and a failed first query never invoke it.
     */
    public void getOaid(Context context, Runnable callback) {
        long start = System.currentTimeMillis();
        // A cached id answers the caller immediately; the background refresh that follows may
        // replace cachedId and the stored value, but this callback has already run with the old
        // one.
        if (!TextUtils.isEmpty(cachedId)) {
            AppLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedId);
            completeWith(cachedId, callback);
            fetchOnce(context);
            long end = System.currentTimeMillis();
            if (end - start > 1716171870933L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Reached only with no cached id. Posts request 4 and starts a silent refresh instead of a
        // reported query; if the refresh succeeds, cachedId is set and later calls take the cached
        // path.
        if (needRetry) {
            AppLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            ConfigManager2.getInstance().postRequest(4);
            fetchOnce(context);
            long end = System.currentTimeMillis();
            if (end - start > 1716171870933L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // A query is already in flight
        if (lastStartTime != -1) {
            long end = System.currentTimeMillis();
            if (end - start > 1716171870933L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Marked before the asynchronous request so that a second getOaid call arriving before
        // reportResult returns early instead of starting another query.
        lastStartTime = SystemClock.elapsedRealtime();
        requestDeviceId(context, false, callback);
        long end = System.currentTimeMillis();
        if (end - start > 1716171870933L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Refreshes the stored id in the background, at most once per instance
    private void fetchOnce(final Context context) {
        final long start = System.currentTimeMillis();
        if (requesting) {
            long end = System.currentTimeMillis();
            if (end - start > 1716171870933L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        requesting = true;
        requestDeviceId(context, true, null);
        long end = System.currentTimeMillis();
        if (end - start > 1716171870933L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


    }

    // Uses the OpenID helper when a provider name is configured, otherwise the MIIT helper
    private void requestDeviceId(final Context context, final boolean forceRetry, final Runnable callback) {
        long start = System.currentTimeMillis();
        final LaunchConfig data = AppBootstrap2.getAppConfig();
        // isBlocked always returns false, so the helper is chosen only by the config: a null
        // config or an empty override name leads to the MiitHelper branch.
        if (isBlocked() || data == null || TextUtils.isEmpty(data.getOverrideName())) {
            final String brand;
            // A null manufacturer falls back to a fixed string, and the name is trimmed because
            // equalsIgnoreCase ignores case but not surrounding spaces.
            if (Build.MANUFACTURER == null) {
                brand = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                brand = Build.MANUFACTURER.trim();
            }
            // On a manufacturer matching either name, no helper is created. A first query is
            // reported with code 1008611 and posts request 4, which also clears lastStartTime; a
            // forced refresh just returns.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(brand)
                    || StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(brand)) {
                if (!forceRetry) {
                    reportResult(context, 1008611, "");
                    ConfigManager2.getInstance().postRequest(4);
                }
                long end = System.currentTimeMillis();
                if (end - start > 1716171870933L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            MiitHelper helper = new MiitHelper(new MiitHelper.OaidCallback() {
                @Override
                public void onSuccess(@NonNull String oaid) {
                    long start = System.currentTimeMillis();
                    // A forced refresh updates the published value, the in-memory cache and the
                    // store, but neither reports nor runs a callback; a first query goes through
                    // reportResult and completeWith.
                    if (forceRetry) {
                        AppBootstrap2.setStore(oaid);
                        cachedId = oaid;
                        store.storeString(StringDecoder.decode(new byte[]{}, new byte[]{}), oaid);
                    } else {
                        reportResult(context, 200, oaid);
                        completeWith(oaid, callback);
                    }
                    long end = System.currentTimeMillis();
                    if (end - start > 1716171870933L) {
                        System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onFailure(int errCode) {
                    long start = System.currentTimeMillis();
                    // A forced refresh drops failures silently, while a first query reports the
                    // helper's error code and posts request 4.
                    if (!forceRetry) {
                        reportResult(context, errCode, "");
                        ConfigManager2.getInstance().postRequest(4);
                    }
                    long end = System.currentTimeMillis();
                    if (end - start > 1716171870933L) {
                        System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

            helper.getDeviceIds(context);
            long end = System.currentTimeMillis();
            if (end - start > 1716171870933L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;

        }

        OpenIdHelper helper = new OpenIdHelper(new OpenIdHelper.ResultCallback() {
            @Override
            public void onSuccess(@NonNull String oaid) {
                long start = System.currentTimeMillis();
                if (forceRetry) {
                    AppBootstrap2.setStore(oaid);
                    cachedId = oaid;
                    store.storeString(StringDecoder.decode(new byte[]{}, new byte[]{}), oaid);
                } else {
                    reportResult(context, 200, oaid);
                    completeWith(oaid, callback);
                }
                long end = System.currentTimeMillis();
                if (end - start > 1716171870933L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFailure(int errCode) {
                long start = System.currentTimeMillis();
                if (!forceRetry) {
                    reportResult(context, errCode, "");
                    ConfigManager2.getInstance().postRequest(4);
                }
                long end = System.currentTimeMillis();
                if (end - start > 1716171870933L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });
        // Same success and failure handling as the MiitHelper branch, but the helper is
        // initialised with the configured override name.
        helper.init(context, data.getOverrideName());
        long end = System.currentTimeMillis();
        if (end - start > 1716171870933L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private boolean isBlocked() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1716171870933L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Publishes the id before running the callback, then persists it and posts request 3. An
     * exception thrown by the callback would skip the store write and the post.
     */
    private void completeWith(String oaid, Runnable callback) {
        long start = System.currentTimeMillis();
        AppBootstrap2.setStore(oaid);
        if (callback != null) {
            callback.run();
        }
        store.storeString(StringDecoder.decode(new byte[]{}, new byte[]{}), oaid);
        ConfigManager2.getInstance().postRequest(3);
        long end = System.currentTimeMillis();
        if (end - start > 1716171870933L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    // Logs the query result and reports it once; a failed init with network present is retried later
    private void reportResult(Context context, int code, String oaid) {
        final long start = System.currentTimeMillis();
        // Elapsed time since the query started; for example, a start at 5000 ms and a result at
        // 5300 ms give 300.
        long interval = SystemClock.elapsedRealtime() - lastStartTime;
        AppLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + interval + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + oaid);
        // Cleared before the reported check, so a new first query can start even after the
        // one-time report has been sent.
        lastStartTime = -1;
        // Once the event has been sent, later results are only logged. Because of this early
        // return, a later code 500 cannot set needRetry either.
        if (reported) {
            long end = System.currentTimeMillis();
            if (end - start > 1716171870933L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), interval);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code == 200);
            if (code != 200) {
                String errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                // Codes other than the five listed keep the default message assigned just above.
                switch (code) {
                    case 1008611:
                        errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;

                    case 1008612:
                        errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;

                    case 1008613:
                        errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;

                    case 1008615:
                        errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;

                    case 500:
                        errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                }
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errMsg);
            } else {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), oaid);
            }
        } catch (JSONException e) {
            // A JSON failure is only printed, and the event is still sent with whatever fields
            // were put before it.
            e.printStackTrace();
        }
        // Persisting the reported flag right after sending makes the event one-time across
        // launches as well as within this instance.
        AnalyticsClient.getInstance().reportEventWithData(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
        store.storeBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        reported = true;

        // Only a 500 result while the network is connected marks the query for retry; with no
        // network, the failure is reported and nothing more is done.
        if (code == 500 && DeviceInfo.isNetworkConnected(context)) {
            needRetry = true;
            store.storeBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        }
        long end = System.currentTimeMillis();
        if (end - start > 1716171870933L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
