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

                        presenter.setLoadStartTime(System.currentTimeMillis())

                        presenter.loadInnerScreenAdFor(
                            activity,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StartMainFlowStep3AdLoaded(presenter),
                            StartMainFlowStep3AdFailed(presenter)
                        )

                        presenter.startNewUserInnerScreenAdTimerFor(
                            StartMainFlowStep3Timer(presenter)
                        )
                    }
        }
    }
}
