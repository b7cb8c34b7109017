/*
 * Full-size overlay that dims everything and cuts a rounded window around a bound target.
 * bindHolder supplies the target, startGuide runs an endless 1 to 1.08 to 1 scale pulse over 1200
 * ms, and onDraw recomputes the hole on every frame. Hiding or detaching the view drops the
 * animator, so startGuide must be called again before the pulse resumes.
 */
package com.syvetor.drama.play

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import unnamed.AnimGroupHolder

/**
 * 提现引导蒙层：压暗整个区域，只留出目标控件（圆角高亮框随呼吸缩放）
 */
class GuideView2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private var holder: AnimGroupHolder? = null
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#99000000") }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        // The 2dp stroke is converted to pixels, so the border looks the same width on any screen
        // density.
        strokeWidth = 2f * resources.displayMetrics.density
    }
    private val hole = RectF()
    private val path = Path()
    private var scale = 1f
    private var animator: ValueAnimator? = null

    fun bindHolder(holder: AnimGroupHolder) {
        this.holder = holder
        invalidate()
    }

    fun startGuide() {
        // Cancelling any running pulse first means repeated calls never stack animators.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(1f, 1.08f, 1f).apply {
            duration = 1200L
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                scale = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility != VISIBLE) {
            animator?.cancel()
            animator = null
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
        animator = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val target = holder
        // With no target bound, the whole view is dimmed and no hole is cut.
        if (target == null) {
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)
            return
        }
        hole.set(target.boundsIn(this))
        // Each side grows by half the extra size, so the hole scales around its centre; e.g. a
        // 100×40 hole at scale 1.08 gains 4 px on each side horizontally and 1.6 px vertically.
        val dx = hole.width() * (scale - 1f) / 2f
        val dy = hole.height() * (scale - 1f) / 2f
        hole.inset(-dx, -dy)
        // A radius of half the height makes both short ends fully round, giving a pill shape.
        val radius = hole.height() / 2f
        path.reset()
        // Even-odd fill leaves the overlap of the two shapes unpainted, so only the rectangle
        // outside the rounded hole is dimmed.
        path.fillType = Path.FillType.EVEN_ODD
        path.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        path.addRoundRect(hole, radius, radius, Path.Direction.CW)
        canvas.drawPath(path, maskPaint)
        // The border is drawn after the mask, so it sits on top of the hole's edge.
        canvas.drawRoundRect(hole, radius, radius, borderPaint)
    }
}
