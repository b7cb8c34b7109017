/*
 * Purchase page that shows a carousel of dramas above a grid of goods, then sends the chosen goods
 * and pay type to DramaInnerBuyPresenter. The presenter reports back through
 * carouselDramasCallback, goodsListCallback and orderWithCommodityCallback. Selecting goods
 * decides which pay-way rows, price text and protocol checkbox appear. A purchase runs under the
 * isPaying flag from the confirm tap until the order callback, and in payMode 1 each resume
 * schedules a poll for the result. Every way out, whether back press, stay-dialog leave or
 * success-dialog close, ends in onCloseCallback, which tells the host through mInnerBuyCallback.
 */
package com.syvetor.drama.innerbuy

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvetor.basis.base.dialog.CoverPageLoadingDialog
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.util.DramaStringUtil
import com.syvetor.drama.util.GridSpaceItemDecoration2
import com.syvetor.drama.util.UserGroupTestManager
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AppHelper
import unnamed.BlurredImageLoader
import unnamed.DimenResolver
import unnamed.DramaInnerBuyView
import unnamed.DramaItem
import unnamed.RouterUtils
import unnamed.SensorsEventReporter
import unnamed.StringDecoder
import unnamed.ThreadUtils2
import unnamed.ToastHelper
import unnamed.UserInfo2.MemberInfo.MemberGoods as GoodsConfig

/**
 * 内购页（A 版）：轮播短剧、商品宫格、支付方式与协议，返回时可弹挽留框，支付成功弹成功框后关闭。
 * B 版见 [DramaInnerBuyFragmentB]（另有新用户支付挽留与用户评论）
 */
@Route(path = "/Drama/DramaInnerBuyFragment")
class DramaInnerBuyFragment : AbDramaInnerBuyFragment<DramaInnerBuyPresenter>(), DramaInnerBuyView {
    /**
     * Sent with every report call, so every event carries the page's entry point.
     */
    @Autowired(name = "activity_page_entry")
    @JvmField
    var activityPageEntry: String = ""

    /**
     * Lazy lookups must first be read after the view exists, because lazy caches the result and a
     * read while view is null would stay null.
     */
    private val backView: View? by lazy { view?.findViewById(R.id.back_view) }
    private val customerServiceView: View? by lazy { view?.findViewById(R.id.customer_service_view) }
    private val dramaCoverBgIv: ImageView? by lazy { view?.findViewById(R.id.drama_cover_bg_iv) }
    private val viewPager: ViewPager2? by lazy { view?.findViewById(R.id.view_pager) }
    private val dramaNameTv: TextView? by lazy { view?.findViewById(R.id.drama_name_tv) }
    private val dramaDescTv: TextView? by lazy { view?.findViewById(R.id.drama_desc_tv) }
    private val goodsRecyclerView: RecyclerView? by lazy { view?.findViewById(R.id.goods_recycler_view) }
    private val payWayOneAlipayCl: ConstraintLayout? by lazy { view?.findViewById(R.id.pay_way_one_alipay_cl) }
    private val payWayOneWechatCl: ConstraintLayout? by lazy { view?.findViewById(R.id.pay_way_one_wechat_cl) }
    private val payWayTwoLl: LinearLayout? by lazy { view?.findViewById(R.id.pay_way_two_ll) }
    private val payWayTwoAlipayCl: ConstraintLayout? by lazy { view?.findViewById(R.id.pay_way_two_alipay_cl) }
    private val payWayTwoWechatCl: ConstraintLayout? by lazy { view?.findViewById(R.id.pay_way_two_wechat_cl) }
    private val payWayTwoAlipaySelectV: View? by lazy { view?.findViewById(R.id.pay_way_two_alipay_select_v) }
    private val payWayTwoWechatSelectV: View? by lazy { view?.findViewById(R.id.pay_way_two_wechat_select_v) }
    private val confirmTv: TextView? by lazy { view?.findViewById(R.id.confirm_tv) }
    private val protocolTextTv: TextView? by lazy { view?.findViewById(R.id.protocol_text_tv) }
    private val productDescTv: TextView? by lazy { view?.findViewById(R.id.product_desc_tv) }
    private val vProtocolSelect: View? by lazy { view?.findViewById(R.id.v_protocol_select) }

    private var blurHelper: BlurredImageLoader? = null
    private var mDramaItemList: MutableList<DramaItem> = mutableListOf()
    private var viewPagerRecyclerView: RecyclerView? = null
    private var dramaCurPosition: Int = 0

