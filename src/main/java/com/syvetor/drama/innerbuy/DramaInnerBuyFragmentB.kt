/*
 * Builds a purchase page that pairs a looping drama carousel and a fixed list of user comments
 * with a three-column goods grid, a pay-way picker and a pulsing confirm button. In onViewCreated
 * the listeners are wired and the presenter is asked for carousel items and goods; it answers
 * through carouselDramasCallback and goodsListCallback, which fill the backing lists and build the
 * adapters. Picking a goods item routes through goodsSelectedCallback into checkPayTypeViewShow,
 * which sets selectedGoodsConfig and selectedPayType for the confirm button to read. Confirming
 * passes the protocol checks and reaches onConfirmClick, where the isPaying flag blocks a second
 * order until orderWithCommodityCallback clears it. That callback then shows either the success
 * dialog or a toast, plus an optional retain dialog that can load an ad, and every exit path ends
 * in onCloseCallback.
 */
package com.syvetor.drama.innerbuy

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.decoration.RecycleViewDivider
import com.syvetor.basis.base.dialog.CoverPageLoadingDialog
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.model.InnerBuyCommentBean
import com.syvetor.drama.util.DramaStringUtil
import com.syvetor.drama.util.GridSpaceItemDecoration2
import com.syvetor.drama.util.UserGroupTestManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmField
import unnamed.AdListener2
import unnamed.AdManager
import unnamed.AdRequest
import unnamed.AppHelper
import unnamed.AppPrefs2
import unnamed.BlurredImageLoader
import unnamed.DecimalMath
import unnamed.DensityUtils3
import unnamed.DimenResolver
import unnamed.DramaInnerBuyView
import unnamed.DramaItem
import unnamed.RouterUtils
import unnamed.SensorsEventReporter
import unnamed.StringDecoder
import unnamed.TextStyleHelper
import unnamed.ThreadUtils2
import unnamed.ToastHelper
import unnamed.UserInfo2.MemberInfo.MemberGoods as GoodsConfig

/**
 * Registered with ARouter under this path. Implementing DramaInnerBuyView lets the presenter built
 * in newBasePresenter report back through carouselDramasCallback, goodsListCallback and
 * orderWithCommodityCallback.
 */
@Route(path = "/Drama/DramaInnerBuyFragmentB")
class DramaInnerBuyFragmentB : AbDramaInnerBuyFragment<DramaInnerBuyPresenter>(), DramaInnerBuyView {
    /**
     * Injected by ARouter from the route extras. It is read only in orderWithCommodityCallback,
     * where it is one of the conditions for showing the failed-payment retain dialog.
     */
    @Autowired(name = "isNewUser")
    @JvmField
    var isNewUser = false
    /**
     * Injected by ARouter and passed unchanged to every SensorsEventReporter call on this page.
     * When the route supplies nothing it stays an empty string.
     */
    @Autowired(name = "activity_page_entry")
    @JvmField
    var activityPageEntry: String = ""

    /**
     * Each of these view lookups is lazy, so the first read fixes the value for the life of the
     * fragment. A read made while `view` is still null caches null, and every later `?.` call on
     * that field then does nothing.
     */
    private val backView: View? by lazy { view?.findViewById(R.id.back_view) }
    private val customerServiceView: View? by lazy { view?.findViewById(R.id.customer_service_view) }
    private val dramaCoverBgIv: ImageView? by lazy { view?.findViewById(R.id.drama_cover_bg_iv) }
    private val viewPager: ViewPager2? by lazy { view?.findViewById(R.id.view_pager) }
    private val dramaNameTv: TextView? by lazy { view?.findViewById(R.id.drama_name_tv) }
    private val dramaDescTv: TextView? by lazy { view?.findViewById(R.id.drama_desc_tv) }
    private val userCommentRecyclerView: RecyclerView? by lazy { view?.findViewById(R.id.user_comment_rv) }
    private val goodsRecyclerView: RecyclerView? by lazy { view?.findViewById(R.id.goods_recycler_view) }
    /**
     * The "one" layouts are shown when the selected goods supports a single pay type. The "two"
     * row holds both options with select indicators and is shown only when both types are
     * supported.
     */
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
    private val productDescTv2: TextView? by lazy { view?.findViewById(R.id.product_desc_tv_2) }
    private val vProtocolSelect: View? by lazy { view?.findViewById(R.id.v_protocol_select) }
    private val tvAlipay: TextView? by lazy { view?.findViewById(R.id.tv_alipay) }
    private val tvWechat: TextView? by lazy { view?.findViewById(R.id.tv_wechat) }
    private val tvAlipay1: TextView? by lazy { view?.findViewById(R.id.tv_alipay1) }
    private val tvWechat1: TextView? by lazy { view?.findViewById(R.id.tv_wechat1) }

    /**
     * The dialog is found in the fragment layout as a view rather than created. onBackPressed asks
     * it to hide first, and onViewCreated shows it with a callback that pays.
     */
    private val dramaCustomer1Dialog: DramaCustomer1Dialog? by lazy { view?.findViewById(R.id.drama_customer_dialog) }

    /**
     * Created in onViewCreated with the arguments 8F and 0.8F. It is shared by the carousel
     * holders for their covers and by onPageSelected for the page background, and its cache is
     * cleared in onDestroy.
     */
    private var blurHelper: BlurredImageLoader? = null
    /**
     * This is the RecyclerView that ViewPager2 keeps as its first child, captured in
     * setUpViewPager so page holders can be looked up by adapter position.
     */
    private var viewPagerRecyclerView: RecyclerView? = null
    private var viewPagerAdapter: RecyclerView.Adapter<InnerBuyDramaHolder>? = null
    /**
     * The carousel data. It is replaced only by a non-empty carouselDramasCallback, and the
     * carousel adapter reads it directly for its count and binding.
     */
    private var mDramaItemList: MutableList<DramaItem> = mutableListOf()
    /**
     * The last page reported by onPageSelected. Both the wrap-around jump in
     * onPageScrollStateChanged and the auto-scroll in startDramaLoop read it.
     */
    private var dramaCurPosition: Int = 0
    /**
     * Stays true until the first onPageSelected finishes. That first selection comes straight from
     * setCurrentItem in setUpViewPager, before holders are laid out, so the cover lookup has to be
     * posted.
     */
    private var isInitSelected = true
    /**
     * Starts at 1 and is replaced by centerPosition from the presenter. setUpViewPager jumps to
     * this page without animation.
     */
    private var dramaDefaultSelectedPosition: Int = 1
    /**
     * Holds the time a drag started. startDramaLoop skips any tick that falls within 3000 ms of
     * this time, so auto-scroll waits after the user touches the carousel.
     */
    private var touchTimeMillis: Long = 0
    private var isDramaDragging = false

    private var commentAdapter: RecyclerView.Adapter<InnerBuyCommentHolder>? = null
    private var mCommentList: MutableList<InnerBuyCommentBean> = mutableListOf()

    private var goodsAdapter: RecyclerView.Adapter<InnerBuyGoodsHolder>? = null
    private var mGoodsList: MutableList<GoodsConfig> = mutableListOf()
    /**
     * A value of -1 means no goods item has been tapped yet, so the first tap has no earlier
     * holder to deselect.
     */
    private var mGoodsSelectedPosition: Int = -1

    /**
     * Set only by goodsSelectedCallback. checkPayTypeViewShow reads this field rather than its own
     * argument, so it must be assigned before that method runs.
     */
    private var selectedGoodsConfig: GoodsConfig? = null
    /**
     * Holds GoodsConfig.PAY_TYPE_ONE or PAY_TYPE_TWO once a pay-way listener has run. The initial
     * 0 is folded to PAY_TYPE_ONE by checkPayTypeViewShow.
     */
    private var selectedPayType: Int = 0
    /**
     * Reset to false in onViewCreated. It is flipped by the checkbox view and forced to true when
     * the tip dialog's agree button is pressed.
     */
    private var isAgreeProtocol = false

