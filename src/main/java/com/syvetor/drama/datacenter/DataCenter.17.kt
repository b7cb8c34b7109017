package com.syvetor.drama.datacenter

import com.syvetor.drama.model.DramaNetModel
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.DelayedTaskRunner
import unnamed.DramaHistoryManager
import unnamed.DramaItem
import unnamed.DramaRequest
import unnamed.SortedSets
import unnamed.StringDecoder
import unnamed.UserInfo2

class DataCenter {


    /**
     * 返回提现信息
     */
    fun nextBalanceCouldWithDrawInfo(withdrawInfoFun: (UserInfo2.WithdrawInfo) -> Unit) {
        observeDramaUpdates(-1L) {
            getUserExpAndLevel { _, _ ->
                withdrawInfoFun.invoke(UserInfo2.WithdrawInfo())
            }
        }
    }


    private var cachedItems: List<UserInfo2.ViewDrama>? = null
    private var levelInfo: UserInfo2.LevelInfo? = null
    private val fetchingDetail = AtomicBoolean(false)
    fun requestDramaDetailKS(dramaRequest: DramaRequest, function: (DramaItem?) -> Unit) {
        val dramaItem = DramaItem()
        dramaItem.dramaSourceType = 2
        dramaItem.gzKsDrama = dramaRequest
        dramaRequest.tubeData?.let { tubeData ->
            requestWithTimeout {
                cachedItems?.let {
                    for (drama in it) {
                        if (drama.dramaSourceType == 2) {
                            if (tubeData.lastViewNo.toString() == drama.dramaId) {
                                dramaItem.lastViewNo = drama.lastViewNo
                                dramaItem.lastViewTime = drama.lastViewTime
                                dramaItem.unlockEpisodes = drama.unLockEpisodes
                                dramaItem.finishEpisodes = drama.finishEpisodes
                                dramaItem.viewOrder = drama.viewOrder
                                dramaItem.receiveFinishAwardNo = drama.receiveFinishAwardNo
                                val sortedSet = SortedSets.create<DramaItem.Episode>()
                                val maxEpisode = tubeData.maxEpisode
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
                                        val split = s.split().toTypedArray()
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
                                        val split = s.split().toTypedArray()
                                        if (split.isNotEmpty()) {
                                            try {
                                                if (split.size > 1) {
                                                    val start = split[0].toInt()
                                                    val end = split[1].toInt()
                                                    if (start <= end) {
                                                        for (j in start..end) {
                                                            dramaItem.episodes[j - 1].isFinished = true
                                                        }
                                                    }
                                                } else {
                                                    dramaItem.episodes[split[0].toInt() - 1].isFinished =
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

    private var currentDrama: DramaItem? = null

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
        val dramaList = ArrayList<DramaItem>()
        fetchDramaRangeDefault(30 * 60 * 1000L) {
            onSuccess.invoke(dramaList)
        }
    }

    fun requestHistoryDramas(
        onSuccess: (kuaishouIds: MutableList<String>) -> Unit,
        onError: (kuaishouIds: MutableList<String>) -> Unit
    ) {
        val kuaishouIds = DramaHistoryManager.historyList

        DramaNetModel.getInstance().fetchByIds(kuaishouIds,
            {
                this.parseResponseLists(
                    onSuccess,
                    onError,
                    it
                )
            }, ::logVolleyError
        )
    }

    fun isWeakNoYIP(callback: (Boolean) -> Unit) {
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

    private var loadState = 0

    fun getLotteryAndLevelWithdrawVersion(callback: (Int) -> Unit) {
        if (loadState == 0) {
            requestWithTimeout() {
                callback.invoke(loadState)
            }
        } else {
            callback.invoke(loadState)
        }
    }

    companion object {
        private const val TEN_MINUTES_MILLIS = 600000L
        const val DRAMA_SOURCE_DEFAULT = 1
        const val DRAMA_SOURCE_OTHER = 3
        const val MAX_DURATION_MILLIS = Long.MAX_VALUE
        const val DRAMA_SOURCE_KS = 2
        private const val HALF_HOUR_MILLIS = 1800000L
        const val THIRTY_SECONDS_MILLIS = 30000L

        @JvmField
        val NAME: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val dataCenter: DataCenter by lazy { DataCenter() }
        val instance: DataCenter
            get() = dataCenter
    }


}
