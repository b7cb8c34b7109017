/*
 * Chooses and shows an ad from a waterfall of loaders kept by the AdWaterfall base class. showAd
 * hands the work to the static doShowAd. doShowAd takes the cached loader, or else the first
 * loader AdLoaderSelector builds. It swaps that loader out when it is consumed, expired or
 * outranked, then either notifies the loaded callback or rebinds the loader to the activity and
 * displays it. isSupported applies the same front-of-list checks without showing anything: it
 * swaps out spent loaders through peekLoader and calls itself again. When this waterfall has no
 * loader, both methods pass the request to the parent controller if one is set; otherwise failures
 * reach the listener as ApiResult codes.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

public class CascadeAdController extends AdWaterfall {

    public CascadeAdController(ViewConfig viewConfig) {
        super(viewConfig);
        // Reads unitId and index only after the superclass constructor has run, so the prefix
        // carries whatever values that constructor left in them; every log line in this class
        // starts with this prefix.
        this.logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.unitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + viewConfig.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.index + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    // Picks the loader with the highest priority, then weight, then sub-priority.
    private static AdLoader pickBestLoader(List<AdLoader> list) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdLoader best = null;
        for (AdLoader candidate : list) {
            // Comparisons are strict, so on a full tie the loader met first stays best; an empty
            // list returns null. Example: priorities 2 then 3 picks the second; equal priority and
            // weight with sub-priorities 1 then 2 also picks the second.
            if (best == null || (best.getPriority() == candidate.getPriority() ? best.getWeight() == candidate.getWeight() ? best.getSubPriority() < candidate.getSubPriority() : best.getWeight() < candidate.getWeight() : best.getPriority() < candidate.getPriority())) {
                best = candidate;
            }
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1716171870815L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return best;
    }

    /**
     * Static so it can run against any AdWaterfall instance; showAd below calls it with this, and
     * a replacement step further down calls showAd again, so one call can recurse once per swapped
     * loader. The int argument is passed through unchanged to showAd, display and the parent.
     */
    public static void doShowAd(AdWaterfall cascadeAdController, Activity activity, int i) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AppLogger.info(cascadeAdController.debugTag, cascadeAdController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The front loader decides the whole flow below: null leads to the selector fallback, then
        // to the parent, then to an error.
        AdLoader adLoaderFindCachedLoader = cascadeAdController.findCachedLoader(true);
        // Computed before anything changes the list, so the candidate reflects the list as it was
        // on entry; it is used only if the cached loader turns out to be consumed or expired.
        AdLoader adLoaderPickBestLoader = pickBestLoader(cascadeAdController.loaderList);
        if (cascadeAdController.loaderList.size() > 0) {
            // Releases the session's ad for the current request whenever the list has entries,
            // before any decision is made; getSession() is not null-checked here, unlike the price
            // checks further down.
            cascadeAdController.getSession().releaseAd(cascadeAdController.requestId);
        }
        if (adLoaderFindCachedLoader == null) {
            AdLoader[] adLoaderArrLoadAdLoaders = AdLoaderSelector.loadAdLoaders(cascadeAdController.unitId, cascadeAdController.adConfig, null, true, false);
            // Only the first built loader is used; an empty array leaves the loader null, and the
            // parent or error branch then handles it.
            adLoaderFindCachedLoader = adLoaderArrLoadAdLoaders.length > 0 ? adLoaderArrLoadAdLoaders[0] : null;
            if (adLoaderFindCachedLoader != null) {
                // Marks the waterfall loaded and puts the fresh loader at the front, so later
                // lookups by findCachedLoader and isSupported see it.
                cascadeAdController.loaded = true;
                cascadeAdController.insertFirst(adLoaderFindCachedLoader);
            } else {
                AppLogger.info(cascadeAdController.debugTag, cascadeAdController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        if (adLoaderFindCachedLoader != null) {
            // Binds the loader to this waterfall before any of its state is checked, so callbacks
            // from it reach this controller.
            adLoaderFindCachedLoader.setWaterfall(cascadeAdController);
            AppLogger.info(cascadeAdController.debugTag, cascadeAdController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean consumed = adLoaderFindCachedLoader.isConsumed();
            boolean expired = LoaderEntry.isLoaderExpired(adLoaderFindCachedLoader);
            // Consumed is checked first, so a loader that is both consumed and expired reports the
            // consumed reason string.
            if (consumed || expired) {
                String reason = consumed ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
                AppLogger.info(cascadeAdController.debugTag, cascadeAdController.logPrefix + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoaderFindCachedLoader.getLogInfo());
                if (adLoaderPickBestLoader != null) {
                    // The best candidate is taken out of the list so it is not offered again. The
                    // cached loader is not detached here; logAndRemove below drops it.
                    cascadeAdController.loaderList.remove(adLoaderPickBestLoader);
                    AppLogger.logInfo(cascadeAdController.debugTag, cascadeAdController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoaderPickBestLoader.getLogInfo(), cascadeAdController.cached);
                } else {
                    cascadeAdController.detachLoader(adLoaderFindCachedLoader);
                    // When no candidate exists, the spent loader is detached and another is
                    // polled, asking for the same preloaded kind the spent one had.
                    adLoaderPickBestLoader = cascadeAdController.pollLoader(adLoaderFindCachedLoader.isPreloaded(), true);
                    // Guards against pollLoader handing back the loader that was just rejected,
                    // which would otherwise show a spent ad or loop.
                    if (adLoaderPickBestLoader == adLoaderFindCachedLoader) {
                        adLoaderPickBestLoader = null;
                    }
                    if (adLoaderPickBestLoader != null) {
                        AppLogger.logInfo(cascadeAdController.debugTag, cascadeAdController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoaderPickBestLoader.getLogInfo(), cascadeAdController.cached);
                    }
                }
                if (adLoaderPickBestLoader != null) {
                    AppLogger.info(cascadeAdController.debugTag, cascadeAdController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoaderPickBestLoader.getLogInfo());
                    cascadeAdController.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Old loader is removed before the replacement goes to the front. showAd then
                    // re-enters doShowAd, which finds the replacement as the cached loader and
                    // checks it again.
                    cascadeAdController.logAndRemove(adLoaderFindCachedLoader, false);
                    cascadeAdController.insertFirst(adLoaderPickBestLoader);
                    cascadeAdController.showAd(activity, i);
                } else {
                    AppLogger.info(cascadeAdController.debugTag, cascadeAdController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // No replacement: the loader keeps a fail reason built from the consumed or
                    // expired reason, and the listener gets code 503 with that same reason.
                    adLoaderFindCachedLoader.setFailReason(StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                    AdListener4 listener = cascadeAdController.listener;
                    if (listener != null) {
                        listener.onError(new ApiResult(503, reason));
                    }
                }
                long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
                if (jCurrentTimeMillis2 > 1716171870815L) {
                    System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            } else {
                AppLogger.debugChunked(cascadeAdController.debugTag, cascadeAdController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoaderFindCachedLoader.getLogInfo());
                // The configured flag is fed to resolveLoader or getLoaderArray, which decide
                // whether another loader should replace the cached one.
                boolean zIsConfigured = AdCache.isConfigured(adLoaderFindCachedLoader);
                AdLoader adLoaderResolveLoader;
                // Without header bidding a single replacement is resolved; with it, getLoaderArray
                // returns a pair whose second entry is used only by prepareLoaders.
                if (!cascadeAdController.headerBidding) {
                    adLoaderResolveLoader = cascadeAdController.resolveLoader(adLoaderFindCachedLoader, zIsConfigured);
                    if (adLoaderResolveLoader != null) {
                        cascadeAdController.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A non-null result takes the cached loader's place at the front of the
                        // list.
                        cascadeAdController.detachLoader(adLoaderFindCachedLoader);
                        cascadeAdController.insertFirst(adLoaderResolveLoader);
                        // A loader that did not come from the cache is recorded against the
                        // request id and the session's ad is released; a loader from the cache
                        // skips this.
                        if (!adLoaderFindCachedLoader.isFromCache()) {
                            cascadeAdController.recordLoader(cascadeAdController.requestId, adLoaderFindCachedLoader);
                            cascadeAdController.getSession().releaseAd(cascadeAdController.requestId);
                        }
                        AppLogger.debugChunked(cascadeAdController.debugTag, cascadeAdController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoaderResolveLoader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoaderFindCachedLoader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        // With no replacement, a loader in cooldown is not shown: reportCode gets
                        // the loader's source id with code 1, loaded is cleared and the listener
                        // gets -500. Otherwise the cached loader itself is shown.
                        if (AdCache.isInCooldown(adLoaderFindCachedLoader)) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            AppLogger.warn(cascadeAdController.debugTag, cascadeAdController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            EventReporter2.reportCode(adLoaderFindCachedLoader.getSourceId(), 1);
                            // A non-cache loader is detached and recorded, while a cached one is
                            // only recycled and stays in the list.
                            if (!adLoaderFindCachedLoader.isFromCache()) {
                                cascadeAdController.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                cascadeAdController.detachLoader(adLoaderFindCachedLoader);
                                cascadeAdController.recordLoader(cascadeAdController.requestId, adLoaderFindCachedLoader);
                                cascadeAdController.getSession().releaseAd(cascadeAdController.requestId);
                            } else {
                                AppLogger.debugChunked(cascadeAdController.debugTag, cascadeAdController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                adLoaderFindCachedLoader.recycle();
                            }
                            cascadeAdController.loaded = false;
                            AdListener4 listener = cascadeAdController.listener;
                            if (listener != null) {
                                listener.onError(new ApiResult(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                            }
                            long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
                            if (jCurrentTimeMillis2 > 1716171870815L) {
                                System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        } else {
                            AppLogger.debugChunked(cascadeAdController.debugTag, cascadeAdController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            adLoaderResolveLoader = adLoaderFindCachedLoader;
                        }
                    }
                } else {
                    AdLoader[] loaderArray = cascadeAdController.getLoaderArray(adLoaderFindCachedLoader, zIsConfigured);
                    adLoaderResolveLoader = loaderArray[0];
                    AdLoader adLoader2 = loaderArray[1];
                    if (adLoaderResolveLoader != null) {
                        // Recycling happens before the detach and the record step below, so the
                        // isFromCache check that follows reads the loader after recycle().
                        if (adLoaderFindCachedLoader.isFromCache()) {
                            adLoaderFindCachedLoader.recycle();
                        }
                        cascadeAdController.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        cascadeAdController.detachLoader(adLoaderFindCachedLoader);
                        cascadeAdController.insertFirst(adLoaderResolveLoader);
                        if (!adLoaderFindCachedLoader.isFromCache()) {
                            cascadeAdController.recordLoader(cascadeAdController.requestId, adLoaderFindCachedLoader);
                            cascadeAdController.getSession().releaseAd(cascadeAdController.requestId);
                        }
                        // Unlike the single-loader path, a cooldown here does not block showing
                        // when a replacement exists; it is only reported with code 1.
                        if (AdCache.isInCooldown(adLoaderFindCachedLoader)) {
                            EventReporter2.reportCode(adLoaderFindCachedLoader.getSourceId(), 1);
                        }
                        AppLogger.debugChunked(cascadeAdController.debugTag, cascadeAdController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoaderResolveLoader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoaderFindCachedLoader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        // Same cooldown failure handling as the single-loader path: code 1 report,
                        // detach or recycle, loaded cleared, -500 to the listener.
                        if (AdCache.isInCooldown(adLoaderFindCachedLoader)) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            AppLogger.warn(cascadeAdController.debugTag, cascadeAdController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            EventReporter2.reportCode(adLoaderFindCachedLoader.getSourceId(), 1);
                            if (!adLoaderFindCachedLoader.isFromCache()) {
                                cascadeAdController.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                cascadeAdController.detachLoader(adLoaderFindCachedLoader);
                                cascadeAdController.recordLoader(cascadeAdController.requestId, adLoaderFindCachedLoader);
                                cascadeAdController.getSession().releaseAd(cascadeAdController.requestId);
                            } else {
                                AppLogger.debugChunked(cascadeAdController.debugTag, cascadeAdController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                adLoaderFindCachedLoader.recycle();
                            }
                            cascadeAdController.loaded = false;
                            AdListener4 listener = cascadeAdController.listener;
                            if (listener != null) {
                                listener.onError(new ApiResult(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                            }
                            long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
                            if (jCurrentTimeMillis2 > 1716171870815L) {
                                System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        } else {
                            AppLogger.debugChunked(cascadeAdController.debugTag, cascadeAdController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            adLoaderResolveLoader = adLoaderFindCachedLoader;
                        }
                    }
                    // The three loaders are linked only when a session exists and the chosen
                    // loader's price is not below the session's limit, which is the same case in
                    // which it is displayed below.
                    if (cascadeAdController.getSession() != null && !cascadeAdController.getSession().isPriceBelowLimit(null, adLoaderResolveLoader)) {
                        AdLoaderLinker.prepareLoaders(adLoaderResolveLoader, adLoaderFindCachedLoader, adLoader2);
                    }
                }
                // A missing session, or a price below the limit, ends in notifyLoaded and nothing
                // is displayed; otherwise the loader is rebuilt for this activity, session,
                // bridge, placement and listener before display.
                if (cascadeAdController.getSession() == null || cascadeAdController.getSession().isPriceBelowLimit(null, adLoaderResolveLoader)) {
                    cascadeAdController.notifyLoaded(adLoaderResolveLoader);
                } else {
                    AdLoader reusedLoader = adLoaderResolveLoader.reuseFor(activity, cascadeAdController.getSession(), cascadeAdController.uiBridge, cascadeAdController.placementKey, cascadeAdController.listener);
                    // reuseFor returns a loader that is bound to this waterfall again here, so its
                    // callbacks reach this controller like the original's did.
                    reusedLoader.setWaterfall(cascadeAdController);
                    reusedLoader.display(activity, i);
                }
            }
        } else if (cascadeAdController.parent != null) {
            AppLogger.info(cascadeAdController.debugTag, cascadeAdController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // No loader at this level: the request moves up to the parent controller, which
            // applies its own showAd logic.
            cascadeAdController.parent.showAd(activity, i);
        } else {
            AppLogger.info(cascadeAdController.debugTag, cascadeAdController.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            cascadeAdController.loaded = false;
            int errorCode = 500;
            String errorMessage;
            // An active session for this placement turns the generic 500 into 509, each with its
            // own message.
            if (cascadeAdController.getSession().isActive(cascadeAdController.placementKey)) {
                errorCode = 509;
                errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            AdListener4 listener = cascadeAdController.listener;
            if (listener != null) {
                listener.onError(new ApiResult(errorCode, errorMessage));
            }
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1716171870815L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupported() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        // The same front loader that doShowAd uses, so both methods agree on what would be shown.
        AdLoader adLoaderFindCachedLoader = findCachedLoader(true);
        if (adLoaderFindCachedLoader != null) {
            // A spent loader counts against support only if it is from the cache, shared or
            // preloaded; a consumed loader of any other kind still returns true below.
            if ((adLoaderFindCachedLoader.isFromCache() || adLoaderFindCachedLoader.isShared() || adLoaderFindCachedLoader.isPreloaded()) && (adLoaderFindCachedLoader.isConsumed() || LoaderEntry.isLoaderExpired(adLoaderFindCachedLoader))) {
                // Peeking does not remove the loader from its source. The swap below puts it at
                // the front, and the recursive call checks it in turn, ending when the front
                // loader is usable or nothing more can be peeked.
                AdLoader adLoaderPeekLoader = peekLoader(adLoaderFindCachedLoader.isPreloaded());
                if (adLoaderPeekLoader != null) {
                    AppLogger.logInfo(this.debugTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoaderPeekLoader.getLogInfo(), this.cached);
                    this.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    detachLoader(adLoaderFindCachedLoader);
                    insertFirst(adLoaderPeekLoader);
                    boolean zIsSupported = isSupported();
                    long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
                    if (jCurrentTimeMillis2 > 1716171870815L) {
                        System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return zIsSupported;
                }
                long jCurrentTimeMillis3 = System.currentTimeMillis() - jCurrentTimeMillis;
                if (jCurrentTimeMillis3 > 1716171870815L) {
                    System.out.println(jCurrentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Spent loader and nothing to swap in: not supported, and the parent is not
                // consulted in this case.
                return false;
            }
            long jCurrentTimeMillis4 = System.currentTimeMillis() - jCurrentTimeMillis;
            if (jCurrentTimeMillis4 > 1716171870815L) {
                System.out.println(jCurrentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // The front loader is either fresh or of a kind whose spent state is ignored here.
            return true;
        }
        AdBaseController parent = this.parent;
        if (parent != null) {
            // Only reached when this waterfall has no loader at all; the answer is the parent's.
            boolean zIsSupported2 = parent.isSupported();
            long jCurrentTimeMillis5 = System.currentTimeMillis() - jCurrentTimeMillis;
            if (jCurrentTimeMillis5 > 1716171870815L) {
                System.out.println(jCurrentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return zIsSupported2;
        }
        long jCurrentTimeMillis6 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis6 > 1716171870815L) {
            System.out.println(jCurrentTimeMillis6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void showAd(Activity activity, int i) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        // All show logic lives in the static method so it can act on any AdWaterfall; passing this
        // makes the recursive showAd calls inside it come back here.
        doShowAd(this, activity, i);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1716171870815L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
