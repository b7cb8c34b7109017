/*
 * Hosts one child fragment obtained through ARouter and keeps a process-wide flag and callback
 * queue so other code can wait until that child has loaded. onViewCreated clears the flag, builds
 * the child and passes it to addFragment. addFragment puts the child in the container and, when
 * the child starts as a CommonWebViewFragment, installs a DramaMineFragmentLoadCallback on its web
 * view. Callbacks given to whenFragmentLoaded before notifyFragmentLoaded wait in the queue; those
 * given after it run at once.
 */
package com.syvetor.drama.mine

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
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.StringDecoder

class DramaMineFragment : LayoutBaseFragment() {

    private var mineFragment: LayoutBaseFragment? = null

    companion object {
        private val fragmentLoadFinishCallbacks = CopyOnWriteArrayList<() -> Unit>()
        private val isFragmentLoadFinish = AtomicBoolean(false)
        fun getFragmentLoadFinish(): AtomicBoolean {
            return isFragmentLoadFinish
        }

        fun whenFragmentLoaded(f: () -> Unit) {
            // Locks the companion, as notifyFragmentLoaded does, so a callback cannot be queued
            // after the queue is drained but before the flag is set, which would leave it never
            // run.
            synchronized(this) {
                if (getFragmentLoadFinish().get()) {
                    f.invoke()
                } else {
                    fragmentLoadFinishCallbacks.add(f)
                }
            }
        }



        fun notifyFragmentLoaded() {
            synchronized(this) {
                if (fragmentLoadFinishCallbacks.isNotEmpty()) {
                    fragmentLoadFinishCallbacks.forEach {
                        it.invoke()
                    }
                }
                // Queued callbacks run on the notifying thread while the lock is held; clearing
                // and then setting the flag makes later whenFragmentLoaded calls run at once.
                fragmentLoadFinishCallbacks.clear()
                getFragmentLoadFinish().set(true)
            }
        }
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_mine_fragment
    }

    override fun onBackPressed(): Boolean {
        // With no child, the press is reported as not handled.
        return mineFragment?.onBackPressed() ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset on each view creation, so callbacks registered from here on wait for the next load
        // notice.
        isFragmentLoadFinish.set(false)
        mineFragment = ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), DramaRouterPath.lotteryPath)
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
            .navigation() as LayoutBaseFragment?
        mineFragment?.let {
            addFragment(it)
        }
    }

    private fun addFragment(fragment: Fragment) {
        // Not recursive, so only direct children of childFragmentManager trigger it; it fires on
        // every start of the child, installing the load callback again each time.
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                super.onFragmentStarted(fm, f)
                if (fragment == f) {
                    if (f is CommonWebViewFragment) {
                        f.mQuanWebView.setLoadCallback(DramaMineFragmentLoadCallback())
                    }

                }
            }

        }, false)
        childFragmentManager.beginTransaction().replace(R.id.container, fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commitAllowingStateLoss()
    }
}
