/*
 * Ignores the refresh result and always re-checks whether a ticket can unlock the given episode.
 */
package com.syvetor.drama.play

import unnamed.DramaItem

/**
 * 剧集上锁：刷新后看能否用观影券解锁
 */
class CheckUseMovieTicketCallback(
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode
) : (Boolean) -> Unit {
    override fun invoke(refreshed: Boolean) {
        activity.checkUseMovieTicket(episode)
    }
}
