/*
 * All three lifecycle methods are empty, so callers may invoke them in any order.
 */
package unnamed

/**
 * 快手短剧播放页的 presenter：播放全由内容 SDK 的页面完成，生命周期里无事可做
 */
class KSDramaPlayPresenter : Presenter {
    override fun resume() {
        // No-op.
    }

    override fun pause() {
        // No-op.
    }

    override fun destroy() {
        // No-op.
    }
}
