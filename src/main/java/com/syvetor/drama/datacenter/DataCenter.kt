package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.syvetor.basis.componentprovider.ComponentManager
import io.reactivex.ObservableEmitter
import java.math.BigDecimal
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.AppHelper
import unnamed.DelayedTaskRunner
import unnamed.DramaInfo
import unnamed.DramaItem
import unnamed.DramaModels
import unnamed.MmkvJsonCache
import unnamed.SessionModel
import unnamed.StringDecoder

class DataCenter {
    private val loadingFlag = AtomicBoolean(false)
    private val initializing = AtomicBoolean(false)
    private var loadState = 0
    private var lastFetchTime = -1L
    private var expireTime = -1L
    private var lastUpdateTime = -1L
    private var lastCheckTime = -1L

    private var fetchingDetail = AtomicBoolean(false)
    private var lastDetailTime = -1L
    private var dramaCache = HashMap<Int, List<DramaItem>>()

    private val listeners = CopyOnWriteArrayList<(List<DramaInfo>) -> Unit>()
    private var callbacks = CopyOnWriteArrayList<(Int) -> Unit>()
    private val listeners2 = CopyOnWriteArrayList<(Boolean) -> Unit>()

    private var dramaItems: List<DramaInfo>? = null
    private var currentDetail: DramaItem? = null
    private var cachedRecommendItems: List<DramaItem>? = null
    private var cachedLotteryItems: List<DramaModels.WithdrawInfo>? = null
    private var cachedItems: List<DramaModels.ViewDrama>? = null
    private var balanceRecord: DramaModels.BalanceInfo? = null

    init {
        val w = org.json.JSONObject()
        w.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        MmkvJsonCache.removeCacheEntry(w)
    }

    companion object {

        const val MAX_LONG: Long = Long.MAX_VALUE
        const val minLongValue: Long = Long.MIN_VALUE
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2
        const val TYPE_THREE = 3
        const val THIRTY_SECONDS_MS = 30000L
        private const val TEN_MINUTES_MS = 600000L
        private const val THIRTY_MINUTES_MS = 1800000L
        @JvmField
        val DEFAULT_KEY: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val lookupKeySecondary: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        val instance: DataCenter by lazy { DataCenter() }
        private fun requestRecommend(dataCenter: DataCenter, minIntervalMs: Long, emitter: ObservableEmitter<Boolean>) {
            dataCenter.observeDramaUpdates(minIntervalMs) { needRefresh ->
                DelayedTaskRunner.post {
                    emitter.onNext(needRefresh)
                }
            }
        }

        private fun invokeListener(listener: (Int) -> Unit, value: Int) {
            listener.invoke(value)
        }

        @JvmStatic
        fun getStatus(dataCenter: DataCenter): Int = dataCenter.loadState
        private fun notifyCallback(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun mergeLists(box: ListMerger, a: List<*>?, b: Boolean?, c: List<*>?): List<*>? =
            box.invoke(a, b, c)

        @JvmStatic
        fun getDramaList(dataCenter: DataCenter): List<DramaModels.ViewDrama>? = dataCenter.cachedItems
        private fun requestDramaDetailByIds(dramaIds: List<String>, emitter: ObservableEmitter<List<DramaInfo>>) {
            val dramaIdList = mutableListOf<Long>()
            for (dramaId in dramaIds) {
                try {
                    dramaIdList.add(dramaId.toLong())
                } catch (_: Exception) {
                }
            }
            ComponentManager.getInstance().dramaService.fetchDramasByIds(AppHelper.getApplication(), dramaIdList) { data: List<DramaInfo>? ->
                if (data == null) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    emitter.onNext(ArrayList<DramaInfo>())
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    emitter.onNext(data)
                }
            }
        }
    }

    private fun checkRecommend(s: Long, dramaCallback: (Boolean) -> Unit) {
        observeDramaUpdates(s, dramaCallback)
    }

    private fun selectEpisode(id: Int) {
        if (id == -1) {
            return
        }
        val b = balanceRecord ?: return
        if (b.userWithdrawInfo == null) {
            return
        }
        b.userWithdrawInfo?.episodeNo = id
        val configs = b.withdrawBalanceRatioConfigs
        if (configs != null) {
            val itemCount = configs.size
            for (i in 0 until itemCount) {
                val configItem = configs[i]
                if (configItem != null && id == configItem.episodeNo) {
                    val userWithdrawInfo = b.userWithdrawInfo
                    userWithdrawInfo?.ratio = configItem.ratioValue
                    userWithdrawInfo?.amount = configItem.amountValue
                }
            }
        }
        val w = org.json.JSONObject()
        w.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val globInfoStr = MmkvJsonCache.getCacheEntry(w)
        if (globInfoStr != null) {
            try {
                val jo = org.json.JSONObject(globInfoStr)
                jo.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), org.json.JSONObject(JSON.toJSONString(balanceRecord)))
                sendDramaRequest(jo)
            } catch (_: Exception) {
            }
        }
    }

    private fun reportPlayProgress(key: Double?, newPlayPrice: Double?, playCoins: Int?, ticket: Int?) {
        var item: String
        val w = org.json.JSONObject()
        w.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        item = MmkvJsonCache.getCacheEntry(w)
        val jo = org.json.JSONObject(item)
        val globInfoJson = jo.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        val balanceInfo = balanceRecord
        balanceInfo?.let { infoObj ->
            key?.let { newPlay ->
                infoObj.balance = newPlay
                globInfoJson?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), infoObj.balance)
                infoObj.showBalance = formatPrice2(infoObj, key.toString())
                globInfoJson?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), infoObj.showBalance)
            }

            playCoins?.let { coinCount ->
                if (globInfoJson != null) {
                    globInfoJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), coinCount)
                }
            }
            ticket?.let { ticketCount ->
                if (globInfoJson != null) {
                    globInfoJson.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ticketCount)
                }
            }
        }
        jo.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), globInfoJson)
        sendDramaRequest(jo)
    }

    private fun isRecentlyFetched(timeoutMs: Long): Boolean {
        return expireTime > 0 && (SystemClock.elapsedRealtime() - expireTime <= timeoutMs)
    }

    // 2 at or above the first threshold, 3 at or above the second, otherwise 4
    private fun getQualityLevel(score: BigDecimal): Int {
        if (score.compareTo(BigDecimal(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) >= 0) return 2
        if (score.compareTo(BigDecimal(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) >= 0) return 3
        return 4
    }

    private var lastSyncTime = 0L
    private var cacheInfo: DramaModels.ConfigInfo? = null
    private var cachedCarousel: DramaModels.MemberInfo? = null
    private var taskConfig: DramaModels.TaskConfig? = null
    private var config: SessionModel? = null
    private var authKey: String? = null
    private var currentDrama: DramaItem? = null
    private var currentType: Int? = null
    private var currentIndex: Int? = null
    private var pageIndex = 0
    private var currentPage = 0
    private var retryCount = 0
    private var hasLoaded = false
    private var loadingFlag2: Boolean? = null
    private var requestCount = 0
    private var lastRequestId: String? = null
    private var currentState: DramaModels.FastAdConfig? = null
    private var lastPlayPosition: Int? = null
    private var userLevel = 0

}
