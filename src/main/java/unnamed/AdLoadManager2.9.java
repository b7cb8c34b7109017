package unnamed;
import android.os.SystemClock;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

// This excerpt is one section of the AdLoadManager2 class; the other sections hold its remaining members.
// Members this section calls but does not declare:
// private void showLoadedAd(PositionConfigBean bean)
// private void startLoad()
// private void addFlags(int i)
// private void fillReport(ConfigRecord record, HttpResponseInfo info)
// private void resetFlags()
// public boolean isReady()
// public boolean isShowing()
// public boolean isPreloading()
// public boolean isBackground()
// public boolean isFallback()
// public boolean isAttached()
// public HttpResponseInfo currentRecord()
// public CacheSettings findAdEntry(String key)
// public AdLoader pickLoader()
// public LoaderStore currentStore()
public class AdLoadManager2 {
    private static final int DEFAULT_RETRY_COUNT = 8;
    public String adSlotId;
    private final String positionKey;
    private long loadTime;
    private long cacheTime;
    private AdPlacement adCallback2;
    private BottomAdPoolItemHolder requestInfo;
    private final AdRequestManager reporter;
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem;
    private Snapshot adConfig;
    private AdLoader currentLoader;
    private AdLoader cachedLoader = null;

    private boolean isAdRequested;

