/*
 * Gate for mode four: the presenter's isAnyUserGroupMatch decides, and the pause page is shown or
 * preloaded only on a match.
 */
package com.syvetor.drama.play

import android.app.Activity

/**
 * 运营模式四：任一用户分组匹配时暂停展示或预加载插屏页
 */
class ShowAOnPauseCase4(private val presenter: DramaPlayPresenter, private val activity: Activity) : (Int) -> Unit {
    override fun invoke(code: Int) {
        if (presenter.isAnyUserGroupMatch(code)) {
            presenter.showOrPreloadAOnPause(activity)
        }
    }
}
