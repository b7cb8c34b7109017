/*
 * Loads detail items for the drama entries held by a NewUserTipView and fills its episodeList so
 * that each position lines up with tipView.dramaList. For sourceType 1 it starts a csj request and
 * a zp request that share result lists and done flags; each callback stores its results, sets its
 * flag and calls checkDone, which builds the list only after both have finished. Other source
 * types build the items directly through DramaUtil.createDramaItems. Once the list is ready,
 * tipView.onDataLoaded is called.
 */
package com.syvetor.drama.view

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.DramaUtil
import kotlin.jvm.internal.Ref
import unnamed.DramaItem

class RequestDataAction(
    private val recommendDramaConfigIds: List<String>,
    private val zpRecommendDramaConfigIds: List<String>,
    private val tipView: NewUserTipView
) : Function1<Int, Unit> {

    companion object {

        /**
         * Merges both result lists into tipView.episodeList by position and does nothing until
         * both flags are true. DramaUtil.startsWithMarker on each dramaList id picks the zp list
         * or the csj list, and the first item whose getDramaCode() equals that id is taken.
         */
        @JvmStatic
        fun checkDone(
            csjDramaItemDone: Ref.BooleanRef,
            zpDramaItemDone: Ref.BooleanRef,
            tipView: NewUserTipView,
            sourceType: Int,
            zpDramaItemList: MutableList<DramaItem>,
            csjDramaItemList: MutableList<DramaItem>
        ) {
            if (csjDramaItemDone.element && zpDramaItemDone.element) {
                // 以 dramaList 的顺序为基准，重新给 episodeList 赋值
                tipView.episodeList.clear()
                // Maps a dramaList position to its matched item; positions with no match have no
                // key and end up null.
                val repeatPosition = HashMap<Int, DramaItem>()
                var index = 0
                for (dramaItem in tipView.dramaList) {
                    if (DramaUtil.startsWithMarker(dramaItem.id)) {
                        for (dItem in zpDramaItemList) {
                            if (dItem != null && dItem.getDramaCode() == dramaItem.id) {
                                repeatPosition[index] = dItem
                                // Removing the match makes a repeated id take the next equal item,
                                // so ids [a, a] with two items coded a fill both positions; the
                                // break right after the removal stops the loop before it advances
                                // over the changed list.
                                zpDramaItemList.remove(dItem)
                                break
                            }
                        }
                    } else {
                        for (dItem in csjDramaItemList) {
                            if (dItem != null && dItem.getDramaCode() == dramaItem.id) {
                                repeatPosition[index] = dItem
                                csjDramaItemList.remove(dItem)
                                break
                            }
                        }
                    }
                    index++
                }
                // episodeList is refilled with one null per dramaList entry so that the indexed
                // writes below stay in range and unmatched positions stay null.
                tipView.episodeList.clear()
                for (i in tipView.dramaList.indices) {
                    tipView.episodeList.add(null)
                }
                var childIndex = 0
                for (dramaItem in tipView.episodeList) {
                    // For example, a dramaList of 3 with matches at positions 0 and 2 gives
                    // [item0, null, item2].
                    tipView.episodeList[childIndex] = repeatPosition[childIndex]
                    childIndex++
                }
                tipView.onDataLoaded(sourceType, tipView.dramaList)
            }
        }

    }

    override fun invoke(sourceType: Int) {
        if (sourceType == 1) {
            val csjDramaItemList = mutableListOf<DramaItem>()
            // Each call creates fresh lists and flags, so a request pair only ever sees its own
            // results.
            val csjDramaItemDone = Ref.BooleanRef()

            val zpDramaItemList = mutableListOf<DramaItem>()
            val zpDramaItemDone = Ref.BooleanRef()

            DataCenter.getInstance().requestDramaDetail(
                recommendDramaConfigIds,
                CsjRecommendItemsListener(
                    csjDramaItemList,
                    csjDramaItemDone,
                    zpDramaItemDone,
                    tipView,
                    sourceType,
                    zpDramaItemList
                )
            )

            DataCenter.getInstance().requestDramaDetailZP(zpRecommendDramaConfigIds) { recommendDrama ->
                zpDramaItemList.clear()
                // Null entries from the zp response are dropped before they are stored.
                zpDramaItemList.addAll(recommendDrama.filterNotNull())
                zpDramaItemDone.element = true
                checkDone(
                    csjDramaItemDone,
                    zpDramaItemDone,
                    tipView,
                    sourceType,
                    zpDramaItemList,
                    csjDramaItemList
                )
            }
        } else {
            val newList = DramaUtil.createDramaItems(sourceType, tipView.dramaList)
            // An empty result keeps the previous episodeList, but onDataLoaded is still called.
            if (newList.isNotEmpty()) {
                tipView.episodeList.clear()
                tipView.episodeList.addAll(newList)
            }
            tipView.onDataLoaded(sourceType, tipView.dramaList)
        }
    }

}
