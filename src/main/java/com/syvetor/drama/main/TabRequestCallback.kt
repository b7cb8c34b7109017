/*
 * Appends one home tab to tabs on each call, choosing DramaHomeFragmentB when tabCount is exactly
 * 2 and DramaHomeFragment for any other count. Both branches set the same title, visibility,
 * colours and icons, so only the fragment class differs.
 */
package com.syvetor.drama.main

import android.graphics.Color
import com.syvetor.drama.R
import com.syvetor.drama.home.DramaHomeFragment
import com.syvetor.drama.home.DramaHomeFragmentB
import unnamed.FragmentState
import unnamed.IIi1Ill

class TabRequestCallback(val tabs: MutableList<FragmentState>): Function1<Int, Unit> {
    override fun invoke(tabCount: Int) {
        // Any other value, including 0 or a negative count, takes the else branch; calling twice
        // appends two tabs.
        if (tabCount == 2) {
            tabs.add(
                FragmentState(DramaHomeFragmentB()).apply {
                    title = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                    visible = true
                    // Despite their names, height and paddingStart receive colour ints from
                    // Color.parseColor, which throws IllegalArgumentException on an unparsable
                    // string, and paddingEnd and width receive the selected and unselected home
                    // icon drawables.
                    height = Color.parseColor(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
                    paddingStart = Color.parseColor(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
                    paddingEnd = R.drawable.drama_main_tab_icon_home_selected
                    width = R.drawable.drama_main_tab_icon_home_unselected
                }
            )
        } else {
            tabs.add(
                FragmentState(DramaHomeFragment()).apply {
                    title = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                    visible = true
                    height = Color.parseColor(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
                    paddingStart = Color.parseColor(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
                    paddingEnd = R.drawable.drama_main_tab_icon_home_selected
                    width = R.drawable.drama_main_tab_icon_home_unselected
                }
            )
        }
    }
}
