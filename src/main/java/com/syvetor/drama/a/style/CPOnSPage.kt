/*
 * Shows an ad inside a translucent page whose container is resized once it has been laid out, or
 * loads it with no page at all. The companion launch functions store the caller's listener in a
 * shared static field and start the activity with intent extras. initView then reads those extras,
 * builds an AdRequest around the resized container and forwards AdManager events to the stored
 * listener. Position ids found in UserStatusTexts.texts skip the page and go through launchDirect,
 * which relays every event straight to the given listener. The close button, a background tap and
 * auto-close each finish the page, report onClosed and track a close event.
 */
package com.syvetor.drama.a.style

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.syvetor.basis.base.activity.BaseTransparentActivity
import com.syvetor.drama.R
import com.syvetor.drama.util.UserGroupTestManager
import unnamed.AdListener2
import unnamed.AdManager
import unnamed.AdRequest
import unnamed.DramaEventTracker
import unnamed.StatusInfo
import unnamed.StringDecoder
import unnamed.UserStatusTexts
import unnamed.WindowHelper

/**
 * 在透明页面的容器中加载并展示广告
 */
class CPOnSPage : BaseTransparentActivity() {
    /**
     * Resolved on first access rather than at construction, when the activity has no view
     * hierarchy yet.
     */
    private val ivClose: View by lazy {
        findViewById(R.id.iv_close)
    }

    /**
     * Created only inside the posted block of initView, so it stays null until the container has a
     * size; callbacks therefore reach it through safe calls.
     */
    private var dramaA: AdManager? = null
    /**
     * Set when the video finishes and read by onClosed, which then skips its own finish-and-report
     * path once and resets it.
     */
    private var callOnVideoFinish = false
    private var callCloseTrack = false

    override fun activityBackgroundColor(): Int {
        return R.color.color_00000000
    }

    override fun backgroundColor(): Int {
        return R.color.color_80000000
    }

    override fun layoutResID(): Int {
        return R.layout.gz_cp_on_s_page
    }

    /**
     * Clears the exit animation right after finishing, matching the zero transition the launch
     * functions use when opening the page.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Back presses are swallowed, which leaves closing to the ad callbacks, the close button and
     * the background tap.
     */
    @SuppressLint("MissingSuperCall")
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {}

    override fun initBeforeContentView() {
        super.initBeforeContentView()
        // Applies the WindowHelper fixes after the base setup, then paints the navigation bar with
        // color_000000.
        WindowHelper.applyAllFixes(this)
        BarUtils.setNavBarColor(this, ContextCompat.getColor(this, R.color.color_000000))
    }

