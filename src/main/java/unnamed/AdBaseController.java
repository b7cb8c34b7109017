/*
 * Keeps an ordered, doubly linked chain of ad loaders for one placement, running from headLoader
 * to tailLoader through getNext/getPrev and owned by this controller. Ordering, starting and
 * showing are left to subclasses through the abstract hooks. Loaders enter the chain through
 * insertFirst, appendToTail or setHead and leave it through unlinkLoader; scans such as
 * findReadyLoader, allLoadersReady, isPrefixReady and checkChainValid inspect it. startLoad and
 * finishLoad run on the main thread via loadAsync and scheduleLoad and share the loader's handled
 * flag, so while that flag stays set a loader reaches only one of their hooks, once. assignLoaders
 * turns bid values into result items and pushes them up the parent chain, and refillLoader can
 * swap in a loader from the shared loader pool.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Set;

/**
 * 广告加载策略基类
 */
public abstract class AdBaseController {


    /** 链表头节点 */
    public AdLoader headLoader;
    /** 链表尾节点 */
    public AdLoader tailLoader;
    /** 请求管理器 */
    public final AdLoadManager2 adConfig;
    /** 广告结果的key */
    public String placementKey;
    /** 广告事件监听器 */
    @Nullable
    public AdListener4 listener;
    /** 过期时间 */
    public long expiryTime;
    /**
     * Starts false in the constructor and is read through isBusy; no method of this class changes
     * it afterwards.
     */
    public boolean busy;
    /** 日志前缀 */
    public String logPrefix;
    /** 各渠道对应的竞价结果 */
    public Map<String, AdManager2.AdItem> loadedResults;

    /**
     * Copied from config.isLocked() when the controller is built.
     */
    public boolean fallbackEnabled;

    /**
     * Copied from config.isEnabled() when the controller is built.
     */
    public boolean autoRefresh;

    /**
     * Holds config.getPriority(); the getPriority() method of this class returns index instead,
     * not this field.
     */
    public int sequence;

    /** 调试日志 */
    public StringBuffer debugLog;
    /** 日志标签 */
    public String debugTag;
    /**
     * Set true only by refillLoader, and only when it installs a pool loader as head while no
     * current loader was passed in; the level swap path leaves it unchanged.
     */
    public boolean loaded;
    /**
     * Taken from config.getName(); used as the unit key for every AdLoaderSelector call and by
     * getUnitId.
     */
    public final String unitId;
    /**
     * Created empty in the constructor; no method of this class adds to it.
     */
    public List<AdLoader> loaderList;
    /**
     * Taken from adConfig.getMessage(), the same value notifyLoaded reports as the slot id and
     * refillLoader uses as the stage key when it records a swapped-out loader.
     */
    public final String requestId;
    /**
     * Copied from config.getPath(); not read by any method of this class.
     */
    public final String channel;
    /** 坑位序号 */
    public final int index;
    /** 加载器处理完成时是否记录竞价 */
    public boolean reporting;
    /** 当前控制器应用上下文 */
    public final Context context;
    /**
     * From config.getKind(); passed to AdManager2.findItem in assignLoaders and exposed through
     * getSlotType.
     */
    private final int slotType;

    public boolean isDelay;

    /** 日志是否同时写入文件 */
    public boolean cached;

    /**
     * Copied from config.getTracker() when the controller is built.
     */
    public ViewConfig.Revision requestConfig;
    /**
     * Read once at construction from AdConfigManager's isForceRefresh, so a later change to that
     * setting does not reach a controller that already exists.
     */
    public boolean headerBidding;
    /**
     * From config.getSize(); passed as the first argument of AdManager2.findItem for every bid
     * entry in assignLoaders.
     */
    public final int maxLoaders;

    /** 是否已经被释放 */
    public boolean released;
    /**
     * Read through isBidding; no method of this class writes it.
     */
    public boolean bidding;
    /** 父控制器 */
    public AdBaseController parent;

    /**
     * From config.getCallback(); final, and not used by the methods of this class.
     */
    public final AdRequestState uiBridge;

    /**
     * Reset to false in the constructor and exposed through isExhausted; nothing in this class
     * sets it true.
     */
    public boolean exhausted;

    /**
     * From config.getKey() and possibly null; passed to findItem and AdItem.create in
     * assignLoaders and written into its log lines.
     */
    @Nullable
    public final String placementGroup;

