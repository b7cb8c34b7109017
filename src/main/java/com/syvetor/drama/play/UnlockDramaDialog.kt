/*
 * Shows a dialog that offers to unlock a drama episode, with a layout and texts that depend on a
 * style number. Each button, the back key or an automatic countdown picks a callback and stores it
 * in runnable, and callDismiss runs that callback after the dialog closes. Callers set the public
 * callbacks and flags, then call show(dramaItem, episode, style). The countdown is an Rx interval
 * that a caller can pause and resume, and it ends by dismissing with openTimeOutRunnable.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import unnamed.DramaItem
import unnamed.StringDecoder

class UnlockDramaDialog(activity: Activity) :
    NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {
    var activity: Activity = activity
    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * While true, countdown ticks still arrive but are ignored and countDownSecond stays
     * unchanged, so the displayed number freezes.
     */
    private var pauseOpenCountDown = false
    /**
     * Counts the ticks handled so far and is never reset, so the countdown only starts from zero
     * once per dialog instance.
     */
    private var countDownSecond = 0.0
    /**
     * Set from the config value redPacketAutoOpenSec, and kept unchanged when the config callback
     * delivers null, which means it stays 0 and hides the timer.
     */
    private var countDownTotalSecond = 0.0
    private var openTimberDisposable: Disposable? = null
    /**
     * The action chosen by whichever path closes the dialog; callDismiss runs it and never clears
     * it.
     */
    private var runnable: Runnable? = null
    var backPressedRunnable: Runnable? = null
    private var dramaItem: DramaItem? = null
    private var episode: DramaItem.Episode? = null
    var openRunnable: Runnable? = null
    var closeRunnable: Runnable? = null
    var gotoMemberRunnable: Runnable? = null
    var openTimeOutRunnable: Runnable? = null
    private var isEnableStartOpenTimber = false
    var addBalance: String? = null
    /**
     * Read only in init, so it has to be set before the dialog is first shown.
     */
    var enableBackPressedCancel = false
    override fun getLayoutResource(): Int {
        // Styles 2, 3, 4 and 7 have their own layouts; every other value, including the default 1
        // and style 8, uses the base layout.
        return if (style == 2) {
            R.layout.gz_drama_un_lock_drama_dialog2
        } else if (style == 3) {
            R.layout.gz_drama_un_lock_drama_dialog3
        } else if (style == 4) {
            R.layout.gz_drama_un_lock_drama_dialog4
        } else if (style == 7) {
            R.layout.gz_drama_un_lock_drama_dialog7
        } else {
            R.layout.gz_drama_un_lock_drama_dialog
        }
    }

    /**
     * Each view is looked up on first use and may be null because the layouts differ by style,
     * which is why every use goes through a safe call.
     */
    private val tvTitle by lazy {
        findViewById<TextView>(R.id.tv_title)
    }
    private val tvSubTitle by lazy {
        findViewById<TextView>(R.id.tv_sub_title)
    }
    private val tvUnlockitle by lazy {
        findViewById<TextView>(R.id.tv_unlock_title)
    }
    private val tvTitleContent by lazy {
        findViewById<TextView>(R.id.tv_title_content)
    }
    private val ivLottieAnimationView by lazy {
        findViewById<LottieAnimationView>(R.id.iv_lottie_animation_view)
    }
    private val timberTv by lazy {
        findViewById<TextView>(R.id.timber_tv)
    }
    private val canGetMoneyTv by lazy {
        findViewById<TextView>(R.id.tv_can_get_money)
    }
    private val tvUnlockTitle1 by lazy {
        findViewById<TextView>(R.id.tv_unlock_title1)
    }
    private val tvUnlockTitle2 by lazy {
        findViewById<TextView>(R.id.tv_unlock_title2)
    }
    private val ivOpen by lazy {
        findViewById<ImageView>(R.id.iv_open)
    }

    override fun callDismiss() {
        super.callDismiss()
        // The timer is disposed before the pending action runs, so no further tick can dismiss
        // again or swap the action.
        if (openTimberDisposable != null) {
            openTimberDisposable!!.dispose()
        }
        if (runnable != null) {
            runnable!!.run()
        }
    }

    fun checkStartOpenTimber() {
        if (isEnableStartOpenTimber) {
            // The config arrives through a callback, and the timer text and countdown are only set
            // up inside that callback.
            DataCenter.getInstance().getFastAdConfig {
                it?.let {
                    countDownTotalSecond = it.redPacketAutoOpenSec
                }
                if (countDownTotalSecond > 0) {
                    timberTv?.let {
                        it.visibility = View.VISIBLE
                        // Shows the full total first, for example 5 for a five-second config,
                        // before the first tick arrives one second later and replaces it.
                        it.text = "${countDownTotalSecond.toInt()}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
                        startOpenTimber()
                    }
                } else {
                    timberTv?.let {
                        it.visibility = View.GONE
                    }
                }
            }
        } else {
            timberTv?.let { it.visibility = View.GONE }
        }
    }

    fun enableStartOpenTimber(enable: Boolean) {
        isEnableStartOpenTimber = enable
    }

    private var style = 1

    override fun init() {
        super.init()
        // The back key can cancel only when enableBackPressedCancel is set, while touches outside
        // the dialog never close it.
        if (enableBackPressedCancel) {
            setCancelable(true)
        }else{
            setCancelable(false)
        }
        setCanceledOnTouchOutside(false)
        if (style == 2) {
            tvUnlockTitle1?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            tvUnlockTitle2?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            tvSubTitle?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else if (style == 3) {
            tvUnlockTitle1?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            tvUnlockTitle2?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else if (style == 4) {
            tvTitle?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            tvSubTitle?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else if (style == 8) {
            tvUnlockTitle1?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            tvUnlockTitle2?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            tvSubTitle?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ivOpen?.setImageResource(R.drawable.drama_unlock_drama_dialog_open7)
        } else {
            tvUnlockTitle1?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            tvUnlockTitle2?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            tvSubTitle?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        findViewById<View>(R.id.iv_open)?.setOnClickListener {
            runnable = openRunnable
            dismiss()
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            runnable = closeRunnable
            dismiss()
        }
        // Unlike open and close, the member button does not dismiss, and it clears the pending
        // action so a later dismissal runs nothing unless another path sets one.
        findViewById<View>(R.id.iv_member)?.setOnClickListener {
            runnable = null
            gotoMemberRunnable?.run()
        }
        DataCenter.getInstance().getGlobalAdAwardTicket {
            tvUnlockitle?.text = it.toString()
        }
    }

    override fun onBackPressed() {
        // Stored before the default handling, so if the dialog is cancelable and closes,
        // callDismiss runs the back-press callback.
        runnable = backPressedRunnable
        super.onBackPressed()
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        var dramaName = dramaItem?.title
        // Titles longer than 8 characters keep their first 7 and get a suffix, so a 10-character
        // title becomes 7 characters plus the suffix, while an 8-character title is kept whole.
        if (dramaName != null && dramaName.length > 8) {
            dramaName = dramaName.substring(0, 7) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        // When addBalance is null this view keeps the visibility it has in the layout, an empty
        // string selects a fixed text, and any other value is placed between two fixed parts and
        // rendered as HTML.
        if (addBalance != null) {
            val balance = if (addBalance == "") {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + addBalance +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            canGetMoneyTv?.text = Html.fromHtml(balance)
            canGetMoneyTv?.visibility = View.VISIBLE
        }
        // The string template writes a null drama name or episode title as the text null.
        val title = "$dramaName ${episode?.title}"
        tvTitleContent?.text = title
    }

    private fun startOpenTimber() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + countDownTotalSecond + ""
        openTimberDisposable = Observable.interval(
            1, TimeUnit.SECONDS
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Long> {
                if (pauseOpenCountDown) {
                    return@Consumer
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + countDownSecond
                // The shown value is total minus one minus the ticks already counted, so with a
                // total of 5 the ticks show 4, 3, 2, 1, 0, and the tick showing 0 dismisses about
                // five seconds after start; toInt truncates, so a total of 5.5 shows 4 on the
                // first tick.
                var timberText = (countDownTotalSecond - 1 - countDownSecond).toInt()
                timberTv?.text = timberText.toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                if (timberText <= 0) {
                    openTimberDisposable?.dispose()
                    // The timeout path closes the dialog with its own callback, separate from the
                    // one for tapping open.
                    runnable = openTimeOutRunnable
                    dismiss()
                    return@Consumer
                }
                countDownSecond += 1
            })
    }

    /**
     * 暂停开启倒计时
     */
    fun pauseOpenTimber() {
        // Only sets the flag, and the interval subscription keeps running while paused.
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + countDownTotalSecond + ""
        pauseOpenCountDown = true
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + countDownTotalSecond + ""
    }

    /**
     * 恢复开启倒计时
     */
    fun resumeOpenTimber() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + countDownTotalSecond + ""
        // Counting continues from the stored tick count, so the remaining time is what was left
        // when paused.
        pauseOpenCountDown = false
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + countDownTotalSecond + ""
    }

    fun show(dramaItem: DramaItem?, episode: DramaItem.Episode?, style: Int) {
        this.dramaItem = dramaItem
        this.episode = episode
        // style is stored before show(), so any layout or init work triggered by showing uses the
        // requested style, and enableStartOpenTimber must be called before this method because the
        // countdown check runs right after show().
        this.style = style
        show()
        checkStartOpenTimber()
    }
}
