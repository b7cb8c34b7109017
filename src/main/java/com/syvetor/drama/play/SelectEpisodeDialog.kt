/*
 * Bottom-sheet style dialog for choosing an episode of one drama, plus a ticket area whose click
 * leaves the dialog for another page through ARouter. init reads title, episode count, id and
 * current progress from dramaItem according to its source type, then splits the episodes into
 * groups of 21, one TabEpisodePageFragment and one tab per group, joined by a TabLayoutMediator.
 * The tab holding the current episode is preselected and styled bold; later tab changes restyle
 * tabs and report through onTabChangeClickListener. Picking an episode, cancelling, and clicking
 * the ticket area each report to the caller through a different constructor callback.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.animation.AnimationSet
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import org.greenrobot.eventbus.EventBus

import unnamed.AdAnimations
import unnamed.DramaItem
import unnamed.ListChunker
import unnamed.PlayStateEvent
import unnamed.StringDecoder

/**
 * The three callbacks are vars and are read only when the event happens, so a caller may replace
 * them after construction. Use the companion show to build and display the dialog in one step.
 */
class SelectEpisodeDialog(
    val activity: FragmentActivity,
    val dramaItem: DramaItem,
    var onEpisodeClickListener: (DramaItem.Episode?) -> Unit,
    var onTicketContentClickListener: () -> Unit,
    var onTabChangeClickListener: () -> Unit
) : AnimationDialog(activity, R.style.drama_common_animation_dialog) {

    /**
     * Holds the mediator built in init so it outlives that method.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    class TabItem(
        var title: String,
        var fragment: TabEpisodePageFragment
    )

    /**
     * Hands ViewPager2 the fragments already built in init, so the episodes, currentIndex and
     * click listener set there are what each page shows.
     */
    class TabPagerAdapter(activity: FragmentActivity, var tabs: List<TabItem>) :
        FragmentStateAdapter(activity) {

        override fun getItemCount(): Int {
            return tabs.size
        }

        override fun createFragment(position: Int): TabEpisodePageFragment {
            return tabs[position].fragment
        }
    }

    override fun getInAnimation(): AnimationSet? = AdAnimations.createSlideInAnimation(context)

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_detail_select_episode_dialog
    }

    override fun getOutAnimation(): AnimationSet? =
        AdAnimations.createSlideOutAnimation(context)

    @SuppressLint("")
    override fun init() {

        // The navigation bar is tinted with the white color resource and then hidden while the
        // dialog is open.
        window?.let {
            BarUtils.setNavBarColor(it, ContextCompat.getColor(it.context, R.color.color_ffffff))
            BarUtils.setNavBarVisibility(it, false)
        }

        val title = findViewById<TextView>(R.id.drama_title)
        val dramaEpisodeTotal = findViewById<TextView>(R.id.drama_episode_total)
        val currentTickectCount = findViewById<TextView>(R.id.current_tickect_count)

        val tabLayout = findViewById<TabLayout>(R.id.tab_episode_layout)
        val viewPager = findViewById<ViewPager2>(R.id.tab_episode_view_pager)
        val gTickect = findViewById<Group>(R.id.g_tickect)

        val tvTicketDesc = findViewById<TextView>(R.id.drama_mine_desc)
        val tvMoreTicketDesc = findViewById<TextView>(R.id.tv_more_tickect_desc)
        tvTicketDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvMoreTicketDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // These defaults stand when dramaSourceType is neither 1 nor 3: dramaId stays empty and
        // currentIndex stays 1.
        var dramaId = ""
        var currentIndex = 1
        when (dramaItem.dramaSourceType) {
            1 -> {
                title?.text = dramaItem.title
                // Only the text layout depends on totalEpisodes being zero; the number shown is
                // dramaItem.total in both branches.
                dramaEpisodeTotal?.text = if (dramaItem.totalEpisodes == 0) {
                    "${dramaItem.total}" + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${dramaItem.total}集"
                }
                dramaId = dramaItem.dramaCode
                currentIndex = dramaItem.progressNo
            }
            // Source type 3 takes every value from the nested gzZpDrama object instead of
            // dramaItem itself.
            3 -> {
                title?.text = dramaItem.gzZpDrama.title
                dramaEpisodeTotal?.text = "${dramaItem.gzZpDrama.totalCount}" + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                dramaId = dramaItem.gzZpDrama.dramaId
                currentIndex = dramaItem.gzZpDrama.currentEpisode
            }
        }
        // Order matters: the dialog closes and the caller is told first, then PlayStateEvent(1) is
        // posted, then the route is built with dramaId captured from the switch above.
        findViewById<View>(R.id.ticket_content)?.setOnClickListener { view ->
            dismiss()
            onTicketContentClickListener.invoke()
            EventBus.getDefault().post(PlayStateEvent(1))
            DramaRouterPath.fuLiPage {
                ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        "${it}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${dramaId}"
                    ).withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                    .navigation()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // Each operate-mode result is wrapped in an OperateModeBean and passed to the lambda that
        // shows or hides the ticket group.
        OperateModeUtil.getInstance()
            .getOperateMode { createTicketGroupCallback(gTickect)(OperateModeBean(it)) }
        // The ticket count is requested asynchronously; the callback writes into the TextView only
        // if that view was found.
        DataCenter.instance.requestUserMovieTicket(createTicketCountCallback(currentTickectCount))
        val episodeList = dramaItem.episodes
        val episodeListChunked = ListChunker.chunked(episodeList, 21)

        // 准备 Tabs
        var tabItems = mutableListOf<TabItem>()
        var setSelectIndex = 0
        for (list in episodeListChunked) {
            val tabName = if (list.size > 1) {
                "${list[0].episodeIndex}" + "-" + "${list[list.size - 1].episodeIndex}"
            } else {
                "${list[0].episodeIndex}"
            }
            // Counts the groups that end before the current episode, which gives the index of the
            // group holding it when groups are in ascending order. Example: 50 episodes in groups
            // 1-21, 22-42 and 43-50 with currentIndex 30 count only the first group, so
            // setSelectIndex is 1 and the second tab opens.
            if (list[list.size - 1].episodeIndex < currentIndex) {
                setSelectIndex++
            }

            val episodePageFragment = TabEpisodePageFragment()
            // Each fragment gets its own ArrayList copy of the group's elements.
            val episodes = ArrayList<DramaItem.Episode>().apply {
                addAll(list)
            }
            episodePageFragment.episodes = episodes
            episodePageFragment.currentIndex = currentIndex
            // Choosing an episode closes the dialog through callDismiss before the caller's
            // listener receives the episode.
            episodePageFragment.onItemClickListener = {
                callDismiss()
                onEpisodeClickListener.invoke(it)
            }
            tabItems.add(TabItem(tabName, episodePageFragment))
        }

        val adapter = TabPagerAdapter(activity, tabItems)
        viewPager?.adapter = adapter

        tabLayoutMediator = TabLayoutMediator(
            tabLayout!!, viewPager!!,
            TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
                tab.setCustomView(R.layout.gz_drama_detail_select_episode_tab)
                // Initial styling is decided here by comparing with setSelectIndex, because the
                // selection listener is not registered yet.
                updateTabTextView(tab, position == setSelectIndex)
                tab.text = tabItems[position].title
                // Returning true consumes the long press, so nothing further handles it.
                tab.view.setOnLongClickListener {
                    true
                }
                tab.view.setOnClickListener {
                }
            }
        )
        tabLayoutMediator?.attach()

        // Posting waits until the pager is laid out. The selection listener is added only after
        // setCurrentItem, so that first programmatic jump to the current episode's tab does not
        // reach onTabChangeClickListener.
        viewPager.post {
            viewPager.setCurrentItem(setSelectIndex)
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                @SensorsDataInstrumented
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        updateTabTextView(it, true)
                    }
                    onTabChangeClickListener.invoke()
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

        // Cancelling, for example with back or a tap outside, still calls the episode listener,
        // with null in place of an episode.
        setOnCancelListener {
            onEpisodeClickListener.invoke(null)
        }
    }

    /**
     * Requires a custom view that contains android.R.id.text1 and R.id.under_line; the non-null
     * assertions throw otherwise. Selected tabs get bold text and a visible underline; unselected
     * ones keep their space with INVISIBLE.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, selected: Boolean) {
        val tabTitle = tab.customView!!.findViewById<TextView>(android.R.id.text1)
        val line = tab.customView!!.findViewById<View>(R.id.under_line)
        if (selected) {
            // 选中状态
            tabTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tabTitle.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            line.visibility = View.VISIBLE
        } else {
            // 未选中状态
            tabTitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tabTitle.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            line.visibility = View.INVISIBLE
        }
    }

    /**
     * The ticket group is shown when no mode arrives or its classify differs from ENTERTAINING,
     * and is hidden only for ENTERTAINING.
     */
    private fun createTicketGroupCallback(gTickect: Group?): (OperateModeBean?) -> Unit {
        return { data ->
            gTickect?.visibility = if (data == null || data.classify != OperateModeBean.ENTERTAINING) View.VISIBLE else View.GONE
        }
    }

    /**
     * Only the second value, totalNum, is displayed; the first argument is ignored. The labelled
     * lambda lets a missing TextView end the callback early.
     */
    private fun createTicketCountCallback(currentTickectCount: TextView?): (Int, Int) -> Unit = callback@{ _: Int, totalNum: Int ->
        run {
            currentTickectCount ?: return@callback
            currentTickectCount.text = "$totalNum" + StringDecoder.decode(byteArrayOf(60, -36), byteArrayOf(88, -110, 87, 65, 119, 65, 92, -4))
        }

    }

    companion object {

        /**
         * Builds the dialog, shows it at once, and returns it so the caller can dismiss it or swap
         * its callbacks later.
         */
        fun show(
            activity: FragmentActivity,
            dramaItem: DramaItem,
            onEpisodeClickListener: (DramaItem.Episode?) -> Unit,
            onTicketContentClickListener: () -> Unit,
            onTabChangeClickListener: () -> Unit
        ): SelectEpisodeDialog {
            val dialog = SelectEpisodeDialog(
                activity,
                dramaItem,
                onEpisodeClickListener,
                onTicketContentClickListener,
                onTabChangeClickListener
            )
            dialog.show()
            return dialog
        }
    }
}