    private var mGoodsList: MutableList<GoodsConfig> = mutableListOf()
    /**
     * -1 means nothing is selected yet. After that it holds the adapter position of the goods
     * whose holder was last tapped.
     */
    private var mGoodsSelectedPosition: Int = -1
    private var selectedGoodsConfig: GoodsConfig? = null
    /**
     * Set only by the pay-way rows. onConfirmClick maps it to payMode.
     */
    private var selectedPayType: Int = 0
    private var isAgreeProtocol = false
    /**
     * -1 while no purchase has been mapped, 1 for PAY_TYPE_ONE, 2 for PAY_TYPE_TWO. Only 1 makes
     * onResume poll for the result.
     */
    private var payMode: Int = -1

    /**
     * Set by compareAndSet in onConfirmClick and cleared only in orderWithCommodityCallback, so
     * only one purchase is in flight at a time.
     */
    private val isPaying = AtomicBoolean(false)
    private var isPaySuccess: Boolean = false
    /**
     * Limits the stay dialog to once per fragment instance.
     */
    private var isHadShowStayDialog = false
    /**
     * Kept so that a pending poll can be cancelled before a new one is posted and when the
     * fragment is destroyed.
     */
    private var onResumesCheckPayRunnable: Runnable? = null

    var stayDialog: DramaInnerBuyStayDialog? = null
    private var paySuccessDialog: DramaPaySuccessDialog? = null
    /**
     * Created on first use. context!! requires the fragment to be attached at that moment.
     */
    private val loadingPayDialog: CoverPageLoadingDialog by lazy {
        CoverPageLoadingDialog(context!!, StringDecoder.decode(byteArrayOf(), byteArrayOf()), false, false)
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_inner_buy_fragment_b
    }

    override fun newBasePresenter(): DramaInnerBuyPresenter {
        return DramaInnerBuyPresenter(this)
    }

