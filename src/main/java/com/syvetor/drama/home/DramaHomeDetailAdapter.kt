/*
 * Binds DramaItem rows into DramaHomeDetailFragment.DramaHolderDrama holders with load-more
 * support, labelling each with typeName and its one-based position. When pageItemViewHolder is
 * provided, it keeps that list as the set of currently bound holders.
 */
package com.syvetor.drama.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.syvetor.drama.R
import unnamed.DramaItem
import unnamed.StringDecoder

class DramaHomeDetailAdapter : BaseQuickAdapter<DramaItem, DramaHomeDetailFragment.DramaHolderDrama>
    (R.layout.gz_drama_holder_home_detail), LoadMoreModule {

    var typeName: String? = null
    var pageItemViewHolder: MutableList<DramaHomeDetailFragment.DramaHolderDrama>? = null
    override fun convert(holder: DramaHomeDetailFragment.DramaHolderDrama, item: DramaItem) {
        // Removing before adding keeps each holder in the list only once and moves it to the end;
        // a null list turns tracking off.
        pageItemViewHolder?.remove(holder)
        pageItemViewHolder?.add(holder)
        item?.let {
            holder.recyclerView = recyclerView
            holder.moduleName = typeName + StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            // One-based, so layoutPosition 0 gives moduleOrder 1.
            holder.moduleOrder = holder.layoutPosition + 1
            holder.dramaItem = item
            holder.onBind(item, typeName ?: "", holder.layoutPosition)
        }

    }

    override fun onViewRecycled(holder: DramaHomeDetailFragment.DramaHolderDrama) {
        super.onViewRecycled(holder)
        // Recycled holders leave the tracking list, so it holds only holders that are still bound.
        pageItemViewHolder?.remove(holder)
    }
}
