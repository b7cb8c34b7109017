/*
 * Tests the fragment before its activity and returns true at the first failing check, so a null
 * fragment and a missing activity both count as invalid.
 */
package unnamed

import androidx.fragment.app.Fragment

/**
 * fragment 是否已不能再做界面操作（未挂上、已移除 / 分离、宿主页面在结束或已销毁）
 */
object FragmentStateUtil {

    @JvmStatic
    fun isInvalid(fragment: Fragment?): Boolean {
        if (fragment == null || !fragment.isAdded || fragment.isRemoving || fragment.isDetached) {
            return true
        }
        val activity = fragment.activity ?: return true
        return activity.isFinishing || activity.isDestroyed
    }
}
