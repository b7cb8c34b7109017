/*
 * Handles the result of the new-user red pocket check for code 1005. On success it loads one
 * comparison ad for the activity, shows a page with the guest status text, and schedules the
 * tab-switch ad preload. On failure it only schedules that preload. The index argument is never
 * read.
 */
package com.syvetor.drama.main

import android.app.Activity

import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.TabSwitchUtil

import unnamed.BooleanIntCallback
import unnamed.DelayedTaskRunner
import unnamed.StringDecoder
import unnamed.UserStatusTexts

class PreLoadCode1005Action(private val activity: Activity) : BooleanIntCallback<Boolean, Int, Unit> {
    override fun invoke(success: Boolean, index: Int) {
        if (success) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + UserStatusTexts.getGuestStatusText()
            ACompareLoadCenter.instance
                .loadSingle(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    activity
                )
            CPOnSPage.show(activity,UserStatusTexts.getGuestStatusText())
            // The success path waits 30 * 1000 = 30000 ms before preloading, ten times the 3000 ms
            // used on failure.
            DelayedTaskRunner.postDelayed({
                TabSwitchUtil.instance.preLoadTabSwitchAd(
                    activity
                )
            }, 30 * 1000L)
        } else {
            DelayedTaskRunner.postDelayed({
                TabSwitchUtil.instance.preLoadTabSwitchAd(
                    activity
                )
            }, 3000L)
        }
    }
}
