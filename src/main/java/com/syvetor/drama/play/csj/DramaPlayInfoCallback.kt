/*
 * When the report returns, calls onVolumeChanged on the fragment's play callback with the current
 * index. A null callback skips it, and the result code is not read.
 */
package com.syvetor.drama.play.csj

import unnamed.DramaItem

/**
 * 本集看满时长已上报：交给页面回调检查看剧奖励
 */
class DramaPlayInfoCallback(
    private val dramaItem: DramaItem,
    private val current: Int,
    private val fragment: CSJDramaPlayFragment,
    private val seconds: Long
) : (Int) -> Unit {
    override fun invoke(result: Int) {
        fragment.dramaPlayCallBack?.onVolumeChanged(current)
    }
}
