/*
 * Chooses how to show an unlock ad once loading reports the operate mode. In modes five and four
 * it reads DataCenter.getRedPocketAmount as an error code and branches on it. Every other mode
 * calls showAdWithTip directly. Each call passes presenter.view?.getActivity(), which is null when
 * no view is attached.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import unnamed.AdManager
import unnamed.StringDecoder

/**
 * 观看广告解锁视频
 */
class WatchUnlockAdLoadedCallback(
    private val adManager: AdManager,
    private val presenter: DramaPlayPresenter
) : (Int) -> Unit {
    override fun invoke(mode: Int) {
        // The mode is compared against OperateModeUtil constants, and any unmatched value falls
        // through to the else branch.
        when (mode) {
            OperateModeUtil.MODE_FIVE -> {
                val errorCode = DataCenter.getInstance().getRedPocketAmount()
                // In mode five, a code that UserUtil.isCode2001 accepts goes to showAdWithTip, and
                // any other code goes to showTipAd. Each call passes its own decoded tip string.
                if (UserUtil.isCode2001(errorCode)) {
                    adManager.showAdWithTip(
                        presenter.view?.getActivity(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                } else {
                    adManager.showTipAd(
                        presenter.view?.getActivity(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                }
            }
            OperateModeUtil.MODE_FOUR -> {
                val errorCode = DataCenter.getInstance().getRedPocketAmount()
                // In mode four the branch depends on presenter.isAnyUserGroupMatch. Both branches
                // call showAdWithTip with a decoded tip string.
                if (presenter.isAnyUserGroupMatch(errorCode)) {
                    adManager.showAdWithTip(
                        presenter.view?.getActivity(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                } else {
                    adManager.showAdWithTip(
                        presenter.view?.getActivity(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                }
            }

            else -> {
                adManager.showAdWithTip(
                    presenter.view?.getActivity(),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            }
        }
    }
}
