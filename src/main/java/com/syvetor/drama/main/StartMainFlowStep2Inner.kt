/*
 * When the new-user check reports true, waits for the main service to be ready and fetches the
 * drama list. It then starts DramaPlayActivity for the first drama and, 300 ms later, navigates to
 * a page labeled with a decoded prefix plus that drama's title.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import unnamed.DelayedTaskRunner
import unnamed.PageNavigator
import unnamed.StringDecoder

class StartMainFlowStep2Inner(
    private val activity: Activity
) : (Boolean) -> Unit {

    override fun invoke(newUser: Boolean) {

        if (newUser) {

            ComponentManager.getInstance()
                    .mainService
                    .runOnMainReady {

                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())

                        // Plays the first drama of the list, then opens a page for it after a short delay
                        DataCenter.instance.fetchDramaList { list ->

                            if (list.isNotEmpty()) {

                                // Only the first entry is used; with an empty list this block is
                                // skipped, so nothing plays and no navigation follows.
                                val item = list[0]

                                DramaPlayActivity.start(
                                    item.dramaId,
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    1,
                                    "",
                                    activity
                                )

                                // The navigation is posted rather than run inline, so it happens
                                // after start has returned; item is captured, so the title is the
                                // one read from the list.
                                DelayedTaskRunner.postDelayed({
                                    PageNavigator.navigate(
                                        activity,
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + item.title,
                                        true
                                    )
                                }, 300L)
                            }
                        }
                    }
        }
    }
}
