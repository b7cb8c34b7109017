package com.syvetor.drama.datacenter

import com.android.volley.VolleyError
import com.syvetor.drama.model.DramaNetModel
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import org.jetbrains.annotations.NotNull
import org.json.JSONObject
import unnamed.DramaData.ConfigInfo
import unnamed.DramaData.ViewDrama
import unnamed.DramaInfo
import unnamed.DramaItem
import unnamed.SortedSets
import unnamed.StringDecoder
import unnamed.ThreadUtils2

class DataCenter private constructor() {
    private var cacheInfo: ConfigInfo? = null
    private var lastRequestId: String? = null
    private var cachedItems: List<ViewDrama>? = null
    private val dramaListListeners: CopyOnWriteArrayList<(List<DramaInfo>) -> Unit> = CopyOnWriteArrayList()

    /**
     * 获取剧集详细信息，包含剧集列表
     */
    fun requestDramaDetailZP(dramaIds: List<String>, successCallback: (List<DramaItem?>) -> Unit) {
        fetchDramaList(Long.MIN_VALUE) { items: List<DramaItem> ->
            val result: MutableList<DramaItem?> = ArrayList()
            if (this.cacheInfo != null) {
                for (dramaId in dramaIds) {
                    val item = findItemFor(dramaId, items)
                    if (item != null) {
                        result.add(item)
                    }
                }
            }
            ThreadUtils2.runOnUiThread { successCallback(result) }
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
        DramaNetModel.getInstance().reportEvent(dramaId, startEpisode, episodeNo, scene, extra, mode,
            { jsonObject: JSONObject? -> applyDramaResponse(episodeNo, dramaItem, resultByErrU, resultByUnlock, jsonObject) },
            { volleyError: VolleyError -> handleLoadError(resultByErrU, volleyError) })
    }

    /**
     * 根据观看记录更新剧集的观看进度、解锁与完成状态
     */
    fun updateEpisodeStates(dramaItem: DramaItem, syncViewNo: Boolean) {
        val items: List<ViewDrama> = this.cachedItems ?: return
        items.forEachIndexed { _, viewDrama2: ViewDrama ->
            val sourceType = dramaItem.dramaSourceType
            if (sourceType == viewDrama2.dramaSourceType) {
                var unlockedCount = 0
                var find = false
                if (sourceType == 1) {
                    if (dramaItem.getGzCode() == viewDrama2.dramaId) {
                        if (syncViewNo) {
                            dramaItem.gzdpDrama.lastViewNo = viewDrama2.lastViewNo
                        }
                        unlockedCount = dramaItem.getUnlockedCount()
                        find = true
                    }
                } else {
                    if (sourceType == 3) {
                        if (dramaItem.gzZpDrama.title == viewDrama2.dramaId) {
                            if (syncViewNo) {
                                dramaItem.gzZpDrama.viewOrder = viewDrama2.lastViewNo
                            }
                            unlockedCount = dramaItem.gzZpDrama.unlockIndex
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
                            val parts: List<String> = range.split(*arrayOf<String>())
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
                            val parts: List<String> = range.split(*arrayOf<String>())
                            if (parts.isNotEmpty()) {
                                try {
                                    if (parts.size > 1) {
                                        val parseInt = parts[0].toInt()
                                        val parseInt2 = parts[1].toInt()
                                        if (parseInt <= parseInt2) {
                                            for (m in parseInt..parseInt2) {
                                                dramaItem.episodes.get(m - 1).isFinished =
                                                    true
                                            }
                                        }
                                    } else {
                                        dramaItem.episodes
                                            .get(parts[0].toInt() - 1).isFinished =
                                            true
                                    }
                                } catch (ignored: Exception) {
                                }
                            }
                        }
                    }
                    return
                }
            }
        }
    }

    /**
     * 获取用户的追剧列表
     */
    fun requestEpisodeInfo(type: Int, page: Int, size: Int, successCallback: (String?) -> Unit) {
        requestDramaList(type, page, size, null, successCallback)
    }

    /**
     * 获取解锁剧集配置信息，未缓存时先加载缓存数据
     *
     * @param successCallback 成功回调
     */
    fun getUnlockEpisodeConfig(successCallback: (Int) -> Unit) {
        val cacheW = this.cacheInfo
        if (cacheW != null) {
            val info = cacheW.unlockEpisodeConfigInfo
            if (info != null) {
                ThreadUtils2.runOnUiThread { notifyWithdrawInfo(successCallback, info) }
                return
            }
        }
        ensureCacheLoaded { success: Boolean ->
            val info2 = this.cacheInfo
            run {
                if (info2 != null) {
                    val info = info2.unlockEpisodeConfigInfo
                    if (info != null) {
                        ThreadUtils2.runOnUiThread { successCallback.invoke(info.maxBalanceAward) }
                        return@ensureCacheLoaded
                    }
                }
            }
            ThreadUtils2.runOnUiThread { successCallback.invoke(0) }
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
        this.requestDramaDetails(list) {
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
        val mode = this.lastRequestId
        if (mode != null) {
            successCallback.invoke(mode)
        } else {
            ensureCacheLoaded { success: Boolean ->
                val cachedMode = this.lastRequestId
                if (cachedMode != null) {
                    successCallback.invoke(cachedMode)
                } else {
                    successCallback.invoke(null)
                }
            }
        }
    }

    companion object {
        const val CACHE_TYPE_PRIMARY: Int = 1
        const val CACHE_TYPE_TERTIARY: Int = 2
        private const val CACHE_DURATION_MILLIS = (30 * 60 * 1000).toLong() // 30 minutes
        const val MAX_LONG: Long = Long.Companion.MAX_VALUE

        const val MAX_RETRIES = 3

        @NotNull
        val DEFAULT_KEY: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        fun getInstance(): DataCenter {
            return getDataCenter()
        }

        private fun getDataCenter(): DataCenter {
            return lazyInstance.value
        }
    }
}
