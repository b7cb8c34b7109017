/*
 * Preloads a CPOnSPage with the footer text for the activity when the given type passes any of
 * seven UserUtil code checks; other types are ignored.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.UserUtil
import unnamed.StringDecoder
import unnamed.UserStatusTexts

class PreloadAOnPauseTypeCallback(val activity:Activity) : (Int) -> Unit {
    override fun invoke(p: Int) {
        // The checks are joined with OR, so a single match is enough and their order does not
        // change the outcome.
        if (UserUtil.isCode1005(p) || UserUtil.isCode1102(p) || UserUtil.isCode1103(p) || UserUtil.isCode1107(p)
            || UserUtil.isCode1106(
                p
            ) || UserUtil.isCode1108(p) || UserUtil.isCode1104(p)
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + UserStatusTexts.getFooterText()
            CPOnSPage.preload(
                activity,
                UserStatusTexts.getFooterText()
            )
        }
    }
}
