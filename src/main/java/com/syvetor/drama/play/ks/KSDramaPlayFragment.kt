/*
 * Hosts a KS drama content page inside a child container and ties its page, video and unlock
 * callbacks to this app's drama item, event tracking and reward flow. lazyFetchData builds the
 * page from the session config, and each page or video callback first goes through
 * refreshDramaItem, so a DramaItem is fetched once and then kept in step with the player's current
 * DramaInfo2. Starting an episode arms a timer worth ratio × videoDuration. Pausing and resuming
 * keep it counting only played time, and when it fires it sends a second play-info report. Locked
 * episodes park the player's RewardCallback until dramaRewardArrived or dramaRewardArrivedFail is
 * called from outside, and PlayStateEvent posts on EventBus pause or resume the player.
 */
package com.syvetor.drama.play.ks

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment2
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.play.DramaPlayActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DelayedTaskRunner
import unnamed.DramaEventTracker2
import unnamed.DramaInfo2
import unnamed.DramaItem
import unnamed.DramaPlayView
import unnamed.KSDramaPlayPresenter
import unnamed.MovieTicketBalanceBean
import unnamed.PlayStateEvent
import unnamed.SessionModel

@Route(path = "/Drama/KSDramaPlayFragment")
class KSDramaPlayFragment : BasePresenterFragment2<KSDramaPlayPresenter>(), DramaPlayView {

    override fun layoutResID(): Int {
        return R.layout.gz_drama_play_ks_fragment
    }

    @Autowired(name = "MODULE_NAME")
    @JvmField
    var moduleName: String = ""

    @Autowired(name = "MODULE_ORDER")
    @JvmField
    var moduleOrder: Int = 0

    @Autowired(name = "SEARCH_KEYWORDS")
    @JvmField
    var searchKeywords: String = ""

    @Autowired(name = "CONTINUE_ENTRANCE")
    @JvmField
    var continueEntrance: String = ""

    /**
     * Public and not read anywhere in this class; any use of it lies with callers.
     */
    var sessionId: String = ""

    private var dramaItem: DramaItem? = null
    /**
     * Holder returned by the provider. Only its fragment is used, when it is placed into
     * fl_container.
     */
    private var loadTubeContentPage: GZKsContentPage.ContentPageHolder? = null
    /**
     * RewardCallback of a locked episode that is waiting for an unlock. It is set in
     * showAdIfNeeded and cleared in dramaRewardArrived.
     */
    private var rewardCallback: GZKsContentPage.InteractListener.RewardCallback? = null

    /**
     * elapsedRealtime of the latest start or resume. The pause handler subtracts it to find how
     * long playback ran.
     */
    private var startPlayTime: Long = 0
    /**
     * Remaining watch time before the finish report is sent. Pauses reduce it, and its success
     * callback sets it to null once sent. While it is null, a resume schedules nothing.
     */
    private var currentViewFinishEpisode: Long? = null
    /**
     * Pending finish-report task. It is cancelled on pause, on a new episode start and in
     * onDestroyView, so only one is ever queued.
     */
    private var viewDramaFinishRunnable: Runnable? = null
    private var endPlayTime: Long = 0
    var dramaPlayCallBack: DramaPlayActivity.DramaPlayCallback? = null
    /**
     * One-shot guard so the resume handler tracks state 54 for a non-empty continueEntrance at
     * most once. onVideoPlayStart also sets it, which stops that tracking after any episode start.
     */
    private var callContinueEntrance: Boolean = false

    override fun newBasePresenter(): KSDramaPlayPresenter {
        return KSDramaPlayPresenter()
    }

