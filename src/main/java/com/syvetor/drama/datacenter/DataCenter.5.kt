package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.web.DramaCommonWebView
import io.reactivex.ObservableEmitter
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.CacheManager2
import unnamed.DelayedTaskRunner
import unnamed.DramaInfo
import unnamed.DramaItem
import unnamed.MovieTicketBalanceBean
import unnamed.SessionModel
import unnamed.StringDecoder
import unnamed.UserInfo2

class DataCenter {

    private var cacheInfo: UserInfo2.ConfigInfo? = null

    private var currentType: Int? = null

    private var dramaItems: List<DramaInfo>? = null

    private var cachedCarousel: UserInfo2.MemberInfo? = null

    private var cachedCount: Int = 0

    private var cachedCount2: Int? = null

    private var loadState: Int = 0

    private var loadingFlag: Boolean? = null

    private var balanceInfo: UserInfo2.UserStatistics? = null

    private var balanceSummary: UserInfo2.BalanceInfo? = null

    private var authKey: String? = null

    private var cachedItems: List<UserInfo2.ViewDrama>? = null

    private var currentPage: Int = 0

    private var pageIndex: Int = 0

    private var lastPlayPosition: Int? = null

    private var currentState: UserInfo2.FastAdConfig? = null

    private var lastRequestId: String? = null

    private var requestCount: Int = 0

    private var lastFetchTime: Long = 0L

    private var lastSyncTime: Long = 0L

    private var expireTime: Long = 0L

    private var lastUpdateTime: Long = 0L

    private val listeners2: CopyOnWriteArrayList<(Boolean) -> Unit> = CopyOnWriteArrayList()

    private val loadingFlag2: AtomicBoolean = AtomicBoolean(false)

    private var config: SessionModel? = null

    private var userLevel: Int = 0

    private var cachedLotteryItems: List<UserInfo2.WithdrawInfo>? = null

    private var currentDrama: DramaItem? = null

    private var lastCheckTime: Long = 0L

    private val fetchingDetail: AtomicBoolean = AtomicBoolean(false)

    private var lastDetailTime: Long = 0L

    companion object {

        private const val CACHE_TIMEOUT_MS = 600L * 1000
        const val minLongValue = -9223372036854775807L - 1L // Long.MIN_VALUE
        const val CACHE_TYPE_PRIMARY = 1
        const val MAX_LONG = 9223372036854775807L // Long.MAX_VALUE
        const val CACHE_TYPE_TERTIARY = 2
        private const val CACHE_DURATION_MILLIS = 30L * 60 * 1000
        const val REQUEST_TIMEOUT_MILLIS = 30L * 1000
        val DEFAULT_KEY = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val dataCenterLazy: Lazy<DataCenter> = lazy { DataCenter() }
        fun getInstance() : DataCenter = dataCenterLazy.value

        private fun parseAndApply(
            center: DataCenter,
            drama: DramaItem,
            onSuccess: (Boolean) -> Unit,
            onFailure: (String) -> Unit,
            json: JSONObject?
        ) {
            val rawInfo = json?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: null
            if (rawInfo != null) {
                val valueFirstChar = JSONObject(rawInfo)
                val parsedInfo = JSON.parseObject(rawInfo, MovieTicketBalanceBean::class.java)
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
                center.cacheAndPostItems(
                    parsedInfo.viewDramas,
                    valueFirstChar.optJSONArray(
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                    )
                )
                parsedInfo.userLevel = center.userLevel

                center.updateUserInfo(parsedInfo.ticketCount, parsedInfo.levelCount)
                center.dealShowBalance(parsedInfo.balance.toString()) {
                    parsedInfo.balanceDisplay = it
                }
                center.dealShowBalance(parsedInfo.progress.toString()) {
                    parsedInfo.progressDisplay = it
                }
                center.updateEpisodeStates(drama, false)
                center.getUserMode2 {
                    if (center.containsLotteryVersion(it)) {
                        DramaCommonWebView.Companion.getInstance().reload()
                    }
                }
                DelayedTaskRunner.post { notifyTicketBalance(onSuccess, parsedInfo) }
            } else {
                DelayedTaskRunner.post { invokeWithEmptyValue(onFailure) }
            }
        }


        private fun emitStatus(
            center: DataCenter,
            timeoutMillis: Long,
            emitter: ObservableEmitter<Boolean>,
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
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

                        center.loadingFlag = info.newUser
                        center.balanceSummary = info.balanceInfo
                        center.currentPage = info.currMovieTicket
                        center.pageIndex = info.totalMovieTicket
                        center.balanceInfo = info.userStatisticalData
                        center.cachedItems = info.viewDramaDetails
                        center.cachedLotteryItems = info.withdrawInfos
                        center.requestCount = info.viewOrder
                        center.cachedCarousel = info.memberInfo
                        center.userLevel = info.userLevel
                        center.lastSyncTime = info.userExp
                        center.lastPlayPosition = info.firstUnlockAwardStatus
                        center.cachedCount2 = info.firstUnlockAwardEpisodeNo
                        val userUtil = UserUtil.instance
                        if (userUtil.getNewUser() == null) {
                            userUtil.setNewUser(info.newUser)
                        }
                        center.cachedCount = info.withdrawGuide
                        val has3 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + info.withdrawGuide
                        center.currentState = info.fastAdConfig
                        CacheManager2.getInstance().setCurrTime(info.currTime)
                        center.reportEvent(JSONObject(rawInfo), requestTime)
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
    }
}
