package com.syvetor.drama.router

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.main.IMainBusinessService
import com.syvetor.basis.componentprovider.main.SensorMainBusinessService
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.debug.DramaDebug
import com.syvetor.drama.innerbuy.DramaInnerBuyActivity
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.permission.DramaCheckPermissionActivity
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.talratra.guang.debugtools.model.DebugModel

import java.util.Calendar

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

import unnamed.AdController
import unnamed.AdStackManager
import unnamed.ApkChannelReader
import unnamed.AppHelper
import unnamed.AppPrefs2
import unnamed.BackgroundTask
import unnamed.Callback2
import unnamed.ComplianceReporter
import unnamed.DateUtils2
import unnamed.DebugConfig
import unnamed.DelayedTaskRunner
import unnamed.DeviceChecker
import unnamed.DramaEventTracker
import unnamed.DramaMainEventA
import unnamed.LogWriter
import unnamed.NavTarget
import unnamed.PackageVersionHelper
import unnamed.PermissionCallback
import unnamed.PrivacyConfig
import unnamed.SettingsConstants
import unnamed.SettingsManager
import unnamed.StringDecoder
import unnamed.TrackingInfo
import unnamed.VideoProgressManager
import unnamed.WindowHelper

import xyz.doikki.videoplayer.ijk.IjkPlayerFactory
import xyz.doikki.videoplayer.player.VideoViewConfig
import xyz.doikki.videoplayer.player.VideoViewManager
import xyz.doikki.videoplayer.render.TextureRenderViewFactory

@Route(path = "/main_business/service/main")
class DramaMainBusinessService : SensorMainBusinessService() {

    private var checkStartTask: Runnable? = null
    private val openNotificationNotifyMaxHandler by lazy { Handler(Looper.getMainLooper()) }
    private var pendingUrl: String? = null
    private var eventPosted = false
    private var buyJumpPending = false
    private var backgroundTask: BackgroundTask? = null
    private var paused = false
    private var splashStartTime = -1L

