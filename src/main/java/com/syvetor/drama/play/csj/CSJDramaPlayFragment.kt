/*
 * Hosts a drama player widget inside this fragment and keeps the on-screen episode info,
 * watch-position tracking and episode unlocking in step with the player. lazyFetchData asks the
 * presenter for the drama by id, and the presenter answers through the DramaDetailCallback
 * methods: one fills the labels and registers the drama as current in DataCenter, and one mounts
 * the widget's fragment into fl_container. The listener built for each drama turns player pause,
 * continue, play, seek and page events into watch-time totals and tracking calls, and it schedules
 * viewDramaFinishRunnable. Watch time is saved through AppPrefs2 when the app goes to the
 * background and when the view is destroyed. A locked episode is unlocked through a stored player
 * callback, which dramaRewardArrived completes and setLastLockDramaIndex cancels. PlayStateEvent
 * messages from EventBus pause or resume the player.
 */
package com.syvetor.drama.play.csj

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
import androidx.fragment.app.Fragment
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
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DebugConfig
import unnamed.DelayedTaskRunner
import unnamed.DimenResolver
import unnamed.DpWidgetDramaDetail
import unnamed.DramaDetailCallback
import unnamed.DramaEventTracker2
import unnamed.DramaInfo
import unnamed.DramaItem
import unnamed.DramaListener
import unnamed.AppPrefs2
import unnamed.LogWriter
import unnamed.MovieTicketBalanceBean
import unnamed.PlayStateEvent
import unnamed.StringDecoder
import unnamed.TextUtil

@Route(path = "/Drama/CSJDramaPlayFragment")
@SuppressLint("UseRequireInsteadOfGet")
class CSJDramaPlayFragment : BasePresenterFragment2<CSJDramaPlayPresenter>(), DramaDetailCallback {

    /**
     * Each view is looked up lazily from the root view, and lazy caches its first result, null
     * included, so the first read must happen after the view exists.
     */
    private val dramaTitle by lazy { view?.findViewById<TextView?>(R.id.drama_title) }
    private val dramaEpisode by lazy { view?.findViewById<TextView?>(R.id.drama_episode) }
    private val dramaEpisodeDesc by lazy { view?.findViewById<TextView?>(R.id.drama_episode_desc) }
    private val dramaStatus by lazy { view?.findViewById<TextView?>(R.id.drama_status) }
    private val flBottom by lazy { view?.findViewById<ViewGroup>(R.id.fl_bottom) }
    private val selectEpisode by lazy { view?.findViewById<TextView?>(R.id.select_episode) }
    /**
     * Bottom bar used instead of flBottom when the new-user code matches isCode1, isCode2 or
     * isCode3.
     */
    private val flBottom2: ViewGroup? by lazy { view?.findViewById(R.id.fl_bottom2) }
    private val dramaEpisodeTitle by lazy { view?.findViewById<TextView>(R.id.drama_episode_title) }
    private val dramaEpisodeTotal by lazy { view?.findViewById<TextView>(R.id.drama_episode_total) }
    private val selectEpisode2 by lazy { view?.findViewById<TextView?>(R.id.select_episode2) }

    private val dramaEpisodeMoreMoney by lazy { view?.findViewById<TextView?>(R.id.drama_episode_more_money) }
    /**
     * Tapping this arrow closes the screen through closeOnClick. In MODE_FIVE it and
     * topDramaEpisode get a top margin of dp62.
     */
    internal val ivArrow by lazy { view?.findViewById<ImageView?>(R.id.iv_arrow) }
    internal val topDramaEpisode by lazy { view?.findViewById<TextView?>(R.id.top_drama_episode) }

    /**
     * Resolved once when the fragment object is constructed, not per layout pass.
     */
    internal val dp16 = DimenResolver.getDimensionPixelSize(R.dimen.gz_dp_16)

    internal val dp62 = DimenResolver.getDimensionPixelSize(R.dimen.gz_dp_62)

