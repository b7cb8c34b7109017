/*
 * Drives ads, movie tickets, rewards and withdraw checks for the drama playback screen. Each ad
 * slot is an AdManager built from a placement, and pickAdSlot and pickFallbackAdSlot choose a slot
 * from saved counters and the user's red pocket code. Most flows either load a slot with a
 * listener object that calls back into this presenter, or send a request to DataCenter with
 * success and error handler objects that receive this presenter and the item index. Many flows
 * first ask OperateModeUtil for a mode, or DataCenter for a withdraw guide code, then branch when
 * the answer arrives. State shared across calls is the cached unlock-success decision, the lazily
 * built overlay slot and the two last-tag fields. destroy drops the view, so calls here that reach
 * the screen through view do nothing after that.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.widget.FrameLayout
import com.blankj.utilcode.util.ScreenUtils
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.debug.DramaDebug
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.util.WithdrawUtil
import org.greenrobot.eventbus.EventBus
import unnamed.AddTicketView
import unnamed.AdListener2
import unnamed.AdManager
import unnamed.AdRequest
import unnamed.AppPrefs2
import unnamed.BiCallback
import unnamed.DramaEventTracker
import unnamed.DramaItem
import unnamed.MovieTicketBalanceBean
import unnamed.MovieTicketParams
import unnamed.PlayStateEvent
import unnamed.Presenter
import unnamed.StatusInfo
import unnamed.StringDecoder
import unnamed.ThreadUtils2
import unnamed.UserStatusTexts

/**
 * The view may be null, or become null in destroy, so every use here goes through a safe call.
 */
class DramaPlayPresenter(var view: AddTicketView?) : Presenter {

    /**
     * Built once in init and started only by checkShowUnlockSuccessAd; its listener launches it as
     * soon as it loads.
     */
    private val adLoader: ACompareLoadCenter.CompareRequest
    /**
     * These five slots are created in init with the view's activity at that moment, and are chosen
     * later by pickAdSlot or pickFallbackAdSlot.
     */
    private var newUserAdSlot: AdManager? = null
    private var lowTierAdSlot: AdManager? = null
    private var highTierAdSlot: AdManager? = null
    private var freshAdSlot: AdManager? = null
    private var returningAdSlot: AdManager? = null
    /**
     * Created on the first overlay request and then reused, so later calls keep the first activity
     * and container size.
     */
    private var overlayAdSlot: AdManager? = null
    /**
     * Null means the withdraw guide test has not answered yet; after the first answer the Boolean
     * is reused for the life of the presenter.
     */
    private var needShowUnlockSuccessAd: Boolean? = null
    /**
     * Placement last loaded by preloadLastUnlockAd, so the same placement is not loaded again
     * twice in a row.
     */
    private var lastPreloadedTag: String = ""
    /**
     * Same role as lastPreloadedTag, but for preloadUnlockAdByTag and the fallback slots.
     */
    private var lastUnlockTag: String = ""

    val adShowedAction: () -> Unit = CancelToastRunnable

