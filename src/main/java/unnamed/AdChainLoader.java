/*
 * Wraps one ad loader in a chain that tracks a head and tail loader, reports the load outcome to a
 * listener on the main thread, and picks which loader to show. create builds the chain and
 * attaches the loader. onStop posts runLoadTask to the main thread, which passes the head loader
 * to onLoaderReady; startLoading then sets the inherited loaded flag and posts onAdLoadedTask or
 * onAdFailedTask. showAd, nextLoader and isSupported read loaded and the first loader to decide
 * whether to replace a shown or expired loader, fail with an error code, or show a reused loader.
 * Fields such as headLoader, tailLoader, loaded, listener and logPrefix are not declared here, so
 * they are inherited.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告链，聚合需要拉取和展示的广告加载器
 */
public class AdChainLoader extends AdBaseController  {

    /**
     * Builds logPrefix once from unitId, the config name, index and a suffix, so every later log
     * line of this chain carries the same prefix; unitId and index are read after super(ctx) has
     * run.
     */
    public AdChainLoader(ViewConfig ctx) {
        super(ctx);

        String bidLabel = StringDecoder.decode(new byte[]{}, new byte[]{});
        String bidSuffix = bidLabel;
        // The suffix defaults to the first decoded label and is replaced by a second one only when
        // PlatformChecker.isEnabled() returns true.
        if (PlatformChecker.isEnabled()) {
            bidSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + unitId +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + ctx.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + index +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + bidSuffix +
                StringDecoder.decode(new byte[]{}, new byte[]{});
    }


    /**
     * 主线程分发广告加载成功的回调
     */
    private void onAdLoadedTask() {
        // Every method here records t1 and t2 around its body and prints the elapsed milliseconds
        // only when that difference exceeds the fixed constant; the timing has no effect on the
        // result.
        long t1 = System.currentTimeMillis();
        AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), cached);
        // Reads the listener field into a local once, so the null check and the call use the same
        // reference even if the field is reassigned between them.
        AdListener4 listener = this.listener;
        if (listener != null) {
            // Runs on the main thread because startLoading posts this method with
            // ThreadUtils2.postToMainThread.
            listener.onAdLoaded();
        }

