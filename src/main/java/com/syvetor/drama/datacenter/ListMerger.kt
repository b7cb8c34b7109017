/*
 * A single-method functional interface, so a Kotlin lambda can be passed wherever a merger is
 * expected.
 */
package com.syvetor.drama.datacenter

import unnamed.DramaInfo
import unnamed.DramaItem

/**
 * 合并三路取剧结果：平台剧信息、是否按配置整理、另取到的剧（放在最前）
 */
fun interface ListMerger {
    fun merge(list: List<DramaInfo>, z: Boolean, list1: List<DramaItem>): List<DramaItem>
}