    /**
     * 构造方法
     */
    public AdBaseController(ViewConfig config) {
        // The request manager has to be assigned first because requestId and debugTag below read
        // from it; if getPlacement returned null, those reads would throw NullPointerException.
        this.adConfig = config.getPlacement();
        this.placementKey = config.getTitle();
        this.index = config.getIndex();
        this.unitId = config.getName();
        this.channel = config.getPath();
        this.requestId = adConfig.getMessage();
        this.listener = config.getAttributes();
        this.uiBridge = config.getCallback();
        this.context = config.getContext();
        this.slotType = config.getKind();
        this.requestConfig = config.getTracker();
        this.sequence = config.getPriority();
        this.busy = false;
        // The tag is the manager's ad tag followed by a fixed decoded suffix; every AppLogger call
        // in this class uses it.
        this.debugTag = adConfig.getAdTag() + StringDecoder.decode(new byte[]{}, new byte[]{});
        loaderList = new ArrayList<>();
        // A snapshot of the global setting; see the field comment.
        headerBidding = AdConfigManager.getInstance().isForceRefresh();
        this.debugLog = new StringBuffer();
        this.fallbackEnabled = config.isLocked();
        this.autoRefresh = config.isEnabled();
        placementGroup = config.getKey();
        maxLoaders = config.getSize();
        exhausted = false;
    }


    /**
     * 开始加载指定加载器时调用
     *
     * @param loader 待加载的加载器
     */
    public abstract void onLoaderAdded(AdLoader loader);

    /**
     * 获取下一个加载器
     *
     * @return 加载器，可能为null
     */
    public abstract AdLoader nextLoader(boolean skipFailed);


    /**
     * Abstract lifecycle hook; this class never calls it, so callers or subclasses decide when it
     * runs.
     */
    public abstract void onStart();

    /**
     * 展示广告
     */
    public abstract void showAd(Activity activity, int index);


    /**
     * Abstract lifecycle hook; like onStart, it is never called from this class.
     */
    public abstract void onStop();


    /**
     * 加载器处理完成时调用
     *
     * @param loader 加载器
     */
    public abstract void onLoaderReady(AdLoader loader);


    /**
     * 无父控制器且链表有效时由 reloadIfEmpty 触发
     */
    public abstract void onFail();


