/*
 * Shows a non-cancelable reward dialog whose content is driven by the inherited animation object.
 * onStart picks the title image and button text, switches between an experience-only layout and a
 * balance-plus-experience layout, and fills reward numbers from DataCenter callbacks. An optional
 * three-second countdown closes it automatically. How the dialog is closed decides which inherited
 * callback goes into resultCallback, and onDismissed measures the visible icons and passes their
 * window bounds to that callback. updateLayoutBounds measures the same icons and, for one
 * animation type, starts the balance view's reward animation from them.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.BooleanIntCallback
import unnamed.DimenResolver
import unnamed.DramaAnimationDialog
import unnamed.StringDecoder

/**
 * Every view field is nullable and only used through safe calls, so a view missing from the layout
 * is skipped instead of throwing.
 */
class SuccessMovieTicketDramaDialog5(activity: Activity) : DramaAnimationDialog(activity) {

    private var successOverTitle: ImageView? = null
    private var ticketTitle: TextView? = null
    private var titleImage: ImageView? = null
    private var ticketMove: ImageView? = null
    private var ticketMove2: ImageView? = null
    private var redPocket: ImageView? = null
    private var expNum: TextView? = null
    private var expUnit: TextView? = null
    private var expUnit2: TextView? = null
    private var expNum2: TextView? = null
    private var balanceNum: TextView? = null
    private var balanceUnit: TextView? = null
    private var balanceDesc: TextView? = null
    private var goButton: TextView? = null
    /**
     * The lookup is deferred to first use through getBalanceGroup or getExpGroup instead of
     * running during construction, and the result, null included, is then cached.
     */
    private val balanceGroupLazy: Lazy<Group?>
    private val expGroupLazy: Lazy<Group?>
    private var autoCloseTime: TextView? = null
    private var container: ViewGroup? = null
    private var animContainer: ViewGroup? = null
    /**
     * The go button stores hideCallback and the close button and countdown store showCallback. If
     * the dialog is dismissed any other way this stays null and no bounds are reported.
     */
    private var resultCallback: BooleanIntCallback<IntArray?, IntArray?, kotlin.Unit>? = null
    /**
     * Kept so a restarted countdown and dismissal can both stop the running timer.
     */
    private var countdownTimer: Disposable? = null
    /**
     * Holds left, top, width and height in window coordinates as returned by getViewBounds, or
     * null if the icon had no size when measured. Recomputed in updateLayoutBounds and again in
     * onDismissed.
     */
    private var balanceBounds: IntArray? = null
    private var expBounds: IntArray? = null
    private var balanceView:DramaBalanceView? = null
    init {
        balanceGroupLazy = lazy { findViewById<Group>(R.id.g_exp_balance) }
        expGroupLazy = lazy { findViewById<Group>(R.id.g_exp) }
    }
    override fun getLayoutId() = R.layout.gz_drama_success_movie_ticket_drama_dialog5

    override fun initViews() {
        super.initViews()
        // With back and outside touches disabled, the dialog closes only through the two buttons,
        // the countdown or an outside dismiss() call.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        container = findViewById(R.id.container)
        successOverTitle = findViewById(R.id.iv_success_over_title)
        titleImage = findViewById(R.id.iv_title)
        ticketMove = findViewById(R.id.iv_move_tickect)
        ticketMove2 = findViewById(R.id.iv_move_tickect2)
        redPocket = findViewById(R.id.iv_red_pocket)
        expNum = findViewById(R.id.tv_exp_num)
        expUnit = findViewById(R.id.tv_exp_unit)
        expUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        expUnit2 = findViewById(R.id.tv_exp_unit2)
        expUnit2?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        expNum2 = findViewById(R.id.tv_exp_num2)
        balanceNum = findViewById(R.id.tv_balance_num)
        balanceUnit = findViewById(R.id.tv_balance_unit)
        balanceUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ticketTitle = findViewById(R.id.tv_tickect_title)
        balanceDesc = findViewById(R.id.tv_balance_desc)
        autoCloseTime = findViewById(R.id.auto_close_time_tv)
        autoCloseTime?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        balanceView = findViewById(R.id.drama_balance_view)
        balanceView?.setNavEnabled(false)
        animContainer = findViewById(R.id.fl_ani)
        goButton = findViewById(R.id.iv_go)
        goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        goButton?.setOnClickListener {
            // The callback must be set before dismiss() because onDismissed is where
            // resultCallback is read and invoked.
            resultCallback = hideCallback
            balanceView?.visibility = View.INVISIBLE
            dismiss()
        }
        val closeButton = findViewById<View>(R.id.iv_close)
        closeButton?.setOnClickListener {
            // Like the go button, the balance view is hidden before closing. The close button then
            // takes the same route as the countdown timeout.
            balanceView?.visibility = View.INVISIBLE
            finishWithResult()
        }
        ticketMove2?.setImageResource(R.drawable.hh_drama_detail_exp)
        redPocket?.setImageResource(R.drawable.hh_drama_detail_exp)
        ticketMove?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
    }

