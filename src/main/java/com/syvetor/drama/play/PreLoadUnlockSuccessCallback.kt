/*
 * When the check passes, preloads a CPOnSPage with the current status text, then reads a code from
 * DataCenter and, unless that code matches any of seven UserUtil checks, also asks
 * ACompareLoadCenter to load a single item for the activity. A false check does nothing.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import unnamed.StringDecoder
import unnamed.UserStatusTexts

class PreLoadUnlockSuccessCallback(private val activity: Activity) :
    (Boolean) -> Unit {
    override fun invoke(check: Boolean) {
        if (check) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + UserStatusTexts.getStatusText()
            CPOnSPage.preload(
                activity,
                UserStatusTexts.getStatusText()
            )
            // The value from getRedPocketAmount serves as the code tested below.
            val code = DataCenter.get().getRedPocketAmount()

            // Starts true; every matching branch only clears it, so the branch order does not
            // change the result.
            var stellarDiomn = true

            if (UserUtil.isCode9(code)||
            UserUtil.isCode13(code)) {
                stellarDiomn = false
            } else if(UserUtil.isCode11(code)||
                UserUtil.isCode12(code)) {
                stellarDiomn = false
            }else if(UserUtil.isCode10(code)||
                UserUtil.isCode14(code)) {
                stellarDiomn = false
            }else if(UserUtil.isCode15(code)){
                stellarDiomn = false
            }
            // Reached only when the code matched none of the checks.
            if (stellarDiomn) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                ACompareLoadCenter.instance.loadSingle(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    activity
                )
            }
        }
    }
}
