/*
 * On error, reports false to addMovieTicketCallBack, then gives the presenter's view, if set, the
 * error, current and the episode at unLockCurrent.
 */
package com.syvetor.drama.play

import unnamed.DramaItem

class AddMovieTicket5Callback(val dramaItem: DramaItem,val unLockCurrent: Int,val addMovieTicketCallBack: (Boolean) -> Unit,val presenter: DramaPlayPresenter,val current:Int) :
    (String) -> Unit {
    override fun invoke(it: String) {
        val episode = dramaItem.getEpisode(unLockCurrent)
        addMovieTicketCallBack.invoke(false)
        presenter.view?.addMovieTicketError(it, current, episode)
    }

}
