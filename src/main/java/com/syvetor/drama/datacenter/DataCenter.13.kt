package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import org.json.JSONException
import org.json.JSONObject
import unnamed.BooleanIntCallback
import unnamed.DecimalMath
import unnamed.DelayedTaskRunner
import unnamed.DramaItem
import unnamed.MmkvJsonCache
import unnamed.StringDecoder
import unnamed.UserInfo2

import java.math.BigDecimal

class DataCenter {

    companion object {
        @JvmField
        val DEFAULT_KEY: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private const val CACHE_DURATION_MILLIS = 30 * 60 * 1000L  // 缓存时长（30分钟）
        const val CACHE_TYPE_PRIMARY = 1
        const val CACHE_TYPE_TERTIARY = 2
        const val MAX_LONG = Long.MAX_VALUE
        val instance: DataCenter
            get() = dataCenter
        private val dataCenter: DataCenter
            get() {
                return lazyInstance.value
            }
        private val lazyInstance: kotlin.Lazy<DataCenter> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DataCenter() }
    }

    private var cacheInfo: UserInfo2.ConfigInfo? = null
    private var cachedItems: List<UserInfo2.DramaRecord>? = null
    private var currentDetail: DramaItem? = null
    private var userLevel = 0
    private var cachedCarousel: UserInfo2.MemberInfo? = null
    private var balanceData: UserInfo2.BalanceInfo? = null
    private var lastSyncTime = 0L
    private var requestCount = 0
    private var lastUpdateTime = 0L

    /**
     * 请求用户统计信息
     */
    fun requestUserStatistics(function: (UserInfo2.UserStatistics) -> Unit) {
        checkRecommend(CACHE_DURATION_MILLIS) {
            DelayedTaskRunner.post {
                getConfig()?.let { data ->
                    function.invoke(data)
                }
            }
        }
    }

    /**
     * 获取最小 eCPM
     */
    fun requestMinEcpm(global: (String) -> Unit) {
        observeDramaUpdates(Long.MAX_VALUE) {
            cacheInfo?.let { data ->
                global.invoke(data.minEcpm)
            }
        }
    }

    /**
     * 请求会员商品配置
     * @param function 成功回调
     */
    fun getMemberGoodsConfigs(function: (List<UserInfo2.MemberInfo.MemberGoods>?) -> Unit) {
        if (cacheInfo != null) {
            function.invoke(cachedCarousel?.memberGoodsConfigs)
            return
        }
        loadDramas {
            function.invoke(cachedCarousel?.memberGoodsConfigs)
        }
    }

    /**
     * 获取当前经验和等级
     */
    fun getUserExpAndLevel(ig: BooleanIntCallback<Long, Int, Unit>) {
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val jsonString = MmkvJsonCache.getCacheEntry(jsonObject)
        if (jsonString != null) {
            try {
                val jsonObject = JSON.parseObject(jsonString, UserInfo2::class.java)
                if (jsonObject != null) {
                    lastSyncTime = jsonObject.userExp
                    val currentExp = lastSyncTime
                    userLevel = jsonObject.userLevel
                    ig.invoke(currentExp, jsonObject.userLevel)
                    return
                }
            } catch (e: Exception) {
            }
        }
        loadDramas {
            ig.invoke(lastSyncTime, userLevel)
        }
    }

    /**
     * 设置当前详情
     */
    fun setCurrentDetail(item: DramaItem?) {
        currentDetail = item
    }

    /**
     * 获取当前等级对应的经验区间
     */
    fun getExpRangeForLv(level: Int, function: (Pair<Long, Long>) -> Unit) {
        cacheInfo?.lvConfigs?.forEach {
            if (it.level == level) {
                function.invoke(Pair(it.minExp, it.maxExp))
                return
            }
        }
        loadDramas {
            cacheInfo?.lvConfigs?.forEach {
                if (it.level == level) {
                    function.invoke(Pair(it.minExp, it.maxExp))
                }
            }
        }
    }

    /**
     * 获取新用户推荐剧集
     */
    fun getNewUserRecommend(function: (List<UserInfo2.ConfigInfo.RecommendDrama>) -> Unit) {
        cacheInfo?.let {
            function.invoke(it.recommendDramaConfigs)
            return
        }
        loadDramas {
            cacheInfo?.let { data ->
                function.invoke(data.recommendDramaConfigs)
            }
        }
    }

    /**
     * 获取单个剧集详情
     */
    fun requestDramaDetailZP(id: String, function: (DramaItem) -> Unit) {
        requestDramaDetails(arrayListOf(id)) { items ->
            items.firstOrNull()?.let { function.invoke(it) }
        }
    }

    /**
     * 获取剧集的排序序号
     */
    fun getLevelOfDrama(item: DramaItem): Int {
        if (item.viewOrder > 0) {
            return item.viewOrder
        }
        cachedItems?.forEach {
            if (it.dramaId == item.getDramaCode() && it.viewOrder > 0) {
                item.viewOrder = it.viewOrder
                return it.viewOrder
            }
        }
        return requestCount + 1
    }

    /**
     * 更新当前比例
     */
    fun updateRatio(i: Int) {
        balanceData?.userWithdrawInfo?.ratio = i
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val jsonString = MmkvJsonCache.getCacheEntry(jsonObject)
        val json = JSONObject(jsonString)
        val data = json.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val cash = data?.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (cash != null) {
            try {
                cash.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), i)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            data.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), cash)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), data)
            sendDramaRequest(json)
        }
    }

    /**
     * 格式化价格
     */
    fun formatPrice(balance: UserInfo2.BalanceInfo, s: String): String {
        val info = balance.userWithdrawInfo
        if (info == null) {
            return DecimalMath.formatString(s)
        }
        var d = BigDecimal(info.priceInCents)
            .multiply(BigDecimal(0.01)).toString()
        val priceLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + d

        val fenNumber = DecimalMath.divideString(s, d, 4)
        val result = DecimalMath.formatString(fenNumber.toString())
        val fenLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + fenNumber
        return result
    }

    /**
     * 请求剧集详情
     */
    fun requestDramaDetail(dramaId: List<String>, function: (List<DramaItem>) -> Unit) {
        queryDramaList(dramaId, -1L) { items ->
            function.invoke(items)
        }
    }

}
