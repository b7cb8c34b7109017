/*
 * Handles a successful add-ticket response by tagging the balance bean with its drama, calling
 * back with true, and handing the bean, current position and unlocked episode to the presenter's
 * view.
 */
package com.syvetor.drama.play

import unnamed.DramaItem
import unnamed.MovieTicketBalanceBean

class AddMovieTicket1102SuccessHandler(
    private val dramaItem: DramaItem,
    private val unLockCurrent: Int,
    private val addMovieTicketCallBack: (Boolean) -> Unit,
    private val presenter: DramaPlayPresenter,
    private val current: Int,
) : (MovieTicketBalanceBean) -> Unit {
    override fun invoke(p1: MovieTicketBalanceBean) {
        // The drama is attached before the bean reaches the view.
        p1.dramaItem = dramaItem
        val episode = dramaItem.getEpisode(unLockCurrent)
        addMovieTicketCallBack.invoke(true)
        presenter.view?.addMovieTicketSuccess(
            p1,
            current,
            episode
        )
    }
}