    override fun onBackPressed(): Boolean {
        // The stay dialog appears only on the first back press, only when the test group enables
        // it, and never after a paid order. Example: the first press shows it and returns, the
        // second press closes the page with false.
        if (UserGroupTestManager.getInstance().isStayDialogEnabled() && !isHadShowStayDialog && !isPaySuccess) {
            isHadShowStayDialog = true
            showStayDialog()
            return true
        }
        onCloseCallback(false)
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnClickListener {
            // 防打穿，不要删除
        }
        SensorsEventReporter.reportGoodsEvent1(activityPageEntry)

        // Reset on every view creation, so a rebuilt view starts unchecked and matches the
        // unselected drawable.
        isAgreeProtocol = false
        vProtocolSelect?.setBackgroundResource(R.drawable.drama_inner_buy_protocol_unselect)
        vProtocolSelect?.setOnClickListener {
            isAgreeProtocol = !isAgreeProtocol
            vProtocolSelect?.setBackgroundResource(
                if (isAgreeProtocol) R.drawable.drama_inner_buy_protocol_select
                else R.drawable.drama_inner_buy_protocol_unselect
            )
        }
        backView?.setOnClickListener { onBackPressed() }
        customerServiceView?.setOnClickListener {
            RouterUtils.navigate(DramaRouterPath.basePathWithUserId, null)
        }
        // Only one of the single rows is visible at a time (see goodsSelectedCallback), so these
        // rows set the type without a selection indicator.
        payWayOneAlipayCl?.setOnClickListener { selectedPayType = GoodsConfig.PAY_TYPE_TWO }
        payWayOneWechatCl?.setOnClickListener { selectedPayType = GoodsConfig.PAY_TYPE_ONE }
        // The two-row panel shows both choices, so each tap also swaps the two indicators.
        payWayTwoAlipayCl?.setOnClickListener {
            selectedPayType = GoodsConfig.PAY_TYPE_TWO
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
        }
        payWayTwoWechatCl?.setOnClickListener {
            selectedPayType = GoodsConfig.PAY_TYPE_ONE
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
        }
        confirmTv?.setOnClickListener {
            // Reported before the null check, so a tap with no goods selected is still counted.
            SensorsEventReporter.reportGoodsEvent3(activityPageEntry, selectedGoodsConfig)
            val goodsConfig = selectedGoodsConfig ?: return@setOnClickListener
            // 会员商品需先勾选协议
            if (goodsConfig.memberType == 1 && vProtocolSelect?.visibility == View.VISIBLE && !isAgreeProtocol) {
                ToastHelper.show(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                return@setOnClickListener
            }
            onConfirmClick(selectedPayType, goodsConfig)
        }

        // Created before the presenter loads begin, because their callbacks draw covers through
        // it.
        blurHelper = BlurredImageLoader(8F, 0.8F)
        presenter.loadCarouselDramas()
        presenter.loadGoodsList()
    }

    override fun onResume() {
        super.onResume()
        // 微信支付回到页面后查询支付结果
        if (payMode == 1 && isPaying.get()) {
            // Removing the earlier runnable leaves one pending poll, 2 s after the latest resume.
            // Example: resumes at 0 s and 1.5 s give a single poll at 3.5 s.
            onResumesCheckPayRunnable?.let { ThreadUtils2.removeMainCallbacks(it) }
            val runnable = Runnable { presenter.startPolling("") }
            onResumesCheckPayRunnable = runnable
            ThreadUtils2.postMainDelayed(runnable, 2000L)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        blurHelper?.clearCache()
        // Stops a pending poll from reaching the presenter, which super.onDestroy has already
        // destroyed.
        onResumesCheckPayRunnable?.let { ThreadUtils2.removeMainCallbacks(it) }
        paySuccessDialog?.dismiss()
        paySuccessDialog = null
    }

    private fun onConfirmClick(payType: Int, goodsConfig: GoodsConfig?) {
        // The channel check runs first, so a disallowed PAY_TYPE_ONE shows its toast even when no
        // goods are selected.
        if (payType == GoodsConfig.PAY_TYPE_ONE && !AppHelper.isChannelAllowed(context)) {
            ToastHelper.show(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }
        val activity = activity ?: return
        if (goodsConfig == null) {
            return
        }
        // Example: PAY_TYPE_TWO gives payMode 2, so this purchase never triggers onResume polling.
        // An unknown type gives -1 and returns with isPaying untouched.
        payMode = when (payType) {
            GoodsConfig.PAY_TYPE_TWO -> 2
            GoodsConfig.PAY_TYPE_ONE -> 1
            else -> -1
        }
        if (payMode == -1) {
            return
        }
        // 防止重复发起支付
        if (!isPaying.compareAndSet(false, true)) {
            return
        }
        presenter.purchase(activity, goodsConfig.commodityId, payMode)
        loadingPayDialog.showDesc(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    override fun carouselDramasCallback(dramaItemList: List<DramaItem>, centerPosition: Int) {
        // An empty result keeps whatever carousel is already shown.
        if (dramaItemList.isEmpty()) {
            return
        }
        mDramaItemList.clear()
        mDramaItemList.addAll(dramaItemList)
        val pager = viewPager ?: return
        // ViewPager2 hosts its pages in an internal RecyclerView as its first child. Padding that
        // view on both sides, with clipToPadding off, lets the neighbouring covers show at the
        // edges.
        val recyclerView = pager.getChildAt(0) as RecyclerView
        val padding = DimenResolver.getDimenPx(R.dimen.gz_dp_92)
        recyclerView.setPadding(padding, 0, padding, 0)
        recyclerView.clipToPadding = false
        viewPagerRecyclerView = recyclerView
        // Keeps one page bound on each side, so the peeking neighbours have their covers loaded.
        pager.offscreenPageLimit = 1
        pager.setPageTransformer(InnerBuyViewPagerTransformer())
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Hides the highlight of the page being left, which is still bound because it was
                // the current page.
                val oldHolder = viewPagerRecyclerView?.findViewHolderForAdapterPosition(dramaCurPosition)
                if (oldHolder is InnerBuyDramaHolder) {
                    oldHolder.coverBgV?.visibility = View.INVISIBLE
                }
                dramaCurPosition = position
                // The new page's holder may not be laid out at selection time, so the lookup waits
                // for the next frame.
                viewPagerRecyclerView?.post {
                    val newHolder = viewPagerRecyclerView?.findViewHolderForAdapterPosition(dramaCurPosition)
                    if (newHolder is InnerBuyDramaHolder) {
                        newHolder.coverBgV?.visibility = View.VISIBLE
                    }
                }
                // The bounds check guards against a selection index beyond the copied list.
                if (position < mDramaItemList.size) {
                    val dramaItem = mDramaItemList[position]
                    dramaNameTv?.text = dramaItem.title ?: ""
                    dramaDescTv?.text = dramaItem.dramaId ?: ""
                    val imgUrl = dramaItem.coverUrl
                    if (!TextUtils.isEmpty(imgUrl)) {
                        // The background uses the cached blur, while the page holders load theirs
                        // in onBindViewHolder.
                        dramaCoverBgIv?.let { blurHelper?.showCached(it, imgUrl!!) }
                    }
                }
            }
        })
        pager.adapter = object : RecyclerView.Adapter<InnerBuyDramaHolder>() {
            override fun getItemCount(): Int = mDramaItemList.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerBuyDramaHolder {
                return InnerBuyDramaHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.gz_drama_inner_buy_drama_holder, parent, false)
                )
            }

            override fun onBindViewHolder(holder: InnerBuyDramaHolder, position: Int) {
                val imgUrl = mDramaItemList[position].coverUrl
                if (!TextUtils.isEmpty(imgUrl)) {
                    holder.coverIv?.let { blurHelper?.loadBlurred(holder.itemView.context, it, imgUrl!!) }
                }
            }
        }
        // Jumps without animation to the position the presenter chose as the centre.
        pager.setCurrentItem(centerPosition, false)
    }

