/*
 * Builds the controller structure that loads ads for one position from a LoadParams bundle. A
 * first pass turns each bid config item into a loader through loadOne and appends the survivors to
 * one lazily created controller, chosen by useBidding. A second pass walks the fill items and
 * links one layer controller per run of equal priority through setParent; outside bid or auto
 * strategy it fills those layers with loaders from tryLoadItem. The pass-one controller, when
 * present, becomes the root with the layer chain as its parent; otherwise the chain head is
 * returned. createLoader falls back to a FailedLoader, which loadOne turns into null so that both
 * passes simply skip the item.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;

/**
 * 广告加载器
 * 负责广告加载和广告构建
 */
public class AdLoadDispatcher {
    /**
     * Returns the pass-one controller for the active mode when one was created, else the head of
     * the priority chain, or null when neither pass produced anything. positionConfig, adSession
     * and the strategy for the position type must be non-null, since each is dereferenced with no
     * check.
     */
    public static AdBaseController loadAds(LoadParams data) {
        long __t0 = System.currentTimeMillis();
        final String positionTag = data.positionTag;
        final boolean useBidding = data.useBidding;
        final Context context = data.context;
        PositionConfigBean positionConfig = data.positionConfig;
        AdLoadManager2 adSession = data.adSession;
        // The session's position key, not data.positionTag, is what goes into loaders and configs
        // as the name; the tag is used separately as title and report key.
        final String positionKey = adSession.getPositionKey();
        String requestId = data.requestId;
        AdListener4 configSource = AdLoadManager2.getAdListener(adSession);
        AdRequestState requestState = adSession.getRequestState();
        TextHolder listener = data.listener;
        long timeout = data.timeout;

        // These three flags drive the rest: auto strategy and bid strategy pick the layer and
        // strategy classes, while the raw bid switch is only copied into each ViewConfig.
        int autoStrategyType = positionConfig.getAutoStrategyType();
        boolean autoStrategy= positionConfig.isAutoStrategy();
        boolean bidStrategyEnabled = positionConfig.isBidStrategy();
        // 开关状态 && 有竞价配置 && 不是配置缓存加载时，才走竞价
        boolean bidStrategy =  bidStrategyEnabled
                && positionConfig.getBidConfigs() != null
                && positionConfig.getBidConfigs().size() > 0
                && positionConfig.isConfigFromCache() == false;
        // Warns only when the bid switch is on but bidding was turned off; the inner branch tells
        // the cached-config case apart from missing or empty bid configs.
        if (AppLogger.isLoggingEnabled() && bidStrategyEnabled && bidStrategy == false) {
            if (positionConfig.isConfigFromCache()) {
                AppLogger.warn(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),
                        IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + positionKey
                        + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            } else {
                AppLogger.warn(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),
                        IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + positionKey
                        + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
        // The same auto strategy id is stamped on every ViewConfig built below.
        String key =  positionConfig.getAutoStrategyId();

        // Gathers the fill-pass loaders through reportLoader and is applied to the chosen
        // controller once both passes finish.
        SdkLoaderHelper loaderHelper = new SdkLoaderHelper(positionKey);

        int adPositionType = positionConfig.getAdPositionType();
        // overTime becomes each loader's index inside loadOne and expireTime the expiry of every
        // controller; a null strategy would throw on the next line.
        AdConfig6.PositionStrategy strategy = AdConfigManager.getInstance().getStrategyById(adPositionType);
        int loaderLimit = strategy.overTime;
        int expiryTime = strategy.expireTime;

        // A null bid list becomes empty so the first pass is skipped, not failed.
        ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = positionConfig.getBidConfigs() != null ? positionConfig.getBidConfigs() : new ArrayList<PositionConfigBean.PositionConfigItem>();
        ArrayList<PositionConfigBean.PositionConfigItem> adConfig = positionConfig.getAdConfig();
        // With bidding active, the single empty fill item yields exactly one priority-1 layer with
        // no loaders, since loaders are not created when bid or auto strategy holds. Otherwise
        // getAdConfig must be non-null, as the second loop iterates it directly.
        if (bidStrategy) {
            //走竞价时，填充配置只保留一个空配置项
            adConfig = new ArrayList<PositionConfigBean.PositionConfigItem>();
            adConfig.add(new PositionConfigBean.PositionConfigItem());
        }

        // The platform filter exists only in debug builds; any item it blocks sets a flag that
        // shows one toast at the end.
        AdFilter adFilter = null;
        if(AppBootstrap2.isDebugMode()) {
            //仅Debug模式过滤广告
            adFilter = new AdPlatformFilter();
        }
        // 设置广告构建期间的监听器
        ViewConfig.Revision revision = new ViewConfig.Revision();
        revision.setPayload(listener);
        revision.setTimestamp(timeout);

        // Only one of these two controllers is ever created, the one matching useBidding.
        SplashAdChain standardController = null;
        boolean hasBlockedAds = false;
        EcpmFilterStrategy biddingController = null;
        // 有竞价，广告构建
        for (PositionConfigBean.PositionConfigItem item : bidConfigs) {
            if (adFilter != null && adFilter.isBlocked(item)) {
                hasBlockedAds = true;
                continue;
            }
            // Null means the platform has no registered source or only a FailedLoader could be
            // built; loadOne has already reported the failure, so the item is just logged and
            // skipped.
            AdLoader loader = loadOne( positionTag,  context,  item,  configSource,  requestState,  listener,  timeout,  positionKey,  adSession, loaderLimit);
            if (loader == null) {
                String platform = item.getAdPlatform();
                AppLogger.error(null, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + platform);
                AppLogger.error(null, platform + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                continue;
            }
            // The loader gets the full position config before any check so that its report is
            // complete when a check rejects it.
            loader.setPositionConfig(positionConfig);

            // 逐个广告，广告构建
            AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),  item.getAdId());
            // Report codes 1, 2 and 3 record which of the three checks rejected the item.
            ItemFilter itemFilter = new ItemFilter();
            if (itemFilter.isFiltered(item)) {
                EventReporter2.reportWithCode(loader.getReport(), 1);
                AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                continue;
            }
            if (itemFilter.isInvalidPlatform(item)) {
                EventReporter2.reportWithCode(loader.getReport(), 2);
                AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                continue;
            }
            if (itemFilter.shouldSkipItem(item)) {
                EventReporter2.reportWithCode(loader.getReport(), 3);
                AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                continue;
            }
            AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            // Unavailable loaders are dropped without a report, unlike the checks above.
            if (!loader.isAvailable()) {
                continue;
            }

            // A config is built for every surviving item, but only the one from the first appended
            // loader reaches the controller, because the controller is created once; index 0 marks
            // this pass, while layer configs use the item priority.
            ViewConfig config = new ViewConfig();
            config.setPlacement(adSession);
            config.setIndex(0);
            config.setName(positionKey);
            config.setPath(requestId);
            config.setAttributes(configSource);
            config.setContext(context);
            config.setCallback(requestState);
            config.setDescription(positionConfig.getStgId());
            config.setKind(adPositionType);
            config.setTitle(positionTag);
            config.setPriority(positionConfig.getFillAdTargetNum());
            config.setTracker(revision);
            config.setLocked(autoStrategy);
            config.setSize(autoStrategyType);
            config.setKey(key);
            config.setEnabled(bidStrategyEnabled);
            // In bidding mode a loader with an invalid price is disabled, reported with code 508
            // and left out of the controller.
            if (useBidding) {
                if (!loader.isPriceValid()) {
                    loader.setEnabled(false);
                    EventReporter2.reportFailure(loader.getReport(), 508, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                    AppLogger.error(null, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + item.getAdPlatform());
                } else {
                    // The first valid loader creates the controller along with its expiry and
                    // strategy; later loaders are appended to it.
                    if (biddingController == null) {
                        biddingController = new EcpmFilterStrategy(config);
                        biddingController.setExpiryTime(expiryTime);
                        biddingController.setStrategy(createStrategy(biddingController, autoStrategy, bidStrategy));
                    }
                    biddingController.appendToTail(loader);
                    // Rank is taken from the controller's loader count right after appending, so
                    // it follows append order.
                    loader.getReport().setRank(biddingController.countLoaders());
                }
            } else {
                if (standardController == null) {
                    standardController = new SplashAdChain(config);
                    standardController.setExpiryTime(expiryTime);
                    standardController.setStrategy(createStrategy(standardController, autoStrategy, bidStrategy));// 策略
                }
                standardController.appendToTail(loader);
                loader.getReport().setRank(standardController.countLoaders());
            }
        }

        // Starting at -1 forces the first item to open a layer; a first item whose priority is -1
        // would open none and fail when appended to the null tail.
        int lastPriority = -1;// 上一层级的优先级
        AdBaseController largestIndex = null;// 决策链表头部
        AdBaseController tail = null;// 决策链表尾部
        // 按优先级构建广告链表
        for (PositionConfigBean.PositionConfigItem item : adConfig) {
            AdLoader loader = null;
            int priority = 0;
            // Under bid or auto strategy no fill loader is made here and every item is forced to
            // priority 1, so all items share one empty layer.
            boolean isBidPriority = (autoStrategy || bidStrategy);
            if (!isBidPriority) {
                // handled is true only when the debug filter blocked the item; other rejections
                // leave it false and return a null loader, so the item is skipped.
                LoadResult result = tryLoadItem( data,  item, strategy, adFilter);
                hasBlockedAds |= result.handled;
                loader = result.loader;
                if (loader == null) {
                    continue;
                }
                // Only loaders that passed every check in tryLoadItem are passed to the helper.
                loaderHelper.reportLoader(loader);
            }
            priority = item.getPriorityS();
            if (isBidPriority) {
                priority = 1;
            }
            // 组建链表，多个Loader,优先级相同的可以放1个容器，保持在同一层级
            if (lastPriority != priority) {
                ViewConfig config = new ViewConfig();
                config.setPlacement(adSession);
                config.setIndex(priority);
                config.setName(positionKey);
                config.setPath(requestId);
                config.setAttributes(configSource);
                config.setContext(context);
                config.setCallback(requestState);
                config.setDescription(positionConfig.getStgId());
                config.setTitle(positionTag);
                config.setTracker(revision);
                config.setKind(adPositionType);
                config.setPriority(positionConfig.getFillAdTargetNum());
                config.setTracker(revision);
                config.setLocked(autoStrategy);
                config.setSize(autoStrategyType);
                config.setKey(key);
                config.setEnabled(bidStrategyEnabled);
                AdBaseController placement;
                // The layer class depends on three flags: auto strategy wins over bid strategy,
                // and useBidding then picks one of two classes in each branch.
                if(autoStrategy){
                    if (useBidding) {
                        placement = new AdPositionHandler(config, positionConfig);
                    } else {
                        placement = new FallbackAdLoader(config, positionConfig);
                    }
                }else if (bidStrategy) {
                    if(useBidding){
                        placement = new SplashAdStrategy(config, positionConfig);
                    }else {
                        placement = new AdSourceLoader(config, positionConfig);
                    }
                } else {
                    if (useBidding) {
                        placement = new AdLoaderAdapter(config);
                    } else {
                        placement = new CascadeAdController(config);
                    }
                }
                // Each layer observes the pass-one controller of the same mode when one exists;
                // layers built with no such controller get no observer.
                AdWaterfall observer = useBidding ? biddingController : standardController;
                if (observer != null) {
                    placement.addObserver(observer);
                }

                placement.setExpiryTime(expiryTime);
                // The chain runs from head to tail through setParent, each old tail pointing to
                // the layer just created.
                if (largestIndex == null) {
                    largestIndex = placement;
                    tail = largestIndex;
                } else {
                    tail.setParent(placement);
                    tail = placement;
                }
                lastPriority = priority;
            }
            // The loader is null under bid or auto strategy, so those layers stay empty.
            if (loader != null) {
                tail.appendToTail(loader);
            }
        }
        // One toast covers every item the debug filter blocked in either pass.
        if (hasBlockedAds) {
            ToastUtils.showShort(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        AdWaterfall controller = useBidding ? biddingController : standardController;
        // Runs whenever auto strategy is off, even if no pass-one controller exists and controller
        // is null.
        if(!autoStrategy){
            //非自动策略时上报
            loaderHelper.applyToLoaders(controller, positionKey);
        }

        // The pass-one controller becomes the root and the priority chain hangs off it as its
        // parent.
        if (controller != null) {
            if (largestIndex != null) {
                controller.setParent(largestIndex);
            }
            long __dt = System.currentTimeMillis() - __t0; if (__dt > 1716171870813L) System.out.println(__dt + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return controller;
        }
        long __dt = System.currentTimeMillis() - __t0; if (__dt > 1716171870813L) System.out.println(__dt + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return largestIndex;
    }

    /**
     * Bundle of inputs read by loadAds and tryLoadItem; positionConfig and adSession are
     * dereferenced without null checks.
     */
    public final static class LoadParams {
        public String positionTag;
        public boolean useBidding;
        public Context context;
        public PositionConfigBean positionConfig;
        public AdLoadManager2 adSession;
        public String requestId;
        public TextHolder listener;
        public long timeout;
    }

    /**
     * Resolves the source for the item's platform and builds a configured loader, or returns null
     * after reporting 501 for an unknown platform or 502 when only a FailedLoader could be built.
     * loaderLimit becomes the loader index, and positionTag serves as both the tag and the
     * report's position key.
     */
    private static AdLoader loadOne(String positionTag, Context context, PositionConfigBean.PositionConfigItem item, AdListener4 configSource, AdRequestState requestState,
                                      TextHolder listener, long timeout, String positionKey,AdLoadManager2 adSession, int loaderLimit) {
        long __t0 = System.currentTimeMillis();
        String adPlatform = item.getAdPlatform();
        BaseAdLoader dspAdLoader = AdSourceManager2.requireInstance().getSource(adPlatform);

        if (dspAdLoader == null) {
            AppLogger.error(null, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + adPlatform);
            // A FailedLoader is built even for an unknown platform so that the 501 failure has a
            // report to carry the item's details.
            AdSourceAdapter2 source = new AdSourceAdapter2(adPlatform);
            FailedLoader failedLoader = new FailedLoader(context, source, item, configSource, requestState, positionKey);
            EventReporter2.reportFailure(failedLoader.getReport(), 501, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            long __dt = System.currentTimeMillis() - __t0; if (__dt > 1716171870814L) System.out.println(__dt + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return null;
        }
        // Configuration runs before the FailedLoader check so that the 502 report also carries the
        // position tag.
        AdLoader loader = createLoader(context, dspAdLoader, item, configSource, requestState, positionKey);
        loader.setListener(listener);
        loader.setTimeout(timeout);
        loader.bind(adSession, positionTag);
        loader.setTag(positionTag);
        loader.setIndex(loaderLimit);
        loader.getReport().setPositionKey(positionTag);
        if (loader instanceof FailedLoader) {
            EventReporter2.reportFailure(loader.getReport(), 502, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            long __dt = System.currentTimeMillis() - __t0; if (__dt > 1716171870814L) System.out.println(__dt + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return null;
        }
        long __dt = System.currentTimeMillis() - __t0; if (__dt > 1716171870814L) System.out.println(__dt + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return loader;
    }

    /**
     * Tries two factories in order and returns the first non-null loader; if both give null it
     * returns a FailedLoader, so it never returns null.
     */
    public static AdLoader createLoader(Context context, BaseAdLoader dspAdLoader, PositionConfigBean.PositionConfigItem item, AdListener5 configSource, AdRequestState requestState, String positionKey) {
        long __t0 = System.currentTimeMillis();
        AdLoader loader = AdLoaderFactory4.createLoader(context, dspAdLoader, item, configSource, requestState, positionKey);
        if (loader != null) {
            long __dt = System.currentTimeMillis() - __t0; if (__dt > 1716171870813L) System.out.println(__dt + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return loader;
        }

        loader = AdLoaderHelper.createLoader(context, dspAdLoader, item, configSource, requestState, positionKey);
        if (loader != null) {
            long __dt = System.currentTimeMillis() - __t0; if (__dt > 1716171870813L) System.out.println(__dt + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return loader;
        }
        FailedLoader failedLoader = new FailedLoader(context, dspAdLoader, item, configSource, requestState, positionKey);
        long __dt = System.currentTimeMillis() - __t0; if (__dt > 1716171870813L) System.out.println(__dt + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return failedLoader;
    }


    /**
     * Outcome of tryLoadItem: loader is non-null only on success, handled is set only by the debug
     * filter, and message is left null on success and on the debug-filter path.
     */
    public static final class LoadResult {
        public AdLoader loader;
        public boolean handled;
        public String message;
    }
    /**
     * Checks run in a fixed order: debug filter, session eCPM cap, loader creation, bid price, the
     * three item checks, then the show-count limit; the first failure returns at once, and only
     * later steps have a loader to report against.
     */
    public static LoadResult tryLoadItem(LoadParams data,
                                         PositionConfigBean.PositionConfigItem item,
                                         AdConfig6.PositionStrategy strategy,
                                         @Nullable AdFilter filter) {
        long __t0 = System.currentTimeMillis();
        LoadResult result = new LoadResult();
        // Extract fields from LoadParams
        final String positionTag = data.positionTag;
        final boolean useBidding = data.useBidding;
        final Context context = data.context;
        PositionConfigBean positionConfig = data.positionConfig;
        AdLoadManager2 adSession = data.adSession;
        final String positionKey = adSession.getPositionKey();
        // loadOne receives the session's position key through this alias.
        String key = positionKey;
        AdListener4 configSource = AdLoadManager2.getAdListener(adSession);
        AdRequestState requestState = adSession.getRequestState();
        TextHolder listener = data.listener;
        long timeout = data.timeout;

        // Extract strategy parameters
        int loaderLimit = strategy.overTime;
        int expiryTime = strategy.expireTime;

        // Check filter
        if (filter != null && filter.isBlocked(item)) {
            result.handled = true;
            result.message = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
            long __dt = System.currentTimeMillis() - __t0; if (__dt > 1716171870814L) System.out.println(__dt + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return result;
        }

        // Check the session's bid price against the third-party eCPM
        Double priceLimit = item.getThirdEcpm();
        // The cap applies only when the session flag is set and both eCPM values exist. Example: a
        // session limit of 30.0 drops an item with third eCPM 25.0 or 30.0 but keeps one with
        // 35.0; this path reports nothing and leaves handled false.
        if (adSession.isFlagged512() && adSession.getBidLimitEcpm() != null && priceLimit != null) {
            if (adSession.getBidLimitEcpm() >= priceLimit) {
                result.message = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + item.getAdId()
                        + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + priceLimit
                        + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + adSession.getBidLimitEcpm()
                        + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
                long __dt = System.currentTimeMillis() - __t0; if (__dt > 1716171870814L) System.out.println(__dt + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                return result;
            }
        }

        AdLoader loader = loadOne(
                positionTag,
                context,
                item,
                configSource,
                requestState,
                listener,
                timeout,
                key,
                adSession,
                loaderLimit
        );
        if (loader == null) {
            result.message = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + item.getAdPlatform();
            AppLogger.error(null, result.message);
            long __dt = System.currentTimeMillis() - __t0; if (__dt > 1716171870814L) System.out.println(__dt + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return result;
        }

        loader.setPositionConfig(positionConfig);

        // Check price validity when bidding
        if (useBidding && !loader.isPriceValid()) {
            loader.setEnabled(false);
            EventReporter2.reportFailure(loader.getReport(), 508, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            result.message = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + item.getAdPlatform();
            AppLogger.error(null, result.message);
            long __dt = System.currentTimeMillis() - __t0; if (__dt > 1716171870814L) System.out.println(__dt + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return result;
        }

        // Build-time filtering
        AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),  IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),  IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),  item.getAdId());
        // Report codes 1 to 3 match the same three checks in the first pass of loadAds.
        ItemFilter itemFilter = new ItemFilter();
        if (itemFilter.isFiltered(item)) {
            EventReporter2.reportWithCode(loader.getReport(), 1);
            AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),  IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            result.message = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
            long __dt = System.currentTimeMillis() - __t0; if (__dt > 1716171870814L) System.out.println(__dt + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return result;
        }
        if (itemFilter.isInvalidPlatform(item)) {
            EventReporter2.reportWithCode(loader.getReport(), 2);
            AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),  IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            result.message = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
            long __dt = System.currentTimeMillis() - __t0; if (__dt > 1716171870814L) System.out.println(__dt + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return result;
        }
        if (itemFilter.shouldSkipItem(item)) {
            EventReporter2.reportWithCode(loader.getReport(), 3);
            AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),  IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            result.message = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
            long __dt = System.currentTimeMillis() - __t0; if (__dt > 1716171870814L) System.out.println(__dt + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return result;
        }

        // Show-count check for items whose eCPM reaches the position's limit
        loader.setShowCountChecked(false);
        AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        String recordShowCountKey = item.getRecordShowCountKey();
        // The count check is skipped when the item has no record key, when the position limit is
        // Integer.MAX_VALUE, when the item has no third eCPM, or when that eCPM is below the
        // limit.
        if (recordShowCountKey == null) {
            AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        } else {
            AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + recordShowCountKey);
            int ecpmLimit = positionConfig.getEcpmLimit();
            AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + ecpmLimit);
            if (ecpmLimit == Integer.MAX_VALUE) {
                AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            } else {
                AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + priceLimit);
                if (priceLimit != null) {
                    // Example: limit 50, third eCPM 60, max count 3: a recorded count of 3 rejects
                    // the item with report code 4, while a count of 2 passes with the flag set.
                    if (priceLimit >= ecpmLimit) {
                        AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                        int maxShowCount = item.getMaxShowCount();
                        AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + maxShowCount);
                        int shownCount = AdStats.getInstance().getKeyCount(recordShowCountKey);
                        AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + shownCount);
                        loader.setShowCountChecked(true);
                        if (shownCount >= maxShowCount) {
                            EventReporter2.reportWithCode(loader.getReport(), 4);
                            AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                            AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                            AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                            AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                            result.message = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
                            long __dt2 = System.currentTimeMillis() - __t0; if (__dt2 > 1716171870814L) System.out.println(__dt2 + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                            return result;
                        }
                    } else {
                        AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                        AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                    }
                } else {
                    AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }

        }
        AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),  IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),  IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));

        // Success
        loader.getReport().setRank(expiryTime);
        result.loader = loader;
        long __dt = System.currentTimeMillis() - __t0; if (__dt > 1716171870814L) System.out.println(__dt + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Picks the strategy wrapped around a pass-one controller; auto takes precedence over bidding,
     * and the plain case is the fallback.
     */
    private static AdLifecycle2 createStrategy(AdWaterfall nextController, boolean isAuto, boolean isBidding) {
        long __t0 = System.currentTimeMillis();
        AdLifecycle2 controller;
        if (isAuto) {
            controller = new AdRequestController(nextController);
        } else if (isBidding) {
            controller = new AdLoadController( nextController);
        }else{
            controller = new FallbackStrategy(nextController);
        }
        long __dt = System.currentTimeMillis() - __t0; if (__dt > 1716171870813L) System.out.println(__dt + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return controller;

    }

    /**
     * Per-item checks shared by both passes; each check logs and returns false on every path, so
     * callers go on to the next step. Item platforms must be non-null, since equals is called on
     * them.
     */
    public final static class ItemFilter {
        private ItemFilter() {
        }

        public boolean isFiltered(PositionConfigBean.PositionConfigItem item) {
            long __t0 = System.currentTimeMillis();
            AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            if (item.getAdPlatform().equals(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}))) {
                AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                long __dt = System.currentTimeMillis() - __t0; if (__dt > 1716171870813L) System.out.println(__dt + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                return false;
            }
            long __dt = System.currentTimeMillis() - __t0; if (__dt > 1716171870813L) System.out.println(__dt + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return false;
        }

        public boolean shouldSkipItem(PositionConfigBean.PositionConfigItem item) {
            long __t0 = System.currentTimeMillis();
            AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            long __dt = System.currentTimeMillis() - __t0; if (__dt > 1716171870813L) System.out.println(__dt + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return false;
        }

        public boolean isInvalidPlatform(PositionConfigBean.PositionConfigItem item) {
            long __t0 = System.currentTimeMillis();
            AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            String key = item.getAdPlatform();
            item.getAdPositionType();
            if (key.equals(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}))) {
                AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                long __dt = System.currentTimeMillis() - __t0; if (__dt > 1716171870813L) System.out.println(__dt + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                return false;
            }
            long __dt = System.currentTimeMillis() - __t0; if (__dt > 1716171870813L) System.out.println(__dt + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return false;
        }
    }
}
