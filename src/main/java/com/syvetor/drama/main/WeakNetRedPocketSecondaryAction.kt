/*
 * Handles the secondary button of the weak-network red pocket success view with the same steps as
 * the primary action. It records a click, sets needShowNewUserTip, and opens the guided withdraw
 * page. It then stops the view's countdown and animation and dismisses the view.
 */
package com.syvetor.drama.main

import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.view.NewUserRedPocketSuccessView
import unnamed.DramaEventTracker
import unnamed.StringDecoder

class WeakNetRedPocketSecondaryAction(private val fragment: DramaMainFragment, private val view: NewUserRedPocketSuccessView) : () -> Unit {
    override fun invoke() {
        DramaEventTracker.trackPopupButtonClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
        fragment.needShowNewUserTip = true
        DramaRouterPath.jumpToWithdrawByGuide(fragment.activity, true)
        view.stopCountdownAndAnimation()
        fragment.dismissWeakNetEarnNewUserRedPocketSuccessView()
    }

}
