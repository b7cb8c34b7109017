/*
 * Static accessors for the current wall-clock time in milliseconds and the launch count kept by
 * AppPrefs2.
 */
package unnamed

/**
 * 解锁日志里用到的当前时间与今日启动次数
 */
object PlayHistoryStore {
    @JvmStatic
    fun getCurrentTime(): Long = System.currentTimeMillis()

    @JvmStatic
    fun getLaunchCount(): Int = AppPrefs2.getUsageCount()
}
