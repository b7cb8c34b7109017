/*
 * Completes the fly-in: shows the radar red packet first, then resets the animation container's
 * background and removes all of its child views.
 */
package com.syvetor.drama.play

import android.graphics.Color
import unnamed.StringDecoder

class StartRadarAniEndAction(
    private val showRadarRedPacket: () -> Unit,
    private val radarView: RadarRedPacketsView
) : () -> Unit {

    override fun invoke() {
        showRadarRedPacket.invoke()
        radarView.peekAniContainer().setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        radarView.peekAniContainer().removeAllViews()
    }
}
