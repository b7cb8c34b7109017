/*
 * Keeps one DramaOverallWebView and moves it into the content view of whichever activity is shown,
 * so the same web page follows the user across screens. show creates or reloads the view, then
 * scheduleShow detaches it and posts attachWebView on the main handler 10 ms later. attachWebView
 * sets currentPageName, records the visit, clears isSwitching and runs the page-change actions
 * queued meanwhile. Page changes wait for the view's load callback and then call sendMessage,
 * which like the other senders pushes data by loading a URL built from decoded text plus JSON.
 * hide detaches and destroys the view and unregisters the lifecycle callbacks, so a later show
 * starts over.
 */
package com.syvetor.drama.windows

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.JsonUtils
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.web.DramaOverallWebView
import com.syvetor.web.view.BaseWebView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import unnamed.AppHelper
import unnamed.Callback2
import unnamed.DelayedTaskRunner
import unnamed.FloatWindowHandler
import unnamed.PlayStateEvent
import unnamed.PopupLifecycleCallbacks
import unnamed.StringDecoder
import unnamed.ViewUtils
import unnamed.WebViewHelper

/**
 * Only isSwitching and pendingActions are thread-safe containers; every other field is a plain
 * var.
 */
class FloatWindow2 : FloatWindowHandler {

    // 当前展示的 WebView（全局复用单一实例，切页只 add/remove）
    private var webView: DramaOverallWebView? = null

    // Activity 生命周期监听
    private val activityLifecycle by lazy { PopupLifecycleCallbacks(this) }

    // 已访问过的页面集合
    private val visitedPages = mutableSetOf<String>()

    // 当前页面名称
    private var currentPageName: String = ""

    // 标记：是否正在切换 WebView（防重复 / 防竞态）
    private val isSwitching = AtomicBoolean(false)

    // 切换过程中暂存的回调队列（缓存后置回调）
    private val pendingActions = CopyOnWriteArrayList<() -> Unit>()

    // 是否首次发送消息（首次需延迟 200ms 发送）
    private var ready: Boolean = true

    // 主线程 Handler，用于调度 WebView 挂载时机
    private val showHandler by lazy { Handler(Looper.getMainLooper()) }

    // 是否已注册 Activity 生命周期回调
    private var windowShown = false

    // 记录上一个 Activity 类名，避免重复触发 onPageChange
    private var lastActivityClass: String? = null

