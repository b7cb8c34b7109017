/*
 * A full-screen overlay that shows a looping Lottie animation, a balance figure and a countdown
 * label, and passes taps on its go and close controls to callbacks set by the host. When the view
 * is attached to a window, it starts the animation and, inside a block handed to
 * ComponentManager's component, fetches an ad config. If that config has a positive
 * redPacketAutoOpenSec, a once-per-second timer counts down and then invokes the go callback.
 * dismiss stops the timer and the animation, hides the view and detaches it from its parent.
 */
package com.syvetor.drama.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.widget.textview.RegularTextView
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import unnamed.DecimalMath
import unnamed.StringDecoder

class NewUserRedPocketSuccessView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes) {

    private lateinit var rootView: View
    /**
     * Each lazy finder resolves its child on first use, so it must not be read before init assigns
     * rootView. Because inflate attaches the layout to this view, it returns this view, so
     * rootView and this are the same view.
     */
    private val animationViewLazy = lazy { rootView.findViewById<LottieAnimationView>(R.id.lottie_animation_view) }
    private val goViewLazy = lazy { rootView.findViewById<RegularTextView>(R.id.iv_go) }
    private val closeViewLazy = lazy { rootView.findViewById<ImageView>(R.id.iv_close) }
    private val balanceNumDescLazy = lazy {  rootView.findViewById<TextView>(R.id.tv_balance_num_desc) }
    private val unitRightLazy = lazy {  rootView.findViewById<TextView>(R.id.tv_balance_num_unit_right) }
    private val unitLeftLazy = lazy {  rootView.findViewById<TextView>(R.id.tv_balance_num_unit_left) }
    private val balanceNumLazy = lazy {  findViewById<TextView>(R.id.tv_balance_num) }
    private val autoCloseTimeLazy = lazy {  findViewById<TextView>(R.id.auto_close_time_tv) }
    private val goView by goViewLazy
    private val autoCloseTime by autoCloseTimeLazy
    private val unitLeft by unitLeftLazy
    private val balanceNum by balanceNumLazy
    private val closeView by closeViewLazy
    private val animationView by animationViewLazy
    private val balanceNumDesc by balanceNumDescLazy
    private val unitRight by unitRightLazy
    private var onGoListener: (() -> Unit)? = null
    private var onCloseListener: (() -> Unit)? = null

    /**
     * Holds the countdown subscription so that both a restart and stopCountdownAndAnimation can
     * dispose of it.
     */
    private var timerDisposable: Disposable? = null

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.gz_drama_new_user_red_pocket_success_dialog_v2, this, true)
        // Reading these properties here triggers their lazy lookups, so the views are resolved
        // right after inflation.
        balanceNumDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        goView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        unitRight?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        unitLeft?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        autoCloseTime?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // Consumes clicks on the background
        rootView.setOnClickListener {
        }
        goView?.setOnClickListener {
            onGoListener?.invoke()
        }
        closeView?.setOnClickListener {
            onCloseListener?.invoke()
        }
    }

    /**
     * Loads the animation named by StringDecoder, sets it to loop without end by restarting from
     * the beginning, and starts it. This runs on every window attach.
     */
    fun playLottieAnimation(){
        animationView?.apply {
            setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            repeatCount = LottieDrawable.INFINITE
            repeatMode = LottieDrawable.RESTART
        }
        animationView?.playAnimation()
    }

    fun stopCountdownAndAnimation(){
        timerDisposable?.dispose()
        animationView?.cancelAnimation()
    }

    fun getOnCloseListener(): (() -> Unit)? {
        return onCloseListener
    }

    fun setOnCloseListener(onCloseListener: (() -> Unit)?) {
        this.onCloseListener = onCloseListener
    }

    fun getOnGoListener(): (() -> Unit)? {
        return onGoListener
    }

    fun setOnGoListener(onGoListener: (() -> Unit)?) {
        this.onGoListener = onGoListener
    }

    fun setBalanceNum(num:String){
        balanceNum?.text = num
    }

    fun dismiss(){
        // Stopping first ensures that no pending tick invokes the go callback after the view has
        // left its parent.
        stopCountdownAndAnimation()
        this.visibility = View.GONE
        (parent as? ViewGroup)?.removeView(this)
    }

    @SuppressLint("")
    private fun startCloseTimer() {
        // No timer starts if the config arrives as null or if redPacketAutoOpenSec is zero or
        // negative.
        DataCenter.getInstance().getFastAdConfig {
            it?.apply {
                val autoOpenSec = redPacketAutoOpenSec
                if (autoOpenSec > 0.0) {
                    // Disposing any earlier subscription keeps a repeated attach from running two
                    // countdowns at once.
                    timerDisposable?.dispose()
                    // interval emits 0, 1, 2 and so on, with the first value emitted right away.
                    // For example, with autoOpenSec 3.0 the label is given 3, 2 and 1, and at tick
                    // 3 the check it >= 3.0 passes, so the timer is disposed and the go callback
                    // fires.
                    timerDisposable = io.reactivex.Observable.interval(0L, 1, TimeUnit.SECONDS)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe {
                            autoCloseTime?.text = "${DecimalMath.formatWithPattern(autoOpenSec - it)}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
                            if (it >= autoOpenSec) {
                                timerDisposable?.dispose()
                                getOnGoListener()?.invoke()

                            }
                        }
                }
            }
        }
    }
    private fun getActivity(): Activity? {
        val ac = if (context is Activity) {
            context as Activity
        } else null
        return ac ?: ActivityUtils.getActivityByContext(context)
    }

    /**
     * Timer setup is deferred into the component's execute block, while the animation starts at
     * once on the main thread.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        playLottieAnimation()
        ComponentManager.getInstance().getComponent().execute {
            startCloseTimer()
        }
    }
    companion object textConstant {
        @JvmField
        val TEXT_CONSTANT: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
