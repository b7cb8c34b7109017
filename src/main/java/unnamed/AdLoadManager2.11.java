package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 加载广告管理器
 */
public class AdLoadManager2 {
    // 位标志
    private static final int FLAG_BIT_8 = 256;
    private static final int FLAG_BIT_9 = 512;
    private static final int FLAG_BIT_3 = 8;
    private static final int FLAG_BIT_0 = 1;
    private static final int FLAG_BIT_4 = 16;
    private static final int FLAG_BIT_11 = 2048;
    private static final int FLAG_BIT_2 = 4;
    private static final int FLAG_BIT_10 = 1024;
    private static final int FLAG_BIT_7 = 128;
    private static final int FLAG_BIT_1 = 2;
    private static final int FLAG_BIT_6 = 64;
    private static final int FLAG_BIT_5 = 32;
    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{},
        new byte[]{});
    public static long DEFAULT_TIMEOUT_MS = 5000;
    /**
     * 广告列表
     */
    private List<AdListener5> adTaskList = new CopyOnWriteArrayList<>();
    private Context context;

    private String vAdPosId;
    private String adPositionTypeName;
    private long loadStartTime;
    private long loadTime;
    private final String tag;
    private boolean released = false;
    private final String positionKey;
    /**
     * 广告加载状态
     */
    private final AtomicBoolean loading = new AtomicBoolean();
    /**
     * 广告类型
     */
    private int adPositionType;
    private long lastRequestTime;
    /**
     * 广告加载监听器
     */
    private LoaderStore adListener2;
    private AdPlacement adCallback2;
    private AdLoader currentLoader;
    /**
     * 广告位ID
     */
    public String adSlotId;

    /**
     * 广告加载监听器
     */
    public static class AdLoadListener implements AdStrategy {
        private final AdLoadManager2 owner;
        private final String logTag;

        public AdLoadListener(String logTag, AdLoadManager2 owner) {
            this.logTag = logTag;
            this.owner = owner;
        }

        @Override
        public void loadAdPosition(PositionConfigBean positionConfig) {
            // 检测开始
            long startTime = System.currentTimeMillis();

            if (owner == null || owner.isReleased()) {
                // 检测结束
                long endTime = System.currentTimeMillis();
                // 耗时
                long elapsedTime = endTime - startTime;
                if (elapsedTime > 1716171870898L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            } else {
                if (getListener(owner) != null) {
                    getListener(owner).loadAdPosition(positionConfig);
                }
                // 设置请求键
                setRequestKey(owner, positionConfig.getVAdPosId());
                // 设置广告类型
                setAdPositionType(owner, positionConfig.getAdPositionType());
                // 设置广告类型名称
                setAdPositionTypeName(owner, positionConfig.getAdPositionTypeName());
                getReporter(owner).onConfigReceived(positionConfig, logTag);
                // 检查广告是否已显示或缓存过期
                if (owner.isShowing() || owner.isCacheExpired()) {
                    owner.adSlotId = String.valueOf(positionConfig.getAdPositionType());
                } else {
                    owner.adSlotId = owner.resolveSlotId();
                }
                // 检查广告类型是否为自动策略或竞价策略
                if (positionConfig.isAutoStrategy() || positionConfig.isBidStrategy()) {
                    // 记录日志
                    AppLogger.info(EventReporter2.label, owner.getPositionKey() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AdConfigManager.getInstance().setForceRefresh();
                }

                if (owner.isLoading()) {
                    if (!TextUtils.isEmpty(getPlacementKey(owner))) {
                        // 插入加载器
                        if (AdLoaderCache2.getInstance().addLoader(getPlacementKey(owner), owner)) {
                            AppLogger.verboseChunked(getTag(owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + getPosId(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPlacementKey(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long endTime = System.currentTimeMillis();
                            long elapsedTime = endTime - startTime;
                            if (elapsedTime > 1716171870898L) {
                                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        } else {
                            AppLogger.verboseChunked(getTag(owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + getPosId(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPlacementKey(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    AdLoader adLoader = findAdLoader(owner, positionConfig, false);
                    if (adLoader != null) {
                        runLoadFromConfig(owner, positionConfig, adLoader, logTag);
                        long endTime = System.currentTimeMillis();
                        long elapsedTime = endTime - startTime;
                        if (elapsedTime > 1716171870898L) {
                            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                }
                if (owner.hasItems() && getCurrentLoader(owner) != null) {
                    runLoadDirect(owner, positionConfig, getCurrentLoader(owner));
                    AppLogger.verboseChunked(getTag(owner), getPosId(owner) + " " + getPlacementKey(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long endTime = System.currentTimeMillis();
                    long elapsedTime = endTime - startTime;
                    if (elapsedTime > 1716171870898L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                if (owner.canReuseLoader() && findAdLoader(owner, positionConfig, true) != null) {
                    AppLogger.debugChunked(getTag(owner), getPosId(owner) + " " + getPlacementKey(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    getReporter(owner).onLoadSuccess(positionConfig);
                    if (getAdListener(owner) != null) {
                        getAdListener(owner).onAdLoaded();
                    }
                    long endTime = System.currentTimeMillis();
                    long elapsedTime = endTime - startTime;
                    if (elapsedTime > 1716171870898L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                getReporter(owner).onConfigLoaded(positionConfig);
                int positionType = positionConfig.getAdPositionType();
                int strategyId = AdConfigManager.getInstance().getStrategyById(positionType).level;
                CacheSettings adEntryHolder = owner.findAdEntry(logTag);
                long creationTime = adEntryHolder.getCapacity();
                if (positionConfig.isEmpty() && !TextUtils.isEmpty(positionConfig.getStgId())) {
                    ConfigRecord configRecord = ConfigRecord.fromPositionConfig(positionConfig);
                    configRecord.setMaxValue(owner.hashCode());
                    EventReporter2.applyPositionLimits(configRecord, positionConfig);
                    configRecord.setModuleName(logTag);
                    configRecord.setPosId(getPosId(owner));
                    configRecord.setDuration(SystemClock.uptimeMillis());

                    if (owner.isAttached()) {
                        configRecord.setScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (owner.isShowing()) {
                        configRecord.setScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (owner.isCacheExpired()) {
                        configRecord.setScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (owner.isReady()) {
                        configRecord.setScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (owner.isUsed()) {
                        configRecord.setScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (owner.isRetrying()) {
                        configRecord.setScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        configRecord.setScheme(positionConfig.isConfigFromCache() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    configRecord.setVisible(positionConfig.isConfigFromCache());
                    if (owner.isShowing()) {
                        configRecord.setDuration2(getLastShownTime(owner));
                    } else {
                        configRecord.setDuration2(SystemClock.uptimeMillis());
                    }
                    configRecord.setLevel2(0);
                    configRecord.setStartTime(strategyId);
                    configRecord.setStgName(owner.getPosName());

                    if (getAdCallback(owner) != null) {
                        configRecord.setPayload(getAdCallback(owner).getCacheKey());
                    }
                    EventReporter2.reportDetail(configRecord);

                    AppLogger.verboseChunked(getTag(owner), getPosId(owner) + " " + getPlacementKey(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    // 广告为空，不加载
                    ThreadUtils2.postToMainThread(() -> handleConfigFailure(positionConfig));
                    long endTime = System.currentTimeMillis();
                    long elapsedTime = endTime - startTime;
                    if (elapsedTime > 1716171870898L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                long deadline = SystemClock.uptimeMillis();
                adEntryHolder.setDeadline(deadline);
                ConfigRecord eventData = ConfigRecord.fromPositionConfig(positionConfig);
                eventData.setModuleName(logTag);
                eventData.setPosId(getPosId(owner));
                eventData.setPriority2(positionConfig.getFillAdTargetNum());
                eventData.setDuration(deadline);
                if (owner.isAttached()) {
                    eventData.setScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isShowing()) {
                    eventData.setScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isCacheExpired()) {
                    eventData.setScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isReady()) {
                    eventData.setScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isUsed()) {
                    eventData.setScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isRetrying()) {
                    eventData.setScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    eventData.setScheme(positionConfig.isConfigFromCache() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                eventData.setStartTime(strategyId);
                eventData.setVisible(positionConfig.isConfigFromCache());
                eventData.setFlagged(positionConfig.isUsePresetCache());
                eventData.setOwner(positionConfig.getUseLocalStgReason());
                eventData.setStgName(owner.getPosName());

                if (getAdCallback(owner) != null) {
                    eventData.setPayload(getAdCallback(owner).getCacheKey());
                }
                eventData.setWeight(owner.getWeightValue());
                EventReporter2.applyPositionLimits(eventData, positionConfig);
                adEntryHolder.setPolicy(eventData);

                ConfigRecord epEventData = ConfigRecord.fromPositionConfig(positionConfig);
                EventReporter2.applyPositionLimits(epEventData, positionConfig);
                epEventData.setModuleName(logTag);
                epEventData.setMaxValue(owner.hashCode());
                epEventData.setPosId(getPosId(owner));
                epEventData.setDuration(creationTime);

                if (owner.isAttached()) {
                    epEventData.setScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isShowing()) {
                    epEventData.setScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isCacheExpired()) {
                    epEventData.setScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isReady()) {
                    epEventData.setScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isUsed()) {
                    epEventData.setScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isRetrying()) {
                    epEventData.setScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    epEventData.setScheme(positionConfig.isConfigFromCache() ? StringDecoder.decode(new byte[]{29}, new byte[]{}) : StringDecoder.decode(new byte[]{28}, new byte[]{}));
                }

                epEventData.setVisible(positionConfig.isConfigFromCache());
                epEventData.setOwner(positionConfig.getUseLocalStgReason());

                if (owner.isShowing()) {
                    epEventData.setDuration2(getLastShownTime(owner));
                } else {
                    epEventData.setDuration2(SystemClock.uptimeMillis());
                }
                epEventData.setLevel2(0);
                epEventData.setStartTime(strategyId);
                epEventData.setStgName(owner.getPosName());

                if (getAdCallback(owner) != null) {
                    epEventData.setPayload(getAdCallback(owner).getCacheKey());
                }
                EventReporter2.reportDetail(epEventData);

                owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + getStartTime(owner));
                owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + getPosId(owner));
                owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfig.getCpAdPosId());
                owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfig.getVAdPosId());
                owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfig.getAdPosName());
                owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfig.getStgId());

                AppLogger.debugChunked(getTag(owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + getStartTime(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPosId(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLogger.debugChunked(getTag(owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + getStartTime(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPosId(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfig.getVAdPosId());

                cacheConfig(owner, logTag, positionConfig);

                if (getActiveLoader(owner) == null) {
                    AppLogger.error(getTag(owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + getStartTime(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPosId(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    ThreadUtils2.postToMainThread(() -> handleLoadFailure());
                    long endTime = System.currentTimeMillis();
                    long elapsedTime = endTime - startTime;
                    if (elapsedTime > 1716171870898L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                markPending(owner, logTag);
                AppLogger.debugChunked(getTag(owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + getPosId(owner));
                setPreloaded(owner, false);

                getActiveLoader(owner).cancel();
                int retryCount = owner.getRetryCount();
                getHandler(owner).removeCallbacksAndMessages(null);
                getHandler(owner).postDelayed(() -> {
                    long st = System.currentTimeMillis();
                    releaseResources(owner);
                    long et = System.currentTimeMillis();
                    long et2 = et - st;
                    if (et2 > 1716171870898L) {
                        System.out.println(et2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }, getActiveLoader(owner).getWaitTime() * retryCount);
            }
            long endTime = System.currentTimeMillis();
            long elapsedTime = endTime - startTime;
            if (elapsedTime > 1716171870898L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
