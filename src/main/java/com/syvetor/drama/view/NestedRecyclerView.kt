/*
 * Extends RecyclerView with overrides of its nested-scrolling and touch-interception hooks. Each
 * override forwards its arguments unchanged to the RecyclerView implementation and returns that
 * result as is, so scrolling, flinging and interception behave as in the base class. Around each
 * forwarded call the override concatenates decoded text with the arguments or the result, and no
 * returned value depends on that text. RecyclerView drives these hooks in the usual
 * nested-scrolling order: startNestedScroll, then dispatchNestedPreScroll and dispatchNestedScroll
 * for each move, with the fling variants on release.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.drama.R
import unnamed.DimenResolver
import unnamed.StringDecoder

class NestedRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Resolved once per instance, when the view is constructed, from the gz_dp_84 dimension
     * resource through DimenResolver.
     */
    private var minTop = DimenResolver.getDimension(R.dimen.gz_dp_84)

    /**
     * The consumed flag tells the parent whether this list has already used the fling itself.
     */
    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return super.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    /**
     * A true result from the parent means it took the whole fling, so RecyclerView does not start
     * its own fling.
     */
    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return super.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun dispatchNestedPreScroll(
        dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?, type: Int
    ): Boolean {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dx + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dy + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + type
        // The consumed array is read before super runs, so it shows the values on entry rather
        // than what the parent took.
        consumed?.let {
            val consumedMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + consumed[0] + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + consumed[1]
        }
        // The parent writes the distance it takes into consumed[0] and consumed[1], and the result
        // is true when it took any. RecyclerView subtracts that distance before scrolling itself:
        // for example, dy = 30 with the parent taking 20 leaves 10 for the list.
        val resultDispatchNestedPreScroll = super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
        val resultMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + resultDispatchNestedPreScroll
        return resultDispatchNestedPreScroll
    }

    /**
     * This is the overload without a type argument, the older NestedScrollingChild form, which
     * RecyclerView treats as a touch scroll.
     */
    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?): Boolean {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dxConsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dyConsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dxUnconsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dyUnconsumed
        val resultDispatchNestedScroll = super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)
        val resultMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + resultDispatchNestedScroll
        return resultDispatchNestedScroll
    }

    /**
     * When this returns false, the start and dispatch overrides in this class get false from super
     * and no parent takes part.
     */
    override fun isNestedScrollingEnabled(): Boolean {
        val resultIsNestedScrollingEnabled = super.isNestedScrollingEnabled()
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + resultIsNestedScrollingEnabled
        return resultIsNestedScrollingEnabled
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Super runs first, so value is RecyclerView's own decision; true means the list takes the
        // gesture away from its children.
        val value = super.onInterceptTouchEvent(ev)
        if (ev != null) {
            // Only DOWN, MOVE and UP build text; CANCEL and pointer actions fall through, and
            // every action returns value unchanged.
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + value
                }

                MotionEvent.ACTION_MOVE -> {
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + value
                }

                MotionEvent.ACTION_UP -> {
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + value
                }
            }
        }
        return value
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + enabled
        super.setNestedScrollingEnabled(enabled)
    }

    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        // The result is true when a parent up the chain accepted the axes; after that, the
        // dispatch calls above reach that parent.
        val resultStartNestedScroll = super.startNestedScroll(axes, type)
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + axes + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + type + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + resultStartNestedScroll
        return resultStartNestedScroll
    }

    /**
     * The type argument separates TYPE_TOUCH drags from TYPE_NON_TOUCH fling continuation. The
     * unconsumed values are what remains for the parent after the list has scrolled: a 50 px drag
     * with 12 px of content left gives dyConsumed 12 and dyUnconsumed 38.
     */
    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?, type: Int): Boolean {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dxConsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dyConsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dxUnconsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dyUnconsumed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + type
        val resultDispatchNestedScroll = super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type)
        val resultMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + resultDispatchNestedScroll
        return resultDispatchNestedScroll
    }

}
