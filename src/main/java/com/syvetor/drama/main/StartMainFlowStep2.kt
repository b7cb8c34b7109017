/*
 * When its boolean argument is true, takes one of two paths depending on withdrawGuideTest. It
 * either shows CPOnSPage with the guest status text and then runs the new-user check, or asks the
 * presenter to request the tabs; adCount is not read.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.UserUtil
import unnamed.BooleanIntCallback
import unnamed.StringDecoder
import unnamed.UserStatusTexts

class StartMainFlowStep2(
    private val withdrawGuideTest: Int,
    private val activity: Activity,
    private val presenter: DramaMainPresenter
) : BooleanIntCallback<Boolean, Int, Unit> {

    override fun invoke(unused: Boolean, adCount: Int) {

        if (unused) {

            // Only the isCode1106 value of withdrawGuideTest takes the guide path; every other
            // value leads to presenter.requestTab.
            if (UserUtil.isCode1106(withdrawGuideTest)) {

                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val prefix = StringDecoder.decode(byteArrayOf(), byteArrayOf())

                val joined = prefix + UserStatusTexts.getGuestStatusText()

                CPOnSPage.show(activity, UserStatusTexts.getGuestStatusText())

                // The check's result goes to StartMainFlowStep2Inner, which acts only when that
                // result is true.
                UserUtil.isNewUser(
                    StartMainFlowStep2Inner(activity)
                )

            } else {

                presenter.requestTab()
            }
        }
    }
}
