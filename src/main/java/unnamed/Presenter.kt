/*
 * Lifecycle hooks that a presenter receives from its page: resume, pause and destroy.
 */
package unnamed

/**
 * MVP 的 presenter：随页面的生命周期 resume / pause / destroy（destroy 时放开对 view 的引用）
 */
interface Presenter {
    fun resume()

    fun pause()

    fun destroy()
}
