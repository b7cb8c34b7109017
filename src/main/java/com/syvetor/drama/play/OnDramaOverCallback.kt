/*
 * Sets the activity's drama before showing the over dialog, so the dialog reads this drama.
 * userMode is ignored.
 */
package com.syvetor.drama.play

import unnamed.DramaItem

/**
 * 整部剧看完：记下当前剧并弹出看完整剧的弹窗
 */
class OnDramaOverCallback(
    private val dramaItem: DramaItem,
    private val activity: DramaPlayActivity
) : (String?) -> Unit {
    override fun invoke(userMode: String?) {
        activity.dramaItem = dramaItem
        DramaPlayCallbackImpl.showDramaOverDialog(activity)
    }
}
