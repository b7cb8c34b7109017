/*
 * Each run sends a drama recommend tracking event with the fragment's module name, module order
 * and search keywords.
 */
package com.syvetor.drama.play.csj

import unnamed.DramaEventTracker2
import unnamed.DramaItem

/**
 * 选集弹窗切换分组：上报选集点击
 */
class SelectEpisodeCloseCallback(
    private val dramaItem: DramaItem,
    private val fragment: CSJDramaPlayFragment
) : () -> Unit {
    override fun invoke() {
        DramaEventTracker2.trackDramaRecommend(dramaItem, fragment.moduleName, fragment.moduleOrder, fragment.searchKeywords)
    }
}
