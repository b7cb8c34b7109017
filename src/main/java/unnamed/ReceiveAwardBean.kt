/*
 * Mutable result of an award claim, plus display and context fields set after the claim. Every
 * property starts empty, zero or null unless noted.
 */
package unnamed

/**
 * 领取奖励（新人红包、看剧奖励、翻倍）接口的返回，及领取后补上的展示文字、用户等级和所属的剧
 */
class ReceiveAwardBean {
    var title: String? = null
    var subtitle: String? = null
    var type: String = ""
    var amount: Double = 0.0
    var balance: Double = 0.0
    var totalAmount: Double = 0.0
    /**
     * The nullable numbers here and below, such as rewardCount, totalCount and playTime, keep a
     * missing value apart from zero, unlike the 0 defaults of amount and count.
     */
    var rewardAmount: Double? = null
    var cashAmount: Double = 0.0
    var redPacketAmount: Double = 0.0
    var price: Double = 0.0
    var count: Int = 0
    var rewardCount: Int? = null
    var totalCount: Int? = null
    var startTime: Long = 0L
    var endTime: Long = 0L
    var extra: String? = null

    var playTime: Double? = null
    var duration: Double? = null
    var episodeNo: Int? = null
    var progressNo: Int? = null
    var dramaKey: Double? = null
    var userId: Long? = null
    var userMode: Int? = null
    var userLevel: Int = 0

    var popName: String = ""
    var moduleName: String = ""
    var moduleOrder: Int = 0
    var searchKeywords: String = ""
    var activityCount: Int = 0
    var localTag: String = ""
    /**
     * Defaults to -1 rather than 0, so a check for an unset value must compare with -1.
     */
    var receiveFinishAwardNo: Int = -1
    var finishEpisodes: List<String>? = null
    var heatType: Int = 0
    var heatNum: Long = 0L

    /** 领取接口的原始返回 */
    var result: String? = null
    /**
     * These texts start null, like result above.
     */
    var cashText: String? = null
    var rewardText: String? = null
    var responseText: String? = null

    /** 领取奖励时所看的剧 */
    var dramaItem: DramaItem? = null
}
