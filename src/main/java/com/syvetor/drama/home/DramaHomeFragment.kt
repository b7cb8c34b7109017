/*
 * Builds the drama home screen: a header with the user's level, balance and search entry, a
 * horizontal "recently watched" row, and a tab strip paired with a ViewPager2 of per-category
 * detail pages. A DramaHomePresenter does the loading; this fragment issues the requests and
 * renders the results through the HomeView callbacks. Each callback that returns first ends any
 * running pull-to-refresh through checkRefresh. The category list feeds both the tabs and the
 * pager, and it is rebuilt each time allDramaListByHeatTypeCallback arrives. Recent-watch view
 * holders are tracked in pageItemViewHolder so they can be told when scrolling stops and when the
 * fragment resumes.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.widget.SpaceItemDecoration
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.DramaBaseViewHolder
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.search.DramaSearchActivity
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.util.UserGroupTestManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AwardEvent
import unnamed.BaseView
import unnamed.DeviceChecker
import unnamed.DimenResolver
import unnamed.DramaEventTracker
import unnamed.DramaEventTracker2
import unnamed.DramaItem
import unnamed.DramaTypeGroup
import unnamed.EventLogger
import unnamed.GlideRequestProvider
import unnamed.HomeView
import unnamed.MediaLoader
import unnamed.SensorsEventReporter2
import unnamed.StringDecoder
import unnamed.UserInfo2

class DramaHomeFragment : BasePresenterFragment<DramaHomePresenter>(), HomeView, BaseView {

    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Each view property looks itself up in the fragment's view on first access and keeps that
     * result, so the first access has to happen after the view exists (initView runs from
     * onViewCreated).
     */
    private val refreshLayout by lazy { view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout) }
    private val searchLl by lazy { view?.findViewById<LinearLayout>(R.id.search_ll) }
    private val searchTv by lazy { view?.findViewById<TextView>(R.id.search_tv) }
    private val amountTv by lazy { view?.findViewById<TextView>(R.id.amount_tv) }
    private val recentWatchTitleTv by lazy { view?.findViewById<TextView>(R.id.recent_watch_title_tv) }
    private val recentWatchRecyclerView by lazy { view?.findViewById<RecyclerView>(R.id.recent_watch_recycler_view) }
    private var recentWatchAdapter: RecyclerView.Adapter<RecentWatchHolderDrama>? = null
    private val dramaViewPager by lazy { view?.findViewById<ViewPager2>(R.id.drama_view_pager) }
    private val tabLayout by lazy { view?.findViewById<TabLayout>(R.id.drama_tab_layout) }
    private val withdrawTv by lazy { view?.findViewById<TextView>(R.id.withdraw_tv) }
    private val pageLoadingView by lazy { view?.findViewById<View>(R.id.page_loading) }
    private val userLevelCl by lazy { view?.findViewById<ViewGroup>(R.id.user_level_cl) }
    private val userHeadIv by lazy { view?.findViewById<ImageView>(R.id.user_head_iv) }
    private val userLevelNumTv by lazy { view?.findViewById<TextView>(R.id.user_level_num_tv) }
    private val userLevelTextTv by lazy { view?.findViewById<TextView>(R.id.user_level_text_tv) }
    private val myPocketTextTv by lazy { view?.findViewById<TextView>(R.id.my_pocket_text_tv) }
    private val amountUnitTv by lazy { view?.findViewById<TextView>(R.id.amount_unit_tv) }

    /**
     * Set by the pull-to-refresh listener and cleared by checkRefresh, so the refresh indicator is
     * finished only for a refresh the user started.
     */
    private var isRefresh = false

    private val recentWatchList = mutableListOf<DramaItem>()
    /**
     * Category groups behind both the tab strip and the pager; the index of a group is the index
     * of its tab and page.
     */
    private val dramaListByHeatList = mutableListOf<DramaTypeGroup>()
    private val fragments = hashMapOf<Int, DramaHomeDetailFragment>()

    /**
     * Tab widths: dp80 for the first tab, dp49 for the last tab and dp69 for every tab between
     * them; these are resolved once, when the fragment is constructed.
     */
    private val dp80 = DimenResolver.resolve(R.dimen.gz_dp_80)
    private val dp69 = DimenResolver.resolve(R.dimen.gz_dp_69)
    private val dp49 = DimenResolver.resolve(R.dimen.gz_dp_49)

    /**
     * The recent-watch holders that are currently created or bound; they receive onScrollStop and
     * onResume.
     */
    private val pageItemViewHolder = mutableListOf<DramaBaseViewHolder>()
    /**
     * Starts at -1, which is not any scroll state, so the first IDLE state reported after setup
     * counts as a change into idle.
     */
    private var recyclerViewOnScrollStateChangedLastState = -1

    private fun checkRefresh() {
        if (isRefresh) {
            refreshLayout?.finishRefresh()
            isRefresh = false
        }
    }

    /**
     * Returns the fragments entry for this position if there is one. Otherwise it builds a detail
     * page from the group's typeName, or from an empty id when typeName is null, and hands it the
     * full category list.
     */
    private fun getCacheFragment(position: Int): Fragment {
        var fragment: DramaHomeDetailFragment? = fragments[position]
        if (fragment == null) {
            val dramaId = dramaListByHeatList[position].typeName
            fragment = DramaHomeDetailFragment.newInstance(dramaId ?: "")
            fragment.dramaList = dramaListByHeatList

            // The recommendation flag is set only on page 0, and only for users in the matched
            // test group. Every other page, and every page for other users, gets false.
            if (UserGroupTestManager.getInstance().isTokenEMatched()) {
                fragment.userByRecommend = position == 0
            } else {
                fragment.userByRecommend = false
            }
        }
        return fragment
    }

    private fun initRecentWatchRecyclerView() {
        recentWatchRecyclerView?.apply recyclerView@{
            this.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            recentWatchAdapter = object : RecyclerView.Adapter<RecentWatchHolderDrama>() {

                override fun getItemCount(): Int {
                    return recentWatchList.size
                }

                override fun onBindViewHolder(holder: RecentWatchHolderDrama, position: Int) {
                    // Removing the holder before adding it again keeps one entry per holder and
                    // moves that holder to the end of the list.
                    holder.onBind(recentWatchList[position], position)

                    pageItemViewHolder.run {
                        remove(holder)
                        add(holder)
                    }
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentWatchHolderDrama {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.gz_drama_holder_recent_watch, parent, false)
                    return RecentWatchHolderDrama(view).apply {
                        // Holders join the tracking list when they are created and leave it in
                        // onViewRecycled, so the list only follows holders that are still alive.
                        pageItemViewHolder.add(this)
                        this.recyclerView = this@recyclerView
                    }
                }

                override fun onViewRecycled(holder: RecentWatchHolderDrama) {
                    super.onViewRecycled(holder)
                    pageItemViewHolder.remove(holder)
                }
            }.also {
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)

                        // Fires once for each change into IDLE. Repeated IDLE reports, with the
                        // last state already IDLE, do not call onScrollStop again.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                            pageItemViewHolder.forEach { viewHolder ->
                                viewHolder.onScrollStop()
                            }
                        }

                        recyclerViewOnScrollStateChangedLastState = newState
                    }
                })
            }

            adapter = recentWatchAdapter
            setHasFixedSize(true)

            val dp8 = DimenResolver.resolve(R.dimen.gz_dp_8)
            val dp12 = DimenResolver.resolve(R.dimen.gz_dp_12)
            // Inserts dp8, dp12 and dp8 spacing through SpaceItemDecoration; how each value is
            // used is defined by that class.
            addItemDecoration(SpaceItemDecoration(dp8, dp12, dp8))
        }
    }

    private fun initTabLayout() {
        tabLayout?.let {
            for (i in 0 until dramaListByHeatList.size) {
                val tab = it.newTab()
                // Returning true consumes the long press, so a tab does nothing on a long click.
                tab.view.setOnLongClickListener { true }
                tab.view.setOnClickListener { v ->
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }

                it.addTab(tab)
            }
        }

        dramaViewPager?.apply {
            // Keeps one page on each side of the current page alive.
            offscreenPageLimit = 1
            adapter = object : FragmentStateAdapter(this@DramaHomeFragment) {
                // The pager asks getCacheFragment for a page whenever it needs one, so the pages
                // always follow the current dramaListByHeatList.
                override fun createFragment(position: Int): Fragment = getCacheFragment(position)
                override fun getItemCount(): Int = dramaListByHeatList.size
            }
        }

        if (tabLayout != null && dramaViewPager != null) {
            TabLayoutMediator(tabLayout!!, dramaViewPager!!) { tab, position ->
                tab.text = dramaListByHeatList[position].typeName
                tab.setCustomView(R.layout.gz_drama_home_tab)
                tab.customView?.apply {
                    val tabContent = findViewById<RelativeLayout>(R.id.tab_content)
                    val line = findViewById<View>(R.id.line)

                    // The when branches are checked in order. With 3 tabs, position 0 gets dp80
                    // and left alignment, 1 gets dp69 and center, and 2 gets dp49, right alignment
                    // and a hidden line. With only 1 tab, position 0 is also the last one but
                    // takes the first branch.
                    when (position) {
                        0 -> {
                            (tabContent.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                            layoutParams.width = dp80
                            line.visibility = View.VISIBLE
                        }

                        dramaListByHeatList.size - 1 -> {
                            (tabContent.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
                            layoutParams.width = dp49
                            line.visibility = View.INVISIBLE
                        }

                        else -> {
                            (tabContent.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
                            layoutParams.width = dp69
                            line.visibility = View.VISIBLE
                        }
                    }

                    // Sizes and gravity are changed directly on the layout params, so a new layout
                    // pass is needed for the changes to show.
                    requestLayout()
                }
                // When the tabs are first set up, only tab 0 is drawn as selected. After that, the
                // listener below keeps the styling in step with selection.
                updateTabTextView(tab, position == 0)

            }.attach()

            tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let { updateTabTextView(it, true) }

                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let { updateTabTextView(it, false) }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        }
    }

    /**
     * Selected tabs get bold text, the selected colour and a visible underline. Unselected tabs
     * get normal text, the other colour and a hidden underline (INVISIBLE, so the tab keeps its
     * size).
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        tab.customView?.apply {
            if (isSelect) {
                val textView = findViewById<TextView>(android.R.id.text1)
                val underLine = findViewById<View>(R.id.under_line)
                textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                underLine.visibility = View.VISIBLE
            } else {
                val textView = findViewById<TextView>(android.R.id.text1)
                findViewById<View>(R.id.under_line).visibility = View.INVISIBLE
                textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            }
        }
    }



    private fun initView() {
        userLevelTextTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        myPocketTextTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        amountUnitTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        amountTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        withdrawTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        recentWatchTitleTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        refreshLayout?.setRefreshHeader(ClassicsHeader(context))
        // Pulling to refresh reloads user mode and categories. The next data callback then
        // finishes the refresh animation through checkRefresh.
        refreshLayout?.setOnRefreshListener {
            requestData()
            isRefresh = true
        }

        searchLl?.setOnClickListener {
            SensorsEventReporter2.trackTypeOneEvent()
            activity?.let { a -> DramaSearchActivity.startActivity(a) }

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        userLevelCl?.setOnClickListener {
            // Stays true unless the activity is present and both the device check and the user-id
            // comparison succeed. In every other case, including a null activity, the presenter is
            // asked to refresh the login state.
            var userNotLogin = true
            activity?.let { a ->
                val userId = ComponentManager.getProvider().getAccount().getLogin().getUserId()
                if (DeviceChecker.matchesPrimaryValue(a) && StringDecoder.decode(byteArrayOf(), byteArrayOf()) == userId) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    userNotLogin = false
                }
            }

            if (userNotLogin) {
                presenter.refreshLoginState()
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        withdrawTv?.setOnClickListener {
            // Clicking withdraw only asks DataCenter for the user mode; the handling happens in
            // UserModeCallbackForInitView.
            DataCenter.getInstance().getUserMode2(UserModeCallbackForInitView(this))

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        initRecentWatchRecyclerView()
    }

    /**
     * Loads user mode, which sets the level panel's visibility, and the category list, which
     * builds the tabs and pager.
     */
    private fun requestData() {
        presenter.requestUserMode()
        presenter.requestAllDramaListByHeatType()
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_home_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering before any request is made means an AwardEvent posted while loading still
        // triggers a balance reload.
        EventBus.getDefault().register(this)
        initView()
        // The loading view stays visible until allDramaListByHeatTypeCallback hides it. Responses
        // about balance or history do not clear it.
        showLoading()
        requestData()

        EventLogger.triggerMainFlowAgain()
        ComponentManager.getProvider().getLifecycle().apply {
            // DramaEventTracker is flushed only once the component lifecycle reports it is ready.
            onReady {
                DramaEventTracker.markReadyAndFlush()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Data that can change while the user is away (balance, watch history, level) is
        // re-requested on every resume. User info is read from cache only.
        presenter.requestBalanceInfo()
        presenter.requestDramaListHistory()
        presenter.fetchUserInfo(isCacheOnly = true)
        presenter.checkAndRefreshUserLevel()

        pageItemViewHolder.forEach { holder ->
            holder.onResume()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBalanceEvent(event: AwardEvent) {
        presenter?.requestBalanceInfo()
    }

    /**
     * Uses the first title of the first category as the search box text and the source name. For
     * example, if group 0 holds the titles "A" and "B", the search box shows "A". Nothing changes
     * if there are no groups, if group 0 has no dramas, or if the first title is null or empty.
     */
    private fun setNumOneDramaName(dramaTypeList: List<DramaTypeGroup>) {
        if (dramaTypeList.isEmpty()) return

        dramaTypeList[0].dramaList?.let {
            if (it.isNotEmpty()) {
                it[0].title?.let { title ->
                    if (title.isNotEmpty()) {
                        DramaUtil.setSourceName(title)
                        this.searchTv?.text = title
                    }
                }
            }
        }
    }

    override fun showLoading() {
        pageLoadingView?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        pageLoadingView?.visibility = View.GONE
    }

    /**
     * Links the presenter both ways: the fragment keeps it as presenter, and the presenter sends
     * its results back here through callback.
     */
    override fun newBasePresenter(): DramaHomePresenter {
        return DramaHomePresenter().also { presenter ->
            this.presenter = presenter
            presenter.callback = this
        }
    }

    /**
     * A null or empty URL shows the default head icon. Otherwise the image is loaded with Glide
     * and cropped to a circle.
     */
    override fun userBindInfoCallback(userIconUrl: String?) {
        if (userIconUrl.isNullOrEmpty()) {
            userHeadIv?.setImageResource(R.drawable.drama_user_head_default_icon)
        } else {
            userHeadIv?.run {
                GlideRequestProvider.getRequestManager(context).load(userIconUrl)
                    .apply(RequestOptions.bitmapTransform(CircleCrop())).into(this)
            }
        }
    }

    override fun userLevelCallback(userLevel: Int) {
        userLevelNumTv?.text = userLevel.toString()
    }

    /**
     * The level panel is shown only when DataCenter finds a lottery version in the user mode. If
     * not, it is removed from the layout (GONE).
     */
    override fun userModeCallback(userMode: String?) {
        if (DataCenter.getInstance().containsLotteryVersion(userMode)) {
            userLevelCl?.visibility = View.VISIBLE
        } else {
            userLevelCl?.visibility = View.GONE
        }
    }

    override fun balanceInfoCallback(info: UserInfo2.BalanceInfo) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkRefresh()
        amountTv?.text = info.showBalance
    }

    /**
     * Replaces the category list in place, so pager pages built earlier, which share this list,
     * see the new contents. It then builds the tabs and pager, hides the page loader and updates
     * the search text.
     */
    override fun allDramaListByHeatTypeCallback(dramaTypeList: List<DramaTypeGroup>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkRefresh()

        dramaListByHeatList.clear()
        dramaListByHeatList.addAll(dramaTypeList)
        initTabLayout()
        hideLoading()

        setNumOneDramaName(dramaTypeList)
    }

    override fun dramaListHistoryCallback(dramaList: List<DramaItem>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkRefresh()

        // Skips the update when the first item's dramaCode and progressNo both match the list
        // already shown. Changes further down the list are not checked.
        if (dramaList.isNotEmpty() && recentWatchList.size > 0) {
            if (recentWatchList[0].dramaCode == dramaList[0].dramaCode
                && recentWatchList[0].progressNo == dramaList[0].progressNo
            ) {
                return
            }
        }

        // The old items are removed and the new ones inserted as whole ranges. For example, 3 old
        // and 5 new items give notifyItemRangeRemoved(0, 3) followed by notifyItemRangeInserted(0,
        // 5).
        if (recentWatchList.isNotEmpty()) {
            val size = recentWatchList.size
            recentWatchList.clear()
            recentWatchAdapter?.notifyItemRangeRemoved(0, size)
        }

        val size = dramaList.size
        if (size != 0) {
            recentWatchList.addAll(dramaList)
            recentWatchAdapter?.notifyItemRangeInserted(0, size)
        }

        // The title and the row are hidden together when there is no history and shown together
        // otherwise.
        if (recentWatchList.isEmpty()) {
            recentWatchTitleTv?.visibility = View.GONE
            recentWatchRecyclerView?.visibility = View.GONE
        } else {
            recentWatchTitleTv?.visibility = View.VISIBLE
            recentWatchRecyclerView?.visibility = View.VISIBLE
        }
    }

    /**
     * Adds the refresh layout's top, measured in its parent, to the recent-watch title's top,
     * measured in its own parent. A missing view counts as 0.
     */
    override fun getDramaDataTop(): Int {
        return (refreshLayout?.top ?: 0) + (recentWatchTitleTv?.top ?: 0)
    }


    class RecentWatchHolderDrama(itemView: View) : DramaBaseViewHolder(itemView) {

        val coverRiv by lazy {
            itemView?.findViewById<ImageView>(R.id.cover_riv)
        }
        val titleTv by lazy {
            itemView?.findViewById<TextView>(R.id.title_tv)
        }
        val watchedNoTv by lazy {
            itemView?.findViewById<TextView>(R.id.watched_no_tv)
        }
        val totalNoTv by lazy {
            itemView?.findViewById<TextView>(R.id.total_no_tv)
        }

        @SuppressLint("")
        override fun onBind(item: DramaItem, position: Int) {
            super.onBind(item, position)

            this.moduleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Module order counts from 1: position 0 is reported as 1.
            this.moduleOrder = position + 1

            item.let {
                MediaLoader.loadImage(itemView.context, coverRiv, it.coverUrl)
                titleTv?.text = it.title
                watchedNoTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it.lastViewNo + ""
                // Concatenation with a string turns totalNo into its text form.
                totalNoTv?.text = "" + it.totalNo + ""

                // The click listener captures the position from this bind, so a rebind replaces it
                // and the holder always reports its latest position.
                itemView.tag = position
                itemView.setOnClickListener { v ->
                    val moduleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val order = position + 1
                    // The exposure event is recorded first. Then, if the clicked view is present,
                    // the player is opened with the drama code and the same 1-based order.
                    DramaEventTracker2.trackDramaExpose(item, moduleName, order)

                    v?.let {
                        DramaPlayActivity.start(
                            item.dramaCode,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            order,
                            "",
                            context = itemView.context)
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
        }

    }
}
