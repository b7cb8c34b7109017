/*
 * Shows a dialog that cannot be cancelled and offers to unlock an episode, with open, double-open
 * and close buttons. Each button stores one of three caller-supplied Runnables, dismisses the
 * dialog, and the stored action runs from callDismiss after the base dismissal. Callers set
 * kpEcpm, jlEcpm or addBalance/addBalanceHalf, then call show or show2; the two differ only in the
 * needIvNoWatchA flag. onStart reads that flag to decide what goes into the balance text and
 * whether the no-watch image is visible. Every displayed amount passes through
 * DataCenter.dealShowFanli, whose callback writes the view text.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter

import unnamed.DecimalMath
import unnamed.DramaItem
import unnamed.StringDecoder
import unnamed.TextStyleHelper

class UnlockDramaDialog2(var activity: Activity) :
    NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {

    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())


    private var dramaItem: DramaItem? = null
    private var episode: DramaItem.Episode? = null
    var jlEcpm: Double = 0.00
    /** 激励视频已预加载到价格 / 正在预加载 */
    var jlEcpmSuccess = false
    var jlEcpmRequest = false
    /**
     * Read only in show mode (needIvNoWatchA true): a value of 0.0 or below uses the
     * requestMinEcpm result for the balance, and a positive value is passed with 1000.0 to
     * divideDouble.
     */
    var kpEcpm: Double = 0.00
    var doubleRunnable: Runnable? = null
    var openRunnable: Runnable? = null
    var closeRunnable: Runnable? = null
    /**
     * Holds the action of the last tapped button, and callDismiss runs it; it stays null until a
     * button is tapped, so closing the dialog before any tap runs nothing.
     */
    private var runnable: Runnable? = null

    /**
     * The flag is set before show() because onStart, which show() triggers, reads it to pick the
     * display branch.
     */
    fun show(dramaItem: DramaItem?, episode: DramaItem.Episode?) {
        this.dramaItem = dramaItem
        this.episode = episode
        needIvNoWatchA = true
        show()
    }

    private var needIvNoWatchA = true
    /**
     * Same as show, but clearing the flag makes onStart fill tvBalanceNum from the double-open
     * amount and hide the no-watch image.
     */
    fun show2(dramaItem: DramaItem?, episode: DramaItem.Episode?) {
        this.dramaItem = dramaItem
        this.episode = episode
        needIvNoWatchA = false
        show()
    }

    override fun getLayoutResource(): Int =
        R.layout.gz_drama_un_lock_drama_dialog5//解锁短剧dialog

    /**
     * Back presses and outside taps cannot close the dialog, so in normal use it closes through
     * one of the three buttons below.
     */
    override fun init() {
        super.init()
        this.setCancelable(false)
        this.setCanceledOnTouchOutside(false)

        // The runnable is assigned before dismiss() so that callDismiss can find it; swapping
        // these two steps would run the previously stored action or nothing.
        findViewById<View>(R.id.iv_open)?.setOnClickListener {
            runnable = openRunnable
            dismiss()
        }
        findViewById<View>(R.id.v_double_open)?.setOnClickListener {
            runnable = doubleRunnable
            dismiss()
        }
        ivClose?.setOnClickListener {
            runnable = closeRunnable
            dismiss()
        }

        tvTitle?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvTitleDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())


        TextStyleHelper.applyStyle(
            tvBalanceNum,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        TextStyleHelper.applyStyle(
            tvBalanceNumUnitRight,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        tvBalanceNumUnitRight?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    }

    /**
     * Lazy lookups resolve on first access, which happens in init or onStart, after the layout
     * from getLayoutResource is in place.
     */
    private val tvBalanceNum: TextView? by lazy { findViewById(R.id.tv_balance_num) }
    private val tvDouble: TextView? by lazy { findViewById(R.id.tv_double) }
    private val tvTitle: TextView? by lazy { findViewById(R.id.tv_title) }
    private val tvTitleDesc: TextView? by lazy { findViewById(R.id.tv_title_desc) }
    private val tvBalanceNumUnitRight: TextView? by lazy { findViewById(R.id.tv_balance_num_unit_right) }
    private val ivNoWatchA: ImageView? by lazy { findViewById(R.id.iv_no_watch_a) }
    private val ivClose: View? by lazy { findViewById(R.id.iv_close) }

    /**
     * When non-empty, onStart uses these strings directly and skips the requestMinEcpm call;
     * otherwise they are ignored.
     */
    var addBalance: String? = null
    var addBalanceHalf: String? = null

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // TextUtils.isEmpty is true for both null and "", so either value takes the ecpm request
        // path.
        if (TextUtils.isEmpty(addBalance)) {

            // The callback's string result is the fallback amount whenever the matching ecpm field
            // is zero or negative.
            DataCenter.instance.requestMinEcpm {
                if (needIvNoWatchA) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + kpEcpm
                    if (kpEcpm <= 0.00) {
                        DataCenter.instance.dealShowFanli(
                            DecimalMath.divideString(
                                it, StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            ).toString()
                        ) {
                            tvBalanceNum?.text = it
                        }
                    } else {

                        DataCenter.instance.dealShowFanli(
                            DecimalMath.divideDouble(
                                kpEcpm, 1000.0
                            ).toString()
                        ) {
                            tvBalanceNum?.text = it
                        }
                    }
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + jlEcpm

                // For example, with jlEcpm at 0.0 tvDouble gets fixed text, and in show2 mode the
                // balance is filled from the request result.
                if (jlEcpm <= 0.00) {
                    tvDouble?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    if (!needIvNoWatchA) {
                        DataCenter.instance.dealShowFanli(
                            DecimalMath.divideString(
                                it, StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            ).toString()
                        ) {
                            tvBalanceNum?.text = it
                        }
                    }
                } else {


                    // With a positive jlEcpm, show2 mode shows the callback value divided at scale
                    // 4 and formatted, while tvDouble always gets a prefix plus the callback
                    // value.
                    DataCenter.instance.dealShowFanli(
                        DecimalMath.divideDouble(
                            jlEcpm, 1000.0
                        ).toString()
                    ) {
                        if (!needIvNoWatchA) {
                            tvBalanceNum?.text =
                                DecimalMath.formatString(
                                    DecimalMath.divideString(
                                        it, StringDecoder.decode(byteArrayOf(), byteArrayOf()), 4
                                    )
                                )
                        }
                        tvDouble?.text =
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it + ""
                    }
                }
            }
        } else {
            // Without an ecpm request, show mode fills the balance from addBalanceHalf; if it is
            // null, tvBalanceNum keeps its layout text.
            if (needIvNoWatchA) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + addBalanceHalf
                addBalanceHalf?.let { half ->
                    DataCenter.instance.dealShowFanli(half) {
                        tvBalanceNum?.text = it
                    }
                }
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + addBalance
            // addBalance is non-empty in this branch, so the let block always runs.
            addBalance?.let { balance ->
                DataCenter.instance.dealShowFanli(balance) {
                    if (!needIvNoWatchA) {
                        tvBalanceNum?.text =
                            DecimalMath.formatString(
                                DecimalMath.divideString(
                                    it, StringDecoder.decode(byteArrayOf(), byteArrayOf()), 4
                                )
                            )
                    }
                    tvDouble?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it + ""
                }
            }


        }
        // INVISIBLE keeps the image's space in the layout in show2 mode, unlike GONE.
        if (needIvNoWatchA) {
            ivNoWatchA?.visibility = View.VISIBLE
        } else {
            ivNoWatchA?.visibility = View.INVISIBLE
        }
    }

    /**
     * The action runs after the base dismissal; runnable is not reset here, so it keeps the last
     * tapped action for later dismissals.
     */
    override fun callDismiss() {
        super.callDismiss()
        runnable?.run()
    }
}