    /**
     * 在主线程中开始加载指定加载器
     */
    public void loadAsync(AdLoader loader) {
        // Hands startLoad to ThreadUtils2.runOnMainThread, so onLoaderAdded runs on the main
        // thread; whether that happens before this method returns depends on ThreadUtils2 and on
        // the calling thread.
        long startTime = System.currentTimeMillis();
        ThreadUtils2.runOnMainThread(() -> startLoad(loader), false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870789L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 处理加载完成的加载器，每个加载器只处理一次
     */
    private void finishLoad(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // The handled flag is shared with startLoad, so a loader that already went through
        // startLoad is ignored here and never reaches onLoaderReady, and the reverse also holds.
        if (loader.handled) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // handled is set before the subclass hook runs, so a second finishLoad for the same
        // loader, even one triggered from inside onLoaderReady, stops at the guard above.
        loader.finishLoading();
        loader.handled = true;

        onLoaderReady(loader);
        // The bid record is written only while reporting is true and only after the subclass hook
        // has run; its first and ninth arguments are fixed to false, and its timestamp is the
        // current time.
        if (reporting) {
            BidRecordStore.getInstance().recordBid(false, loader.getStatInfo().getSessionId(), loader.getPlatform(),
                    loader.getStatInfo().getAdSource(), loader.getPositionId(),
                    loader.getStatInfo().getAdType(), loader.getEcpm(),
                    String.valueOf(loader.getStatInfo().getAdStyle()), false, System.currentTimeMillis());

        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 开始加载指定加载器，每个加载器只处理一次
     */
    private void startLoad(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Same once-only guard as finishLoad, on the same handled flag.
        if (loader.handled) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // finishLoading is called here too before the flag is set, so this path and the finish
        // path both leave the loader in the same state before their hooks run.
        loader.finishLoading();
        loader.handled = true;
        onLoaderAdded(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void dispatchEvent(ApiResult dims) {
        long startTime = System.currentTimeMillis();
        // After release has cleared listener, events are dropped silently instead of failing.
        if (listener == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        this.listener.onEvent(dims);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public AdLoader findReadyLoader() {
        // 查找第一个尚未加载完成的加载器
        long startTime = System.currentTimeMillis();
        // Returns null for an empty chain, and also when every loader already has loadCompleted
        // set.
        AdLoader result = null;
        for (AdLoader loader = this.headLoader; loader != null; loader = loader.getNext()) {
            if (!loader.loadCompleted) {
                result = loader;
                break;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void notifyLoaded(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // The event with code 515 is dispatched before the null check, so the listener gets it
        // even when loader is null; only the EventReporter2 report needs a loader, because it
        // reads the loader's stat info.
        ApiResult dims = new ApiResult();
        dims.setCode(515);
        dims.setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dispatchEvent(dims);
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // With no manager the report carries a null slot id instead of throwing.
        String slotId = this.adConfig != null ? this.adConfig.getMessage() : null;
        EventReporter2.sendReport(loader.getStatInfo(), slotId, 515, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    
    /**
     * 通过请求管理器查找与指定投放位置(unitId)和展示位置(index)关联的加载器。
     */
    public AdLoader createLoader(String unitId, int index) {
        long startTime = System.currentTimeMillis();
        // The second key is the controller's own placementKey, so two controllers with different
        // keys can get different loaders for the same unitId and index.
        AdLoader oldLoader = adConfig.findLoader(unitId, placementKey, index);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return oldLoader;
    }

    /**
     * 按层级、子层级、排序值依次比较两个加载器，null 视为较小。
     */
    public int compareLoaders(AdLoader first, AdLoader second) {
        // Higher values win: level first, then subLevel, then rank. When all three are equal,
        // result stays -1 whichever argument comes first, and only two nulls give 0. Example: both
        // at level 2 and subLevel 1, ranks 5 and 3, gives 1; swapping the arguments gives -1.
        long startTime = System.currentTimeMillis();
        int result = -1;
        if (first != null && second != null) {
            if (first.getLevel() == second.getLevel()) {
                if (first.getSubLevel() == second.getSubLevel()) {
                    if (first.getRank() > second.getRank()) {
                        result = 1;
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1716171870789L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return result;
                }
                if (first.getSubLevel() > second.getSubLevel()) {
                    result = 1;
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870789L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return result;
            }
            if (first.getLevel() > second.getLevel()) {
                result = 1;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870789L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
        if (first != null && second == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870789L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 1;
        }
        if (first == null && second != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870789L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return -1;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870789L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 0;
    }

    /**
     * 根据各渠道的竞价结果计算最高值和平均值，生成每个渠道的结果并同步给各级父控制器。
     * 负值的渠道按最高值处理。
     */
    public void assignLoaders(Map<String, Double> biddingResults, AdBaseController controller) {
        // Worked example: given {A=2.0, B=4.0, C=-1.0}, the first pass skips C and ends with
        // count=2, maxValue=4.0, bestKey=B, sum=6.0 and average=3.0. An average entry is then
        // added, and the second pass looks up an item for every entry, C included; C is looked up
        // with 4.0 because negative values are replaced by maxValue.
        long startTime = System.currentTimeMillis();
        double average = 0;
        Map<String, AdManager2.AdItem> results = null;
        double maxValue = 0;
        double sum = 0;
        AdManager2.AdItem selectedItem = null;
        // Starts as a fixed decoded default and stays that way when no value is above zero,
        // because maxValue starts at 0 and only a strictly larger value replaces it.
        String bestKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        AdLoadManager2.BidReporter reportBidEvent = new AdLoadManager2.BidReporter(adConfig);
        // For an empty map, results stays null, so loadedResults here and on every ancestor
        // becomes null, and the selected item falls back to AdItem.create with 0 for both the
        // maximum and the average.
        if (biddingResults.size() > 0) {
            results = new HashMap<>();
            int count = 0;
            for (Map.Entry<String, Double> entry : biddingResults.entrySet()) {
                double value;
                value = entry.getValue();
                String key = entry.getKey();
                // Negative values count toward neither count nor sum, so they cannot pull the
                // average down.
                if (value < 0) continue;
                count ++;
                if (maxValue < value){
                    maxValue = value;
                    bestKey = key;
                }
                sum += value;
            }
            // A positive sum implies count is at least 1, so the division is never by zero; when
            // every counted value is 0, the average stays 0.
            if (sum > 0){
                average = sum/count;
            }else {
                average = 0;
            }
            // This writes into the caller's map, so the caller sees the extra average entry
            // afterwards, and the second loop builds an item for it as well.
            biddingResults.put(StringDecoder.decode(new byte[]{}, new byte[]{}), average);
            for (Map.Entry<String, Double> entry : biddingResults.entrySet()) {
                String displayName = entry.getKey();
                // The average entry's fixed key is swapped for a different display name; the
                // swapped name is used only in the log lines.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(displayName)) {
                    displayName = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                AdManager2.AdItem presetItem;
                // Without a controller no lookup happens, and every key, the average entry
                // included, maps to null in results.
                if (controller != null) {
                    boolean negative = false;
                    double value = entry.getValue();

                    // The negative flag is remembered so that the item found for this entry also
                    // gets its unitId replaced by bestKey below.
                    if (value < 0) {
                        negative = true;
                        value = maxValue;
                    }
                    AppLogger.info(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + placementGroup + StringDecoder.decode(new byte[]{}, new byte[]{}) + displayName + StringDecoder.decode(new byte[]{}, new byte[]{}) + value + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    presetItem = AdManager2.findItem(maxLoaders, placementGroup, slotType, value, entry.getKey());
                    // The first entry visited fills selectedItem, and the entry whose key equals
                    // bestKey overwrites it, even with null, in which case the next entry fills it
                    // again; which entry goes first follows the map's iteration order.
                    if (selectedItem == null || entry.getKey().equals(bestKey)) {
                        selectedItem = presetItem;
                    }
                    if (presetItem == null) {
                        AppLogger.warn(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + placementGroup + StringDecoder.decode(new byte[]{}, new byte[]{}) + displayName + StringDecoder.decode(new byte[]{}, new byte[]{}) + value + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // An entry with no matching item marks the controller's unit as requested
                        // in AdConfigManager and is stored in results as null.
                        AdConfigManager.getInstance().markRequested(controller.getUnitId());
                    } else {
                        // Every item found carries the round's highest value in minValue and the
                        // average in maxValue, 4.0 and 3.0 in the example above.
                        presetItem.minValue = maxValue;
                        presetItem.maxValue = average;
                        if (negative) {
                            presetItem.title = bestKey;
                            presetItem.unitId = bestKey;
                        } else {
                            presetItem.title = bestKey;
                        }
                        AppLogger.info(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + placementGroup + StringDecoder.decode(new byte[]{}, new byte[]{}) + displayName + StringDecoder.decode(new byte[]{}, new byte[]{}) + value + StringDecoder.decode(new byte[]{}, new byte[]{}) + presetItem.describe());
                        // Only items that were found are queued on the BidReporter created at the
                        // start; null entries are never queued.
                        reportBidEvent.addEvent(presetItem);
                    }
                } else {
                    presetItem = null;
                }
                results.put(entry.getKey(), presetItem);
            }

            // 只有第一个位置把结果回填到链表中的加载器
            if (index == 0){
                for (AdLoader loader = this.headLoader; loader != null; loader = loader.getNext()) {
                    // Items are matched by each loader's source-config ad name; a loader whose
                    // name has no item, or a null one, gets a fresh AdItem built from the round's
                    // maximum, average and bestKey.
                    AdManager2.AdItem presetItem = results.get(loader.getSourceConfig().getAdName());
                    if (presetItem == null) {
                        presetItem = AdManager2.AdItem.create(placementGroup, maxValue, average, bestKey);
                    }
                    loader.setBidResult(presetItem, null);
                }
            }
        }

        // Assigned even for empty input, so a bidding round with no bids clears any earlier
        // results to null.
        this.loadedResults = results;


        if (selectedItem == null) {
            selectedItem = AdManager2.AdItem.create(placementGroup, maxValue, average, bestKey);
        }
        // getSession just returns adConfig, so this is skipped only when the controller has no
        // request manager.
        if (getSession() != null) getSession().applyAdItem(placementKey, selectedItem);
        
        // loadedResults is written on the passed controller and on every ancestor. The
        // AbstractAdController2 check runs only after stepping to the parent, so only ancestors
        // receive selectedItem as adLoader; the passed controller itself never does.
        AdBaseController controller1 = controller;
        while (controller1 != null) {
            controller1.loadedResults = results;
            controller1 = controller1.parent;

            if(controller1 instanceof AbstractAdController2){
                ((AbstractAdController2) controller1).adLoader = selectedItem;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 通过加载器选择器获取下一个要使用的加载器。
     */
    public AdLoader resolveLoader(AdLoader curloader, boolean firstLoad) {
        long startTime = System.currentTimeMillis();
        // Delegates to AdLoaderSelector.loadAd, keyed by this controller's unitId and manager, and
        // passes both arguments through unchanged.
        AdLoader l = AdLoaderSelector.loadAd(this.unitId, this.adConfig, curloader, firstLoad);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870789L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return l;
    }
    /**
     * 获取广告场景类型
     *
     * @return 广告场景类型码
     */
    public int getSlotType() {
        long startTime = System.currentTimeMillis();
        // Plain read of slotType, the value copied from config.getKind() at construction.
        int type = slotType;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870789L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return type;
    }


    
    /**
     * Works for a loader that is already in this chain, in another controller's chain, or in none:
     * logAndRemove unlinks it without destroying it and hands the work to its owner when needed,
     * and then the loader is linked in front. Example: for chain A,B, insertFirst(C) gives C,A,B.
     */
    public void insertFirst(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getPositionId()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getRank()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 已经是头节点
        if (loader == headLoader) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 先从原来的位置移除
        logAndRemove(loader, false);
        if (this.headLoader != null) {
            // 链表不为空，将新节点放到当前头节点之前
            this.headLoader.setPrev(loader);
            loader.setNext(this.headLoader);
            // When the old head was the only node, it becomes the tail, because it keeps a null
            // next link.
            if (this.headLoader.getNext() == null) {
                tailLoader = this.headLoader;
            }
        } else {
            loader.setPrev(null);
            loader.setNext(null);
            // 链表为空，新节点同时是尾节点
            tailLoader = loader;
        }
        this.headLoader = loader;
        loader.setOwner(this);
        // indexOf returns 0 for the new head; loaders already in the chain are not renumbered
        // here.
        loader.setIndex(indexOf(loader));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 判断加载器是否可用。
     */
    public boolean isLoaderReady(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // checkChainValid uses this for every node, so a subclass overriding it changes what
        // counts as a valid chain.
        boolean ready = loader.isUsable();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ready;
    }
    
    /**
     * 检查请求管理器中当前key是否已有结果。
     */
    public boolean hasValidResult() {
        long startTime = System.currentTimeMillis();
        // Returns false when there is no request manager, instead of throwing.
        boolean isLoaded = getSession() != null && getSession().isEntryEnabled(this.placementKey);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870789L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return isLoaded;
    }

    /**
     * 移除请求管理器中当前key的结果。
     */
    public void clearResult(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Marks the entry for this controller's placementKey as false through updateEntry on the
        // request manager.
        getSession().updateEntry(placementKey, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 无父控制器且链表有效时触发 onFail
     */
    public void reloadIfEmpty() {
        long startTime = System.currentTimeMillis();
        // Only a root controller acts. An empty chain passes checkChainValid, so a root with no
        // loaders also fires onFail; the check can cut a cycle out of the chain as a side effect.
        if (parent == null && checkChainValid()) {
            AppLogger.debugChunked(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            onFail();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 检查链表中的加载器是否都可用；若链表出现环，记录日志并在重复节点前断开。
     */
    public boolean checkChainValid() {
        // Returns false at the first loader that isUsable rejects, even when a cycle lies further
        // along the chain. Repeats are detected with a HashSet, so the comparison goes through
        // AdLoader's equals and hashCode.
        long startTime = System.currentTimeMillis();
        AdLoader current = this.headLoader;
        Set<AdLoader> visited = new HashSet<>();
        while (current != null) {
            if (!isLoaderReady(current)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            if (visited.contains(current)) {
                debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Logs the ids from the head up to the first time the repeated node was met, which
                // appendRange reaches before looping.
                appendRange(this.headLoader, current);
                debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Cutting clears the next link of the repeated node's prev; the loop then ends,
                // the error report goes out with type 1 and the whole debug log, and the method
                // still returns true.
                AdLoader previous = current.getPrev();
                if (previous != null) {
                    previous.setNext(null);
                }
                EventReporter2.reportError(1, debugLog.toString());
                current = null;
                continue;
            }
            visited.add(current);
            current = current.getNext();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    public boolean isExhausted() {
        long startTime = System.currentTimeMillis();
        boolean exhausted = this.exhausted;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870789L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return exhausted;
    }

    /**
     * 判断指定加载器是否为 nextLoader(false) 返回的加载器。
     */
    public boolean isHead(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // The result depends on the subclass's nextLoader(false), and whatever that call does
        // happens on every isHead check.
        AdLoader first = nextLoader(false);
        boolean result = first != null && first == loader;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870789L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * 链表中所有加载器都已加载完成且都未成功时返回true，否则返回false。
     */
    public boolean allLoadersReady() {
        long startTime = System.currentTimeMillis();
        // An empty chain returns true. Example: A completed and failed, then B completed and
        // succeeded, returns false at B; a pending loader anywhere before that returns false
        // earlier.
        for (AdLoader loader = this.headLoader; loader != null; loader = loader.getNext()) {
            if (!loader.loadCompleted) {
                long elapsed;
                elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            if (loader.loadSucceeded) {
                long elapsed;
                elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * 设置过期时间
     */
    public void setExpiryTime(long expiryTime) {
        long startTime = System.currentTimeMillis();
        // Stored as given; this class only reads it back through getExpiryTime.
        this.expiryTime = expiryTime;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870789L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    
    /**
     * 通过加载器选择器获取候选加载器。
     */
    public AdLoader[] getLoaderArray(AdLoader curLoader, boolean reverse) {
        long startTime = System.currentTimeMillis();
        // Passes reverse through unchanged and fixes the selector's last flag to false.
        AdLoader[] v = AdLoaderSelector.loadAdLoaders(this.unitId, this.adConfig, curLoader, reverse, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return v;
    }

    /**
     * 是否已从加载器池中取到加载器。
     */
    public boolean isLoaded() {
        long startTime = System.currentTimeMillis();
        // Plain read of loaded, which only refillLoader sets true in this class.
        boolean loaded = this.loaded;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return loaded;
    }
    
    /**
     * 将传入的加载器设为链表头尾；若它没有所属控制器，则先移除再设为当前控制器所有。
     */
    public void setHead(AdLoader loader) {
        // Head and tail are assigned on both sides of the ownership check because detachLoader
        // runs in between; for an ownerless loader, unlinkLoader only appends a note when the
        // loader still has links, and destroys nothing. The previous chain is replaced without
        // being unlinked or destroyed, and the loader's own prev/next links are left as they are.
        long startTime = System.currentTimeMillis();
        debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.tailLoader = this.headLoader = loader;
        // A loader that already has an owner, even another controller, is not taken over: its
        // owner field keeps pointing there.
        if (loader.getOwner() == null) {
            debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            detachLoader(loader);
            this.tailLoader = this.headLoader = loader;
            loader.setOwner(this);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * 获取父节点控制器。
     */
    public AdBaseController getParent() {
        long startTime = System.currentTimeMillis();
        AdBaseController parent = this.parent;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870789L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return parent;
    }

    /**
     * 获取已设置的过期时间。
     */
    public long getExpiryTime() {
        long startTime = System.currentTimeMillis();
        long j = this.expiryTime;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870789L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return j;
    }

    /**
     * 检查从头节点到指定加载器之前的节点是否都已加载完成，且成功的节点都已被使用；
     * 遇到排序值更大的节点时停止检查。
     */
    public boolean isPrefixReady(AdLoader loader) {
        // Walks from the head towards the target. Example: head A (rank 1, completed, succeeded,
        // consumed), then B (rank 5), target C (rank 3): A passes, the next node B has rank 5,
        // which exceeds 3, so the walk stops and true is returned without checking B. A target
        // equal to the head returns true at once.
        long startTime = System.currentTimeMillis();
        AdLoader current = this.headLoader;
        while (current != loader) {
            if (!current.loadCompleted) {
                long elapsed;
                elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            if (current.loadSucceeded && !current.consumed) {
                long elapsed;
                elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            current = current.getNext();
            if (current == null || current.getRank() > loader.getRank()) {
                break;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * Plain read of the unit id this controller passes to every AdLoaderSelector call.
     */
    public String getUnitId() {
        long startTime = System.currentTimeMillis();
        String unitId = this.unitId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870789L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return unitId;
    }

    /**
     * 统计链表中加载器的数量。
     */
    public int countLoaders() {
        // Counts by following getNext from the head, with no repeat detection; checkChainValid is
        // the method that detects and cuts cycles.
        long startTime = System.currentTimeMillis();
        int count = 0;
        AdLoader ListNode = this.headLoader;
        while (ListNode != null) {
            count++;
            ListNode = ListNode.getNext();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return count;
    }

    /**
     * 将从 loader1 到 loader2（含两端）的加载器标识写入调试日志。
     */

    public void appendRange(AdLoader loader1, AdLoader loader2) {
        // When loader2 cannot be reached, every id up to the end of the chain is logged; a null
        // loader1 logs nothing.
        long startTime = System.currentTimeMillis();
        while (loader1 != null) {
            debugLog.append(loader1.getPositionId());
            debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (loader1 == loader2) {
                break;
            }
            loader1 = loader1.getNext();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 返回 nextLoader(true) 的结果。
     */
    public AdLoader takeFirstLoader() {
        long startTime = System.currentTimeMillis();
        // Same as isHead's lookup but with true, so the subclass decides what passing true changes
        // in the choice.
        AdLoader loader = nextLoader(true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870789L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return loader;
    }

    public boolean isBusy() {
        long startTime = System.currentTimeMillis();
        boolean busy = this.busy;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return busy;
    }

    /**
     * Only the head reference is dropped: tailLoader and the links between the remaining nodes
     * stay, so isEmpty becomes true while tailLoader can still point at a loader. With b true, the
     * old head is recycled first.
     */
    public void clearHead(boolean b) {
        long startTime = System.currentTimeMillis();
        AdLoader splashLoader = headLoader;
        if (splashLoader == null){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870789L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (b){
            splashLoader.recycle();
        }

        headLoader = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870789L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 空实现。
     */
    public void addObserver(Observer observer) {
        // Does nothing with the observer; nothing is registered or stored.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 返回坑位序号。
     */
    public int getPriority() {
        // Returns the slot index, not the sequence field that holds config.getPriority().
        long startTime = System.currentTimeMillis();
        int i = this.index;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return i;
    }

    public String getPlacementKey() {
        long startTime = System.currentTimeMillis();
        String placementKey = this.placementKey;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return placementKey;
    }

    /**
     * 查找指定加载器在链表中的位置；链表为空时返回-1，未找到时返回链表长度。
     */
    public int indexOf(AdLoader loader) {
        // Example: for chain A,B,C, indexOf(B) is 1, and a loader not in the chain gives 3.
        long startTime = System.currentTimeMillis();
        AdLoader current = this.headLoader;
        if (current == null) {
            long elapsed;
            elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return -1;
        }
        int position = 0;
        while (current != null && current != loader) {
            current = current.getNext();
            position++;
        }
        long elapsed;
        elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return position;
    }

    /**
     * 尝试从加载器池中取可用的加载器作为链表头。
     */
    public boolean refillLoader(AdLoader curLoader) {
        // Returns false when there is no manager or when the manager is not loading. A probe
        // through the pool's createLoader picks the branch: a probe that belongs to another
        // manager allows taking a pool loader through getLoader, while a null probe falls back to
        // a second pool keyed by the manager's ad position type, gated by BottomAdPoolManager.
        // Only the paths that end in setHead return true.
        long startTime = System.currentTimeMillis();
        if (adConfig != null) {
            if (!adConfig.isLoading()){
                AppLogger.info(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            AdLoaderCache3 pool = LoaderPool.defaultNe();
            AdLoader loader = pool.createLoader(adConfig.getMessage(), adConfig.getPositionKey(), adConfig.getRequestId(), false);
            if (loader != null) {
                if (loader.getAdLoadManager() != adConfig) {
                    AppLogger.info(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // With no current loader, the pool loader becomes the only head and tail, and
                    // loaded is set.
                    if (curLoader == null) {
                        AdLoader defaultLoader = LoaderPool.defaultNe().getLoader(adConfig.getMessage(), adConfig.getPositionKey(), adConfig.getRequestId());
                        if (defaultLoader != null) {
                            AppLogger.info(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            this.setHead(defaultLoader);
                            loaded = true;
                            long elapsed;
                            elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return true;
                        }
                    } else if (curLoader.getLevel() < loader.getLevel()) {
                        AppLogger.info(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        AdLoader defaultLoader = LoaderPool.defaultNe().getLoader(adConfig.getMessage(), adConfig.getPositionKey(), adConfig.getRequestId());
                        if (defaultLoader != null) {
                            debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // Order: unlink and destroy the current loader, record it in adConfig
                            // under requestId, return it to its own manager under its position
                            // key, and only then install the pool loader; loaded is not set on
                            // this path.
                            detachLoader(curLoader);
                            recordLoader(this.requestId, curLoader);
                            if (curLoader.getAdLoadManager() != null) {
                                curLoader.getAdLoadManager().putLoader(curLoader.getPositionKey(), curLoader);
                            }
                            debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            setHead(defaultLoader);
                            long elapsed;
                            elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return true;
                        }
                    }
                } else {
                    // A probe that belongs to this same manager is only logged, and the method
                    // returns false.
                    AppLogger.info(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                AppLogger.info(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                boolean canShow = BottomAdPoolManager.getInstance().isAdPositionAllowed(adConfig.getPositionKey(), AdCache.getPositionBean(adConfig.getPositionKey()));
                // A current loader that is already set, or a position that is not allowed, ends in
                // false; only the not-allowed case is logged.
                if (curLoader == null && canShow) {
                    AppLogger.info(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AdLoader defaultLoader = LoaderPool.defaultOe().getLoader(String.valueOf(adConfig.getAdPositionType()));
                    if (defaultLoader != null) {
                        AppLogger.info(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + defaultLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + defaultLoader.getPositionType());
                        debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        setHead(defaultLoader);
                        loaded = true;
                        long elapsed;
                        elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return true;
                    }
                } else if (!canShow) {
                    AppLogger.debugChunked(debugTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adConfig.getPositionKey() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    /**
     * 从加载成功的候选加载器中按层级、子层级、排序值选出最优的一个。
     */
    public AdLoader pickBest(List<AdLoader> mediaLoaders) {
        // Only loaders with loadSucceeded compete, and a candidate must be strictly better to
        // replace the current best, so on a full tie the earlier list entry wins. Example: (level
        // 1, sub 2, rank 9) loses to (level 2, sub 0, rank 0) on level alone. Returns null when
        // none succeeded.
        long startTime = System.currentTimeMillis();
        if (mediaLoaders == null || mediaLoaders.size() == 0) {
            long elapsed;
            elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        AdLoader best = null;
        for (AdLoader loader : mediaLoaders) {
            if (!loader.loadSucceeded) {
                continue;
            }
            if (best == null
                    || best.getLevel() < loader.getLevel()
                    || (best.getLevel() == loader.getLevel()
                    && (best.getSubLevel() < loader.getSubLevel()
                    || (best.getSubLevel() == loader.getSubLevel() && best.getRank() < loader.getRank())))) {
                best = loader;
            }
        }
        long elapsed;
        elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return best;
    }
    
    /**
     * 交给请求管理器记录加载器。
     */
    public void recordLoader(String stage, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // The stage string is the key under which the manager's putLoader stores the loader.
        adConfig.putLoader(stage, loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870789L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Logs the loader's id and rank before unlinking; removeOldLoader becomes the destroy flag of
     * unlinkLoader.
     */
    public void logAndRemove(AdLoader curLoader, boolean removeOldLoader) {
        long startTime = System.currentTimeMillis();
        debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(curLoader.getPositionId()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(curLoader.getRank()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        unlinkLoader(curLoader, removeOldLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870789L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 从链表中移除并销毁加载器。
     */
    public void detachLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // destroy runs only when the loader has an owner, this controller or another through
        // delegation; an ownerless loader is left intact.
        logAndRemove(loader, true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870789L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 把加载器从所属控制器的链表中摘除；加载器属于其他控制器时交给该控制器处理。
     */
    public void unlinkLoader(AdLoader loader, boolean destroy) {
        // Ownership decides the path: a loader owned by this controller is searched for and
        // relinked, one owned by another controller is handed to that owner, and one with no owner
        // only gets a note when it still has links.
        long startTime = System.currentTimeMillis();
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870789L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        AdBaseController owner = loader.getOwner();
        if (owner == this) {
            AdLoader current = this.headLoader;
            // When the loader is not found, current ends as null, so no links change, but the
            // destroy step below still runs.
            if (loader != current) {
                for (; current != null && current != loader; current = current.getNext()) {}
                if (current == this.headLoader) {
                    current = null;
                }
            }
            if (current != null) {
                if (current == this.headLoader) {
                    // Removing the head moves headLoader to its successor.
                    this.headLoader = current.getNext();
                } else if (current == tailLoader) {
                    // Removing the tail moves tailLoader back one node and clears that node's next
                    // link.
                    tailLoader = current.getPrev();
                    if (current.getPrev() != null) {
                        current.getPrev().setNext(null);
                    }
                } else {
                    if (current.getPrev() != null) {
                        current.getPrev().setNext(current.getNext());
                    }
                    if (current.getNext() != null) {
                        current.getNext().setPrev(current.getPrev());
                    }
                }
                // The removed node's links are cleared so that insertFirst can relink it
                // elsewhere.
                current.setPrev(null);
                current.setNext(null);
            }
            if (destroy) {
                loader.destroy();
            }
        } else if (owner != null) {
            owner.unlinkLoader(loader, destroy);
        } else if (loader.getPrev() != null || loader.getNext() != null) {
            debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870789L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Does not unlink the loader or clear its next link first, so a loader still linked elsewhere
     * brings those links along. With an empty chain it becomes both head and tail; otherwise
     * indexOf gives the chain length minus one, for example 2 for a third loader.
     */
    public void appendToTail(AdLoader curloader) {
        long startTime = System.currentTimeMillis();
        debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(curloader.getPositionId()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(curloader.getRank()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (headLoader == null) {
            headLoader = curloader;
        } else {
            tailLoader.setNext(curloader);
            curloader.setPrev(tailLoader);
        }
        tailLoader = curloader;
        // 设置加载器所属的控制器
        curloader.setOwner(this);
        curloader.setIndex(indexOf(curloader));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870789L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    public boolean isBidding() {
        long startTime = System.currentTimeMillis();
        boolean bidding = this.bidding;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return bidding;
    }
    
    /**
     * 通过请求管理器选择加载器。
     */
    public AdLoader pollLoader(boolean isHeader, boolean updateState) {
        long startTime = System.currentTimeMillis();
        // Always passes a null current loader, so the choice depends only on unitId, the manager
        // and the two flags.
        AdLoader req = AdLoaderSelector.loadBestAd(unitId, adConfig, null, isHeader, updateState);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870789L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return req;
    }
    
    /**
     * 判断广告链表是否为空。
     */
    public boolean isEmpty() {
        long startTime = System.currentTimeMillis();
        boolean empty = this.headLoader == null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return empty;
    }
    
    /**
     * 是否已准备好展示。
     */
    public abstract boolean isSupported();
    
    /**
     * 设置父控制器，父控制器必须与当前控制器是同一类型。
     */
    public void setParent(AdBaseController parent) {
        long startTime = System.currentTimeMillis();
        // Requires exactly the same runtime class, so an instance of a subclass is rejected; a
        // null parent throws NullPointerException at getClass before this check is reached.
        if (parent.getClass() != getClass()) {
            IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed;
            elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870789L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw exception;
        }

        // release and assignLoaders both walk upward through this link.
        this.parent = parent;
        long elapsed;
        elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870789L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 在主线程中处理加载完成的加载器。
     */
    public void scheduleLoad(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Same main-thread handoff as loadAsync, but for the finish hook.
        ThreadUtils2.runOnMainThread(() -> {
            finishLoad(loader);
        }, false);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870789L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean isReporting() {
        long startTime = System.currentTimeMillis();
        // Plain read of the flag that decides whether finishLoad writes a bid record.
        boolean reporting = this.reporting;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return reporting;
    }

    /**
     * 标记为已释放并清除监听器，同时释放父控制器。
     */
    public void release() {
        // Recurses up the parent chain, so every ancestor is also marked released and loses its
        // listener; the parent reference itself is kept, and this class never reads released.
        long startTime = System.currentTimeMillis();
        released = true;
        listener = null;

        if (parent != null) {
            parent.release();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public AdLoadManager2 getSession() {
        long startTime = System.currentTimeMillis();
        // Returns adConfig itself, so a null check on getSession is a null check on the request
        // manager.
        AdLoadManager2 manager = adConfig;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870789L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return manager;
    }

    /**
     * Selects a loader without updating state.
     */
    public AdLoader peekLoader(boolean updateChain) {
        long startTime = System.currentTimeMillis();
        // The argument is passed to pollLoader as isHeader, and the state-update flag is fixed to
        // false.
        AdLoader loader = pollLoader(updateChain, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870789L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return loader;
    }

    public LoaderSelection getCacheEntry() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Always null in this class; callers have to handle null unless a subclass overrides this
        // method.
        return null;
    }

}
