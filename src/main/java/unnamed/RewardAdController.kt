/*
 * Adapts an AdRequest to an AdController2 for reward-type ads and passes that holder's ad events
 * back to the request's AdListener2. The lifecycle overrides forward to the holder, and those that
 * start a new display first switch AppStateManager's active state off and clear two once-only
 * callback flags. The nested AdEventListener, created together with the holder, turns each holder
 * event into a listener callback. It also tracks the shown ad on AdStackManager between onAdShowed
 * and onAdClosed, and may open a RewardDialog whose back key finishes the top activity. showAd and
 * showAdWhenReady wait on AppStateManager.runWhenReady, then check the ad switch and frequency
 * controls before acting.
 */
package unnamed

import android.app.Activity
import android.content.DialogInterface
import android.view.KeyEvent

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import com.talratra.guang.adcore.ad.loader.AdLoader
import com.talratra.guang.adcore.global.AdSourceType

/**
 * The constructor's request builds the holder, and the other methods read it back through
 * getRequest(). loadAd builds its per-call request state from its own argument instead.
 */
class RewardAdController(request: AdRequest) : AdController(request) {

    /**
     * Built once at construction from three parts: a TextHolder keyed by the ad unit id, a request
     * state copied from the request, and an AdEventListener. The listener keeps a reference to
     * this controller so its callbacks can read and change the flags below. loadAd repeats the
     * same request-state steps on its own argument.
     */
    private val adLoaderHolder: AdController2 = run {
        val textHolder = TextHolder(request.getAdUnitId())
        val requestState = AdRequestState()
        val container: android.view.ViewGroup? = request.getContainer()
        if (container != null) {
            requestState.setContainer(container)
        }
        val factory: AdViewFactory? = request.getViewFactory()
        if (factory != null) {
            // With a view factory, the state's listener ignores its first and last arguments and
            // builds each ad view from the given context and parent through AdViewBuilder.
            requestState.setListener { _, ctx, parent, _ ->
                AdViewBuilder(ctx, parent, factory).build()
            }
        }
        // A throw from isReady is swallowed, so the state keeps whatever ready value it held
        // before.
        try {
            requestState.setReady(request.isReady())
        } catch (e: Throwable) {
        }
        AdController2(request.getContext(), textHolder, requestState, AdEventListener(request, this))
    }

    /**
     * Set by notifyPlayClosed after it sends onAdClosed, so the back-key path sends that callback
     * at most once until resetFlags runs.
     */
    private var rewardShown: Boolean = false
    /**
     * Set by notifyPlayStarted after it sends onSkippedVideo; follows the same once-only rule as
     * rewardShown.
     */
    private var rewardEarned: Boolean = false
    /**
     * True between onAdShowed and onAdClosed. It tells onAdClosed that a record was pushed to
     * AdStackManager and must be removed.
     */
    private var adClosing: Boolean = false

    /**
     * Reads the source type from a freshly built getAdInfo(). Only REWARD_VIDEO switches
     * AppStateManager active on; a null or any other type changes nothing.
     */
    private fun notifyRewardStart() {
        val sourceType: AInfoAdSourceType? = getAdInfo().getSourceType()
        if (sourceType == null) return

        when (sourceType) {
            AInfoAdSourceType.REWARD_VIDEO -> {
                AppStateManager.getInstance().setActive(true)
            }

            else -> {}
        }
    }

    /**
     * Clears both once-only flags so the next display can again send the back-key onSkippedVideo
     * and onAdClosed.
     */
    private fun resetFlags() {
        rewardEarned = false
        rewardShown = false
    }

    /**
     * Mirror of notifyRewardStart that turns AppStateManager active off, again only for
     * REWARD_VIDEO. It runs before each new display and on closing and close events, so repeated
     * calls are expected.
     */
    private fun notifyRewardEnd() {
        val typecx: AInfoAdSourceType? = getAdInfo().getSourceType()
        if (typecx == null) return

        when (typecx) {
            AInfoAdSourceType.REWARD_VIDEO -> {
                AppStateManager.getInstance().setActive(false)
            }

            else -> {}
        }
    }

