/*
 * Shows the user's balance, level and avatar in a header panel and animates reward gains into it.
 * refresh loads the figures and avatar and wires the avatar and withdraw clicks. showReward
 * decides whether to start the guide overlay and picks where flying icons start, then
 * showRewardUpdate writes the new values, runs count-up and tip animations through
 * animateCountUpdate, and launches three staggered icon flights. Count and tip AnimatorSets are
 * kept per view in animatorSets, so a new reward cancels the previous one on that view and
 * detaching cancels them all. While the guide is visible, back presses are consumed.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.UserCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.web.DramaCommonWebView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.AnimGroupHolder
import unnamed.DecimalMath
import unnamed.DeviceChecker
import unnamed.DimenResolver
import unnamed.GlideRequestProvider
import unnamed.MovieTicketBalanceBean
import unnamed.RewardAnimCallback
import unnamed.StringDecoder
import unnamed.ViewLocator
import java.math.BigDecimal

/**
 * Header panel that inflates its own layout and answers the RewardAnimCallback calls: refresh,
 * setNavEnabled, showNextWithdrawHint, onBackPressed and showReward.
 */
class DramaBalanceView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), RewardAnimCallback {

    /**
     * Running AnimatorSet per animated view: the count layout, or the tip that fades in.
     * animateCountUpdate cancels and replaces an entry for the same view. Entries are never
     * removed; onDetachedFromWindow only cancels them.
     */
    private val animatorSets = HashMap<View, AnimatorSet>()

    /**
     * Child lookups are lazy, so findViewById first runs on use. The init block inflates the
     * layout before reading any of them.
     */
    private val ticketNumLayout = lazy { findViewById<ViewGroup>(R.id.ll_ticket_num) }
    private val ticketNumIcon = lazy { findViewById<ImageView>(R.id.iv_ticket_num) }
    private val ticketNumText = lazy { findViewById<TextView>(R.id.tv_ticket_num) }
    private val balanceNumLayout = lazy { findViewById<ViewGroup>(R.id.ll_balance_num) }
    private val balanceAddTip = lazy { findViewById<View>(R.id.ll_balance_add_tip) }
    private val expAddTip = lazy { findViewById<View>(R.id.ll_exp_add_tip) }
    private val expAddIcon = lazy { findViewById<ImageView>(R.id.iv_exp_add) }
    private val expAddText = lazy { findViewById<TextView>(R.id.tv_exp_add) }

    private val balanceAddUnit = lazy {
        findViewById<TextView>(R.id.tv_balance_add_unit)
    }
    private val balanceAddIcon = lazy { findViewById<ImageView>(R.id.iv_balance_add) }
    private val balanceNumIcon = lazy { findViewById<ImageView>(R.id.iv_balance_num) }
    private val balanceNumText = lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val balanceNumUnit = lazy { findViewById<TextView>(R.id.tv_balance_num_unit) }
    private val balanceAddText = lazy { findViewById<TextView>(R.id.tv_balance_add) }
    private val userHeadIv = lazy { findViewById<ImageView>(R.id.user_head_iv) }
    private val withdrawals = lazy { findViewById<TextView>(R.id.withdrawals) }
    private val ticketTitle = lazy { findViewById<TextView>(R.id.tv_ticket_title) }
    private val nextWithdrawHintLeft = lazy {
        findViewById<TextView>(R.id.tv_next_withdraw_hint_left)
    }
    private val nextWithdrawHintRight = lazy {
        findViewById<TextView>(R.id.tv_next_withdraw_hint_right)
    }
    private val nextWithdrawHintLayout = lazy {
        findViewById<ViewGroup>(R.id.rl_next_withdraw_hint)
    }
    private val nextWithdrawHintMiddle = lazy {
        findViewById<LinearLayout>(R.id.ll_next_withdraw_hint_middle)
    }
    private val guideView = lazy { findViewById<GuideView2>(R.id.guide_view2) }
    private val balanceNumView = lazy { findViewById<View>(R.id.v_balance_num) }
    private val fingerGuideView = lazy { findViewById<LottieAnimationView>(R.id.finger_guide_view) }
    private val aniLeftView = lazy { findViewById<View>(R.id.iv_ani_left) }
    private val aniRightView = lazy { findViewById<View>(R.id.iv_ani_right) }

