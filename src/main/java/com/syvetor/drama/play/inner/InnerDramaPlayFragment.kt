/*
 * Hosts an in-feed drama player: it fills the title and episode labels from the detail the
 * presenter returns and relays events from InnerDramaPlayView to the activity's dramaPlayCallBack.
 * lazyFetchData sets up the layout, the player listener and click handlers, then requests the
 * detail for dramaId. requestDramaDetailResult stores dramaItem, publishes it to DataCenter and
 * hands the built episode list to the player. A per-episode watch-finish deadline is kept in
 * startPlayTime, currentViewFinishEpisode and viewDramaFinishRunnable, and the pause flags pair
 * each forced pause with a forced resume. Listeners registered in onViewCreated are removed in
 * onDestroyView, which also saves the playback position.
 */
package com.syvetor.drama.play.inner

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment2
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.play.SelectEpisodeDialog
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.DebugConfig
import unnamed.DelayedTaskRunner
import unnamed.DimenResolver
import unnamed.DramaDetailView
import unnamed.DramaEventTracker2
import unnamed.DramaItem
import unnamed.EpisodeItem
import unnamed.MovieTicketBalanceBean
import unnamed.PlayStateEvent
import unnamed.StringDecoder
import unnamed.TextUtil
import unnamed.VideoProgressManager

@Route(path = "/Drama/InnerDramaPlayFragment")
class InnerDramaPlayFragment : BasePresenterFragment2<InnerDramaPlayPresenter>(), DramaDetailView {

    /**
     * The five Autowired values are passed with every DramaEventTracker2 call made here, and
     * dramaId is the key of the detail request made at the end of lazyFetchData.
     */
    @Autowired(name = "MODULE_ORDER")
    @JvmField
    var moduleOrder: Int = 0

    @Autowired(name = "MODULE_NAME")
    @JvmField
    var moduleName: String = ""

    @Autowired(name = "SEARCH_KEYWORDS")
    @JvmField
    var searchKeywords: String = ""

    @Autowired(name = "DRAMA_ID")
    @JvmField
    var dramaId: String = ""

    @Autowired(name = "CONTINUE_ENTRANCE")
    @JvmField
    var continueEntrance: String = ""

