/*
 * Supplies the page host that the video widget is built with. Every callback does nothing except
 * createView, which returns an empty FrameLayout built on the parent's context.
 */
package com.syvetor.drama.review

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import unnamed.PageHost

class DrawWidgetCallback : PageHost {
    override fun onDataLoaded(params: Map<String, Any>?) {
    }

    override fun onLoadFailed(code: Int, params: Map<String, Any>?) {
    }

    override fun bindItemView(
        view: View,
        items: List<String>,
        position: Int,
        count: Int,
        listener: PageHost.ItemListener,
        params: Map<String, Any>
    ) {
    }

    override fun onItemShow(params: Map<String, Any>) {
    }

    override fun createView(parent: ViewGroup): View {
        // A new frame is created on each call and nothing is reused.
        return FrameLayout(parent.context)
    }

    override fun onItemHide(params: Map<String, Any>) {
    }

    override fun onRelease() {
    }
}
