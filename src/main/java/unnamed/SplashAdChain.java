/*
 * Manages a list of splash-ad candidates that it shares with AdWaterfall through loaderList,
 * debugLog, requestId and the loaded flag. isSupported checks whether the head of the list can be
 * shown, and swaps in a replacement when the head has failed or expired. showAd picks the loader
 * to display, either showing it or only reporting that it loaded. It may take that loader from
 * AdLoaderSelector, from a comparison with the list head, or from a bidding result. replaceLoader
 * moves an unloaded loader back to the head. Each method changes the order of the list with
 * logAndRemove followed by insertFirst.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 处理广告的获取和展示
 */
public class SplashAdChain extends AdWaterfall {


    public SplashAdChain(ViewConfig params) {
        super(params);
        // The prefix is built after super(params), so unitId and index hold whatever the parent
        // constructor assigned; every later log line in this class starts with it.
        logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + unitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + params.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 判断候选链表中第一个广告是否可供展示；
     * 若它已失败或已过期，则尝试找到替换的广告放到链表首位后重新判断
     *
     * @return true：第一个候选广告可供展示；false：没有候选广告或找不到可替换的广告
     */
    @Override
    public boolean isSupported() {
        // start is used only to measure elapsed time, which is printed before each return once it
        // passes the fixed threshold.
        long start = System.currentTimeMillis();
        AdLoader candidate = takeFirstLoader();
        if (candidate != null) {
            // Only a candidate that is loaded, loading or cached gets the failure and expiry
            // check; a candidate in any other state skips to the outer else and counts as showable
            // without further checks.
            if (candidate.isLoaded() || candidate.isLoading() || candidate.isCached()) {
                if (!candidate.isFailed() && !LoaderEntry.isLoaderExpired(candidate)) {
                    long loaderStart = System.currentTimeMillis() - start;
                    if (loaderStart > 1716171870810L) {
                        System.out.println(loaderStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
                // The replacement lookup is given the candidate's cached flag, so the kind of
                // replacement searched for follows the candidate being dropped.
                AdLoader loader = peekLoader(candidate.isCached());
                if (loader != null) {
                    AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSummary(), cached);
                    debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The stale head is removed and the replacement put first, so the recursive
                    // call re-checks the new head with the same rules. For example, if head A has
                    // failed and peekLoader returns a loaded B, A is dropped, B becomes head and
                    // the recursion returns true.
                    logAndRemove(candidate, false);
                    insertFirst(loader);
                    boolean ret = isSupported();
                    long loaderStart3 = System.currentTimeMillis() - start;
                    if (loaderStart3 > 1716171870810L) {
                        System.out.println(loaderStart3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return ret;
                } else {
                    long loaderStart2 = System.currentTimeMillis() - start;
                    if (loaderStart2 > 1716171870810L) {
                        System.out.println(loaderStart2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // No replacement exists, so the failed or expired head cannot be shown.
                    return false;
                }
            } else {
                long loaderStart41 = System.currentTimeMillis() - start;
                if (loaderStart41 > 1716171870810L) {
                    System.out.println(loaderStart41 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } else {
            long loaderStart42 = System.currentTimeMillis() - start;
            if (loaderStart42 > 1716171870810L) {
                System.out.println(loaderStart42 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // An empty candidate list means nothing can be shown.
            return false;
        }
    }

    /**
     * 展示广告函数
     *
     * @param activity
     */
    @Override
    public void showAd(Activity activity, int containerId) {

        long start = System.currentTimeMillis();
        AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), cached);

        AdLoader loader = takeFirstLoader();
        //如果候选广告为null，尝试从广告池中获取
        if (loader == null) {
            // The list had no candidate, so the ad pool is asked directly; only the first element
            // of the returned array is used, and an empty array leaves loader null.
            AdLoader[] mLoaders = AdLoaderSelector.loadAdLoaders(unitId, adConfig, null, true, false);
            if (mLoaders.length > 0) {
                loader = mLoaders[0];
            }
            if (loader != null) {
                // A pool loader counts as loaded and is placed at the head, so the next read of
                // loaderList sees it.
                loaded = true;
                insertFirst(loader);
            } else {
                AppLogger.info(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        AdLoader nextLoader;
        // loader2 is the list head read after any insertion above, so it may be the same object as
        // loader; later branches compare them by identity.
        AdLoader loader2 = null;
        if (loaderList.size() > 0) {
            loader2 = loaderList.get(0);
        }
        if (loader == null) {
            AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), cached);
            loaded = false;
            int error;
            String message;
            // With no loader at all, the error code depends on the session: 509 when placementKey
            // is active there, 500 otherwise, and nothing is shown.
            if (getSession().isActive(placementKey)) {
                error = 509;
                message = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                error = 500;
                message = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            dispatchEvent(new ApiResult(error, message));
            long timer11 = System.currentTimeMillis() - start;
            if (timer11 > 1716171870810L) {
                System.out.println(timer11 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        loader.setController(this);
        AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), cached);
        boolean isLoaderFailed = loader.isFailed();
        boolean isExpired = LoaderEntry.isLoaderExpired(loader);
        // A failed or expired loader is never shown; it is either replaced and the whole method
        // re-run, or reported as error 503.
        if (isLoaderFailed || isExpired) {
            String errorMessage;
            if (isLoaderFailed) {
                errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            AppLogger.logInfo(debugTag, logPrefix + errorMessage + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSummary(), cached);
            // A list head that differs from loader is used as the replacement directly; otherwise
            // loader is removed and pollLoader is asked for another with the same cached flag, and
            // getting loader itself back counts as none.
            if (loader2 != null && loader2 != loader) {
                AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader2.getSummary(), cached);
            } else {
                logAndRemove(loader, false);
                loader2 = pollLoader(loader.isCached(), true);
                if (loader2 == loader) {
                    loader2 = null;
                }
                if (loader2 != null) {
                    AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader2.getSummary(), cached);
                }
            }
            if (loader2 != null) {
                debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                logAndRemove(loader, false);
                // The replacement is put first, and the recursive showAd repeats every check on
                // it, including failure, expiry and cooldown.
                insertFirst(loader2);
                showAd(activity, containerId);
            } else {
                AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), cached);
                // The fail reason keeps the failed or expired message, which is also sent with
                // code 503.
                loader.setFailReason(StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                dispatchEvent(new ApiResult(503, errorMessage));
            }
            long timer13 = System.currentTimeMillis() - start;
            if (timer13 > 1716171870809L) {
                System.out.println(timer13 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLogger.debugChunked(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSummary());
        boolean isInConfig = AdCache.isConfigured(loader);
        // Without header bidding, the winner comes from a pairwise comparison and resolveLoader;
        // with it, getLoaderArray supplies both the winner and a bid loader.
        if (!headerBidding) {
            //按比较结果改用候选广告
            if (compareLoaders(loader, loader2) < 0) {
                debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                logAndRemove(loader2, false);
                insertFirst(loader2);
                loader = loader2;
            }
            // A non-null result replaces loader as the one to show; null keeps loader unless it is
            // in cooldown.
            nextLoader = resolveLoader(loader, isInConfig);
            if (nextLoader != null) {
                //如果最后找到的胜者和候选广告不一样，就替换
                debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                logAndRemove(loader, false);
                insertFirst(nextLoader);
                // A displaced loader that never finished loading is recorded under requestId, and
                // the session releases that request.
                if (!loader.isLoaded()) {
                    //未加载成功时记录本次加载
                    recordLoader(requestId, loader);
                    getSession().releaseAd(requestId);
                }
                AppLogger.debugChunked(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                // A loader in cooldown is not shown. loaded is cleared and code 1 is reported. The
                // loader is recorded if unloaded and released if loaded, the listener gets -500,
                // and the method returns.
                if (AdCache.isInCooldown(loader)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    AppLogger.warn(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loaded = false;
                    EventReporter2.reportWithCode(loader.getReportKey(), 1);
                    if (!loader.isLoaded()) {
                        //未加载成功时记录本次加载
                        recordLoader(requestId, loader);
                        getSession().releaseAd(requestId);
                    } else {
                        //已加载的广告需要释放
                        AppLogger.debugChunked(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        loader.release();
                    }
                    if (listener != null) {
                        listener.onAdFailed(new ApiResult(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    long timer11 = System.currentTimeMillis() - start;
                    if (timer11 > 1716171870810L) {
                        System.out.println(timer11 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                nextLoader = loader;
                AppLogger.debugChunked(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            // The result holds the winner or null at index 0 and the bid loader at index 1; both
            // indexes are read, so at least two elements are needed.
            AdLoader[] resultLoaders = getLoaderArray(loader, isInConfig);
            nextLoader = resultLoaders[0];
            AdLoader bidLoader = resultLoaders[1];
            if (nextLoader != null) {
                //释放未竞价成功的广告
                if (loader.isLoaded()) {
                    loader.release();
                }
                debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                logAndRemove(loader, false);
                insertFirst(nextLoader);
                if (!loader.isLoaded()) {
                    //未加载成功时记录本次加载
                    recordLoader(requestId, loader);
                    getSession().releaseAd(requestId);
                }
                // Cooldown is still reported for the displaced loader, but the winner is shown
                // regardless.
                if (AdCache.isInCooldown(loader)) {
                    EventReporter2.reportWithCode(loader.getReportKey(), 1);
                }
                AppLogger.debugChunked(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                if (AdCache.isInCooldown(loader)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    AppLogger.warn(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loaded = false;
                    EventReporter2.reportWithCode(loader.getReportKey(), 1);
                    if (!loader.isLoaded()) {
                        recordLoader(requestId, loader);
                        getSession().releaseAd(requestId);
                    } else {
                        AppLogger.debugChunked(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        loader.release();
                    }
                    if (listener != null) {
                        listener.onAdFailed(new ApiResult(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    long timer11 = System.currentTimeMillis() - start;
                    if (timer11 > 1716171870810L) {
                        System.out.println(timer11 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                nextLoader = loader;
                AppLogger.debugChunked(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Linking uses the same price condition as the final show, so it runs only when the
            // winner is going to be shown.
            if (adConfig != null && !adConfig.isPriceBelowLimit(null, nextLoader)) {
                AdLoaderLinker.prepareLoaders(nextLoader, loader, bidLoader);
            }
        }
        // When adConfig is null or the price is below the limit, the winner is not shown;
        // notifyLoaded is called with it instead.
        if (adConfig != null && !adConfig.isPriceBelowLimit(null, nextLoader)) {
            // reuseFor returns the loader that is actually shown, and it gets this chain as
            // controller before show so its callbacks come back here.
            AdLoader call = nextLoader.reuseFor(activity, getSession(), uiBridge, placementKey, listener);
            call.setController(this);
            call.show(activity, containerId);
        } else {
            notifyLoaded(nextLoader);
        }
        long timer11 = System.currentTimeMillis() - start;
        if (timer11 > 1716171870810L) {
            System.out.println(timer11 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 用替换的广告处理当前广告，未加载成功的广告会被记录并放回链表首位
     *
     * @param original    目前轮询的广告
     * @param replacement 替换的广告
     */
    public void replaceLoader(AdLoader original, AdLoader replacement) {
        long start = System.currentTimeMillis();
        // A null replacement skips this block; original is dereferenced unconditionally below, so
        // it must not be null.
        if (replacement != null) {
            if (replacement.getController() != null) {
                debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The replacement is removed through its own controller, which can be a different
                // chain than this one.
                replacement.getController().logAndRemove(replacement, false);
            }
            if (!replacement.isLoaded()) {
                recordLoader(requestId, replacement);
            }
        }
        // Only an unloaded original is recorded and moved back to the head for another try; a
        // loaded original keeps its place in the list.
        if (!original.isLoaded()) {
            debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            logAndRemove(original, false);
            recordLoader(requestId, original);
            insertFirst(original);
        }
        long timer2 = System.currentTimeMillis() - start;
        if (timer2 > 1716171870809L) {
            System.out.println(timer2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
