/*
 * Shows the new-user red pocket dialog immediately, then schedules presenter.tryShowRedPocket()
 * through ThreadUtil.runDelayed with a delay of 200.
 */
package com.syvetor.drama.main

import unnamed.ThreadUtil

/**
 * 展示新人红包弹窗后延迟处理
 */
class MainFlowRedPocketTimer(private val presenter: DramaMainPresenter) : () -> Unit {
    override fun invoke() {
        presenter.mainView?.showNewUserRedPocketDialog(true)
        ThreadUtil.runDelayed({
            presenter.tryShowRedPocket()
        }, 200)
    }
}
