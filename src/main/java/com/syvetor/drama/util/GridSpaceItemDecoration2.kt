/*
 * Same per-child inset scheme as GridSpaceItemDecoration but without outer margins, in integer
 * maths. Columns come from position modulo spanCount, and the first row gets no top gap.
 */
package com.syvetor.drama.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing between the cells of a grid, none at the outer edges: [columnSpacing] between
 * columns and [rowSpacing] between rows; every cell keeps the same width.
 */
class GridSpaceItemDecoration2(
    private val spanCount: Int,
    private val columnSpacing: Int,
    private val rowSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || spanCount <= 0) {
            return
        }
        val column = position % spanCount
        // Example: 3 columns and spacing 9 give left/right insets of 0/6, 3/3 and 6/0. One
        // column's right inset plus the next column's left inset always equals columnSpacing
        // exactly, since both use (column + 1) * columnSpacing / spanCount.
        outRect.left = column * columnSpacing / spanCount
        outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount
        outRect.top = if (position < spanCount) 0 else rowSpacing
        outRect.bottom = 0
    }
}
