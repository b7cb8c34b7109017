/*
 * Kotlin function object taking a source type; invoking it passes that number straight to the
 * notification manager's onGroupResultActive.
 */
package unnamed

import com.syvetor.drama.notification.DramaNotificationManagement

/**
 * 回到前台后：通知还在栏里时按剧源类型刷新（只震动）
 */
class CancelEventHandler(private val management: DramaNotificationManagement) : (Int) -> Unit {

    override fun invoke(sourceType: Int) {
        management.onGroupResultActive(sourceType)
    }
}
