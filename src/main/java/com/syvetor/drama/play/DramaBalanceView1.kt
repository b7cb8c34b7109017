/*
 * Shows two reward counters with icons and animates reward gains on them. showReward uses the
 * operate mode and a red-pocket status code to pick the icon, amount and unit for each counter. It
 * then calls playRewardPair for each counter whose gain is positive, and through
 * startBalanceAnimations flies copies of the reward icons across a caller-supplied overlay toward
 * the counters. playRewardPair rolls the number from the old amount to the new one with
 * animateNumberText, fades the counter in and out, and slides a '+amount' tip up. Running counter
 * and tip animator sets are kept per view in animators, so a new reward restarts them and
 * detaching cancels them.
 */
package com.syvetor.drama.play

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import org.greenrobot.eventbus.EventBus
import unnamed.BalanceChangedEvent
import unnamed.DecimalMath
import unnamed.MovieTicketBalanceBean
import unnamed.RewardAnimCallback
import unnamed.StringDecoder
import unnamed.ViewLocator

/**
 * Implements RewardAnimCallback. Callers pass reward data through showReward, and the other
 * callback members do nothing here.
 */
class DramaBalanceView1 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), RewardAnimCallback {

    /**
     * Counter whose container, icon, amount and unit are reused for different rewards, depending
     * on the branch showReward takes. All ids come from gz_drama_balance_1, so these lazy lookups
     * work only after init has inflated it.
     */
    private val llTicketNum: ViewGroup by lazy { findViewById(R.id.ll_ticket_num) }
    private val ivTicketNum: ImageView by lazy { findViewById(R.id.iv_ticket_num) }

    private val tvTicketNum: TextView by lazy { findViewById(R.id.tv_ticket_num) }
    private val tvTicketNumUnit: TextView by lazy { findViewById(R.id.tv_ticket_num_unit) }

    /**
     * Second counter, with its own icon, amount and unit, plus the two '+amount' tip views and
     * their icons that playRewardPair slides up.
     */
    private val llBalanceNum: ViewGroup by lazy { findViewById(R.id.ll_balance_num) }
    private val llBalanceAddTip: View by lazy { findViewById(R.id.ll_balance_add_tip) }
    private val llExpAddTip: View by lazy { findViewById(R.id.ll_exp_add_tip) }
    private val ivExpAdd: ImageView by lazy { findViewById(R.id.iv_exp_add) }
    private val ivBalanceAdd: ImageView by lazy { findViewById(R.id.iv_balance_add) }
    private val ivBalanceNum: ImageView by lazy { findViewById(R.id.iv_balance_num) }
    private val tvBalanceNum: TextView by lazy { findViewById(R.id.tv_balance_num) }
    private val tvBalanceNumUnit: TextView by lazy { findViewById(R.id.tv_balance_num_unit) }
    private val tvBalanceAdd: TextView by lazy { findViewById(R.id.tv_balance_add) }
    private val tvExpAddUnit: TextView by lazy { findViewById(R.id.tv_exp_add_unit) }
    private val tvExpAdd: TextView by lazy { findViewById(R.id.tv_exp_add) }
    private val tvBalanceAddUnit: TextView by lazy { findViewById(R.id.tv_balance_add_unit) }

    /**
     * Of these three, only ivAniCenter is used, as the start point of the red-pocket flight in one
     * showReward branch.
     */
    private val ivAniLeft: View by lazy { findViewById(R.id.iv_ani_left) }
    private val ivAniRight: View by lazy { findViewById(R.id.iv_ani_right) }
    private val ivAniCenter: View by lazy { findViewById(R.id.iv_ani_center) }

    /**
     * Running AnimatorSet per animated view (counter container or tip). playRewardPair uses it to
     * cancel the previous set for a view before starting a new one, and onDetachedFromWindow
     * cancels them all; flights from startBalanceAnimations are not stored here.
     */
    private val animators = HashMap<View, AnimatorSet>()

    /**
     * Start offset, in pixels since it feeds translationY, from which each tip slides up to its
     * resting position.
     */
    private val dp64: Float by lazy { 64f }