    override fun lazyFetchData() {
        // Without a session config no page is created and the container stays empty.
        val sessionModel: SessionModel = DataCenter.instance.getConfig() ?: return
        val gzKsContentPage =
            ComponentManager.getInstance().ksDramaProvider().createKsDramaPage(
                sessionModel,
                object : GZKsContentPage.PageListener {
                    override fun onPageResume(dramaInfo: DramaInfo2?) {
                    }

                    override fun onPagePause(dramaInfo: DramaInfo2?) {
                    }

                    override fun onPageLeave(dramaInfo: DramaInfo2?) {
                    }

                    override fun onPageEnter(dramaInfo: DramaInfo2?) {
                        // Timing starts from page entry here. It is reset again on resume and on
                        // play-info success.
                        refreshDramaItem(dramaInfo) { startPlayTime = SystemClock.elapsedRealtime() }
                    }

                },
                object : GZKsContentPage.VideoListener {
                    override fun onVideoPlayCompleted(dramaInfo: DramaInfo2?) {
                        // 本集播放完成
                        dramaItem?.let {
                            val currentEpisodeIndex = it.localIndex
                            val greedyEpisodeIndex = dramaInfo?.episodeInfo?.viewOrder
                            // Fires onEpisodeSelected only when the finished episode's viewOrder
                            // matches the episode this item believes is current.
                            if (currentEpisodeIndex == greedyEpisodeIndex) {
                                dramaPlayCallBack?.onEpisodeSelected(it)
                            }
                        }
                    }

                    override fun onVideoPlayPaused(dramaInfo: DramaInfo2?) {
                        // 暂停
                        viewDramaFinishRunnable?.let {
                            // Stop the countdown while paused. It is reposted with the reduced
                            // remaining time on resume.
                            DelayedTaskRunner.cancel(it)
                        }
                        currentViewFinishEpisode?.let {
                            // Example: remaining 30000, playback resumed at 10000 and paused at
                            // 22000, so the remaining time becomes 18000.
                            currentViewFinishEpisode =
                                it - (SystemClock.elapsedRealtime() - startPlayTime)
                        } ?: return
                    }

                    override fun onVideoPlayResume(dramaInfo: DramaInfo2?) {
                        // 播放
                        startPlayTime = SystemClock.elapsedRealtime()
                        viewDramaFinishRunnable?.let { r ->
                            currentViewFinishEpisode?.let {
                                // Already past the threshold, for example after pauses pushed it
                                // below zero, so the report runs at once. This return also exits
                                // the resume handler and skips the continue-entrance tracking
                                // below.
                                if (it < 0) {
                                    r.run()
                                    return
                                }
                                // 继续之前的任务
                                DelayedTaskRunner.postDelayed(r, it)
                            }
                        }
                        if (!TextUtils.isEmpty(continueEntrance) && !callContinueEntrance) {
                            DramaEventTracker2.trackDramaState54(
                                dramaItem,
                                moduleName,
                                moduleOrder,
                                searchKeywords
                            )
                            callContinueEntrance = true
                        }

                    }

                    override fun onVideoPlayError(dramaInfo: DramaInfo2?, what: Int, extra: Int) {

                    }

                    // An episode began, so refresh the item, then re-arm all per-episode state
                    // before any tracking.
                    override fun onVideoPlayStart(dramaInfo: DramaInfo2?) {
                        refreshDramaItem(dramaInfo) {
                            dramaItem?.let { item ->
                                if (item.localIndex != null) {
                                    DramaEventTracker2.trackDramaFavorite(
                                        dramaItem,
                                        moduleName,
                                        moduleOrder,
                                        searchKeywords
                                    )
                                }
                            }
                            DramaNotificationManagement.getInstance().subscribeCancelEvents()
                            viewDramaFinishRunnable?.let {
                                DelayedTaskRunner.cancel(it)
                            }
                            // Marked as done so that later resumes do not also emit the
                            // continue-entrance event.
                            callContinueEntrance = true
                            dramaItem?.localLabel = continueEntrance
                            val item = dramaItem ?: return@refreshDramaItem
                            val ksDrama = item.gzKsDrama ?: return@refreshDramaItem
                            val episode = ksDrama.episodeInfo ?: return@refreshDramaItem
                            dramaPlayCallBack?.onPageChanged(episode.episodeNo)
                            // 当前集与播放器的集不同时，请求播放信息
                            if (item.localIndex != episode.episodeNo) {
                                DataCenter.instance.requestPlayInfo(
                                    dramaItem!!,
                                    episode.episodeId.toString(),
                                    episode.episodeNo,
                                    1,
                                    episode.title,
                                    "",
                                    2,
                                    { startPlayTime = SystemClock.elapsedRealtime() }
                                ) {
                                    dramaPlayCallBack?.onVolumeChanged(ksDrama.episodeInfo.episodeNo)
                                }
                            }
                            // Record the player's episode as current after the comparison above
                            // has used the old value.
                            item.localIndex = episode.episodeNo
                            DramaEventTracker2.trackDramaPlay(
                                dramaItem,
                                moduleName,
                                moduleOrder,
                                searchKeywords
                            )
                            // The threshold is the ratio times the video duration. For example, a
                            // ratio of 0.8 on 60000 gives 48000, treated as milliseconds because
                            // pauses subtract elapsedRealtime differences.
                            DataCenter.instance.getViewFinishEpisodeRatio { ratio ->
                                currentViewFinishEpisode =
                                    (ratio * ksDrama.videoDuration).toLong()
                                // A previous episode's timer is cancelled before a new one
                                // replaces the field.
                                viewDramaFinishRunnable?.let {
                                    DelayedTaskRunner.cancel(it)
                                }
                                currentViewFinishEpisode?.let { viewFinishEpisode ->
                                    viewDramaFinishRunnable = Runnable {
                                        // Type-2 play-info report once enough of the episode was
                                        // watched. Its first callback nulls the remaining time so
                                        // a resume will not send it again.
                                        DataCenter.instance.requestPlayInfo(
                                            dramaItem!!,
                                            ksDrama.episodeInfo.episodeId.toString(),
                                            ksDrama.episodeInfo.episodeNo,
                                            2,
                                            ksDrama.episodeInfo.title,
                                            "",
                                            2,
                                            { currentViewFinishEpisode = null }
                                        ) { }
                                    }
                                    DelayedTaskRunner.postDelayed(
                                        viewDramaFinishRunnable,
                                        viewFinishEpisode
                                    )
                                }
                            }
                        }
                    }
                },
                object : GZKsContentPage.InteractListener {

                    override fun showAdIfNeeded(
                        mActivity: Activity?,
                        dramaInfo: DramaInfo2?,
                        rewardCallback: GZKsContentPage.InteractListener.RewardCallback?
                    ) {
                        dramaInfo?.let {
                            refreshDramaItem(it) {
                                dramaItem?.let { item ->
                                    val episode = item.getEpisode(it.episodeInfo!!.episodeNo)
                                    episode?.let { item ->
                                        if (!item.locked) {
                                            // 已解锁，直接播放
                                            rewardCallback?.onRewardArrived()
                                            return@refreshDramaItem
                                        }
                                    }
                                }
                                // Stored on the fragment so that dramaRewardArrived or
                                // dramaRewardArrivedFail can answer the player later.
                                this@KSDramaPlayFragment.rewardCallback = rewardCallback
                                dramaPlayCallBack?.onUnlockRequested(
                                    DramaItem.Episode.create(
                                        it.episodeInfo.episodeNo,
                                        it.episodeInfo.showAd
                                    )
                                )
                            }
                        }
                    }

                    override fun needShowAd(dramaInfo: DramaInfo2?): Boolean {
                        // When the info or episode is missing, an ad is assumed to be needed.
                        return dramaInfo?.episodeInfo?.showAd ?: true
                    }
                })
        loadTubeContentPage = gzKsContentPage
        // commitAllowingStateLoss lets the page attach even after state has been saved, for
        // example when data loads late.
        gzKsContentPage?.let {
            childFragmentManager.beginTransaction()
                .replace(R.id.fl_container, it.fragment).commitAllowingStateLoss()
        }

    }

