/*
 * Bridges an asynchronously reported duration into the presenter's award request for the stored
 * drama and episode index.
 */
package com.syvetor.drama.play

import unnamed.DramaItem

/**
 * 广告时长（出价）就绪后领取解锁奖励
 */
class DurationReadyCallback(
    private val activity: DramaPlayActivity,
    private val dramaItem: DramaItem,
    private val episodeIndex: Int
) : (Double) -> Unit {
    override fun invoke(duration: Double) {
        activity.presenter.receiveAward(dramaItem, episodeIndex, duration)
    }
}
