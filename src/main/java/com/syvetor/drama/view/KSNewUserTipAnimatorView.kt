/*
 * Draws a rounded-rectangle outline, stroked with a bitmap shader, and animates a dash pattern so
 * that two dashes travel around the border. On the first layout, onLayout builds the path and
 * works out its perimeter and dash intervals from the laid-out size, then starts a ValueAnimator
 * that sweeps the dash phase from 0 to the perimeter every 3 seconds. Each animation frame
 * installs a new DashPathEffect on the shared paint and invalidates the view, and onDraw strokes
 * the stored path. Path, length and intervals are computed only once, so later size changes do not
 * alter them.
 */
package com.syvetor.drama.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.blankj.utilcode.util.SizeUtils
import com.syvetor.drama.R
import unnamed.DimenResolver
import unnamed.StringDecoder

/**
 * 描述:沿圆角矩形边框循环流动的虚线动画
 */
class KSNewUserTipAnimatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleRes: Int = 0
) : View(context, attrs, defStyleRes) {

    /**
     * The stroke is filled from a bitmap rather than a solid colour; with CLAMP, areas outside the
     * bitmap repeat its edge pixels.
     */
    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        // 设置线宽
        strokeWidth = SizeUtils.dp2px(6f).toFloat()
        // 线端形状
        strokeCap = Paint.Cap.ROUND
        // 连接处形状
        strokeJoin = Paint.Join.ROUND

        val bitmap =
            BitmapFactory.decodeResource(resources, R.drawable.new_user_tip_color_bg)
        shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    }

    /**
     * Holds the on/off lengths of the dash pattern; it stays null until the first layout, and
     * updateDashPhase does nothing while it is null.
     */
    private var dashIntervals: FloatArray? = null

    private var cornerRadius: Int =
        DimenResolver.resolve(R.dimen.gz_dp_20)

    /**
     * The path is inset by half of this width, so the centred stroke's outer edge stays inside the
     * view bounds.
     */
    val strokeWidth: Float = SizeUtils.dp2px(6f).toFloat()

    val tagName: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private var path: Path? = null

    /**
     * Zero means the perimeter has not been measured yet; onLayout uses this as its once-only
     * flag.
     */
    private var pathLength: Float = 0f
    private var animator: ValueAnimator? = null

    /**
     * Traces the border counterclockwise on screen, starting on the left edge just below the
     * top-left corner, with each arc joining two straight sides; it only runs when path is
     * non-null. For example, with height 100, stroke 6 and radius 20, the left side runs from y=23
     * to y=77.
     */
    private fun buildPath(height: Int, width: Int) {
        path?.apply {
            val rect: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + left +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + top +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + right +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + bottom

            moveTo(strokeWidth / 2, strokeWidth / 2 + cornerRadius)
            lineTo(strokeWidth / 2, height - cornerRadius - strokeWidth / 2) // 左上到左下
            // Each arc starts where the preceding line ends, so arcTo adds no extra connecting
            // segment.
            arcTo(
                RectF(
                    strokeWidth / 2,
                    height - strokeWidth / 2 - cornerRadius * 2,
                    strokeWidth / 2 + cornerRadius * 2,
                    height - strokeWidth / 2
                ),
                180f,
                -90f
            )
            lineTo(width - strokeWidth / 2 - cornerRadius, height - strokeWidth / 2)
            arcTo(
                RectF(
                    width.toFloat() - strokeWidth / 2 - cornerRadius * 2,
                    height - strokeWidth / 2 - cornerRadius * 2,
                    width.toFloat() - strokeWidth / 2,
                    height - strokeWidth / 2
                ),
                90f,
                -90f
            )

            lineTo(width.toFloat() - strokeWidth / 2, strokeWidth / 2 + cornerRadius)
            arcTo(
                RectF(
                    width.toFloat() - strokeWidth / 2 - cornerRadius * 2,
                    strokeWidth / 2,
                    width.toFloat() - strokeWidth / 2,
                    cornerRadius * 2 + strokeWidth / 2
                ),
                0f,
                -90f
            )

            lineTo(strokeWidth / 2 + cornerRadius, strokeWidth / 2)
            arcTo(
                RectF(
                    strokeWidth / 2,
                    strokeWidth / 2,
                    cornerRadius * 2 + strokeWidth / 2,
                    cornerRadius * 2 + strokeWidth / 2
                ),
                270f,
                -90f
            )
        }

    }

    private fun startDashAnimation() {
        if (animator == null) {
            // 创建属性动画，动态更新dash phase
            animator = ValueAnimator.ofFloat(0f, pathLength).apply {
                // One linear sweep covers the whole perimeter, so the dashes move at a constant
                // speed, one lap every 3000 ms.
                duration = 3000
                interpolator = LinearInterpolator()
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                addUpdateListener {
                    updateDashPhase(this@KSNewUserTipAnimatorView, it)
                }
            }
        }
        // The animator is created only once and is then reused on later calls.
        animator?.start()
    }

    companion object {
        private fun updateDashPhase(
            ksNewUserTipAnimatorView: KSNewUserTipAnimatorView, animator: ValueAnimator
        ) {
            ksNewUserTipAnimatorView.dashIntervals?.let {
                val phase = animator.animatedValue as Float
                // DashPathEffect takes its phase only in the constructor, so a new effect is built
                // on every frame.
                ksNewUserTipAnimatorView.paint.pathEffect = DashPathEffect(it, phase)
                ksNewUserTipAnimatorView.invalidate()
            }
        }
    }

    private fun stopDashAnimation() {
        animator?.cancel()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopDashAnimation()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        path?.let {
            canvas?.drawPath(it, paint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (path == null) {
            path = Path()
            buildPath(bottom - top, right - left)
        }
        // For height 100, width 200, stroke 6 and radius 20: ph1=54, pw1=154, arcs≈125.66, giving
        // a perimeter of ≈541.66.
        if (pathLength == 0f) {
            val height = bottom - top
            val width = right - left
            val ph1 = height - strokeWidth - cornerRadius * 2 // 左、右的直线距离
            val pw1 = width - strokeWidth - cornerRadius * 2 // 上、下的直线距离
            val pw2 = Math.PI * cornerRadius * 2 // 弧线*4
            pathLength = (2 * ph1 + 2 * pw1 + pw2).toFloat()
            val quarterArc = pw2 / 4 // 单个圆角的弧长
            // 虚线的实线/间隔长度，随 phase 沿边框流动
            dashIntervals = floatArrayOf(
                (3 * ph1 / 4 + quarterArc + 3 * pw1 / 4).toFloat(),
                (pw1 / 4 + quarterArc + ph1 / 2).toFloat(),
                (ph1 / 2 + quarterArc + pw1 / 3).toFloat(),
                (2 * pw1 / 3 + quarterArc + ph1 / 4).toFloat(),
            )
            startDashAnimation()
        }
    }
}
