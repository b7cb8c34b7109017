/*
 * Builds the drama home screen: a pull-to-refresh page with a search entry, a balance view pushed
 * below the status bar, a horizontal recent-watch strip, and a tab row linked to a ViewPager2 of
 * per-category detail fragments. onViewCreated sets up the views, shows the loading view and asks
 * the presenter for the category groups. The presenter answers through
 * allDramaListByHeatTypeCallback, which stores the groups, builds the tabs and pages, and hides
 * the loading view. onResume asks for watch history each time, and dramaListHistoryCallback
 * compares it with the current strip before updating the adapter. Bound strip holders are tracked
 * so that scroll-stop and resume events can be forwarded to them.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextPaint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.widget.SpaceItemDecoration
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.DramaBaseViewHolder
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaBalanceView
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.search.DramaSearchActivity
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserGroupTestManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.BaseView
import unnamed.DimenResolver
import unnamed.DramaEventTracker
import unnamed.DramaEventTracker2
import unnamed.DramaItem
import unnamed.DramaTypeGroup
import unnamed.EventLogger
import unnamed.HomeView
import unnamed.MediaLoader
import unnamed.SensorsEventReporter2
import unnamed.StatusBarHelper
import unnamed.StringDecoder
import unnamed.UserInfo2

/**
 * Acts as the presenter's view for this page; results come back through the HomeView callback
 * overrides below.
 */
class DramaHomeFragmentB : BasePresenterFragment<DramaHomePresenter>(), HomeView, BaseView {
    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Each view property is a getter that runs findViewById on every access. It is therefore null
     * before onViewCreated and after the view is destroyed, which is why every caller uses safe
     * calls.
     */
    private val refreshLayout: SmartRefreshLayout? get() = view?.findViewById(R.id.refresh_layout)

    private val searchIconV: View? get() = view?.findViewById(R.id.search_icon_v)
    private val recentWatchTitleTv: TextView? get() = view?.findViewById(R.id.recent_watch_title_tv)
    private val recentWatchRecyclerView: RecyclerView? get() = view?.findViewById(R.id.recent_watch_recycler_view)
    private val dramaViewPager: ViewPager2? get() = view?.findViewById(R.id.drama_view_pager)
    private val tabLayout: TabLayout? get() = view?.findViewById(R.id.drama_tab_layout)
    private val pageLoadingView: View? get() = view?.findViewById(R.id.page_loading)
    private val dramaBalanceView: DramaBalanceView? get() = view?.findViewById(R.id.drama_balance_view)

    /**
     * Backing list of the recent-watch adapter; it is only changed together with the matching
     * notifyItemRange call.
     */
    private val recentWatchList = arrayListOf<DramaItem>()
    /**
     * Category groups from the presenter; tab count, page count, tab titles and fragment arguments
     * all index into it, so it must be filled before initTabLayout runs.
     */
    private val dramaListByHeatList = arrayListOf<DramaTypeGroup>()
    /**
     * Fragment cache keyed by page position, read by getCacheFragment.
     */
    private var fragments = hashMapOf<Int, DramaHomeDetailFragmentB>()
    /**
     * dp73 is the width of the first tab and dp56 the width of every other tab when the fixed tab
     * arrangement is used.
     */
    private val dp73 = DimenResolver.getDimensionPixelSize(R.dimen.gz_dp_73)
    private val dp56 = DimenResolver.getDimensionPixelSize(R.dimen.gz_dp_56)
    private val dp49 = DimenResolver.getDimensionPixelSize(R.dimen.gz_dp_49)

    /**
     * Set by a pull-to-refresh so that checkRefresh knows a refresh header is waiting to be
     * finished.
     */
    private var isRefresh = false

    /**
     * Links the presenter back to this fragment, so its results arrive in the callback methods
     * below.
     */
    override fun newBasePresenter(): DramaHomePresenter {
        presenter = DramaHomePresenter()
        presenter.callback = this
        return presenter
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_home_fragment_b
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views are wired first so the loading view and the data callbacks have something to
        // update.
        initView()
        showLoading()
        requestData()

        // 标记就绪并刷新缓存的埋点事件
        ComponentManager.getInstance().mainThread.post {
            DramaEventTracker.markReadyAndFlush()
        }

        EventLogger.triggerMainFlowAgain()
    }