    /**
     * Ends any reward state and builds a fresh request state from the passed request, not the
     * constructor's. It then clears the flags and hands the activity and state to the holder's
     * showAd.
     */
    override fun loadAd(activity: Activity?, request: AdRequest) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val l1: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + getRequest().getAdUnitId() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        notifyRewardEnd()
        val requestState = AdRequestState()
        val container: android.view.ViewGroup? = request.getContainer()
        if (container != null) {
            requestState.setContainer(container)
        }
        val factory: AdViewFactory? = request.getViewFactory()
        if (factory != null) {
            requestState.setListener { _, ctx, parent, _ ->
                AdViewBuilder(ctx, parent, factory).build()
            }
        }
        try {
            requestState.setReady(request.isReady())
        } catch (e: Throwable) {
        }
        // The flags are cleared before the holder starts, so callbacks from the new display see
        // them false.
        resetFlags()
        adLoaderHolder.showAd(activity, requestState)
    }

    /**
     * Same reset sequence as loadAd but without a request state; only the activity goes to the
     * holder's showAdOn.
     */
    override fun pauseAd(activity: Activity?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val l1: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + getRequest().getAdUnitId() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        notifyRewardEnd()
        resetFlags()
        adLoaderHolder.showAdOn(activity)
    }

    /**
     * False while the holder has no loader; otherwise the loader's own readiness.
     */
    override fun isAdReady(): Boolean {
        val adLoader: AdLoader? = adLoaderHolder.getAdLoader()
        if (adLoader != null) {
            return adLoader.isReady()
        }
        return false
    }

    override fun resumeAd() {
        adLoaderHolder.resumeAd()
    }

    /**
     * Waits until AppStateManager runs the task for this ad unit id, then showAdOnCallback chooses
     * between reporting a failure and reloading.
     */
    override fun showAd() {
        val controller = this
        AppStateManager.getInstance().runWhenReady(getRequest().getAdUnitId()) { showAdOnCallback(controller) }
    }

    /**
     * Forwards to the holder's stopAd, while hideAd below forwards to the holder's releaseAd.
     */
    override fun releaseAd() {
        adLoaderHolder.stopAd()
    }

    override fun hideAd() {
        adLoaderHolder.releaseAd()
    }

    /**
     * Same reset sequence as pauseAd, ending with the holder binding the activity.
     */
    override fun destroyAd(activity: Activity?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val l1: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + getRequest().getAdUnitId() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        notifyRewardEnd()
        resetFlags()
        adLoaderHolder.bindActivity(activity)
    }

    /**
     * Builds a new AdInfo2 on every call. Loader fields are filled only when a loader exists, and
     * tag and source type only when settings exist. With neither, the result has no source type,
     * and both notify methods return early.
     */
    override fun getAdInfo(): AdInfo2 {
        val adInfo2 = AdInfo2()
        val ctrl: AdLoader? = adLoaderHolder.getAdLoader()
        if (ctrl != null) {
            val baseLoader = ctrl.getBaseLoader()
            // The ad name stays null when the loader has no base loader. Ad type, name and source
            // id are likewise null whenever getAdInfo3 returns null.
            adInfo2.setAdName(baseLoader?.getAdName())

            val priority = ctrl.getPriority()
            adInfo2.setPriority(priority)

            val slotId = ctrl.getSlotId()
            adInfo2.setSlotId(slotId)

            val meta: AdInfo3? = ctrl.getAdInfo3()
            adInfo2.setAdType(meta?.getAdType())

            val meta2: AdInfo3? = ctrl.getAdInfo3()
            adInfo2.setName(meta2?.getName())

            val meta3: AdInfo3? = ctrl.getAdInfo3()
            adInfo2.setSourceId(meta3?.getSourceId())

            val loadTag = ctrl.getLoaderTag()
            adInfo2.setLoadTag(loadTag)
        }

        val settings: AdConfig3? = adLoaderHolder.getAdSettings()
        if (settings != null) {
            val tag = settings.getTag()
            adInfo2.setTag(tag)

            val sourceType: AdSourceType? = settings.getSourceType()
            if (sourceType != null) {
                // A one-to-one mapping between the two enums. The when is used as a value, so it
                // must be exhaustive: a new AdSourceType constant needs a branch here before the
                // code compiles.
                val mapped: AInfoAdSourceType = when (sourceType) {
                    AdSourceType.ERROR -> AInfoAdSourceType.ERROR
                    AdSourceType.OTHER -> AInfoAdSourceType.OTHER
                    AdSourceType.REWARD_VIDEO -> AInfoAdSourceType.REWARD_VIDEO
                    AdSourceType.FULL_VIDEO -> AInfoAdSourceType.FULL_VIDEO
                    AdSourceType.FEED -> AInfoAdSourceType.FEED
                    AdSourceType.INTERACTION -> AInfoAdSourceType.INTERACTION
                    AdSourceType.SPLASH -> AInfoAdSourceType.SPLASH
                    AdSourceType.BANNER -> AInfoAdSourceType.BANNER
                    AdSourceType.NOTIFICATION -> AInfoAdSourceType.NOTIFICATION
                }
                adInfo2.setSourceType(mapped)
            }
        }
        return adInfo2
    }

    /**
     * Forwards to the holder's pauseAd.
     */
    override fun preloadAd() {
        adLoaderHolder.pauseAd()
    }

    /**
     * Like showAd, but the deferred step is showAdIfReady, whose last branch calls the holder's
     * loadAd.
     */
    override fun showAdWhenReady() {
        val controller = this
        AppStateManager.getInstance().runWhenReady(getRequest().getAdUnitId()) { showAdIfReady(controller) }
    }

    /**
     * Receives the holder's events and forwards them to the request's AdListener2, skipping each
     * forward when that listener is null. It also writes the controller's private flags.
     */
    class AdEventListener(private val request: AdRequest, private val controller: RewardAdController) : AdListener4 {

        companion object {
            /** 返回键：关闭页面并补发播放回调 */
            private fun handleBackKey(activity: Activity, request: AdRequest, listener: AdEventListener, dialog: DialogInterface, keyCode: Int, event: KeyEvent?): Boolean {
                // Only the back key acts, and the check uses keyCode alone, so both the down and
                // the up event of one press reach this block. The once-only flags keep the two
                // callbacks from repeating, while finish and setDismissing run each time.
                // Returning false lets the dialog's default key handling continue.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    try {
                        activity.finish()
                    } catch (e: Exception) {
                    }
                    // Dismissing is true only while the two callbacks run.
                    request.setDismissing(true)
                    listener.notifyPlayStarted()
                    listener.notifyPlayClosed()
                    request.setDismissing(false)
                }
                return false
            }
        }

        /**
         * The record pushed in onAdShowed and removed in onAdClosed; each show replaces it.
         */
        private var pendingRecord: ActivityRecord? = null

        /**
         * Sends onSkippedVideo only while rewardEarned is still false, then sets the flag.
         */
        private fun notifyPlayStarted() {
            if (!controller.rewardEarned) {
                val cb = request.getAdListener()
                cb?.onSkippedVideo()
                controller.rewardEarned = true
            }
        }

        /**
         * Same once-only pattern, keyed on rewardShown and sending onAdClosed.
         */
        private fun notifyPlayClosed() {
            if (!controller.rewardShown) {
                val cb: AdListener2? = request.getAdListener()
                cb?.onAdClosed()
                controller.rewardShown = true
            }
        }

        /**
         * Reports the result as onAdError. The message is null when the result is null, and the
         * code is set only when both the result and its code are non-null.
         */
        override fun onAdResult(result: ApiResult?) {
            run {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val sb = StringBuilder()
                sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                sb.append(request.getAdUnitId())
                sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val resultTag = if (result == null) "" else StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result
                sb.append(resultTag)
                sb.toString()
            }

            val cb: AdListener2? = request.getAdListener()
            if (cb != null) {
                val status = StatusInfo()
                status.setMessage(result?.getMessage())
                result?.getCode()?.let { status.setCode(it) }
                cb.onAdError(status)
            }
        }

        /**
         * Releases AppStateManager's tag for this ad unit, then passes the failure message on
         * unchanged.
         */
        override fun onAdFailed(msg: String?) {
            run {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val sb = StringBuilder()
                sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                sb.append(request.getAdUnitId())
                sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                sb.toString()
            }
            AppStateManager.getInstance().releaseTag(request.getAdUnitId())
            val cb: AdListener2? = request.getAdListener()
            cb?.onFailed(msg)
        }

        override fun onAdPlayStart() {
            val cb: AdListener2? = request.getAdListener()
            cb?.onAdPlay()
        }

        override fun onSkippedVideo() {
            val cb: AdListener2? = request.getAdListener()
            cb?.onSkippedVideo()
        }

        override fun onVideoComplete() {
            val cb: AdListener2? = request.getAdListener()
            cb?.onVideoFinished()
        }

        /**
         * Only ends the reward state; this event sends no listener callback.
         */
        override fun onAdClosing() {
            run {
                controller.notifyRewardEnd()
            }
        }

        override fun onAdClicked() {
            val cb: AdListener2? = request.getAdListener()
            cb?.onAdClicked()
        }

        /**
         * Render errors are dropped without any callback.
         */
        override fun onAdRenderError(result: ApiResult?) {
        }

        override fun onAdShown() {
            val cb: AdListener2? = request.getAdListener()
            cb?.onAdExposed()
        }

        /**
         * Removes the record only when adClosing is set. A second close, or a close with no prior
         * show, leaves AdStackManager untouched.
         */
        override fun onAdClosed() {
            if (controller.adClosing) {
                if (pendingRecord != null) {
                    AdStackManager.getInstance().remove(pendingRecord)
                }
                controller.adClosing = false
            }
            run {
                controller.notifyRewardEnd()
            }
            val cb: AdListener2? = request.getAdListener()
            cb?.onAdClosed()
        }

        /**
         * Releases the tag as onAdFailed does, then reports the load.
         */
        override fun onAdLoaded() {
            run {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val sb = StringBuilder()
                sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                sb.append(request.getAdUnitId())
                sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                sb.toString()
            }
            AppStateManager.getInstance().releaseTag(request.getAdUnitId())
            val cb: AdListener2? = request.getAdListener()
            cb?.onAdLoaded()
        }

        /**
         * Steps run in this order: a record is built from the current ad info and tagged with the
         * request's scene, then pushed. Next adClosing is raised and the reward state started, and
         * only then are the listener and the show counter told.
         */
        override fun onAdShowed() {
            run {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val sb = StringBuilder()
                sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                sb.append(request.getAdUnitId())
                sb.append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                sb.toString()
            }
            pendingRecord = ActivityRecord.fromAdInfo(controller.getAdInfo())
            pendingRecord?.sourceTag = request.getScene()
            AdStackManager.getInstance().push(pendingRecord)
            controller.adClosing = true
            controller.notifyRewardStart()
            val cb: AdListener2? = request.getAdListener()
            cb?.onAdShowed()
            val counter: ShowCountManager = ShowCountManager.getInstance()
            counter.incrementShowCount(request.getAdUnitId())
            // The dialog appears only when the request enables it, the source type is REWARD_VIDEO
            // or FULL_VIDEO, and a top activity exists. Any exception while creating or showing it
            // is swallowed.
            val enabled = request.isDialogEnabled()
            if (enabled) {
                val st: AInfoAdSourceType? = controller.getAdInfo().getSourceType()
                if (st != null) {
                    when (st) {
                        AInfoAdSourceType.REWARD_VIDEO,
                        AInfoAdSourceType.FULL_VIDEO -> {
                            val activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity()
                            if (activity != null) {
                                try {
                                    val dialog = RewardDialog(activity)
                                    val self: AdEventListener = this
                                    // The key listener receives this AdEventListener so the back
                                    // key can send the once-only callbacks through the shared
                                    // flags.
                                    dialog.setOnKeyListener { iface, kc, ev -> handleBackKey(activity, request, self, iface, kc, ev) }
                                    dialog.show()
                                } catch (e: Exception) {
                                }
                            }
                        }

                        else -> {}
                    }
                }
            }
        }

        override fun onRewardSuccess() {
            val listener: AdListener2? = request.getAdListener()
            listener?.onRewardVerified()
        }

        // 穿山甲以外的激励加载器（广点通、快手、激励视频回调）校验通过奖励时回调的是 onRewardFinish
        override fun onRewardFinish() {
            onRewardSuccess()
        }
    }

    /**
     * Sends onFailed with a StringDecoder message; showAdIfReady posts it when the ad unit is
     * blocked.
     */
    private fun reportLoadError(ctrl: RewardAdController) {
        val cb: AdListener2? = ctrl.getRequest().getAdListener()
        cb?.onFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    /**
     * Runs once runWhenReady fires. A blocked unit posts reportShowError, and shouldShow returning
     * true posts fallbackShowAd. Only when the unit is not blocked and shouldShow is false does
     * reloadAd run, immediately rather than posted.
     */
    private fun showAdOnCallback(ctrl: RewardAdController) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val l1: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ctrl.getRequest().getAdUnitId()
        val shouldBlock: Boolean = ComponentManager.getInstance().getAdSwitchProvider().isAdBlocked(ctrl.getRequest().getAdUnitId())
        if (shouldBlock) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val l3: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ctrl.getRequest().getAdUnitId()
            DelayedTaskRunner.post { reportShowError(ctrl) }
        } else {
            val freqController: AdFrequencyController = AdFrequencyController.getInstance()
            val canShow: Boolean = freqController.shouldShow(ctrl.getRequest().getAdUnitId())
            if (canShow) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val l3: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ctrl.getRequest().getAdUnitId()
                DelayedTaskRunner.post { fallbackShowAd(ctrl) }
            } else {
                ctrl.adLoaderHolder.reloadAd()
            }
        }
    }

    /**
     * Sends onFailed with a StringDecoder message for the blocked branch of showAdOnCallback.
     */
    private fun reportShowError(ctrl: RewardAdController) {
        val cb: AdListener2? = ctrl.getRequest().getAdListener()
        cb?.onFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    /**
     * Sends onFailed for the branch of showAdOnCallback where shouldShow returned true.
     */
    private fun fallbackShowAd(ctrl: RewardAdController) {
        val cb: AdListener2? = ctrl.getRequest().getAdListener()
        cb?.onFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    /**
     * Makes the same three-way choice as showAdOnCallback, posting reportLoadError or
     * fallbackLoadAd, or calling the holder's loadAd in the last branch.
     */
    private fun showAdIfReady(ctrl: RewardAdController) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val l1: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ctrl.getRequest().getAdUnitId()
        val shouldBlock: Boolean = ComponentManager.getInstance().getAdSwitchProvider().isAdBlocked(ctrl.getRequest().getAdUnitId())
        if (shouldBlock) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val l3: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ctrl.getRequest().getAdUnitId()
            DelayedTaskRunner.post { reportLoadError(ctrl) }
        } else {
            val freqController: AdFrequencyController = AdFrequencyController.getInstance()
            val canShow: Boolean = freqController.shouldShow(ctrl.getRequest().getAdUnitId())
            if (canShow) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val l3: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ctrl.getRequest().getAdUnitId()
                DelayedTaskRunner.post { fallbackLoadAd(ctrl) }
            } else {
                ctrl.adLoaderHolder.loadAd()
            }
        }
    }

    /**
     * Sends onFailed for the branch of showAdIfReady where shouldShow returned true.
     */
    private fun fallbackLoadAd(ctrl: RewardAdController) {
        val cb: AdListener2? = ctrl.getRequest().getAdListener()
        cb?.onFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }
}
