/*
 * Makes a random UUID with its hyphens removed, giving 32 hex characters on each call.
 */
package unnamed

import java.util.UUID

/**
 * 每次进入播放页生成一个新的播放会话 id
 */
object SessionIdGenerator {
    @JvmStatic
    fun generate(): String = UUID.randomUUID().toString().replace("-", "")
}