    /**
     * Route arguments are injected under these keys, and the defaults remain when a key is absent.
     * moduleName, moduleOrder and searchKeywords go with every tracking call.
     */
    @Autowired(name = "DRAMA_ID")
    @JvmField
    var dramaId = ""

    @Autowired(name = "MODULE_ORDER")
    @JvmField
    var moduleOrder = 0

    @Autowired(name = "MODULE_NAME")
    @JvmField
    var moduleName = ""

    @Autowired(name = "SEARCH_KEYWORDS")
    @JvmField
    var searchKeywords = ""

    @Autowired(name = "CONTINUE_ENTRANCE")
    @JvmField
    var continueEntrance = ""

    /**
     * These flags are set by pauseVideo and resumeVideo, so that the next player pause or continue
     * callback sends trackDramaState53 or trackDramaState54 once and then clears the flag.
     */
    private var passivePause = false
    private var passiveResume = false

    /**
     * Keeps the continue-entrance tracking in onDPVideoContinue to one call. onDPVideoPlay also
     * sets it, so that tracking fires only if a continue happens before any play.
     */
    private var callContinueEntrance = false
    /**
     * Watch position in milliseconds for the current episode. Play resets it to 0 and seek sets it
     * to the seek time. Pause, background and view destruction add the time since
     * startPlayTimeByRecord. For example, a play at elapsed 10000 followed by a pause at 25000
     * adds 15000.
     */
    internal var cumulativeViewsMiss = 0L
    /**
     * Time of the last play or continue. onDPVideoPause uses it to shrink
     * currentViewFinishEpisode.
     */
    private var startPlayTime = 0L
    private var startPlayTimeByRecord = 0L
    /**
     * 是否需要跳转到上次观看的剧集和进度：仅首次播放的剧集
     */
    private var needAutoJumpCumulativeViewsMiss = true

    /**
     * Milliseconds still to wait before viewDramaFinishRunnable runs, or null when nothing is
     * pending. A pause subtracts the time played, so 30000 left with 12000 played becomes 18000.
     * The next continue reposts it, or runs it at once if the value is negative. Each new play
     * resets it to null.
     */
    var currentViewFinishEpisode :Long? = null
    internal var viewDramaFinishRunnable :Runnable?=null
    /**
     * Null until requestDramaDetailResultDpWidget runs. Until then, every pause and resume path
     * does nothing.
     */
    internal var gzDPWidget: DpWidgetDramaDetail? = null

    private var dramaItem: DramaItem? = null

    /**
     * Pending unlock answer from the player's showAdIfNeeded. It is completed with onRewarded in
     * dramaRewardArrived or with onCancel in setLastLockDramaIndex, and then set to null so it is
     * answered only once.
     */
    private var showAdIfNeededCallback: DramaListener.AdCallback? = null

    /**
     * Episodes listed here are never blocked by isNeedBlock, whatever drama.isEpisodeLocked
     * reports.
     */
    internal val hasUnLockList = mutableListOf<DramaItem.Episode>()
    private var endPlayTime = 0L
    /**
     * Copied to dramaItem.localTag in requestDramaDetailResult, but replaced by the tag of
     * DataCenter's current drama when one exists.
     */
    var sessionId: String = ""
    var dramaPlayCallBack:DramaPlayActivity.DramaPlayCallback?=null
    private val onAppStatusChangedListener = object : Utils.OnAppStatusChangedListener {
        override fun onForeground(activity: Activity?) {
        }

        // Adds the play time since the last base mark to the position and saves it, so the saved
        // point survives if the process is killed in the background.
        override fun onBackground(activity: Activity?) {
            cumulativeViewsMiss += SystemClock.elapsedRealtime() - startPlayTimeByRecord
            AppPrefs2.saveEventTimestamp(dramaItem, cumulativeViewsMiss)
        }
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_play_csj_fragment
    }

