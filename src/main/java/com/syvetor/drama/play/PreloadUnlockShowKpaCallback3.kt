/*
 * Takes an error code and opens CPOnSPage with the status text from UserStatusTexts when any one
 * of six UserUtil checks accepts it. The six checks are isCode1102, isCode1103, isCode1104,
 * isCode1106, isCode1107 and isCode1108.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.UserUtil
import unnamed.StringDecoder
import unnamed.UserStatusTexts

/**
 * 命中任一用户码时展示 CPOnSPage
 */
class PreloadUnlockShowKpaCallback3(private val activity: Activity) : (Int) -> Unit {
    override fun invoke(errorCode: Int) {
        // The checks are OR-ed and short-circuit, so evaluation stops at the first one that
        // accepts. A code that fails all six leaves the screen unchanged.
        if (UserUtil.isCode1102(errorCode) ||
            UserUtil.isCode1103(errorCode) || UserUtil.isCode1107(errorCode) || UserUtil.isCode1106(errorCode) ||
            UserUtil.isCode1108(errorCode) ||
            UserUtil.isCode1104(errorCode)
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val titleDesc = StringBuilder(StringDecoder.decode(byteArrayOf(), byteArrayOf())).append(UserStatusTexts.getStatusText())
                .toString()
            CPOnSPage.show(
                context = activity,
                textDesc = UserStatusTexts.getStatusText()
            )
        }
    }
}