    /**
     * Each getter looks the view up again on every access and yields null while no view exists,
     * which is why every use goes through a safe call.
     */
    val innerDramaPlayView get() = view?.findViewById<InnerDramaPlayView>(R.id.inner_drama_play_view)
    private val dramaTitle get() = view?.findViewById<TextView>(R.id.drama_title)
    private val dramaEpisode get() = view?.findViewById<TextView>(R.id.drama_episode)
    private val dramaEpisodeDesc get() = view?.findViewById<TextView>(R.id.drama_episode_desc)
    private val dramaStatus get() = view?.findViewById<TextView>(R.id.drama_status)
    private val flBottom get() = view?.findViewById<ViewGroup>(R.id.fl_bottom)
    private val selectEpisode get() = view?.findViewById<TextView>(R.id.select_episode)
    private val flBottom2 get() = view?.findViewById<ViewGroup>(R.id.fl_bottom2)
    private val dramaEpisodeTitle get() = view?.findViewById<TextView>(R.id.drama_episode_title)
    private val dramaEpisodeTotal get() = view?.findViewById<TextView>(R.id.drama_episode_total)
    private val selectEpisode2 get() = view?.findViewById<TextView>(R.id.select_episode2)
    private val dramaEpisodeMoreMoney get() = view?.findViewById<TextView>(R.id.drama_episode_more_money)
    val ivArrow get() = view?.findViewById<ImageView>(R.id.iv_arrow)
    val topDramaEpisode get() = view?.findViewById<TextView>(R.id.top_drama_episode)
    val dp16 = DimenResolver.resolve(R.dimen.gz_dp_16)
    /**
     * Used as the top margin of the arrow and the top episode label in one operate mode, while the
     * navigation-bar adjustment resolves gz_dp_16 again at that point.
     */
    val dp62 = DimenResolver.resolve(R.dimen.gz_dp_62)
    /**
     * Copied into dramaItem.localTag when the detail arrives, unless DataCenter already holds a
     * current drama whose tag replaces it.
     */
    var sessionId = ""
    var dramaItem: DramaItem? = null
    /**
     * Set by pauseVideo and cleared by the next play or resume callback, so each forced pause
     * produces at most one trackDramaState53 call.
     */
    private var passivePause = false
    /**
     * Set by resumeVideo and consumed by onEpisodePlaying, which then fires one trackDramaState54
     * call.
     */
    private var passiveResume = false
    /**
     * Elapsed realtime at the last prepare or play, so onEpisodeResumed can subtract the time
     * watched since then from the remaining finish delay.
     */
    private var startPlayTime = 0L
    private var startPlayTimeByRecord = 0L
    /**
     * While true, onResume leaves the video paused, so returning to the fragment does not undo a
     * pause made by pauseVideo, and resumeVideo clears it.
     */
    private var needPauseVideo = false
    var dramaPlayCallBack: DramaPlayActivity.DramaPlayCallback? = null
    private var endPlayTime = 0L
    /**
     * An episode listed here is reported as not locked by hasEpisode, whatever isEpisodeLocked
     * says.
     */
    val hasUnLockList = mutableListOf<DramaItem.Episode?>()
    /**
     * Saved by scheduleEpisode and run once by dramaRewardArrived. While it is set,
     * dramaRewardArrived leaves starting the episode to this callback instead of calling
     * playEpisode.
     */
    private var showAdIfNeededCallback: Runnable? = null
    /**
     * The pending finish runnable only clears this field, so a null value means the deadline has
     * passed or none is scheduled for the current episode.
     */
    var viewDramaFinishRunnable: Runnable? = null
    /**
     * The remaining delay before the finish runnable should fire. It is computed as the player
     * duration times the clamped ratio and is passed straight to postDelayed.
     */
    var currentViewFinishEpisode: Long? = null
    /**
     * Set true on prepare or by the continue-entrance track in onEpisodePlaying, and never reset
     * here, so that track fires at most once.
     */
    private var callContinueEntrance = false
    /**
     * Main-looper handler whose queue is cleared before every explicit playEpisode call and in
     * onDestroyView.
     */
    val resumePauseHandler by lazy { Handler(Looper.getMainLooper()) }