    /**
     * Ensures dramaItem exists, then runs onSuccess. The first call fetches detail asynchronously.
     * Later calls only swap in the new DramaInfo2 and run synchronously. With no item and null
     * info, nothing runs at all.
     */
    private fun refreshDramaItem(dramaInfo: DramaInfo2?, onSuccess: () -> Unit) {
        if (dramaItem == null) {
            dramaInfo?.let {
                DataCenter.instance.requestDramaDetail(it) {
                    dramaItem = it
                    // The caller is notified with the item before onSuccess runs, on both paths.
                    dramaPlayCallBack?.onEpisodeUnlocked(dramaItem!!)
                    onSuccess.invoke()
                }
            }
        } else {
            dramaItem?.gzKsDrama = dramaInfo
            dramaPlayCallBack?.onEpisodeUnlocked(dramaItem!!)
            onSuccess.invoke()
        }
    }

    fun dramaRewardArrived(
        episode: DramaItem.Episode,
        ticketBalance: MovieTicketBalanceBean?
    ) {
        // A reward can arrive after the fragment is detached. In that case it is ignored and the
        // pending callback is kept.
        if (isDetached) {
            return
        }
        // A local copy is captured so that clearing the field at the end does not stop the
        // play-info callback from reaching the player.
        val rewardCallback = this.rewardCallback ?: return
        // The ticket balance's own item is tracked when a balance is given, and this fragment's
        // item otherwise.
        if (ticketBalance != null) {
            DramaEventTracker2.trackTicketBalance(
                ticketBalance.dramaItem,
                moduleName,
                moduleOrder,
                searchKeywords,
                ticketBalance
            )
        } else {
            DramaEventTracker2.trackTicketBalance(dramaItem, moduleName, moduleOrder, searchKeywords, null)
        }
        dramaItem?.let {
            val dramaInfo = it.gzKsDrama
            dramaInfo?.episodeInfo?.let { eOne ->
                it.localIndex = eOne.episodeNo
                // The player is told about the reward only through the first callback of this
                // type-1 play-info request, so playback waits for it.
                DataCenter.instance.requestPlayInfo(
                    dramaItem!!,
                    eOne.episodeId.toString(),
                    eOne.episodeNo,
                    1,
                    eOne.title,
                    "",
                    2,
                    { rewardCallback.onRewardArrived() }
                ) {
                    dramaPlayCallBack?.onVolumeChanged(eOne.episodeNo)
                }
            }
        }
        // Cleared right after the request is sent, so a repeated reward arrival returns early at
        // the null check.
        this.rewardCallback = null
    }

