/*
 * Handles the result of the lottery and level withdraw version check for mode four. The index is
 * tested in a fixed order, and the first match decides: whether DurationLoader allows the feature,
 * then a group of user codes, then code 7. Success leads either to preparing DurationLoader or to
 * loading a comparison ad and showing a page. Failure, or code 7, only schedules the tab-switch ad
 * preload.
 */
package com.syvetor.drama.main

import android.app.Activity

import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.TabSwitchUtil
import com.syvetor.drama.util.UserUtil

import unnamed.BooleanIntCallback
import unnamed.DelayedTaskRunner
import unnamed.DurationLoader
import unnamed.StringDecoder
import unnamed.UserStatusTexts

class PreLoadRedPocketAction(private val activity: Activity) : BooleanIntCallback<Boolean, Int, Unit> {
    override fun invoke(allowed: Boolean, index: Int) {
        // A feature-allowed index takes this branch even if it also matches one of the codes
        // below, so the code checks are never reached for it.
        if (DurationLoader.getInstance().isFeatureAllowed(index)) {
            // When not allowed, this branch schedules nothing, unlike the code branches below.
            if (allowed) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                DurationLoader.getInstance()
                    .prepare(activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
        } else if (UserUtil.isCode5(index)
            || UserUtil.isCode9(index)
            || UserUtil.isCode10(index)
            || UserUtil.isCode12(index)
            || UserUtil.isCode13(index)
            || UserUtil.isCode14(index)
            || UserUtil.isCode15(index)
            || UserUtil.isCode6(index)
            || UserUtil.isCode8(index)
        ) {
            // Same flow as PreLoadCode1005Action: when allowed, load one ad, show the guest page
            // and preload after 30000 ms; otherwise preload after 3000 ms.
            if (allowed) {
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
        } else if (UserUtil.isCode7(index)) {
            // Code 7 preloads after 3000 ms whatever allowed says; an index matching no branch
            // gets nothing.
            DelayedTaskRunner.postDelayed({
                TabSwitchUtil.instance.preLoadTabSwitchAd(
                    activity
                )
            }, 3000L)
        }
    }
}
