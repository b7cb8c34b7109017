/*
 * Runs one tier of a layered ad waterfall: each node owns a chain of AdLoaders reached through
 * headLoader and getNext, and may have a parent node, so tiers link up to a root. onStop starts
 * every loader in the tier and may arm a delayed runLoadAttempt on the main-thread handler. The
 * onLoaderReady and onLoaderAdded callbacks feed handleLoaded, which records, commits or tracks
 * the best loader and then decides through checkNextStep or retryCurrent whether to call onStart.
 * onStart pushes work upward: a child calls its parent's onStop, while the root runs startLoad,
 * which reports to the listener. When the node has observers, results go out as AdSlot2
 * notifications instead, and an observing AdWaterfall turns a slot carrying a placement into
 * onLoaderReady.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Observable;
import java.util.Observer;

/**
 * 分层加载广告的瀑布流广告位
 */
public abstract class AdWaterfall extends AdBaseController implements Observer {

    /**
     * Best and fallback loaders for this tier; selectBestLoader fills both, and onStop resets
     * fallbackLoader to the head. bestLoader is never cleared in this class, so it carries over
     * between calls. getDeepSelection hands out an ancestor's record instead when that record has
     * a bestLoader.
     */
    public final LoaderSelection selection = new LoaderSelection();
    /**
     * Bound to the main looper. scheduleTimeout posts runLoadAttempt here, and handleLoaded,
     * retryCurrent and release cancel it with removeCallbacksAndMessages(null), which drops every
     * pending message on this handler, not only that one.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * -1 means no price has been taken yet. onStop sets it to the price of the last loader in the
     * chain, and onStart forwards it as the slot weight only once it is zero or more.
     */
    public double lastPrice = -1.0;
    /**
     * Created lazily by addObserver. While it has observers, startLoad, onFail, onStart and
     * dispatchLoaded notify them instead of calling the listener or the session directly.
     */
    public ObservableNotifier observers;
    /**
     * The committed loader, or, while nothing is committed, the highest-ecpm successful loader
     * seen so far. retryCurrent commits it when a later loader fails, and selectBestLoader prefers
     * it as the fallback.
     */
    public AdLoader currentLoader;
    public volatile boolean isLoading = false;
    /**
     * Becomes true once a loader has been committed through the prefix-ready path, or after the
     * root's onStart has run startLoad. While it is true, handleLoaded and retryCurrent only track
     * loaders and do not commit them again.
     */
    public boolean nextRequested;
    /** 是否已有候选加载器加入本层 */
    public boolean candidateAdded;
    /** 本层的加载策略 */
    public AdLifecycle2 strategy;
    /** 分级预加载时下一级的延迟（毫秒） */
    public long loadDelay;

    public AdWaterfall(ViewConfig config) {
        super(config);
    }

    public void setStrategy(AdLifecycle2 strategy) {
        this.strategy = strategy;
    }

