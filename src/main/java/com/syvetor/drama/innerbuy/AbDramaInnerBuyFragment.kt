/*
 * Base class for purchase fragments. It adds the host callback and makes every page decide its
 * back behaviour itself.
 */
package com.syvetor.drama.innerbuy

import androidx.fragment.app.Fragment
import com.syvetor.drama.base.BasePresenterFragment
import unnamed.Presenter

/**
 * 内购页 fragment 的共同基类：页面关闭时经 [mInnerBuyCallback] 告诉宿主（宿主移除 fragment），
 * 返回键由各页面自己处理（挽留弹窗等）
 */
abstract class AbDramaInnerBuyFragment<P : Presenter> : BasePresenterFragment<P>() {

    /**
     * The host sets this; while it is null, closing the page reports to no one.
     */
    var mInnerBuyCallback: InnerBuyCallback? = null

    /**
     * Redeclared abstract so each concrete page must implement it. DramaInnerBuyFragment always
     * returns true, so the host never handles the back press itself.
     */
    abstract override fun onBackPressed(): Boolean

    interface InnerBuyCallback {
        /** 内购页关闭；[isPaySuccess] 为 true 时是支付成功后关闭 */
        fun onInnerBuyClose(fragment: Fragment, isPaySuccess: Boolean)
    }
}
