/*
 * A tip overlay inflates its layout into itself, logs a popup event when attached to a window and
 * a button-click event when the close view is tapped, then hands closing to a DismissListener.
 * Both events carry a new DramaItem with dramaSourceType 2. dismiss() only calls the listener, so
 * the owner must remove the view from its parent.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.drama.R
import unnamed.DramaItem
import unnamed.StringDecoder
import unnamed.DramaEventTracker2

/**
 * 新用户快手提示
 */

class NewUserTipUnlockSuccessView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyleRes) {
    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    private lateinit var rootView: View
    private var dismissListener: DismissListener? = null

    /**
     * Uses the context directly when it is an Activity, otherwise asks ActivityUtils to resolve
     * one; a null result makes init skip the navigation bar colouring.
     */
    private val activity: Activity?
        get() {
            var activity: Activity? = null
            if (context is Activity) {
                activity = context as Activity?
            }
            if (activity == null) {
                activity = ActivityUtils.getActivityByContext(context)
            }
            return activity
        }
    /**
     * These lazy lookups read rootView, so they must not be touched before init inflates the
     * layout.
     */
    private val tipRootLayout by lazy {
        rootView.findViewById<ViewGroup>(R.id.tip_root_cl)
    }

    private val closeView by lazy {
        rootView.findViewById<View>(R.id.close_v)
    }

    private val animatorView: KSNewUserTipAnimatorView by lazy {
        rootView.findViewById<KSNewUserTipAnimatorView>(R.id.animator_view)
    }

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.gz_drama_new_user_tip_kuaishou, this, true)
        // An empty listener makes the tip layout clickable, so taps on it are consumed here
        // instead of reaching views behind the overlay.
        tipRootLayout?.setOnClickListener { }
        closeView?.setOnClickListener {
            DramaEventTracker2.trackPopupButtonClick(DramaItem().also { it.dramaSourceType = 2 }, StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0, "", StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            dismiss()
        }
        activity?.run {
            BarUtils.setNavBarColor(this, ContextCompat.getColor(context, R.color.color_000000))
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        DramaEventTracker2.trackPopupName(DramaItem().also { it.dramaSourceType = 2 }, StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0, "", StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }


    /**
     * 提示弹窗距离顶部距离
     */
    fun setTopMargin(topMargin: Int) {
        val layoutParams = animatorView.layoutParams as ConstraintLayout.LayoutParams
        // Subtracting the animator's stroke width shifts the view up by that amount, e.g. a margin
        // of 200 with a stroke of 4 gives 196.
        layoutParams.topMargin = (topMargin - animatorView.strokeWidth).toInt()
        animatorView.layoutParams = layoutParams
    }

    fun getDismissListener(): DismissListener? {
        return dismissListener
    }

    interface DismissListener {
        fun onDismiss(selfView: View)
    }

    /**
     * Does nothing when no listener has been set.
     */
    fun dismiss() {
        dismissListener?.onDismiss(this)
    }

    /**
     * 设置结束监听
     */
    fun setDismissListener(dismissListener: DismissListener?) {
        this.dismissListener = dismissListener
    }
}
