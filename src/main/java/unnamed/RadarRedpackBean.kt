/*
 * Radar configuration plus a red packet id, which defaults to 0.
 */
package unnamed

/**
 * 雷达红包：在雷达配置之外带上领取时上报的红包序号
 */
class RadarRedpackBean : RadarConfig() {
    var redpackId: Int = 0
}
