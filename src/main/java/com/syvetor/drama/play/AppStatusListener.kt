package com.syvetor.drama.play

import android.app.Activity
import com.blankj.utilcode.util.Utils
import unnamed.DramaEventTracker2
import unnamed.StringDecoder

/**
 * Lifecycle listener that tracks when the app goes to background
 * while the player is active, firing the drama quit tracking event.
 */
class AppStatusListener(private val playActivity: DramaPlayActivity) : Utils.OnAppStatusChangedListener {

    override fun onBackground(activity: Activity?) {
        val dramaItem = playActivity.dramaItem
        DramaEventTracker2.trackDramaQuit(
            dramaItem,
            playActivity.moduleName,
            playActivity.moduleOrder,
            playActivity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }

    override fun onForeground(activity: Activity?) {
        // Empty - no foregrounding logic
    }
}
