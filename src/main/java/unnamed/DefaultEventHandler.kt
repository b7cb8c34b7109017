/*
 * Singleton function object: invoking it with a source type forwards that type to
 * onGroupTestCancel.
 */
package unnamed

import com.syvetor.drama.notification.DramaNotificationManagement

/**
 * 通知上的关闭按钮：按剧源类型取消通知
 */
object DefaultEventHandler : (Int) -> Unit {

    override fun invoke(sourceType: Int) {
        DramaNotificationManagement.onGroupTestCancel(sourceType)
    }
}
