/*
 * Shows one drama category as a two-column grid, filled either page by page from the presenter's
 * recommendation feed or once from a heat-type list filtered by the category name given in the
 * arguments. onViewCreated reads the arguments, builds the list and its adapter, then requests
 * data; the presenter answers through allDramaListByHeatTypeCallback or fillDramaByRecommend,
 * which push items into the adapter. The fragment hands its holder list to the adapter and
 * forwards scroll-stop and resume to every holder in it. Scrolling fades in the list background,
 * and binding the first item of module 0 starts a one-time new-user check that may post an
 * EventBus event.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.drama.R
import com.syvetor.drama.base.DramaBaseViewHolder
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.util.GridSpaceItemDecoration
import com.syvetor.drama.util.UserUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import org.greenrobot.eventbus.EventBus
import unnamed.CustomLoadMoreView
import unnamed.DimenResolver
import unnamed.DramaEventTracker
import unnamed.DramaEventTracker2
import unnamed.DramaHolderEvent
import unnamed.DramaItem
import unnamed.DramaTypeGroup
import unnamed.IIi1Ill
import unnamed.MediaLoader
import java.util.Objects

class DramaHomeDetailFragmentB : BaseDramaHomeDetailFragment() {
    /**
     * Preset groups; when set and userByRecommend is false, requestData uses them directly and
     * skips the presenter request.
     */
    var dramaList : List<DramaTypeGroup>? = null
    /**
     * Chooses the paged recommendation feed over the heat-type list; it must be set before
     * onViewCreated, because requestData reads it there.
     */
    var userByRecommend = false
    private var mTypeOrder = 0
    private var mTypeName = ""
    /**
     * The same list instance is given to the adapter in initRecyclerView, so the fragment and
     * adapter see the same holders.
     */
    private val pageItemViewHolder = mutableListOf<DramaHolderBDrama>()
    private var mAdapter: DramaHomeDetailAdapterB? = null
    /**
     * Running vertical offset built by adding each dy, so it is the distance from the top of the
     * list.
     */
    private var recyclerViewScrollY = 0
    /**
     * Scroll distance over which the background goes from fully transparent to fully opaque.
     */
    private val gradientHeight = DimenResolver.resolve(R.dimen.gz_dp_584)

    /**
     * Looked up on every access, so it is null before the view exists or after it is gone.
     */
    private val mRecyclerView: RecyclerView?
        get() = view?.findViewById<RecyclerView>(R.id.recycler_view)

    /**
     * 1-based page index for the recommendation feed.
     */
    private var currentPage: Int = 1

    private fun requestData() {
        if (userByRecommend) {
            mAdapter?.loadMoreModule?.isEnableLoadMore = true
            // The counter is incremented before the request, so the first load-more asks for page
            // 2.
            mAdapter?.loadMoreModule?.setOnLoadMoreListener {
                currentPage++
                presenter.requestAllDramaByRecommend(currentPage)
            }
            // Reset so that each call restarts the feed from page 1.
            currentPage = 1
            presenter.requestAllDramaByRecommend(currentPage)
        } else {
            if (dramaList != null) {
                // Cached groups go through the same filtering callback as presenter results, and
                // the return skips the network request.
                dramaList?.let { allDramaListByHeatTypeCallback(it) }
                return
            }
            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
            val key = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + mTypeName +
                    IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
            // The response holds every group, and allDramaListByHeatTypeCallback keeps only the
            // one matching mTypeName.
            presenter.requestAllDramaListByHeatType()
        }
    }

    /**
     * Starts at -1, not a real scroll state, so the first IDLE report already counts as entering
     * idle.
     */
    private var recyclerViewOnScrollStateChangedLastState = -1
    
    private fun initRecyclerView() {
        mRecyclerView?.apply {
            mAdapter = DramaHomeDetailAdapterB().apply {
                loadMoreModule.loadMoreView = CustomLoadMoreView().apply {
                    setNoMoreDataText(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
                }
                this.pageItemViewHolder = this@DramaHomeDetailFragmentB.pageItemViewHolder
                this.typeName = mTypeName
                this.typeOrder = mTypeOrder
            }
            // Two columns, matching the span count given to GridSpaceItemDecoration.
            this.layoutManager = getGridLayoutManager(2)
            this.addItemDecoration(
                GridSpaceItemDecoration(
                    2,
                    DimenResolver.resolve(R.dimen.gz_dp_10),
                    DimenResolver.resolve(R.dimen.gz_dp_4),
                    DimenResolver.resolve(R.dimen.gz_dp_12),
                    DimenResolver.resolve(R.dimen.gz_dp_12)
                )
            )
            this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Only a change into idle triggers onScrollStop, so repeated IDLE reports do
                    // not notify holders twice.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewOnScrollStateChangedLastState!=RecyclerView.SCROLL_STATE_IDLE) {
                        pageItemViewHolder.forEach {
                            it.onScrollStop()
                        }
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }

                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int
                ) {
                    super.onScrolled(recyclerView, dx, dy)
                    recyclerViewScrollY += dy
                    // Alpha scales with scroll and is capped at 255; for example, with
                    // gradientHeight 600 and offset 150, 150*255/600 gives 63 after integer
                    // division, and any offset above 600 gives 255.
                    val alphaProgress =
                        if (recyclerViewScrollY > gradientHeight) {
                            255
                        } else {
                            recyclerViewScrollY * 255 / gradientHeight
                        }
                    IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                    val scrollMessage = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + recyclerViewScrollY +
                            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + gradientHeight +
                            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + alphaProgress
                    recyclerView.background?.alpha = alphaProgress
                }
            })
            // Starts transparent to match a scroll offset of 0.
            mRecyclerView?.background?.alpha = 0
            this.adapter=mAdapter
        }
    }

    override fun layoutResID(): Int = R.layout.gz_drama_home_detail_fragment
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments the name stays "" and the order stays 0.
        arguments?.let {
            mTypeName = it.getString(TYPE_NAME) ?: ""
            mTypeOrder = it.getInt(TYPE_ORDER, 0)
        }
        // The adapter must exist before requestData, which sets up load-more on it and whose
        // callbacks write into it.
        initRecyclerView()
        requestData()

    }

    /**
     * Grid cell that binds one DramaItem, handles clicks and shows the award text; the first cell
     * of module 0 also starts the new-user check.
     */
    class DramaHolderBDrama(itemView: View) : DramaBaseViewHolder(itemView) {
        /**
         * Each view is found once on first access and then cached; it is null if the layout lacks
         * that id.
         */
        val getMoneyDescTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.getMoneyDescTv) }
        val coverRiv: ImageView? by lazy { itemView.findViewById<ImageView>(R.id.coverRiv) }
        val tipTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.tipTv) }
        val noV: View? by lazy { itemView.findViewById<View>(R.id.no_v) }
        val titleTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.titleTv) }
        val descTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.descTv) }
        @SuppressLint("")
        fun onBind(
            bean: DramaItem,
            moduleName: String,
            moduleOrder: Int,
            position: Int
        ) {
            super.onBind(bean, position)
            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
            val moduleNameMessage = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + moduleName
            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
            val moduleOrderMessage = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + moduleOrder
            // Only the first item of module 0 is recorded through DramaUtil.setLoadedPair.
            if(moduleOrder==0&&position==0) {
                DramaUtil.setLoadedPair(Pair(bean, moduleName))
            }
            this.moduleName = moduleName + IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
            // Stores the 1-based position, not the moduleOrder argument.
            this.moduleOrder = position+1
            if (position < 3) {
                noV?.background
            }

            noV?.let {
                // The badge is chosen from the 0-based position.
                DramaUtil.showRankBadge(it, position)
            }
            tipTv?.let {
                DramaUtil.applyTipByType(it, bean.gzType, bean.subtitle)
            }
            MediaLoader.loadImage(itemView.context, coverRiv, bean.coverUrl)
            titleTv?.text = bean.title
            // Shows the title when dramaId contains the string from IIi1Ill.li1llI1ll
            // (case-sensitive, as ignoreCase is false), otherwise the id itself.
            descTv?.text = if (bean.dramaId.contains(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), false)) {
                bean.title
            } else {
                bean.dramaId
            }

            // Tracking calls use the 1-based position, matching this.moduleOrder set above.
            itemView.setOnClickListener(object : View.OnClickListener {
                @SensorsDataInstrumented
                override fun onClick(v: View?) {
                    // report the click, then open the player
                    DramaEventTracker2.trackDramaExpose(bean,moduleName + IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), position+1)
                    DramaEventTracker.trackDramaEvent(bean)

                    v?.let {

                        // Opens the player only when a clicked view is present.
                        DramaPlayActivity.start(
                        bean.dramaCode,moduleName+IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()),position+1,"",itemView.context
                            )
                    }
                    // Reports the click to the auto-track helper after the custom events and the
                    // navigation.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }

            })

            // Award text is the base award times bean.priceRatio(), truncated toward zero by
            // toInt; for example, 100 * 0.75 gives 75, and 1.99 gives 1.
            DataCenter.instance.getEpisodeBalanceAward {
                getMoneyDescTv?.text = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) +
                        (it*bean.priceRatio()).toInt() + ""
            }
            checkNewUserAnimator(moduleOrder,position)
        }

        private fun checkNewUserAnimator(
            moduleOrder: Int,
            position: Int
        ) {
            // The flag lives in the companion object, so it is shared by every holder and fragment
            // and is never cleared here; the check runs at most once per process.
            if (isCheckNewUserAnimator) {
                return
            }
            if (moduleOrder == 0 && position == 0) {
                // Set before the asynchronous UserUtil call, so a rebind while it is pending
                // cannot start a second check.
                isCheckNewUserAnimator = true
                IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                UserUtil.needShowNewUserGuide { isNewUser, wanType ->
                    IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                    val newUserMessage = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + isNewUser
                    IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                    val wanTypeMessage = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + wanType
                    // Posts only for a new user whose wanType is 2; the event carries this item
                    // view and the 8dp dimension as a whole number.
                    if (isNewUser && wanType == 2) {
                        IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                        IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                        IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                        IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                        // 这是我们需要被监听的事件，并传入我们的参数
                        EventBus.getDefault().post(
                            DramaHolderEvent(
                                itemView,
                                DimenResolver.resolveFloat(R.dimen.gz_dp_8).toInt()
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Groups are matched with Objects.equals, which also handles a null typeName; a null or empty
     * drama list leaves the adapter as it is, and if several groups match, the last non-empty one
     * wins.
     */
    override fun allDramaListByHeatTypeCallback(dramaList: List<DramaTypeGroup>) {
        for (group in dramaList) {
            if (Objects.equals(group.typeName, mTypeName)) {
                group.dramaList?.let {
                    if (it.isNotEmpty()) {
                        mAdapter?.setNewData(it.toMutableList());
                    }
                }
            }
        }
    }

    /**
     * currentPageAdd true appends a page and ends the load-more state, with an empty page reported
     * as loadMoreFail; false replaces all data.
     */
    override fun fillDramaByRecommend(dramaItem: List<DramaItem>, currentPageAdd: Boolean) {
        if (currentPageAdd) {
            mAdapter?.addData(dramaItem);
            if (dramaItem.isEmpty()) {
                mAdapter?.loadMoreModule?.loadMoreFail();
            } else {
                mAdapter?.loadMoreModule?.loadMoreComplete();
            }
        } else {
            mAdapter?.setNewData(dramaItem.toMutableList());
        }
    }

    override fun onResume() {
        super.onResume()
        val resumeMessage = mTypeName + IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
        // Lets every tracked holder refresh itself when the page becomes visible again.
        for (holder in pageItemViewHolder) {
            holder.onResume()
        }
    }

    companion object {
        @JvmField
        val TYPE_NAME: String = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
        @JvmField
        val TYPE_ORDER: String = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
        @JvmField
        val MY_TAG: String = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
        var isCheckNewUserAnimator = false

        /**
         * Stores the name and order in the arguments, which onViewCreated reads back into
         * mTypeName and mTypeOrder.
         */
        fun newInstance(typeName: String, typeOrder: Int) =
            DramaHomeDetailFragmentB().apply {
                arguments = Bundle().apply {
                    putString(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), typeName)
                    putInt(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), typeOrder)
                }
            }
    }

    /**
     * Links the presenter both ways so that its results arrive at this fragment's callback
     * overrides.
     */
    override fun newBasePresenter(): DramaHomeDetailPresenter {
        val presenter = DramaHomeDetailPresenter()
        this.presenter = presenter
        presenter.callback = this
        return presenter
    }

    /**
     * Created on first use and not cancelable; the fragment must be attached to an activity at
     * that moment.
     */
    private val loadingV2Dialog by lazy {
        LoadingV2Dialog(
            activity!!,
            ContextCompat.getColor(activity!!, R.color.color_ffffff)
        ).apply { setCancelable(false) }
    }
    /**
     * Main-looper handler whose messages are not held behind synchronous barriers.
     */
    private val loadingV2DialogHandler by lazy {
        Handler.createAsync(Looper.getMainLooper())
    }

    /**
     * The dialog appears only after 300 ms; clearing queued callbacks first keeps just the latest
     * hint, and a hideLoading within 300 ms cancels the show, so short loads show nothing.
     */
    private fun showLoading(hint: String) {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2DialogHandler.postDelayed({
                loadingV2Dialog.setHint(hint)
                loadingV2Dialog.show()
            }, 300)
        } catch (e: Exception) {
        }
    }

    /**
     * Clears any pending delayed show before dismissing, so a show queued earlier cannot reopen
     * the dialog.
     */
    private fun hideLoading() {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2Dialog.setHint("")
            loadingV2Dialog.dismiss()
        } catch (e: Exception) {
        }
    }
}
