/*
 * Reports a failed add-ticket request: calls back with false, then forwards the error string and
 * the unlocked episode to the presenter's view.
 */
package com.syvetor.drama.play

import unnamed.DramaItem

class AddMovieTicket1102ErrorHandler(
    private val dramaItem: DramaItem,
    private val unLockCurrent: Int,
    private val addMovieTicketCallBack: (Boolean) -> Unit,
    private val presenter: DramaPlayPresenter,
    private val current: Int,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        val episode = dramaItem.getEpisode(unLockCurrent)
        addMovieTicketCallBack.invoke(false)
        // This is skipped when no view is attached, but the callback above has already fired.
        presenter.view?.addMovieTicketError(p1, current, episode)
    }
}