    /**
     * Created on the first failed payment that meets the retain rules. It is dismissed without
     * animation when a later payment succeeds.
     */
    var dramaInnerPlayStayDialog: DramaInnerPlayStayDialog? = null

    /**
     * Guards against placing a second order. onConfirmClick sets it with compareAndSet,
     * orderWithCommodityCallback clears it, and onResume checks it before polling for the result.
     */
    private val isPaying = AtomicBoolean(false)
    /**
     * Once true, neither the back key nor the back view offers the stay dialog any more.
     */
    private var isPaySuccess: Boolean = false

    private var loadingV2PayDialogTitleNew: String = ""
    /**
     * Built on first use with context!!, so the first showLoadingPayWithAni call must happen while
     * the fragment is attached or it throws.
     */
    private val loadingPayV2Dialog: CoverPageLoadingDialog by lazy {
        CoverPageLoadingDialog(context!!, StringDecoder.decode(byteArrayOf(), byteArrayOf()), false, false)
    }
    /**
     * A no-argument Handler binds to the looper of the thread that first reads this field. The
     * field drives the 300 ms dot loop of the pay loading dialog.
     */
    private val loadingPayV2DialogHandler: Handler by lazy { Handler() }
    private var paySuccessDialog: DramaPaySuccessDialog? = null

    /**
     * Makes sure the stay dialog is offered at most once per fragment instance, whichever back
     * path triggers it.
     */
    private var isHadShowStayDialog = false
    var stayDialog: DramaInnerBuyStayDialog? = null
    /**
     * Built by initDramaA when the retain dialog is created, and used by showDramaA when the user
     * picks the watch-ad option.
     */
    private var dramaA: AdManager? = null
    /**
     * Stays -1 until onConfirmClick maps a known pay type: 2 for PAY_TYPE_TWO and 1 for
     * PAY_TYPE_ONE. It keeps its last value afterwards, and onResume only polls when it is 1.
     */
    private var payMode: Int = -1
    /**
     * The delayed result poll scheduled by onResume. It is removed on every confirm, on every
     * resume and when the order callback arrives, so at most one is pending at a time.
     */
    private var onResumesCheckPayRunnable: Runnable? = null

    /**
     * The subscription that auto-scrolls the carousel. It is replaced by each startDramaLoop call
     * and disposed in onDestroy.
     */
    private var dramaLooper: Disposable? = null
    private var dramaPlayTipDialog: DramaPlayTipDialog? = null

    /**
     * Chooses which pay-way layout to show for a goods item, then selects a default by calling
     * performClick, so the listeners set up in onViewCreated update selectedPayType and the
     * indicators. Worked example: both types are supported, getPreferredPayType returns
     * PAY_TYPE_ONE, the channel is not allowed and payTypes contains PAY_TYPE_TWO. The result is
     * PAY_TYPE_TWO, and payWayTwoAlipayCl gets clicked.
     */
    private fun checkPayTypeViewShow(goodsConfig: GoodsConfig) {
        if (goodsConfig.hasPayTypeTwo() && goodsConfig.hasPayTypeOne()) {
            payWayOneAlipayCl?.visibility = View.GONE
            payWayOneWechatCl?.visibility = View.GONE
            payWayTwoLl?.visibility = View.VISIBLE

            //设置默认支付类型
            if (selectedGoodsConfig != null && selectedGoodsConfig!!.defaultPayType != 0) {
                // The preferred type is consulted only when defaultPayType is non-zero. Otherwise
                // selectedPayType keeps whatever the previous goods selection left in it.
                selectedPayType = selectedGoodsConfig!!.getPreferredPayType()
                // 默认微信但微信不可用时，若支持支付宝则改选支付宝
                if (selectedPayType == GoodsConfig.PAY_TYPE_ONE) {
                    if (!AppHelper.isChannelAllowed(context) &&
                        selectedGoodsConfig!!.payTypes.contains(GoodsConfig.PAY_TYPE_TWO)) {
                        selectedPayType = GoodsConfig.PAY_TYPE_TWO
                    }
                }
            }
            // Any value other than the two known types, including the initial 0, falls back to
            // PAY_TYPE_ONE.
            when (selectedPayType) {
                GoodsConfig.PAY_TYPE_TWO,
                GoodsConfig.PAY_TYPE_ONE -> {}
                else -> {
                    selectedPayType = GoodsConfig.PAY_TYPE_ONE
                }
            }

            // performClick runs the listeners registered in onViewCreated. Those are set before
            // loadGoodsList is called, so they are in place by the time goods arrive.
            if (selectedPayType == GoodsConfig.PAY_TYPE_ONE) {
                payWayTwoWechatCl?.performClick()
            } else {
                payWayTwoAlipayCl?.performClick()
            }
        } else if (goodsConfig.hasPayTypeTwo()) {
            payWayOneAlipayCl?.visibility = View.VISIBLE
            payWayOneAlipayCl?.performClick()
            payWayOneWechatCl?.visibility = View.GONE
            payWayTwoLl?.visibility = View.GONE
        } else if (goodsConfig.hasPayTypeOne()) {
            payWayOneAlipayCl?.visibility = View.GONE
            payWayOneWechatCl?.visibility = View.VISIBLE
            payWayOneWechatCl?.performClick()
            payWayTwoLl?.visibility = View.GONE
        }
    }

    /**
     * A non-cancelable loading dialog shown while an ad loads from the retain dialog. It needs an
     * attached context on first use because of context!!.
     */
    private val loadingV2Dialog: LoadingV2Dialog by lazy {
        val dialog = LoadingV2Dialog(
            context!!,
            ContextCompat.getColor(context!!, R.color.color_000000)
        )
        dialog.setCancelable(false)
        dialog
    }

