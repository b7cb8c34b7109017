/*
 * A fun interface, so a Kotlin lambda can be passed wherever a BackgroundTask is expected.
 */
package unnamed

/**
 * 进后台前排好、到点要做的一件事（如回到内购页的倒计时结束）
 */
fun interface BackgroundTask {
    fun run()
}
