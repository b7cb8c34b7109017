/*
 * Keeps shared drama state and helpers: a source name, a loaded item/string pair that is set once,
 * callbacks waiting for that pair, conversion of recommended-drama config entries into DramaItem
 * objects, top-up of short drama lists from the first heat-sorted page DataCenter returns, and
 * styling for tip labels and rank badges. whenLoaded and setLoadedPair take the same lock. A
 * callback therefore either runs at once with the stored pair or waits in the queue until the
 * first non-null pair arrives. The two list top-up methods report through a callback,
 * synchronously when nothing is missing and otherwise from DataCenter's response.
 */
package com.syvetor.drama.util

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.AppHelper
import unnamed.BooleanIntCallback
import unnamed.DelayedTaskRunner
import unnamed.DramaInfo
import unnamed.DramaInfo2
import unnamed.DramaItem
import unnamed.MathUtil
import unnamed.StringDecoder
import unnamed.UserInfo2

object DramaUtil {
    private var sourceName: String = ""

    /**
     * Callbacks registered through whenLoaded before any pair was stored; flushPendingCallbacks
     * drains them.
     */
    private val pendingCallbacks = CopyOnWriteArrayList<BooleanIntCallback<DramaItem, String, Unit>>()
    /**
     * Stays null until the first non-null pair reaches setLoadedPair, and is never replaced after
     * that.
     */
    private var loadedPair: Pair<DramaItem, String>? = null

    /**
     * Guards storing the pair and draining the queue, so whenLoaded cannot queue a callback after
     * the flush has run.
     */
    private val lock = Any()

    fun getSourceName() = sourceName

    fun setSourceName(name: String) {
        sourceName = name
    }

    fun getLoadedPair() = loadedPair

    fun setLoadedPair(pair: Pair<DramaItem, String>?) {
        // Only the first non-null pair is accepted; null, or any pair after the first, is ignored.
        if (loadedPair == null && pair != null) {
            synchronized(lock) {
                loadedPair = pair
                // Flushing inside the lock means no whenLoaded call can slip a callback into the
                // queue between storing the pair and clearing the queue.
                flushPendingCallbacks()
            }
        }
    }

    /**
     * Runs the queued callbacks in registration order with the stored pair, then empties the
     * queue. It is only called under the lock right after loadedPair is set, which is why the
     * non-null assertions hold.
     */
    private fun flushPendingCallbacks() {
        if (pendingCallbacks.isNotEmpty()) {
            for (callback in pendingCallbacks) {
                callback.invoke(loadedPair!!.first, loadedPair!!.second)
            }
            pendingCallbacks.clear()
        }
    }

    /**
     * Converts each entry in order with the same type, so the result has exactly as many items as
     * recommends.
     */
    fun createDramaItems(
        type: Int,
        recommends: List<UserInfo2.ConfigInfo.RecommendDrama>
    ): List<DramaItem> {
        val items = ArrayList<DramaItem>()
        for (recommend in recommends) {
            items.add(createDramaItem(type, recommend))
        }
        return items
    }

