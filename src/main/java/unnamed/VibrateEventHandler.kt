/*
 * A function object that takes a source type and hands it unchanged to the notification
 * management's onGroupResultFallback on every call.
 */
package unnamed

import com.syvetor.drama.notification.DramaNotificationManagement

/**
 * 播放中换集后：按剧源类型发只震动的通知
 */
class VibrateEventHandler(private val management: DramaNotificationManagement) : (Int) -> Unit {

    override fun invoke(sourceType: Int) {
        management.onGroupResultFallback(sourceType)
    }
}
