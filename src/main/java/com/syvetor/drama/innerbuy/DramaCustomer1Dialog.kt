/*
 * A full-screen overlay with two stacked panels, each hosting a fragment obtained from ARouter.
 * show() must come first: it stores the activity and dismiss callback and loads the first panel's
 * fragment. bind() then loads the second panel's fragment, makes the overlay visible and slides
 * the first panel up. The first panel's button switches to the second panel and starts a
 * three-second countdown; once it ends, the second panel's button hides the overlay and runs the
 * callback. hideWithAnimation() slides the visible panel down, and tracking events fire on bind,
 * on the switch and on the final confirm.
 */
package com.syvetor.drama.innerbuy

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath

import unnamed.AdInfo2
import unnamed.DimenResolver
import unnamed.EventTracker2
import unnamed.StringDecoder
import unnamed.UserInfo2

/**
 * The overlay starts INVISIBLE and becomes visible only in bind(). It hides again through
 * hideWithAnimation() or through the second button after the countdown.
 */
@SuppressLint("")
class DramaCustomer1Dialog @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * These lookups are lazy, but init inflates the layout before any of them is first read, so
     * the views exist when they are resolved.
     */
    private val viewOne by lazy { findViewById<View>(R.id.view_one) }
    private val viewOneTitle by lazy { findViewById<TextView>(R.id.view_one_title) }
    private val viewTwoTitle by lazy { findViewById<TextView>(R.id.view_two_title) }
    private val viewOneButton by lazy { findViewById<TextView>(R.id.view_one_button) }
    private val oneVClose by lazy { findViewById<View>(R.id.one_v_close) }

    private val viewTwo by lazy { findViewById<View>(R.id.view_two) }
    private val viewTwoButton by lazy { findViewById<TextView>(R.id.view_two_button) }
    private val twoVClose by lazy { findViewById<View>(R.id.two_v_close) }

    /**
     * Set by bind(). When it is null, bindVipFragment() returns early and the second panel gets no
     * fragment.
     */
    private var customer: UserInfo2.MemberInfo.MemberGoods? = null
    private var customerKey: String? = null

    init {
        inflate(context, R.layout.gz_dialog_drama_customer_1, this)

        setClickable(true) // 设置事件拦截.

        oneVClose.setOnClickListener {
            hideWithAnimation()
        }

        viewOneButton.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Resetting countdown to 3 and dimming the button to alpha 0.5 marks the second button as
        // disabled until updateCountdown() reaches 0 and restores alpha 1.
        viewOneButton.setOnClickListener {
            viewOne.visibility = INVISIBLE
            viewTwo.visibility = VISIBLE
            EventTracker2.trackDisplay(customer as? AdInfo2.Data.GoodsConfig, customerKey)
            countdown = 3
            viewTwoButton.alpha = 0.5f
            updateCountdown()
        }

        // Clicks are ignored while countdown is above 0. At 0 the overlay is hidden at once, with
        // no slide and no nav-bar colour restore, and then the callback runs.
        viewTwoButton.setOnClickListener { v: View? ->
            if (countdown == 0) {
                visibility = INVISIBLE
                dismissCallback?.run()

                EventTracker2.trackExposure(customer as? AdInfo2.Data.GoodsConfig, customerKey)
            }
        }

        twoVClose.setOnClickListener {
            hideWithAnimation()
        }

        val appName = AppUtils.getAppName()

        viewOneTitle.text = (appName + StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                appName + StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        viewTwoTitle.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        viewTwoButton.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        visibility = INVISIBLE
    }

    /**
     * This runs on the main looper, so each countdown tick can update the TextView directly.
     */
    private val countdownHandler by lazy { Handler(Looper.getMainLooper()) }

    private var countdown = 3

    private var dismissCallback: Runnable? = null

    /**
     * Each call shows the current value and schedules the next tick one second later. Starting
     * from 3, the button shows 3, then 2 and 1, and after about three seconds it reaches 0. At 0
     * the final text is set, alpha becomes 1 and no further tick is posted.
     */
    private fun updateCountdown() {
        if (countdown == 0) {
            viewTwoButton.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            viewTwoButton.alpha = 1f
            return
        }
        viewTwoButton.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + countdown + StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // Clearing pending ticks keeps only one chain running. Without this, pressing the first
        // button again would start a second chain, and countdown would drop twice per second.
        countdownHandler.removeCallbacksAndMessages(null)
        countdownHandler.postDelayed({
            countdown--
            updateCountdown()
        }, 1000L)
    }

    private var activity: FragmentActivity? = null

    /**
     * The cast below throws ClassCastException if the route resolves to something other than a
     * Fragment. commitAllowingStateLoss lets the replace go through even after the activity has
     * saved its state.
     */
    fun show(activity: FragmentActivity, callback: Runnable) {
        this.dismissCallback = callback
        this.activity = activity

        val navigation = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), DramaRouterPath.basePathWithUserId)
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
            .navigation()

        if (null == navigation) {
            throw NullPointerException(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        val fragment = navigation as Fragment
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.view_one_webView, fragment)
            .commitAllowingStateLoss()
    }

    /**
     * The first panel starts 400dp lower and slides to 0 over 300 ms. The second panel is reset to
     * translation 0 and kept hidden, so a previous hide's offset doesn't carry over when the
     * button switches to it.
     */
    fun bind(data: UserInfo2.MemberInfo.MemberGoods?, customerKey: String) {
        customer = data
        this.customerKey = customerKey
        bindVipFragment()

        visibility = VISIBLE
        viewOne.translationY = DimenResolver.resolve(R.dimen.gz_dp_400).toFloat()
        viewOne.visibility = VISIBLE
        viewTwo.translationY = 0f
        viewTwo.visibility = INVISIBLE

        // The nav bar is white while the overlay shows; each hide animation sets it back to black
        // when it ends.
        activity?.let { BarUtils.setNavBarColor(it, ContextCompat.getColor(context, R.color.color_ffffff)) }

        // 清除可能存在的动画
        viewOne.animate().cancel()
        // The animator is reused for each view, so a hide listener left on it would also fire at
        // the end of this entry slide and hide the overlay again.
        viewOne.animate().setListener(null)
        // 开始进入动画
        viewOne.animate()
            .translationY(0f)
            .setDuration(300)
            .start()

        EventTracker2.trackClick(customer as? AdInfo2.Data.GoodsConfig, this.customerKey)
    }

    /**
     * If show() was not called, activity is null and no transaction is made. The router call and
     * its null check still run, though, and can still throw.
     */
    private fun bindVipFragment() {
        // 没有商品数据时不加载第二页
        val data = customer ?: return
        val navigation = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                DramaRouterPath.buildDefaultPath(data.commodityId)
            )
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
            .navigation()

        if (null == navigation) {
            throw NullPointerException(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        activity?.supportFragmentManager?.beginTransaction()?.replace(
            R.id.view_two_webView,
            navigation as Fragment
        )
            ?.commitAllowingStateLoss()
    }

    /**
     * Returns true only when a hide slide was started, and false when the overlay or both panels
     * are not visible. The second panel is slid down by its own height, and the first by the same
     * 400dp it entered from.
     */
    fun hideWithAnimation(): Boolean {
        if (VISIBLE != visibility) {
            return false
        }
        if (viewTwo.visibility == VISIBLE) {
            // 清除可能存在的动画
            viewTwo.animate().cancel()
            viewTwo.animate().setListener(null)
            // 开始隐藏动画（向下滑动）
            viewTwo.animate()
                .translationY(viewTwo.height.toFloat())
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // Only the overlay is hidden here; each panel keeps its off-screen
                        // translation until bind() resets it.
                        visibility = INVISIBLE

                        activity?.let { BarUtils.setNavBarColor(it, ContextCompat.getColor(context, R.color.color_000000)) }
                    }
                })
                .start()
            return true
        }

        if (viewOne.visibility == VISIBLE) {
            // 清除可能存在的动画
            viewOne.animate().cancel()
            viewOne.animate().setListener(null)
            // 开始隐藏动画（向下滑动）
            viewOne.animate()
                .translationY(DimenResolver.resolve(R.dimen.gz_dp_400).toFloat())
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        visibility = INVISIBLE

                        activity?.let { BarUtils.setNavBarColor(it, ContextCompat.getColor(context, R.color.color_000000)) }
                    }
                })
                .start()
            return true
        }

        // 不在对话框状态，返回false
        return false
    }
}