    /**
     * Inflates the layout into this view first, because every lazy field looks its view up in it;
     * then the unit labels get their starting text from StringDecoder.
     */
    init {
        inflate(context, R.layout.gz_drama_balance_1, this)
        tvTicketNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvExpAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Callback member with no work to do in this view.
     */
    override fun refresh() {

    }

    /**
     * Never consumes the back press.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Does nothing in this view.
     */
    override fun showNextWithdrawHint() {
    }

    /**
     * Ignores the flag and changes nothing.
     */
    override fun setNavEnabled(animating: Boolean) {
    }

    /**
     * Fills both counters for the reward in movieTicketBalanceBean and starts their animations.
     * The two location arrays are flight start points in the overlay flAni, read as x, y, width,
     * height. A null flAni skips the flights, but the counters still animate.
     */
    override fun showReward(
        flAni: ViewGroup?,
        ivMoveTicketLocation: IntArray?,
        ivRedPocketLocation: IntArray?,
        movieTicketBalanceBean: MovieTicketBalanceBean
    ) {
        // Posted before the mode lookup and whatever branch follows, so subscribers hear of a
        // balance change even when nothing animates.
        if (movieTicketBalanceBean.balanceChanged) {
            EventBus.getDefault().post(BalanceChangedEvent())
        }
        // Local var copy so the branch for the listed red-pocket codes can move the red-pocket
        // start to ivAniCenter.
        var ivRedPocketLocation = ivRedPocketLocation
        // Everything that follows runs inside the callback given to getOperateMode, using the mode
        // it supplies.
        OperateModeUtil.getInstance().getOperateMode { mode ->
            var ivExpLocation: IntArray? = null
            var ivBalanceLocation: IntArray? = null
            when (mode) {
                // In these modes ivTicketNum carries the red-pocket icon and balanceAmount, and
                // ivBalanceNum carries the exp icon and exp values. So the ticket-image flight,
                // which uses the exp drawable in these modes, lands on ivBalanceNum, and the
                // red-pocket flight lands on ivTicketNum.
                OperateModeUtil.MODE_FOUR, OperateModeUtil.MODE_FIVE -> {
                    ivBalanceLocation = ViewLocator.getLocationBounds(ivTicketNum)
                    ivExpLocation = ViewLocator.getLocationBounds(ivBalanceNum)
                    ivTicketNum.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                    ivExpAdd.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                    tvTicketNum.text = movieTicketBalanceBean.balanceAmount.toString()
                    tvTicketNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    tvExpAdd.text = "+" + movieTicketBalanceBean.rewardAmount
                    tvExpAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

                    ivBalanceNum.setImageResource(R.drawable.hh_drama_detail_exp)
                    ivBalanceAdd.setImageResource(R.drawable.hh_drama_detail_exp)
                    tvBalanceAdd.text = "+" + movieTicketBalanceBean.expGain
                    tvBalanceAdd.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    // Shows the experience before the gain, e.g. expBalance 120 and expGain 20
                    // show 100, and the roll in playRewardPair then counts up by 20.
                    tvBalanceNum.text =
                        (movieTicketBalanceBean.expBalance - movieTicketBalanceBean.expGain).toString()
                    // The experience counter and its tip carry no unit text.
                    tvBalanceNumUnit.text = ""
                    tvBalanceAddUnit.text = ""

                    // Only a positive gain animates the counter; otherwise nulling the target
                    // drops the ticket-image flight.
                    if (movieTicketBalanceBean.expGain > 0) {
                        playRewardPair(
                            llBalanceNum,
                            ivBalanceNum,
                            tvBalanceNum,
                            (movieTicketBalanceBean.expBalance - movieTicketBalanceBean.expGain).toString(),
                            movieTicketBalanceBean.expGain.toString(),
                            llBalanceAddTip,
                            ""
                        )
                    } else {
                        ivExpLocation = null
                    }

                    // The cash gain is tested on cashAmount, while the roll starts from
                    // balanceAmount minus rewardAmount and adds rewardAmount. E.g. balance 5.5 and
                    // reward 0.3 start from formatNumber of 5.2.
                    if (movieTicketBalanceBean.cashAmount > 0) {
                        playRewardPair(
                            llTicketNum,
                            ivTicketNum,
                            tvTicketNum,
                            DecimalMath.formatNumber(
                                DecimalMath.subtractBigDecimal(
                                    movieTicketBalanceBean.balanceAmount,
                                    movieTicketBalanceBean.rewardAmount
                                ).toDouble()
                            ),
                            movieTicketBalanceBean.rewardAmount,
                            llExpAddTip,
                            ""
                        )
                    } else {
                        // No cash gain, so there is no red-pocket flight either.
                        ivBalanceLocation = null
                    }
                }
                else -> {
                    // Default targets. They are kept only when the status matches one of the codes
                    // below; otherwise the next branch swaps them.
                    ivBalanceLocation = ViewLocator.getLocationBounds(ivTicketNum)
                    ivExpLocation = ViewLocator.getLocationBounds(ivBalanceNum)
                    val redPocketAmount = DataCenter.instance.getRedPocketAmount()
                    // Status code checked against six UserUtil predicates; the first branch runs
                    // only when it matches none of them.
                    if (!UserUtil.isCode1102(redPocketAmount) &&
                        !UserUtil.isCode1103(redPocketAmount) &&
                        !UserUtil.isCode1107(redPocketAmount) &&
                        !UserUtil.isCode1106(redPocketAmount) &&
                        !UserUtil.isCode1108(redPocketAmount) &&
                        !UserUtil.isCode1104(redPocketAmount)
                    ) {
                        // Here ivTicketNum carries the movie-ticket icon and ivBalanceNum the
                        // red-pocket icon, so the ticket flight lands on ivTicketNum and the
                        // red-pocket flight on ivBalanceNum.
                        ivExpLocation = ViewLocator.getLocationBounds(ivTicketNum)
                        ivBalanceLocation = ViewLocator.getLocationBounds(ivBalanceNum)

                        tvBalanceNum.text = movieTicketBalanceBean.balanceAmount.toString()
                        tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        tvBalanceAdd.text = "+" + movieTicketBalanceBean.rewardAmount
                        tvBalanceAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        tvBalanceAdd.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))

                        ivBalanceNum.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                        ivTicketNum.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                        ivExpAdd.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                        // The tip shows the ticket gain balanceAdd. The counter starts at
                        // balanceTotal minus balanceAdd, e.g. 12 and 2 give 10, and rolls up by 2.
                        tvExpAdd.text = "+" + movieTicketBalanceBean.balanceAdd
                        tvExpAddUnit.visibility = VISIBLE

                        tvTicketNum.text = (movieTicketBalanceBean.balanceTotal - movieTicketBalanceBean.balanceAdd).toString()
                        tvTicketNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

                        if (movieTicketBalanceBean.balanceAdd > 0) {
                            playRewardPair(
                                llTicketNum,
                                ivTicketNum,
                                tvTicketNum,
                                (movieTicketBalanceBean.balanceTotal - movieTicketBalanceBean.balanceAdd).toString(),
                                movieTicketBalanceBean.balanceAdd.toString(),
                                llExpAddTip,
                                ""
                            )
                        } else {
                            ivExpLocation = null
                        }

                        // Cash animation on the red-pocket counter, which in this branch is
                        // llBalanceNum paired with llBalanceAddTip.
                        if (movieTicketBalanceBean.cashAmount > 0) {
                            playRewardPair(
                                llBalanceNum,
                                ivBalanceNum,
                                tvBalanceNum,
                                DecimalMath.formatNumber(
                                    DecimalMath.subtractBigDecimal(
                                        movieTicketBalanceBean.balanceAmount,
                                        movieTicketBalanceBean.rewardAmount
                                    ).toDouble()
                                ),
                                movieTicketBalanceBean.rewardAmount,
                                llBalanceAddTip,
                                ""
                            )
                        } else {
                            ivBalanceLocation = null
                        }
                    } else {
                        // For the listed status codes only one counter animates: ivTicketNum shows
                        // the red-pocket balance, and the ticket flight is dropped outright.
                        ivTicketNum.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                        ivExpAdd.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                        tvTicketNum.text = movieTicketBalanceBean.balanceAmount.toString()
                        tvTicketNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        tvExpAdd.text = "+" + movieTicketBalanceBean.rewardAmount
                        tvExpAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        ivExpLocation = null

                        if (movieTicketBalanceBean.cashAmount > 0) {
                            playRewardPair(
                                llTicketNum,
                                ivTicketNum,
                                tvTicketNum,
                                DecimalMath.formatNumber(
                                    DecimalMath.subtractBigDecimal(
                                        movieTicketBalanceBean.balanceAmount,
                                        movieTicketBalanceBean.rewardAmount
                                    ).toDouble()
                                ),
                                movieTicketBalanceBean.rewardAmount,
                                llExpAddTip,
                                ""
                            )
                        } else {
                            // With cash, the red pocket lands on ivTicketNum, the default target
                            // set above for this branch.
                            ivBalanceLocation = null
                        }

                        // The red pocket then starts from ivAniCenter instead of the caller's
                        // position; if hasRedPocket is false, the caller's start stays.
                        if (movieTicketBalanceBean.hasRedPocket) {
                            ivRedPocketLocation = ViewLocator.getLocationBounds(ivAniCenter)
                        }
                    }
                }
            }
            // Clears icons left by earlier flights, then launches three waves 100 ms apart from
            // the same points, so each flight shows three staggered copies.
            flAni?.also {
                it.removeAllViews()
                startBalanceAnimations(
                    it,
                    ivMoveTicketLocation,
                    ivRedPocketLocation,
                    ivExpLocation,
                    ivBalanceLocation, 0
                )
                startBalanceAnimations(
                    it,
                    ivMoveTicketLocation,
                    ivRedPocketLocation,
                    ivExpLocation,
                    ivBalanceLocation, 100
                )
                startBalanceAnimations(
                    it,
                    ivMoveTicketLocation,
                    ivRedPocketLocation,
                    ivExpLocation,
                    ivBalanceLocation, 200
                )
            }
        }
    }

    /**
     * Cancels every stored counter and tip set so none keeps driving views after detaching; the
     * map entries stay.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        for ((key, value) in animators) {
            value.cancel()
        }
    }

    /**
     * Animates one counter and its tip. preAmount is the text shown at the start and addedAmount
     * the gain to roll in; unit is appended to every frame's text. Every animator here uses a
     * linear interpolator.
     */
    private fun playRewardPair(
        llNum: ViewGroup,
        ivNum: ImageView,
        tvNum: TextView,
        preAmount: String,
        addedAmount: String,
        tvAdd: View?,
        unit: String,
    ) {
        // Restarting for the same container stops the earlier set first, so two sets never write
        // the same alpha and text at once.
        animators.get(llNum)?.cancel()
        val animatorSet = AnimatorSet()
        llNum.visibility = VISIBLE
        // All four parts start together. Fade-in runs 0–150 ms, the number roll 0–200 ms, the icon
        // pulse 500–700 ms and the fade-out 1800–1950 ms, which leaves the counter transparent but
        // still VISIBLE.
        val baseAnimator = ValueAnimator.ofFloat(0f, 1f)
            .also { animator ->
                animator.interpolator = LinearInterpolator()
                animator.duration = 150
                animator.addUpdateListener { value ->
                    llNum.alpha = value.animatedValue as Float
                }
            }
        val ivNumAnimator = ValueAnimator.ofFloat(1f, 1.2f, 1f)
            .also { animator ->
                animator.interpolator = LinearInterpolator()
                // One repeat plays the 1 to 1.2 to 1 pulse twice, 100 ms each, ending at scale 1.
                animator.repeatCount = 1
                animator.startDelay = 500
                animator.duration = 100
                animator.addUpdateListener {
                    ivNum.scaleX = it.animatedValue as Float
                    ivNum.scaleY = it.animatedValue as Float
                }
            }
        val tvAmountAnimator = ValueAnimator.ofFloat(0f, 1f)
            .also { animator ->
                animator.interpolator = LinearInterpolator()
                animator.duration = 200
                // RewardAnimListener gets the same amounts, view and unit as the per-frame update
                // below.
                animator.addListener(
                    RewardAnimListener(
                        preAmount,
                        addedAmount,
                        tvNum,
                        unit,
                    )
                )
                animator.addUpdateListener { animation ->
                    animateNumberText(
                        preAmount,
                        addedAmount,
                        tvNum,
                        unit,
                        animation
                    )
                }
            }
        // Writes the same alpha as baseAnimator; the 1800 ms delay keeps the two apart in time.
        val tvTipAnimatorEnd = ValueAnimator.ofFloat(1f, 0f)
            .also { animator ->
                animator.interpolator = LinearInterpolator()
                animator.startDelay = 1800
                animator.duration = 150
                animator.addUpdateListener { value ->
                    llNum.alpha = value.animatedValue as Float
                }
            }
        animatorSet.playTogether(baseAnimator, ivNumAnimator, tvAmountAnimator, tvTipAnimatorEnd)
        animators[llNum] = animatorSet
        animatorSet.start()

        // The tip is hidden and pushed dp64 down. After 400 ms it fades in for 100 ms, rises for
        // 1000 ms and fades out for 100 ms, finishing at 1600 ms.
        tvAdd?.let {
            it.alpha = 0f
            it.visibility = View.VISIBLE
            it.translationY = dp64
            // Tips are keyed by their own view, so a repeated reward restarts them separately from
            // the counter.
            animators[it]?.cancel()
            val animatorSetTip = AnimatorSet()
            val tvTipAnimatorStart = ValueAnimator.ofFloat(0f, 1f)
                .also { animator ->
                    animator.interpolator = LinearInterpolator()
                    animator.duration = 100
                    animator.addUpdateListener { value ->
                        it.alpha = value.animatedValue as Float
                    }
                }
            val tvTipAnimatorTranslationY = ValueAnimator.ofFloat(dp64, 0f)
                .also { animator ->
                    animator.interpolator = LinearInterpolator()
                    animator.duration = 1000
                    animator.addUpdateListener { value ->
                        tvAdd.translationY = value.animatedValue as Float
                    }
                }
            val tvTipAdd = ValueAnimator.ofFloat(1f, 0f)
                .also { animator ->
                    animator.interpolator = LinearInterpolator()
                    animator.duration = 100
                    animator.addUpdateListener { value ->
                        it.alpha = value.animatedValue as Float
                    }
                }
            animatorSetTip.playSequentially(tvTipAnimatorStart, tvTipAnimatorTranslationY, tvTipAdd)
            animatorSetTip.startDelay = 400
            animators[it] = animatorSetTip
            animatorSetTip.start()
        }
    }

    /**
     * Writes one frame of the number roll. DecimalMath adds addedAmount times the animated
     * fraction f (0 to 1) to preAmount, so the text moves from preAmount toward preAmount plus
     * addedAmount.
     */
    private fun animateNumberText(
        preAmount: String,
        addedAmount: String,
        tvNum: TextView,
        unit: String,
        animation: ValueAnimator
    ) {
        val nextAmount = DecimalMath.addAndFormat(
            preAmount,
            DecimalMath.multiplyBigDecimal(
                addedAmount,
                animation.animatedValue.toString()
            ).toString()
        )
        // Keep the text as long as the starting amount: pad with zeros or cut off.
        val diff = preAmount.length - nextAmount.length
        // E.g. with preAmount '10.00', a result of '12.5' is one character shorter and becomes
        // '12.50', and a result of '12.345' is cut to '12.34'.
        val amount = if (diff > 0) {
            var am = nextAmount
            repeat(diff) {
                am += "0"
            }
            am
        } else {
            nextAmount.substring(0, preAmount.length)
        }
        tvNum.text = amount + unit
    }

    /**
     * Adds up to two flying images to flAni and animates each from its start to the center of its
     * target after startDelay. Each location array is read as x, y, width, height. A flight runs
     * only when both its start and its target are non-null.
     */
    private fun startBalanceAnimations(
        flAni: ViewGroup,
        ivMoveTicketLocation: IntArray?,
        ivRedPocketLocation: IntArray?,
        ivExpLocation: IntArray?,
        ivBalanceLocation: IntArray?,
        startDelay: Long
    ) {
        ivMoveTicketLocation?.also { ticketLocation ->
            when (ivExpLocation) {
                null -> {}
                else -> {
                    // The mode is read again here only to choose the image: exp in MODE_FOUR and
                    // MODE_FIVE, movie ticket otherwise.
                    OperateModeUtil.getInstance().getOperateMode { mode ->
                        val ivMoveTicket = ImageView(flAni.context)
                        // The copy takes the start view's size and is placed by translation from
                        // the overlay's top-left, so the arrays are applied as overlay-relative
                        // offsets.
                        val lp = FrameLayout.LayoutParams(ticketLocation[2], ticketLocation[3])
                        ivMoveTicket.scaleType = ImageView.ScaleType.FIT_XY
                        when (mode) {
                            OperateModeUtil.MODE_FOUR, OperateModeUtil.MODE_FIVE -> {
                                ivMoveTicket.setImageResource(R.drawable.hh_drama_detail_exp)
                            }
                            else -> {
                                ivMoveTicket.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                            }
                        }
                        flAni.addView(ivMoveTicket, lp)
                        val startX = ticketLocation[0].toFloat()
                        // Offsets the target so the copy's center meets the target's center: start
                        // width 100, target x 300 and width 60 give 300 − (100 − 60)/2 = 280.
                        val endX = (ivExpLocation[0] - (ticketLocation[2] - ivExpLocation[2]) / 2f)
                        val startY = ticketLocation[1].toFloat()
                        val endY = (ivExpLocation[1] - (ticketLocation[3] - ivExpLocation[3]) / 2f)
                        ivMoveTicket.translationX = startX
                        ivMoveTicket.translationY = startY
                        val animatorSet = AnimatorSet()
                        val animator1 = ValueAnimator.ofFloat(startX, endX)
                            .also { animator ->
                                animator.interpolator = OvershootInterpolator()
                                animator.duration = 800
                                animator.addUpdateListener { animation ->
                                    val value = animation.animatedValue as Float
                                    ivMoveTicket.translationX = value
                                }
                            }
                        val animator2 = ValueAnimator.ofFloat(startY, endY)
                            .also { animator ->
                                animator.interpolator = LinearInterpolator()
                                animator.duration = 800
                                animator.addUpdateListener { animation ->
                                    val value = animation.animatedValue as Float
                                    ivMoveTicket.translationY = value
                                }
                            }
                        val animatorScale = ValueAnimator.ofFloat(1f, 0f)
                            .also { animator ->
                                animator.interpolator = LinearInterpolator()
                                animator.duration = 800
                                animator.addUpdateListener { animation ->
                                    val value = animation.animatedValue as Float
                                    ivMoveTicket.scaleX = value
                                    ivMoveTicket.scaleY = value
                                }
                            }
                        // 组合动画
                        animatorSet.apply {
                            playTogether(animator1, animator2, animatorScale)
                            setStartDelay(startDelay)
                            start()
                        }
                    }
                }
            }
        }
        ivRedPocketLocation?.also { redPocketLocation ->
            when (ivBalanceLocation) {
                null -> {}
                else -> {
                    // Red-pocket flight: same centering math as the ticket flight, always with the
                    // red-pocket image, but lasting 500 ms.
                    val ivRedPocket = ImageView(flAni.context)
                    val lp = FrameLayout.LayoutParams(redPocketLocation[2], redPocketLocation[3])
                    ivRedPocket.scaleType = ImageView.ScaleType.FIT_XY
                    ivRedPocket.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                    flAni.addView(ivRedPocket, lp)
                    val startX = redPocketLocation[0].toFloat()
                    val endX = (ivBalanceLocation[0].toFloat() - (redPocketLocation[2] - ivBalanceLocation[2]) / 2f)
                    val startY = redPocketLocation[1].toFloat()
                    val endY = (ivBalanceLocation[1].toFloat() - (redPocketLocation[3] - ivBalanceLocation[3]) / 2f)
                    ivRedPocket.translationX = startX
                    ivRedPocket.translationY = startY
                    val animatorSet = AnimatorSet()
                    // 移动到余额，0.5秒
                    val animator1 = ValueAnimator.ofFloat(startX, endX)
                        .also { animator ->
                            animator.interpolator = OvershootInterpolator()
                            animator.duration = 500
                            animator.addUpdateListener { animation ->
                                val value = animation.animatedValue as Float
                                ivRedPocket.translationX = value
                            }
                        }
                    val animator2 = ValueAnimator.ofFloat(startY, endY)
                        .also { animator ->
                            animator.interpolator = LinearInterpolator()
                            animator.duration = 500
                            animator.addUpdateListener { animation ->
                                val value = animation.animatedValue as Float
                                ivRedPocket.translationY = value
                            }
                        }
                    val animatorScale = ValueAnimator.ofFloat(1f, 0f)
                        .also { animator ->
                            animator.interpolator = LinearInterpolator()
                            animator.duration = 500
                            animator.addUpdateListener { animation ->
                                val value = animation.animatedValue as Float
                                ivRedPocket.scaleX = value
                                ivRedPocket.scaleY = value
                            }
                        }
                    // 组合动画
                    animatorSet.playTogether(animator1, animator2, animatorScale)
                    animatorSet.setStartDelay(startDelay)
                    animatorSet.start()
                }
            }
        }
    }
}
