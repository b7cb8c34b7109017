/*
 * Fetches drama details through DataCenter and hands each result to the attached view.
 */
package com.syvetor.drama.play.inner

import com.syvetor.drama.datacenter.DataCenter
import unnamed.DramaDetailView
import unnamed.Presenter

/**
 * 请求剧集详情，并把结果回调给 view
 */
class InnerDramaPlayPresenter(
    view: DramaDetailView?
) : Presenter {
    var view: DramaDetailView? = view
    fun requestDramaDetail(dramaId: String) {
        DataCenter.instance.requestDramaDetailZP(dramaId) {
            view?.requestDramaDetailResult(it)
        }
    }

    override fun destroy() {
        // After this, a reply that arrives late is dropped because view is null.
        view = null
    }
    override fun pause() {

    }

    override fun resume() {

    }
}
