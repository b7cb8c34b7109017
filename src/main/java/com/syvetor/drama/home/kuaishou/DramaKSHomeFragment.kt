/*
 * Hosts a drama feed page inside container_layout under a balance header with a withdraw button.
 * On view creation it fills the header texts, shows the loading view and fetches the
 * unlock-episode config, then refreshes DataCenter. Once the refresh reports VIP status, it builds
 * the feed page and puts its fragment in the container as a child fragment. The presenter from
 * newBasePresenter keeps this fragment as its view, and on each resume it fetches balance info
 * that comes back through balanceInfoCallback. When the feed page reports a non-null session, the
 * session goes to DataCenter and the play activity starts.
 */
package com.syvetor.drama.home.kuaishou

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import unnamed.DramaEntry
import unnamed.BaseView
import unnamed.KsHomeView
import unnamed.SessionModel
import unnamed.StringDecoder
import unnamed.UserInfo2
import unnamed.AppInfoProvider2

class DramaKSHomeFragment : BasePresenterFragment<DramaKSHomePresenter>(), KsHomeView, BaseView {
    /**
     * Kotlin lazy keeps its first result, including null, so these views must first be read after
     * the fragment's view exists.
     */
    private val myPocketTextTv: TextView? by lazy {
        view?.findViewById(R.id.my_pocket_text_tv)
    }

    private val amountTv: TextView? by lazy {
        view?.findViewById(R.id.amount_tv)
    }

    private val amountUnitTv: TextView? by lazy {
        view?.findViewById(R.id.amount_unit_tv)
    }

    private val withdrawTv: TextView? by lazy {
        view?.findViewById(R.id.withdraw_tv)
    }

    private val containerLayout: View? by lazy {
        view?.findViewById(R.id.container_layout)
    }

    private val pageLoadingView: View? by lazy {
        view?.findViewById(R.id.page_loading)
    }

    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Stays null until requestData's refresh callback builds the feed page without throwing.
     */
    private var ksTubePageFragment: Fragment? = null

    override fun layoutResID(): Int {
        return R.layout.gz_drama_ks_home_fragment
    }

    /**
     * Links presenter and fragment both ways, and the presenter's destroy clears its side.
     */
    override fun newBasePresenter(): DramaKSHomePresenter {
        presenter = DramaKSHomePresenter()
        presenter.view = this
        return presenter
    }

    override fun showLoading() {
        this.pageLoadingView?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        this.pageLoadingView?.visibility = View.GONE
    }

    /**
     * Top of the container in pixels relative to its parent, or 0 when the view is missing.
     */
    override fun getDramaDataTop(): Int {
        return this.containerLayout?.top ?: 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // The loading view stays until the nested callbacks in requestData reach hideLoading.
        showLoading()
        requestData()
    }

    override fun onResume() {
        super.onResume()
        // Resume and visibility are forwarded to the feed fragment by hand, and only while it is
        // attached.
        if (this@DramaKSHomeFragment.ksTubePageFragment != null && this@DramaKSHomeFragment.ksTubePageFragment?.isAdded == true) {
            this@DramaKSHomeFragment.ksTubePageFragment?.onResume()
            this@DramaKSHomeFragment.ksTubePageFragment?.setUserVisibleHint(true)
        }
        // Balance is fetched again on every resume, so the amount updates after returning from
        // another screen.
        this.presenter.requestBalanceInfo()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    private fun requestData() {
        DataCenter.getInstance()
            .getUnlockEpisodeConfig { unlockEpisode ->
                DataCenter.getInstance()
                    .refreshAll { isVIP ->
                        try {
                            // For VIP users the configured limit is replaced, so a config of 5
                            // becomes 2147483647.
                            var unlockEpisode = unlockEpisode
                            if (isVIP) {
                                unlockEpisode = Int.MAX_VALUE
                            }
                            //创建短剧PageFragment
                            val contentPage = ComponentManager.getInstance().getDramaKSService().createKsFeedPage(
                                context,
                                AppInfoProvider2.getInstance().getConfig().ksPosId,
                                unlockEpisode,
                                1
                            ) { sessionModel: SessionModel? ->
                                if (sessionModel != null) {
                                    // If the fragment is already detached, context is null, and
                                    // neither the session nor the navigation is applied.
                                    context?.apply {
                                        DataCenter.getInstance().setConfig(sessionModel)
                                        DramaPlayActivity.startWithEntry(this, DramaEntry())
                                    }
                                }
                            }
                            // commitAllowingStateLoss lets the replace go through even when the
                            // callback arrives after state was saved.
                            this@DramaKSHomeFragment.ksTubePageFragment =
                                contentPage.getFragment()
                            this@DramaKSHomeFragment.ksTubePageFragment?.apply {
                                this@DramaKSHomeFragment.childFragmentManager.beginTransaction()
                                    .replace(R.id.container_layout, this)
                                    .commitAllowingStateLoss()
                            }
                        }catch (e: Exception) {
                            //加载失败
                        }
                        // Sits outside the try, so loading is hidden whether the page was built or
                        // creation threw.
                        hideLoading()
                    }
            }
    }

    private fun initView() {
        this.myPocketTextTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        this.amountUnitTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        this.withdrawTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Passes the hosting activity, which is null if the fragment is detached at click time.
        this.withdrawTv?.setOnClickListener {
            DramaRouterPath.jumpToWithdraw(activity)
        }
    }

    override fun balanceInfoCallback(info: UserInfo2.BalanceInfo) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The balance text is shown exactly as supplied.
        this.amountTv?.text = info.showBalance
    }
}
