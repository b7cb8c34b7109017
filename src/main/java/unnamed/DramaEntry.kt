/*
 * Mutable entry holder: its strings start empty and moduleOrder starts at 0.
 */
package unnamed

/**
 * 进入播放页的入口信息（短剧 id 与来源模块）
 */
class DramaEntry {
    var dramaId: String = ""
    var moduleName: String = ""
    var moduleOrder: Int = 0
    var searchKeywords: String = ""
}
