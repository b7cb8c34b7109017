/*
 * Sets the top margin of the fragment's arrow and episode views depending on whether the content
 * is a video and on a size count.
 */
package com.syvetor.drama.play.inner

import android.widget.FrameLayout

/**设置顶部栏目的margin**/
class TopMarginCallback(
    private val fragment: InnerDramaPlayFragment
): (Boolean, Int) -> Unit {
    override fun invoke(isVideo: Boolean, size: Int) {
        // Only a video with a size of exactly 2 gets dp62; a video with a size of 3, or any
        // non-video, gets dp16.
        val topMargin = if (!isVideo || size != 2) {
            fragment.dp16
        } else {
            fragment.dp62
        }

        fragment.ivArrow?.let {
            // The change runs later through post, and requestLayout applies the new margin; the
            // cast requires FrameLayout parameters.
            it.post {
                (it.layoutParams as FrameLayout.LayoutParams).topMargin = topMargin

                it.requestLayout()
            }
        }

        fragment.topDramaEpisode?.let {
            it.post {
                (it.layoutParams as FrameLayout.LayoutParams).topMargin = topMargin

                it.requestLayout()
            }
        }
    }
}
