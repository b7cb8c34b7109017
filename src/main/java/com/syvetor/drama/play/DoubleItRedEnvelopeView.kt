/*
 * A FrameLayout overlay that counts progress toward a red packet reward on a ring, then turns into
 * a tappable "full" badge, and plays balance-increase animations. setRedPacketInfo reads the
 * progress data for type 0 packets and starts the cirque view, passing a per-step callback that
 * advances progress and calls updateBalance, and an end callback that forces progress to the total
 * and fades in the full-tip views. Taps on the ring or the full tip go to handleClick. When the
 * count is full it opens the reward dialog, posting PlayStateEvent 0 through EventBus; otherwise
 * it briefly shows a "not full yet" tip. The dialog and watch-video paths fetch balances from
 * DataCenter and finish in playAddBalanceAnimation. release cancels the running animators and
 * pending handler posts and drops the listener references.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import unnamed.DecimalMath
import unnamed.DelayedTaskRunner
import unnamed.DimenResolver
import unnamed.PlayStateEvent
import unnamed.ProgressRedPackBean
import unnamed.StringDecoder
import unnamed.ViewLocator
import java.util.LinkedHashSet

/**
 * 翻倍红包容器
 */
class DoubleItRedEnvelopeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {


    //进度
    private var progress = 0
    //总数
    private var totalCount = 0

    /**
     * Set by setRedPacketInfo and handed unchanged to the listeners and both dialogs; only type 0
     * starts the progress ring.
     */
    private var redPacketInfo: ProgressRedPackBean? = null
    //刚显示
    var showListener: ((ProgressRedPackBean?) -> Unit)? = null

    /**
     * Not fired on the tap itself; it runs when the reward dialog's close runnable runs, after
     * PlayStateEvent 1 is posted.
     */
    var clickListener: ((ProgressRedPackBean?) -> Unit)? = null

    /**
     * Given a callback by startWatchVideo; a non-null string passed back is the reward amount and
     * opens the success dialog, while null ends the flow with nothing shown.
     */
    var watchVideoAction: (((String?) -> Unit) -> Unit)? = null

    //不再提示
    var giveUpListener: ((ProgressRedPackBean?) -> Unit)? = null

    /**
     * Fired when the reward dialog's watch-video runnable runs, just before startWatchVideo.
     */
    var watchVideoListener: ((ProgressRedPackBean?) -> Unit)? = null

    /**
     * Fired only after watchVideoAction has reported a non-null amount, right before the success
     * dialog is shown.
     */
    var startWatchListener: (() -> Unit)? = null
    //关闭
    var closeListener: (() -> Unit)? = null

    var dismissListener: (() -> Unit)? = null

    /**
     * Fired at the end of the success dialog's close and go paths, after the balance lookup has
     * been requested.
     */
    var doneListener: (() -> Unit)? = null

    /**
     * Views animated through View.animate(); release cancels each of them. The LinkedHashSet keeps
     * repeated adds from repeated taps down to one entry per view.
     */
    private val animatingViews = LinkedHashSet<View>()

    /**
     * Receives the result of requestEpisodeInfo each time updateBalance runs with a non-null
     * packet.
     */
    var balanceCallback : ((String?) -> Unit)? = null

    /**
     * All view fields are lazy, so findViewById runs only after init has inflated the layout, and
     * each lookup is cached after first use.
     */
    private val cirqueView: DoubleItRedEnvelopeCirqueView by lazy {
        findViewById(R.id.double_it_red_envelope_cirque_view)
    }
    private val tvCircle: TextView by lazy {
        findViewById(R.id.tv_circle)
    }
    private val tvNoFullTip: TextView by lazy {
        findViewById(R.id.tv_no_full_tip)
    }
    private val tvBalanceNum: TextView by lazy {
        findViewById(R.id.tv_balance_num)
    }
    private val tvBalanceAdd: TextView by lazy {
        findViewById(R.id.tv_balance_add)
    }
    private val llBalanceNum : View by lazy {
        findViewById(R.id.ll_balance_num)
    }

    private val llBalanceAddTip : View by lazy {
        findViewById(R.id.ll_balance_add_tip)
    }
    /**
     * Holds the flying red pocket images; it is emptied at the start of each
     * playAddBalanceAnimation and in release.
     */
    private val flAni : ViewGroup by lazy {
        findViewById(R.id.fl_ani)
    }

