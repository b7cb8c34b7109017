package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.datacenter.DataCenter

/**
 * 按运营模式取提现引导分组后预加载暂停插屏页
 */
class PreloadAOnPause(private val activity: Activity, private val presenter: DramaPlayPresenter) : (Int) -> Unit {
    override fun invoke(mode: Int) {
        when (mode) {
            1 -> DataCenter.getInstance().getWithdrawGuideTest(PreloadAOnPauseCallback3(activity))
            4 -> DataCenter.getInstance().getWithdrawGuideTest(PreloadAOnPausePresenterCallback(presenter, activity))
            5 -> DataCenter.getInstance().getWithdrawGuideTest(PreloadAOnPauseTypeCallback(activity))
        }
    }
}
