/*
 * Drives an in-app purchase screen by fetching purchasable goods, building a looping carousel of
 * recommended dramas, and running payment followed by membership polling, with each result handed
 * to the view. Carousel data goes from the recommended list through a detail lookup in
 * CarouselSourceCallback, then an optional backfill, then padding by wrapCarouselList, then
 * selection by findCurrentIndex. After pay succeeds, startPolling keeps a single timer that
 * onPollTick cancels once membership appears or the poll cap is reached. destroy clears the view,
 * so callbacks that arrive later are dropped.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.text.TextUtils
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.DramaUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import unnamed.Callback2
import unnamed.DelayedTaskRunner
import unnamed.DramaInnerBuyView
import unnamed.DramaItem
import unnamed.Presenter
import unnamed.StringDecoder
import unnamed.UserInfo2
import java.util.concurrent.TimeUnit

class DramaInnerBuyPresenter(var view: DramaInnerBuyView?) : Presenter {

    /**
     * Only ever increments, so the count carries over from one polling run to the next.
     */
    private var pollCount = 0
    private val maxPollCount = 3
    /**
     * Holds the current polling subscription. startPolling replaces it and onPollTick disposes it
     * when polling ends.
     */
    private var timer: Disposable? = null
    val decodedText = StringDecoder.decode(byteArrayOf(), byteArrayOf())


    override fun pause() {
    }

    override fun destroy() {
        view = null
    }

    override fun resume() {
    }

    fun loadGoodsList() {
        // A null result becomes an empty list, so the view always gets a non-null list.
        InnerPay.getInstance().queryCommodityList(object : Callback2<List<UserInfo2.MemberInfo.MemberGoods>?> {
            override fun onResult(t: List<UserInfo2.MemberInfo.MemberGoods>?) {
                if (t == null) {
                    view?.goodsListCallback(emptyList())
                } else {
                    view?.goodsListCallback(t)
                }
            }
        })
    }
    /**
     * Takes the first drama flagged center == 1 and returns the index of the first unpadded item
     * whose code or title matches it, or 0 when nothing matches. For example, 4 dramas wrap to 8
     * items, indexes 0, 1, 6 and 7 are skipped, and a match on the third original drama returns 4.
     */
    private fun findCurrentIndex(dramas: List<UserInfo2.ConfigInfo.RecommendDrama>, wrappedList: List<DramaItem>): Int {
        var activeCode = ""
        var activeTitle = ""
        for (drama in dramas) {
            if (drama.center == 1) {
                activeCode = drama.id ?: ""
                activeTitle = drama.dramaName ?: ""
                break
            }
        }
        // A padded list always has at least 6 items (2 originals plus 4 copies), so the padding
        // skip applies only from that size up.
        val scanRange = wrappedList.size
        var bestIndex = 0
        for ((index, item) in wrappedList.withIndex()) {
            // Skip the wrap-around padding items at both ends
            if (scanRange >= 6 && (index <= 1 || index >= scanRange - 2)) continue

            val codeMatch = item?.dramaCode.toString() == activeCode
            val titleMatch = (item?.title == activeTitle)

            if (codeMatch || titleMatch) {
                bestIndex = index
                break
            }
        }
        return bestIndex
    }

    /**
     * Copies the last two items to the front and the first two to the back, so [A,B,C] becomes
     * [B,C,A,B,C,A,B]. Lists with fewer than 2 items are returned unpadded.
     */
    private fun wrapCarouselList(list: List<DramaItem>): List<DramaItem> {
        val wrapped = mutableListOf<DramaItem>()
        val size = list.size
        if (size >= 2) {
            wrapped.add(list[size - 2])
            wrapped.add(list[size - 1])
            wrapped.addAll(list)
            wrapped.add(list[0])
            wrapped.add(list[1])
        } else {
            wrapped.addAll(list)
        }
        return wrapped
    }


    fun loadCarouselDramas() {
        DataCenter.instance.getCarouselDramas { dramas ->
            if (dramas == null || dramas.isEmpty()) {
                view?.carouselDramasCallback(emptyList(), 0)
            } else {
                // 收集有 dramaCode 的剧
                val codeList = mutableListOf<String>()
                for (drama in dramas) {
                    if (!TextUtils.isEmpty(drama.id)) {
                        codeList.add(drama.id)
                    }
                }
                // The source type is fetched first because dramas without an id are built from it
                // once the details arrive.
                DataCenter.instance.getDramaSourceType { sourceType ->
                    DataCenter.instance.requestDramaDetail(codeList, CarouselSourceCallback(dramas, sourceType, codeList))
                }
            }
        }
    }

    private inner class CarouselSourceCallback(
        private val dramas: List<UserInfo2.ConfigInfo.RecommendDrama>,
        private val sourceType: Int,
        private val codeList: MutableList<String>,
    ) : Function1<List<DramaItem>?, Unit> {

        /**
         * Rebuilds the carousel in the recommended order. A drama with an id but no matching
         * detail is left out.
         */
        override fun invoke(sourceList: List<DramaItem>?) {
            val dramaList = mutableListOf<DramaItem>()
            for (item in dramas) {
                if (TextUtils.isEmpty(item.id)) {
                    // 没有 dramaCode 的直接按来源类型构建
                    dramaList.add(DramaUtil.createDramaItem(sourceType, item))
                } else {
                    // 从查询到的剧中按 dramaCode 匹配
                    if (sourceList != null && sourceList.isNotEmpty()) {
                        for (source in sourceList) {
                            if (source != null && item.id == source.dramaCode) {
                                dramaList.add(source)
                                break
                            }
                        }
                    }
                }
            }

            // dramaList also counts items built without an id, so this compares the number of ids
            // against every built item. When it runs short, the partial list and the ids go to
            // fetchUpDpDramaByIndex, and that result is padded and indexed the same way.
            if (codeList.size > dramaList.size) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())

                DramaUtil.fetchUpDpDramaByIndex(codeList, dramaList) { fetchedList ->
                    val wrappedList = wrapCarouselList(fetchedList)
                    val selectedIndex = findCurrentIndex(dramas, wrappedList)
                    view?.carouselDramasCallback(wrappedList, selectedIndex)
                }
            } else {
                val wrappedList = wrapCarouselList(dramaList)
                val selectedIndex = findCurrentIndex(dramas, wrappedList)
                view?.carouselDramasCallback(wrappedList, selectedIndex)
            }
        }
    }

    fun purchase(activity: Activity, commodityId: String, @ISyhInnerBuyService.PayMode payMode: Int) {
        // The first callback receives the order id on success and starts polling. The second
        // reports failure to the view on DelayedTaskRunner.
        InnerPay.getInstance().pay(activity, commodityId, payMode, object : Callback2<String?> {
            override fun onResult(t: String?) {
                startPolling(t)
            }
        }, object : Callback2<String?> {
            override fun onResult(t: String?) {
                DelayedTaskRunner.post { view?.orderWithCommodityCallback(false, t) }
            }
        })
    }

    /**
     * The interval keeps firing every 500 ms whether or not earlier refreshes have answered, so
     * pollCount counts answers rather than ticks.
     */
    private fun onPollTick(orderId: String?, aLong: Long) {
        DataCenter.instance.refreshMemberStatus { isTowerMember ->
            pollCount++
            if (isTowerMember || pollCount >= maxPollCount) {
                timer?.dispose()
                DelayedTaskRunner.post { view?.orderWithCommodityCallback(isTowerMember, orderId) }
            }
        }
    }

    /**
     * Disposes any running timer first so only one poll runs at a time. The first tick comes after
     * 500 ms, so a non-member result is reported after about 1.5 s if each refresh answers before
     * the next tick.
     */
    fun startPolling(orderId: String?) {
        timer?.dispose()
        timer = Observable.interval(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({ aLong -> onPollTick(orderId, aLong) })
    }
}
