/*
 * Sets up the unlock-guide dialogs of DramaPlayActivity each time invoke runs with two ECPM
 * values. It records a popup tracking event and pushes ECPM and balance figures into
 * unlockDramaDialog2 and unlockDramaDialog3. It then gives both dialogs the same three Runnables,
 * which lead to watchVideoUnlock, watchVideoUnlock1102 or watchKPUnlock, chosen by the red-pocket
 * code from DataCenter or, on close, by episode index. A local flag shared between the open
 * Runnable and the final config callback can stop a reward ad from loading once the watchKPUnlock
 * path has begun. watchKPUnlock shows a loading state and adds a movie ticket through the
 * presenter, hiding the loading in each completion callback.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import unnamed.DramaEventTracker2
import unnamed.DramaItem
import unnamed.PlayHistoryStore
import unnamed.StringDecoder
import com.syvetor.drama.play.CanNotUserMovieTicketStatsLambda.Companion.watchVideoUnlock
import com.syvetor.drama.play.CanNotUserMovieTicketStatsLambda.Companion.watchVideoUnlock1102

/**
 * Implements a (Double, Double) -> Unit function so it can be passed where such a callback is
 * expected; every Runnable built in invoke captures the constructor values.
 */
class UnlockDramaGuideCallback(
    private val activity: DramaPlayActivity,
    private val addBalance: String?,
    private val addBalanceHalf: String?,
    private val unLockEpisode: DramaItem.Episode
) : Function2<Double, Double, Unit> {

    override fun invoke(kpEcpm: Double, jlEcpm: Double) {
        val track50Data = DramaEventTracker2.Track50Data()
        val dramaIndex = DataCenter.getInstance().getDramaIndexByCache()
        val userStatisticalData = dramaIndex?.userStatisticalData
        val exchangeNum = userStatisticalData?.totalAddTicketTimes
        track50Data.dramaItem = activity.dramaItem
        track50Data.popupName = activity.moduleName
        track50Data.popupButtonType = activity.moduleOrder
        track50Data.searchKeywords = activity.searchKeywords
        track50Data.popName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        track50Data.popButton = ""
        track50Data.isFree = false
        // With no cached statistics the count becomes 2; with a totalAddTicketTimes of 3 it
        // becomes 4.
        track50Data.activityCount = (exchangeNum ?: 1) + 1
        // Kept on the activity so doubleRunnable can build a Track51Data from it later.
        activity.lastUnlockDramaDialog2ShowTrack50Data = track50Data
        DramaEventTracker2.trackPopupDetail(track50Data)
        // Both dialogs first receive the values passed to invoke; the block below may overwrite
        // them for one dialog.
        activity.unlockDramaDialog2.kpEcpm = kpEcpm
        activity.unlockDramaDialog2.jlEcpm = jlEcpm
        activity.unlockDramaDialog3.kpEcpm = kpEcpm
        activity.unlockDramaDialog3.jlEcpm = jlEcpm
        val redPocketMatrix =
            DataCenter.getInstance().getRedPocketAmount()
        if (addBalance != null) {
            val addBalance = addBalance
            val addBalanceHalf = addBalanceHalf
            if (UserUtil.isCode1102(redPocketMatrix)) {
                activity.unlockDramaDialog2.addBalance = addBalance
                activity.unlockDramaDialog2.addBalanceHalf = addBalanceHalf
                if (addBalanceHalf != null) {
                    activity.unlockDramaDialog2.kpEcpm =
                        addBalanceHalf.toDouble()
                }
                activity.unlockDramaDialog2.jlEcpm = addBalance.toDouble()
            } else if (UserUtil.isCode1104(redPocketMatrix)) {
                activity.unlockDramaDialog3.addBalance = addBalance
                activity.unlockDramaDialog3.addBalanceHalf = addBalanceHalf
                if (addBalanceHalf != null) {
                    activity.unlockDramaDialog3.kpEcpm =
                        addBalanceHalf.toDouble()
                }
                activity.unlockDramaDialog3.jlEcpm = addBalance.toDouble()
            }
        }
        // 激励视频Runnable
        val doubleRunnable = Runnable {
            // Sends the follow-up event at most once per shown popup, because the stored data is
            // cleared after tracking.
            activity.lastUnlockDramaDialog2ShowTrack50Data?.let { track50Data ->
                val track51Data = DramaEventTracker2.Track51Data(track50Data)
                track51Data.popupTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                DramaEventTracker2.trackDramaPopup(track51Data)
                activity.lastUnlockDramaDialog2ShowTrack50Data = null
            }
            // Read again when the Runnable runs instead of reusing the value from invoke, so a
            // code that changed after setup is seen here.
            val redPocketMatrix =
                DataCenter.getInstance().getRedPocketAmount()
            // 如果当前是1102或1104用户，走1102的解锁逻辑。
            if (UserUtil.isCode1102(redPocketMatrix) || UserUtil.isCode1104(
                    redPocketMatrix
                )
            ) {
                watchVideoUnlock1102(
                    activity,
                    unLockEpisode,
                    addBalance
                )
            } else {
                watchVideoUnlock(
                    activity,
                    unLockEpisode
                )
            }
        }
        // The same Runnable is dialog2's double action but dialog3's open action; openRunnable
        // below is wired the other way round.
        activity.unlockDramaDialog2.doubleRunnable = doubleRunnable
        activity.unlockDramaDialog3.openRunnable = doubleRunnable
        // 是否已开始开屏解锁
        var kpUnlockStarted = false
        // 开屏Runnable
        val openRunnable = Runnable {
            DataCenter.getInstance()
                .getFastAdConfig {
                    // This is set inside the config callback, so it blocks the reward-ad load
                    // below only if this callback runs before that one.
                    kpUnlockStarted = true
                    if (UserUtil.isCode1102(redPocketMatrix) || UserUtil.isCode1104(
                            redPocketMatrix
                        )
                    ) {
                        // Codes 1102 and 1104 pass the half balance, while other codes pass the
                        // full one. The code checked here is the one captured when invoke ran.
                        watchKPUnlock(activity, kpEcpm, unLockEpisode, addBalanceHalf)
                    } else {
                        watchKPUnlock(activity, kpEcpm, unLockEpisode, addBalance)
                    }
                }
        }
        activity.unlockDramaDialog2.openRunnable = openRunnable
        activity.unlockDramaDialog3.doubleRunnable = openRunnable

        // 关闭Runnable
        val closeRunnable = Runnable {
            // Any episode other than index 1 refreshes user statistics before unlocking by video.
            // For the first episode, the cached add-ticket count decides: 0, or no cache, goes to
            // watchKPUnlock, and anything else leaves the screen.
            if (unLockEpisode.episodeIndex == null || unLockEpisode.episodeIndex != 1) {
                DataCenter.getInstance().requestUserStatistics {
                    watchVideoUnlock(activity, unLockEpisode)
                }
            } else {
                val dramaIndex =
                    DataCenter.getInstance().getDramaIndexByCache()
                val totalAddTicketTimes =
                    dramaIndex?.userStatisticalData?.totalAddTicketTimes ?: 0
                if (totalAddTicketTimes == 0) {
                    watchKPUnlock(activity, kpEcpm, unLockEpisode, addBalanceHalf)
                } else {
                    activity.onBackPressed()
                }
            }
        }
        activity.unlockDramaDialog2.closeRunnable = closeRunnable
        activity.unlockDramaDialog3.closeRunnable = closeRunnable

        // load
        DataCenter.getInstance()
            .getFastAdConfig { adConfig ->
                adConfig?.let {
                    val rewardAdConfig = it.rewardAdConfig
                    // jlEcpmRequest is set before loadRewardAd, so a second invoke during loading
                    // starts no second load. Loading is also skipped when jlEcpmSuccess is already
                    // set.
                    if (!kpUnlockStarted && rewardAdConfig != null && !activity.unlockDramaDialog2.jlEcpmSuccess && !activity.unlockDramaDialog2.jlEcpmRequest) {
                        // 记录加载中
                        activity.unlockDramaDialog2.jlEcpmRequest = true
                        activity.loadRewardAd(
                            rewardAdConfig,
                            unLockEpisode,
                            activity.dramaItem
                        )
                    }
                }
            }
    }

    companion object {
    /**
     * Shows a loading state, then asks the presenter to add a movie ticket with SPLASH as the
     * source type. Each branch hides the loading in its completion callback.
     */
    fun watchKPUnlock(
        activity: DramaPlayActivity,
        kpEcpm: Double,
        unLockEpisode: DramaItem.Episode,
        addBalance: String?
    ) {
        // Returns before showLoading is called, so a missing dramaItem leaves no loading state
        // behind.
        val dramaItem = activity.dramaItem ?: return
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val showLoggedTag =
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + kpEcpm + StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + AInfoAdSourceType.SPLASH + ""
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        PlayHistoryStore.getCurrentTime()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val currentTime =
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + PlayHistoryStore.getLaunchCount()

        activity.showLoading("")
        val redPocketMatrix =
            DataCenter.getInstance().getRedPocketAmount()
        if (UserUtil.isCode1102(redPocketMatrix) || UserUtil.isCode1104(
                redPocketMatrix
            )
        ) {
            // For codes 1102 and 1104, both the balance and kpEcpm are sent as strings, even when
            // kpEcpm is 0.0.
            activity.presenter.addMovieTicketForSource(
                dramaItem,
                dramaItem.getProgressNo(),
                unLockEpisode.episodeIndex,
                addBalance,
                kpEcpm.toString(),
                AInfoAdSourceType.SPLASH.type
            ) {
                activity.hideLoading()
            }
        } else {
            // A kpEcpm of 0.0 or less is not sent; the value that requestMinEcpm returns is sent
            // instead.
            if (kpEcpm > 0.0) {
                activity.presenter.addMovieTicketSimple(
                    dramaItem,
                    dramaItem.getProgressNo(),
                    unLockEpisode.episodeIndex,
                    kpEcpm.toString(),
                    AInfoAdSourceType.SPLASH.type
                ) {
                    activity.hideLoading()
                }
            } else {
                DataCenter.getInstance().requestMinEcpm { ecpm ->
                    activity.presenter.addMovieTicketSimple(
                        dramaItem,
                        dramaItem.getProgressNo(),
                        unLockEpisode.episodeIndex,
                        ecpm.toString(),
                        AInfoAdSourceType.SPLASH.type
                    ) {
                        activity.hideLoading()
                    }
                }
            }
        }
    }
    }
}
