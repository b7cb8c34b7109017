/*
 * Uses the user's balance info to send a drama-play request for this drama's unlock index and
 * routes the reply to the presenter. On success, it first runs withdraw-threshold checks chosen by
 * operate mode, then shows the returned balance bean with the unlocked episode. On failure, it
 * shows the error code. This handler takes no Boolean callback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import unnamed.DramaItem
import unnamed.MovieTicketParams
import unnamed.UserInfo2

class AddMovieTicketBalanceHandler(
    private val dramaItem: DramaItem,
    private val unLockCurrent: Int,
    private val presenter: DramaPlayPresenter,
    private val current: Int,
) : (UserInfo2.BalanceInfo) -> Unit {
    override fun invoke(p1: UserInfo2.BalanceInfo) {
        // The balance is captured before the request, so the threshold checks use this value
        // rather than the one in the reply.
        val curBalance = p1.balance
        DataCenter.getInstance().requestDramaPlay(dramaItem, MovieTicketParams().apply {
            dramaCode = dramaItem.dramaCode.toString()
            unlockIndex = unLockCurrent
            // A drama whose episodes are null sends a count of zero.
            episodeCount = dramaItem.episodes?.size ?: 0
        }, { balance ->
            // Modes six and seven check both withdraw thresholds, mode five only the single one
            if (OperateModeUtil.getInstance().isRealModeSix() || OperateModeUtil.getInstance()
                    .isRealModeSeven()
            ) {
                presenter.checkWithdrawThreshold(curBalance)
                presenter.checkAllWithdrawThreshold(curBalance)
            } else if (OperateModeUtil.getInstance().isOperateModeFive()) {
                presenter.checkWithdrawThreshold(curBalance)
            }
            balance.dramaItem = dramaItem
            val episode = dramaItem.getEpisode(unLockCurrent)
            presenter.view?.addMovieTicketSuccess(
                balance,
                current,
                episode
            )
        }, { code ->
            val episode = dramaItem.getEpisode(unLockCurrent)
            presenter.view?.addMovieTicketError(code, current, episode)
        })
    }
}
