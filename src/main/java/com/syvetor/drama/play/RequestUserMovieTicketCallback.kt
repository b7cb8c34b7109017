/*
 * Ignores the operate mode and asks DataCenter for the current ticket count. The view is then told
 * which of the two branches applies.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.DramaItem
import unnamed.MovieTicketBalanceBean

/**
 * 用观影券解锁：手里还有观影券时交给页面使用，没有时告诉页面不能用
 */
class RequestUserMovieTicketCallback(
    private val episode: DramaItem.Episode,
    private val presenter: DramaPlayPresenter,
    private val movieTicketBalanceBean: MovieTicketBalanceBean?
) : (Int) -> Unit {
    override fun invoke(operateMode: Int) {
        DataCenter.getInstance().requestUserMovieTicket { currMovieTicket, _ ->
            if (currMovieTicket > 0) {
                presenter.view?.canUserMovieTicket(episode, movieTicketBalanceBean)
            } else {
                presenter.view?.canNotUserMovieTicket(episode)
            }
        }
    }
}
