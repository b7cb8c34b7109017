/*
 * Every member except show and hide has a default that does nothing or returns false, so an
 * implementation does only what it overrides.
 */
package unnamed

import android.app.Activity
import org.json.JSONObject

/**
 * 盖在页面上的网页浮窗：显示 / 隐藏，随页面切换与 H5 往来；实现只接它用得到的回调，其余默认不做事
 */
interface FloatWindowHandler {

    fun show(activity: Activity)

    fun hide()

    /** 页面恢复时是否直接显示：默认浮窗到过的页面再回来就显示 */
    fun shouldShow(activity: Activity): Boolean = isPageVisited(activity)

    /**
     * The default is false, which makes the default shouldShow false too, so the window never
     * reappears on resume unless one of them is overridden.
     */
    fun isPageVisited(activity: Activity): Boolean = false

    fun onPageShown(activity: Activity) {}

    fun onPageChange(activity: Activity, pageName: String) {}

    fun recordActivityNameFor(activity: Activity) {}

    fun reload() {}

    fun release() {}

    /** 浮窗网页是否接管返回键 */
    fun isBackEnabled(): Boolean = false

    /**
     * The default is false, so the page keeps the back key unless this is overridden.
     */
    fun shouldInterceptBack(activity: Activity): Boolean = false

    /** 把返回键交给网页，交出去了返回 true */
    fun injectBridge(): Boolean = false

    fun onActivityResume(activity: Activity) {}

    fun onActivityStopped(activity: Activity) {}

    fun onMessage(activity: Activity, message: String) {}

    fun onTitle(content: String) {}

    fun onUrl(content: String) {}

    fun onData(activity: Activity, data: JSONObject?) {}

    fun onResult(content: Int, errorCode: Int, errorMessage: String) {}

    fun postResultToWeb(requestId: Int, resultType: Int, imgUrl: String) {}

    fun onPlayerEvent(eventType: String) {}

    fun sendToPage(activity: Activity, data: JSONObject?) {}

    fun sendMessage(action: String) {}
}
