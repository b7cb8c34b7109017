/*
 * Routes a withdraw-guide test result code to the next check. A first group of codes asks whether
 * the user is new. A second group either loads an ad first or asks whether the new-user red pocket
 * is due. Remaining codes pick a callback by exact value, and any other code falls back to the
 * new-user check with the default action.
 */
package com.syvetor.drama.main

import android.app.Activity

import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.util.UserUtil

import unnamed.StringDecoder

class PreLoadUserCheckAction(private val activity: Activity) : (Int) -> Unit {
    override fun invoke(index: Int) {
        if (UserUtil.isCode1101(index)
            || UserUtil.isCode1102(index)
            || UserUtil.isCode1103(index)
            || UserUtil.isCode1106(index)
            || UserUtil.isCode1104(index)
        ) {
            UserUtil.isNewUser(CheckPreLoadDramaCallback1(activity, index))
        } else if (UserUtil.isCode1002(index)
            || UserUtil.isCode1108(index)
            || UserUtil.isCode1107(index)
        ) {
            // Code 1108 loads one ad right away, before its new-user check runs; 1002 and 1107
            // skip the load and go to the red pocket check.
            if (UserUtil.isCode1108(index)) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                ACompareLoadCenter.instance
                    .loadSingle(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
                UserUtil.isNewUser(CheckPreLoadDramaCallback2(activity))
            } else {
                UserUtil.needShowNewUserRedPocket(CheckPreLoadDramaCallback3(activity))
            }
        } else {
            // Reached only when no isCode test above matched; for example, 1005 goes to
            // PreLoadCode1005Action and 1004 shares the callback used for 1001.
            when (index) {
                1001, 1004 -> {
                    UserUtil.needShowNewUserRedPocket(CheckPreLoadDramaCallback4(activity))
                }

                1003 -> {
                    UserUtil.needShowNewUserRedPocket(CheckPreLoadDramaCallback5(activity))
                }

                1005 -> {
                    UserUtil.needShowNewUserRedPocket(PreLoadCode1005Action(activity))
                }

                else -> {
                    UserUtil.isNewUser(PreLoadDefaultAction(activity))
                }
            }
        }
    }
}
