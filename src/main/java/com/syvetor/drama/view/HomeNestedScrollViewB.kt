/*
 * A ScrollView that acts as a nested-scrolling parent for a list container and a tab row, both
 * found by id after inflation. onMeasure stretches the container to this view's own measured
 * height, so the content above it can scroll off while the container fills the viewport. Positive
 * nested dy is first spent scrolling this view, and once it can move no further the tab row gets
 * its on-top background. A negative dy left over by a child that is already at its top scrolls
 * this view back and clears that background.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ScrollView

import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper

import com.google.android.material.tabs.TabLayout
import com.syvetor.drama.R

import kotlin.math.abs
import kotlin.math.max

import unnamed.StringDecoder
import unnamed.DimenResolver

/**
 * JvmOverloads provides the one-, two- and three-argument constructors that layout inflation
 * needs.
 */
class HomeNestedScrollViewB @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr), NestedScrollingParent3 {

    /**
     * Created lazily by getScrollingParentHelper and used only for the accept and stop callbacks.
     */
    private var mScrollingParentHelper: NestedScrollingParentHelper? = null
    val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private var dramaTotalListLl: View? = null
    private var dramaTabLayout: TabLayout? = null
    private var dramaTabLl: View? = null
    private var dramaTabLayoutHeight: Int = 0
    /**
     * Reused buffer for getLocationInWindow, where index 1 holds the container's window y.
     */
    private val tabOutLocation: IntArray = IntArray(2)
    private var mTopMargin: Int = DimenResolver.getDimensionPixelSize(R.dimen.gz_dp_88)
    /**
     * Caches the last applied tab state so that setTabOnTheTop only changes the background when
     * the state flips.
     */
    private var isTabOnTheTop = false

    private var mDownY: Int = 0
    private var mDownX: Int = 0
    private var scaledTouchSlop: Int = 0
    /**
     * Set on the first MOVE of a gesture so the intercept decision is made once per gesture; DOWN
     * and UP clear it.
     */
    private var isInSameEvent: Boolean = false

    init {
        val viewConfiguration: ViewConfiguration = ViewConfiguration.get(context)
        scaledTouchSlop = viewConfiguration.getScaledTouchSlop()
    }

    private fun getScrollingParentHelper(): NestedScrollingParentHelper? {
        if (mScrollingParentHelper == null) {
            mScrollingParentHelper = NestedScrollingParentHelper(this)
        }
        return mScrollingParentHelper
    }

    /**
     * Distance between the container's window top and mTopMargin, clamped at zero: a top of 300
     * with a margin of 88 gives 212, and a top of 50 gives 0.
     */
    private fun getTabCanScrollY(): Int {
        return max(getTabTopToWindow() - mTopMargin, 0)
    }

    /**
     * Returns 0 when the container was not found in the layout.
     */
    private fun getTabTopToWindow(): Int {
        if (dramaTotalListLl == null) return 0
        dramaTotalListLl?.getLocationInWindow(tabOutLocation)
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tabOutLocation[1]
        return tabOutLocation[1]
    }

    private fun isTabScrolledTop(): Boolean {
        return dramaTotalListLl != null && getTabTopToWindow() <= mTopMargin
    }

    /**
     * Counts the real change in scrollY rather than dy, because scrollBy clamps at the ends of the
     * range: at scrollY 900 of a maximum of 950, a dy of 100 consumes only 50. The result is added
     * to consumed[1] rather than assigned.
     */
    private fun onNestedScrollInternal(dy: Int, consumed: IntArray?): Int {
        val oldY: Int = scrollY
        scrollBy(0, dy)
        val myConsumed: Int = scrollY - oldY
        consumed?.run {
            consumed[1] += myConsumed
        }
        return myConsumed
    }

