/*
 * Mutable event whose type starts at 0 and whose message starts empty.
 */
package unnamed

/**
 * 播放页状态事件：type 为 -1 时以 message 为提示显示一会儿加载框
 */
class DramaEventA {
    var type: Int = 0
    var message: String = ""
}
