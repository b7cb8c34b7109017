/*
 * Tracks one ad position's request lifecycle in a single AdRecord and hands that record to
 * EventReporter2 at three points: request, completed response and success. Position configuration,
 * strategy choice, load callbacks and a walk up the placement-controller chain all fill fields on
 * the record. Two atomic flags hold the shared state. isLoaded is set once finishLoad stores the
 * DeviceInfo.getDeviceId value as the record's summary, and isLoading is set when performLoad
 * passes its checks. processResponse clears both flags after a reported response, so the next
 * recordLoadTime goes through ensureReady and starts a fresh request. Most reporting paths go
 * ahead only when the summary is non-null and the app config reports premium.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdRequestManager {
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADED = 1;
    /**
     * Tag passed to every AppLogger call in this class.
     */
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Set by finishLoad and cleared by processResponse; performLoad uses compareAndSet on it so
     * that path runs finishLoad only when the flag was still false.
     */
    private final AtomicBoolean isLoaded;
    private final AdRecord adInfo;
    /**
     * Set only when performLoad gets past its summary and unit-id checks, and cleared by
     * processResponse; ensureReady skips a new request only while both this and isLoaded are true.
     */
    private final AtomicBoolean isLoading;
    /**
     * Fixed at construction; bindConfig writes it back as the record tag, overriding any tag set
     * by addItem.
     */
    private final String positionId;
    /**
     * Uptime of the first premium recordLoadTime call since construction or reset; null means no
     * start has been recorded yet.
     */
    private Long startUptime;


    /**
     * Both flags start false, so the first recordLoadTime runs finishLoad and then a request
     * through ensureReady.
     */
    public AdRequestManager(String str) {
        this.positionId = str;
        AdRecord info = new AdRecord();
        this.adInfo = info;
        info.setTag(str);
        this.isLoaded = new AtomicBoolean(false);
        this.isLoading = new AtomicBoolean(false);
    }

    private void finishLoad() {
        // Stores the summary that the other methods use as their gate: onAdLoaded,
        // onPreloadComplete and performLoad check it for null, and notifyStatus checks it for
        // emptiness.
        long currentTimeMillis = System.currentTimeMillis();
        this.adInfo.setSummary(DeviceInfo.getDeviceId(AppBootstrap2.getApp()));
        AppLogger.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adInfo.getSummary());
        this.isLoaded.set(true);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171870891L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A response whose record index is 500 and has a non-empty detail key looks up that key's
     * settings entry; if the entry is inactive, it is marked used and this call skips both the
     * flag reset and the report. Example: onPreloadComplete sets the index to 200, so that path
     * always resets and reports.
     */
    private void processResponse(AdLoadManager2 manager) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = true;
        if (this.adInfo.getIndex() == 500) {
            String detail = this.adInfo.getDetail();
            if (!TextUtils.isEmpty(detail)) {
                CacheSettings entry = manager.getOrCreateSettings(detail);
                if (!entry.getActive()) {
                    entry.markUsed(true);
                    z = false;
                }
            }
        }
        // The level is stored before the branch, so it is updated even when the report is skipped.
        this.adInfo.setLevel(resolveChainResult(AdLoadManager2.getAdPlacement(manager)));
        if (z) {
            // Clearing both flags lets the next ensureReady run finishLoad and startRequest again.
            this.isLoading.set(false);
            this.isLoaded.set(false);
            applyChain(AdLoadManager2.getAdPlacement(manager));
        } else {
            AppLogger.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171870891L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the code from getChainResultCode on the record and then reports the whole record;
     * both processResponse and loadChain end here.
     */
    private void applyChain(AdBaseController placement) {
        long currentTimeMillis = System.currentTimeMillis();
        this.adInfo.setChainResultCode(getChainResultCode(placement));
        AppLogger.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        EventReporter2.reportAdInfo(this.adInfo);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171870891L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs and delegates to performLoad; its only caller is ensureReady.
     */
    private void startRequest(AdLoadManager2 manager) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        performLoad(manager);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171870891L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Acts unless both flags are true. Not loaded gives finishLoad and then a request, whatever
     * isLoading holds. Loaded but not loading gives just a request. Loaded and loading gives
     * nothing, which stops repeated recordLoadTime calls from issuing duplicate requests
     * mid-cycle.
     */
    private void ensureReady(AdLoadManager2 manager) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isLoadedv = this.isLoaded.get();
        boolean isLoadingv = this.isLoading.get();
        if (!isLoadedv || !isLoadingv) {
            if (!isLoadedv) {
                AppLogger.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                finishLoad();
            } else {
                AppLogger.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            startRequest(manager);
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171870891L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private String extractToken(AdRequestState state) {
        long currentTimeMillis = System.currentTimeMillis();
        // Null-safe; the result reaches notifyStatus and may end up as the record's host.
        String adUnitId = state != null ? state.getAdUnitId() : null;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171870891L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adUnitId;
    }

    // Walks the placement chain up through its parents to find the result level.
    private int resolveChainResult(AdBaseController placement) {
        // Returns -1 for a null placement and -2 when unwrapNode yields null; otherwise it climbs
        // from the unwrapped node toward the root.
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Fallback used when the walk runs off the top. With the branches below, p only becomes
        // null after an exhausted root has set this to -2.
        int i = -1;
        if (placement == null) {
            AppLogger.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long j = System.currentTimeMillis() - currentTimeMillis;
            if (j > 1716171870891L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }
        AdBaseController p = unwrapNode(placement);
        if (p == null) {
            AppLogger.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long j = System.currentTimeMillis() - currentTimeMillis;
            if (j > 1716171870891L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -2;
        }
        // Stays -2 when the walk stops at a loaded node or at a valid, non-empty root.
        int level = -2;
        while (true) {
            AppLogger.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + p.getPriority());
            boolean loaded = p.isLoaded();
            boolean isExhausted = p.isExhausted();
            if (loaded) {
                AppLogger.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + p.getPriority());
                break;
            } else if (isExhausted) {
                if (p.getParent() == null) {
                    AppLogger.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    i = -2;
                }
                p = p.getParent();
            } else {
                boolean chainInvalid = !p.checkChainValid();
                // An empty node reports 0 if the original placement is exhausted or the node is an
                // AbstractAdController2.
                if (p.isEmpty() && (placement.isExhausted() || (p instanceof AbstractAdController2))) {
                    level = 0;
                    AppLogger.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + "0");
                    break;
                } else if (chainInvalid) {
                    if (!p.isExhausted()) {
                        level = p.getPriority();
                        AppLogger.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + level);
                        break;
                    } else {
                        AdLoader findReadyLoader = p.findReadyLoader();
                        if (findReadyLoader != null) {
                            level = findReadyLoader.getPriority();
                        }
                        AppLogger.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + level);
                        break;
                    }
                } else if (p.getParent() == null) {
                    AppLogger.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                } else {
                    p = p.getParent();
                }
            }
            if (p == null) {
                level = i;
                break;
            }
        }
        long j2 = System.currentTimeMillis() - currentTimeMillis;
        if (j2 > 1716171870891L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return level;
    }

    /**
     * Acts only when an app config exists and the app is initialized. It switches that config to
     * silent mode, and only for status 1 with an empty or null summary does it call
     * onSuccessWithId. onFailed passes 0, so it only sets silent mode.
     */
    private void notifyStatus(int i, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        LaunchConfig appConfig = AppBootstrap2.getAppConfig();
        if (appConfig != null && AppBootstrap2.isInitialized()) {
            appConfig.setSilentMode(true);
            if (i == 1 && TextUtils.isEmpty(this.adInfo.getSummary())) {
                onSuccessWithId(str);
            }
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171870891L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A priority-0 AdWaterfall is replaced by its parent, which may be null; both chain walks
     * return -2 in that case.
     */
    private AdBaseController unwrapNode(AdBaseController placement) {
        long currentTimeMillis = System.currentTimeMillis();
        if (placement.getPriority() == 0 && (placement instanceof AdWaterfall)) {
            placement = placement.getParent();
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171870891L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return placement;
    }


    /**
     * performLoad subtracts this start time from the uptime-based end time for its log, so callers
     * should pass an uptime value; reset sets it to 0.
     */
    public void setStartTime(long j) {
        long currentTimeMillis = System.currentTimeMillis();
        this.adInfo.setStartTime(j);
        long j2 = System.currentTimeMillis() - currentTimeMillis;
        if (j2 > 1716171870891L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Result code 701 makes the whole callback a no-op. Otherwise it needs a summary and premium
     * config, copies the loader's ratio and weight stats if a loader is given, marks the record
     * not closed, and stores the result code and message before processResponse.
     */
    public void onAdLoaded(AdLoadManager2 manager, AdLoader loader, ApiResult apiResult) {
        long currentTimeMillis = System.currentTimeMillis();
        if (apiResult != null && apiResult.getCode() == 701) {
            long j = System.currentTimeMillis() - currentTimeMillis;
            if (j > 1716171870891L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        if (this.adInfo.getSummary() != null && AppBootstrap2.getAppConfig().isPremium()) {
            if (loader != null) {
                this.adInfo.setRatio(loader.getStatInfo().getRatio());
                this.adInfo.setScore(loader.getStatInfo().getWeight3());
            }
            this.adInfo.setClosed(false);
            this.adInfo.setStatusCode(apiResult.getCode());
            this.adInfo.setPath(apiResult.getMessage());
            AppLogger.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            processResponse(manager);
        } else {
            AppLogger.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long j2 = System.currentTimeMillis() - currentTimeMillis;
        if (j2 > 1716171870891L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Returns the summary, which stays null until finishLoad has run.
     */
    public String getRequestId() {
        long currentTimeMillis = System.currentTimeMillis();
        String summary = this.adInfo.getSummary();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171870891L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return summary;
    }


    /**
     * Success counterpart of onAdLoaded: it marks the record closed, zeroes the retry count, sets
     * index 200 and an empty path. Index 200 means processResponse's index-500 suppression does
     * not apply.
     */
    public void onPreloadComplete(AdLoadManager2 manager, AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.adInfo.getSummary() != null && AppBootstrap2.getAppConfig().isPremium()) {
            if (loader != null) {
                this.adInfo.setRatio(loader.getStatInfo().getRatio());
                this.adInfo.setScore(loader.getStatInfo().getWeight3());
            }
            this.adInfo.setClosed(true);
            this.adInfo.setRetryCount(0);
            this.adInfo.setIndex(200);
            this.adInfo.setPath("");
            AppLogger.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            processResponse(manager);
        } else {
            AppLogger.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171870891L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Clears per-request record fields so the next performLoad refills deadline and retryable from
     * fresh values. Nulling startUptime makes the next recordLoadTime record a new start. The
     * flags and summary are left as they are. Category 2 differs from the 0 and 1 set by the two
     * auto-strategy methods.
     */
    public void reset() {
        long currentTimeMillis = System.currentTimeMillis();
        this.adInfo.setStartTime(0L);
        this.startUptime = null;
        this.adInfo.setCategory(2);
        this.adInfo.setRetryable(null);
        this.adInfo.setDeadline(null);
        this.adInfo.setLevel(-1);
        this.adInfo.setRatio(0.0d);
        this.adInfo.setScore(0.0d);
        this.adInfo.setWeight(-1.0d);
        this.adInfo.setMessage("");
        this.adInfo.setKey("");
        this.adInfo.setRetryCount(0);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171870891L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Copies the position configuration onto the record. str becomes the detail key that
     * processResponse uses for its settings lookup.
     */
    public void bindConfig(PositionConfigBean bean, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        this.adInfo.setTag(this.positionId);
        this.adInfo.setTitle(bean.getAdPosName());
        this.adInfo.setLength(bean.getAdPositionType());
        this.adInfo.setBody(bean.getAdPositionTypeName());
        this.adInfo.setSource(bean.getVAdPosId());
        this.adInfo.setNote(bean.getVadPosName());
        this.adInfo.setQuery(bean.getStgId());
        this.adInfo.setLabel(bean.getStgName());
        this.adInfo.setUrl(bean.getCrowdId());
        this.adInfo.setDetail(str);
        PositionConfigBean.PositionConfigItem item = null;
        // The count comes from the last ad-config item. Example: with three items the third item's
        // priorityS is used, and a null or empty list gives 0.
        if (bean.getAdConfig() != null && bean.getAdConfig().size() > 0) {
            item = bean.getAdConfig().get(bean.getAdConfig().size() - 1);
        }
        int priorityS = item != null ? item.getPriorityS() : 0;
        this.adInfo.setCount(priorityS);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171870891L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Returns -1 for a null placement or an AdChainLoader, and -2 when unwrapNode yields null.
     * Otherwise it climbs the parents and returns the priority of the first node that is bidding
     * or loaded. It returns -1 if it reaches a busy root or runs past the top.
     */
    public int getChainResultCode(AdBaseController placement) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        int i = -1;
        if (placement == null) {
            AppLogger.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long j = System.currentTimeMillis() - currentTimeMillis;
            if (j > 1716171870891L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }
        AdBaseController p = unwrapNode(placement);
        if (p == null) {
            AppLogger.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long j = System.currentTimeMillis() - currentTimeMillis;
            if (j > 1716171870891L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -2;
        }
        if (p instanceof AdChainLoader) {
            AppLogger.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long j = System.currentTimeMillis() - currentTimeMillis;
            if (j > 1716171870891L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }
        while (true) {
            AppLogger.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + p.getPriority());
            if (p.isBidding()) {
                i = p.getPriority();
                AppLogger.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
                break;
            }
            // The busy-root check comes before the loaded check, so a root that is both busy and
            // loaded gives -1, not its priority. Example: a leaf neither bidding nor loaded under
            // a loaded parent of priority 2 returns 2.
            boolean isRootController = p.getParent() == null;
            boolean isBusy = p.isBusy();
            if (isRootController && isBusy) {
                AppLogger.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            } else if (p.isLoaded()) {
                i = p.getPriority();
                AppLogger.verboseChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
                break;
            } else {
                p = p.getParent();
                if (p == null) {
                    break;
                }
            }
        }
        long j2 = System.currentTimeMillis() - currentTimeMillis;
        if (j2 > 1716171870891L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }


    public void onFailed(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // Status 0 never reaches onSuccessWithId inside notifyStatus, so a failure only switches
        // the app config to silent mode and logs.
        notifyStatus(0, str);
        AppLogger.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171870891L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * A null ref or empty slot id leaves the region untouched; otherwise the slot id replaces the
     * region whenever it differs.
     */
    public void bindEvent(AdEvent.AdLoaderRef ref) {
        long currentTimeMillis = System.currentTimeMillis();
        String groupId = ref != null ? ref.slotId : null;
        if (TextUtils.isEmpty(groupId)) {
            long j = System.currentTimeMillis() - currentTimeMillis;
            if (j > 1716171870891L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        String region = this.adInfo.getRegion();
        if (TextUtils.isEmpty(region) || !groupId.equals(region)) {
            this.adInfo.setRegion(groupId);
        }
        long j2 = System.currentTimeMillis() - currentTimeMillis;
        if (j2 > 1716171870891L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Returns a timestamp rather than a difference: the recorded start uptime, or the current
     * uptime if none was recorded. str is only logged.
     */
    public long getElapsedTime(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        Long l = this.startUptime;
        long longValue = l != null ? l.longValue() : SystemClock.uptimeMillis();
        AppLogger.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + longValue);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171870891L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return longValue;
    }


    /**
     * Category 0 plus auto-strategy region and speed. The retry count becomes 2 when the ad-config
     * list is null or empty and 1 otherwise, and performLoad later branches on 1.
     */
    public void applyAutoStrategy(PositionConfigBean bean) {
        long currentTimeMillis = System.currentTimeMillis();
        this.adInfo.setCategory(0);
        this.adInfo.setRegion(bean.getAutoStrategyId());
        this.adInfo.setSpeed(bean.getAutoStrategyType());
        if (bean.getAdConfig() == null || bean.getAdConfig().size() <= 0) {
            markMultiAd();
        } else {
            markSingleAd();
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171870891L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Returns the same record instance this class keeps filling and reporting, so changes made by
     * callers show up in later reports.
     */
    public AdRecord getAdInfo() {
        long currentTimeMillis = System.currentTimeMillis();
        AdRecord info = this.adInfo;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171870891L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }


    public void performLoad(AdLoadManager2 manager) {
        String str;
        long currentTimeMillis = System.currentTimeMillis();
        // The unit id falls back to "" when there is no placement, which makes the check below
        // return early.
        AdLoader currentLoader = AdLoadManager2.getCurrentLoader(manager);
        AdRequestState requestState = manager.getRequestState();
        if (AdLoadManager2.getAdPlacement(manager) != null) {
            str = AdLoadManager2.getAdPlacement(manager).getUnitId();
        } else {
            str = "";
        }
        String extractToken = extractToken(requestState);
        // This runs before the summary check. With an empty summary and premium config it can
        // reach onSuccessWithId, whose finishLoad stores a summary and lets this method continue.
        notifyStatus(1, extractToken);
        // Without a summary, or without a unit id below, the method returns before isLoading is
        // set or anything is reported.
        if (this.adInfo.getSummary() == null) {
            AppLogger.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long j = System.currentTimeMillis() - currentTimeMillis;
            if (j > 1716171870891L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        } else if (TextUtils.isEmpty(str)) {
            AppLogger.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long j2 = System.currentTimeMillis() - currentTimeMillis;
            if (j2 > 1716171870891L) {
                System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        } else {
            this.isLoading.set(true);
            long uptimeMillis = SystemClock.uptimeMillis();
            // The end time is refreshed on every request, but the deadline only takes the first
            // request's uptime until reset clears it.
            this.adInfo.setEndTime(uptimeMillis);
            if (this.adInfo.getDeadline() == null) {
                this.adInfo.setDeadline(uptimeMillis);
            }
            long endTime = this.adInfo.getEndTime() - this.adInfo.getStartTime();
            long timeLeft = this.adInfo.getTimeLeft();
            AppLogger.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + endTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + timeLeft);
            CacheSettings entry = manager.getOrCreateSettings(str);
            ConfigRecord record = entry.getConfigItem();
            // With no cached record or an empty origin, a single-ad request (retry count 1) gets
            // weight -1 and cleared key and message, and any other retry count gets weight 0. A
            // cached record instead supplies ratio, score, weight, key and message.
            if (record == null || TextUtils.isEmpty(record.getOrigin())) {
                if (this.adInfo.getRetryCount() == 1) {
                    this.adInfo.setWeight(-1.0d);
                    this.adInfo.setKey("");
                    this.adInfo.setMessage("");
                } else {
                    this.adInfo.setWeight(0.0d);
                }
            } else {
                this.adInfo.setRatio(record.getRatio());
                this.adInfo.setScore(record.getWeight3());
                this.adInfo.setWeight(record.getWeight4());
                this.adInfo.setKey(record.getOrigin());
                this.adInfo.setMessage(record.getNote2());
            }
            // Enabled defaults to false. When the strategy checker is ready, enabled is set only
            // if a current loader exists, and the retry count becomes 4 with a loader or 3 without
            // one, overwriting the 1 or 2 read above. The rank is then -2.
            this.adInfo.setEnabled(false);
            if (new AdLoadManager2.AdStrategyChecker(manager).isReady()) {
                if (currentLoader != null) {
                    this.adInfo.setEnabled(true);
                    this.adInfo.setRetryCount(4);
                } else {
                    this.adInfo.setRetryCount(3);
                }
                this.adInfo.setRank(-2);
            } else {
                // Without a ready strategy the rank comes from the chain walk, and the walk's
                // wall-clock duration is logged.
                long currentTimeMillis2 = System.currentTimeMillis();
                this.adInfo.setRank(resolveChainResult(AdLoadManager2.getAdPlacement(manager)));
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                AppLogger.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adInfo.getRank() + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Retryable is filled only once per reset cycle.
            if (this.adInfo.getRetryable() == null) {
                this.adInfo.setRetryable(this.adInfo.getTimeLeft2());
            }
            // compareAndSet runs finishLoad only if nothing has marked the request loaded yet, so
            // a cycle that already ran it does not repeat it here.
            if (this.isLoaded.compareAndSet(false, true)) {
                AppLogger.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                finishLoad();
            }
            AppLogger.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            EventReporter2.reportRequest(this.adInfo);
            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis4 > 1716171870891L) {
                System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    public void applyAutoStrategyOnly(PositionConfigBean bean) {
        long currentTimeMillis = System.currentTimeMillis();
        this.adInfo.setCategory(1);
        this.adInfo.setRegion(bean.getAutoStrategyId());
        this.adInfo.setSpeed(bean.getAutoStrategyType());
        if (bean.getAdConfig() == null || bean.getAdConfig().size() <= 0) {
            markMultiAd();
        } else {
            markSingleAd();
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171870891L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Non-premium config makes this a no-op. Otherwise ensureReady may start a request first, and
     * only the first call after construction or reset stores startUptime; later calls just log
     * both times.
     */
    public void recordLoadTime(AdLoadManager2 adLoadManager2, String positionKey, String placementKey) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!AppBootstrap2.getAppConfig().isPremium()) {
            long j = System.currentTimeMillis() - currentTimeMillis;
            if (j > 1716171870891L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        ensureReady(adLoadManager2);
        if (this.startUptime == null) {
            long uptimeMillis = SystemClock.uptimeMillis();
            AppLogger.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + placementKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + uptimeMillis);
            this.startUptime = Long.valueOf(uptimeMillis);
        } else {
            AppLogger.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + placementKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + SystemClock.uptimeMillis() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.startUptime);
        }
        long j2 = System.currentTimeMillis() - currentTimeMillis;
        if (j2 > 1716171870891L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Retry count 1 is the value performLoad checks before clearing weight, key and message.
     */
    public void markSingleAd() {
        long currentTimeMillis = System.currentTimeMillis();
        this.adInfo.setRetryCount(1);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171870891L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Reports the chain code directly without changing the flags, unlike processResponse.
     */
    public void loadChain(AdBaseController placement) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        applyChain(placement);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171870891L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /** Records the ad item's title and tag on the request's ad record. */
    public void addItem(AdManager2.AdItem item) {
        // A null item leaves the record unchanged.
        if (item == null) {
            return;
        }
        this.adInfo.setTitle(item.title);
        this.adInfo.setTag(item.tag);
    }


    /**
     * Retry count 2 sends performLoad's empty-record branch to weight 0 instead of the clearing
     * path.
     */
    public void markMultiAd() {
        long currentTimeMillis = System.currentTimeMillis();
        this.adInfo.setRetryCount(2);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1716171870891L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * A non-empty id is stored as host before the premium check, so the host changes even when
     * nothing is reported. Premium config refreshes the end time, runs finishLoad (setting the
     * summary and isLoaded) and reports the record as an event.
     */
    public void onSuccessWithId(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!TextUtils.isEmpty(str)) {
            this.adInfo.setHost(str);
        }
        if (!AppBootstrap2.getAppConfig().isPremium()) {
            AppLogger.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long j = System.currentTimeMillis() - currentTimeMillis;
            if (j > 1716171870891L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        this.adInfo.setEndTime(SystemClock.uptimeMillis());
        AppLogger.debugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        finishLoad();
        EventReporter2.reportEvent(this.adInfo);
        long j2 = System.currentTimeMillis() - currentTimeMillis;
        if (j2 > 1716171870891L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