    companion object {
        @JvmField
        val initialPage = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * 显示浮窗
     */
    override fun show(activity: Activity) {
        DataCenter.instance.getUserMode2 {
            // The window appears only when containsLotteryVersion accepts the mode delivered to
            // the getUserMode2 callback; otherwise show does nothing.
            if (DataCenter.instance.containsLotteryVersion(it)) {
                ComponentManager.instance.mainService.post {
                    // The activity may be destroyed by the time the posted block runs, and
                    // attaching to it would be wasted.
                    if (activity.isDestroyed) {
                        return@post
                    }
                    // The first show builds the view on this activity's context; later shows reuse
                    // it and only call reloadHome.
                    if (webView == null) {
                        webView = DramaOverallWebView(activity)
                    } else {
                        webView?.reloadHome()
                    }
                    scheduleShow(activity)
                    // windowShown makes registration happen once per show/hide cycle; hide resets
                    // it.
                    if (!windowShown) {
                        windowShown = true
                        AppHelper.getApplication()?.registerActivityLifecycleCallbacks(activityLifecycle)
                    }
                }
            }
        }
    }

    override fun onPageShown(activity: Activity) {
        // Passing null makes sendToPage load its fallback URL.
        sendToPage(activity, null)
    }

    override fun hide() {
        webView?.let { ViewUtils.removeFromParent(it) }
        webView?.innerWebView?.destroy()
        webView = null
        currentPageName = ""
        // Resetting ready makes the first message after the next show wait 200 ms again;
        // visitedPages and lastActivityClass are kept across hide.
        ready = true
        windowShown = false
        AppHelper.getApplication()?.unregisterActivityLifecycleCallbacks(activityLifecycle)
    }

    /**
     * 刷新浮窗
     */
    override fun reload() {
        // Does nothing without a view; only JSONException is caught.
        webView?.innerWebView?.apply {
            try {
                val webUrl = StringDecoder.decode(byteArrayOf(), byteArrayOf());
                loadUrl(webUrl)

                SensorsDataAutoTrackHelper.loadUrl2(this, webUrl)
                logEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 页面变化：切换中则暂存，否则立即通知
     */
    override fun onPageChange(activity: Activity, pageName: String) {
        val msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pageName +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isSwitching.get() +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currentPageName
        // Notifies at once only after a page is attached and no switch is running; otherwise the
        // call is queued for runPendingActions at the end of attachWebView. Example: during the 10
        // ms between scheduleShow and attachWebView, isSwitching is true, so the change is queued.
        if (currentPageName.isNotEmpty() && !isSwitching.get()) {
            notifyPageChange(activity, pageName)
        } else {
            pendingActions.add { notifyPageChange(activity, pageName) }
        }
    }

    /**
     * 记录 Activity 类名
     */
    override fun recordActivityNameFor(activity: Activity) {
        // attachWebView compares this simple name with the new activity's so it can skip
        // onPageChange for the same class.
        lastActivityClass = activity::class.simpleName
    }

    /**
     * Returns true only when the view exists, back press is enabled, an inner view exists and the
     * script call did not throw; attachWebView sets isBackPressEnabled to false on every attach,
     * so the result stays false until something re-enables it.
     */
    override fun injectBridge(): Boolean {
        val view = webView ?: return false
        if (!view.isBackPressEnabled) return false
        val w = view.innerWebView ?: return false
        // A failed BaseWebView cast also lands in the catch and yields false.
        return try {
            WebViewHelper.evaluateScript(w as BaseWebView, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun postResultToWeb(requestId: Int, resultType: Int, imgUrl: String) {
        webView?.innerWebView?.let {w ->
            try {
                // The result type, image URL and request id go into one JSON object that is
                // concatenated into the URL as text.
                val obj = JSONObject().apply {
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), resultType)
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), imgUrl)
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), requestId)
                }

                val url = StringDecoder.decode(byteArrayOf(), byteArrayOf())+obj+StringDecoder.decode(byteArrayOf(), byteArrayOf());
                w.loadUrl(url)
                SensorsDataAutoTrackHelper.loadUrl2(w, url)

                logInfo(StringDecoder.decode(byteArrayOf(), byteArrayOf())+obj+StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 当前页面为播放页时，向播放页发送播放状态事件
     */
    override fun onPlayerEvent(eventType: String) {
        // Two event types map to PlayStateEvent 0 and 1; any other type is ignored.
        if (eventType == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            val simpleName = DramaPlayActivity::class.simpleName
            // contains is used because currentPageName holds localClassName, which keeps the
            // package-relative prefix, e.g. "play.DramaPlayActivity".
            if (simpleName != null && currentPageName.contains(simpleName)) {
                EventBus.getDefault().post(
                    PlayStateEvent(0)
                )
            }
        } else if (eventType == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            val simpleName = DramaPlayActivity::class.simpleName
            if (simpleName != null && currentPageName.contains(simpleName)) {
                EventBus.getDefault().post(PlayStateEvent(1))
            }
        }
    }

    /**
     * 当前页面可见时向 WebView 发送数据
     */
    override fun sendToPage(activity: Activity, data: org.json.JSONObject?) {
        // Data reaches only the activity currently showing the view.
        if (!isCurrentPage(activity)) {
            return
        }
        val w = webView?.innerWebView ?: return
        try {
            // Non-null data is wrapped between two decoded pieces; null falls back to a third
            // decoded string.
            val url = data?.let { StringDecoder.decode(byteArrayOf(), byteArrayOf())+it+
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())} ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())
            w.loadUrl(url)
            SensorsDataAutoTrackHelper.loadUrl2(w, url)
            logEvent(url)
        } catch (_: JSONException) {
        }
    }

    /**
     * 向 WebView 发送消息
     */
    override fun sendMessage(action: String) {
        val view = webView ?: return
        view.innerWebView?.apply {
            try {
                val obj = JSONObject()
                // The action goes under one key, and the URL is closed with ")" after the JSON.
                obj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), action)

                val webUrl = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + obj + ")"
                loadUrl(webUrl)

                SensorsDataAutoTrackHelper.loadUrl2(this, webUrl)
                logEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), obj)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    override fun isPageVisited(activity: Activity): Boolean {
        // Keys are localClassName values, added on every attach.
        return visitedPages.contains(activity.localClassName)
    }

    private fun scheduleShow(activity: Activity) {
        val msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + activity
        // compareAndSet makes a second call a no-op while a switch is pending; the flag is
        // released in attachWebView or just below.
        if (!isSwitching.compareAndSet(false, true)) return
        webView?.let { wv ->
            val container = activity.findViewById<View>(android.R.id.content)
            // Already inside this activity's content view, so there is nothing to move.
            if (container is ViewGroup && wv.parent == container) {
                isSwitching.set(false)
                return
            }
            // Detaches from the previous activity and pauses the inner view; attachWebView resumes
            // it.
            ViewUtils.removeFromParent(webView)
            wv.innerWebView?.onPause()
        }
        // Drops any attach still queued so only this activity receives the view.
        showHandler.removeCallbacksAndMessages(null)
        val w = this
        showHandler.postDelayed(Runnable { attachWebView(activity, w) }, 10)
    }

    private fun attachWebView(activity: Activity, window: FloatWindow2) {
        val container = activity.findViewById<View>(android.R.id.content)
        if (container is ViewGroup) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val view = window.webView
            if (view != null) {
                // Back press is turned off on every attach.
                view.isBackPressEnabled = false
                container.addView(view)
                view.innerWebView?.onResume()
                // Running animations are cancelled before alpha is set to 0 and faded to 1, so
                // each attach fades in from transparent.
                view.animate()?.cancel()
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                view.alpha = 0f
                view.animate()?.cancel()
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                view.animate()?.alpha(1f)?.start()
            }
        }
        // currentPageName is set before onPageChange, and isSwitching is still true, so that call
        // is queued and then run by runPendingActions, where isCurrentPage already passes.
        window.currentPageName = activity.localClassName
        val className = activity::class.simpleName
        // When recordActivityNameFor has stored the same class name, no page change is sent.
        if (className != lastActivityClass) {
            window.onPageChange(activity, activity::class.java.simpleName)
        }
        window.visitedPages.add(activity.localClassName)
        // Cleared before draining so onPageChange calls made after this point go straight through.
        isSwitching.set(false)
        runPendingActions()
    }

    /** 拼接带数据的事件日志文本 */
    private fun logEvent(name: String, data: JSONObject = JSONObject()) {
        val msg = name + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + JsonUtils.formatJson(data.toJSONString())
    }

    private fun logInfo(message: String) {
    }

    private fun runPendingActions() {
        if (pendingActions.isEmpty()) return
        // forEach walks a snapshot of the list; clear then empties all of it, including anything
        // added during the walk.
        pendingActions.forEach { it() }
        pendingActions.clear()
    }

    private fun notifyPageChange(activity: Activity, pageName: String) {
        val msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pageName +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currentPageName +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + webView +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + webView?.innerWebView
        // Changes for an activity that no longer holds the view are dropped.
        if (!isCurrentPage(activity)) {
            return
        }
        webView?.setLoadCallback(object : Callback2<Boolean> {
            override fun onResult(result: Boolean?) {
                // A null or false load result sends nothing.
                if (result == null) return
                if (result) {
                    // ready turns false only inside the delayed task, so every true result that
                    // arrives before it runs is also delayed 200 ms.
                    if (ready) {
                        DelayedTaskRunner.postDelayed({
                            sendMessage(pageName)
                            ready = false
                        }, 200)
                    } else {
                        sendMessage(pageName)
                    }
                }
            }
        })
    }

    private fun isCurrentPage(activity: Activity): Boolean {
        // Pages are matched by localClassName, the same key used for currentPageName and
        // visitedPages.
        return currentPageName == activity.localClassName
    }

}
