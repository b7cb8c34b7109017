/*
 * Runs the main screen of the drama module: a ViewPager2 of tab fragments driven by a RecyclerView
 * tab bar, with overlays for new-user rewards, tips, a guide, purchase pages and ad loading laid
 * over its own root view. The presenter created in newBasePresenter drives most of the flow:
 * onViewCreated asks it for tabs and starts the main flow, and it calls back through MainView
 * methods such as showTabPage, showNewUserTip and receiveAward. EventBus events, registered in
 * onViewCreated and unregistered in onDestroy, switch tabs, fade a mask over the tab bar and
 * trigger the guide. The overlay fields are non-null while their view or fragment is shown, and
 * onBackPressed reads them in a fixed priority order before handing the press to the selected tab
 * fragment.
 */
package com.syvetor.drama.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.fuli.DramaFuliFragment
import com.syvetor.drama.guide.GuideViewFragment
import com.syvetor.drama.innerbuy.AbDramaInnerBuyFragment
import com.syvetor.drama.innerbuy.DramaInnerBuyFragment
import com.syvetor.drama.innerbuy.DramaInnerBuyFragmentB
import com.syvetor.drama.play.DoubleItRedEnvelopeView
import com.syvetor.drama.play.DoubleItSuccessRedEnvelopeViewDialog
import com.syvetor.drama.play.UnlockDramaDialog
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.TabSwitchUtil
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.view.DramaAdLoadingView
import com.syvetor.drama.view.NewUserRedPocketLoadingView
import com.syvetor.drama.view.NewUserRedPocketLoadingView2
import com.syvetor.drama.view.NewUserRedPocketSuccessView
import com.syvetor.drama.view.NewUserTipUnlockSuccessView
import com.syvetor.drama.view.NewUserTipView
import com.syvetor.drama.web.DramaCommonWebView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdListener2
import unnamed.AppHelper
import unnamed.AwardEvent
import unnamed.BaseView
import unnamed.DelayedTaskRunner
import unnamed.DramaEventTracker
import unnamed.DramaHolderEvent
import unnamed.DramaMainEventA
import unnamed.FragmentState
import unnamed.FragmentStateUtil
import unnamed.MainView
import unnamed.MovieTicketBalanceBean
import unnamed.ProgressRedPackBean
import unnamed.ReceiveAwardBean
import unnamed.RedPocketSuccessDialog
import unnamed.Callback2
import unnamed.StatusBarHelper
import unnamed.StatusInfo
import unnamed.StringDecoder
import unnamed.DramaMainEventB
import unnamed.TrackEventReporter
import unnamed.UserStatusTexts
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The ARouter path lets other modules create this fragment by route, and implementing MainView
 * lets the presenter drive its UI.
 */
@Route(path = "/Drama/DramaMainFragment")
class DramaMainFragment : BasePresenterFragment<DramaMainPresenter>(), MainView {

    /**
     * Holds a guide event that arrived before checkShowGuide allowed the guide, so checkShowGuide
     * can replay it later.
     */
    private var mDramaHolderBUIDone: DramaHolderEvent? = null

    /**
     * Set by checkShowGuide when no event is waiting; it is read under the same instance monitor
     * as checkShowGuide, so an incoming guide event is either shown at once or stored in
     * mDramaHolderBUIDone, never both.
     */
    private val isCanShowGuide = AtomicBoolean(false)

    /**
     * Non-null while the weak-network success overlay is attached; onBackPressed checks it before
     * every other overlay.
     */
    private var weakNetEarnNewUserRedPocketSuccessView: NewUserRedPocketSuccessView? = null

    /**
     * Built on first access and bound to the host activity, so the first access needs the fragment
     * to be attached, since requireActivity throws otherwise.
     */
    val newUserRedPocketSuccessDialog: RedPocketSuccessDialog by lazy { RedPocketSuccessDialog(requireActivity()) }

    /**
     * Each loading view is non-null from the moment it is added until its dismiss method removes
     * it from the root view.
     */
    private var newUserRedPocketLoadingView: NewUserRedPocketLoadingView? = null
    private var newUserRedPocketLoadingView2: NewUserRedPocketLoadingView2? = null

    private var dramaAdLoadingView: DramaAdLoadingView? = null

    /**
     * Bound from the layout in onViewCreated and left public so other classes can reach it.
     */
    var doubleItRedEnvelopeView: DoubleItRedEnvelopeView? = null
    private var doubleItSuccessRedEnvelopeViewDialog: DoubleItSuccessRedEnvelopeViewDialog? = null

    private var newUserRedPocketDialog: UnlockDramaDialog? = null

    /**
     * Each listener is built once and then reused, so the callback passed on the first request is
     * the one that runs for every later fade.
     */
    private var showTabMaskAnimationListener: Animator.AnimatorListener? = null
    private var hideTabMaskAnimationListener: Animator.AnimatorListener? = null
    /**
     * Non-null while a purchase page is added; the page's close callback clears it.
     */
    private var innerBuyFragment: AbDramaInnerBuyFragment<*>? = null

    private var guideViewFragment: GuideViewFragment? = null

    /**
     * Becomes true once showNewUserTip(Boolean) has run, which lets onResume re-check the float
     * window on later resumes.
     */
    private var checkTipShowFinish = false

    /**
     * Each lookup runs once and its result is cached, so the first access must come after the
     * fragment's view exists.
     */
    private val viewPager: ViewPager2? by lazy { view?.findViewById<ViewPager2>(R.id.view_pager) }
    private val weatherTabContainer: RecyclerView? by lazy { view?.findViewById<RecyclerView>(R.id.weather_tab_container) }
    private val tabContainerMask: View? by lazy { view?.findViewById<View>(R.id.tab_container_mask) }

