/*
 * Shows a reward dialog whose title, go-button text and visible reward views are set in onStart
 * from the animation data. onInitViews binds the views and wires the close and go buttons. Back
 * presses and outside touches are turned off, so the dialog closes through those buttons, the
 * optional countdown, or a dismiss call from elsewhere. onPrepareAnimation and onDismissed both
 * measure the window rects of the ticket and red-pocket images, picking which ones by the group
 * visibilities that onStart sets. onDismissed then passes those rects to the onCloseCallback that
 * the chosen exit path stored.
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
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
 * Every view field is nullable and reached through ?., so an id missing from the layout skips that
 * step instead of crashing.
 */
class SuccessMovieTicketDramaDialog2(
    activity: Activity
): DramaAnimationDialog(activity) {
    /**
     * Disposed before a new countdown starts and again in onDismissed, so no tick can call
     * dismissWithCallback after the dialog is gone.
     */
    private var countdownDisposable: Disposable? = null
    private var container: ViewGroup? = null
    private var successOverTitle: ImageView? = null
    private var titleImage: ImageView? = null
    private var moveTicketImage: ImageView? = null
    private var moveTicketImage2: ImageView? = null
    private var redPocketImage: ImageView? = null
    private var expNumText: TextView? = null
    private var expNum2Text: TextView? = null
    private var expUnitText: TextView? = null
    private var expUnit2Text: TextView? = null
    private var balanceNumText: TextView? = null
    private var balanceUnitText: TextView? = null
    private var ticketTitleText: TextView? = null
    private var balanceDescText: TextView? = null
    private var autoCloseTimeText: TextView? = null
    private var balanceView: DramaBalanceView? = null
    private var animContainer: ViewGroup? = null
    /**
     * Window rect [x, y, width, height] of a ticket image as last measured, or null if that view
     * had no size then; it is handed to showReward and to onCloseCallback.
     */
    private var ticketRect: IntArray? = null
    /**
     * Measured only while the exp-and-balance group is visible, so otherwise it keeps whatever
     * value it had before.
     */
    private var redPocketRect: IntArray? = null
    private var goButton: TextView? = null
    /**
     * Set just before dismiss by the exit path and invoked in onDismissed; it stays null if the
     * dialog is dismissed elsewhere before any exit path has run.
     */
    private var onCloseCallback: BooleanIntCallback<IntArray?, IntArray?, Unit>? = null

    override fun getLayoutId(): Int {
        return R.layout.gz_drama_success_movie_ticket_drama_dialog2
    }

    override fun onInitViews() {
        super.onInitViews()
        // With both calls set to false, back presses and touches outside leave the dialog open.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        container = findViewById<ViewGroup?>(R.id.container)
        successOverTitle = findViewById<ImageView?>(R.id.iv_success_over_title)
        titleImage = findViewById<ImageView?>(R.id.iv_title)
        moveTicketImage = findViewById<ImageView?>(R.id.iv_move_tickect)
        moveTicketImage2 = findViewById<ImageView?>(R.id.iv_move_tickect2)
        redPocketImage = findViewById<ImageView?>(R.id.iv_red_pocket)
        expNumText = findViewById<TextView?>(R.id.tv_exp_num)
        expUnitText = findViewById<TextView?>(R.id.tv_exp_unit)?.apply {
            text = StringDecoder.decode(byteArrayOf(),byteArrayOf())
        }
        expUnit2Text = findViewById<TextView?>(R.id.tv_exp_unit2)?.apply {
            text = StringDecoder.decode(byteArrayOf(),byteArrayOf())
        }
        expNum2Text = findViewById<TextView?>(R.id.tv_exp_num2)
        balanceNumText = findViewById<TextView?>(R.id.tv_balance_num)
        balanceUnitText = findViewById<TextView?>(R.id.tv_balance_unit)?.apply {
            text = StringDecoder.decode(byteArrayOf(),byteArrayOf())
        }
        ticketTitleText = findViewById<TextView?>(R.id.tv_tickect_title)
        balanceDescText = findViewById<TextView?>(R.id.tv_balance_desc)
        autoCloseTimeText = findViewById<TextView?>(R.id.auto_close_time_tv)?.apply {
            text = StringDecoder.decode(byteArrayOf(),byteArrayOf())
        }
        balanceView = findViewById<DramaBalanceView?>(R.id.drama_balance_view)?.apply {
            setNavEnabled(false)
        }
        animContainer = findViewById<ViewGroup?>(R.id.fl_ani)
        goButton = findViewById<TextView?>(R.id.iv_go)?.apply {
            text = StringDecoder.decode(byteArrayOf(),byteArrayOf())
            setOnClickListener {
                onGoClick(it)
            }
        }
        findViewById<View?>(R.id.iv_close)?.setOnClickListener {
            onCloseClick(it)
        }

        moveTicketImage2?.setImageResource(R.drawable.hh_drama_detail_exp)
        redPocketImage?.setImageResource(R.drawable.hh_drama_detail_exp)
        moveTicketImage?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
    }

    /**
     * lazy caches its first lookup, null included, so the first access has to come after the
     * content view exists; it first happens in onStart, onPrepareAnimation or onDismissed.
     */
    private val expBalanceGroup: Group? by lazy {
        findViewById<Group?>(R.id.g_exp_balance)
    }
    private val expGroup: Group? by lazy {
        findViewById<Group?>(R.id.g_exp)
    }

    @SensorsDataInstrumented
    private fun onCloseClick(closeButton: View) {
        balanceView?.visibility = View.INVISIBLE
        // Closing through this button takes the same route as the countdown, which stores
        // showCallback.
        dismissWithCallback()
        // The click is reported to the Sensors Data analytics SDK after dismissal has been
        // started.
        SensorsDataAutoTrackHelper.trackViewOnClick(closeButton)
    }

    @SensorsDataInstrumented
    private fun onGoClick(closeButton: View) {
        // The go button stores hideCallback, unlike the close button and the countdown, and it
        // must be stored before dismiss because onDismissed reads it.
        onCloseCallback = hideCallback
        balanceView?.visibility = View.INVISIBLE
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(closeButton)
    }


    override fun onPrepareAnimation() {
        super.onPrepareAnimation()

        // The visibilities that onStart sets decide which images are measured here.
        val isFullTicket = expBalanceGroup?.visibility == View.VISIBLE
        if (isFullTicket) {
            moveTicketImage?.let {
                ticketRect = getViewRect(it)
            }
            redPocketImage?.let {
                redPocketRect = getViewRect(it)
            }
        }
        val isExpTicket = expGroup?.visibility == View.VISIBLE
        if (isFullTicket || isExpTicket) {
            moveTicketImage2?.let {
                ticketRect = getViewRect(it)
            }
        }

        // A local copy lets the null check smart-cast, which the property itself would not allow.
        val animation = animation
        // Only a full ticket starts showReward; it needs animContainer, and null rects are passed
        // on as they are.
        if (animation != null && animation.isFullTicket) {
            animContainer?.let { animationContainer ->
                balanceView?.showReward(animationContainer, ticketRect, redPocketRect, animation)
            }
        }
    }

    override fun onDismissed() {
        // The countdown is stopped first, so a pending tick cannot dismiss the dialog a second
        // time.
        countdownDisposable?.dispose()
        // The same rules as in onPrepareAnimation run again, so the callback gets positions from
        // the final layout; a view with no size now turns its rect into null.
        val isFullTicket = expBalanceGroup?.visibility == View.VISIBLE
        if (isFullTicket) {
            moveTicketImage?.let {
                ticketRect = getViewRect(it)
            }
            redPocketImage?.let {
                redPocketRect = getViewRect(it)
            }
        }
        val isExpTicket = expGroup?.visibility == View.VISIBLE
        if (isFullTicket || isExpTicket) {
            moveTicketImage2?.let {
                ticketRect = getViewRect(it)
            }
        }

        // Runs before super.onDismissed, with the red-pocket rect first and the ticket rect
        // second.
        onCloseCallback?.invoke(redPocketRect, ticketRect)
        super.onDismissed()
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // Without animation data none of this runs, and the layout keeps its defaults.
        animation?.let { animation ->
            if (animation.showCountdown) {
                autoCloseTimeText?.let {
                    it.visibility = View.VISIBLE
                    // The countdown only starts when the text view exists, so a layout without it
                    // also has no auto-close.
                    startCountdown()
                }
            } else {
                autoCloseTimeText?.visibility = View.GONE
            }

            DataCenter.getInstance().getEpisodeBalanceAward {
                // When the product is fractional, toInt drops the fraction: a rate of 0.5 times an
                // award of 25 gives 12.5, which is shown as 12.
                balanceDescText?.text =
                    StringDecoder.decode(byteArrayOf(),byteArrayOf()) + (animation.ticketRate.rate() * it).toInt() + ""
            }

            // The full-ticket check comes first, so if isOverTicket is also true, the full-ticket
            // title wins; the full and default branches use the same 205 by 40 title.
            if (animation.isFullTicket) {
                titleImage?.apply {
                    layoutParams.width = DimenResolver.resolve(R.dimen.gz_dp_205)
                    layoutParams.height = DimenResolver.resolve(R.dimen.gz_dp_40)
                    setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                    requestLayout()
                }
                goButton?.text = StringDecoder.decode(byteArrayOf(),byteArrayOf())
                successOverTitle?.visibility = View.INVISIBLE
            } else if (animation.isOverTicket) {
                titleImage?.apply {
                    layoutParams.width = DimenResolver.resolve(R.dimen.gz_dp_175)
                    layoutParams.height = DimenResolver.resolve(R.dimen.gz_dp_40)
                    setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                    requestLayout()
                }
                goButton?.text = StringDecoder.decode(byteArrayOf(),byteArrayOf())
                successOverTitle?.visibility = View.VISIBLE
            } else {
                titleImage?.apply {
                    layoutParams.width = DimenResolver.resolve(R.dimen.gz_dp_205)
                    layoutParams.height = DimenResolver.resolve(R.dimen.gz_dp_40)
                    setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                    requestLayout()
                }
                goButton?.text = StringDecoder.decode(byteArrayOf(),byteArrayOf())
                successOverTitle?.visibility = View.INVISIBLE
            }
            // The group visibilities set in this callback are what onPrepareAnimation and
            // onDismissed read later to choose which rects to measure.
            DataCenter.getInstance().getBalanceInfo {
                // No balance left: show only the exp reward, otherwise the exp and balance rewards
                if(animation.remainingBalance <= 0.0) {
                    moveTicketImage?.visibility = View.INVISIBLE
                    redPocketImage?.visibility = View.INVISIBLE
                    balanceNumText?.visibility = View.INVISIBLE
                    balanceUnitText?.visibility = View.INVISIBLE
                    ticketTitleText?.visibility = View.INVISIBLE
                    expBalanceGroup?.visibility = View.INVISIBLE
                    expUnitText?.visibility = View.INVISIBLE
                    expNumText?.visibility = View.INVISIBLE

                    expGroup?.visibility = View.VISIBLE
                    moveTicketImage2?.visibility = View.VISIBLE
                    expNum2Text?.visibility = View.VISIBLE
                    expUnit2Text?.visibility = View.VISIBLE
                } else {
                    // The ticket title is hidden in both branches.
                    ticketTitleText?.visibility = View.INVISIBLE
                    moveTicketImage2?.visibility = View.INVISIBLE
                    expGroup?.visibility = View.INVISIBLE
                    expNum2Text?.visibility = View.INVISIBLE
                    expUnit2Text?.visibility = View.INVISIBLE

                    expBalanceGroup?.visibility = View.VISIBLE
                    moveTicketImage?.visibility = View.VISIBLE
                    redPocketImage?.visibility = View.VISIBLE
                    balanceNumText?.visibility = View.VISIBLE
                    balanceUnitText?.visibility = View.VISIBLE
                    expNumText?.visibility = View.VISIBLE
                    expUnitText?.visibility = View.VISIBLE
                }
                // The texts are set on both sets of views whatever the branch, so changing
                // visibility alone decides what the user sees.
                expNum2Text?.text = "+${animation.expAmount}"
                expNumText?.text = "+${animation.balanceAmount}"
                expUnitText?.text = StringDecoder.decode(byteArrayOf(),byteArrayOf())
                balanceNumText?.text = "+${animation.expAmount}"
                balanceUnitText?.text = StringDecoder.decode(byteArrayOf(),byteArrayOf())


            }
        }

    }

    // Counts down from 3 once per second and closes the dialog when it reaches 0
    @SuppressLint("")
    private fun startCountdown() {
        countdownDisposable?.dispose()
        // interval with a zero initial delay emits 0 at once, then 1, 2 and 3 one second apart;
        // observeOn makes each tick run on the main thread, where the text is changed.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Ticks 0 to 3 show 3, 2, 1 and 0; at tick 3 the text reads 0 and the dialog
                // closes about three seconds after the start.
                val remainingCheckTime = 3 - it
                autoCloseTimeText?.text = remainingCheckTime.toString() + StringDecoder.decode(byteArrayOf(),byteArrayOf())
                if (it >= 3L) {
                    // Disposing inside the subscriber stops tick 4 from ever firing.
                    countdownDisposable?.dispose()
                    dismissWithCallback()
                }
            }
    }

    // Returns [x, y, width, height] in window coordinates, or null while the view has no size
    private fun getViewRect(view: View): IntArray? {
        val location = IntArray(2)
        // A width or height of zero means the view has not been laid out or is GONE; an INVISIBLE
        // view keeps its size and is still measured.
        if (view.width > 0 && view.height > 0) {
            // getLocationInWindow fills location with the view's top-left x and y relative to its
            // window.
            view.getLocationInWindow(location)
            return intArrayOf(location[0], location[1], view.width, view.height)
        }
        return null
    }

    private fun dismissWithCallback() {
        // The callback is stored before dismiss because onDismissed invokes it during dismissal.
        onCloseCallback = showCallback
        dismiss()
    }
}