    override fun goodsListCallback(goodsList: List<GoodsConfig>) {
        // An empty result keeps the current grid and leaves nothing selected.
        if (goodsList.isEmpty()) {
            return
        }
        mGoodsList.clear()
        mGoodsList.addAll(goodsList)
        val recyclerView = goodsRecyclerView ?: return
        val dp12 = DimenResolver.getDimenPx(R.dimen.gz_dp_12)
        // A fixed 3-column grid with vertical scrolling turned off, spaced 12 dp both ways.
        recyclerView.layoutManager = object : GridLayoutManager(recyclerView.context, 3) {
            override fun canScrollVertically(): Boolean = false
        }
        recyclerView.addItemDecoration(GridSpaceItemDecoration2(3, dp12, dp12))
        recyclerView.adapter = object : RecyclerView.Adapter<DramaInnerBuyFragmentB.InnerBuyGoodsHolder>() {
            override fun getItemCount(): Int = mGoodsList.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DramaInnerBuyFragmentB.InnerBuyGoodsHolder {
                return DramaInnerBuyFragmentB.InnerBuyGoodsHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.gz_drama_inner_buy_goods_holder_b, parent, false)
                )
            }

            // Forwards attach and detach to the holder's own hooks, so it only runs its work while
            // it is on screen.
            override fun onViewAttachedToWindow(holder: DramaInnerBuyFragmentB.InnerBuyGoodsHolder) {
                super.onViewAttachedToWindow(holder)
                holder.onViewAttachedToWindow()
            }

            override fun onViewDetachedFromWindow(holder: DramaInnerBuyFragmentB.InnerBuyGoodsHolder) {
                super.onViewDetachedFromWindow(holder)
                holder.onViewDetachedFromWindow()
            }

