/*
 * Hosts a QuanWebView with scrolling, zoom and pull-to-refresh turned off, loaded with the home
 * path or a debug URL. Through TouchAreaInjector, the page sets a back-press flag and a list of
 * rectangles in dp. Each ACTION_DOWN's screen coordinates are tested against that list. The
 * gesture reaches the web view only when the down lands inside a rectangle. Until the page sends a
 * list, touchAllowed stays false and every touch is swallowed.
 */
package com.syvetor.drama.web

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.FrameLayout
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.debug.DramaDebug
import com.syvetor.web.view.QuanWebView
import unnamed.Callback2
import unnamed.DebugConfig
import unnamed.DensityUtils3
import unnamed.StringDecoder
import unnamed.TouchAreaInjector

/**
 * 首页Web容器
 */
class DramaOverallWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        private val logTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    private var webView: QuanWebView? = null

    /**
     * 是否允许返回上一页
     */
    var isBackPressEnabled: Boolean = false

    /**
     * 页面禁止点击区域列表
     */
    private var disableTouchAreas: List<DisableTouchAreaBean>? = null

    /**
     * 是否允许触摸事件往下传递
     */
    private var touchAllowed: Boolean = false

    init {
        inflate(context, R.layout.gz_drama_overall_web, this)

        val webView = findViewById<QuanWebView>(R.id.quan_web_view)
        webView.enablePullToRefresh(false)
        webView.setTouchAreaInjector(null, object : TouchAreaInjector {

            override fun enableOnBackPressed(enable: Boolean) {
                isBackPressEnabled = enable
            }

            override fun setDisableTouchAreas(disableTouchAreas: List<DisableTouchAreaBean>) {
                this@DramaOverallWebView.disableTouchAreas = disableTouchAreas
            }
        })
        webView.setScrollEnabled(false)
        webView.setZoomEnabled(false)
        loadHomeUrl(webView)
        this.webView = webView
    }

    /**
     * Converts each area's dp values to px and sets touchAllowed only on a strict hit, so the
     * edges count as outside. For example, x=10, w=20 at density 2 spans 20 to 60 px, and a raw x
     * of 60 misses. With no list yet, touchAllowed is left unchanged.
     */
    private fun checkTouchArea(x: Float, y: Float) {
        val disableTouchAreas = this.disableTouchAreas ?: return
        // Reset on every down so the previous gesture's result cannot carry over.
        touchAllowed = false
        for (area in disableTouchAreas) {
            val left = DensityUtils3.toPx(area.x)
            val right = left + DensityUtils3.toPx(area.w)
            val top = DensityUtils3.toPx(area.y)
            val bottom = top + DensityUtils3.toPx(area.h)
            val areaInfo = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + left + "-" + right +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + top + "-" + bottom
            if (x > left && x < right && y > top && y < bottom) {
                val hitInfo = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + left + "-" + right +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + top + "-" + bottom
                touchAllowed = true
                break
            }
        }
    }

    /**
     * Debug builds prefer a non-empty float-window URL; all others load homePath.
     */
    private fun loadHomeUrl(webView: QuanWebView?) {
        if (DebugConfig.isDebugEnabled()) {
            val debugUrl = DramaDebug.getFloatWindowUrl()
            if (debugUrl.isNotEmpty()) {
                webView?.loadUrl(debugUrl, true)
                return
            }
        }
        webView?.loadUrl(DramaRouterPath.homePath, true)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val x = event.rawX
        val y = event.rawY
        // Only a down re-evaluates; later events reuse its result, so a gesture is delivered whole
        // or not at all.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> checkTouchArea(x, y)
        }
        return if (touchAllowed) {
            super.dispatchTouchEvent(event)
        } else {
            // Returning false on a down tells the parent this view takes no part in the rest of
            // that gesture.
            false
        }
    }

    fun setLoadCallback(callback: Callback2<Boolean>) {
        webView?.setLoadCallback(callback)
    }

    val innerWebView: WebView?
        get() {
            return webView?.getWebView()
        }

    /**
     * Skips when the web view reports it cannot reload; otherwise loads the start URL again rather
     * than the current page.
     */
    fun reloadHome() {
        val webView = this.webView ?: return
        if (webView.canReload()) {
            loadHomeUrl(webView)
        }
    }
}
