/*
 * Handles a successful award claim by clearing the new-user red-pocket flag and tracking the award
 * price once the user component's runOnFinish fires. It then either hands the award to the
 * presenter's view or, when quiet, posts an AwardEvent on the EventBus 300 ms later.
 */
package com.syvetor.drama.main

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.util.UserUtil
import org.greenrobot.eventbus.EventBus
import unnamed.AwardEvent
import unnamed.DelayedTaskRunner
import unnamed.DramaEventTracker
import unnamed.ReceiveAwardBean

class ReceiveAwardSuccessCallback(val quiet: Boolean, val presenter: DramaMainPresenter): Function1<ReceiveAwardBean, Unit> {
    override fun invoke(awardBean: ReceiveAwardBean) {
        UserUtil.newUserRedPocket = false
        ComponentManager.provide().getUser().runOnFinish {
            DramaEventTracker.trackRedpacket(awardBean.price)
        }
        if (!quiet) {
            presenter.mainView?.receiveAward(true, awardBean)
        } else {
            DelayedTaskRunner.postDelayedLater(
                {
                    EventBus.getDefault().post(AwardEvent())
                },
                300
            )
        }
    }
}