    /**
     * Sets up a horizontal strip whose adapter records live holders in pageItemViewHolder, so
     * scroll-stop and resume events reach every bound item.
     */
    private fun initRecentWatchRecyclerView() {
        recentWatchRecyclerView?.apply {
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
            recentWatchAdapter = object : RecyclerView.Adapter<DramaHomeFragment.RecentWatchHolderDrama>() {
                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): DramaHomeFragment.RecentWatchHolderDrama {
                    return DramaHomeFragment.RecentWatchHolderDrama(
                        LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_holder_recent_watch, parent, false)
                    ).apply {
                        // A new holder is tracked immediately and also gets a reference to the
                        // strip it belongs to.
                        pageItemViewHolder.add(this)
                        this.recyclerView = recentWatchRecyclerView
                    }
                }

                override fun getItemCount(): Int = recentWatchList.size

                override fun onBindViewHolder(holder: DramaHomeFragment.RecentWatchHolderDrama, position: Int) {
                    holder.onBind(recentWatchList[position], position)
                    // Removing before adding keeps one entry per holder even when it is rebound,
                    // and moves it to the end of the list.
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }

                override fun onViewRecycled(holder: DramaHomeFragment.RecentWatchHolderDrama) {
                    super.onViewRecycled(holder)
                    // Recycled holders are dropped so they stop receiving scroll and resume
                    // events.
                    pageItemViewHolder.remove(holder)
                }
            }

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Fires only on the transition into idle. For example, DRAGGING then SETTLING
                    // then IDLE gives one onScrollStop call, while a repeated IDLE gives none. The
                    // initial last state of -1 lets the first idle report count as well.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                        pageItemViewHolder.forEach {
                            it.onScrollStop()
                        }
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }
            })

            adapter = recentWatchAdapter
            // Tells RecyclerView that content changes do not change the strip's own size, so
            // inserts and removals skip a full relayout of the parent.
            setHasFixedSize(true)
            val spaceH = DimenResolver.getDimensionPixelSize(R.dimen.gz_dp_8)
            val spaceV = DimenResolver.getDimensionPixelSize(R.dimen.gz_dp_12)
            addItemDecoration(SpaceItemDecoration(spaceH, spaceV, spaceH))
        }
    }

    private fun initView() {
        recentWatchTitleTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        refreshLayout?.setRefreshHeader(ClassicsHeader(context))
        // A pull re-requests the category groups and marks the refresh, so the next data callback
        // can close the header.
        refreshLayout?.setOnRefreshListener {
            requestData()
            isRefresh = true
        }
        // Opens search only while attached to an activity; the click is reported before the screen
        // opens and again after.
        searchIconV?.setOnClickListener { view ->
            SensorsEventReporter2.trackTypeOneEvent()
            activity?.let {
                DramaSearchActivity.startActivity(it)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        initRecentWatchRecyclerView()

        // The top margin equals the status bar height, which places the balance view just below
        // it. The cast requires a ConstraintLayout parent.
        dramaBalanceView?.let {
            (it.layoutParams as ConstraintLayout.LayoutParams).topMargin = StatusBarHelper.getStatusBarHeight(activity)
            it.requestLayout()
        }
    }

    /**
     * 初始化顶部 TabLayout + ViewPager
     */
    internal fun initTabLayout() {
        // Adds one tab per category group. Returning true from the long-click listener consumes
        // long presses.
        tabLayout?.apply {
            val size: Int = dramaListByHeatList.size
            for (i in 0 until size) {
                val tab = newTab()
                tab.view.setOnLongClickListener { true }
                tab.view.setOnClickListener { view ->
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
                addTab(tab)
            }
        }

        dramaViewPager?.apply {
            // Keeps one page on each side of the current page created.
            offscreenPageLimit = 1

            // Page count follows dramaListByHeatList, and each page comes from getCacheFragment.
            adapter = object : FragmentStateAdapter(this@DramaHomeFragmentB) {
                override fun getItemCount(): Int = dramaListByHeatList.size
                override fun createFragment(position: Int): Fragment = getCacheFragment(position)
            }
        }

        // The mediator needs both views, and the non-null assertions below rely on this check.
        if (tabLayout == null || dramaViewPager == null) {
            return
        }

        val size: Int = dramaListByHeatList.size
        // Width is 0 if the tab row has not been laid out yet. That makes leftMargin zero or
        // negative, which selects the fixed arrangement.
        val width = tabLayout?.width ?: 0

        var textWithSum = 0F
        var leftMargin = 0
        // With five or fewer tabs, the spare width is spread as a left margin. For example, a
        // width of 1000 px and four names measuring 400 px in total give (1000 - 400) / 4 = 150 px
        // before every tab except the first.
        if (size <= 5) {
            val paint = TextPaint()
            paint.textSize = DimenResolver.getDimensionPixelSize(R.dimen.gz_dp_15).toFloat() //你的字体大小
            dramaListByHeatList.forEach {
                textWithSum += paint.measureText(it.typeName)
            }
            // The size check avoids a division by zero when there are no groups.
            leftMargin = if (size > 0) ((width - textWithSum) / size).toInt() else 0
        }

        TabLayoutMediator(
            tabLayout!!, dramaViewPager!!
        ) { tab, position ->
            tab.text = dramaListByHeatList[position].typeName
            // The custom layout replaces the default tab view; its text1 and under_line children
            // are what updateTabTextView styles.
            tab.setCustomView(R.layout.gz_drama_home_tab)
            // 根据条目中文名称长度判断显示排列
            tab.customView?.apply {
                val contentRl = findViewById<RelativeLayout>(R.id.tab_content)
                val lineV = findViewById<View>(R.id.line)
                lineV.visibility = View.GONE

                // The spread arrangement needs a positive margin and measured text; otherwise the
                // tabs fall back to fixed widths.
                if (size <= 5 && leftMargin > 0 && textWithSum > 0) {
                    if (position == 0) {
                        (contentRl.layoutParams as FrameLayout.LayoutParams).width = WRAP_CONTENT
                    } else {
                        (contentRl.layoutParams as FrameLayout.LayoutParams).width = WRAP_CONTENT
                        (contentRl.layoutParams as FrameLayout.LayoutParams).leftMargin = leftMargin
                    }
                } else {
                    // 固定排列
                    if (position == 0) {
                        (contentRl.layoutParams as FrameLayout.LayoutParams).gravity =
                            Gravity.CENTER_VERTICAL or Gravity.LEFT
                        // In the fixed arrangement the first tab is left-aligned at dp73, and the
                        // others are centred at dp56.
                        this.layoutParams.width = dp73
                    } else {
                        (contentRl.layoutParams as FrameLayout.LayoutParams).gravity =
                            Gravity.CENTER
                        this.layoutParams.width = dp56
                    }
                }

                requestLayout()
            }
            // Position 0 starts out styled as selected, and every other tab as unselected.
            updateTabTextView(tab, position == 0)
        }.attach()

        // Restyles tabs when the selection changes; reselecting a tab changes nothing.
        tabLayout?.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    updateTabTextView(it, true)
                }
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    updateTabTextView(it, false)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    /**
     * Finishes the header animation only for a refresh started by the user, then clears the flag
     * so later callbacks do not repeat it.
     */
    private fun checkRefresh() {
        if (isRefresh) {
            refreshLayout?.finishRefresh()
            isRefresh = false
        }
    }

    private fun requestData() {
        presenter.requestAllDramaListByHeatType()
    }

    /**
     * Selected tabs get bold text and a visible underline. Unselected tabs get normal text and an
     * INVISIBLE underline, which still takes space, so tab height stays the same.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        tab.customView?.let { tabView ->
            if (isSelect) {
                val textView = tabView.findViewById<TextView>(android.R.id.text1)
                val underLineV = tabView.findViewById<View>(R.id.under_line)
                textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                underLineV.visibility = View.VISIBLE
            } else {
                val textView = tabView.findViewById<TextView>(android.R.id.text1)
                val underLineV = tabView.findViewById<View>(R.id.under_line)
                underLineV.visibility = View.INVISIBLE
                textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            }
        }
    }

    /**
     * Kept so dramaListHistoryCallback can send range notifications after the adapter is built.
     */
    private var recentWatchAdapter: RecyclerView.Adapter<DramaHomeFragment.RecentWatchHolderDrama>? = null
    /**
     * Holders currently created or bound in the strip; the order follows the most recent bind.
     */
    private val pageItemViewHolder = arrayListOf<DramaBaseViewHolder>()
    /**
     * -1 matches no RecyclerView scroll state, so the first real state always counts as a change.
     */
    private var recyclerViewOnScrollStateChangedLastState = -1

    /**
     * Adds the refresh layout's top to the title's top, each within its own parent, using 0 for a
     * missing view. For example, 100 + 40 gives 140.
     */
    override fun getDramaDataTop(): Int {
        return (refreshLayout?.top ?: 0) + (recentWatchTitleTv?.top ?: 0)
    }

    /**
     * 全部短剧回调
     */
    override fun allDramaListByHeatTypeCallback(dramaTypeList: List<DramaTypeGroup>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Ends any pending pull refresh, then replaces the stored groups completely before the
        // tabs are built.
        checkRefresh()
        dramaListByHeatList.clear()
        dramaListByHeatList.addAll(dramaTypeList)
        // When the new mode is 5, tab building waits until the server integer arrives. In every
        // other case the tabs are built at once. Each path ends with initTabLayout followed by
        // hideLoading.
        OperateModeUtil.getInstance().getAllOperateMode { oldMode, newMode ->
            if (newMode == 5) {
                DataCenter.getInstance().getIntFromServer { ab ->
                    initTabLayout()
                    hideLoading()
                }
            } else {
                if (oldMode == 4) {
                    initTabLayout()
                    hideLoading()
                } else {
                    initTabLayout()
                    hideLoading()
                }
            }
        }

    }

    /**
     * 观看历史的回调
     */
    override fun dramaListHistoryCallback(dramaList: List<DramaItem>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // History counts as a refresh result too, so a pending pull refresh is finished here as
        // well.
        checkRefresh()
        val dramaSize = dramaList.count()
        // Only the first items are compared. For example, if both lists start with the same drama
        // code at progress 3, the update is skipped even when later items differ; if the new
        // progress is 4, the whole strip is replaced.
        if (dramaSize > 0 && recentWatchList.size > 0) {
            // 上次更新的数据
            if ((recentWatchList[0].dramaCode == dramaList[0].dramaCode) &&
                (recentWatchList[0].progressNo == dramaList[0].progressNo)) {
                return
            }
        }
        // Removal is notified before the new items are added, so the adapter count matches the
        // list at each notification.
        if (recentWatchList.isNotEmpty()) {
            val oldSize = recentWatchList.size
            recentWatchList.clear()
            recentWatchAdapter?.notifyItemRangeRemoved(0, oldSize)
        }

        if (dramaSize != 0) {
            recentWatchList.addAll(dramaList)
            recentWatchAdapter?.notifyItemRangeInserted(0, dramaSize)
        }

        // The title and strip are hidden together whenever there is no history.
        if (recentWatchList.isEmpty()) {
            recentWatchTitleTv?.visibility = View.GONE
            recentWatchRecyclerView?.visibility = View.GONE
        } else {
            recentWatchTitleTv?.visibility = View.VISIBLE
            recentWatchRecyclerView?.visibility = View.VISIBLE
        }

    }

    /**
     * 获取用户余额信息
     */
    override fun balanceInfoCallback(balanceInfo: UserInfo2.BalanceInfo) {
    }

    /**
     * 获取绑定头像
     */
    override fun userBindInfoCallback(userIconUrl: String?) {
    }

    /**
     * 获取用户等级
     */
    override fun userLevelCallback(userLevel: Int) {
    }

    /**
     * 用户模式
     */
    override fun userModeCallback(userMode: String?) {
    }

    /**
     * Shown at start-up; hidden once the tabs have been built.
     */
    override fun showLoading() {
        pageLoadingView?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        pageLoadingView?.visibility = View.GONE
    }

    /**
     * Returns the cached fragment for a position, or builds a new one. A new fragment gets the
     * group name (empty if null), its position and the whole group list. userByRecommend is true
     * only for page 0, and only when the token check matches.
     */
    private fun getCacheFragment(position: Int): Fragment {
        var fg = fragments[position]
        if (fg == null) {
            fg = DramaHomeDetailFragmentB.newInstance(dramaListByHeatList[position].typeName ?: "", position).apply {
                this.dramaList = dramaListByHeatList
            }
            if (UserGroupTestManager.getInstance().isTokenEMatched()) {
                fg.userByRecommend = position == 0
            } else {
                fg.userByRecommend = false
            }
        }
        return fg
    }

    /**
     * Watch history is requested on every resume, so returning from the player updates the strip.
     * Tracked holders and the balance view are refreshed as well.
     */
    override fun onResume() {
        super.onResume()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        presenter.requestDramaListHistory()
        pageItemViewHolder.forEach {
            it.onResume()
        }
        dramaBalanceView?.refresh()
    }

    /**
     * Shows one history item: cover, title, last-viewed episode number and total episodes.
     * Clicking it opens the player.
     */
    class RecentWatchHolderDrama(itemView: View) : DramaBaseViewHolder(itemView) {
        val coverRiv: ImageView? by lazy { itemView.findViewById(R.id.drama_cover) }
        val titleTv: TextView? by lazy { itemView.findViewById(R.id.drama_title) }
        val watchedNoTv: TextView? by lazy { itemView.findViewById(R.id.watched_no_tv) }
        val totalNoTv: TextView? by lazy { itemView.findViewById(R.id.total_no_tv) }

        @SuppressLint("")
        override fun onBind(dramaItem: DramaItem, position: Int) {
            super.onBind(dramaItem, position)
            this.moduleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Order is 1-based, so position 0 is reported as 1.
            this.moduleOrder = position + 1
            MediaLoader.loadImage(itemView.context, coverRiv, dramaItem.coverUrl)
            titleTv?.text = dramaItem.title
            watchedNoTv?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${dramaItem.lastViewNo}"
            totalNoTv?.text = "${dramaItem.totalEpisodes}"

            // The adapter position is stored on the view as its tag.
            itemView.tag = position
            // Records an exposure event with the 1-based position, then starts the player with the
            // drama code and that same position.
            itemView.setOnClickListener { view ->
                val modelId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                DramaEventTracker2.trackDramaExpose(dramaItem, modelId, position + 1)
                view?.let {
                    DramaPlayActivity.start(
                        dramaItem.dramaCode,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        position + 1,
                        "",
                        itemView.context
                    )
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
