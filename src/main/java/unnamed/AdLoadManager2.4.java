package unnamed;
import android.content.Context;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告加载管理器
 */
public class AdLoadManager2 {
    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static long DEFAULT_TIMEOUT_MS = 5_000L;
    private static final int BUFFER_SIZE = 2048;

    private String adKey;
    private boolean isAdRequested;
    private long cacheTime;
    private final String unitName;
    private final String positionKey;
    private String vAdPosId;
    private BottomAdPoolItemHolder requestInfo;
    private Snapshot adConfig;
    // 广告回调
    private AdListenerGroup adListener;
    private int adPositionType;
    private List<AdListener5> adTaskList = new CopyOnWriteArrayList<>();
    private Context context;
    private AdStrategy adSettings;

    private long lastRequestTime;

    private AdRequestState adCallback;
    private AdPlacement adCallback2;
    private AdLoader currentLoader;
    private AdSession session;
    private static final int FLAG_ENABLED = 1;
    private static final int FLAG_CACHED2 = 2;
    private final AtomicBoolean loading = new AtomicBoolean();
    private final AtomicBoolean loading2;
    private static final int FLAG_FAILED = 4;
    // 状态位，按位叠加
    private int stateFlags = 0;
    private static final int FLAG_CACHED = 1 << 4;
    private static final int FLAG_BANNER = 1 << 10;

    private final AdRequestManager reporter;
    private String logTag;
    private boolean released;

    private long loadTime;

    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem;

