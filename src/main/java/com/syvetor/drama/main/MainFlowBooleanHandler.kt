/*
 * Handles the Boolean result of the new-user red pocket loading step. Both branches first hide the
 * loading view through the presenter's nullable mainView, then call loadDramaAd with the activity
 * and the guest status text, then make two ACompareLoadCenter.instance.loadSingle calls with the
 * activity. The false branch also shows the red pocket dialog and passes true as a third argument
 * to loadDramaAd. The class is a function object, so callers invoke it as a plain (Boolean) ->
 * Unit callback.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import unnamed.UserStatusTexts
import unnamed.StringDecoder

/**
 * 新人红包加载结果处理
 */
class MainFlowBooleanHandler(
    private val presenter: DramaMainPresenter, private val activity: Activity
) :
    (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // On true no dialog is shown, and loadDramaAd gets only the activity and the guest status
        // text.
        if (it) {
            presenter.mainView?.dismissNewUserRedPocketLoadingView()
            presenter.loadDramaAd(
                activity, UserStatusTexts.getGuestStatusText()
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
        } else {
            // Because of the ?. on mainView, these two UI steps are skipped when no view is
            // attached, but the ad and load calls below still run.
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
}
