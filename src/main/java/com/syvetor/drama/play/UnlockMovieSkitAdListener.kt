/*
 * Handles the rewarded ad that unlocks a drama episode, passing each ad event to the caller's
 * callback and to DramaPlayPresenter. The callback gets true when the ad loads and false when it
 * fails, and a failure also sends an error message to the presenter's view. Closing the ad grants
 * the episode's movie ticket through the presenter; a non-empty tag selects the tagged call, which
 * also reports the ad's eCPM and the reward-video source type. When the ad shows, the next unlock
 * ad is preloaded and the operate mode decides whether the presenter's shown-ad action runs.
 */
package com.syvetor.drama.play

import android.text.TextUtils

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil

import unnamed.AdListener2
import unnamed.AdManager
import unnamed.DramaItem
import unnamed.StringDecoder
import unnamed.ThreadUtils2
import unnamed.ToastHelper

/**
 * Holds the episode context (drama, episode, index, tag) that is passed unchanged to the presenter
 * when the ad closes or fails.
 */
class UnlockMovieSkitAdListener(
    private val callback: (Boolean) -> Unit,
    private val presenter: DramaPlayPresenter,
    private val index: Int,
    private val episode: DramaItem.Episode,
    private val adManager: AdManager,
    private val tag: String?,
    private val drama: DramaItem
) : AdListener2() {

    override fun onAdLoaded() {
        super.onAdLoaded()
        // The callback fires before the operate mode is looked up, and WatchUnlockAdLoadedCallback
        // receives the same adManager and presenter.
        callback(true)
        OperateModeUtil.getInstance()
            .getOperateMode(WatchUnlockAdLoadedCallback(adManager, presenter))
    }

    override fun onAdClosed() {
        super.onAdClosed()
        // TextUtils.isEmpty is true for both null and "", so for example tag = null grants the
        // ticket with only drama, index and episodeIndex.
        if (TextUtils.isEmpty(tag)) {
            presenter.addMovieTicket(
                drama,
                index,
                episode.episodeIndex.toInt()
            )
        } else {
            presenter.addMovieTicketWithTag(
                drama,
                index,
                episode.episodeIndex.toInt(),
                tag,
                adManager.getAdInfo().getEcpm().toString(),
                AInfoAdSourceType.REWARD_VIDEO.type,
                OnAdClosedCallback
            )
        }
    }

    override fun onAdFailed(error: String?) {
        super.onAdFailed(error)
        callback(false)
        // If the view is null the safe call skips the error report, but the callback has already
        // received false.
        presenter.view?.addMovieTicketError(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ),
            index,
            episode
        )
    }

    override fun onAdShowed() {
        super.onAdShowed()
        // The next unlock ad is preloaded before the mode lookup, whatever mode is returned.
        presenter.preloadLastUnlockAd()
        OperateModeUtil.getInstance().getOperateMode { mode: Int ->
            // Each matching mode runs the presenter's action, shows a toast and runs the action again after 3 s
            when {
                mode == OperateModeUtil.MODE_FIVE -> {
                    val amount = DataCenter.getInstance().getRedPocketAmount()
                    val userUtil = UserUtil
                    // A null view blocks both posts and the toast, so nothing runs once the view
                    // is gone.
                    if (userUtil.isCode2001(amount) && presenter.view != null) {
                        ThreadUtils2.postToMainThread(presenter.adShowedAction)
                        ToastHelper.show(
                            presenter.view?.getActivity(),
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            )
                        )
                        ThreadUtils2.postMainDelayed(presenter.adShowedAction, 3000L)
                    }
                }

                mode == OperateModeUtil.MODE_FOUR -> {
                    val amount = DataCenter.getInstance().getRedPocketAmount()
                    if (presenter.isAnyUserGroupMatch(amount) && presenter.view != null) {
                        ThreadUtils2.postToMainThread(presenter.adShowedAction)
                        ToastHelper.show(
                            presenter.view?.getActivity(),
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            )
                        )
                        ThreadUtils2.postMainDelayed(presenter.adShowedAction, 3000L)
                    }
                }

                mode == OperateModeUtil.MODE_ONE -> {
                    val amount = DataCenter.getInstance().getRedPocketAmount()
                    val userUtil = UserUtil
                    // Any one of the six code checks on the amount is enough for this branch to
                    // act.
                    if ((userUtil.isCode1102(amount) || userUtil.isCode1103(amount) ||
                                userUtil.isCode1107(amount) || userUtil.isCode1106(amount) ||
                                userUtil.isCode1108(amount) || userUtil.isCode1104(amount))
                        && presenter.view != null
                    ) {
                        ThreadUtils2.postToMainThread(presenter.adShowedAction)
                        ToastHelper.show(
                            presenter.view?.getActivity(),
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            )
                        )
                        ThreadUtils2.postMainDelayed(presenter.adShowedAction, 3000L)
                    }
                }
            }
        }
    }
}