    override fun lazyFetchData() {
        // Picks which bottom bar is shown: fl_bottom2 for the three red-pocket codes, fl_bottom
        // otherwise. The same test in requestDramaDetailResult decides which select button gets
        // the click listener.
        UserUtil.needShowNewUserRedPocket { _, redPocketType ->
            if (UserUtil.isCode1(redPocketType) || UserUtil.isCode2(redPocketType) || UserUtil.isCode3(redPocketType)) {
                flBottom2?.visibility = View.VISIBLE
                // The post runs after layout so the measured height is known. With the navigation
                // bar visible, the bar shrinks by 16dp, for example from 200px to 152px when 16dp
                // is 48px.
                flBottom2?.post {
                    activity?.let {
                        if (BarUtils.isNavBarVisible(it.window)) {
                            flBottom2!!.layoutParams.height =
                                flBottom2!!.height - DimenResolver.resolve(R.dimen.gz_dp_16)
                            flBottom2!!.requestLayout()
                        }
                    }
                }
            } else {
                flBottom?.visibility = View.VISIBLE
                flBottom?.post {
                    activity?.let {
                        if (BarUtils.isNavBarVisible(it.window)) {
                            flBottom!!.layoutParams.height =
                                flBottom!!.height - DimenResolver.resolve(R.dimen.gz_dp_16)
                            flBottom!!.requestLayout()
                        }
                    }
                }
            }
        }

        ivArrow?.setOnClickListener {
            dramaPlayCallBack?.closeOnClick()
        }
        //根据类型展示位置
        OperateModeUtil.getInstance().getOperateMode {
            if (it == OperateModeUtil.MODE_FIVE) {
                ivArrow?.post {
                    val layoutParams = ivArrow!!.layoutParams
                    (layoutParams as FrameLayout.LayoutParams).topMargin = dp62
                    ivArrow!!.requestLayout()
                }
                topDramaEpisode?.post {
                    val layoutParams = topDramaEpisode!!.layoutParams
                    (layoutParams as FrameLayout.LayoutParams).topMargin = dp62
                    topDramaEpisode!!.requestLayout()
                }
            } else {
                DataCenter.getInstance()
                    .checkLotteryAndLevelWithdrawVersion(
                            object : DataCenter.CallBack<Pair<Boolean, Boolean>> {
                                override fun onSuccess(data: Pair<Boolean, Boolean>) {
                                    val first = data.first
                                    if (first) {
                                        ivArrow?.visibility = View.VISIBLE
                                        topDramaEpisode?.visibility = View.VISIBLE
                                    } else {
                                        ivArrow?.visibility = View.GONE
                                        topDramaEpisode?.visibility = View.GONE
                                    }
                                }

                                override fun onFailed() {
                                    ivArrow?.visibility = View.GONE
                                    topDramaEpisode?.visibility = View.GONE
                                }
                            }
                    )
            }
        }
        selectEpisode?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        selectEpisode2?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The listener, the click handler and the detail request are all set up inside this let,
        // so without the player view nothing is requested.
        innerDramaPlayView?.let { playView ->
            playView.setControlCallback(object : InnerDramaPlayView.PlayerEventListener {

                // Refreshes labels and currentEpisode and records the episode and entrance on
                // dramaItem. It resets the finish deadline by clearing currentViewFinishEpisode
                // and cancelling the old runnable before a new one is computed, and requests play
                // info, with a failure setting playFailedFlag.
                override fun onEpisodePrepared(episodeNo: Int) {
                    dramaItem?.let { drama ->
                        VideoProgressManager.getInstance().recordProgress(-1)
                        dramaEpisode?.text = "$episodeNo"
                        topDramaEpisode?.text = "$episodeNo"
                        DramaNotificationManagement.getInstance().subscribeVibrateEvents()
                        drama.gzZpDrama?.currentEpisode = episodeNo
                        dramaPlayCallBack?.onPageChanged(episodeNo)
                        callContinueEntrance = true //短剧开始播放
                        startPlayTimeByRecord = SystemClock.elapsedRealtime()
                        currentViewFinishEpisode = null
                        viewDramaFinishRunnable?.let {
                            DelayedTaskRunner.cancel(it)
                        }
                        startPlayTime = SystemClock.elapsedRealtime()
                        drama.localIndex = episodeNo
                        drama.localLabel = continueEntrance
                        //请求视频播放信息
                        drama.gzZpDrama?.let { gzZpDrama ->
                            DataCenter.getInstance().requestPlayInfo(
                                drama,
                                gzZpDrama.dramaId, gzZpDrama.currentEpisode, 1, gzZpDrama.code, gzZpDrama.playToken, 3,
                                { videoPlayInfo ->
                                    drama.videoPlayInfo = videoPlayInfo
                                },
                                {
                                    gzZpDrama.playFailedFlag = 1
                                })
                        }
                        innerDramaPlayView?.let { innerDramaPlay ->
                            DataCenter.getInstance()
                                .getViewFinishEpisodeRatio(object : DataCenter.CallBack<Float> {
                                    override fun onSuccess(data: Float) {
                                        // Ratios of 1 or more are clamped, so the deadline never
                                        // exceeds the duration. A ratio of 0.8 on a duration of
                                        // 60000 gives 48000, and a ratio of 1.3 gives 60000.
                                        val newData = if (data >= 1) 1F else data
                                        val newDramaFinishRunnable =
                                            Runnable { viewDramaFinishRunnable = null }
                                        viewDramaFinishRunnable = newDramaFinishRunnable
                                        currentViewFinishEpisode =
                                            (innerDramaPlay.duration * newData).toLong()
                                        // If the player is not yet prepared, only the delay is
                                        // stored, and onEpisodePlaying posts the runnable later. A
                                        // negative product runs the runnable at once instead of
                                        // posting it.
                                        if (innerDramaPlay.isPrepared == true) {
                                            val duration =
                                                (innerDramaPlay.duration * newData).toLong()
                                            if (duration < 0) newDramaFinishRunnable.run() else DelayedTaskRunner.postDelayed(
                                                newDramaFinishRunnable,
                                                duration
                                            )
                                        }
                                    }

                                    override fun onFailed() {
                                    }
                                })
                        }
                    }
                }

                // Restarts both start times and posts the stored runnable with whatever delay is
                // left in currentViewFinishEpisode, which onEpisodeResumed may have shortened.
                override fun onEpisodePlaying(episodeNo: Int) {
                    dramaItem?.let { drama ->
                        startPlayTimeByRecord = SystemClock.elapsedRealtime()
                        startPlayTime = SystemClock.elapsedRealtime()
                        viewDramaFinishRunnable?.let {
                            currentViewFinishEpisode?.let { finishTime ->
                                if (finishTime < 0) it.run() else DelayedTaskRunner.postDelayed(
                                    it,
                                    finishTime
                                )
                            }
                        }
                        if (passiveResume) {
                            DramaEventTracker2.trackDramaState54(
                                drama,
                                moduleName,
                                moduleOrder,
                                searchKeywords
                            )
                            passiveResume = false
                        }
                        // localLabel comes from continueEntrance at prepare time, and an empty
                        // label never triggers this track.
                        if (!TextUtils.isEmpty(drama.localLabel) && !callContinueEntrance) {
                            DramaEventTracker2.trackDramaState54(
                                drama,
                                moduleName,
                                moduleOrder,
                                searchKeywords
                            )
                            callContinueEntrance = true
                        }
                        passivePause = false
                        dramaPlayCallBack?.onDurationChanged(drama.gzZpDrama.currentEpisode)
                    }
                }

                // Compares dramaItem.localIndex, not episodeNo, with totalCount. Only the last
                // episode, for example 80 of 80, reaches onEpisodeSelected.
                override fun onEpisodeCompleted(episodeNo: Int) {
                    dramaItem?.let { drama ->
                        val currentEpisode = drama.localIndex
                        val totalEpisodes = drama.gzZpDrama.totalCount
                        if (currentEpisode != null) {
                            if (currentEpisode.toInt() == totalEpisodes) {
                                dramaPlayCallBack?.onEpisodeSelected(drama)
                            }
                        }
                    }
                }

                override fun onEpisodeError(episodeNo: Int) {
                    dramaPlayCallBack?.onSeek(episodeNo)
                }

                // A true result means the episode is locked. An entry in hasUnLockList forces
                // false, for example index 5 listed gives false for 5, and false is also returned
                // when no drama is loaded.
                override fun hasEpisode(episodeNo: Int) =
                    dramaItem?.let { drama ->
                        var show = false
                        hasUnLockList.forEach {
                            if (it?.episodeIndex == episodeNo) {
                                show = true
                                // This only leaves the current lambda call, so the scan continues,
                                // but the result is the same once show is true.
                                return@forEach
                            }
                        }
                        if (show)
                            false
                        else
                            drama.isEpisodeLocked(episodeNo)
                    } ?: false

                @SuppressLint("CheckResult")
                override fun onEpisodeSelected(episodeNo: Int) {
                    // A manual selection drops the pending finish deadline. The tracker call runs
                    // only when dramaItem has a localIndex.
                    viewDramaFinishRunnable?.let {
                        DelayedTaskRunner.cancel(it)
                    }
                    dramaItem?.localIndex?.let {
                        DramaEventTracker2.trackDramaFavorite(
                            dramaItem,
                            moduleName,
                            moduleOrder,
                            searchKeywords
                        )
                    }
                    dramaPlayCallBack?.onStatusChanged(episodeNo)
                }

                // Cancels the pending runnable and subtracts the time since startPlayTime from the
                // remaining delay. For example, 48000 left after 10000 of play leaves 38000, which
                // the next onEpisodePlaying posts.
                override fun onEpisodeResumed(episodeNo: Int) {
                    dramaItem?.let { drama ->
                        viewDramaFinishRunnable?.let {
                            DelayedTaskRunner.cancel(it)
                        }
                        currentViewFinishEpisode?.let {
                            currentViewFinishEpisode = it - (SystemClock.elapsedRealtime() - startPlayTime)
                        }
                        if (passivePause) {
                            DramaEventTracker2.trackDramaState53(
                                drama,
                                moduleName,
                                moduleOrder,
                                searchKeywords
                            )
                            passivePause = false
                        }
                        dramaPlayCallBack?.onProgressChanged(drama.gzZpDrama.currentEpisode)
                    }
                }

                // Does nothing when the drama has no such episode. Otherwise the callback is saved
                // for dramaRewardArrived before the unlock request goes out.
                override fun scheduleEpisode(episodeNo: Int, showAdIfNeedCallback: Runnable?) {
                    dramaItem?.let { drama ->
                        val episode = drama.getEpisode(episodeNo)
                        if (episode != null) {
                            this@InnerDramaPlayFragment.showAdIfNeededCallback = showAdIfNeedCallback
                            dramaPlayCallBack?.onUnlockRequested(episode)
                        }
                    }
                }
            })
            innerDramaPlayView?.setOnVideoClickListener {
                dramaPlayCallBack?.onPlayPause()
            }
            presenter.requestDramaDetail(dramaId)
        }
    }

