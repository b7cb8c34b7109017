/*
 * Moves the fragment's arrow and top episode views to the dp16 top margin, or dp62 in landscape
 * multi-window.
 */
package com.syvetor.drama.play.csj

import android.content.res.Configuration
import android.widget.FrameLayout

/**
 * 箭头 margin 更新回调
 */
class ArrowMarginUpdater(private val fragment: CSJDramaPlayFragment) : (Boolean, Int) -> Unit {
  override fun invoke(inMultiWindow: Boolean, orientation: Int) {
    var newTopMargin = fragment.dp16
    if (inMultiWindow && orientation == Configuration.ORIENTATION_LANDSCAPE) {
      newTopMargin = fragment.dp62
    }
    fragment.ivArrow?.apply {
      // Posting runs the change on the view's queue; the cast requires a FrameLayout parent, and
      // requestLayout applies the margin.
      post {
        (layoutParams as FrameLayout.LayoutParams).topMargin = newTopMargin
        requestLayout()
      }
    }

    fragment.topDramaEpisode?.apply {
      post {
        (layoutParams as FrameLayout.LayoutParams).topMargin = newTopMargin
        requestLayout()
      }
    }
  }
}