    override fun initTracker() {
        LogWriter.Builder(AppHelper.getApplication())
            .setTag(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .start()

        LogWriter.flush()
    }

    override fun initVideoPlayer() {
        DramaEventTracker.resetState()
        VideoViewManager.setConfig(
            VideoViewConfig.newBuilder()
                .setLogEnabled(DebugConfig.isLogEnabled())
                .setPlayerFactory(IjkPlayerFactory.create())
                .setRenderViewFactory(TextureRenderViewFactory.create())
                .setProgressManager(VideoProgressManager.getInstance())
                .build()
        )
    }

    override fun isVipUser(): Boolean = false

    override fun getAdChannel(): String? = null

    override fun isNightMode(): Boolean = false

    override fun getDebugModel(): DebugModel? = DramaDebug.buildDebugModel()

    override fun getStartupUrl(): String? = null

    override fun onActivityRestored(activity: Activity?, savedInstanceState: Bundle?) { }

    override fun getDefaultUrl(): String? = null

    override fun applyRemoteConfig(config: JSONObject?) { }

    override fun applyUserGroupConfig(config: JSONObject?) {
        config?.let {
            val groupConfig = it.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (groupConfig != null) {
                val testManager = UserGroupTestManager.getInstance()
                testManager.setEnabled(groupConfig.optBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true))
                if (SettingsManager.getInstance().shouldEnable()) {
                    if (testManager.isEnabled()) {
                        ComplianceReporter.saveComplianceDegree(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    } else {
                        ComplianceReporter.saveComplianceDegree(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    }
                } else {
                    ComplianceReporter.saveComplianceDegree(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
            }
        }
    }

    override fun applyUserProfile(config: JSONObject?) {
        config?.let {
            val groupConfig = it.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (groupConfig != null) {
                val testManager = UserGroupTestManager.getInstance()
                testManager.tokenA = groupConfig.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                testManager.tokenB = groupConfig.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                testManager.tokenD = groupConfig.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                testManager.tokenE = groupConfig.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                testManager.tokenF = groupConfig.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                testManager.tokenG = groupConfig.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                testManager.tokenH = groupConfig.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                testManager.tokenI = groupConfig.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                testManager.tokenJ = groupConfig.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                testManager.tokenK = groupConfig.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                testManager.tokenL = groupConfig.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                testManager.tokenM = groupConfig.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
            }
        }
    }

    override fun onAdLoaded(ad: AdController?) {
        super.onAdLoaded(ad)
        DramaEventTracker.trackAdClose(ad?.getAdRequest()?.getAdId(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    override fun onAdClosed(ad: AdController?) {
        super.onAdClosed(ad)
        DramaEventTracker.trackAdClose(ad?.getAdRequest()?.getAdId(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    override fun isLoginRequired(): Boolean = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) { }

    override fun onRequestResult(requestCode: Int, resultCode: Int, data: Intent?) { }

    override fun requestPermissionWithCallbacks(activity: Activity?, onReady: Runnable?, onSkip: Runnable?) { }

    override fun isDebugMode(): Boolean = false

    override fun runAfterCheck(activity: Activity, onSuccess: Runnable) {
        onSuccess.run()
    }

    override fun isMainTabEnabled(): Boolean = true

    override fun init(context: Context?) { }

    override fun onSwitchChanged(enabled: Boolean) { }

    override fun getPrivacyConfig(): PrivacyConfig? = null

    override fun onAppBackground() {
        paused = true
        openNotificationNotifyMaxHandler.removeCallbacksAndMessages(null)
        jumpToDramaInnerBuyActivity()

        if (splashStartTime != -1L) {
            val currentTime = SystemClock.elapsedRealtime()
            if (currentTime - splashStartTime <= 3000) {
                DramaEventTracker.trackSessionEnd()
                splashStartTime = -1L
            }
        }
    }

    override fun isDramaChannel(): Boolean {
        if (DeviceChecker.matchesGroupF(AppHelper.getApplication()) && SettingsConstants.channelValue.equals(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            return true
        }
        return false
    }

    override fun isPrivacyNotAgreed(errMsg: String?): Boolean {
       return !SettingsManager.getInstance().shouldEnable()
    }

    override fun isSplashEnabled(): Boolean = false

    override fun setListener(i: TrackingInfo?) { }

    override fun getChannelValue(): String {
        return if (SettingsConstants.channelValue == StringDecoder.decode(byteArrayOf(), byteArrayOf())) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else ""
    }

    override fun createHomeFragment(target: NavTarget?): LayoutBaseFragment? = null

    override fun getPermissionObservable(): Callback2<Boolean>? = null

    override fun navigateToFragment( activity: Activity?, target: NavTarget?, listener: IMainBusinessService.Callback?) {
        if (SettingsManager.getInstance().shouldEnable()) {
            if (target != null) {
                val path = target.path
                if (path != null && path.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    val fragment = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), path).navigation()
                    if (fragment is LayoutBaseFragment) {
                        listener?.onResult(fragment)
                        return
                    }
                }
                val fragment = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).navigation()
                if (fragment is LayoutBaseFragment && listener != null) {
                    listener.onResult(fragment)
                }
            }
        } else if (target != null) {
            val url = target.url
            if (url != null) {
                if (!url.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    && !url.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    val fragment = ARouter.getInstance().build(Uri.parse(target.url)).navigation()
                    if (fragment is LayoutBaseFragment && listener != null) {
                        listener.onResult(fragment)
                    }
                } else {
                    val fragment = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), target.url).navigation()
                    if (fragment is LayoutBaseFragment && listener != null) {
                        listener.onResult(fragment)
                    }
                }
            }
        }
    }

    override fun onActivityCreated(activity: Activity?) {
        if (!eventPosted) {
            Handler(Looper.getMainLooper()).post {
                postPendingUrl(this)
            }
            eventPosted = true
        }
    }

    override fun onActivityDestroyed(activity: Activity?) { }

    override fun setupActivityBars(activity: Activity) {
        WindowHelper.applyAllFixes(activity)
        BarUtils.setStatusBarVisibility(activity, false)
        BarUtils.setNavBarColor(activity, ContextCompat.getColor(activity, R.color.color_ffffff))
    }

    override fun isSpecialChannel(): Boolean {
        val channel = ApkChannelReader.getChannel(AppHelper.getApplication())
        if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == channel) {
            return true
        }
        if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == channel) {
            return true
        }
        if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == channel) {
            return true
        }
        if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == channel) {
            return true
        }
        if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == channel) {
            return true
        }
        return false
    }

