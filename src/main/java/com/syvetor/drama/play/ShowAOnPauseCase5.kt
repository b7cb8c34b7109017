/*
 * Gate for mode five: any one of seven UserUtil code checks triggers the presenter's
 * show-or-preload.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.util.UserUtil

/**
 * 运营模式五：命中任一用户码时暂停展示或预加载插屏页
 */
class ShowAOnPauseCase5(private val presenter: DramaPlayPresenter, private val activity: Activity) : (Int) -> Unit {
    override fun invoke(code: Int) {
        // The checks short-circuit from left to right. Their order only changes how many run, not
        // the outcome.
        if (UserUtil.isCode1005(code) || UserUtil.isCode1102(code) || UserUtil.isCode1103(code) || UserUtil.isCode1107(code)
            || UserUtil.isCode1106(code) || UserUtil.isCode1108(code) || UserUtil.isCode1104(code)
        ) {
            presenter.showOrPreloadAOnPause(activity)
        }
    }
}
