/*
 * Turns a finished splash-ad watch into a movie ticket: given the eCPM string, it asks the
 * activity's presenter to add a ticket for the unlocked episode, tagged SPLASH, and routes the
 * reply to a WatchKpUnlockResultCallback on the same activity.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import unnamed.DramaItem
import unnamed.StringDecoder

class WatchKpUnlockCallback(
    private val activity: DramaPlayActivity,
    private val dramaItem: DramaItem,
    private val unLockEpisode: DramaItem.Episode
) : Function1<String, Unit> {
    override fun invoke(kpEcpm: String) {
        val eventName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val bizParamValue = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + kpEcpm

        activity.presenter.addMovieTicketSimple(
            dramaItem,
            dramaItem.getProgressNo(),
            unLockEpisode.episodeIndex.toInt(),
            kpEcpm,
            AInfoAdSourceType.SPLASH.type,
            WatchKpUnlockResultCallback(activity)
        )
    }
}