    private fun finishWithResult() {
        resultCallback = showCallback
        dismiss()
    }

    @SuppressLint("")
    private fun startCountdown() {
        // Disposing first prevents two intervals from both updating the label and calling
        // finishWithResult.
        countdownTimer?.dispose()
        // interval(0, 1s) emits 0 at once, then 1, 2 and 3 a second apart. The label therefore
        // shows 3, 2, 1 and 0, and the dialog closes about three seconds after start.
        countdownTimer = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { value ->
                autoCloseTime?.text = "${3 - value}" + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // At value 3 the timer is disposed before finishing, so no later tick can call
                // finishWithResult a second time.
                if (value >= 3) {
                    countdownTimer?.dispose()
                    finishWithResult()
                }
            }
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // If animation is null, onStart leaves every view as initViews set it and starts no
        // countdown.
        animation?.let { anim ->
            if (anim.autoClose) {
                // The countdown starts only when the label view exists, so a layout without it
                // never closes on its own.
                autoCloseTime?.let {
                    it.visibility = View.VISIBLE
                    startCountdown()
                }
            } else {
                autoCloseTime?.visibility = View.GONE
            }
            // Runs when DataCenter delivers the balance. toInt() drops any fraction of the
            // product; for example 250 × 0.45 = 112.5 is shown as 112.
            DataCenter.getInstance().getEpisodeBalanceAward { balance ->
                balanceDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (balance * (anim.ticketRatio.value())).toInt() + ""
            }
            // There are three title cases. With showSuccessTitle the image is 205×40 dp and the
            // text depends on the red pocket amount. Otherwise showOverTitle picks a 175×40 dp
            // image and shows successOverTitle. Any other case uses the 205×40 dp image with
            // successOverTitle hidden.
            if (anim.showSuccessTitle) {
                titleImage?.let {
                    it.layoutParams.width = DimenResolver.getPixelSize(R.dimen.gz_dp_205)
                    it.layoutParams.height = DimenResolver.getPixelSize(R.dimen.gz_dp_40)
                    it.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                    it.requestLayout() // 重要：强制刷新布局
                }
                val amount = DataCenter.getInstance().getRedPocketAmount()
                // True when the amount matches any one of the four UserUtil code checks.
                val isNot = UserUtil.isCode12(amount) || UserUtil.isCode13(amount) || UserUtil.isCode14(amount)|| UserUtil.isCode15(amount)
                if (isNot) {
                    goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                successOverTitle?.visibility = View.INVISIBLE
            } else {
                if (anim.showOverTitle) {
                    titleImage?.let {
                        it.layoutParams.width = DimenResolver.getPixelSize(R.dimen.gz_dp_175)
                        it.layoutParams.height = DimenResolver.getPixelSize(R.dimen.gz_dp_40)
                        it.setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                        it.requestLayout() // 重要：强制刷新布局
                    }
                    goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    successOverTitle?.visibility = View.VISIBLE
                } else {
                    titleImage?.let {
                        it.layoutParams.width = DimenResolver.getPixelSize(R.dimen.gz_dp_205)
                        it.layoutParams.height = DimenResolver.getPixelSize(R.dimen.gz_dp_40)
                        it.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                        it.requestLayout() // 重要：强制刷新布局
                    }
                    goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    successOverTitle?.visibility = View.INVISIBLE
                }
            }
            // The layout switch waits for the balance info callback, so it may be applied after
            // the dialog is already visible.
            DataCenter.getInstance().getBalanceInfo { magicBalanceBean ->
                if(anim.balanceRatio <= 0.0){//经验
                    ticketMove?.visibility = View.INVISIBLE
                    redPocket?.visibility = View.INVISIBLE
                    balanceNum?.visibility = View.INVISIBLE
                    balanceUnit?.visibility = View.INVISIBLE
                    ticketTitle?.visibility = View.INVISIBLE
                    getBalanceGroup()?.visibility = View.INVISIBLE
                    expUnit?.visibility = View.INVISIBLE
                    expNum?.visibility = View.INVISIBLE
                    getExpGroup()?.visibility = View.VISIBLE
                    ticketMove2?.visibility = View.VISIBLE
                    expNum2?.visibility = View.VISIBLE
                    expUnit2?.visibility = View.VISIBLE
                }else{
                    ticketTitle?.visibility = View.INVISIBLE
                    ticketMove2?.visibility = View.INVISIBLE
                    getExpGroup()?.visibility = View.INVISIBLE
                    expNum2?.visibility = View.INVISIBLE
                    expUnit2?.visibility = View.INVISIBLE
                    getBalanceGroup()?.visibility = View.VISIBLE
                    ticketMove?.visibility = View.VISIBLE
                    redPocket?.visibility = View.VISIBLE
                    balanceNum?.visibility = View.VISIBLE
                    balanceUnit?.visibility = View.VISIBLE
                    expUnit?.visibility = View.VISIBLE
                    expNum?.visibility = View.VISIBLE
                }
                // These texts are set in both branches, so a later change of balanceRatio only
                // needs a visibility switch.
                expNum2?.text = "+" + anim.expGain
                expNum?.text = "+" + anim.balanceGain
                expUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                balanceNum?.text = "+" + anim.expGain
                balanceUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }

        }
    }

    private fun getBalanceGroup(): Group? = balanceGroupLazy.value
    private fun getExpGroup(): Group? = expGroupLazy.value

    /**
     * Because getViewBounds returns null for views with no size, bounds read here stay null until
     * layout has measured the icons.
     */
    override fun updateLayoutBounds() {
        super.updateLayoutBounds()
        getBalanceGroup()?.apply {
            if (visibility == View.VISIBLE) {
                ticketMove?.let {
                    expBounds = getViewBounds(it)
                }
                redPocket?.let {
                    balanceBounds = getViewBounds(it)
                }
            }
        }
        // When either group is visible, the ticketMove2 bounds replace any expBounds taken from
        // ticketMove just above.
        if (getBalanceGroup()?.visibility == View.VISIBLE || getExpGroup()?.visibility == View.VISIBLE) {
            ticketMove2?.let {
                expBounds = getViewBounds(it)
            }
        }
        // showReward runs only when animationType equals the decoded value and the animation
        // container exists. It receives whatever bounds were gathered above, nulls included.
        animation?.takeIf { it.animationType == StringDecoder.decode(byteArrayOf(), byteArrayOf()) }?.let { anim ->
            animContainer?.let {
                balanceView?.showReward(it, expBounds, balanceBounds, anim)
            }
        }

    }

    override fun onDismissed() {
        // The timer is stopped first so a pending tick cannot call finishWithResult during or
        // after dismissal.
        countdownTimer?.dispose()
        // The bounds are measured again here so the callback receives the icons' positions at
        // close time rather than those from the last updateLayoutBounds.
        getBalanceGroup()?.apply {
            if (visibility == View.VISIBLE) {
                ticketMove?.let {
                    expBounds = getViewBounds(it)
                }
                redPocket?.let {
                    balanceBounds = getViewBounds(it)
                }
            }
        }
        if (getBalanceGroup()?.visibility == View.VISIBLE || getExpGroup()?.visibility == View.VISIBLE) {
            ticketMove2?.let {
                expBounds = getViewBounds(it)
            }
        }
        // Balance bounds come first and experience bounds second. The callback runs before
        // super.onDismissed.
        resultCallback?.invoke(balanceBounds, expBounds)
        super.onDismissed()
    }

    /**
     * Returns left, top, width and height in window coordinates. For example, a 120×80 view at
     * window position (40, 300) gives [40, 300, 120, 80]. It returns null if either size is 0, as
     * happens before measuring or for a GONE view.
     */
    private fun getViewBounds(view: View): IntArray? {
        val location = IntArray(2)
        return if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(location)
            intArrayOf(
                location[0],  // left
                location[1],   // top
                view.width,    // width
                view.height    // height
            )
        } else {
            null
        }
    }
}
