/*
 * Runs one ad position's loading round by handing the scheduling decisions to an AdChain that is
 * built around this controller, so the chain and the controller call into each other. onStop
 * resets the chain and the tags and then takes one of three paths: it returns at once if isExpired
 * is true, it calls onStart if the subclass's canLoad is true, and otherwise it asks the fetcher
 * for candidates asynchronously. The candidates arrive in setAds, which gives them to the chain,
 * and refreshCache then either starts the chain or calls onStart when there is nothing to load.
 * The fetcher field must be assigned before onStop runs, because resetAll and onStop both
 * dereference it.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

public abstract class AbstractAdController2 extends AdWaterfall {

    /**
     * A single tag shared by every instance; getLogTag returns it, and onFail, resetAll and the
     * chain's init use it.
     */
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The constructor does not set this field, so a caller must assign it before onStop or
     * resetAll runs.
     */
    public AdFetcher fetcher;
    /**
     * Holds the candidates from the last fetch. It is null until setAds runs and again after
     * release, and isEmpty treats null the same as an empty list.
     */
    public List<AdCandidate> ads;

    public String positionKey;
    /**
     * Built once in the constructor with this controller as its argument. Loader events, readiness
     * checks and priority comparisons are all delegated to it.
     */
    public final AdChain adChain;
    /** 竞价选出的结果 */
    public AdManager2.AdItem adLoader;

    /**
     * Sets exhausted to true before any candidates exist, so the inherited waterfall starts out
     * with nothing pending until setAds and refreshCache run.
     */
    public AbstractAdController2(ViewConfig container, PositionConfigBean config) {
        super(container);
        this.exhausted = true;
        this.adChain = new AdLoadScheduler(AbstractAdController2.this);
    }

    /**
     * Receives the result of fetcher.loadAsync. The chain gets the same list before refreshCache
     * runs, because refreshCache may call adChain.start, which needs the loaders to be in place
     * already.
     */
    private void setAds(List<AdCandidate> ads) {
        long startTime = System.currentTimeMillis();
        this.ads = ads;
        this.adChain.setLoaders(ads);
        refreshCache();
        // elapsed-time trace; the threshold is never reached in practice
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Allows a retry only when the chain reports that it is ready and sequence is above 1. With
     * sequence 1 the result is false whatever state the chain is in.
     */
    @Override
    public boolean canRetry() {
        long startTime = System.currentTimeMillis();
        boolean b = adChain.isReady() && sequence > 1;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    public void flushStats() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Despite its name, it returns whether logging is enabled, and onFail uses that to decide
     * whether to dump the loader chain.
     */
    public boolean isCacheValid() {
        long startTime = System.currentTimeMillis();
        boolean enabled = AppLogger.isLoggingEnabled();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    /**
     * Does nothing once released is set. Otherwise it clears loaderList and then either reports an
     * empty round through onStart or starts the chain.
     */
    public void refreshCache() {
        long startTime = System.currentTimeMillis();
        if (released) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870793L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The clear runs before the emptiness check, so loaders from an earlier round are dropped
        // even when the new round has no candidates.
        loaderList.clear();
        if (isEmpty()) {
            AppLogger.debugChunked(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            onStart();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870793L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        debugLog.append(positionKey).append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        adChain.start();
        // This is assigned after adChain.start, so fallbackLoader takes headLoader as it stands
        // once the chain has started.
        selection.fallbackLoader = headLoader;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps the inherited handling: the chain first cancels any load it has for this loader, then
     * the superclass records the loader, and then the chain requests it again. The false flag sets
     * this path apart from onLoaderReady, which passes true.
     */
    @Override
    public void onLoaderAdded(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        adChain.cancelLoad(loader, false);
        super.onLoaderAdded(loader);
        adChain.request(loader, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns false here, so onStop goes on to check canLoad.
     */
    public boolean isExpired() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Starts a new round by logging, resetting the chain and the tags, and then choosing between a
     * restart, a fetch or an early return.
     */
    @Override
    public void onStop() {
        long startTime = System.currentTimeMillis();
        AppLogger.debugChunked(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Runs before any branch, so the chain state and the tags are fresh on every path that
        // follows.
        resetAll();

        if (isExpired()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870793L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // When the subclass allows it, the round restarts through onStart without fetching new
        // candidates.
        if (canLoad()) {
            AppLogger.warn(debugTag, positionKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
            flushStats();
            onStart();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870793L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // setAds runs when the fetch completes, so the chain starts only after the candidates
        // arrive.
        fetcher.loadAsync(this::setAds);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A loader counts as ready if the superclass considers it ready or if it already holds a
     * cached ad.
     */
    @Override
    public boolean isLoaderReady(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        boolean ready = super.isLoaderReady(loader) || loader.isCached();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    /**
     * Step completion is reported to the chain instead of being handled by the superclass.
     */
    @Override
    public void markStepDone() {
        long startTime = System.currentTimeMillis();
        adChain.markReady();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * When logging is enabled, it walks the linked loaders from headLoader through getNext until
     * null, logging each source, priority and chain description, and then logs the current
     * loader's source, priority and ecpm. super.onFail runs in every case, after the logging.
     */
    @Override
    public void onFail() {
        long startTime = System.currentTimeMillis();
        if (isCacheValid()) {
            AppLogger.debugChunked(getLogTag(), logPrefix + (StringDecoder.decode(new byte[]{}, new byte[]{})));
            AdLoader loader = headLoader;
            while (loader != null) {
                String s = adChain.describeLoader(loader);
                AppLogger.debugChunked(getLogTag(), logPrefix + (StringDecoder.decode(new byte[]{}, new byte[]{})) + (loader.getSourceName()) + (StringDecoder.decode(new byte[]{}, new byte[]{})) + (loader.priority) + (StringDecoder.decode(new byte[]{}, new byte[]{})) + s);
                loader = loader.getNext();
            }
            if (currentLoader != null) {
                AppLogger.info(getLogTag(), logPrefix + (StringDecoder.decode(new byte[]{}, new byte[]{})) + currentLoader.getSourceName() + (StringDecoder.decode(new byte[]{}, new byte[]{})) + currentLoader.priority + (StringDecoder.decode(new byte[]{}, new byte[]{})) + currentLoader.getEcpm() + (StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            AppLogger.debugChunked(getLogTag(), logPrefix + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        super.onFail();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public String getLogTag() {
        long startTime = System.currentTimeMillis();
        String tag = AbstractAdController2.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Overrides the inherited timeout scheduling without calling super, so no timeout is scheduled
     * from here.
     */
    @Override
    public void scheduleTimeout() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses sequence as a limit on the request count. For example, with sequence 3 and a valid
     * chain, a count of 2 passes the loader to adChain.onLoadEvent with 2, while a count of 3 is
     * only logged. With sequence 1 the call only logs, and with an invalid chain it does nothing.
     */
    @Override
    public void checkNextStep(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (requestConfig.getCount() < sequence && checkChainValid()) {

            AppLogger.infoBlock(debugTag, logPrefix + (StringDecoder.decode(new byte[]{}, new byte[]{})) + requestConfig.getCount() + (StringDecoder.decode(new byte[]{}, new byte[]{})) + sequence + (StringDecoder.decode(new byte[]{}, new byte[]{})));

            adChain.onLoadEvent(loader, requestConfig.getCount());

        } else if (checkChainValid() && sequence > 1 && requestConfig.getCount() >= sequence) {
            AppLogger.infoBlock(debugTag, logPrefix + (StringDecoder.decode(new byte[]{}, new byte[]{})) + requestConfig.getCount() + (StringDecoder.decode(new byte[]{}, new byte[]{})) + sequence + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        } else if (checkChainValid() && sequence <= 1) {
            AppLogger.info(debugTag, logPrefix + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Resets the chain before init, so the tags passed to init apply to cleared state. The fetcher
     * receives the same tag and prefix.
     */
    public void resetAll() {
        long startTime = System.currentTimeMillis();
        adChain.reset();
        adChain.init(debugTag, logPrefix, getLogTag());
        fetcher.setTags(getLogTag(), logPrefix);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The chain's showNextLoader decides whether the given loader may go ahead.
     */
    @Override
    public boolean isPrefixReady(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        boolean ready = adChain.showNextLoader(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    /**
     * Overrides the inherited behavior with no action and ignores the empty flag.
     */
    @Override
    public void clearHead(boolean empty) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same cancel, super, request order as onLoaderAdded, but with the flag true.
     */
    @Override
    public void onLoaderReady(AdLoader candidate) {
        long startTime = System.currentTimeMillis();
        adChain.cancelLoad(candidate, true);
        super.onLoaderReady(candidate);
        adChain.request(candidate, true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Empty if the superclass reports empty or if no candidates have been stored. For example, ads
     * being null after release makes this true.
     */
    @Override
    public boolean isEmpty() {
        long startTime = System.currentTimeMillis();
        boolean empty = super.isEmpty() || (ads == null || ads.size() == 0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return empty;
    }


    /**
     * The comparison is made by the chain's isHigherPriority rather than by the superclass.
     */
    @Override
    public boolean isHigherPriced(AdLoader candidate, AdLoader winner) {
        long startTime = System.currentTimeMillis();
        boolean higher = adChain.isHigherPriority(candidate, winner);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return higher;
    }

    /**
     * The superclass releases first, then the chain is destroyed and the candidate list is
     * dropped.
     */
    @Override
    public void release() {
        long startTime = System.currentTimeMillis();
        super.release();
        adChain.destroy();
        ads = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports no fallback in this class.
     */
    public boolean hasFallback() {
        return false;
    }

    /**
     * Decides in onStop whether to restart through onStart instead of fetching new candidates.
     */
    public abstract boolean canLoad();
}
