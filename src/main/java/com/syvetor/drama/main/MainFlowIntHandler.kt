/*
 * Routes a status code to the next step of the main flow. Each recognised code wraps a step object
 * around the presenter, and for some codes also the activity or the code itself, and hands it to
 * UserUtil.needShowNewUserRedPocket. Checks run in order: first the isCode1002, isCode1107,
 * isCode1108 and isCode1105 group, then the isCode1101, 1102, 1103, 1104 and 1106 group, then the
 * literal codes 1001, 1003, 1004 and 1005 in the when. Any other code goes to
 * presenter.checkNewUserTip().
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.util.UserUtil
import unnamed.StringDecoder

/**
 * 主流程状态码处理
 */
class MainFlowIntHandler(
    private val presenter: DramaMainPresenter, private val activity: Activity
) :
    (Int) -> Unit {
    override fun invoke(it: Int) {
        // Every code in this group gets the same StartMainFlowStep1, built from the presenter
        // alone; the return stops a matching code from reaching the later checks.
        if (UserUtil.isCode1002(it) || UserUtil.isCode1107(it) || UserUtil.isCode1108(it) || UserUtil.isCode1105(
                it
            )
        ) {
            if (UserUtil.isCode1002(it) || UserUtil.isCode1108(it) || UserUtil.isCode1107(it)) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            if (UserUtil.isCode1105(it)) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            UserUtil.needShowNewUserRedPocket(StartMainFlowStep1(presenter))
            return
        }
        // Only this group passes the code itself into its step, so StartMainFlowStep2 receives the
        // code, activity and presenter for all five predicates.
        if (UserUtil.isCode1101(it) || UserUtil.isCode1102(it) || UserUtil.isCode1103(it) || UserUtil.isCode1106(
                it
            ) || UserUtil.isCode1104(it)
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            UserUtil.needShowNewUserRedPocket(StartMainFlowStep2(it, activity, presenter))
            return
        }
        //处理流程
        when (it) {
            1001 -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                UserUtil.needShowNewUserRedPocket(StartMainFlowStep3(presenter, activity))
            }
            1003 -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                UserUtil.needShowNewUserRedPocket(DramaMainPresenterStartMainFlow4(presenter))
            }
            1004 -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                UserUtil.needShowNewUserRedPocket(DramaMainPresenterStartMainFlow5(presenter, activity))
            }
            1005 -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                UserUtil.needShowNewUserRedPocket(DramaMainPresenterStartMainFlow6(presenter, activity))
            }
            else -> {
                // A code rejected by every check above never reaches needShowNewUserRedPocket and
                // goes straight to checkNewUserTip.
                presenter.checkNewUserTip()
            }
        }
    }
}
