/*
 * Forwards each DpWidgetDramaDetail result to the presenter's current callback, dropping it when
 * that callback is null.
 */
package com.syvetor.drama.play.csj

import unnamed.DpWidgetDramaDetail

class DramaDetailDpWidgetCallback(private val presenter: CSJDramaPlayPresenter) :
    (DpWidgetDramaDetail) -> Unit {
    override fun invoke(dramaItem: DpWidgetDramaDetail) {
        presenter.callback?.requestDramaDetailResultDpWidget(dramaItem)
    }
}
