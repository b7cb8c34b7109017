/*
 * Reports ad-price results from a fixed set of six EcpmListener loaders to ConfigManager2. A
 * single shared instance comes from InstanceHolder and builds the loader list in its constructor.
 * initAll and loadAds each submit one TaskExecutor task per loader. Every callback forwards the
 * loader's trigger type and the returned JSON to ConfigManager2.reportTrigger. initAll installs a
 * standing callback on each loader, while loadAds passes a callback together with one AdLoader for
 * a single price request.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

public class AdSourceManager implements AdSourceHandler {
    /**
     * Filled only by the constructor and not changed afterwards in this class, so initAll and
     * loadAds iterate a list that stays fixed. Insertion order is the order in which tasks are
     * submitted.
     */
    private final List<EcpmListener> loaders = new ArrayList<EcpmListener>();

    /**
     * Runs inside a TaskExecutor task started by initAll. It registers a callback on the loader,
     * and the loader decides when onResult fires. Each result is reported with the trigger type
     * read from the same loader when the callback runs, not when it is registered.
     */
    private void initLoader(final EcpmListener loader) {
        long startTime = System.currentTimeMillis();
        loader.setCallback(new EcpmListener.Callback2() {
            @Override
            public void onResult(String json) {
                long startTime = System.currentTimeMillis();
                ConfigManager2.getInstance().reportTrigger(loader.getTriggerType(), json);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870917L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870917L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs inside a TaskExecutor task started by loadAds. Unlike initLoader, the callback is
     * handed to loadPrice together with the AdLoader, so it belongs to this one request. Its
     * result is reported the same way, keyed by the loader's trigger type.
     */
    private void loadAdFromLoader(final EcpmListener loader, final AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        loader.loadPrice(adLoader, new EcpmListener.Callback2() {
            @Override
            public void onResult(String json) {
                long startTime = System.currentTimeMillis();
                ConfigManager2.getInstance().reportTrigger(loader.getTriggerType(), json);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870916L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870917L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Submits one task per loader to TaskExecutor. The final loop variable lets each anonymous
     * Runnable capture its own loader rather than a shared one.
     */
    @Override
    public void initAll() {
        long startTime = System.currentTimeMillis();
        for (final EcpmListener listener : loaders) {
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    initLoader(listener);
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870917L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Private so that the only instance is the one InstanceHolder builds. EcpmTracker2 is shared
     * through its own getInstance, while the other five loaders are created here and held only by
     * this manager's list.
     */
    private AdSourceManager() {
        loaders.add(EcpmTracker2.getInstance());
        loaders.add(new EcpmTracker());
        loaders.add(new AdSourceAdapter());
        loaders.add(new AdPriceReporter());
        loaders.add(new ImpressionCounter());
        loaders.add(new PersistentCounter());
    }

    /**
     * Delegates to InstanceHolder. The JVM initialises that class, and with it the manager and its
     * six loaders, once on first access, even when several threads call at the same time.
     */
    public static AdSourceManager getInstance() {
        long startTime = System.currentTimeMillis();
        AdSourceManager instance = InstanceHolder.getInstance();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870917L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    @Override
    public void loadAds(final AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // A null AdLoader submits no tasks, so no loader is asked for a price.
        if (adLoader == null){
            {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870917L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        // Uses the same per-loader fan-out as initAll: every loader receives the same AdLoader in
        // its own TaskExecutor task.
        for (final EcpmListener loader : loaders) {
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    loadAdFromLoader(loader, adLoader);
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870917L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Holder-class idiom: the instance is built during this class's static initialisation, so the
     * same manager is returned from the first getInstance call onward and is never replaced.
     */
    public static class InstanceHolder {

        private static final AdSourceManager instance = new AdSourceManager();

        private InstanceHolder() {
        }

        public static AdSourceManager getInstance() {
            long startTime = System.currentTimeMillis();
            AdSourceManager result = instance;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870917L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
