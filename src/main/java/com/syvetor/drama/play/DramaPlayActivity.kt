/*
 * Hosts a short-drama player and coordinates the movie-ticket unlock flow around it. initDrama
 * picks one of three play fragments by source type, builds it through ARouter, hands it the shared
 * DramaPlayCallback and a fresh session id, and puts it in fl_play_container. It then asks the
 * presenter for user info, config, balance and red-packet data. Results come back through the
 * AddTicketView overrides, which notify the fragments and drive the loading indicator, unlock and
 * success dialogs, the ticket banner and the two red-envelope views. EventBus events and the
 * one-shot fields set by them are replayed later in onNewIntent and onResume. Everything
 * registered in initView is released in onDestroy.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.drama.R
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.a.style.ICPOnSPageShowAPauseCallback
import com.syvetor.drama.base.BasePresenterActivity2
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.csj.CSJDramaPlayFragment
import com.syvetor.drama.play.inner.InnerDramaPlayFragment
import com.syvetor.drama.play.ks.KSDramaPlayFragment
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdManager
import unnamed.AddTicketView
import unnamed.DebugConfig
import unnamed.BalanceChangedEvent
import unnamed.DramaAnimationDialog
import unnamed.DramaEntry
import unnamed.DramaEventA
import unnamed.DramaEventB
import unnamed.DramaEventTracker2
import unnamed.DramaItem
import unnamed.IIi1Ill
import unnamed.PlayStateEvent
import unnamed.ProgressRedPackBean
import unnamed.ReceiveAwardBean
import unnamed.RadarRedpackBean
import unnamed.SessionIdGenerator
import unnamed.ThreadUtils2
import unnamed.MovieTicketBalanceBean
import unnamed.TitleBarOptions
import unnamed.WindowHelper
import java.util.HashMap
import java.util.LinkedHashSet

/**
 * Registers the activity with ARouter under this path, so a navigation to it opens this screen and
 * the Autowired fields below are filled from the extras by name.
 */
@Route(path = "/Drama/DramaPlayActivity")
@SuppressLint("ResourceAsColor")
class DramaPlayActivity : BasePresenterActivity2<DramaPlayPresenter>(), AddTicketView {
    /**
     * Contract through which a play fragment reports selection, playback, lock and progress events
     * to its host. A single DramaPlayCallbackImpl built on this activity is handed to whichever
     * fragment is created.
     */
    interface DramaPlayCallback {
        fun onEpisodeSelected(episode: DramaItem)

        fun onPlayStart()

        fun closeOnClick()

        fun onEpisodeUnlocked(episode: DramaItem)

        fun onPageChanged(position: Int)

        fun onStatusChanged(status: Int)

        fun onPlayPause()

        fun onUnlockRequested(episode: DramaItem.Episode)

        fun onVolumeChanged(volume: Int)

        fun onEpisodeLocked(episode: DramaItem.Episode)

        fun onVideoEnd()

        fun onSeek(progress: Int)

        fun onVideoPrepared()

        fun onProgressChanged(progress: Int)

        fun onDurationChanged(duration: Int)
    }

    /**
     * Extra keys and the log tag, each computed once when the class loads. initDrama passes
     * DRAMA_ID, MODULE_NAME, MODULE_ORDER, SEARCH_KEYWORDS and CONTINUE_ENTRANCE to the fragment
     * builders. JvmField exposes them as plain static fields to Java callers.
     */
    companion object {
        @JvmField
        val DRAMA_ID: String = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())

