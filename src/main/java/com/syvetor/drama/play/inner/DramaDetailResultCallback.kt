/*
 * Handles the result of a drama detail lookup for an optional episode. It first reports playback
 * start and tracks the stage. A null episode resumes the current video, while a non-null one is
 * switched to through the fragment's play view.
 */
package com.syvetor.drama.play.inner

import com.syvetor.drama.util.UserGroupTestManager
import unnamed.DramaEventTracker2
import unnamed.DramaItem

class DramaDetailResultCallback(
    private val fragment: InnerDramaPlayFragment,
    private val dramaItem: DramaItem
): (DramaItem.Episode?) -> Unit{
    override fun invoke(episode: DramaItem.Episode?) {
        fragment.dramaPlayCallBack?.onPlayStart()
        DramaEventTracker2.trackDramaStage(dramaItem,fragment.moduleName,fragment.moduleOrder,fragment.searchKeywords)
        if (episode == null) {
            fragment.resumeVideo()
        }
        // Outside the token-D group, a locked episode is only reported as locked and is never
        // played. Inside the group, the episode is played first and its lock only decides which
        // callback fires.
        if (UserGroupTestManager.getInstance().isTokenDMatched().not()) {
            episode?.let {
                if (it.locked) {
                    fragment.dramaPlayCallBack?.onEpisodeLocked(episode)
                } else {
                    // Removing every callback and message from the handler before switching means
                    // nothing already queued there runs against the new episode.
                    fragment.resumePauseHandler.removeCallbacksAndMessages(null)
                    fragment.innerDramaPlayView?.playEpisode(it.episodeIndex)
                    fragment.dramaPlayCallBack?.onVideoEnd()
                }
            }
        } else {
            episode?.let {
                fragment.resumePauseHandler.removeCallbacksAndMessages(null)
                fragment.innerDramaPlayView?.playEpisode(it.episodeIndex)
                if (it.locked) {
                    fragment.dramaPlayCallBack?.onEpisodeLocked(it)
                } else {
                    fragment.dramaPlayCallBack?.onVideoEnd()
                }
            }
        }
    }
}
