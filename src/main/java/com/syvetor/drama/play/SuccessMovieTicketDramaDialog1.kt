/*
 * Shows a reward dialog over an Activity and, as it closes, reports where its reward icons sit on
 * screen. initView binds the views, sets fixed texts and, by operating mode, picks the icon images
 * and their top margins. onStart then reads the base class's animation data and the balance info
 * and shows one of four layouts, chosen by operating mode and by whether remainAmount is positive.
 * The go and close buttons each store a callback before dismissing. beforeDismiss then measures
 * the visible icons and passes their window rects to that callback, ordered by operating mode.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.BooleanIntCallback
import unnamed.DecimalMath
import unnamed.DimenResolver
import unnamed.DramaAnimationDialog
import unnamed.StringDecoder

/**
 * The dialog cannot be cancelled by back or outside taps, so in this class only the go and close
 * buttons dismiss it, and each sets callback first.
 */
class SuccessMovieTicketDramaDialog1 constructor(ctx: Activity) : DramaAnimationDialog(ctx) {

    /**
     * View references are bound in initView and stay null until then; every later access goes
     * through safe calls, so a missing view is skipped rather than failing.
     */
    private var container: ViewGroup? = null
    private var titleImage: ImageView? = null
    private var successOverTitle: ImageView? = null
    private var moveTicketIcon: ImageView? = null
    private var moveTicketIcon2: ImageView? = null
    private var redPocketIcon: ImageView? = null

    /**
     * Text views for the four layouts; onStart shows or hides them in sets, so a view's meaning
     * depends on which layout is active.
     */
    private var ticketNum: TextView? = null
    private var ticketNum2: TextView? = null
    private var ticketTitle2: TextView? = null
    private var ticketDesc2: TextView? = null
    private var expNum: TextView? = null
    private var expUnit: TextView? = null
    private var expUnit2: TextView? = null
    private var expNum2: TextView? = null
    private var balanceNum: TextView? = null
    private var balanceUnit: TextView? = null
    private var balanceDesc: TextView? = null
    private var ticketDesc: TextView? = null
    private var ticketTitle: TextView? = null
    private var goButton: TextView? = null

    /**
     * Set only by onGoButtonClick or onCloseClick, and invoked once in beforeDismiss with two
     * rects; while it is null, beforeDismiss reports nothing.
     */
    private var callback: BooleanIntCallback<in IntArray?, in IntArray?, Unit>? = null
    /**
     * Window rect [x, y, width, height] of the ticket-side icon, captured in beforeDismiss; it
     * stays null when the view has not been laid out.
     */
    private var ticketRect: IntArray? = null
    /**
     * Window rect of redPocketIcon, captured in beforeDismiss under the same rules as ticketRect.
     */
    private var redPocketRect: IntArray? = null

    /**
     * ConstraintLayout groups for the four layouts; each lazy resolves on first access and caches
     * the result, a null one included.
     */
    private val ticketBalanceGroup by lazy {
        findViewById<Group>(R.id.g_tickect_balance)
    }
    private val expBalanceGroup by lazy {
        findViewById<Group>(R.id.g_exp_balance)
    }

    private val expGroup by lazy {
        findViewById<Group>(R.id.g_exp)
    }
    private val ticketGroup by lazy {
        findViewById<Group>(R.id.g_tickect)
    }

    override fun getLayoutRes(): Int {
        return R.layout.gz_drama_success_movie_ticket_drama_dialog
    }

