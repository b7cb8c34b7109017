/*
 * showText re-parents this view into the top activity's content, fades it in, and after
 * showDuration fades it out and removes it through dismiss. One handler holds the pending
 * fade-out.
 */
package com.syvetor.drama.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import unnamed.DensityUtils3

/**
 * 盖在当前页面中间的提示条：淡入后停留一段时间，再淡出移除
 */
class DramaToastDialogView(context: Context) : FrameLayout(context) {

    private val handler = Handler(Looper.getMainLooper())
    private val textView = TextView(context).apply {
        setTextColor(Color.WHITE)
        textSize = 15f
        gravity = Gravity.CENTER
        val padding = DensityUtils3.dp2px(16f)
        setPadding(padding, padding / 2, padding, padding / 2)
        background = GradientDrawable().apply {
            setColor(Color.parseColor("#CC000000"))
            cornerRadius = DensityUtils3.dp2px(8f).toFloat()
        }
    }

    init {
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /**
     * @param fadeDuration 淡入 / 淡出的时长（ms）
     * @param showDuration 从出现到开始淡出的时长（ms）
     */
    fun showText(text: String, fadeDuration: Long, showDuration: Long) {
        // With no top activity, or no content view in it, nothing is shown.
        val container = ActivityUtils.getTopActivity()?.findViewById<ViewGroup>(android.R.id.content) ?: return
        textView.text = text
        (parent as? ViewGroup)?.removeView(this)
        container.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        alpha = 0f
        animate().alpha(1f).setDuration(fadeDuration).start()
        // Drops a fade-out left from an earlier call, so it cannot cut the new message short.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            animate().alpha(0f).setDuration(fadeDuration).withEndAction { dismiss() }.start()
        }, showDuration)
    }

    fun dismiss() {
        handler.removeCallbacksAndMessages(null)
        (parent as? ViewGroup)?.removeView(this)
    }
}