    /**
     * Sets passivePause so that the player's pause callback tracks it. needPauseVideo ends true
     * either way, so onResume will not restart the child until resumeVideo runs.
     */
    private fun pauseVideo() {
        val gzdpDramaView = gzDPWidget
        if (gzdpDramaView != null) {
            passivePause = true
            needPauseVideo = false
            gzdpDramaView.fragment?.onPause()
            gzDPWidget?.fragment?.userVisibleHint = false
        }
        needPauseVideo = true
    }

    /**
     * While true, onResume leaves the child paused. A play that starts in that state is paused
     * again in onDPVideoPlay, and the flag is then cleared.
     */
    private var needPauseVideo = false

    private val videoStatusChangeHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Posted callbacks are dropped first. The child is resumed only while this fragment is itself
     * resumed, but needPauseVideo is cleared in every case, so the next onResume resumes the
     * child.
     */
    private fun resumeVideo() {
        videoStatusChangeHandler.removeCallbacksAndMessages(null)
        if (isResumed) {
            val gzdpDramaView = gzDPWidget
            if (gzdpDramaView != null) {
                passiveResume = true
                gzdpDramaView.fragment?.onResume()
                gzDPWidget?.fragment?.userVisibleHint = true
            }
        }
        needPauseVideo = false
    }


    override fun lazyFetchData() {
        LogWriter.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        LogWriter.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        // Results come back through requestDramaDetailResult and requestDramaDetailResultDpWidget.
        presenter.requestDramaDetail(dramaId)
    }

