/*
 * Wraps child views in a FrameLayout that watches touch gestures to decide whether to take them
 * from its children or treat them as a tap. On DOWN it records the start point. On each MOVE it
 * judges the step since the previous event and stores the verdict in intercepted. On UP it
 * compares the whole gesture with the DOWN point and either takes the gesture, runs clickAction
 * for a tap, or leaves it to the children. DOWN and MOVE fall through to return false, so the
 * stored verdict only takes effect at UP.
 */
package com.syvetor.drama.play.csj

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.blankj.utilcode.util.ScreenUtils
import unnamed.StringDecoder

class CsjPlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Platform-scaled distance under which movement still counts as a tap.
     */
    private var touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Verdict from the latest MOVE, read only at UP.
     */
    private var intercepted = false
    /**
     * Starts from the screen height and is replaced by the view's own height after each layout.
     */
    private var quarterScreenHeight = ScreenUtils.getScreenHeight() / 4

    /**
     * Run on UP when the gesture stayed within touch slop; if null, the tap is still consumed.
     */
    var clickAction: Runnable? = null

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Cleared on every DOWN so a verdict from the previous gesture cannot carry into
                // this one.
                intercepted = false
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                downX = ev.x
                downY = ev.y
                lastX = ev.x
                lastY = ev.y
            }

            MotionEvent.ACTION_MOVE -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // Deltas are taken from the previous event, not from DOWN, so each step is judged
                // on its own.
                val mDeltaX = ev.x - lastX
                val mDeltaY = ev.y - lastY
                // Horizontal movement is halved, so a horizontal step must cover twice the slop:
                // with touchSlop 16, dx 40 gives absDx 20, which passes.
                val absDx = Math.abs(mDeltaX).toFloat() * 0.5f
                val absDy = Math.abs(mDeltaY).toFloat() * 1f

                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + touchSlop
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mDeltaX
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + absDx
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mDeltaY
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + absDy
                lastX = ev.x
                lastY = ev.y

                // Example with slop 16, dx 40, dy 10: absDx 20 and absDy 10, and 10 is not above
                // 100 but is below 60, so intercepted becomes true; a step steeper than 5:1, such
                // as dy 120 against absDx 20, leaves the gesture to the children.
                if (absDx > touchSlop || absDy > touchSlop) {
                    if (absDy > 5 * absDx) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        intercepted = false
                    } else if (absDy < 3 * absDx) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        intercepted = true
                    } else if (absDy < absDx) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        intercepted = true
                    } else if (absDx < touchSlop) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        intercepted = false
                    } else if (absDx > touchSlop * 1.5) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        intercepted = true
                    } else {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        intercepted = false
                    }
                } else {
                    // A step within slop on both axes sets intercepted to true.
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    intercepted = true
                }
            }

            MotionEvent.ACTION_UP -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // UP measures from the DOWN point, so the whole gesture is judged, unlike MOVE.
                val mDeltaX = ev.x - downX
                val mDeltaY = ev.y - downY
                val absDx = Math.abs(mDeltaX).toFloat() * 0.5f
                val absDy = Math.abs(mDeltaY).toFloat() * 1f

                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + touchSlop
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mDeltaX
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + absDx
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mDeltaY
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + absDy
                // A vertical-dominant gesture longer than a quarter of the height returns false,
                // and a shorter one returns the last MOVE verdict; a horizontal-dominant one
                // returns true. Example: height 2000 gives 500, so absDy 300 with absDx 20 returns
                // intercepted.
                if (absDx > touchSlop || absDy > touchSlop) {
                    if (absDy > absDx) {
                        if (absDy > quarterScreenHeight) {
                            return false
                        } else {
                            return if (intercepted) {
                                true
                            } else {
                                false
                            }
                        }

                    } else {
                        return true
                    }
                } else {
                    // 点击的Touch事件分发
                    clickAction?.run()
                    // Returning true here takes the UP away from the children, which receive
                    // ACTION_CANCEL instead of completing their own click.
                    return true
                }
            }

            else -> {
                // 其他 action 不处理
            }
        }
        return false // 返回false，不改变后续事件分发
    }


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Uses the view's own height, so in a shorter view a shorter vertical swipe passes the
        // quarter-height limit.
        quarterScreenHeight = height / 4
    }
}
