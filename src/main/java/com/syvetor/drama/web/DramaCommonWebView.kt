package com.syvetor.drama.web

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.blankj.utilcode.util.ActivityUtils
import java.lang.ref.WeakReference
import org.json.JSONObject

/**
 * The app-wide web overlay (welfare / withdraw page): one [DramaOverallWebView] laid over the
 * content of the activity it is attached to, shown and hidden on demand, and the controller of
 * the page's floating window state.
 */
class DramaCommonWebView private constructor() {

    companion object {
        @get:JvmName("lazyInstance")
        private val instance: DramaCommonWebView by lazy { DramaCommonWebView() }

        @JvmStatic
        fun getInstance(): DramaCommonWebView = instance
    }

    object Helper {
        @JvmStatic
        fun getWindowController(): DramaCommonWebView = getInstance()
    }

    private var activityRef: WeakReference<Activity>? = null
    private var webView: DramaOverallWebView? = null

    /** the last state the page reported for its floating window */
    var floatWindowState: String = ""
        private set

    /** the parameters the overlay was last opened with */
    var pageParams: JSONObject? = null
        private set

    val isShowing: Boolean
        get() = webView?.visibility == View.VISIBLE

    /** lays the (hidden) overlay over [activity]'s content; again on the same activity does nothing */
    fun attach(activity: Activity) {
        if (activityRef?.get() === activity && webView != null) {
            return
        }
        detach()
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val view = DramaOverallWebView(activity)
        view.visibility = View.GONE
        content.addView(
            view,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        webView = view
        activityRef = WeakReference(activity)
    }

    private fun detach() {
        webView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        webView = null
        activityRef = null
    }

    fun show(activity: Activity) {
        show(activity, null)
    }

    fun show(activity: Activity, params: JSONObject?) {
        attach(activity)
        pageParams = params
        webView?.visibility = View.VISIBLE
        webView?.bringToFront()
    }

    fun hide() {
        webView?.visibility = View.GONE
    }

    /** back key: closes the overlay when it is showing and the page allows going back */
    fun handleBackPressed(): Boolean {
        val view = webView ?: return false
        if (view.visibility != View.VISIBLE || !view.isBackPressEnabled) {
            return false
        }
        val inner = view.innerWebView
        if (inner != null && inner.canGoBack()) {
            inner.goBack()
        } else {
            hide()
        }
        return true
    }

    /** opens the overlay on page [page] of the site, coming from [source], for drama [dramaId] */
    fun openPage(page: Int, source: Int, dramaId: String?) {
        val activity = activityRef?.get() ?: ActivityUtils.getTopActivity() ?: return
        val params = JSONObject()
        params.put("page", page)
        params.put("source", source)
        params.put("dramaId", dramaId ?: "")
        show(activity, params)
    }

    fun jumpToPage(activity: Activity) {
        show(activity, pageParams)
    }

    /** opens the overlay over [activity], coming from the screen named [from] */
    fun openWeb(activity: Activity, from: String) {
        val params = JSONObject()
        params.put("from", from)
        show(activity, params)
    }

    /** loads the home page ahead of showing it */
    fun preload(url: String) {
        val activity = activityRef?.get() ?: ActivityUtils.getTopActivity() ?: return
        attach(activity)
        if (url.isNotEmpty()) {
            webView?.innerWebView?.loadUrl(url)
        }
    }

    fun refresh() {
        webView?.innerWebView?.reload()
    }

    fun reload() {
        webView?.reloadHome()
    }

    fun setFloatWindowState(state: String) {
        floatWindowState = state
    }

    /** finishes the open activities whose class has the simple name [simpleName] */
    fun closeActivity(simpleName: String) {
        for (activity in ActivityUtils.getActivityList()) {
            if (activity.javaClass.simpleName == simpleName && !activity.isFinishing) {
                activity.finish()
            }
        }
    }
}