    /**
     * Binds views and sets the fixed texts once; the amounts and the choice of layout are set
     * later, in onStart.
     */
    override fun initView() {
        super.initView()
        // Both are turned off, so back presses and outside taps do not close the dialog without a
        // callback having been chosen.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        container = findViewById(R.id.container)
        successOverTitle = findViewById(R.id.iv_success_over_title)
        titleImage = findViewById(R.id.iv_title)
        moveTicketIcon = findViewById(R.id.iv_move_tickect)
        moveTicketIcon2 = findViewById(R.id.iv_move_tickect2)
        redPocketIcon = findViewById(R.id.iv_red_pocket)
        ticketNum = findViewById(R.id.tv_tickect_num)
        ticketNum2 = findViewById(R.id.tv_tickect_num2)
        ticketTitle2 = findViewById(R.id.tv_tickect_title2)
        // Fixed label for the second ticket layout; onStart never overwrites it, unlike expUnit
        // and balanceUnit, which it replaces.
        ticketTitle2 ?.text = StringDecoder.decode(byteArrayOf(-54,-95,90,62,-91,76,108,6,-52,-76,126,-1,72,13,72,30,111,109,0,66,28,-22,115,-36,99,119,76,118,60,115,80,110,39), byteArrayOf(-71,-64,10,114,-59,33,16,115))
        ticketDesc2 = findViewById(R.id.tv_tickect_desc2)
        ticketDesc2 ?.text = StringDecoder.decode(byteArrayOf(-81,96,2,-115,-5,-71,95,49,71,-110,-78,-9,77,74,-100,115,108,1,13,56,50,88,83,6), byteArrayOf(116,-9,34,120,-99,-27,-48,76))
        expNum = findViewById(R.id.tv_exp_num)
        expUnit = findViewById(R.id.tv_exp_unit)
        expUnit ?.text = StringDecoder.decode(byteArrayOf(-18,43,-32,34,-75), byteArrayOf(110,111,13,87,7,-107,-38,87))
        expUnit2 = findViewById(R.id.tv_exp_unit2)
        expUnit2 ?.text = StringDecoder.decode(byteArrayOf(-41,84,-63,34,20), byteArrayOf(-71,-9,-76,69,105,-2,38,12))
        expNum2 = findViewById(R.id.tv_exp_num2)
        balanceNum = findViewById(R.id.tv_balance_num)
        balanceUnit = findViewById(R.id.tv_balance_unit)
        balanceUnit ?.text = StringDecoder.decode(byteArrayOf(102,72,121,0,69), byteArrayOf(20,48,12,44,73,98,-72,85))
        balanceDesc = findViewById(R.id.tv_balance_desc)
        ticketDesc = findViewById(R.id.tv_tickect_desc)
        ticketDesc ?.text = StringDecoder.decode(byteArrayOf(-67,-56,-7,125,112,29,116,-35,-123,-2,-120,40,65,22,25,-13,-16,109,59,-23,38,36,8,27,100,105,-45,85,-2,3,25,-124,-3), byteArrayOf(-3,-83,-107,24,37,105,22,-80))
        ticketTitle = findViewById(R.id.tv_tickect_title)
        ticketTitle ?.text = StringDecoder.decode(byteArrayOf(-11,-109,74,-34,72,-119,-24,89,-95,116,35,-29,85,63), byteArrayOf(-106,-29,43,-115,39,-26,-97,48))
        goButton = findViewById(R.id.iv_go)
        goButton ?.text = StringDecoder.decode(byteArrayOf(38,-47,28,93,6,-95,60,-72,16,42), byteArrayOf(126,-72,125,54,103,-43,88,-44))
        // Clicks go through named handlers so that each one can set callback before dismiss()
        // runs.
        goButton?.setOnClickListener {
            onGoButtonClick(it)
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            onCloseClick(it)
        }
        // The mode arrives through a callback, so the images and margins are applied when it is
        // delivered and not necessarily before this method returns.
        OperateModeUtil.getInstance().getOperateMode{
            when(it){
                // In modes four and five the roles are swapped: moveTicketIcon gets the red pocket
                // image, while moveTicketIcon2 and redPocketIcon get the exp image; beforeDismiss
                // swaps its callback arguments to match.
                OperateModeUtil.MODE_FOUR, OperateModeUtil.MODE_FIVE -> {
                    moveTicketIcon2?.setImageResource(R.drawable.hh_drama_detail_exp)
                    redPocketIcon?.setImageResource(R.drawable.hh_drama_detail_exp)
                    moveTicketIcon?.setImageResource(R.drawable.hh_drama_detail_red_pocket)

                    (moveTicketIcon?.layoutParams as ConstraintLayout.LayoutParams?)?.let {
                        // Modes four and five push both icons down to 100dp from the top, against
                        // 88dp in the other modes.
                        it.topMargin =
                            DimenResolver.toPx(R.dimen.gz_dp_100)
                    }

                    (redPocketIcon?.layoutParams as ConstraintLayout.LayoutParams?)?.let {
                        it.topMargin =
                            DimenResolver.toPx(R.dimen.gz_dp_100)
                    }

                }
                else -> {
                    // Other modes keep the plain roles: both ticket icons show the ticket image
                    // and redPocketIcon shows the red pocket.
                    moveTicketIcon2?.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                    moveTicketIcon?.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                    redPocketIcon?.setImageResource(R.drawable.hh_drama_detail_red_pocket)

                    (moveTicketIcon?.layoutParams as ConstraintLayout.LayoutParams?)?.let {
                        it.topMargin =
                            DimenResolver.toPx(R.dimen.gz_dp_88)
                    }

                    (redPocketIcon?.layoutParams as ConstraintLayout.LayoutParams?)?.let {
                        it.topMargin =
                            DimenResolver.toPx(R.dimen.gz_dp_88)
                    }
                }
            }
        }
    }

