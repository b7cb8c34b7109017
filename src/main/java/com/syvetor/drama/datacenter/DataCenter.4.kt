package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.android.volley.VolleyError
import java.math.BigDecimal
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject
import unnamed.DebugConfig
import unnamed.DecimalMath
import unnamed.DelayedTaskRunner
import unnamed.DramaInfo
import unnamed.DramaItem
import unnamed.MmkvJsonCache
import unnamed.StringDecoder
import unnamed.UserInfo2

class DataCenter {
    companion object {
        const val minLongValue = Long.MIN_VALUE
        const val maxLongValue = 0x7FFFFFFFFFFFFFFFL

        const val CACHE_TYPE_TERTIARY = 2

        fun getInstance(): DataCenter {
            return getDataCenter()
        }

        private fun getDataCenter(): DataCenter {
            return lazyInstance.value
        }

        fun getLastSyncTime(center: DataCenter): Long {
            return center.lastSyncTime
        }

        fun getRetryCount(center: DataCenter): Int {
            return center.pageIndex
        }

        private fun notifyFailure(callback: (Boolean) -> Unit, error: VolleyError) {
            callback(false)
        }

        private fun dispatchFailure(callback: ((String) -> Unit)?, error: VolleyError) {
            DelayedTaskRunner.post {
                invokeCallback(callback)
            }
        }

        private fun invokeCallback(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun applyConfig(center: DataCenter, response: JSONObject) {
            response.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let { data ->
                val state = data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
                val cacheJson = JSONObject().apply {
                    put(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), state)
                }
                MmkvJsonCache.saveCacheEntry(cacheJson)
                DelayedTaskRunner.post {
                    dispatchInitCallbacks(center, state)
                }
            }
        }

        fun queryItems(
            center: DataCenter,
            seriesId: Long = 30000L,
            allowedFormats: List<String>,
            currentSeq: Int,
            formatPrice: String,
            specialIdxConfigs: List<UserInfo2.ConfigInfo.DramaType.SpecialIdxConfig>?,
            cache: List<DramaItem>,
        ): List<DramaItem> {
            return center.buildItemList(
                seriesId,
                allowedFormats,
                currentSeq,
                formatPrice,
                specialIdxConfigs,
                cache
            )
        }

        fun requestRange(
            center: DataCenter,
            minChapter: Long,
            maxChapter: Long,
            callback: (List<DramaItem>) -> Unit
        ) {
            center.fetchDramaRange(minChapter, maxChapter, callback)
        }
    }

    private var cachedCarousel: UserInfo2.MemberInfo? = null
    private var authKey: String? = null
    private var initializing: AtomicBoolean = AtomicBoolean()
    private var callbacks: CopyOnWriteArrayList<(Int) -> Unit> = CopyOnWriteArrayList()
    private var pageIndex: Int = 0
    private var lastSyncTime: Long = 0
    private var lastFetchTime: Long = 0
    private var lastCheckTime: Long = 0

    private fun reportEvent(response: JSONObject, priority: Long) {
        val debug = DebugConfig.isDebug()
        if (debug) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lastCheckTime
            val data = response.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            data?.toString()
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                response.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                response.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            StringDecoder.decode(byteArrayOf(), byteArrayOf())

        }
        if (priority != -1L) {
            if (priority < lastCheckTime) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                return
            }
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val cacheJson = JSONObject().apply {
            put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), response)
        }
        lastCheckTime = SystemClock.elapsedRealtime()
        MmkvJsonCache.saveCacheEntry(cacheJson)
    }

    private fun copyList(source: List<DramaInfo>): List<DramaInfo> {
        val result = mutableListOf<DramaInfo>()
        for (item in source) {
            result.add(item)
        }
        return result
    }

    private fun reportScore(score: Double) {
        if (!(score >= 0.0)) return
        val cacheKey = JSONObject().apply {
            put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
        val cached = MmkvJsonCache.getCacheEntry(cacheKey)
        val cacheJson = JSONObject(cached)
        val dataJson = cacheJson.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: return
        val childData = dataJson.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: return
        try {
            childData.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), score)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        dataJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), childData)
        cacheJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dataJson)
        val type = 2
        sendDramaRequest(this, cacheJson, 0L, type, null)
    }

    private fun formatPrice2(configInfo: UserInfo2.BalanceInfo, rawPrice: String): String {
        val key = authKey ?: return DecimalMath.formatString(rawPrice)
        if (!key.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) return DecimalMath.formatString(rawPrice)
        val withdrawConfig = configInfo.userWithdrawInfo ?: return DecimalMath.formatString(rawPrice)
        val withdrawId = withdrawConfig.typeId ?: return DecimalMath.formatString(rawPrice)
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + withdrawId
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + rawPrice
        configInfo.withdrawBalanceRatioConfigs?.let { configs ->
            for (item in configs) {
                if (item != null && item.configId == withdrawConfig.typeId) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + item
                    val ratio = BigDecimal(item.ratio)
                        .multiply(BigDecimal(0.01))
                        .toString()
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ratio
                    val result = DecimalMath.divideString(rawPrice, ratio, 4)
                        .toString()
                    val formatted = DecimalMath.formatString(result)
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result
                    return formatted
                }
            }
        }
        return DecimalMath.formatString(rawPrice)
    }

    private fun findItemByKey2(code: String, list: List<DramaItem>): DramaItem? {
        for (item in list) {
            if (item.dramaCode == code) {
                return DramaItem.copyDrama(item)
            }
        }
        return null
    }
}