    /**
     * Undoes the registrations made in onViewCreated, destroys the widget, saves the watch
     * position and cancels any pending finish task.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        AppUtils.unregisterAppStatusChangedListener(onAppStatusChangedListener)
        gzDPWidget?.destroy()
        EventBus.getDefault().unregister(this)
        cumulativeViewsMiss += SystemClock.elapsedRealtime() - startPlayTimeByRecord
        AppPrefs2.saveEventTimestamp(dramaItem, cumulativeViewsMiss)
        viewDramaFinishRunnable?.let { DelayedTaskRunner.removeTask(it) }
    }

    /**
     * The host's pause is forwarded to the widget fragment and its visibility hint is cleared.
     */
    override fun onPause() {
        super.onPause()
        gzDPWidget?.let {
            it.getFragment()?.onPause()
            it.getFragment()?.setUserVisibleHint(false)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!needPauseVideo) {
            gzDPWidget?.let {
                it.getFragment()?.onResume()
                it.fragment?.setUserVisibleHint(true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Chooses which bottom bar to show from the new-user code. After layout, if the navigation
        // bar is visible, the bar's height is reduced by 16dp; a measured height of 200px with
        // dp16 equal to 48 gives 152. The activity check comes first because requireActivity
        // throws once the fragment is detached.
        UserUtil.needShowNewUserRedPocket { _, code ->
            val fl = if (UserUtil.isCode1(code) || UserUtil.isCode2(code) || UserUtil.isCode3(code)) {
                flBottom2
            } else {
                flBottom
            }

            fl?.let {
                it.visibility = View.VISIBLE
                it.post {
                    if (activity != null && BarUtils.isNavBarVisible(requireActivity().window)) {
                        it.layoutParams.height = it.height - DimenResolver.getDimensionPixelSize(R.dimen.gz_dp_16)
                        it.requestLayout()
                    }
                }
            }
        }

        // Lets videoStatusChange receive PlayStateEvent. This is undone in onDestroyView.
        EventBus.getDefault().register(this)
        AppUtils.registerAppStatusChangedListener(onAppStatusChangedListener)

        // In MODE_FIVE the arrow and top episode label get a top margin of dp62 after layout, and
        // the cast assumes a FrameLayout parent. Any other mode hands the decision to DataCenter
        // with ArrowMarginUpdater.
        OperateModeUtil.getInstance().getOperateMode { mode ->
            if (mode == OperateModeUtil.MODE_FIVE) {
                // The views are copied to local vals so the posted lambdas can use them as
                // non-null.
                val topMargin = dp62
                val arrow = ivArrow
                arrow?.post {

                    val layoutParams = arrow.layoutParams as FrameLayout.LayoutParams
                    layoutParams.topMargin = topMargin


                    arrow.requestLayout()

                }
                val episodeView = topDramaEpisode
                episodeView?.post {
                    val layoutParams = episodeView.layoutParams as FrameLayout.LayoutParams
                    layoutParams.topMargin = topMargin

                    episodeView.requestLayout()
                }

            } else {
                DataCenter.getInstance().checkLotteryAndLevelWithdrawVersion(ArrowMarginUpdater(this))

            }
        }

        ivArrow?.setOnClickListener { closeOnClick(); SensorsDataAutoTrackHelper.trackViewOnClick(it) }
        selectEpisode?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        selectEpisode2?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    override fun closeOnClick() {
        dramaPlayCallBack?.closeOnClick()
    }

    /**
     * The widget is stored before the detached check, so pause and resume can still reach it.
     * commitAllowingStateLoss lets the add go through even after state is saved. A tap on the
     * container is then forwarded to the host as play or pause.
     */
    override fun requestDramaDetailResultDpWidget(gzDPWidget: DpWidgetDramaDetail) {
        this.gzDPWidget = gzDPWidget

        val fragment: Fragment? = gzDPWidget.fragment
        if (isDetached) {
            return
        }
        fragment?.let {
            childFragmentManager.beginTransaction().add(R.id.fl_container, it, "").commitAllowingStateLoss()
        }
        val csjPlayView = view?.findViewById<CsjPlayView>(R.id.fl_container)
        csjPlayView?.clickAction = Runnable {
            dramaPlayCallBack?.onPlayPause()
        }
    }

    /**
     * A fresh listener is made for each drama, and every override below reads that drama.
     */
    override fun requestDramaDetailOnIGZDPDramaListener(drama: DramaItem): DramaListener {
        return object : DramaListener() {
            /**
             * Stores the player's callback and asks the host to unlock the episode. If getEpisode
             * throws or returns null, the callback is neither stored nor answered.
             */
            override fun showAdIfNeeded(dramaInfo: DramaInfo?, index: Int, callback: DramaListener.AdCallback?) {
                try {
                    val episode = drama.getEpisode(index)
                    episode?.let {
                        showAdIfNeededCallback = callback
                        dramaPlayCallBack?.onUnlockRequested(it)

                    }
                } catch (ignored: Exception) {
                }
            }

            /**
             * Cancels the finish task, reduces its remaining delay, adds the time played to the
             * position and resets the base mark, then reports progress to the host.
             */
            override fun onDPVideoPause(map: Map<String, *>?) {
                super.onDPVideoPause(map)
                viewDramaFinishRunnable?.let { DelayedTaskRunner.removeTask(it) }
                if (currentViewFinishEpisode != null) {
                    currentViewFinishEpisode = currentViewFinishEpisode!! - (SystemClock.elapsedRealtime() - startPlayTime)
                }
                cumulativeViewsMiss += SystemClock.elapsedRealtime() - startPlayTimeByRecord
                startPlayTimeByRecord = SystemClock.elapsedRealtime()
                if (passivePause) {
                    DramaEventTracker2.trackDramaState53(drama, moduleName, moduleOrder, searchKeywords)
                    passivePause = false
                }
                dramaPlayCallBack?.onProgressChanged(drama.getProgressNo())
            }

            /**
             * Restarts both time bases. The finish task runs at once if its remaining delay went
             * negative (for example, -500); otherwise it is reposted with that delay, 0 included.
             */
            override fun onDPVideoContinue(map: Map<String, *>?) {
                super.onDPVideoContinue(map)
                startPlayTimeByRecord = SystemClock.elapsedRealtime()
                startPlayTime = SystemClock.elapsedRealtime()
                currentViewFinishEpisode?.let {
                    if (it < 0) {
                        viewDramaFinishRunnable?.run()
                    } else {
                        viewDramaFinishRunnable?.let { it1 -> DelayedTaskRunner.postDelayed(it1, it) }
                    }
                }
                if (passiveResume) {
                    DramaEventTracker2.trackDramaState54(drama, moduleName, moduleOrder, searchKeywords)
                    passiveResume = false
                }

                if (!TextUtils.isEmpty(continueEntrance) && !callContinueEntrance) {
                    DramaEventTracker2.trackDramaState54(drama, moduleName, moduleOrder, searchKeywords)
                    callContinueEntrance = true
                }
                passivePause = false
                dramaPlayCallBack?.onDurationChanged(drama.getProgressNo())
            }

            // The last episode of the drama finished playing
            override fun onDPVideoCompletion(map: Map<String, *>?) {
                super.onDPVideoCompletion(map)
                // localIndex is set to getProgressNo on each play, so with a total of 80, only
                // finishing episode 80 notifies the host.
                if (drama.localIndex == drama.getTotal()) {
                    dramaPlayCallBack?.onEpisodeSelected(drama)
                }
            }


            /**
             * Example: if hasUnLockList holds episode 5, index 5 returns false even when the drama
             * still marks it locked.
             */
            override fun isNeedBlock(dramaInfo: DramaInfo?, index: Int): Boolean {
                for (episode in hasUnLockList) {
                    if (episode?.episodeIndex?.toInt() == index) {
                        return false
                    }
                }
                return drama.isEpisodeLocked(index)
            }

            override fun onDurationChange(duration: Long) {
                super.onDurationChange(duration)
            }

            override fun onDPSeekTo(position: Int, time: Long) {
                super.onDPSeekTo(position, time)
                // A seek replaces the accumulated position instead of adding to it.
                cumulativeViewsMiss = time
                startPlayTimeByRecord = SystemClock.elapsedRealtime()
            }

            /**
             * Cancels the finish task and tracks the favorite state when localIndex is set. It
             * then copies the current number from the map; a failed cast is ignored, and the
             * labels still show the map values as text, which reads "null" when a value is
             * missing.
             */
            override fun onDPPageChange(position: Int, map: Map<String, *>?) {
                super.onDPPageChange(position, map)
                viewDramaFinishRunnable?.let { DelayedTaskRunner.removeTask(it) }
                drama.localIndex?.let {
                    it.toInt()
                    DramaEventTracker2.trackDramaFavorite(drama, moduleName, moduleOrder, searchKeywords)
                }
                if (map != null) {
                    try {
                        //更新当前集号
                        drama.gzdpDrama.current = map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int
                        drama.localIndex?.let {
                            it.toInt()
                            DramaNotificationManagement.getInstance().subscribeVibrateEvents()
                        }
                    } catch (ignored: Exception) {
                    }
                    dramaEpisode?.setText("${map[StringDecoder.decode(byteArrayOf(), byteArrayOf())]}")
                    topDramaEpisode?.setText("${map[StringDecoder.decode(byteArrayOf(), byteArrayOf())]}")
                }

            }

            /**
             * Runs when an episode starts playing. It resets the position, does the one-time jump
             * to the saved point and restarts the finish timing. It then fetches play info and the
             * view-duration ratio for this episode, and honors any pause that was requested
             * earlier.
             */
            override fun onDPVideoPlay(map: Map<String, *>?) {
                super.onDPVideoPlay(map)
                if (map != null) {
                    try {
                        //更新当前集号
                        drama.gzdpDrama.current = map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int
                    } catch (ignored: Exception) {
                    }
                }
                dramaPlayCallBack?.onPageChanged(drama.getProgressNo())

                // After any play, the continue-entrance tracking will not fire.
                callContinueEntrance = true

                cumulativeViewsMiss = 0
                startPlayTimeByRecord = SystemClock.elapsedRealtime()
                // Only on the first play is a saved position greater than 0 used, minus 3000ms,
                // and not for users in the tokenM list. A saved 45000 seeks to 42000 and sets the
                // position to 42000.
                if (needAutoJumpCumulativeViewsMiss) {
                    val eventTimestamp = AppPrefs2.getEventTime(drama)
                    if (eventTimestamp > 0 && !UserGroupTestManager.getInstance().let { it.isCurrentInList(it.tokenM) }) {
                        gzDPWidget?.let {
                            it.seekTo(it.currentDramaIndex - 1, eventTimestamp - 3000)
                            cumulativeViewsMiss = eventTimestamp-3000
                            startPlayTimeByRecord = SystemClock.elapsedRealtime()
                        }
                    }
                    needAutoJumpCumulativeViewsMiss = false
                }
                currentViewFinishEpisode = null
                viewDramaFinishRunnable?.let { DelayedTaskRunner.removeTask(it) }
                startPlayTime = SystemClock.elapsedRealtime()


                // localIndex and localLabel are updated before requestPlayInfo, so the request and
                // its callbacks see the new episode.
                val progressNo = drama.getProgressNo()
                drama.localIndex = progressNo
                drama.localLabel = continueEntrance
                drama.gzdpDrama?.let {
                    DataCenter.getInstance().requestPlayInfo(drama, "${it.dramaId}", progressNo, 1, it.title, it.type, 1, UnlockedEpisodeCallback(this@CSJDramaPlayFragment, drama, progressNo), PlayErrorCallback(this@CSJDramaPlayFragment, progressNo))
                }

                if (map != null) {
                    try {
                        DataCenter.getInstance().getViewFinishEpisodeRatio(ViewDurationCallback(this@CSJDramaPlayFragment, map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int, drama, progressNo))
                    } catch (ignored: Exception) {
                    }

                }
                // pauseVideo leaves needPauseVideo true, so it is cleared here so that it does not
                // keep holding later resumes.
                if (needPauseVideo) {
                    pauseVideo()
                    needPauseVideo = false
                }
            }

        }
    }

    /**
     * On a null result, a toast is shown and the screen is backed out. Otherwise the drama is
     * stored, the select-episode button and labels are bound, the presenter builds the detail and
     * the drama becomes DataCenter's current drama.
     */
    override fun requestDramaDetailResult(dramaItem: DramaItem?) {
        LogWriter.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (dramaItem == null))
        if (dramaItem == null) {
            if (DebugConfig.isDebug()) {
                ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
            ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            activity?.onBackPressed()
            return
        }
        dramaPlayCallBack?.onEpisodeUnlocked(dramaItem)
        this.dramaItem = dramaItem
        dramaItem.localLabel = dramaItem.localLabel
        LogWriter.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (selectEpisode == null))


        // The click posts PlayStateEvent(0), which pauses this fragment's video through
        // videoStatusChange, and then opens the episode dialog with callbacks bound to this
        // fragment and drama.
        UserUtil.needShowNewUserRedPocket { _, code ->
            val selectEpisode = if(UserUtil.isCode1(code) || UserUtil.isCode2(code) || UserUtil.isCode3(code)) {
                selectEpisode2
            }else{
                selectEpisode
            }
            selectEpisode?.let {
                selectEpisode.setOnClickListener { view ->
                    DramaEventTracker2.trackDramaRecommend(dramaItem, moduleName, moduleOrder, searchKeywords)

                    EventBus.getDefault().post(PlayStateEvent(0))
                    activity?.let {
                        SelectEpisodeDialog.show(it, dramaItem, SelectEpisodeClickCallback(this@CSJDramaPlayFragment, dramaItem), SelectEpisodeUnlockCallback(this@CSJDramaPlayFragment, dramaItem), SelectEpisodeCloseCallback(dramaItem, this@CSJDramaPlayFragment))
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }
        }

        val title = dramaItem.getTitle()
        // The two titles are shortened with limits of 15 and 13. The longer one goes to both title
        // labels and the shorter one into the description.
        val title12 = TextUtil.ellipsize(title, 15)
        val title6 = TextUtil.ellipsize(dramaItem.getTitle(), 13)
        dramaTitle?.text = title12
        // Status 0 picks one of two texts and changes the order of the total and the suffix in the
        // description and total labels.
        dramaStatus?.text = if (dramaItem.gzdpDrama.status == 0) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf())
        dramaEpisode?.text = "${dramaItem.getProgressNo()}"
        topDramaEpisode?.text = "${dramaItem.getProgressNo()}"
        dramaEpisodeDesc?.text = if (dramaItem.gzdpDrama.status == 0) {
            "${title6}${dramaItem.getTotal()}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
        } else {
            "${title6}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${dramaItem.getTotal()}"
        }
        dramaEpisodeTitle?.text = title12
        dramaEpisodeTotal?.text = if (dramaItem.gzdpDrama.status == 0) {
            "${dramaItem.getTotal()}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
        } else {
            "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${dramaItem.gzdpDrama.total}"
        }
        // Shows the total multiplied by the per-episode award, truncated to an int; for example,
        // 80 episodes at 0.5 gives 40.
        DataCenter.getInstance().getEpisodeBalanceAward { balance ->
            dramaEpisodeMoreMoney?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (dramaItem.getTotal() * balance).toInt()
        }
        context?.let { presenter.createDramaDetail(it, dramaItem) }
        dramaItem.localTag = sessionId


        // An existing current drama passes its localTag on to the new one, and its detail is
        // cleared. Otherwise the sessionId tag set above is kept. Either way, this drama becomes
        // the current one.
        val currentDrama = DataCenter.getInstance()
        if (currentDrama.getCurrentDrama() != null) {
            this.dramaItem?.let {
                it.localTag = currentDrama.getCurrentDrama()?.localTag
            }
            currentDrama.setCurrentDetail(null)
        } else {
            this.dramaItem?.let {
                it.localTag = dramaItem.localTag
            }
        }
        currentDrama.setCurrentDrama(this.dramaItem)

        DramaNotificationManagement.getInstance().subscribeSoundEvents()


    }

    /**
     * Runs only when dramaItem, its gzdpDrama and its localIndex are all set. It cancels the
     * pending unlock, returns the widget to localIndex and resumes playback.
     */
    fun setLastLockDramaIndex() {
        dramaItem?.let { dramaItem ->
            dramaItem.gzdpDrama?.let {
                dramaItem.localIndex?.let {

                    val index = it.toInt()

                    showAdIfNeededCallback?.onCancel()
                    showAdIfNeededCallback = null

                    gzDPWidget?.setCurrentDramaIndex(index)

                    resumeVideo()

                }
            }
        }
    }

    /**
     * 广告结束
     */
    fun dramaRewardArrived(episode: DramaItem.Episode, balanceBean: MovieTicketBalanceBean?) {
        // Requires episode.episodeIndex to be non-null, or the !! throws. The pending callback is
        // tracked with the balance's drama when one is given, otherwise with this fragment's
        // drama. The episode is marked unlocked and rewarded only once. The child is resumed
        // without checking isResumed.
        if (isDetached) {
            return
        }

        gzDPWidget?.setCurrentDramaIndex(episode.episodeIndex?.toInt()!!)
        showAdIfNeededCallback?.let { callback ->
            if (balanceBean!=null) {
                DramaEventTracker2.trackTicketBalance(balanceBean.drama, moduleName, moduleOrder, searchKeywords, balanceBean)
            }else{
                DramaEventTracker2.trackTicketBalance(dramaItem, moduleName, moduleOrder, searchKeywords,null)
            }
            episode.locked = false
            callback.onRewarded()
            showAdIfNeededCallback = null
        }

        gzDPWidget?.let {
            it.getFragment()?.onResume()
            it.getFragment()?.setUserVisibleHint(true)
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun videoStatusChange(event: PlayStateEvent) {
        DelayedTaskRunner.runOnUiThread {
            if (event.state == 0) {
                pauseVideo()
            } else {
                resumeVideo()
            }
        }

    }

    override fun newBasePresenter(): CSJDramaPlayPresenter {
        return CSJDramaPlayPresenter(this)
    }

}
