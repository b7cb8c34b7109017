/*
 * Shows an overlay with a spinning light image and a progress bar, and after a short delay decides
 * whether to load and show an ad, reporting the outcome as a boolean. Attaching to a window starts
 * both animators and schedules loadAndShowNewUserAd two seconds later, and detaching cancels the
 * animators. The ad path asks DataCenter for the user's group, then for an ad config, and builds a
 * two-slot request for ACompareLoadCenter whose AdListener2 callbacks produce the result. Callers
 * get that result through resultListener, which must be set before the delayed task runs.
 */
package com.syvetor.drama.view

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.R
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil

import unnamed.AdListener2
import unnamed.DelayedTaskRunner
import unnamed.NumberParser
import unnamed.StatusInfo
import unnamed.StringDecoder

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be built
 * from code or inflated from XML through the two-argument form.
 */
class DramaAdLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes) {
    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * The lazy view lookups below read rootView, so none of them may be touched before init
     * assigns it.
     */
    private lateinit var rootView: View
    /**
     * findViewById returns null when the layout has no such id, which is why every use of these
     * views goes through a safe call.
     */
    private val lightIv: ImageView? by lazy { rootView.findViewById<ImageView>(R.id.light_iv) }
    private val progressBar: ProgressBar? by lazy { rootView.findViewById<ProgressBar>(R.id.progress_bar) }
    private val descTv: TextView? by lazy { rootView.findViewById<TextView>(R.id.desc_tv) }
    /**
     * Time in milliseconds for the progress bar to sweep from 0 to 100, so one percent is about
     * every 40 ms.
     */
    private var duration = 4000L
    private var rotationAngle = 0f
    /**
     * Receives true when an ad is shown or group 1105 is met, and false for a missing activity, an
     * unlisted group, an empty ad id, or a load or show failure.
     */
    var resultListener: ((Boolean) -> Unit)? = null
    
    // 动画对象
    private var progressAnimator: ValueAnimator? = null
    private var rotateAnimator: ValueAnimator? = null

    // 标志位，避免广告结果重复回调
    private var adHandled = false

    init {
        // With attachToRoot set to true, inflate adds the layout as a child and returns this
        // FrameLayout, so rootView and the click-blocking listener refer to this view itself.
        rootView = LayoutInflater.from(context)
            .inflate(R.layout.gz_drama_ad_loading, this, true)
        // 拦截点击，避免穿透到下层视图
        rootView.setOnClickListener {}
        descTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Each attach starts the animators and schedules a new delayed ad load, and the 2000 ms delay
     * equals one full turn of the light.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimations()
        DelayedTaskRunner.runDelayed({
            loadAndShowNewUserAd(getActivity())
        }, 2000)
    }
    
    /**
     * Stops both animators but keeps the instances, so a later attach restarts the same objects.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimators()
    }

    /**
     * A direct cast works when the view was created with an Activity context; otherwise
     * ActivityUtils tries to find the Activity behind the context, and the result can still be
     * null.
     */
    private fun getActivity(): Activity? {
        var activity: Activity? = context as? Activity
        if (activity == null) {
            activity = ActivityUtils.getActivityByContext(context)
        }
        return activity
    }

