/*
 * Scales ViewPager2 pages by their distance from the settled position. The current page is shown
 * at full size, and neighbours shrink linearly down to 70%.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class InnerBuyViewPagerTransformer : ViewPager2.PageTransformer {

    private val mMinScale = 0.7f

    private val mDefaultScale = 1.0f

    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width
        view.pivotY = (view.height / 2).toFloat()
        view.pivotX = (pageWidth / 2).toFloat()

        // Each branch moves pivot X to the edge facing the current page, so a shrinking neighbour
        // keeps that edge in place. Pivot Y stays at mid-height.
        when {
            position < -1 -> {
                view.scaleY = mMinScale
                view.scaleX = mMinScale
                view.pivotX = pageWidth.toFloat()
            }
            position <= 1 -> {
                if (position < 0) {
                    // Position -0.5 gives 0.3 × 0.5 + 0.7 = 0.85.
                    val scale = (mDefaultScale - mMinScale) * (1 + position) + mMinScale
                    view.scaleX = scale
                    view.scaleY = scale
                    view.pivotX = pageWidth.toFloat()
                } else {
                    // Position 0.25 gives 0.3 × 0.75 + 0.7 = 0.925.
                    val scale = (mDefaultScale - mMinScale) * (1 - position) + mMinScale
                    view.scaleX = scale
                    view.scaleY = scale
                    view.pivotX = 0f
                }
            }
            else -> {
                view.pivotX = 0f
                view.scaleY = mMinScale
                view.scaleX = mMinScale
            }
        }
    }


}
