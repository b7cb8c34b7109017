package com.syvetor.drama.datacenter

import com.syvetor.drama.model.DramaNetModel
import unnamed.BooleanIntCallback
import unnamed.DramaItem
import unnamed.FeedResponse
import unnamed.ReceiveAwardBean
import unnamed.StringDecoder
import unnamed.UserInfo2

class DataCenter private constructor() {

    // 配置信息缓存
    private var cacheInfo: UserInfo2.ConfigInfo? = null
    
    // 剧库数据缓存
    private lateinit var dramaCache: HashMap<Int, List<DramaItem>>

    private var cachedLotteryItems: List<UserInfo2.WithdrawInfo>? = null

    // 轮播剧集数据
    private var cachedCarousel: UserInfo2.MemberInfo? = null

    private var balanceInfo: UserInfo2.BalanceInfo? = null

    companion object {
        private const val TEN_MINUTES_MS = 600000L
        const val UNSET_VALUE = Long.MIN_VALUE
        const val DRAMA_SOURCE_TYPE_1 = 1
        const val DRAMA_SOURCE_TYPE_3 = 3
        const val DRAMA_SOURCE_TYPE_2 = 2
        private const val THIRTY_MINUTES_MS = 1800000L
        const val THIRTY_SECONDS_MS = 30000L

        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val dataCenter: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter = dataCenter
    }

    /**
     * 请求信息流数据，结果交给回调
     */
    fun requestDramaInfo(callback: (unnamed.FeedResponse) -> Unit) {
        DramaNetModel.getInstance().requestFeed(
            { response -> parseFeed(response, callback) },
            { error -> postCallback(callback, error) }
        )
    }
    
    /**
     * 获取余额信息后处理展示内容
     * 
     * @param key 常量Key
     * @param callback 结果回调
     */
    fun dealShowBalance(key: String, callback: (String) -> Unit) {
        getBalanceInfo(dealShowBalanceCallback(key, callback))
    }

    /**
     * 获取全局广告任务奖励次数
     */
    fun getGlobalAdAwardTicket(callback: (Int) -> Unit) {
        val cache = cacheInfo
        if (cache != null) {
            callback.invoke(cache.globalAdAwardTicket)
            return
        }
        loadConfig { 
            val updatedCache = cacheInfo
            if (updatedCache != null) {
                callback.invoke(updatedCache.globalAdAwardTicket)
            }
        }
    }
    
