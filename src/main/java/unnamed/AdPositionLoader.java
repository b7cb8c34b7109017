/*
 * Turns a position's config items into an ordered list of ad loaders. buildCandidates wraps each
 * config item in an AdCandidate, sortCandidates orders them by descending eCPM, and
 * assignPriorityLevels gives runs of equal eCPM the same level. loadAds then creates a loader per
 * candidate through AdLoadDispatcher and hands each created loader to the controller. loadAsync
 * runs this chain on a ThreadUtils2 worker and posts the unmodifiable result to the callback on
 * the main thread. The chain reads logTag, logPrefix and positionConfig, so setTags and
 * setPositionConfig should run before loadAsync.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 广告位广告加载（请求）实现类，管理广告的创建、配置和加载过程。
 */
public class AdPositionLoader implements AdFetcher {

    /** 日志标识 */
    public String logTag;

    /** 日志前缀 */
    public String logPrefix;

    /** 广告位配置 */
    public PositionConfigBean positionConfig;

    /** 广告请求上下文 */
    public AdBaseController adContext;

    public ViewConfig listener;

    /**
     * Not used for ordering here; buildLoadParams copies it into LoadParams.useBidding for every
     * loader created.
     */
    public boolean parallelLoad;

    /**
     * logTag and logPrefix are not set here and stay null until setTags, so earlier log lines
     * begin with the text "null".
     */
    public AdPositionLoader(AdBaseController adContext, PositionConfigBean positionConfig,
                            ViewConfig listener, boolean parallelLoad) {
        this.parallelLoad = parallelLoad;
        this.positionConfig = positionConfig;
        this.adContext = adContext;
        this.listener = listener;
    }

    /**
     * 构建、排序候选广告并分配优先级，再创建加载器，最后在主线程回调结果。
     *
     * @param callback 创建结果返回监听器
     */
    private void notifyAsyncResult(AdCallback callback) {
        // Runs on the worker thread started by loadAsync. The step order matters: levels only
        // change between adjacent entries, so the list must be sorted first. Unsorted eCPMs 5, 3,
        // 5 would get levels 1, 2, 3 instead of letting both 5s share a level.
        long start = System.currentTimeMillis();
        AppLogger.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 1. 构建候选广告列表
        List<AdCandidate> candidates = buildCandidates();

        // 2. 排序候选广告
        candidates = sortCandidates(candidates, new EcpmComparator());

        // 3. 分配广告优先级
        candidates = assignPriorityLevels(candidates);

        AppLogger.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidates.size());

        // 4. 加载广告
        List<AdCandidate> finalCandidates = loadAds(candidates);

        // The result is handed over on the main thread. finalCandidates is the unmodifiable list
        // from loadAds, so the callback cannot change it.
        ThreadUtils2.postToMainThread(() -> {
            long s = System.currentTimeMillis();
            // 在主线程中将结果回调给调用者
            callback.onResult(finalCandidates);
            long e = System.currentTimeMillis() - s;
            if (e > 1716171870833L) System. out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        });
        long e = System.currentTimeMillis() - start;
        if (e > 1716171870833L) System. out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 记录广告创建完成信息，在广告加载过程结束后调用。
     *
     * @param candidates 广告候选列表
     */
    public void logCompletion(List<AdCandidate> candidates) {
        long s = System.currentTimeMillis();
        AppLogger.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long e = System.currentTimeMillis() - s;
        if (e > 1716171870833L) System. out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 为广告候选列表分配优先级。
     * <p>
     * 按列表顺序遍历，eCPM与上一条不同时级别加一，eCPM相同的广告级别相同。
     * </p>
     *
     * @param candidates 广告候选列表
     * @return 已分配优先级的广告候选列表
     */
    @Override
    public List<AdCandidate> assignPriorityLevels(List<AdCandidate> candidates) {
        // Mutates each candidate in place and returns the same list. Worked example on sorted
        // eCPMs 10, 10, 8, 5, 5 gives levels 1, 1, 2, 3, 3. The -999 seed makes the first entry
        // level 1, unless its eCPM is exactly -999, which leaves it at 0.
        long s = System.currentTimeMillis();
        int level = 0;
        double lastEcpm = -999;  // 初始化上一条广告的eCPM，用于比较
        for (AdCandidate ad : candidates) {
            double ecpm = ad.item.getEcpmPrice();  // 获取当前广告的eCPM
            // Exact double comparison, so 1.0 and 1.0000001 get different levels. Each NaN price
            // also starts a new level, because NaN != NaN is always true.
            if (lastEcpm != ecpm) {
                level++;  // 如果当前广告的eCPM与上一条广告不相同，则增加优先级级别
            }
            ad.level = level;  // 为当前广告设置优先级
            lastEcpm = ecpm;  // 更新上一条广告的eCPM
            if (AppLogger.isLoggingEnabled()) {
                AppLogger.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + ad.item.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + level);
            }
        }
        long e = System.currentTimeMillis() - s;
        if (e > 1716171870833L) System. out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return candidates;
    }

