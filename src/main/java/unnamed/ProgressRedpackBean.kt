package unnamed

/**
 * 进度红包：redpackId 为观看激励视频领取时上报的红包序号
 */
class ProgressRedpackBean {
    var redpackId: Int = 0
}