    private var tabAdapter: MainTabAdapter? = null
    /**
     * Index of the selected page, kept by onPageSelected and used to find the current tab
     * fragment.
     */
    private var selectedPosition = 0

    private var newUserTipView: NewUserTipView? = null
    private var newUserTipUnlockSuccessView: NewUserTipUnlockSuccessView? = null
    /**
     * A pending request to show the new-user tip, consumed once by the next onResume.
     */
    var needShowNewUserTip = false
    /**
     * Null until TabSwitchUtil has answered once, then the cached answer decides whether later tab
     * switches check for a switch ad.
     */
    private var needShowSwitchAd: Boolean? = null

    /**
     * Set only after the guide fragment has been added, and from then on newUserRedPocketMaskEvent
     * ignores further events.
     */
    private var hasShowGuideViewFragment: Boolean = false

    /**
     * Fades the tab mask in or out on the main thread, using the colour and duration carried by
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tabMaskEvent(event: DramaMainEventB) {
        if (event.show) {
            // Simple class name of the selected tab fragment, lowercased with Locale.ROOT so the
            // substring checks below do not depend on the device language; for example,
            // DramaFuliFragment becomes dramafulifragment.
            val current: String? = (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)
                ?.getFragment(selectedPosition)?.javaClass?.simpleName
            val currentFragmentName = (current ?: "").lowercase(Locale.ROOT)
            // A null page falls back to a decoded default before it is compared with the two
            // router paths.
            val page = event.page ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // The mask for these pages is only shown while the matching tab is selected
            if (DramaRouterPath.webPath == page &&
                !currentFragmentName.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            ) {
                return
            }
            if (DramaRouterPath.getEnvPrefix() == page &&
                !currentFragmentName.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            ) {
                return
            }
            // Pages other than the two checked above show the mask without regard to which tab is
            // selected.
            showTabMask(event.color, event.duration)
        } else {
            // Hiding applies no page check, so any hide event fades the mask out.
            hideTabMask(event.color, event.duration)
        }
    }

    /**
     * Sticky, so a tab request posted before this fragment registers is delivered as soon as
     * onViewCreated registers it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun mainTransitEvent(event: DramaMainEventA) {
        val extra: String = event.target
        // The target is matched by substring in order, and the first match wins: the tests lead to
        // pages 0, 1 or 2, and a target that matches none leaves the page unchanged; false turns
        // off the smooth scroll.
        if (extra.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            viewPager?.setCurrentItem(0, false)
        } else if (extra.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            viewPager?.setCurrentItem(1, false)
        } else if (extra.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            viewPager?.setCurrentItem(2, false)
        }
    }

    /**
     * Decides whether a guide event shows the guide; it returns early on a null event, on a
     * fragment that FragmentStateUtil reports invalid, or once the guide has already been shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun newUserRedPocketMaskEvent(event: DramaHolderEvent?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (event == null) {
            return
        }
        if (FragmentStateUtil.isInvalid(this)) {
            return
        }
        if (hasShowGuideViewFragment) {
            return
        }
        // The guide test code arrives through a callback, and the code's group picks the path:
        // wait-guide users are gated by checkShowGuide, no-guide users get nothing, and every
        // other group sees the guide at once.
        DataCenter.instance.getWithdrawGuideTest { code ->
            if (UserUtil.isWaitGuideUser(code)) {
                // The guide waits until checkShowGuide() has allowed it
                synchronized(this@DramaMainFragment) {
                    // When checkShowGuide has not yet run, the event is parked for it to replay.
                    if (isCanShowGuide.get()) {
                        showGuideViewFragment(event)
                    } else {
                        mDramaHolderBUIDone = event
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                }
            } else if (!UserUtil.isNoGuideUser(code)) {
                showGuideViewFragment(event)
            }
        }
    }

    /**
     * Gives the presenter a back-reference so it can call the MainView methods of this fragment.
     */
    override fun newBasePresenter(): DramaMainPresenter {
        val mainPresenter = DramaMainPresenter()
        mainPresenter.mainView = this
        return mainPresenter
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_main_fragment
    }

