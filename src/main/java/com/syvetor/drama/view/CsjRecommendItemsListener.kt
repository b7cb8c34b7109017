/*
 * Callback for the csj detail request: it replaces the list it shares with the zp side with these
 * results, marks the csj side done and asks RequestDataAction.checkDone to merge.
 */
package com.syvetor.drama.view

import kotlin.jvm.internal.Ref
import unnamed.DramaItem

class CsjRecommendItemsListener(
    private val csjDramaItemList: MutableList<DramaItem>,
    private val csjDramaItemDone: Ref.BooleanRef,
    private val zpDramaItemDone: Ref.BooleanRef,
    private val tipView: NewUserTipView,
    private val sourceType: Int,
    private val zpDramaItemList: MutableList<DramaItem>,
) : Function1<List<DramaItem>, Unit> {

    override fun invoke(csjRecommendItems: List<DramaItem>) {
        csjDramaItemList.clear()
        csjDramaItemList.addAll(csjRecommendItems)
        // The flag is set before checkDone because the merge runs only when both flags are true,
        // so whichever request finishes second triggers it.
        csjDramaItemDone.element = true
        RequestDataAction.checkDone(
            csjDramaItemDone,
            zpDramaItemDone,
            tipView,
            sourceType,
            zpDramaItemList,
            csjDramaItemList
        )
    }
}
