/*
 * Lifecycle hooks for a JS interface object on a DWebView: onCreate hands over the view and the
 * injection container, and onDestroy ends the object with the view.
 */
package unnamed

import wendu.dsbridge.DWebView

/**
 * 挂到网页上的 JS 接口对象的生命周期：随网页创建拿到网页与宿主，随网页销毁
 */
interface WebInterfaceLifecycle {
    fun onCreate(webView: DWebView, injectContainer: JsInjectContainer)

    fun onDestroy(webView: DWebView)
}
