/*
 * Only when the new-user flag is true, this callback posts the new-user red pocket dialog through
 * the main service, and it ignores the episode index.
 */
package com.syvetor.drama.main

import com.syvetor.basis.componentprovider.ComponentManager

class DramaMainPresenterStartMainFlow4(private val presenter: DramaMainPresenter) : (Boolean, Int) -> Unit{
    override fun invoke(showNewUserRedPocket: Boolean, currentDramaEpisodeIndex: Int) {
        if (showNewUserRedPocket) {
            ComponentManager.getInstance().getMainService().execute{
                presenter.mainView?.showNewUserRedPocketDialog(true)
            }
        }
    }
}
