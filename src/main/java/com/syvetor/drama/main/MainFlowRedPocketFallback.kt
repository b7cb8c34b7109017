package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import unnamed.GuestStatusHolder
import unnamed.PlaybackTracker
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
        PlaybackTracker.trackPlaybackStart()
        presenter.mainView?.dismissNewUserRedPocketLoadingView()
        presenter.mainView?.showNewUserRedPocketDialog(true)
        presenter.loadDramaAdFor(
            activity, GuestStatusHolder.instance.guestStatusText, true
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