    /**
     * Runs when the dialog is being dismissed; it captures icon rects while the views are still
     * attached and laid out, because after dismissal getViewRect would likely return null.
     */
    override fun beforeDismiss() {
        val tickectGroup = ticketBalanceGroup
        val expBalance = expBalanceGroup
        // 提现券
        if ((tickectGroup != null && tickectGroup.visibility == View.VISIBLE) || (expBalance != null && expBalance.visibility == View.VISIBLE)) {
            // The same visibility test gates both this capture and the next one, so moveTicketIcon
            // and redPocketIcon are measured whenever either balance group is visible.
            moveTicketIcon?.let {
                ticketRect = getViewRect(it)
            }
        }
        if ((tickectGroup != null && tickectGroup.visibility == View.VISIBLE) || (expBalance != null && expBalance.visibility == View.VISIBLE)) {
            redPocketIcon?.let {
                redPocketRect = getViewRect(it)
            }
        }

        // The experience check runs last, so when it matches it overwrites ticketRect with
        // moveTicketIcon2's rect. For example, when the exp balance group is visible, ticketRect
        // ends up holding moveTicketIcon2 rather than moveTicketIcon.
        val expGroup1 = expGroup
        // 经验
        if ((expBalance != null && expBalance.visibility == View.VISIBLE) || (expGroup1 != null && expGroup1.visibility == View.VISIBLE)) {
            moveTicketIcon2?.let {
                ticketRect = getViewRect(it)
            }
        }
        // super.beforeDismiss() is called only inside this mode callback, after the rects have
        // been reported, so the base dismissal steps wait for the mode to be delivered.
        OperateModeUtil.getInstance().getOperateMode{
            when(it){
                // The argument order follows the image swap made in initView: in modes four and
                // five redPocketIcon shows the exp image, so its rect goes first.
                OperateModeUtil.MODE_FOUR, OperateModeUtil.MODE_FIVE -> {
                    callback?.invoke(redPocketRect, ticketRect)
                }
                else -> {
                    callback?.invoke(ticketRect, redPocketRect)
                }
            }
            super.beforeDismiss()
        }

    }

