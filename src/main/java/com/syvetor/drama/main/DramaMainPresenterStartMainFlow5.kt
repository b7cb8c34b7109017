package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import unnamed.StringDecoder

class DramaMainPresenterStartMainFlow5(private val presenter: DramaMainPresenter, private val activity: Activity) : (Boolean, Int) -> Unit{
    override fun invoke(showNewUserRedPocket: Boolean, currentDramaEpisodeIndex: Int) {
        if (showNewUserRedPocket) {
            ComponentManager.getInstance().getMainService().execute{
                presenter.getMainView()?.showNewUserRedPocketLoadingView2()
                presenter.setLoadStartTime(System.currentTimeMillis())
                presenter.loadInnerScreenAdFor(activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    presenter.onAdResult(), presenter.onAdFailed())
                presenter.startNewUserInnerScreenAdTimerFor(presenter.onTimerFinished())
            }
        }
    }
}
