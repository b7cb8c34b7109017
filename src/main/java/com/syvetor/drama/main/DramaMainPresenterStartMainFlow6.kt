/*
 * This callback drives the new-user red pocket start flow. When the flag is true, it shows a
 * loading view on the main service, records the start time, requests the new-user inner-screen ad
 * and arms a timer. The ad's boolean result chooses between two branches. Both branches dismiss
 * the loading view and preload the drama ad and two single compare ads. The false branch and the
 * timer callback also show the red pocket dialog. The episode index is never read.
 */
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
                presenter.mainView?.showNewUserRedPocketLoadingView()
                // The time is stored on the presenter before the ad request begins, so it marks
                // the start of this load.
                presenter.loadStartTime = System.currentTimeMillis()
                presenter.loadAndShowNewUserInnerScreenAd(activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    { it ->
                        if (it){
                            // On a true result the loading view is dismissed and the dialog is not
                            // shown. The drama ad is loaded with the guest status text and without
                            // the extra true argument.
                            presenter.mainView?.dismissNewUserRedPocketLoadingView()

                            presenter.loadDramaAd(activity, UserStatusTexts.getGuestStatusText())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            ACompareLoadCenter.instance.loadSingle(StringDecoder.decode(byteArrayOf(), byteArrayOf()),activity)
                            ACompareLoadCenter.instance.loadSingle(StringDecoder.decode(byteArrayOf(), byteArrayOf()),activity)

                        }else{
                            // On a false result the red pocket dialog is shown in place of the ad,
                            // and loadDramaAd receives true as its third argument, unlike the true
                            // branch.
                            presenter.mainView?.dismissNewUserRedPocketLoadingView()
                            presenter.mainView?.showNewUserRedPocketDialog(true)
                            presenter.loadDramaAd(activity, UserStatusTexts.getGuestStatusText(), true)
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            ACompareLoadCenter.instance.loadSingle(StringDecoder.decode(byteArrayOf(), byteArrayOf()),activity)
                            ACompareLoadCenter.instance.loadSingle(StringDecoder.decode(byteArrayOf(), byteArrayOf()),activity)
                        }
                    }, {
                        // As the second callback of the ad request, this shows the dialog at once.
                        // It then schedules tryShowRedPocket through DelayedTaskRunner with a
                        // delay of 200.
                        presenter.mainView?.showNewUserRedPocketDialog(true)
                        DelayedTaskRunner.runDelayed({
                             presenter.tryShowRedPocket()
                        },200)

                })

                // When the timer fires, it tracks the activity state and then repeats the
                // false-branch steps: it dismisses loading, shows the dialog, loads the drama ad
                // with true and runs both compare preloads.
                presenter.startNewUserInnerScreenAdTimer {
                    DramaEventTracker.trackActivityState()
                    presenter.mainView?.dismissNewUserRedPocketLoadingView()
                    presenter.mainView?.showNewUserRedPocketDialog(true)
                    presenter.loadDramaAd(activity, UserStatusTexts.getGuestStatusText(), true)
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    ACompareLoadCenter.instance.loadSingle(StringDecoder.decode(byteArrayOf(), byteArrayOf()),activity)
                    ACompareLoadCenter.instance.loadSingle(StringDecoder.decode(byteArrayOf(), byteArrayOf()),activity)
                }
            }
        }
    }
}