    init {
        // If view is null here, the request has no activity, because it is read once at
        // construction.
        val newUserRequest = AdRequest().run { activity = view?.activity; placement = StringDecoder.decode(byteArrayOf(), byteArrayOf()); this }
        newUserAdSlot = AdManager(newUserRequest)

        val lowTierRequest = AdRequest().run { activity = view?.activity; placement = StringDecoder.decode(byteArrayOf(), byteArrayOf()); this }
        lowTierAdSlot = AdManager(lowTierRequest)

        val highTierRequest = AdRequest().run { activity = view?.activity; placement = StringDecoder.decode(byteArrayOf(), byteArrayOf()); this }
        highTierAdSlot = AdManager(highTierRequest)

        val freshRequest = AdRequest().run { activity = view?.activity; placement = StringDecoder.decode(byteArrayOf(), byteArrayOf()); this }
        freshAdSlot = AdManager(freshRequest)

        val returningRequest = AdRequest().run { activity = view?.activity; placement = StringDecoder.decode(byteArrayOf(), byteArrayOf()); this }
        returningAdSlot = AdManager(returningRequest)

        // The status-text entry is always present with value 1.0 and state 1. The second entry is
        // added only when the red pocket amount matches none of codes 9 through 13; for example, a
        // code 9 user gets a one-entry map.
        adLoader = ACompareLoadCenter.CompareRequest().apply {
            activity = view?.activity
            val entries = mutableMapOf<String, ACompareLoadCenter.CompareRequest.CompareValue>()
            entries[UserStatusTexts.getStatusText()] = ACompareLoadCenter.CompareRequest.CompareValue().apply { value = 1.0; state = 1 }
            val redPocketAmount = DataCenter.getInstance().getRedPocketAmount()
            if (!UserUtil.isCode9(redPocketAmount) && !UserUtil.isCode10(redPocketAmount) && !UserUtil.isCode11(redPocketAmount) && !UserUtil.isCode12(redPocketAmount) && !UserUtil.isCode13(redPocketAmount)) {
                entries[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = ACompareLoadCenter.CompareRequest.CompareValue().apply { value = 1.0 }
            }
            values = entries
        }

        // Playback state goes out on the main thread through EventBus: 0 after the ad loads or
        // shows, 1 after it closes or reports a status. A failure posts nothing.
        adLoader.listener = object : AdListener2() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                ThreadUtils2.postToMainThread { EventBus.getDefault().post(PlayStateEvent(0)) }
                // Loading and launching are chained, so the ad is shown as soon as it is ready.
                ACompareLoadCenter.instance.launchTarget(adLoader)
            }

            override fun onAdClosed() {
                super.onAdClosed()
                ThreadUtils2.postToMainThread { EventBus.getDefault().post(PlayStateEvent(1)) }
            }

            override fun onAdFailed(s: String?) {
                super.onAdFailed(s)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$s"
            }

            override fun onAdShowed() {
                super.onAdShowed()
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${adLoader.values}"
                ThreadUtils2.postToMainThread { EventBus.getDefault().post(PlayStateEvent(0)) }
                // Once this ad is on screen, the unlock-success ad is prepared, if the cached
                // decision allows it.
                view?.activity?.let { preLoadUnlockSuccessAd(it) }
            }

            override fun onAdStatus(info: StatusInfo?) {
                super.onAdStatus(info)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${info?.message}"
                ThreadUtils2.postToMainThread { EventBus.getDefault().post(PlayStateEvent(1)) }
            }
        }
        this.lastPreloadedTag = ""
        this.lastUnlockTag = ""
    }

    /**
     * The debug switch turns this off entirely. Otherwise it shows at once when at least one valid
     * cached ad exists for the footer text, and it preloads when none does.
     */
    internal fun showOrPreloadAOnPause(activity: Activity) {
        if (DramaDebug.isSwitchOn()) return
        val service = ComponentManager.getInstance().syhService
        val cache = service.getValidCaches(UserStatusTexts.getFooterText(), 5)
        if (cache.isNotEmpty()) {
            view?.showAOnPause(UserStatusTexts.getFooterText())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            preloadAOnPause(activity)
        }
    }

    /**
     * For red pocket code 1108, a first counter below 1 selects the new-user slot; otherwise a
     * second counter of 3 or more selects the high tier. Every other user goes by one counter
     * alone: a count of 2 gives the low tier and 3 gives the high tier.
     */
    private fun pickAdSlot(): AdManager? {
        val redPocketAmount = DataCenter.getInstance().getRedPocketAmount()
        if (UserUtil.isCode1108(redPocketAmount)) {
            val count = AppPrefs2.getCounter(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (count >= 1L) {
                val count2 = AppPrefs2.getCounter(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                return if (count2 >= 3L) highTierAdSlot else lowTierAdSlot
            }
            return newUserAdSlot
        }
        val count = AppPrefs2.getCounter(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        return if (count >= 3L) highTierAdSlot else lowTierAdSlot
    }

    /**
     * A counter of 0 gives the fresh slot; a count of 1 or more gives the returning slot.
     */
    private fun pickFallbackAdSlot(): AdManager? {
        val count = AppPrefs2.getCounter(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        return if (count >= 1L) returningAdSlot else freshAdSlot
    }

    /**
     * The check answers through PreLoadUnlockSuccessCallback, which receives the activity and the
     * cached decision.
     */
    private fun preLoadUnlockSuccessAd(activity: Activity) {
        checkNeedShowUnlockSuccessAd(PreLoadUnlockSuccessCallback(activity))
    }

    /**
     * The first call asks DataCenter asynchronously and caches whether the code is 1005; later
     * calls answer synchronously from the cache. Calls made before the first answer arrives each
     * start their own query.
     */
    private fun checkNeedShowUnlockSuccessAd(function: (Boolean) -> Unit) {
        val cached = needShowUnlockSuccessAd
        if (cached == null) {
            DataCenter.getInstance().getWithdrawGuideTest { code ->
                needShowUnlockSuccessAd = UserUtil.isCode1005(code)
                function.invoke(needShowUnlockSuccessAd!!)
            }
        } else {
            function.invoke(cached)
        }
    }

    /**
     * True when the code matches any one of eleven user groups: codes 5 to 15.
     */
    internal fun isAnyUserGroupMatch(i: Int): Boolean {
        return UserUtil.isCode5(i) || UserUtil.isCode6(i) || UserUtil.isCode7(i) || UserUtil.isCode8(i) || UserUtil.isCode9(i) || UserUtil.isCode13(i) || UserUtil.isCode11(i) || UserUtil.isCode12(i) || UserUtil.isCode10(i) || UserUtil.isCode14(i) || UserUtil.isCode15(i)
    }

    /**
     * The answer goes to the shared CheckWhetherReachWithdrawThresholdCallback, not to the caller.
     */
    internal fun checkWithdrawThreshold(d: Double) {
        WithdrawUtil.isReachWithdrawThreshold(d, CheckWhetherReachWithdrawThresholdCallback)
    }

    /**
     * Like checkWithdrawThreshold, but against the all-money threshold, with its own shared
     * callback.
     */
    internal fun checkAllWithdrawThreshold(d: Double) {
        WithdrawUtil.isReachAllMoneyWithdrawThreshold(d, CheckWhetherReachAllWithdrawThresholdCallback)
    }

    /**
     * The container is the full screen width for token G users and otherwise 77% of it, and 77% of
     * the screen height. On a 1080x2400 screen that is 831 wide without token G, and 1848 tall.
     * The listener is replaced on every call, so only the latest page listener gets events.
     */
    private fun showOverlayAdInternal(activity: Activity, listener: CPOnSPage.DramaPageListener, timeout: Long) {
        if (overlayAdSlot == null) {
            val request = AdRequest().apply {
                this.activity = activity
                placement = UserStatusTexts.getStatusText()
                val screenWidth = if (UserGroupTestManager.getInstance().isTokenGMatched()) ScreenUtils.getScreenWidth() else (ScreenUtils.getScreenWidth() * 0.77).toInt()
                val left = 0
                val right = screenWidth
                val top = 0
                val bottom = (ScreenUtils.getScreenHeight() * 0.77).toInt()
                container = FrameLayout(activity).apply {
                    this.setLeft(left)
                    this.setRight(right)
                    this.setTop(top)
                    this.setBottom(bottom)
                }
            }
            overlayAdSlot = AdManager(request)
        }
        overlayAdSlot?.setAdListener(PresenterPageListener(activity, listener, this))
        overlayAdSlot?.loadAdWithTimeout(timeout)
    }

    fun showOverlayAdDefault(activity: Activity, listener: CPOnSPage.DramaPageListener) {
        // Uses a 5000 ms load timeout.
        showOverlayAdInternal(activity, listener, 5000L)
    }

    /**
     * The episode count is the size of the drama's episode list, or 0 when it is null. The tag is
     * passed through, and results go to the 1103 handlers.
     */
    fun addMovieTicketForSource(drama: DramaItem, i: Int, episodeNo: Int, tag: String?, source: String, ticketType: Int, refreshPresenter: (Boolean) -> Unit) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$source"
        val dataCenter = DataCenter.getInstance()
        val params = MovieTicketParams().apply {
            dramaCode = drama.dramaCode.toString()
            this.episodeNo = episodeNo
            episodeCount = drama.episodes?.size ?: 0
            this.source = source
            this.tag = tag
            this.ticketType = ticketType
        }
        dataCenter.requestDramaPlay(drama, params, AddMovieTicket1103SuccessHandler(drama, episodeNo, refreshPresenter, this, i), AddMovieTicket1103ErrorHandler(drama, episodeNo, refreshPresenter, this, i))
    }

    /**
     * The mode is resolved asynchronously, and PreloadAOnPause decides what to load.
     */
    fun preloadAOnPause(activity: Activity) {
        OperateModeUtil.getInstance().getOperateMode(PreloadAOnPause(activity, this))
    }

    /**
     * The return inside let leaves the whole method, so a repeated placement also skips the
     * unlock-success preload at the end. A fresh AdManager with the chosen placement is shown, and
     * the tag is recorded only after that.
     */
    fun preloadLastUnlockAd() {
        val slot = pickAdSlot()
        slot?.adRequest?.placement?.let { placement ->
            if (lastPreloadedTag == placement) return
            val request = AdRequest().apply {
                this.activity = view?.activity
                this.placement = placement
            }
            AdManager(request).showAd()
            lastPreloadedTag = placement
        }
        view?.activity?.let { preLoadUnlockSuccessAd(it) }
    }

    /**
     * When no slot is chosen, function is never invoked. The listener replaces any earlier
     * listener on the shared slot.
     */
    fun withFallbackAdSlot(function: (AdManager?) -> Unit) {
        val slot = pickFallbackAdSlot()
        if (slot != null) {
            slot.setAdListener(WithFallbackAdListener(function, slot))
            slot.loadAd()
        }
    }

    /**
     * Only modes one, four and five do anything. Each fetches the withdraw guide test with its own
     * callback, and any other mode does nothing.
     */
    fun preloadUnlockShowKpa(activity: Activity) {
        OperateModeUtil.getInstance().getOperateMode { mode ->
            when (mode) {
                OperateModeUtil.MODE_ONE -> {
                    DataCenter.getInstance().getWithdrawGuideTest(PreloadUnlockShowKpaCallback2(activity))
                }
                OperateModeUtil.MODE_FOUR -> {
                    DataCenter.getInstance().getWithdrawGuideTest(PreloadUnlockShowKpaCallback1(this, activity))
                }
                OperateModeUtil.MODE_FIVE -> {
                    DataCenter.getInstance().getWithdrawGuideTest(PreloadUnlockShowKpaCallback3(activity))
                }
            }
        }
    }

    /**
     * Dedupes on lastUnlockTag the way preloadLastUnlockAd does on lastPreloadedTag, but with the
     * fallback slot and no unlock-success preload.
     */
    fun preloadUnlockAdByTag() {
        val slot = pickFallbackAdSlot()
        slot?.adRequest?.placement?.let { placement ->
            if (lastUnlockTag == placement) return
            val request = AdRequest().apply {
                this.activity = view?.activity
                this.placement = placement
            }
            AdManager(request).showAd()
            lastUnlockTag = placement
        }
    }

    /**
     * The compare loader starts only when the cached or freshly fetched decision is true.
     */
    fun checkShowUnlockSuccessAd() {
        checkNeedShowUnlockSuccessAd { needShow ->
            if (needShow) {
                ACompareLoadCenter.instance.startLoading(adLoader)
            }
        }
    }

    /**
     * The balance is fetched first; the handler then works with the drama, the episode index and
     * the item index.
     */
    fun addMovieTicket(drama: DramaItem, i: Int, episodeIndex: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        DataCenter.getInstance().getBalanceInfo(AddMovieTicketBalanceHandler(drama, episodeIndex, this, i))
    }

    /**
     * Loads a fallback slot. onSuccess runs before the ad is shown, failure reports null only
     * while a view is attached, closing requests episode info with index, times and 1, and showing
     * preloads the next unlock ad.
     */
    fun watchRedEnvelopeAd(index: Int, times: Int, onSuccess: () -> Unit, onFailure: (String?) -> Unit) {
        val slot = pickFallbackAdSlot()
        if (slot != null) {
            slot.setAdListener(object : AdListener2() {
                override fun onAdFailed(s: String?) {
                    super.onAdFailed(s)
                    if (view != null) {
                        onFailure.invoke(null)
                    }
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    onSuccess.invoke()
                    slot.showAdWithTip(view?.activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    DataCenter.getInstance().requestEpisodeInfo(index, times, 1, WatchRedEnvelopeAdClosed(this@DramaPlayPresenter, onFailure))
                }

                override fun onAdShowed() {
                    super.onAdShowed()
                    preloadUnlockAdByTag()
                }
            })
            slot.loadAd()
        }
    }

    /**
     * Red pocket code 1105 users skip the ad: the caller is told true at once and the ticket is
     * added directly. Other users load the unlock slot, whose listener handles the result.
     */
    fun watchUnlockMovieSkitAd(s: String?, drama: DramaItem, i: Int, episode: DramaItem.Episode, function: (Boolean) -> Unit) {
        val redPocketAmount = DataCenter.getInstance().getRedPocketAmount()
        if (UserUtil.isCode1105(redPocketAmount)) {
            function.invoke(true)
            addMovieTicket(drama, i, episode.episodeIndex)
        } else {
            val slot = pickAdSlot()
            if (slot != null) {
                slot.setAdListener(UnlockMovieSkitAdListener(function, this, i, episode, slot, s, drama))
                slot.loadAd()
            }
        }
    }

    /**
     * Same as watchUnlockMovieSkitAd with a null tag string.
     */
    fun watchMovieSkitAdDefault(drama: DramaItem, i: Int, episode: DramaItem.Episode, function: (Boolean) -> Unit) {
        watchUnlockMovieSkitAd(null, drama, i, episode, function)
    }

    /**
     * Waits for the operate mode; the callback gets the episode and the balance bean, which may be
     * null.
     */
    fun requestUserMovieTicket(episode: DramaItem.Episode, i: MovieTicketBalanceBean?) {
        OperateModeUtil.getInstance().getOperateMode(RequestUserMovieTicketCallback(episode, this, i))
    }

    /**
     * The debug switch answers (0.0, 0.0). Otherwise each amount is the price of the first valid
     * cache, or 0.0 with a preload started. The callback runs synchronously with these values and
     * is not called again when the preloads finish. With no caches, it gets (0.0, 0.0) and two
     * preloads start.
     */
    fun queryWithdrawAmounts(activity: Activity, callback: BiCallback<Double, Double, Unit>) {
        if (DramaDebug.isSwitchOn()) {
            callback.invoke(0.0, 0.0)
            return
        }
        val service = ComponentManager.getInstance().syhService
        val cache = service.getValidCaches(UserStatusTexts.getStatusText(), 5)
        // The status-text placement is checked with 5 here, while the unlock placement below uses
        // 6.
        val earn1 = if (cache.isNotEmpty()) {
            cache[0].price
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = "${UserStatusTexts.getStatusText()}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
            preloadUnlockShowKpa(activity)
            0.0
        }
        var earn2 = 0.0
        pickAdSlot()?.adRequest?.placement?.let { placement ->
            val cache2 = ComponentManager.getInstance().syhService.getValidCaches(placement, 6)
            if (cache2.isNotEmpty()) {
                earn2 = cache2[0].price
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = "$placement${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
                preloadLastUnlockAd()
            }
        }
        callback.invoke(earn1, earn2)
    }

    /**
     * Does nothing when pickAdSlot gives null; PresenterAdListener hands the loaded slot to
     * function.
     */
    fun withUnlockAdSlot(function: (AdManager?) -> Unit) {
        val slot = pickAdSlot()
        if (slot != null) {
            slot.setAdListener(PresenterAdListener(function, this, slot))
            slot.loadAd()
        }
    }

    /**
     * d defaults to null and is passed to the callback along with the balance result.
     */
    fun receiveAward(drama: DramaItem, i: Int, d: Double? = null) {
        DataCenter.getInstance().getBalanceInfo(ReceiveAwardCallback(drama, d, this, i))
    }

    /**
     * A positive timeout in seconds becomes milliseconds, so 3 becomes 3000. Zero or a negative
     * value falls back to 5000, and a null config shows nothing.
     */
    fun showUnlockShowKpa(activity: Activity, listener: CPOnSPage.DramaPageListener) {
        DataCenter.getInstance().getFastAdConfig { config ->
            config?.let {
                if (it.interactionAdTimeoutSec > 0) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val message = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${it.interactionAdTimeoutSec}"
                    showOverlayAdInternal(activity, listener, (it.interactionAdTimeoutSec * 1000).toLong())
                } else {
                    showOverlayAdInternal(activity, listener, 5000L)
                }
            }
        }
    }

    /**
     * Same parameters as addMovieTicketSimple without a tag, but results go to the 5 handlers.
     */
    fun addMovieTicketFive(drama: DramaItem, i: Int, episodeNo: Int, source: String, ticketType: Int, refreshPresenter: (Boolean) -> Unit) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$source"
        val dataCenter = DataCenter.getInstance()
        val params = MovieTicketParams().apply {
            dramaCode = drama.dramaCode.toString()
            this.episodeNo = episodeNo
            episodeCount = drama.episodes?.size ?: 0
            this.source = source
            this.ticketType = ticketType
        }
        dataCenter.requestDramaPlay(drama, params, AddMovieTicket5SuccessHandler(drama, episodeNo, refreshPresenter, this, i), AddMovieTicket5Callback(drama, episodeNo, refreshPresenter, this, i))
    }

    /**
     * Same parameters as addMovieTicketForSource, including the tag, but results go to the 1102
     * handlers.
     */
    fun addMovieTicketWithTag(drama: DramaItem, i: Int, episodeNo: Int, tag: String?, source: String, ticketType: Int, refreshPresenter: (Boolean) -> Unit) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$source"
        val dataCenter = DataCenter.getInstance()
        val params = MovieTicketParams().apply {
            dramaCode = drama.dramaCode.toString()
            this.episodeNo = episodeNo
            episodeCount = drama.episodes?.size ?: 0
            this.source = source
            this.tag = tag
            this.ticketType = ticketType
        }
        dataCenter.requestDramaPlay(drama, params, AddMovieTicket1102SuccessHandler(drama, episodeNo, refreshPresenter, this, i), AddMovieTicket1102ErrorHandler(drama, episodeNo, refreshPresenter, this, i))
    }

    /**
     * Skipped in modes four and five, and for red pocket codes 1102 to 1108. Only the remaining
     * users request drama info.
     */
    fun queryEarnProgressRedEnvelope() {
        OperateModeUtil.getInstance().getOperateMode { mode ->
            if (mode == OperateModeUtil.MODE_FOUR || mode == OperateModeUtil.MODE_FIVE) return@getOperateMode
            val redPocketAmount = DataCenter.getInstance().getRedPocketAmount()
            if (UserUtil.isCode1105(redPocketAmount) || UserUtil.isCode1102(redPocketAmount) || UserUtil.isCode1103(redPocketAmount) || UserUtil.isCode1107(redPocketAmount) || UserUtil.isCode1106(redPocketAmount) || UserUtil.isCode1108(redPocketAmount) || UserUtil.isCode1104(redPocketAmount)) return@getOperateMode
            DataCenter.getInstance().requestDramaInfo(QueryEarnProgressCallback(this))
        }
    }

    /**
     * Null when no fallback slot is chosen or it holds no loaded ad info; otherwise it gives the
     * slot's unlock price as text.
     */
    fun getUnlockPriceText(): String? {
        val slot = pickFallbackAdSlot()
        return if (slot == null || slot.microAdvInfo.adInfo == null) null else slot.microAdvInfo.unlockPrice.toString()
    }

    /**
     * No tag is sent; results go to the plain success and fail handlers.
     */
    fun addMovieTicketSimple(drama: DramaItem, i: Int, episodeNo: Int, source: String, ticketType: Int, refreshPresenter: (Boolean) -> Unit) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$source"
        val dataCenter = DataCenter.getInstance()
        val params = MovieTicketParams().apply {
            dramaCode = drama.dramaCode.toString()
            this.episodeNo = episodeNo
            episodeCount = drama.episodes?.size ?: 0
            this.source = source
            this.ticketType = ticketType
        }
        dataCenter.requestDramaPlay(drama, params, AddMovieTicketSuccessHandler(drama, episodeNo, refreshPresenter, this, i), AddMovieTicketFailHandler(drama, episodeNo, refreshPresenter, this, i))
    }

    /**
     * Passes a fixed 3 along with the caller's values; failures go to the shared
     * AddMovieTicketByOverCallback.
     */
    fun addMovieTicketByOver(drama: DramaItem, s: String, i: Int, source: String, tag: String, ticketType: Int) {
        DataCenter.getInstance().requestPlayInfo(drama, s, i, 3, source, tag, ticketType, AddMovieTicketByOverSuccess(drama, this, i), AddMovieTicketByOverCallback)
    }

    /**
     * Same mode dispatch as preloadUnlockShowKpa, but each case shows rather than preloads.
     */
    fun showAOnPause(activity: Activity) {
        OperateModeUtil.getInstance().getOperateMode { mode ->
            when (mode) {
                OperateModeUtil.MODE_ONE -> {
                    DataCenter.getInstance().getWithdrawGuideTest(ShowAOnPauseCase1(this, activity))
                }
                OperateModeUtil.MODE_FOUR -> {
                    DataCenter.getInstance().getWithdrawGuideTest(ShowAOnPauseCase4(this, activity))
                }
                OperateModeUtil.MODE_FIVE -> {
                    DataCenter.getInstance().getWithdrawGuideTest(ShowAOnPauseCase5(this, activity))
                }
            }
        }
    }

    /**
     * On success it clears the new-user red pocket flag, tracks the amount and then tells the
     * view, if one is still attached.
     */
    fun receiveAwardNewUser() {
        DataCenter.getInstance().requestHomeDrama({ response ->
            UserUtil.newUserRedPocket = false
            DramaEventTracker.trackRedpacket(response.amount)
            view?.receiveAwardNewUserSuccess(response)
        }, ReceiveAwardNewUserErrorCallback)
    }

    /**
     * These loaders pass empty or null callbacks, so they only refresh DataCenter's own data.
     */
    fun loadUserInfo() {
        DataCenter.getInstance().refreshAll(null)
    }

    fun loadConfig() {
        DataCenter.getInstance().getFastAdConfig { }
    }

    fun loadBalance() {
        DataCenter.getInstance().getBalanceInfo { }
    }

    fun loadRadarRedPack(activity: Activity) {
        RadarRedPacketsCenter.getInstance().startScan()
    }

    override fun resume() {}
    override fun pause() {}
    /**
     * Dropping the view ends UI updates from the checks in this class.
     */
    override fun destroy() {
        view = null
    }
}
