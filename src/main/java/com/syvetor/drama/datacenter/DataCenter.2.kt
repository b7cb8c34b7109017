package com.syvetor.drama.datacenter

import android.annotation.SuppressLint
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.AppContext
import unnamed.DramaInfo
import unnamed.DramaItem
import unnamed.FeedResponse
import unnamed.RequestParamsBuilder
import unnamed.ResponseData
import unnamed.StringDecoder
import unnamed.ThreadUtils2
import unnamed.UserInfo2

/**
 * 数据层入口（单例）：汇总剧集列表等请求，并把结果回调给调用方。
 */
class DataCenter {

    private var lastRequestId: String? = null
    private var pageIndex: Int = 0
    private var cachedItems: List<UserInfo2.ViewDrama>? = null

    private var lastPlayPosition: Int? = null

    private var currentDetail: DramaItem? = null

    private var userLevel = 0
    private var loading = false
    private var cachedRecommendItems: List<DramaItem>? = null
    private var cachedCount2: Int? = 0

    private var currentPage: Int = 0

    private var balanceInfo: UserInfo2.UserStatistics? = null

    private val requesting = AtomicBoolean()

    private var expireTime = 0L

    /**
     * 监听器列表
     */
    private val listeners = CopyOnWriteArrayList<(List<DramaInfo>) -> Unit>()

    /**
     * 计数请求进行中时为 true，期间到来的回调先排队
     */
    private var countRequesting = AtomicBoolean()

    private var pendingCountCallbacks = CopyOnWriteArrayList<(Int) -> Unit>()

    companion object {

        private const val TEN_MINUTES_MS = 600000L

        const val CACHE_TYPE_PRIMARY = 1

        private val dataCenter by lazy {
            DataCenter()
        }

        fun getInstance(): DataCenter = dataCenter
    }

    /**
     * 按页拉取推荐剧集，结果经 [emitter] 发出
     */
    private fun emitRecommendDramas(page: Int, emitter: ObservableEmitter<List<DramaInfo>>) {
        ComponentManager.getInstance().dramaService()
            .requestRecommendDramas(AppContext.get(), page, Int.MAX_VALUE) { list: List<DramaInfo> ->
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size
                ThreadUtils2.runAsync { emitter.onNext(list) }
            }
    }

    private fun onVolleyError(callback: ((String) -> Unit)?, error: VolleyError) {
        ThreadUtils2.runOnUiThread { notifyFailure(callback) }
    }

    private fun deliverResult(callback: (ResponseData) -> Unit, result: ResponseData) {
        callback(result)
    }

    private fun enqueueCountRequest(callback: ((Int) -> Unit)?) {
        if (callback != null) {
            if (countRequesting.get()) {
                pendingCountCallbacks.add(callback)
            } else {
                requestCount(callback)
            }
        }
    }

    private fun onAllDramaListFailed(callback: (List<DramaItem>) -> Unit, throwable: Throwable) {
        callback(ArrayList())
    }

    private fun requestIndexNeedConfig(timeoutMs: Long, callback: (Boolean) -> Unit) {
        ComponentManager.getInstance().configService()
            .requestConfig { needConfig: Boolean ->
                callback(needConfig)
            }
    }

    private fun postListToUi(callback: (List<DramaItem>) -> Unit, list: List<DramaItem>) {
        ThreadUtils2.runOnUiThread { deliverList(list, callback) }
    }

    private fun emitAllDramaList(timeoutMs: Long, emitter: ObservableEmitter<List<DramaInfo>>) {
        fetchAllDramaInfo(timeoutMs) { list: List<DramaInfo> ->
            ThreadUtils2.runAsync { emitter.onNext(list) }
        }
    }

    private fun deliverConvertedList(callback: (List<DramaItem>) -> Unit, list: List<DramaInfo>) {
        callback(toDramaItems(list))
    }

    /**
     * 从 [json] 中取出两组字符串列表，分别交给 [onFirst] 与 [onSecond]
     */
    private fun parseListConfig(
        onFirst: (List<String>) -> Unit,
        onSecond: (List<String>) -> Unit,
        json: JSONObject?
    ) {
        val text = json?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (text != null) {
            val data = JSON.parseObject(text, FeedResponse::class.java)
            if (data != null) {
                val primaryList: List<String>? = data.primaryList
                if (primaryList != null) {
                    onFirst(primaryList)
                }
                val secondaryList: List<String>? = data.secondaryList
                if (secondaryList != null) {
                    onSecond(secondaryList)
                }
            }
        }
    }

    private fun flushCountCallbacks(count: Int) {
        val iterator = pendingCountCallbacks.iterator()
        while (iterator.hasNext()) {
            iterator.next().invoke(count)
        }
        pendingCountCallbacks.clear()
        countRequesting.set(false)
    }

    /**
     * 合并三路请求结果后回调；任一路出错时回调空列表
     */
    @SuppressLint("CheckResult")
    private fun requestAllDramaList(
        timeoutMs: Long,
        mergeTimeoutMs: Long,
        callback: (List<DramaItem>) -> Unit
    ) {
        val allDramaSource = Observable.create<List<DramaInfo>> { emitter -> emitAllDramaList(timeoutMs, emitter) }
        val flagSource = Observable.create<Boolean> { emitter -> emitAllDramaFlag(timeoutMs, emitter) }
        val extraSource = Observable.create<List<DramaItem>> { emitter -> emitAllDramaExtras(timeoutMs, emitter) }
        val mergeState = createMergeState(mergeTimeoutMs)
        Observable.zip(
            allDramaSource,
            flagSource,
            extraSource,
            Function3 { list: List<DramaInfo>, flag: Boolean, extras: List<DramaItem> ->
                mergeAllDramaResults(mergeState, list, flag, extras)
            }
        )
            .subscribeOn(Schedulers.io())
            .subscribe({ list -> onAllDramaListMerged(callback, timeoutMs, list) }, { e -> onAllDramaListFailed(callback, e) })
    }

    private fun reportPageState(currentPage: Int, pageIndex: Int) {
        this.currentPage = currentPage
        this.pageIndex = pageIndex
        val json = JSONObject()
        json.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val body = RequestParamsBuilder.build(json)
        if (body != null) {
            try {
                val request = JSONObject(body)
                request.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this.currentPage)
                request.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this.pageIndex)
                postData(request)
            } catch (e: Exception) {
                // 上报失败时忽略
            }
        }
    }

    private fun <T> deliverNull(callback: (T?) -> Unit) {
        callback(null)
    }

    private fun notifyFailure(callback: ((String) -> Unit)?) {
        if (callback != null) {
            callback(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    private fun notifyPendingCountDefault() {
        val iterator = pendingCountCallbacks.iterator()
        while (iterator.hasNext()) {
            iterator.next().invoke(1)
        }
        pendingCountCallbacks.clear()
        countRequesting.set(false)
    }

    private fun emitRecommendDramaItems(timeoutMs: Long, emitter: ObservableEmitter<List<DramaItem>>) {
        requestRecommendDramaItems(timeoutMs) { list: List<DramaItem> ->
            ThreadUtils2.runAsync { emitter.onNext(list) }
        }
    }
}
