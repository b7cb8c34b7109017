/*
 * A dialog that shows a reward result and reports the ticket image's position when it closes.
 * onCreate binds the views and click handlers, and onStart fills in titles and texts from the
 * current animation and from two asynchronous DataCenter callbacks. onPrepareShow measures the
 * ticket image and may play the balance reward in aniContainer. Each way of closing first sets
 * onDismissCallback to either hideCallback or showCallback and then calls dismiss(). onDismiss
 * stops the countdown, measures the ticket image again and passes both location arrays to that
 * callback.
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
import unnamed.DimenResolver
import unnamed.DramaAnimationDialog
import unnamed.StringDecoder

class SuccessMovieTicketDramaDialog3(activity: Activity) : DramaAnimationDialog(activity) {

    override fun getLayoutId(): Int {
        return R.layout.gz_drama_success_movie_ticket_drama_dialog3
    }

    private var containerLayout: ViewGroup? = null

    //dismiss时回调宝箱的位置
    private var onDismissCallback: BooleanIntCallback<IntArray?, IntArray?, Unit?>? = null
    /**
     * Passed as the first argument to onDismissCallback in onDismiss.
     */
    private var localLoction: IntArray? = null
    /**
     * Window rect of ticketImage as [x, y, width, height], or null if it had no size when
     * measured; it is refreshed in both onPrepareShow and onDismiss.
     */
    private var closeLoction: IntArray? = null
    private var balanceView: DramaBalanceView? = null
    private var ticketImage: ImageView? = null
    private var goButton: TextView? = null
    private var balanceDesc: TextView? = null
    private var autoCloseTimeText: TextView? = null
    /**
     * Kept so that a restart or onDismiss can stop the ticker.
     */
    private var countdownDisposable: Disposable? = null
    private var successOverTitle: ImageView? = null
    private var titleImage: ImageView? = null
    private var aniContainer: ViewGroup? = null
    private var expUnitText: TextView? = null
    private var expNumText: TextView? = null


    /**
     * Hides the balance view before closing and takes the showCallback path.
     */
    private fun onCloseClick() {
        //balance消失
        balanceView?.visibility = View.INVISIBLE
        dismissWithCallback()
    }

    /**
     * Takes the hideCallback path; the assignment must come before dismiss() because onDismiss
     * reads onDismissCallback.
     */
    private fun onGoClick(){
        onDismissCallback = hideCallback
        //balance消失
        balanceView?.visibility = View.INVISIBLE
        dismiss()
    }

    @SuppressLint("CheckResult")
    private fun startCountdown() {
        // Disposing any previous ticker keeps two countdowns from updating the label at once.
        countdownDisposable?.dispose()
        // interval emits 0 at once and then once per second, so the label shows 3, 2, 1, 0
        // followed by the decoded suffix.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { time ->
                val remainingTime = 3 - time
                autoCloseTimeText?.text = "${remainingTime}${StringDecoder.decode(byteArrayOf(71, 75, -121, -88, 64, -18, -44), byteArrayOf(-18, -72, -88, -93, 55, -90, -81, 92))}"

                // The dispose stops further ticks before dismissing; onDismiss disposes again,
                // which has no further effect.
                if (time >= 3) {
                    countdownDisposable?.dispose()
                    dismissWithCallback()
                }
            }
    }

    /**
     * Shared by the close button and the countdown: both report through showCallback.
     */
    private fun dismissWithCallback() {
        onDismissCallback = showCallback
        dismiss()
    }

    /**
     * Returns null when the view has zero width or height, e.g. before layout; a view at (40, 300)
     * sized 200x120 gives [40, 300, 200, 120].
     */
    private fun getViewRect(view: View): IntArray? {
        val location = IntArray(2)
        if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(location)
            val rect = IntArray(4)
            rect[0] = location[0]
            rect[1] = location[1]
            rect[2] = view.width
            rect[3] = view.height
            return rect
        }
        return null
    }


    override fun onPrepareShow() {
        super.onPrepareShow()
        //在show之前获取宝箱的位置
        ticketImage?.let { closeLoction = getViewRect(it) }
        // The two checks are independent, so showReward runs once for each condition that holds,
        // each time starting from closeLoction inside aniContainer.
        animation?.let {
            if (it.needBalanceAnimation && aniContainer != null) {
                //把宝箱放到aniContainer 全屏播放 根据起始位置
                balanceView?.showReward(aniContainer!!, null, closeLoction, it)
            }
            if (it.sceneType == StringDecoder.decode(byteArrayOf(8, -66, -25, 80, -103, 63, 40, -101, 96, 101, 97, 60, 20, -24, -56), byteArrayOf(20, -1, -85, 33, -43, 106, 69, -44)) && aniContainer != null) {
                balanceView?.showReward(aniContainer!!, null, closeLoction, it)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Back presses and outside touches cannot close the dialog, so only the close button, the
        // go button or the countdown end it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        containerLayout = findViewById(R.id.container)
        successOverTitle = findViewById(R.id.iv_success_over_title)
        titleImage = findViewById(R.id.iv_title)
        ticketImage = findViewById(R.id.iv_move_tickect2)
        expUnitText = findViewById(R.id.tv_exp_unit2)
        expUnitText?.text = StringDecoder.decode(byteArrayOf(-70, -18, 73, 63), byteArrayOf(125, -104, 39, 33, 74, 53, 43, -5))
        expNumText = findViewById(R.id.tv_exp_num2)
        balanceDesc = findViewById(R.id.tv_balance_desc)
        autoCloseTimeText = findViewById(R.id.auto_close_time_tv)
        autoCloseTimeText?.text = StringDecoder.decode(byteArrayOf(85, -57, 103), byteArrayOf(100, -126, -59, -93, 12, -73, 33, -72))
        balanceView = findViewById(R.id.drama_balance_view)
        balanceView?.setNavEnabled(false)
        aniContainer = findViewById(R.id.fl_ani)
        goButton = findViewById(R.id.iv_go)
        goButton?.text = StringDecoder.decode(byteArrayOf(-86, -50, -47, 107), byteArrayOf(-105, -96, -66, 30, 45, 108, 35, -5))
        goButton?.setOnClickListener {
           onGoClick()
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            onCloseClick()
        }
        ticketImage?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
    }

    /**
     * The ticket is measured again at dismissal, and the callback runs before super.onDismiss().
     */
    override fun onDismiss() {
        countdownDisposable?.dispose()
        ticketImage?.let { closeLoction = getViewRect(it) }
        onDismissCallback?.invoke(localLoction, closeLoction)
        super.onDismiss()
    }

    @SuppressLint("CheckResult")
    override fun onStart() {
        super.onStart()
        // The local copy keeps a non-null snapshot of animation for the lambdas below.
        val animation = animation
        if (animation != null) {
            // The callback value is multiplied by the exchange rate and truncated by toInt, e.g.
            // 10.5 becomes 10, then appended after the decoded prefix.
            DataCenter.instance.getEpisodeBalanceAward {
                expNumText?.text = StringDecoder.decode(byteArrayOf(24, -63, -66, -115), byteArrayOf(-21, -82, -35, -24, 71, 117, -41, -15)) + (it * animation.exchangeInfo.getRate()).toInt() + ""
            }
            // The finished state uses the 175dp-wide title and shows successOverTitle; otherwise
            // the title is 205dp wide, successOverTitle is hidden, and the go text depends on
            // needBalanceAnimation.
            if (animation.isOver) {
                titleImage?.apply {
                    // The layout params are changed in place, so requestLayout() is needed for the
                    // new size to take effect.
                    layoutParams.also {
                        it.width = DimenResolver.getDimensionPixelSize(R.dimen.gz_dp_175)
                        it.height = DimenResolver.getDimensionPixelSize(R.dimen.gz_dp_40)
                    }
                    setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                    requestLayout()
                }
                goButton?.text = StringDecoder.decode(byteArrayOf(-4, 54, -11, -35, -22, -84, -77, -127, 85, -127, 77, -25, -112, -81), byteArrayOf(-107, 113, -98, -19, -54, -54, -47, -35))
                successOverTitle?.visibility = View.VISIBLE
            } else {
                titleImage?.apply {
                    layoutParams.also {
                        it.width = DimenResolver.getDimensionPixelSize(R.dimen.gz_dp_205)
                        it.height = DimenResolver.getDimensionPixelSize(R.dimen.gz_dp_40)
                    }
                    setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                    requestLayout()
                }
                if (animation.needBalanceAnimation) {
                    goButton?.text = StringDecoder.decode(byteArrayOf(89, 55, -11), byteArrayOf(-78, 118, -122, -119, 69, -66, 32, 48))
                } else {
                    goButton?.text = StringDecoder.decode(byteArrayOf(64, 124, -22), byteArrayOf(35, 47, 24, 44, -68, 79, -20, 107))
                }
                successOverTitle?.visibility = View.INVISIBLE
            }
            // These views become visible only when the balance info callback fires, and
            // expUnitText's text from onCreate is replaced with "+" and rewardNum.
            DataCenter.instance.getBalanceInfo {
                ticketImage?.visibility = View.VISIBLE
                expUnitText?.visibility = View.VISIBLE
                balanceDesc?.visibility = View.VISIBLE
                expUnitText?.text = "+" + animation.rewardNum
                balanceDesc?.text = StringDecoder.decode(byteArrayOf(-110, -80, 60), byteArrayOf(18, 21, -7, -80, -33, 83, -1, 27))
            }
        }
    }
}
