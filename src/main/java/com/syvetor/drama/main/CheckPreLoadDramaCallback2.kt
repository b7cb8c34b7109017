/*
 * Reacts to a successful preload check by waiting for the main service to be ready, then fetching
 * the default drama list. It opens play for the first entry and, after a delay of 300, navigates
 * to a page titled from that drama. Control passes through nested callbacks (onReady,
 * fetchDramaListDefault, runDelayed), so each step runs only after the one before it reports back.
 * A false result does nothing.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import unnamed.DelayedTaskRunner
import unnamed.PageNavigator
import unnamed.StringDecoder

class CheckPreLoadDramaCallback2(private val activity: Activity) : ((Boolean) ->Unit) {

    override fun invoke(success: Boolean) {

        if (success){
            val mainService =
                ComponentManager.getProvider().mainService
            mainService.onReady {
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
                DataCenter.instance.fetchDramaListDefault {
                    // An empty list ends the chain, so neither the play screen nor the navigation
                    // runs.
                    if (it.isNotEmpty()) {
                        val drama = it[0]

                        // The play start is requested before the navigation is scheduled, so the
                        // navigation is queued after it and reuses the same drama for its title.
                        DramaPlayActivity.start(
                            drama.dramaCode,
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            ),
                            1,
                            "",
                            activity
                        )
                        DelayedTaskRunner.runDelayed({
                            val prefix =
                                StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                )
                            PageNavigator.navigate(activity, prefix + drama.title, true)
                        }, 300)
                    }
                }

            }
        }

    }

}
