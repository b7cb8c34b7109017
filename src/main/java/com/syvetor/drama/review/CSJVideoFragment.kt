/*
 * Hosts a video widget built by the video component provider inside this fragment's own layout.
 * Once the view exists, it asks the provider for the widget, keeps the returned fragment and adds
 * it as a child. Callers pause or resume it by toggling that child's hidden state.
 */
package com.syvetor.drama.review

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R

@Route(path = "/Drama/CSJVideoFragment")
class CSJVideoFragment: LayoutBaseFragment() {

    private var csjFragment: Fragment? = null

    override fun layoutResID(): Int {
        return R.layout.gz_csj_video_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buildDrawWidget()
    }

    private fun addFragment(fragment: Fragment) {
        // Replace swaps out any earlier child in the container, and the child may reach RESUMED at
        // most. Allowing state loss keeps a commit made after state is saved from throwing.
        childFragmentManager.beginTransaction()
            .replace(R.id.container,fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }

    private fun buildDrawWidget() {
        ComponentManager.instance().videoProvider().buildDrawWidget(
            context,
            true,
            2,
            DrawWidgetCallback()
        ) { fragment, _ ->
            csjFragment = fragment
            addFragment(fragment)
        }
    }

    fun onVideoPause() {
        // Until the provider's callback has run, csjFragment is null and this does nothing.
        csjFragment?.onHiddenChanged(true)
    }

    fun onVideoResume() {
        csjFragment?.onHiddenChanged(false)
    }
}
