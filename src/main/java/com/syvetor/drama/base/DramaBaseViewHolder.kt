/*
 * Decides whether a RecyclerView item is fully on screen and, once it is, reports a module-enter
 * event for its bound DramaItem. onBind, onResume and onScrollStop all lead to trackModuleShow,
 * which defers the check with itemView.post. The check first asks the list's LinearLayoutManager
 * whether the holder's position is visible, then compares the view's local visible rect with its
 * measured height. A one-shot flag stops further reports after the first successful one.
 */
package com.syvetor.drama.base

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder

import unnamed.DramaEventTracker2
import unnamed.DramaItem
import unnamed.StringDecoder

open class DramaBaseViewHolder(itemView: View) : BaseViewHolder(itemView) {

    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Must be assigned by the owner; while it is null, the list check fails and no event is
     * tracked.
     */
    var recyclerView: RecyclerView? = null
    var dramaItem: DramaItem? = null
    /**
     * Passed unchanged, together with moduleOrder and the item, to
     * DramaEventTracker2.trackDramaEnter.
     */
    var moduleName: String? = null
    var moduleOrder: Int = 0
    /**
     * Cleared after the first report and reset nowhere here, so one holder instance reports at
     * most once, even if it is rebound to another item.
     */
    private var callOnBindTrackModuleShow = true

    /**
     * 判断模板是否完全显示出来
     */
    fun checkViewFullVisible(): Boolean {
        if (!checkViewInListVisible()) {
            return false
        }

        val visibleRect = Rect()
        val visibility = itemView.getLocalVisibleRect(visibleRect)
        val visibilityText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + visibility
        if (visibility) {
            visibleRect.height()
            val bottomText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + visibleRect.bottom
            val height = itemView.measuredHeight
            val heightText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + height
            // Only clipping at the bottom counts here: with a measured height of 300, a visible
            // bottom of 300 passes and 250 fails; an unmeasured height of 0 always fails.
            if (height > 0 && visibleRect.bottom >= height) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                return true
            }
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        return false
    }

    fun checkViewInListVisible(): Boolean {
        if (recyclerView == null) {
            return false
        }
        val layoutManager = recyclerView?.layoutManager
        // Any other layout manager falls through to false.
        if (layoutManager is LinearLayoutManager) {
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            val currentPosition = layoutPosition
            val firstText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + firstVisibleItemPosition
            val lastText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lastVisibleItemPosition
            val currentText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currentPosition
            // -1 means the holder currently has no layout position.
            if (currentPosition == -1) {
                return false
            } else if (lastVisibleItemPosition > currentPosition) {
                return true
            } else if (currentPosition >= firstVisibleItemPosition && currentPosition <= lastVisibleItemPosition) {
                return true
            }
        }
        return false
    }

    open fun onBind(dramaItem: DramaItem, currentPosition: Int) {
        this.dramaItem = dramaItem
        trackModuleShow()
    }

    open fun onResume() {
        trackModuleShow()
    }

    fun onScrollStop() {
        trackModuleShow()
    }

    /**
     * 打点-模块-进场
     */
    fun trackModuleShow() {
        // Posting runs the check after the pending layout pass, when visible positions and the
        // measured height are current.
        itemView.post {
            if (callOnBindTrackModuleShow && dramaItem != null && checkViewFullVisible()) {
                if (checkViewFullVisible()) {
                    DramaEventTracker2.trackDramaEnter(dramaItem, moduleName, moduleOrder)
                }
                callOnBindTrackModuleShow = false
            }
        }
    }
}
