/*
 * A view with one method, and unlike some HomeView values, info is declared non-null.
 */
package unnamed

/**
 * 快手内容的短剧首页：只显示余额
 */
interface KsHomeView {
    fun balanceInfoCallback(info: UserInfo2.BalanceInfo)
}
