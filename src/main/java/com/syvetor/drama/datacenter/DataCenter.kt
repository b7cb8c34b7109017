/*
 * Keeps one shared in-memory copy of the user's global info (balance, membership, config, watch
 * records) and of drama lists, and answers many queries from it, requesting fresh data when a
 * field is missing or too old. requestConfig and parseAndStore fill the fields and save the raw
 * reply to MmkvJsonCache. observeDramaUpdates lets one such request run at a time and queues other
 * callers until it ends. Later replies patch both the fields and the cached JSON, which
 * sendDramaRequest writes back. Drama lists come from three sources zipped with RxJava, merged by
 * createMerger and ordered per type by getDramaItemList.
 */
package com.syvetor.drama.datacenter

import android.annotation.SuppressLint
import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.main.HomeDramaBean
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.web.DramaCommonWebView
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.jetbrains.annotations.NotNull
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.AppContext
import unnamed.AppHelper
import unnamed.BooleanIntCallback

import unnamed.DateUtils2
import unnamed.DebugConfig
import unnamed.DecimalMath
import unnamed.DelayedTaskRunner
import unnamed.DramaEntry
import unnamed.DramaHistoryManager
import unnamed.DramaInfo
import unnamed.DramaItem
import unnamed.DramaInfo2
import unnamed.DramaTypeGroup
import unnamed.ExecutorManager
import unnamed.FeedResponse
import unnamed.MmkvJsonCache
import unnamed.MovieTicketBalanceBean
import unnamed.MovieTicketParams
import unnamed.ReceiveAwardBean
import unnamed.ResponseData
import unnamed.SessionModel
import unnamed.SortedSets
import unnamed.StringDecoder
import unnamed.ThreadUtils2
import unnamed.TimeManager
import unnamed.TripleCallback
import unnamed.UserInfo2
import unnamed.UserInfo2.ConfigInfo
import unnamed.UserInfo2.ViewDrama

/**
 * Singleton: the private constructor leaves the companion's lazy instance as the only one. Every
 * field below is therefore shared by all callers, and is read and written from Rx IO threads as
 * well as from tasks posted through DelayedTaskRunner and ThreadUtils2.
 */
class DataCenter private constructor() {

    /**
     * True while a global-info request started by observeDramaUpdates is running. compareAndSet
     * lets only the first caller start the request. It is cleared inside that request's callback,
     * just before the queued waiters are answered.
     */
    internal val loadingFlag = AtomicBoolean(false)
    /**
     * The same one-request guard for the fetch in getIntFromServer. The caller that flips it sends
     * the request, and dispatchInitCallbacks clears it before answering the queued callbacks.
     */
    private val initializing = AtomicBoolean(false)
    /**
     * Copied from lotteryAndLevelWithdrawVersion by parseAndStore. While it is 0,
     * observeDramaUpdates never takes its cached shortcut and getLotteryAndLevelWithdrawVersion
     * waits for a request. isLoaded and the CallBack form of checkLotteryAndLevelWithdrawVersion
     * compare it with 2.
     */
    private var loadState = 0
    private var lastFetchTime = -1L
    /**
     * elapsedRealtime of the last successful global-info request, set in observeDramaUpdates; -1
     * means none yet. isRecentlyFetched measures every freshness window from this value, so a
     * failed request leaves the previous success in force.
     */
    private var expireTime = -1L
    private var lastUpdateTime = -1L
    /**
     * elapsedRealtime at which reportEvent last saved a reply to the cache. parseAndStore and
     * reportEvent both ignore a reply whose request started before this moment, so an older,
     * slower reply cannot overwrite newer data.
     */
    private var lastCheckTime = -1L

    /**
     * While true, subscribeListener queues callers in listeners instead of serving dramaItems;
     * notifyRequestFailed clears it.
     */
    private var fetchingDetail = AtomicBoolean(false)
    private var lastDetailTime = -1L
    /**
     * Lists built by getDramaItemList, keyed by drama type. One lastUpdateTime stamps all of them,
     * so rebuilding any single type also renews the age of every other cached type.
     */
    private var dramaCache = HashMap<Int, List<DramaItem>>()

    /**
     * Callers that arrived while a full-list request was running. requestDramaItemsByCSJ moves
     * them into dramaListeners when the list lands, and notifyRequestFailed answers each of them
     * with an empty list.
     */
    internal val listeners = CopyOnWriteArrayList<(List<DramaInfo>) -> Unit>()
    /**
     * Waiters for the state from getIntFromServer, drained and cleared by dispatchInitCallbacks.
     */
    private var callbacks = CopyOnWriteArrayList<(Int) -> Unit>()
    /**
     * Drained by notifyLoaded, each waiter called with true, after parseAndStore stores a
     * global-info reply.
     */
    private val listeners2 = CopyOnWriteArrayList<(Boolean) -> Unit>()

    /**
     * Last full platform list, stamped in dramaItemsTime. It is handed out through copyList or
     * copyDramaInfos, which give a new list holding the same DramaInfo objects.
     */
    private var dramaItems: List<DramaInfo>? = null
    var currentDetail: DramaItem? = null
    /**
     * Top (ZP) items from the last fresh answer of requestDramaZP. They are stamped by
     * recommendItemsTime and served to requestDramaListHistory.
     */
    private var cachedRecommendItems: List<DramaItem>? = null
    internal var cachedLotteryItems: List<UserInfo2.WithdrawInfo>? = null
    /**
     * Watch records. parseAndStore and updateViewDramas replace the whole list, and
     * updateCachedItem swaps single entries. updateEpisodeStates reads progress and unlock ranges
     * from it.
     */
    internal var cachedItems: MutableList<UserInfo2.ViewDrama>? = null
    /**
     * Balance and withdraw settings. They are set by parseAndStore and by getBalanceInfo from the
     * cache, and patched by selectEpisode, updateRatio, updateTicketState and reportPlayProgress.
     */
    private var balanceInfo: UserInfo2.BalanceInfo? = null

    /**
     * The first use of the singleton removes one cache entry, so whatever it held in an earlier
     * process is gone before any method below reads it.
     */
    init {
        val w = org.json.JSONObject()
        w.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        MmkvJsonCache.removeCacheEntry(w)
    }

    /** 未读到全局信息的页面等待者：全局信息请求结束时以是否成功回调 */
    internal val configWaiters = CopyOnWriteArrayList<(Boolean) -> Unit>()

    /**
     * 全局信息（用户、余额、配置）在 [timeoutMs] 内取到过时直接回调 true，否则请求一次
     * （同时只发一个请求），请求结束后以是否成功回调所有等待者
     */
    private fun observeDramaUpdates(timeoutMs: Long, callback: (Boolean) -> Unit) {
        // The shortcut needs a loaded state and a success within timeoutMs: with 30000 and a
        // success 12 s ago, the callback runs at once with true. Long.MAX_VALUE accepts any
        // earlier success, 0 accepts only one in the same millisecond, and any negative value
        // always requests.
        if (loadState != 0 && isRecentlyFetched(timeoutMs)) {
            callback(true)
            return
        }
        // The waiter is queued before the guard. A caller arriving while a request runs is
        // therefore answered by that request's result instead of starting a second one.
        configWaiters.add(callback)
        if (!loadingFlag.compareAndSet(false, true)) {
            return
        }
        // requestConfig(true) also replaces cacheInfo. expireTime moves only on success, so after
        // a failure the older stamp stays and a later call with a wide window can still take the
        // shortcut.
        requestConfig(true) { success ->
            if (success) {
                expireTime = SystemClock.elapsedRealtime()
            }
            // The flag is cleared before the waiters are answered, so a waiter that calls back
            // into observeDramaUpdates can start a fresh request. removeAll of the snapshot keeps
            // any waiter added after the copy, and the next request answers it.
            loadingFlag.set(false)
            val waiting = ArrayList(configWaiters)
            configWaiters.removeAll(waiting)
            for (waiter in waiting) {
                waiter.invoke(success)
            }
        }
    }

    /** 全局信息在 [timeoutMs] 内取到过，否则重新请求后回调用户是否会员（会员类型与到期时间的读法同 [memberUserWhetherItWorks]） */
    private fun checkWhetherItWorks(timeoutMs: Long, callback: ((Boolean) -> Unit)?) {
        // memberType 0 is never a member and 20 always is. Any other type counts only while the
        // time from TimeManager is before expireTime: type 10 with expireTime 1000 is a member at
        // 999 but not at 1000. The callback runs even when the request failed, using whatever
        // member info is held.
        observeDramaUpdates(timeoutMs) {
            val member = cachedCarousel?.userMemberInfo
            callback?.invoke(member != null && member.memberType != 0 &&
                (member.memberType == 20 || TimeManager.getInstance().currentTime() < member.expireTime))
        }
    }

    /** 全局信息取到（或请求结束）后执行 [block] */
    private fun whenReady(block: () -> Unit) {
        // Any earlier success is accepted. block therefore runs at once after the first successful
        // load, and otherwise after one request, whether or not that request succeeded.
        observeDramaUpdates(Long.MAX_VALUE) { block() }
    }

    private fun loadDramas(block: () -> Unit) = whenReady(block)

    /**
     * Same wait as whenReady, but the request's success is passed on to the callback.
     */
    private fun loadConfig(callback: (Boolean) -> Unit) = observeDramaUpdates(Long.MAX_VALUE, callback)

    /** 全局信息至多等 [THIRTY_SECONDS_MS] 前取到的，否则重新请求后执行 [block] */
    private fun requestWithTimeout(block: () -> Unit) {
        observeDramaUpdates(THIRTY_SECONDS_MS) { block() }
    }