    override fun restoreStatusBar(activity: Activity) {
        BarUtils.setStatusBarVisibility(activity, true)
        BarUtils.transparentStatusBar(activity)
    }

    override fun getSplashFlag(): Boolean? = null

    private fun createPermissionCallback(callback: PermissionCallback?): DramaCheckPermissionActivity.PermissionCallback {
        return object : DramaCheckPermissionActivity.PermissionCallback {
            override fun onAllowed() {
                callback?.onPermissionGranted()
            }

            override fun onRejected() {
                callback?.cancel()
            }
        }
    }

    override fun requestPermissionThen(callback: PermissionCallback?) {
        if (DramaCheckPermissionActivity.needRequestPermission(AppHelper.getApplication())) {
            callback?.onPermissionRequest()
            DramaCheckPermissionActivity.requestPermission(createPermissionCallback(callback))
        } else {
            callback?.onPermissionGranted()
        }
    }

    override fun getBackgroundTask(): BackgroundTask? = backgroundTask

    private fun navigateToHome() {
        ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withTransition(0, 0).navigation()
    }

    override fun isC2CUpgradeNeeded(): Boolean = false

    override fun scheduleBuyJump(): Boolean {
        if (backgroundTask == null) {
            backgroundTask = BackgroundTask { onBuyJumpCountdownFinished() }
        }
        DelayedTaskRunner.schedule({
            navigateToHome()
        }, 100)
        buyJumpPending = true
        return true
    }

    private fun onBuyJumpCountdownFinished() {
        buyJumpPending = false
        backgroundTask = null
        jumpToDramaInnerBuyActivity()
    }

    override fun onActivityStopped(activity: Activity?) {
        if (SettingsManager.getInstance().shouldEnable()) {
            DramaNotificationManagement.getInstance().initNotification()
        }
        val record = AppPrefs2
        val mUsageStat = record.loadUsageStat()
        if (mUsageStat != null && mUsageStat.usageCount > 0) {
            UserUtil.newUser = false
        }
        record.recordUsage()
    }

