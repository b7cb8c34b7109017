/*
 * Every member has a default, so a subclass overrides only what it needs. By default no episode is
 * locked, and every unlock request is cancelled.
 */
package unnamed

/**
 * Listener of a drama player: decides which episodes must be unlocked first, asks for the unlock ad,
 * and hears the player's events (play, pause, continue, progress, seek, episode change, completion, requests).
 */
abstract class DramaListener {

    /** whether the episode must be unlocked before it plays */
    open fun isNeedBlock(dramaInfo: DramaInfo?, index: Int): Boolean = false

    /** the episode is locked: show what unlocks it and answer through callback */
    open fun showAdIfNeeded(dramaInfo: DramaInfo?, index: Int, callback: AdCallback?) {
        // A subclass whose isNeedBlock returns true must also override this method, or every
        // locked episode is answered with onCancel. A null callback gets no answer.
        callback?.onCancel()
    }

    /**
     * Request and player events arrive as loose maps whose keys come from the player. The defaults
     * ignore them.
     */
    open fun onRequestStart(map: Map<String, *>?) {}

    open fun onRequestSuccess(dramas: List<Map<String, *>>?) {}

    open fun onRequestFail(code: Int, msg: String?, extra: Map<String, *>?) {}

    open fun onDPVideoPlay(map: Map<String, *>?) {}

    open fun onDPVideoPause(map: Map<String, *>?) {}

    open fun onDPVideoContinue(map: Map<String, *>?) {}

    open fun onDPVideoCompletion(map: Map<String, *>?) {}

    open fun onVideoOver(map: Map<String, *>?) {}

    open fun onDPPageChange(position: Int, map: Map<String, *>?) {}

    open fun onDPSeekTo(position: Int, time: Long) {}

    open fun onDurationChange(duration: Long) {}

    open fun onClose() {}

    /** answer to showAdIfNeeded */
    abstract class AdCallback {
        /** the unlock was earned: the episode may play */
        abstract fun onRewarded()

        /** no unlock */
        abstract fun onCancel()
    }
}