    /**
     * Pixel sizes for the digit images in the next-withdraw hint: dp7 is the width of a point,
     * dp14 the width of a digit, and dp22 the height of both.
     */
    private val dp7 = DimenResolver.getDimensionPixelSize(R.dimen.gz_dp_7)
    private val dp14 = DimenResolver.getDimensionPixelSize(R.dimen.gz_dp_14)
    private val dp22 = DimenResolver.getDimensionPixelSize(R.dimen.gz_dp_22)

    /**
     * Distance in pixels that a gain tip starts below its resting place before sliding up to zero
     * translation.
     */
    private val dp64 = lazy {
        SizeUtils.dp2px(64f).toFloat()
    }

    /**
     * When false, a click on the withdraw button is only tracked and does not navigate.
     */
    private var navEnabled = true

    /**
     * Created once and reused, so removeCallbacks can find and cancel the pending fade-out posted
     * by an earlier call.
     */
    private var hideHintTask: Runnable? = null

    /**
     * Set by refresh from the loaded user info. When true, an avatar click is only tracked and
     * does not start login.
     */
    private var hasAvatar = false

    /**
     * Wraps balanceNumLayout with four pixel values for the guide view. It is built on first use
     * in showGuideAnimation.
     */
    private val dramaHolder = lazy {
        AnimGroupHolder(
            balanceNumLayout.value,
            intArrayOf(
                DimenResolver.getDimensionPixelSize(R.dimen.gz_dp_8),
                DimenResolver.getDimensionPixelSize(R.dimen.gz_dp_26),
                DimenResolver.getDimensionPixelSize(R.dimen.gz_dp_8),
                DimenResolver.getDimensionPixelSize(R.dimen.gz_dp_26),
            )
        )
    }

    /**
     * Inflates the layout into this view and then sets the fixed label texts. In MODE_FIVE the
     * ticket layout is made INVISIBLE rather than GONE, so it keeps its space in the layout.
     */
    init {
        inflate(context, R.layout.gz_drama_balance_2, this)
        OperateModeUtil.getInstance().getOperateMode { it: Int ->
            if (it == OperateModeUtil.MODE_FIVE) {
                ticketNumLayout.value.visibility = View.INVISIBLE
            } else {
                ticketNumLayout.value.visibility = View.VISIBLE
            }
        }
        balanceNumUnit.value.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        balanceAddUnit.value.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        withdrawals.value.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ticketTitle.value.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        nextWithdrawHintLeft.value.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        nextWithdrawHintRight.value.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }


    /**
     * Each apply helper reads the animator's current value and writes it to one view property. The
     * Float cast requires animators built with ofFloat, which is how every caller here creates
     * them.
     */
    private fun applyTranslationY(view: View, animator: ValueAnimator) {
        view.translationY = animator.animatedValue as Float
    }

    private fun applyImageScale(ImageView: ImageView, animator: ValueAnimator) {
        ImageView.scaleX = animator.animatedValue as Float
        ImageView.scaleY = animator.animatedValue as Float
    }

    private fun applyViewScale(view: View, animator: ValueAnimator) {
        view.scaleX = animator.animatedValue as Float
        view.scaleY = animator.animatedValue as Float
    }

    private fun applyImageTranslationY(ImageView: ImageView, animator: ValueAnimator) {
        ImageView.translationY = animator.animatedValue as Float
    }

    private fun applyTranslationX(ImageView: ImageView, animator: ValueAnimator) {
        ImageView.translationX = animator.animatedValue as Float
    }

    private fun applyViewAlpha(view: View, animator: ValueAnimator) {
        view.alpha = animator.animatedValue as Float
    }