    /**
     * Saves the current item and position to VideoProgressManager before the video is released,
     * because releasing first would leave no position to record.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        AppUtils.unregisterAppStatusChangedListener(onAppStatusChangedListener)
        resumePauseHandler.removeCallbacksAndMessages(null)
        innerDramaPlayView?.let {
            VideoProgressManager.getInstance().setCurrentItem(dramaItem)
            VideoProgressManager.getInstance().recordProgress(it.currentPosition)
        }
        innerDramaPlayView?.releaseVideo()
        viewDramaFinishRunnable?.let { DelayedTaskRunner.cancel(it) }
    }

    override fun onPause() {
        super.onPause()
        innerDramaPlayView?.pausePlayback()
    }

    override fun onResume() {
        super.onResume()
        // Playback resumes here only when the last forced action was a resume.
        if (!needPauseVideo) {
            innerDramaPlayView?.resumePlayback()
        }
    }

    override fun newBasePresenter(): InnerDramaPlayPresenter {
        return InnerDramaPlayPresenter(this)
    }

    override fun layoutResID(): Int {
        return R.layout.gz_inner_drama_play_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister calls in onDestroyView, so each view lifetime has exactly one
        // registration.
        EventBus.getDefault().register(this)
        AppUtils.registerAppStatusChangedListener(onAppStatusChangedListener)
    }

    private val onAppStatusChangedListener = object : Utils.OnAppStatusChangedListener {
        override fun onForeground(activity: Activity?) {
        }

        // Going to the background saves the position only when both the player and the drama
        // exist, and coming to the foreground does nothing.
        override fun onBackground(activity: Activity?) {
            innerDramaPlayView?.let { player ->
                dramaItem?.let {
                    VideoProgressManager.getInstance().setCurrentItem(it)
                    VideoProgressManager.getInstance().recordProgress(player.currentPosition)
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun requestDramaDetailResult(dramaItem: DramaItem?) {
        // A null detail shows a toast and leaves the screen through onBackPressed, so no labels or
        // episode list are set.
        if (dramaItem == null) {
            if (DebugConfig.isDebug()) {
                ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
            ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            activity?.onBackPressed()
            return
        }
        VideoProgressManager.getInstance().setCurrentItem(dramaItem)
        dramaPlayCallBack?.onEpisodeUnlocked(dramaItem)
        this.dramaItem = dramaItem
        UserUtil.needShowNewUserRedPocket { _, redPocketType ->
            (if (UserUtil.isCode1(redPocketType) || UserUtil.isCode2(redPocketType) || UserUtil.isCode3(redPocketType)) selectEpisode2 else selectEpisode)?.setOnClickListener {
                DramaEventTracker2.trackDramaRecommend(
                    dramaItem,
                    moduleName,
                    moduleOrder,
                    searchKeywords
                )
                pauseVideo()
                activity?.let {
                    SelectEpisodeDialog.show(it, dramaItem,
                        { index -> index?.let { innerDramaPlayView?.playEpisode(it.episodeIndex) } },
                        {
                            dramaItem.getEpisode(dramaItem.localIndex ?: 0)?.let { episode ->
                                dramaPlayCallBack?.onUnlockRequested(episode)
                            }
                        },
                        { resumeVideo() })
                }
            }
        }
        val title = TextUtil.ellipsize(dramaItem.gzZpDrama.title, 15)
        dramaTitle?.text = title
        dramaStatus?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        dramaEpisode?.text = "${dramaItem.gzZpDrama.currentEpisode}"
        topDramaEpisode?.text = "${dramaItem.gzZpDrama.currentEpisode}"
        dramaEpisodeDesc?.text =
            "$title${dramaItem.gzZpDrama.totalCount}" + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        dramaEpisodeTitle?.text = title
        dramaEpisodeTotal?.text =
            "${dramaItem.gzZpDrama.totalCount}" + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The reward label shows totalCount times the award, truncated. For example, 80 episodes
        // at 0.5 gives 40.
        DataCenter.getInstance().getEpisodeBalanceAward {
            dramaEpisodeMoreMoney?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                "${(dramaItem.gzZpDrama.totalCount * it).toInt()}"
        }
        //记录session
        dramaItem.localTag = sessionId
        // When DataCenter already holds a current drama, its localTag replaces sessionId and
        // setCurrentDetail(null) is called. Otherwise the tag set above stays, since
        // this.dramaItem is the same object.
        if (DataCenter.getInstance().getCurrentDrama() != null) {
            this.dramaItem?.localTag = DataCenter.getInstance().getCurrentDrama()?.localTag
            DataCenter.getInstance().setCurrentDetail(null)
        } else {
            this.dramaItem?.localTag = dramaItem.localTag
        }
        DataCenter.getInstance().setCurrentDrama(this.dramaItem)
        //订阅声音
        DramaNotificationManagement.getInstance().subscribeSoundEvents()
        // Builds one EpisodeItem per number from 1 to totalCount, with the number put into the
        // title template, and starts playback at currentEpisode. A totalCount of 0 gives an empty
        // list.
        innerDramaPlayView?.setVideoList(mutableListOf<EpisodeItem>().apply {
            for (i in 1..dramaItem.gzZpDrama.totalCount) {
                EpisodeItem().apply {
                    episodeId = dramaItem.gzZpDrama?.episodeId
                    this.title = dramaItem.gzZpDrama?.titleTemplate?.replace(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        i.toString()
                    )
                    number = i
                    episode = dramaItem.getEpisode(i)
                }.also {
                    add(it)
                }
            }
        }, dramaItem.gzZpDrama.currentEpisode)
    }

    /**
     * Marks the episode unlocked. Without a saved callback it clears pending handler work and
     * plays the episode directly. With one, it tracks the ticket's drama, or this drama when no
     * ticket is given, then runs the callback once and clears it.
     */
    fun dramaRewardArrived(episode: DramaItem.Episode, ticket: MovieTicketBalanceBean?) {
        if (isDetached) {
            return
        }
        episode.locked = false
        if (showAdIfNeededCallback == null) {
            resumePauseHandler.removeCallbacksAndMessages(null)
            innerDramaPlayView?.playEpisode(episode.episodeIndex)
        }
        showAdIfNeededCallback?.also {
            if (ticket != null) {
                DramaEventTracker2.trackTicketBalance(
                    ticket.drama, moduleName, moduleOrder, searchKeywords, ticket
                )
            } else {
                DramaEventTracker2.trackTicketBalance(
                    dramaItem, moduleName, moduleOrder, searchKeywords, null
                )
            }
            it.run()
            showAdIfNeededCallback = null
        }
    }

