package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.syvetor.drama.model.DramaNetModel
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.BooleanIntCallback
import unnamed.DelayedTaskRunner
import unnamed.DramaInfo
import unnamed.DramaItem
import unnamed.MmkvJsonCache
import unnamed.MovieTicketBalanceBean
import unnamed.MovieTicketParams
import unnamed.StringDecoder
import unnamed.TimeManager
import unnamed.UserInfo2

class DataCenter private constructor() {

    companion object {
        const val TIME_MIN = Long.MIN_VALUE
        const val TIME_MAX = Long.MAX_VALUE
        private const val CACHE_DURATION_MILLIS = 1000L * 60 * 30L // 缓存时间30分钟
        const val THIRTY_SECONDS_MILLIS = 30000L
        const val CACHE_TYPE_PRIMARY = 1
        const val CACHE_TYPE_TERTIARY = 2
        const val CACHE_TYPE_OTHER = 3

        @JvmField
        val DEFAULT_KEY: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val dataCenter: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter = dataCenter
    }

    private var pageIndex: Int = 0
    private var currentPage = 0
    private var authKey: String? = null
    private var cachedItems: List<UserInfo2.ViewDrama>? = null
    private var currentDrama: DramaItem? = null
    private var cachedRecommendItems: List<DramaItem>? = null
    private var cachedCarousel: UserInfo2.MemberInfo? = null
    private var currentType: Int? = null
    private var currentState: UserInfo2.FastAdConfig? = null
    private var balanceInfo: UserInfo2.BalanceInfo? = null
    private var lastPlayPosition: Int? = null
    private var cachedCount2: Int? = null
    private val listeners2 = CopyOnWriteArrayList<(Boolean) -> Unit>()
    private val listeners = CopyOnWriteArrayList<(List<DramaInfo>) -> Unit>()
    private var initializing = AtomicBoolean()

    fun getIntFromServer(function: ((Int) -> Unit)?) {
        val obj = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        // a cached value is answered at once, else it is fetched
        val cache: String? = MmkvJsonCache.getCacheEntry(obj)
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

        if (initializing.compareAndSet(false, true)) {
            DramaNetModel.getInstance().fetchDefault(
                { obj -> applyConfig(obj) },
                { error -> onRequestError(error) })
        } else {
            DelayedTaskRunner.post {
                addInitCallback(function, this@DataCenter)
            }
        }
    }

    fun memberUserWhetherItWorks(cacheTime: Long, callback: ((Boolean) -> Unit)?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        observeDramaUpdates(cacheTime) { _ ->
            if (getConfigInfo() != null) {
                val memberInfo = getMemberInfo()
                if (memberInfo != null) {
                    val userMemberInfo = memberInfo.userMemberInfo
                    if (userMemberInfo != null) {
                        val status = userMemberInfo.status
                        if (status == 20) {
                            setReady(true)
                            DelayedTaskRunner.post { callback?.invoke(true) }
                            return@observeDramaUpdates
                        }
                        if (status == 0) {
                            DelayedTaskRunner.post { callback?.invoke(false) }
                            if (isReady()) {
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
        val key = authKey
        if (key != null) {
            function.invoke(key)
        } else {
            whenReady {
                val lastToken = this.getLastToken()
                if (lastToken != null) {
                    function.invoke(lastToken)
                } else {
                    function.invoke(null)
                }
            }
        }
    }

    fun requestDramaListHistory(cacheTime: Long, function: (List<DramaItem>) -> Unit) {
        dramaSourceType {
            if (it == 2) {
                DelayedTaskRunner.post {
                    function.invoke(ArrayList())
                }
            } else {
                requestRange(Long.MAX_VALUE, cacheTime) {
                    function.invoke(cachedRecommendItems ?: ArrayList())
                }
            }
        }
    }

    fun dealShowWithdrawBalance(s: String, function: (String) -> Unit) {
        getBalanceInfo { balanceInfo ->
            function.invoke(formatBalanceText(balanceInfo, s))
        }
    }

    fun requestDramaPlay(
        drama: DramaItem,
        params: MovieTicketParams,
        onSuccess: ((response: MovieTicketBalanceBean) -> Unit)?,
        onError: ((message: String) -> Unit)?
    ) {
        params.dramaSourceType = drama.dramaSourceType
        DramaNetModel.getInstance().submitRecord(params, { obj ->
            parseAndApply(drama, onSuccess, onError, obj)
        }, { notifyFailure2(onError, it) })
    }

    fun getUserInfoStatus(): UserInfo2.MemberInfo.UserMemberInfo? {
        return this.cachedCarousel?.userMemberInfo
    }

    fun dealShowFanli(s: String, function: (String) -> Unit) {
        getBalanceInfo { balanceInfo ->
            function.invoke(formatBalanceText(balanceInfo, s))
        }
    }

    fun fastAdConfig(function: (UserInfo2.FastAdConfig?) -> Unit) {
        val fastAdConfig = this.currentState
        if (fastAdConfig != null) {
            function.invoke(fastAdConfig)
        } else {
            whenReady {
                val currentState = this.getCurrentState()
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

    fun currentBalanceCouldWithDrawInfo(withdrawInfoFun: (UserInfo2.WithdrawInfo) -> Unit) {
        whenReady {
            getUserExpAndLevel { _, _ ->
                balanceInfo?.withdrawInfo?.let { withdrawInfoFun.invoke(it) }
            }
        }
    }

    fun setCurrentDrama(drama: DramaItem?) {
        this.currentDrama = drama
    }

    fun dramaSourceType(function: (Int) -> Unit) {
        val intValue: Int? = this.currentType
        if (intValue != null) {
            DelayedTaskRunner.post {
                invokeListener(function, intValue)
            }
        } else {
            whenReady {
                val statusCode: Int? = getStatusCode()
                if (statusCode != null) {
                    val number: Int = statusCode
                    DelayedTaskRunner.post { function(number) }
                } else {
                    DelayedTaskRunner.post { function(1) }
                }
            }
        }
    }
}
