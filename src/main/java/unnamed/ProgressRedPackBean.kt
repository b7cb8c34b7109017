/*
 * Mutable data holder for a progress red packet, with nested progress steps and an amount list.
 */
package unnamed

/**
 * 进度红包：看满 [progressInfo] 里的集数后领取 [amount]；type 为 0 时按进度显示。
 * redpackId 为观看激励视频领取时上报的红包序号
 */
class ProgressRedPackBean {
    var redpackId: Int = 0
    var dramaId: Int = 0
    var type: Int = 0
    var amount: Double = 0.0
    var price: Double = 0.0
    var rewardAmount: Double = 0.0
    var progressInfo: RedPacketProgress? = null
    /**
     * data always starts as an empty RedPacketData, whereas progressInfo starts null and needs a
     * null check.
     */
    var data: RedPacketData = RedPacketData()

    /** 进度：共 [total] 步，已到第 [current] 步，[amounts] 为每一步的金额 */
    class RedPacketProgress {
        var total: Int = 0
        var current: Int = 0
        var amounts: List<Double> = ArrayList()
    }

    /** 翻倍可得的金额列表，最后一项为最高额 */
    class RedPacketData {
        /**
         * Nullable, so a missing list is different from an empty one.
         */
        var amountList: List<Double>? = null
    }
}
