/*
 * A ScrollView that acts as nested-scrolling parent for a layout with a header above a list
 * container that holds a tab bar. Positive dy from a nested child is offered to this view first in
 * onNestedPreScroll, so the header moves off before the child scrolls. Once this view can move no
 * further, the tab is marked as pinned and gets a background. Negative dy that the child leaves
 * unconsumed at its top is taken back in onNestedScroll, which clears that background.
 * onFinishInflate must find both views by id before these paths act.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ScrollView
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import com.google.android.material.tabs.TabLayout
import com.syvetor.drama.R
import unnamed.DimenResolver
import unnamed.StringDecoder
import kotlin.math.abs
import kotlin.math.max

class HomeNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr), NestedScrollingParent3 {

    /**
     * Null until onFinishInflate finds it; several handlers skip their work while it is null.
     */
    private var dramaTotalListLl: View? = null
    private var dramaTabLayout: TabLayout? = null
    private var mScrollingParentHelper: NestedScrollingParentHelper? = null
    val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Cached pinned state, so setTabOnTheTop changes the background only when the state flips.
     */
    private var isTabOnTheTop = false
    private var mDownX = 0
    private var mDownY = 0
    private var scaledTouchSlop = 0
    private var dramaTabLayoutHeight = 0
    private val tabOutLocation = IntArray(2)
    /**
     * Offset from the window top used by getTabCanScrollY and isTabScrolledTop as the line at
     * which the container counts as scrolled to the top.
     */
    private var mTopMargin = DimenResolver.getDimen(R.dimen.gz_dp_88)

    /**
     * Creates the helper on first use and reuses it after that.
     */
    private fun getScrollingParentHelper(): NestedScrollingParentHelper? {
        if (mScrollingParentHelper == null) {
            mScrollingParentHelper = NestedScrollingParentHelper(this)
        }
        return mScrollingParentHelper
    }

    /**
     * Distance the container still has to travel to reach mTopMargin, clamped at zero; for
     * example, with a margin of 100, a container at window y 300 gives 200 and one at y 50 gives
     * 0.
     */
    private fun getTabCanScrollY(): Int {
        return max(getTabTopToWindow() - mTopMargin, 0)
    }

    /**
     * Writes the container's window position into the shared tabOutLocation array and returns its
     * y; returns 0 when there is no container.
     */
    private fun getTabTopToWindow(): Int {
        dramaTotalListLl?.let {
            it.getLocationInWindow(tabOutLocation)
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tabOutLocation[1]
            return tabOutLocation[1]
        }
        return 0
    }

    /**
     * False when the container is missing, even though getTabTopToWindow then returns 0.
     */
    private fun isTabScrolledTop(): Boolean {
        return dramaTotalListLl != null && getTabTopToWindow() <= mTopMargin
    }

    /**
     * Reports only what actually moved, because ScrollView clamps scrollBy at the ends of its
     * range; for example, dy 30 with 10 px left adds 10 to consumed[1], which leaves 20 for the
     * child.
     */
    private fun onNestedScrollInternal(dy: Int, consumed: IntArray?): Int {
        val oldScrollY = scrollY
        scrollBy(0, dy)
        val myConsumed = scrollY - oldScrollY

        consumed?.let {
            it[1] += myConsumed
        }
        return myConsumed
    }

    private fun setTabOnTheTop(onTop: Boolean) {
        if (isTabOnTheTop != onTop) {
            isTabOnTheTop = onTop
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isTabOnTheTop
            if (onTop) {
                dramaTabLayout?.setBackgroundResource(R.drawable.drama_tab_on_top_bg)
            } else {
                dramaTabLayout?.background = null
            }
        }
    }

    private fun viewCanScrollDown(view: View): Boolean {
        return view.canScrollVertically(-1)
    }

    private fun viewCanScrollUp(view: View): Boolean {
        return view.canScrollVertically(1)
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
        dramaTotalListLl = findViewById(R.id.drama_total_list_ll)
        dramaTabLayout = findViewById(R.id.drama_tab_layout)
    }

    private var isInSameEvent = false
    /**
     * Only the first MOVE of a gesture is judged; later MOVEs return false. The gesture is
     * intercepted when that MOVE is more vertical than horizontal and the touch in content
     * coordinates lies above the container's top; for example, scrollY 100 plus y 150 gives 250,
     * which is above a top of 400, so this view takes the drag.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        var isIntercept = false
        ev?.let {
            val x = ev.x.toInt()
            val y = ev.y.toInt()
            when (it.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    mDownY = y
                    mDownX = x
                    // A new gesture starts; an intercepted gesture never delivers its UP here
                    isInSameEvent = false
                    // The ScrollView result is ignored, so DOWN itself is never intercepted here.
                    super.onInterceptTouchEvent(ev)
                }

                MotionEvent.ACTION_MOVE -> {
                    if (!isInSameEvent) {
                        val deltaY = y - mDownY
                        val deltaX = x - mDownX
                        if (abs(deltaY) > abs(deltaX)) {
                            dramaTotalListLl?.let {
                                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + scrollY +
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + y +
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it.top
                                if (scrollY + y < it.top) {
                                    isIntercept = true
                                }
                            }
                        }
                        // Set even for a horizontal move, so the choice made on the first MOVE
                        // holds for the rest of the gesture.
                        isInSameEvent = true
                    }
                }

                MotionEvent.ACTION_UP -> {
                    isInSameEvent = false
                }
                else -> {}
            }
        }
        return isIntercept
    }

    /**
     * After the normal pass, the container is resized to this view's measured height, so it fills
     * one viewport once the header has scrolled off. The layoutParams are reassigned, which
     * triggers a new layout, only when the height differs.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        dramaTotalListLl?.let {
            val layoutParams = it.layoutParams
            if (layoutParams.height != measuredHeight) {
                layoutParams.height = measuredHeight
                it.layoutParams = layoutParams
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + measuredHeight
            }
        }
        dramaTabLayout?.let {
            dramaTabLayoutHeight = it.measuredHeight
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * 如果是向上滑动
     */
    private fun isScrollUp(dy: Int) = dy > 0

    /**
     * 如果是向下滑动
     */
    private fun isScrollDown(dy: Int) = dy < 0

    /**
     * Accepts every nested scroll, on any axis and of any type.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        return true
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        getScrollingParentHelper()?.onNestedScrollAccepted(
            child,
            target,
            axes,
            type
        )
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        getScrollingParentHelper()?.onStopNestedScroll(target, type)
    }

    /**
     * When this view consumes nothing, it has reached the end of its range, so the tab counts as
     * pinned. Negative dy is left entirely to the child.
     */
    override fun onNestedPreScroll(
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        if (dramaTotalListLl == null) {
            return
        }
        if (isScrollUp(dy)) {
            val myConsumed = onNestedScrollInternal(dy, consumed)
            if (myConsumed <= 0) {
                setTabOnTheTop(true)
            }
        }
    }

    /**
     * Runs only when the child cannot scroll further toward its top; the leftover dy then moves
     * this view back down and unpins the tab. This path has no null check on the container.
     */
    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        val isDown = isScrollDown(dyUnconsumed)
        if (isDown && !viewCanScrollDown(target)) {
            onNestedScrollInternal(dyUnconsumed, consumed)
            setTabOnTheTop(false)
        }
    }

    /**
     * Left empty; the overload that takes the consumed array does the work.
     */
    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {

    }

    /**
     * Returning false here and in onNestedFling leaves flings to the child.
     */
    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onNestedFling(
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        return false
    }

    init {
        scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }
}