    /**
     * 判断是否命中特定的抽奖版本
     * 
     * @param versionStr 待判定的字符串
     * @return 命中版本返回 true
     */
    fun containsLotteryVersion(versionStr: String?): Boolean {
        return if (versionStr != null) versionStr.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) else false
    }

    /**
     * 判断是否为抽奖或升级提现版本，并一并返回状态值
     * 
     * @param callback 判定结果回调
     */
    fun isLotteryAndLevelWithdrawVersion(callback: BooleanIntCallback<Boolean?, Int?, Unit>) {
        Companion.getInstance().getUserMode2 { str ->
            if (containsLotteryVersion(str)) {
                callback.invoke(true, getStatus())
            } else {
                callback.invoke(false, getStatus())
            }
        }
    }

    /**
     * 根据全局配置获取每日集数激励对应的余额
     * 
     * @param callback 结果回调
     */
    fun getEpisodeBalanceAward(callback: (Double) -> Unit) {
        val cache = cacheInfo
        if (cache != null) {
            callback.invoke(cache.episodeBalanceAward)
            return
        }
        loadConfig { 
            val updatedCache = cacheInfo
            if (updatedCache != null) {
                callback.invoke(updatedCache.episodeBalanceAward)
            }
        }
    }
    
    /**
     * 发起短剧内容解锁请求
     * 
     * @param episodeCount 随请求提交的数值
     * @param onSuccess 成功回调
     * @param onFailure 失败回调
     */
    fun requestDramaUnlock(
        dramaItem: DramaItem, 
        episodeCount: Double?,
        onSuccess: ((unnamed.ReceiveAwardBean) -> Unit)?, 
        onFailure: ((String) -> Unit)?
    ) {
        DramaNetModel.getInstance().fetchWithScore(
            episodeCount,
            { response -> handleDramaResponse(response, onSuccess, onFailure) },
            { error -> notifyFailure(onFailure, error) }
        )
    }
    
    /**
     * 获取轮播图中应当展示的剧集列表
     * 
     * @param callback 当前展示的库信息回调
     */
    fun getCarouselDramas(callback: (List<UserInfo2.ConfigInfo.RecommendDrama>?) -> Unit) {
        if (cacheInfo != null) {
            callback(cachedCarousel?.carouselDramas)
        } else {
            loadConfig(callback = getCarouselDramasCallback(callback))
        }
    }

    /**
     * 增加用户经验值
     */
    fun addUserExp(exp: Long, callback: (Boolean) -> Unit) {
        getUserExpAndLevel(addUserExpCallback(exp))
    }

    /**
     * 拉取 ZP 短剧，返回第一部不在分类标签中的剧集。
     *
     * @param timeout 传给配置拉取的时长参数
     * @param callback 返回的数据列表回调
     */
    fun requestDramaZP(timeout: Long, callback: (List<DramaItem>) -> Unit) {
        observeDramaUpdates(timeout) {
            val cache = cacheInfo
            if (cache != null) {
                val topConfigs: List<UserInfo2.TopDramaConfig?>? = cache.topDramaConfigs
                if (topConfigs != null) {
                    for (topDrama in topConfigs) {
                        if (topDrama == null) continue
                        val resultList = ArrayList<DramaItem>()
                        val scheduledGroupDramaIds = ArrayList<String>()

                        // 收集各分类配置中的剧集 id
                        val dramaTypes = cacheInfo?.dramaTypeConfigs
                        if (dramaTypes != null) {
                            for (td in dramaTypes) {
                                if (td == null) continue
                                scheduledGroupDramaIds.addAll(td.tags)
                            }
                        }

                        if (!scheduledGroupDramaIds.contains(topDrama.dramaId.toString())) {
                            val newItem = DramaItem()
                            newItem.dramaSourceType = 3
                            newItem.gzZpDrama = topDrama
                            newItem.heatNum = topDrama.heatNum
                            
                            resultList.add(newItem)

                            notifyDramaUpdateDefault(newItem)

                            val latestCache = cacheInfo
                            if (latestCache != null) {
                                // 有单独配置的解锁集数优先，否则用默认值
                                val unlockConf = latestCache.unlockEpisodeConfigInfo
                                if (unlockConf != null) {
                                    var foundSpecialUnlock = false
                                    unlockConf.specialUnlocks?.let { specialList ->
                                        for (sp in specialList) {
                                            if (sp == null) continue
                                            if (topDrama.dramaId.toString() == sp.dramaId.toString()) {
                                                newItem.unlockIndex = sp.unlockIndex
                                                foundSpecialUnlock = true
                                                break
                                            }
                                        }
                                    }
                                    if (!foundSpecialUnlock) {
                                        newItem.unlockIndex = unlockConf.defaultUnlockIndex
                                    }
                                }
                            
                                // 按分类配置覆盖热度类型与热度值
                                latestCache.dramaTypeConfigs?.let { typeConfList ->
                                    for (td in typeConfList) {
                                        td.specialIdxConfigs?.let { indexConfigs ->
                                            for (ic in indexConfigs) {
                                                if (ic.dramaIdKey == newItem.gzZpDrama.dramaId.toString()) {
                                                    newItem.heatType = ic.heatType
                                                    newItem.heatNum = ic.heatNum
                                                    break
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            callback.invoke(resultList)
                            return@observeDramaUpdates
                        }
                    }
                }
            }
            callback.invoke(ArrayList())
        }
    }

    /**
     * 获取余额信息并转换为展示内容
     * 
     * @param callback 转换展示词回调
     */
    fun getAddBalance(callback: BooleanIntCallback<String?, String?, Unit>) {
        getBalanceInfo(addBalanceCallback(callback))
    }

}
