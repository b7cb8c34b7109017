package com.syvetor.drama.datacenter

import io.reactivex.ObservableEmitter
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.ConfigData
import unnamed.DelayedTaskRunner
import unnamed.DramaInfo
import unnamed.DramaItem
import unnamed.MmkvJsonCache
import unnamed.MovieTicketBalanceBean
import unnamed.StringDecoder
import unnamed.UserInfo2

class DataCenter {
    private var balanceInfo: UserInfo2.BalanceInfo? = null
    private var config: ConfigData? = null
    private var cachedLotteryItems: List<UserInfo2.WithdrawInfo>? = null
    private var requestCount = 0
    private var dramaItems: List<DramaInfo>? = null

    private val fetchingDetail = AtomicBoolean(false)
    private val listeners = CopyOnWriteArrayList<(List<DramaInfo>) -> Unit>()

    companion object {
        const val REQUEST_TIMEOUT_MILLIS = 30_000L

        const val MAX_LONG: Long = 9223372036854775807
        private const val CACHE_DURATION_MILLIS = 30 * 60 * 1000L // 30分钟缓存

        @JvmStatic
        fun getInstance(): DataCenter {
            return getDataCenter()
        }

        @JvmStatic
        private fun getDataCenter(): DataCenter {
            return getLazyInstance().value
        }

        private fun subscribeDramaList(
            self: DataCenter,
            timeoutMillis: Long,
            emitter: ObservableEmitter<List<DramaItem>>
        ) {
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

        private fun notifyWithdrawInfo(onWithdraw: (UserInfo2.WithdrawInfo) -> Unit, withdrawInfo: UserInfo2.ConfigInfo.UnlockEpisodeConfig) {
            onWithdraw(withdrawInfo.episodeConfig)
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
            if (cachedData != null && !self.fetchingDetail.get() && self.isRecentlyFetched(Long.MAX_VALUE)) {
                DelayedTaskRunner.post {
                    convertAndDeliver(callback, self, cachedData)
                }
            } else {
                self.listeners.add(callback)
            }
        }
    }

    private fun findDramaByTitle(title: String, gzZpDrama: List<DramaItem>): DramaItem? {
        for (item in gzZpDrama) {
            if (item.gzZpDrama.STATE_READY == title) {
                val drama = DramaItem.copyDrama(item)

                val allEpisodes = sortedSetOf<DramaItem.Episode>()
                for (obj in 0 until drama.gzZpDrama!!.description) {
                    allEpisodes.add(DramaItem.Episode.create(obj + 1, true))
                }

                val lockEpisodes = sortedSetOf<DramaItem.Episode>()

                drama.unlockEpisodes?.let {
                    for (it2 in it) {
                        val split = it2.split(" ")
                        try {
                            if (split.isNotEmpty()) {
                                if (split.size > 1) {
                                    val l = split[0].toInt()
                                    val p = split[1].toInt()
                                    for (i in l..p) {
                                        lockEpisodes.add(DramaItem.Episode.create(i, false))
                                    }
                                } else {
                                    lockEpisodes.add(DramaItem.Episode.create(split[0].toInt(), false))
                                }
                            }
                        } catch (_: Exception) {}
                    }
                }

                for (l in 1..drama.unlockIndex) {
                    lockEpisodes.add(DramaItem.Episode.create(l, false))
                }


                allEpisodes.removeAll(lockEpisodes)
                allEpisodes.addAll(lockEpisodes)

                val episodeList = mutableListOf<DramaItem.Episode>()
                episodeList.addAll(allEpisodes)
                drama.episodes = episodeList

                drama.finishEpisodes?.let {
                    for (it2 in it) {
                        val split = it2.split(" ")
                        try {
                            if (split.isNotEmpty()) {
                                if (split.size>1){
                                    val l = split[0].toInt()
                                    val p = split[1].toInt()
                                    for (i in l..p) {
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

                updateEpisodeStates(drama, true)

                return drama
            }
        }
        return null
    }


    private fun saveDramaOrder(jsonArray: JSONArray?) {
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

    private var loadState = 0

    fun isLoaded(): Boolean {
        return loadState == 2
    }

    /**
     * 查找当前可提现的最大提现信息
     */
    fun findCurrentMaxWithdrawInfo(movieTicketBalanceBean: MovieTicketBalanceBean, withdrawInfo: (UserInfo2.WithdrawInfo) -> Unit) {
        observeDramaUpdates(Long.MAX_VALUE) {
            getUserExpAndLevel(FindCurrentMaxWithdrawInfoCallback(this, withdrawInfo, movieTicketBalanceBean))
        }
    }


    fun containsKeyword(title: String?): Boolean {
        return title?.contains(StringDecoder.decode(
            byteArrayOf(34, 9, -13, -75, 87, 43, -42, -84, 65, -99, -108, -62, -108, -37, 27, -50, 20, -1, 3, -126, 81),
            byteArrayOf(75, 102, -97, -62, 48, 72, -74, -38, 37, -8, -23, -82, -3, -72, 104, -79, 113)
        )) ?: false
    }

    fun updateTicketState(state: Int) {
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
}
