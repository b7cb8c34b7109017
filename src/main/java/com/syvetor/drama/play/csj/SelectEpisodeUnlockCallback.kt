/*
 * Only asks the fragment to remember its last locked episode index.
 */
package com.syvetor.drama.play.csj

import unnamed.DramaItem

/**
 * 选集弹窗点了观影券（去福利页）：记下当前锁住的集，回来后从这里解锁
 */
class SelectEpisodeUnlockCallback(
    private val fragment: CSJDramaPlayFragment,
    private val dramaItem: DramaItem
) : () -> Unit {
    override fun invoke() {
        fragment.setLastLockDramaIndex()
    }
}