    /**
     * 按广告位配置创建加载流程并启动
     */
    private void loadAdFromConfig(PositionConfigBean bean, AdLoader loader, String requestKey) {
        long currentTimeMillis = System.currentTimeMillis();
        LoadParams params = new LoadParams();
        params.setManager(this);
        params.setPositionKey(positionKey);
        params.setAdListener(adListener);
        params.setContext(context);
        params.setRequestInfo(requestInfo);
        params.setStgId(bean.getStgId());
        params.setAdPositionType(bean.getAdPositionType());
        params.setRequestKey(requestKey);
        params.setLoadMode(loader.getLoadMode() == 0 ? 0 : 1);
        AdLoadManager2 loaderManager = loader.getAdLoadManager();
        if (loaderManager != null) {
            loaderManager.isAdRequested = true;
            if (!loaderManager.isReady() && !loaderManager.isShowing()) {
                if (bean.isLocalCacheConfig()) {
                    loader.getReportRecord()
                            .setLoadSource(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                } else {
                    loader.getReportRecord()
                            .setLoadSource(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            } else if (loaderManager.isShowing()) {
                loader.getReportRecord().setModuleId(bean.getModuleId());
                loader.getReportRecord().setModuleName(bean.getModuleName());
                loader.getReportRecord().setAdPosName(bean.getAdPosName());
                loader.getReportRecord().setAdPositionType(bean.getAdPositionType());
                loader.getReportRecord().setAdPositionTypeName(bean.getAdPositionTypeName());
            }
        }
        adCallback2 = AdPlacementFactory.create(params, loader);
        isAdRequested = true;
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + loader.getAdSource().getSourceName());
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + loader.getLoadMode());
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + loader.getPositionId());
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + loader.getPriority());
        reporter.recordConfigStart(bean);
        adCallback2.load();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870900L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void postLoadResult() {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadUtils2.postToMainThread(() -> deliverResult());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870900L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 以加载器自带的请求标识创建加载流程并启动
     */
    private void loadAdWithLoader(PositionConfigBean bean, AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        LoadParams params = new LoadParams();
        params.setManager(this);
        params.setPositionKey(positionKey);
        params.setAdListener(adListener);
        params.setContext(context);
        params.setRequestInfo(requestInfo);
        params.setStgId(bean.getStgId());
        params.setAdPositionType(bean.getAdPositionType());
        params.setLoadMode(loader.getLoadMode() == 0 ? 0 : 1);
        params.setRequestKey(loader.getRequestKey());
        adCallback2 = AdPlacementFactory.create(params, loader);
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + loader.getAdSource().getSourceName());
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + loader.getLoadMode());
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + loader.getPositionId());
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + loader.getPriority());
        reporter.recordLoaderStart(bean);
        adCallback2.load();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870900L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void postMainThreadTask() {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadUtils2.postToMainThread(() -> runMainThreadTask());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870900L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void deliverResult() {
        long currentTimeMillis = System.currentTimeMillis();
        if (configItem != null) {
            final String requestKey = EventReporter2.createRequestKey();
            findAdEntry(requestKey).setCapacity(cacheTime);
            if (configItem.isSuccess()) {
                AdLoadListener adLoadListener = new AdLoadListener(this, requestKey);
                adLoadListener.loadAdPosition(configItem);
            } else {
                AdLoadListener adLoadListener = new AdLoadListener(this, requestKey);
                adLoadListener.onReport(-1, configItem.errorMsg);
            }
        } else {
            AdListenerGroup adListener = this.adListener;
            if (adListener != null) {
                adListener.onAdFailed(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870901L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @param adLoadManager 广告加载管理器
     * @return 是否已释放
     */
    public static boolean isReleased(AdLoadManager2 adLoadManager) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean released = adLoadManager.released;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870901L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return released;
    }

    /**
     * @return 返回广告位ID字符串
     */
    public static String getPosId(AdLoadManager2 adLoadManager2) {
        long currentTimeMillis = System.currentTimeMillis();
        String positionKey = adLoadManager2.positionKey;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870901L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionKey;
    }

    /**
     * @param adLoadManager2 管理器实例
     * @param unitName       V广告位ID
     * @return 参传入值
     */
    public static String setRequestKey(AdLoadManager2 adLoadManager2, String unitName) {
        long currentTimeMillis = System.currentTimeMillis();
        adLoadManager2.vAdPosId = unitName;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870901L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return unitName;
    }

    /**
     * @param adLoadManager3 {@link AdLoadManager2} 的实例
     * @return {@link AdStrategy} 的实例
     */
    public static AdStrategy getListener(AdLoadManager2 adLoadManager3) {
        long currentTimeMillis = System.currentTimeMillis();
        AdStrategy adSettings = adLoadManager3.adSettings;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870901L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSettings;
    }

    /**
     * @return 报告管理器的实例
     */
    public static AdRequestManager getReporter(AdLoadManager2 adLoadManager) {
        long currentTimeMillis = System.currentTimeMillis();
        AdRequestManager reporter = adLoadManager.reporter;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870901L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return reporter;
    }

    /**
     * 根据加载器层级中各节点的加载器数量，为请求记录打上结果标签
     */
    private void markResultStatus(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        AdPlacement insttance = adCallback2;
        boolean isBannerInstance = insttance instanceof AbstractAdController;
        boolean isCachedTask = false, isBannerTask = false;
        // 遍历所有父容器
        while (insttance != null) {
            final int count = insttance.countLoaders();
            if (count >= 2) {
                if (!isBannerTask) {
                    isBannerTask = true;
                }
            } else {
                if (!isCachedTask) {
                    isCachedTask = true;
                }
            }
            if (isCachedTask && isBannerTask) {
                break;
            }
            insttance = insttance.getParent();
        }

        final StringBuilder builder = new StringBuilder();
        if (isBannerTask) {
            builder.append(isBannerInstance
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            builder.append(isBannerInstance
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        final String status = builder.toString();
        final AdEntry adEntry = findAdEntry(key);
        adEntry.setLabel(status);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870900L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void invokeLoadAdWithLoader(AdLoadManager2 adLoadManager, PositionConfigBean bean, AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        adLoadManager.loadAdWithLoader(bean, loader);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870901L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @param adLoadManager 广告加载管理器实例
     */
    public static void runPendingTask(AdLoadManager2 adLoadManager) {
        long currentTimeMillis = System.currentTimeMillis();
        adLoadManager.release();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870901L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 重置状态，未释放时交给全局管理登记
     */
    private void registerForCleanup() {
        long currentTimeMillis = System.currentTimeMillis();
        loading2.compareAndSet(true, false);
        if (!released) {
            AdManagerRegistry.getInstance().add(this);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870900L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void invokeLoadAdFromConfig(AdLoadManager2 adLoadManager, PositionConfigBean bean, AdLoader loader, String requestKey) {
        long currentTimeMillis = System.currentTimeMillis();
        adLoadManager.loadAdFromConfig(bean, loader, requestKey);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870901L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报加载失败（事件 701），配置为空时按广告位重新查找
     */
    private void reportLoadFailure(PositionConfigBean bean, int code) {
        long currentTimeMillis = System.currentTimeMillis();
        ConfigRecord record = new ConfigRecord();
        BottomAdPoolItemHolder info = requestInfo;
        if (info != null) {
            record.setRequestId(info.getRequestId());
            record.setPositionKey(positionKey);
            record.setTraceId(requestInfo.getRequestId());
            record.setRequestScene(requestInfo.getRequestScene());
        }
        if (bean == null) {
            bean = PositionConfigCache.getConfig(positionKey);
        }
        if (bean != null) {
            record.setCpAdPosId(bean.getCpAdPosId());
            record.setVAdPosId(bean.getVAdPosId());
            record.setVadPosName(bean.getVadPosName());
            record.setAdPosName(bean.getAdPosName());
            record.setAdPositionType(bean.getAdPositionType());
            record.setAdPositionTypeName(bean.getAdPositionTypeName());
            record.setLoadResult(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            record.setErrorCode(String.valueOf(code));
            record.setLoadSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
            record.setStgId(bean.getStgId());
            record.setStgName(bean.getStgName());
            record.setCrowdId(bean.getCrowdId());
            record.setModuleId(bean.getModuleId());
            record.setModuleName(bean.getModuleName());
            record.setEcpmLimit(bean.getEcpmLimit());
            record.setAdKey(adKey);
        }
        EventReporter2.sendReport(record, getRecord(), 701,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870900L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void reportLoadResult(LoadResult result) {
        long currentTimeMillis = System.currentTimeMillis();
        reporter.recordResult(this, getCurrentLoader(), result);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870901L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void addStateFlag(int flag) {
        long currentTimeMillis = System.currentTimeMillis();
        stateFlags = flag | stateFlags;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870899L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 填充上报的展示级别
     *
     * @param report   上报类
     * @param adRecord AdRecord 实体类
     */
    private void fillReport(ConfigRecord report, AdRecord adRecord) {
        long currentTimeMillis = System.currentTimeMillis();
        report.setPageId(adRecord.getSummary());
        if (isReady()) {
            report.setDisplayLevel(3);
        } else if (isShowing()) {
            report.setDisplayLevel(4);
        } else if (!isLoaded() && !isPaused()) {
            report.setDisplayLevel(0);
        } else if (isPreloaded()) {
            report.setDisplayLevel(1);
        } else if (isCacheLoad()) {
            report.setDisplayLevel(2);
        } else if (hasCachedResult()) {
            report.setDisplayLevel(2);
        } else {
            report.setDisplayLevel(0);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870900L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void invokeOnLoadResult(AdLoadManager2 adLoadManager, LoadResult result) {
        long currentTimeMillis = System.currentTimeMillis();
        adLoadManager.onLoadResult(result);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870901L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdPlacement getAdPlacement(AdLoadManager2 adLoadManager) {
        long currentTimeMillis = System.currentTimeMillis();
        AdPlacement adCallback2 = adLoadManager.adCallback2;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870901L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adCallback2;
    }

}
