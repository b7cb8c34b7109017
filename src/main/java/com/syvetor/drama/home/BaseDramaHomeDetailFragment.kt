/*
 * Supports home-detail drama grids that can end with one extra case-number item, shown only while
 * the app info service's isCaseNumberShow switch is on. A subclass fills mDramaList and then calls
 * checkCaseNumberItemAdd, which puts a placeholder item last. While the switch is on,
 * getRecyclerViewItemViewType and the grid span lookup both treat that last position as the
 * case-number item. The adapter uses isHolderTypeCaseNumber to choose getDramaCaseNumberHolder,
 * whose text is filled when LinkRouteManager calls back.
 */
package com.syvetor.drama.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.DramaBaseViewHolder
import unnamed.DramaHomeView
import unnamed.DramaItem
import unnamed.LinkRouteManager
import unnamed.StringDecoder

abstract class BaseDramaHomeDetailFragment : BasePresenterFragment<DramaHomeDetailPresenter>(),
    DramaHomeView {

    /**
     * Backing list for the adapter; the view-type and span rules read its size at call time, so it
     * should match what the RecyclerView shows.
     */
    val mDramaList: MutableList<DramaItem> = mutableListOf()

    /**
     * "普通item"ViewType
     */
    val holderTypeDefault: Int = 1

    /**
     * "剧信息DramaInfo"ViewType
     */
    val holderTypeCaseNumber: Int = 2

    /**
     * 便于列表数据源根据开关增加一个剧信息DramaInfo类型item
     */
    fun checkCaseNumberItemAdd() {
        // Call after the real items are added, because the blank DramaItem only counts as the
        // case-number item when it is the last element.
        if (ComponentManager.instance.getAppInfoService().isCaseNumberShow()) {
            mDramaList.add(DramaItem())
        }
    }

    /**
     * "剧信息DramaInfo"item ViewHolder
     */
    inner class DramaCaseNumberHolderDrama(itemView: View) : DramaBaseViewHolder(itemView) {
        /**
         * findViewById runs on first access to caseNumberTv, not when the holder is created.
         */
        private val caseNumberTvDelegate =
            lazy { itemView.findViewById<TextView>(R.id.tv_case_number) }
        val caseNumberTv: TextView? by caseNumberTvDelegate
        override fun onBind(dramaItem: DramaItem, position: Int) {
            super.onBind(dramaItem, position)
            // The text and click handler are set only when LinkRouteManager invokes this listener,
            // with its value placed between two decoded strings.
            LinkRouteManager.instance.addListener {
                caseNumberTv?.text = (StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + it + StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ))
                caseNumberTv?.setOnClickListener {
                    LinkRouteManager.instance.navigateToRoute()
                }
            }
        }
    }


    fun getGridLayoutManager(spanCount: Int): GridLayoutManager {
        val gridLayoutManager = GridLayoutManager(context, spanCount)
        if (ComponentManager.instance.getAppInfoService().isCaseNumberShow()) {
            // Installed only when the switch is on; otherwise every item takes a single span.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Example: with spanCount 3 and six items, position 5 returns 3 and fills a
                    // whole row, while positions 0 to 4 return 1.
                    if (mDramaList.size > 0
                        && (mDramaList.size - 1) == position
                    ) {
                        return gridLayoutManager.spanCount
                    } else {
                        return 1
                    }
                }
            }
        }
        return gridLayoutManager
    }

    fun getDramaCaseNumberHolder(parent: ViewGroup): DramaBaseViewHolder {
        return DramaCaseNumberHolderDrama(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.gz_drama_holder_home_detail_case_number, parent, false)
        )
    }

    fun getRecyclerViewItemViewType(position: Int): Int {
        if (ComponentManager.instance.getAppInfoService().isCaseNumberShow()) {
            // An empty list has no last position, so every position gets the default type.
            return if (mDramaList.size > 0
                && (mDramaList.size - 1) == position
            ) {
                holderTypeCaseNumber
            } else {
                holderTypeDefault
            }
        }
        return holderTypeDefault
    }

    fun isHolderTypeCaseNumber(viewType: Int): Boolean {
        return viewType == holderTypeCaseNumber
    }


}