    /**
     * Its screen bounds are where the flying pockets land, and it pulses in scale when they
     * arrive.
     */
    private val ivBalanceNum : View by lazy {
        findViewById(R.id.iv_balance_num)
    }
    /**
     * Its screen bounds are where the pockets start for progress-step rewards in updateBalance.
     */
    private val ivRedPocket :  View by lazy {
        findViewById(R.id.iv_red_pocket)
    }

    private val tvNoFullTipArrow : View by lazy {
        findViewById(R.id.tv_no_full_tip_arrow)
    }

    private val ivFullTip : View by lazy {
        findViewById(R.id.iv_full_tip)
    }

    private val ivFullTipBg : View by lazy {
        findViewById(R.id.iv_full_tip_bg)
    }

    private val tvFullTip : TextView by lazy {
        findViewById(R.id.tv_full_tip)
    }

    private val tvBalanceNumUnit : TextView by lazy {
        findViewById(R.id.tv_balance_num_unit)
    }

    private val tvBalanceAddUnit : TextView by lazy {
        findViewById(R.id.tv_balance_add_unit)
    }

    /**
     * Both sets are kept so that a new playAddBalanceAnimation call can cancel the previous one
     * before it resets alpha and translation.
     */
    private var tipAnimator: AnimatorSet? = null
    private var pocketAnimator: AnimatorSet? = null
    /**
     * Starting translationY of the "+amount" tip, which then slides back to 0.
     */
    private val pocketOffset = DimenResolver.getDimension(R.dimen.gz_dp_64)
    /**
     * Main-looper handler for the 3 s hide in handleClick; clearing it in handleClick or release
     * removes every pending post on it.
     */
    private val noFullTipHandler by lazy {
        Handler(Looper.getMainLooper())
    }
    private val llBalanceNumHandler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * Both dialogs are created on first use and reused; each opening replaces their runnables, so
     * the callbacks always capture the current redPacketInfo.
     */
    private val redEnvelopeDialog: DoubleItRedEnvelopeViewDialog by lazy {
        DoubleItRedEnvelopeViewDialog(context)
    }
    private val successDialog: DoubleItSuccessRedEnvelopeViewDialog by lazy {
        DoubleItSuccessRedEnvelopeViewDialog(context)
    }
    init {
        inflate(context, R.layout.gz_drama_view_doubleit_red_envelope, this)
        // Stays hidden until setRedPacketInfo gets a type 0 packet or showWithCirque is called.
        visibility = View.INVISIBLE
        // Both the full badge and the ring route to handleClick, and each click is also reported
        // to the analytics helper.
        ivFullTip.setOnClickListener {
            handleClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        cirqueView.setOnClickListener {
            handleClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvFullTip.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    fun startCirqueAnimation() {
        cirqueView.pause()
    }

    fun stopCirqueAnimation() {
        cirqueView.resume()
    }

    /**
     * tvCircle is revealed from the first callback; the end callback is empty, so the full-tip
     * views are not shown on this path.
     */
    fun showWithCirque() {
        visibility = VISIBLE
        cirqueView.startAnimation(3, 1000, {
            tvCircle.visibility = VISIBLE
        }) {

        }
    }

    fun release() {
        animatingViews.forEach {
            it.animate()?.cancel()
        }
        animatingViews.clear()
        tipAnimator?.cancel()
        pocketAnimator?.cancel()
        flAni.removeAllViews()
        cirqueView.cancel()
        // Passing null removes every pending message, including the 3 s tip hide posted by
        // handleClick.
        noFullTipHandler.removeCallbacksAndMessages(null)
        llBalanceNumHandler.removeCallbacksAndMessages(null)
        showListener = null
        clickListener = null
        giveUpListener = null
        watchVideoListener = null
        startWatchListener = null
        closeListener = null
        dismissListener = null
        doneListener = null
        balanceCallback = null
    }

    /**
     * startVal is the balance shown first and targetVal the amount added. Timeline in ms: the
     * balance row fades in over 0–150 and out over 1150–1300. The "+amount" tip waits 400, fades
     * in for 100, drops for 1000 and fades out for 100, so it ends at 1600. When both bounds are
     * known, three pockets fly at 0, 100 and 200, and from 500 the icon pulses while the number
     * counts up.
     */
    fun playAddBalanceAnimation(
        startVal: String,
        targetVal: String,
        startBounds: IntArray?,
        overshoot: Float
    ) {
        tvBalanceNum.text = startVal
        tvBalanceAdd.text = "+$targetVal"

        animatingViews.add(llBalanceNum)
        tipAnimator?.cancel()
        // Alpha is zeroed before the row is made visible so it does not flash at full opacity
        // before the fade-in's first frame.
        llBalanceNum.alpha = 0f
        llBalanceNum.visibility = VISIBLE
        val tipAlphaIn = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 150
            addUpdateListener {
                updateTipAlpha(this@DoubleItRedEnvelopeView, it)
            }
        }

        // Played together with the fade-in, so the 1150 ms delay holds the row fully visible from
        // 150 to 1150.
        val tipAlphaOut = ValueAnimator.ofFloat(1f, 0f).apply {
            interpolator = LinearInterpolator()
            startDelay = 1150L
            duration = 150
            addUpdateListener {
                // Writes the same alpha as updateTipAlpha; the two never overlap because the
                // fade-in ends at 150 ms.
                updateBalanceAlpha(this@DoubleItRedEnvelopeView, it)
            }
        }
        tipAnimator = AnimatorSet().apply {
            playTogether(tipAlphaIn, tipAlphaOut)
            tipAnimator = this

            start()
        }

        pocketAnimator?.cancel()
        llBalanceAddTip.alpha = 0f
        llBalanceAddTip.visibility = VISIBLE
        llBalanceAddTip.translationY = pocketOffset
        val pocketAlphaIn = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 100
            addUpdateListener {
                fadeInPocket(this@DoubleItRedEnvelopeView, it)
            }
        }
        val pocketDrop = ValueAnimator.ofFloat(pocketOffset, 0f).apply {
            interpolator = LinearInterpolator()
            duration = 1000
            addUpdateListener {
                updatePocketTranslationY(this@DoubleItRedEnvelopeView, it)
            }
        }
        val pocketAlphaOut = ValueAnimator.ofFloat(1f, 0f).apply {
            interpolator = LinearInterpolator()
            duration = 100
            addUpdateListener {
                updatePocketAlpha(this@DoubleItRedEnvelopeView, it)
            }
        }
        pocketAnimator = AnimatorSet().apply {
            // Run in order after the 400 ms delay: 100 + 1000 + 100, ending 1600 ms after the
            // call.
            playSequentially(pocketAlphaIn, pocketDrop, pocketAlphaOut)
            startDelay = 400L
            pocketAnimator = this
            start()
        }

        // Bounds arrays are read as x, y, width, height: flyRedPocket uses indices 2 and 3 as the
        // image size.
        val targetBounds = ViewLocator.getLocationBounds(ivBalanceNum)
        flAni.removeAllViews()
        // If either bounds array is null, no pockets fly and no count-up runs, so tvBalanceNum
        // keeps startVal.
        startBounds?.apply {
            if(targetBounds != null) {
                // Three pockets staggered by 100 ms; the first lands at 500 ms, when the count-up
                // below starts.
                flyRedPocket(this@DoubleItRedEnvelopeView, this, targetBounds, overshoot, 0)
                flyRedPocket(this@DoubleItRedEnvelopeView, this, targetBounds, overshoot, 100)
                flyRedPocket(this@DoubleItRedEnvelopeView, this, targetBounds, overshoot, 200)

                AnimatorSet().apply {
                    // Goes 1 to 1.2 to 1 in 100 ms and repeats once, so the pulse lasts 200 ms,
                    // the same as the count-up.
                    val ivBalanceNumAnim = ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                        interpolator = LinearInterpolator()
                        repeatCount = 1
                        duration = 100
                        addUpdateListener {
                            updateIvBalanceScale(this@DoubleItRedEnvelopeView, it)
                        }
                    }
                    val tvBalanceAnim = ValueAnimator.ofFloat(0f, 1f).apply {
                        interpolator = LinearInterpolator()
                        duration = 200
                        addUpdateListener {
                            // Here the added amount is passed first and the starting balance
                            // second, so each frame shows the start plus the amount scaled by the
                            // fraction.
                            animateBalanceText(
                                targetVal,
                                startVal,
                                this@DoubleItRedEnvelopeView,
                                it
                            )
                        }
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                // The last frame is replaced with the exact sum, so the
                                // frame-by-frame values cannot leave a rounded or truncated result
                                // on screen.
                                tvBalanceNum.text = DecimalMath.addAndFormat(startVal, targetVal)
                            }
                        })
                    }
                    playTogether(ivBalanceNumAnim, tvBalanceAnim)
                    startDelay = 500
                    start()
                }
            }
        }
    }

    private fun handleClick(){
        // A full count opens the reward dialog; anything less only shows the remaining-count tip.
        if(progress == totalCount) {
            this@DoubleItRedEnvelopeView.alpha = 1f
            redEnvelopeDialog.setProgressRedpackBean(redPacketInfo)
            // Posted as the dialog opens; the close and give-up paths post PlayStateEvent 1, and
            // the watch-video path posts it only when the success dialog finishes.
            EventBus.getDefault().post(PlayStateEvent(0))
            redEnvelopeDialog.setCloseRunnable {
                EventBus.getDefault().post(PlayStateEvent(1))
                clickListener?.invoke(redPacketInfo)
            }
            // The position given by the dialog becomes the start bounds of the flying pockets.
            redEnvelopeDialog.setGiveUpRunnable { position ->
                EventBus.getDefault().post(PlayStateEvent(1))
                giveUpListener?.invoke(redPacketInfo)
                if(redPacketInfo != null) {
                    DataCenter.getInstance().requestEpisodeInfo(redPacketInfo!!.dramaId,-1,0) { addBalance ->
                        addBalance?.let {
                            // The start value is the fetched balance minus the reward, so the
                            // animation counts up to that balance: showBalance 12.50 with reward
                            // 0.50 starts at 12.00 and ends at 12.50.
                            DataCenter.getInstance().getBalanceInfo { balanceInfo ->
                                playAddBalanceAnimation(
                                    DecimalMath.subtractBigDecimal(balanceInfo.showBalance, it.toString()).toString(),
                                    it,
                                    position,
                                    1f
                                )
                            }
                        }
                    }
                }
            }
            redEnvelopeDialog.setWatchVideoRunnable {
                watchVideoListener?.invoke(redPacketInfo)
                startWatchVideo()
            }
            showListener?.invoke(redPacketInfo)
            redEnvelopeDialog.show()
        }else {
            this@DoubleItRedEnvelopeView.alpha = 1f
            // Clearing pending posts first means each tap restarts the full 3 s window instead of
            // an earlier hide cutting it short.
            noFullTipHandler.removeCallbacksAndMessages(null)
            animatingViews.add(tvNoFullTip)
            // Cancelling before resetting alpha keeps a fade-out still running from an earlier tap
            // from fighting the new fade-in.
            tvNoFullTip.animate().cancel()
            tvNoFullTip.alpha = 0f
            tvNoFullTip.visibility = VISIBLE
            tvNoFullTip.animate().setDuration(300).alpha(1f).start()
            animatingViews.add(tvNoFullTipArrow)
            tvNoFullTipArrow.animate().cancel()
            tvNoFullTipArrow.alpha = 0f
            tvNoFullTipArrow.visibility = VISIBLE
            tvNoFullTipArrow.animate().setDuration(300).alpha(1f).start()
            noFullTipHandler.postDelayed({
                tvNoFullTip.animate().setDuration(300).alpha(0f).start()
                tvNoFullTipArrow.animate().setDuration(300).alpha(0f).start()
                // After the tip fades, the whole view dims to 0.6 until the next tap or full-count
                // event sets alpha back to 1.
                this@DoubleItRedEnvelopeView.alpha = 0.6f
            },3000)
        }
    }

    private fun startWatchVideo() {
        // The close and go runnables share the local function below; close only adds closeListener
        // first. Both post PlayStateEvent 1 and animate from the fetched balance minus the reward.
        watchVideoAction?.invoke {
            fun doubleItSuccessRedEnvelopeViewDone(ivRedPocketPosition: IntArray?, addBalance: String) {
                EventBus.getDefault().post(PlayStateEvent(1))
                DataCenter.getInstance().getBalanceInfo { balanceInfo ->
                    playAddBalanceAnimation(
                        DecimalMath.subtractBigDecimal(balanceInfo.showBalance, addBalance).toString(),
                        addBalance,
                        ivRedPocketPosition,
                        1f
                    )
                }
                doneListener?.invoke()
            }
            if(it != null) {
                successDialog.setProgressRedpackBean(redPacketInfo)
                successDialog.setCloseRunnable { position ->
                    closeListener?.invoke()
                    doubleItSuccessRedEnvelopeViewDone(position, it)
                }
                successDialog.setGoRunnable { position ->
                    doubleItSuccessRedEnvelopeViewDone(position, it)
                }
                startWatchListener?.invoke()
                successDialog.show()
            }
        }

    }

    /**
     * Called right after progress changes. Below the total it animates that step's reward from
     * ivRedPocket: progress 2 of 5 uses amounts[1]. At the total it skips the animation, since the
     * full reward goes through the dialog, but it still reports through balanceCallback.
     */
    private fun updateBalance(bean: ProgressRedPackBean.RedPacketProgress?) {
        bean?.apply {
            if(progress < totalCount) {
                DataCenter.getInstance().getBalanceInfo { balanceInfo ->
                    this@DoubleItRedEnvelopeView.alpha = 0.6f
                    DataCenter.getInstance().dealShowBalance(this.amounts[progress - 1].toString()) {
                        // Overshoot 8 gives the flying pockets a wider sideways swing than the 1
                        // used by the dialog paths.
                        playAddBalanceAnimation(balanceInfo.showBalance, it, ViewLocator.getLocationBounds(ivRedPocket), 8f)
                    }
                }
            }
            if(redPacketInfo != null) {
                DataCenter.getInstance().requestEpisodeInfo(redPacketInfo!!.dramaId, progress,0) {
                    balanceCallback?.invoke(it)
                }
            }
        }
        // Updated even when bean is null, so the ring label and tip always match the current
        // counter.
        tvCircle.text = "$progress/$totalCount"
        tvNoFullTip.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${totalCount - progress}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
    }

    /**
     * ivRedPocket and the ring are shown for any packet, but only type 0 with non-null
     * progressInfo sets the counters, makes the view visible and starts the ring.
     */
    fun setRedPacketInfo(bean: ProgressRedPackBean?) {
        redPacketInfo = bean
        ivRedPocket.visibility = View.VISIBLE
        cirqueView.visibility = VISIBLE
        if(redPacketInfo?.type == 0) {
            redPacketInfo!!.progressInfo?.apply {
                visibility = VISIBLE
                totalCount = total
                progress = current

                tvCircle.text = "$progress/$totalCount"
                tvNoFullTip.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${totalCount - progress}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
                tvCircle.visibility = VISIBLE

                // Full-tip views start hidden at alpha 0 so endAnim can fade them in from nothing.
                ivFullTip.alpha = 0f
                ivFullTipBg.alpha = 0f
                tvFullTip.alpha = 0f
                ivFullTip.visibility = INVISIBLE
                ivFullTipBg.visibility = INVISIBLE
                tvFullTip.visibility = INVISIBLE
                // Each step advances the counter by one and then updates the balance, so
                // updateBalance never sees a counter of 0 here.
                val startAnimDone = {
                    progress += 1
                    updateBalance(this)
                    tvCircle.visibility = VISIBLE
                }
                // If the ring ends short of the total, the counter jumps straight to it with a
                // single updateBalance call. The view stays at full opacity for 15 s before
                // dimming to 0.6.
                val endAnim = {
                    if(progress != totalCount) {
                        progress = totalCount
                        updateBalance(this)
                    }
                    alpha = 1f
                    DelayedTaskRunner.runDelayed({
                        alpha = 0.6f
                    }, 15000)

                    tvCircle.visibility = INVISIBLE
                    tvNoFullTip.visibility = INVISIBLE
                    ivFullTip.alpha = 0f
                    ivFullTipBg.alpha = 0f
                    tvFullTip.alpha = 0f
                    ivFullTip.visibility = VISIBLE
                    ivFullTipBg.visibility = VISIBLE
                    tvFullTip.visibility = VISIBLE
                    animatingViews.add(ivFullTip)
                    ivFullTip.animate().setDuration(300).alpha(1f).start()
                    tvFullTip.animate().setDuration(300).alpha(1f).start()
                    ivFullTipBg.animate().setDuration(300).alpha(1f).start()
                }
                // The second argument is the steps left minus one: total 5 and current 2 give 2.
                cirqueView.startAnimation(id, totalCount - progress - 1, startAnimDone, endAnim)
            }
        }
    }

    /**
     * Like every helper below, it casts animatedValue to Float, which holds because each caller
     * builds its animator with ValueAnimator.ofFloat.
     */
    private fun updateScale(iv : ImageView,fraction: ValueAnimator) {
        iv.scaleX = fraction.animatedValue as Float
        iv.scaleY = fraction.animatedValue as Float
    }

    private fun fadeInPocket(view: DoubleItRedEnvelopeView,anim: ValueAnimator) {
        val value = anim.animatedValue as Float
        view.llBalanceAddTip.alpha = value
    }

    private fun updateBalanceAlpha(view: DoubleItRedEnvelopeView,anim: ValueAnimator) {
        val value = anim.animatedValue as Float
        view.llBalanceNum.alpha = value
    }

    private fun updateIvBalanceScale(view: DoubleItRedEnvelopeView,anim: ValueAnimator) {
        view.ivBalanceNum.scaleX = anim.animatedValue as Float
        view.ivBalanceNum.scaleY = anim.animatedValue as Float
    }
    /**
     * Drives the same property as updateBalanceAlpha; only the animator that calls it differs.
     */
    private fun updateTipAlpha(view: DoubleItRedEnvelopeView,anim: ValueAnimator) {
        val value = anim.animatedValue as Float
        view.llBalanceNum.alpha = value
    }

    private fun updatePocketTranslationY(view: DoubleItRedEnvelopeView,anim: ValueAnimator) {
        val value = anim.animatedValue as Float
        view.llBalanceAddTip.translationY = value
    }

    private fun updatePocketAlpha(view: DoubleItRedEnvelopeView,anim: ValueAnimator) {
        val value = anim.animatedValue as Float
        view.llBalanceAddTip.alpha = value
    }

    private fun updateTranslationY(iv : ImageView,fraction: ValueAnimator) {
        iv.translationY = fraction.animatedValue as Float
    }

    private fun updateTranslationX(iv : ImageView,fraction: ValueAnimator) {
        iv.translationX = fraction.animatedValue as Float
    }

    /**
     * Here startVal is the amount being added and targetVal the starting balance text. Each frame
     * multiplies the amount by the animator's fraction and adds that to the balance. The result is
     * then fitted to the balance text's length so the digits do not jump in width.
     */
    private fun animateBalanceText(
        startVal: String,
        targetVal: String,
        view: DoubleItRedEnvelopeView,
        anim: ValueAnimator
    ) {
        var progressBigDecimal : String?
        try {
             progressBigDecimal = DecimalMath.multiplyBigDecimal(
                startVal,
                anim.animatedValue.toString()
            ).toString()
        }catch (e: Exception) {
            progressBigDecimal = null
        }

        // 计算当前值
        progressBigDecimal?.apply {
            val newText = DecimalMath.addAndFormat(targetVal,this)
            // 补齐0
            val diff = targetVal.length - newText.length
            var finishText: String?
            if (diff > 0) {
                finishText = newText
                for (i in 0 until diff) {
                    finishText += "0"
                }
            } else {
                finishText = newText.substring(0, targetVal.length)
            }
            view.tvBalanceNum.text = finishText
        }

    }

    /**
     * Adds an ImageView the size of the start bounds to flAni and moves it by translation. The
     * image is centred over the target: start width 120, target width 60 and target x 300 give
     * endX 270. Y moves linearly, X overshoots by the given factor, and scale shrinks from 1 to 0
     * over 500 ms. The image stays in flAni until the next call or release clears it.
     */
    private fun flyRedPocket(
        view: DoubleItRedEnvelopeView,
        startBounds: IntArray,
        targetBounds: IntArray,
        overshoot: Float,
        startDelay: Long
    ) {
        val iv = ImageView(view.context)
        iv.scaleType = ImageView.ScaleType.FIT_XY
        iv.setImageResource(R.drawable.hh_drama_detail_red_pocket)
        view.flAni.addView(iv, FrameLayout.LayoutParams(startBounds[2], startBounds[3]))

        val startY = startBounds[1].toFloat()
        val endY = targetBounds[1] - (startBounds[3] - targetBounds[3]) / 2f

        val startX = startBounds[0].toFloat()
        val endX = targetBounds[0] - (startBounds[2] - targetBounds[2]) / 2f

        AnimatorSet().apply {
            // Translation is set before the delay so a staggered pocket waits at its start point
            // rather than at the container's origin.
            iv.translationY = startY
            iv.translationX = startX
            val translationYUp = ValueAnimator.ofFloat(startY, endY).apply {
                interpolator = LinearInterpolator()
                duration = 500
                addUpdateListener {
                    updateTranslationY(iv,it)
                }
            }
            val translationXOut = ValueAnimator.ofFloat(startX, endX).apply {
                interpolator = OvershootInterpolator(overshoot)
                duration = 500
                addUpdateListener {
                    updateTranslationX(iv,it)
                }
            }
            val animatorAlpha = ValueAnimator.ofFloat(1f, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 500
                addUpdateListener {
                    updateScale(iv,it)
                }
            }
            playTogether(translationYUp, translationXOut,animatorAlpha)
            addListener(object : AnimatorListenerAdapter(){
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                }
            })
            this.startDelay = startDelay
            start()
        }
    }
}
