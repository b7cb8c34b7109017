package unnamed;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadManager2 {
    @Deprecated
    public static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static long DEFAULT_TIMEOUT_MS = 5000L;
    private static final int DEFAULT_RETRY_COUNT = 8;
    private static final int BUFFER_SIZE = 2048;

    private static final int FLAG_ENABLED = 0x0001;
    private static final int FLAG_CACHED2 = 0x0002;
    private static final int FLAG_FAILED = 0x0004;
    private static final int FLAG_CACHED = 0x0010;
    private static final int FLAG_CLOSED = 0x0020;
    private static final int FLAG_LOADED = 0x0040;
    private static final int FLAG_NATIVE = 0x0080;
    private static final int FLAG_BANNER = 0x0400;
    private static final int FLAG_BID_MODE = 0x0200;

    private static final int MAX_CACHE_SIZE = 256;

    private final AtomicBoolean loading2;
    private final String adTitle;
    private final String positionKey;
    private final AdRequestManager reporter;

    private Context context;
    private String logTag;
    private String adKey;
    private AdLoader currentLoader;
    private AdPlacement adCallback2;
    private AdRequestState adCallback;
    private AdListenerGroup adListener;
    private Snapshot adConfig;

    private boolean isDisplayed = false;

    private long lastRequestTime;
    private int adPositionType;
    private String vAdPosId, adPositionTypeName;

    public String adSlotId;
    public volatile boolean hasFailed;

    private long loadTime, cacheTime;

    private void startLoad() {
        long begin = System.currentTimeMillis();
        if (!SdkInitState.isInitialized()) {
            if (adListener != null) {
                adListener.onAdFailed(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            long end = System.currentTimeMillis() - begin;
            if (end > 1716171870900L) {
                System.out.println(end + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        if (isRequestInFlight()) {
            LogPrinter.error(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long end = System.currentTimeMillis() - begin;
            if (end > 1716171870900L) {
                System.out.println(end + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        hasFailed = false;
        isDisplayed = false;

        AdConfig6 cfg = PositionCacheManager.loadSourceConfig();
        List<String> blockedPositions = cfg != null ? cfg.blockedPositions : null;
        if (blockedPositions != null && blockedPositions.size() > 0 && blockedPositions.contains(positionKey)) {
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            LogPrinter.warn(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            if (adListener != null) {
                adListener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long end = System.currentTimeMillis() - begin;
            if (end > 1716171870900L) {
                System.out.println(end + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        reporter.reset();
        if (isLoading()) {
            LogPrinter.d(
                    logTag,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + positionKey);
            TaskExecutor.getInstance().execute2(this::postLoadResult);
            long end = System.currentTimeMillis() - begin;
            if (end > 1716171870900L) {
                System.out.println(end + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        if (hasPendingReport()) {
            LogPrinter.d(
                    logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + positionKey);
            TaskExecutor.getInstance().execute2(this::postPendingReport);
            long end = System.currentTimeMillis() - begin;
            if (end > 1716171870900L) {
                System.out.println(end + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        lastRequestTime = SystemClock.uptimeMillis();

        PositionConfigBean pcb = PositionCacheManager.getPositionBean(positionKey);
        int typeOfBid = pcb != null ? pcb.getBidStrategyType() : 0;

        String modeInfo = SettingsConfig.typeLabel(typeOfBid);
        LogPrinter.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + modeInfo);

        String name = EventReporter2.newSessionId();
        adKey = name;

        if (shouldRegisterRequest()) {

            ConfigRecord em = new ConfigRecord();
            em.setPositionKey(positionKey);
            em.setSessionId(name);
            EventReporter2.reportLogin(em);

            if (pcb != null) {
                vAdPosId = pcb.getVAdPosId();
                adPositionType = pcb.getAdPositionType();
                adPositionTypeName = pcb.getAdPositionTypeName();
                reporter.bindConfig(pcb, name);
                adSlotId = buildAdSlotId();
                if (!TextUtils.isEmpty(vAdPosId)) {
                    boolean isReg = AdLoaderCache2.getInstance().addLoader(vAdPosId, this);
                    if (!isReg) {
                        LogPrinter.debug(logTag,
                                positionKey + " " + vAdPosId + StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                    } else {
                        LogPrinter.debug(logTag,
                                positionKey + " " + vAdPosId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long end = System.currentTimeMillis() - begin;
                        if (end > 1716171870900L) {
                            System.out.println(end + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                        return;
                    }
                }
            }


            // only the first caller gets past this point
            if (!loading2.compareAndSet(false, true)) {
                LogPrinter.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long end = System.currentTimeMillis() - begin;
                if (end > 1716171870900L) {
                    System.out.println(end + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }

            if (!allChecksPassed()) {
                AdLoader current = getActiveLoader();
                if (current != null && !current.isReady() && !shouldSkipLoader(pcb, current) && !LoaderEntry.isLoaderExpired(current)) {

                    LogPrinter.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    long end = System.currentTimeMillis() - begin;
                    if (end > 1716171870900L) {
                        System.out.println(end + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }
            }

            String firstUnitId = getRequestState() != null ? getRequestState().getAdUnitId() : null;
            reporter.onSuccessWithId(firstUnitId);

            if (pcb != null) {
                vAdPosId = pcb.getVAdPosId();
                adPositionType = pcb.getAdPositionType();
                adPositionTypeName = pcb.getAdPositionTypeName();
                AdLoader cachedAdLoader = resolveLoader(pcb, false);
                if (cachedAdLoader != null && !shouldSkipLoader(pcb, cachedAdLoader)) {
                    loadAdFromConfig(pcb, cachedAdLoader, name);

                    if (!SettingsConfig.isFirstMode(typeOfBid)) {
                        SettingsConfig settings = SettingsConfig.newBuilder()
                                .withTitle(adTitle)
                                .withLabel(positionKey)
                                .withName(name)
                                .withScore(getScore())
                                .withIndex(getSlotIndex())
                                .withCount(typeOfBid)
                                .build();

                        AdPositionConfigManager
                                .getInstance(context)
                                .loadPositionConfig(settings);

                    }
                    long end = System.currentTimeMillis() - begin;
                    if (end > 1716171870900L) {
                        System.out.println(end + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }
            }
        }

        if (isPreloadReady() && pcb != null) {
            vAdPosId = pcb.getVAdPosId();
            adPositionType = pcb.getAdPositionType();
            adPositionTypeName = pcb.getAdPositionTypeName();
            adSlotId = buildAdSlotId();

            if (currentLoader != null) {
                loadAdDirect(pcb, currentLoader);
                LogPrinter.debug(logTag,
                        positionKey + " " + vAdPosId + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }
            long end = System.currentTimeMillis() - begin;
            if (end > 1716171870900L) {
                System.out.println(end + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        if (isCacheAvailable() && pcb != null) {
            vAdPosId = pcb.getVAdPosId();
            AdLoader cached = resolveLoader(pcb, true);
            if (cached != null && !shouldSkipLoader(pcb, cached)) {
                LogPrinter.d(
                        logTag,
                        positionKey + " " + vAdPosId + StringDecoder.decode(new byte[]{},
                                new byte[]{}));

                reporter.markSingleAd(pcb);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long end = System.currentTimeMillis() - begin;
                if (end > 1716171870900L) {
                    System.out.println(end + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
        }

        LogPrinter.debug(
                logTag,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}) + positionKey + StringDecoder.decode(new byte[]{},
                        new byte[]{}));

        findAdEntry(name).setCapacity(SystemClock.uptimeMillis());

        SettingsConfig settings = SettingsConfig.newBuilder()
                .withTitle(adTitle)
                .withLabel(positionKey)
                .withName(name)
                .withScore(getScore())
                .withIndex(getSlotIndex())
                .withCount(typeOfBid)
                .withHandler(new AdLoadListener(this, name))
                .withEnabled(adCallback != null && adCallback.isEnabled())
                .build();


        AdPositionConfigManager
                .getInstance(context)
                .loadPositionConfig(settings);

        long end = System.currentTimeMillis() - begin;
        if (end > 1716171870900L) {
            System.out.println(end + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

}
