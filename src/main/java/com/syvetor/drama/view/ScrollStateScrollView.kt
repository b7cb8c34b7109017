/*
 * The first scroll change while idle reports a start, and every change pushes the single stop
 * check further out, so onScrollStop fires once, after the last change. Detaching cancels a
 * pending check.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * A ScrollView that tells its listener when scrolling starts and when it has come to rest
 * (no scroll change for [STOP_DELAY_MS]).
 */
class ScrollStateScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    interface OnScrollStateListener {
        fun onScrollStop()

        fun onScrollStart()
    }

    private var listener: OnScrollStateListener? = null
    private var scrolling = false
    private val stopCheck = Runnable {
        // Cleared before the listener is told, so the next change reports a new start.
        scrolling = false
        listener?.onScrollStop()
    }

    fun setOnScrollStateListener(listener: OnScrollStateListener?) {
        this.listener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (!scrolling) {
            scrolling = true
            listener?.onScrollStart()
        }
        // Removing before posting keeps at most one pending check, so a fling's many changes end
        // in one stop.
        removeCallbacks(stopCheck)
        postDelayed(stopCheck, STOP_DELAY_MS)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(stopCheck)
        super.onDetachedFromWindow()
    }

    companion object {
        private const val STOP_DELAY_MS = 100L
    }
}
