/*
 * Sets up the new-user red pocket success dialog for one drama item and episode, then shows it
 * once the main service reports it is ready. A show listener and a hide callback are attached to
 * the fragment's dialog before it is displayed. After showing, an AwardEvent is posted on the
 * default EventBus 300 ms later.
 */
package com.syvetor.drama.main

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.util.UserUtil
import org.greenrobot.eventbus.EventBus
import unnamed.AwardEvent
import unnamed.BooleanIntCallback
import unnamed.DelayedTaskRunner
import unnamed.DramaEventTracker
import unnamed.DramaItem
import unnamed.StringDecoder

class StrongNetRedPocketSuccessCallback(
    private val fragment: DramaMainFragment,
    private val isCanWithdraw: Boolean
) : BooleanIntCallback<DramaItem, String, Unit> {
    override fun invoke(item: DramaItem, episode: String) {
        fragment.newUserRedPocketSuccessDialog.setOnShowDramaListener(DramaMainFragmentStrongDialogCallback1(item))
        // The hide callback gets the withdraw flag given at construction, so what happens on
        // dismissal can differ between callers.
        fragment.newUserRedPocketSuccessDialog.hideCallback = DramaMainFragmentStrongDialogCallback3(isCanWithdraw, item, fragment, episode)
        ComponentManager.getInstance().getMainService().onMainReady {
            // Only the popup-show tracking depends on the test-group check; the dialog is shown
            // whatever the result.
            UserUtil.isWithdrawGuideTestGroup { isMatched ->
                if (isMatched) {
                    DramaEventTracker.trackPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), item)
                }
            }
            fragment.newUserRedPocketSuccessDialog.show()
            // The award event is posted after a 300 ms delay, not at the moment of showing.
            DelayedTaskRunner.runDelayed({ EventBus.getDefault().post(AwardEvent()) }, 300)
        }
    }

}
