package com.syvetor.drama.datacenter

import android.annotation.SuppressLint
import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.syvetor.drama.util.OperateModeUtil
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject
import unnamed.DateUtils2
import unnamed.DelayedTaskRunner
import unnamed.DramaItem
import unnamed.DramaTypeGroup
import unnamed.ExecutorManager
import unnamed.MmkvJsonCache
import unnamed.SessionModel
import unnamed.StringDecoder
import unnamed.UserInfo2

class DataCenter {

    companion object {
        const val MAX_LONG: Long = 9223372036854775807L
        const val CACHE_TYPE_PRIMARY: Int = 1
        const val CACHE_TYPE_TERTIARY: Int = 2
        const val REQUEST_TIMEOUT_MILLIS: Long = 30000L
        private const val CACHE_DURATION_MILLIS: Long = 1800000L
        @JvmField
        val DEFAULT_KEY: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        const val MAX_RETRIES: Int = 3

        private val dataCenter: DataCenter
            get() = lazyInstance.value

        val instance: DataCenter
            get() = dataCenter
    }

    var config: SessionModel? = null

    private var cacheInfo: UserInfo2.ConfigInfo? = null
    private var currentDetail: DramaItem? = null
    private var cachedCount: Int = 0

    val currentDrama: DramaItem?
        get() = currentDetail

    fun getViewFinishEpisodeRatio(callback: (Double) -> Unit) {
        val cached: UserInfo2.ConfigInfo? = cacheInfo

        if (cached != null) {
            callback.invoke(cached.viewFinishEpisodeRatio)
        } else {
            checkWhetherItWorks { _ ->
                val cfg = cacheInfo
                if (cfg != null) {
                    callback.invoke(cfg.viewFinishEpisodeRatio)
                }
            }
        }
    }

    fun getDramaList(function: (List<DramaItem>) -> Unit) {
        refreshDramaList(30000L, function)
    }

    fun getDramaIndexByCache(): UserInfo2? {
        val json = JSONObject()
        json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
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

    fun getWithdrawGuideTest(function: (Int) -> Unit) {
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

        checkWhetherItWorks { _ -> function.invoke(cachedCount) }
    }

    fun requestAllDramaListByHeatType(cacheTime: Long, callback: (List<DramaTypeGroup>) -> Unit) {
        val startElapsedRealtime = SystemClock.elapsedRealtime()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

        val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + startElapsedRealtime

        requestDramaList(cacheTime = cacheTime) { list ->
            ExecutorManager.getInstance().execute {
                val groups = ArrayList<DramaTypeGroup>()
                val cached = cacheInfo
                if (cached != null) {
                    val configs = cached.dramaTypeConfigs
                    if (configs != null) {
                        for (config in configs) {
                            if (config != null) {
                                val group = DramaTypeGroup()
                                group.typeId = config.typeId
                                group.typeName = config.typeName
                                val tags = config.tags
                                val typeId = config.typeId
                                val typeName = config.typeName
                                group.dramaList = getItemList(cacheTime, tags, typeId, typeName, config.dramaIds, list)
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
        if (OperateModeUtil.getInstance().isOperateModeFive) {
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
        checkWhetherItWorks(Long.Companion.MAX_VALUE, function)
    }

    @SuppressLint("CheckResult")
    fun queryDramaList(list: List<String>, fromWhere: Long, callback: (List<DramaItem>) -> Unit) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val merger = createListMerger(Long.Companion.MIN_VALUE)
        Observable.zip(
            Observable.create(ObservableOnSubscribe<List<DramaItem>> { emitter -> requestDramaDetailByIds(list, emitter) }),
            Observable.create(ObservableOnSubscribe<Boolean> { emitter -> emitStatus(fromWhere, emitter) }),
            Observable.create(ObservableOnSubscribe<List<DramaItem>> { emitter -> emitEmptyList(emitter) }),
            Function3<List<DramaItem>, Boolean, List<DramaItem>, List<DramaItem>> { dramaList, status, extraList ->
                merger.merge(dramaList, status, extraList)
            })
            .subscribeOn(Schedulers.io())
            .subscribe(Consumer { result: List<DramaItem> ->
                postResult(callback, result)
            }, Consumer { error: Throwable ->
                onRequestFailure(
                    callback, error
                )
            })
    }
}
