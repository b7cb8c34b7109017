package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.a.ACompareLoadCenter
import unnamed.DelayedTaskRunner
import unnamed.DramaEventTracker
import unnamed.StringDecoder
import unnamed.UserStatusTexts

class DramaMainPresenterStartMainFlow6(private val presenter: DramaMainPresenter, private val activity: Activity) : (Boolean, Int) -> Unit{
    override fun invoke(showNewUserRedPocket: Boolean, currentDramaEpisodeIndex: Int) {
        if (showNewUserRedPocket) {
            ComponentManager.getInstance().getMainService().execute{
                presenter.getMainView()?.showNewUserRedPocketLoadingView()
                presenter.setLoadStartTime(System.currentTimeMillis())
                presenter.loadInnerScreenAdFor(activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    { it ->
                        if (it){
                            presenter.getMainView()?.dismissNewUserRedPocketLoadingView()

                            presenter.loadAdFor(activity, UserStatusTexts.getGuestStatusText())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            ACompareLoadCenter.getInstance().loadSingle(StringDecoder.decode(byteArrayOf(), byteArrayOf()),activity)
                            ACompareLoadCenter.getInstance().loadSingle(StringDecoder.decode(byteArrayOf(), byteArrayOf()),activity)

                        }else{
                            presenter.getMainView()?.dismissNewUserRedPocketLoadingView()
                            presenter.getMainView()?.showNewUserRedPocketDialog(true)
                            presenter.loadDramaAdFor(activity, UserStatusTexts.getGuestStatusText(), true)
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            ACompareLoadCenter.getInstance().loadSingle(StringDecoder.decode(byteArrayOf(), byteArrayOf()),activity)
                            ACompareLoadCenter.getInstance().loadSingle(StringDecoder.decode(byteArrayOf(), byteArrayOf()),activity)
                        }
                    }, {
                        presenter.getMainView()?.showNewUserRedPocketDialog(true)
                        DelayedTaskRunner.runDelayed({
                             presenter.tryShowRedPocketFor()
                        },200)

                })

                presenter.startNewUserInnerScreenAdTimerFor {
                    DramaEventTracker.trackPlaybackStart()
                    presenter.getMainView()?.dismissNewUserRedPocketLoadingView()
                    presenter.getMainView()?.showNewUserRedPocketDialog(true)
                    presenter.loadDramaAdFor(activity, UserStatusTexts.getGuestStatusText(), true)
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    ACompareLoadCenter.getInstance().loadSingle(StringDecoder.decode(byteArrayOf(), byteArrayOf()),activity)
                    ACompareLoadCenter.getInstance().loadSingle(StringDecoder.decode(byteArrayOf(), byteArrayOf()),activity)
                }
            }
        }
    }
}
