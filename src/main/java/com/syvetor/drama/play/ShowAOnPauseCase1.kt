/*
 * Gate for mode one: only a code that UserUtil classifies as 2001 triggers the presenter's
 * show-or-preload, and other codes are ignored.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.util.UserUtil

/**
 * 运营模式一：一般用户时暂停展示或预加载插屏页
 */
class ShowAOnPauseCase1(private val presenter: DramaPlayPresenter, private val activity: Activity) : (Int) -> Unit {
    override fun invoke(code: Int) {
        if (UserUtil.isCode2001(code)) {
            presenter.showOrPreloadAOnPause(activity)
        }
    }
}