    /**
     * 构建广告候选列表。
     * <p>
     * 该方法根据广告位配置，遍历配置中的广告项，
     * 并为每个广告项创建一个对应的候选广告对象，并返回候选列表。
     * </p>
     *
     * @return 广告候选列表
     */
    @Override
    public List<AdCandidate> buildCandidates() {
        long s = System.currentTimeMillis();
        List<AdCandidate> adCandidateList = new ArrayList<>();
        // positionConfig must be non-null here. A null or empty item list yields an empty
        // candidate list, so loadAds creates nothing and the callback receives an empty list.
        ArrayList<PositionConfigBean.PositionConfigItem> adConfig = positionConfig.getAdConfig();
        if (adConfig != null && adConfig.size() > 0) {
            for (PositionConfigBean.PositionConfigItem positionConfigItem: adConfig) {
                AdCandidate adCandidate = new AdCandidate();
                adCandidate.item = positionConfigItem;
                adCandidateList.add(adCandidate);
            }
        }
        long e = System.currentTimeMillis() - s;
        if (e > 1716171870833L) System. out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adCandidateList;
    }

    /**
     * 设置广告位配置。
     * <p>
     * 该方法用于设置广告位的配置信息，通过传入广告位的配置对象，
     * 将其保存到当前对象中，以便后续使用。
     * </p>
     *
     * @param positionConfig 广告位配置对象
     */
    @Override
    public void setPositionConfig(PositionConfigBean positionConfig) {
        long s = System.currentTimeMillis();
        this.positionConfig = positionConfig;
        long e = System.currentTimeMillis() - s;
        if (e > 1716171870833L) System. out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 将广告加载器与广告候选对象进行绑定。
     * <p>
     * 该方法为加载器设置当前广告候选对象的优先级，然后将加载器赋值给候选对象。
     * </p>
     *
     * @param adc 广告候选对象，包含广告的优先级信息
     * @param loader 广告加载器，负责实际广告的加载
     */
    public void bindLoader(AdCandidate adc, AdLoader loader) {
        long s = System.currentTimeMillis();
        // Copies the candidate's level into the loader, so loaders whose config items share an
        // eCPM get the same priority.
        loader.priority = (adc.level);
        adc.loader = (loader);
        long e = System.currentTimeMillis() - s;
        if (e > 1716171870833L) System. out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 设置日志标签和前缀。
     *
     * @param tag 日志标签
     * @param prefix 日志前缀
     */
    @Override
    public void setTags(String tag, String prefix) {
        long s = System.currentTimeMillis();
        this.logPrefix = prefix;
        this.logTag = tag;
        long e = System.currentTimeMillis() - s;
        if (e > 1716171870833L) System. out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 创建广告加载器。
     * <p>
     * 该方法根据广告配置项、策略、加载参数和过滤器创建广告加载器。
     * 如果加载器创建失败且有错误信息，记录该信息；无论成功与否都返回加载结果。
     * </p>
     *
     * @param item 广告位配置项
     * @param strategy 广告位策略
     * @param params 广告加载参数
     * @param filter 广告过滤器
     * @return 广告加载结果，包含加载器或错误信息
     */
    public AdLoadDispatcher.LoadResult createLoader(PositionConfigBean.PositionConfigItem item,
                                                    AdConfig6.PositionStrategy strategy,
                                                    AdLoadDispatcher.LoadParams params,
                                                    @Nullable AdFilter filter) {
        // The same result object is returned whether or not a loader was created. The only extra
        // work on failure is logging a non-empty message.
        long s = System.currentTimeMillis();

        // 广告加载方法，返回加载结果
        AdLoadDispatcher.LoadResult result = AdLoadDispatcher.tryLoadItem(params, item, strategy, filter);

        // 如果加载器为空，处理加载失败的情况
        if (result.loader == null) {
            // 如果有错误信息，则记录错误信息
            if (!TextUtils.isEmpty(result.message)) {
                AppLogger.debugChunked(logTag, logPrefix + result.message);
            }
            long e = System.currentTimeMillis() - s;
            if (e > 1716171870833L) System. out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }

        long e = System.currentTimeMillis() - s;
        if (e > 1716171870833L) System. out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 返回加载结果
        return result;
    }

    /**
     * 异步加载广告，并通过回调返回广告候选列表。
     * <p>
     * 加载过程交给线程工具执行，加载完成后在主线程中回调结果。
     * </p>
     *
     * @param callback 广告加载结果回调，当广告加载完成后，会调用该回调返回广告候选列表
     */
    @Override
    public void loadAsync(@MainThread AdCallback<List<AdCandidate>> callback) {
        // Returns right after scheduling; all building, sorting and loader creation happen later
        // on the ThreadUtils2 worker.
        long s = System.currentTimeMillis();
        ThreadUtils2.execute(() -> notifyAsyncResult(callback));
        long e = System.currentTimeMillis() - s;
        if (e > 1716171870833L) System. out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 构建广告加载参数。
     * <p>
     * 该方法构建用于加载广告的参数对象，并根据当前广告请求上下文的配置进行初始化。
     * 包括广告位标签、广告配置、超时时间、并行加载标记等信息。
     * </p>
     *
     * @return 广告加载参数对象
     */
    public AdLoadDispatcher.LoadParams buildLoadParams() {
        // A single LoadParams object is built per loadAds call and shared by every candidate.
        // adContext and its requestConfig must be non-null. The timeout is taken from
        // requestConfig.getTimestamp() and the listener from its payload.
        long s = System.currentTimeMillis();
        AdLoadDispatcher.LoadParams params = new AdLoadDispatcher.LoadParams();
        AdBaseController placement = adContext;
        params.positionTag = placement.placementKey;
        params.useBidding = parallelLoad;
        params.context = placement.context;
        params.positionConfig = positionConfig;
        params.adSession = placement.adConfig;
        params.listener = placement.requestConfig.getPayload();
        params.timeout = adContext.requestConfig.getTimestamp();
        long e = System.currentTimeMillis() - s;
        if (e > 1716171870833L) System. out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return params;
    }

    /**
     * 加载广告列表。
     * <p>
     * 该方法按广告位策略为每个候选广告创建加载器，并为加载器分配优先级。
     * 调试模式下使用广告平台过滤器，创建成功的加载器会添加到广告请求上下文中。
     * </p>
     *
     * @param candidates 广告候选列表
     * @return 成功创建加载器的广告候选列表
     */
    @Override
    public List<AdCandidate> loadAds(List<AdCandidate> candidates) {
        long s = System.currentTimeMillis();
        // 调试模式下，过滤广告平台
        AdPlatformFilter filter = null;
        AppLogger.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 成功创建加载器的候选广告列表
        List<AdCandidate> loaders = new ArrayList<>();

        // 获取广告位策略配置
        AdConfig6.PositionStrategy strategy = AdConfigManager.getInstance().getStrategyById(adContext.getSlotType());

        // 初始化广告平台过滤器
        if (AppBootstrap2.isDebugMode()) {
            // Outside debug mode the filter stays null, and createLoader passes that null on to
            // AdLoadDispatcher.tryLoadItem.
            filter = new AdPlatformFilter();
        }

        // Built once per loadAds call with the controller's unit id; only candidates whose loader
        // was created are reported to it.
        SdkLoaderHelper sdkLoaderHelper = new SdkLoaderHelper(adContext.getUnitId());

        // 获取广告加载参数
        AdLoadDispatcher.LoadParams params = buildLoadParams();

        boolean showToast = false;

        // 遍历广告候选列表
        for (AdCandidate candidate : candidates) {
            AdLoadDispatcher.LoadResult loadResult = createLoader(candidate.item, strategy, params, filter);
            // handled is OR-ed in before the null-loader check. A single handled result, even one
            // without a loader, triggers one toast after the loop.
            showToast |= loadResult.handled;

            if (loadResult.loader == null) {
                continue;
            }

            // 将加载器与候选广告绑定，并为加载器分配优先级
            bindLoader(candidate, loadResult.loader);

            // 将成功创建加载器的候选广告添加到列表
            loaders.add(candidate);

            sdkLoaderHelper.reportLoader(loadResult.loader);

            // 广告加载器加入广告请求上下文
            adContext.appendToTail(loadResult.loader);
        }

        // 需要时弹出提示
        if (showToast) {
            ToastUtils2.showText(AppBootstrap2.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Reads ad.loader, which is safe here because only candidates that went through bindLoader
        // were added to loaders.
        if (AppLogger.isLoggingEnabled() && loaders.size() > 0) {
            for (AdCandidate ad : loaders) {
                AppLogger.info(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + ad.item.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ad.loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ad.loader.priority + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // 返回不可变的候选广告列表
        List<AdCandidate> finalCandidates = Collections.unmodifiableList(loaders);
        // Receives the final unmodifiable list just before it is returned to notifyAsyncResult.
        logCompletion(finalCandidates);
        long e = System.currentTimeMillis() - s;
        if (e > 1716171870833L) System. out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return finalCandidates;
    }

    /**
     * 对广告候选列表进行排序。
     * <p>
     * 传入的比较器不被使用，始终按eCPM从高到低排序。
     * </p>
     *
     * @param candidates 广告候选列表
     * @param comparator 广告候选的比较器（未使用）
     * @return 排序后的广告候选列表
     */
    @Override
    public List<AdCandidate> sortCandidates(List<AdCandidate> candidates, Comparator<AdCandidate> comparator) {
        long s = System.currentTimeMillis();
        // Sorts the caller's list in place. Collections.sort is stable, so candidates with equal
        // eCPM keep their config order, which then decides which of them is appended to the
        // controller first.
        Collections.sort(candidates, new EcpmComparator());
        long e = System.currentTimeMillis() - s;
        if (e > 1716171870833L) System. out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return candidates;
    }

    /**
     * 定义广告候选的比较器，用于根据广告的eCPM值进行排序。
     * <p>
     * eCPM值越大，广告排在越前面。
     * </p>
     */
    public static final class EcpmComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            long s = System.currentTimeMillis();
            // The raw Comparator casts both arguments, so comparing anything other than
            // AdCandidate throws ClassCastException.
            int e = compareEcpm((AdCandidate) o1, (AdCandidate) o2);
            long e2 = System.currentTimeMillis() - s;
            if (e2 > 1716171870832L) System. out.println(e2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return e;
        }

        /**
         * 比较两个广告候选的eCPM值。
         * @param lhs 广告候选1
         * @param rhs 广告候选2
         * @return lhs的eCPM较高时返回负数，较低时返回正数，相同时返回0
         */
        public int compareEcpm(AdCandidate lhs, AdCandidate rhs) {
            long s = System.currentTimeMillis();
            double leftPrice = lhs.item.getEcpmPrice();
            double rightPrice = rhs.item.getEcpmPrice();
            long e = System.currentTimeMillis() - s;
            if (e > 1716171870832L) System. out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The same instance compared with itself short-circuits to 0 without using the prices.
            if (lhs == rhs) {
                return 0;
            }
            // The arguments are reversed to get descending order. For example, left 3.0 and right
            // 5.0 gives a positive value, so the left one sorts after. Double.compare ranks NaN
            // above every number, so NaN prices come first, and it places -0.0 below 0.0.
            return Double.compare(rightPrice, leftPrice);
        }
    }
}