    @SuppressLint("")
    override fun onStart() {
        // All content below depends on the base class's animation; when it is null the dialog
        // keeps whatever initView set.
        super.onStart()
        animation?.let { animation ->

            if (animation.isOver == true) {
                // The finished state uses a 175x40dp title and shows successOverTitle. The other
                // branch hides it with INVISIBLE, so the layout keeps its space.
                titleImage?.let {
                    it.layoutParams.width = DimenResolver.toPx(R.dimen.gz_dp_175)
                    it.layoutParams.height = DimenResolver.toPx(R.dimen.gz_dp_40)
                    // The layoutParams are changed in place, so requestLayout is needed for the
                    // new size to take effect.
                    it.requestLayout()
                }
                titleImage?.setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                goButton?.text = StringDecoder.decode(byteArrayOf(49,-7,-116,70,89,-69,38,38,59,-84,56,123,82,-99,112,25,5,74,39,53,-41,29,70), byteArrayOf(79,-100,-13,47,55,-11,70,-98))
                successOverTitle?.visibility = View.VISIBLE
            } else {
                // Title width depends on mode: 205dp with the second title image in modes four and
                // five, and 142dp otherwise; the height is 40dp in both.
                OperateModeUtil.getInstance().getOperateMode{ mode ->
                    titleImage?.let {
                        it.layoutParams.height = DimenResolver.toPx(R.dimen.gz_dp_40)
                        when(mode){
                            OperateModeUtil.MODE_FOUR, OperateModeUtil.MODE_FIVE -> {
                                it.layoutParams.width = DimenResolver.toPx(R.dimen.gz_dp_205)
                                titleImage?.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                            }
                            else -> {
                                it.layoutParams.width = DimenResolver.toPx(R.dimen.gz_dp_142)
                                titleImage?.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title)
                            }
                        }
                        it.requestLayout()
                    }
                }
                // Button label for the not-finished state; the finished branch above sets a
                // different one, so reopening the dialog refreshes it each time.
                goButton?.text = StringDecoder.decode(byteArrayOf(-49,-16,65,-57,-83,-36,48,70,87,30), byteArrayOf(-128,-110,52,-84,-40,-116,66,35))
                successOverTitle?.visibility = View.INVISIBLE
            }
            // Both callbacks must deliver before any layout becomes visible; balanceInfo is used
            // only in the non-four/five branch, to build balanceDesc.
            DataCenter.getInstance().getBalanceInfo { balanceInfo ->
                OperateModeUtil.getInstance().getOperateMode{
                    when(it){
                        OperateModeUtil.MODE_FOUR, OperateModeUtil.MODE_FIVE -> {
                            // A positive remainAmount picks the combined layout with a balance;
                            // zero or a negative value picks the single-reward layout. Each branch
                            // hides every view of the other layouts first, so only one set stays
                            // visible.
                            if (animation.remainAmount > 0) {
                                ticketBalanceGroup?.visibility = View.INVISIBLE
                                ticketTitle?.visibility  =View.INVISIBLE
                                ticketNum?.visibility  =View.INVISIBLE
                                balanceDesc?.visibility = View.INVISIBLE
                                ticketDesc?.visibility  =View.INVISIBLE
                                ticketGroup?.visibility = View.INVISIBLE
                                moveTicketIcon2?.visibility = View.INVISIBLE
                                ticketNum2?.visibility  =View.INVISIBLE
                                ticketTitle2?.visibility  =View.INVISIBLE
                                ticketDesc2?.visibility  =View.INVISIBLE
                                expGroup?.visibility = View.INVISIBLE
                                expNum2?.visibility = View.INVISIBLE
                                expUnit2?.visibility  =View.INVISIBLE
                                // Modes four and five with a remainder show the exp-plus-balance
                                // layout: moveTicketIcon and redPocketIcon carry the images, with
                                // expNum and balanceNum.
                                expBalanceGroup?.visibility = View.VISIBLE
                                moveTicketIcon?.visibility = View.VISIBLE
                                redPocketIcon?.visibility = View.VISIBLE
                                balanceNum?.visibility = View.VISIBLE
                                balanceUnit?.visibility = View.VISIBLE
                                expUnit?.visibility = View.VISIBLE
                                expNum?.visibility = View.VISIBLE
                            } else {
                                ticketBalanceGroup?.visibility = View.INVISIBLE
                                moveTicketIcon?.visibility = View.INVISIBLE
                                redPocketIcon?.visibility = View.INVISIBLE
                                balanceNum?.visibility = View.INVISIBLE
                                balanceUnit?.visibility = View.INVISIBLE
                                ticketTitle?.visibility  =View.INVISIBLE
                                ticketNum?.visibility  =View.INVISIBLE
                                balanceDesc?.visibility = View.INVISIBLE
                                ticketDesc?.visibility  =View.INVISIBLE
                                expBalanceGroup?.visibility = View.INVISIBLE
                                expUnit?.visibility = View.INVISIBLE
                                expNum?.visibility = View.INVISIBLE
                                ticketGroup?.visibility = View.INVISIBLE
                                ticketNum2?.visibility  =View.INVISIBLE
                                ticketTitle2?.visibility  =View.INVISIBLE
                                ticketDesc2?.visibility  =View.INVISIBLE
                                // Modes four and five without a remainder show only the exp layout
                                // through moveTicketIcon2, expNum2 and expUnit2.
                                expGroup?.visibility = View.VISIBLE
                                moveTicketIcon2?.visibility = View.VISIBLE
                                expNum2?.visibility = View.VISIBLE
                                expUnit2?.visibility  =View.VISIBLE
                            }

                            // Amounts are prefixed with a plus sign; for example, an expAmount of
                            // 50 gives "+50". expNum shows rewardAmount even though it sits in the
                            // exp slot.
                            expNum2?.text = "+"+animation.expAmount
                            expNum?.text = "+"+animation.rewardAmount
                            expUnit?.text  =StringDecoder.decode(byteArrayOf(-82,-123), byteArrayOf(-57,-22,-25,79,94,-82,111,-60))

                            // In these modes balanceNum shows expAmount, and the unit text
                            // replaces the one set in initView.
                            balanceNum?.text =  "+"+animation.expAmount
                            balanceUnit?.text =  StringDecoder.decode(byteArrayOf(-6,126), byteArrayOf(-112,38,5,9,79,-113,12,-6))
                        }
                        else -> {
                            // Other modes follow the same remainAmount split but use the ticket
                            // layouts: the ticket-plus-balance group when the remainder is
                            // positive, otherwise the ticket-only group.
                            if (animation.remainAmount > 0) {
                                ticketGroup?.visibility = View.INVISIBLE
                                moveTicketIcon2?.visibility = View.INVISIBLE
                                ticketNum2?.visibility  =View.INVISIBLE
                                ticketTitle2?.visibility  =View.INVISIBLE
                                ticketDesc2?.visibility  =View.INVISIBLE
                                expGroup?.visibility = View.INVISIBLE
                                expNum2?.visibility = View.INVISIBLE
                                expUnit2?.visibility  =View.INVISIBLE
                                expBalanceGroup?.visibility = View.INVISIBLE
                                expUnit?.visibility = View.INVISIBLE
                                expNum?.visibility = View.INVISIBLE
                                // Both the group and its member views are set to VISIBLE, so the
                                // result holds whether or not a view is referenced by the group.
                                ticketBalanceGroup?.visibility = View.VISIBLE
                                moveTicketIcon?.visibility = View.VISIBLE
                                redPocketIcon?.visibility = View.VISIBLE
                                balanceNum?.visibility = View.VISIBLE
                                balanceUnit?.visibility = View.VISIBLE
                                ticketTitle?.visibility  =View.VISIBLE
                                ticketNum?.visibility  =View.VISIBLE
                                balanceDesc?.visibility = View.VISIBLE
                                ticketDesc?.visibility  =View.VISIBLE
                            } else {
                                ticketBalanceGroup?.visibility = View.INVISIBLE
                                moveTicketIcon?.visibility = View.INVISIBLE
                                redPocketIcon?.visibility = View.INVISIBLE
                                balanceNum?.visibility = View.INVISIBLE
                                balanceUnit?.visibility = View.INVISIBLE
                                ticketTitle?.visibility  =View.INVISIBLE
                                ticketNum?.visibility  =View.INVISIBLE
                                balanceDesc?.visibility = View.INVISIBLE
                                ticketDesc?.visibility  =View.INVISIBLE
                                expBalanceGroup?.visibility = View.INVISIBLE
                                expUnit?.visibility = View.INVISIBLE
                                expNum?.visibility = View.INVISIBLE
                                expGroup?.visibility = View.INVISIBLE
                                expNum2?.visibility = View.INVISIBLE
                                expUnit2?.visibility  =View.INVISIBLE
                                // A ticket-only layout appears when remainAmount is zero or less,
                                // using moveTicketIcon2 as the icon that beforeDismiss measures.
                                ticketGroup?.visibility = View.VISIBLE
                                moveTicketIcon2?.visibility = View.VISIBLE
                                ticketNum2?.visibility  =View.VISIBLE
                                ticketTitle2?.visibility  =View.VISIBLE
                                ticketDesc2?.visibility  =View.VISIBLE
                            }


                            // Concatenation with an empty string turns the count into text; for
                            // example, a ticketCount of 3 shows "3" in both ticket layouts.
                            ticketNum?.text = ""+animation.ticketCount
                            ticketNum2?.text = ""+animation.ticketCount
                            balanceNum?.text = "+"+animation.rewardAmount
                            balanceUnit?.text = StringDecoder.decode(byteArrayOf(104,-7,-80), byteArrayOf(7,-116,-42,-90,-108,22,-38,83))
                            // Derived from withdrawMinMoney and balanceRatio, and decides whether
                            // the balance description gets text at all.
                            val subAmount = DecimalMath.subtractDouble(
                                balanceInfo.withdrawMinMoney,
                                animation.balanceRatio
                            )
                            // Only a positive result fills the description, with the formatted
                            // number between two fixed pieces of text; zero or less clears it so
                            // no stale text remains from a previous showing.
                            if (subAmount > 0) {
                                balanceDesc?.text =
                                    StringDecoder.decode(byteArrayOf(66,26,94), byteArrayOf(-55,-42,74,67,-106,57,-66,38)) + DecimalMath.formatNumber(subAmount) + StringDecoder.decode(byteArrayOf(95,8,-30,49,-30,-97,-96,126,-76,39,-11,-37,79), byteArrayOf(20,-56,79,94,-23,106,-63,125))
                            } else {
                                balanceDesc?.text = ""
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Returns [x, y, width, height] with x and y in window coordinates, or null when the view has
     * no size yet. For example, a 120x80 view at (40, 300) gives [40, 300, 120, 80]. An INVISIBLE
     * view still has its size, so it is measured too.
     */
    private fun getViewRect(view: View): IntArray? {
        val l = IntArray(2)
        return if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(l)
            intArrayOf(l[0], l[1], view.width, view.height)
        } else null
    }

    /**
     * The annotation and the trackViewOnClick call come from the Sensors Data SDK, for click
     * tracking.
     */
    @SensorsDataInstrumented
    private fun onGoButtonClick(view: View) {
        // hideCallback is stored before dismiss(), so beforeDismiss reports the rects to it; the
        // close button stores showCallback in the same way.
        callback = hideCallback
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onCloseClick(view: View) {
        // Close uses showCallback instead, and then goes through the same beforeDismiss path.
        callback = showCallback
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
