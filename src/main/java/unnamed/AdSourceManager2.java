package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdSourceManager2 {
    private static final Map<String, Class<? extends BaseAdLoader>> providerClasses = new HashMap<>();

    private static final Map<String, AdTargetInfo> configs = new HashMap<>();

    /**
     * 广告源配置
     *
     * @param config 广告源配置
     */
    public static void registerConfig(final AdTargetInfo config) {
        if (config == null || TextUtils.isEmpty(config.sourceName)) {
            return;
        }
        configs.put(config.sourceName, config);
    }

    /**
     * 获取广告源配置
     *
     * @param key 广告源键值
     * @return 广告源配置
     */
    @Nullable
    public static AdTargetInfo getConfig(final String key) {
        return configs.get(key);
    }

    /**
     * 广告源配置提供器
     */
    private LaunchConfig provider;

    /**
     * 构造函数
     *
     * @param provider 广告配置提供器
     */
    private AdSourceManager2(final LaunchConfig provider) {
        this.provider = provider;
        this.loadedKeys = new HashSet<>();
        this.registerAll();
    }

    private boolean tryRegister(final String className, final String... args) {
        if (anyEmpty(args)) {
            return false;
        }
        final boolean created = createAndStore(className);
        // 只有真实创建且版本校验通过的广告源才记为已加载
        if (created && verifyVersion(className)) {
            loadedKeys.add(className.toUpperCase());
        }
        return created;
    }

    private boolean createAndStore(final String className) {
        final BaseAdLoader source = createSource(className);
        sources.put(className, source);
        return !(source instanceof AdSourceAdapter2);
    }

    private boolean verifyVersion(final String className) {
        if (!AppBootstrap2.isDebugMode()) {
            return true;
        }
        final AdVersionRegistry.AdVersionInfo source = AdVersionRegistry.loadVersionInfo(className);
        final AdVersionRegistry.AdVersionInfo dest = AdVersionRegistry.getVersionInfo(className);
        if (source != null && source.getCode() < dest.getCode()) {
            throw new RuntimeException(
                    IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + className
                            + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + dest.getName());
        }
        return true;
    }

    /**
     * 单例实例
     */
    private static AdSourceManager2 instance;

    /**
     * 获取单例实例
     */
    public static AdSourceManager2 getInstance(final LaunchConfig provider) {
        if (instance == null) {
            synchronized (AdSourceManager2.class) {
                if (instance == null) {
                    instance = new AdSourceManager2(provider);
                }
            }
        }
        return instance;
    }

    /**
     * 获取单例实例
     */
    public static AdSourceManager2 requireInstance() {
        if (instance == null) {
            throw new RuntimeException(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    private void loadProvider(final String platform, final String... args) {
        Class<? extends BaseAdLoader> providerClazz = providerClasses.get(platform);
        if (providerClazz == null) {
            throw new IllegalArgumentException(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        if (anyEmpty(args)) {
            AppLogger.warn(null, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + providerClazz.getSimpleName()
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return;
        }
        BaseAdLoader loader = null;
        try {
            loader = providerClazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.warn(null, providerClazz.getSimpleName() + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        if (loader != null) {
            sources.put(loader.getAdName(), loader);
            loadedKeys.add(platform.toUpperCase());
            AppLogger.info(null, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getClass().getSimpleName());
        }
    }

    /**
     * 已加载的广告源键值（大写）
     */
    private Set<String> loadedKeys;

    private boolean anyEmpty(String... args) {
        if (args == null || args.length == 0) {
            return false;
        }
        for (String arg : args) {
            if (TextUtils.isEmpty(arg)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 已注册的广告源
     */
    private Map<String, BaseAdLoader> sources;

    /**
     * 处理结果
     *
     * @param listener 监听器
     * @param state    状态
     * @param reason   原因
     */
    private void dispatchResult(final BaseAdLoader.ResultCallback listener, final boolean state, final String reason) {
        if (listener == null) {
            return;
        }
        listener.onResult(state, reason);
    }


    public static void deliverResult(AdSourceManager2 instance, BaseAdLoader.ResultCallback callback, boolean success, String errorMsg) {
        instance.dispatchResult(callback, success, errorMsg);
    }

    private void registerAll() {
        if (this.sources == null) {
            this.sources = new HashMap<>();
        } else {
            this.sources.clear();
        }
        // 先本地注册渠道
        this.tryRegister(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), this.provider.getDecodedFilePath());
        this.tryRegister(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), this.provider.getApiPath());
        this.tryRegister(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), this.provider.getHostName());
        this.tryRegister(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), this.provider.getTitleText(), this.provider.getPrimaryUrl());
        this.tryRegister(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), this.provider.getDecodedTagKey());
        this.tryRegister(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), this.provider.getFooterText(), this.provider.getHeaderText());
        this.tryRegister(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), this.provider.getDecodedKey());
        this.tryRegister(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), this.provider.getTraceId());
        this.tryRegister(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), this.provider.getSecondaryUrl());
        this.tryRegister(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), this.provider.getBannerText(), this.provider.getButtonText());
        this.tryRegister(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), this.provider.getLookupKey());
        this.tryRegister(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), this.provider.getSecondaryKey());
        this.tryRegister(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        this.tryRegister(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), this.provider.getIconUrl());
        this.tryRegister(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), this.provider.getSourceSeed());
        this.tryRegister(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), this.provider.getSubtitleText(), this.provider.getDecodedLogDir());
        // 不是会员
        if (isEnabled()) {
            this.loadAll();
        }
    }

    private boolean isEnabled() {
        final LaunchConfig config = AppBootstrap2.getAppConfig();
        if (config == null) {
            return false;
        }
        final ConfigManager2 cm = ConfigManager2.getInstance();
        if (cm.isVip()) {
            return false;
        }
        return true;
    }

    /**
     * 注册类
     *
     * @param key   键值
     * @param clazz 类
     */
    private void registerClass(final String key, final Class<? extends BaseAdLoader> clazz) {
        BaseAdLoader loader = null;
        try {
            loader = clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (loader != null) {
            sources.put(loader.getAdName(), loader);
            loadedKeys.add(key.toUpperCase());
        }
    }

    /**
     * 获取已加载的键值
     *
     * @return 已加载的键值
     */
    public Set<String> getLoadedKeys() {
        return Collections.unmodifiableSet(loadedKeys);
    }

    /**
     * 创建广告源
     *
     * @param className 类名
     * @return 广告源
     */
    public BaseAdLoader createSource(final String className) {
        final BaseAdLoader loader = AdLoaderHelper.findSource(className);
        if (loader != null) {
            AppLogger.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + className);
        } else {
            AppLogger.error(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + className
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + className
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + className
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return new AdSourceAdapter2(className);
        }
        return loader;
    }

    /**
     * 是否已加载全部广告源
     */
    private boolean started = false;

    /**
     * 加载所有广告源
     */
    public void loadAll() {
        if (started) {
            return;
        }
        // 依次加载各所有广告源
        for (final String className : sourceNames) {
            final BaseAdLoader source = getSource(className);
            if (source == null) {
                continue;
            }
            if (source.isStarted()) {
                continue;
            }
            synchronized (className) {
                // 未初始化
                if (!source.isStarted()) {
                    if (!source.isReady()) {
                        source.doLoad(AppBootstrap2.getApp(), AppBootstrap2.getAppConfig());
                    }
                }
            }
        }
        // 标记为已启动
        started = true;
    }

    /**
     * 加载指定广告源，并通过回调返回结果
     *
     * @param sourceName 广告源键值
     * @param callback   回调
     */
    public void loadSource(final String sourceName, final BaseAdLoader.ResultCallback callback) {
        final BaseAdLoader source = getSource(sourceName);
        if (source == null) {
            dispatchResult(callback, false, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return;
        }
        if (!source.isStarted()) {
            synchronized (sourceName) {
                // 未初始化
                if (!source.isStarted()) {
                    source.loadAd(AppBootstrap2.getApp(), AppBootstrap2.getAppConfig(), new BaseAdLoader.ResultCallback() {
                        @Override
                        public void onResult(boolean state, String reason) {
                            deliverResult(AdSourceManager2.this, callback, state, reason);
                        }
                    });
                } else {
                    dispatchResult(callback, true, "");
                }
            }
        } else {
            dispatchResult(callback, true, "");
        }
    }

    /**
     * 获取广告源
     *
     * @param index 广告源键值
     * @return 广告源
     */
    public BaseAdLoader getSource(final String index) {
        return sources.get(index);
    }

    public void loadConfigs() {
        final Map<String, AdSourceIDConfig> configs = AdSourceConfigManager.getInstance().getConfigs();
        for (final String key : configs.keySet()) {
            final AdSourceIDConfig config = configs.get(key);
            // 配置不存在 或者 已经加载过
            if (!loadedKeys.contains(key) && config != null) {
                List<String> id = new ArrayList();
                if (!TextUtils.isEmpty(config.appId)) {
                    id.add(config.appId);
                }
                if (!TextUtils.isEmpty(config.appKey)) {
                    id.add(config.appKey);
                }
                if (!TextUtils.isEmpty(config.appSecret)) {
                    id.add(config.appSecret);
                }
                final String[] id2 = id.toArray(new String[0]);
                if (AppBootstrap2.isDebugMode()) {
                    AppLogger.debugChunked(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),
                            IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + key + " " + config.toString());
                    AppLogger.debugChunked(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),
                            IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + key + " " + Arrays.toString(id2));
                }
                if (providerClasses.containsKey(key)) {
                    AppLogger.debugChunked(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                    this.loadProvider(config.platform, id2);
                } else {
                    AppLogger.debugChunked(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                    this.tryRegister(config.platform, id2);
                }
            } else {
                AppLogger.debugChunked(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),
                        IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + key + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }

        }

    }


    /**
     * 获取广告源列表
     *
     * @return 广告源列表
     */
    public List<BaseAdLoader> getSources() {
        return new ArrayList<>(sources.values());
    }

    /**
     * 所有广告源的启动状态
     *
     * @param state 状态
     */
    public void setAllEnabled(final boolean state) {
        if (this.sources == null) {
            AppLogger.warn(null, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return;
        }
        for (final BaseAdLoader adSource : this.sources.values()) {
            adSource.reportStatus(state);
        }
    }

    /**
     * 使用字符串索引开启某一广告源
     *
     * @param index 广告源键值
     */
    public void startSource(final String index) {
        final BaseAdLoader source = getSource(index);
        if (source == null || source.isStarted()) {
            return;
        }
        synchronized (index) {
            // 未初始化
            if (!source.isStarted()) {
                source.doLoad(AppBootstrap2.getApp(), AppBootstrap2.getAppConfig());
            }
        }
    }

    private final String[] sourceNames = {};
}