    /**
     * The hint currently shown in loadingV2Dialog. loadingV2DialogTitle adds one dot to it on each
     * cycle.
     */
    private var loadingV2DialogTitleNew: String = ""
    private val loadingV2DialogHandler: Handler by lazy { Handler() }
    /**
     * A separate handler for the auto-hide timer. Because showLoading and hideLoading clear only
     * loadingV2DialogHandler, this timer survives those calls.
     */
    private val loadingV2DialogNoADHandler: Handler by lazy { Handler() }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_inner_buy_fragment_b
    }

    /**
     * Handles back in a fixed order. An open customer dialog is hidden first, then the stay dialog
     * is offered once if enabled and no payment has succeeded, and otherwise the page closes
     * without success. It always returns true, so the host never handles back itself.
     */
    override fun onBackPressed(): Boolean {
        val dramaCustomer1Dialog = dramaCustomer1Dialog
        if (dramaCustomer1Dialog != null && dramaCustomer1Dialog.hideWithAnimation()) {
            return true
        }
        // 显示staying弹框
        if (UserGroupTestManager.getInstance().isStayDialogEnabled()) {
            if (!isHadShowStayDialog && !isPaySuccess) {
                isHadShowStayDialog = true
                showStayDialog()
                return true
            }
        }
        onCloseCallback(false)
        return true
    }

    /**
     * Stops everything this fragment started that could outlive it: the blur cache, the button
     * pulse, the carousel loop, the pay-loading dot loop and the success dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        blurHelper?.clearCache()
        confirmTv?.clearAnimation()
        dramaLooper?.dispose()
        loadingPayV2DialogHandler.removeCallbacksAndMessages(null)
        paySuccessDialog?.dismiss()
        paySuccessDialog = null
    }

    /**
     * Records the launch in AppPrefs2, wires every listener, then asks the presenter for data.
     * Listeners must exist before the goods callback, because that callback selects the first item
     * with performClick.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dramaPrefs = AppPrefs2
        dramaPrefs.recordLaunch()

        view.setOnClickListener {
            // 防打穿，不要删除
        }
        activity?.let { BarUtils.setNavBarColor(it, ContextCompat.getColor(it, R.color.color_000000)) }

        val pageName = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + activityPageEntry
        // The event is reported on the component task runner instead of inside the view-setup
        // code.
        ComponentManager.getInstance().getTaskRunner().execute {
            SensorsEventReporter.reportGoodsEvent1(activityPageEntry)
        }

        tvAlipay?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvAlipay1?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvWechat?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvWechat1?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        //默认未选中
        isAgreeProtocol = false
        vProtocolSelect?.setBackgroundResource(R.drawable.drama_inner_buy_protocol_unselect)
        // Each tap flips the agreement flag and swaps the checkbox drawable. Only the change to
        // agreed is reported.
        vProtocolSelect?.setOnClickListener {
            isAgreeProtocol = !isAgreeProtocol
            if (isAgreeProtocol) {
                vProtocolSelect?.setBackgroundResource(R.drawable.drama_inner_buy_protocol_select)
                SensorsEventReporter.reportEvent51(activityPageEntry)
            } else {
                vProtocolSelect?.setBackgroundResource(R.drawable.drama_inner_buy_protocol_unselect)
            }
        }

        // Behaves like onBackPressed without the customer-dialog step. The stay dialog is shown at
        // most once, and after that or after a success the page closes.
        backView?.setOnClickListener {
            // 显示staying弹框
            if (UserGroupTestManager.getInstance().isStayDialogEnabled()) {
                if (!isHadShowStayDialog && !isPaySuccess) {
                    isHadShowStayDialog = true
                    showStayDialog()
                    return@setOnClickListener
                }
            }
            onCloseCallback(false)
        }
        customerServiceView?.setOnClickListener {
            RouterUtils.navigate(DramaRouterPath.basePathWithUserId, null)
        }
        // The single-option layouts only record the pay type. The two-option layouts also swap the
        // selected and unselected indicator drawables.
        payWayOneAlipayCl?.setOnClickListener {
            selectedPayType = GoodsConfig.PAY_TYPE_TWO
        }
        payWayTwoAlipayCl?.setOnClickListener {
            selectedPayType = GoodsConfig.PAY_TYPE_TWO
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
        }
        payWayOneWechatCl?.setOnClickListener {
            selectedPayType = GoodsConfig.PAY_TYPE_ONE
        }
        payWayTwoWechatCl?.setOnClickListener {
            selectedPayType = GoodsConfig.PAY_TYPE_ONE
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
        }
        // Does nothing when no goods item is selected. For memberType 1 goods, a disabled protocol
        // test pays directly; an enabled test with checking on requires agreement first, showing
        // the tip dialog when it is missing; an enabled test with checking off hands the goods to
        // dramaCustomer1Dialog. Every other memberType pays directly.
        confirmTv?.setOnClickListener {
            SensorsEventReporter.reportGoodsEvent3(activityPageEntry, selectedGoodsConfig)
            if (selectedGoodsConfig != null) {
                if (selectedGoodsConfig!!.memberType == 1) {
                    if (UserGroupTestManager.getInstance().isProtocolTestEnabled()) {
                        if (UserGroupTestManager.getInstance().isProtocolCheckEnabled()) {
                            if (isAgreeProtocol) {
                                onConfirmClick(
                                    selectedPayType,
                                    selectedGoodsConfig
                                )
                            } else {
                                // The tip dialog is created once, but its callbacks are reassigned
                                // on each tap so they act on the current selection when pressed.
                                if (dramaPlayTipDialog == null) {
                                    activity?.let {
                                        dramaPlayTipDialog = DramaPlayTipDialog(it)
                                    }
                                }
                                dramaPlayTipDialog?.cancelRunnable = Runnable {
                                    SensorsEventReporter.reportPopupButtonClick(activityPageEntry,
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                }
                                // Accepting in the tip dialog stores the agreement, updates the
                                // checkbox and goes straight on to pay, so the user does not have
                                // to tap confirm again.
                                dramaPlayTipDialog?.agreeRunnable = Runnable {
                                    SensorsEventReporter.reportPopupButtonClick(activityPageEntry,
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                    isAgreeProtocol = true
                                    vProtocolSelect?.setBackgroundResource(R.drawable.drama_inner_buy_protocol_select)
                                    onConfirmClick(
                                        selectedPayType,
                                        selectedGoodsConfig
                                    )
                                }
                                SensorsEventReporter.reportPopupExpose(activityPageEntry,
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                dramaPlayTipDialog?.show()
                            }
                        } else {
                            dramaCustomer1Dialog?.bind(selectedGoodsConfig, activityPageEntry)
                        }
                    } else {
                        onConfirmClick(
                            selectedPayType,
                            selectedGoodsConfig
                        )
                    }
                    return@setOnClickListener
                }

                onConfirmClick(
                    selectedPayType,
                    selectedGoodsConfig
                )
            }
        }
        // This listener replaces the one set earlier on customerServiceView, since a View keeps a
        // single OnClickListener. Taps therefore go to openGuidePage.
        view.findViewById<View>(R.id.customer_service_view).setOnClickListener {
            DramaRouterPath.openGuidePage(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        // Created before the presenter loads start, because carouselDramasCallback binds covers
        // with it.
        blurHelper = BlurredImageLoader(8F, 0.8F)
        // Both loads answer asynchronously through carouselDramasCallback and goodsListCallback.
        presenter.loadCarouselDramas()
        presenter.loadGoodsList()
        startConfirmBtnAnimator()
        // The callback reads selectedPayType and selectedGoodsConfig when it runs, not when it is
        // registered, so it pays for whatever is selected at that moment.
        activity?.let {
            dramaCustomer1Dialog?.show(it) {
                onConfirmClick(selectedPayType, selectedGoodsConfig)
            }
        }
        setUpUserCommentRecyclerView()
        // Saved after the page is set up, paired with the recordLaunch call at the top.
        dramaPrefs.saveLastDate()
    }

    /**
     * The view is set on the presenter explicitly as well as being passed to its constructor.
     */
    override fun newBasePresenter(): DramaInnerBuyPresenter {
        val dramaInnerBuyPresenter = DramaInnerBuyPresenter(this)
        dramaInnerBuyPresenter.view = this
        return dramaInnerBuyPresenter
    }

    /**
     * Starts one purchase attempt. It first drops any pending result poll and refuses PAY_TYPE_ONE
     * with a toast when the channel is not allowed. It then needs an activity and a goods item,
     * maps the pay type to a mode, and lets only one attempt through via isPaying. Worked example:
     * PAY_TYPE_TWO gives payMode 2, then presenter.purchase runs and the loading dialog appears.
     */
    private fun onConfirmClick(payType: Int, goodsConfig: GoodsConfig?) {
        onResumesCheckPayRunnable?.let { ThreadUtils2.removeMainCallbacks(it) }
        if (payType == GoodsConfig.PAY_TYPE_ONE && !AppHelper.isChannelAllowed(context)) {
            ToastHelper.show(
                context,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            return
        }
        val activity = activity
        if (activity == null) {
            return
        }
        if (goodsConfig == null) {
            return
        }
        if (payType == GoodsConfig.PAY_TYPE_TWO) {
            payMode = 2
        } else if (payType == GoodsConfig.PAY_TYPE_ONE) {
            payMode = 1
        }
        // Here -1 means no call has yet mapped a known pay type.
        if (payMode == -1) {
            return
        }
        // 防止重复发起支付
        if (!isPaying.compareAndSet(false, true)) {
            return
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The order is placed with the commodity id alone plus the mode. The goods object is not
        // sent.
        val commodityId = goodsConfig.commodityId
        // 下单
        presenter.purchase(activity, commodityId, payMode)
        // loading
        showPayLoading()
    }

    /**
     * Applies only to mode 1. When the page comes back to the foreground while a payment is still
     * open, a poll for the result is scheduled 2000 ms later. The previous runnable is removed
     * first so repeated resumes never stack polls.
     */
    override fun onResume() {
        super.onResume()
        if (payMode == 1) {
            onResumesCheckPayRunnable?.let { ThreadUtils2.removeMainCallbacks(it) }
            if (isPaying.get()) {
                onResumesCheckPayRunnable = Runnable {
                    // 微信支付需要查询支付结果
                    presenter.startPolling("")
                }
                ThreadUtils2.postMainDelayed(
                    onResumesCheckPayRunnable!!,
                    2000L
                )
            }
        }
    }

    /**
     * An empty list leaves the current carousel untouched. Otherwise the list is replaced, the
     * pager is rebuilt at centerPosition, and startDramaLoop is launched from the task runner,
     * where it disposes any earlier loop.
     */
    override fun carouselDramasCallback(
        dramaItemList: List<DramaItem>,
        centerPosition: Int
    ) {
        if (dramaItemList.isNotEmpty()) {
            dramaDefaultSelectedPosition = centerPosition
            mDramaItemList.clear()
            mDramaItemList.addAll(dramaItemList)
            setUpViewPager()
            // 启动轮播
            ComponentManager.getInstance().getTaskRunner().execute {
                startDramaLoop()
            }
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

    /**
     * An empty list changes nothing. The first-item selection is posted so that it runs after
     * layout; if the holder at position 0 has not been laid out by then, nothing is selected.
     */
    override fun goodsListCallback(goodsList: List<GoodsConfig>) {
        if (goodsList.isNotEmpty()) {
            mGoodsList.clear()
            mGoodsList.addAll(goodsList)

            setUpGoodsRecyclerView()
            // 默认选中第一个
            goodsRecyclerView?.let { recyclerView ->
                recyclerView.post {
                    val holder = recyclerView.findViewHolderForAdapterPosition(0)
                    if (holder is InnerBuyGoodsHolder) {
                        // Clicking the item view runs the listener from onBindViewHolder, which
                        // calls goodsSelectedCallback and fills the pay ways and price.
                        holder.itemView.performClick()
                    }
                }
            }
        }
    }

    /**
     * Ends the current attempt. The pending poll and the loading dialog are removed, then either
     * the success path runs or a toast is shown. isPaying is cleared at the end in both cases, so
     * another order can be placed.
     */
    override fun orderWithCommodityCallback(isSuccess: Boolean, message: String?) {
        onResumesCheckPayRunnable?.let { ThreadUtils2.removeMainCallbacks(it) }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        hidePayLoading()
        val payResult: String
        if (isSuccess) {
            // Setting this first stops the stay dialog from being offered once the payment has
            // gone through.
            this.isPaySuccess = true
            if (dramaInnerPlayStayDialog?.isShowing == true) {
                dramaInnerPlayStayDialog?.dismissNoAnimation()
            }
            hideStayDialog()
            showPaySuccessDialog()
            payResult = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            if (TextUtils.isEmpty(message)) {
                ToastHelper.show(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                payResult = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                ToastHelper.show(context, message)
                // On failure the message text itself becomes the result sent with
                // reportGoodsEvent4.
                payResult = message ?: ""
            }
            // The retain dialog needs three things: the retain test enabled, a new user, and a
            // selected goods item with memberType 1. The dialog and the ad manager are each
            // created only once.
            if (UserGroupTestManager.getInstance().isPayRetainEnabled() && isNewUser) {
                if (selectedGoodsConfig != null && selectedGoodsConfig?.memberType == 1) {
                    if (dramaInnerPlayStayDialog == null) {
                        activity?.let {
                            dramaInnerPlayStayDialog =
                                DramaInnerPlayStayDialog(it)
                        }
                        initDramaA()
                    }
                    // The dialog's price comes from the first goods item with memberType 1, or
                    // from the first goods item when none has it.
                    var goodsConfig30 : GoodsConfig? = null
                    for (item in mGoodsList) {
                        if (item.memberType == 1) {
                            goodsConfig30 = item
                            break
                        }
                    }
                    if (goodsConfig30 == null && mGoodsList.isNotEmpty()) {
                        goodsConfig30 = mGoodsList[0]
                    }

                    goodsConfig30?.let {
                        // Uses firstPrice when it is non-empty, else unitPrice, and falls back to
                        // an empty string if both are null.
                        dramaInnerPlayStayDialog!!.setOpenNowPrice((if (TextUtils.isEmpty(it.firstPrice)) it.unitPrice else it.firstPrice) ?: "")
                    }

                    // The button text uses the price of the selected goods, which can differ from
                    // the price shown above when the first memberType 1 item is not the selected
                    // one.
                    var nowPrice = if (TextUtils.isEmpty(selectedGoodsConfig?.firstPrice)) selectedGoodsConfig?.unitPrice else
                        selectedGoodsConfig?.firstPrice
                    if (nowPrice == null) {
                        nowPrice = ""
                    }

                    dramaInnerPlayStayDialog?.onCloseCallback = Runnable {
                        SensorsEventReporter.reportPopupButtonClick("$activityPageEntry",
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                    }
                    // The retain dialog's pay button always orders with PAY_TYPE_TWO, whatever pay
                    // way the page shows.
                    dramaInnerPlayStayDialog?.onPayCallback = Runnable {
                        SensorsEventReporter.reportPopupButtonClick("$activityPageEntry",
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                        onConfirmClick(
                            GoodsConfig.PAY_TYPE_TWO,
                            selectedGoodsConfig
                        )
                    }
                    // The loading dialog stays up until showDramaA's listener reports success or
                    // failure.
                    dramaInnerPlayStayDialog?.onLookGGUseCallback = Runnable {
                        SensorsEventReporter.reportPopupButtonClick("$activityPageEntry",
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                        showLoadingWithAni()
                        showDramaA()
                    }
                    dramaInnerPlayStayDialog?.onShowCallback = Runnable {
                        SensorsEventReporter.reportPopupExpose(activityPageEntry,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    }

                    dramaInnerPlayStayDialog?.setButtonDesc(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + nowPrice)

                    dramaInnerPlayStayDialog?.show()
                }
            }
        }
        // Cleared only after both branches have finished, so a retry from the retain dialog that
        // already ran inside this callback was rejected by the guard.
        isPaying.set(false)
        // 埋点
        SensorsEventReporter.reportGoodsEvent4(
            activityPageEntry,
            selectedGoodsConfig,
            payResult
        )
    }

    /**
     * Wraps an ad request bound to the current activity and a position id in an AdManager.
     * showDramaA uses it later.
     */
    private fun initDramaA() {
        val dramaA = AdRequest()
        dramaA.setActivity(activity)
        dramaA.setPositionId(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        this.dramaA = AdManager(dramaA)
    }

    /**
     * Sets up the carousel. A 92dp horizontal padding on the inner RecyclerView, together with
     * clipToPadding set to false, lets neighbouring pages show. The cast at getChildAt(0) depends
     * on ViewPager2 keeping its RecyclerView as its first child.
     */
    private fun setUpViewPager() {
        viewPager?.let {
            it.offscreenPageLimit = 1
            val childAt = it.getChildAt(0) as RecyclerView
            val padding = DimenResolver.getDimenPx(R.dimen.gz_dp_92)
            childAt.setPadding(padding, 0, padding, 0)
            childAt.clipToPadding = false
            viewPagerRecyclerView = childAt
            it.setPageTransformer(InnerBuyViewPagerTransformerB())
            it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // A drag marks the carousel as dragging and records the time. Every other
                    // scroll state clears the flag.
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        isDramaDragging = true
                        touchTimeMillis = System.currentTimeMillis()
                    } else {
                        isDramaDragging = false
                    }

                    val adapterItemCount = viewPagerAdapter?.itemCount ?: 0

                    // 滚到首尾附近时无动画跳到对应的中间位置，实现循环
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        if (adapterItemCount >= 6) {
                            if (dramaCurPosition == 0) {
                                it.setCurrentItem(adapterItemCount - 4, false)
                            } else if (dramaCurPosition == 1) {
                                it.setCurrentItem(adapterItemCount - 3, false)
                            } else if (dramaCurPosition == adapterItemCount - 2) {
                                it.setCurrentItem(2, false)
                            } else if (dramaCurPosition == adapterItemCount - 1) {
                                it.setCurrentItem(3, false)
                            }
                        }
                    }
                }

                // Hides the previous page's cover and shows the new one. The very first selection
                // comes from setCurrentItem before layout, so its lookup is posted; later holders
                // are already attached and are updated at once.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val oldPosition = dramaCurPosition
                    dramaCurPosition = position

                    if (viewPagerRecyclerView != null) {
                        val oldHolder = viewPagerRecyclerView
                            ?.findViewHolderForAdapterPosition(oldPosition)
                        if (oldHolder is InnerBuyDramaHolder) {
                            oldHolder.hideCoverBg()
                        }
                        if (isInitSelected) {
                            viewPagerRecyclerView?.post {
                                val newHolder = viewPagerRecyclerView
                                    ?.findViewHolderForAdapterPosition(dramaCurPosition)
                                if (newHolder is InnerBuyDramaHolder) {
                                    newHolder.showCoverBg()
                                }
                            }
                        } else {
                            val newHolder = viewPagerRecyclerView
                                ?.findViewHolderForAdapterPosition(dramaCurPosition)
                            if (newHolder is InnerBuyDramaHolder) {
                                newHolder.showCoverBg()
                            }
                        }
                    }
                    // The bounds check protects against an index outside the list. The title and
                    // dramaId go into the two text views, and a non-empty cover URL becomes the
                    // blurred page background.
                    if (dramaCurPosition < mDramaItemList.size) {
                        val dramaItem = mDramaItemList[dramaCurPosition]
                        dramaNameTv?.text = dramaItem?.title ?: ""
                        dramaDescTv?.text = dramaItem?.dramaId ?: ""
                        dramaCoverBgIv?.let { bgImv ->
                            val imgUrl = dramaItem?.coverUrl
                            if (!TextUtils.isEmpty(imgUrl)) {
                                blurHelper?.showCached(bgImv, imgUrl!!)
                            }
                        }
                    }
                    if (isInitSelected) {
                        isInitSelected = false
                    }
                }
            })
            val adapter = object : RecyclerView.Adapter<InnerBuyDramaHolder>() {
                override fun getItemCount(): Int {
                    return mDramaItemList.size
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): InnerBuyDramaHolder {
                    val view = LayoutInflater.from(parent.context).inflate(
                        R.layout.gz_drama_inner_buy_drama_holder,
                        parent,
                        false
                    )
                    return InnerBuyDramaHolder(view)
                }

                // A position beyond the list binds null, and InnerBuyDramaHolder.onBind leaves the
                // recycled views as they were.
                override fun onBindViewHolder(
                    holder: InnerBuyDramaHolder,
                    position: Int
                ) {
                    val dramaItem =
                        if (position < mDramaItemList.size) mDramaItemList[position] else null
                    holder.onBind(dramaItem)
                }
            }
            viewPagerAdapter = adapter
            it.adapter = adapter
            // This jump fires onPageSelected while isInitSelected is still true, which takes the
            // posted-lookup path above.
            it.setCurrentItem(dramaDefaultSelectedPosition, false)
        }
    }

    /**
     * Builds three fixed comments stamped with yesterday's date in the device locale, then shows
     * them in a vertical list that cannot scroll. This is called once from onViewCreated, so the
     * divider is added once.
     */
    private fun setUpUserCommentRecyclerView() {
        val calendar: Calendar = Calendar.getInstance()
        // Subtracting one day of the year yields yesterday's date. Calendar also rolls the month
        // and year when needed.
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        val simpleDateFormat = SimpleDateFormat(StringDecoder.decode(byteArrayOf(), byteArrayOf()), Locale.getDefault())
        val timeStr = simpleDateFormat.format(calendar.time)
        mCommentList.clear()
        mCommentList.add(
            InnerBuyCommentBean(R.drawable.drama_inner_buy_user_head_1,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                timeStr + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        )
        mCommentList.add(
            InnerBuyCommentBean(R.drawable.drama_inner_buy_user_head_2,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                timeStr + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        )
        mCommentList.add(
            InnerBuyCommentBean(R.drawable.drama_inner_buy_user_head_3,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                timeStr + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        )
        userCommentRecyclerView?.let { recyclerView ->
            recyclerView.layoutManager =
                object : LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
            // The divider gets 1dp and two 16dp sizes, each converted to pixels, plus a parsed
            // color.
            recyclerView.addItemDecoration(
                RecycleViewDivider(
                    recyclerView.context, LinearLayoutManager.VERTICAL,
                    DensityUtils3.dp2px(1F),
                    DensityUtils3.dp2px(16F),
                    DensityUtils3.dp2px(16F),
                    Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                )
            )
            val adapter = object : RecyclerView.Adapter<InnerBuyCommentHolder>() {
                override fun getItemCount(): Int {
                    return mCommentList.size
                }

                override fun onBindViewHolder(
                    holder: InnerBuyCommentHolder,
                    position: Int
                ) {
                    holder.onBind(mCommentList[position])
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): InnerBuyCommentHolder {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.gz_drama_inner_buy_user_comment_holder, parent, false)
                    return InnerBuyCommentHolder(view)
                }
            }
            commentAdapter = adapter
            recyclerView.adapter = adapter
        }
    }

    /**
     * Lays goods out in a three-column grid with 12dp spacing that does not scroll.
     */
    private fun setUpGoodsRecyclerView() {
        goodsRecyclerView?.let { recyclerView ->
            val dp12 = DimenResolver.getDimenPx(R.dimen.gz_dp_12)
            recyclerView.layoutManager = object : GridLayoutManager(recyclerView.context, 3) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            recyclerView.addItemDecoration(GridSpaceItemDecoration2(3, dp12, dp12))
            val adapter = object : RecyclerView.Adapter<InnerBuyGoodsHolder>() {
                override fun getItemCount(): Int {
                    return mGoodsList.size
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): InnerBuyGoodsHolder {
                    val view = LayoutInflater.from(parent.context).inflate(
                        R.layout.gz_drama_inner_buy_goods_holder_b,
                        parent,
                        false
                    )
                    return InnerBuyGoodsHolder(view)
                }

                // The countdown runs only while a holder is attached, and detaching stops it. A
                // recycled holder therefore restarts from its current bean the next time it shows.
                override fun onViewAttachedToWindow(holder: InnerBuyGoodsHolder) {
                    super.onViewAttachedToWindow(holder)
                    holder.onViewAttachedToWindow()
                }

                override fun onViewDetachedFromWindow(holder: InnerBuyGoodsHolder) {
                    super.onViewDetachedFromWindow(holder)
                    holder.onViewDetachedFromWindow()
                }

                override fun onBindViewHolder(
                    holder: InnerBuyGoodsHolder,
                    position: Int
                ) {
                    // Worked example: item 0 is selected and the user taps item 2. Holder 2 is
                    // selected, the goods is applied, holder 0 is deselected if it is still laid
                    // out, and the position becomes 2. Tapping the selected item again only
                    // reselects it.
                    holder.itemView.setOnClickListener {
                        //选中当前点击条目设置选中Bg并且更新价格区域内容
                        holder.setSelected(true)
                        goodsSelectedCallback(mGoodsList[position])
                        val selectPro = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mGoodsSelectedPosition
                        if (mGoodsSelectedPosition >= 0 && mGoodsSelectedPosition != position) {
                            //找到前一个选中条目取消选中状态
                            val oldHolder = recyclerView.findViewHolderForAdapterPosition(
                                mGoodsSelectedPosition)
                            if (oldHolder is InnerBuyGoodsHolder) {
                                oldHolder.setSelected(false)
                            }
                        }
                        // The position is read from the holder at tap time rather than from the
                        // bound `position`, so it follows any position changes made after binding.
                        mGoodsSelectedPosition = holder.bindingAdapterPosition
                    }
                    holder.onBind(mGoodsList[position])

                    if (UserGroupTestManager.getInstance().isStayDialogEnabled() && position == 0) {
                        holder.expireTimeCallback = {
                            view?.let { itView ->
                                itView.findViewById<TextView>(R.id.remaining_TV)?.text = it
                                itView.findViewById<View>(R.id.remaining_bg_tv)?.visibility = View.VISIBLE
                                itView.findViewById<LinearLayout>(R.id.pay_choose_way_ll)
                                    ?.setBackgroundResource(R.drawable.drama_inner_buy_props_bg_s)
                            }
                        }
                    }
                    // This is assigned for every position after the block above, so it is the
                    // callback each holder keeps. Each tick writes the countdown into the
                    // fragment's remaining_TV, shows remaining_bg_tv and sets the background of
                    // pay_choose_way_ll.
                    holder.expireTimeCallback = {
                        //倒计时刷新
                        view?.let { itView ->
                            itView.findViewById<TextView>(R.id.remaining_TV)?.text = it
                            itView.findViewById<View>(R.id.remaining_bg_tv)?.visibility = View.VISIBLE
                            itView.findViewById<LinearLayout>(R.id.pay_choose_way_ll)
                                ?.setBackgroundResource(R.drawable.drama_inner_buy_props_bg_s)
                        }
                    }
                }
            }
            goodsAdapter = adapter
            recyclerView.adapter = adapter
        }
    }

    /**
     * An inner class, so it can reach the fragment's blurHelper when loading covers.
     */
    inner class InnerBuyDramaHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val playCountTv: TextView? by lazy { itemView.findViewById(R.id.play_count_tv) }
        private val coverRiv: RoundImageView? by lazy { itemView.findViewById(R.id.cover_riv) }
        private val coverBgV: View? by lazy { itemView.findViewById(R.id.cover_bg_v) }

        /**
         * A null item leaves the recycled views unchanged. heatNum is shown through
         * DecimalMath.formatCompactNumber.
         */
        fun onBind(dramaItem: DramaItem?) {
            dramaItem?.let {
                val imgUrl = it.coverUrl
                if (!TextUtils.isEmpty(imgUrl)) {
                    coverRiv?.let { riv ->
                        blurHelper?.loadBlurred(itemView.context, riv, imgUrl!!)
                    }
                }
                playCountTv?.text = DecimalMath.formatCompactNumber(it.heatNum)
            }
        }

        fun showCoverBg() {
            coverBgV?.visibility = View.VISIBLE
        }

        /**
         * INVISIBLE keeps the cover's space in the layout, so pages do not shift when selection
         * changes.
         */
        fun hideCoverBg() {
            coverBgV?.visibility = View.INVISIBLE
        }
    }

    /**
     * Binds a comment bean to its four views. It holds no state of its own.
     */
    class InnerBuyCommentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val userHeadIv: ImageView? by lazy { itemView.findViewById(R.id.user_head_iv) }
        private val userNameTv: TextView? by lazy { itemView.findViewById(R.id.user_name_tv) }
        private val userCommentTv: TextView? by lazy { itemView.findViewById(R.id.user_comment_tv) }
        private val timeTv: TextView? by lazy { itemView.findViewById(R.id.time_tv) }

        fun onBind(bean: InnerBuyCommentBean) {
            userHeadIv?.setImageResource(bean.headResId)
            userNameTv?.text = bean.name
            userCommentTv?.text = bean.comment
            timeTv?.text = bean.time
        }
    }

    /**
     * Displays one goods item and runs its one-second countdown. onBind fills the static fields,
     * and attaching or detaching the view starts or stops the timer.
     */
    class InnerBuyGoodsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val goodsTagTv: TextView? by lazy { itemView.findViewById(R.id.goods_tag_tv) }
        private val itemBgCl: ConstraintLayout? by lazy { itemView.findViewById(R.id.item_bg_cl) }
        private val goodsNameTv: TextView? by lazy { itemView.findViewById(R.id.goods_name_tv) }
        private val goodsPriceTv: TextView? by lazy { itemView.findViewById(R.id.goods_price_tv) }
        private val goodsOriginPriceTv: TextView? by lazy { itemView.findViewById(R.id.goods_origin_price_tv) }
        private val goodsPriceSignTv: TextView? by lazy { itemView.findViewById(R.id.goods_price_sign_tv) }
        /**
         * Both colors are parsed once per holder when it is constructed. setSelected applies them
         * to the original-price text.
         */
        private val originPriceSelectedColor: Int = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        private val originPriceUnSelectedColor: Int = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        private var mBean: GoodsConfig? = null
        private var timberDisposable: Disposable? = null

        /**
         * Invoked on the main thread with each countdown string, and once more with the expiry
         * text when time runs out.
         */
        var expireTimeCallback: ((time : String) -> Unit)? = null

        @SuppressLint("UseCompatLoadingForDrawables")
        fun onBind(bean: GoodsConfig) {
            mBean = bean
            //设置热门图标
            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == bean.icon) {
                val drawable = itemView.context.getDrawable(R.drawable.drama_inner_buy_hot)
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            } else {
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            //设置标签
            if (TextUtils.isEmpty(bean.tips)) {
                goodsTagTv?.visibility = View.GONE
            } else {
                goodsTagTv?.text = bean.tips
                goodsTagTv?.visibility = View.VISIBLE
            }

            goodsPriceSignTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            goodsNameTv?.text = if (!TextUtils.isEmpty(bean.showCommodityName)) bean.showCommodityName else bean.commodityName
            // firstPrice wins when it is non-empty. Otherwise unitPrice is used, and null becomes
            // an empty string.
            var nowPrice = if (TextUtils.isEmpty(bean.firstPrice)) bean.unitPrice else bean.firstPrice
            if (nowPrice == null) {
                nowPrice = ""
            }
            goodsPriceTv?.text = nowPrice
            // 样式处理
            TextStyleHelper.applyPriceStyle(
                goodsPriceTv,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }

        /**
         * The stay-dialog test picks the shared stored expiry. Otherwise each goods item's own
         * expireTime is used.
         */
        fun onViewAttachedToWindow() {
            if (UserGroupTestManager.getInstance().isStayDialogEnabled()) {
                checkExpireTimber2()
            } else {
                checkExpireTimber()
            }
        }

        /**
         * A null expireTime counts as 0, which is already in the past, so that item shows its
         * original price. Prices are struck through when present, and replaced with fixed text
         * when empty.
         */
        private fun checkExpireTimber() {
            if ((mBean?.expireTime ?: 0L) <= System.currentTimeMillis()) {
                //倒计时已过期
                stopTimber()
                //显示原价
                if (TextUtils.isEmpty(mBean?.originalPrice)) {
                    goodsOriginPriceTv?.paint?.flags = 0
                    goodsOriginPriceTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    goodsOriginPriceTv?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    goodsOriginPriceTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mBean!!.originalPrice
                }
                return
            }
            startTimber(mBean?.expireTime ?: 0L)
        }

        /**
         * Only memberType 1 goods get a countdown here, and it uses the expiry stored in
         * AppPrefs2, so every such holder counts toward the same moment. Worked example: with 5
         * minutes left, that is at most 600000 ms, the expiry is reset and read back before
         * counting starts.
         */
        private fun checkExpireTimber2() {
            if (mBean != null && mBean!!.memberType == 1) {
                val dramaPrefs = AppPrefs2
                var expireTime : Long = dramaPrefs.getOrInitExpiry()
                // 剩余不足10分钟时重置截止时间
                if (expireTime - System.currentTimeMillis() <= 10 * 60 * 1000L) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    dramaPrefs.resetExpiry()
                    expireTime = dramaPrefs.getOrInitExpiry()
                }
                startTimber(expireTime)
                return
            }
            stopTimber()
            //显示原价
            if (TextUtils.isEmpty(mBean?.originalPrice)) {
                goodsOriginPriceTv?.paint?.flags = 0
                goodsOriginPriceTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                goodsOriginPriceTv?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                goodsOriginPriceTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mBean!!.originalPrice
            }
        }

        @SuppressLint("")
        private fun startTimber(expireTime: Long) {
            timberDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val differenceValue = expireTime - System.currentTimeMillis()
                    if (differenceValue > 0) {
                        //显示倒计时文字
                        val days = differenceValue / 86400000
                        var hours = differenceValue / (3600 * 1000) - 24 * days
                        var minutes = differenceValue / (60 * 1000) - days * 24 * 60 - 60 * hours
                        var seconds = differenceValue / 1000 - days * 24 * 60 * 60 - hours * 60 * 60 - 60 * minutes
                        val countdown = "${if (hours < 10) "0$hours" else "$hours"}:${if (minutes < 10) "0$minutes" else "$minutes"}:${if (seconds < 10) "0$seconds" else "$seconds"}"

                        goodsOriginPriceTv?.paint?.flags = 0
                        goodsOriginPriceTv?.text = countdown

                        //设置价格倒计时
                        if (UserGroupTestManager.getInstance().isStayDialogEnabled()) {
                            expireTimeCallback?.invoke(countdown)
                        } else if (UserGroupTestManager.getInstance().isPayRetainEnabled()) {
                            expireTimeCallback?.invoke(countdown)
                        }
                    } else {
                        //倒计时已过期
                        goodsOriginPriceTv?.paint?.flags = 0
                        goodsOriginPriceTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

                        if (UserGroupTestManager.getInstance().isStayDialogEnabled()) {
                            expireTimeCallback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        } else if (UserGroupTestManager.getInstance().isPayRetainEnabled()) {
                            expireTimeCallback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        }

                        timberDisposable?.dispose()
                    }
                }
        }

        fun onViewDetachedFromWindow() {
            stopTimber()
        }

        /**
         * Disposing is all that is needed to stop further ticks. The text already shown stays
         * until the next bind or check.
         */
        private fun stopTimber() {
            timberDisposable?.dispose()
        }

        /**
         * Swaps the card background and the color of the original-price text. This is the only
         * visual change selection makes.
         */
        fun setSelected(select: Boolean) {
            if (select) {
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_selected_bg_b)
                goodsOriginPriceTv?.setTextColor(originPriceSelectedColor)
            } else {
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_unselected_bg_b)
                goodsOriginPriceTv?.setTextColor(originPriceUnSelectedColor)
            }
        }
    }

    /**
     * Pulses the confirm button between 1.0 and 1.05 scale around its center, 300 ms each way,
     * reversing forever. An existing animation is reused, and one already started is cancelled so
     * start() begins it again from the start.
     */
    private fun startConfirmBtnAnimator() {
        confirmTv?.let {
            if (it.animation == null) {
                val midWidth = 0.5f
                val midHeight = 0.5f
                val scaleAnimation =
                    ScaleAnimation(
                        1f,
                        1.05f,
                        1f,
                        1.05f,
                        Animation.RELATIVE_TO_SELF,
                        midWidth,
                        Animation.RELATIVE_TO_SELF,
                        midHeight
                    )
                scaleAnimation.setDuration(300L)
                scaleAnimation.setRepeatMode(Animation.REVERSE)
                scaleAnimation.setRepeatCount(Animation.INFINITE)
                it.animation = scaleAnimation
            }
            if (it.animation.hasStarted()) {
                it.animation.cancel()
            }
            it.animation.start()
        }
    }

    /**
     * Every 3000 ms, after an initial 3000 ms, advances the carousel one page with animation.
     * Ticks are skipped while dragging or within 3000 ms of the last drag start. Worked example: a
     * drag starts at t and a tick at t+2500 is skipped. At the last index it does not advance,
     * which leaves wrapping to the idle-state jump.
     */
    private fun startDramaLoop() {
        dramaLooper?.dispose()
        dramaLooper = Observable.interval(3000, 3000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                //循环滚动，拖动中或刚触摸过则跳过
                if (isDramaDragging || (touchTimeMillis > 0 && System.currentTimeMillis() - touchTimeMillis < 3000)) {
                    val loopState = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isDramaDragging +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (System.currentTimeMillis() - touchTimeMillis)
                    return@subscribe
                }
                val next = dramaCurPosition + 1
                if (next < (viewPagerAdapter?.itemCount ?: 0)) {
                    viewPager?.setCurrentItem(next, true)
                }
            }
    }

    /**
     * Applies a goods selection. The field is set before checkPayTypeViewShow, which reads it, and
     * then the button price and protocol area are filled. For memberType 1 the checkbox and
     * protocol text are shown unless the protocol test is on with checking off; there the
     * description goes in productDescTv instead. Other goods show only the single-link protocol
     * text.
     */
    fun goodsSelectedCallback(goodsConfig: GoodsConfig) {
        selectedGoodsConfig = goodsConfig
        checkPayTypeViewShow(goodsConfig)

        var nowPrice = if (TextUtils.isEmpty(goodsConfig.firstPrice)) goodsConfig.unitPrice else goodsConfig.firstPrice
        if (nowPrice == null) {
            nowPrice = ""
        }
        // The button shows the same firstPrice-or-unitPrice value as the grid, followed by a fixed
        // suffix.
        confirmTv?.text = "" + nowPrice + StringDecoder.decode(byteArrayOf(), byteArrayOf())

        if (goodsConfig.memberType == 1) {
            //配置是否显示勾选协议
            if (UserGroupTestManager.getInstance().isProtocolTestEnabled()) {
                if (UserGroupTestManager.getInstance().isProtocolCheckEnabled()) {
                    protocolTextTv?.visibility = View.VISIBLE
                    vProtocolSelect?.visibility = View.VISIBLE
                    productDescTv?.visibility = View.GONE

                    //设置描述
                    if (!TextUtils.isEmpty(goodsConfig.subDesc)) {
                        productDescTv2?.text = goodsConfig.subDesc
                        productDescTv2?.visibility = View.VISIBLE
                    } else {
                        productDescTv2?.visibility = View.INVISIBLE
                    }
                } else {
                    protocolTextTv?.visibility = View.GONE
                    vProtocolSelect?.visibility = View.GONE
                    //设置描述
                    if (!TextUtils.isEmpty(goodsConfig.subDesc)) {
                        productDescTv?.text = goodsConfig.subDesc
                        productDescTv?.visibility = View.VISIBLE
                    } else {
                        productDescTv?.visibility = View.GONE
                    }

                    productDescTv2?.visibility = View.INVISIBLE
                }
            } else {
                protocolTextTv?.visibility = View.VISIBLE
                vProtocolSelect?.visibility = View.VISIBLE
                productDescTv?.visibility = View.GONE

                //设置描述
                if (!TextUtils.isEmpty(goodsConfig.subDesc)) {
                    productDescTv2?.text = goodsConfig.subDesc
                    productDescTv2?.visibility = View.VISIBLE
                } else {
                    productDescTv2?.visibility = View.INVISIBLE
                }
            }

            protocolTextTv?.let {
                // 设置带链接的协议文本
                val computedLinkText = DramaStringUtil.buildComputedLinkText()
                it.text = computedLinkText
                // LinkMovementMethod makes the link spans clickable. A transparent highlight hides
                // the press color.
                it.movementMethod = LinkMovementMethod.getInstance()
                it.highlightColor = Color.TRANSPARENT
            }
        } else {
            productDescTv?.visibility = View.GONE
            productDescTv2?.visibility = View.INVISIBLE
            protocolTextTv?.visibility = View.VISIBLE
            vProtocolSelect?.visibility = View.GONE

            protocolTextTv?.let {
                // 设置带链接的协议文本
                val singleLinkText = DramaStringUtil.buildSingleLinkText()
                it.text = singleLinkText
                it.movementMethod = LinkMovementMethod.getInstance()
                it.highlightColor = Color.TRANSPARENT
            }
        }

        // The selection is reported on the task runner after all view changes are done.
        ComponentManager.getInstance().getTaskRunner().execute {
            SensorsEventReporter.reportGoodsEvent2(activityPageEntry, goodsConfig)
        }
    }

    /**
     * The dot loop is removed before dismissing. Otherwise its next run would call show() and
     * bring the dialog back.
     */
    private fun hidePayLoading() {
        loadingPayV2DialogHandler.removeCallbacksAndMessages(null)
        loadingPayV2Dialog.dismiss()
    }

    private fun showPayLoading() {
        showLoadingPayWithAni()
    }

    /**
     * Sets the first text and starts the dot loop. The dialog itself first appears inside the loop
     * after 300 ms.
     */
    private fun showLoadingPayWithAni() {
        try {
            loadingV2PayDialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            loadingPayV2Dialog.showDesc(loadingV2PayDialogTitleNew)
            loadingPayV2DialogTitle()
        } catch (e: java.lang.Exception) {
        }
    }

    // 每300ms在提示文字后追加一个点，循环刷新
    private fun loadingPayV2DialogTitle() {
        // Each run either resets the text, once it contains the marker, or adds a dot. It then
        // shows the dialog and schedules itself again, so it runs until hidePayLoading clears the
        // handler.
        loadingPayV2DialogHandler.postDelayed({
            loadingV2PayDialogTitleNew = if (loadingV2PayDialogTitleNew.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                "$loadingV2PayDialogTitleNew."
            }
            loadingPayV2Dialog.showDesc(loadingV2PayDialogTitleNew)
            loadingPayV2Dialog.show()
            loadingPayV2DialogTitle()
        }, 300L)
    }

    /**
     * Shows the hint after 300 ms. Clearing the handler first cancels a pending show, and also the
     * loadingV2DialogTitle loop, since both share this handler.
     */
    private fun showLoading(hint: String) {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2DialogHandler.postDelayed({
                loadingV2Dialog.setHint(hint)
                loadingV2Dialog.show()
            }, 300)
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Shows the hint, then hides it 1000 ms later. The hide runs on its own handler, so
     * showLoading's clearing cannot cancel it.
     */
    private fun showLoadingAutoHide(hint: String) {
        showLoading(hint)
        loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
        loadingV2DialogNoADHandler.postDelayed({
            hideLoading()
        }, 1000L)
    }

    /**
     * Clearing the handler stops both a pending delayed show and the dot loop, so the dialog stays
     * dismissed.
     */
    private fun hideLoading() {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2Dialog.setHint("")
            loadingV2Dialog.dismiss()
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Starts the ad-loading animation. The dialog appears 300 ms later from the loop and stays
     * until hideLoading runs.
     */
    private fun showLoadingWithAni() {
        try {
            loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2DialogTitle()
        } catch (e: java.lang.Exception) {

        }
    }

    // 每300ms在提示文字后追加一个点，循环刷新
    private fun loadingV2DialogTitle() {
        // Same reset-or-append cycle as the pay loader, but running on loadingV2DialogHandler
        // against loadingV2Dialog.
        loadingV2DialogHandler.postDelayed({
            loadingV2DialogTitleNew = if (loadingV2DialogTitleNew.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                "$loadingV2DialogTitleNew."
            }
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2Dialog.show()
            loadingV2DialogTitle()
        }, 300)
    }

    /**
     * Creates the stay dialog once and fixes its goods at that moment: the first memberType 1
     * item, else the first item. If the goods list is still empty then, no price is set and the
     * pay button does nothing. Its pay button always orders with PAY_TYPE_TWO.
     */
    private fun showStayDialog() {
        if (stayDialog == null) {
            activity?.let {
                stayDialog = DramaInnerBuyStayDialog(it)

                //取第一个会员类型为1的商品，没有则取第一个商品
                var goodsConfig30: GoodsConfig? = null
                for (item in mGoodsList) {
                    if (item.memberType == 1) {
                        goodsConfig30 = item
                        break
                    }
                }
                if (goodsConfig30 == null && mGoodsList.isNotEmpty()) {
                    goodsConfig30 = mGoodsList[0]
                }

                goodsConfig30?.let {
                    stayDialog?.openNowPrice = (if (TextUtils.isEmpty(it.firstPrice)) it.unitPrice else it.firstPrice) ?: ""
                }


                stayDialog?.onShowCallback = Runnable {
                    SensorsEventReporter.reportPopupExpose(activityPageEntry,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                // Choosing to leave reports the click and closes the page without success.
                stayDialog?.onLeaveCallback = Runnable {
                    SensorsEventReporter.reportPopupButtonClick(activityPageEntry,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    onCloseCallback(false)
                }
                stayDialog?.onCloseCallback = Runnable {
                    SensorsEventReporter.reportPopupButtonClick(activityPageEntry,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                stayDialog?.onPayCallback = Runnable {
                    SensorsEventReporter.reportPopupButtonClick(activityPageEntry,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    goodsConfig30?.let {
                        onConfirmClick(GoodsConfig.PAY_TYPE_TWO, it)
                    }
                }
            }
        }
        stayDialog?.show()
    }

    private fun hideStayDialog() {
        stayDialog?.dismiss()
    }

    /**
     * Every way of closing the page ends here. The close is reported, then the host callback, if
     * set, is told whether payment or the ad succeeded.
     */
    private fun onCloseCallback(isPaySuccess: Boolean) {
        SensorsEventReporter.reportEvent55(activityPageEntry)
        mInnerBuyCallback?.onInnerBuyClose(this, isPaySuccess)
    }

    /**
     * Does nothing when no ad manager exists. On success the loader hides, the ad is shown in the
     * activity and the page closes as a success; on failure a message is shown for about a second.
     */
    private fun showDramaA() {
        dramaA?.let {
            it.setAdListener(object : AdListener2() {
                override fun onShow() {
                    super.onShow()
                }

                override fun onSuccess() {
                    super.onSuccess()
                    hideLoading()
                    it.showAdInActivity(activity)
                    onCloseCallback(true)
                }

                override fun onPrimaryFailed() {
                    super.onPrimaryFailed()
                }

                override fun onFailed(message: String?) {
                    super.onFailed(message)
                    hideLoading()
                    showLoadingAutoHide(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
            })
            it.loadAd()
        }
    }

    /**
     * Created once, with a close action that ends the page as a success. Later calls only show it
     * again.
     */
    private fun showPaySuccessDialog() {
        if (paySuccessDialog == null) {
            activity?.let {
                paySuccessDialog = DramaPaySuccessDialog(it)
                paySuccessDialog?.closeRunnable = Runnable {
                    onCloseCallback(true)
                }
            }
        }
        paySuccessDialog?.show()
    }
}