    private void notifyLoaded() {
        // This method, like most in the class, measures its own elapsed time and prints it only
        // when that time exceeds a fixed constant. The measurement never changes what the method
        // returns or does.
        long startTime = System.currentTimeMillis();
        // Runs on the main thread because dispatchLoaded posts it there. The adConfig log lines
        // are written only when adConfig is set, and they describe the loader at the head at the
        // moment the post runs.
        if (adConfig != null) {
            AdLoader loader = takeFirstLoader();
            if (loader != null) {
                adConfig.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSource().getAdName());
                adConfig.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + sequence);
                adConfig.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm());
                adConfig.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adConfig.getStateFlagsBinary());
                adConfig.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId());
            }
        }

        // The head is looked up again outside the adConfig branch, so the info line is written
        // even without adConfig. When there is no loader, the position id falls back to an empty
        // string.
        AdLoader firstLoader = takeFirstLoader();
        String adSource = firstLoader != null ? firstLoader.getPositionId() : "";
        AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSource + StringDecoder.decode(new byte[]{}, new byte[]{}), cached);
        // A local copy is taken so that the null check and the call use the same reference.
        AdListener5 listener = this.listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1716171870788L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posted by startLoad with the head loader captured at post time. Unlike notifyLoaded, it
     * writes no adConfig log and only logs and calls onAdLoaded.
     */
    private void reportLoaded(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}), cached);
        AdListener5 listener = this.listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1716171870788L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isWithinLimit() {
        long startTime = System.currentTimeMillis();
        // True when the version is positive and does not exceed sequence. For example, version 3
        // with sequence 3 gives true, version 3 with sequence 2 gives false, and version 0 always
        // gives false. onStop arms the delayed attempt only when this is false.
        boolean hasNext = requestConfig.getVersion() > 0 && requestConfig.getVersion() <= sequence;
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1716171870787L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasNext;
    }

    /**
     * Posted by startLoad when no head loader exists. It writes a log line to adConfig when
     * adConfig is set, then reports failure to the listener with a fixed message.
     */
    private void notifyFailed() {
        long startTime = System.currentTimeMillis();
        AdLoadManager2 config = this.adConfig;
        if (config != null) {
            config.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), cached);
        AdListener5 listener = this.listener;
        if (listener != null) {
            listener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1716171870788L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void runLoadAttempt() {
        // Runs after expiryTime once scheduleTimeout has posted it. It sets reporting before any
        // loader is dispatched, so handleLoaded's success path then only adds candidates through
        // addLoader instead of committing them.
        long startTime = System.currentTimeMillis();
        reporting = true;
        loaded = false;

        // A fresh loader from createLoader is replaced by adConfig's cached loader whenever their
        // placement keys match. adConfig is used here without a null check, so this path needs it
        // set, and the cached loader's key must be non-null for equals.
        AdLoader loader = createLoader(requestId, 0);
        AdLoader cachedLoader = adConfig.getCachedLoader();
        if (cachedLoader != null && cachedLoader.getPlacementKey().equals(placementKey)) {
            AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), cached);
            loader = cachedLoader;
        }

        if (loader != null) {
            AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId(), cached);
            // The chosen loader goes to the front of the chain and is dispatched. onFail then runs
            // so the session level is advanced.
            insertFirst(loader);
            loaded = true;
            dispatchLoaded(loader);
            AppLogger.debugChunked(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            onFail();
        } else {
            AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), cached);
            // Only the root searches other placements. A child with no loader does nothing here;
            // it reaches the check below with loaded false and calls onStart, which makes its
            // parent start loading.
            if (parent == null) {
                // 从会话中的各广告位里挑选已有的结果
                AdBaseController upperNode = AdLoadManager2.getAdPlacement(getSession());
                // Walks from the session's placement up through its parents. The first node whose
                // loaderList yields a loader from pickBest wins, and the walk stops there. This
                // node's own loaderList is cleared once that loader has been taken.
                while (upperNode != null) {
                    if (upperNode.loaderList.size() > 0) {
                        AdLoader nextLoader = pickBest(upperNode.loaderList);
                        if (nextLoader != null) {
                            AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.getPositionId(), cached);
                            insertFirst(nextLoader);
                            loaded = true;
                            loaderList.clear();
                            dispatchLoaded(nextLoader);
                            break;
                        }
                    }
                    upperNode = upperNode.getParent();
                }

                // onFail runs after the walk whether or not a loader was found.
                AppLogger.debugChunked(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                onFail();
            }
        }

        // A further tier is requested when nothing loaded or when the count is still below
        // sequence. For example, loaded with count 1 and sequence 2 calls onStart, while count 2
        // does not.
        if (!loaded || requestConfig.getCount() < sequence) {
            onStart();
        }
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1716171870788L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean canRetry() {
        long startTime = System.currentTimeMillis();
        // True for a positive version that differs from sequence. For example, version 2 with
        // sequence 3 is true, and version 3 with sequence 3 is false. After handleLoaded or
        // retryCurrent sets the version to sequence, this stays false for that sequence.
        boolean hasNext = requestConfig.getVersion() > 0 && requestConfig.getVersion() != sequence;
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1716171870788L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasNext;
    }

    public void handleLoaded(AdLoader loader) {
        // This is the shared result handler for onLoaderReady and onLoaderAdded. With an empty
        // tier it only records a successful, unconsumed loader. Otherwise it refreshes the
        // selection and either commits the loader, tracks it, or, on failure, hands off to
        // retryCurrent.
        long startTime = System.currentTimeMillis();
        if (isEmpty()) {
            AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), cached);
            // A failed or already consumed loader is dropped without being recorded.
            if (!loader.loadSucceeded || loader.isConsumed()) {
                long dur = System.currentTimeMillis() - startTime;
                if (dur > 1716171870788L) {
                    System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            logAndRemove(loader, false);
            recordLoader(requestId, loader);
            if (hasValidResult()) {
                adConfig.dispatchAd(requestId);
            }
        } else {
            // The selection is refreshed before this loader is judged, so its bestLoader and
            // fallbackLoader reflect the chain as it stands now.
            selectBestLoader();
            debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            debugLog.append(loader.getPositionId());
            debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            debugLog.append(loader.getEcpm());
            debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (loader.loadSucceeded) {
                notifyLoaded(loader);
                // The count is raised before the reporting check, so even loaders that are only
                // added as candidates count toward checkNextStep's comparison with sequence.
                requestConfig.increment();
                // During a runLoadAttempt pass, successes are only appended as candidates, and the
                // commit paths below are skipped.
                if (reporting) {
                    addLoader(loader);
                    long dur = System.currentTimeMillis() - startTime;
                    if (dur > 1716171870788L) {
                        System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                if (canRetry()) {
                    AppLogger.info(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + sequence + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestConfig.getCount());
                    // Commits right away, cancelling the pending delayed attempt. Only
                    // adConfig.dispatchAd is used here, not dispatchLoaded, so observers and the
                    // listener are not notified from this branch.
                    mainHandler.removeCallbacksAndMessages(null);
                    loaded = true;
                    logAndRemove(loader, false);
                    recordLoader(requestId, loader);
                    insertFirst(loader);
                    currentLoader = loader;
                    if (hasValidResult()) {
                        adConfig.dispatchAd(requestId);
                    }
                } else if (!nextRequested && isPrefixReady(loader)) {
                    mainHandler.removeCallbacksAndMessages(null);
                    loaded = true;
                    debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    logAndRemove(loader, false);
                    recordLoader(requestId, loader);
                    insertFirst(loader);
                    AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSortIndex() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId(), cached);
                    currentLoader = loader;
                    dispatchLoaded(loader);
                    nextRequested = true;
                    // Setting the version to sequence makes canRetry false and isWithinLimit true
                    // for this sequence. For example, with sequence 2 the version becomes 2, so
                    // the next success takes neither of the two commit branches above.
                    requestConfig.setVersion(sequence);
                } else {
                    // The comparison is strict, so on equal ecpm the earlier loader stays current.
                    if ((currentLoader == null) || isHigherPriced(loader, currentLoader)) {
                        currentLoader = loader;
                    }
                    AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSortIndex() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId(), cached);
                    debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    logAndRemove(loader, false);
                    recordLoader(requestId, loader);
                }

                // Every successful, non-reporting path ends here, to decide whether another tier
                // is needed.
                checkNextStep(loader);
                long dur = System.currentTimeMillis() - startTime;
                if (dur > 1716171870788L) {
                    System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSortIndex() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId(), cached);
            AppLogger.info(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + sequence + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestConfig.getCount());
            // A failure during a runLoadAttempt pass is only logged; retryCurrent is not reached.
            if (reporting) {
                AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), cached);
                long dur = System.currentTimeMillis() - startTime;
                if (dur > 1716171870788L) {
                    System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            retryCurrent(loader);
        }
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1716171870788L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void finishTimedStep() {
        long startTime = System.currentTimeMillis();
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1716171870788L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * With observers, only a bare slot is sent; it has no placement, so an observing AdWaterfall's
     * update ignores it. Without observers, the chain is refilled and the result is reported to
     * the listener on the main thread. adConfig then dispatches in both the loaded and failed
     * cases.
     */
    public void startLoad() {
        long startTime = System.currentTimeMillis();
        if (hasObservers()) {
            AdSlot2 slot = new AdSlot2(StringDecoder.decode(new byte[]{}, new byte[]{}));
            observers.notifyObservers(slot);
        } else {
            // A true result from refillLoader marks the tier as loaded even if the head turns out
            // to be empty below.
            boolean hasData = refillLoader(null);
            if (hasData) {
                loaded = true;
            }

            AdLoader firstLoader = takeFirstLoader();
            if (firstLoader != null) {
                bidding = true;
                loaded = true;
                AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), cached);
                // firstLoader is captured now, so the posted callback reports this loader even if
                // the head changes before it runs.
                ThreadUtils2.postToMainThread(() -> reportLoaded(firstLoader));
            } else {
                AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), cached);
                ThreadUtils2.postToMainThread(() -> notifyFailed());
            }

            if (adConfig != null) {
                adConfig.dispatchAd(requestId);
            }
        }
        finishTimedStep();
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1716171870788L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoaderAdded(AdLoader loader) {
        // Shares handleLoaded with onLoaderReady. Afterwards, outside a reporting pass, an empty
        // head sends observers a bare slot, and a non-empty head calls onFail to advance the
        // session level.
        long startTime = System.currentTimeMillis();
        AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSortIndex() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}), cached);
        debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getLoaderName()).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getPositionId()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getEcpm())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        handleLoaded(loader);
        if (!reporting) {
            if (headLoader == null) {
                if (hasObservers()) {
                    AdSlot2 slot2Instance = new AdSlot2(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    observers.notifyObservers(slot2Instance);
                }
            } else {
                onFail();
            }
        }
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1716171870788L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdLoader nextLoader(boolean allowLoad) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = findCachedLoader(allowLoad);
        if (loader != null) {
            long dur = System.currentTimeMillis() - startTime;
            if (dur > 1716171870787L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader;
        }
        AdBaseController p = parent;
        if (p != null) {
            AdLoader result = p.nextLoader(allowLoad);
            long dur = System.currentTimeMillis() - startTime;
            if (dur > 1716171870787L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1716171870787L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void onStart() {
        long startTime = System.currentTimeMillis();
        // lastPrice is forwarded only after onStop has set it, since -1 means unset.
        if (hasObservers() && lastPrice >= 0) {
            AdSlot2 slot = new AdSlot2(StringDecoder.decode(new byte[]{}, new byte[]{}));
            slot.weight = lastPrice;
            observers.notifyObservers(slot);
        }

        // A child clears its debug log and starts its parent's loaders. If the parent's tier is
        // empty, the parent's onStop calls its own onStart, and this repeats upward until the root
        // runs startLoad.
        if (parent != null) {
            AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), cached);
            debugLog.setLength(0);
            parent.onStop();
        } else {
            AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), cached);
            startLoad();
            nextRequested = true;
        }
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1716171870788L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 优先返回上层瀑布流已选出结果的记录，否则返回本层的记录
     */
    public LoaderSelection getDeepSelection() {
        long startTime = System.currentTimeMillis();
        // The recursion reaches the root, so the topmost ancestor whose record has a bestLoader
        // wins over nearer ones. The walk stops at the first parent that is not an AdWaterfall.
        if (parent != null && (parent instanceof AdWaterfall)) {
            LoaderSelection parentSelection = ((AdWaterfall) parent).getDeepSelection();
            if (parentSelection.bestLoader != null) {
                long dur = System.currentTimeMillis() - startTime;
                if (dur > 1716171870788L) {
                    System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return parentSelection;
            }
        }
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1716171870788L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return selection;
    }

    /**
     * 观察者列表非空
     */
    public boolean hasObservers() {
        long startTime = System.currentTimeMillis();
        boolean hasObs = observers != null && observers.countObservers() > 0;
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1716171870788L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasObs;
    }

    /**
     * 选择最佳候选加载器
     */
    public void selectBestLoader() {
        // Scans from the head and stops at the first loader that has not finished. The first
        // finished loader becomes best, and it is replaced only while the current best has not
        // succeeded and the candidate has not failed. For example, with A failed, B succeeded and
        // C unfinished, best becomes A and then B, and the scan stops at C.
        long startTime = System.currentTimeMillis();
        AdLoader current = headLoader;
        while (current != null && current.loadFinished) {
            if (selection.bestLoader != null) {
                if (! selection.bestLoader.loadSucceeded && !current.hasFailed()) {
                    selection.bestLoader = current;
                }
            } else {
                selection.bestLoader = current;
            }
            current = current.getNext();
        }

        // The fallback is chosen in this order: the current loader, then the loader after best,
        // then the parent's head. If all of these are absent, the previous fallback stays.
        if (selection.bestLoader != null) {
            if (currentLoader != null) {
                selection.fallbackLoader = currentLoader;
            } else {
                AdLoader sel = selection.bestLoader.getNext();
                if (sel != null) {
                    selection.fallbackLoader = sel;
                } else {
                    // 本层没有后续结果时取上层的首个Loader
                    if (parent != null) {
                        AdLoader prep = parent.headLoader;
                        if (prep != null) {
                            selection.fallbackLoader = prep;
                        }
                    }
                }
            }
        }
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1716171870788L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 本层是否还有尚未加载完成的加载器 */
    public boolean hasPendingLoader() {
        return findReadyLoader() != null;
    }

    @Override
    public void onStop() {
        long startTime = System.currentTimeMillis();
        // loaderList is cleared first, so candidates from an earlier pass are gone before any new
        // loader reports.
        loaderList.clear();

        // An empty tier cannot start anything, so the request is passed upward through onStart.
        if (isEmpty()) {
            onStart();
            long dur = System.currentTimeMillis() - startTime;
            if (dur > 1716171870787L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 依次启动本层所有Loader
        AdLoader newHead = headLoader;
        while (newHead != null) {
            AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + newHead.getSortIndex() + StringDecoder.decode(new byte[]{}, new byte[]{}) + newHead.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + newHead.getSource().getAdName() + StringDecoder.decode(new byte[]{}, new byte[]{}), cached);
            debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(getPlacementKey()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Each loader is started in chain order, and the session depth for this placement key
            // is raised once per loader started.
            newHead.load();

            getSession().incrementDepth(placementKey);

            AdLoader next = newHead.getNext();
            if (next == null) {
                // Only the tail sets lastPrice, so a chain of one loader uses that loader's own
                // price.
                lastPrice = newHead.getPrice();
            }
            newHead = next;
        }

        // The delayed runLoadAttempt is armed only outside the version limit. For example, version
        // 0 arms it, while version 2 with sequence 3 only logs.
        if (!isWithinLimit()) {
            scheduleTimeout();
        } else {
            AppLogger.debugChunked(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        selection.fallbackLoader = headLoader;
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1716171870787L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markStepDone() {
        long startTime = System.currentTimeMillis();
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1716171870788L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onFail() {
        long startTime = System.currentTimeMillis();
        // With observers present, only a bare slot goes out and the session level is left
        // untouched.
        if (hasObservers()) {
            AdSlot2 slot = new AdSlot2(StringDecoder.decode(new byte[]{}, new byte[]{}));
            observers.notifyObservers(slot);
            long dur = System.currentTimeMillis() - startTime;
            if (dur > 1716171870788L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Each path below raises the session level for this placement key at most once per call.
        if (allLoadersReady()) {
            if (parent == null) {
                getSession().incrementLevel(placementKey);
            }
        } else {
            // A valid chain with nothing loaded advances the level only at the root.
            if (checkChainValid() && !loaded) {
                if (parent == null) {
                    getSession().incrementLevel(placementKey);
                }
                long dur = System.currentTimeMillis() - startTime;
                if (dur > 1716171870788L) {
                    System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // During a runLoadAttempt pass, a head loader advances the level at any depth, and the
            // root advances it even without one.
            if (reporting) {
                if (takeFirstLoader() != null) {
                    getSession().incrementLevel(placementKey);
                    long dur = System.currentTimeMillis() - startTime;
                    if (dur > 1716171870788L) {
                        System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                if (parent == null) {
                    getSession().incrementLevel(placementKey);
                    long dur = System.currentTimeMillis() - startTime;
                    if (dur > 1716171870788L) {
                        System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }

            if (checkChainValid()) {
                getSession().incrementLevel(placementKey);
                long dur = System.currentTimeMillis() - startTime;
                if (dur > 1716171870788L) {
                    System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1716171870788L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void scheduleTimeout() {
        long startTime = System.currentTimeMillis();
        // Each call posts another attempt, and nothing here removes an earlier one. Only the
        // removeCallbacksAndMessages calls cancel pending attempts.
        mainHandler.postDelayed(() -> runLoadAttempt(), expiryTime);
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1716171870787L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public StringBuffer getLog() {
        long startTime = System.currentTimeMillis();
        // Returns the live buffer itself, so callers see later appends and the reset that onStart
        // performs.
        StringBuffer result = debugLog;
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1716171870788L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void checkNextStep(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Requests another tier only while the count is below sequence and the chain is valid. For
        // example, sequence 3 with count 1 calls onStart, while count 3 or sequence 1 only logs.
        if (requestConfig.getCount() < sequence && checkChainValid()) {
            AppLogger.infoBlock(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestConfig.getCount() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sequence + StringDecoder.decode(new byte[]{}, new byte[]{}));
            onStart();
        } else if (checkChainValid() && sequence > 1 && requestConfig.getCount() >= sequence) {
            AppLogger.infoBlock(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestConfig.getCount() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sequence + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (checkChainValid() && sequence <= 1) {
            AppLogger.info(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1716171870788L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void addLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // A candidate is recorded, appended to the tail of the chain, and added to loaderList,
        // which the root's runLoadAttempt scans through pickBest. adConfig dispatches once
        // hasValidResult holds.
        if (loader != null) {
            AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSortIndex() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId(), cached);
            debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            logAndRemove(loader, false);
            recordLoader(requestId, loader);
            debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            appendToTail(loader);
            candidateAdded = true;
            loaderList.add(loader);
            if (hasValidResult()) {
                adConfig.dispatchAd(requestId);
            }
        } else {
            AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), cached);
        }
        // Runs for null input too, after only a log line.
        reloadIfEmpty();
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1716171870788L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void addObserver(Observer observer) {
        long startTime = System.currentTimeMillis();
        // The notifier is created on first use, so hasObservers stays false until something has
        // been added.
        if (observers == null) {
            observers = new ObservableNotifier();
        }
        observers.addObserver(observer);
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1716171870787L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 已加载时返回本层可用的Loader；本层为空且允许时，先取出一个新Loader再查找
     */
    public AdLoader findCachedLoader(boolean touched) {
        long startTime = System.currentTimeMillis();
        // Nothing is returned until the tier is marked loaded. With a head, the head's ready
        // loader is returned as is, even when that is null, and no new loader is fetched.
        if (loaded) {
            if (headLoader != null) {
                AdLoader cur = headLoader.getReadyLoader();
                long dur = System.currentTimeMillis() - startTime;
                if (dur > 1716171870787L) {
                    System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return cur;
            }

            if (!touched) {
                long dur = System.currentTimeMillis() - startTime;
                if (dur > 1716171870787L) {
                    System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }

            // Only when touched is true does an empty loaded tier take a new loader from
            // peekLoader. That loader is inserted first, and the method recurses to read from the
            // chain that now holds it.
            AdLoader peek = peekLoader(false);
            if (peek != null) {
                AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + peek.getPositionId(), cached);
                loaded = true;
                insertFirst(peek);
                AdLoader next = findCachedLoader(touched);
                long dur = System.currentTimeMillis() - startTime;
                if (dur > 1716171870787L) {
                    System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return next;
            }
        }

        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1716171870787L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public void retryCurrent(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // On a failure, a tracked loader is committed the same way handleLoaded's prefix branch
        // does: it cancels the pending attempt, dispatches, sets the version to sequence, and then
        // runs checkNextStep.
        if (currentLoader != null && !nextRequested && isPrefixReady(currentLoader)) {
            mainHandler.removeCallbacksAndMessages(null);
            loaded = true;
            AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getSortIndex() + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getPositionId(), cached);
            insertFirst(currentLoader);
            dispatchLoaded(currentLoader);
            nextRequested = true;
            requestConfig.setVersion(sequence);
            checkNextStep(loader);
            long dur = System.currentTimeMillis() - startTime;
            if (dur > 1716171870788L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // When every loader is ready but none was tracked, the tier is marked exhausted and
        // unloaded. Reached from handleLoaded, reporting is already false, so onStart requests
        // another tier.
        if (allLoadersReady() && currentLoader == null) {
            mainHandler.removeCallbacksAndMessages(null);
            loaded = false;
            markStepDone();
            exhausted = true;
            if (!reporting) {
                AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), cached);
                onStart();
            }
        }

        // Runs whichever branch was taken above.
        reloadIfEmpty();
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1716171870788L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoaderReady(AdLoader loader) {
        // Called both by loaders and by update when a child tier commits. The steps after
        // handleLoaded match onLoaderAdded.
        long startTime = System.currentTimeMillis();
        AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSortIndex() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPrice(), cached);
        debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getLoaderName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getPositionId()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getEcpm())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        handleLoaded(loader);
        if (!reporting) {
            if (headLoader == null) {
                if (hasObservers()) {
                    AdSlot2 slot = new AdSlot2(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    observers.notifyObservers(slot);
                }
            } else {
                onFail();
            }
        }
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1716171870788L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isHigherPriced(AdLoader loader, AdLoader loader1) {
        long startTime = System.currentTimeMillis();
        // Strictly greater ecpm only; equal values return false.
        boolean result = loader.getEcpm() > loader1.getEcpm();
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1716171870788L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void release() {
        long startTime = System.currentTimeMillis();
        // Pending attempts and observers are dropped before the base release, so no delayed
        // runLoadAttempt or notification reaches a released node.
        mainHandler.removeCallbacksAndMessages(null);
        if (observers != null) {
            observers.deleteObservers();
        }
        super.release();
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1716171870788L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 有观察者时通知观察者，否则直接回调加载成功并分发广告
     */
    public void dispatchLoaded(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // With observers, the slot carries this node as its placement, so an observing
        // AdWaterfall's update can read the loader back through findCachedLoader(false). For
        // sequence above 1, the slot is preceded by a log line with the count.
        if (hasObservers()) {
            if (sequence > 1) {
                AppLogger.debugChunked(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + sequence + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestConfig.getCount());
            }
            AdSlot2 slot = new AdSlot2(StringDecoder.decode(new byte[]{}, new byte[]{}));
            slot.placement = this;
            observers.notifyObservers(slot);
        } else {
            // The head is marked used before it is passed to refillLoader, and then the success
            // report is posted to the main thread.
            AdLoader currentLoader = takeFirstLoader();
            if (currentLoader != null) {
                currentLoader.markUsed();
            }
            refillLoader(currentLoader);

            AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), cached);
            ThreadUtils2.postToMainThread(() -> notifyLoaded());
            if (adConfig != null) {
                adConfig.dispatchAd(requestId);
            }
        }
        finishTimedStep();
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1716171870788L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public LoaderSelection getCacheEntry() {
        // Delegates to getDeepSelection, so callers may receive an ancestor's record instead of
        // this tier's.
        long startTime = System.currentTimeMillis();
        LoaderSelection sel = getDeepSelection();
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1716171870788L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sel;
    }

    /**
     * 下层瀑布流的通知：带着下层广告位（placement）的是它的加载成功（见 dispatchLoaded），取它可用的 Loader 当作本层就绪；
     * 其余通知的种类是隐藏字符串，分不出来，不处理。
     */
    @Override
    public void update(Observable observable, Object arg) {
        // Slots without a placement, such as those from startLoad, onFail, onStart and the
        // empty-head case, stop here.
        if (!(arg instanceof AdSlot2) || ((AdSlot2) arg).placement == null) {
            return;
        }
        // With false, the child never takes a new loader; it must already be loaded with a head
        // whose ready loader is non-null. That loader then runs through this node's own
        // handleLoaded.
        AdLoader loader = ((AdSlot2) arg).placement.findCachedLoader(false);
        if (loader != null) {
            onLoaderReady(loader);
        }
    }
}
