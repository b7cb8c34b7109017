/*
 * Preloads a CPOnSPage with the footer text for the activity, but only when the presenter reports
 * that type matches one of its user groups; otherwise it does nothing.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import unnamed.StringDecoder
import unnamed.UserStatusTexts

class PreloadAOnPausePresenterCallback(val presenter: DramaPlayPresenter, val activity: Activity):(Int)->Unit {
    override fun invoke(type: Int) {
        if (presenter.isAnyUserGroupMatch(type)){
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + UserStatusTexts.getFooterText()
            CPOnSPage.preload(activity, UserStatusTexts.getFooterText())
        }
    }
}
