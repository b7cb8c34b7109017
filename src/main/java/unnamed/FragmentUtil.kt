/*
 * Treats a fragment as unusable when it is null, has no activity, its activity is destroyed, or it
 * is detached or not added.
 */
@file:JvmName("FragmentUtil")

package unnamed

import androidx.fragment.app.Fragment

fun isFragmentUnusable(fragment: Fragment, compareFragment: Fragment?): Boolean {
    return compareFragment?.activity?.let { activity ->
        when {
            activity.isDestroyed -> true
            compareFragment.isDetached -> true
            !compareFragment.isAdded -> true
            else -> false
        }
    } ?: true
}
