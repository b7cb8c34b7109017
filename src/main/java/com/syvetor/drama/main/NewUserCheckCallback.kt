/*
 * Sends a weak-network user down one of two branches: a new user gets the red-pocket dialog,
 * anyone else goes on to the tip check.
 */
package com.syvetor.drama.main

import com.syvetor.basis.componentprovider.ComponentManager

/**
 * 弱网用户的新用户判断：新用户直接弹新用户红包（不等插屏广告），否则判断是否展示新用户引导
 */
class NewUserCheckCallback(private val presenter: DramaMainPresenter) : (Boolean) -> Unit {
    override fun invoke(isNewUser: Boolean) {
        if (isNewUser) {
            // Waits until the main service is ready so that the main page can host the dialog. If
            // mainView is null by then, nothing is shown.
            ComponentManager.getInstance().mainService.runOnMainReady {
                presenter.mainView?.showNewUserRedPocketDialog(true)
            }
        } else {
            presenter.checkNewUserTip()
        }
    }
}
