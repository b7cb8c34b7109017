/*
 * dramas is the only stored list. dramaList, items and dramaCodes are read or write views on it.
 */
package unnamed

import com.alibaba.fastjson.annotation.JSONField

/**
 * 首页按热度类型分出的一组剧：类型的 id 与名称，及属于它的剧
 */
class DramaTypeGroup {
    var typeId: Int = 0
    var typeName: String? = null

    @JvmField
    var dramas: List<DramaItem> = ArrayList()

    /** 组内的剧，同 [dramas] */
    var dramaList: List<DramaItem>
        /**
         * Keeping the alias getters out of fastjson output stops the same list from being written
         * under three names.
         */
        @JSONField(serialize = false)
        get() = dramas
        set(value) {
            dramas = value
        }

    /** 组内的剧，同 [dramas] */
    var items: List<DramaItem>
        @JSONField(serialize = false)
        get() = dramas
        set(value) {
            dramas = value
        }

    /** 组内各剧的剧编号 */
    val dramaCodes: List<String>
        /**
         * Items without a code are skipped, so this list can be shorter than dramas.
         */
        @JSONField(serialize = false)
        get() = dramas.mapNotNull { it.dramaCode }
}
