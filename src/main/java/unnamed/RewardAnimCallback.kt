/*
 * Contract for the play page's balance bar: refresh, a withdraw hint, back-key handling, a
 * navigation toggle, and a reward animation driven by a layout, two nullable source arrays and the
 * new balance data.
 */
package unnamed

import android.view.ViewGroup

/**
 * 播放页顶部余额栏：刷新余额、提示下次可提现金额、领奖飞入动画
 */
interface RewardAnimCallback {
    fun refresh()

    /** 引导显示中时消耗返回键 */
    fun onBackPressed(): Boolean

    fun showNextWithdrawHint()

    /** 点击余额是否跳转提现页 */
    fun setNavEnabled(enabled: Boolean)

    /** 从 ticketAniSrc / redPacketAniSrc 位置飞入奖励并更新余额 */
    fun showReward(
        rewardLayout: ViewGroup?,
        ticketAniSrc: IntArray?,
        redPacketAniSrc: IntArray?,
        ticketBalanceBean: MovieTicketBalanceBean
    )
}