    // Brings the app back to the foreground through its launch intent, at most once.
    fun startCheckTask() {
        if (checkStartTask == null) {
            checkStartTask = Runnable {
                val target = this@DramaMainBusinessService
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                DramaEventTracker.trackSessionResume()
                target.splashStartTime = SystemClock.elapsedRealtime()

                if (AppPrefs2.isShown()) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    return@Runnable
                }
                try {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        PackageVersionHelper.launchApp(AppHelper.getApplication(), AppUtils.getAppPackageName())
                    } else {
                        val pm = AppHelper.getApplication().packageManager
                        val requestCode = 10086
                        val launchIntent = pm.getLaunchIntentForPackage(AppUtils.getAppPackageName())
                        val context = AppHelper.getApplication()
                        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                        val pendingIntent = PendingIntent.getActivity(context, requestCode, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                        val serviceName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val am = AppHelper.getApplication().getSystemService(serviceName) as AlarmManager
                        am.setExact(AlarmManager.RTC_WAKEUP, Calendar.getInstance().timeInMillis, pendingIntent)
                    }
                    AppPrefs2.setShown()
                } catch (e: Exception) { }
            }
        }
        DelayedTaskRunner.cancel(checkStartTask)
        DelayedTaskRunner.postDelayed(checkStartTask, 1000)
    }

    override fun onAppResumed() {
        super.onAppResumed()
        paused = false
        if (SettingsManager.getInstance().isOptionEnabled()) {
            openNotificationNotifyMaxHandler.removeCallbacksAndMessages(null)
            openNotificationNotifyMaxHandler.postDelayed({
                val target = this@DramaMainBusinessService // alias for clarity
                if (!target.paused) {
                    DramaNotificationManagement.getInstance().subscribeCancelEvents()
                }
            }, 5000)
        }

        val currentTime = System.currentTimeMillis()
        val timeStr = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DateUtils2.formatTimestamp(currentTime)

        val preferences = AppPrefs2
        preferences.setLastTime(currentTime)

        val record = AdStackManager.getInstance().peek() ?: return
        val adInfo = record.adInfo

        if (record.isAdRecord() && adInfo.getSourceType() == AInfoAdSourceType.SPLASH) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val isTokenAValid = UserGroupTestManager.getInstance().isTokenAMatched()
            if (isTokenAValid) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val usageStat = preferences.loadUsageStat()

                if (usageStat != null) {
                    val statsStr = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + usageStat.usageCount

                    if (usageStat.usageCount > 1) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        if (DebugConfig.isLogEnabled() && usageStat.usageCount == 2) {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            startCheckTask()
                        }
                    } else {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        startCheckTask()
                    }
                }
            }
        }
    }

    private fun jumpToDramaInnerBuyActivity() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

        if (buyJumpPending) {
            return
        }

        if (SettingsManager.getInstance().isOptionEnabled()) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            DataCenter.getInstance().isMemberUser { isMember ->
                if (isMember) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    if (UserGroupTestManager.getInstance().isInTestGroup()) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())

                        DataCenter.getInstance().refreshMemberStatus { refreshed ->
                            if (!refreshed) {
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                val lastTime = AppPrefs2.getLastTime()
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                val startStr = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DateUtils2.formatTimestamp(lastTime)

                                val jumpTimeInterval = UserGroupTestManager.getInstance().getLimit()
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                val intervalStr = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + jumpTimeInterval

                                val currentTimeUp = System.currentTimeMillis()
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                val timeIntervalStr = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DateUtils2.formatTimestamp(currentTimeUp)

                                if (currentTimeUp - lastTime >= jumpTimeInterval * 60 * 1000) {
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    ComponentManager.getInstance().getTaskRunner().runOnMain {
                                        DelayedTaskRunner.post {
                                            if (!ActivityUtils.isActivityExistsInStack(DramaInnerBuyActivity::class.java)) {
                                                val activities = ActivityUtils.getActivityList()
                                                val lastActivity = if (activities.isNotEmpty()) {
                                                    if (activities.size > 1) activities[activities.size - 2] else activities[0]
                                                } else {
                                                     null
                                                }

                                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                                StringDecoder.decode(byteArrayOf(), byteArrayOf())

                                                ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                                    .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                                    .navigation(lastActivity)
                                            }
                                        }
                                    }
                                }
                            } else {
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            }
                        }
                    } else {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            }
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

    override fun applyPackageEnvironment() { }

    private fun postPendingUrl(service: DramaMainBusinessService) {
        service.pendingUrl?.let {
            EventBus.getDefault().postSticky(DramaMainEventA(it))
        }
    }

    override fun readPendingUrl(activity: Activity?, intent: Intent?) {
        eventPosted = false
        pendingUrl = activity?.intent?.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    override fun checkSplashPermission(): Boolean? {
        val platformCode = SettingsConstants.platformCode
        if (platformCode != 274) {
            if (platformCode != 275) {
                return null
            }
            when (SettingsConstants.channelValue) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    if (DeviceChecker.matchesGroupC(AppHelper.getApplication())) {
                        return true
                    }
                    return null
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    if (DeviceChecker.matchesGroupC(AppHelper.getApplication())) {
                        return true
                    }
                    return null
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    if (DeviceChecker.matchesGroupC(AppHelper.getApplication())) {
                        return true
                    }
                    if (DeviceChecker.matchesGroupD(AppHelper.getApplication())) {
                        return true
                    }
                    return null
                }
            }
            return null
        }
        if (SettingsConstants.channelValue == StringDecoder.decode(byteArrayOf(), byteArrayOf())
            && DeviceChecker.matchesGroupC(AppHelper.getApplication())) {
            return true
        }
        return null
    }

    companion object {
        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
