/*
 * Handles the drama detail result: it signals play start, tracks the stage, posts
 * PlayStateEvent(1) on the default EventBus, and then sends the returned episode to either the
 * locked callback or the video-end callback.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.util.UserGroupTestManager
import org.greenrobot.eventbus.EventBus
import unnamed.DramaEventTracker2
import unnamed.DramaItem
import unnamed.PlayStateEvent

/**
 * 剧集详情请求结果回调
 */
class DramaDetailResultCallback(
  private val fragment: CSJDramaPlayFragment,
  private val dramaItem: DramaItem
) : (DramaItem.Episode?) -> Unit {
  override fun invoke(episode: DramaItem.Episode?) {
    fragment.dramaPlayCallBack?.onPlayStart()
    DramaEventTracker2.trackDramaStage(
      dramaItem,
      fragment.moduleName,
      fragment.moduleOrder,
      fragment.searchKeywords
    )
    EventBus.getDefault()
      .post(PlayStateEvent(1))
    // The branches differ only for locked episodes. When isTokenDMatched is true, the widget index
    // moves even to a locked episode. Otherwise it moves only for unlocked ones. A null episode
    // does nothing more in either branch.
    if (UserGroupTestManager.getInstance().isTokenDMatched()) {
      if (episode != null) {
        fragment.gzDPWidget?.setCurrentDramaIndex(episode.episodeIndex.toInt())
        if (episode.locked) {
          // 有锁剧集，回调锁定状态
          fragment.dramaPlayCallBack?.onEpisodeLocked(episode)
        } else {
          fragment.dramaPlayCallBack?.onVideoEnd()
        }
      }
    } else if (episode != null) {
      if (episode.locked) {
        fragment.dramaPlayCallBack?.onEpisodeLocked(episode)
      } else {
        fragment.gzDPWidget?.setCurrentDramaIndex(episode.episodeIndex.toInt())
        fragment.dramaPlayCallBack?.onVideoEnd()
      }
    }
  }
}
