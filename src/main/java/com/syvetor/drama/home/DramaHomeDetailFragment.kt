/*
 * Shows a two-column grid of drama cards for one type name, filled either from paged
 * recommendation results or from a grouped list filtered by that type. onViewCreated reads the
 * type name from the arguments, initRecyclerView builds the adapter, spacing and scroll listener,
 * and requestData then picks the source. The presenter answers through fillDramaByRecommend or
 * allDramaListByHeatTypeCallback. The fragment hands its pageItemViewHolder list to the adapter
 * and forwards resume and scroll-stop events to whatever holders that list contains, while
 * scrolling fades the list background in over gradientHeight pixels.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.drama.R
import com.syvetor.drama.base.DramaBaseViewHolder
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.util.GridSpaceItemDecoration
import unnamed.CustomLoadMoreView
import unnamed.DecimalMath
import unnamed.DimenResolver
import unnamed.DramaEventTracker2
import unnamed.DramaItem
import unnamed.DramaTypeGroup
import unnamed.MediaLoader
import unnamed.StringDecoder.decode

class DramaHomeDetailFragment : BaseDramaHomeDetailFragment() {

    companion object Factory {
        @JvmField
        val TYPE_NAME: String = decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val MY_TAG: String = decode(byteArrayOf(), byteArrayOf())

        /**
         * Stores typeName in the arguments under a decoded key. onViewCreated reads it back with
         * TYPE_NAME, so both keys must decode to the same text or mTypeName stays empty.
         */
        fun newInstance(typeName: String): DramaHomeDetailFragment {
            return DramaHomeDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(decode(byteArrayOf(), byteArrayOf()), typeName)
                }
            }
        }

    }

    /**
     * Read once by requestData during onViewCreated, so it must be set before the view is created.
     * True selects paged recommendation, false selects the grouped list.
     */
    var userByRecommend = false

    // 推荐 的当前页
    private var currentPage = 1

    // 聚类 列表中的详细 drama
    var dramaList: List<DramaTypeGroup>? = null

    /**
     * The same list instance is given to the adapter, so onResume and the idle-scroll handler
     * reach whatever holders the adapter puts into it.
     */
    private val pageItemViewHolder = ArrayList<DramaHolderDrama>()
    /**
     * Looked up again on every access, and null before the view exists or after it is destroyed.
     */
    private val mRecyclerView: RecyclerView?
        get() = view?.findViewById<RecyclerView>(R.id.recycler_view)
    private var mAdapter: DramaHomeDetailAdapter? = null
    /**
     * Starts at -1, which matches no scroll state, so the first settle into idle still counts as a
     * change.
     */
    private var recyclerViewOnScrollStateChangedLastState = -1
    private var mTypeName = ""
    /**
     * Running sum of every dy, used as the scroll distance for the background fade.
     */
    private var recyclerViewScrollY = 0
    private val gradientHeight = DimenResolver.resolve(R.dimen.gz_dp_584)


    override fun layoutResID(): Int {
        return R.layout.gz_drama_home_detail_fragment
    }

    override fun newBasePresenter(): DramaHomeDetailPresenter {
        return DramaHomeDetailPresenter().apply {
            presenter = this
            callback = this@DramaHomeDetailFragment
        }
    }

    override fun onResume() {
        super.onResume()
        val referrer = mTypeName + decode(byteArrayOf(), byteArrayOf())
        for (item in pageItemViewHolder) {
            item.onResume()
        }
    }

    // 推荐
    override fun fillDramaByRecommend(dramaItem: List<DramaItem>, currentPageAdd: Boolean) {
        // Page 1 replaces the data, and later pages append through addData. The load-more footer
        // is marked failed when a page comes back empty, otherwise completed.
        if (currentPageAdd) {
            mAdapter?.addData(dramaItem)
            if (dramaItem.isEmpty()) {
               mAdapter?.loadMoreModule?.loadMoreFail()
            } else {
                mAdapter?.loadMoreModule?.loadMoreComplete()
            }
        } else {
            mAdapter?.setNewData(dramaItem.toMutableList())
        }
    }

    // 聚合
    override fun allDramaListByHeatTypeCallback(dramaList: List<DramaTypeGroup>) {
        // Only groups whose typeName equals mTypeName are used, and a matching group with a null
        // or empty list leaves the current data untouched. If several groups match, each non-empty
        // one replaces the data, so the last one wins.
        for (item in dramaList) {
          if (item.typeName == mTypeName) {
              if (!item?.dramaList.isNullOrEmpty()) {
                mAdapter?.setNewData(item.dramaList.toMutableList())
            }
          }
        }
    }

    /**
     * init recycler view
     */
    private fun initRecyclerView() {
        // Without a view the adapter is never created, and the later adapter calls in requestData
        // and the callbacks quietly do nothing.
        val recyclerView = mRecyclerView ?: return
        mAdapter = DramaHomeDetailAdapter()
        val loadMoreView = CustomLoadMoreView().apply {
            this.setNoMoreDataText(decode(byteArrayOf(), byteArrayOf()))
        }
        mAdapter?.loadMoreModule?.loadMoreView = loadMoreView
        mAdapter?.pageItemViewHolder = pageItemViewHolder
        mAdapter?.typeName = mTypeName

        // The span count of 2 matches the first argument given to GridSpaceItemDecoration.
        recyclerView.layoutManager = getGridLayoutManager(2)
        recyclerView.addItemDecoration(GridSpaceItemDecoration(
            2, DimenResolver.resolve(R.dimen.gz_dp_10),
            DimenResolver.resolve(R.dimen.gz_dp_4),
            DimenResolver.resolve(R.dimen.gz_dp_12),
            DimenResolver.resolve(R.dimen.gz_dp_12)
        ))

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 滚动到多少高度的渐变效果
                recyclerViewScrollY += dy
                // Integer fade from 0 to 255. For example, with gradientHeight 600 and a scroll of
                // 300, the alpha is 300*255/600 = 127, and any scroll past 600 clamps to 255.
                val offset = if (recyclerViewScrollY > gradientHeight) {
                    255
                } else {
                    recyclerViewScrollY * 255 / gradientHeight
                }
                decode(byteArrayOf(), byteArrayOf())
                val scrollMessage = decode(byteArrayOf(), byteArrayOf()) +
                    "$recyclerViewScrollY" + decode(byteArrayOf(), byteArrayOf()) + "$gradientHeight" +
                            decode(byteArrayOf(), byteArrayOf()) + "$offset"
                recyclerView.background?.alpha = offset

            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Fires only on the transition into idle, so repeated idle reports do not call
                // onScrollStop twice.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                    for (item in pageItemViewHolder) {
                        item.onScrollStop()
                    }
                }
                recyclerViewOnScrollStateChangedLastState = newState
            }
        })
        // Starts fully transparent to match the zero scroll offset.
        mRecyclerView?.background?.alpha = 0
        recyclerView.adapter = mAdapter
    }


    /**
     * 请求数据
     */
    private fun requestData() {
        if (userByRecommend) {
            mAdapter?.loadMoreModule?.isEnableLoadMore = true
            // Each load-more raises the page before requesting it, so the requests go 2, 3 and so
            // on after the first one.
            mAdapter?.loadMoreModule?.setOnLoadMoreListener {
                currentPage += 1
                presenter.requestAllDramaByRecommend(currentPage)
            }
            currentPage = 1
            presenter.requestAllDramaByRecommend(currentPage)
        } else {
            mAdapter?.loadMoreModule?.isEnableLoadMore = false
            // 展示聚类 drama 列表中的 drama
            if (dramaList != null) {
                allDramaListByHeatTypeCallback(dramaList ?: mutableListOf())
                return
            }
            decode(byteArrayOf(), byteArrayOf())
            val referrer = decode(byteArrayOf(), byteArrayOf()) + mTypeName + decode(byteArrayOf(), byteArrayOf())

            presenter.requestAllDramaListByHeatType()
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val builder: Bundle? = arguments
        if (builder != null) {
            // A missing key leaves the type name as "", which matches only groups whose typeName
            // is "".
            mTypeName = builder.getString(TYPE_NAME) ?: ""
        }
        // Order matters here. The type name must be read before initRecyclerView copies it into
        // the adapter, and the adapter must exist before requestData configures load-more on it.
        initRecyclerView()
        requestData()
    }

    class DramaHolderDrama(itemView: View) : DramaBaseViewHolder(itemView) {
        /**
         * Each view is looked up on first access and then cached for the life of the holder.
         */
        private val noVDelegate = lazy { itemView.findViewById<View>(R.id.nov) }
        private val tipTvDelegate = lazy { itemView.findViewById<TextView>(R.id.tip_tv) }
        private val coverRivDelegate = lazy { itemView.findViewById<ImageView>(R.id.cover_riv) }
        private val hotTvDelegate = lazy { itemView.findViewById<TextView>(R.id.hot_tv) }
        private val titleTvDelegate = lazy { itemView.findViewById<TextView>(R.id.title_tv) }
        private val descTvDelegate = lazy { itemView.findViewById<TextView>(R.id.desc_tv) }

        private val hotTv: TextView? by hotTvDelegate
        private val coverRiv: ImageView? by coverRivDelegate
        private val noV: View? by noVDelegate
        private val tipTv: TextView? by tipTvDelegate
        private val titleTv: TextView? by titleTvDelegate
        private val descTv: TextView? by descTvDelegate

        @SuppressLint
        fun onBind(item: DramaItem, moduleName: String, position: Int) {
            super.onBind(item, position)
            this.moduleName = moduleName + decode(byteArrayOf(), byteArrayOf())
            // moduleOrder is 1-based, so position 0 is reported as order 1.
            this.moduleOrder = position + 1
            if (position < 3) {
               noV?.background
            }
            noV?.let {
               // The badge gets the raw zero-based position.
               DramaUtil.showRankBadge(it, position)
            }
            tipTv?.let {
                DramaUtil.applyTipByType(it, item.gzType, item.subtitle)
            }
            //  展示封面
            MediaLoader.loadImage(itemView.context, coverRiv, item.coverUrl)
            // 展示热度
            hotTv?.text = DecimalMath.formatCompactNumber(item.heatNum)
            // 展示名字
            titleTv?.text = item.title
            // id
            descTv?.text = if (item.dramaId.contains(decode(byteArrayOf(), byteArrayOf()))) item.title else item.dramaId
            // A click first records the exposure and then opens playback, both with the same
            // 1-based position and the decoded module suffix.
            itemView.setOnClickListener {
                DramaEventTracker2.trackDramaExpose(
                    item,
                    moduleName+ decode(byteArrayOf(), byteArrayOf()),
                    position + 1
                )
                if (it != null) {
                    DramaPlayActivity.start(
                        item.dramaCode,
                        moduleName + decode(byteArrayOf(), byteArrayOf()),
                        position + 1,
                        "", itemView.context
                    )
                }
            }
        }
    }
}
