/*
 * Shows a new-user popup that fetches recommended dramas from DataCenter and presents them as a
 * swipeable ViewPager2 carousel with scaled side pages. Assigning listener starts requestData,
 * which fills dramaList and picks the start page; onDataLoaded then builds the pager, sends
 * exposure events and may start an auto-play countdown. A tap on a page, a tap on the free-get
 * button, or the countdown reaching zero leads to the same place: checkAdThen decides whether an
 * ad is needed. If so, showNextDrama loads and shows an ad (guarded by clickGuard, with a delayed
 * loading dialog) before goToWatch; otherwise goToWatch runs directly. episodeList is only read
 * here, and every indexed read is bounds-checked, so a shorter list yields null details.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.CoverPageLoadingDialog
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.util.UserUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AdListener2
import unnamed.AdManager
import unnamed.AdRequest
import unnamed.DelayedTaskRunner
import unnamed.DimenResolver
import unnamed.DramaEventTracker
import unnamed.DramaEventTracker2
import unnamed.DramaItem
import unnamed.MediaLoader
import unnamed.StringDecoder
import unnamed.UserInfo2

class NewUserTipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleRes: Int = 0) :
    FrameLayout(context, attrs, defStyleRes) {

    /**
     * Loaded from config.autoPlayDramaSec in updateTimeOutView; stays 0 when the config is null,
     * which hides the countdown.
     */
    private var countdownSeconds: Double = 0.0
    private lateinit var rootView: View
    private var countdownDisposable: Disposable? = null // 倒计时订阅
    /**
     * Assigning a listener triggers loading when no data is present yet; assigning one after
     * dramaList is filled instead reports the view as not visible via onVisibilityChanged(false).
     */
    var listener: NewUserTipListener? = null
        set(value) {
            field = value
            if (dramaList.isEmpty()) {
                requestData()
            } else {
                notifyShowChanged(false)
            }
        }
    /**
     * Backs the adapter's item count and is replaced wholesale in requestData.
     */
    var dramaList = ArrayList<UserInfo2.ConfigInfo.RecommendDrama>() // 新用户推荐的剧
    /**
     * Indexed in parallel with dramaList; positions past its size resolve to a null detail
     * everywhere it is read.
     */
    var episodeList = ArrayList<DramaItem?>() // 推荐剧对应的剧集详情
    /**
     * Overwritten in requestData by the last item whose center is 1; for centers [1,0,1] the start
     * page becomes 2.
     */
    private var initialPage = 1 // 默认第几页
    private var currentPosition = 0 // 当前页
    private var loadingDialog: CoverPageLoadingDialog? = null
    private var recyclerView: RecyclerView? = null
    private var tipAdapter: RecyclerView.Adapter<NewUserTipHolder>? = null
    /**
     * Set in showNextDrama when an ad load starts and cleared in resetClickGuard on load or
     * failure, so repeated taps during a load do not start a second load.
     */
    private var clickGuard = AtomicBoolean(false) // 广告点击防抖标志
    private var delayDisposable: Disposable? = null // 延时订阅
    var dialogHelper: AdManager? = null // 广告拉取
    var closeDialog: DramaCloseDialogView? = null // 关闭弹框
    /**
     * The first onPageSelected comes from setCurrentItem during setup; it only clears this flag,
     * so that jump is not reported as a click.
     */
    private var reportEnabled = true // 为 true 时跳过首次选中页面的埋点上报
    /**
     * Appended after the remaining seconds in the countdown text.
     */
    var countdownSuffix: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()) // 倒计时文字后缀

    /**
     * Set through setLoadFlag from the guide-test callback in init, and read only in
     * updateTimeOutView.
     */
    private var timeOutEnabled = false // 是否显示倒计时

    private fun startCountdown() {
        // interval emits tick 0 after one second, so with countdownSeconds 5 the text goes 4, 3,
        // 2, 1, 0 and finishes at five seconds; a value of 3.5 first shows 2 because toInt
        // truncates.
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { tick ->
                val remainingTime = (countdownSeconds - 1 - tick).toInt() // 按秒递减
                timeOutTextView?.text = "$remainingTime$countdownSuffix"
                if (remainingTime <= 0) {
                    cancelCountdown() // 倒计时结束
                    onCountdownFinished()
                }
            }
    }

    /**
     * Called on every click path, when the countdown ends and on detach; it disposes the
     * subscription but leaves the text as it is.
     */
    private fun cancelCountdown() {
        countdownDisposable?.dispose()
    }

    /**
     * 展示下一集剧
     */
    private fun showNextDrama() {
        // Publishes the episode of the visible page to DataCenter before the ad flow; it is
        // skipped when no episode exists at that position.
        if (episodeList.size > currentPosition) {
            DataCenter.getInstance().currentDetail = episodeList.get(index = currentPosition)
        }

        // Guide codes 1002, 1107 and 1004 skip the ad and go through the toast and close-dialog
        // path; every other code loads an ad, and codes 1101 to 1104 use a different ad position
        // from the rest.
        DataCenter.getInstance().getWithdrawGuideTest { guideTestId ->

            if (!UserUtil.isCode1002(guideTestId) && !UserUtil.isCode1107(guideTestId) && !UserUtil.isCode1004(guideTestId)) {

                val adRequest = AdRequest().apply {
                    setActivity(getActivityOf())
                }

                // 根据 guideTestId 设置不同的广告位
                if (!UserUtil.isCode1101(guideTestId) && !UserUtil.isCode1102(
                        guideTestId
                    ) && !UserUtil.isCode1103(guideTestId) && !UserUtil.isCode1104(
                        guideTestId
                    )
                ) {
                    adRequest.setPosition(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                } else {
                    adRequest.setPosition(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }

                dialogHelper = AdManager(adRequest)

                // Only the caller that flips the flag from false to true proceeds; others return
                // without loading while a load is in progress.
                if (clickGuard.compareAndSet(false, true)) {
                    // The loading dialog appears only if the ad takes longer than 500 ms, because
                    // resetClickGuard disposes the pending timer.
                    scheduleLoadingDialog()
                    val adManager = dialogHelper!!
                    adManager.setAdListener(object : AdListener2() {
                        // The guard is cleared and the dialog dismissed before showing the ad;
                        // closing the ad later reaches onAdClosed, which shows the toast and then
                        // opens playback.
                        override fun onAdLoaded() {
                            resetClickGuard()
                            adManager.showAdInActivity(getActivityOf())
                        }

                        // A failed load still continues to playback, so the user is not left on
                        // the popup.
                        override fun onAdFailed(msg: String?) {
                            resetClickGuard()
                            goToWatch()
                        }

                        override fun onAdClosed() {
                            checkShowToast()
                            goToWatch()
                        }
                    })
                    adManager.loadAd()
                }
            } else {
                // This callback only sequences the fetch before checkShowToast2, which fetches the
                // config again and decides on its own whether goToWatch runs.
                DataCenter.getInstance().getFastAdConfig { _ ->
                    checkShowToast2 { goToWatch() }
                }
            }
        }
    }

    /**
     * Shows the config's secondAdToast for 1000 ms timings when it is non-empty; it only displays
     * text and runs nothing afterward.
     */
    fun checkShowToast() {
        DataCenter.getInstance().getFastAdConfig { config ->
            val toastText = config?.secondAdToast
            if (!toastText.isNullOrEmpty()) {
                val toastDialog = DramaToastDialogView(context)
                toastDialog.showText(toastText, 1000L, 1000L)
            }
        }
    }

    /**
     * Uses the context directly when it is an Activity, otherwise lets the utility unwrap it; the
     * result can still be null.
     */
    fun getActivityOf(): Activity? {
        var activity: Activity? = null
        if (context is Activity) activity = context as Activity
        if (activity == null) {
            activity = ActivityUtils.getActivityByContext(context)
        }
        return activity
    }

    /**
     * Callbacks to the host: visibility changes come from empty data, a listener reassignment and
     * goToWatch; onViewReady fires after the pager is set up; onDismissed fires when the source
     * type is not 1.
     */
    interface NewUserTipListener {
        fun onVisibilityChanged(view: View, visible: Boolean)
        fun onViewReady(view: View)
        fun onItemClicked()
        fun onCountdownFinished()
        fun onDismissed()
    }

    /**
     * Scales pages between 1.0 at the centre and 0.7 at one page away, pivoting on the edge that
     * faces the centre so neighbouring pages shrink toward the current one.
     */
    class ViewPagerTransformer : ViewPager2.PageTransformer {
        private val mMinScale = 0.7f
        private val mDefaultScale = 1.0f
        override fun transformPage(view: View, position: Float) {
            val width = view.width
            view.pivotY = (view.height / 2).toFloat() //设置缩放点为控件高度中点
            view.pivotX = (width / 2).toFloat() //设置缩放点为控件宽度中点
            when {
                position < -1 -> { //当位置偏移小于-1表示在屏幕左侧不可见，此时使缩小的比例为最小时比例，同时设置缩放点
                    view.scaleX = mMinScale
                    view.scaleY = mMinScale
                    view.pivotX = width.toFloat()
                }
                position <= 1 -> { // [-1,1]
                    if (position < 0) { //[-1,0]时为左侧页面
                        val a = 1f
                        val b = mMinScale
                        // At position -0.5 the scale is (1 - 0.5) * 0.3 + 0.7 = 0.85.
                        val scaleFactor = (a + position) * (a - b) + b
                        view.scaleX = scaleFactor
                        view.scaleY = scaleFactor
                        view.pivotX = width.toFloat()
                    } else { //[0,1]时表示右侧屏幕页面
                        val a = 1f
                        val b = mMinScale
                        // At position 0.25 the scale is 0.75 * 0.3 + 0.7 = 0.925.
                        val scaleFactor = (a - position) * (a - b) + b
                        view.scaleX = scaleFactor
                        view.scaleY = scaleFactor
                        view.pivotX = 0f
                    }
                }
                else -> {
                    // Pages more than one width to the right stay at minimum scale, pivoted on
                    // their left edge.
                    view.pivotX = 0f
                    view.scaleX = mMinScale
                    view.scaleY = mMinScale
                }
            }
        }
    }

    // 懒加载控件
    private val tipRootLayout: ViewGroup? by lazy { rootView.findViewById(R.id.tip_root_cl) }
    private val viewPager: ViewPager2? by lazy { rootView.findViewById(R.id.view_pager) }
    private val freeGetButtonLayout: View? by lazy { rootView.findViewById(R.id.free_get_btn_cl) }
    val freeGetText: TextView? by lazy { rootView.findViewById(R.id.free_get_tv) }
    private val titleText1: TextView? by lazy { rootView.findViewById(R.id.drama_new_user_tip_title_cl1) }
    val videoIcon: ImageView? by lazy { rootView.findViewById(R.id.video_icon_iv) }
    private val titleLayout: ViewGroup? by lazy { rootView.findViewById(R.id.drama_new_user_tip_title_cl) }

    /**
     * Read on every countdown tick; like the other lazy views, it resolves from rootView on first
     * access, which happens only after init has inflated the layout.
     */
    private val timeOutTextView: TextView? by lazy { rootView.findViewById(R.id.free_get_btn_time_out_tv) }

    init {
        // With attachToRoot true, inflate returns this view, so rootView is this FrameLayout and
        // the lazy lookups search its inflated children.
        rootView = LayoutInflater.from(context).inflate(R.layout.gz_drama_new_user_tip, this, true)
        freeGetText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        titleText1?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tipRootLayout?.setOnClickListener { view -> onRootClick(view) }

        // The button text depends on the source type; for type 1 it is set only after the guide
        // test id has been fetched.
        DataCenter.getInstance().getDramaSourceType { sourceType ->
            if (sourceType == 1) {
                DataCenter.getInstance().getWithdrawGuideTest { _ ->
                    freeGetText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            } else {
                freeGetText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }

        // Codes 1004 and 1101 to 1104 enable the countdown, and all other codes disable it; only
        // 1004 gets the alternate title background.
        DataCenter.getInstance().getWithdrawGuideTest { guideTestId ->
            if (UserUtil.isCode1004(guideTestId)) {
                setLoadFlag(true)
                titleLayout?.setBackgroundResource(R.drawable.drama_new_user_tip_title_bg2)
            } else {
                if (!UserUtil.isCode1101(guideTestId) && !UserUtil.isCode1102(guideTestId) &&
                    !UserUtil.isCode1103(guideTestId) && !UserUtil.isCode1104(guideTestId)
                ) {
                    setLoadFlag(false)
                } else {
                    setLoadFlag(true)
                }
                titleLayout?.setBackgroundResource(R.drawable.drama_new_user_tip_title_bg)
            }
        }

        // 需要广告时显示视频图标
        checkAdThen { needAd ->
            if (needAd) {
                videoIcon?.visibility = View.VISIBLE
            } else {
                videoIcon?.visibility = View.GONE
            }
        }

        freeGetButtonLayout?.setOnClickListener { view -> onFreeGetClick(view) }

        // The navigation bar is turned black while the popup is shown; goToWatch sets it back to
        // white.
        if (context is Activity) {
            BarUtils.setNavBarColor(context, ContextCompat.getColor(context, R.color.color_000000))
        }
    }

    // 设置View Pager
    private fun setUpViewPager() {
        // Returns early when the layout has no pager; otherwise it configures the pager, attaches
        // the adapter and jumps to initialPage.
        if (viewPager == null) return
        viewPager?.apply {
            // 分页预加载
            offscreenPageLimit = 1
            // The cast expects the pager's first child to be its internal RecyclerView; 70dp side
            // padding with clipToPadding off lets the neighbouring pages show at the edges.
            val recyclerView = (getChildAt(0) as RecyclerView)
            val padding = DimenResolver.resolve(R.dimen.gz_dp_70)
            recyclerView.setPadding(padding, 0, padding, 0)
            recyclerView.clipToPadding = false
            this@NewUserTipView.recyclerView = recyclerView

            // 设置页面缩放动画
            setPageTransformer(ViewPagerTransformer())
            // 切换页面监听
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The old position is kept so that its holder's cover background can be hidden
                    // before the new one is shown.
                    val lastPosition = currentPosition // 记录上一个位置
                    currentPosition = position // 更新当前位置

                    // 隐藏上一张图的背景图
                    this@NewUserTipView.recyclerView?.let { view ->
                        view.findViewHolderForAdapterPosition(lastPosition).let { holder ->
                            if (holder is NewUserTipHolder) holder.hideCoverBg()
                        }
                        // The newly selected holder may not be laid out yet, so its lookup is
                        // posted until after the current layout pass; a null holder fails the is
                        // check and is skipped.
                        view.post {
                            view.findViewHolderForAdapterPosition(currentPosition).let { holder ->
                                if (holder is NewUserTipHolder) holder.showCoverBg()
                            }
                        }
                    }

                    // 埋点上报
                    var detail: DramaItem? = null

                    // currentPosition is read again inside the posted task below, so that task
                    // reports the position current when it runs.
                    if (currentPosition < episodeList.size) {
                        detail = episodeList.get(index = currentPosition)
                    }

                    // Later swipes are reported as button clicks with a 1-based position.
                    if (!reportEnabled) {
                        DramaEventTracker2.trackPopupButtonClick(
                            detail,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            currentPosition + 1,
                            "",
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        )
                        DramaEventTracker.trackPopupButtonClick(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            detail
                        )
                    } else {
                        reportEnabled = false
                    }

                    // The drama-enter event is posted for every selection, including the initial
                    // one.
                    ComponentManager.getInstance().getMainService().postTask {
                        DramaEventTracker2.trackDramaEnter(
                            detail,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            currentPosition + 1
                        )
                    }
                }

            })

            // 初始化适配器
            tipAdapter = object : RecyclerView.Adapter<NewUserTipHolder>() {
                // The count comes from dramaList alone; episodeList may be shorter, in which case
                // detail is null.
                override fun getItemCount(): Int = dramaList.size

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewUserTipHolder {
                    return NewUserTipHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.gz_drama_new_user_tip_holder, parent, false)
                    )
                }

                override fun onBindViewHolder(
                    holder: NewUserTipHolder,
                    position: Int
                ) {
                    val detail: DramaItem? = if (position < episodeList.size) episodeList[position] else null

                    // Mirrors onFreeGetClick, but the detail comes from the tapped page's
                    // position, while the expose event uses currentPosition.
                    holder.itemView.setOnClickListener { view ->
                        cancelCountdown() // 取消倒计时
                        listener?.onItemClicked()

                        var detail: DramaItem? = null
                        if (position < episodeList.size) {
                            detail = episodeList[position]
                        }

                        DramaEventTracker2.trackDramaExpose(
                            detail,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            currentPosition + 1
                        )

                        DramaEventTracker.trackPopupButtonClick(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            detail
                        )

                        checkAdThen { needAd ->
                            if (needAd) {
                                showNextDrama()
                            } else {
                                goToWatch()
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    }
                    // Binds the recommendation and its optional episode; the holder falls back to
                    // the episode title when the recommendation text is empty.
                    holder.onBind(dramaList[position], detail)

                }
            }
            // The adapter is attached before setCurrentItem, so the jump targets existing items.
            adapter = tipAdapter

            // 滑动到默认页
            setCurrentItem(initialPage, false)
        }
    }

    /**
     * Fetches the guide test id asynchronously and passes the callback UserUtil's yes-or-no answer
     * on whether an ad should precede playback.
     */
    private fun checkAdThen(function: (Boolean) -> Unit) {
        DataCenter.getInstance().getWithdrawGuideTest { id ->
            function(UserUtil.checkAdThenLogin(id, context))
        }
    }

    /**
     * Empty data hides the popup and stops; otherwise the data is copied into dramaList,
     * initialPage is chosen, and onDataLoaded runs once the source type is known.
     */
    private fun requestData() {
        DataCenter.getInstance().getNewUserRecommend { data ->

            if (data.isEmpty()) { // 弹框数据为空不展示弹框
                listener?.onVisibilityChanged(this, false)
                return@getNewUserRecommend
            }

            dramaList.clear()
            dramaList.addAll(data)

            val noLocalIds = mutableListOf<String>() // 不是本地的短剧id
            val localIds = mutableListOf<String>()   // 是本地的短剧id

            // 按是否本地区分短剧id
            data.forEachIndexed { index, recommendDrama ->
                if (DramaUtil.startsWithMarker(recommendDrama.id)) {
                    localIds.add(recommendDrama.id)
                } else {
                    noLocalIds.add(recommendDrama.id)
                }
                // If several items have center 1, the last one wins.
                if (recommendDrama.center == 1) {
                    initialPage = index
                }
            }

            // 获取数据来源后加载数据
            DataCenter.getInstance().getDramaSourceType { sourceType ->
                onDataLoaded(sourceType, dramaList)
            }
        }
    }

    /**
     * Handles the free-get button: it cancels the countdown, notifies the host, tracks the click
     * for the visible page and enters the ad-or-watch path.
     */
    private fun onFreeGetClick(view: View) {
        cancelCountdown() // 取消倒计时
        listener?.onItemClicked()

        var detail: DramaItem?=null

        if(currentPosition < episodeList.size){
            detail=episodeList[currentPosition]
        }

        DramaEventTracker2.trackPopupButtonClick(
            detail,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentPosition + 1,
            "", StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )

        DramaEventTracker.trackPopupButtonClick(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            detail
        )

        checkAdThen { needAd ->
            if (needAd) {
                showNextDrama()
            } else {
                goToWatch()
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * The runnable is handed only to the close dialog, which is shown only when secondAdToast is
     * non-empty and selectDramaAdCloseSec is present.
     */
    fun checkShowToast2(runnable: Runnable) {
        DataCenter.getInstance().getFastAdConfig { config ->
            val toastText = config?.secondAdToast
            if (config != null && !toastText.isNullOrEmpty()) {
                val toastDialog = DramaToastDialogView(context)
                val closeDelaySeconds = config.selectDramaAdCloseSec
                if (closeDelaySeconds != null) {
                    // A close delay of 3 gives 3000 ms, used both for the toast's timing and for
                    // the delay before the close dialog appears.
                    val delay = closeDelaySeconds * 1000L
                    toastDialog.showText(toastText, 1000L, delay)
                    // 提示结束后弹出关闭弹框
                    DelayedTaskRunner.postDelayed({
                        // The close dialog is created once and reused on later calls.
                        if (closeDialog == null) {
                            closeDialog = DramaCloseDialogView(context, config.selectDramaAdCloseType)
                        }
                        closeDialog?.show(runnable)
                    }, delay)
                } else {
                    // Without a close delay, the toast stays for 3000 ms and no close dialog is
                    // scheduled.
                    toastDialog.showText(toastText, 1000L, 3000L)
                }
            }
        }
    }

    /**
     * index is the drama source type passed from requestData; the pager is set up before
     * onViewReady, so the host sees a populated view.
     */
    fun onDataLoaded(index: Int, data: List<UserInfo2.ConfigInfo.RecommendDrama>) {
        setUpViewPager() // 设置ViewPager
        updateTopMargin(index, data)

        listener?.onViewReady(this)

        var detail: DramaItem? = null
        if (currentPosition < episodeList.size) {
            detail = episodeList[currentPosition]
        }

        ComponentManager.getInstance().getMainService().postTask {
            DramaEventTracker2.trackPopupName(
                detail,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                currentPosition + 1,
                "",
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            DramaEventTracker.trackPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), detail)
            // Runs inside the posted task, so the countdown starts only after the popup-show
            // events are queued.
            updateTimeOutView()
        }
    }


    /**
     * Shows the countdown only when timeOutEnabled is set and the configured seconds are positive;
     * otherwise the text is hidden.
     */
    private fun updateTimeOutView() {
        if (timeOutEnabled) {

            DataCenter.getInstance().getFastAdConfig { config ->

                if (config != null) {
                    // A null config keeps the previous value, which is 0 on the first call, and
                    // that hides the countdown.
                    countdownSeconds = config.autoPlayDramaSec
                }
                if (countdownSeconds > 0) {
                    timeOutTextView?.apply {
                        visibility = View.VISIBLE
                        text = "${countdownSeconds.toInt()}$countdownSuffix"
                        startCountdown()
                    }
                } else {
                    timeOutTextView?.visibility = View.GONE
                }
            }
        } else {
            timeOutTextView?.visibility = View.GONE
        }
    }


    /**
     * Follows the same tracking and ad-or-watch path as a button tap, but does not call
     * onItemClicked.
     */
    private fun onCountdownFinished() {
        listener?.onCountdownFinished()

        var detail: DramaItem? = null
        if(currentPosition < episodeList.size) {
            detail = episodeList[currentPosition]
        }

        DramaEventTracker2.trackPopupButtonClick(
            detail,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentPosition + 1,
            "", StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )

        DramaEventTracker.trackPopupButtonClick(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            detail
        )

        checkAdThen { needAd ->
            if (needAd) {
                showNextDrama()
            } else {
                goToWatch()
            }
        }
    }

    /**
     * For source type 1 with an episode at the current page, it starts playback (drama id 0 when
     * the item is null) and reports visible true; any other case reports false, and a non-1 type
     * also calls onDismissed.
     */
    fun goToWatch() {
        DataCenter.getInstance().getDramaSourceType { dramaSourceType ->
            var needNotify = false
            if (dramaSourceType == 1) {
                if (currentPosition < episodeList.size) {
                    val episodeItem = episodeList.get(currentPosition)
                    DramaPlayActivity.start(
                        (episodeItem?.getDramaId() ?: 0).toString(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        currentPosition + 1,
                        "", context
                    )
                    needNotify = true
                }
            } else {
                listener?.onDismissed()
            }

            if (context is Activity) {
                BarUtils.setNavBarColor(context as Activity, ContextCompat.getColor(context, R.color.color_ffffff))
            }
            notifyShowChanged(needNotify)
        }
    }

    /**
     * Forwards to the listener as onVisibilityChanged; it has no effect when no listener is set.
     */
    fun notifyShowChanged(needNotify: Boolean) {
        listener?.onVisibilityChanged(this, needNotify)
    }


    /**
     * Setting a click listener makes the root clickable, so taps on the background are consumed
     * here and only tracked.
     */
    private fun onRootClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * index is the source type; the margin is 0 only when every recommendation is empty and, for
     * type 1, every episode title is empty too; one title "X" gives 20dp.
     */
    private fun updateTopMargin(index: Int, data: List<UserInfo2.ConfigInfo.RecommendDrama>) {
        var isFirstTitleEmpty = data.all { it.recommendation.isNullOrEmpty() } // 判断推荐描述是否都为空

        // 推荐描述都为空时再判断剧集标题
        if (index == 1 && isFirstTitleEmpty) {
            isFirstTitleEmpty = episodeList.all { it?.getTitle().isNullOrEmpty() }
        }

        freeGetButtonLayout?.apply {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            if (isFirstTitleEmpty) {
                params.topMargin = 0
            } else {
                params.topMargin = DimenResolver.resolve(R.dimen.gz_dp_20)
            }
            layoutParams = params
        }
    }

    /**
     * Page holder; its views are looked up lazily from itemView on first use.
     */
    class NewUserTipHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val descTv: TextView? by lazy {
            itemView.findViewById(R.id.tip_desc_tv)
        }
        private val coverRiv: RoundImageView? by lazy {
            itemView.findViewById(R.id.cover_background_riv)
        }
        private val coverBgV: View? by lazy {
            itemView.findViewById(R.id.cover_background_view)
        }

        /**
         * The cover loads only when an episode exists, and the description is hidden when both the
         * recommendation and the title are empty.
         */
        fun onBind(recommendData: UserInfo2.ConfigInfo.RecommendDrama, episodeData: DramaItem?) {
            episodeData?.apply {
                MediaLoader.loadImage(itemView.context, coverRiv, getCoverUrl() ?: "")
            }

            var descStr =
                if (!TextUtils.isEmpty(recommendData.recommendation)) recommendData.recommendation else ""
            if (descStr.isEmpty()) {
                descStr = episodeData?.getTitle() ?: ""
            }

            descTv?.apply {
                if (!TextUtils.isEmpty(descStr)) {
                    text = descStr
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        }

        // 显示封面背景
        fun showCoverBg() {
            coverBgV?.visibility = View.VISIBLE
        }

        // 隐藏封面背景
        fun hideCoverBg() {
            // INVISIBLE keeps the background's layout space, so hiding it does not shift the page.
            coverBgV?.visibility = View.INVISIBLE
        }
    }

    /**
     * Stops the countdown and any pending or shown loading dialog so that no callbacks reach a
     * detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelCountdown()
        dismissDialogs()
    }

    /**
     * Takes effect only when updateTimeOutView next runs, which happens after data has loaded.
     */
    fun setLoadFlag(b: Boolean) {
        timeOutEnabled = b
    }

    /**
     * Emits once after 500 ms on the main thread; disposing delayDisposable in dismissDialogs
     * cancels it before the dialog appears.
     */
    private fun scheduleLoadingDialog() {
        delayDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showLoadingDialog(it) }
    }

    /**
     * The dialog is created once with the host activity and reused on later ad loads.
     */
    private fun showLoadingDialog(it: Long?) {
        if (loadingDialog == null) {
            loadingDialog = CoverPageLoadingDialog(
                getActivityOf()!!,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                true,
                false
            )
        }
        loadingDialog?.show()
    }

    /**
     * Called from the ad callbacks to allow a new load and to close or cancel the loading dialog.
     */
    fun resetClickGuard() {
        clickGuard.set(false)
        dismissDialogs()
    }

    /**
     * Cancels the pending 500 ms timer first, so a dialog that is not yet shown will not appear
     * afterward.
     */
    private fun dismissDialogs() {
        delayDisposable?.dispose()
        loadingDialog?.dismiss()
    }

    /**
     * TAG is exposed as a static field to Java callers.
     */
    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