    /**
     * Type 1 fills a DramaInfo and marks the item as source type 1. Type 3 returns a bare
     * DramaItem. Any other type fills a DramaInfo2 and marks source type 2. For types other than
     * 3, a zero heatNum is replaced by hashToBucket of the title's hash, so the same name always
     * gets the same heat figure.
     */
    fun createDramaItem(
        type: Int,
        recommend: UserInfo2.ConfigInfo.RecommendDrama
    ): DramaItem {
        val item = DramaItem()
        when (type) {
            1 -> {
                val gzdp = DramaInfo()
                // A null id falls back to a decoded constant.
                gzdp.dramaId = recommend.id ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())
                gzdp.coverImage = recommend.coverUrl
                gzdp.title = recommend.dramaName
                gzdp.description = recommend.recommendation
                item.dramaSourceType = 1
                item.gzdpDrama = gzdp
                val heatNum1 = recommend.heatNum
                // Non-zero heat from the config is kept as is.
                item.heatNum = if (heatNum1 == 0L) DramaItem.hashToBucket(recommend.dramaName.hashCode()) else heatNum1
            }

            3 -> {
                // 不处理
            }

            else -> {
                val builder = DramaInfo2.DramaInfoBuilder()
                try {
                    // The id must parse as a Long. A non-numeric id is swallowed here and leaves
                    // the builder's dramaId at its default.
                    builder.dramaId = (recommend.id ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())).toLong()
                } catch (e: NumberFormatException) {
                    // ignore
                }
                builder.coverImage = recommend.coverUrl
                builder.title = recommend.dramaName
                builder.description = recommend.recommendation

                val drama = DramaInfo2()
                drama.episodeInfo = builder
                item.dramaSourceType = 2
                item.gzKsDrama = drama
                var heatNum = recommend.heatNum
                if (heatNum == 0L) {
                    // A null title hashes as 0.
                    heatNum = DramaItem.hashToBucket(builder.title?.hashCode() ?: 0)
                }
                item.heatNum = heatNum
            }
        }
        return item
    }

    fun startsWithMarker(str: String): Boolean {
        return str.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    /**
     * Tops up originList until it has as many items as searchIds, appending page items whose
     * dramaCode is not among searchIds. Example: 10 ids and 7 items give a shortfall of 3. With
     * addType 3, the first three qualifying page items are appended. addType 1 only looks at odd
     * page indices, addType 2 only at even ones, and any other value appends nothing.
     */
    fun fetchUpDpDramaAtTheEnd(
        searchIds: List<String>,
        originList: List<DramaItem>,
        addType: Int = 3,
        callback: ((List<DramaItem>) -> Unit)?
    ) {
        // 补足缺少的短剧数量，新短剧追加到列表末尾
        val dpAntiDuplicateCount = searchIds.size - originList.size

        // A negative difference is clamped to 0, so a list already at least as long as searchIds
        // skips the request.
        val fetchUpTotal = MathUtil.max(dpAntiDuplicateCount, 0)
        if (fetchUpTotal > 0) {
            DataCenter.instance.requestAllDramaListByFirstHeatType(30 * 1000L) { pages ->
                // 处理反重复
                val destList = originList.toMutableList()
                // Only the first page is used. With no pages or null items, the callback receives
                // an unchanged copy.
                var insertDramas = if (pages.isNotEmpty()) pages[0].items ?: emptyList() else emptyList()
                if (insertDramas.isNotEmpty()) {
                    var addedCount = 0
                    if (addType == 1) {
                        for ((index, it) in insertDramas.withIndex()) {
                            if (index % 2 != 0) {
                                val contains = searchIds.contains(it.dramaCode.toString())
                                if (!contains) {
                                    destList.add(it)
                                    addedCount++
                                }
                            }

                            // This check also runs for skipped indices. If the page runs out
                            // first, the result stays shorter than searchIds.
                            if (addedCount >= fetchUpTotal) {
                                break
                            }
                        }
                    } else if (addType == 2) {
                        for ((index, it) in insertDramas.withIndex()) {
                            if (index % 2 == 0) {
                                val contains = searchIds.contains(it.dramaCode.toString())
                                if (!contains) {
                                    destList.add(it)
                                    addedCount++
                                }
                            }

                            if (addedCount >= fetchUpTotal) {
                                break
                            }
                        }
                    } else if (addType == 3) {
                        for (it in insertDramas) {
                            val contains = searchIds.contains(it.dramaCode.toString())
                            if (!contains) {
                                destList.add(it)
                                addedCount++
                            }

                            if (addedCount >= fetchUpTotal) {
                                break
                            }
                        }
                    }
                }
                callback?.invoke(destList)
            }
        } else {
            val dfc1 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val dfc2 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Nothing is missing, so the original list is returned synchronously.
            callback?.invoke(originList)
        }
    }


    /**
     * Inserts new dramas at the positions of ids that have no matching item, instead of at the
     * end. Example: searchIds [a,b,c,d] and items [a,d] give gaps at 1 and 2. The first two page
     * items not in searchIds, x and y, are inserted at 1 and then 2, giving [a,x,y,d].
     */
    fun fetchUpDpDramaByIndex(
        searchIds: List<String>,
        newDRamaList: List<DramaItem>,
        callback: ((List<DramaItem>) -> Unit)?
    ) {
        // 在缺少短剧的位置补入新短剧
        val dpAntiDuplicateCount = searchIds.size - newDRamaList.size

        val needInsertCount = MathUtil.max(dpAntiDuplicateCount, 0)
        if (needInsertCount > 0) {
            val destList = newDRamaList.toMutableList()
            DataCenter.instance.requestAllDramaListByFirstHeatType(30 * 1000L) { pages ->
                // 处理反重复
                val indexList = mutableListOf<Int>()
                for ((index, id) in searchIds.withIndex()) {
                    var found = false
                    for (dramaItem in destList) {
                        if (dramaItem?.dramaCode == id) {
                            found = true
                            break
                        }
                    }
                    if (found) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + index + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    } else {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + index + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        indexList.add(index)
                    }
                }

                var insertDramas = if (pages.isNotEmpty()) pages[0].items ?: emptyList() else emptyList()
                if (insertDramas.isNotEmpty()) {
                    if (indexList.isNotEmpty()) {
                        var addedCount = 0
                        for (item in insertDramas) {
                            val contains = searchIds.contains(item.dramaCode)
                            if (!contains) {
                                // Gaps are filled in ascending order, so each insert shifts the
                                // later items, which keeps positions aligned with searchIds in the
                                // example above.
                                destList.add(indexList[addedCount], item)
                                addedCount++
                            }
                            // Stops once every gap has an item. A short page leaves the remaining
                            // gaps unfilled.
                            if (addedCount >= indexList.size) {
                                break
                            }
                        }
                    }

                }
                callback?.invoke(destList)
            }
        } else {
            val dfc1 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val dfc2 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // No shortfall, so the given list is returned synchronously.
            callback?.invoke(newDRamaList)
        }
    }

    /**
     * Runs the callback at once if the pair is already stored, otherwise queues it for
     * setLoadedPair. In both cases the callback runs while holding the lock.
     */
    fun whenLoaded(callback: BooleanIntCallback<DramaItem, String, Unit>) {
        synchronized(lock) {
            if (loadedPair != null) {
                callback.invoke(loadedPair!!.first, loadedPair!!.second)
            } else {
                pendingCallbacks.add(callback)
            }
        }
    }

    /**
     * For type 0, the text is set immediately. The style is chosen by matching tip against four
     * decoded strings, falling back to the default style, and is posted to DelayedTaskRunner. Any
     * other type posts a hide and leaves the text as it was.
     */
    fun applyTipByType(textView: TextView, type: Int, tip: String) {
        if (type == 0) {
            textView.text = tip
            when (tip) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> DelayedTaskRunner.post { applyTip1Style(textView) }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> DelayedTaskRunner.post { applyTip2Style(textView) }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> DelayedTaskRunner.post { applyTip3Style(textView) }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> DelayedTaskRunner.post { applyTip4Style(textView) }
                else -> DelayedTaskRunner.post { applyDefaultTipStyle(textView) }
            }
        } else {
            DelayedTaskRunner.post {
                hideTipView(textView)
            }
        }
    }

    /**
     * Each style method sets a background drawable loaded with the application context, sets a
     * text color parsed from a decoded string, and then makes the label visible.
     */
    private fun applyDefaultTipStyle(textView: TextView) {
        textView.background = AppCompatResources.getDrawable(
            AppHelper.getApplication(),
            R.drawable.drama_type_tip_bg_default
        )
        val fc = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        textView.setTextColor(Color.parseColor(fc))
        textView.visibility = View.VISIBLE
    }

    private fun applyTip1Style(textView: TextView) {
        textView.background = AppCompatResources.getDrawable(
            AppHelper.getApplication(),
            R.drawable.drama_type_tip_bg_1
        )
        val fc = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        textView.setTextColor(Color.parseColor(fc))
        textView.visibility = View.VISIBLE
    }

    private fun applyTip2Style(textView: TextView) {
        textView.background = AppCompatResources.getDrawable(
            AppHelper.getApplication(),
            R.drawable.drama_type_tip_bg_2
        )
        val fc = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        textView.setTextColor(Color.parseColor(fc))
        textView.visibility = View.VISIBLE
    }

    private fun applyTip3Style(textView: TextView) {
        textView.background = AppCompatResources.getDrawable(
            AppHelper.getApplication(),
            R.drawable.drama_type_tip_bg_3
        )
        val fc = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        textView.setTextColor(Color.parseColor(fc))
        textView.visibility = View.VISIBLE
    }

    private fun applyTip4Style(textView: TextView) {
        textView.background = AppCompatResources.getDrawable(
            AppHelper.getApplication(),
            R.drawable.drama_type_tip_bg_4
        )
        val fc = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        textView.setTextColor(Color.parseColor(fc))
        textView.visibility = View.VISIBLE
    }

    private fun hideTipView(textView: TextView) {
        textView.visibility = View.GONE
    }

    /**
     * Used by showRankBadge for every index other than 0, 1 and 2.
     */
    private fun hideView(view: View) {
        view.visibility = View.GONE
    }

    /**
     * The badge is shown before its background is swapped; both changes happen within the same
     * posted task.
     */
    private fun showNo1Badge(view: View) {
        view.visibility = View.VISIBLE
        view.background =
            AppCompatResources.getDrawable(AppHelper.getApplication(), R.drawable.drama_no1_bg)
    }

    private fun showNo2Badge(view: View) {
        view.visibility = View.VISIBLE
        view.background =
            AppCompatResources.getDrawable(AppHelper.getApplication(), R.drawable.drama_no2_bg)
    }

    private fun showNo3Badge(view: View) {
        view.visibility = View.VISIBLE
        view.background =
            AppCompatResources.getDrawable(AppHelper.getApplication(), R.drawable.drama_no3_bg)
    }

    /**
     * Indexes 0, 1 and 2 get the first, second and third badge drawables. Any other index,
     * including a negative one, hides the view. Every change is posted rather than applied inline.
     */
    fun showRankBadge(view: View, index: Int) {
        when (index) {
            0 -> DelayedTaskRunner.post { showNo1Badge(view) }
            1 -> DelayedTaskRunner.post { showNo2Badge(view) }
            2 -> DelayedTaskRunner.post { showNo3Badge(view) }
            else -> DelayedTaskRunner.post { hideView(view) }
        }
    }


}