    /**
     * Registering here, once the view exists, lets the sticky DramaMainEventA be delivered while
     * the view pager can already be found.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ComponentManager.getInstance().getAppProvider().setApplication(AppHelper.getApplication())

        EventBus.getDefault().register(this)

        StatusBarHelper.setStatusBarTransparent(activity)

        // Swiping is turned off, so pages change only through tab clicks, events and
        // setCurrentItem calls.
        viewPager?.isUserInputEnabled = false

        // The empty listener makes the mask consume taps, so the tabs beneath it cannot be pressed
        // while it is visible.
        tabContainerMask?.setOnClickListener {
            // do nothing
        }
        // The tab request is answered through showTabPage, which installs both adapters.
        presenter.requestTab()
        // The web view attach, the preload, the float-window check and the main flow start all
        // need an activity, and they are skipped when the fragment has none.
        activity?.let {
            DramaCommonWebView.getInstance().attach(it)
            presenter.checkPreLoadDrama(it)
            presenter.checkShowFloatWindow()
            presenter.startMainFlow(it)
        }

        // Looked up directly from the created view, not through a lazy property.
        doubleItRedEnvelopeView = view.findViewById(R.id.double_it_red_envelope_view)
    }

    @Synchronized
    fun checkShowGuide() {
        mDramaHolderBUIDone?.apply {
            showGuideViewFragment(this)
        } ?: let {
            isCanShowGuide.set(true)
        }
    }

    /**
     * Builds the guide fragment on first use and reuses it after that, then adds it to the
     * container through the task provider.
     */
    private fun showGuideViewFragment(event: DramaHolderEvent) {
        if (guideViewFragment == null) {
            // When the guide reports its result: in mode six, the float window shows only when the
            // result is false; for other modes, users outside the no-skip, force and locked groups
            // get the float window on any result, while those groups get it only on false.
            guideViewFragment = GuideViewFragment.newInstance(object : Callback2<Boolean> {
                override fun onResult(value: Boolean) {
                    if (OperateModeUtil.getInstance().isRealModeSix()) {
                        if (!value) {
                            showFloatWindow()
                        }
                    } else {
                        val code = DataCenter.instance.getCachedWithdrawGuideTest()
                        if (!UserUtil.isNoSkipGuideUser(code) && !UserUtil.isForceGuideUser(code)
                            && !UserUtil.isLockedGuideUser(code)
                        ) {
                            showFloatWindow()
                        } else if (!value) {
                            showFloatWindow()
                        }
                    }
                }
            })
            // In mode six, the guide cannot be closed with back or by tapping its mask.
            if (OperateModeUtil.getInstance().isRealModeSix()) {
                guideViewFragment!!.setEnableBackPressed(false)
                guideViewFragment!!.setEnableDismissByClickTheMask(false)
            }
            // The no-skip, force and locked groups also get a guide that cannot be dismissed,
            // whatever the mode.
            val code = DataCenter.instance.getCachedWithdrawGuideTest()
            if (UserUtil.isNoSkipGuideUser(code) || UserUtil.isForceGuideUser(code)
                || UserUtil.isLockedGuideUser(code)
            ) {
                guideViewFragment?.setEnableBackPressed(false)
                guideViewFragment?.setEnableDismissByClickTheMask(false)
            }
        }
        // The add runs inside the task provider's task, which checks again that this fragment is
        // still valid before committing.
        ComponentManager.getInstance().getTaskProvider().runTask {
            val guide = guideViewFragment
            // commitAllowingStateLoss lets the add go through even after state has been saved, and
            // setMaxLifecycle caps the guide at RESUMED.
            if (guide != null && !FragmentStateUtil.isInvalid(this)) {
                guide.setDramaHolderBUIDone(event)
                parentFragmentManager.beginTransaction()
                    .add(R.id.fra_container, guide)
                    .setMaxLifecycle(guide, Lifecycle.State.RESUMED).commitAllowingStateLoss()
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // Set only when the add was committed, so a skipped task leaves later guide events
                // free to try again.
                hasShowGuideViewFragment = true
            }
        }
    }

