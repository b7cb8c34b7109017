/*
 * Base fragment that creates its Presenter once per fragment instance and forwards resume, pause
 * and destroy to it, each after the fragment's own super call.
 */
package com.syvetor.drama.base

import android.os.Bundle
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import unnamed.Presenter

/**
 * 带 presenter 的 fragment：presenter 在 onCreate 时由 [newBasePresenter] 创建，
 * 随 fragment 的生命周期 resume / pause / destroy
 */
abstract class BasePresenterFragment<P : Presenter> : LayoutBaseFragment() {

    lateinit var presenter: P

    abstract fun newBasePresenter(): P

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set after super.onCreate, so reading presenter earlier, for example in onAttach, throws
        // UninitializedPropertyAccessException.
        presenter = newBasePresenter()
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }
}
