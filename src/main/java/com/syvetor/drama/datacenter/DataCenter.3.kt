package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.web.DramaCommonWebView
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONObject
import unnamed.DelayedTaskRunner
import unnamed.DramaInfo
import unnamed.DramaItem
import unnamed.MmkvJsonCache
import unnamed.ReceiveAwardBean
import unnamed.StringDecoder
import unnamed.UserInfo2

class DataCenter private constructor() {
    private var cacheInfo: UserInfo2.ConfigInfo? = null
    private var currentPage: Int = 0
    private var cachedItems: List<UserInfo2.ViewDrama>? = null
    private var userLevel: Int = 0
    private var currentState: UserInfo2.FastAdConfig? = null
    private var configLoaded = false
    private var cachedRecommendItems: List<DramaItem>? = null
    private var cachedCount: Int = 0
    private var configResponse: String? = null
    private var currentType: Int? = null
    private var dramaItems: List<DramaInfo>? = null
    private var pageIndex: Int = 0
    private var cachedLotteryItems: List<UserInfo2.WithdrawInfo>? = null
    private var requestCount = 0
    private val configListeners = CopyOnWriteArrayList<(Boolean) -> Unit>()
    private var dramaItemsTime = 0L
    private val dramaLoading = AtomicBoolean()
    private val dramaListeners = CopyOnWriteArrayList<((List<DramaInfo>) -> Unit)?>()
    private var recommendItemsTime = 0L
    private var lastDetailTime = 0L

    private fun onPageRequestError(callback: ((String) -> Unit)?, e: VolleyError?) {
        DelayedTaskRunner.post { notifyFailure(callback) }
        // Step the page index back by one, never below zero
        val page = pageIndex - 1
        persistPaging(if (page < 0) 0 else page, currentPage)
    }

    private fun findItemByKey(s: String, list: List<DramaItem>): DramaItem? {
        for (item in list) {
            if (item.seriesCode == s) {
                return item
            }
        }
        return null
    }

    private fun requestConfig(refresh: Boolean, callback: (Boolean) -> Unit) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val startTime = SystemClock.elapsedRealtime()
        DramaNetModel.getInstance()
            .requestDramaConfig(
                refresh,
                { response -> parseAndStore(startTime, this, callback, refresh, response) },
                { e -> notifyFailure3(callback, e) })
    }

    private fun onReceiveAward2Response(
        successCallback: ((ReceiveAwardBean) -> Unit)?,
        failCallback: ((String) -> Unit)?,
        response: JSONObject?
    ) {
        val data = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (data != null) {
            val bean = JSON.parseObject(data, ReceiveAwardBean::class.java)
            reportPlayProgress(bean.rewardAmount, bean.totalAmount, bean.rewardCount, bean.totalCount)
            bean.userLevel = userLevel
            formatAmount(bean.cashAmount.toString()) { text ->
                bean.cashText = text
                formatAmount(bean.rewardAmount.toString()) { rewardText ->
                    bean.rewardText = rewardText
                    successCallback?.invoke(bean)
                }
            }
            getUserMode2 { s ->
                if (containsLotteryVersion(s)) {
                    DramaCommonWebView.getInstance().refresh()
                }
            }
        } else {
            DelayedTaskRunner.post { notifyEmptyMessage(failCallback) }
        }
    }

    private fun copyDramaInfos(list: List<DramaInfo>): List<DramaInfo> {
        val copy = ArrayList<DramaInfo>()
        for (item in list) {
            copy.add(item)
        }
        return copy
    }

    private fun updateViewDramas(list: List<UserInfo2.ViewDrama>?, array: JSONArray?) {
        if (list != null) {
            cachedItems = list
            if (array != null) {
                val json = JSONObject()
                json.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                val cached = MmkvJsonCache.getCacheEntry(json)
                if (cached != null) {
                    try {
                        val event = JSONObject(cached)
                        event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), array)
                        reportEvent(event)
                    } catch (e: Exception) {
                        // A broken cache entry only skips the report
                    }
                }
            }
        }
    }

    private fun requestDramaItemsByCSJ(maxAge: Long, callback: ((List<DramaInfo>) -> Unit)?) {
        val items = dramaItems
        if (items != null && isCacheValid(maxAge, dramaItemsTime)) {
            DelayedTaskRunner.post { notifyDramaList(callback, this, items) }
            return
        }
        if (dramaLoading.compareAndSet(false, true)) {
            dramaListeners.add(callback)
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            requestDramaItems { list ->
                DelayedTaskRunner.post {
                    dramaItems = list
                    dramaItemsTime = SystemClock.elapsedRealtime()
                    DelayedTaskRunner.post {
                        // Every waiting listener gets its own copy of the list
                        for (listener in dramaListeners) {
                            listener?.invoke(copyDramaInfos(list))
                        }
                        dramaListeners.clear()
                        dramaLoading.set(false)
                    }
                }
            }
        } else {
            // A request is already running; wait for its result
            DelayedTaskRunner.post { subscribeListener(this, callback) }
        }
    }

    private fun onRecommendItemsLoaded(callback: (List<DramaItem>) -> Unit, maxAge: Long, items: List<DramaItem>?) {
        if (items == null) {
            callback(ArrayList())
        } else {
            val cached = cachedRecommendItems
            if (cached != null && isCacheValid(maxAge, recommendItemsTime)) {
                // Serve the cache, leaving out the codes listed in the config groups
                val excluded = ArrayList<String>()
                cacheInfo?.groups?.forEachIndexed { _, group ->
                    if (group != null) {
                        excluded.addAll(group.dramaCodes)
                    }
                }
                val result = ArrayList<DramaItem>()
                for (item in cached) {
                    if (!excluded.contains(item.seriesCode)) {
                        result.add(DramaItem.copyDrama(item))
                    }
                }
                callback(result)
                return
            }
            recommendItemsTime = SystemClock.elapsedRealtime()
            val result = ArrayList<DramaItem>()
            for (item in items) {
                result.add(DramaItem.copyDrama(item))
            }
            cachedRecommendItems = items
            callback(result)
        }
    }

    companion object {
        private const val CACHE_TIMEOUT_MS = 10 * 60 * 1000L
        const val TIME_MIN = Long.MIN_VALUE
        const val TYPE_PRIMARY = 1
        const val TIME_MAX = Long.MAX_VALUE
        const val TYPE_SECONDARY = 2
        private const val CACHE_DURATION_MILLIS = 30 * 60 * 1000L
        const val DEFAULT_MAX_AGE_MS = 30000L

        @JvmField
        val DEFAULT_KEY: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val dataCenter: DataCenter by lazy { DataCenter() }

        val instance: DataCenter
            get() = dataCenter

        private fun onRequestError(callback: ((String) -> Unit)?, e: VolleyError?) {
            DelayedTaskRunner.post { notifyNetworkError(callback) }
        }

        private fun onNullableRequestError(callback: (String?) -> Unit, e: VolleyError?) {
            DelayedTaskRunner.post { notifyNull(callback) }
        }

        private fun notifyNetworkError(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun notifyDefaultMessage(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun deliverDramaItemCopies(callback: (List<DramaItem>) -> Unit, items: List<DramaItem>?) {
            if (items == null) {
                callback(ArrayList())
            } else {
                val copies = ArrayList<DramaItem>()
                for (item in items) {
                    copies.add(DramaItem.copyDrama(item))
                }
                callback(copies)
            }
        }

        private fun deliverNull(callback: (String?) -> Unit) {
            callback(null)
        }
    }
}
