/*
 * Drives a radar-style red packet widget over a drama player: it shows a collected/total counter,
 * reacts to cached rewards reported by RadarRedPacketsCenter and to taps, and plays the fly-in,
 * light and balance count-up animations around reward dialogs. bindRadarConfig must run first; it
 * shows the view, clamps the counter, starts the cirque view whose tick callback raises the count,
 * and on its first accepted config registers the center's hooks. A found reward flows
 * onCenterAniCheck → startRadarRedPacketAni → big dialog → startWatchBigVideo → onDoubleItDone →
 * showResultOf, which lowers the count and restarts scanning. Taps flow onRadarClick →
 * startWatchVideo → success dialog, and every pause or resume of the cirque posts a matching
 * PlayStateEvent (0 pause, 1 resume).
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import org.greenrobot.eventbus.EventBus
import unnamed.AdManager
import unnamed.BooleanIntCallback
import unnamed.DecimalMath
import unnamed.DelayedTaskRunner
import unnamed.DimenResolver
import unnamed.PlayStateEvent
import unnamed.RadarConfig
import unnamed.StringDecoder
import unnamed.TripleCallback
import unnamed.ViewLocator

/**
 * Starts INVISIBLE and becomes visible only through bindRadarConfig with status 0 and an item, or
 * through showDoubleItDialog. All timing runs on the main thread through property animators and
 * DelayedTaskRunner.
 */
class RadarRedPacketsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    
    /**
     * Every view lookup is lazy, so it resolves on first use against the layout that init
     * inflates; touching one before inflate would find nothing.
     */
    private val cirqueView: RadarRedPacketsCirqueView by lazy { findViewById(R.id.double_it_red_envelope_cirque_view) }
    private val radarRedEnvelopeImage: ImageView by lazy { findViewById(R.id.iv_radar_red_envelope_cirque_view) }
    private val circleText: TextView by lazy { findViewById(R.id.tv_circle) }
    private val balanceNumText: TextView by lazy { findViewById(R.id.tv_balance_num) }
    private val balanceAddText: TextView by lazy { findViewById(R.id.tv_balance_add) }
    private val balanceNumLayout: View by lazy { findViewById(R.id.ll_balance_num) }
    private val balanceAddTipLayout: View by lazy { findViewById(R.id.ll_balance_add_tip) }
    
    private val aniContainer: ViewGroup by lazy { findViewById(R.id.fl_ani) }
    private val balanceNumIcon: View by lazy { findViewById(R.id.iv_balance_num) }
    private val redPocketImage: ImageView by lazy { findViewById(R.id.iv_red_pocket) }
    private val fullTipIcon: View by lazy { findViewById(R.id.iv_full_tip) }
    private val fullTipText: TextView by lazy { findViewById(R.id.tv_full_tip) }
    private val centerAniView: View by lazy { findViewById(R.id.iv_radar_red_pocket_center_ani) }
    private val balanceNumUnitText: TextView by lazy { findViewById(R.id.tv_balance_num_unit) }
    private val balanceUnitText: TextView by lazy { findViewById(R.id.tv_balance_unit) }
    
    // Rotating light behind the big red packet
    private var lightView: ImageView? = null
    // Big red packet flying to the center
    private var bigPocketView: ImageView? = null
    private var lottieView: LottieAnimationView? = null
    
    private val noFullTipHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private val llBalanceNumHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    
    /**
     * Each dialog is a single lazily built instance reused for every reward, so each use sets its
     * amount, runnables and position again before show.
     */
    private val doubleItDialog: DoubleItRedEnvelopeView2Dialog by lazy { DoubleItRedEnvelopeView2Dialog(context) }
    private val bigViewDialog: RadarRedPacketsBigViewDialog by lazy { RadarRedPacketsBigViewDialog(context) }
    private val fanliSuccessDialog: FanliSuccessRedEnvelopeViewDialog by lazy { FanliSuccessRedEnvelopeViewDialog(context) }
    
    // Views whose property animations are cancelled on destroy
    private val animatingViews = LinkedHashSet<View>()
    /**
     * Starting downward offset of the "+amount" tip, which rises from this value to 0 in
     * showResultOf.
     */
    private val tipOffset = DimenResolver.resolveFloat(R.dimen.gz_dp_64)
    /**
     * Side length of the square rotating light view, assigned in init after the layout is
     * inflated.
     */
    private val radarSize: Int
    
    private var radarConfig: RadarConfig? = null
    /**
     * maxCount and currentCount are kept so that 0 <= currentCount <= maxCount; the counter text
     * shows them as "current/max".
     */
    private var maxCount: Int = 0
    private var currentCount: Int = 0
    /**
     * Guards the one-time registration of RadarRedPacketsCenter hooks and the delayed stopScan in
     * bindRadarConfig.
     */
    private var startedOnce = false
    /**
     * Set by destroy; the onAdCheck hook checks it so a reward found after teardown starts no
     * animation or dialog.
     */
    private var isDestroyed = false
    
    var balanceCallback: TripleCallback<String, String, Boolean, Unit>? = null
    var fanliSuccessCallback: BooleanIntCallback<String, Boolean, Unit>? = null
    var closeCallback: (() -> Unit)? = null
    var awardCallback: ((String) -> Unit)? = null
    var fanliDoneCallback: (() -> Unit)? = null
    var balanceProvider: (((String) -> Unit) -> Unit)? = null
    var clickCallback: (() -> Unit)? = null
    var loadCallback: BooleanIntCallback<Int, (String?) -> Unit, Unit>? = null
    var finishCallback: (() -> Unit)? = null
    var validCacheListener: ((ValidCache) -> Unit)? = null
    var fanliSuccessListener: TripleCallback<String, String, Boolean, Unit>? = null
    var successListener: TripleCallback<String, String, Boolean, Unit>? = null
    var fanliRequester: (((AdManager?) -> Unit) -> Unit)? = null
    var watchVideoCallback: BooleanIntCallback<String, Boolean, Unit>? = null
    var balanceAddCallback: BooleanIntCallback<String, Boolean, Unit>? = null
    var balanceListener: ((String) -> Unit)? = null
    var balanceUpdater: ((String) -> Unit)? = null
    var clickListener: ((String) -> Unit)? = null
    
    /**
     * Fly-in set built by startRadarRedPacketAni; cancelled on each new run and by destroy.
     */
    private var radarAnimator: AnimatorSet? = null
    /**
     * Holds the light pop-and-rotate set, whose rotation repeats forever, so it has to be
     * cancelled explicitly by clearLayer, a new run or destroy.
     */
    private var pocketAnimator: AnimatorSet? = null
    /**
     * balanceTipAnimatorSet fades the balance row; balanceTipAnimator moves the "+amount" tip.
     * Both are cancelled before showResultOf restarts them.
     */
    private var balanceTipAnimatorSet: AnimatorSet? = null
    private var balanceTipAnimator: AnimatorSet? = null
    
    init {
        // Inflation must come before clickListenerSetup and the text assignments, because those
        // force the lazy findViewById lookups.
        inflate(context, R.layout.gz_drama_view_doubleit_red_envelope2, this)
        visibility = INVISIBLE
        clickListenerSetup()
        balanceNumUnitText.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        balanceUnitText.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        fullTipText.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        radarSize = DimenResolver.resolveInt(R.dimen.gz_dp_638)
    }

    /**
     * The full-tip icon and the radar icon share one click path, so a tap on either goes through
     * onRadarClick.
     */
    private fun clickListenerSetup() {
        fullTipIcon.setOnClickListener { onFullTipClicked(it) }
        radarRedEnvelopeImage.setOnClickListener { onRadarIconClicked(it) }
    }
    
    /**
     * The click is handled first, then reported to the Sensors Data auto-track helper with the
     * tapped view.
     */
    @SensorsDataInstrumented
    private fun onFullTipClicked(view: View) {
        onRadarClick()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
    
    @SensorsDataInstrumented
    private fun onRadarIconClicked(view: View) {
        onRadarClick()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
    
    /**
     * The config is stored even when it is null or rejected, so startWatchBigVideo and
     * showBalanceNum see the latest value; only status 0 with a non-null item updates the UI.
     * Example: total 5 and current 7 clamps current to 5, which shows the full tip and hides the
     * counter; current -2 becomes 0.
     */
    fun bindRadarConfig(config: RadarConfig?) {
        radarConfig = config
        
        val cfg = config ?: return
        if (cfg.status != 0) return
        
        val item = cfg.item ?: return
        visibility = VISIBLE
        
        maxCount = item.total
        currentCount = item.current
        if (currentCount < 0) currentCount = 0
        if (currentCount > maxCount) currentCount = maxCount
        
        circleText.text = "${currentCount}/${maxCount}"
        circleText.visibility = VISIBLE

        if (currentCount >= maxCount) {
            fullTipIcon.alpha = 1f
            fullTipText.alpha = 1f
            fullTipIcon.visibility = VISIBLE
            fullTipText.visibility = VISIBLE
            circleText.visibility = INVISIBLE
        } else {
            fullTipIcon.alpha = 0f
            fullTipText.alpha = 0f
            fullTipIcon.visibility = INVISIBLE
            fullTipText.visibility = INVISIBLE
            alpha = 1f
            DelayedTaskRunner.runDelayed({ alpha = 0.6f }, 15000L)
        }
        
        // The second argument is the remaining count minus one (total 5, current 2 gives 2). Each
        // tick callback adds one to the count until it reaches max. The tick that reaches max
        // re-applies the 15 s dim, hides the counter and fades the full tip in over 300 ms.
        cirqueView.start(item.list, maxCount - currentCount - 1) {
            if (currentCount < maxCount) {
                currentCount += 1
                showBalanceNum(item)
                circleText.visibility = VISIBLE
                if (currentCount == maxCount) {
                    alpha = 1f
                    DelayedTaskRunner.runDelayed({ alpha = 0.6f }, 15000L)
                    circleText.visibility = INVISIBLE
                    fullTipIcon.alpha = 0f
                    fullTipText.alpha = 0f
                    fullTipIcon.visibility = VISIBLE
                    fullTipText.visibility = VISIBLE
                    animatingViews.add(fullTipIcon)
                    fullTipIcon.animate().setDuration(300L).alpha(1f).start()
                    fullTipText.animate().setDuration(300L).alpha(1f).start()
                }
            }
        }
        
        // Hooks are installed on the center only once, even if bindRadarConfig runs again.
        // onCacheFound takes whatever validCacheListener holds at that moment, so the listener
        // must be set before the first accepted bind.
        if (!startedOnce) {
            startedOnce = true

            RadarRedPacketsCenter.getInstance().apply {
                onListUpdated = { validPocketCenterSet ->
                    if (validPocketCenterSet.isEmpty()) {
                        redPocketImage.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                    } else {
                        redPocketImage.setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
                    }
                }
                
                onCacheFound = validCacheListener

                onAdCheck = object : TripleCallback<Boolean, ValidCache, () -> Unit, Unit> {
                    override fun invoke(isBig: Boolean, validCache: ValidCache, success: () -> Unit) {
                        if (!isDestroyed) {
                            onCenterAniCheck(isBig, validCache, success)
                        }
                    }
                }
            }

            // Scanning is stopped one second after the first accepted bind.
            DelayedTaskRunner.runDelayed({
                RadarRedPacketsCenter.getInstance().stopScan()
            }, 1000L)
        }
    }

    /**
     * Pauses the cirque and posts PlayStateEvent(0), then lets DataCenter.dealShowFanli handle the
     * reward sum (rewardAmount plus a decoded string, formatted). Its callback plays the fly-in
     * animation, after which the big dialog opens at the center view's bounds. Close resumes the
     * radar and, through onFinished, invokes success. Go clears the layer and starts the big
     * video, whose completion invokes success. Either way success runs once, provided each
     * callback fires once.
     */
    private fun onCenterAniCheck(isBig: Boolean, validCache: ValidCache, success: () -> Unit) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        cirqueView.pause()
        EventBus.getDefault().post(PlayStateEvent(0))

        DataCenter.instance.dealShowFanli(
            DecimalMath.addAndFormat(
                validCache.rewardAmount.toString(),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ).toString()
        ) {
            startRadarRedPacketAni(isBig, object : TripleCallback<IntArray, () -> Unit, () -> Unit, Unit> {
                override fun invoke(position: IntArray, onClose: () -> Unit, onGo: () -> Unit) {
                    bigViewDialog.setAddBalance(validCache.rewardAmount.toString())
                    bigViewDialog.setCloseRunnable {
                        onClose.invoke()
                        resumeRadar()
                    }
                    bigViewDialog.setGoRunnable {
                        onGo.invoke()
                        startWatchBigVideo(validCache, isBig, success)
                    }
                    bigViewDialog.xy(position)
                    bigViewDialog.show()
                }
            }, success)
        }
    }
    
    /**
     * Does nothing without a stored config. Otherwise it asks the center to play the video on the
     * current top activity, passing the config type and the current count. On completion it calls
     * onFinished and then onDoubleItDone, anchored at the center view's bounds.
     */
    private fun startWatchBigVideo(validCache: ValidCache, isBig: Boolean, onFinished: () -> Unit) {
        val cfg = radarConfig ?: return
        val topActivity: Activity = ActivityUtils.getTopActivity()
        RadarRedPacketsCenter.getInstance().startWatchBigVideo(
            topActivity,
            validCache,
            cfg.type,
            currentCount
        ) {
            onFinished.invoke()
            onDoubleItDone(ViewLocator.getLocationBounds(centerAniView), validCache.rewardAmount.toString())
        }
    }
    
    // Flies the big red packet from its icon to the center, then shows the light and the reward dialog
    private fun startRadarRedPacketAni(
        isBig: Boolean,
        showDialog: TripleCallback<IntArray, () -> Unit, () -> Unit, Unit>,
        onFinished: () -> Unit
    ) {
        // The container gets a decoded background colour while the fly-in plays; clearLayer resets
        // it to transparent.
        aniContainer.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        
        radarAnimator?.cancel()
        pocketAnimator?.cancel()
        
        redPocketImage.setImageResource(R.drawable.hh_drama_detail_red_pocket)
        
        // Bounds arrays are read as [x, y, width, height]: indexes 2 and 3 become the layout size.
        // If either view cannot be located, nothing is added and no dialog opens.
        val endCGRectValue = ViewLocator.getLocationBounds(redPocketImage)
        val finalViewFrameValue = ViewLocator.getLocationBounds(centerAniView)
        if (endCGRectValue == null || finalViewFrameValue == null) return
        
        val startX = endCGRectValue[0].toFloat()
        // endX centres the flying packet on the center view. Example: packet width 100, center
        // view at x=300 with width 200 gives 300 - (100 - 200) / 2 = 350, so both centres sit at
        // 400. endY works the same way with heights.
        val endX = finalViewFrameValue[0] - (endCGRectValue[2] - finalViewFrameValue[2]) / 2f
        val startY = endCGRectValue[1].toFloat()
        val endY = finalViewFrameValue[1] - (endCGRectValue[3] - finalViewFrameValue[3]) / 2f
        
        // Views left by an earlier run are removed first; removal errors are swallowed so a view
        // already detached does not stop the new run.
        bigPocketView?.let { try { aniContainer.removeView(it) } catch (e: Exception) {} }
        lottieView?.let { try { aniContainer.removeView(it) } catch (e: Exception) {} }
        lightView?.let { try { aniContainer.removeView(it) } catch (e: Exception) {} }
        pocketAnimator?.cancel()
        
        val bigPocket = ImageView(context)
        bigPocket.scaleType = ImageView.ScaleType.FIT_XY
        bigPocket.setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
        aniContainer.addView(bigPocket, LayoutParams(endCGRectValue[2], endCGRectValue[3]))
        bigPocket.translationX = startX
        bigPocket.translationY = startY
        
        // The fly-in start delay: 0 for a small packet, or 1700 ms so the big packet's two pops
        // (0–700 ms and 850–1550 ms) finish before it moves.
        var totalDuration: Long = 0
        val ary = mutableListOf<Animator>()
        
        if (isBig) {
            bigPocket.scaleX = 0f
            bigPocket.scaleY = 0f
            
            // Pop in, pop again, and wobble twice before flying
            totalDuration = 1700L
            // A linear 0 → 1 → 1.2 → 1 over 700 ms gives about 233 ms per segment: grow,
            // overshoot, settle. The update reads bigPocketView, not the local bigPocket.
            ary.add(ValueAnimator.ofFloat(0f, 1f, 1.2f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 700
                addUpdateListener { a ->
                    val v = a.animatedValue as Float
                    bigPocketView?.scaleX = v
                    bigPocketView?.scaleY = v
                }
            })
            ary.add(ValueAnimator.ofFloat(0f, 1f, 1.2f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 700; startDelay = 850
                addUpdateListener { a ->
                    val v = a.animatedValue as Float
                    bigPocketView?.scaleX = v
                    bigPocketView?.scaleY = v
                }
            })
            // The paired rotation wobbles ±15 degrees twice in the same 700 ms windows as each
            // pop.
            ary.add(ValueAnimator.ofFloat(0f, -15f, 15f, -15f, 15f, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 700
                addUpdateListener { a -> bigPocketView?.rotation = a.animatedValue as Float }
            })
            ary.add(ValueAnimator.ofFloat(0f, -15f, 15f, -15f, 15f, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 700; startDelay = 850
                addUpdateListener { a -> bigPocketView?.rotation = a.animatedValue as Float }
            })
        }
        
        // The X and Y moves share a 500 ms accelerating flight. Only the Y animator carries the
        // end listener, so the follow-up runs once: at 500 ms for a small packet, 2200 ms for a
        // big one.
        ary.add(ValueAnimator.ofFloat(startX, endX).apply {
            interpolator = AccelerateInterpolator()
            duration = 500; startDelay = totalDuration
            addUpdateListener { a -> bigPocketView?.translationX = a.animatedValue as Float }
        })
        ary.add(ValueAnimator.ofFloat(startY, endY).apply {
            interpolator = AccelerateInterpolator()
            duration = 500; startDelay = totalDuration
            addUpdateListener { a -> bigPocketView?.translationY = a.animatedValue as Float }
            addListener(object : AnimatorListenerAdapter() {
                // At landing, the packet is hidden and replaced by the Lottie view, which plays a
                // decoded asset folder and animation. The previous light set is cancelled before
                // the new one is stored.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    aniContainer.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    bigPocketView?.visibility = View.INVISIBLE
                    lottieView?.visibility = View.VISIBLE
                    
                    lottieView?.setImageAssetsFolder(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    lottieView?.setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    lottieView?.playAnimation()
                    
                    pocketAnimator?.cancel()
                    
                    // Light pops in and keeps rotating
                    val ary1 = AnimatorSet()
                    // The light scales 0 → 1 in 300 ms and rotates a full turn every 10 s without
                    // end. With the 800 ms delay, the dialog opens 1100 ms after landing: about
                    // 3300 ms after start for a big packet, 1600 ms for a small one.
                    ary1.playTogether(
                        ValueAnimator.ofFloat(0f, 1f).apply {
                            interpolator = LinearInterpolator()
                            duration = 300
                            addUpdateListener { a ->
                                val v = a.animatedValue as Float
                                lightView?.scaleX = v
                                lightView?.scaleY = v
                            }
                            addListener(object : AnimatorListenerAdapter() {
                                // The dialog gets two actions. The first (close) clears the layer
                                // and runs onFinished; the second (go) only clears the layer.
                                // Clearing cancels the endless rotation and removes every view
                                // from the container.
                                override fun onAnimationEnd(animation: Animator) {
                                    super.onAnimationEnd(animation)
                                    val clearLayer = {
                                        pocketAnimator?.cancel()
                                        aniContainer.removeAllViews()
                                        aniContainer.setBackgroundColor(Color.TRANSPARENT)
                                    }
                                    showDialog.invoke(finalViewFrameValue, {
                                        clearLayer()
                                        onFinished.invoke()
                                    }, {
                                        clearLayer()
                                    })
                                }
                            })
                        },
                        ValueAnimator.ofFloat(0f, 360f).apply {
                            interpolator = LinearInterpolator()
                            repeatCount = -1
                            duration = 10000
                            addUpdateListener { a ->
                                lightView?.rotation = a.animatedValue as Float
                            }
                        }
                    )
                    ary1.startDelay = 800
                    ary1.start()
                    pocketAnimator = ary1
                }
            })
        })
        
        // The lightView and lottieView read in the end listener are assigned below, after the set
        // starts. Their values are used only once the flight ends.
        radarAnimator = AnimatorSet().apply { playTogether(ary); start() }
        bigPocketView = bigPocket

        lightView = ImageView(context).apply {
            scaleX = 0f; scaleY = 0f
            scaleType = ImageView.ScaleType.FIT_XY
            setImageResource(R.drawable.gz_drama_radar_red_packets_big_dialog_light)
            aniContainer.addView(this, FrameLayout.LayoutParams(radarSize, radarSize).apply {
                gravity = Gravity.CENTER
            })
        }

        lottieView = LottieAnimationView(context).apply {
            aniContainer.addView(this, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ))
            visibility = INVISIBLE
        }
    }
    
    /**
     * The radar resumes at once. The balance shown before the reward is rebuilt as showBalance
     * minus addBalance, so the count-up ends on the current balance; for example 12.80 - 0.30
     * gives 12.50 rising to 12.80. decrementCount and startScan are called right after the balance
     * request, not inside its callback.
     */
    private fun onDoubleItDone(ivRedPocketPosition: IntArray?, addBalance: String) {
        resumeRadar()
        DataCenter.instance.getBalanceInfo { balanceInfo ->
            val originBalance = DecimalMath.subtractBigDecimal(balanceInfo.showBalance, addBalance)
            val afterBalance = DecimalMath.formatString("$originBalance")
            showResultOf(afterBalance, addBalance, ivRedPocketPosition, 1.0f)
        }
        decrementCount()
        RadarRedPacketsCenter.getInstance().startScan()
    }
    
    /**
     * The balance row fades in over 150 ms and starts fading out at 1150 ms. The tip waits 400 ms,
     * fades in for 100 ms, rises over 1000 ms and fades out for 100 ms, ending near 1600 ms.
     */
    internal fun showResultOf(afterBalance: String, addBalance: String, endCGRectValue: IntArray?, spreadValue: Float) {
        balanceNumText.text = afterBalance
        balanceAddText.text = "+$addBalance"
        
        animatingViews.add(balanceNumLayout)
        balanceTipAnimatorSet?.cancel()
        
        balanceNumLayout.alpha = 0f
        balanceNumLayout.visibility = View.VISIBLE
        
        // Balance row fades in, then fades out
        val fillHor = AnimatorSet()
        fillHor.playTogether(
            ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 150
                addUpdateListener { a -> balanceNumLayout.alpha = a.animatedValue as Float }
            },
            ValueAnimator.ofFloat(1f, 0f).apply {
                interpolator = LinearInterpolator()
                startDelay = 1150
                duration = 150
                addUpdateListener { a -> balanceNumLayout.alpha = a.animatedValue as Float }
            }
        )
        balanceTipAnimatorSet = fillHor
        fillHor.start()

        balanceTipAnimator?.cancel()
        balanceAddTipLayout.alpha = 0f
        balanceAddTipLayout.visibility = View.VISIBLE
        balanceAddTipLayout.translationY = tipOffset

        // "+amount" tip fades in, rises, and fades out
        balanceTipAnimator = AnimatorSet().apply {
            playSequentially(
                ValueAnimator.ofFloat(0f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 100
                    addUpdateListener { a -> balanceAddTipLayout.alpha = a.animatedValue as Float }
                },
                ValueAnimator.ofFloat(tipOffset, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 1000
                    addUpdateListener { a -> balanceAddTipLayout.translationY = a.animatedValue as Float }
                },
                ValueAnimator.ofFloat(1f, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 100
                    addUpdateListener { a -> balanceAddTipLayout.alpha = a.animatedValue as Float }
                }
            )

            startDelay = 400
        }

        balanceTipAnimator?.start()
        
        val endCGRectValue2 = ViewLocator.getLocationBounds(balanceNumIcon)
        
        // Clearing the container drops any fly-in, light or Lottie views before the three small
        // packets are added.
        aniContainer.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        aniContainer.removeAllViews()
        
        // Small packets, the icon bounce and the count-up all run only when both the start bounds
        // and the balance icon bounds are known; the texts and fades above run regardless.
        if (endCGRectValue != null && endCGRectValue2 != null) {
            // Three packets leave 100 ms apart, each taking 500 ms, so the last lands about 700 ms
            // after this call.
            spawnRedPockets(endCGRectValue, endCGRectValue2, spreadValue, 0)
            spawnRedPockets(endCGRectValue, endCGRectValue2, spreadValue, 100)
            spawnRedPockets(endCGRectValue, endCGRectValue2, spreadValue, 200)
            
            // Balance icon bounces while the balance counts up
            val balanceSet = AnimatorSet()
            balanceSet.playTogether(
                ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                    interpolator = LinearInterpolator()
                    repeatCount = 1
                    duration = 100
                    addUpdateListener { a ->
                        val v = a.animatedValue as Float
                        balanceNumIcon.scaleX = v
                        balanceNumIcon.scaleY = v
                    }
                },
                ValueAnimator.ofFloat(0f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 200
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            balanceNumText.text = DecimalMath.addAndFormat(afterBalance, addBalance)
                        }
                    })
                    addUpdateListener { a ->
                        var text: String = DecimalMath.addAndFormat(
                            afterBalance,
                            DecimalMath.multiplyBigDecimal(addBalance, a.animatedValue.toString()).toString()
                        )
                        // Keep the shown value as long as the starting balance
                        val missing = afterBalance.length - text.length
                        if (missing > 0) {
                            for (i in 0 until missing) {
                                text += "0"
                            }
                        } else {
                            // A text no shorter than the start is cut to its length. Example:
                            // start "99.90", frame "100.10" shows "100.1" until the end listener
                            // writes the full sum; a shorter frame "12.6" against "12.50" is
                            // padded to "12.60".
                            text = text.substring(0, afterBalance.length)
                        }
                        balanceNumText.text = text
                    }
                }
            )
            balanceSet.startDelay = 500
            balanceSet.start()
        }
    }
    
    // One small red packet flying from the start bounds into the balance icon
    private fun spawnRedPockets(startBounds: IntArray, endCGRectValue2: IntArray, spreadValue: Float, delay: Long) {
        val pocket = ImageView(context)
        pocket.scaleType = ImageView.ScaleType.FIT_XY
        pocket.setImageResource(R.drawable.hh_drama_detail_red_pocket)
        aniContainer.addView(pocket, FrameLayout.LayoutParams(startBounds[2], startBounds[3]))
        
        val startY = startBounds[1].toFloat()
        val toY = endCGRectValue2[1] - (startBounds[3] - endCGRectValue2[3]) / 2f
        val startX = startBounds[0].toFloat()
        val toX = endCGRectValue2[0] - (startBounds[2] - endCGRectValue2[2]) / 2f
        
        val fillHor = AnimatorSet()
        
        pocket.translationY = startY
        pocket.translationX = startX
        val ul = ValueAnimator.ofFloat(startY, toY).apply {
            interpolator = LinearInterpolator()
            duration = 500
            addUpdateListener { a -> pocket.translationY = a.animatedValue as Float }
        }
        
        val uls2 = ValueAnimator.ofFloat(startX, toX).apply {
            // spreadValue is the overshoot tension, so larger values swing the pocket further past
            // the icon horizontally before it settles, while Y moves linearly.
            interpolator = OvershootInterpolator(spreadValue)
            duration = 500
            addUpdateListener { a -> pocket.translationX = a.animatedValue as Float }
        }
        
        // The pocket shrinks from 1 to 0 in the same 500 ms. It is not removed here; it stays,
        // invisible at scale 0, until the container is next cleared.
        val uls3 = ValueAnimator.ofFloat(1f, 0f).apply {
            interpolator = LinearInterpolator()
            duration = 500
            addUpdateListener { a ->
                val v = a.animatedValue as Float
                pocket.scaleX = v
                pocket.scaleY = v
            }
        }
        
        fillHor.playTogether(ul, uls2, uls3)
        fillHor.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
            }
        })
        fillHor.startDelay = delay
        fillHor.start()
    }
    
    /**
     * At a full counter, clickCallback is invoked and the counter is left as it is. Otherwise the
     * count drops by one (never below 0), the text is refreshed and the cirque resumes.
     */
    private fun decrementCount() {
        if (currentCount == maxCount) {
            clickCallback?.invoke()
        } else {
            if (currentCount > 0) {
                currentCount--
                circleText.text = "$currentCount/$maxCount"
            }
            cirqueView.resume()
        }
    }
    
    /**
     * The item argument is not read. The balance text updates whenever balanceProvider answers,
     * and the counter text updates right away, but only once a config has been bound.
     */
    private fun showBalanceNum(item: RadarConfig.Item) {
        if (radarConfig != null) {
            balanceProvider?.invoke { balance ->
                balanceNumText.text = balance
            }
            circleText.text = "${currentCount}/${maxCount}"
        }
    }
    
    /**
     * A cached reward takes priority and is shown at once. Otherwise a tap needs at least one
     * collected packet. An ad with a price sends priceValue / 1000 to dealShowFanli (2500 becomes
     * 2.5) and then starts the video; no ad, or no price, resumes the radar.
     */
    private fun onRadarClick() {
        val center = RadarRedPacketsCenter.getInstance()
        if (center.hasValidCache()) {
            alpha = 1f
            center.showValidCache(true)
            return
        }
        if (currentCount > 0) {
            alpha = 1f
            fanliRequester?.invoke { adManager ->
                if (adManager != null && adManager.adInfo.price != null) {
                    DataCenter.instance.dealShowFanli(
                        DecimalMath.divideDouble(adManager.adInfo.priceValue, 1000.0).toString()
                    ) {
                        startWatchVideo()
                    }
                } else {
                    resumeRadar()
                }
            }
        }
    }
    
    /**
     * The cirque state and the PlayStateEvent post are changed together so the player and the
     * radar stay in step.
     */
    private fun pauseRadar() {
        cirqueView.pause()
        EventBus.getDefault().post(PlayStateEvent(0))
    }
    
    private fun resumeRadar() {
        cirqueView.resume()
        EventBus.getDefault().post(PlayStateEvent(1))
    }

    /**
     * Needs loadCallback; without it nothing happens. A null award resumes the radar. A non-null
     * award fires finishCallback, pauses the radar and opens the success dialog; both of its
     * buttons resume the radar, and go also passes the award to awardCallback.
     */
    private fun startWatchVideo() {
        val loadBlock = loadCallback ?: return
        loadBlock.invoke(currentCount) { award ->
            if (award == null) {
                resumeRadar()
            } else {
                fanliSuccessDialog.setAwardNumber(award)
                fanliSuccessDialog.setCloseRunnable {
                    resumeRadar()
                }
                fanliSuccessDialog.setGoRunnable {
                    resumeRadar()
                    awardCallback?.invoke(award)
                }
                finishCallback?.invoke()
                pauseRadar()
                fanliSuccessDialog.show()
            }
        }
    }

    /**
     * Forces the view visible and plays the big fly-in with a decoded amount in the dialog. Only
     * closing the dialog reaches onFinished, which switches the small icon to the big packet
     * image; go just clears the layer.
     */
    fun showDoubleItDialog() {
        visibility = VISIBLE
        
        startRadarRedPacketAni(
            true,
            object : TripleCallback<IntArray, () -> Unit, () -> Unit, Unit> {
                override fun invoke(position: IntArray, onClose: () -> Unit, onGo: () -> Unit) {
                    bigViewDialog.setAddBalance(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    bigViewDialog.setGoRunnable { onGo.invoke() }
                    bigViewDialog.setCloseRunnable { onClose.invoke() }
                    bigViewDialog.xy(position)
                    bigViewDialog.show()
                }
            }
        ) {
            redPocketImage.setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
        }
    }

    fun resumeCirque() {
        cirqueView.resume()
    }

    fun pauseCirque() {
        cirqueView.pause()
    }

    // Members the radar red packet flow callbacks work on
    internal fun peekDoubleItDialog() = doubleItDialog
    internal fun peekBigViewDialog() = bigViewDialog
    internal fun peekFanliSuccessDialog() = fanliSuccessDialog
    internal fun peekAniContainer() = aniContainer
    internal fun peekLightView() = lightView
    internal fun getBigPocketView() = bigPocketView
    internal fun getLottieView() = lottieView
    internal fun getRedPocketAnimator() = pocketAnimator
    internal fun peekRadarAnimator() = radarAnimator
    /**
     * Replaces the set that startRadarRedPacketAni and destroy cancel, so an animator stored here
     * is stopped by them too.
     */
    internal fun setRadarAnimator(animator: AnimatorSet?) { radarAnimator = animator }
    internal fun getAnchorView(): View = centerAniView
    internal fun pauseRadarFromView() = pauseRadar()
    internal fun resumeRadarFromView() = resumeRadar()
    internal fun startWatchBigVideoFromView(validCache: ValidCache, isBig: Boolean, onFinished: () -> Unit) = startWatchBigVideo(validCache, isBig, onFinished)
    internal fun onDoubleItDoneFromView(ivRedPocketPosition: IntArray?, addBalance: String) = onDoubleItDone(ivRedPocketPosition, addBalance)
    internal fun startWatchVideoFromView() = startWatchVideo()
    internal fun launchRadarRedPacketAni(
        isBig: Boolean,
        showDialog: TripleCallback<IntArray, () -> Unit, () -> Unit, Unit>,
        onFinished: () -> Unit
    ) = startRadarRedPacketAni(isBig, showDialog, onFinished)

    /**
     * Setting isDestroyed first stops center callbacks that are still pending from opening new
     * animations. The center is released, the cirque is torn down, the container is emptied, and
     * some of the host callbacks are cleared.
     */
    fun destroy() {
        isDestroyed = true

        animatingViews.forEach { it.animate()?.cancel() }
        animatingViews.clear()
        
        balanceTipAnimatorSet?.cancel()
        balanceTipAnimator?.cancel()
        
        aniContainer.removeAllViews()
        aniContainer.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        
        cirqueView.destory()
        
        RadarRedPacketsCenter.getInstance().release()
        
        noFullTipHandler.removeCallbacksAndMessages(null)
        llBalanceNumHandler.removeCallbacksAndMessages(null)

        loadCallback = null
        clickCallback = null
        fanliRequester = null
        balanceProvider = null
        balanceListener = null
        awardCallback = null
        balanceUpdater = null
        finishCallback = null
        fanliDoneCallback = null
        closeCallback = null
        
        // The fly-in and the endlessly rotating light set are cancelled last so no update or end
        // listener runs after teardown.
        radarAnimator?.cancel()
        pocketAnimator?.cancel()
    }
}
