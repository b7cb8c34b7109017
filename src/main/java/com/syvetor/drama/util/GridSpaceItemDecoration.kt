/*
 * RecyclerView asks getItemOffsets for each child's insets. The column comes from the adapter
 * position modulo spanCount, so every item is taken to span one column, and only the first row
 * gets no top gap.
 */
package com.syvetor.drama.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing for a grid: [columnSpacing] between columns, [rowSpacing] between rows, and
 * [leftMargin] / [rightMargin] at the outer edges; every cell keeps the same width.
 */
class GridSpaceItemDecoration(
    private val spanCount: Int,
    private val columnSpacing: Int,
    private val rowSpacing: Int,
    private val leftMargin: Int,
    private val rightMargin: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || spanCount <= 0) {
            return
        }
        val column = position % spanCount
        // the outer margins and the gaps, shared equally by the cells of a row
        val totalSpace = leftMargin + rightMargin + columnSpacing * (spanCount - 1)
        val perCell = totalSpace.toFloat() / spanCount
        // Example: 3 columns, columnSpacing 10 and margins of 20 and 20 give totalSpace 60 and
        // perCell 20. Columns 0, 1 and 2 get left/right insets of 20/0, 10/10 and 0/20, so each
        // gap is 10 and each cell loses 20.
        outRect.left = Math.round(leftMargin + column * (columnSpacing - perCell))
        outRect.right = Math.round(perCell - outRect.left)
        outRect.top = if (position < spanCount) 0 else rowSpacing
        outRect.bottom = 0
    }
}
