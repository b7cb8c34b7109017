/*
 * Chooses which unlock dialog to show for an episode from the fast ad config and the red pocket
 * amount. When checkWatchVideo passes, the shared watchVideoChecked flag becomes true and the
 * dialog's show2 is used. Otherwise the flag becomes false and plain show is used. Both branches
 * map amounts the same way: isCode11, isCode12, isCode1104 and isCode2001 go to
 * unlockDramaDialog3, while isCode1102 and every other amount go to unlockDramaDialog2.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import kotlin.jvm.internal.Ref
import unnamed.DramaItem
import unnamed.StringDecoder
import unnamed.UserInfo2

/**
 * The flag is a Ref so the caller holding it can read the value set here after the call.
 */
class GuideTestCallback(
    private val watchVideoChecked: Ref.BooleanRef,
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode
) : (UserInfo2.FastAdConfig?) -> Unit {
    override fun invoke(fastAdConfig: UserInfo2.FastAdConfig?) {
        val redPocketAmount = DataCenter.getInstance().getRedPocketAmount()

        // A null config is passed straight to checkWatchVideo, which decides how to treat it.
        if (CanNotUserMovieTicketStatsLambda.checkWatchVideo(fastAdConfig)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())

            watchVideoChecked.element = true

            // The first matching check wins. An amount matching none of the four checks falls to
            // the last branch and shows unlockDramaDialog2.
            if (UserUtil.isCode11(redPocketAmount) || UserUtil.isCode12(redPocketAmount)) {
                activity.unlockDramaDialog3.show2(activity.dramaItem, episode)
            } else if (UserUtil.isCode1102(redPocketAmount)) {
                activity.unlockDramaDialog2.show2(activity.dramaItem, episode)
            } else if (UserUtil.isCode1104(redPocketAmount)) {
                activity.unlockDramaDialog3.show2(activity.dramaItem, episode)
            } else if (UserUtil.isCode2001(redPocketAmount)) {
                activity.unlockDramaDialog3.show2(activity.dramaItem, episode)
            } else {
                activity.unlockDramaDialog2.show2(activity.dramaItem, episode)
            }
            return
        } else {
            // Reset to false so a value left from an earlier call where the check passed does not
            // carry over.
            watchVideoChecked.element = false

            if (UserUtil.isCode11(redPocketAmount) || UserUtil.isCode12(redPocketAmount)) {
                activity.unlockDramaDialog3.show(activity.dramaItem, episode)
            } else if (UserUtil.isCode1102(redPocketAmount)) {
                activity.unlockDramaDialog2.show(activity.dramaItem, episode)
            } else if (UserUtil.isCode1104(redPocketAmount)) {
                activity.unlockDramaDialog3.show(activity.dramaItem, episode)
            } else if (UserUtil.isCode2001(redPocketAmount)) {
                activity.unlockDramaDialog3.show(activity.dramaItem, episode)
            } else {
                activity.unlockDramaDialog2.show(activity.dramaItem, episode)
            }
        }
    }
}
