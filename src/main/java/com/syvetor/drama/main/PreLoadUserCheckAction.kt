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
            UserUtil.checkIsNewUser(PreLoadFallbackAction(activity, index))
        } else if (UserUtil.isCode1002(index)
            || UserUtil.isCode1108(index)
            || UserUtil.isCode1107(index)
        ) {
            if (UserUtil.isCode1108(index)) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                ACompareLoadCenter.getInstanceLazy()
                    .loadSingle(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
                UserUtil.checkIsNewUser(PreLoadCode1108Action(activity))
            } else {
                UserUtil.needShowNewUserRedPocket(PreLoadElseAction(activity))
            }
        } else {
            when (index) {
                1001, 1004 -> {
                    UserUtil.needShowNewUserRedPocket(PreLoadCode1001Action(activity))
                }

                1003 -> {
                    UserUtil.needShowNewUserRedPocket(PreLoadCode1003Action(activity))
                }

                1005 -> {
                    UserUtil.needShowNewUserRedPocket(PreLoadCode1005Action(activity))
                }

                else -> {
                    UserUtil.checkIsNewUser(PreLoadDefaultAction(activity))
                }
            }
        }
    }
}
