package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import io.reactivex.ObservableEmitter
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.DelayedTaskRunner
import unnamed.DramaInfo
import unnamed.DramaItem
import unnamed.FeedResponse
import unnamed.MmkvJsonCache
import unnamed.StringDecoder
import unnamed.UserInfo2

class DataCenter private constructor() {

    companion object {
        const val REQUEST_TYPE_PRELOAD = 3
        const val MAX_TIME = Long.MAX_VALUE
        const val REQUEST_TYPE_REFRESH = 2
        const val DEFAULT_TIMEOUT = 30000L

        private val dataCenter: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter = dataCenter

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
                    if (type == REQUEST_TYPE_REFRESH) {
                        val current = center.currentState
                        if (current != null) {
                            if (current.id == config.id) {
                                DelayedTaskRunner.post { invokeWithEmpty(onUnchanged) }
                            } else {
                                DelayedTaskRunner.post { notifyValue(onChanged, value) }
                            }
                        }
                    } else {
                        DelayedTaskRunner.post { invokeIntCallback(onChanged, value) }
                    }
                    center.updateAdConfig(
                        config,
                        data.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    )
                } catch (e: Exception) {
                }
                center.cacheAndPostItems(
                    JSON.parseArray(
                        data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                        UserInfo2.ViewDrama::class.java
                    ),
                    data.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                )
                center.notifyDramaUpdate(item)
            } else {
                DelayedTaskRunner.post { notifyCancel(onUnchanged) }
                val page = center.currentPage2 - 1
                center.persistPaging(if (page >= 0) page else 0, center.pageSize)
            }
        }

        private fun onListRequestError(callback: (List<DramaItem>) -> Unit, error: Throwable) {
            callback(ArrayList())
        }

        private fun notifyValue(callback: ((Int) -> Unit)?, value: Int) {
            callback?.invoke(value)
        }

        private fun handleFeedResponse(center: DataCenter, callback: (FeedResponse?) -> Unit, response: JSONObject?) {
            if (response != null) {
                val data = response.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                try {
                    val feed = JSON.parseObject(data, FeedResponse::class.java)
                    DelayedTaskRunner.post { deliverParsedFeed(callback, feed) }
                    return
                } catch (e: Exception) {
                }
            }
            DelayedTaskRunner.post { deliverEmptyFeed(callback) }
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
    }


    private val listeners2 = CopyOnWriteArrayList<(Boolean) -> Unit>()

    private var loadingFlag2: Boolean? = null
    private var lastUpdateTime: Long = 0
    private var currentPage2: Int = 0
    private var pageSize: Int = 0
    private var currentState: UserInfo2.FastAdConfig? = null
    private var cachedLotteryItems: List<UserInfo2.WithdrawInfo>? = null
    private var balanceInfo: UserInfo2.UserStatistics? = null
    private var cachedItems: MutableList<UserInfo2.ViewDrama>? = null
    private var dramaItems: List<DramaInfo>? = null

    // Keeps the new ad config and writes its JSON into the cached data.
    private fun updateAdConfig(config: UserInfo2.FastAdConfig?, configJson: JSONObject?) {
        if (config != null) {
            this.currentState = config
            val query = JSONObject()
            query.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            val cached = MmkvJsonCache.read(query)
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
                val cached = MmkvJsonCache.read(query)
                if (cached != null) {
                    try {
                        val root = JSONObject(cached)
                        val array = root.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        var jsonIndex = -1
                        if (array != null) {
                            for (i in 0 until array.length()) {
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
}