        @JvmField
        val MODULE_NAME: String = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())

        @JvmField
        val FROM: String = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())

        @JvmField
        val MODULE_ORDER: String = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())

        @JvmField
        val SEARCH_KEYWORDS: String = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())

        @JvmField
        val CONTINUE_ENTRANCE: String = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())

        @JvmField
        val DRAMA_SOURCE_TYPE: String = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())

        @JvmField
        val TAG: String = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())

        /**
         * Opens the play screen through ARouter with the drama id, module name, module order and
         * search keywords as extras, plus a fixed int of 1 under a further key. The given context
         * is used as the navigation context.
         */
        fun start(
            dramaId: String,
            moduleName: String,
            moduleOrder: Int,
            searchKeywords: String,
            context: Context
        ) {
            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
            val message = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + dramaId +
                    IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + moduleName +
                    IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + moduleOrder +
                    IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + searchKeywords
            ARouter.getInstance()
                .build(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
                .withString(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), dramaId)
                .withString(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), moduleName)
                .withInt(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), moduleOrder)
                .withString(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), searchKeywords)
                .withInt(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), 1)
                .navigation(context)
        }

        /**
         * The route carries only the int 2, so the entry is stored in DataCenter before
         * navigating; anything else about the entry has to be read back from DataCenter.
         */
        fun startWithEntry(context: Context, entry: DramaEntry) {
            DataCenter.getInstance().setDramaEntry(entry)
            ARouter.getInstance()
                .build(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
                .withInt(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), 2)
                .navigation(context)
        }

        /**
         * Same as start, but with extraValue sent under one more int key before the search
         * keywords and the fixed int of 1.
         */
        fun startWithExtra(
            dramaId: String,
            moduleName: String,
            moduleOrder: Int,
            searchKeywords: String,
            extraValue: Int,
            context: Context
        ) {
            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
            val message = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + dramaId +
                    IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + moduleName +
                    IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + moduleOrder +
                    IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + searchKeywords
            ARouter.getInstance()
                .build(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
                .withString(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), dramaId)
                .withString(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), moduleName)
                .withInt(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), moduleOrder)
                .withInt(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), extraValue)
                .withString(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), searchKeywords)
                .withInt(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), 1)
                .navigation(context)
        }
    }

    /**
     * Views are looked up lazily on first access, so they may only be read after the content view
     * from layoutResID is set; the non-null types mean a missing id fails at first use.
     */
    val dramaBalanceView: DramaBalanceView by lazy { findViewById<DramaBalanceView>(R.id.drama_balance_view) }

    val flUseMovieTicket: ViewGroup by lazy { findViewById<ViewGroup>(R.id.fl_use_movie_ticket) }
    val flUseMovieTicketCommonUser: ViewGroup by lazy { findViewById<ViewGroup>(R.id.fl_use_movie_ticket_common_user) }
    val flUseMovieTicketLotteryAndLevelWithdrawUser: ViewGroup by lazy { findViewById<ViewGroup>(R.id.fl_use_movie_ticket_lottery_and_level_withdraw_user) }
    val tvFlUseMovieTicketLotteryAndLevelWithdrawUser: TextView by lazy { findViewById<TextView>(R.id.tv_fl_use_movie_ticket_lottery_and_level_withdraw_user) }
    private val flUseMovieTicketCommonUser1: TextView by lazy { findViewById<TextView>(R.id.fl_use_movie_ticket_common_user_1) }
    private val flUseMovieTicketCommonUser2: TextView by lazy { findViewById<TextView>(R.id.fl_use_movie_ticket_common_user_2) }

    var flUseMovieTicketHideRunnable: Runnable? = null

    val flAni: FrameLayout by lazy { findViewById<FrameLayout>(R.id.fl_ani) }

    /**
     * Reset to -1 by every initDrama, so a newly loaded drama starts with no recorded video
     * status.
     */
    @JvmField
    var onVideoStatus: Int = -1

    /**
     * Filled by ARouter from the extra of this name; stays empty when the extra is absent.
     */
    @Autowired(name = "DRAMA_ID")
    @JvmField
    var dramaId: String = ""

    /**
     * Holds the id the current player was built for; onNewIntent compares it with dramaId to
     * decide between a full rebuild and a lighter refresh.
     */
    private var currentDramaId = ""

    @Autowired(name = "MODULE_NAME")
    @JvmField
    var moduleName: String = ""

    @Autowired(name = "SEARCH_KEYWORDS")
    @JvmField
    var searchKeywords: String = ""

    @Autowired(name = "CONTINUE_ENTRANCE")
    @JvmField
    var continueEntrance: String = ""

    /**
     * Picks the player in initDrama: 1 builds the CSJ fragment, 3 the inner fragment, and any
     * other value the KS fragment. An id that starts with the DramaUtil marker forces 3.
     */
    @Autowired(name = "DRAMA_SOURCE_TYPE")
    @JvmField
    var dramaSourceType: Int = 1

    @Autowired(name = "FROM")
    @JvmField
    var from: Int = 0

    @Autowired(name = "MODULE_ORDER")
    @JvmField
    var moduleOrder: Int = 0
    /**
     * Regenerated on every initDrama and pushed into the fragments by initDramaPlayFragment.
     */
    private var sessionId = ""
    /**
     * Whichever fragment initDrama builds is stored in its field. The fan-out methods below call
     * all three with ?., so any that are null are skipped.
     */
    private var csjDramaPlayFragment: CSJDramaPlayFragment? = null
    var ksDramaPlayFragment: KSDramaPlayFragment? = null
    private var innerDramaPlayFragment: InnerDramaPlayFragment? = null

    var dramaItem: DramaItem? = null
    /**
     * One-shot flag read by canUserMovieTicket, which opens the withdraw page when it is true and
     * then resets it to false on every call.
     */
    var whenCanUserMovieTicketGotoWithdrawPage: Boolean = false
    /**
     * Read when a BalanceChangedEvent arrives; its episode must be non-null there, because the
     * handler uses episode!!.
     */
    var lastLockMovieTicketBalanceBean: MovieTicketBalanceBean? = null
    /**
     * Set by DramaEventB and consumed once in the next onResume, which clears it before acting.
     */
    private var needDealWithdrawGuideEvent: Boolean = false

    /**
     * Window setup done before the content view exists: hides the status bar, paints the
     * navigation bar black and keeps the screen on while this window is visible.
     */
    override fun initBeforeContentView() {
        super.initBeforeContentView()
        WindowHelper.applyAllFixes(this)
        BarUtils.setStatusBarVisibility(this, false)
        BarUtils.setNavBarColor(this, ContextCompat.getColor(this, R.color.color_000000))
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun statusBarMColor(): Int {
        return R.color.color_000000
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_play_activity
    }

    override fun isNeedTranslateBar(): Boolean {
        return false
    }

    override fun titleBarOptions(): TitleBarOptions? {
        return null
    }

    /**
     * The EventBus registration here is undone in onDestroy, and so is the app-status listener;
     * keep the two calls paired when moving either one.
     */
    @SuppressLint("")
    override fun initView() {
        EventBus.getDefault().register(this)

        AppUtils.registerAppStatusChangedListener(onAppStatusChangedListener)

        initDrama()
    }

    /**
     * Builds the player for the current dramaId and starts the data loads. It also runs from
     * onNewIntent when the id changes, which is why it ends by resetting the per-drama flags.
     */
    private fun initDrama() {
        currentDramaId = dramaId
        sessionId = SessionIdGenerator.generate()
        // The marker check wins over the injected source type, so such an id always goes to the
        // inner player.
        if (DramaUtil.startsWithMarker(dramaId)) {
            dramaSourceType = 3
        }
        when (dramaSourceType) {
            1 -> {
                // ARouter navigation returns the fragment instance for the route; the cast throws
                // if that route resolves to a different type.
                csjDramaPlayFragment = ARouter.getInstance()
                    .build(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
                    .withString(DRAMA_ID, dramaId)
                    .withString(MODULE_NAME, moduleName)
                    .withInt(MODULE_ORDER, moduleOrder)
                    .withString(SEARCH_KEYWORDS, searchKeywords)
                    .withString(CONTINUE_ENTRANCE, continueEntrance)
                    .navigation() as CSJDramaPlayFragment
                // Callback and session id are set before the transaction is committed, so the
                // fragment has both before its own lifecycle starts.
                initDramaPlayFragment()
                // replace removes any earlier fragment in the container, so a rebuild swaps
                // players. commitAllowingStateLoss lets this also run when the state is already
                // saved, for example from onNewIntent.
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.fl_play_container, csjDramaPlayFragment!!)
                    .setMaxLifecycle(csjDramaPlayFragment!!, Lifecycle.State.RESUMED)
                    .commitAllowingStateLoss()
            }

            3 -> {
                innerDramaPlayFragment = ARouter.getInstance()
                    .build(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
                    .withString(DRAMA_ID, dramaId)
                    .withString(MODULE_NAME, moduleName)
                    .withInt(MODULE_ORDER, moduleOrder)
                    .withString(SEARCH_KEYWORDS, searchKeywords)
                    .withString(CONTINUE_ENTRANCE, continueEntrance)
                    .navigation() as InnerDramaPlayFragment
                initDramaPlayFragment()
                innerDramaPlayFragment
                    ?.let {
                        supportFragmentManager
                            .beginTransaction()
                            .replace(R.id.fl_play_container, it)
                            .setMaxLifecycle(it, Lifecycle.State.RESUMED)
                            .commitAllowingStateLoss()
                    }
            }

            else -> {
                // The KS player needs the config. Without it a toast is shown (an extra one in
                // debug builds), the screen is left and the method returns before any presenter
                // load below.
                val config = DataCenter.getInstance().getConfig()
                if (config == null) {
                    if (DebugConfig.isDebug()) {
                        ToastUtils.showShort(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
                    }
                    ToastUtils.showShort(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
                    // Goes through the onBackPressed override below, so dramaBalanceView gets
                    // first chance to consume it.
                    onBackPressed()
                    return
                }

                // Unlike the other two players, only the continue-entrance extra is passed to this
                // fragment.
                ksDramaPlayFragment = ARouter.getInstance()
                    .build(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
                    .withString(CONTINUE_ENTRANCE, continueEntrance)
                    .navigation() as KSDramaPlayFragment
                initDramaPlayFragment()
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.fl_play_container, ksDramaPlayFragment!!)
                    .setMaxLifecycle(ksDramaPlayFragment!!, Lifecycle.State.RESUMED)
                    .commitAllowingStateLoss()
            }
        }

        // Presenter requests start after the fragment transaction is queued; their results arrive
        // through the AddTicketView overrides of this class.
        presenter.loadUserInfo()
        presenter.loadConfig()
        presenter.loadBalance()

        // A value of 1 for from shows the next-withdraw hint on the balance view, here and again
        // in onNewIntent.
        if (from == 1) {
            dramaBalanceView.showNextWithdrawHint()
        }

        presenter.queryEarnProgressRedEnvelope()
        presenter.loadRadarRedPack(this)

        flUseMovieTicketCommonUser1.text = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
        flUseMovieTicketCommonUser2.text = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())

        // Clears one-shot state so a drama loaded by onNewIntent does not inherit a pending
        // withdraw jump or withdraw guide from the previous one.
        whenCanUserMovieTicketGotoWithdrawPage = false
        needDealWithdrawGuideEvent = false
        onVideoStatus = -1
    }

    /**
     * Pushes the same callback and the current session id into every non-null fragment.
     * onNewIntent calls it alone when the drama id is unchanged.
     */
    private fun initDramaPlayFragment() {
        csjDramaPlayFragment?.dramaPlayCallBack = dramaPlayCallBack
        csjDramaPlayFragment?.sessionId = sessionId

        ksDramaPlayFragment?.dramaPlayCallBack = dramaPlayCallBack
        ksDramaPlayFragment?.sessionId = sessionId

        innerDramaPlayFragment?.dramaPlayCallBack = dramaPlayCallBack
        innerDramaPlayFragment?.sessionId = sessionId
    }

    override fun statusBarColor(): Int {
        return statusBarMColor()
    }

    override fun newBasePresenter(): DramaPlayPresenter {
        return DramaPlayPresenter(this)
    }

    override fun getActivity(): Activity {
        return this
    }

    /**
     * Episode and balance bean kept for replaying a ticket request. onNewIntent and onResume read
     * them; only the onNewIntent path with from != 1 clears them after use.
     */
    var isWithdrawGuideTest3CurrentEpisode: DramaItem.Episode? = null
    var isWithdrawGuideTest3CurrentMovieTicketBalanceBean: MovieTicketBalanceBean? = null

    /**
     * On a balance change, posts PlayStateEvent(1) and re-requests a ticket for the last locked
     * bean's episode, passing that bean; nothing is requested when no bean is stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun requestUserMovieTicket(event: BalanceChangedEvent) {
        EventBus.getDefault().post(PlayStateEvent(1))

        lastLockMovieTicketBalanceBean?.apply {
            presenter.requestUserMovieTicket(this.episode!!, this)
        }
    }

    /**
     * With a different drama id everything is rebuilt. With the same id only the fragment wiring
     * is refreshed, and the stored withdraw-guide episode may be replayed.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (currentDramaId != dramaId) {
            initDrama()
        } else {
            initDramaPlayFragment()

            // For from == 1 the stored pair is replayed only when both values exist, and it is
            // kept afterwards. The else branch replays with a null bean and then clears both
            // values.
            if (from == 1) {
                dramaBalanceView.showNextWithdrawHint()
                EventBus.getDefault().post(PlayStateEvent(1))

                val episode = isWithdrawGuideTest3CurrentEpisode
                val balanceBean = isWithdrawGuideTest3CurrentMovieTicketBalanceBean
                if (episode != null && balanceBean != null) {
                    presenter.requestUserMovieTicket(episode, balanceBean)
                }
            } else {
                isWithdrawGuideTest3CurrentEpisode?.let {
                    EventBus.getDefault().post(PlayStateEvent(1))
                    presenter.requestUserMovieTicket(it, null)
                    isWithdrawGuideTest3CurrentEpisode = null
                    isWithdrawGuideTest3CurrentMovieTicketBalanceBean = null
                }
            }
        }
    }

    var successMovieTicketDramaDialog: DramaAnimationDialog? = null

    /**
     * Waits for the operate-mode callback, then picks dialog 1 when fromReceiveAward1Success is
     * true and dialog 2 otherwise (the default). It records the choice in the field of the same
     * name and hands it to callBack.
     */
    fun successMovieTicketDramaDialog(
        fromReceiveAward1Success: Boolean = false,
        callBack: (DramaAnimationDialog) -> Unit
    ) {
        OperateModeUtil.getInstance().getOperateMode {
            val dialog: DramaAnimationDialog = if (fromReceiveAward1Success) {
                successMovieTicketDramaDialog1
            } else {
                successMovieTicketDramaDialog2
            }
            successMovieTicketDramaDialog = dialog
            callBack(dialog)
        }
    }

    /**
     * Order matters: loading is hidden, the balance is refreshed, and only inside that refresh
     * callback are the fragments told about the reward and the success dialog shown.
     */
    override fun addMovieTicketSuccess(bean: MovieTicketBalanceBean, count: Int, episode: DramaItem.Episode) {
        hideLoading()
        DataCenter.getInstance().refreshBalance {
            dramaRewardArrived(episode, bean)
            successMovieTicketDramaDialog {
                it.show()
            }
        }
    }

    /**
     * One instance, created with the activity and holding a reference to it, is shared by every
     * fragment that initDrama builds.
     */
    private var dramaPlayCallBack: DramaPlayCallback = DramaPlayCallbackImpl(this)

    /**
     * Tears down in order: listener, quit tracking, running banner animations and the fl_ani
     * children, both red-envelope views, EventBus, and pending handler posts, before the
     * superclass.
     */
    override fun onDestroy() {
        AppUtils.unregisterAppStatusChangedListener(onAppStatusChangedListener)

        DramaEventTracker2.trackDramaQuit(
            dramaItem,
            moduleName,
            moduleOrder,
            searchKeywords,
            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
        )

        // animate() returns the view's property animator, and cancel stops whatever translation is
        // still running on each tracked view.
        for (animation in animations) {
            animation.animate()?.cancel()
        }
        flAni.removeAllViews()
        animations.clear()

        doubleItRedEnvelopeViewLargePayoutsModel.release()
        doubleItRedEnvelopeViewLargeRebateModel.destroy()

        EventBus.getDefault().unregister(this)

        // Drops the delayed loading show, the self-reposting dot loop and the pending auto-hide,
        // so none of them touch the dialog after destruction.
        loadingV2DialogHandler.removeCallbacksAndMessages(null)
        loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)

        super.onDestroy()
    }

    /**
     * onPause and onResume call paired methods on both red-envelope views; change them together.
     */
    override fun onPause() {
        super.onPause()
        doubleItRedEnvelopeViewLargePayoutsModel.startCirqueAnimation()
        doubleItRedEnvelopeViewLargeRebateModel.pauseCirque()
    }

    override fun onResume() {
        super.onResume()
        // The balance view is refreshed on every return to the foreground, not just the first.
        dramaBalanceView.refresh()
        doubleItRedEnvelopeViewLargePayoutsModel.stopCirqueAnimation()
        doubleItRedEnvelopeViewLargeRebateModel.resumeCirque()

        // The flag is cleared before acting, so the guide runs once per DramaEventB. The ticket
        // request is replayed only when both the stored episode and bean are present; neither is
        // cleared here.
        if (needDealWithdrawGuideEvent) {
            needDealWithdrawGuideEvent = false
            dramaBalanceView.showNextWithdrawHint()

            EventBus.getDefault().post(PlayStateEvent(1))

            isWithdrawGuideTest3CurrentEpisode?.let {
                isWithdrawGuideTest3CurrentMovieTicketBalanceBean?.let { balanceBean ->
                    presenter.requestUserMovieTicket(it, balanceBean)
                }
            }
        }
    }

    /**
     * dramaBalanceView returns true when it consumed the back press, for example by closing
     * something of its own, and then the activity stays open.
     */
    override fun onBackPressed() {
        if (dramaBalanceView.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Removing callbacks first cancels a show still in its 300 ms delay and stops the dot loop,
     * which shares this handler; otherwise the dialog would reappear after being dismissed. Any
     * exception from the dialog is swallowed.
     */
    fun hideLoading() {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2Dialog.setHint("")
            loadingV2Dialog.dismiss()
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * The dialog appears only after 300 ms, and each call cancels earlier posts on this handler.
     * Example: showLoading at t=0 and hideLoading at t=200 ms means nothing is ever shown.
     */
    fun showLoading(hint: String) {
        try {
            loadingV2Dialog.setHint(hint)
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2DialogHandler.postDelayed({
                loadingV2Dialog.setHint(hint)
                loadingV2Dialog.show()
            }, 300)
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * The hide uses a separate handler, so showLoading's removeCallbacks does not cancel it.
     * Example: shown at 300 ms and hidden at 1000 ms, so it is visible for about 700 ms.
     */
    fun showLoadingAutoHide(hint: String) {
        showLoading(hint)
        loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
        loadingV2DialogNoADHandler.postDelayed({
            hideLoading()
        }, 1_000)
    }

    /**
     * Current text of the animated hint; the dot loop appends to it and resets it.
     */
    private var loadingV2DialogTitleNew = ""
    /**
     * Chooses the starting text by the new-user check on the red-pocket amount, then starts the
     * loop, which first shows the dialog 300 ms later.
     */
    fun showLoadingWithAni() {
        try {
            val redPocketAmount = DataCenter.getInstance().getRedPocketAmount()
            loadingV2DialogTitleNew = if (UserUtil.isNewUser(redPocketAmount)) {
                IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
            } else {
                IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
            }
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)

            loadingV2DialogTitle()
        } catch (e: java.lang.Exception) {
        }
    }

    // Appends a dot every 300 ms and resets the hint once it contains the marker text
    private fun loadingV2DialogTitle() {
        // Each tick reposts itself, so the loop runs until removeCallbacksAndMessages on this
        // handler, from hideLoading, showLoading or onDestroy. Because show() runs on every tick,
        // a dialog dismissed any other way reopens within 300 ms.
        loadingV2DialogHandler.postDelayed({
            if (loadingV2DialogTitleNew.contains(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))) {
                val redPocketAmount = DataCenter.getInstance().getRedPocketAmount()
                loadingV2DialogTitleNew = if (UserUtil.isNewUser(redPocketAmount)) {
                    IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                } else {
                    IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                }
            } else {
                loadingV2DialogTitleNew = loadingV2DialogTitleNew + "."
            }
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2Dialog.show()

            loadingV2DialogTitle()
        }, 300)
    }

    /**
     * Marks the drama item's localTag as "1" and posts PlayStateEvent(0). Unlike
     * addMovieTicketSuccess, it shows the success dialog after the balance refresh without
     * notifying the fragments.
     */
    override fun addMovieTicketByOverSuccess(bean: MovieTicketBalanceBean, count: Int) {
        dramaItem?.localTag = "1"
        EventBus.getDefault().post(PlayStateEvent(0))
        DataCenter.getInstance().refreshBalance {
            successMovieTicketDramaDialog {
                it.show()
            }
        }
    }

    /**
     * Fans the reward out to every non-null fragment; bag may be null, as it is from the
     * error-free unlock path.
     */
    fun dramaRewardArrived(episode: DramaItem.Episode, bag: MovieTicketBalanceBean?) {
        csjDramaPlayFragment?.dramaRewardArrived(episode, bag)
        ksDramaPlayFragment?.dramaRewardArrived(episode, bag)
        innerDramaPlayFragment?.dramaRewardArrived(episode, bag)
    }

    /**
     * The KS player handles the failure itself. Otherwise users matched by isTokenDMatched get the
     * lock overlay, whose click retries through checkUseMovieTicket; the rest have the CSJ or
     * inner player return to the last locked episode.
     */
    fun dramaRewardArrivedFail(episode: DramaItem.Episode) {
        hideLoading()
        if (ksDramaPlayFragment != null) {
            ksDramaPlayFragment?.dramaRewardArrivedFail(episode)
        } else {
            if (UserGroupTestManager.getInstance().isTokenDMatched()) {
                ivDramaPlayLockEpisode.visibility = View.VISIBLE
                ivDramaPlayLockEpisode.setOnClickListener {
                    checkUseMovieTicket(episode)
                }
                ksDramaPlayFragment?.dramaRewardArrivedFail(episode)
            } else {
                csjDramaPlayFragment?.setLastLockDramaIndex()
                innerDramaPlayFragment?.setLastLockDramaIndex()
            }
        }
    }

    /**
     * Every ticket error goes to the same failure handling as a closed unlock dialog.
     */
    override fun addMovieTicketError(msg: String, code: Int, episode: DramaItem.Episode) {
        dramaRewardArrivedFail(episode)
    }

    /**
     * Both methods only trigger a balance refresh with an empty completion.
     */
    fun resumeScanRedPacked() {
        DataCenter.getInstance().refreshBalance {
        }
    }

    fun pauseScanRedPacked() {
        DataCenter.getInstance().refreshBalance {
        }
    }

    /**
     * Shows the delayed loading with an empty hint and asks the presenter about the episode
     * without a bean. canUserMovieTicket, canNotUserMovieTicket and the error path each hide that
     * loading again.
     */
    fun checkUseMovieTicket(episode: DramaItem.Episode) {
        showLoading("")
        presenter.requestUserMovieTicket(episode, null)
    }

    @SuppressLint("")
    override fun canUserMovieTicket(episode: DramaItem.Episode, bag: MovieTicketBalanceBean?) {
        hideLoading()

        dramaRewardArrived(episode, bag)

        if (whenCanUserMovieTicketGotoWithdrawPage) {
            DramaRouterPath.jumpToWithdraw(this)
        }
        whenCanUserMovieTicketGotoWithdrawPage = false

        OperateModeUtil.getInstance().getOperateMode {
            flUseMovieTicket.visibility = View.VISIBLE
        }

        // The view is tracked while its 300 ms slide runs so onDestroy can cancel it. Cancelling
        // first makes a repeated call restart from the current position instead of stacking
        // animations.
        animations.add(flUseMovieTicket)
        flUseMovieTicket.animate().cancel()
        flUseMovieTicket.animate()
            .translationY(0F)
            .setDuration(300)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    animations.remove(flUseMovieTicket)
                }
            })
            .start()
    }

    override fun canNotUserMovieTicket(episode: DramaItem.Episode) {
        // The runnables are reassigned on every call, so they capture this episode. Opening
        // refreshes the balance and checks the ticket again; closing refreshes and then takes the
        // failure path.
        EventBus.getDefault().post(PlayStateEvent(0))

        hideLoading()

        unlockDramaDialog.openRunnable = Runnable {
            DataCenter.getInstance().refreshBalance {
                checkUseMovieTicket(episode)
            }
        }
        unlockDramaDialog.gotoMemberRunnable = Runnable {
        }
        unlockDramaDialog.closeRunnable = Runnable {
            DataCenter.getInstance().refreshBalance {
                dramaRewardArrivedFail(episode)
            }
        }
        pauseScanRedPacked()
        // The dialog is shown only after the unlock-episode config callback fires, so its content
        // comes from that config.
        DataCenter.getInstance().getUnlockEpisodeConfig {
            unlockDramaDialogShow(episode)
        }
    }

    /**
     * Builds a finished balance bean from the award fields, then shows success dialog 1. If the
     * level-up dialog is open, the success dialog waits for its dismissal, and the listener
     * removes itself so later dismissals do not show it again.
     */
    override fun receiveAward1Success(redirectToEpisodeIndex: Int, receiveAwardBean: ReceiveAwardBean) {
        val balanceBean = MovieTicketBalanceBean()
        balanceBean.popName = receiveAwardBean.popName
        balanceBean.moduleName = receiveAwardBean.moduleName
        balanceBean.moduleOrder = receiveAwardBean.moduleOrder
        balanceBean.searchKeywords = receiveAwardBean.searchKeywords
        balanceBean.activityCount = receiveAwardBean.activityCount
        balanceBean.localTag = receiveAwardBean.localTag
        balanceBean.receiveFinishAwardNo = receiveAwardBean.receiveFinishAwardNo
        balanceBean.finishEpisodes = receiveAwardBean.finishEpisodes
        balanceBean.heatType = receiveAwardBean.heatType
        balanceBean.heatNum = receiveAwardBean.heatNum
        balanceBean.finished = true

        fun successMovieTicketDramaDialogShow() {
            successMovieTicketDramaDialog(true) {
                it.show()
            }
        }

        if (upLevelDramaDialog.isShowing) {
            upLevelDramaDialog.setOnDismissListener {
                successMovieTicketDramaDialogShow()
                upLevelDramaDialog.setOnDismissListener(null)
            }
        } else {
            successMovieTicketDramaDialogShow()
        }
    }

    /**
     * The award bean is handed to the new-user dialog before show(), so the dialog has it when it
     * opens.
     */
    override fun receiveAwardNewUserSuccess(receiveAwardBean: ReceiveAwardBean) {
        EventBus.getDefault().post(PlayStateEvent(0))

        newUserRedPocketSuccessDialogV3.receiveAwardBean = receiveAwardBean
        newUserRedPocketSuccessDialogV3.show()
    }

    /**
     * Every callback on the radar view gets a wrapper around this activity, and all are set before
     * bindRadarConfig(bean), so the view has each handler when it binds the config.
     */
    override fun applyRadarRedpackBean(bean: RadarRedpackBean) {
        ThreadUtils2.postToMainThread {
            doubleItRedEnvelopeViewLargeRebateModel.balanceCallback = RadarRedpackPopupPrice12(this@DramaPlayActivity)
            doubleItRedEnvelopeViewLargeRebateModel.fanliSuccessCallback = RadarRedpackPopupPrice15(this@DramaPlayActivity)
            doubleItRedEnvelopeViewLargeRebateModel.closeCallback = RadarRedpackPopupButton10(this@DramaPlayActivity)
            doubleItRedEnvelopeViewLargeRebateModel.awardCallback = RadarRedpackPopupClickCallback(this@DramaPlayActivity)
            doubleItRedEnvelopeViewLargeRebateModel.fanliDoneCallback = RadarRedpackPopupButton11(this@DramaPlayActivity)
            doubleItRedEnvelopeViewLargeRebateModel.balanceProvider = RadarRedpackPriceProvider1(this@DramaPlayActivity)
            doubleItRedEnvelopeViewLargeRebateModel.clickCallback = { }
            doubleItRedEnvelopeViewLargeRebateModel.loadCallback = RadarRedpackWatchCallback(this@DramaPlayActivity, bean)
            doubleItRedEnvelopeViewLargeRebateModel.finishCallback = RadarRedpackPopupNameCallback(this@DramaPlayActivity)
            doubleItRedEnvelopeViewLargeRebateModel.validCacheListener = RadarRedpackEcpmCallback(this@DramaPlayActivity)
            doubleItRedEnvelopeViewLargeRebateModel.fanliSuccessListener = RadarRedpackPopupEcpm13(this@DramaPlayActivity)
            doubleItRedEnvelopeViewLargeRebateModel.successListener = RadarRedpackPopupEcpm14(this@DramaPlayActivity)
            doubleItRedEnvelopeViewLargeRebateModel.fanliRequester = RadarRedpackFallbackCallback(this@DramaPlayActivity)
            doubleItRedEnvelopeViewLargeRebateModel.watchVideoCallback = RadarRedpackPopupEcpm16(this@DramaPlayActivity)
            doubleItRedEnvelopeViewLargeRebateModel.balanceAddCallback = RadarRedpackPopupEcpmCallback(this@DramaPlayActivity)
            doubleItRedEnvelopeViewLargeRebateModel.balanceListener = RadarRedpackDramaLoadCallback(this@DramaPlayActivity)
            doubleItRedEnvelopeViewLargeRebateModel.balanceUpdater = RadarRedpackFloatingTrackCallback(this@DramaPlayActivity)
            doubleItRedEnvelopeViewLargeRebateModel.clickListener = RadarRedpackPopupClickCallback2(this@DramaPlayActivity)
            doubleItRedEnvelopeViewLargeRebateModel.bindRadarConfig(bean)
        }
    }

    /**
     * Same pattern for the progress red-envelope view: listeners first, then
     * setRedPacketInfo(bean) last.
     */
    override fun applyProgressRedpackBean(bean: ProgressRedPackBean) {
        ThreadUtils2.postToMainThread {
            doubleItRedEnvelopeViewLargePayoutsModel.showListener = ProgressRedpackPopupShowCallback(this@DramaPlayActivity)
            doubleItRedEnvelopeViewLargePayoutsModel.clickListener = ProgressRedpackPopupClickCallback(this@DramaPlayActivity)
            doubleItRedEnvelopeViewLargePayoutsModel.watchVideoAction = ProgressRedpackLoadCallback(this@DramaPlayActivity, bean)
            doubleItRedEnvelopeViewLargePayoutsModel.giveUpListener = ProgressRedpackPopupCloseCallback(this@DramaPlayActivity)
            doubleItRedEnvelopeViewLargePayoutsModel.watchVideoListener = ProgressRedpackLoadTrackCallback(this@DramaPlayActivity)
            doubleItRedEnvelopeViewLargePayoutsModel.startWatchListener = ProgressRedpackPopupName7(this@DramaPlayActivity)
            doubleItRedEnvelopeViewLargePayoutsModel.closeListener = ProgressRedpackPopupButton8(this@DramaPlayActivity)
            doubleItRedEnvelopeViewLargePayoutsModel.doneListener = ProgressRedpackPopupButton9(this@DramaPlayActivity)
            doubleItRedEnvelopeViewLargePayoutsModel.dismissListener = { }
            doubleItRedEnvelopeViewLargePayoutsModel.balanceCallback = FloatingRedpacketTrackCallback(this@DramaPlayActivity)
            doubleItRedEnvelopeViewLargePayoutsModel.setRedPacketInfo(bean)
        }
    }

    /**
     * Only events of type -1 show the one-second auto-hiding loading with the event's message;
     * other types are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showLoadingEvent(event: DramaEventA) {
        if (event.type == -1) {
            val message = event.message
            showLoadingAutoHide(message)
        }
    }

    /**
     * Only arms the flag; the guide runs in the next onResume. An event that arrives while another
     * screen is in front is therefore handled when the user returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun withdrawGuideEvent(event: DramaEventB) {
        needDealWithdrawGuideEvent = true
    }

    /**
     * The level comes from the cached drama index and defaults to 1 without a cache. Example: no
     * cache and a withdraw-guide user gives level 1, so the result is true; level 2 gives false.
     */
    fun withdrawGuideTest8ShowGuide(): Boolean {
        val dataCenter = DataCenter.getInstance()
        val balanceInfo = dataCenter.getDramaIndexByCache()
        val configInfo = balanceInfo
        val level: Int = if (configInfo != null) {
            configInfo.userLevel
        } else {
            1
        }
        val redPocketAmount = dataCenter.getRedPocketAmount()
        return UserUtil.isWithdrawGuideUser(redPocketAmount) && level == 1
    }

    private val doubleItRedEnvelopeViewLargePayoutsModel: DoubleItRedEnvelopeView by lazy { findViewById<DoubleItRedEnvelopeView>(R.id.double_it_red_envelope_view_large_payouts_model) }
    private val doubleItRedEnvelopeViewLargeRebateModel: RadarRedPacketsView by lazy { findViewById<RadarRedPacketsView>(R.id.double_it_red_envelope_view_large_rebate_model) }

    /**
     * Each dialog is created on first use and then reused for every later show during this
     * activity.
     */
    val successMovieTicketDramaDialog1: SuccessMovieTicketDramaDialog1 by lazy { SuccessMovieTicketDramaDialog1(this) }
    val successMovieTicketDramaDialog2: SuccessMovieTicketDramaDialog2 by lazy { SuccessMovieTicketDramaDialog2(this) }
    val successMovieTicketDramaDialog3: SuccessMovieTicketDramaDialog3 by lazy { SuccessMovieTicketDramaDialog3(this) }
    val successMovieTicketDramaDialog5: SuccessMovieTicketDramaDialog5 by lazy { SuccessMovieTicketDramaDialog5(this) }
    val successMovieTicketDramaDialog6: SuccessMovieTicketDramaDialog6 by lazy { SuccessMovieTicketDramaDialog6(this) }

    /**
     * Views whose banner animation is still running; the set keeps one entry per view even when
     * added twice, and keeps insertion order.
     */
    private val animations: LinkedHashSet<View> = LinkedHashSet<View>()
    private val animationsHashMap: HashMap<View, AnimatorSet> = HashMap<View, AnimatorSet>()
    /**
     * Shows a pause ad for the given position through CPOnSPage; every callback is empty, so the
     * result does not change this screen.
     */
    override fun showAOnPause(adPositionDramaPauseVideoSplashScreen: String) {
        CPOnSPage.showPauseAd(
            this,
            adPositionDramaPauseVideoSplashScreen,
            object : ICPOnSPageShowAPauseCallback {
                override fun onStatusShowDialog(success: Boolean, msg: String?) {
                }

                override fun onShowSuccess() {
                }

                override fun onStatusHideDialog() {
                }

                override fun onShowFailure(code: Int, msg: String?) {
                }
            })
    }

    /** 解锁弹窗预加载的激励视频 */
    var rewardAdManager: AdManager? = null

    /** 为解锁弹窗预加载激励视频，加载到后把价格记到解锁弹窗上 */
    fun loadRewardAd(positionId: String, episode: DramaItem.Episode, dramaItem: DramaItem?) {
        // Each call creates a new AdManager and overwrites the previous reference before loading;
        // the listener is built on this activity.
        rewardAdManager = AdManager(this, positionId, LoadRewardAdListener(this))
        rewardAdManager?.loadAd()
    }

    /**
     * Tracks the unlock popup and opens the unlock dialog in one of three modes. activityCount is
     * the cached user level plus one, so no cache gives 2 and level 3 gives 4.
     */
    fun unlockDramaDialogShow(episode: DramaItem.Episode) {
        val trackData = DramaEventTracker2.Track50Data()
        val dataCenter = DataCenter.getInstance()
        val balanceInfo = dataCenter.getDramaIndexByCache()
        val configInfo = balanceInfo
        val level = if ((balanceInfo != null && configInfo != null)) {
            configInfo.userLevel
        } else {
            null
        }
        trackData.dramaItem = dramaItem
        trackData.popupName = moduleName
        trackData.popupButtonType = moduleOrder
        trackData.searchKeywords = searchKeywords
        trackData.popName = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
        trackData.activityCount = (level ?: 1) + 1

        // Kept as the latest popup tracking data before it is sent.
        lastUnlockDramaDialogShowTrack50Data = trackData

        DramaEventTracker2.trackPopupDetail(trackData)

        // Mode 2 applies when a KS player exists or the user matches isTokenDMatched. Otherwise
        // new users get mode 8 and everyone else mode 1.
        if (ksDramaPlayFragment != null || UserGroupTestManager.getInstance().isTokenDMatched()) {
            unlockDramaDialog.show(
                this.dramaItem,
                episode,
                2
            )
        } else {
            val redPocketAmount = dataCenter.getRedPocketAmount()
            if (UserUtil.isNewUser(redPocketAmount)) {
                unlockDramaDialog.show(
                    this.dramaItem,
                    episode,
                    8
                )
            } else {
                unlockDramaDialog.show(
                    this.dramaItem,
                    episode,
                    1
                )
            }
        }
    }

    /**
     * Two handlers on the main looper: this one for the delayed show and the dot loop, the other
     * for the auto-hide, so clearing one never cancels the other.
     */
    private val loadingV2DialogHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    val loadingV2DialogNoADHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private val loadingV2Dialog: LoadingV2Dialog by lazy { LoadingV2Dialog(this) }

    val unlockDramaDialog: UnlockDramaDialog by lazy {
        UnlockDramaDialog(
            this
        )
    }

    val unlockDramaDialog2: UnlockDramaDialog2 by lazy {
        UnlockDramaDialog2(
            this
        )
    }

    val unlockDramaDialog3: UnlockDramaDialog3 by lazy {
        UnlockDramaDialog3(
            this
        )
    }

    /**
     * Made visible only in dramaRewardArrivedFail for isTokenDMatched users, where its click
     * retries the ticket check.
     */
    val ivDramaPlayLockEpisode: View by lazy {
        findViewById<View>(R.id.iv_drama_play_lock_episode)
    }

    var lastUnlockDramaDialogShowTrack50Data: DramaEventTracker2.Track50Data? = null
    var lastUnlockDramaDialog2ShowTrack50Data: DramaEventTracker2.Track50Data? = null

    private val newUserRedPocketSuccessDialogV3: NewUserRedPocketSuccessDialogV3 by lazy { NewUserRedPocketSuccessDialogV3(this) }

    val upLevelDramaDialog: UpLevelDramaDialog by lazy { UpLevelDramaDialog(this) }

    /**
     * The provider object acts as the lazy initializer and is called once, on first access, to
     * create the runnable.
     */
    val upLevelDramaDialogRunnable: Runnable by lazy(UpLevelDramaDialogRunnableProvider(this))

    val dramaOverDramaDialog: DramaOverDramaDialog by lazy { DramaOverDramaDialog(this) }

    /**
     * Registered in initView and unregistered in onDestroy; both callbacks currently do nothing.
     */
    private val onAppStatusChangedListener = object : Utils.OnAppStatusChangedListener {
        override fun onForeground(activity: Activity?) {
        }

        override fun onBackground(activity: Activity?) {
        }
    }
}