    fun dramaRewardArrivedFail(episode: DramaItem.Episode) {
        // Failure goes straight to the waiting callback. The field is left set here.
        rewardCallback?.onRewardFail(2)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with the register in onViewCreated, so events stop once the view is gone.
        EventBus.getDefault().unregister(this)
        val videoRunner = viewDramaFinishRunnable
        // Cancelled so the finish report cannot fire after the view is destroyed.
        videoRunner?.let { DelayedTaskRunner.cancel(it) }
        ComponentManager.getInstance().ksDramaProvider().releaseKsLoader()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun videoStatusChange(event: PlayStateEvent) {
        // The switch is queued through DelayedTaskRunner.post rather than run inside the event
        // delivery. State 0 pauses, and any other value resumes.
        DelayedTaskRunner.post {
            if (event.state == 0) {
                pauseVideo()
            } else {
                resumeVideo()
            }
        }
    }

    private fun pauseVideo() {
        ComponentManager.getInstance().ksDramaProvider().pause()
        // Tracking happens on every external pause, independent of the player's own pause
        // callback.
        DramaEventTracker2.trackDramaState53(dramaItem, moduleName, moduleOrder, searchKeywords)
    }

    private fun resumeVideo() {
        ComponentManager.getInstance().ksDramaProvider().resume()
        // Unlike the resume callback's one-shot continue-entrance tracking, this records state 54
        // on every external resume.
        DramaEventTracker2.trackDramaState54(dramaItem, moduleName, moduleOrder, searchKeywords)
    }
}
