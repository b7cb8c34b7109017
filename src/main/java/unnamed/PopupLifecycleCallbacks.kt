/*
 * On each activity resume, asks the window handler whether to show its popup. If it does not ask,
 * the popup is shown only for title-bar activities whose class name matches a decoded string. All
 * other lifecycle events are ignored.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.syvetor.basis.base.activity.BaseTitleBarActivity

class PopupLifecycleCallbacks(private val popupManager: FloatWindowHandler) : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) {
        // 优先检查当前Activity是否需要直接显示
        if (popupManager.shouldShow(activity)) {
            popupManager.show(activity)
            return
        }

        // 其余情况：仅在类名匹配的标题栏Activity中显示
        if (activity is BaseTitleBarActivity) {
            val className = activity.javaClass.name
            // This is a case-insensitive substring test on the fully qualified class name, not an
            // exact match.
            if (className.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ignoreCase = true)) {
                popupManager.show(activity)
            }
        }
    }

    // 其他生命周期方法（空实现）
    override fun onActivityCreated(activity: Activity, savedInstanceState: android.os.Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: android.os.Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
