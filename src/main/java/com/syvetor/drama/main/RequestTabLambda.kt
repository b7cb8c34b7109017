/*
 * Builds the main screen's tab list and passes it to the view held by DramaMainPresenter in a
 * single showTabPage call. The first tab is chosen by sourceType and then by the mode given to
 * invoke. A video tab is added only for one install channel, and a fuli tab and a mine tab always
 * close the list. Every invoke creates fresh fragments inside new FragmentState objects.
 */
package com.syvetor.drama.main

import android.graphics.Color
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.fuli.DramaFuliFragment
import com.syvetor.drama.home.DramaHomeFragment
import com.syvetor.drama.home.DramaHomeFragmentB
import com.syvetor.drama.home.kuaishou.DramaKSHomeFragment
import com.syvetor.drama.mine.DramaMineFragment
import com.syvetor.drama.util.OperateModeUtil
import unnamed.ApkChannelReader
import unnamed.AppHelper
import unnamed.FragmentState
import unnamed.StringDecoder

/**
 * Function object that takes an operating mode; sourceType is fixed at construction and is checked
 * before the mode.
 */
class RequestTabLambda(
    private val presenter: DramaMainPresenter,
    private val sourceType: Int
) : (Int) -> Unit {

    override fun invoke(mode: Int) {

        // If the presenter has no view at this moment, no fragments are created and nothing is
        // shown.
        presenter.mainView?.let { mv ->

            val tabs = ArrayList<FragmentState>()

            // sourceType 2 skips the mode switch entirely, so sourceType 2 with MODE_FIVE still
            // gets the DramaKSHomeFragment tab.
            if (sourceType == 2) {

                // height and paddingStart take colors parsed from decoded strings, while
                // paddingEnd and width take the selected and unselected drawable ids;
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
                val homeTab = FragmentState(DramaKSHomeFragment()).apply {
                    title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    visible = true
                    height = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    paddingStart = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    paddingEnd = R.drawable.drama_main_tab_icon_home_selected
                    width = R.drawable.drama_main_tab_icon_home_unselected
                }

                tabs.add(homeTab)

            } else {

                when (mode) {

                    OperateModeUtil.MODE_FOUR -> {

                        // No home tab is added here. The same list is handed to TabRequestCallback
                        // while this method goes on to append the remaining tabs and show the
                        // list.
                        DataCenter.instance.getLotteryAndLevelWithdrawVersion(
                            TabRequestCallback(tabs)
                        )
                    }

                    OperateModeUtil.MODE_FIVE -> {

                        val homeTabB = FragmentState(DramaHomeFragmentB()).apply {
                            title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            visible = true
                            height = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            paddingStart = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            paddingEnd = R.drawable.drama_main_tab_icon_home_selected
                            width = R.drawable.drama_main_tab_icon_home_unselected
                        }

                        tabs.add(homeTabB)
                    }

                    else -> {

                        // Any mode other than MODE_FOUR and MODE_FIVE gets the default
                        // DramaHomeFragment.
                        val homeTab = FragmentState(DramaHomeFragment()).apply {
                            title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            visible = true
                            height = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            paddingStart = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            paddingEnd = R.drawable.drama_main_tab_icon_home_selected
                            width = R.drawable.drama_main_tab_icon_home_unselected
                        }

                        tabs.add(homeTab)
                    }
                }
            }

            val channel = ApkChannelReader.getChannel(AppHelper.getApplication())

            // Only a channel equal to the decoded string gets a video tab, placed after any home
            // tab.
            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == channel) {

                // The cast throws if navigation returns null or a fragment of another type.
                val videoFragment =
                    ARouter.getInstance()
                        .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        .navigation() as LayoutBaseFragment

                // Unlike the home tabs, the video, fuli and mine tabs leave visible unset.
                val videoTab = FragmentState(videoFragment).apply {
                    title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    height = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    paddingStart = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    paddingEnd = R.drawable.drama_main_tab_icon_video_selected
                    width = R.drawable.drama_main_tab_icon_video_unselected
                }

                tabs.add(videoTab)
            }

            val fuliTab = FragmentState(DramaFuliFragment()).apply {
                title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                height = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                paddingStart = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                paddingEnd = R.drawable.drama_main_tab_icon_tixian_selected
                width = R.drawable.drama_main_tab_icon_tixian_unselected
            }

            tabs.add(fuliTab)

            val mineTab = FragmentState(DramaMineFragment()).apply {
                title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                height = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                paddingStart = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                paddingEnd = R.drawable.drama_main_tab_icon_mine_selected
                width = R.drawable.drama_main_tab_icon_mine_unselected
            }

            tabs.add(mineTab)

            // The resulting order is home, video, fuli, mine. Home is missing for MODE_FOUR when
            // sourceType is not 2, and video is missing for other channels.
            mv.showTabPage(tabs)
        }
    }
}
