/*
 * Opens a route from an activity, using either the plain router call or one with both transition
 * animations set to zero.
 */
package unnamed

import android.app.Activity

/**
 * 打开一个路由地址（新用户首播后叠在播放页上的页面）
 */
object PageNavigator {

    /**
     * @param withoutAnimation 为 true 时不带转场动画，直接盖在刚打开的页面上
     */
    @JvmStatic
    fun navigate(activity: Activity, uri: String, withoutAnimation: Boolean) {
        if (withoutAnimation) {
            // Zero enter and exit animations make the page appear without any transition.
            RouterUtils.navigateWithTransition(uri, activity, 0, 0)
        } else {
            RouterUtils.navigate(uri, activity)
        }
    }
}
