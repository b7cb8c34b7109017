package com.syvetor.drama.datacenter

import android.annotation.SuppressLint
import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.syvetor.drama.model.DramaNetModel
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import unnamed.BooleanIntCallback
import unnamed.DelayedTaskRunner
import unnamed.DramaItem
import unnamed.DramaTypeGroup
import unnamed.MmkvJsonCache
import unnamed.ReceiveAwardBean
import unnamed.StringDecoder
import unnamed.UserInfo2

/**
 *
 * 首页控制中心 处理首页一些逻辑，网络请求等
 *
 **/
class DataCenter {

    private var lastSyncTime: Long = 0L
    private var lastUpdateTime: Long = 0L
    private var lastDetailTime: Long = 0L

    fun isNewUser(callback: (Boolean) -> Unit) {
        val param =
            JSONObject().apply {
                put(
                    StringDecoder.decrypt(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decrypt(byteArrayOf(), byteArrayOf())
                )
            }
        val dataFromCache = MmkvJsonCache.getCacheEntry(param)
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
        DramaNetModel.getInstance().fetchSummary(
            success = { json ->
                return@fetchSummary handleAwardResponse(json, successCall, failCall)
            },
            failure = { errorMsg ->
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
            requestDramaListDefault {
                balanceInfo?.apply {
                    showBalance = formatPrice2(this, balance.toString())
                    DelayedTaskRunner.post {
                        callback.invoke(this)
                    }
                }
            }
        }
    }


    fun needShowNewUserRedPocket(callback: BooleanIntCallback<Boolean, Int, Unit>) {
        val paramCheck = JSONObject().apply {
            put(
                StringDecoder.decrypt(byteArrayOf(), byteArrayOf()),
                StringDecoder.decrypt(byteArrayOf(), byteArrayOf())
            )
        }
        val dataCacheCheck = MmkvJsonCache.getCacheEntry(paramCheck)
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

        requestWithTimeout {
            currentType?.apply {
                if (toInt() == 1) {
                    callback.invoke(true, currentPage)
                } else {
                    callback.invoke(false, currentPage)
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
        val loadOrderData = Observable.create { em ->
            requestRecommendDramas(pageSize, em)
        }
        val loadRelationData = Observable.create { em ->
            requestRecommend(timeoutMillis, em)
        }
        val loadMostData = Observable.create { em ->
            emitRecommendDramas(timeoutMillis, em)
        }
        val dramaHandler = createListMerger(timeoutMillis)
        // 三路请求结果合并为一个列表
        Observable.zip(
            loadOrderData,
            loadRelationData,
            loadMostData,
        ) { dataList, dataList2, dataList3 ->
            return@zip mergeLists(dramaHandler, dataList, dataList2, dataList3)
        }.subscribeOn(Schedulers.io())
            .subscribe({
                result.copyAndInvoke(it)
            }, {
                result.failWithEmpty(it)
            })
    }

    fun containsWithdrawMark(param: String?): Boolean {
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
        fetchDramaRange(Long.MAX_VALUE, timeoutMillis, requestAllDramaListByFirstHeatTypeCallback(start, this, timeoutMillis, result))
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
        DramaNetModel.getInstance().reportStats(
            tab, type, keepType, pageIncomeChangeToast, success = { json ->
                return@reportStats receiveEarnings(json, onSuccess)
            }, failure = { error ->
               return@reportStats handleFailureCallback(onSuccess, error)
            }
        )
    }

    /**
     * 判断是否是转盘提现和用户等级
     */
    fun isLotteryAndLevelWithdraw(isLotteryAndLevelWithdraw: (Boolean) -> Unit) {
        getInstance().getUserMode2(onComplete = { userMode ->
            if (containsLotteryVersion(userMode)) {
                isLotteryAndLevelWithdraw.invoke(true)
            } else {
                isLotteryAndLevelWithdraw.invoke(false)
            }
        })
    }

    fun getRedPocketAmount(): Int {
        return cachedCount
    }

    /**
     * 刷新会员信息
     *
     * @param onResult ((Boolean) -> Unit)?
     */
    fun refreshMemberStatus(
        onResult: ((Boolean) -> Unit)?,
    ) {
        checkWhetherItWorks(1000L, onResult)
    }

    fun updateUserInfo(time: Long?, level: Int?) {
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
        isLotteryAndLevelWithdraw { isLottery ->
            if (isLottery) {
                getCurrentBalanceCouldWithDrawInfo(currentBalanceCouldWithDrawCallback(couldWithDrawFun, this))
            } else {
                couldWithDrawFun.invoke(false)
            }
        }
    }

    /**
     * 获取福利页面 的显示余额
     */
    fun getCurrentBalanceCouldWithDrawInfo(callback: (userInfo: UserInfo2.UserStatistics) -> Unit) {
        getBalanceInfo { balanceInfo ->
            getInstance().getUserStatistics2 { statisticsHolder ->
                statisticsHolder?.apply {
                    // 计算最新的提示
                    if (vaultTip?.contains(balanceInfo.showBalance ?: "") == false) {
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
        getInstance().getBalanceInfo {
            it.apply {
                onComplete.invoke(userMode)
            }
        }
    }

    fun saveUserRedPocket(p: Int, type: Int) {
        withdrawType = type
    }

    companion object {
        const val CACHE_TYPE_TERTIARY = 2

        /**
         * 最大的Long值
         */
        const val MAX_LONG = 9223372036854775807
        const val REQUEST_TIMEOUT_MILLIS = 30000L

        const val CACHE_TYPE_PRIMARY = 1

        /**
         * 最小的long值
         */
        const val minLongValue = Long.MIN_VALUE

        private val dataCenterLazy: Lazy<DataCenter> = lazy { DataCenter() }

        private fun getDataCenter(): DataCenter {
            return dataCenterLazy.value
        }

        fun getInstance(): DataCenter {
            return getDataCenter()
        }
    }

    private var cacheInfo: UserInfo2.ConfigInfo? = null
    private var currentType: Int? = null
    private var userLevel = 0
    private var lastPlayPosition: Int? = null

    private var cachedCount: Int = 0

    private var cachedCarousel: UserInfo2.MemberInfo? = null
    private var loadingFlag2: Boolean? = null
    private var cachedBalanceInfo: UserInfo2.ExtraInfo? = null

    private var balanceInfo: UserInfo2.BalanceInfo? = null

    private var currentPage: Int = 0
}
