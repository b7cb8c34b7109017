/*
 * When its boolean argument is true, waits for the main service and then starts the new-user inner
 * screen ad. It shows the red pocket loading view, records loadStartTime, asks the presenter to
 * load and show the ad, and starts the ad timer.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import unnamed.BooleanIntCallback
import unnamed.StringDecoder

class StartMainFlowStep3(
    private val presenter: DramaMainPresenter,
    private val activity: Activity
) : BooleanIntCallback<Boolean, Int, Unit> {

    override fun invoke(unused: Boolean, adCount: Int) {

        if (unused) {

            ComponentManager.getInstance()
                    .mainService
                    .runOnMainReady {

                        presenter.mainView?.showNewUserRedPocketLoadingView()

                        presenter.loadStartTime = System.currentTimeMillis()

                        presenter.loadAndShowNewUserInnerScreenAd(
                            activity,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            MainFlowBooleanHandler(presenter, activity),
                            MainFlowRedPocketTimer(presenter)
                        )

                        // The timer starts right after the load is requested, not after it
                        // finishes, with MainFlowRedPocketFallback as its handler.
                        presenter.startNewUserInnerScreenAdTimer(
                            MainFlowRedPocketFallback(presenter, activity)
                        )
                    }
        }
    }
}
