package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.web.DramaCommonWebView
import org.json.JSONObject
import unnamed.DelayedTaskRunner
import unnamed.DramaInfo
import unnamed.DramaItem
import unnamed.ReceiveAwardBean
import unnamed.StringDecoder
import unnamed.TripleCallback
import unnamed.UserInfo2

class DataCenter {

    private var cacheInfo: UserInfo2.ConfigInfo? = null

    private var userLevel = 0

    private var cachedRecommendItems: List<DramaItem>? = null

    private var serverIntValue: Int? = null

    private var lastSyncTime: Long = 0L

    private var lastRefreshTime: Long = 0L

    companion object {
        const val minLongValue = Long.MIN_VALUE
        const val MAX_LONG: Long = Long.MAX_VALUE // 最大Long值
        // 缓存有效时间 (10分钟)
        private const val CACHE_TIMEOUT_MS = 10 * 60 * 1000L

        const val REQUEST_TIMEOUT_MILLIS: Long = 30000
        const val MAX_RETRIES: Int = 3
        // 缓存超时时间（30分钟）

        private const val CACHE_DURATION_MILLIS = 30 * 60 * 1000L
        const val CACHE_TYPE_PRIMARY: Int = 1
        const val CACHE_TYPE_TERTIARY: Int = 2
        @JvmField
        val DEFAULT_KEY: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val dataCenterLazy by lazy {
            DataCenter()
        }

        fun getInstance(): DataCenter {
            return getDataCenter()
        }
        private fun getDataCenter() = dataCenterLazy.value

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
            return il.invoke(list,b,list1)
        }

        private fun requestIndex(center: DataCenter) {
            val operateModeUtil = OperateModeUtil.getInstance()
            operateModeUtil.fetchRealOperateMode {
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

    }
    private fun isWithin(l: Long, l1: Long): Boolean {
        var latestTime=SystemClock.elapsedRealtime()
        return l1 > 0 && latestTime - l1 <= l
    }
    private fun createMerger(l: Long): ListMerger {
        return object : TripleCallback {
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
                                list2.addAll(it.dramaIds)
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
                            val config = cacheInfo ?: return@forEach
                            val unlockConfig = config.unlockEpisodeConfigInfo

                            if (unlockConfig != null) run unlock@{
                                // 优先使用单剧配置的解锁集数，否则使用默认值
                                unlockConfig.specialUnlocks?.forEach { unlockBean ->
                                    if (unlockBean != null && drama.dramaId.toString() == unlockBean.dramaId.toString()) {
                                        dramaItem.unlockIndex = unlockBean.unlockIndex
                                        return@unlock
                                    }
                                }
                                dramaItem.unlockIndex = config.unlockEpisodeConfigInfo.defaultUnlockIndex
                            }

                            val typeConfigs = config.dramaTypeConfigs

                            typeConfigs?.forEach { typeConfig ->
                                val idxConfigs = typeConfig.specialIdxConfigs
                                if (idxConfigs != null) {
                                    for (idxConfig in idxConfigs) {
                                        if (idxConfig.dramaCode == dramaItem.dramaCode) {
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
}
