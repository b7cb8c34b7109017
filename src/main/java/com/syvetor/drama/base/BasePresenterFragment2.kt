/*
 * Base fragment whose Presenter is built lazily and whose one-time data fetch is re-armed whenever
 * the view is torn down.
 */
package com.syvetor.drama.base

import com.syvetor.basis.base.fragment.LayoutBaseFragment
import unnamed.Presenter

/**
 * 带 presenter 的播放页 fragment：presenter 随 fragment 的生命周期 resume/pause/destroy，
 * 首次可见（第一次 onResume）时调用 lazyFetchData 拉取数据
 */
abstract class BasePresenterFragment2<P : Presenter> : LayoutBaseFragment() {

    /**
     * Built on first access, at the latest by the first onResume, and then kept for the life of
     * the fragment, including when the view is recreated.
     */
    protected val presenter: P by lazy { newBasePresenter() }

    private var dataFetched = false

    abstract fun newBasePresenter(): P

    /** 首次可见时拉取数据 */
    open fun lazyFetchData() {}

    override fun onResume() {
        super.onResume()
        if (!dataFetched) {
            // The flag is set before the fetch is called, so a resume reached from inside
            // lazyFetchData does not fetch a second time.
            dataFetched = true
            lazyFetchData()
        }
        presenter.resume()
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resetting the flag makes a fragment whose view is rebuilt fetch again on its next
        // onResume, while the same presenter instance stays in use.
        dataFetched = false
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }
}