    override fun initView() {
        val layout = findViewById<ViewGroup>(R.id.fl_container)
        //关闭按钮 播放完成后显示
        ivClose.visibility = View.INVISIBLE

        // Posting defers the sizing until the container has been laid out, since its width and
        // height read zero before the first layout pass.
        layout.post {
            // Width stays full when the token-group test matches and otherwise shrinks to 77
            // percent, while height always shrinks to 77 percent; a 1080 by 2000 container outside
            // the group becomes 831 by 1540, because toInt truncates 831.6.
            val width: Number = if (UserGroupTestManager.getInstance().isTokenGMatched()) {
                layout.width
            } else {
                layout.width * 0.77
            }
            val height = layout.height * 0.77
            layout.layoutParams.width = width.toInt()
            layout.layoutParams.height = height.toInt()
            layout.requestLayout()

            // AUTO_CLOSE is written only by launchWithBothFlags, so it falls back to false for
            // pages opened by the other launch functions.
            val positionId = intent.getStringExtra(POSITION_ID)
            val cannotCancel = intent.getBooleanExtra(CANNOT_CANCEL, false) //是否点击背景不可关闭
            val autoClose = intent.getBooleanExtra(AUTO_CLOSE, false) //播放完成是否自动关闭 为true则立刻关闭
            val request = AdRequest().apply {
                context = this@CPOnSPage
                this.positionId = positionId
                container = layout
            }

            dramaA = AdManager(request).also {
                it.setAdListener(object : AdListener2() {
                    // Shows the ad as soon as it is loaded, so the page has no separate show step.
                    override fun onReady() {
                        super.onReady()
                        dramaA?.showAdInActivity(this@CPOnSPage)
                    }

                    // Click handlers are wired only once the ad is showing, so earlier taps do
                    // nothing; the background handler is left out when the launch asked for
                    // cannotCancel.
                    override fun onShow() {
                        super.onShow()
                        ivClose.setOnClickListener { onCloseClicked(this@CPOnSPage, it) }
                        if (!cannotCancel) {
                            baseContentMain.setOnClickListener { onBackgroundClicked(this@CPOnSPage, it) }
                        }

                        aListenerAdapter?.onShow()
                    }

                    // Errors and failures close the page at once, then pass the details on to the
                    // stored listener.
                    override fun onError(info: StatusInfo?) {
                        super.onError(info)
                        finish()
                        aListenerAdapter?.onError(info)
                    }

                    override fun onFailed(s: String?) {
                        super.onFailed(s)
                        finish()
                        aListenerAdapter?.onFailed(s)
                    }

                    // Marks the video as done and reveals the close button; with autoClose the
                    // page finishes immediately and reports onClosed and a close event itself.
                    override fun onVideoFinished() {
                        super.onVideoFinished()
                        callOnVideoFinish = true
                        ivClose.visibility = View.VISIBLE

                        aListenerAdapter?.onVideoFinished()
                        if (autoClose) {
                            finish()
                            aListenerAdapter?.onClosed()
                            DramaEventTracker.trackAdClose(dramaA?.getAdRequest()?.getPositionId(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        }
                    }


                    // When the video has already finished, this only resets the flag and returns,
                    // leaving the close report to the auto-close, button or background path;
                    // otherwise the ad closed before finishing, and the page finishes, reports and
                    // tracks the close here.
                    override fun onClosed() {
                        super.onClosed()
                        if (callOnVideoFinish) {
                            callOnVideoFinish = false
                            return
                        } else {
                            callOnVideoFinish = false
                            finish()
                            aListenerAdapter?.onClosed()
                            DramaEventTracker.trackAdClose(dramaA?.getAdRequest()?.getPositionId(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            return
                        }

                    }

                    // Both click paths end the same way: finish the passed page, report onClosed
                    // to the stored listener and track the close with the request's position id.
                    private fun onCloseClicked(callOnClosed: CPOnSPage, @Suppress("UNUSED_PARAMETER") view: View) {
                        callOnClosed.finish()
                        aListenerAdapter?.onClosed()
                        DramaEventTracker.trackAdClose(dramaA?.getAdRequest()?.getPositionId(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    }

                    // Reachable only when the launch allowed background cancel, as wired in
                    // onShow.
                    private fun onBackgroundClicked(closed: CPOnSPage, @Suppress("UNUSED_PARAMETER") view: View) {
                        closed.finish()
                        aListenerAdapter?.onClosed()
                        DramaEventTracker.trackAdClose(dramaA?.getAdRequest()?.getPositionId(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))

                    }

                })
            }

            (aListenerAdapter as? DramaPageListener)?.let {
                (aListenerAdapter as? DramaPageListener)?.drama = dramaA
            }

            // Loading starts only after the listener is attached and any DramaPageListener has
            // received the manager, so onReady finds both.
            dramaA?.loadAd()
        }
    }


    /**
     * A caller passing this subclass receives the AdManager in drama before loading starts,
     * whether the ad runs on the page or through launchDirect.
     */
    open class DramaPageListener : AdListener2() {
        var drama: AdManager? = null
    }

    companion object {
        /**
         * Intent extra keys shared by the launch functions and initView, produced by
         * StringDecoder.
         */
        private val POSITION_ID = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val CANNOT_CANCEL = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val AUTO_CLOSE = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * A single shared slot: every page launch overwrites it, and the running page forwards to
         * whatever it holds when a callback fires.
         */
        private var aListenerAdapter: AdListener2? = null

        /**
         * 背景可点击关闭
         */

        fun launch(context: Context, positionId: String, adListener: AdListener2?) {
            // Listed position ids bypass the page and load directly with the caller's listener,
            // which is then never stored in the shared slot.
            if (UserStatusTexts.texts.contains(positionId)) {
                launchDirect(context, positionId, adListener)
                return
            }
            aListenerAdapter = adListener

            val intent = Intent(context, CPOnSPage::class.java).apply {
                putExtra(POSITION_ID, positionId)
                putExtra(CANNOT_CANCEL, false)
            }

            context.startActivity(intent)
            // Suppresses the caller's opening animation; this is skipped when the context does not
            // resolve to an activity.
            ActivityUtils.getActivityByContext(context)?.overridePendingTransition(0, 0)
        }

        /**
         * 点击背景不可关闭
         */

        fun launchWithFlag(context: Context, positionId: String, adListener: AdListener2?) {
            if (UserStatusTexts.texts.contains(positionId)) {
                launchDirect(context, positionId, adListener)
                return
            }
            aListenerAdapter = adListener

            val intent = Intent(context, CPOnSPage::class.java).apply {
                putExtra(POSITION_ID, positionId)
                // The same flow as launch, except the background tap is never wired, so after the
                // video only the close button ends the page.
                putExtra(CANNOT_CANCEL, true)
            }

            context.startActivity(intent)
            ActivityUtils.getActivityByContext(context)?.overridePendingTransition(0, 0)
        }

        /**
         * 背景可点击关闭，播放完成后自动关闭
         */

        fun launchWithBothFlags(context: Context, positionId: String, adListener: AdListener2?) {
            if (UserStatusTexts.texts.contains(positionId)) {
                launchDirect(context, positionId, adListener)
                return
            }
            aListenerAdapter = adListener

            val intent = Intent(context, CPOnSPage::class.java).apply {
                putExtra(POSITION_ID, positionId)
                putExtra(CANNOT_CANCEL, false)
                // With AUTO_CLOSE true, onVideoFinished closes the page without waiting for a tap.
                putExtra(AUTO_CLOSE, true)
            }

            context.startActivity(intent)
            ActivityUtils.getActivityByContext(context)?.overridePendingTransition(0, 0)

        }

        /**
         * 暂停时以插屏页展示广告，展示、失败、关闭经 callback 通知
         */
        fun showPauseAd(context: Context, positionId: String, callback: ICPOnSPageShowAPauseCallback?) {
            // Adapts ad events to the pause callback: show reports the dialog as shown and then
            // success, both failure kinds report code -1, and close hides the dialog;
            // onVideoFinished is not relayed.
            launch(context, positionId, object : AdListener2() {
                override fun onShow() {
                    super.onShow()
                    callback?.onStatusShowDialog(true, null)
                    callback?.onShowSuccess()
                }

                override fun onError(info: StatusInfo?) {
                    super.onError(info)
                    callback?.onShowFailure(-1, info?.toString())
                }

                override fun onFailed(s: String?) {
                    super.onFailed(s)
                    callback?.onShowFailure(-1, s)
                }

                override fun onClosed() {
                    super.onClosed()
                    callback?.onStatusHideDialog()
                }
            })
        }

        /**
         * 带监听时打开插屏页展示，不带监听时只预加载（预加载流程这样调用）
         */
        fun show(context: Context, textDesc: String, adListener: AdListener2? = null) {
            // A null listener means preload only; any listener opens the page through launch.
            if (adListener == null) preload(context, textDesc) else launch(context, textDesc, adListener)
        }

        /**
         * 预加载
         */
        fun preload(context: Context, positionId: String) {
            // The container is a detached FrameLayout whose bounds are set by hand with the
            // proportions initView applies; outside the test group a 1080 by 2000 screen gives
            // right 831 and bottom 1540.
            val request = AdRequest().apply {
                this.context = context
                this.positionId = positionId
                this.container = FrameLayout(context).apply {
                    left = 0
                    right = if (UserGroupTestManager.getInstance().isTokenGMatched()) {
                        ScreenUtils.getScreenWidth()
                    } else {
                        (ScreenUtils.getScreenWidth() * 0.77).toInt()
                    }
                    top = 0
                    bottom = (ScreenUtils.getScreenHeight() * 0.77).toInt()
                }

            }
            // showAd runs with no listener attached, so none of its events are reported back.
            AdManager(request).showAd()
        }

        /**
         * 不打开页面，直接加载
         */
        private fun launchDirect(context: Context, positionId: String, adListener: AdListener2?) {
            // No container is set here, unlike in initView and preload.
            val request = AdRequest().apply {
                context.let {
                    this.context = it
                }
                this.positionId = positionId
            }

            // Each event is relayed one to one to the caller's listener, and nothing is finished
            // because no page was opened.
            AdManager(request).also { drama ->

                drama.setAdListener(object : AdListener2() {
                    override fun onReady() {
                        super.onReady()
                        adListener?.onReady()
                    }

                    override fun onShow() {
                        super.onShow()
                        adListener?.onShow()
                    }

                    override fun onError(info: StatusInfo?) {
                        super.onError(info)
                        adListener?.onError(info)
                    }

                    override fun onFailed(s: String?) {
                        super.onFailed(s)
                        adListener?.onFailed(s)
                    }

                    override fun onVideoFinished() {
                        super.onVideoFinished()
                        adListener?.onVideoFinished()
                    }

                    override fun onClosed() {
                        super.onClosed()
                        adListener?.onClosed()
                    }
                })

                // Hands over the manager before loadAd, so the listener already holds it when
                // onReady arrives.
                if (adListener is DramaPageListener) {
                    adListener.drama = drama
                }

                drama.loadAd()
            }
        }
    }
}
