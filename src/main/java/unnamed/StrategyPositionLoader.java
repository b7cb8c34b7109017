/*
 * Loads ads for a position only after the shared strategy is available. isExpired first calls
 * startLoad3, which runs once per controller while no observers are attached, the index is 1 and
 * the strategy has not been applied. It either delivers the strategy result at once or registers a
 * one-shot delayed callback with StrategyManager. The callback is removed from StrategyManager
 * when it completes. When the result arrives, onStrategyReady sets the session's visibility entry,
 * assigns loaders from a zero-weight map of the configured platforms and marks the controller
 * ready so the wait does not repeat. The placeholder AdItem built in isExpired is the item that
 * flushStats later applies to the session.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class StrategyPositionLoader extends AbstractAdController2 {
    /**
     * Set by isExpired while the strategy is still pending and read by flushStats. It holds null
     * until isExpired has taken that path.
     */
    public AdManager2.AdItem adLoader;
    /**
     * Built from the inherited logTag, which must already be set when field initializers run after
     * the superclass constructor.
     */
    public final String logTag2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + logTag;
    public final PositionConfigBean positionConfig;
    /**
     * Becomes true only in onStrategyReady and is never reset here, so startLoad3 can start the
     * strategy wait at most until the first strategy result is applied.
     */
    private boolean ready;

    public StrategyPositionLoader(ViewConfig adContext, PositionConfigBean positionConfigBean) {
        super(adContext, positionConfigBean);
        this.positionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.positionConfig = positionConfigBean;
        // positionKey is assigned before this call, so the chain gets this class's key rather than
        // any value the superclass set.
        adChain.setChannelName(this.positionKey);
        // canLoad() is evaluated once here, and its value is passed to the ranker at construction.
        this.fetcher = new AdCandidateRanker(this, positionConfigBean, adContext, canLoad());
    }

    /**
     * Runs when the delayed callback fires. It forwards the result to the ready handler and then
     * stops this controller, so a delayed result always ends with onStop.
     */
    private void onStrategyResult(ResultCallback resultCallback, Boolean bool) {
        long currentTimeMillis = System.currentTimeMillis();
        resultCallback.onResult(bool);
        onStop();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870792L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void setAdVisible(boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        // Without a session the visibility flag is dropped silently.
        if (getSession() != null) {
            getSession().updateEntry(this.placementKey, z);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870791L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onStrategyReady(Boolean bool) {
        long currentTimeMillis = System.currentTimeMillis();
        setAdVisible(AdManager2.hasAd(maxLoaders, placementGroup, getSlotType()));
        // The ready flag is set only after loaders are assigned, so a failure in assignLoaders
        // leaves startLoad3 able to run again.
        assignLoaders(buildPlatformWeights(), this);
        ready = true;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870792L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Maps each configured ad platform to a weight of 0.0. If a platform appears twice, it ends up
     * as a single key. A null config or ad list gives an empty map.
     */
    private Map<String, Double> buildPlatformWeights() {
        long currentTimeMillis = System.currentTimeMillis();
        HashMap hashMap = new HashMap();
        PositionConfigBean positionConfigBean = this.positionConfig;
        if (positionConfigBean != null && positionConfigBean.getAdConfig() != null) {
            Iterator<PositionConfigBean.PositionConfigItem> it = this.positionConfig.getAdConfig().iterator();
            while (it.hasNext()) {
                hashMap.put(it.next().getAdPlatform(), Double.valueOf(0.0d));
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870791L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hashMap;
    }

    @Override
    public void flushStats() {
        long currentTimeMillis = System.currentTimeMillis();
        if (getSession() != null) {
            getSession().applyAdItem(this.placementKey, this.adLoader);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870791L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isExpired() {
        long currentTimeMillis = System.currentTimeMillis();
        // When startLoad3 starts a wait or delivers a result, it returns true. This method then
        // reports expired and stores a placeholder item with zero values for the placement group.
        if (startLoad3()) {
            this.adLoader = AdManager2.AdItem.create(this.placementGroup, 0.0d, 0.0d, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716171870791L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
            return true;
        }
        boolean isExpired = super.isExpired();
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1716171870791L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isExpired;
    }

    @Override
    public void onStop() {
        long currentTimeMillis = System.currentTimeMillis();
        super.onStop();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870791L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getLogTag() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = this.logTag2;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870791L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public boolean startLoad3() {
        long currentTimeMillis = System.currentTimeMillis();
        // All three conditions must hold. With observers attached, an index other than 1, or the
        // strategy already applied, this method returns false and does nothing.
        if (!hasObservers() && this.index == 1 && !this.ready) {
            AppLogger.debugChunked(this.debugTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            final ResultCallback resultCallback = new ResultCallback() {
                @Override
                public final void onResult(Object obj) {
                    StrategyPositionLoader.this.onStrategyReady((Boolean) obj);
                }
            };
            Report loadAdRecord = AdCache.loadAdRecord();
            // If a record is cached or the strategy has already loaded, the result is delivered
            // synchronously as whether a record exists. Execution then falls through to return
            // false, so isExpired defers to the superclass.
            if (loadAdRecord != null || StrategyManager.getInstance().isLoaded()) {
                resultCallback.onResult(loadAdRecord != null);
            } else {
                // Wait up to 60 for the strategy to load, then deliver the result once
                final DelayedCallback delayedCallback = new DelayedCallback(new OnceCallback(new ResultCallback() {
                    @Override
                    public final void onResult(Object obj) {
                        StrategyPositionLoader.this.onStrategyResult(resultCallback, (Boolean) obj);
                    }
                }), 60, false);
                // Completion removes the callback from StrategyManager so the singleton does not
                // keep this controller reachable after the wait ends.
                delayedCallback.setCompletion(new Runnable() {
                    @Override
                    public final void run() {
                        StrategyPositionLoader.this.detachStrategyCallback(delayedCallback);
                    }
                });
                StrategyManager.getInstance().addCallback(delayedCallback);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1716171870791L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return true;
                }
                // True here means the result is still pending.
                return true;
            }
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1716171870791L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    private void detachStrategyCallback(DelayedCallback delayedCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        StrategyManager.getInstance().removeCallback(delayedCallback);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870792L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean hasFallback() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns true, meaning no fallback is loaded, when loadedResults is null or empty. For
        // example, with values {null, null} the loop finds nothing, so z2 is true and a warning is
        // logged. With {null, item} it breaks at item and returns false.
        if (this.loadedResults != null && this.loadedResults.size() != 0) {
            Iterator<AdManager2.AdItem> it = this.loadedResults.values().iterator();
            boolean z = false;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                if (it.next() != null) {
                    z = true;
                    break;
                }
            }
            boolean z2 = !z;
            if (z2) {
                AppLogger.warn(this.debugTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716171870791L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return z2;
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1716171870791L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void release() {
        long currentTimeMillis = System.currentTimeMillis();
        super.release();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870792L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