    /**
     * Returns the cached listener, or builds one that runs the callback when the animation ends.
     */
    private fun getHideTabMaskAnimationListener(callback: () -> Unit): Animator.AnimatorListener {
        hideTabMaskAnimationListener = hideTabMaskAnimationListener
            ?: object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    callback.invoke()
                }
            }
        return hideTabMaskAnimationListener!!
    }

    /**
     * Same caching as the hide listener, kept in a separate field.
     */
    private fun getShowTabMaskAnimationListener(callback: () -> Unit): Animator.AnimatorListener {
        showTabMaskAnimationListener = showTabMaskAnimationListener
            ?: object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    callback.invoke()
                }
            }
        return showTabMaskAnimationListener!!
    }

    /**
     * Fades the mask out and then hides it; a non-empty colour string is applied first, and
     * Color.parseColor throws IllegalArgumentException for an unparseable string, while something
     * like #80000000 gives half-transparent black.
     */
    private fun hideTabMask(s: String?, animatorDuration: Long) {
        val mask: View = tabContainerMask ?: return
        if (!s.isNullOrEmpty()) {
            mask.setBackgroundColor(Color.parseColor(s))
        }
        activity?.apply {
            // While the mask is hidden the navigation bar turns white, and showTabMask turns it
            // black.
            BarUtils.setNavBarColor(this, ContextCompat.getColor(mask.context, R.color.color_ffffff))
        }
        mask.animate().apply {
            // Cancelling first stops a fade-in that is still running, so the fade-out starts from
            // the current alpha.
            cancel()

            alpha(0F)

            // The mask becomes GONE only at the end of the fade, so it stays visible while its
            // alpha drops.
            setListener(getHideTabMaskAnimationListener {
                mask.visibility = View.GONE
            })
            duration = animatorDuration
            interpolator = DecelerateInterpolator(1.0F)
        }.start()
    }

    /**
     * Makes the mask visible and fades it to full opacity with a linear interpolator, after an
     * optional background colour.
     */
    private fun showTabMask(s: String?, animatorDuration: Long) {
        val mask: View = tabContainerMask ?: return
        if (!s.isNullOrEmpty()) {
            mask.setBackgroundColor(Color.parseColor(s))
        }
        // Visibility is set before the animation, because the hide path left the mask GONE.
        mask.visibility = View.VISIBLE

        activity?.apply {
            BarUtils.setNavBarColor(this, ContextCompat.getColor(mask.context, R.color.color_000000))
        }

        mask.animate().apply {
            // The hide listener is cleared before cancel: a view's animator keeps its listener,
            // and cancelling ends the running animation, so otherwise the hide callback would set
            // the mask to GONE during or after this fade-in.
            setListener(null)
            cancel()

            alpha(1F)

            duration = animatorDuration
            interpolator = LinearInterpolator()
        }.start()
    }

    /**
     * Runs on the UI thread and builds the unlock dialog once per fragment, wiring three actions;
     * every call then updates the open timer and shows the dialog, passing 7 for users that
     * isCode1105 matches and 4 for the rest.
     */
    override fun showNewUserRedPocketDialog(enableOpenTimber: Boolean) {
        DelayedTaskRunner.runOnUiThread {
            activity?.let { act ->
                if (newUserRedPocketDialog == null) {
                    // Back press cancels the dialog, and backPressedRunnable below takes over from
                    // there.
                    val dialog = UnlockDramaDialog(act)
                    newUserRedPocketDialog = dialog
                    dialog.enableBackPressedCancel = true
                    // The open action and the open-timeout action do the same thing: track the
                    // button and start the ad loading flow.
                    dialog.openRunnable = Runnable {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        DramaEventTracker.trackPopupButtonClick(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()), null
                        )
                        showAdLoadingAnimatorView()
                    }
                    dialog.openTimeOutRunnable = Runnable {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        DramaEventTracker.trackPopupButtonClick(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()), null
                        )
                        showAdLoadingAnimatorView()
                    }
                    // Back press claims the award with true and then shows the dialog again,
                    // passing 7 for users that isCode1105 matches and 1 for the rest.
                    dialog.backPressedRunnable = Runnable {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        DramaEventTracker.trackPopupButtonClick(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()), null
                        )
                        presenter.receiveAward(true)
                        DataCenter.instance.getWithdrawGuideTest {
                            if (UserUtil.isCode1105(it)) {
                                newUserRedPocketDialog?.show(null, null, 7)
                            } else {
                                newUserRedPocketDialog?.show(null, null, 1)
                            }
                        }
                    }
                }

                // Applied on every call, so an existing dialog picks up the new timer setting too.
                newUserRedPocketDialog?.enableStartOpenTimber(enableOpenTimber)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // Uses the cached test code, which avoids waiting for a callback before showing.
                val code = DataCenter.instance.getCachedWithdrawGuideTest()
                if (UserUtil.isCode1105(code)) {
                    newUserRedPocketDialog?.show(null, null, 7)
                } else {
                    newUserRedPocketDialog?.show(null, null, 4)
                }

                DramaEventTracker.trackPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
            }
        }
    }

    /**
     * On the UI thread, lays a full-screen loading view over the root and starts its animation; it
     * does nothing when the fragment has no view or context.
     */
    override fun showNewUserRedPocketLoadingView() {
        DelayedTaskRunner.runOnUiThread {
            if (view is ViewGroup) {
                context?.let { ctx ->
                    newUserRedPocketLoadingView = NewUserRedPocketLoadingView(ctx)
                    // MATCH_PARENT in both directions makes the overlay cover the whole root view.
                    val params = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    (view as ViewGroup).addView(newUserRedPocketLoadingView, params)
                    newUserRedPocketLoadingView?.playAnimation()
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    DramaEventTracker.trackPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
                }
            }
        }
    }

    /**
     * Same flow as the first loading view, using the second view type and its own field.
     */
    override fun showNewUserRedPocketLoadingView2() {
        DelayedTaskRunner.runOnUiThread {
            if (view is ViewGroup) {
                context?.let { ctx ->
                    newUserRedPocketLoadingView2 = NewUserRedPocketLoadingView2(ctx)
                    val params = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    (view as ViewGroup).addView(newUserRedPocketLoadingView2, params)
                    newUserRedPocketLoadingView2?.playAnimation()
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    DramaEventTracker.trackPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
                }
            }
        }
    }

    /**
     * Shows the shared float web view on the current activity, if there is one.
     */
    override fun showFloatWindow() {
        activity?.let {
            DramaCommonWebView.getInstance().show(it)
        }
    }

    /**
     * Creates the new-user tip, whose listener takes care of adding it, removing it and the
     * follow-up actions.
     */
    private fun showNewUserTip(context: Context) {
        newUserTipView = NewUserTipView(context)
        newUserTipView!!.listener = object : NewUserTipView.NewUserTipListener {
            // The tip removes itself and clears the field, so onBackPressed and onResume stop
            // treating it as shown.
            override fun onVisibilityChanged(view: View, isUnLocked: Boolean) {
                view.visibility = View.GONE
                // When the tip closes without an unlock, the float window check runs instead.
                if (!isUnLocked) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    pageChangeForFloatWindow()
                }

                (this@DramaMainFragment.view as? ViewGroup)?.removeView(view)
                newUserTipView = null
            }

            // Dismissal moves on to the unlock-success tip.
            override fun onDismissed() {
                showNewUserUnLockSuccessTip()
            }

            // A click and the end of the countdown both ask the presenter to check the red pocket
            // dialog with true, after the test code has been fetched.
            override fun onItemClicked() {
                DataCenter.instance.getWithdrawGuideTest {
                    if (UserUtil.isCode3(it)) {
                        presenter.checkShowNewUserRedPocketDialog(true)
                    } else {
                        presenter.checkShowNewUserRedPocketDialog(true)
                    }
                }
            }

            override fun onCountdownFinished() {
                DataCenter.instance.getWithdrawGuideTest {
                    if (UserUtil.isCode3(it)) {
                        presenter.checkShowNewUserRedPocketDialog(true)
                    } else {
                        presenter.checkShowNewUserRedPocketDialog(true)
                    }
                }
            }

            // The view is attached only when the tip reports that it is ready, not when it is
            // built.
            override fun onViewReady(view: View) {
                val params = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                (this@DramaMainFragment.view as? ViewGroup)?.addView(view, params)
            }

        }
    }

    /**
     * Builds the unlock-success tip and lines it up with the first tab's content; it needs
     * showTabPage to have set the pager adapter, because the cast below is unchecked.
     */
    private fun showNewUserUnLockSuccessTip(context: Context) {
        newUserTipUnlockSuccessView = NewUserTipUnlockSuccessView(context)
        viewPager?.let { pager ->
            val fragment = (pager.adapter as TabNewsFragmentFragmentStateAdapter).getFragment(0)
            if (fragment is BaseView) {
                val dramaDataTop = fragment.getDramaDataTop()
                // Only a positive top value moves the tip, so 0 or less leaves its default margin.
                if (dramaDataTop > 0) {
                    newUserTipUnlockSuccessView!!.setTopMargin(dramaDataTop)
                }
            }
        }
        // On dismiss the tip hides itself, removes itself and clears the field used by
        // onBackPressed.
        newUserTipUnlockSuccessView!!.setDismissListener(object : NewUserTipUnlockSuccessView.DismissListener {
            override fun onDismiss(selfView: View) {
                selfView.visibility = View.GONE
                (this@DramaMainFragment.view as? ViewGroup)?.removeView(selfView)
                newUserTipUnlockSuccessView = null
            }
        })
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        (this@DramaMainFragment.view as? ViewGroup)?.addView(newUserTipUnlockSuccessView, params)
    }

    /**
     * Checks for a view and a context before posting, then builds the tip on the UI thread.
     */
    override fun showNewUserUnLockSuccessTip() {
        if (view is ViewGroup) {
            context?.let { ctx ->
                DelayedTaskRunner.runOnUiThread {
                    showNewUserUnLockSuccessTip(ctx)
                }
            }
        }
    }

    /**
     * true builds the tip on the UI thread; false schedules the float-window check 1000 ms later
     * instead.
     */
    override fun showNewUserTip(show: Boolean) {
        if (show) {
            if (view is ViewGroup) {
                context?.let { ctx ->
                    DelayedTaskRunner.runOnUiThread {
                        showNewUserTip(ctx)
                    }
                }
            }
        } else {
            DelayedTaskRunner.runOnUiThreadDelayed({
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                pageChangeForFloatWindow()
            }, 1000L)

        }
        // Set on both paths, so onResume's float-window re-check is enabled once this has run.
        checkTipShowFinish = true
    }

    /**
     * Turns the open timer on and asks the dialog to start it, on the UI thread, if the dialog
     * exists.
     */
    override fun startNewUserRedPocketDialogOpenTimber() {
        DelayedTaskRunner.runOnUiThread {
            newUserRedPocketDialog?.enableStartOpenTimber(true)
            newUserRedPocketDialog?.checkStartOpenTimber()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checks the float window on each resume once the tip flow has run, but only while no
        // tip is attached.
        if (checkTipShowFinish && newUserTipView == null) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            pageChangeForFloatWindow()
        }
        // The flag is cleared before the tip is shown, so it is shown once per request.
        if (needShowNewUserTip) {
            needShowNewUserTip = false
            showNewUserTip(true)
        }
    }

    /**
     * Unregisters from EventBus, hides the float web view and destroys the presenter before the
     * base class tears down.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        DramaCommonWebView.getInstance().hide()
        presenter.destroy()
        super.onDestroy()
    }

    override fun pauseNewUserRedPocketDialogOpenTimber() {
        DelayedTaskRunner.runOnUiThread {
            newUserRedPocketDialog?.pauseOpenTimber()
        }
    }

    override fun resumeNewUserRedPocketDialogOpenTimber() {
        DelayedTaskRunner.runOnUiThread {
            newUserRedPocketDialog?.resumeOpenTimber()
        }
    }

    /**
     * Returns true both when the dialog was never created and when it is not showing.
     */
    override fun newUserRedPocketDialogIsDismiss(): Boolean {
        return !(newUserRedPocketDialog?.isShowing() ?: false)
    }

    /**
     * Removal is posted to the UI thread and clears the field, so a second call does nothing.
     */
    override fun dismissNewUserRedPocketLoadingView() {
        DelayedTaskRunner.runOnUiThread {
            if (newUserRedPocketLoadingView != null) {
                (view as? ViewGroup)?.removeView(newUserRedPocketLoadingView)
                newUserRedPocketLoadingView = null
            }
        }
    }

    override fun dismissNewUserRedPocketLoadingView2() {
        DelayedTaskRunner.runOnUiThread {
            if (newUserRedPocketLoadingView2 != null) {
                (view as? ViewGroup)?.removeView(newUserRedPocketLoadingView2)
                newUserRedPocketLoadingView2 = null
            }
        }
    }

    /**
     * Starts the step after the red pocket is opened; it returns early without a view group or
     * context, and captures the context before the asynchronous code fetch.
     */
    private fun showAdLoadingAnimatorView() {
        if (view !is ViewGroup) {
            return
        }
        val context = context ?: return

        DataCenter.instance.getWithdrawGuideTest {
            // Users that isCode1105 matches skip the loading overlay and receive the award
            // directly.
            if (UserUtil.isCode1105(it)) {
                presenter.receiveAwardDirectly()
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                // Other users get a full-screen ad loading view whose result listener holds this
                // fragment.
                dramaAdLoadingView = DramaAdLoadingView(context)
                dramaAdLoadingView!!.resultListener = DramaMainFragmentShowAdLoadingAnimatorView(this)

                val params = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                (view as ViewGroup).addView(dramaAdLoadingView, params)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }

    }

    /**
     * Not posted to the UI thread, so callers must already be on the main thread.
     */
    fun dismissAdLoadingAnimatorView() {
        if (dramaAdLoadingView != null) {
            (view as? ViewGroup)?.removeView(dramaAdLoadingView)
            dramaAdLoadingView = null
        }
    }

    /**
     * Removes the captured view on the UI thread and clears the field used by onBackPressed.
     */
    fun dismissWeakNetEarnNewUserRedPocketSuccessView() {
        weakNetEarnNewUserRedPocketSuccessView?.let {
            DelayedTaskRunner.runOnUiThread {
                it.visibility = View.GONE
                (view as? ViewGroup)?.removeView(it)
                weakNetEarnNewUserRedPocketSuccessView = null
            }
        }
    }

    /**
     * Shows the doubled-reward dialog and posts an AwardEvent 300 ms later.
     */
    fun showDoubleItSuccessRedEnvelopeViewDialog(info: ReceiveAwardBean?) {
        // Built once, so the amount is read from info only on the first call, and later calls show
        // the first amount.
        if (doubleItSuccessRedEnvelopeViewDialog == null) {
            context?.let {
                doubleItSuccessRedEnvelopeViewDialog = DoubleItSuccessRedEnvelopeViewDialog(it)
                doubleItSuccessRedEnvelopeViewDialog!!.goTvText = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val progressRedpackBean = ProgressRedPackBean()
                // A null info or amount shows 0.0.
                progressRedpackBean.amount = info?.amount ?: 0.0
                doubleItSuccessRedEnvelopeViewDialog!!.setProgressRedpackBean(progressRedpackBean)
                // Close and go both track their button and refresh the balance.
                doubleItSuccessRedEnvelopeViewDialog!!.setCloseRunnable { _ ->
                    DramaEventTracker.trackPopupButtonClick(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()), null
                    )
                    DataCenter.instance.refreshBalance { }
                }
                doubleItSuccessRedEnvelopeViewDialog!!.setGoRunnable { _ ->
                    DramaEventTracker.trackPopupButtonClick(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()), null
                    )
                    DataCenter.instance.refreshBalance { }
                }
            }
        }
        // The show is tracked even when there was no context to build the dialog with.
        DramaEventTracker.trackPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
        doubleItSuccessRedEnvelopeViewDialog?.show()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        DelayedTaskRunner.postDelayed({
            EventBus.getDefault().post(AwardEvent())
        }, 300L)
    }

    /**
     * Hands the award result and this fragment to DramaMainFragmentReceiveAward, which runs once
     * the test code is known.
     */
    override fun receiveAward(z: Boolean, info: ReceiveAwardBean?) {
        DataCenter.instance.getWithdrawGuideTest(DramaMainFragmentReceiveAward(z, this, info))
    }

    /**
     * Consumes back presses in priority order; the first matching overlay handles the press and
     * returns true.
     */
    override fun onBackPressed(): Boolean {

        // The weak-network success view stops its countdown, is removed, and then the preloaded
        // page is launched with the guest status text.
        if (weakNetEarnNewUserRedPocketSuccessView != null) {
            weakNetEarnNewUserRedPocketSuccessView!!.stopCountdownAndAnimation()
            dismissWeakNetEarnNewUserRedPocketSuccessView()
            DramaEventTracker.trackPopupButtonClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), null
            )
            // Closing the ad, a failure and a status report all lead to the new-user tip being
            // shown.
            activity?.let {
                CPOnSPage.launch(
                    it,
                    UserStatusTexts.getGuestStatusText(),
                    object : AdListener2() {
                        override fun onAdClosed() {
                            super.onAdClosed()
                            showNewUserTip(true)
                        }

                        override fun onAdFailed(error: String?) {
                            super.onAdFailed(error)
                            showNewUserTip(true)
                        }

                        override fun onAdStatus(status: StatusInfo?) {
                            super.onAdStatus(status)
                            showNewUserTip(true)
                        }
                    })
            }

            return true
        }

        // The guide handles back only while it is added and not being removed.
        if (guideViewFragment?.isAdded == true && !guideViewFragment!!.isRemoving) {
            guideViewFragment?.onBackPressed()
            return true
        }

        // The float web view may consume the press itself, for example to go back inside its page.
        if (DramaCommonWebView.getInstance().handleBackPressed()) {
            return true
        }

        // An added purchase page handles back the same way the guide does.
        if (innerBuyFragment?.isAdded == true && !innerBuyFragment!!.isRemoving) {
            innerBuyFragment?.onBackPressed()
            return true
        }

        // Back on the tip claims the award with true for users that isCode3 matches, then tells
        // the tip to hide.
        if (newUserTipView != null) {
            DataCenter.instance.getWithdrawGuideTest {
                if (UserUtil.isCode3(it)) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    presenter.receiveAward(true)
                }
            }
            DramaEventTracker.trackPopupButtonClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), null
            )
            newUserTipView!!.notifyShowChanged(false)
            return true
        }

        if (newUserTipUnlockSuccessView != null) {
            newUserTipUnlockSuccessView!!.dismiss()
            return true
        }

        // The selected tab fragment gets the last chance before the base class handles the press.
        val fragment = (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(selectedPosition)
        if (fragment is LayoutBaseFragment && fragment.onBackPressed()) {
            return true
        }

        return super.onBackPressed()
    }

    /**
     * Asks the presenter whether the float window applies; if so, opens the web view keyed by the
     * selected tab fragment's simple class name.
     */
    fun pageChangeForFloatWindow() {
        presenter.needShowFloatWindow {
            if (it) {
                activity?.let { at ->
                    val fragment = (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(
                        selectedPosition
                    )
                    if (fragment != null) {
                        DramaCommonWebView.getInstance().openWeb(at, fragment.javaClass.simpleName)
                    }
                }
            }
        }
    }

    /**
     * Installs the tab bar and the pager from the presenter's tab list; the list must not be
     * empty, because a grid span count or an offscreen page limit of 0 throws
     * IllegalArgumentException.
     */
    override fun showTabPage(mainTabs: List<FragmentState>) {
        weatherTabContainer?.apply {
            // One column per tab makes the tabs share the width equally; 3 tabs give a span count
            // of 3.
            this.layoutManager = GridLayoutManager(context, mainTabs.size)
            this.adapter = MainTabAdapter().apply {
                setOnItemClickListener { adapter, view, position ->
                    viewPager?.setCurrentItem(position, false)
                    TrackEventReporter.reportPosition(position)
                }
            }.also {
                tabAdapter = it
            }
            tabAdapter?.setNewData(mainTabs.toMutableList())
        }
        viewPager?.apply {
            // Keeping every page offscreen keeps all tab fragments alive, which getFragment relies
            // on to reach them by position.
            this.offscreenPageLimit = mainTabs.size
            // The adapter holds the same list, so a tab click's position maps straight to the page
            // index.
            this.adapter = TabNewsFragmentFragmentStateAdapter(this@DramaMainFragment, mainTabs)
            this.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                private var viewpageInitFinish: Boolean = false

                // Each selection refreshes the tab highlights and records the position; the
                // float-window, switch-ad and tracking checks run only from the second selection
                // onwards.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    refreshTabUI(mainTabs, position)
                    selectedPosition = position
                    // The first selection comes from setting the adapter, not from the user
                    if (viewpageInitFinish) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        pageChangeForFloatWindow()
                        checkShowSwitchAd(position)
                        checkSensorsTrack(position)

                    }

                    if (!viewpageInitFinish) {
                        viewpageInitFinish = true
                    }
                }
            })
        }
    }

    /**
     * Only the welfare tab triggers a page tracking call; other tabs do nothing.
     */
    private fun checkSensorsTrack(position: Int) {
        val fragment = (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(position)
        when (fragment?.let { it }?.javaClass?.simpleName ?: "") {
            DramaFuliFragment::class.simpleName -> {
                DramaRouterPath.fuLiPage(DramaMainFragmentCheckSensorsTrack)
            }
            else -> { }
        }
    }

    /**
     * Moving to a tab after the first disables the switch-ad flag in TabSwitchUtil, and returning
     * to tab 0 enables it again.
     */
    private fun checkShowSwitchAd(position: Int) {
        if (position > 0) {
            TabSwitchUtil.instance.setSwitchAdEnabled(false)

            // The first move off tab 0 asks TabSwitchUtil and caches the answer; for example, if
            // the answer is true the check runs now and directly on later moves, and if it is
            // false later moves skip it.
            when (needShowSwitchAd) {
                null -> {
                    TabSwitchUtil
                        .instance
                        .isNeedShowSwitchAd {
                            needShowSwitchAd = it
                            if (it) {
                                val fragment = (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(position)
                                activity?.let { act ->
                                    TabSwitchUtil.instance.checkShowSwitchAd(act, fragment?.javaClass?.simpleName ?: "")
                                }
                            }
                        }
                }
                true -> {
                    val fragment = (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(position)
                    activity?.let {
                        TabSwitchUtil.instance.checkShowSwitchAd(it, fragment?.javaClass?.simpleName ?: "")
                    }
                }
                else -> {
                    // nothing to do
                }
            }
        } else if (position == 0) {
            TabSwitchUtil.instance.setSwitchAdEnabled(true)
        }
    }

    /**
     * Only tabs whose visible flag changes are redrawn; going from tab 0 to tab 2 of three
     * notifies items 0 and 2.
     */
    private fun refreshTabUI(mainTabs: List<FragmentState>, position: Int) {
        mainTabs.forEachIndexed { index, tab ->
            val beforeTabVisible = tab.visible
            val selected = index == position
            tab.visible = selected

            if (beforeTabVisible != selected) {
                tabAdapter?.notifyItemChanged(index)
            }
        }
    }

    /**
     * Adds the purchase page to the container, reusing an existing instance, and removes it when
     * its callback reports close.
     */
    override fun goToInnerBuyPage(isNewUser: Boolean) {
        val manager = parentFragmentManager
        if (isNewUser) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        val buyFragment = innerBuyFragment(isNewUser)
        innerBuyFragment = buyFragment
        buyFragment.mInnerBuyCallback = (object :
            AbDramaInnerBuyFragment.InnerBuyCallback {
            // A close without payment lets the presenter check the new-user tip again; the field
            // is cleared so the next call builds a fresh page.
            override fun onInnerBuyClose(fragment: Fragment, isPaySuccess: Boolean) {
                if (!isPaySuccess) {
                    presenter.checkNewUserTip()
                }
                manager.beginTransaction().remove(buyFragment)
                    .commitAllowingStateLoss()
                innerBuyFragment = null
            }

        })
        // As with the guide, the page is added allowing state loss and capped at RESUMED.
        manager.beginTransaction().add(R.id.fra_container, buyFragment)
            .setMaxLifecycle(buyFragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()

    }

    /**
     * Creates the purchase page by ARouter on first use, choosing variant B when any user-group
     * token matches; the route must return the class each branch casts to.
     */
    private fun innerBuyFragment(isNewUser: Boolean): AbDramaInnerBuyFragment<*> {
        if (innerBuyFragment == null) {
            val pageTag = if (isNewUser) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }

            // The page tag and the new-user flag are passed as route extras.
            if (UserGroupTestManager.getInstance().isAnyTokenMatched()) {
                innerBuyFragment = ARouter.getInstance()
                    .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), pageTag)
                    .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), isNewUser)
                    .navigation() as DramaInnerBuyFragmentB
            } else {
                innerBuyFragment = ARouter.getInstance()
                    .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), pageTag)
                    .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), isNewUser)
                    .navigation() as DramaInnerBuyFragment
            }
        }
        return innerBuyFragment!!
    }

    /**
     * Shows the reward dialog after a claim with a strong network; the ad case shows it at once,
     * and the no-ad case waits for the balance check and for loading to finish.
     */
    fun showStrongNetEarnNewUserRedPocketSuccessDialog(
        info: ReceiveAwardBean?,
        hasAd: Boolean
    ) {
        // Both buttons of the ad case end by fetching the test code with an empty callback.
        fun closeOrGoRunnable() {
            DataCenter.instance.getWithdrawGuideTest { }
        }

        val dialog = newUserRedPocketSuccessDialog
        // Copies the award into the dialog's model, with 0, 0.0 or an empty string where info or a
        // field is null.
        val data = MovieTicketBalanceBean().apply {
            title = info?.title
            subtitle = info?.subtitle
            startTime = info?.startTime ?: 0L
            endTime = info?.endTime ?: 0L
            count = info?.count ?: 0
            amount = info?.amount ?: 0.0
            // The balance is stored as text, so 12.5 becomes "12.5" and a missing balance becomes
            // "0.0".
            balance = (info?.balance ?: 0.0).toString()
            totalAmount = info?.totalAmount ?: 0.0
            extra = info?.extra
            type = info?.type ?: ""
        }

        dialog.animation = data

        // Only the ad branch posts an AwardEvent here, 300 ms after the dialog shows.
        if (hasAd) {
            dialog.setHasAd(true)
            dialog.setCloseText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

            dialog.buttonText = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            dialog.showCallback = { _, _ ->
                DramaEventTracker.trackPopupButtonClick(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), null
                )
                closeOrGoRunnable()
            }
            dialog.hideCallback = { _, _ ->
                DramaEventTracker.trackPopupButtonClick(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), null
                )
                closeOrGoRunnable()
            }

            DramaEventTracker.trackPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
            dialog.show()
            DelayedTaskRunner.postDelayed({
                EventBus.getDefault().post(AwardEvent())
            }, 300L)

        } else {
            dialog.setHasAd(false)
            // The button text depends on whether the current balance can be withdrawn.
            DataCenter.instance.currentBalanceCouldWithDraw { isFree ->
                if (isFree) {
                    newUserRedPocketSuccessDialog.buttonText = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    newUserRedPocketSuccessDialog.buttonText = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                // The dialog is shown through StrongNetRedPocketSuccessCallback once DramaUtil
                // reports loaded.
                DramaUtil.whenLoaded(StrongNetRedPocketSuccessCallback(this, isFree))
            }
        }
    }

    /**
     * On the UI thread, lays the weak-network success view over the root; the AwardEvent 300 ms
     * later is posted even when there is no view or context.
     */
    fun showWeakNetEarnNewUserRedPocketSuccessView(info: ReceiveAwardBean?) {
        if (view is ViewGroup) {
            context?.let { ctx ->
                DelayedTaskRunner.runOnUiThread {
                    // An earlier success view is dismissed first, and its removal is posted to the
                    // UI thread.
                    dismissWeakNetEarnNewUserRedPocketSuccessView()

                    if (weakNetEarnNewUserRedPocketSuccessView == null) {
                        val successView = NewUserRedPocketSuccessView(ctx)
                        successView.setOnCloseListener(WeakNetRedPocketPrimaryAction(this, successView))
                        successView.setOnGoListener(WeakNetRedPocketSecondaryAction(this, successView))
                        weakNetEarnNewUserRedPocketSuccessView = successView
                    }

                    // The amount is shown as text, so 1.5 becomes "1.5" and a missing amount
                    // becomes an empty string.
                    weakNetEarnNewUserRedPocketSuccessView?.setBalanceNum(info?.amount?.toString() ?: "")

                    // The show tracking runs through the task provider, not inline.
                    ComponentManager.getInstance().getTaskProvider().runTask {
                        DramaEventTracker.trackPopupShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
                    }
                    (view as? ViewGroup)?.addView(
                        weakNetEarnNewUserRedPocketSuccessView,
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )

                    activity?.let {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + UserStatusTexts.getGuestStatusText()
                        // Preloading here prepares the page that onBackPressed launches when this
                        // view is closed with back.
                        CPOnSPage.preload(it, UserStatusTexts.getGuestStatusText())
                    }
                }
            }
        }
        DelayedTaskRunner.postDelayed({
            EventBus.getDefault().post(AwardEvent())
        }, 300L)
    }

    /**
     * Serves the pre-built tab fragments to ViewPager2 and lets this fragment read them back by
     * position.
     */
    class TabNewsFragmentFragmentStateAdapter(
        fragment: Fragment,
        val tabs: List<FragmentState>
    ) : FragmentStateAdapter(fragment) {

        /**
         * Returns the fragment stored in the tab state, not a new one, so the pager and
         * getFragment share the same instance.
         */
        override fun createFragment(position: Int): Fragment {
            return tabs[position].fragment
        }

        /**
         * Reads the same list, and throws IndexOutOfBoundsException for a position outside the
         * tabs.
         */
        fun getFragment(position: Int): Fragment {
            return tabs[position].fragment
        }

        override fun getItemCount(): Int {
            return tabs.size
        }
    }
}