    /**
     * Restarts playback at localIndex after clearing pending handler work, and does nothing when
     * no drama or index is set.
     */
    fun setLastLockDramaIndex() {
        if (isDetached) {
            return
        }
        dramaItem?.let { drama ->
            drama.gzZpDrama?.let {
                val index: Int? = drama.localIndex
                index?.let { detailIndex ->
                    resumePauseHandler.removeCallbacksAndMessages(null)
                    innerDramaPlayView?.playEpisode(detailIndex)
                }
            }
        }
    }

    private fun pauseVideo() {
        passivePause = true
        innerDramaPlayView?.pausePlayback()
        needPauseVideo = true
    }

    /**
     * Resumes the player only while the fragment is resumed, but always clears needPauseVideo, so
     * a later onResume restarts playback.
     */
    fun resumeVideo() {
        passiveResume = true
        if (isResumed) {
            innerDramaPlayView?.resumePlayback()
        }
        needPauseVideo = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun videoStatusChange(event: PlayStateEvent) {
        // Deferred once more through DelayedTaskRunner. State 0 pauses, and every other state
        // resumes.
        DelayedTaskRunner.post {
            if (event.state == 0) {
                pauseVideo()
            } else {
                resumeVideo()
            }
        }
    }

    companion object {
        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            InnerDramaPlayView::class.java.simpleName
    }
}
