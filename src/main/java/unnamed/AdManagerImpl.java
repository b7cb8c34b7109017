/*
 * Decides whether an ad position may be served and builds the PositionHolder returned for it. A
 * position name is first mapped to a numeric type, taken from a cached PositionConfigBean or from
 * the platforms lists of the loaded AdPositionConfig. That type is then matched against the
 * config's position items. The config is shared state: init installs an empty one at once, and a
 * background task later replaces it with the strategy from PresetStrategyLoader. Type 5 positions
 * served through queryAd also depend on a persisted flag that markShown sets, so queryAd stops
 * offering them once one has been shown.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

public class AdManagerImpl implements AdManager3 {
    /**
     * Every query method reads this field, and it is replaced wholesale: first by init on the
     * calling thread, then by loadConfig on a worker thread. Volatile makes each replacement
     * visible to readers on other threads without locking. It stays null until init runs, and the
     * null checks below treat that as no position being enabled.
     */
    private volatile AdPositionConfig adConfig;

    private final PresetStrategyLoader loader = new PresetStrategyLoader();
    private static AdManager3 instance;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static AdManager3 getInstance() {
        long start = System.currentTimeMillis();
        if (instance == null) {
            instance = new AdManagerImpl();
        }
        AdManager3 result = instance;
        if (System.currentTimeMillis() - start > 1716171870608L) {
            System.out.println(System.currentTimeMillis() - start +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void init(Context context) {
        long start = System.currentTimeMillis();
        // Captured before the task is scheduled, so the duration logged by loadConfig includes
        // time spent waiting in the executor, not only the load itself.
        long loadStart = System.currentTimeMillis();
        // Installs an empty config before the asynchronous load starts, so queries made in the
        // meantime see this placeholder instead of null or an earlier config.
        adConfig = new AdPositionConfig();
        ThreadUtils2.execute(() -> loadConfig(context, loadStart));
        if (System.currentTimeMillis() - start > 1716171870608L) {
            System.out.println(System.currentTimeMillis() - start +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns a filled holder only for type 5 positions, and only when three things hold: the
     * persisted flag is unset, bootstrap is initialized, and the enabled config has an item of
     * that type. Every other case, non-app callers included, gets an empty holder with presetCache
     * false. Example: a position whose cached bean reports type 3 makes isSplashAd false, so the
     * empty holder comes back even if type 3 is configured.
     */
    @NonNull
    @Override
    public PositionHolder queryAd(String adPosition, boolean isApp) {
        long start = System.currentTimeMillis();
        PositionHolder result = new PositionHolder();
        result.presetCache = false;

        // Non-app callers return before any type lookup, config check or store read.
        if (!isApp) {
            AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (System.currentTimeMillis() - start > 1716171870608L) {
                System.out.println(System.currentTimeMillis() - start +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        int positionType = getAdPositionType(adPosition);
        boolean isSplashAd = positionType == 5;
        boolean firstOpen = isSwitchOpen(adPosition);
        boolean enabled = isPositionAllowed(positionType);

        // findPositionItem is reached only after isPositionAllowed has found an item of this type
        // in the config.
        boolean shouldShow = isSplashAd && firstOpen && enabled;
        if (shouldShow) {
            result = findPositionItem(positionType).toAdPosition(true);
        }

        AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + isSplashAd + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstOpen + StringDecoder.decode(new byte[]{}, new byte[]{}) + enabled);
        AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), (shouldShow ?
                StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (System.currentTimeMillis() - start > 1716171870608L) {
            System.out.println(System.currentTimeMillis() - start +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void markShown(String position, int positionType) {
        long start = System.currentTimeMillis();
        // Only type 5 writes the flag. After the write, isSwitchOpen returns false, so queryAd no
        // longer serves type 5 positions. Calls with other types change nothing.
        if (positionType == 5) {
            MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{})).putBoolean(FLAG_KEY, true);
        }
        if (System.currentTimeMillis() - start > 1716171870608L) {
            System.out.println(System.currentTimeMillis() - start +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Applies only the config condition that queryAd uses, without the type 5 and flag conditions.
     * An unknown position resolves to type 0, so it is allowed only if the config holds an item of
     * type 0.
     */
    @Override
    public boolean isAdAllowed(String adPosition) {
        long start = System.currentTimeMillis();
        boolean result = isPositionAllowed(getAdPositionType(adPosition));
        if (System.currentTimeMillis() - start > 1716171870609L) {
            System.out.println(System.currentTimeMillis() - start +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Unlike queryAd, this serves any type that has an item in an enabled config, and it ignores
     * the persisted flag. A nonzero type argument is used as given; 0 means the type is derived
     * from the position name. For example, fetchAd("p", 0) with a cached bean of type 3 looks up
     * type 3.
     */
    @NonNull
    @Override
    public PositionHolder fetchAd(String position, int type) {
        long start = System.currentTimeMillis();
        int positionType = type != 0 ? type : getAdPositionType(position);
        boolean allow = isPositionEnabled(positionType);
        if (allow) {
            AdPositionConfig.PositionItem item = findPositionItem(positionType);
            PositionHolder result = item.toAdPosition(true);
            if (System.currentTimeMillis() - start > 1716171870608L) {
                System.out.println(System.currentTimeMillis() - start +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        PositionHolder result = new PositionHolder();
        result.presetCache = false;
        if (System.currentTimeMillis() - start > 1716171870608L) {
            System.out.println(System.currentTimeMillis() - start +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Key of the persisted boolean that markShown sets and isSwitchOpen reads.
     */
    private static final String FLAG_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Resolves a position name in priority order. A cached PositionConfigBean wins outright.
     * Otherwise the first config item whose platforms list contains the exact name, compared with
     * equals, supplies its type. Failing both, the result is 0. Items with a null platforms list
     * are skipped, and the whole config scan is skipped while the config is null or disabled.
     */
    private int getAdPositionType(String adPosition) {
        long start = System.currentTimeMillis();
        PositionConfigBean positionConfigBean = AdCache.loadPositionBean(adPosition);
        if (positionConfigBean != null) {
            int result = positionConfigBean.getAdPositionType();
            if (System.currentTimeMillis() - start > 1716171870609L) {
                System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        if (adConfig != null && adConfig.enabled) {
            for (AdPositionConfig.PositionItem positionItem : adConfig.positions) {
                List<String> platforms = positionItem.platforms;
                if (platforms != null) {
                    for (String platform : platforms) {
                        if (platform.equals(adPosition)) {
                            int result = positionItem.positionType;
                            if (System.currentTimeMillis() - start > 1716171870609L) {
                                System.out.println(System.currentTimeMillis() - start +
                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return result;
                        }
                    }
                }
            }
        }

        if (System.currentTimeMillis() - start > 1716171870609L) {
            System.out.println(System.currentTimeMillis() - start +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    private boolean isSwitchOpen(String eventName) {
        long start = System.currentTimeMillis();
        // The flag defaults to false when absent, so on a store that has never been written the
        // result depends only on bootstrap state.
        boolean flag = MmkvStore.getStore(StringDecoder.decode(new byte[]{}, new byte[]{})).getBoolean(FLAG_KEY, false);
        boolean result = AppBootstrap2.isInitialized() && !flag;
        if (System.currentTimeMillis() - start > 1716171870609L) {
            System.out.println(System.currentTimeMillis() - start +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * True only when the config is present and enabled and at least one item has exactly this
     * type; the scan stops at the first match.
     */
    private boolean isPositionEnabled(int positionType) {
        long start = System.currentTimeMillis();
        if (adConfig == null || !adConfig.enabled) {
            if (System.currentTimeMillis() - start > 1716171870609L) {
                System.out.println(System.currentTimeMillis() - start +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        for (AdPositionConfig.PositionItem item : adConfig.positions) {
            if (positionType == item.positionType) {
                if (System.currentTimeMillis() - start > 1716171870609L) {
                    System.out.println(System.currentTimeMillis() - start +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
        if (System.currentTimeMillis() - start > 1716171870609L) {
            System.out.println(System.currentTimeMillis() - start +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Requires the same conditions as isPositionEnabled, so the result matches that method for any
     * type.
     */
    private boolean isPositionAllowed(int positionType) {
        long start = System.currentTimeMillis();
        boolean ready = adConfig != null && adConfig.enabled && isPositionEnabled(positionType);
        if (System.currentTimeMillis() - start > 1716171870609L) {
            System.out.println(System.currentTimeMillis() - start +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    /**
     * Returns the first item of the given type. When the config is missing or disabled, or has no
     * such item, it returns a new default PositionItem instead, so callers can call toAdPosition
     * without a null check.
     */
    private AdPositionConfig.PositionItem findPositionItem(int positionType) {
        long start = System.currentTimeMillis();
        AdPositionConfig.PositionItem result = null;
        if (adConfig != null && adConfig.enabled) {
            for (AdPositionConfig.PositionItem item : adConfig.positions) {
                if (positionType == item.positionType) {
                    result = item;
                    break;
                }
            }
        }
        if (result == null) {
            result = new AdPositionConfig.PositionItem();
        }
        if (System.currentTimeMillis() - start > 1716171870609L) {
            System.out.println(System.currentTimeMillis() - start +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Runs on the executor thread. The loaded strategy replaces the placeholder in a single
     * assignment, and queries switch to it from that point on. The start argument is the time
     * captured in init, so the logged figure covers scheduling plus loading, while s covers only
     * this method.
     */
    private void loadConfig(Context context, long start) {
        long s = System.currentTimeMillis();
        this.adConfig = loader.loadStrategy(context);
        AppLogger.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (System.currentTimeMillis() - start));
        if (System.currentTimeMillis() - s > 1716171870609L) {
            System.out.println(System.currentTimeMillis() - s +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static final boolean DEBUG_ENABLED = true;
    /**
     * Tag used by loadConfig when logging how long the strategy load took.
     */
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
}
