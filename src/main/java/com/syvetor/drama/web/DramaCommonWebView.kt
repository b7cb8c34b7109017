/*
 * One lazily created instance, the same through getInstance and Helper.getWindowController, owns
 * one FloatWindow2 and forwards to it. show records the activity and params before showing, which
 * lets openPage and jumpToPage reopen later without being handed a screen or params.
 */
package com.syvetor.drama.web

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.windows.FloatWindow2
import java.lang.ref.WeakReference
import org.json.JSONObject
import unnamed.FloatWindowHandler

/**
 * The app-wide web overlay (welfare / withdraw page) as its callers reach it: the overlay is the float window
 * ([FloatWindow2]: a [DramaOverallWebView] over the screen, in the lottery mode, following the screens it was
 * shown on), which this hands showing, hiding, reloading and the page's messages to; and the controller of
 * the page's floating window state.
 */
class DramaCommonWebView private constructor() {

    companion object {
        /**
         * Gives the delegated property's getter a JVM name that does not clash with getInstance()
         * below.
         */
        @get:JvmName("lazyInstance")
        private val instance: DramaCommonWebView by lazy { DramaCommonWebView() }

        @JvmStatic
        fun getInstance(): DramaCommonWebView = instance
    }

    object Helper {
        @JvmStatic
        fun getWindowController(): DramaCommonWebView = getInstance()
    }

    private val window: FloatWindowHandler = FloatWindow2()
    /**
     * Weak, so the singleton does not keep a finished screen in memory.
     */
    private var activityRef: WeakReference<Activity>? = null

    /** the last state the page reported for its floating window */
    var floatWindowState: String = ""
        private set

    /** the parameters the overlay was last opened with */
    var pageParams: JSONObject? = null
        private set

    /** the screen the overlay opens over when its caller names none */
    fun attach(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    fun show(activity: Activity) {
        show(activity, null)
    }

    /** shows the overlay over [activity] and hands its page [params] */
    fun show(activity: Activity, params: JSONObject?) {
        attach(activity)
        pageParams = params
        window.show(activity)
        window.sendToPage(activity, params)
    }

    fun hide() {
        window.hide()
    }

    /** back key: handed to the overlay's page when it shows and has taken the back key */
    fun handleBackPressed(): Boolean {
        return window.injectBridge()
    }

    /** opens the overlay on page [page] of the site, coming from [source], for drama [dramaId] */
    fun openPage(page: Int, source: Int, dramaId: String?) {
        // Prefers the screen last given to attach or show. If that screen was collected or never
        // set, it uses the top activity; with neither, nothing opens.
        val activity = activityRef?.get() ?: ActivityUtils.getTopActivity() ?: return
        val params = JSONObject()
        params.put("page", page)
        params.put("source", source)
        // Example: openPage(2, 1, null) sends {"page":2,"source":1,"dramaId":""}. A null dramaId
        // becomes an empty string, so the key is always present.
        params.put("dramaId", dramaId ?: "")
        show(activity, params)
    }

    fun jumpToPage(activity: Activity) {
        // Reuses the last stored params; after a show without params they are null.
        show(activity, pageParams)
    }

    /** the screen under the overlay is now the page named [from]: the overlay shows over [activity] and tells its page */
    fun openWeb(activity: Activity, from: String) {
        // show(activity) stores null params first, so a later jumpToPage reopens without params.
        show(activity)
        window.onPageChange(activity, from)
    }

    /** loads the overlay's page ahead of showing it ([url]: the caller's page; the window loads its own) */
    fun preload(url: String) {
        window.reload()
    }

    fun refresh() {
        window.reload()
    }

    fun reload() {
        window.reload()
    }

    fun setFloatWindowState(state: String) {
        floatWindowState = state
    }

    /** finishes the open activities whose class has the simple name [simpleName] */
    fun closeActivity(simpleName: String) {
        for (activity in ActivityUtils.getActivityList()) {
            // Matches by simple name, so same-named classes in different packages are all
            // finished; the isFinishing check skips those already closing.
            if (activity.javaClass.simpleName == simpleName && !activity.isFinishing) {
                activity.finish()
            }
        }
    }
}
