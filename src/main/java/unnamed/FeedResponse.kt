/*
 * Mutable response holder: every field is nullable and starts as null.
 */
package unnamed

/**
 * 信息流 / 赚钱进度接口的返回：两组推荐字符串列表，以及进度红包或雷达红包（二者至多其一）
 */
class FeedResponse {
    var primaryList: List<String>? = null
    var secondaryList: List<String>? = null
    var progressRedpackBean: ProgressRedPackBean? = null
    var radarRedpackBean: RadarRedpackBean? = null
}
