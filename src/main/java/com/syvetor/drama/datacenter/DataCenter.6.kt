package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import org.json.JSONObject
import unnamed.AppHelper
import unnamed.DramaInfo
import unnamed.DramaItem
import unnamed.StringDecoder
import unnamed.ThreadUtils2
import unnamed.UserInfo2

class DataCenter {

    private var currentDramaType: Int? = null

    private var selectedDramaType: Int? = null

    // 最近一次请求的时间
    private var lastRequestTime: Long = 0

    // 剧目缓存的更新时间
    private var lastUpdateTime = 0L

    // 按剧目类型缓存的剧目列表
    private var dramaCache = HashMap<Int, List<DramaItem>>()

    /**
     * 获取剧目项列表，并根据特定条件排序
     * 缓存未过期时直接使用缓存
     */
    private fun getDramaItemList(
        currentTime: Long,
        excludedCodes: List<String>,
        dramaType: Int,
        userSubTitle: String,
        specialIndexes: List<UserInfo2.ConfigInfo.DramaType.SpecialIdxConfig?>?,
        allDramaItems: List<DramaItem>
    ): List<DramaItem> {

        // 如果缓存不为空且有效，直接使用缓存
        if (dramaCache.containsKey(dramaType)) {
            val cachedDramas = dramaCache[dramaType]
            if (cachedDramas != null && isWithin4Hours(currentTime, lastUpdateTime)) {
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
            if (drama.dramaSourceType == 3) {
                specialDramaItems.add(drama)
            } else if (specialIndexes != null) {
                for ((i, config) in specialIndexes.withIndex()) {
                    if (config != null && config.dramaCode == drama.dramaCode) {
                        normalDramaItems.add(drama)
                        specialDramaMap[config.index] = drama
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
        if (lastRequestTime > 0 && SystemClock.elapsedRealtime() - lastRequestTime <= duration) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return true
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        return false
    }

    companion object {
        const val CACHE_TYPE_PRIMARY = 1
        const val CACHE_TYPE_EXTRA = 3
        const val NEVER_EXPIRE = Long.MAX_VALUE

        private val instance: DataCenter by lazy { DataCenter() }

        fun get(): DataCenter = instance

        // 请求剧目数据，结果通过 callback 返回
        private fun commonRequestGZdpDramaList(callback: (List<DramaInfo>) -> Unit) {
            ComponentManager.provider.get().getDramaService()
                .requestCsjDramaList(AppHelper.getApplication()) { list ->
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size
                    callback(list)
                }
        }

        private fun onDramaRequestError(center: DataCenter, error: VolleyError) {
            ThreadUtils2.runOnMainThread { notifyRequestFailed(center) }
        }

        private fun deliverBalanceInfo(callback: (UserInfo2.BalanceInfo) -> Unit, info: UserInfo2.BalanceInfo) {
            callback(info)
        }

        private fun invokeIfPresent(callback: ((Int) -> Unit)?, value: Int) {
            if (callback != null) {
                callback(value)
            }
        }

        private fun handleRequestThrowable(callback: Function1<*, *>, error: Throwable) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ThreadUtils2.runOnMainThread { notifyFailure(callback) }
        }

        // 领取奖励接口的返回处理：更新余额，并在主线程回调奖励文案
        private fun onEarnReceiveResponse(center: DataCenter, callback: (String?) -> Unit, response: JSONObject) {
            val data = response.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (data != null) {
                data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0)
                val addBalance = data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val balance = data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0)
                if (balance != -1.0) {
                    center.updateBalance(balance, null, null, null)
                }
                center.getBalanceInfo { info ->
                    ThreadUtils2.runOnMainThread {
                        if (addBalance.isNaN()) {
                            callback(null)
                        } else {
                            callback(center.formatRewardText(info, addBalance.toString()))
                        }
                    }
                }
            }
        }
    }
}