            override fun onBindViewHolder(holder: DramaInnerBuyFragmentB.InnerBuyGoodsHolder, position: Int) {
                // Example: with item 0 selected, tapping item 2 marks it selected, applies its
                // goods, unmarks holder 0 if it is on screen and stores 2. Tapping item 2 again
                // repeats the select and the report but unmarks nothing.
                holder.itemView.setOnClickListener {
                    holder.setSelected(true)
                    goodsSelectedCallback(mGoodsList[position])
                    if (mGoodsSelectedPosition >= 0 && mGoodsSelectedPosition != position) {
                        val oldHolder = recyclerView.findViewHolderForAdapterPosition(mGoodsSelectedPosition)
                        if (oldHolder is DramaInnerBuyFragmentB.InnerBuyGoodsHolder) {
                            oldHolder.setSelected(false)
                        }
                    }
                    mGoodsSelectedPosition = holder.bindingAdapterPosition
                }
                holder.onBind(mGoodsList[position])
                // 倒计时同步到挽留弹框
                holder.expireTimeCallback = DramaInnerBuyFragmentSetUpGoodsRecyclerViewOnBindViewHolder2(this@DramaInnerBuyFragment)
            }
        }
        // 默认选中第一个
        recyclerView.post {
            recyclerView.findViewHolderForAdapterPosition(0)?.itemView?.performClick()
        }
    }

    private fun goodsSelectedCallback(goodsConfig: GoodsConfig) {
        selectedGoodsConfig = goodsConfig
        // With both pay types, the two-row panel appears and the preferred type is pre-selected.
        // With one, only its single row shows and is clicked to set selectedPayType. Example: only
        // PAY_TYPE_ONE shows the wechat row alone.
        if (goodsConfig.hasPayTypeTwo() && goodsConfig.hasPayTypeOne()) {
            payWayOneAlipayCl?.visibility = View.GONE
            payWayOneWechatCl?.visibility = View.GONE
            payWayTwoLl?.visibility = View.VISIBLE
            if (goodsConfig.getPreferredPayType() == GoodsConfig.PAY_TYPE_TWO) {
                payWayTwoAlipayCl?.performClick()
            } else {
                payWayTwoWechatCl?.performClick()
            }
        } else {
            payWayTwoLl?.visibility = View.GONE
            payWayOneAlipayCl?.visibility = if (goodsConfig.hasPayTypeTwo()) View.VISIBLE else View.GONE
            payWayOneWechatCl?.visibility = if (goodsConfig.hasPayTypeTwo()) View.GONE else View.VISIBLE
            (if (goodsConfig.hasPayTypeTwo()) payWayOneAlipayCl else payWayOneWechatCl)?.performClick()
        }
        // firstPrice wins when it is non-empty, otherwise unitPrice, and null becomes an empty
        // text. Example: firstPrice null and unitPrice "29" give "29" followed by the suffix.
        val nowPrice = (if (TextUtils.isEmpty(goodsConfig.firstPrice)) goodsConfig.unitPrice else goodsConfig.firstPrice) ?: ""
        confirmTv?.text = nowPrice + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (TextUtils.isEmpty(goodsConfig.subDesc)) {
            productDescTv?.visibility = View.GONE
        } else {
            productDescTv?.text = goodsConfig.subDesc
            productDescTv?.visibility = View.VISIBLE
        }
        vProtocolSelect?.visibility = if (goodsConfig.memberType == 1) View.VISIBLE else View.GONE
        protocolTextTv?.let {
            it.text = if (goodsConfig.memberType == 1) DramaStringUtil.buildComputedLinkText()
            else DramaStringUtil.buildSingleLinkText()
            // LinkMovementMethod is needed for the link spans to react to taps, and the
            // transparent highlight stops a tint from flashing on tap.
            it.movementMethod = LinkMovementMethod.getInstance()
            it.highlightColor = Color.TRANSPARENT
        }
        SensorsEventReporter.reportGoodsEvent2(activityPageEntry, goodsConfig)
    }

    override fun orderWithCommodityCallback(isSuccess: Boolean, message: String?) {
        // Runs on every result, so the loading dialog closes and a new purchase can start.
        // Clearing isPaying also stops later resumes from polling.
        loadingPayDialog.dismiss()
        isPaying.set(false)
        val payResult: String
        if (isSuccess) {
            // Marks the order as paid, which blocks any later stay dialog, then closes an open
            // stay dialog before the success dialog appears.
            isPaySuccess = true
            stayDialog?.dismiss()
            showPaySuccessDialog()
            payResult = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else if (TextUtils.isEmpty(message)) {
            payResult = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ToastHelper.show(context, payResult)
        } else {
            payResult = message ?: ""
            ToastHelper.show(context, message)
        }
        SensorsEventReporter.reportGoodsEvent4(activityPageEntry, selectedGoodsConfig, payResult)
    }

    private fun showStayDialog() {
        val activity = activity ?: return
        // A single dialog instance is reused, and its callbacks are assigned again on every show.
        val dialog = stayDialog ?: DramaInnerBuyStayDialog(activity).also { stayDialog = it }
        // 挽留价：第一个会员商品，没有则第一个商品
        val goodsConfig = mGoodsList.firstOrNull { it.memberType == 1 } ?: mGoodsList.firstOrNull()
        goodsConfig?.let {
            dialog.openNowPrice = (if (TextUtils.isEmpty(it.firstPrice)) it.unitPrice else it.firstPrice) ?: ""
        }
        dialog.onLeaveCallback = Runnable { onCloseCallback(false) }
        // The stay dialog always pays with PAY_TYPE_TWO. With no goods loaded, its pay button does
        // nothing. Example: [memberType 0, memberType 1] offers the second item's price.
        dialog.onPayCallback = Runnable { goodsConfig?.let { onConfirmClick(GoodsConfig.PAY_TYPE_TWO, it) } }
        dialog.show()
    }

    private fun showPaySuccessDialog() {
        val activity = activity ?: return
        val dialog = paySuccessDialog ?: DramaPaySuccessDialog(activity).also { paySuccessDialog = it }
        // Closing the success dialog is the only path that reports true to the host.
        dialog.closeRunnable = Runnable { onCloseCallback(true) }
        dialog.show()
    }

    private fun onCloseCallback(isPaySuccess: Boolean) {
        // The parameter shadows the field: the caller decides the reported result.
        SensorsEventReporter.reportEvent55(activityPageEntry)
        mInnerBuyCallback?.onInnerBuyClose(this, isPaySuccess)
    }

    class InnerBuyDramaHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Lookups can return null when the inflated layout lacks the id, so callers use safe
         * calls.
         */
        val coverIv: ImageView? = itemView.findViewById(R.id.cover_riv)
        val coverBgV: View? = itemView.findViewById(R.id.cover_bg_v)
    }
}
