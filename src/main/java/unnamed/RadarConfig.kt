/*
 * Open radar red packet configuration with a status, a type and a nullable item for the current
 * round; RadarRedpackBean extends it.
 */
package unnamed

/**
 * 雷达红包配置：status 为 0 时展示；item 为当前轮次的进度
 */
open class RadarConfig {
    var status: Int = 0
    var type: Int = 0
    var item: Item? = null

    class Item {
        /** 本轮可领取的总个数 */
        var total: Int = 0
        /** 已扫描到的个数 */
        var current: Int = 0
        /** 每扫一圈的秒数 */
        var list: Int = 0
    }
}
