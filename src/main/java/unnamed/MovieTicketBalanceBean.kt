/*
 * A mutable holder for the result of claiming or using movie tickets. It carries the raw reply
 * fields, display values for balance and experience, the drama and episode context filled in by
 * the player page, and tracking labels. Most read-only properties are aliases that read a single
 * backing var on every call, so each one always agrees with that var. Only balanceRatio does real
 * work: it parses the decimal balance string. ExchangeInfo carries the ratio for converting
 * tickets into balance.
 */
package unnamed

/**
 * 领取 / 使用观影券后的余额变化：接口返回的余额、经验、券数，领取后补上的展示文字与等级，
 * 以及播放页为弹窗、动画和埋点补上的剧、集和页面来源
 */
class MovieTicketBalanceBean {
    // 接口返回
    var progress: Double? = null
    var duration: Double? = null
    var stepNo: Int? = null
    var stepCount: Int? = null
    var page: Int = 0
    var pageSize: Int = 0
    var statistics: String? = null
    var viewDramas: List<UserInfo2.ViewDrama>? = null
    /**
     * Defaults to -1 rather than 0, as do ticketPrice, ticketTimestamp and receiveFinishAwardNo.
     */
    var ticketCount: Int = -1
    var levelCount: Int? = null
    var ticketNum: Int = 0
    var ticketPrice: Double = -1.0
    var ticketTimestamp: Long = -1L
    var limit: Int = 0
    var type: String = ""
    var rewardType: String = ""
    var title: String? = null
    var subtitle: String? = null
    var startTime: Long = 0L
    var endTime: Long = 0L
    var count: Int = 0
    var amount: Double = 0.0
    var totalAmount: Double = 0.0
    var extra: String? = null

    // 余额与奖励的展示（余额、金额为十进制字符串）
    var balance: String = "0"
    /**
     * Kept as a decimal string like balance, so it needs parsing before any arithmetic; only
     * balance is parsed here, through balanceRatio.
     */
    var addValue: String = "0"
    var balanceAmount: String = "0"
    var rewardAmount: String = "0"
    var cashAmount: Double = 0.0
    var cashBack: Double = 0.0
    var expAdd: Int = 0
    var expGain: Int = 0
    var expBalance: Int = 0
    var balanceAdd: Int = 0
    var balanceTotal: Int = 0
    var balanceChanged: Boolean = false
    var hasRedPocket: Boolean = false
    var visible: Boolean = false
    var fallbackLayout: Boolean = false
    var balanceDisplay: String? = null
    var progressDisplay: String? = null
    var userLevel: Int = 0

    // 播放页补上的剧、集与状态
    var dramaItem: DramaItem? = null
    var episode: DramaItem.Episode? = null
    var extraInfo: String? = null
    var locked: Boolean = false
    var finished: Boolean = false
    var successShown: Boolean = false
    var withdrawGuideEnabled: Boolean = false
    var withdrawGuideShown: Boolean = false
    var showWithdrawGuide: Boolean = false

    /** 所属的剧，同 [dramaItem] */
    val drama: DramaItem?
        get() = dramaItem

    // 埋点用的页面来源
    var popName: String = ""
    var moduleName: String = ""
    var moduleOrder: Int = 0
    var searchKeywords: String = ""
    var activityCount: Int = 0
    var localTag: String = ""
    var receiveFinishAwardNo: Int = -1
    var finishEpisodes: List<String>? = null
    var heatType: Int = 0
    var heatNum: Long = 0L

    // 领券成功弹窗读的状态：整剧看完、是否播余额动画、自动关闭、动画场景
    var isOver: Boolean = false
    var needBalanceAnimation: Boolean = false
    var autoClose: Boolean = false
    var sceneType: String = ""
    var ticketNumbers: List<Int>? = null
    /**
     * Non-null and created up front, so ticketRate and ticketRatio never return null.
     */
    var exchangeInfo: ExchangeInfo = ExchangeInfo()

    /** 同 [isOver] */
    val isOverTicket: Boolean
        get() = isOver
    /**
     * Every alias below has only a getter over one backing var, so writing isOver,
     * needBalanceAnimation, autoClose or sceneType changes all of that var's alias names at once.
     */
    val showOverTitle: Boolean
        get() = isOver

    /** 同 [needBalanceAnimation] */
    val isFullTicket: Boolean
        get() = needBalanceAnimation
    val showSuccessTitle: Boolean
        get() = needBalanceAnimation
    val showAnimation: Boolean
        get() = needBalanceAnimation

    /** 同 [autoClose] */
    val showCountdown: Boolean
        get() = autoClose

    /** 同 [sceneType] */
    val animationType: String
        get() = sceneType

    /** 得到的经验，同 [expGain] */
    val expAmount: Int
        get() = expGain
    /**
     * expAmount, expValue and rewardNum all return expGain; expAdd and expBalance are separate
     * fields that these aliases ignore.
     */
    val expValue: Int
        get() = expGain
    val rewardNum: Int
        get() = expGain

    /** 得到的余额，同 [rewardAmount] */
    val balanceGain: String
        get() = rewardAmount

    /** 返现的金额，同 [cashAmount] */
    val remainAmount: Double
        get() = cashAmount
    /**
     * Like remainAmount, this returns cashAmount, not the balance string.
     */
    val remainingBalance: Double
        get() = cashAmount

    /** 当前余额 [balance] 的数值 */
    val balanceRatio: Double
        get() = balance.toDoubleOrNull() ?: 0.0
    val ratio: Double
        get() = balanceRatio

    /** 观影券换算余额的比例，同 [exchangeInfo] */
    val ticketRate: ExchangeInfo
        get() = exchangeInfo
    val ticketRatio: ExchangeInfo
        get() = exchangeInfo

    /** 一张观影券换多少余额 */
    class ExchangeInfo {
        /**
         * Defaults to 1.0; getRate, rate and value all return it unchanged.
         */
        var ratio: Double = 1.0

        fun getRate(): Double = ratio
        fun rate(): Double = ratio
        fun value(): Double = ratio
    }
}
