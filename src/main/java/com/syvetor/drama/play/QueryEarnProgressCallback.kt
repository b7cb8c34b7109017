/*
 * Passes a red-packet query result to the presenter's view. A progress bean takes precedence, and
 * the radar bean is applied only when no progress bean is present.
 */
package com.syvetor.drama.play

import unnamed.FeedResponse

/**
 * 进度红包 / 雷达红包查询回调
 */
class QueryEarnProgressCallback(private val presenter: DramaPlayPresenter) : (FeedResponse?) -> Unit {
    override fun invoke(response: FeedResponse?) {
        // A null response, or one carrying neither bean, changes nothing. Both view calls are also
        // skipped when presenter.view is null.
        if (response == null) return
        if (response.progressRedpackBean != null) {
            presenter.view?.applyProgressRedpackBean(
                response.progressRedpackBean
            )
        } else if (response.radarRedpackBean != null) {
            // update radar info
            presenter.view?.applyRadarRedpackBean(
                response.radarRedpackBean
            )
        }
    }
}
