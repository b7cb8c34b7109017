/*
 * Each home-page value arrives through its own method. The icon URL and mode may be null, while
 * the level, balance and lists are declared non-null.
 */
package unnamed

/**
 * 短剧首页：用户信息、等级、模式、余额、按热度分组的剧和观看历史的回调
 */
interface HomeView {
    fun userBindInfoCallback(userIconUrl: String?)

    fun userLevelCallback(userLevel: Int)

    fun userModeCallback(userMode: String?)

    fun balanceInfoCallback(info: UserInfo2.BalanceInfo)

    fun allDramaListByHeatTypeCallback(dramaTypeList: List<DramaTypeGroup>)

    fun dramaListHistoryCallback(dramaList: List<DramaItem>)
}
