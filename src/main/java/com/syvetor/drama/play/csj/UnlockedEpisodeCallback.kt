/*
 * After an unlock, records the episode at current, clears the locked flag at localIndex, tracks
 * play and reports current via onVolumeChanged.
 */
package com.syvetor.drama.play.csj

import unnamed.DramaEventTracker2
import unnamed.DramaItem

/**
 * 解锁剧集回调
 */
class UnlockedEpisodeCallback(
  private val fragment: CSJDramaPlayFragment,
  private val dramaItem: DramaItem,
  private val current: Int
) : (Int) -> Unit {
  override fun invoke(state: Int) {
    // 记录已解锁剧集，并重置本地剧集的 locked 状态
    fragment.hasUnLockList.add(dramaItem.getEpisode(current))
    // A null localIndex or missing episode leaves locked flags unchanged.
    dramaItem.localIndex?.let { localIndex ->
      dramaItem.getEpisode(localIndex.toInt())?.locked = false
    }
    DramaEventTracker2.trackDramaPlay(
      dramaItem,
      fragment.moduleName,
      fragment.moduleOrder,
      fragment.searchKeywords
    )
    fragment.dramaPlayCallBack?.onVolumeChanged(current)
  }
}
