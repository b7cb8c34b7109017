/*
 * Ignores the refreshed flag: the tip check runs whether or not the data was refreshed.
 */
package com.syvetor.drama.main

/**
 * 主流程（运营模式 2）：当天首次进入时刷新完数据，再判断是否展示新用户引导
 */
class StartMainFlowIntro(private val presenter: DramaMainPresenter) : (Boolean) -> Unit {
    override fun invoke(refreshed: Boolean) {
        presenter.checkNewUserTip()
    }
}
