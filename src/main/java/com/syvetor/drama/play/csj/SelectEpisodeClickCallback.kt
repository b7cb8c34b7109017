/*
 * Posts the resume event before anything else, so even a cancel resumes playback; a chosen episode
 * then moves the player to its index.
 */
package com.syvetor.drama.play.csj

import org.greenrobot.eventbus.EventBus
import unnamed.DramaItem
import unnamed.PlayStateEvent

/**
 * 选集弹窗点了某一集：播放器跳到这一集；取消（null）时接着播放
 */
class SelectEpisodeClickCallback(
    private val fragment: CSJDramaPlayFragment,
    private val dramaItem: DramaItem
) : (DramaItem.Episode?) -> Unit {
    override fun invoke(episode: DramaItem.Episode?) {
        EventBus.getDefault().post(PlayStateEvent(1))
        if (episode == null) return
        // Does nothing when the fragment's widget is null.
        fragment.gzDPWidget?.setCurrentDramaIndex(episode.episodeIndex)
    }
}
