/*
 * Routes the result of a data request, together with a code checked through UserUtil, into one of
 * four new-user flows. A success with code 1 clears the new-user red-pocket flag and resets the
 * presenter's ad state. A success with code 5, 6 or 8 shows a loading view, stamps a start time,
 * loads an in-screen ad and starts a fallback timer. Code 7 hands off to NewUserCheckCallback. Any
 * other case asks whether the user is new, may open the first default drama, and calls
 * showNewUserTip(false).
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.UserUtil
import unnamed.BooleanIntCallback
import unnamed.DelayedTaskRunner
import unnamed.PageNavigator
import unnamed.StringDecoder

class StartMainFlowCallback(
    private val presenter: DramaMainPresenter,
    private val activity: Activity
) : BooleanIntCallback<Boolean, Int, Unit> {

    override fun invoke(isRequestDataSuccess: Boolean, code: Int) {
        val logPrefix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val logText = logMessage + code

        when {
            // The branches are tested top-down, so a code that passes several checks takes the
            // first matching branch.
            isRequestDataSuccess && UserUtil.instance.isCode1(code) -> {
                UserUtil.instance.newUserRedPocket = false
                presenter.resetAdState()
            }
            isRequestDataSuccess && (UserUtil.instance.isCode5(code) || UserUtil.instance.isCode6(code) || UserUtil.instance.isCode8(code)) -> {
                val logFlowText = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val logAdText = StringDecoder.decode(byteArrayOf(), byteArrayOf())

                ComponentManager.getInstance().mainService.runAction {
                    presenter.mainView?.showNewUserRedPocketLoadingView()
                    // The start time is stamped on the presenter just before the ad load is
                    // requested, so it marks the start of this attempt.
                    presenter.loadStartTime = System.currentTimeMillis()
                    // MainFlowBooleanHandler and MainFlowRedPocketTimer both get the same
                    // presenter, so their results land on shared presenter state.
                    presenter.loadAndShowNewUserInnerScreenAd(
                        activity,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        MainFlowBooleanHandler(presenter, activity),
                        MainFlowRedPocketTimer(presenter)
                    )
                    // The timer is started right after the load call, with
                    // MainFlowRedPocketFallback passed as its handler.
                    presenter.startNewUserInnerScreenAdTimer(MainFlowRedPocketFallback(presenter, activity))
                }
            }
            // Checked whether or not the request succeeded
            UserUtil.instance.isCode7(code) -> {
                val netCheckPrefix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val netCheckMsg = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // Unlike the other branches, this one depends only on the code, not on
                // isRequestDataSuccess.
                UserUtil.instance.isNewUser( NewUserCheckCallback(presenter))
            }
            else -> {
                // showNewUserTip(false) below is called after isNewUser is invoked, not inside its
                // callback, so it runs whatever the answer is.
                UserUtil.instance.isNewUser { isNewUser ->
                    if (isNewUser && UserUtil.instance.isCode15(code)) {
                        ComponentManager.getInstance().mainService.runAction {
                            val logTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            val logDetail = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            DataCenter.instance.fetchDramaListDefault {
                                // An empty list ends the flow; otherwise only the first drama is
                                // used.
                                if (it.isNotEmpty()) {
                                    val item = it[0]
                                    // The play activity gets the first drama's code, with 1 and an
                                    // empty string as the remaining arguments.
                                    DramaPlayActivity.start(item.dramaCode, StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1, "", activity)
                                    // Navigation is posted 300 ms after the play activity is
                                    // started, and the drama title is appended to the decoded
                                    // prefix.
                                    DelayedTaskRunner.postDelayed({
                                        PageNavigator.navigate(activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + item.title, true)
                                    }, 300L)
                                }
                            }
                        }
                    }
                }
                presenter.mainView?.showNewUserTip(false)
            }
        }
    }
}
