/*
 * Maps the operate mode to the withdraw-guide callback that preloads the pause page. Modes one,
 * four and five each get their own callback.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil

/**
 * 按运营模式取提现引导分组后预加载暂停插屏页
 */
class PreloadAOnPause(private val activity: Activity, private val presenter: DramaPlayPresenter) : (Int) -> Unit {
    override fun invoke(mode: Int) {
        // The when has no else branch, so any other mode value requests nothing.
        when (mode) {
            OperateModeUtil.MODE_ONE -> DataCenter.getInstance().getWithdrawGuideTest(PreloadAOnPauseCallback3(activity))
            OperateModeUtil.MODE_FOUR -> DataCenter.getInstance().getWithdrawGuideTest(PreloadAOnPausePresenterCallback(presenter, activity))
            OperateModeUtil.MODE_FIVE -> DataCenter.getInstance().getWithdrawGuideTest(PreloadAOnPauseTypeCallback(activity))
        }
    }
}
