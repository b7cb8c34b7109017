/*
 * Shows a reward-result dialog whose title, button text and amounts depend on the base class's
 * animation state. initViews binds the views and wires the two buttons, onStart fills them in, and
 * onShown starts the reward animation toward the ticket image. Each closing path picks
 * resultCallback before calling dismiss. onDismiss then passes it the two rectangles, so the
 * callback must be chosen before the dialog closes.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import unnamed.BooleanIntCallback
import unnamed.DecimalMath
import unnamed.DimenResolver
import unnamed.DramaAnimationDialog
import unnamed.StringDecoder

/**
 * 电影票
 */
class SuccessMovieTicketDramaDialog6(activity: Activity) : DramaAnimationDialog(activity) {

    private var container: ViewGroup? = null
    private var goButton: TextView? = null
    private var titleImage: ImageView? = null
    private var expNumView: TextView? = null
    private var ticketImage: ImageView? = null
    private var expUnitView: TextView? = null
    private var balanceDescView: TextView? = null
    private var startRect: IntArray? = null
    private var ticketRect: IntArray? = null
    private var dramaBalanceView: DramaBalanceView? = null
    private var aniContainer: ViewGroup? = null
    private var autoCloseTimeView: TextView? = null
    private var overTitle: ImageView? = null
    private var countdownDisposable: Disposable? = null
    /**
     * Stays null until a button handler picks showCallback or hideCallback. onDismiss invokes
     * whichever is set, and does nothing while it is still null.
     */
    private var resultCallback: BooleanIntCallback<in IntArray?, in IntArray?, Unit>? = null

    override fun getLayoutId(): Int {
        return R.layout.gz_drama_success_movie_ticket_drama_dialog6
    }

    override fun initViews() {
        super.initViews()
        // With back-press and outside-touch cancelling disabled, the dialog closes only through
        // the handlers below, and each of them sets resultCallback first.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        container = findViewById(R.id.container)
        overTitle = findViewById(R.id.iv_success_over_title)
        titleImage = findViewById(R.id.iv_title)
        ticketImage = findViewById(R.id.iv_move_tickect2)
        expUnitView = findViewById(R.id.tv_exp_unit2)
        expUnitView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        expNumView = findViewById(R.id.tv_exp_num2)
        balanceDescView = findViewById(R.id.tv_balance_desc)
        autoCloseTimeView = findViewById(R.id.auto_close_time_tv)
        autoCloseTimeView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        dramaBalanceView = findViewById(R.id.drama_balance_view)
        dramaBalanceView?.setNavEnabled(false)
        aniContainer = findViewById(R.id.fl_ani)
        goButton = findViewById(R.id.iv_go)
        goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        goButton?.setOnClickListener {
            // The go button hands the show callback to onDismiss. The close path in
            // dismissWithCallback hands over the hide callback instead.
            resultCallback = showCallback
            // The balance view is hidden before dismissing, so it does not stay visible while the
            // dialog closes.
            dramaBalanceView?.visibility = View.INVISIBLE
            dismiss()
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            dramaBalanceView?.visibility = View.INVISIBLE
            dismissWithCallback()
        }
        ticketImage?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
    }

    override fun onShown() {
        super.onShown()
        ticketImage?.let {
            // Measured here, after the dialog is on screen. getViewRect returns null while the
            // image still has zero width or height, and showReward then gets a null target.
            ticketRect = getViewRect(it)
        }
        val animation = animation
        if (animation != null) {
            if (animation.showAnimation) {
                val container = aniContainer
                if (container != null) {
                    dramaBalanceView?.showReward(container, null, ticketRect, animation)
                }
            }
            if (animation.type == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                val container = aniContainer
                if (container != null) {
                    dramaBalanceView?.showReward(container, null, ticketRect, animation)
                }
            }
        }
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        val animation = animation
        if (animation != null) {
            // A finished animation gets the 175dp by 40dp "over" title image and shows overTitle.
            // Otherwise the 205dp by 40dp success title is used and overTitle is hidden.
            if (animation.isOver) {
                titleImage?.let {
                    it.layoutParams.width = DimenResolver.getDimenPx(R.dimen.gz_dp_175)
                    it.layoutParams.height = DimenResolver.getDimenPx(R.dimen.gz_dp_40)
                    it.setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                    // The layout params were changed in place, so a new layout pass is needed for
                    // the new size to take effect.
                    it.requestLayout()
                }
                goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                overTitle?.visibility = View.VISIBLE
            } else {
                titleImage?.let {
                    // This branch uses the wider success title and, below, chooses the button
                    // label by whether the reward animation runs.
                    it.layoutParams.width = DimenResolver.getDimenPx(R.dimen.gz_dp_205)
                    it.layoutParams.height = DimenResolver.getDimenPx(R.dimen.gz_dp_40)
                    it.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                    it.requestLayout()
                }
                if (animation.showAnimation) {
                    goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                overTitle?.visibility = View.INVISIBLE
            }
            // The views are filled only after the balance info arrives in this callback. Until
            // then the ticket, unit and description views keep whatever visibility the layout
            // gives them.
            DataCenter.getInstance().getBalanceInfo {
                ticketImage?.visibility = View.VISIBLE
                expUnitView?.visibility = View.VISIBLE
                balanceDescView?.visibility = View.VISIBLE
                // Shows the experience gain with a leading plus sign, so an expValue of 50 reads
                // "+50".
                expUnitView?.text = "+" + animation.expValue
                balanceDescView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // The difference between the balance's withdrawMinMoney and the animation's ratio
                // decides whether expNumView is shown.
                val subtractDouble = DecimalMath.subtractDouble(it.withdrawMinMoney, animation.ratio)
                // Only a positive difference is formatted between two decoded fragments and shown.
                // Zero or negative clears the text and hides the view.
                if (subtractDouble > 0.0) {
                    expNumView?.text =
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DecimalMath.formatNumber(subtractDouble) +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    expNumView?.visibility = View.VISIBLE
                } else {
                    expNumView?.text = ""
                    // INVISIBLE rather than GONE keeps the view's space, so the surrounding layout
                    // does not shift.
                    expNumView?.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun onDismiss() {
        countdownDisposable?.dispose()
        // Re-measured at dismissal, so the callback gets the ticket's current window position. It
        // gets null if the image has no size.
        ticketImage?.let {
            ticketRect = getViewRect(it)
        }
        resultCallback?.invoke(startRect, ticketRect)
        // The callback runs before the base class finishes its own dismiss handling.
        super.onDismiss()
    }

    /** Counts down three seconds, then closes the dialog. */
    @SuppressLint("")
    private fun startCountdown() {
        countdownDisposable?.dispose()
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe { num ->
                autoCloseTimeView?.text = "${3 - num}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
                if (num >= 3) {
                    countdownDisposable?.dispose()
                    dismissWithCallback()
                }
            }
    }

    private fun dismissWithCallback() {
        // The close button takes this route, so closing that way reports through hideCallback and
        // not showCallback.
        resultCallback = hideCallback
        dismiss()
    }

    /**
     * Returns the view's left and top in window coordinates, then its width and height. For
     * example, a 300 by 120 view at window point (40, 500) gives [40, 500, 300, 120].
     */
    private fun getViewRect(view: View): IntArray? {
        val location = IntArray(2)
        // A zero-size view has not been laid out yet, so its location would not mean anything.
        // Callers get null instead.
        if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(location)
            return intArrayOf(location[0], location[1], view.width, view.height)
        }
        return null
    }
}