    /**
     * Maps one character of an amount string to its image. Any character other than a digit or '.'
     * also gets the point image. For example, "12.5" becomes images 1, 2, point and 5.
     */
    @DrawableRes
    private fun getDigitDrawableRes(num: Char): Int {
        return when (num) {
            '0' -> {
                R.drawable.drama_next_withdraw_hint_0
            }
            '1' -> {
                R.drawable.drama_next_withdraw_hint_1
            }
            '2' -> {
                R.drawable.drama_next_withdraw_hint_2
            }
            '3' -> {
                R.drawable.drama_next_withdraw_hint_3
            }
            '4' -> {
                R.drawable.drama_next_withdraw_hint_4
            }
            '5' -> {
                R.drawable.drama_next_withdraw_hint_5
            }
            '6' -> {
                R.drawable.drama_next_withdraw_hint_6
            }
            '7' -> {
                R.drawable.drama_next_withdraw_hint_7
            }
            '8' -> {
                R.drawable.drama_next_withdraw_hint_8
            }
            '9' -> {
                R.drawable.drama_next_withdraw_hint_9
            }
            '.' -> {
                R.drawable.drama_next_withdraw_hint_point
            }
            else -> {
                R.drawable.drama_next_withdraw_hint_point
            }
        }
    }

    /**
     * Undoes what showReward set up for the guide. It hides the guide and the finger animation,
     * restores the hint2 background and makes the balance layout unclickable again.
     */
    private fun resetGuideState() {
        guideView.value.visibility = View.GONE
        fingerGuideView.value.cancelAnimation();
        fingerGuideView.value.visibility = View.GONE
        balanceNumView.value.setBackgroundResource(R.drawable.drama_detail_top_ticket_blance_hint2)
        balanceNumLayout.value.isClickable = false
    }