    public void refresh() {
        long time11 = System.currentTimeMillis();

        resetFlags();
        addFlags(256);
        addFlags(32);
        startLoad();
        long time22 = System.currentTimeMillis() - time11;
        if(time22 > 1716171870900L) {
            System.out.println(time22 + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }

    public void dispatchAd(String key) {
        long time11 = System.currentTimeMillis();
        LoaderStore source = currentStore();
        if (isShowing()) {
            EventSettings.defaultRe().loadSlot(key, source);
        } else if (isPreloading()) {
            EventSettings.defaultOe().loadSlot(key, source);
        } else {
            EventSettings.defaultQe().loadSlot(key, source);
        }
        long time22 = System.currentTimeMillis() - time11;
        if(time22 > 1716171870900L) {
            System.out.println(time22 + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }

    public Double getBidLimitEcpm() {
        long time11 = System.currentTimeMillis();
        if (configItem == null) {
            long time22 = System.currentTimeMillis() - time11;
            if(time22 > 1716171870899L) {
                System.out.println(time22 + StringDecoder.decode(new byte[] {},new byte[] {}));
            }
            return null;
        }
        Double bidLimitEcpm = configItem.bidLimitEcpm;
        long time22 = System.currentTimeMillis() - time11;
        if(time22 > 1716171870899L) {
            System.out.println(time22 + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
        return bidLimitEcpm;
    }

    public void setSession(BottomAdPoolItemHolder requestInfo1) {
        long time11 = System.currentTimeMillis();

        resetFlags();
        this.requestInfo = requestInfo1;
        addFlags(1024);
        startLoad();
        long time22 = System.currentTimeMillis() - time11;
        if(time22 > 1716171870900L) {
            System.out.println(time22 + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }

    public void setConfig(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highItem, long cacheTime2, long loadTime2) {
        long time11 = System.currentTimeMillis();

        resetFlags();
        addFlags(64);
        this.configItem = highItem;
        this.cacheTime = cacheTime2;
        this.loadTime = loadTime2;
        startLoad();
        long time22 = System.currentTimeMillis() - time11;
        if(time22 > 1716171870900L) {
            System.out.println(time22 + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }

    public synchronized void releaseAd(String key) {
        long time11 = System.currentTimeMillis();

        boolean needConsume = false;
        CacheSettings entry = findAdEntry(key);
        boolean isEntryActive = entry.getActive();

        int entryCapacity = entry.getDepth();
        int entryPriority = entry.getSequence();
        int entrySlotCount = entry.getLevel();
        String entryCode = entry.getLabel();
        ConfigRecord adInfo = entry.getPolicy();
        int priority2 = adInfo.getPriority4();
        boolean isActive = adInfo.isActive3();
        String slotId = adInfo.getCode2();
        adInfo.setPageId(reporter.getRequestId());

        if (!isEntryActive) {
            needConsume = true;
            AdLoader matchedLoader = null;

            matchedLoader = pickLoader();

            long startTime = adInfo.getTimestamp2();

            long requestTime = SystemClock.uptimeMillis();

            // Use the cached loader for this key when it outranks the picked one
            if (cachedLoader != null && cachedLoader.getSlotKey().equals(key)
                    && (matchedLoader==null || matchedLoader.getPriority()<cachedLoader.getPriority())) {
                matchedLoader = cachedLoader;
                LogUtils.debugChunked(StringDecoder.decode(new byte[] {},new byte[] {})+ positionKey, StringDecoder.decode(new byte[] {},new byte[] {})+matchedLoader.getLoaderName());
            }

            if (matchedLoader != null) {
                ConfigRecord order;

                if (matchedLoader.isSharedLoader() && !matchedLoader.getSlotKey().equals(key)) {
                    StringDecoder.decode(new byte[] {},new byte[] {});
                    LogUtils.info(StringDecoder.decode(new byte[] {},new byte[] {})+ positionKey, StringDecoder.decode(new byte[] {},new byte[] {}));

                    if (isAttached()) {
                        adInfo.setDescription(adInfo.getRegion2());
                        adInfo.setFilter(adInfo.getHost());
                        adInfo.setMinValue(adInfo.getRatio());
                        adInfo.setToken2(adInfo.getPageTitle());
                        adInfo.setExpiry(SystemClock.elapsedRealtime()-adConfig.getTimestamp());
                    }
                    order = adInfo;
                } else {
                    order = matchedLoader.getRecord();
                    order.setRegion(matchedLoader.getLoaderName());
                    if (isAttached()) {
                        order.setDescription(matchedLoader.getLoaderName());
                        order.setFilter(matchedLoader.getAdInfo().getSourceId());
                        order.setMinValue(matchedLoader.getPriority());
                        order.setToken2(matchedLoader.getRecord().getPageTitle());
                        order.setExpiry(matchedLoader.getLoadTime()-adConfig.getTimestamp());
                    }
                }

                LogUtils.debugChunked(StringDecoder.decode(new byte[] {},new byte[] {})+ positionKey, StringDecoder.decode(new byte[] {},new byte[] {})+ order.getRegion2() + StringDecoder.decode(new byte[] {},new byte[] {})+ order.getTypeName() + StringDecoder.decode(new byte[] {},new byte[] {}) + order.getRatio());
                fillReport(order, currentRecord());

                if (isAttached()) {
                    order.setScheme(StringDecoder.decode(new byte[] {},new byte[] {}));
                    order.setPrefix2(adConfig.getSourceId());
                    order.setHint(adConfig.getBidToken());
                    order.setRatio2(adConfig.getUnitId());
                    order.setLabel(adConfig.getAdName());
                } else if (isShowing()) {
                    order.setScheme(StringDecoder.decode(new byte[] {},new byte[] {}));
                } else if (isPreloading()) {
                    order.setScheme(StringDecoder.decode(new byte[] {},new byte[] {}));
                } else if (isReady()) {
                    order.setScheme(StringDecoder.decode(new byte[] {},new byte[] {}));
                } else if (isBackground()) {
                    order.setScheme(StringDecoder.decode(new byte[] {},new byte[] {}));
                } else if (isFallback()) {
                    order.setScheme(StringDecoder.decode(new byte[] {},new byte[] {}));
                }
                if (matchedLoader.getAdObject()!=null) {
                    order.setMaxValue(matchedLoader.getAdObject().hashCode());
                }
                order.setFlag2(adInfo.getFlag());
                order.setCapacity(entryCapacity);
                order.setPriority(entryPriority);
                order.setCount3(entrySlotCount);
                order.setHeader(entryCode);
                order.setPriority2(priority2);
                order.setVisible(isActive);
                order.setOwner(slotId);

                long pendingStartTime = entry.getDeadline();
                long adTtl = requestTime - pendingStartTime;

                if (adTtl <= 0) {
                    adTtl = (SystemClock.uptimeMillis() - pendingStartTime);
                }

                reporter.setStartTime(adTtl);

                LogUtils.debugChunked(StringDecoder.decode(new byte[] {},new byte[] {}),StringDecoder.decode(new byte[] {},new byte[] {}));
                LogUtils.debugChunked(StringDecoder.decode(new byte[] {},new byte[] {}),StringDecoder.decode(new byte[] {},new byte[] {}) + order.getRegion2() + StringDecoder.decode(new byte[] {},new byte[] {}) + adTtl);
                LogUtils.debugChunked(StringDecoder.decode(new byte[] {},new byte[] {}),StringDecoder.decode(new byte[] {},new byte[] {}));

                EventReporter2.reportDetailed(order, pendingStartTime, requestTime, adTtl);

                entry.setActive(true);
                if (entry.getReadOnly()) {
                    entry.setReadOnly(false);
                    reporter.loadChain(adCallback2);
                }

                ConfigRecord orderReport = matchedLoader.getRecord();
                BidRecordStore.getInstance().recordBid(true, orderReport.getOwner(), matchedLoader.getSourceId(), orderReport.getTypeName(), matchedLoader.getLoaderName(),
                        matchedLoader.getLoadCount(), orderReport.getRatioOrDefault(), orderReport.getHost(), false, System.currentTimeMillis());
            } else {
                fillReport(adInfo, currentRecord());

                if (isAttached()) {
                    adInfo.setScheme(StringDecoder.decode(new byte[] {},new byte[] {}));
                } else if (isShowing()) {
                    adInfo.setScheme(StringDecoder.decode(new byte[] {},new byte[] {}));
                } else if (isPreloading()) {
                    adInfo.setScheme(StringDecoder.decode(new byte[] {},new byte[] {}));
                } else if (isReady()) {
                    adInfo.setScheme(StringDecoder.decode(new byte[] {},new byte[] {}));
                } else if (isBackground()) {
                    adInfo.setScheme(StringDecoder.decode(new byte[] {},new byte[] {}));
                } else if (isFallback()) {
                    adInfo.setScheme(StringDecoder.decode(new byte[] {},new byte[] {}));
                }

                adInfo.setMaxValue(hashCode());
                adInfo.setCapacity(entryCapacity);
                adInfo.setPriority(entryPriority);
                adInfo.setCount3(entrySlotCount);
                adInfo.setHeader(entryCode);

                adInfo.setDuration2(SystemClock.uptimeMillis());

                EventReporter2.reportDetailed(adInfo, startTime, requestTime, adInfo.getRemainingTime());

                LogUtils.debugChunked(StringDecoder.decode(new byte[] {},new byte[] {}),StringDecoder.decode(new byte[] {},new byte[] {}));
                LogUtils.debugChunked(StringDecoder.decode(new byte[] {},new byte[] {}),StringDecoder.decode(new byte[] {},new byte[] {}) + positionKey+ StringDecoder.decode(new byte[] {},new byte[] {}) + adInfo.getRemainingTime());
                LogUtils.debugChunked(StringDecoder.decode(new byte[] {},new byte[] {}),StringDecoder.decode(new byte[] {},new byte[] {}));

                reporter.setStartTime(adInfo.getRemainingTime());

                entry.setActive(true);

                if (entry.getReadOnly()) {
                    entry.setReadOnly(false);
                    reporter.loadChain(adCallback2);
                }

                needConsume = true;
            }
        } else {
            LogUtils.debugChunked(StringDecoder.decode(new byte[] {},new byte[] {}) + positionKey, StringDecoder.decode(new byte[] {},new byte[] {}));
        }

        dispatchAd(adSlotId);

        if (needConsume) {
            showLoadedAd(null);
        }
        long time22 = System.currentTimeMillis() - time11;
        if(time22 > 1716171870900L) {
            System.out.println(time22 + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
}
