/*
 * Connects page events of the web view to DramaFuliFragment's static notifier.
 */
package com.syvetor.drama.fuli

import android.webkit.WebView
import unnamed.WebViewHelper

/**
 * 福利页网页的回调：页面加载完即告知等待福利页加载完成的各方
 */
class WebViewCallback : WebViewHelper.WebViewCallback {

    /**
     * Returning false lets the WebView load every link itself.
     */
    override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean = false

    override fun onPageFinished(webView: WebView, url: String) {
        DramaFuliFragment.notifyFragmentLoaded()
    }
}
