/*
 * Base activity that binds a Presenter to the activity lifecycle and lets subclasses supply the
 * title and the status bar color.
 */
package com.syvetor.drama.base

import android.os.Bundle
import com.syvetor.basis.base.activity.BaseTitleBarActivity
import unnamed.Presenter
import unnamed.TitleBarOptions

/**
 * 带 presenter 的页面：presenter 在布局之前由 [newBasePresenter] 创建，随页面的生命周期
 * resume / pause / destroy；[titleBarOptions] 不为 null 时以其标题作页面标题
 */
abstract class BasePresenterActivity2<P : Presenter> : BaseTitleBarActivity() {

    lateinit var presenter: P

    abstract fun newBasePresenter(): P

    abstract fun titleBarOptions(): TitleBarOptions?

    /** 状态栏颜色资源，0 时用主题的 */
    open fun statusBarMColor(): Int = 0

    /**
     * Sends the base class hook to statusBarMColor, so subclasses override that method instead.
     */
    override fun statusBarColor(): Int = statusBarMColor()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Built before super.onCreate, so any override the base onCreate reaches that reads
        // presenter finds it set instead of throwing UninitializedPropertyAccessException.
        presenter = newBasePresenter()
        super.onCreate(savedInstanceState)
        // A null options object or a null title leaves the current title unchanged.
        titleBarOptions()?.title?.let { title = it }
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