        long t2 = System.currentTimeMillis();
        if(t2 - t1 > 1716171870811L){
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 主线程分发广告加载失败的回调
     */
    private void onAdFailedTask() {
        long t1 = System.currentTimeMillis();
        AdListener4 listener = this.listener;
        if (listener != null) {
            // The listener gets one fixed message here; which loader failed is not passed on.
            listener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long t2 = System.currentTimeMillis();
        if(t2 - t1 > 1716171870811L){
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 从头部加载器开始广告拉取
     */
    private void runLoadTask() {
        long t1 = System.currentTimeMillis();
        // 拉取广告数据
        onLoaderReady(headLoader);
        long t2 = System.currentTimeMillis();
        if(t2 - t1 > 1716171870811L){
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将加载器绑定到当前广告链
     */
    private void attachLoader(AdLoader loader) {
        long t1 = System.currentTimeMillis();

        // Head and tail are set before the check, so a loader that already belongs to another
        // AdChainLoader is still pointed to by this chain but is not re-bound with setChain.
        headLoader = loader;
        tailLoader = loader;
        // 尚未绑定到广告链时才添加
        if (loader.getChain() == null || !(loader.getChain() instanceof AdChainLoader)) {
            debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Removes the loader through logAndRemove first, then head and tail are set again so
            // the chain ends with this loader as both, whatever the removal changed.
            logAndRemove(loader, false);
            headLoader = loader;
            tailLoader = loader;
            loader.setChain(this);
        }
        long t2 = System.currentTimeMillis();
        if(t2 - t1 > 1716171870811L){
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 根据广告属性创建广告链
     *
     * @param loader the ad loader
     * @return the ad loader chain
     */
    public static AdChainLoader create(ViewConfig context, AdLoader loader) {
        long t1 = System.currentTimeMillis();
        // attachLoader is private, so create is the way to get a chain with a loader bound; a bare
        // constructor leaves headLoader as this class never set it.
        AdChainLoader chainLoader = new AdChainLoader(context);
        chainLoader.attachLoader(loader);
        long t2 = System.currentTimeMillis();
        if(t2 - t1 > 1716171870811L){
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return chainLoader;
    }

    /**
     * 当广告加载器链条拉取广告准备就绪时回调
     *
     * @param loader 当前加载器
     */
    private void startLoading(AdLoader loader) {
        long t1 = System.currentTimeMillis();
        // With an empty chain neither success nor failure is reported, so the listener gets no
        // callback for this load.
        if (isEmpty()) {
            long t2 = System.currentTimeMillis();
            if(t2 - t1 > 1716171870811L){
                System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The loader's own loadSuccess field decides the outcome; the loaded flag set here is what
        // nextLoader and showAd check later.
        if (loader.loadSuccess) {
            loaded = true;
            // The first loader is taken only to build the extra log text; extraInfo stays empty
            // when there is none.
            AdLoader adLoader = takeFirstLoader();
            String extraInfo = (adLoader != null) ? StringDecoder.decode(new byte[]{}, new byte[]{})+ adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{})+adLoader.getPositionId()+StringDecoder.decode(new byte[]{}, new byte[]{})+adLoader.getEcpm()+StringDecoder.decode(new byte[]{}, new byte[]{})
                    : "";
            AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId(),
                    cached);
            AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + extraInfo,
                    cached);
            // 通知监听器广告加载成功
            ThreadUtils2.postToMainThread(this::onAdLoadedTask);
        } else {
            loaded = false;
            // 通知监听器广告加载失败
            ThreadUtils2.postToMainThread(this::onAdFailedTask);
        }
        long t2 = System.currentTimeMillis();
        if(t2 - t1 > 1716171870811L){
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }

    @Override
    public void onLoaderAdded(AdLoader loader) {
        long t1 = System.currentTimeMillis();
        AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    cached);

        // onLoaderAdded and onLoaderReady both log and then route to startLoading; only
        // onLoaderReady guards against a null loader.
        startLoading(loader);
        long t2 = System.currentTimeMillis();
        if(t2 - t1 > 1716171870811L){
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdLoader nextLoader(boolean allowExpired) {
        long t1 = System.currentTimeMillis();
        // Returns null whenever the chain has not loaded successfully.
        if (loaded) {
            if (headLoader != null) {
                // With a head loader, the answer is its next loader, which may itself be null;
                // allowExpired is not consulted on this path.
                AdLoader nextLoader = headLoader.getNextLoader();
                long t2 = System.currentTimeMillis();
                if(t2 - t1 > 1716171870811L){
                    System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return nextLoader;
            }
            // Without a head loader, a fallback is looked up only when the caller allows expired
            // loaders.
            if(!allowExpired){
                long t2 = System.currentTimeMillis();
                if(t2 - t1 > 1716171870811L){
                    System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            // The loader from peekLoader(false) is inserted at the front and the result of
            // takeFirstLoader after that insert is returned; if peekLoader finds nothing, null is
            // returned.
            AdLoader loader = peekLoader(false);
            if (loader != null) {
                AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId(),
                        cached);
                insertFirst(loader);
                AdLoader firstLoader = takeFirstLoader();
                long t2 = System.currentTimeMillis();
                if(t2 - t1 > 1716171870811L){
                    System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return firstLoader;
            }
        }
        long t2 = System.currentTimeMillis();
        if(t2 - t1 > 1716171870811L){
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void onStart() {
        // Nothing happens on start apart from the timing check.
        long t1 = System.currentTimeMillis();
        long t2 = System.currentTimeMillis();
        if(t2 - t1 > 1716171870811L){
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStop() {
        long t1 = System.currentTimeMillis();
        // An empty chain starts no load.
        if (isEmpty()) {
            long t2 = System.currentTimeMillis();
            if(t2 - t1 > 1716171870811L){
                System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLogger.info(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + headLoader.getPositionId());
        // 加载广告
        ThreadUtils2.runOnMainThread(this::runLoadTask, false);

        long t2 = System.currentTimeMillis();
        if(t2 - t1 > 1716171870811L){
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onFail() {
        // Nothing happens on failure apart from the timing check.
        long t1 = System.currentTimeMillis();
        long t2 = System.currentTimeMillis();
        if(t2 - t1 > 1716171870811L){
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupported() {
        long t1 = System.currentTimeMillis();
        // With no first loader, the chain is reported as unsupported.
        AdLoader headLoader = takeFirstLoader();

        if (headLoader != null) {
            // Only cached, preloaded or bidding loaders are checked for being shown or expired;
            // any other first loader is accepted as it is.
            if (headLoader.isFromCache() || headLoader.isPreloaded() || headLoader.isBidding()) {
                if (headLoader.hasShown() || LoaderEntry.isLoaderExpired(headLoader)) {
                    // A shown or expired first loader is swapped for the one peekLoader returns,
                    // matched on bidding, and the check runs again on the new front. The recursion
                    // stops once a first loader passes or no replacement is found, which yields
                    // false.
                    AdLoader adLoader = peekLoader(headLoader.isBidding());
                    if (adLoader != null) {
                        AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId(),
                                cached);
                        debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        logAndRemove(headLoader, false);
                        insertFirst(adLoader);
                        boolean supported = isSupported();
                        long t2 = System.currentTimeMillis();
                        if(t2 - t1 > 1716171870811L){
                            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return supported;
                    }
                    long t2 = System.currentTimeMillis();
                    if(t2 - t1 > 1716171870811L){
                        System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
            }
            long t2 = System.currentTimeMillis();
            if(t2 - t1 > 1716171870811L){
                System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        long t2 = System.currentTimeMillis();
        if(t2 - t1 > 1716171870811L){
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void showAd(Activity activity, int skipTime) {
        long t1 = System.currentTimeMillis();
        AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), cached);

        // 有展示的广告
        if (loaded) {
            AdLoader loader = takeFirstLoader();
            // No loader to show: code 506 goes to the listener when the session is active for
            // placementKey and a listener exists; otherwise code 509 goes through dispatchEvent,
            // including when the session is active but the listener is null.
            if (loader == null) {
                // 根据会话状态判定 展示失败的错误码
                if (getSession() != null && getSession().isActive(placementKey)) {
                    AdListener4 listener = this.listener;
                    if (listener != null) {
                        listener.onShowFailed(new ApiResult(506, StringDecoder.decode(new byte[]{}, new byte[]{})));

                        long t2 = System.currentTimeMillis();
                        if(t2 - t1 > 1716171870811L){
                            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                }
                AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}),
                        cached);
                dispatchEvent(new ApiResult(509, StringDecoder.decode(new byte[]{}, new byte[]{})));

                long t2 = System.currentTimeMillis();
                if(t2 - t1 > 1716171870811L){
                    System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ;
            }

            // 绑定链条
            loader.setChain(this);
            AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), cached);

            boolean showFlag = loader.hasShown();
            boolean isDisplayFlag = LoaderEntry.isLoaderExpired(loader);
            // A loader that was already shown or has expired is removed and replaced by the result
            // of pollLoader, matched on bidding; if pollLoader returns the same loader, that
            // counts as no replacement.
            if (showFlag || isDisplayFlag) {
                // 失败处理
                String message = showFlag ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
                AppLogger.logInfo(debugTag, logPrefix + message + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId(),
                        cached);

                logAndRemove(loader, false);

                // 取下一个可用的加载器
                AdLoader tmpLoader = pollLoader(loader.isBidding(), true);
                if (tmpLoader == loader) {
                    tmpLoader = null;
                }
                if (tmpLoader != null) {
                    AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + tmpLoader.getPositionId(),
                            cached);

                    // 替换为下一个加载器后重新展示
                    debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    logAndRemove(loader, false);
                    insertFirst(tmpLoader);
                    // Recursion shows the replacement, which is now the first loader; loaded is
                    // still true, so the same checks run on it.
                    showAd(activity, skipTime);

                } else {
                    AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), cached);

                    // With no replacement, an active session with a listener gets code 506;
                    // otherwise the loader is marked as failed with the reason and code 503 goes
                    // through dispatchEvent.
                    if (getSession() != null && getSession().isActive(placementKey) && listener != null) {
                        loader.markShowFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        listener.onShowFailed(new ApiResult(506, StringDecoder.decode(new byte[]{}, new byte[]{})));

                        long t2 = System.currentTimeMillis();
                        if(t2 - t1 > 1716171870811L){
                            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return ;
                    }

                    loader.markShowFailed(StringDecoder.decode(new byte[]{}, new byte[]{})+ message);
                    dispatchEvent(new ApiResult(503, message));
                }

                long t2 = System.currentTimeMillis();
                if(t2 - t1 > 1716171870811L){
                    System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;

            } else {

                AppLogger.debugChunked(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId());

                // The result of AdCache.isConfigured is passed to both resolveLoader and
                // getLoaderArray to steer which loader they choose.
                boolean isCoolingDown = AdCache.isConfigured(loader);

                AdLoader tmpLoader = null;
                // Without header bidding, resolveLoader may offer a different loader. If it does,
                // that loader replaces the current one at the front. If not, a loader in cooldown
                // fails the show, and otherwise the current loader is shown as it is.
                if (!headerBidding) {
                    tmpLoader = resolveLoader(loader, isCoolingDown);
                    if (tmpLoader != null) {
                        debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        logAndRemove(loader, false);

                        // 将获取到的待给用户展示的加载器继续插入 等待拉取
                        insertFirst(tmpLoader);
                        // Only loaders not taken from cache are recorded under requestId and
                        // released from the session.
                        if (!loader.isFromCache()) {
                            recordLoader(requestId, loader); // 记录元素
                            getSession().releaseAd(requestId); // 记录requestId
                        }

                        AppLogger.debugChunked(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})+ tmpLoader.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{})+loader.getDescription()+
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if(AdCache.isInCooldown(loader)){
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        AppLogger.warn(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (loader.isFromCache()) {
                            AppLogger.debugChunked(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // A cached loader that is in cooldown has its cache cleared, so the
                            // same cached ad is not offered again.
                            loader.clearCache();
                        }
                        // 冷却中时上报事件
                        EventReporter2.report(loader.getReportInfo(), 1);

                        // Clearing loaded makes later showAd calls take the -500 branch and makes
                        // nextLoader return null until startLoading sets the flag again.
                        this.loaded = false;
                        if (listener != null) {
                            listener.onShowFailed(new ApiResult(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }

                        long t2 = System.currentTimeMillis();
                        if(t2 - t1 > 1716171870811L){
                            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    } else {
                        AppLogger.debugChunked(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        tmpLoader = loader;
                    }
                } else {
                    /*** 竞价处理 ***/
                    AdLoader[] loaders = getLoaderArray(loader, isCoolingDown);

                    tmpLoader = loaders[0];
                    AdLoader sourceLoader = loaders[1];

                    if (tmpLoader != null) {

                        // In this branch the old loader's cache is cleared before the swap, which
                        // the non-bidding branch does not do.
                        if (loader.isFromCache()) {
                            loader.clearCache();
                        }
                        debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        logAndRemove(loader, false);

                        // 将获取到的待给用户展示的加载器继续插入 等待拉取
                        insertFirst(tmpLoader);
                        if (!loader.isFromCache()) {
                            recordLoader(requestId, loader); // 记录元素
                            getSession().releaseAd(requestId); // 记录requestId
                        }
                        // Cooldown is reported even after a successful swap, but the show goes on.
                        if(AdCache.isInCooldown(loader)){
                            // 冷却中时上报事件
                            EventReporter2.report(loader.getReportInfo(), 1);
                        }
                        AppLogger.debugChunked(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})+ tmpLoader.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{})+loader.getDescription()+
                                StringDecoder.decode(new byte[]{}, new byte[]{}));


                    } else {

                        if(AdCache.isInCooldown(loader)){
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            AppLogger.warn(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (loader.isFromCache()) {
                                AppLogger.debugChunked(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                loader.clearCache();
                            }
                            // 冷却中时上报事件
                            EventReporter2.report(loader.getReportInfo(), 1);
                            this.loaded = false;

                            if (listener != null) {
                                listener.onShowFailed(new ApiResult(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                            }
                            long t2 = System.currentTimeMillis();
                            if(t2 - t1 > 1716171870811L){
                                System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        } else {
                            AppLogger.debugChunked(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            tmpLoader = loader;
                        }

                    }

                    // Loaders are linked only when an ad config exists and the chosen loader's
                    // price is not below its limit; the same test decides between showing and
                    // notifyLoaded below.
                    if(adConfig != null && !adConfig.isPriceBelowLimit(null, tmpLoader)){
                        AdLoaderLinker.prepareLoaders(tmpLoader,
                                loader, sourceLoader);
                    }
                }
                if(adConfig != null && !adConfig.isPriceBelowLimit(null, tmpLoader)){
                    // reuseFor produces the loader that is actually shown, bound to this activity,
                    // session, UI bridge, placement and listener; it is bound to this chain before
                    // show is called.
                    AdLoader oneAdLoader = tmpLoader.reuseFor(activity, getSession(), uiBridge, placementKey, listener);
                    // 绑定链条
                    oneAdLoader.setChain(this);
                    // 展示广告
                    oneAdLoader.show(activity, skipTime);
                }else {
                    // When the price test fails or there is no config, the chosen loader is
                    // reported through notifyLoaded instead of being shown.
                    notifyLoaded(tmpLoader);
                }
            }
        } else {
            AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), cached);

            dispatchEvent(new ApiResult(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        long t2 = System.currentTimeMillis();
        if(t2 - t1 > 1716171870811L){
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoaderReady(AdLoader loader) {
        long t1 = System.currentTimeMillis();
        // A null loader is ignored, which covers runLoadTask running while headLoader is null.
        if (loader == null) {
            long t2 = System.currentTimeMillis();
            if(t2 - t1 > 1716171870811L){
                System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AppLogger.logInfo(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{})+loader.getPositionId()+
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                cached);

        // Loaders that report readiness take the same path as newly added ones, so the outcome is
        // sent to the listener only once per report.
        startLoading(loader);

        long t2 = System.currentTimeMillis();
        if(t2 - t1 > 1716171870811L){
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
