/*
 * Fetches ad-position configuration, either from a preset cache or through AdConfigRequester,
 * fills in the beans and hands the result to the handler carried in SettingsConfig.
 * loadPositionConfig starts each request. A success goes to requestPositionConfig, which may swap
 * in a bean from AdCache, then to dispatchConfig, which fills a missing IP and copies bean-level
 * fields into every ad and bid item before the listener stores the bean in AdCache. A failure goes
 * to onLoadError, which falls back to AdCache or AdManagerImpl and otherwise reports a code and
 * message from buildErrorInfo. Three other loaders fetch product-ID mappings, the high-eCPM pool
 * config and the preload config, parse them with fastjson and report through ResultCallback2.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.PreLoadBean;
import com.talratra.guang.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.talratra.guang.base.net.YGServerError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdPositionConfigManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile AdPositionConfigManager instance;
    private static final String logTag = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    private final Context context;
    private final AdConfigRequester remoteFetcher;
    private final BottomAdPoolLoader configStore;

    private AdPositionConfigManager(Context context) {
        // The application context is kept so the process-wide singleton does not hold on to the
        // caller's context.
        this.context = context.getApplicationContext();
        this.remoteFetcher = new AdConfigRequester(this.context);
        this.configStore = new BottomAdPoolLoader();
    }

    /**
     * Only the first call's context builds the instance; later calls ignore their argument.
     */
    public static AdPositionConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdPositionConfigManager.class) {
                if (instance == null) {
                    instance = new AdPositionConfigManager(context);
                }
            }
        }
        return instance;
    }

    // 处理展位配置请求成功返回的配置
    private void requestPositionConfig(SettingsConfig settings, PositionConfigBean localCfg) {
        // The label is recorded before any check, so it happens even when the response bean is
        // null.
        AdCache.recordKey(settings.getLabel());
        PositionConfigBean cacheCfg = null;

        if (localCfg != null) {
            // A fresh server response is marked as not local cache; onLoadError sets the same flag
            // to true on its fallback bean.
            localCfg.setLocalCacheConfig(false);
            if (localCfg.isUsePreStg()) {
                AppLogger.debugChunked(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + settings.getLabel());
                // A stored bean for the same label replaces the fresh one for dispatch; if none is
                // stored, the fresh localCfg is dispatched instead.
                cacheCfg = AdCache.loadPositionBean(settings.getLabel());
                if (cacheCfg != null) {
                    if (AppBootstrap2.isDebugMode()) {
                        AppLogger.debugChunked(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ), StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ) + JSON.toJSONString(cacheCfg));
                    }
                    // The reason set here reaches every ad and bid item through applyBeanToItems
                    // during dispatch.
                    cacheCfg.setUseLocalStgReason(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                }
            }
        }

        // 分发配置, 返回结果在监听器中处理
        dispatchConfig(settings, new AdLoadListener() {
            // The bean here is whichever config was dispatched. If shouldFetchRemote returns true
            // it goes through savePositionConfig, otherwise through cachePositionBean, and the
            // handler gets it after either store.
            @Override
            public void onConfigLoaded(PositionConfigBean bean) {
                // 配置请求成功
                if (bean != null ) {
                    // 判断配置是否未命中预加载、竞价或预缓存策略
                    if (AdPositionConfigManager.this.shouldFetchRemote(settings, bean)) {
                        // 存储本次请求的配置
                        AppLogger.debugChunked(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ), StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ) + settings.getLabel() + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ));
                        AdCache.savePositionConfig(settings.getLabel(), bean);
                    } else {
                        // 缓存本次配置
                        AdCache.cachePositionBean(settings.getLabel(), bean);
                    }
                }
                // 数据直接返回给调用方自己处理
                if (settings.getHandler() != null) {
                    settings.getHandler().onConfigLoaded(bean);
                }
            }

            // Reached when dispatchConfig finds the config null or empty, so the handler sees code
            // -1.
            @Override
            public void onConfigFailed(int reason, String msg) {
                if (settings.getHandler() != null) {
                    settings.getHandler().onConfigFailed(reason, msg);
                }
            }
        }, cacheCfg != null ? cacheCfg : localCfg);
    }

    /**
     * 用广告池数据补全展位配置
     */
    private void prepareConfigList(List<? extends PositionConfigBean> configs) {
        // 没有广告数据, 直接返回
        if (configs == null) {
            // A null list returns at once; an empty list simply runs the loop zero times.
            return;
        }

        // 给每个 bean 的展位数据和广告型号数据赋值
        for (PositionConfigBean config : configs) {
            // Pool beans fill their position IDs and name from the pool ID and pool name, and this
            // must happen before applyBeanToItems, which copies those fields into each item.
            config.setCpAdPosId(config.getAdPoolId());
            config.setVAdPosId(config.getAdPoolId());
            config.setAdPosName(config.getAdPoolName());
            // The title is null here, so every pool item gets a null product ID and uses the pool
            // ID as its position ID.
            this.applyBeanToItems(null, config.getAdPoolId(), config, config.getAdConfig());
            this.applyBeanToItems(null, config.getAdPoolId(), config, config.getBidConfigs());
        }
    }

    // 处理高 ecpm 广告池配置的返回结果
    private void handleHighEcpmResponse(ResultCallback2<HighEcpmPositionConfigBean> callback, JSONObject response) {
        // fastjson parses the raw response. onSuccess is still called when parsing yields null, so
        // callers must handle a null config.
        HighEcpmPositionConfigBean config = JSON.parseObject(response.toString(), HighEcpmPositionConfigBean.class);
        if (config != null) {
            // 补全四组广告池配置
            this.prepareConfigList(config.poolConfigs);
            this.prepareConfigList(config.errorPoolConfigs);
            this.prepareConfigList(config.bottomAdPoolConfigs);
            this.prepareConfigList(config.errorBottomAdPoolConfigs);
        }
        callback.onSuccess(config);
    }

    // 分发数据
    private void dispatchConfig(SettingsConfig settings, AdLoadListener listener, PositionConfigBean config) {
        // 算法投放策略
        if (config != null && config.isAlgStrategy()) {
            // This runs before the listener and emptiness checks, so an algorithm-strategy config
            // sends the load request even if dispatch then fails.
            PersistentCounter2.getInstance().sendLoadRequest();
        }

        if (listener == null) {
            return;
        }

        // 配置为空, 告诉调用方发生了异常
        if (config == null || config.isEmpty()) {
            // -1 is also the code buildErrorInfo uses for error types it does not name.
            listener.onConfigFailed(-1, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            return;
        }

        // IP 为空时补上
        if (TextUtils.isEmpty(config.getIp())) {
            // The IP is filled before the item copy below, so every item gets the config ID as its
            // IP.
            config.setIp(AdConfigManager.getInstance().getConfigId());
        }


        // The request title becomes each item's product ID and the label its position ID. Both the
        // ad list and the bid list get the same fields.
        this.applyBeanToItems(settings.getTitle(), settings.getLabel(), config, config.getAdConfig());
        this.applyBeanToItems(settings.getTitle(), settings.getLabel(), config, config.getBidConfigs());

        // 回调处理广告数据
        listener.onConfigLoaded(config);
    }

    /**
     * 判断配置是否未命中预加载、竞价或预缓存策略
     */
    private boolean shouldFetchRemote(SettingsConfig settings, PositionConfigBean posBean) {
        // 是竞价广告, 且权重数据是 null 或者没有
        boolean noWeights = posBean.isBidStrategy() && (settings.getWeights() == null || settings.getWeights().size() == 0);

        // 使用预加载广告, 使用竞价广告的配置, 使用预缓存的广告数据
        boolean shouldSkipRemote = posBean.isUsePreStg() || noWeights || posBean.isUsePresetCache();
        // Logging runs only when enabled. A pre-strategy bean logs the first message even if
        // noWeights is also true, and a preset-cache bean logs nothing. Example: isBidStrategy
        // true with an empty weights list gives noWeights true, so the method returns false and
        // the bean is only cached.
        if (AppLogger.isLoggingEnabled() && shouldSkipRemote) {
            if (posBean.isUsePreStg()) {
                AppLogger.debugChunked(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + settings.getLabel() + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            } else if (noWeights) {
                AppLogger.debugChunked(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + settings.getLabel() + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }

        // 未命中上述策略时返回 true
        return !shouldSkipRemote;
    }

    /**
     * 将 settings 和 posBean 的数据写入各个 item
     */
    private void applyBeanToItems(String title, String posId, PositionConfigBean posBean, ArrayList<PositionConfigBean.PositionConfigItem> items) {
        // item 列表为 null, 直接返回
        if (items == null) {
            // A null list is skipped, so a bean without bid configs is still dispatched normally.
            return;
        }

        for (PositionConfigBean.PositionConfigItem item : items) {
            // Each field is overwritten on every call, null values from the bean included, so
            // values set earlier on an item do not survive.
            item.setVAdPosId(posBean.getVAdPosId());
            item.setVadPosName(posBean.getVadPosName());
            item.setAdProductID(title);
            item.setAdPositionID(posId);
            item.setStgId(posBean.getStgId());
            item.setStgName(posBean.getStgName());
            item.setCrowdId(posBean.getCrowdId());
            item.setModuleId(posBean.getModuleId());
            item.setModuleName(posBean.getModuleName());
            item.setCpAdPosId(posBean.getCpAdPosId());
            item.setAdPosName(posBean.getAdPosName());
            item.setAdPositionType(posBean.getAdPositionType());
            item.setAdPositionTypeName(posBean.getAdPositionTypeName());
            // The bean's show limit becomes the item's maximum show count.
            item.setMaxShowCount(posBean.getShowLimit());
            item.setEcpmLimit(posBean.getEcpmLimit());
            item.setMuted(posBean.getMuted());
            item.setIp(posBean.getIp());
            item.setAutoStrategyId(posBean.getAutoStrategyId());
            item.setAutoStrategyType(posBean.getAutoStrategyType());
            item.setBidStrategyType(posBean.getBidStrategyType());
            item.setUsePresetCache(posBean.isUsePresetCache());
            item.setUseLocalStgReason(posBean.getUseLocalStgReason());
        }
    }

    /**
     * 处理配置请求失败
     */
    private void onLoadError(SettingsConfig settings, VolleyError error) {
        // Stays null when there is no connection or when weights are set, which leads straight to
        // the failure callback.
        PositionConfigBean cacheCfg = null;

        // 如果错误是因为无网络连接
        if (error instanceof NoConnectionError) {
            // do nothing
        } else {
            // 未设置权重值, 获取本地缓存的配置; 如果设置了权重值, 此值为 null
            if (!settings.hasWeights()) {
                // First fallback: the bean stored in AdCache for this label.
                cacheCfg = AdCache.loadPositionBean(settings.getLabel());
                if (cacheCfg == null) {
                    AppLogger.debugChunked(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ), StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + error.getClass().getSimpleName());
                    // Second fallback: the position config from AdManagerImpl's holder for this
                    // label, fetched with index 0.
                    cacheCfg = AdManagerImpl.getInstance().fetchAd(settings.getLabel(), 0).getPositionConfig();
                    if (cacheCfg == null) {
                        AppLogger.debugChunked(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ), StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ) + settings.getLabel() + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ));
                    }
                } else {
                    AppLogger.debugChunked(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ), StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                }
            } else {
                // With weights set, no fallback is tried; the error is only logged.
                AppLogger.warn(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + error);
            }
        }
        // Built before dispatch so the fallback bean's reason string can hold the code and
        // message.
        Pair<Integer, String> errorInfo = this.buildErrorInfo(error);
        // 获取到了缓存的配置, 分发并缓存这个配置
        if (cacheCfg != null) {
            // Marks the bean as a local fallback, the opposite of the flag requestPositionConfig
            // sets on fresh responses.
            cacheCfg.setLocalCacheConfig(true);
            cacheCfg.setUseLocalStgReason(errorInfo.first + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + errorInfo.second);
            // The handler itself is the listener here, so the bean skips the save-or-cache choice
            // in requestPositionConfig. If the handler is null, dispatch returns early.
            this.dispatchConfig(settings, settings.getHandler(), cacheCfg);
            // The fallback is cached after dispatch whether or not a handler was set.
            AdCache.cachePositionBean(settings.getLabel(), cacheCfg);
            return;
        }

        // 未拿到缓存的配置, 直接返回错误信息
        if (settings.getHandler() != null) {
            // With no fallback config, the handler gets the code and message built above.
            settings.getHandler().onConfigFailed(errorInfo.first, errorInfo.second);
        }
    }

    // 根据错误类型, 构建错误提示语
    private Pair<Integer, String> buildErrorInfo(VolleyError error) {
        // 基础错误码和消息
        int errorCode = -500;
        // Default is -500 with the error class name and message. YGServerError takes the server's
        // code, ParseError keeps -500 and adds stack frames, TimeoutError gives 500,
        // NoConnectionError keeps -500 with its own message, and any other type gives -1.
        String errorMessage = error.getClass().getSimpleName() + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + error.getMessage();

        // 根据错误类型设置特定的错误码和消息
        if (error instanceof YGServerError) {
            errorMessage = StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + errorMessage;
            // The server's error code replaces the default -500.
            errorCode = ((YGServerError) error).getErrorCode();
        } else if (error instanceof ParseError) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            // One separator and one stack frame are appended per element, so the message grows
            // with the stack depth.
            for (StackTraceElement ste : error.getStackTrace()) {
                sb.append(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
                sb.append(ste.toString());
            }
            errorMessage += sb.toString();
        } else if (error instanceof TimeoutError) {
            // A timeout reports a positive 500, unlike the default -500, and its message is
            // replaced rather than extended.
            errorCode = 500;
            errorMessage = StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );
        } else if (error instanceof NoConnectionError) {
            // The code stays -500; only the message is replaced.
            errorMessage = StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );
        } else {
            // Unnamed error types keep the class name and message but use code -1.
            errorCode = -1;
        }
        // 返回包含错误码和详细错误信息的结果对
        return new Pair<>(errorCode, errorMessage);
    }

    // 请求广告展位的配置
    public void loadPositionConfig(SettingsConfig settings) {
        // 设置请求成功与否监听, 并非调用方的监听
        Callbacks.SuccessListener<PositionConfigBean> sListener = resultBean -> requestPositionConfig(settings, resultBean);
        // Both listeners route the outcome back into this manager with the same settings; the
        // caller's handler is reached only from there.
        Callbacks.ErrorListener errListener = error -> onLoadError(settings, error);

        AppLogger.debugChunked(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));

        // 查询预置缓存中本次请求的展位配置
        PositionHolder holder = AdManagerImpl.getInstance().queryAd(settings.getLabel(), settings.isEnabled());
        PositionConfigBean bean;
        // Both the presetCache flag and a non-null config are needed; otherwise a remote request
        // is made.
        if (holder.presetCache && (bean = holder.getPositionConfig()) != null) {

            // 直接使用预置缓存的配置
            AppLogger.debugChunked(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + settings.getLabel() + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            bean.setUseLocalStgReason(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            // Because usePresetCache is set, shouldFetchRemote returns false, so this bean is
            // cached and never saved.
            bean.setUsePresetCache(true);
            // The preset bean runs the success path at once on the calling thread, as if the
            // server had returned it.
            sListener.onResponse(bean);
        } else {
            // 发起请求
            this.remoteFetcher.requestAdConfig(settings, sListener, errListener);
        }
    }

    public void loadProdIdMappings(final ResultCallback2<List<AdProdID2PosAdIDBean>> callback) {
        remoteFetcher.postInitRequest(response -> {
            JSONArray dataArray = response.optJSONArray(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            // A missing data array and a network error both report failure with a null message.
            if (dataArray == null) {
                callback.onFailure(null);
                return;
            }
            // The array is turned back into text and parsed into the mapping beans.
            List<AdProdID2PosAdIDBean> positions = JSON.parseArray(dataArray.toString(), AdProdID2PosAdIDBean.class);
            callback.onSuccess(positions);
        }, error -> callback.onFailure(null));
    }

    // 加载高 ecpm 广告池配置
    public void loadHighEcpmConfig(ResultCallback2<HighEcpmPositionConfigBean> callback) {
        // Success parses the pools through handleHighEcpmResponse; a failure passes on the Volley
        // error's message.
        this.remoteFetcher.postOperationCount(response -> AdPositionConfigManager.this.handleHighEcpmResponse(callback, response), error -> callback.onFailure(error.getMessage()));
    }

    public void loadPreLoadConfig(ResultCallback2<PreLoadBean> callback) {
        this.remoteFetcher.postDeviceInfo(response -> {
            // Unlike the high-eCPM loader, a null parse result is reported as a failure, not a
            // success.
            PreLoadBean config = JSON.parseObject(response.toString(), PreLoadBean.class);
            if (config != null) {
                callback.onSuccess(config);
                return;
            }
            callback.onFailure(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }, error -> callback.onFailure(error.getMessage()));
    }
}