    private fun setTabOnTheTop(onTheTop: Boolean) {
        if (isTabOnTheTop != onTheTop) {
            isTabOnTheTop = onTheTop
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isTabOnTheTop
            if (onTheTop) {
                dramaTabLl?.setBackgroundResource(R.drawable.drama_tab_on_top_bg)
            } else {
                dramaTabLl?.background = null
            }
        }
    }

    /**
     * True while the view can still move its content toward the top.
     */
    private fun viewCanScrollDown(view: View): Boolean {
        return view.canScrollVertically(-1)
    }

    private fun viewCanScrollUp(view: View): Boolean {
        return view.canScrollVertically(1)
    }

    /**
     * Any id missing from the layout leaves its field null, and the callers that check for null
     * then skip their work.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        dramaTotalListLl = findViewById(R.id.drama_total_list_ll)
        dramaTabLayout = findViewById(R.id.drama_tab_layout)
        dramaTabLl = findViewById(R.id.drama_tab_ll)
    }

    // Intercepts a mainly vertical drag only when it starts above the list container.
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        var intercept = false
        if (ev == null) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mDownX = ev.x.toInt()
                mDownY = ev.y.toInt()
                isInSameEvent = false
                // Passes DOWN to ScrollView so it records its own touch state; the returned value
                // is ignored.
                super.onInterceptTouchEvent(ev)
            }
            MotionEvent.ACTION_UP -> {
                isInSameEvent = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (!isInSameEvent) {
                    val eventX: Int = ev.x.toInt()
                    val eventY: Int = ev.y.toInt()
                    val disY: Int = eventY - mDownY
                    val disX: Int = eventX - mDownX
                    // Only mostly vertical moves qualify, for example dx 5 with dy 20.
                    if (abs(disY) > abs(disX)) {
                        dramaTotalListLl?.let {
                            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + scrollY +
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + eventY +
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it.top
                            // scrollY plus the touch y gives the content y. For example, 100 + 150
                            // = 250 is above a container top of 400, so the drag is intercepted.
                            if (scrollY + eventY < it.top) {
                                intercept = true
                            }
                        }
                    }
                    isInSameEvent = true
                }
            }
        }
        return intercept
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (dramaTotalListLl != null) {
            val params: ViewGroup.LayoutParams = dramaTotalListLl!!.getLayoutParams()
            // The inequality check keeps setLayoutParams, which requests another layout, from
            // running on every measure pass.
            if (params.height != this.getMeasuredHeight()) {
                params.height = this.getMeasuredHeight()
                dramaTotalListLl!!.setLayoutParams(params)
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + this.getMeasuredHeight()
            }
        }
        if (dramaTabLayout != null) {
            dramaTabLayoutHeight = dramaTabLayout!!.getMeasuredHeight()
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Accepts every nested scroll, whatever its axis or input type.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        return true
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (dramaTotalListLl == null) {
            return
        }
        // This view scrolls up to its limit before the child sees any of the dy; consuming 0 means
        // it is already fully scrolled.
        if (isScrollUp(dy)) {
            if (onNestedScrollInternal(dy, consumed) <= 0) {
                setTabOnTheTop(true)
            }
        }
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray) {
        // This runs only when the child is at its top and still has upward motion left over; the
        // background is cleared even if this view could not move.
        if (isScrollDown(dyUnconsumed) && !viewCanScrollDown(target)) {
            onNestedScrollInternal(dyUnconsumed, consumed)
            setTabOnTheTop(false)
        }
    }

    /**
     * The older overload is left empty, because the overload that takes a consumed array does the
     * work.
     */
    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
    }

    /**
     * Returning false leaves flings to the child.
     */
    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return false
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        getScrollingParentHelper()?.onNestedScrollAccepted(child, target, axes, type)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        getScrollingParentHelper()?.onStopNestedScroll(target, type)
    }

    private fun isScrollDown(dy: Int): Boolean {
        return dy < 0
    }

    private fun isScrollUp(dy: Int): Boolean {
        return dy > 0
    }

}
