/*
 * Builds a fresh balance bean carrying only the drama and hands it to the view with the current
 * index; the granted count is not read.
 */
package com.syvetor.drama.play

import unnamed.DramaItem
import unnamed.MovieTicketBalanceBean

/**
 * 看完整剧领取观影券成功：把剧带进结果交给页面
 */
class AddMovieTicketByOverSuccess(
    private val dramaItem: DramaItem,
    private val presenter: DramaPlayPresenter,
    private val current: Int
) : (Int) -> Unit {
    override fun invoke(count: Int) {
        val bean = MovieTicketBalanceBean()
        bean.dramaItem = dramaItem
        // The ?. call does nothing when the presenter has no view attached.
        presenter.view?.addMovieTicketByOverSuccess(bean, current)
    }
}