    private fun startAnimations() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        startRotation()
        startProgress()
    }

    /**
     * The animator is built once and reused, and start() on a reused animator plays it from 0
     * again.
     */
    private fun startProgress(){
        if (null == progressAnimator) {
            progressAnimator = ValueAnimator.ofInt(0, 100).apply {
                interpolator = LinearInterpolator()
                addUpdateListener {
                    val bar = progressBar
                    if (bar != null) {
                        val progress = it.animatedValue as Int
                        // Many frames map to the same integer, so the bar is written only when the
                        // value changes.
                        if (progress != bar.progress) {
                            bar.progress = progress
                            StringBuilder().apply {
                                append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                append(progressBar?.progress)
                                append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                append(progress)
                            }
                        }
                    }
                }
                // Qualified because inside apply a bare duration would refer to the animator's own
                // property rather than this view's field.
                duration = this@DramaAdLoadingView.duration
            }
        }
        progressAnimator?.start()
    }

    private fun startRotation() {
        if (null == rotateAnimator) {
            rotateAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = LinearInterpolator()
                addUpdateListener {
                    // The animated fraction is scaled to degrees; for example, a fraction of 0.25
                    // gives a rotation of 90.
                    rotationAngle = (it.animatedValue as Float) * 360f
                    if(lightIv?.rotation != rotationAngle) {
                        lightIv?.rotation = rotationAngle
                        StringBuilder().apply {
                            append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            append(lightIv?.rotation)
                            append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            append(rotationAngle)
                        }
                    }
                }
                duration = 2000L
                // It repeats forever at 2000 ms per turn, and the jump from 360 back to 0 looks
                // seamless because both angles are the same.
                repeatCount = ValueAnimator.INFINITE
            }
        }
        rotateAnimator?.start()
    }

    private fun cancelAnimators() {
        progressAnimator?.cancel()
        rotateAnimator?.cancel()
    }

    /**
     * With no Activity there is nothing to show an ad in, so false is reported at once.
     */
    private fun loadAndShowNewUserAd(activity: Activity?) {
        // 检查 Activity 是否可用
        if (activity == null) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            resultListener?.invoke(false)
            return
        }
        DataCenter.instance.getWithdrawGuideTest {
            // Only these ten groups go on to load an ad; every other group reports false.
            if (UserUtil.isCode1001(it)
                    || UserUtil.isCode1002(it)
                    || UserUtil.isCode1107(it)
                    || UserUtil.isCode1105(it)
                    || UserUtil.isCode1003(it)
                    || UserUtil.isCode1004(it)
                    || UserUtil.isCode1005(it)
                    || UserUtil.isCode5(it)
                    || UserUtil.isCode6(it)
                    || UserUtil.isCode8(it)) {
                DataCenter.instance.getFastAdConfig { config ->
                    // 按用户分组选择参与对比的广告位
                    val adid1: String
                    val adid2: String
                    // Groups 1002, 1107 and 1003 get one pair of ad ids, and the other listed
                    // groups get the other pair.
                    if (!UserUtil.isCode1002(it) && !UserUtil.isCode1107(it) && !UserUtil.isCode1003(it)) {
                        adid1 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        adid2 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    } else {
                        adid1 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        adid2 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                    // The parsed discount becomes the comparison value of adid2, set against a
                    // fixed 1.0 for adid1.
                    val discount = NumberParser.parseSegment(config?.rewardVideoEcpmDiscount, 0)
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + discount
                    // Group 1105 reports true without loading anything, after the ids and discount
                    // have already been worked out.
                    if (UserUtil.isCode1105(it)) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        resultListener?.invoke(true)
                        return@getFastAdConfig
                    }
                    val adid = adid1
                    // Both ids must be non-empty; otherwise false is reported and no request is
                    // made.
                    if (adid.isNotEmpty() && adid2.isNotEmpty()) {
                        // 使用ACompareLoadCenter加载广告
                        val compareRequest = ACompareLoadCenter.CompareRequest().apply {
                            values = mutableMapOf<String, ACompareLoadCenter.CompareRequest.CompareValue>().apply {
                                put(adid, ACompareLoadCenter.CompareRequest.CompareValue().apply {
                                    value = 1.0
                                })
                                put(adid2, ACompareLoadCenter.CompareRequest.CompareValue().apply {
                                    value = discount
                                })
                            }
                            this.activity = activity
                            listener = object : AdListener2() {
                                override fun onAdLoaded() {
                                    super.onAdLoaded()
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    // Here this@apply is the CompareRequest: the center is asked
                                    // to launch it and then drops it from its request set.
                                    ACompareLoadCenter.instance.launchTarget(this@apply)
                                    ACompareLoadCenter.instance.removeRequest(this@apply)
                                }

                                override fun onAdClosed() {
                                    super.onAdClosed()
                                }

                                // Every load failure reports false, and this path does not consult
                                // adHandled.
                                override fun onAdFailed(msg: String?) {
                                    super.onAdFailed(msg)
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
                                    resultListener?.invoke(false)
                                }

                                override fun onAdShowed() {
                                    super.onAdShowed()
                                    // Once the ad is on screen the overlay animations are stopped,
                                    // and adHandled lets true be reported at most once.
                                    cancelAnimators()
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    if (!adHandled) {
                                        adHandled = true
                                        resultListener?.invoke(true)
                                    }
                                }

                                // A show failure reports false only if no result has been given
                                // yet through the show callbacks.
                                override fun onAdShowFailed(statusInfo: StatusInfo?) {
                                    super.onAdShowFailed(statusInfo)
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + statusInfo?.message
                                    if (!adHandled) {
                                        adHandled = true
                                        resultListener?.invoke(false)
                                    }
                                }
                            }
                        }
                        // Loading is asynchronous, so the result arrives later through the
                        // listener and not from this call.
                        ACompareLoadCenter.instance.startLoading(compareRequest)
                    } else {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        resultListener?.invoke(false)
                    }
                }
            } else {
                resultListener?.invoke(false)
            }
        }


    }
}
