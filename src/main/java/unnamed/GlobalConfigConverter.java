/*
 * Converts protobuf ad-configuration messages into the app's plain config objects. convertResp
 * maps a global GlobalConfigBeanPb.Resp into an AdConfig6 and hands each nested message to a
 * private helper: pool lists, risk show, request-frequency settings, per-position ad-type
 * strategies, impression limits with their platform limits, and waterfall parallelism.
 * convertPositionConfig maps one AdConfigProto.AdConfigResp into a PositionConfigBean and passes
 * every normal and bid rule through convertAdRuleConfig. Each converter returns null for a null
 * input and otherwise builds a new object, mostly by copying fields across under their target
 * names. The class keeps no state, so the methods can be called in any order and from any thread.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.adcore.ad.data.pb.GlobalConfigBeanPb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Static-only converter, so no instance or shared state is involved; callers use the two public
 * entry points, and the private helpers are reached only through them.
 */
public class GlobalConfigConverter {

    /**
     * Builds one PoolConfig per input element in the same order, so an empty input gives an empty
     * list while a null input gives null. convertResp calls this for both the base and the high
     * pool lists.
     */
    private static List<AdConfig6.PoolConfig> convertPoolConfigs(List<GlobalConfigBeanPb.PoolConfig> poolConfigs) {
        long startTime = System.currentTimeMillis();
        if (poolConfigs == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870599L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
        List<AdConfig6.PoolConfig> result = new ArrayList<>();
        for (GlobalConfigBeanPb.PoolConfig poolConfig : poolConfigs) {
            AdConfig6.PoolConfig pc = new AdConfig6.PoolConfig();
            pc.adType = poolConfig.getAdType();
            pc.poolId = poolConfig.getPoolId();
            // The position id list is assigned as the getter returns it, unlike fillAudienceList
            // below, which is wrapped in a new ArrayList.
            pc.positionIdList = poolConfig.getPositionIdList();
            result.add(pc);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870599L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Only riskEcpm is carried across, and it lands in a PriceConfig rather than a type named
     * after risk show; convertResp stores the result in AdConfig6.riskShow.
     */
    private static AdConfig6.PriceConfig convertRiskShow(GlobalConfigBeanPb.RiskShowVo riskShow) {
        long startTime = System.currentTimeMillis();
        if (riskShow == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870599L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
        AdConfig6.PriceConfig pc = new AdConfig6.PriceConfig();
        pc.riskEcpm = riskShow.getRiskEcpm();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870599L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pc;
    }

    /**
     * Flattens the request-frequency message into an AdSettings, copying scalar flags and
     * thresholds directly and converting the nested high-price recycle list through
     * convertHighPriceFields.
     */
    private static AdConfig6.AdSettings convertAdReqFreqConfig(GlobalConfigBeanPb.AdReqFreqConfigDto adReqFreqConfig) {
        long startTime = System.currentTimeMillis();
        if (adReqFreqConfig == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870599L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
        AdConfig6.AdSettings rf = new AdConfig6.AdSettings();
        rf.fillSkipRate = adReqFreqConfig.getFillSkipRate();
        // Copying into a new ArrayList gives the settings object its own modifiable list, since
        // protobuf repeated-field getters return read-only lists.
        rf.fillAudienceList = new ArrayList<>(adReqFreqConfig.getFillAudienceList());
        rf.freqTime = adReqFreqConfig.getFreqTime();
        rf.freqAdIdCeil = adReqFreqConfig.getFreqAdIdCeil();
        rf.shareEcpm = adReqFreqConfig.getShareEcpm();
        rf.shareStatus = adReqFreqConfig.getShareStatus();
        rf.mergeStatus = adReqFreqConfig.getMergeStatus();
        rf.firstUnshowRecycleStatus = adReqFreqConfig.getFirstUnshowRecycleStatus();
        // 处理 HighPriceUnShowRecycleField
        rf.highPriceUnShowRecycleFields = convertHighPriceFields(adReqFreqConfig.getHighPriceUnShowRecycleFieldsList());
        // The three highPrice* values travel alongside highPriceUnShowRecycleFields above;
        // together they make up the high-price unshown-recycle settings in AdSettings.
        rf.highPriceCacheTime = adReqFreqConfig.getHighPriceCacheTime();
        rf.highPriceBackendNotify = adReqFreqConfig.getHighPriceBackendNotify();
        rf.highPriceUnshowRecycleStatus = adReqFreqConfig.getHighPriceUnshowRecycleStatus();
        rf.bidCacheStatus = adReqFreqConfig.getBidCacheStatus();

        // The unused share-pool list is copied only when it has entries, so an empty list in the
        // message leaves the field at whatever AdSettings initialises it to instead of replacing
        // it with an empty list.
        if (adReqFreqConfig.getUnusedSharePoolPositionListCount() > 0){
            rf.unusedSharePoolPositionList = new ArrayList<>(adReqFreqConfig.getUnusedSharePoolPositionListList());
        }
        rf.clientBid = adReqFreqConfig.getClientBid();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870599L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rf;
    }

    /**
     * Converts one position's response into a PositionConfigBean. String fields are set only when
     * non-empty and moduleId only when nonzero, so protobuf defaults do not overwrite the bean's
     * own defaults, while booleans and most numbers are copied unconditionally.
     */
    public static PositionConfigBean convertPositionConfig(AdConfigProto.AdConfigResp adConfigResp) {
        long startTime = System.currentTimeMillis();
        if (adConfigResp == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870599L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
        PositionConfigBean pcb = new PositionConfigBean();
        // 转换 adConfig
        if (adConfigResp.getConfigsList() != null && adConfigResp.getConfigsList().size() > 0) {
            ArrayList<PositionConfigBean.PositionConfigItem> adConfig = new ArrayList<>();
            for (AdConfigProto.AdConfigResp.AdRuleConfig arc : adConfigResp.getConfigsList()) {
                adConfig.add(convertAdRuleConfig(arc));
            }
            pcb.setAdConfig(adConfig);
        }
        // The position type is copied unconditionally, unlike its name on the next lines, which is
        // kept only when non-empty.
        pcb.setAdPositionType(adConfigResp.getAdPositionType());

        if (!TextUtils.isEmpty(adConfigResp.getAdPositionTypeName())) {
            pcb.setAdPositionTypeName(adConfigResp.getAdPositionTypeName());
        }

        if (!TextUtils.isEmpty(adConfigResp.getAdPosName())) {
            pcb.setAdPosName(adConfigResp.getAdPosName());
        }

        // crowdId is written twice, here as audienceId and again below as crowdId, so both bean
        // fields carry the same value.
        if (!TextUtils.isEmpty(adConfigResp.getCrowdId())) {
            pcb.setAudienceId(adConfigResp.getCrowdId());
        }

        // 转换 bidConfig
        if (adConfigResp.getBidConfigsList() != null && adConfigResp.getBidConfigsList().size() > 0) {
            ArrayList<PositionConfigBean.PositionConfigItem> bidConfig = new ArrayList<>();
            for (AdConfigProto.AdConfigResp.AdRuleConfig arc : adConfigResp.getBidConfigsList()) {
                bidConfig.add(convertAdRuleConfig(arc));
            }
            pcb.setBidConfigs(bidConfig);
        }
        // The names differ across the boundary: cacheAfterShow becomes cacheEmptyAutoPush and
        // priceRatioStatus becomes cacheNotEmptyAutoBidding; anyone renaming either side must keep
        // these pairs aligned.
        pcb.setCacheEmptyAutoPush(adConfigResp.getCacheAfterShow());
        pcb.setCacheNotEmptyAutoBidding(adConfigResp.getPriceRatioStatus());
        if (!TextUtils.isEmpty(adConfigResp.getCpAdPosId())) {
            pcb.setCpAdPosId(adConfigResp.getCpAdPosId());
        }
        if (!TextUtils.isEmpty(adConfigResp.getCrowdId())) {
            pcb.setCrowdId(adConfigResp.getCrowdId());
        }

        // supportCacheStatus maps to enableCache and highStatus maps to enableCacheHighEcpmAdPool.
        pcb.setEnableCache(adConfigResp.getSupportCacheStatus());
        pcb.setEnableCacheHighEcpmAdPool(adConfigResp.getHighStatus());
        // The cast narrows the message value to int, so a value outside the int range does not
        // come through unchanged.
        pcb.setIntervalTime((int) adConfigResp.getIntervalTime());

        // Limit lists are copied into new ArrayLists only when non-empty, which gives the bean
        // modifiable lists and otherwise leaves the fields untouched.
        if (adConfigResp.getLimitAdIdList() != null && adConfigResp.getLimitAdIdList().size() > 0) {
            pcb.setLimitAdId(new ArrayList<>(adConfigResp.getLimitAdIdList()));
        }

        if (adConfigResp.getLimitPlatformList()!= null && adConfigResp.getLimitPlatformList().size() > 0) {
            pcb.setLimitPlatform(new ArrayList<>(adConfigResp.getLimitPlatformList()));
        }

        if (!TextUtils.isEmpty(adConfigResp.getLimitStg())) {
            pcb.setLimitStg(adConfigResp.getLimitStg());
        }

        // A module id of 0 is treated as absent; any other value is stored as its decimal text, so
        // 42 becomes "42".
        if (adConfigResp.getModuleId()!= 0) {
            pcb.setModuleId(String.valueOf(adConfigResp.getModuleId()));
        }

        if (!TextUtils.isEmpty(adConfigResp.getModuleName())) {
            pcb.setModuleName(adConfigResp.getModuleName());
        }

        pcb.setMuted(adConfigResp.getMuted());
        if (!TextUtils.isEmpty(adConfigResp.getStgId())) {
            pcb.setStgId(adConfigResp.getStgId());
        }

        if (!TextUtils.isEmpty(adConfigResp.getStgName())) {
            pcb.setStgName(adConfigResp.getStgName());
        }

        pcb.setUsePreStg(adConfigResp.getUsePreStg());
        // The message's vrAdPosId and vrAdPosName feed the bean's setVAdPosId and setVadPosName,
        // whose spellings differ from each other.
        if (!TextUtils.isEmpty(adConfigResp.getVrAdPosId())) {
            pcb.setVAdPosId(adConfigResp.getVrAdPosId());
        }

        if (!TextUtils.isEmpty(adConfigResp.getVrAdPosName())) {
            pcb.setVadPosName(adConfigResp.getVrAdPosName());
        }

        // 转换 predictEcpmMap
        pcb.setAlgStrategy(adConfigResp.getAlgStrategy());
        // The predicted-ecpm map is copied into a HashMap only when it has entries, so an empty
        // map leaves the bean's map unset.
        if (adConfigResp.getPredictEcpmMapMap()!= null && adConfigResp.getPredictEcpmMapCount() > 0) {
            pcb.setPredictEcpmMap(new HashMap<>(adConfigResp.getPredictEcpmMapMap()));
        }
        pcb.setPredictId(adConfigResp.getPredictId());
        // The fill target is raised to at least 1: a value of 0 or -3 becomes 1, while 4 stays 4.
        pcb.setFillAdTargetNum(Math.max(1, adConfigResp.getFillAdTargetNum()));
        // bidShowTargetEcpm is stored as bidEcpmLimit, and the next two lines move
        // strategyAudienceType and autoStrategyId into the autoStrategy fields.
        pcb.setBidEcpmLimit(adConfigResp.getBidShowTargetEcpm());
        pcb.setAutoStrategyType(adConfigResp.getStrategyAudienceType());
        pcb.setAutoStrategyId(adConfigResp.getAutoStrategyId());

        // 设置ip
        pcb.setIp(adConfigResp.getIp());
        // 设置bidStrategyType
        pcb.setBidStrategyType(adConfigResp.getRealTimeBidType());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870599L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pcb;
    }

    /**
     * Builds one PositionStrategy per message entry, in order. The ad type arrives as text and
     * must parse as an int; the first entry that does not makes the whole call throw, and
     * convertResp then fails as well.
     */
    private static List<AdConfig6.PositionStrategy> convertPositionAdTypeConfigs(List<GlobalConfigBeanPb.PositionAdTypeConfig> positionAdTypeConfigs) {
        long startTime = System.currentTimeMillis();
        if (positionAdTypeConfigs == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870599L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
        List<AdConfig6.PositionStrategy> result = new ArrayList<>();
        for (GlobalConfigBeanPb.PositionAdTypeConfig ptc : positionAdTypeConfigs) {
            // factory method invoked through a typed null reference
            AdConfig6.PositionStrategy pas = ((AdConfig6.PositionStrategy) null).create();
            try {
                // Integer.parseInt accepts "3" and gives 3, but text such as "video" throws
                // NumberFormatException, which is rethrown wrapped in a RuntimeException after the
                // timing check.
                pas.adType = Integer.parseInt(ptc.getAdType());
            } catch (NumberFormatException e) {
                RuntimeException wrapped = new RuntimeException(e);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171870599L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                throw wrapped;
            }
            // Expire and over times are taken only when positive, so 0 or a negative value in the
            // message keeps the value the strategy object was created with.
            if (ptc.getExpireTime() > 0) {
                pas.expireTime = ptc.getExpireTime();
            }
            if (ptc.getOverTime() > 0) {
                pas.overTime = ptc.getOverTime();
            }
            result.add(pas);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870599L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Copies the per-platform parallel counts; each target field drops the message's "Num" suffix,
     * and platforms without their own field share elsePlatformParallel.
     */
    private static AdConfig6.WaterfallParallel convertWaterfallParallel(GlobalConfigBeanPb.WaterfallParallel waterfallParallel) {
        long startTime = System.currentTimeMillis();
        if (waterfallParallel == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870599L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
        AdConfig6.WaterfallParallel wps = new AdConfig6.WaterfallParallel();
        wps.csjParallel = waterfallParallel.getCsjParallelNum();
        wps.gdtParallel = waterfallParallel.getGdtParallelNum();
        wps.baiduParallel = waterfallParallel.getBaiduParallelNum();
        wps.ksParallel = waterfallParallel.getKsParallelNum();
        wps.elsePlatformParallel = waterfallParallel.getElsePlatformParallelNum();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870599L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return wps;
    }

    // 转换 HighPriceUnShowRecycleField 列表的方法
    private static List<AdConfig6.HighPriceField> convertHighPriceFields(List<GlobalConfigBeanPb.HighPriceUnShowRecycleField> fields) {
        long startTime = System.currentTimeMillis();
        if (fields == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870599L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
        // One HighPriceField per message entry, in order, each carrying only the ecpm threshold
        // and its position type; called only from convertAdReqFreqConfig.
        List<AdConfig6.HighPriceField> result = new ArrayList<>();
        for (GlobalConfigBeanPb.HighPriceUnShowRecycleField field : fields) {
            AdConfig6.HighPriceField hpf = new AdConfig6.HighPriceField();
            hpf.ecpm = field.getEcpm();
            hpf.positionType = field.getPositionType();
            result.add(hpf);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870599L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // 转换 AdRuleConfig 的方法
    private static PositionConfigBean.PositionConfigItem convertAdRuleConfig(AdConfigProto.AdConfigResp.AdRuleConfig adRuleConfig) {
        long startTime = System.currentTimeMillis();
        if (adRuleConfig == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870599L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
        // Builds the bean item for a single rule; called once for every element of both the normal
        // and the bid rule lists in convertPositionConfig.
        PositionConfigBean.PositionConfigItem arc = new PositionConfigBean.PositionConfigItem();

        // Ad id, name and platform are kept only when non-empty and adStyle only when nonzero, so
        // absent protobuf defaults leave the item's existing values in place.
        if (!TextUtils.isEmpty(adRuleConfig.getAdId())) {
            arc.setAdId(adRuleConfig.getAdId());
        }

        if (!TextUtils.isEmpty(adRuleConfig.getAdName())) {
            arc.setAdName(adRuleConfig.getAdName());
        }

        if (!TextUtils.isEmpty(adRuleConfig.getAdPlatform())) {
            arc.setAdPlatform(adRuleConfig.getAdPlatform());
        }

        if (adRuleConfig.getAdStyle() != 0) {
            arc.setAdStyle(adRuleConfig.getAdStyle());
        }

        arc.setAdType(adRuleConfig.getAdType());
        if (!TextUtils.isEmpty(adRuleConfig.getAdTypeName())) {
            arc.setAdTypeName(adRuleConfig.getAdTypeName());
        }
        arc.setOpenShare(adRuleConfig.getOpenShare());
        // Sort and price fields are renamed on the way in: outSort becomes priorityS, inSort
        // becomes weightL and ecpm becomes thirdEcpm.
        arc.setPriorityS(adRuleConfig.getOutSort());
        arc.setProperty(adRuleConfig.getProperty());
        arc.setRevealEcpm(adRuleConfig.getRevealEcpm());
        arc.setShakeStatus(adRuleConfig.getShakeStatus());
        arc.setThirdEcpm(adRuleConfig.getEcpm());
        arc.setUseIcon(adRuleConfig.getUseIcon());
        arc.setWeightL(adRuleConfig.getInSort());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870599L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return arc;
    }

    // 转换 PlatformLimitVO 列表的方法
    private static List<AdConfig6.PlatformLimit> convertPlatformLimits(List<GlobalConfigBeanPb.PlatformLimitVO> platformLimits) {
        long startTime = System.currentTimeMillis();
        if (platformLimits == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870599L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
        // One PlatformLimit per message entry, in order, each holding the bidding flag, platform
        // and time of the limit; called once for every impression limit.
        List<AdConfig6.PlatformLimit> result = new ArrayList<>();
        for (GlobalConfigBeanPb.PlatformLimitVO plv : platformLimits) {
            AdConfig6.PlatformLimit pl = new AdConfig6.PlatformLimit();
            pl.limitedBidding = plv.getLimitedBidding();
            pl.limitedPlatform = plv.getLimitedPlatform();
            pl.limitedTime = plv.getLimitedTime();
            result.add(pl);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870599L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Builds the top-level AdConfig6, copying plain fields directly and nested messages through
     * the private helpers. A null response gives null, and a non-numeric ad type in any position
     * strategy makes this method throw.
     */
    public static AdConfig6 convertResp(GlobalConfigBeanPb.Resp resp) {
        long startTime = System.currentTimeMillis();
        if (resp == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870599L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
        AdConfig6 ac = new AdConfig6();
        ac.appSourceConfig = resp.getAppSourceConfig();
        ac.userMustang = resp.getUserMustang();
        ac.projectId = resp.getProjectId();
        // wiPrice and faPrice are stored as the text form of their numeric values rather than as
        // numbers.
        ac.wiPrice = String.valueOf(resp.getWiPrice());
        ac.faPrice = String.valueOf(resp.getFaPrice());
        ac.uploadRate = resp.getUploadRate();
        ac.uploadMissPositionList = resp.getUploadMissPositionList();
        // Close positions and filter events are assigned as the getters return them, without a
        // copy.
        ac.closePositionList = resp.getClosePositionListList();
        ac.filterEventList = resp.getFilterEventListList();
        ac.bidCacheTime = resp.getBidCacheTime();
        // The nested conversions run in this order, so a failure in convertPositionAdTypeConfigs
        // stops the method before any later field is filled.
        ac.positionAdTypeConfigs = convertPositionAdTypeConfigs(resp.getPositionAdTypeConfigsList());
        ac.impressionLimits = convertImpressionLimits(resp.getImpressionLimitsList());
        ac.reqFreqConfig = convertAdReqFreqConfig(resp.getAdReqFreqConfigDto());
        // Base and high pools share one helper, so both lists are converted by the same rules.
        ac.basePoolConfigs = convertPoolConfigs(resp.getBasePoolConfigListList());
        ac.highPoolConfigs = convertPoolConfigs(resp.getHighPoolConfigListList());
        ac.ip = resp.getIp();
        ac.ksMediaId = resp.getKsMediaId();
        ac.riskShow = convertRiskShow(resp.getRiskShowEcpm());
        ac.waterfallDropNum = resp.getWaterfallDropNum();
        ac.waterfallParallel = convertWaterfallParallel(resp.getWaterfallParallelNum());
        ac.bidCacheLimit = resp.getBidCacheLimit();
        ac.presetStrategyTimeout = resp.getPresetStrategyTimeout();
        ac.waterfallDropNum = resp.getWaterfallDropNum();
        ac.waterfallParallel = convertWaterfallParallel(resp.getWaterfallParallelNum());

        // In debug mode the finished config is serialised to JSON and logged on a background task.
        // The lambda holds the same AdConfig6 the caller receives, so any change the caller makes
        // before the task runs can show up in the log.
        if (AppBootstrap2.isDebugMode()) {
            TaskExecutor.execute(() -> {
                long logStartTime = System.currentTimeMillis();
                // debugChunked receives a tag and a message prefix followed by the JSON text.
                AppLogger.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}) + JSON.toJSONString(ac));
                long logElapsed = System.currentTimeMillis() - logStartTime;
                if (logElapsed > 1716171870599L) {
                    System.out.println(logElapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870599L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ac;
    }

    /**
     * Converts each impression limit with its position type and passes its nested platform list
     * through convertPlatformLimits, giving a two-level structure in the same order as the
     * message.
     */
    private static List<AdConfig6.ImpressionLimit> convertImpressionLimits(List<GlobalConfigBeanPb.ImpressionLimitVO> impressionLimits) {
        long startTime = System.currentTimeMillis();
        if (impressionLimits == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870599L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
        List<AdConfig6.ImpressionLimit> result = new ArrayList<>();
        for (GlobalConfigBeanPb.ImpressionLimitVO ilv : impressionLimits) {
            AdConfig6.ImpressionLimit il = new AdConfig6.ImpressionLimit();
            il.adPositionType = ilv.getAdPositionType();
            // Each impression limit gets its own converted platform list, never one shared with
            // other limits.
            il.platformLimits = convertPlatformLimits(ilv.getPlatformLimitsList());
            result.add(il);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870599L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
