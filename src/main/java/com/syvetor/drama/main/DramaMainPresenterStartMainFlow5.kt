/*
 * When the new-user flag is true, this callback switches to the main service, shows the second
 * loading view and records loadStartTime. It then requests the new-user inner-screen ad, passing a
 * result handler and a timer handler, and arms the fallback timer. The episode index is unused.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import unnamed.StringDecoder

class DramaMainPresenterStartMainFlow5(private val presenter: DramaMainPresenter, private val activity: Activity) : (Boolean, Int) -> Unit{
    override fun invoke(showNewUserRedPocket: Boolean, currentDramaEpisodeIndex: Int) {
        if (showNewUserRedPocket) {
            ComponentManager.getInstance().getMainService().execute{
                presenter.mainView?.showNewUserRedPocketLoadingView2()
                presenter.loadStartTime = System.currentTimeMillis()
                presenter.loadAndShowNewUserInnerScreenAd(activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    MainFlowBooleanHandler(presenter, activity), MainFlowRedPocketTimer(presenter))
                presenter.startNewUserInnerScreenAdTimer(MainFlowRedPocketFallback(presenter, activity))
            }
        }
    }
}