    /** 把改过的全局信息写回缓存 */
    private fun sendDramaRequest(globalInfo: JSONObject) {
        // The entry pairs one decoded key with the text of globalInfo and is handed to
        // MmkvJsonCache.saveCacheEntry. Every patch method below reads the cached JSON, edits it
        // and ends here.
        val entry = JSONObject()
        entry.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        entry.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), globalInfo.toString())
        MmkvJsonCache.saveCacheEntry(entry)
    }

    /** 记下当前与累计的观影券数，并写回缓存的全局信息 */
    private fun persistPaging(current: Int?, total: Int?) {
        // current goes to both pageIndex and currentPage2, and total to both currentPage and
        // pageSize; a null argument leaves its pair alone. The fields change before the cache is
        // read, so with no cached entry or broken JSON only memory is updated.
        current?.let { pageIndex = it; currentPage2 = it }
        total?.let { currentPage = it; pageSize = it }
        val key = JSONObject()
        key.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val cached = MmkvJsonCache.getCacheEntry(key) ?: return
        try {
            val globalInfo = JSONObject(cached)
            current?.let { globalInfo.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it) }
            total?.let { globalInfo.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it) }
            sendDramaRequest(globalInfo)
        } catch (_: JSONException) {
        }
    }

    /** 进入播放页的入口信息 */
    private var dramaEntry: DramaEntry? = null

    fun setDramaEntry(entry: DramaEntry?) {
        dramaEntry = entry
    }

    /**
     * Alias for observeDramaUpdates, with s as the freshness window.
     */
    private fun checkRecommend(s: Long, dramaCallback: (Boolean) -> Unit) {
        observeDramaUpdates(s, dramaCallback)
    }

    private fun selectEpisode(id: Int) {
        // handleDramaResponse passes -1 when the reply has no value, and -1 leaves everything
        // unchanged, as does missing balance or withdraw info. Otherwise the config id is stored
        // and the ratios of the matching entry are copied. The loop does not stop at a match, so
        // with duplicate ids the last entry wins.
        if (id == -1) {
            return
        }
        val b = balanceInfo ?: return
        if (b.userWithdrawInfo == null) {
            return
        }
        b.userWithdrawInfo?.configId = id
        val configs = b.withdrawBalanceRatioConfigs
        if (configs != null) {
            val itemCount = configs.size
            for (i in 0 until itemCount) {
                val configItem = configs[i]
                if (configItem != null && id == configItem.configId) {
                    val userWithdrawInfo = b.userWithdrawInfo
                    userWithdrawInfo?.withdrawRatio = configItem.withdrawRatio
                    userWithdrawInfo?.cashbackRatio = configItem.cashbackRatio
                }
            }
        }
        // balanceInfo is serialised with fastjson and written into the cached global info as a
        // nested object. Any failure, a broken cache entry included, leaves the cache as it was
        // while memory keeps the new ratios.
        val w = org.json.JSONObject()
        w.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val globInfoStr = MmkvJsonCache.getCacheEntry(w)
        if (globInfoStr != null) {
            try {
                val jo = org.json.JSONObject(globInfoStr)
                jo.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), org.json.JSONObject(JSON.toJSONString(balanceInfo)))
                sendDramaRequest(jo)
            } catch (_: Exception) {
            }
        }
    }

    /**
     * key becomes the new balance, and formatPrice2 builds its display text; playCoins and ticket
     * are written only to the cached JSON. When balanceInfo is null none of the values are
     * written, but the JSON is still saved back.
     */
    private fun reportPlayProgress(key: Double?, newPlayPrice: Double?, playCoins: Int?, ticket: Int?) {
        var item: String
        val w = org.json.JSONObject()
        w.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        item = MmkvJsonCache.getCacheEntry(w)
        val jo = org.json.JSONObject(item)
        val globInfoJson = jo.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        this.balanceInfo?.let { infoObj ->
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

    /** 全局信息在 [maxAge] 内取到过 */
    internal fun isCacheFresh(maxAge: Long): Boolean = isRecentlyFetched(maxAge)

    /**
     * elapsedRealtime counts from boot, including deep sleep, and ignores wall-clock changes, so
     * changing the device date cannot make stale data look fresh.
     */
    private fun isRecentlyFetched(timeoutMs: Long): Boolean {
        return expireTime > 0 && (SystemClock.elapsedRealtime() - expireTime <= timeoutMs)
    }

    // 2 at or above the first threshold, 3 at or above the second, otherwise 4
    private fun getQualityLevel(score: BigDecimal): Int {
        // BigDecimal.compareTo ignores scale, so 1.0 and 1.00 meet a threshold alike, which equals
        // would not.
        if (score.compareTo(BigDecimal(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) >= 0) return 2
        if (score.compareTo(BigDecimal(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) >= 0) return 3
        return 4
    }

    /**
     * Holds userExp from global info. getUserExpAndLevel and updateUserInfo keep it in step with
     * the cache, and getLastSyncTime returns it.
     */
    internal var lastSyncTime = 0L
    internal var cacheInfo: UserInfo2.ConfigInfo? = null
    /**
     * memberInfo from global info: membership type and expiry, member goods and carousel dramas.
     */
    private var cachedCarousel: UserInfo2.MemberInfo? = null
    private var config: SessionModel? = null
    private var authKey: String? = null
    private var currentDrama: DramaItem? = null
    private var currentType: Int? = null
    private var currentIndex: Int? = null
    /**
     * Set from totalMovieTicket by parseAndStore and requestUserMovieTicket, and from the current
     * argument by persistPaging and reportPageState; getRetryCount returns it.
     */
    private var pageIndex = 0
    /**
     * Set from currMovieTicket by parseAndStore and requestUserMovieTicket, and from the total
     * argument of persistPaging.
     */
    private var currentPage = 0
    internal var retryCount = 0
    private var hasLoaded = false
    /**
     * newUser from global info. It stays null until the cache or a reply provides it, and
     * isNewUser uses that to decide whether to wait.
     */
    private var loadingFlag2: Boolean? = null
    /**
     * viewOrder from global info; getLevelOfDrama answers one more than it for a drama with no
     * order of its own.
     */
    private var requestCount = 0
    private var lastRequestId: String? = null
    /**
     * Fast ad config. handleDramaResponse compares its fastjson text with a newly received config
     * before updateAdConfig replaces it.
     */
    private var currentState: UserInfo2.FastAdConfig? = null
    /**
     * firstUnlockAwardStatus; requestNewUserRedPocket reads 1 as true and any other value as
     * false.
     */
    private var lastPlayPosition: Int? = null
    private var userLevel = 0

    private var loading = false
    private var cachedCount2: Int? = 0

    private var userStatistics: UserInfo2.UserStatistics? = null

    private val requesting = AtomicBoolean()

    /**
     * 监听器列表
     */
    /**
     * 计数请求进行中时为 true，期间到来的回调先排队
     */
    private var countRequesting = AtomicBoolean()

    /**
     * Callbacks waiting on a count request. flushCountCallbacks or notifyPendingCountDefault
     * answers them all, then clears this list and countRequesting.
     */
    private var pendingCountCallbacks = CopyOnWriteArrayList<(Int) -> Unit>()

    /**
     * 按页拉取推荐剧集，结果经 [emitter] 发出
     */
    private fun emitRecommendDramas(page: Int, emitter: ObservableEmitter<List<DramaInfo>>) {
        // Asks for page `page` with Int.MAX_VALUE as the size, so one page holds the whole list.
        // onNext runs through ThreadUtils2.execute and the emitter is never completed; zip only
        // needs one item from each source.
        ComponentManager.getInstance().dramaService()
            .requestRecommendDramaPage(AppContext.get(), page, Int.MAX_VALUE) { list: List<DramaInfo> ->
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size
                ThreadUtils2.execute { emitter.onNext(list) }
            }
    }

    /**
     * The VolleyError is dropped; the callback gets the fixed message from notifyFailure on the
     * main thread.
     */
    private fun onVolleyError(callback: ((String) -> Unit)?, error: VolleyError) {
        ThreadUtils2.postToMainThread { notifyFailure(callback) }
    }

    private fun deliverResult(callback: (ResponseData) -> Unit, result: ResponseData) {
        callback(result)
    }

    private fun enqueueCountRequest(callback: ((Int) -> Unit)?) {
        // A null callback does nothing. While a count request runs, the callback joins the queue;
        // otherwise requestCount queues it and starts the request.
        if (callback != null) {
            if (countRequesting.get()) {
                pendingCountCallbacks.add(callback)
            } else {
                requestCount(callback)
            }
        }
    }

    private fun onAllDramaListFailed(callback: (List<DramaItem>) -> Unit, throwable: Throwable) {
        // Any error in a zipped source or in the merge ends here. The callback gets an empty list
        // on the thread that signalled the error, not on the main thread as it would through
        // postListToUi.
        callback(ArrayList())
    }

    private fun requestIndexNeedConfig(timeoutMs: Long, callback: (Boolean) -> Unit) {
        ComponentManager.getInstance().configService()
            .requestConfig { needConfig: Boolean ->
                callback(needConfig)
            }
    }

    private fun postListToUi(callback: (List<DramaItem>) -> Unit, list: List<DramaItem>) {
        // Posts to the main thread, where deliverList turns a null list into an empty one.
        ThreadUtils2.postToMainThread { deliverList(list, callback) }
    }

    private fun emitAllDramaList(timeoutMs: Long, emitter: ObservableEmitter<List<DramaInfo>>) {
        // timeoutMs is the oldest cached full list that requestDramaItemsByCSJ may serve; the list
        // is emitted through ThreadUtils2.execute.
        requestDramaItemsByCSJ(timeoutMs) { list: List<DramaInfo> ->
            ThreadUtils2.execute { emitter.onNext(list) }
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
        // A null json calls neither callback, nor does text that fastjson cannot turn into an
        // object. Otherwise each callback runs only for a list that is present, so none, one or
        // both may run.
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

    /**
     * Answers every queued callback with count, then empties the queue and clears countRequesting,
     * so the next enqueueCountRequest starts a new request.
     */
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
    private fun fetchDramaRange(
        timeoutMs: Long,
        mergeTimeoutMs: Long,
        callback: (List<DramaItem>) -> Unit
    ) {
        // The three sources are the full platform list (cached up to timeoutMs), the success flag
        // of observeDramaUpdates(timeoutMs), and the top ZP items (also up to timeoutMs). zip
        // waits for one item from each and then merges. A false flag makes the merge return an
        // empty list.
        val allDramaSource = Observable.create<List<DramaInfo>> { emitter -> emitAllDramaList(timeoutMs, emitter) }
        val flagSource = Observable.create<Boolean> { emitter -> requestRecommend(this, timeoutMs, emitter) }
        val extraSource = Observable.create<List<DramaItem>> { emitter -> emitRecommendDramaItems(timeoutMs, emitter) }
        // mergeTimeoutMs goes only to createMerger.
        val mergeState = createMerger(mergeTimeoutMs)
        Observable.zip(
            allDramaSource,
            flagSource,
            extraSource,
            Function3 { list: List<DramaInfo>, flag: Boolean, extras: List<DramaItem> ->
                mergeLists(mergeState, list, flag, extras)
            }
        )
            .subscribeOn(Schedulers.io())
            .subscribe({ list -> postListToUi(callback, list) }, { e -> onAllDramaListFailed(callback, e) })
    }

    /** 全部剧（全局信息任意新旧），剧表在 [cacheTime] 内取过时用缓存 */
    fun fetchDramaList(cacheTime: Long = THIRTY_SECONDS_MS, callback: (List<DramaItem>) -> Unit) {
        // Long.MAX_VALUE as timeoutMs lets any cached full list, cached top list and earlier
        // global-info success be used. After the first load this call can be answered from memory.
        fetchDramaRange(Long.MAX_VALUE, cacheTime, callback)
    }

    /** 全部剧，剧表在 [THIRTY_SECONDS_MS] 内取过时用缓存 */
    fun fetchDramaListDefault(callback: (List<DramaItem>) -> Unit) = fetchDramaList(callback = callback)

    private fun toDramaItems(list: List<DramaInfo>): List<DramaItem> {
        // Each DramaInfo gets a fresh DramaItem wrapper; no progress, unlock or heat data is added
        // here.
        val items = ArrayList<DramaItem>()
        for (info in list) {
            val item = DramaItem()
            item.gzdpDrama = info
            items.add(item)
        }
        return items
    }

    /** 平台全部短剧（一页取完） */
    private fun requestDramaItems(callback: (List<DramaInfo>) -> Unit) {
        // Page 1 with Int.MAX_VALUE as the size, so the first page holds every drama.
        ComponentManager.getInstance().dramaService()
            .requestAllDramas(AppContext.get(), 1, Int.MAX_VALUE) { list: List<DramaInfo> -> callback(list) }
    }

    /** 计数请求：回调先排队，取到后一并回调 */
    private fun requestCount(callback: (Int) -> Unit) {
        // The callback is queued before the flag is set and the fetch starts. When
        // getIntFromServer finds a cached integer it answers at once, so the queue can be flushed
        // before requestCount returns.
        pendingCountCallbacks.add(callback)
        countRequesting.set(true)
        getIntFromServer { count -> flushCountCallbacks(count) }
    }

    /** 置顶（ZP）短剧，按 [maxAge] 用缓存 */
    private fun requestRecommendDramaItems(maxAge: Long, callback: (List<DramaItem>) -> Unit) {
        // maxAge is both the global-info window for requestDramaZP and the age limit for the
        // cached top list.
        requestDramaZP(maxAge) { items -> onRecommendItemsLoaded(callback, maxAge, items) }
    }

    private fun reportPageState(currentPage: Int, pageIndex: Int) {
        // Both fields change first, then the cached JSON gets them under two keys. With nothing
        // cached only memory changes, and a parse failure is ignored.
        this.currentPage = currentPage
        this.pageIndex = pageIndex
        val json = JSONObject()
        json.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val body = MmkvJsonCache.getCacheEntry(json)
        if (body != null) {
            try {
                val request = JSONObject(body)
                request.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this.currentPage)
                request.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this.pageIndex)
                sendDramaRequest(request)
            } catch (e: Exception) {
                // 上报失败时忽略
            }
        }
    }

    private fun <T> deliverNull(callback: (T?) -> Unit) {
        callback(null)
    }

    private fun notifyFailure(callback: ((String) -> Unit)?) {
        // A null callback gets nothing; otherwise it receives one fixed decoded message.
        if (callback != null) {
            callback(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    private fun notifyPendingCountDefault() {
        // Works like flushCountCallbacks, but answers every waiter with 1.
        val iterator = pendingCountCallbacks.iterator()
        while (iterator.hasNext()) {
            iterator.next().invoke(1)
        }
        pendingCountCallbacks.clear()
        countRequesting.set(false)
    }

    private fun emitRecommendDramaItems(timeoutMs: Long, emitter: ObservableEmitter<List<DramaItem>>) {
        // Top items are emitted through ThreadUtils2.execute, one list for zip.
        requestRecommendDramaItems(timeoutMs) { list: List<DramaItem> ->
            ThreadUtils2.execute { emitter.onNext(list) }
        }
    }

    private var configLoaded = false
    /**
     * withdrawGuide from global info, also set by saveUserRedPocket. getWithdrawGuideTest treats 0
     * as not yet known.
     */
    private var cachedCount: Int = 0
    private var configResponse: String? = null
    private val configListeners = CopyOnWriteArrayList<(Boolean) -> Unit>()
    /**
     * When dramaItems was stored. 0 means never, which isWithin treats as stale.
     */
    private var dramaItemsTime = 0L
    /**
     * Held from the start of a full-list request until its waiters are answered.
     */
    private val dramaLoading = AtomicBoolean()
    /**
     * Waiters of the running full-list request, the first caller included.
     */
    private val dramaListeners = CopyOnWriteArrayList<((List<DramaInfo>) -> Unit)?>()
    /**
     * When cachedRecommendItems was stored; 0 means never.
     */
    private var recommendItemsTime = 0L
    private fun onPageRequestError(callback: ((String) -> Unit)?, e: VolleyError?) {
        // The failure is posted, and the VolleyError itself is dropped.
        DelayedTaskRunner.post { notifyFailure(callback) }
        // Step the page index back by one, never below zero
        val page = pageIndex - 1
        // For example, pageIndex 3 becomes 2 and 0 stays 0. currentPage is passed back unchanged
        // as the total, and persistPaging still copies it into currentPage and pageSize.
        persistPaging(if (page < 0) 0 else page, currentPage)
    }

    internal fun findItemByKey(s: String, list: List<DramaItem>): DramaItem? {
        // Returns the list's own instance, not a copy as findItemByKey2 does, so the caller's
        // changes reach the list. The first match wins, and null means none.
        for (item in list) {
            if (item.dramaCode == s) {
                return item
            }
        }
        return null
    }

    internal fun requestConfig(refresh: Boolean, callback: (Boolean) -> Unit) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The start time is taken before sending, so parseAndStore can tell whether a newer reply
        // was saved while this one was in flight. refresh goes to the network call and also
        // decides whether cacheInfo is replaced.
        val startTime = SystemClock.elapsedRealtime()
        DramaNetModel.getInstance()
            .sendWithFlag(
                refresh,
                { response -> parseAndStore(startTime, this, callback, refresh, response) },
                { e -> notifyFailure(callback, e) })
    }

    private fun onReceiveAward2Response(
        successCallback: ((ReceiveAwardBean) -> Unit)?,
        failCallback: ((String) -> Unit)?,
        response: JSONObject?
    ) {
        // optString yields a string for any non-null response, so only a null response takes the
        // failure branch.
        val data = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (data != null) {
            val bean = JSON.parseObject(data, ReceiveAwardBean::class.java)
            // The reward amount becomes the new balance and the counts go into the cached JSON
            // before any text is built.
            reportPlayProgress(bean.rewardAmount, bean.totalAmount, bean.rewardCount, bean.totalCount)
            bean.userLevel = userLevel
            // The two texts are built one inside the other, so successCallback runs only after
            // both arrive. If balance info never loads, it never runs.
            dealShowBalance(bean.cashAmount.toString()) { text ->
                bean.cashText = text
                dealShowBalance(bean.rewardAmount.toString()) { rewardText ->
                    bean.rewardText = rewardText
                    successCallback?.invoke(bean)
                }
            }
            // The web view refresh runs on its own path and does not hold up successCallback.
            getUserMode2 { s ->
                if (containsLotteryVersion(s)) {
                    DramaCommonWebView.getInstance().refresh()
                }
            }
        } else {
            // The failure is posted with the fixed message from notifyCallback.
            DelayedTaskRunner.post { notifyCallback(failCallback) }
        }
    }

    private fun copyDramaInfos(list: List<DramaInfo>): List<DramaInfo> {
        // A new list holding the same DramaInfo objects. Callers may add or drop entries without
        // touching dramaItems, but edits to an element are shared.
        val copy = ArrayList<DramaInfo>()
        for (item in list) {
            copy.add(item)
        }
        return copy
    }

    private fun updateViewDramas(list: List<UserInfo2.ViewDrama>?, array: JSONArray?) {
        // A null list leaves cachedItems and the cache alone. A null array still replaces
        // cachedItems but skips the cache.
        if (list != null) {
            cachedItems = list.toMutableList()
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
                        // priority -1 skips the stale check in reportEvent and stamps
                        // lastCheckTime. A global-info reply requested before this moment is
                        // afterwards ignored by parseAndStore.
                        reportEvent(event, -1L)
                    } catch (e: Exception) {
                        // A broken cache entry only skips the report
                    }
                }
            }
        }
    }

    private fun requestDramaItemsByCSJ(maxAge: Long, callback: (List<DramaInfo>) -> Unit) {
        val items = dramaItems
        // A list stored within maxAge is served from memory through a post: with maxAge 30000 and
        // a list stored 10 s ago, no request is sent.
        if (items != null && isWithin(maxAge, dramaItemsTime)) {
            DelayedTaskRunner.post { notifyDramaList(callback, this, items) }
            return
        }
        // Only the first caller sends the request; it waits in dramaListeners like the rest.
        if (dramaLoading.compareAndSet(false, true)) {
            dramaListeners.add(callback)
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            requestDramaItems { list ->
                DelayedTaskRunner.post {
                    dramaItems = list
                    dramaItemsTime = SystemClock.elapsedRealtime()
                    DelayedTaskRunner.post {
                        // Every waiting listener (and every caller that came while it ran) gets its own copy of the list
                        dramaListeners.addAll(listeners)
                        listeners.clear()
                        for (listener in dramaListeners) {
                            listener?.invoke(copyDramaInfos(list))
                        }
                        dramaListeners.clear()
                        // dramaLoading clears only after all waiters are answered.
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
        // null means the top request gave nothing; the caller gets an empty list and the cache is
        // kept.
        if (items == null) {
            callback(ArrayList())
        } else {
            val cached = cachedRecommendItems
            // A cached list still inside maxAge wins over the new items, which are dropped.
            // Excluded codes come from the excludeIds of every type config and are applied only on
            // this path; the new items come from requestDramaZP, which already skips those ids.
            if (cached != null && isWithin(maxAge, recommendItemsTime)) {
                // Serve the cache, leaving out the codes listed in the config groups
                val excluded = ArrayList<String>()
                cacheInfo?.dramaTypeConfigs?.forEachIndexed { _, group ->
                    if (group != null) {
                        excluded.addAll(group.excludeIds)
                    }
                }
                val result = ArrayList<DramaItem>()
                for (item in cached) {
                    if (!excluded.contains(item.dramaCode)) {
                        result.add(DramaItem.copyDrama(item))
                    }
                }
                callback(result)
                return
            }
            // Otherwise the new items become the cache and the caller gets copies, so the caller's
            // edits do not reach cachedRecommendItems.
            recommendItemsTime = SystemClock.elapsedRealtime()
            val result = ArrayList<DramaItem>()
            for (item in items) {
                result.add(DramaItem.copyDrama(item))
            }
            cachedRecommendItems = items
            callback(result)
        }
    }

    private fun reportEvent(response: JSONObject, priority: Long) {
        // priority is the request's start time, and -1 bypasses the stale check. For example, with
        // lastCheckTime 5000 a reply requested at 4000 is dropped, while one requested at 6000 is
        // saved and moves lastCheckTime to now.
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
        // lastCheckTime moves just before the save, so it stamps the time of this write rather
        // than of the request.
        lastCheckTime = SystemClock.elapsedRealtime()
        MmkvJsonCache.saveCacheEntry(cacheJson)
    }

    private fun copyList(source: List<DramaInfo>): List<DramaInfo> {
        // New list, same elements; notifyDramaList passes it out so callers cannot reorder
        // dramaItems.
        val result = mutableListOf<DramaInfo>()
        for (item in source) {
            result.add(item)
        }
        return result
    }

    private fun reportScore(score: Double) {
        // Written as !(score >= 0.0) so that NaN is rejected too; score < 0.0 would let NaN
        // through.
        if (!(score >= 0.0)) return
        val cacheKey = JSONObject().apply {
            put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
        val cached = MmkvJsonCache.getCacheEntry(cacheKey)
        val cacheJson = JSONObject(cached)
        // The score sits two levels deep; a missing level ends the call without saving.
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
        sendDramaRequest(cacheJson)
    }

    internal fun formatPrice2(configInfo: UserInfo2.BalanceInfo, rawPrice: String): String {
        // The amount is converted only when authKey holds a certain marker and the user has
        // withdraw info; every other case just formats rawPrice.
        val key = authKey ?: return DecimalMath.formatString(rawPrice)
        if (!key.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) return DecimalMath.formatString(rawPrice)
        val withdrawConfig = configInfo.userWithdrawInfo ?: return DecimalMath.formatString(rawPrice)
        val withdrawId = withdrawConfig.configId
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + withdrawId
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + rawPrice
        configInfo.withdrawBalanceRatioConfigs?.let { configs ->
            for (item in configs) {
                if (item != null && item.configId == withdrawConfig.configId) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + item
                    // withdrawRatio is scaled by 0.01: raw 1.5 with ratio 50 gives about 0.5, and
                    // 1.5 / 0.5 = 3 to four places, which formatString then formats.
                    // BigDecimal(0.01) is built from a double, so the ratio string carries binary
                    // error digits.
                    val ratio = BigDecimal(item.withdrawRatio)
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
        // Like findItemByKey, but returns a copy, so the caller can change it freely.
        for (item in list) {
            if (item.dramaCode == code) {
                return DramaItem.copyDrama(item)
            }
        }
        return null
    }

    private var currentDramaType: Int? = null

    private var selectedDramaType: Int? = null

    // 最近一次请求的时间
    private var lastRequestTime: Long = 0

    /**
     * 获取剧目项列表，并根据特定条件排序
     * 缓存未过期时直接使用缓存
     */
    internal fun getDramaItemList(
        currentTime: Long,
        excludedCodes: List<String>,
        dramaType: Int,
        userSubTitle: String,
        specialIndexes: List<UserInfo2.ConfigInfo.DramaType.SpecialIdxConfig?>?,
        allDramaItems: List<DramaItem>
    ): List<DramaItem> {

        // 如果缓存不为空且有效，直接使用缓存
        if (dramaCache.containsKey(dramaType)) {
            // currentTime is used as a maximum age: the cacheTime of fetchDramaList arrives here,
            // and isWithin compares it with the shared lastUpdateTime. A hit returns copies minus
            // excludedCodes. Those codes are checked again because they may differ from the call
            // that built the entry.
            val cachedDramas = dramaCache[dramaType]
            if (cachedDramas != null && isWithin(currentTime, lastUpdateTime)) {
                val result = mutableListOf<DramaItem>()
                for (drama in cachedDramas) {
                    if (!excludedCodes.contains(drama.dramaCode)) {
                        result.add(DramaItem.copyDrama(drama))  // 从缓存中返回拷贝，避免修改缓存数据
                    }
                }
                return result
            }
        }

        // 当前剧数据
        val currentDramaItems = mutableListOf<DramaItem>()

        // 遍历所有剧目，根据条件添加到 currentDramaItems
        if (dramaType == 0) {
            // Type 0 keeps every drama. Other types keep only dramas whose subtitle equals
            // userSubTitle, which requestAllDramaListByHeatType fills with the type name. gzType
            // is stamped on the shared input item before copying, so the copy carries it and the
            // input keeps the last type processed.
            for (drama in allDramaItems) {
                drama.gzType = dramaType
                if (!excludedCodes.contains(drama.dramaCode)) {
                    currentDramaItems.add(DramaItem.copyDrama(drama))
                }
            }
        } else {
            for (drama in allDramaItems) {
                drama.gzType = dramaType
                if (drama.subtitle == userSubTitle && !excludedCodes.contains(drama.dramaCode)) {
                    currentDramaItems.add(DramaItem.copyDrama(drama))
                }
            }
        }

        // 定义新的列表来存放特定位置的剧目和其他剧目
        val specialDramaItems = mutableListOf<DramaItem>()
        val specialDramaMap = HashMap<Int, DramaItem>()
        val normalDramaItems = mutableListOf<DramaItem>()

        // 使用 withIndex 简化遍历
        for ((index, drama) in currentDramaItems.withIndex()) {
            // Source type 3 always goes to the front block. Other dramas that match a
            // special-index config are taken out and kept by their 1-based position. A drama
            // matched by several configs is placed at each position, and two dramas at one
            // position leave only the later.
            if (drama.dramaSourceType == 3) {
                specialDramaItems.add(drama)
            } else if (specialIndexes != null) {
                for ((i, config) in specialIndexes.withIndex()) {
                    if (config != null && config.id == drama.dramaCode) {
                        normalDramaItems.add(drama)
                        specialDramaMap[config.idx] = drama
                    }
                }
            }
        }

        // 去除重复项
        currentDramaItems.removeAll(normalDramaItems)
        currentDramaItems.removeAll(specialDramaItems)

        // 对 specialDramaMap 的键进行排序并按照顺序重新插入
        val sortedKeys = sortedSetOf<Int>()
        sortedKeys.addAll(specialDramaMap.keys)
        for (specialIndex in sortedKeys) {
            specialDramaMap[specialIndex]?.let { dramaItem ->
                if (currentDramaItems.size > specialIndex) {
                    // 位置从 1 开始，位置不大于 0 的剧目不再插入
                    if (specialIndex > 0) {
                        currentDramaItems.add(specialIndex - 1, dramaItem)
                    }
                } else {
                    currentDramaItems.add(dramaItem)
                }
            }
        }

        // 将 specialDramaItems 插入到 currentDramaItems 的最前面
        currentDramaItems.addAll(0, specialDramaItems)

        // 更新缓存
        dramaCache[dramaType] = currentDramaItems

        lastUpdateTime = SystemClock.elapsedRealtime()

        // 返回 currentDramaItems 的拷贝，避免外部修改
        return currentDramaItems.map { DramaItem.copyDrama(it) }.toMutableList()
    }

    /**
     * 检查缓存是否在指定时间内有效
     */
    private fun isCacheValid(duration: Long): Boolean {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // A lastRequestTime of 0 counts as never requested.
        if (lastRequestTime > 0 && SystemClock.elapsedRealtime() - lastRequestTime <= duration) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return true
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        return false
    }

    internal var currentPage2: Int = 0
    private var pageSize: Int = 0
    // Keeps the new ad config and writes its JSON into the cached data.
    private fun updateAdConfig(config: UserInfo2.FastAdConfig?, configJson: JSONObject?) {
        // A null config leaves both copies alone. The JSON patch needs both a cached entry and
        // configJson, and a broken entry is ignored.
        if (config != null) {
            this.currentState = config
            val query = JSONObject()
            query.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            val cached = MmkvJsonCache.getCacheEntry(query)
            if (cached != null && configJson != null) {
                try {
                    val updated = JSONObject(cached)
                    updated.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), configJson)
                    sendDramaRequest(updated)
                } catch (e: Exception) {
                }
            }
        }
    }

    // Replaces the cached item with the same id, in memory and in the cached JSON.
    private fun updateCachedItem(item: UserInfo2.ViewDrama?, itemJson: JSONObject?) {
        if (item != null) {
            // In memory the entry is matched by dramaId; an entry that is not found is not added.
            val index = cachedItems?.indexOfFirst { it.dramaId == item.dramaId } ?: -1
            if (index != -1) {
                cachedItems?.set(index, item)
            }
            if (itemJson != null) {
                val query = JSONObject()
                query.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                val cached = MmkvJsonCache.getCacheEntry(query)
                if (cached != null) {
                    try {
                        val root = JSONObject(cached)
                        val array = root.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        var jsonIndex = -1
                        if (array != null) {
                            for (i in 0 until array.length()) {
                                // In the cached JSON the element is matched on one string field of
                                // itemJson, separately from the dramaId match above. With no
                                // matching element nothing is saved.
                                if (itemJson.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ==
                                    array.getJSONObject(i)
                                        .optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                ) {
                                    jsonIndex = i
                                    break
                                }
                            }
                        }
                        if (jsonIndex != -1) {
                            array?.put(jsonIndex, itemJson)
                            root.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), array)
                            sendDramaRequest(root)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    private var serverIntValue: Int? = null

    private var lastRefreshTime: Long = 0L

    /**
     * A stamp of 0 or less means never and is always stale. With stamp 10000 and maxAge 30000 the
     * result is true up to now 40000 and false at 40001. Long.MAX_VALUE accepts any stamp, and a
     * negative maxAge accepts none.
     */
    private fun isWithin(maxAge: Long, time: Long): Boolean {
        var latestTime=SystemClock.elapsedRealtime()
        return time > 0 && latestTime - time <= maxAge
    }
    private fun createMerger(l: Long): ListMerger {
        // A false z, from a failed global-info request, discards everything, list1 included.
        // Otherwise each platform drama whose id no type config excludes is wrapped and given
        // progress, unlock count and heat. The top items in list1 are then put first.
        return object : ListMerger {
            override fun merge(
                list: List<DramaInfo>,
                z: Boolean,
                list1: List<DramaItem>
            ): List<DramaItem> {
                if (z) {
                    val list2 = mutableListOf<String>()
                    val configInfo = cacheInfo
                    if (configInfo != null) {
                        configInfo.dramaTypeConfigs?.forEach {
                            if (it != null) {
                                list2.addAll(it.excludeIds)
                            }
                        }
                    }

                    val arrayList = mutableListOf<DramaItem>()
                    // 处理UnlockEpisodeConfigInfo
                    list.forEach { drama ->
                        if (!list2.contains(drama.dramaId.toString())) {
                            val dramaItem = DramaItem()
                            dramaItem.gzdpDrama = drama
                            arrayList.add(dramaItem)
                            notifyDramaUpdate(dramaItem)
                            // With no cacheInfo the drama is still listed, with progress but
                            // without unlock or heat data.
                            val config = cacheInfo ?: return@forEach
                            val unlockConfig = config.unlockEpisodeConfigInfo

                            // A per-drama unlock count, matched by id, wins; the global count is
                            // used only when none matches.
                            if (unlockConfig != null) run unlock@{
                                // 优先使用单剧配置的解锁集数，否则使用默认值
                                unlockConfig.specialUnlockConfigs?.forEach { unlockBean ->
                                    if (unlockBean != null && drama.dramaId.toString() == unlockBean.id.toString()) {
                                        dramaItem.unlockIndex = unlockBean.idx
                                        return@unlock
                                    }
                                }
                                dramaItem.unlockIndex = config.unlockEpisodeConfigInfo.globalUnlockEpisode
                            }

                            val typeConfigs = config.dramaTypeConfigs

                            // Within one type config the first matching entry sets heat, and a
                            // later type config overwrites an earlier one.
                            typeConfigs?.forEach { typeConfig ->
                                val idxConfigs = typeConfig.specialIdxConfigs
                                if (idxConfigs != null) {
                                    for (idxConfig in idxConfigs) {
                                        if (idxConfig.id == dramaItem.dramaCode) {
                                            dramaItem.heatType = idxConfig.heatType
                                            dramaItem.heatNum = idxConfig.heatNum
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                    arrayList.addAll(0, list1)
                    return arrayList
                }
                return ArrayList()
            }
        }
    }

    private fun <T> postCallback(function: (T?) -> Unit, e: VolleyError) {
        // The error is dropped and the callback gets null through a post.
        DelayedTaskRunner.post { deliverNull(function) }
    }

    internal fun resolveDramaName(info: UserInfo2.BalanceInfo, s: String): String {
        // Turns an amount s into display text in one of two ways, picked by markers in authKey.
        // With no authKey, no marker, no withdraw info or no matching ratio config, s is only
        // formatted.
        var s1 = s
        val key = this.authKey
        if (key != null) {
            if (key.contains(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                )
                || key.contains(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                )
            ) {
                info.userWithdrawInfo?.let { withdrawInfo ->
                    withdrawInfo.configId.let { withdrawType ->
                        val typeStr = StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ) + withdrawType
                        val ecpmStr =
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            ) + s1
                        // Withdraw path: the matching ratio config gives the withdraw ratio, and
                        // the cashback ratio is the user's own unless it equals Double.MIN_VALUE;
                        // both are scaled by 0.01. For example, s 10 with cashback 30 and withdraw
                        // 50 gives 10 × 0.3 = 3.0000, then 3 / 0.5 = 6.0000, when 10 is above the
                        // minimum and 3 is under the cap.
                        info.withdrawBalanceRatioConfigs?.forEach { balanceRatio ->
                            if (balanceRatio != null && balanceRatio.configId == withdrawType) {
                                val withdrawRatioStr =
                                    StringDecoder.decode(
                                        byteArrayOf(),
                                        byteArrayOf()
                                    ) + balanceRatio
                                // Double.MIN_VALUE is the smallest positive double, not the most
                                // negative one; only that exact value falls back to the config's
                                // cashback ratio.
                                val featureMap = if (info.userWithdrawInfo!!.cashbackRatio != Double.MIN_VALUE) {
                                    BigDecimal(info.userWithdrawInfo!!.cashbackRatio).multiply(
                                        BigDecimal(
                                            0.01
                                        )
                                    )
                                } else {
                                    BigDecimal(balanceRatio.cashbackRatio).multiply(
                                        BigDecimal(
                                            0.01
                                        )
                                    )
                                }
                                val lotteryInfo = BigDecimal(balanceRatio.withdrawRatio).multiply(
                                    BigDecimal(0.01)
                                )
                                val featureMapStr = StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                ) + featureMap
                                val lotteryStr =
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lotteryInfo
                                // Raise the ecpm to the configured minimum when it does not exceed it
                                cacheInfo?.let { cache ->
                                    val minEcpm = DecimalMath.divideString(
                                        cache.minEcpm,
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    )
                                    // If s does not exceed the configured minimum (minEcpm divided
                                    // by a decoded factor), that minimum replaces s before the
                                    // award is computed.
                                    if (!DecimalMath.isGreaterThan(s, minEcpm)) {
                                        s1 = minEcpm
                                    }
                                }
                                val ecpmStr2 =
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + s1
                                var balanceAward =
                                    BigDecimal(s1).multiply(featureMap).setScale(
                                        4,
                                        RoundingMode.HALF_UP
                                    ).toString()
                                val balanceAwardStr =
                                    StringDecoder.decode(
                                        byteArrayOf(),
                                        byteArrayOf()
                                    ) + balanceAward
                                // Cap the award at the configured maximum
                                cacheInfo?.let { cache ->
                                    if (DecimalMath.isGreaterThan(balanceAward, cache.maxBalanceAward)) {
                                        // The cap is applied before the withdraw ratio, so it
                                        // limits the amount before conversion.
                                        balanceAward = cache.maxBalanceAward
                                    }
                                }
                                val balanceAwardStr2 =
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balanceAward
                                val lotteryAward = BigDecimal(balanceAward).divide(
                                    lotteryInfo,
                                    4,
                                    RoundingMode.HALF_UP
                                ).toString()
                                val lotteryAwardStr =
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lotteryAward
                                return DecimalMath.formatString(lotteryAward)
                            }
                        }
                    }
                }
            } else if (containsLotteryVersion(authKey)) {
                // Lottery path: s times cashbackRate × 0.01, to four places; s 10 with
                // cashbackRate 20 gives 2.0000.
                val authKeyStr =
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + authKey
                val ecpmStr = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + s
                val lotteryInfo = BigDecimal(info.cashbackRate).multiply(BigDecimal(0.01))
                val lotteryStr =
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lotteryInfo
                var featureMap = BigDecimal(s).multiply(lotteryInfo).setScale(
                    4,
                    RoundingMode.HALF_UP
                ).toString()
                val featureMapStr =
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + featureMap
                // The first entry whose threshold is reached applies its rate
                info.adTimesRedpackRateReverses?.forEach { adTimes ->
                    if ((info.adTimes + 1) >= adTimes.adTimes) {
                        val adTimesRate = BigDecimal(adTimes.redpackRate)
                        val adTimesRateStr =
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adTimesRate
                        val adCashbackRate =
                            BigDecimal(featureMap).multiply(adTimesRate).setScale(
                                4,
                                RoundingMode.HALF_UP
                            ).toString()
                        val adCashbackRateStr =
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adCashbackRate
                        val adCashbackValue = DecimalMath.multiplyString(
                            adCashbackRate,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()), 4
                        ).toString()
                        val value =
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adCashbackValue
                        val cashbackValue = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adCashbackValue
                        return DecimalMath.formatString(adCashbackValue)
                    }
                }
                // If no entry is reached, or there is no list, the plain cashback amount is shown.
                return DecimalMath.formatString(featureMap)
            }
        }
        return DecimalMath.formatString(s)
    }

    private fun findDramaByTitle(title: String, gzZpDrama: List<DramaItem>): DramaItem? {
        // Builds a copy of the top drama named title with its episode list: episodes
        // 1..maxEpisodeNo created with true, then ranges from unlockEpisodes and 1..unlockIndex
        // created with false, which take the place of same-numbered entries. The first name match
        // wins, and no match gives null.
        for (item in gzZpDrama) {
            if (item.gzZpDrama.dramaName == title) {
                val drama = DramaItem.copyDrama(item)

                val allEpisodes = sortedSetOf<DramaItem.Episode>()
                for (index in 0 until drama.gzZpDrama!!.maxEpisodeNo) {
                    allEpisodes.add(DramaItem.Episode.create(index + 1, true))
                }

                val lockEpisodes = sortedSetOf<DramaItem.Episode>()

                drama.unlockEpisodes?.let {
                    for (range in it) {
                        // Here an entry splits on a single space into one number or a start and
                        // end. A malformed entry is skipped, and a start above the end adds
                        // nothing.
                        val split = range.split(" ")
                        try {
                            if (split.isNotEmpty()) {
                                if (split.size > 1) {
                                    val first = split[0].toInt()
                                    val last = split[1].toInt()
                                    for (i in first..last) {
                                        lockEpisodes.add(DramaItem.Episode.create(i, false))
                                    }
                                } else {
                                    lockEpisodes.add(DramaItem.Episode.create(split[0].toInt(), false))
                                }
                            }
                        } catch (_: Exception) {}
                    }
                }

                for (episodeNo in 1..drama.unlockIndex) {
                    lockEpisodes.add(DramaItem.Episode.create(episodeNo, false))
                }

                // removeAll before addAll swaps in the unlocked entries; adding alone would keep
                // the entries the sorted set already holds as equal.
                allEpisodes.removeAll(lockEpisodes)
                allEpisodes.addAll(lockEpisodes)

                val episodeList = mutableListOf<DramaItem.Episode>()
                episodeList.addAll(allEpisodes)
                drama.episodes = episodeList

                drama.finishEpisodes?.let {
                    for (range in it) {
                        val split = range.split(" ")
                        try {
                            if (split.isNotEmpty()) {
                                if (split.size>1){
                                    val first = split[0].toInt()
                                    val last = split[1].toInt()
                                    for (i in first..last) {
                                        // Finished marks go by list position i - 1, so they land
                                        // on episode i when the list runs from 1 without gaps. A
                                        // position past the end stops that entry.
                                        drama.episodes[i-1].finished = true
                                    }
                                }else {
                                    drama.episodes[split[0].toInt()-1].finished = true
                                }
                            }
                        } catch (_: Exception) {
                        }
                    }
                }

                // If a watch record matches, updateEpisodeStates then rebuilds the episodes from
                // it, so the record's lists replace those built above.
                updateEpisodeStates(drama, true)

                return drama
            }
        }
        return null
    }

    private fun saveDramaOrder(jsonArray: JSONArray?) {
        // A null array does nothing, and with no cached entry nothing is written either.
        if (jsonArray==null)return
        val target = JSONObject().apply {
            put(StringDecoder.decode(
                byteArrayOf(
                    117,
                    -68,
                    106,
                    -66,
                    39,
                    46,
                    52,
                    -3,
                    111,
                    -102,
                    57,
                    -87,
                    56,
                    -106,
                    68,
                    36,
                    -46,
                    -94,
                    21,
                    29
                ), byteArrayOf(
                    17,
                    -41,
                    5,
                    -35,
                    87,
                    71,
                    80,
                    -97,
                    77,
                    -16,
                    89,
                    -58,
                    84,
                    -35,
                    10,
                    64,
                    -76
                )
            ), StringDecoder.decode(
                byteArrayOf(
                    -98,
                    21,
                    -119,
                    -61,
                    -107,
                    -100,
                    -115,
                    -69,
                    -65,
                    -21,
                    -51,
                    -100,
                    59,
                    4,
                    -83,
                    -103,
                    94
                ), byteArrayOf(
                    -41,
                    124,
                    -57,
                    -96,
                    -10,
                    -19,
                    -2,
                    -34,
                    -22,
                    -103,
                    -93,
                    -11,
                    113,
                    54,
                    -60,
                    -15,
                    52
                )
            ))        }

        val cacheEntry = MmkvJsonCache.getCacheEntry(target)
        if (cacheEntry != null) {
            try {
                val jsonObject = JSONObject(cacheEntry)
                jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), jsonArray)
                sendDramaRequest(jsonObject)

            } catch (_: Exception) {
            }
        }
    }

    fun isLoaded(): Boolean {
        // 2 is the only value counted as loaded.
        return loadState == 2
    }

    /**
     * 查找当前可提现的最大提现信息
     */
    fun findCurrentMaxWithdrawInfo(movieTicketBalanceBean: MovieTicketBalanceBean, withdrawInfo: (UserInfo2.WithdrawInfo?) -> Unit) {
        // Waits for global info of any age, then reads exp and level and hands them to
        // FindCurrentMaxWithdrawInfoCallback.
        observeDramaUpdates(Long.MAX_VALUE) {
            getUserExpAndLevel(FindCurrentMaxWithdrawInfoCallback(this, withdrawInfo, movieTicketBalanceBean))
        }
    }

    fun containsKeyword(title: String?): Boolean {
        // A null title gives false.
        return title?.contains(StringDecoder.decode(
            byteArrayOf(34, 9, -13, -75, 87, 43, -42, -84, 65, -99, -108, -62, -108, -37, 27, -50, 20, -1, 3, -126, 81),
            byteArrayOf(75, 102, -97, -62, 48, 72, -74, -38, 37, -8, -23, -82, -3, -72, 104, -79, 113)
        )) ?: false
    }

    fun updateTicketState(state: Int) {
        // Status is set in memory when withdraw info exists. The same field is then patched two
        // levels deep in the cached JSON, and a missing level skips the save.
        this.balanceInfo?.userWithdrawInfo?.status = state

        val target2 = JSONObject().apply {
            put(
                StringDecoder.decode(
                    byteArrayOf(
                        117,
                        -68,
                        106,
                        -66,
                        39,
                        46,
                        52,
                        -3,
                        111,
                        -102,
                        57,
                        -87,
                        56,
                        -106,
                        68,
                        36,
                        -46,
                        -94,
                        21,
                        29
                    ), byteArrayOf(
                        17,
                        -41,
                        5,
                        -35,
                        87,
                        71,
                        80,
                        -97,
                        77,
                        -16,
                        89,
                        -58,
                        84,
                        -35,
                        10,
                        64,
                        -76
                    )
                ), StringDecoder.decode(
                    byteArrayOf(
                        75,
                        102,
                        -83,
                        -74,
                        95,
                        0,
                        125,
                        -46,
                        114,
                        -122,
                        -107,
                        -53,
                        29
                    ), byteArrayOf(
                        52,
                        11,
                        -58,
                        -66,
                        44,
                        102,
                        24,
                        -67,
                        56,
                        -25,
                        -9,
                        -72,
                        125
                    )
                )
            )
        }
        val info = MmkvJsonCache.getCacheEntry(target2)

        val jsonObject = JSONObject(info)

        val string2 =
            jsonObject.optJSONObject(StringDecoder.decode(byteArrayOf(-4, 97, 6, -95, -63, 123, -36, 87, -51, -22, 38, -71, -3, -42, -38, 95, -74, 72, -15, 11), byteArrayOf(28, -110, -76, -33, -4, 13, -65, 78, -89, -11, 19, -98, -10, -97, -77, -51, -45, 116, 95)))

        if (string2 != null) {
            val string3 =
                string2.optJSONObject(StringDecoder.decode(byteArrayOf(-14, -48, 18, 102, 7, -60, 114), byteArrayOf(-127, -89, 118, 19, 103, -96, 29, 93)))
            if (string3 != null) {
                try {
                    string3.put(StringDecoder.decode(byteArrayOf(10, 85, -109, 45, -14, 3, 9, 114, -90, -98, -99, 71, -51, -114, 97, -12, -111, -118, 51, -64), byteArrayOf(100, 48, -30, 66, -127, 102, 124, 20, -62, -5, -7, 41, -92, -21, 9, -125, -26, -29, 71)), state)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                string2.put(StringDecoder.decode(byteArrayOf(84, -111, -4, 109, 39, 5, 7), byteArrayOf(48, -11, -103, 1, 80, 116, 81, 66)), string3)
                jsonObject.put(StringDecoder.decode(byteArrayOf(106, 86, -2, 77, -17, 100, 108, 59, -46, -116, 16, 6, 0, -65, -26, 33, -79, -70, 59, -10), byteArrayOf(-113, 58, -94, 51, -117, 10, 50, 64, -117, -25, 96, -75, -125, -63, -116, -85, -47, -4, -11)), string2)
                sendDramaRequest(jsonObject)
            }
        }
    }

    fun getCurrentDrama(): DramaItem? = currentDetail

    fun getViewFinishEpisodeRatio(callback: (Double) -> Unit) {
        val cached: UserInfo2.ConfigInfo? = cacheInfo

        // With config cached, the ratio is returned at once; otherwise it comes after a load, and
        // if config is still missing the callback never runs.
        if (cached != null) {
            callback.invoke(cached.viewFinishEpisodeRatio)
        } else {
            checkWhetherItWorks(Long.MAX_VALUE) { _ ->
                val cfg = cacheInfo
                if (cfg != null) {
                    callback.invoke(cfg.viewFinishEpisodeRatio)
                }
            }
        }
    }

    fun getDramaList(function: (List<DramaItem>) -> Unit) {
        // Watched dramas, with a 30-second cacheTime.
        refreshDramaList(30000L, function)
    }

    /** 看过的剧（观看记录里的剧，至多 8 部），剧表在 [cacheTime] 内取过时用缓存 */
    fun refreshDramaList(cacheTime: Long, function: (List<DramaItem>) -> Unit) {
        fetchDramaList(cacheTime, DataCenterRequestDramaListHistory2(this, function))
    }

    /** 按观看记录更新剧的观看进度、解锁与完成状态 */
    fun notifyDramaUpdate(item: DramaItem) {
        // syncViewNo is true, so the drama's current episode is also set from its watch record.
        updateEpisodeStates(item, true)
    }

    fun getDramaIndexByCache(): UserInfo2? {
        val json = JSONObject()
        json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // Each call parses the cached JSON into a new UserInfo2; nothing read here is kept in
        // fields.
        val cacheEntry = MmkvJsonCache.getCacheEntry(
            json
        )
        if (cacheEntry != null) {
            try {
                val userInfo = JSON.parseObject(
                    cacheEntry,
                    UserInfo2::class.java
                )
                if (userInfo != null) {
                    val userStatisticalData = userInfo.userStatisticalData
                    // The daily counters are zeroed only on this parsed copy, not in the cache.
                    // Long.MIN_VALUE makes observeDramaUpdates request every time or join a
                    // running request, and its empty callback ignores the result.
                    if (!DateUtils2.isSameDay(
                            userStatisticalData.dataTime,
                            System.currentTimeMillis()
                        )
                    ) {
                        // A new day: reset the daily counters and refresh in the background
                        if (userStatisticalData != null) {
                            userStatisticalData.todayAddTicketTimes = 0
                            userStatisticalData.todayViewEpisode = 0
                            userStatisticalData.todayFinishViewEpisode = 0
                        }
                        observeDramaUpdates(Long.MIN_VALUE) { }
                    }
                    return userInfo
                }
            } catch (unused: Exception) {
            }
        }
        return null
    }

    /** 已缓存的提现引导实验分组（未取到时为 0） */
    fun getCachedWithdrawGuideTest(): Int = cachedCount

    fun getWithdrawGuideTest(function: (Int) -> Unit) {
        // 0 counts as not known, so a real group of 0 is looked up in the cache on every call.
        if (this.cachedCount > 0) {
            function.invoke(this.cachedCount)
            return
        }

        val json = JSONObject()
        json.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val cacheEntry: String? = MmkvJsonCache.getCacheEntry(json)

        if (cacheEntry != null) {
            try {
                val userInfo = JSON.parseObject(cacheEntry, UserInfo2::class.java)
                if (userInfo != null) {
                    this.cachedCount = userInfo.withdrawGuide
                    function.invoke(this.cachedCount)
                    return
                }
            } catch (unused: Exception) {
            }
        }

        // After the request, cachedCount may still be 0 if the reply had no group or the request
        // failed.
        checkWhetherItWorks(Long.MAX_VALUE) { _ -> function.invoke(cachedCount) }
    }

    fun requestAllDramaListByHeatType(cacheTime: Long, callback: (List<DramaTypeGroup>) -> Unit) {
        val startElapsedRealtime = SystemClock.elapsedRealtime()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

        val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + startElapsedRealtime

        // cacheTime is the maximum age of the per-type lists in getDramaItemList. Groups are built
        // on an ExecutorManager thread in the order of dramaTypeConfigs, and only the result is
        // posted back; with no config cached the list is empty.
        fetchDramaList(cacheTime) { list ->
            ExecutorManager.getInstance().execute {
                val groups = ArrayList<DramaTypeGroup>()
                val cached = cacheInfo
                if (cached != null) {
                    val configs = cached.dramaTypeConfigs
                    if (configs != null) {
                        for (config in configs) {
                            if (config != null) {
                                val group = DramaTypeGroup()
                                group.typeId = config.type
                                group.typeName = config.typeName
                                group.dramaList = getDramaItemList(cacheTime, config.excludeIds, config.type, config.typeName, config.specialIdxConfigs, list)
                                groups.add(group)
                            }
                        }
                    }
                }
                DelayedTaskRunner.post(Runnable {
                    val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (SystemClock.elapsedRealtime() - startElapsedRealtime)
                    callback.invoke(groups)
                })
            }
        }
    }

    @Throws(JSONException::class)
    fun getCachedCount(): Int {
        // Applies only in operate mode five, and the cached text must be a plain integer;
        // otherwise the result is 0.
        if (OperateModeUtil.getInstance().isOperateModeFive()) {
            val json = JSONObject()
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val cacheEntry = MmkvJsonCache.getCacheEntry(
                json
            )
            if (cacheEntry != null) {
                if (cacheEntry.length > 0) {
                    try {
                        return cacheEntry.toInt()
                    } catch (unused: Exception) {
                    }
                }
            }
        }
        return 0
    }

    fun refreshAll(function: ((Boolean) -> Unit)?) {
        // Member check that accepts any earlier global info.
        checkWhetherItWorks(Long.Companion.MAX_VALUE, function)
    }

    /** 重新请求全局信息（用户、余额、配置），请求结束后回调是否成功 */
    fun refreshBalance(function: ((Boolean) -> Unit)?) {
        // A window of 0 forces a request unless the last success came in this same millisecond; a
        // running request is joined instead.
        observeDramaUpdates(0L) { function?.invoke(it) }
    }

    @SuppressLint("CheckResult")
    fun queryDramaList(list: List<String>, fromWhere: Long, callback: (List<DramaItem>) -> Unit) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Same merge as fetchDramaRange, but the dramas come from requestDramaDetailByIds and the
        // top list is always empty. fromWhere is the global-info window; requestDramaDetail passes
        // -1, which always asks for fresh global info.
        val merger = createMerger(Long.Companion.MIN_VALUE)
        Observable.zip(
            Observable.create(ObservableOnSubscribe<List<DramaInfo>> { emitter -> requestDramaDetailByIds(list, emitter) }),
            Observable.create(ObservableOnSubscribe<Boolean> { emitter -> emitStatus(this, fromWhere, emitter) }),
            Observable.create(ObservableOnSubscribe<List<DramaItem>> { emitter -> emitEmptyList(emitter) }),
            Function3<List<DramaInfo>, Boolean, List<DramaItem>, List<DramaItem>> { dramaList, status, extraList ->
                merger.merge(dramaList, status, extraList)
            })
            .subscribeOn(Schedulers.io())
            .subscribe(Consumer { result: List<DramaItem> ->
                postListToUi(callback, result)
            }, Consumer { error: Throwable ->
                onAllDramaListFailed(
                    callback, error
                )
            })
    }

    private val dramaListListeners: CopyOnWriteArrayList<(List<DramaInfo>) -> Unit> = CopyOnWriteArrayList()

    /**
     * 获取剧集详细信息，包含剧集列表
     */
    fun requestDramaDetailZP(dramaIds: List<String>, successCallback: (List<DramaItem?>) -> Unit) {
        // Items are matched by code and returned as the list's own objects. Unknown ids are
        // skipped, so the result can be shorter than dramaIds, and with no config loaded it is
        // empty. The answer is posted to the main thread.
        fetchDramaList(Long.MIN_VALUE) { items: List<DramaItem> ->
            val result: MutableList<DramaItem?> = ArrayList()
            if (this.cacheInfo != null) {
                for (dramaId in dramaIds) {
                    val item = findItemByKey(dramaId, items)
                    if (item != null) {
                        result.add(item)
                    }
                }
            }
            ThreadUtils2.postToMainThread { successCallback(result) }
        }
    }

    /**
     * 获取剧集播放信息，包含播放地址，剧集标题等
     */
    fun requestPlayInfo(
        dramaItem: DramaItem,
        dramaId: String,
        startEpisode: Int,
        episodeNo: Int,
        scene: String,
        extra: String,
        mode: Int,
        resultByUnlock: ((Int) -> Unit)?,
        resultByErrU: ((String?) -> Unit)?
    ) { // 单独请求剧集信息
        val requestKey = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaId +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + startEpisode +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + episodeNo
        // A reply with a body unlocks the episode in dramaItem and posts its number to
        // resultByUnlock; a null body posts null to resultByErrU.
        DramaNetModel.getInstance().reportEvent(dramaId, startEpisode, episodeNo, scene, extra, mode,
            { jsonObject: JSONObject? -> applyDramaResponse(episodeNo, dramaItem, resultByErrU, resultByUnlock, jsonObject) },
            { volleyError: VolleyError -> handleLoadError(resultByErrU, volleyError) })
    }

    /** 播放上报成功：该集记为已解锁，告诉调用方 */
    private fun applyDramaResponse(
        episodeNo: Int,
        dramaItem: DramaItem,
        onError: ((String?) -> Unit)?,
        onUnlock: ((Int) -> Unit)?,
        json: JSONObject?
    ) {
        if (json == null) {
            DelayedTaskRunner.post { onError?.invoke(null) }
            return
        }
        // The episode is unlocked in memory only. If getEpisode returns null this step is skipped,
        // and success is still reported.
        dramaItem.getEpisode(episodeNo)?.locked = false
        DelayedTaskRunner.post { onUnlock?.invoke(episodeNo) }
    }

    private fun handleLoadError(onError: ((String?) -> Unit)?, error: VolleyError) {
        // The VolleyError's message, which may be null, is posted to onError.
        DelayedTaskRunner.post { onError?.invoke(error.message) }
    }

    /**
     * 根据观看记录更新剧集的观看进度、解锁与完成状态
     */
    fun updateEpisodeStates(dramaItem: DramaItem, syncViewNo: Boolean) {
        // Without watch records nothing changes. The first record with the same source type and id
        // applies: type 1 matches dramaId, type 3 matches the dramaId of gzZpDrama, and other
        // types never match.
        val items: List<ViewDrama> = this.cachedItems ?: return
        items.forEachIndexed { _, viewDrama2: ViewDrama ->
            val sourceType = dramaItem.dramaSourceType
            if (sourceType == viewDrama2.dramaSourceType) {
                var unlockedCount = 0
                var find = false
                if (sourceType == 1) {
                    if (dramaItem.dramaId == viewDrama2.dramaId) {
                        // syncViewNo also moves the underlying drama's current episode to the
                        // record's lastViewNo; parseAndApply passes false to keep it.
                        if (syncViewNo) {
                            dramaItem.gzdpDrama.current = viewDrama2.lastViewNo
                        }
                        unlockedCount = dramaItem.unlockIndex
                        find = true
                    }
                } else {
                    if (sourceType == 3) {
                        if (dramaItem.gzZpDrama.dramaId == viewDrama2.dramaId) {
                            if (syncViewNo) {
                                dramaItem.gzZpDrama.current = viewDrama2.lastViewNo
                            }
                            unlockedCount = dramaItem.unlockIndex
                            find = true
                        }
                    }
                }
                if (find) {
                    dramaItem.lastViewNo = viewDrama2.lastViewNo
                    dramaItem.lastViewTime = viewDrama2.lastViewTime
                    dramaItem.unlockEpisodes = viewDrama2.unLockEpisodes
                    dramaItem.finishEpisodes = viewDrama2.finishEpisodes
                    dramaItem.viewOrder = viewDrama2.viewOrder
                    dramaItem.receiveFinishAwardNo = viewDrama2.receiveFinishAwardNo
                    // The base set covers 1..unlockIndex, created with true. Ranges from the
                    // record and 1..unlockIndex, created with false, then replace or join them, so
                    // the list is their union in set order.
                    val defaultEpisodes: MutableSet<DramaItem.Episode> = SortedSets.newTreeSet<DramaItem.Episode>()
                    var n = 0
                    while (n < unlockedCount) {
                        val actualEpisodeNumber: Int = ++n
                        val episode: DramaItem.Episode = DramaItem.Episode.create(actualEpisodeNumber, true)
                        defaultEpisodes.add(episode)
                    }
                    val unlockedEpisodes: MutableSet<DramaItem.Episode> = SortedSets.newTreeSet<DramaItem.Episode>()
                    val unlockEpisodes: List<String>? = dramaItem.unlockEpisodes
                    if (unlockEpisodes != null) {
                        for (range in unlockEpisodes) {
                            // 每项为单集序号或起止序号
                            val parts: List<String> = range.split(Regex("\\D+"))
                            if (parts.isNotEmpty()) {
                                try {
                                    if (parts.size > 1) {
                                        val parseInt = parts[0].toInt()
                                        val parseInt2 = parts[1].toInt()
                                        if (parseInt <= parseInt2) {
                                            for (m in parseInt..parseInt2) {
                                                val episode2: DramaItem.Episode =
                                                    DramaItem.Episode.create(
                                                        m,
                                                        false
                                                    )
                                                unlockedEpisodes.add(episode2)
                                            }
                                        }
                                    } else {
                                        val parseInt3 = parts[0].toInt()
                                        val episode3: DramaItem.Episode = DramaItem.Episode.create(
                                            parseInt3,
                                            false
                                        )
                                        unlockedEpisodes.add(episode3)
                                    }
                                } catch (ignored: Exception) {
                                }
                            }
                        }
                    }
                    for (no in 1..dramaItem.unlockIndex) {
                        val unlock: DramaItem.Episode = DramaItem.Episode.create(no, false)
                        unlockedEpisodes.add(unlock)
                    }
                    defaultEpisodes.removeAll(unlockedEpisodes)
                    defaultEpisodes.addAll(unlockedEpisodes)
                    val episodeList: MutableList<DramaItem.Episode> = ArrayList()
                    episodeList.addAll(defaultEpisodes)
                    dramaItem.episodes = episodeList
                    val finishEpisodes: List<String>? =
                        dramaItem.finishEpisodes
                    if (finishEpisodes != null) {
                        for (range in finishEpisodes) {
                            val parts: List<String> = range.split(Regex("\\D+"))
                            if (parts.isNotEmpty()) {
                                try {
                                    if (parts.size > 1) {
                                        val parseInt = parts[0].toInt()
                                        val parseInt2 = parts[1].toInt()
                                        if (parseInt <= parseInt2) {
                                            for (m in parseInt..parseInt2) {
                                                // Finished marks go by position m - 1 in the rebuilt
                                                // list, so episode m is marked when the list runs
                                                // from 1 without gaps. A position past the end stops
                                                // that entry.
                                                dramaItem.episodes.get(m - 1).finished =
                                                    true
                                            }
                                        }
                                    } else {
                                        dramaItem.episodes
                                            .get(parts[0].toInt() - 1).finished =
                                            true
                                    }
                                } catch (ignored: Exception) {
                                }
                            }
                        }
                    }
                    // forEachIndexed is inline, so this return leaves updateEpisodeStates itself
                    // and only the first matching record applies.
                    return
                }
            }
        }
    }

    /**
     * 获取用户的追剧列表
     */
    fun requestEpisodeInfo(type: Int, page: Int, size: Int, successCallback: (String?) -> Unit) {
        // type, page and size fill the tab, type and keepType parameters of requestDramaList by
        // position, with no toast text.
        requestDramaList(type, page, size, null, successCallback)
    }

    /**
     * 获取解锁剧集配置信息，未缓存时先加载缓存数据
     *
     * @param successCallback 成功回调
     */
    fun getUnlockEpisodeConfig(successCallback: (Int) -> Unit) {
        // The callback always runs on the main thread, with the global unlock count or with 0 when
        // config is still missing after a load.
        val cacheW = this.cacheInfo
        if (cacheW != null) {
            val info = cacheW.unlockEpisodeConfigInfo
            if (info != null) {
                ThreadUtils2.postToMainThread { notifyWithdrawInfo(successCallback, info) }
                return
            }
        }
        loadConfig { success: Boolean ->
            val info2 = this.cacheInfo
            run {
                if (info2 != null) {
                    val info = info2.unlockEpisodeConfigInfo
                    if (info != null) {
                        ThreadUtils2.postToMainThread { successCallback.invoke(info.globalUnlockEpisode) }
                        return@loadConfig
                    }
                }
            }
            ThreadUtils2.postToMainThread { successCallback.invoke(0) }
        }
    }

    /**
     * 获取剧集详细信息，包含剧集列表
     *
     * @param dramaId         剧id
     * @param successCallback 成功回调
     */
    fun requestDramaDetail(dramaId: String, successCallback: (DramaItem?) -> Unit) {
        val list = ArrayList<String>()
        list.add(dramaId)
        // One id goes in, and the first merged item comes out.
        this.requestDramaDetail(list) {
            successCallback(
                it.get(0)
            )
        }
    }

    /**
     * 获取用户模式，未缓存时先加载缓存数据
     *
     * @param successCallback 成功回调
     */
    fun getUserMode(successCallback: (String?) -> Unit) {
        // Answers with realUserMode from global info, or with null after a load that gave none.
        val mode = this.lastRequestId
        if (mode != null) {
            successCallback.invoke(mode)
        } else {
            loadConfig { success: Boolean ->
                val cachedMode = this.lastRequestId
                if (cachedMode != null) {
                    successCallback.invoke(cachedMode)
                } else {
                    successCallback.invoke(null)
                }
            }
        }
    }

    /**
     * 请求用户统计信息
     */
    fun requestUserStatistics(function: (UserInfo2.UserStatistics) -> Unit) {
        // Global info up to 30 minutes old is accepted; with no statistics the callback never
        // runs.
        checkRecommend(CACHE_DURATION_MILLIS) {
            DelayedTaskRunner.post {
                userStatistics?.let { data ->
                    function.invoke(data)
                }
            }
        }
    }

    /**
     * 获取最小 eCPM
     */
    fun requestMinEcpm(global: (String) -> Unit) {
        // If config is still missing after the load, there is no callback.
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
        // cacheInfo, not cachedCarousel, decides whether global info is already loaded; missing
        // member info gives null.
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
        // The cached JSON is preferred; it answers synchronously and also refreshes the two
        // fields. Otherwise the answer waits for global info and may carry the initial 0 values.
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
    @JvmName("updateCurrentDetail")
    fun setCurrentDetail(item: DramaItem?) {
        currentDetail = item
    }

    /**
     * 获取当前等级对应的经验区间
     */
    fun getExpRangeForLv(level: Int, function: (Pair<Long, Long>) -> Unit) {
        // The first matching level answers at once. After a load every matching entry answers, so
        // a level listed twice calls back twice, and no match means no callback.
        cacheInfo?.lvConfigs?.forEach {
            if (it.lv == level) {
                function.invoke(Pair(it.startExp, it.endExp))
                return
            }
        }
        loadDramas {
            cacheInfo?.lvConfigs?.forEach {
                if (it.lv == level) {
                    function.invoke(Pair(it.startExp, it.endExp))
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

    /** 首页免费剧（新用户推荐剧）的结果 */
    interface OnGetFreeDrama {
        fun onSuccess(drama: HomeDramaBean?, user: UserInfo2?)

        fun onFail()
    }

    /**
     * 获取首页免费剧（新用户推荐剧）及缓存的用户看剧信息；配置取不到时回调失败
     */
    fun getFreeDramas(callback: OnGetFreeDrama) {
        // Waits for global info of any age. No config means onFail, and a null recommend list is
        // passed on as empty.
        loadDramas {
            val data = cacheInfo
            if (data == null) {
                callback.onFail()
            } else {
                callback.onSuccess(HomeDramaBean(data.recommendDramaConfigs ?: emptyList()), getDramaIndexByCache())
            }
        }
    }

    /**
     * 获取单个剧集详情
     */
    fun requestDramaDetailZP(id: String, function: (DramaItem) -> Unit) {
        // An empty result means no callback.
        requestDramaDetail(arrayListOf(id)) { items ->
            items.firstOrNull()?.let { function.invoke(it) }
        }
    }

    /**
     * 获取剧集的排序序号
     */
    fun getLevelOfDrama(item: DramaItem): Int {
        // For example, with no own order and no matching record, a viewOrder of 7 from global info
        // gives 8. A record's order is copied onto the item so the next call returns at once.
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
        // The ratio goes into memory as a double, and into the cached JSON, two levels deep, as
        // the given int.
        balanceInfo?.userWithdrawInfo?.withdrawRatio = i.toDouble()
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
        // Unlike formatPrice2 there is no authKey check: any user with withdraw info gets the
        // amount divided by withdrawRatio × 0.01, to four places.
        val info = balance.userWithdrawInfo
        if (info == null) {
            return DecimalMath.formatString(s)
        }
        var d = BigDecimal(info.withdrawRatio)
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
        // -1 as the window always asks for fresh global info.
        queryDramaList(dramaId, -1L) { items ->
            function.invoke(items)
        }
    }

    /**
     * 请求信息流数据，结果交给回调
     */
    fun requestDramaInfo(callback: (unnamed.FeedResponse?) -> Unit) {
        // The reply's data is parsed into FeedResponse and posted; any failure, network or parse,
        // posts null.
        DramaNetModel.getInstance().fetchStatus(
            { response -> handleFeedResponse(this, callback, response) },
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
        // key is the amount text; ShowBalanceCallback receives the balance info.
        getBalanceInfo(ShowBalanceCallback(key, callback, this))
    }

    /**
     * 获取全局广告任务奖励次数
     */
    fun getGlobalAdAwardTicket(callback: (Int) -> Unit) {
        // If config is still missing after the load, there is no callback.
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
        // null gives false.
        return if (versionStr != null) versionStr.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) else false
    }

    /**
     * 判断是否为抽奖或升级提现版本，并一并返回状态值
     * 
     * @param callback 判定结果回调
     */
    fun isLotteryAndLevelWithdrawVersion(callback: BooleanIntCallback<Boolean?, Int?, Unit>) {
        // The version comes from authKey once balance info loads, and the state from loadState; no
        // balance info means no callback.
        Companion.getInstance().getUserMode2 { str ->
            if (containsLotteryVersion(str)) {
                callback.invoke(true, getStatus(this))
            } else {
                callback.invoke(false, getStatus(this))
            }
        }
    }

    /** 同 [isLotteryAndLevelWithdrawVersion]：是否抽奖或升级提现版本，及状态值 */
    fun checkLotteryAndLevelWithdrawVersion(callback: (Boolean, Int) -> Unit) {
        // null values become false and 0.
        isLotteryAndLevelWithdrawVersion { isLottery, status -> callback.invoke(isLottery == true, status ?: 0) }
    }

    /** 同 [isLotteryAndLevelWithdrawVersion]，只要是否抽奖或升级提现版本 */
    fun checkLotteryAndLevelWithdrawVersion(callback: (Boolean) -> Unit) {
        isLotteryAndLevelWithdrawVersion { isLottery, _ -> callback.invoke(isLottery == true) }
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
        // episodeCount is sent and the reply goes through onReceiveAward2Response; a network error
        // posts the fixed failure message.
        DramaNetModel.getInstance().submitAmount(
            episodeCount,
            { response -> onReceiveAward2Response(onSuccess, onFailure, response) },
            { error -> dispatchFailure(onFailure, error) }
        )
    }
    
    /**
     * 获取轮播图中应当展示的剧集列表
     * 
     * @param callback 当前展示的库信息回调
     */
    fun getCarouselDramas(callback: (List<UserInfo2.ConfigInfo.RecommendDrama>?) -> Unit) {
        if (cacheInfo != null) {
            // cacheInfo decides whether global info is already loaded; missing member info gives
            // null.
            callback(cachedCarousel?.carouselDramas)
        } else {
            loadConfig { callback(cachedCarousel?.carouselDramas) }
        }
    }

    /**
     * 增加用户经验值
     */
    fun addUserExp(exp: Long, callback: (Boolean) -> Unit) {
        // Current experience plus exp is stored through updateUserInfo, with the level unchanged.
        getUserExpAndLevel(addUserExpCallback(exp))
    }

    /**
     * 拉取 ZP 短剧，返回第一部不在分类标签中的剧集。
     *
     * @param timeout 传给配置拉取的时长参数
     * @param callback 返回的数据列表回调
     */
    fun requestDramaZP(timeout: Long, callback: (List<DramaItem>) -> Unit) {
        // At most one item comes back: the first top config whose id no type config excludes. Its
        // watch progress, unlock count (per-drama before global) and heat are filled in. With no
        // config, or no such drama, the list is empty.
        observeDramaUpdates(timeout) {
            val cache = cacheInfo
            if (cache != null) {
                val topConfigs: List<UserInfo2.ConfigInfo.TopDramaConfig?>? = cache.topDramaConfigs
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
                                scheduledGroupDramaIds.addAll(td.excludeIds)
                            }
                        }

                        if (!scheduledGroupDramaIds.contains(topDrama.dramaId.toString())) {
                            val newItem = DramaItem()
                            newItem.dramaSourceType = 3
                            newItem.gzZpDrama = topDrama
                            newItem.heatNum = topDrama.heatNum
                            
                            resultList.add(newItem)

                            updateEpisodeStates(newItem, true)

                            val latestCache = cacheInfo
                            if (latestCache != null) {
                                // 有单独配置的解锁集数优先，否则用默认值
                                val unlockConf = latestCache.unlockEpisodeConfigInfo
                                if (unlockConf != null) {
                                    var foundSpecialUnlock = false
                                    unlockConf.specialUnlockConfigs?.let { specialList ->
                                        for (sp in specialList) {
                                            if (sp == null) continue
                                            if (topDrama.dramaId.toString() == sp.id.toString()) {
                                                newItem.unlockIndex = sp.idx
                                                foundSpecialUnlock = true
                                                break
                                            }
                                        }
                                    }
                                    if (!foundSpecialUnlock) {
                                        newItem.unlockIndex = unlockConf.globalUnlockEpisode
                                    }
                                }
                            
                                // 按分类配置覆盖热度类型与热度值
                                latestCache.dramaTypeConfigs?.let { typeConfList ->
                                    for (td in typeConfList) {
                                        td.specialIdxConfigs?.let { indexConfigs ->
                                            for (ic in indexConfigs) {
                                                if (ic.id == newItem.gzZpDrama.dramaId.toString()) {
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
        // AddBalanceCallback receives the balance info.
        getBalanceInfo(AddBalanceCallback(callback, this))
    }

    fun getIntFromServer(function: ((Int) -> Unit)?) {
        val obj = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        // a cached value is answered at once, else it is fetched
        val cache: String? = MmkvJsonCache.getCacheEntry(obj)
        // A cached integer answers synchronously. A null function ends the call whenever the cache
        // is non-empty, and text that is not an integer falls through to a fetch.
        if (cache != null && cache.isNotEmpty()) {
            if (function == null) {
                return
            }
            try {
                function.invoke(cache.toInt())
                return
            } catch (e: Exception) {
            }
        }

        // The first caller queues its function and sends the request. Success caches the state and
        // answers every waiter through applyConfig, and a network error answers every waiter with
        // 1.
        if (initializing.compareAndSet(false, true)) {
            function?.let { callbacks.add(it) }
            DramaNetModel.getInstance().fetchDefault(
                { obj -> applyConfig(this, obj) },
                { _ -> DelayedTaskRunner.post { dispatchInitCallbacks(this, 1) } })
        } else {
            // Later callers are queued through a post and answered by the next dispatch.
            DelayedTaskRunner.post {
                addInitCallback(function, this@DataCenter)
            }
        }
    }

    /** 会员状态是否已确认有效 */
    private var memberReady = false

    private fun setReady(ready: Boolean) {
        memberReady = ready
    }

    private fun isReady(): Boolean = memberReady

    /** 按 [value] 的小数位数取整时用的位数 */
    internal fun convertToInt(value: BigDecimal): Int = value.scale()

    /** 取到当前经验与等级后加上 [exp] 记下 */
    private fun addUserExpCallback(exp: Long): BooleanIntCallback<Long, Int, Unit> = { currentExp, level ->
        updateUserInfo(currentExp + exp, level)
    }

    /** 金币/提现卡片数据原样交给回调 */
    private fun receiveEarnings(json: JSONObject?, onSuccess: (String) -> Unit) {
        // A null json ends without any callback; otherwise the JSON text is posted.
        val text = json?.toString() ?: return
        DelayedTaskRunner.post { onSuccess(text) }
    }

    private fun handleFailureCallback(onSuccess: (String) -> Unit, error: VolleyError) {
        // A network error reaches onSuccess too, carrying the fixed failure message.
        DelayedTaskRunner.post { invokeCallback(onSuccess) }
    }

    /** 记下接口带回的用户统计（JSON 文本） */
    private fun saveConfig(statistics: String?, json: JSONObject?) {
        // An empty or null text keeps the previous statistics.
        if (!statistics.isNullOrEmpty()) {
            userStatistics = JSON.parseObject(statistics, UserInfo2.UserStatistics::class.java)
        }
    }

    fun memberUserWhetherItWorks(cacheTime: Long, callback: ((Boolean) -> Unit)?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Type 20 answers true. Type 0 answers false and, if an earlier call saw a member, forces
        // one reload of global info. Other types answer true until expireTime. Missing member info
        // answers false, and missing config after the load answers nothing.
        observeDramaUpdates(cacheTime) { _ ->
            if (cacheInfo != null) {
                val memberInfo = cachedCarousel
                if (memberInfo != null) {
                    val userMemberInfo = memberInfo.userMemberInfo
                    if (userMemberInfo != null) {
                        val status = userMemberInfo.memberType
                        if (status == 20) {
                            setReady(true)
                            DelayedTaskRunner.post { callback?.invoke(true) }
                            return@observeDramaUpdates
                        }
                        if (status == 0) {
                            DelayedTaskRunner.post { callback?.invoke(false) }
                            if (isReady()) {
                                // refreshMemberStatus with a 1-second window fetches new global
                                // info, and memberReady is cleared so this happens only once per
                                // lapse.
                                refreshMemberStatus { }
                                setReady(false)
                            }
                            return@observeDramaUpdates
                        }
                        // membership still runs until its expiry time
                        if (TimeManager.getInstance().currentTime() < userMemberInfo.expireTime) {
                            setReady(true)
                            DelayedTaskRunner.post { callback?.invoke(true) }
                            return@observeDramaUpdates
                        }
                    }
                }
                DelayedTaskRunner.post { callback?.invoke(false) }
            }
        }
    }

    fun userMode(function: (String?) -> Unit) {
        // authKey is userMode from global info; the answer is null after a load that gave none.
        val key = authKey
        if (key != null) {
            function.invoke(key)
        } else {
            whenReady {
                val lastToken = this.authKey
                if (lastToken != null) {
                    function.invoke(lastToken)
                } else {
                    function.invoke(null)
                }
            }
        }
    }

    fun requestDramaListHistory(cacheTime: Long, function: (List<DramaItem>) -> Unit) {
        // Source type 2 gets an empty list. Otherwise the merged list is rebuilt only to refresh
        // cachedRecommendItems, and the callback gets that top list or an empty one.
        getDramaSourceType {
            if (it == 2) {
                DelayedTaskRunner.post {
                    function.invoke(ArrayList())
                }
            } else {
                requestRange(this, Long.MAX_VALUE, cacheTime) {
                    function.invoke(cachedRecommendItems ?: ArrayList())
                }
            }
        }
    }

    fun dealShowWithdrawBalance(s: String, function: (String) -> Unit) {
        // ShowWithdrawBalanceCallback receives the balance info.
        getBalanceInfo(ShowWithdrawBalanceCallback(s, function, this))
    }

    fun requestDramaPlay(
        drama: DramaItem,
        params: MovieTicketParams,
        onSuccess: ((response: MovieTicketBalanceBean) -> Unit)?,
        onError: ((message: String) -> Unit)?
    ) {
        // The drama's source type is copied into params before sending.
        params.dramaSourceType = drama.dramaSourceType
        DramaNetModel.getInstance().submitTicket(params, { obj ->
            parseAndApply(this, drama, onSuccess, onError, obj)
        }, { dispatchFailure(onError, it) })
    }

    fun getUserInfoStatus(): UserInfo2.MemberInfo.UserMemberInfo? {
        return this.cachedCarousel?.userMemberInfo
    }

    fun dealShowFanli(s: String, function: (String) -> Unit) {
        getBalanceInfo(ShowFanliCallback(s, function, this))
    }

    fun getFastAdConfig(function: (UserInfo2.FastAdConfig?) -> Unit) {
        // The answer is null after a load that gave no ad config.
        val fastAdConfig = this.currentState
        if (fastAdConfig != null) {
            function.invoke(fastAdConfig)
        } else {
            whenReady {
                val currentState = this.currentState
                if (currentState != null) {
                    function.invoke(currentState)
                } else {
                    function.invoke(null)
                }
            }
        }
    }

    fun requestUserMovieTicket(ig: BooleanIntCallback<Int, Int, Unit>) {
        val obj = JSONObject().apply {
            put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
        val string: String? = MmkvJsonCache.getCacheEntry(obj)
        // Cached counts preload the fields, but the answer still waits for global info up to 30
        // minutes old, and that reply may replace them.
        if (string != null) {
            try {
                val obj2 = JSON.parseObject(string, UserInfo2::class.java)
                if (obj2 != null) {
                    this.currentPage = obj2.currMovieTicket
                    this.pageIndex = obj2.totalMovieTicket
                }
            } catch (e: Exception) {
            }
        }
        checkRecommend(CACHE_DURATION_MILLIS) {
            ig.invoke(currentPage, pageIndex)
        }
    }

    fun currentBalanceCouldWithDrawInfo(withdrawInfoFun: (UserInfo2.WithdrawInfo?) -> Unit) {
        whenReady {
            getUserExpAndLevel(CouldWithDrawInfoCallback(this, withdrawInfoFun))
        }
    }

    fun setCurrentDrama(drama: DramaItem?) {
        this.currentDrama = drama
    }

    fun getDramaSourceType(function: (Int) -> Unit) {
        // currentType is set only by the first global-info reply. The answer is always posted, and
        // it defaults to 1.
        val intValue: Int? = this.currentType
        if (intValue != null) {
            DelayedTaskRunner.post {
                invokeListener(function, intValue)
            }
        } else {
            whenReady {
                val statusCode: Int? = this.currentType
                if (statusCode != null) {
                    val number: Int = statusCode
                    DelayedTaskRunner.post { function(number) }
                } else {
                    DelayedTaskRunner.post { function(1) }
                }
            }
        }
    }

    fun isNewUser(callback: (Boolean) -> Unit) {
        val param =
            JSONObject().apply {
                put(
                    StringDecoder.decrypt(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decrypt(byteArrayOf(), byteArrayOf())
                )
            }
        val dataFromCache = MmkvJsonCache.getCacheEntry(param)
        // A parseable cache entry refreshes loadingFlag2 on every call. If it is still null after
        // a request, no callback runs.
        dataFromCache?.let {
            try {
                JSON.parseObject(it, UserInfo2::class.java)?.let { data ->
                    loadingFlag2 = data.newUser
                }
            } catch (e: Exception) {
            }
        }
        loadingFlag2?.let {
            callback.invoke(it)
            return
        }
        requestWithTimeout {
            loadingFlag2?.let {
                callback.invoke(it)
            }
        }
    }

    /**
     * 主页热剧内容
     */
    fun requestHomeDrama(
        successCall: ((ReceiveAwardBean) -> Unit)?,
        failCall: ((String) -> Unit)?,
    ) {
        // Reply handling is the same as in requestDramaUnlock.
        DramaNetModel.getInstance().submitState(
            listener = { json ->
                return@submitState onReceiveAward2Response(successCall, failCall, json)
            },
            err = { errorMsg ->
                dispatchFailure(failCall, errorMsg)
            }
        )
    }

    /**
     * 获取余额相关返回
     */
    fun getBalanceInfo(callback: (userInfo: UserInfo2.BalanceInfo) -> Unit) {
        // 先查缓存
        val param =
            JSONObject().apply {
                put(
                    StringDecoder.decrypt(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decrypt(byteArrayOf(), byteArrayOf())
                )
            }
        // A parseable cache entry always replaces balanceInfo, possibly with null. showBalance is
        // recomputed by formatPrice2 each time and the callback is posted. If it is still null
        // after a load, there is no callback.
        MmkvJsonCache.getCacheEntry(param)?.let {
            try {
                val userInfo = JSON.parseObject(it, UserInfo2::class.java)
                userInfo?.let { data ->
                    balanceInfo = data.balanceInfo
                }
            } catch (e: Exception) {
            }
        }
        // 没有再拉接口
        balanceInfo?.apply {
            showBalance = formatPrice2(this, balance.toString())
            DelayedTaskRunner.post {
                callback.invoke(this)
            }
        } ?: run {
            loadConfig {
                balanceInfo?.apply {
                    showBalance = formatPrice2(this, balance.toString())
                    DelayedTaskRunner.post {
                        callback.invoke(this)
                    }
                }
            }
        }
    }

    fun requestNewUserRedPocket(callback: BooleanIntCallback<Boolean, Int, Unit>) {
        val paramCheck = JSONObject().apply {
            put(
                StringDecoder.decrypt(byteArrayOf(), byteArrayOf()),
                StringDecoder.decrypt(byteArrayOf(), byteArrayOf())
            )
        }
        val dataCacheCheck = MmkvJsonCache.getCacheEntry(paramCheck)
        // The cache refreshes both fields on each call. The first callback argument is true only
        // for status 1, and the second is withdrawGuide.
        dataCacheCheck?.let {
            try {
                val data = JSON.parseObject(it, UserInfo2::class.java)
                data?.let {
                    lastPlayPosition = data.firstUnlockAwardStatus
                    cachedCount = data.withdrawGuide
                }
            } catch (e: Exception) {
            }
        }

        lastPlayPosition?.apply {
            if (toInt() == 1) {
                callback.invoke(true, cachedCount)
            } else {
                callback.invoke(false, cachedCount)
            }
            return
        }

        // If the value is still null after the request, there is no callback.
        requestWithTimeout {
            lastPlayPosition?.apply {
                if (toInt() == 1) {
                    callback.invoke(true, cachedCount)
                } else {
                    callback.invoke(false, cachedCount)
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    fun queryDramaListByTags(
        pageSize: Int,
        tags: List<String>,
        timeoutMillis: Long,
        result: (List<DramaItem>) -> Unit,
    ) {
        StringDecoder.decrypt(byteArrayOf(), byteArrayOf())
        // pageSize becomes the page argument of emitRecommendDramas, whose size is always
        // Int.MAX_VALUE. The other two sources and the merge are those of fetchDramaRange.
        val loadOrderData = Observable.create { em ->
            emitRecommendDramas(pageSize, em)
        }
        val loadRelationData = Observable.create { em ->
            requestRecommend(this, timeoutMillis, em)
        }
        val loadMostData = Observable.create { em ->
            emitRecommendDramaItems(timeoutMillis, em)
        }
        val dramaHandler = createMerger(timeoutMillis)
        // 三路请求结果合并为一个列表
        Observable.zip(
            loadOrderData,
            loadRelationData,
            loadMostData,
        ) { dataList, dataList2, dataList3 ->
            return@zip mergeLists(dramaHandler, dataList, dataList2, dataList3)
        }.subscribeOn(Schedulers.io())
            .subscribe({
                postListToUi(result, ArrayList(it))
            }, {
                onAllDramaListFailed(result, it)
            })
    }

    fun containsWithdrawMark(param: String?): Boolean {
        // null gives false.
        return param?.contains(StringDecoder.decrypt(byteArrayOf(), byteArrayOf())) ?: false
    }

    /**
     * 请求一页 全部剧(包含不同热剧类型)
     */
    fun requestAllDramaListByFirstHeatType(
        timeoutMillis: Long,
        result: (List<DramaTypeGroup>) -> Unit,
    ) {
        val start = SystemClock.elapsedRealtime()
        StringDecoder.decrypt(byteArrayOf(), byteArrayOf())
        val tag = StringDecoder.decrypt(byteArrayOf(), byteArrayOf()) + start
        // Long.MAX_VALUE lets cached lists and any earlier global info serve;
        // RequestAllDramaListCallback gets the merged list together with the start time.
        fetchDramaRange(Long.MAX_VALUE, timeoutMillis, RequestAllDramaListCallback(start, this, timeoutMillis, result))
    }

    /**
     * 获取金币/提现卡片数据
     */

    fun requestDramaList(
        tab: Int,
        type: Int,
        keepType: Int,
        pageIncomeChangeToast: String?,
        onSuccess: (String) -> Unit,
    ) {
        // Raw JSON text goes to onSuccess. A network error also calls onSuccess, with the failure
        // message, so the callback sees both outcomes as a string.
        DramaNetModel.getInstance().reportProgress(
            tab, type, keepType, pageIncomeChangeToast, listener = { json ->
                return@reportProgress receiveEarnings(json, onSuccess)
            }, err = { error ->
               return@reportProgress handleFailureCallback(onSuccess, error)
            }
        )
    }

    /**
     * 判断是否是转盘提现和用户等级
     */
    fun isLotteryAndLevelWithdraw(isLotteryAndLevelWithdraw: (Boolean) -> Unit) {
        // The version comes from authKey once balance info is loaded.
        getInstance().getUserMode2(onComplete = { userMode ->
            if (containsLotteryVersion(userMode)) {
                isLotteryAndLevelWithdraw.invoke(true)
            } else {
                isLotteryAndLevelWithdraw.invoke(false)
            }
        })
    }

    fun getRedPocketAmount(): Int {
        // Returns withdrawGuide, or the type last given to saveUserRedPocket.
        return cachedCount
    }

    /** 同 [getRedPocketAmount]，供属性写法取用 */
    @get:JvmName("redPocketAmountValue")
    val redPocketAmount: Int
        get() = getRedPocketAmount()

    /** 同 [getDramaIndexByCache]，供属性写法取用 */
    @get:JvmName("dramaIndexByCacheValue")
    val dramaIndexByCache: UserInfo2?
        get() = getDramaIndexByCache()

    /**
     * 刷新会员信息
     *
     * @param onResult ((Boolean) -> Unit)?
     */
    fun refreshMemberStatus(
        onResult: ((Boolean) -> Unit)?,
    ) {
        // Accepts only global info no older than 1 second, which usually means a new request.
        checkWhetherItWorks(1000L, onResult)
    }

    fun updateUserInfo(time: Long?, level: Int?) {
        // If both are null, nothing happens. Otherwise fields change first, then the cached JSON
        // under two keys; a missing or broken cache entry leaves only memory changed.
        if (time == null && level == null) {
            return
        }
        time?.let {
            lastSyncTime = it
        }
        level?.let {
            userLevel = level
        }
        // 先查缓存
        val param =
            JSONObject().apply {
                put(
                    StringDecoder.decrypt(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decrypt(byteArrayOf(), byteArrayOf())
                )
            }
        MmkvJsonCache.getCacheEntry(param)?.let {
            try {
                val json = JSONObject(it)
                time?.let { critical ->
                    json.put(StringDecoder.decrypt(byteArrayOf(), byteArrayOf()), critical)
                }
                level?.let { currentLevel ->
                    json.put(StringDecoder.decrypt(byteArrayOf(), byteArrayOf()), currentLevel)
                }
                sendDramaRequest(json)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 是否是会员
     *
     * @param callback (Boolean) -> Unit
     */
    fun isMemberUser(callback: (Boolean) -> Unit) {
        if (cacheInfo != null) {
            // True whenever member info exists, without the type and expiry checks of
            // memberUserWhetherItWorks.
            callback.invoke(cachedCarousel != null)
            return
        }
        requestWithTimeout {
            callback.invoke(cachedCarousel != null)
        }
    }

    /**
     * 当前余额抹去后是否可提现
     */
    fun currentBalanceCouldWithDraw(couldWithDrawFun: (Boolean) -> Unit) {
        // Only the lottery version with a withdraw info goes on to CouldWithDrawCallback, which
        // then receives the balance info; every other path answers false.
        isLotteryAndLevelWithdraw { isLottery ->
            if (isLottery) {
                currentBalanceCouldWithDrawInfo { withdrawInfo ->
                    if (withdrawInfo == null) {
                        couldWithDrawFun.invoke(false)
                    } else {
                        getBalanceInfo(CouldWithDrawCallback(withdrawInfo, couldWithDrawFun))
                    }
                }
            } else {
                couldWithDrawFun.invoke(false)
            }
        }
    }

    /**
     * 获取福利页面 的显示余额
     */
    fun getCurrentBalanceCouldWithDrawInfo(callback: (userInfo: UserInfo2.UserStatistics) -> Unit) {
        // The statistics object is the shared userStatistics and is changed in place.
        getBalanceInfo { balanceInfo ->
            getInstance().requestUserStatistics { statisticsHolder ->
                statisticsHolder.apply {
                    // 计算最新的提示
                    if (vaultTip?.contains(balanceInfo.showBalance ?: "") == false) {
                        // A tip that does not contain the display balance is replaced: balance 3.5
                        // gives 3.5元. A null tip stays null, since null == false is false.
                        vaultTip = "${balanceInfo.showBalance ?: ""}元"
                    }
                    DelayedTaskRunner.post {
                        callback.invoke(this)
                    }
                }
            }
        }
    }

    /**
     * 获取当前幸运轮盘 用户等级
     */
    fun getUserMode2(onComplete: (String?) -> Unit) {
        // No balance info means no answer.
        getInstance().getBalanceInfo {
            it.apply {
                onComplete.invoke(authKey)
            }
        }
    }

    fun saveUserRedPocket(p: Int, type: Int) {
        // Only type is kept; it replaces the withdrawGuide value held in cachedCount.
        cachedCount = type
    }

    /**
     * 返回提现信息
     */
    fun nextBalanceCouldWithDrawInfo(withdrawInfoFun: (UserInfo2.WithdrawInfo) -> Unit) {
        // -1 always fetches global info, and the answer is always a new, empty WithdrawInfo.
        observeDramaUpdates(-1L) {
            getUserExpAndLevel { _, _ ->
                withdrawInfoFun.invoke(UserInfo2.WithdrawInfo())
            }
        }
    }

    fun requestDramaDetail(dramaRequest: DramaInfo2, function: (DramaItem?) -> Unit) {
        // The item is posted to function at once, while its watch data and episodes are filled
        // later inside requestWithTimeout, so the caller may see it before episodes exist. Without
        // episodeInfo nothing is filled.
        val dramaItem = DramaItem()
        dramaItem.dramaSourceType = 2
        dramaItem.gzKsDrama = dramaRequest
        dramaRequest.episodeInfo?.let { tubeData ->
            requestWithTimeout {
                cachedItems?.let {
                    for (drama in it) {
                        if (drama.dramaSourceType == 2) {
                            if (tubeData.dramaId.toString() == drama.dramaId) {
                                dramaItem.lastViewNo = drama.lastViewNo
                                dramaItem.lastViewTime = drama.lastViewTime
                                dramaItem.unlockEpisodes = drama.unLockEpisodes
                                dramaItem.finishEpisodes = drama.finishEpisodes
                                dramaItem.viewOrder = drama.viewOrder
                                dramaItem.receiveFinishAwardNo = drama.receiveFinishAwardNo
                                // Episodes 1..totalEpisodeCount start out created with true. The
                                // record's ranges and 1..unlockIndex, created with false, then
                                // replace or join them.
                                val sortedSet = SortedSets.create<DramaItem.Episode>()
                                val maxEpisode = tubeData.totalEpisodeCount
                                for (episode in 1..maxEpisode) {
                                    sortedSet.add(
                                        DramaItem.Episode.create(
                                            episode,
                                            true
                                        )
                                    )
                                }
                                val unLockEpisodes = SortedSets.create<DramaItem.Episode>()
                                if (dramaItem.unlockEpisodes != null) {
                                    // Each entry is either a single episode number or a start and end pair
                                    for (s in dramaItem.unlockEpisodes!!) {
                                        val split = s.split(Regex("\\D+")).toTypedArray()
                                        if (split.isNotEmpty()) {
                                            try {
                                                if (split.size > 1) {
                                                    val start = split[0].toInt()
                                                    val end = split[1].toInt()
                                                    if (start <= end) {
                                                        for (episode in start..end) {
                                                            unLockEpisodes.add(
                                                                DramaItem.Episode.create(
                                                                    episode, false
                                                                )
                                                            )
                                                        }
                                                    }
                                                } else {
                                                    unLockEpisodes.add(
                                                        DramaItem.Episode.create(
                                                            split[0].toInt(), false
                                                        )
                                                    )
                                                }
                                            } catch (e: Exception) {
                                            }
                                        }
                                    }
                                }
                                if (1 <= dramaItem.unlockIndex) {
                                    for (episode in 1..dramaItem.unlockIndex) {
                                        unLockEpisodes.add(DramaItem.Episode.create(episode, false))
                                    }
                                }
                                // Unlocked entries replace the locked ones of the same episode
                                sortedSet.removeAll(unLockEpisodes)
                                sortedSet.addAll(unLockEpisodes)
                                val episodeList = ArrayList<DramaItem.Episode>()
                                episodeList.addAll(sortedSet)
                                dramaItem.episodes = episodeList
                                if (dramaItem.finishEpisodes != null) {
                                    for (s in dramaItem.finishEpisodes!!) {
                                        val split = s.split(Regex("\\D+")).toTypedArray()
                                        if (split.isNotEmpty()) {
                                            try {
                                                if (split.size > 1) {
                                                    val start = split[0].toInt()
                                                    val end = split[1].toInt()
                                                    if (start <= end) {
                                                        for (j in start..end) {
                                                            // Finished marks go by position j - 1; a position
                                                            // past the end stops that entry.
                                                            dramaItem.episodes[j - 1].finished = true
                                                        }
                                                    }
                                                } else {
                                                    dramaItem.episodes[split[0].toInt() - 1].finished =
                                                        true
                                                }
                                            } catch (e: Exception) {
                                            }
                                        }
                                    }
                                }
                                return@requestWithTimeout
                            }
                        }
                    }
                }
            }
        }

        DelayedTaskRunner.post { function.invoke(dramaItem) }
    }

    /**
     * 请求历史列表 只需要id
     */
    fun requestDramaListHistoryOnlyID(newestIDCallBack: (String?) -> Unit) {
        val list = cachedItems
        // The newest ID is the first watch record's. An empty or missing list waits for global
        // info, and null means there is none.
        if (list != null && list.isNotEmpty()) {
            list[0].dramaId?.let {
                newestIDCallBack.invoke(it)
                return
            }
        }
        requestWithTimeout {
            cachedItems?.let {
                if (it.isNotEmpty() && it[0].dramaId != null) {
                    newestIDCallBack.invoke(it[0].dramaId)
                    return@requestWithTimeout
                }
            }
            newestIDCallBack.invoke(null)
        }
    }

    fun getCurrentDrama2(): DramaItem? {
        return currentDrama
    }

    /**
     * 搜索短剧
     *
     * @param searchQuery 短剧名称或关键词
     * @param onSuccess 获取剧集成功后的回调函数，提供剧集列表作为参数
     */
    fun searchDrama(
        searchQuery: String,
        onSuccess: (dramas: List<DramaItem>) -> Unit
    ) {
        // A plain, case-sensitive substring match on platform titles; top dramas without gzdpDrama
        // never match. The 30 minutes go on as cacheTime.
        val dramaList = ArrayList<DramaItem>()
        fetchDramaList(30 * 60 * 1000L) { list ->
            list.filterTo(dramaList) { it.gzdpDrama?.title?.contains(searchQuery) == true }
            onSuccess.invoke(dramaList)
        }
    }

    fun requestHistoryDramas(
        onSuccess: (kuaishouIds: MutableList<String>) -> Unit,
        onError: (kuaishouIds: MutableList<String>) -> Unit
    ) {
        val kuaishouIds = DramaHistoryManager.historyList

        // Ids come from the history list of DramaHistoryManager. onSuccess and onError get the two
        // lists of a successful reply, and a network error is only logged, so neither runs.
        DramaNetModel.getInstance().fetchByIds(kuaishouIds,
            {
                this.parseListConfig(
                    { list -> onSuccess(list.toMutableList()) },
                    { list -> onError(list.toMutableList()) },
                    it
                )
            }, ::logVolleyError
        )
    }

    fun isWeakNoYIP(callback: (Boolean) -> Unit) {
        // Any user mode answers false; with none, the answer is whether member info exists.
        getUserMode2 {
            if (it == null) {
                isMemberUser {
                    callback.invoke(it)
                }
            } else {
                callback.invoke(false)
            }
        }
    }

    fun getLotteryAndLevelWithdrawVersion(callback: (Int) -> Unit) {
        // A state of 0 waits for global info up to 30 s old before answering.
        if (loadState == 0) {
            requestWithTimeout {
                callback.invoke(loadState)
            }
        } else {
            callback.invoke(loadState)
        }
    }


    /** 一次请求的结果：成功带数据，失败不带 */
    interface CallBack<T> {
        fun onSuccess(data: T)

        fun onFailed()
    }

    /** 是否为抽奖或升级提现版本：first 为是否该版本，second 为状态值是否为 2 */
    fun checkLotteryAndLevelWithdrawVersion(callback: CallBack<Pair<Boolean, Boolean>>) {
        // second is true only when loadState is 2.
        isLotteryAndLevelWithdrawVersion { isVersion, status -> callback.onSuccess(Pair(isVersion == true, status == 2)) }
    }

    /** 看完一集所需的时长比例 */
    fun getViewFinishEpisodeRatio(callback: CallBack<Float>) {
        // The Double ratio is narrowed to Float.
        getViewFinishEpisodeRatio { ratio: Double -> callback.onSuccess(ratio.toFloat()) }
    }

    /** 快手短剧播放页要播的剧（从快手剧列表进入时记下） */
    fun getConfig(): SessionModel? = config

    fun setConfig(sessionModel: SessionModel?) {
        config = sessionModel
    }

    companion object {
        /**
         * The SYNCHRONIZED lazy builds the one DataCenter on first use, even when several threads
         * ask at once.
         */
        private val lazyInstance: kotlin.Lazy<DataCenter> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DataCenter() }
        private val dataCenter: DataCenter
            get() = lazyInstance.value
        @get:JvmName("instanceValue")
        val instance: DataCenter
            get() = dataCenter

        fun getInstance(): DataCenter = dataCenter

        fun get(): DataCenter = instance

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

        private fun requestRecommend(dataCenter: DataCenter, minIntervalMs: Long, emitter: ObservableEmitter<Boolean>) {
            // The success flag is posted to the emitter.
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


        @JvmStatic
        fun getDramaList(dataCenter: DataCenter): List<UserInfo2.ViewDrama>? = dataCenter.cachedItems
        private fun requestDramaDetailByIds(dramaIds: List<String>, emitter: ObservableEmitter<List<DramaInfo>>) {
            // Ids that are not numbers are dropped, and a null answer emits an empty list.
            val dramaIdList = mutableListOf<Long>()
            for (dramaId in dramaIds) {
                try {
                    dramaIdList.add(dramaId.toLong())
                } catch (_: Exception) {
                }
            }
            ComponentManager.getInstance().dramaService.requestDramasByIds(AppHelper.getApplication(), dramaIdList) { data: List<DramaInfo>? ->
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
        const val CACHE_TYPE_PRIMARY = 1

        private const val CACHE_TIMEOUT_MS = 10 * 60 * 1000L
        const val TIME_MIN = Long.MIN_VALUE
        const val TYPE_PRIMARY = 1
        const val TIME_MAX = Long.MAX_VALUE
        const val TYPE_SECONDARY = 2
        private const val CACHE_DURATION_MILLIS = 30 * 60 * 1000L
        const val DEFAULT_MAX_AGE_MS = 30000L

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
        const val maxLongValue = 0x7FFFFFFFFFFFFFFFL

        const val CACHE_TYPE_TERTIARY = 2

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

        /** 等待初始状态的回调排队，状态取到后一并回调 */
        private fun addInitCallback(callback: ((Int) -> Unit)?, center: DataCenter) {
            // null is ignored.
            callback?.let { center.callbacks.add(it) }
        }

        private fun dispatchInitCallbacks(center: DataCenter, state: Int) {
            // Taking a snapshot and then calling removeAll keeps callbacks added meanwhile. The
            // flag is cleared before answering, so a callback can start a new fetch.
            val waiting = ArrayList(center.callbacks)
            center.callbacks.removeAll(waiting)
            center.initializing.set(false)
            for (callback in waiting) {
                callback.invoke(state)
            }
        }

        /** 全局信息已更新：回调登记的监听者 */
        private fun notifyLoaded(center: DataCenter) {
            // Each listener gets true once and is removed.
            val waiting = ArrayList(center.listeners2)
            center.listeners2.removeAll(waiting)
            for (listener in waiting) {
                listener.invoke(true)
            }
        }

        private fun applyConfig(center: DataCenter, response: JSONObject) {
            // The state defaults to 1 when the field is missing; it is cached, then all waiters
            // are answered in a post.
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
            // Positional forward: seriesId is the maximum age, allowedFormats the excluded codes,
            // currentSeq the drama type and formatPrice the subtitle.
            return center.getDramaItemList(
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
            // minChapter is the source window, and maxChapter goes to createMerger.
            center.fetchDramaRange(minChapter, maxChapter, callback)
        }
        const val REQUEST_TIMEOUT_MILLIS = 30L * 1000
        private fun parseAndApply(
            center: DataCenter,
            drama: DramaItem,
            onSuccess: ((MovieTicketBalanceBean) -> Unit)?,
            onFailure: ((String) -> Unit)?,
            json: JSONObject?
        ) {
            // optString gives a string for any non-null json, so only a null json takes the
            // failure branch.
            val rawInfo = json?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: null
            if (rawInfo != null) {
                val valueFirstChar = JSONObject(rawInfo)
                val parsedInfo = JSON.parseObject(rawInfo, MovieTicketBalanceBean::class.java)
                // Order: balance and counts, paging, score, statistics, order array, watch
                // records, experience and level, display texts, episodes, web view reload. The
                // success post comes last.
                center.reportPlayProgress(
                    parsedInfo.progress,
                    parsedInfo.duration,
                    parsedInfo.stepNo,
                    parsedInfo.stepCount,
                )

                center.persistPaging(parsedInfo.page, parsedInfo.pageSize)
                if (valueFirstChar.has(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    center.reportScore(
                        valueFirstChar.optDouble(
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf(),
                            ),
                            -1.0,
                        )
                    )
                center.saveConfig(
                    parsedInfo.statistics,
                    valueFirstChar.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                )
                center.saveDramaOrder(
                    valueFirstChar.optJSONArray(
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                    )
                )
                center.updateViewDramas(
                    parsedInfo.viewDramas,
                    valueFirstChar.optJSONArray(
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                    )
                )
                parsedInfo.userLevel = center.userLevel

                // ticketCount is passed as the experience value and levelCount as the level.
                center.updateUserInfo(parsedInfo.ticketCount.toLong(), parsedInfo.levelCount)
                // Both texts are filled in posted callbacks. When balance info is in memory those
                // posts are queued before the success post; when it must load first they can
                // arrive after onSuccess.
                center.dealShowBalance(parsedInfo.balance.toString()) {
                    parsedInfo.balanceDisplay = it
                }
                center.dealShowBalance(parsedInfo.progress.toString()) {
                    parsedInfo.progressDisplay = it
                }
                // false keeps the drama's current episode as it is.
                center.updateEpisodeStates(drama, false)
                center.getUserMode2 {
                    if (center.containsLotteryVersion(it)) {
                        DramaCommonWebView.Companion.getInstance().reload()
                    }
                }
                DelayedTaskRunner.post { notifyTicketBalance(onSuccess, parsedInfo) }
            } else {
                DelayedTaskRunner.post { invokeCallback(onFailure) }
            }
        }

        private fun emitStatus(
            center: DataCenter,
            timeoutMillis: Long,
            emitter: ObservableEmitter<Boolean>,
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Emits directly from the observeDramaUpdates callback, without a post.
            center.observeDramaUpdates(timeoutMillis) { value ->
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                emitter.onNext(value)
            }
        }

        fun getCachedCarousel(center: DataCenter): UserInfo2.MemberInfo? = center.cachedCarousel

        private fun logVolleyError(e: VolleyError) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            e.toString()
        }

        private fun parseAndStore(
            requestTime: Long,
            center: DataCenter,
            onResult: (Boolean) -> Unit,
            forceUpdate: Boolean,
            json: JSONObject?,
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // A reply whose request started before the last cache save is not applied. It still
            // reports true, so waiters do not see a failure and expireTime moves.
            if (requestTime != -1L && center.lastCheckTime != -1L && requestTime < center.lastCheckTime) {

                // A response requested before the last check time is not applied
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                onResult.invoke(true)
                return
            } else {
                val rawInfo = json?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: null
                if (rawInfo != null) {
                    val info = JSON.parseObject(rawInfo, UserInfo2::class.java)
                    if (info != null) {
                        // cacheInfo is replaced only on forced updates. currentType and the
                        // newUser of UserUtil are set only while still null; every other field is
                        // set every time.
                        if (forceUpdate) {
                            center.cacheInfo = info.configInfo
                        }
                        if (center.currentType == null) {
                            center.currentType = info.dramaSourceType
                        }
                        center.authKey = info.userMode
                        val has1 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + info.userMode

                        center.lastRequestId = info.realUserMode
                        val has = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + info.realUserMode

                        center.loadState = info.lotteryAndLevelWithdrawVersion

                        center.loadingFlag2 = info.newUser
                        center.balanceInfo = info.balanceInfo
                        center.currentPage = info.currMovieTicket
                        center.pageIndex = info.totalMovieTicket
                        center.userStatistics = info.userStatisticalData
                        center.cachedItems = info.viewDramaDetails
                        center.cachedLotteryItems = info.withdrawInfos
                        center.requestCount = info.viewOrder
                        center.cachedCarousel = info.memberInfo
                        center.userLevel = info.userLevel
                        center.lastSyncTime = info.userExp
                        center.lastPlayPosition = info.firstUnlockAwardStatus
                        center.cachedCount2 = info.firstUnlockAwardEpisodeNo
                        val userUtil = UserUtil.instance
                        if (userUtil.newUser == null) {
                            userUtil.newUser = info.newUser
                        }
                        center.cachedCount = info.withdrawGuide
                        val has3 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + info.withdrawGuide
                        center.currentState = info.fastAdConfig
                        TimeManager.getInstance().setCurrTime(info.currTime)
                        // Saved with its request time, so the check in reportEvent can still drop
                        // it; otherwise the stamp moves on.
                        center.reportEvent(JSONObject(rawInfo), requestTime)
                        // notifyLoaded runs in a post, and onResult answers true right away.
                        DelayedTaskRunner.postWithFlag({ notifyLoaded(center) }, true)
                        onResult.invoke(true)
                        return
                    }
                }
                onResult.invoke(false)
            }
        }

        fun lookupValue(center: DataCenter, info: UserInfo2.BalanceInfo, s: String): String {
            return center.formatPrice2(info,s)
        }
        const val CACHE_TYPE_EXTRA = 3
        const val NEVER_EXPIRE = Long.MAX_VALUE

        // 请求剧目数据，结果通过 callback 返回
        private fun commonRequestGZdpDramaList(callback: (List<DramaInfo>) -> Unit) {
            ComponentManager.provider.get().getDramaService()
                .requestRecommendDramas(AppHelper.getApplication()) { list ->
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size
                    callback(list)
                }
        }

        /** 剧表请求失败：等待者都收到空表 */
        private fun notifyRequestFailed(center: DataCenter) {
            // Each waiter gets its own empty list, then the list and fetchingDetail are cleared.
            for (listener in center.listeners) {
                listener(ArrayList())
            }
            center.listeners.clear()
            center.fetchingDetail.set(false)
        }

        private fun onDramaRequestError(center: DataCenter, error: VolleyError) {
            ThreadUtils2.postToMainThread { notifyRequestFailed(center) }
        }

        private fun deliverBalanceInfo(callback: (UserInfo2.BalanceInfo) -> Unit, info: UserInfo2.BalanceInfo) {
            callback(info)
        }

        private fun invokeIfPresent(callback: ((Int) -> Unit)?, value: Int) {
            if (callback != null) {
                callback(value)
            }
        }

        private fun handleRequestThrowable(callback: ((String) -> Unit)?, error: Throwable) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ThreadUtils2.postToMainThread { notifyFailure(callback) }
        }

        // 领取奖励接口的返回处理：更新余额，并在主线程回调奖励文案
        private fun onEarnReceiveResponse(center: DataCenter, callback: (String?) -> Unit, response: JSONObject) {
            // A balance of -1.0 marks a missing field. addBalance is NaN when its field is
            // missing, since optDouble without a default returns NaN, and the callback then gets
            // null. A null data object means no callback.
            val data = response.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (data != null) {
                data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0)
                val addBalance = data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val balance = data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0)
                if (balance != -1.0) {
                    center.reportPlayProgress(balance, null, null, null)
                }
                center.getBalanceInfo { info ->
                    ThreadUtils2.postToMainThread {
                        if (addBalance.isNaN()) {
                            callback(null)
                        } else {
                            callback(center.formatPrice2(info, addBalance.toString()))
                        }
                    }
                }
            }
        }
        const val REQUEST_TYPE_PRELOAD = 3
        const val MAX_TIME = Long.MAX_VALUE
        const val REQUEST_TYPE_REFRESH = 2
        const val DEFAULT_TIMEOUT = 30000L

        // Applies a drama response: stores paging and episode, reports whether the ad config
        // changed, caches the returned items and notifies listeners. Without data the page is
        // stepped back by one.
        private fun handleDramaResponse(
            center: DataCenter,
            type: Int,
            item: DramaItem,
            onUnchanged: ((Boolean) -> Unit)?,
            onChanged: ((Int) -> Unit)?,
            response: JSONObject?
        ) {
            val data = response?.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (data != null) {
                val value = data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
                center.persistPaging(
                    data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0),
                    data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
                )
                center.selectEpisode(data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1))
                try {
                    val config = JSON.parseObject(
                        data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                        UserInfo2.FastAdConfig::class.java
                    )
                    // For refresh requests, onChanged fires only when the config's JSON text
                    // differs from the stored one, onUnchanged(true) fires when they are equal,
                    // and neither fires when none is stored. Other types always report value.
                    if (type == REQUEST_TYPE_REFRESH) {
                        val current = center.currentState
                        if (current != null) {
                            if (JSON.toJSONString(current) == JSON.toJSONString(config)) {
                                DelayedTaskRunner.post { invokeWithEmpty(onUnchanged) }
                            } else {
                                DelayedTaskRunner.post { notifyValue(onChanged, value) }
                            }
                        }
                    } else {
                        DelayedTaskRunner.post { notifyValue(onChanged, value) }
                    }
                    // The stored config is replaced only after the comparison above.
                    center.updateAdConfig(
                        config,
                        data.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    )
                } catch (e: Exception) {
                }
                center.updateViewDramas(
                    JSON.parseArray(
                        data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                        UserInfo2.ViewDrama::class.java
                    ),
                    data.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                )
                center.notifyDramaUpdate(item)
            } else {
                DelayedTaskRunner.post { onUnchanged?.invoke(false) }
                // currentPage2 and pageSize are the values persistPaging last stored.
                val page = center.currentPage2 - 1
                center.persistPaging(if (page >= 0) page else 0, center.pageSize)
            }
        }

        private fun onListRequestError(callback: (List<DramaItem>) -> Unit, error: Throwable) {
            callback(ArrayList())
        }

        /** 配置未变：告诉等待者 */
        private fun invokeWithEmpty(callback: ((Boolean) -> Unit)?) {
            callback?.invoke(true)
        }

        private fun notifyNull(callback: (String?) -> Unit) {
            callback(null)
        }

        private fun notifyValue(callback: ((Int) -> Unit)?, value: Int) {
            callback?.invoke(value)
        }

        private fun handleFeedResponse(center: DataCenter, callback: (FeedResponse?) -> Unit, response: JSONObject?) {
            // A parse error and a null response both post null.
            if (response != null) {
                val data = response.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                try {
                    val feed = JSON.parseObject(data, FeedResponse::class.java)
                    DelayedTaskRunner.post { callback(feed) }
                    return
                } catch (e: Exception) {
                }
            }
            DelayedTaskRunner.post { callback(null) }
        }

        // Forwards the result of the drama update request to the observable's emitter.
        private fun emitDramaUpdates(center: DataCenter, timeout: Long, emitter: ObservableEmitter<Boolean>) {
            center.observeDramaUpdates(timeout) { result ->
                DelayedTaskRunner.execute { emitter.onNext(result) }
            }
        }

        private fun invokeWithMessage(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        // Passes the list on, or an empty list when there is none.
        private fun deliverList(list: List<DramaItem>?, callback: (List<DramaItem>) -> Unit) {
            if (list == null) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                callback(ArrayList())
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                callback(list)
            }
        }

        private fun combineResults(
            merge: (List<*>?, Boolean?, List<*>?) -> List<*>,
            first: List<*>?,
            flag: Boolean?,
            second: List<*>?
        ): List<*> {
            return merge(first, flag, second)
        }
        const val MAX_RETRIES: Int = 3
        private fun invokeWithNull(function: (Any?) -> Unit) {
            function.invoke(null)

        }

        private fun isCacheFresh(center: DataCenter, l: Long): Boolean {
            return center.isCacheFresh(l)
        }

        private fun mergeLists(
            il: ListMerger,
            list: List<DramaInfo>,
            b: Boolean?,
            list1: List<DramaItem>
        ): List<DramaItem> {
            // A null flag counts as false and yields an empty list.
            return il.merge(list, b ?: false, list1)
        }

        private fun requestIndex(center: DataCenter) {
            val operateModeUtil = OperateModeUtil.getInstance()
            operateModeUtil.fetchRealOperateMode {
                // In five mode the count is fetched or read from cache, and its answer is ignored.
                if (OperateModeUtil.getInstance().isFiveMode(it)){
                    center.getIntFromServer { }
                }
            }

        }

        private fun notifyEmptyList(function: (Any?) -> Unit) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            function.invoke(ArrayList<Any>())
        }

        private fun receiveAward(
            center: DataCenter,
            function: (ReceiveAwardBean) -> Unit,
            function1: (Any?) -> Unit,
            jsonObject: JSONObject?
        ) {
            val text = jsonObject?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (text != null) {
                val awardBean = JSON.parseObject<ReceiveAwardBean>(text, ReceiveAwardBean::class.java)
                val playTime: Double? = awardBean.playTime
                val duration: Double? = awardBean.duration
                val episodeNo: Int? = awardBean.episodeNo
                val progressNo: Int? = awardBean.progressNo
                center.reportPlayProgress(playTime, duration, episodeNo, progressNo)
                awardBean.userLevel = center.userLevel
                // userId is passed as the experience value and userMode as the level.
                center.updateUserInfo(awardBean.userId, awardBean.userMode)
                center.dealShowBalance(awardBean.dramaKey.toString()) { value ->
                    awardBean.responseText = value
                    center.dealShowBalance(awardBean.playTime.toString()) { function(awardBean) }
                }
                center.getUserMode2 { s ->
                    if (center.containsLotteryVersion(s)) {
                        DramaCommonWebView.getInstance().reload()
                    }
                }

            } else {
                val task = object : Runnable {
                    override fun run() {
                        notifyError(function1)
                    }
                }
                DelayedTaskRunner.post(task)
            }
        }

        private fun subscribeDramaList(
            self: DataCenter,
            timeoutMillis: Long,
            emitter: ObservableEmitter<List<DramaItem>>
        ) {
            // Emits through DelayedTaskRunner.execute.
            self.fetchDramaList(timeoutMillis) { dramaItems ->
                DelayedTaskRunner.execute {
                    emitter.onNext(dramaItems)
                }
            }
        }

        private fun notifyFailure(onFailure: ((String) -> Unit)?) {
            onFailure?.invoke(
                StringDecoder.decode(
                    byteArrayOf(
                        31,
                        11,
                        -66,
                        -24,
                        29,
                        42,
                        31,
                        -116,
                        -29,
                        88,
                        -73,
                        -12,
                        45,
                        39,
                        -8,
                        -81,
                        -6,
                        76,
                        -45
                    ), byteArrayOf(
                        84,
                        102,
                        -33,
                        -111,
                        103,
                        101,
                        88,
                        -22,
                        -120,
                        64,
                        -61,
                        -9,
                        -23,
                        109,
                        -112,
                        -30,
                        -75
                    )
                )
            )
        }

        private fun notifyError(onError: ((String) -> Unit)?) {
            onError?.invoke(StringDecoder.decode(byteArrayOf(-29, 81, -68, 60, 29, 80), byteArrayOf(-25, 79, -39, 80, -55, 37, -55, 112)))
        }

        private fun notifyTicketBalance(optAward: ((MovieTicketBalanceBean) -> Unit)?, result: MovieTicketBalanceBean) {
            optAward?.invoke(result)
        }

        private fun notifyWithdrawInfo(onWithdraw: (Int) -> Unit, withdrawInfo: UserInfo2.ConfigInfo.UnlockEpisodeConfig) {
            onWithdraw(withdrawInfo.globalUnlockEpisode)
        }

        private fun notifyDramaList(callback: (List<DramaInfo>) -> Unit, self: DataCenter, dramas: List<DramaInfo>) {
            callback(self.copyList(dramas))
        }

        private fun emitEmptyList(emitter: ObservableEmitter<List<DramaItem>>) {
            emitter.onNext(mutableListOf())
        }

        private fun notifyDrama(onDataGet: (DramaItem) -> Unit, item: DramaItem) {
            onDataGet(item)
        }

        private fun notifyCancel(onCancel: ((String) -> Unit)?) {
            onCancel?.invoke(StringDecoder.decode(byteArrayOf(27, -118, 50, -29, -95, 2), byteArrayOf(69, -5, 80, -52, -121, 98, 68, 52)))
        }

        private fun subscribeListener(self: DataCenter, callback: (List<DramaInfo>) -> Unit) {
            val cachedData = self.dramaItems
            // The cache serves only when no detail fetch is marked and global info has loaded at
            // some point; otherwise the caller waits in listeners for the next full list.
            if (cachedData != null && !self.fetchingDetail.get() && self.isRecentlyFetched(Long.MAX_VALUE)) {
                DelayedTaskRunner.post {
                    notifyDramaList(callback, self, cachedData)
                }
            } else {
                self.listeners.add(callback)
            }
        }
        const val UNSET_VALUE = Long.MIN_VALUE
        const val DRAMA_SOURCE_TYPE_1 = 1
        const val DRAMA_SOURCE_TYPE_3 = 3
        const val DRAMA_SOURCE_TYPE_2 = 2
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        const val THIRTY_SECONDS_MILLIS = 30000L
        const val CACHE_TYPE_OTHER = 3

        /**
         * 最大的Long值
         */
        /**
         * 最小的long值
         */
        private const val TEN_MINUTES_MILLIS = 600000L
        const val DRAMA_SOURCE_DEFAULT = 1
        const val DRAMA_SOURCE_OTHER = 3
        const val MAX_DURATION_MILLIS = Long.MAX_VALUE
        const val DRAMA_SOURCE_KS = 2
        private const val HALF_HOUR_MILLIS = 1800000L
        @JvmField
        val NAME: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    }
}
