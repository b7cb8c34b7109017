/*
 * A function object for (Int) -> Unit that forwards the source type unchanged to
 * management.onGroupResult.
 */
package unnamed

import com.syvetor.drama.notification.DramaNotificationManagement

/**
 * 开始播一部剧后：按剧源类型发带声音的通知
 */
class SoundEventHandler(private val management: DramaNotificationManagement) : (Int) -> Unit {

    override fun invoke(sourceType: Int) {
        management.onGroupResult(sourceType)
    }
}
