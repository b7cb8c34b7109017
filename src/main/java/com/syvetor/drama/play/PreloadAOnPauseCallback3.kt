/*
 * Takes an error code and opens CPOnSPage on the given activity only when UserUtil.isCode2001
 * accepts that code. It passes the footer text from UserStatusTexts as the page description. Any
 * other code leaves the screen as it is.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.UserUtil
import unnamed.StringDecoder
import unnamed.UserStatusTexts

/**
 * 一般用户时展示 CPOnSPage
 */
class PreloadAOnPauseCallback3(private val activity: Activity) : (Int) -> Unit {
    override fun invoke(errorCode: Int) {
        if (UserUtil.isCode2001(errorCode)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val textDesc = StringBuilder(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .append(UserStatusTexts.getFooterText())
                .toString()
            CPOnSPage.show(
                context = activity,
                textDesc = UserStatusTexts.getFooterText()
            )
        }
    }
}
