/*
 * Applies an episode unlock. It records the current episode in the fragment's unlocked list, marks
 * the episode at localIndex as unlocked, tracks a play event and hands the current episode to
 * onVolumeChanged.
 */
package com.syvetor.drama.play.inner

import unnamed.DramaEventTracker2
import unnamed.DramaItem
import unnamed.UserInfo2

class EpisodeUnlockCallback(
    private val fragment: InnerDramaPlayFragment,
    private val dramaItem: DramaItem,
    private val gzZpDrama: UserInfo2.ConfigInfo.TopDramaConfig
): (Int) -> Unit {
    override fun invoke(coinCost: Int) {
        val episode = dramaItem.getEpisode(gzZpDrama.currentEpisode)
        fragment.hasUnLockList.add(episode)
        val index = dramaItem.localIndex
        index?.let {
            // No lock flag changes when localIndex is null or getEpisode returns null.
            val ep = dramaItem.getEpisode(it)
            ep?.locked = false
        }
        DramaEventTracker2.trackDramaPlay(fragment.dramaItem,fragment.moduleName,fragment.moduleOrder,fragment.searchKeywords)
        fragment.dramaPlayCallBack?.onVolumeChanged(gzZpDrama.currentEpisode)
    }
}
