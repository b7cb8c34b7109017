/*
 * Ignores the voice string and passes the gzZpDrama's current episode to onVolumeChanged.
 */
package com.syvetor.drama.play.inner

import unnamed.UserInfo2

class VolumeChangeCallback(
    private val fragment: InnerDramaPlayFragment,
    private val gzZpDrama: UserInfo2.ConfigInfo.TopDramaConfig
) : (String) -> Unit {
    override fun invoke(voice: String) {
        fragment.dramaPlayCallBack?.onVolumeChanged(gzZpDrama.currentEpisode)
    }
}
