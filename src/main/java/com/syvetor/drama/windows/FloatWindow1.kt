/*
 * Shows a full-screen, translucent DramaOverallWebView as a window attached to an activity. show
 * stores the activity, creates the web view once and schedules tryAttach on the main looper.
 * tryAttach retries every 100 ms until the decor view has a window token, then hands off to
 * addWindow, which adds the view through the WindowManager at most once. Every other handler
 * callback does nothing, and back handling is never enabled or intercepted.
 */
package com.syvetor.drama.windows

import android.app.Activity
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.view.WindowManager
import com.syvetor.drama.web.DramaOverallWebView
import org.json.JSONObject
import unnamed.FloatWindowHandler
import unnamed.StringDecoder

class FloatWindow1: FloatWindowHandler {
    /**
     * Created on the first show and reused afterwards, even when show is later called with a
     * different activity.
     */
    private var webView: DramaOverallWebView? = null
    private val windowParams by lazy { WindowManager.LayoutParams() }
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private var windowManager: WindowManager? = null
    private var activity: Activity? = null
    /**
     * Set before addView is called, so any later attach attempt is skipped. It is never reset, so
     * each instance adds its view only once.
     */
    private var added = false

    init {
        windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
        windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        windowParams.format = PixelFormat.TRANSLUCENT
        windowParams.windowAnimations = android.R.style.Animation_Toast
        // The window is not focusable, so key input stays with the activity. Not-touch-modal lets
        // pointer events outside its bounds reach the windows behind it, while the content behind
        // is dimmed.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_DIM_BEHIND
    }

    override fun show(activity: Activity) {
        try {
            this.activity = activity
            if (webView == null) {
                webView = DramaOverallWebView(activity)
            }
            // Clearing pending messages first means that repeated show calls leave only one attach
            // attempt queued.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({ tryAttach() }, 100L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Waits until the activity's decor view has a window token, then adds the web view on top of it
    private fun tryAttach() {
        val token = activity?.window?.decorView?.windowToken
        if (token == null) {
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({ tryAttach() }, 100L)
        } else {
            windowManager = activity?.getSystemService(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as WindowManager?
            windowParams.token = token
            addWindow()
        }
    }

    private fun addWindow() {
        try {
            if (added) return
            added = true
            windowManager?.addView(webView, windowParams)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun hide() {

    }

    override fun isBackEnabled(): Boolean {
        return false
    }

    override fun shouldInterceptBack(activity: Activity): Boolean {
        return false
    }

    override fun onActivityResume(activity: Activity) {
        
    }

    override fun onActivityStopped(activity: Activity) {
        
    }

    override fun release() {
        
    }

    override fun onMessage(activity: Activity, message: String) {
        
    }

    override fun onTitle(content: String) {

    }

    override fun onUrl(content: String) {
        
    }

    override fun onData(activity: Activity, data: JSONObject?) {
        
    }

    override fun onResult(content: Int, errorCode: Int, errorMessage: String) {
        
    }

}
