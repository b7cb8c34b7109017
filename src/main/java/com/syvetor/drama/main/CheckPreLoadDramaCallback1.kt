/*
 * Reacts to a preload check for an activity. On success it shows CPOnSPage with the guest status
 * text and passes a decoded key to ACompareLoadCenter.loadSingle. Whatever the result, it
 * schedules TabSwitchUtil.preLoadTabSwitchAd when withdrawGuideTest matches one of four UserUtil
 * codes. The class itself is the (Boolean) -> Unit callback, and it keeps only the activity and
 * the test value.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.TabSwitchUtil
import com.syvetor.drama.util.UserUtil
import unnamed.DelayedTaskRunner
import unnamed.StringDecoder
import unnamed.UserStatusTexts

class CheckPreLoadDramaCallback1(private val activity: Activity,private val withdrawGuideTest : Int)  : ((Boolean) -> Unit) {


    override fun invoke(success: Boolean) {
        if (success){
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            val prefix = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            val message = prefix + UserStatusTexts.getGuestStatusText()
            CPOnSPage.show(activity,UserStatusTexts.getGuestStatusText())
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            val loadKey = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            ACompareLoadCenter.instance.loadSingle(loadKey,activity)
        }


        // This check sits outside the success branch, so a failed result can still schedule the
        // tab-switch preload.
        if (UserUtil.instance.isCode1102(withdrawGuideTest)
            || UserUtil.instance.isCode1103(withdrawGuideTest)
            || UserUtil.instance.isCode1106(withdrawGuideTest)
            || UserUtil.instance.isCode1104(withdrawGuideTest)) {
            // The delay passed is 30 * 1000 = 30000, and the lambda holds the activity until it
            // runs.
            DelayedTaskRunner.postDelayed({
                TabSwitchUtil.instance.preLoadTabSwitchAd(activity)
            }, 30 * 1000)
        }
    }

}
