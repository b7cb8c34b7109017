/*
 * Drives the main screen's new-user flows: it looks up the operate mode asynchronously, picks a
 * branch, and shows the new-user tip, float window or red-packet dialog through mainView. Two ad
 * paths share this state. The inner-screen ad races a config-driven timer, and both sides check
 * timerStarted and innerAdLoaded under lock, so whichever finishes first decides what the caller's
 * callback gets. The red-packet ad uses one cached CompareRequest. Its listener and
 * tryShowRedPocket both check flags under syncLock, so the ad launches only after it has loaded
 * and the dialog side has set adLoadDone, whichever order those happen in. resetAdState drops that
 * cache.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.blankj.utilcode.util.TimeUtils
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AdListener2
import unnamed.AdManager
import unnamed.AdRequest
import unnamed.AppPrefs2
import unnamed.DelayedTaskRunner
import unnamed.MainView
import unnamed.Presenter
import unnamed.StatusInfo
import unnamed.StringDecoder
import unnamed.UserInfo2

class DramaMainPresenter : Presenter {

    /**
     * Set by the view and cleared by destroy, so async callbacks that arrive later are guarded by
     * null checks and reach no view.
     */
    var mainView: MainView? = null

    /**
     * Becomes true when the inner-ad timeout fires; after that, a late ad load or failure no
     * longer continues the show or report path.
     */
    private val timerStarted = AtomicBoolean(false)
    /**
     * Set when the inner ad reports loaded or failed, so a timeout that fires afterwards does not
     * invoke its callback.
     */
    private val innerAdLoaded = AtomicBoolean(false)
    private val lock = Any()
    /**
     * Used with loadStartTime in onAdFailed to delay the failure report. loadStartTime stays 0
     * unless a caller sets it; then elapsed is the whole epoch time, remainingTime is negative,
     * and the report is immediate.
     */
    var timeoutMillis: Long = 3000L
    var loadStartTime: Long = 0L

    override fun resume() {
    }

    override fun pause() {
    }

    override fun destroy() {
        this.mainView = null
    }

    private var timeoutDisposable: Disposable? = null

    fun needShowFloatWindow(callback: (Boolean) -> Unit) {
        // The caller's callback is wrapped and handed to the async operate-mode lookup.
        OperateModeUtil.getInstance().getOperateMode(FloatWindowCallback(callback))
    }

    fun requestTab() {
        // Two lookups chain: the drama source type is fetched first, then the operate mode, and
        // both go to RequestTabLambda.
        DataCenter.instance.getDramaSourceType { type ->
            OperateModeUtil.getInstance().getOperateMode(RequestTabLambda(this, type))
        }
    }

    fun checkNewUserTip() {
        requestNewUserTip {
            mainView?.showNewUserTip(it)
        }
    }

    fun startNewUserInnerScreenAdTimer(callback: (() -> Unit)?) {
        //重置状态
        timerStarted.set(false)
        // Cancelling the previous timer means repeated calls leave at most one pending timeout.
        timeoutDisposable?.dispose()

        // 获取超时配置
        DataCenter.instance.getFastAdConfig { config ->
            var showNewUserInnerAdTime = config?.firstAdTimeoutSec ?: 0.0
            if (showNewUserInnerAdTime > 0) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + showNewUserInnerAdTime + ""
                // toLong truncates, so 2.7 seconds becomes 2 and 0.5 passes the check but fires
                // after 0 seconds; the tick is observed on the main thread.
                timeoutDisposable = Observable.timer(showNewUserInnerAdTime.toLong(), TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // The callback fires only if the ad has not reported yet, but
                            // timerStarted is set either way, which blocks the ad listener's later
                            // branches.
                            synchronized(lock) {
                                if (!innerAdLoaded.get()) {
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    callback?.invoke()
                                }
                                timerStarted.set(true)
                            }
                        }
            }
        }
    }

    fun disposeTimeout() {
        this.timeoutDisposable?.dispose()
    }

    fun receiveAward(isFlash: Boolean = false) {
        // The home drama list is reloaded; with isFlash the non-drawer dialog is shown whether the
        // request succeeds or fails.
        DataCenter.instance.requestHomeDrama(
            successCall = {
                if (isFlash) {
                    showNewUserRedPocketDialog(false)
                }
            },
            failCall = {
                if (isFlash) {
                    showNewUserRedPocketDialog(false)
                }
            }
        )
    }

    /**
     * The listener is attached before loading starts, and loading is begun only after the fast-ad
     * config arrives via NewUserAdFallbackCallback. Load failures report false to the callback.
     */
    fun loadAndShowNewUserInnerScreenAd(activity: Activity, scene: String, callback: ((Boolean) -> Unit)?, onAdCloseCallback: (() -> Unit)?) {
        val fastAdRequest = AdRequest()
        fastAdRequest.activity = activity
        fastAdRequest.scene = scene

        val ad = AdManager(fastAdRequest)
        val adSuccessListener = object : AdListener2() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // This lock is shared with the timeout subscriber. If the timer has not fired, the
                // timeout is cancelled and the config is fetched again so
                // NewUserInnerScreenAdCallback can act on the loaded ad.
                synchronized(lock) {
                    // 只有在定时器未启动时才调用回调
                    if (!timerStarted.get()) {
                        disposeTimeout()
                        DataCenter.instance.getFastAdConfig(NewUserInnerScreenAdCallback(ad, this@DramaMainPresenter, callback, activity))
                    }
                    innerAdLoaded.set(true)
                }
            }

            override fun onAdClosed() {
                super.onAdClosed()
                onAdCloseCallback?.invoke()
            }

            override fun onAdFailed(error: String?) {
                super.onAdFailed(error)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + error
                synchronized(lock) {
                    // A failure before the timeout is not reported at once; the false result is
                    // held until timeoutMillis after loadStartTime.
                    if (!timerStarted.get()) {
                        disposeTimeout()
                        val loadEndTime = System.currentTimeMillis()
                        val elapsedTime = System.currentTimeMillis() - loadStartTime
                        val remainingTime = timeoutMillis - elapsedTime

                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                TimeUtils.millis2String(loadStartTime) +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                TimeUtils.millis2String(loadEndTime) +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                remainingTime +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())

                        // Example: timeoutMillis 3000 and a failure 1200 ms after loadStartTime
                        // give remainingTime 1800, so false is posted 1800 ms later.
                        if (remainingTime > 0) {
                            DelayedTaskRunner.postDelayed({
                                callback?.invoke(false)
                            }, remainingTime)
                        } else {
                            callback?.invoke(false)
                        }
                    }
                    innerAdLoaded.set(true)
                }
            }

            override fun onAdError(error: StatusInfo?) {
                super.onAdError(error)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + error?.message
                // Unlike onAdFailed, this path skips the lock and timer checks and reports false
                // straight away.
                callback?.invoke(false)
            }
        }
        ad.setAdListener(adSuccessListener)
        val callback = NewUserAdFallbackCallback(ad)
        DataCenter.instance.getFastAdConfig(callback)
    }

    fun checkPreLoadDrama(activity: Activity) {
        OperateModeUtil.getInstance().getOperateMode(PreLoadCheckAction(activity))
    }

    fun showNewUserRedPocketDialog(isDrawerStyle: Boolean) {
        mainView?.showNewUserRedPocketDialog(isDrawerStyle)
    }

    /** 新用户红包用户才弹新用户红包 */
    fun checkShowNewUserRedPocketDialog(isDrawerStyle: Boolean) {
        // The second value from the lookup is ignored; only the show flag matters.
        UserUtil.needShowNewUserRedPocket { show, _ ->
            if (show) {
                showNewUserRedPocketDialog(isDrawerStyle)
            }
        }
    }

    /** 不看广告直接领新用户红包，结果交给页面 */
    fun receiveAwardDirectly() {
        // Both handlers get this presenter so they can pass the result back to the page.
        DataCenter.instance.requestHomeDrama(ReceiveAwardSuccessCallback(false, this), ReceiveAwardFailureCallback(false, this))
    }

    /** 非新用户红包用户：丢下红包广告的加载状态，下次重新加载 */
    fun resetAdState() {
        // Clearing the request under syncLock makes the next loadDramaAd build a fresh request and
        // listener instead of reusing the old one.
        synchronized(syncLock) {
            adLoadRequest = null
            redPocketReady.set(false)
            innerAdReady.set(false)
            adLoadDone.set(false)
        }
    }

    /** 红包广告打开（或没打开）之后：丢下这次的加载状态，下次重新加载 */
    fun refreshAd() = resetAdState()

    /**
     * Built lazily by loadDramaAd and reused by later calls until resetAdState clears it.
     */
    private var adLoadRequest: ACompareLoadCenter.CompareRequest? = null
    /**
     * Both ready flags become true together only in onAdLoaded. A failure leaves redPocketReady
     * true and innerAdReady false.
     */
    private val redPocketReady = AtomicBoolean()
    private val innerAdReady = AtomicBoolean()
    /**
     * Means the dialog side is ready to show the ad. It is set by tryShowRedPocket or by
     * loadDramaAd with startTimer, and read by onAdLoaded.
     */
    private val adLoadDone = AtomicBoolean()
    private var syncLock = Any()

    init {
        timerStarted.set(false)
        innerAdLoaded.set(false)
        loadStartTime = 0L
        redPocketReady.set(false)
        innerAdReady.set(false)
        adLoadDone.set(false)
    }

    /**
     * Does nothing until a request exists. If the ad has loaded and the dialog is still up, it
     * launches now. Otherwise setting adLoadDone lets a later onAdLoaded launch it, so either
     * order ends in one launch attempt.
     */
    fun tryShowRedPocket() {
        adLoadRequest?.let {
            synchronized(syncLock) {
                if (redPocketReady.get() && innerAdReady.get()) {
                    if (mainView != null && !mainView!!.newUserRedPocketDialogIsDismiss()) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adLoadRequest?.values
                        ACompareLoadCenter.instance.launchTarget(adLoadRequest!!)
                    }
                }
                adLoadDone.set(true)
            }
        }
    }

    fun loadDramaAd(activity: Activity, adScene: String, startTimer: Boolean = false) {
        // 创建加载请求
        if (adLoadRequest == null) {
            adLoadRequest = ACompareLoadCenter.CompareRequest()
            adLoadRequest?.activity = activity
            adLoadRequest!!.values = mutableMapOf<String, ACompareLoadCenter.CompareRequest.CompareValue>().apply {
                put(adScene, ACompareLoadCenter.CompareRequest.CompareValue().apply {
                    value = 1.0
                    state = 1
                })
            }
            adLoadRequest?.let {
                it.listener = object : AdListener2() {
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        synchronized(syncLock) {
                            // 如果红包已经加载完成，直接展示
                            if (adLoadDone.get()) {
                                if (mainView != null && !mainView!!.newUserRedPocketDialogIsDismiss()) {
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adLoadRequest?.values
                                    ACompareLoadCenter.instance.launchTarget(adLoadRequest!!)
                                }
                            }

                            redPocketReady.set(true)
                            innerAdReady.set(true)
                        }
                    }

                    override fun onAdFailed(error: String?) {
                        super.onAdFailed(error)
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + error
                        synchronized(syncLock) {
                            // 即使广告加载失败，也要标记为准备就绪，允许展示红包
                            redPocketReady.set(true)
                            innerAdReady.set(false)
                        }
                    }

                    override fun onAdError(error: StatusInfo?) {
                        super.onAdError(error)
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + error?.message
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        // The dialog's timer is resumed on close and paused on pause, but only
                        // while the dialog is still showing.
                        mainView?.resumeNewUserRedPocketDialogOpenTimber()
                    }

                    override fun onAdPaused() {
                        super.onAdPaused()
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        if (mainView!=null && !mainView!!.newUserRedPocketDialogIsDismiss()){
                            mainView?.pauseNewUserRedPocketDialogOpenTimber()
                        }

                    }
                }
            }

        }
        // With startTimer, the dialog side is treated as ready up front, so the ad launches as
        // soon as it loads.
        if (startTimer) this.adLoadDone.set(true)
        // Loading restarts on every call, even when the cached request was reused; 8000 is passed
        // through unchanged.
        ACompareLoadCenter.instance.startLoading(adLoadRequest!!, 8000)
    }

    fun checkShowFloatWindow() {
        // The float window is considered only in MODE_FOUR, and then only when the new-user guide
        // check agrees.
        OperateModeUtil.getInstance().getOperateMode { mode ->
            if (mode == OperateModeUtil.MODE_FOUR) {
                UserUtil.needShowNewUserGuide(ShowFloatWindowCallback(this))
            }
        }
    }

    fun startMainFlow(activity: Activity) {
        OperateModeUtil.getInstance().getOperateMode { mode ->
            when (mode) {
                OperateModeUtil.MODE_TWO -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // If the last recorded date is not today, data is refreshed first and
                    // StartMainFlowIntro continues; otherwise the new-user tip check runs
                    // directly.
                    if (!AppPrefs2.isLastDateToday()) {
                        DataCenter.instance.refreshAll(StartMainFlowIntro(this@DramaMainPresenter))
                    } else {
                        checkNewUserTip()
                    }
                }

                OperateModeUtil.MODE_FOUR -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    UserUtil.needShowNewUserRedPocket(StartMainFlowCallback(this@DramaMainPresenter, activity))
                }

                OperateModeUtil.MODE_THREE -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    checkNewUserTip()
                }

                OperateModeUtil.MODE_ONE -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    DataCenter.instance.getWithdrawGuideTest(MainFlowIntHandler(this@DramaMainPresenter, activity))
                }

                // MODE_FIVE starts no further flow.
                OperateModeUtil.MODE_FIVE -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            }
        }
    }

    private fun requestNewUserTip(result: (Boolean) -> Unit) {
        DataCenter.instance.getFreeDramas(object : DataCenter.OnGetFreeDrama {
            override fun onSuccess(drama: HomeDramaBean?, user: UserInfo2?) {
                // The tip shows only if the free-drama list is non-empty and the user has
                // non-empty viewDramaDetails. A null drama or null user gives false, as does a
                // failed request.
                val shouldShow = drama != null && drama.list.isNotEmpty() && !user?.viewDramaDetails.isNullOrEmpty()
                result.invoke(shouldShow)
            }

            override fun onFail() {
                result.invoke(false)
            }
        })
    }
}
