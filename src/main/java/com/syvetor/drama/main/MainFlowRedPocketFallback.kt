/*
 * Runs when the new-user red pocket dialog must be shown without a Boolean result. It calls
 * DramaEventTracker.trackActivityState(), hides the loading view, shows the dialog, calls
 * loadDramaAd with true, then makes two ACompareLoadCenter loads. After the tracking call, its
 * steps match the false branch of MainFlowBooleanHandler, so a change to one path may need the
 * same change in the other.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import unnamed.UserStatusTexts
import unnamed.DramaEventTracker
import unnamed.StringDecoder

/**
 * 新人红包弹窗展示
 */
class MainFlowRedPocketFallback(
    private val presenter: DramaMainPresenter,
    private val activity: Activity
) :
    () -> Unit {
    override fun invoke() {
        DramaEventTracker.trackActivityState()
        presenter.mainView?.dismissNewUserRedPocketLoadingView()
        presenter.mainView?.showNewUserRedPocketDialog(true)
        presenter.loadDramaAd(
            activity, UserStatusTexts.getGuestStatusText(), true
        )
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

        StringDecoder.decode(byteArrayOf(), byteArrayOf())


        StringDecoder.decode(byteArrayOf(), byteArrayOf())


        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ACompareLoadCenter.instance.loadSingle(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity
        )
        ACompareLoadCenter.instance.loadSingle(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity
        )
    }
}
