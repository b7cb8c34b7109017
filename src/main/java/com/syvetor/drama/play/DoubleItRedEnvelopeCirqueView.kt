/*
 * Draws a filled disc with a gradient ring over it, the ring growing clockwise from the top while
 * a ValueAnimator runs. onLayout sets the center, radius and inset arc bounds that onDraw uses.
 * startAnimation creates the animator: its updates set sweepAngle and redraw, and its repeat and
 * end events call the caller's callbacks. The other public methods act on that animator, so they
 * do nothing before startAnimation; cancel also sets isEnded, which silences the callbacks from
 * then on.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import unnamed.DimenResolver
import unnamed.StringDecoder

class DoubleItRedEnvelopeCirqueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var radius = 0f
    private var centerX = 0f
    private var centerY = 0f

    private val gradientColors =   intArrayOf()

    private val strokeWidth = DimenResolver.getDimension(com.syvetor.drama.R.dimen.gz_dp_3)

    private var arcBounds: RectF? = null

    private var sweepAngle = 0f

    private var animator: ValueAnimator? = null

    private var isEnded = false

    // 大半径圆的画笔
    private val circlePaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    // 扇形的画笔
    private val arcPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            strokeWidth = this@DoubleItRedEnvelopeCirqueView.strokeWidth
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
            color = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // Built lazily on first draw, so the gradient keeps the center from the layout in
            // effect at that time; the -90 degree rotation lines up the gradient's start with the
            // arc's start at the top.
            val gradient = android.graphics.SweepGradient(centerX, centerY, gradientColors, null)
            // 创建旋转矩阵
            val matrix = Matrix()
            matrix.setRotate(-90f, centerX, centerY)
            // 将渐变设置应用到SweepGradient
            gradient.setLocalMatrix(matrix)
            shader = gradient
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas?.let {
            // 绘制大半径圆
            it.drawCircle(centerX, centerY, radius, circlePaint)
            // 绘制扇形
            arcBounds?.let { arc ->
                it.drawArc(arc, -90f, sweepAngle, false, arcPaint)
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        centerX = width / 2f
        centerY = height / 2f
        radius = width / 2f
        // 计算扇形半径，减去扇形笔刷宽度的一半
        // 设置扇形的绘制区域
        arcBounds = RectF(strokeWidth / 2f, strokeWidth / 2f, width - strokeWidth / 2f, height - strokeWidth / 2f)
    }

    fun startAnimation(seconds: Int,repeat:Int,repeatCallback:()->Unit,endCallback:()->Unit) {
        val ofFloat = ValueAnimator.ofFloat(0f, 360f)
        ofFloat.addUpdateListener { value ->
            sweepAngle = value.animatedFraction * 360f
            invalidate()
        }
        ofFloat.interpolator= LinearInterpolator()
        ofFloat.addListener(object : AnimatorListenerAdapter(){
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if(isEnded){
                    return
                }
                endCallback.invoke()
            }

            override fun onAnimationRepeat(animation: Animator) {
                super.onAnimationRepeat(animation)
                if(isEnded){
                    return
                }
                repeatCallback.invoke()

            }
        })
        // Each pass lasts seconds*1000 ms; seconds 5 with repeat 2 gives three 5000 ms passes, two
        // repeatCallback calls and one endCallback. A negative repeat leaves repeatCount at 0,
        // giving one 300 ms pass.
        var duration = seconds*1000L
        if(repeat<0){
            duration = 300L
        }else{
            ofFloat.repeatCount="$repeat".toInt()
        }

        ofFloat.setDuration(duration).start()
        animator = ofFloat
    }

    fun pause(){
        animator?.let {
            it.pause()
        }
    }

    fun addRepeat(){
        animator?.let {
            // Raising repeatCount on a running animator adds one more pass before the end.
            it.repeatCount++
        }
    }

    fun play(){
        animator?.let {
            // start() restarts the sweep from zero, unlike resume, which continues from where
            // pause stopped.
            it.start()
        }
    }

    fun resume(){
        animator?.let {
            it.resume()
        }
    }


    fun reduceRepeat(){
        animator?.let {
            var repeat = it.repeatCount-1
            // Clamped at 0 because -1 is ValueAnimator.INFINITE, which would make the ring repeat
            // forever.
            if(repeat <0){
                repeat = 0
            }
            it.repeatCount = repeat
        }
    }

    fun cancel(){
        animator?.let {
            it.cancel()
        }
        // Never reset in this class, so any later startAnimation on this view runs without its
        // callbacks.
        isEnded = true

    }

}