    /**
     * Starts three independent asynchronous loads, and each load updates only its own views. The
     * click listeners are set again on every call, replacing the earlier ones.
     */
    override fun refresh() {
        DataCenter.getInstance().getBalanceInfo { balanceBean ->
            balanceNumText.value.text = balanceBean.showBalance
            balanceNumUnit.value.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        DataCenter.getInstance().getUserExpAndLevel { _, level ->
            ticketNumText.value.text = level.toString()
        }
        // A null result leaves the avatar and hasAvatar unchanged. With bind info present,
        // primaryBindInfo is used as the image URL, or secondaryBindInfo if primaryBindInfo is
        // empty. Glide loads it with a circle crop.
        UserCenter.getInstance().loadUserInfo(true) { iil ->
            if (iil != null) {
                if (iil.bindInfo.isNullOrEmpty()) {
                    hasAvatar = false
                    userHeadIv.value.setImageResource(R.drawable.drama_user_head_default_icon)
                } else {
                    hasAvatar = true;
                    val iconUrl = if (iil.primaryBindInfo.isNullOrEmpty()) {
                        iil.secondaryBindInfo
                    } else {
                        iil.primaryBindInfo
                    }
                    GlideRequestProvider.getRequestManager(userHeadIv.value.context)
                        .load(iconUrl)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(userHeadIv.value)
                }
            }
        }
        // With no avatar, a click runs login and then refresh. Login is skipped when the device
        // check passes and the config value equals the decoded text. The click is tracked on every
        // path.
        userHeadIv.value.setOnClickListener { v ->
            if (hasAvatar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return@setOnClickListener
            }
            val s = ComponentManager.getInstance().getComponentProvider().getConfig().getValue()
            var checkDefaultNumber = true
            if (DeviceChecker.matchesPrimaryValue(context) &&
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) == s
            ) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                checkDefaultNumber = false
            }
            if (checkDefaultNumber) {
                UserCenter.getInstance().loginThenLoadUser { refresh() }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Navigates only when navEnabled is true and the context resolves to an activity. If the
        // guide is showing, it opens the ad-flagged withdraw route and clears the guide. Otherwise
        // it opens the plain withdraw route.
        withdrawals.value.setOnClickListener { v ->
            if (navEnabled) {
                val activity = ActivityUtils.getActivityByContext(context)
                if (activity != null) {
                    if (guideView.value.visibility == View.VISIBLE) {
                        DramaRouterPath.jumpToWithdrawByAd(activity, true)
                        resetGuideState()
                    } else {
                        DramaRouterPath.jumpToWithdraw(activity)
                    }
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * Only stores the flag; it is read each time the withdraw button is clicked.
     */
    override fun setNavEnabled(enabled: Boolean) {
        this.navEnabled = enabled
    }

    /**
     * Fetches the next withdrawable amount and rebuilds the middle row with one image per
     * character. The hint fades in over 300 ms and fades out 3000 ms later. A null result leaves
     * the hint untouched. For example, "0.3" adds three images with widths dp14, dp7 and dp14.
     */
    override fun showNextWithdrawHint() {
        DataCenter.getInstance().nextBalanceCouldWithDrawInfo { userInfo ->
            if (userInfo != null) {
                val charArray = userInfo.amount.toCharArray()
                nextWithdrawHintMiddle.value.removeAllViews()
                for (chr in charArray) {
                    nextWithdrawHintMiddle.value.addView(ImageView(context).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            if (chr == '.') {
                                dp7
                            } else {
                                dp14
                            }, dp22
                        )
                        scaleType = ImageView.ScaleType.FIT_XY
                        val drawableId = getDigitDrawableRes(chr)
                        setImageResource(drawableId)
                    })
                }
                // Built lazily one time only, so every later call posts and removes the same
                // Runnable instance.
                if (hideHintTask == null) {
                    hideHintTask =
                        Runnable {
                            nextWithdrawHintLayout.value.animate()
                                .alpha(0f).setDuration(300).start()
                        }
                }
                // Removing the pending fade first keeps only one fade-out queued. A repeated call
                // restarts the full 3-second wait.
                nextWithdrawHintMiddle.value.removeCallbacks(hideHintTask)
                nextWithdrawHintMiddle.value.postDelayed(hideHintTask, 3000L)
                nextWithdrawHintLayout.value.animate().alpha(1f).setDuration(300).start()
            }
        }
    }

    /**
     * Shows beforeTxt + addTxt × fraction, using the DecimalMath results, with the same number of
     * decimals as beforeTxt. Extra decimals are cut off without rounding, and missing ones are
     * padded with zeros. For example, with beforeTxt "1.50", a sum of "2" becomes "2.00" and "1.6"
     * becomes "1.60". With beforeTxt "1.5", "1.655" becomes "1.6". With beforeTxt "2", "2.3" is
     * cut to "2." and the point is dropped. An empty beforeTxt updates nothing.
     */
    private fun animateCountText(beforeTxt: String, addTxt: String, balanceNumText: TextView?, unit: String, it: ValueAnimator) {
        if (!TextUtils.isEmpty(beforeTxt)) {
            var currentNumStr = DecimalMath.addAndFormat(beforeTxt, DecimalMath.multiplyBigDecimal(addTxt, it.animatedValue.toString()).toString())
            val subCharNum = beforeTxt.substringAfter('.', "").length - currentNumStr.substringAfter('.', "").length
            if (subCharNum > 0) {
                if (!currentNumStr.contains('.')) currentNumStr += "."
                for (index in 0 until subCharNum) {
                    currentNumStr += "0"
                }
            } else {
                currentNumStr = currentNumStr.substring(0, currentNumStr.length + subCharNum).removeSuffix(".")
            }
            balanceNumText?.text = currentNumStr + unit
        }
    }

    /**
     * Acts only when the count animator is cancelled, for example by a newer reward or by
     * detaching. It then writes the final value so the text is not left mid-count. With an empty
     * addBalance, it shows beforeBalance parsed through BigDecimal to a Double. A normal end needs
     * no handling, because the last update at fraction 1 already shows the sum.
     */
    private class CountAnimListener(private val beforeBalance: String,
                                    private val addBalance: String,
                                    private val balanceNumText: TextView?,
                                    private val unit: String) : AnimatorListenerAdapter() {
        override fun onAnimationCancel(animation: Animator) {
            super.onAnimationCancel(animation)
            if (balanceNumText != null && !TextUtils.isEmpty(beforeBalance)) {
                balanceNumText.text = if (!TextUtils.isEmpty(addBalance)) {
                    DecimalMath.addAndFormat(beforeBalance, addBalance) + unit
                } else {
                    (BigDecimal(beforeBalance).toDouble()).toString() + unit
                }
            }
        }
    }

    /**
     * Runs the count animation for one layout: the icon pulses 1 → 1.2 → 1 twice, at 100 ms per
     * pass after a 500 ms delay, while the text counts over 200 ms. If a tip is given, it is reset
     * to alpha 0, made visible and moved dp64 down. After 400 ms it fades in (100 ms), slides up
     * (1000 ms) and fades out (100 ms). It is left VISIBLE at alpha 0.
     */
    private fun animateCountUpdate(clayout: View,
                                   cIcon: View,
                                   cTextView: TextView?,
                                   beforeTxt: String,
                                   addTxt: String,
                                   fadeInTip: View?,
                                   unit: String) {
        // Cancelling the old set fires CountAnimListener on its count animator. The text therefore
        // jumps to the old final value before the new count starts.
        var animatorSet = animatorSets[clayout]
        if (animatorSet != null) {
            animatorSet.cancel()
        }
        animatorSet = AnimatorSet()
        val vashVa = ValueAnimator.ofFloat(1f, 1.2f, 1f)
        vashVa.interpolator = LinearInterpolator()
        vashVa.repeatCount = 1
        vashVa.startDelay = 500
        vashVa.duration = 100
        vashVa.addUpdateListener {
            applyViewScale(cIcon, it)
        }
        val countVa = ValueAnimator.ofFloat(0f, 1f)
        countVa.interpolator = LinearInterpolator()
        countVa.duration = 200
        countVa.addListener(CountAnimListener(beforeTxt, addTxt, cTextView, unit))
        countVa.addUpdateListener {
            animateCountText(beforeTxt, addTxt, cTextView, unit, it)
        }
        animatorSet.playTogether(vashVa, countVa)
        // Stored under the layout so the next reward or onDetachedFromWindow can cancel it.
        animatorSets[clayout] = animatorSet
        animatorSet.start()

        if (fadeInTip != null) {
            fadeInTip.alpha = 0f
            fadeInTip.visibility = View.VISIBLE
            fadeInTip.translationY = dp64.value

            // Tips have their own map entry, so a new tip animation cancels only the previous one
            // on the same tip view.
            var alphaAnimatorSet = animatorSets[fadeInTip]
            if (alphaAnimatorSet != null) {
                alphaAnimatorSet.cancel()
            }
            alphaAnimatorSet = AnimatorSet()
            val va1 = ValueAnimator.ofFloat(0f, 1f)
            va1.interpolator = LinearInterpolator()
            va1.duration = 100
            va1.addUpdateListener {
                applyViewAlpha(fadeInTip, it)
            }
            val va2 = ValueAnimator.ofFloat(dp64.value, 0f)
            va2.interpolator = LinearInterpolator()
            va2.duration = 1000
            va2.addUpdateListener {
                applyTranslationY(fadeInTip, it)
            }
            val va3 = ValueAnimator.ofFloat(1f, 0f)
            va3.interpolator = LinearInterpolator()
            va3.duration = 100
            va3.addUpdateListener {
                applyViewAlpha(fadeInTip, it)
            }
            alphaAnimatorSet.playSequentially(va1, va2, va3)
            alphaAnimatorSet.startDelay = 400
            animatorSets[fadeInTip] = alphaAnimatorSet
            alphaAnimatorSet.start()
        }
    }


    /**
     * Returns true to consume the back press while the guide is visible. The press does not hide
     * the guide; only resetGuideState or a non-visible reward does.
     */
    override fun onBackPressed(): Boolean {
        if (guideView.value.visibility == View.VISIBLE) { //已显示引导消耗返回键
            return true
        }
        return false
    }

    /**
     * A visible bean turns on the guide: the balance layout becomes clickable, the shared web view
     * is preloaded, and the guide animation starts 300 ms later on the guide view's queue. The
     * flight start points are the bounds of aniLeftView and aniRightView only when both source
     * arrays are null and fallbackLayout is set. Otherwise the arrays are passed through as given,
     * and a null one skips that icon's flight.
     */
    override fun showReward(rewardLayout: ViewGroup?,
                            ticketAniSrc: IntArray?,
                            redPacketAniSrc: IntArray?,
                            ticketBalanceBean: MovieTicketBalanceBean) {
        if (ticketBalanceBean.visible) {
            balanceNumLayout.value.isClickable = true
            guideView.value.visibility = View.VISIBLE
            fingerGuideView.value.visibility = View.VISIBLE
            DramaCommonWebView.getInstance().preload("")
            guideView.value.postDelayed({
                showGuideAnimation(this@DramaBalanceView2)
            }, 300)
        } else {
            balanceNumView.value.setBackgroundResource(R.drawable.drama_detail_top_ticket_blance_hint2)
            guideView.value.visibility = View.GONE
        }
        if (ticketAniSrc == null && redPacketAniSrc == null && ticketBalanceBean.fallbackLayout) {
            val redPacketDest = ViewLocator.getLocationBounds(aniLeftView.value)
            val ticketDest = ViewLocator.getLocationBounds(aniRightView.value)
            showRewardUpdate(rewardLayout, ticketDest,
                redPacketDest, ticketBalanceBean)
        } else {
            showRewardUpdate(rewardLayout, ticketAniSrc,
                redPacketAniSrc, ticketBalanceBean)
        }
    }

    /**
     * Writes the bean's balance, addValue, exp gain and ticket count straight away, then animates
     * only if a reward layout is given. The balance count starts from balance − addValue, as
     * formatted by DecimalMath. For example, with balance 10.5 and addValue 0.5, it counts from
     * the formatted 10 back up to 10.5.
     */
    private fun showRewardUpdate(rewardLayout: ViewGroup?,
                                 ticketAniDest: IntArray?,
                                 redPacketDest: IntArray?,
                                 ticketBalanceBean: MovieTicketBalanceBean) {
        val beforeTicket = ticketBalanceBean.balance.toString()
        // Targets are the header icons' on-screen bounds. Each is set to null below when its part
        // of the reward is absent, which makes playTicketFlyAnimation skip that icon.
        var curRedPacketDest = ViewLocator.getLocationBounds(balanceNumIcon.value)
        var curTicketDest = ViewLocator.getLocationBounds(ticketNumIcon.value)

        balanceNumText.value.text = beforeTicket
        balanceNumUnit.value.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        balanceAddText.value.text = "+" + ticketBalanceBean.addValue
        balanceAddUnit.value.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        balanceAddText.value.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))

        balanceNumIcon.value.setImageResource(R.drawable.hh_drama_detail_red_pocket)
        ticketNumIcon.value.setImageResource(R.drawable.hh_drama_detail_exp)
        expAddIcon.value.setImageResource(R.drawable.hh_drama_detail_exp)
        expAddText.value.text = "+" + ticketBalanceBean.expAdd
        ticketNumText.value.text = ticketBalanceBean.ticketCount.toString()

        if (rewardLayout != null) {
            // The exp pulse passes a null TextView and an empty beforeTxt, so the count changes no
            // text and ticketNumText keeps the ticket count set above. The layout is forced
            // visible here, even in MODE_FIVE.
            if (ticketBalanceBean.expAdd > 0) {
                ticketNumLayout.value.visibility = View.VISIBLE
                animateCountUpdate(ticketNumLayout.value, ticketNumIcon.value,
                    null, "", ticketBalanceBean.expAdd.toString(),
                    expAddTip.value,"")
            } else {
                curTicketDest = null
            }
            // Only a positive cashBack counts up the balance and lets a red packet fly. Otherwise
            // the red-packet target is cleared.
            if (ticketBalanceBean.cashBack > 0.0) {
                animateCountUpdate(balanceNumLayout.value, balanceNumIcon.value,
                    balanceNumText.value, DecimalMath.formatNumber(DecimalMath.subtractBigDecimal(ticketBalanceBean.balance, ticketBalanceBean.addValue).toDouble()), ticketBalanceBean.addValue,
                    balanceAddTip.value,"")
            } else {
                curRedPacketDest = null
            }
            // Icons from earlier flights stay in rewardLayout at scale 0 after they finish, so
            // they are removed here before the next three flights.
            rewardLayout.removeAllViews()
            var currentDelay = 0L
            // The three flights start 0, 100 and 200 ms apart. Each one adds its own ticket and/or
            // red-packet copy.
            playTicketFlyAnimation(ticketAniDest, redPacketDest, curRedPacketDest,
                curTicketDest, rewardLayout,rewardLayout, currentDelay)
            // 2 飞奖
            currentDelay += 100L
            playTicketFlyAnimation(ticketAniDest, redPacketDest,curRedPacketDest,
                curTicketDest, rewardLayout, rewardLayout, currentDelay)
            // 3 金币
            currentDelay += 100L
            playTicketFlyAnimation(ticketAniDest, redPacketDest, curRedPacketDest,
                curTicketDest, rewardLayout, rewardLayout, currentDelay)
        }
    }

    // Location arrays hold x, y, width, height at indices 0..3
    private fun playTicketFlyAnimation(ticketAniDest: IntArray?,
                                       redPacketDest: IntArray?,
                                       curRedPacketDest: IntArray?,
                                       curTicketDest: IntArray?,
                                       rewardLayout: ViewGroup,
                                       measureView: ViewGroup,
                                       startDelay: Long) {
        // The ticket flight runs inside the operate-mode callback, which chooses the exp image for
        // MODE_FOUR and MODE_FIVE. The copy takes the source size and position, then ends centred
        // on the target icon: xEnd = tx − 0.5 × (sw − tw). For example, a 60-wide source and a
        // 40-wide target at x = 300 give xEnd = 290. Over 800 ms, x overshoots with tension 20, y
        // moves linearly, and the scale shrinks from 1 to 0.
        if (ticketAniDest != null && curTicketDest != null) {
            OperateModeUtil.getInstance().getOperateMode { it: Int ->
                val fakeTicket = ImageView(rewardLayout.context)
                val fakeTicketLayoutParams =
                    FrameLayout.LayoutParams(ticketAniDest[2],
                        ticketAniDest[3])
                fakeTicket.scaleType = ImageView.ScaleType.FIT_XY
                if (it == OperateModeUtil.MODE_FOUR || it == OperateModeUtil.MODE_FIVE) {
                    fakeTicket.setImageResource(R.drawable.hh_drama_detail_exp)
                } else {
                    fakeTicket.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                }
                measureView.addView(fakeTicket, fakeTicketLayoutParams)
                val xFrom = ticketAniDest[0].toFloat()
                val xEnd =
                    curTicketDest[0] - 0.5f * (ticketAniDest[2] - curTicketDest[2]);
                val yFrom = ticketAniDest[1].toFloat()
                val yEnd =
                    curTicketDest[1] - 0.5f * (ticketAniDest[3] - curTicketDest[3]);
                fakeTicket.translationX = xFrom
                fakeTicket.translationY = yFrom
                val mAnimator = AnimatorSet()
                val xAnimator = ValueAnimator.ofFloat(xFrom, xEnd)
                xAnimator.interpolator = OvershootInterpolator(20f)
                xAnimator.duration = 800
                xAnimator.addUpdateListener { animation ->
                    fakeTicket.translationX = animation.animatedValue as Float
                }
                val yAnimator = ValueAnimator.ofFloat(yFrom, yEnd)
                yAnimator.interpolator = LinearInterpolator()
                yAnimator.duration = 800
                yAnimator.addUpdateListener { animation ->
                    fakeTicket.translationY = animation.animatedValue as Float
                }
                val alphaAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)
                alphaAnimator.interpolator = LinearInterpolator()
                alphaAnimator.duration = 800
                alphaAnimator.addUpdateListener { animation ->
                    fakeTicket.scaleX = animation.animatedValue as Float
                    fakeTicket.scaleY = animation.animatedValue as Float
                }
                mAnimator.playTogether(xAnimator, yAnimator, alphaAnimator)
                mAnimator.startDelay = startDelay
                mAnimator.start()
            }
        }

        // The red packet follows the same centring geometry, but runs for 500 ms with overshoot
        // tension 1, and scales from 1 to 0 through applyImageScale. Its copy is added directly
        // rather than inside a callback.
        if (redPacketDest != null && curRedPacketDest != null) {
            val fakeRedPacket = ImageView(rewardLayout.context)
            val fakeRedPacketLayoutParams = FrameLayout.LayoutParams(redPacketDest[2], redPacketDest[3])
            fakeRedPacket.scaleType = ImageView.ScaleType.FIT_XY
            fakeRedPacket.setImageResource(R.drawable.hh_drama_detail_red_pocket)
            measureView.addView(fakeRedPacket, fakeRedPacketLayoutParams)
            val xFrom = redPacketDest[0].toFloat()
            val xEnd = curRedPacketDest[0] - 0.5f * (redPacketDest[2] - curRedPacketDest[2]);
            val yFrom = redPacketDest[1].toFloat()
            val yEnd =
                curRedPacketDest[1] - 0.5f * (redPacketDest[3] - curRedPacketDest[3]);
            fakeRedPacket.translationX = xFrom
            fakeRedPacket.translationY = yFrom
            val mAnimator = AnimatorSet()
            val xAnimator = ValueAnimator.ofFloat(xFrom, xEnd)
            xAnimator.interpolator = OvershootInterpolator(1f)
            xAnimator.duration = 500
            xAnimator.addUpdateListener { applyTranslationX(fakeRedPacket, it) }
            val yAnimator = ValueAnimator.ofFloat(yFrom, yEnd)
            yAnimator.interpolator = LinearInterpolator()
            yAnimator.duration = 500
            yAnimator.addUpdateListener { applyImageTranslationY(fakeRedPacket, it) }
            val alphaAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)
            alphaAnimator.interpolator = LinearInterpolator()
            alphaAnimator.duration = 500
            alphaAnimator.addUpdateListener {
                applyImageScale(fakeRedPacket, it)
            }
            mAnimator.playTogether(xAnimator, yAnimator, alphaAnimator)
            mAnimator.startDelay = startDelay
            mAnimator.start()
        }
    }


    /**
     * Switches the balance background to hint3, gives the guide view the holder wrapping the
     * balance layout, and starts both the guide and the finger animation. resetGuideState reverses
     * these steps.
     */
    private fun showGuideAnimation(balanceView: DramaBalanceView2) {
        balanceView.balanceNumView.value.setBackgroundResource(R.drawable.drama_detail_top_ticket_blance_hint3)
        balanceView.guideView.value.bindHolder(balanceView.dramaHolder.value)
        balanceView.guideView.value.startGuide()
        balanceView.fingerGuideView.value.playAnimation()
    }


    /**
     * Cancels every stored count and tip set. Through CountAnimListener, each cancelled count
     * writes its final value. The map entries themselves are kept.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!animatorSets.isEmpty()) {
            for ((k, v) in animatorSets) {
                v.cancel()
            }
        }
    }
}
