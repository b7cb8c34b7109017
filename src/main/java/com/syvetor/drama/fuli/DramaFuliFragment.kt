/*
 * Shows a child fragment obtained through ARouter in its container, and keeps a flag recording
 * whether that content has finished loading. onViewCreated resets the flag and passes the value
 * supplied by DramaRouterPath.fuLiPage into the route. addFragment then installs the child, and if
 * the child is a CommonWebViewFragment it gives its web view a WebViewCallback. Other code waits
 * through onFragmentLoaded, and notifyFragmentLoaded runs the queued callbacks and sets the flag.
 * The flag and queue live in the companion, so every instance shares them.
 */
package com.syvetor.drama.fuli

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.web.CommonWebViewFragment
import unnamed.isFragmentUnusable
import unnamed.StringDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class DramaFuliFragment : LayoutBaseFragment() {

    private var fuliFragment: LayoutBaseFragment? = null


    override fun layoutResID(): Int {
        return R.layout.gz_drama_fuli_fragment
    }

    override fun onBackPressed(): Boolean {
        // With no child, false is returned so the host handles the back press itself.
        return fuliFragment?.onBackPressed() ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset on each view creation, so onFragmentLoaded queues callbacks until the next
        // notifyFragmentLoaded.
        isFragmentLoadFinish.set(false)
        DramaRouterPath.fuLiPage {
            // The cast to LayoutBaseFragment? turns a null navigation result into null, but any
            // other fragment type throws ClassCastException.
            fuliFragment = ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    it
                )
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                .navigation() as LayoutBaseFragment?

            fuliFragment?.let {

                addFragment(it)
            }

        }

    }

    private fun addFragment(fragment: LayoutBaseFragment) {
        // When isFragmentUnusable reports true for this fragment and its parent, nothing is
        // registered or committed.
        if (!isFragmentUnusable(this, parentFragment)) {
            // false means only direct children of childFragmentManager are observed.
            childFragmentManager.registerFragmentLifecycleCallbacks(
                object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                        super.onFragmentStarted(fm, f)

                        // This fires on every start of the child, so a restart sets a new
                        // WebViewCallback.
                        if (fragment == f) {
                            if (f is CommonWebViewFragment) {
                                f.mQuanWebView.setCallback(
                                    WebViewCallback()
                                )
                            }
                        }
                    }
                }, false
            )
            // replace removes any earlier child in the container. commitAllowingStateLoss still
            // commits after state is saved, but the change can be lost on restore.
            childFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                .commitAllowingStateLoss()
        }
    }


    companion object {

        /**
         * Iteration works on a snapshot, so changes made during forEach do not disturb the loop.
         */
        private val fragmentLoadFinishCallbacks =
            CopyOnWriteArrayList<(() -> Unit)>()

        private val isFragmentLoadFinish = AtomicBoolean(false)

        fun getFragmentLoadFinish() = isFragmentLoadFinish

        fun onFragmentLoaded(invoke: () -> Unit) {
            // The lock makes the flag check and the add atomic with respect to
            // notifyFragmentLoaded, so a callback cannot slip in between the flush and the flag
            // being set.
            synchronized(this@Companion){
                if (isFragmentLoadFinish.get()) {
                    // When loading is already finished, the callback runs immediately on the
                    // caller's thread while the lock is held.
                    invoke.invoke()
                } else {
                    fragmentLoadFinishCallbacks.add(invoke)
                }
            }
        }

        fun notifyFragmentLoaded() {
            synchronized(this@Companion){
                if (fragmentLoadFinishCallbacks.isNotEmpty()) {
                    fragmentLoadFinishCallbacks.forEach {
                        it.invoke()
                    }
                }
                // The list is cleared before the flag is set, so each queued callback runs at most
                // once.
                fragmentLoadFinishCallbacks.clear()
                isFragmentLoadFinish.set(true)
            }

        }
    }
}
