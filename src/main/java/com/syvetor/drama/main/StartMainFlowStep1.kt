/*
 * When its boolean argument is true, waits until the main service is ready and then asks the
 * presenter's view, if any, to show the new-user red pocket dialog; adCount is not read.
 */
package com.syvetor.drama.main

import com.syvetor.basis.componentprovider.ComponentManager
import unnamed.BooleanIntCallback

class StartMainFlowStep1(
    private val presenter: DramaMainPresenter
) : BooleanIntCallback<Boolean, Int, Unit> {

    override fun invoke(unused: Boolean, adCount: Int) {

        if (unused) {

            ComponentManager.getInstance()
                .mainService
                .runOnMainReady {

                    presenter.mainView?.showNewUserRedPocketDialog(true)
                }
        }
    }
}
