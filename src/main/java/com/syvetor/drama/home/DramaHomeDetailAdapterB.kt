/*
 * Binds rows the same way as DramaHomeDetailAdapter, but for
 * DramaHomeDetailFragmentB.DramaHolderBDrama holders, and also passes typeOrder to onBind. When
 * pageItemViewHolder is set, it tracks the holders that are currently bound.
 */
package com.syvetor.drama.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.syvetor.drama.R
import unnamed.DramaItem
import unnamed.StringDecoder

class DramaHomeDetailAdapterB : BaseQuickAdapter<DramaItem, DramaHomeDetailFragmentB.DramaHolderBDrama>
    (R.layout.gz_drama_holder_home_detail_b), LoadMoreModule {

    var typeName: String? = null
    var typeOrder: Int? = null
    var pageItemViewHolder: MutableList<DramaHomeDetailFragmentB.DramaHolderBDrama>? = null
    override fun convert(holder: DramaHomeDetailFragmentB.DramaHolderBDrama, item: DramaItem) {
        // Remove-then-add keeps each holder in the list once and moves it to the end; a null list
        // turns tracking off.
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
            val name = typeName ?: ""
            // An unset typeName becomes an empty string and an unset typeOrder becomes -1 before
            // binding.
            holder.onBind(item, name, typeOrder ?: -1,  holder.layoutPosition)
        }
    }

    override fun onViewRecycled(holder: DramaHomeDetailFragmentB.DramaHolderBDrama) {
        super.onViewRecycled(holder)
        // Recycled holders are dropped so the tracking list holds only bound ones.
        pageItemViewHolder?.remove(holder)
    }
}
