/*
 * Turns a click in the Kuaishou drama list into a drama for the app's listener.
 */
package com.hh.pangle.loader

import com.kwad.sdk.api.KsTubePage
import com.kwad.sdk.api.tube.KSTubeChannelData
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage

/**
 * Tells the app's drama list listener which drama the user picked in the Kuaishou drama list page.
 */
internal class TubeInteractAdapter(
    private val listener: GZKsContentPage.TubeInteractListener,
    private val loader: DramaKSLoader
) : KsTubePage.TubeInteractListener {
    override fun onTubeClick(tube: KSTubeChannelData?) {
        // If DramaKSLoader.toDrama gives null for the clicked tube, the click is dropped and the
        // listener hears nothing.
        DramaKSLoader.toDrama(tube)?.let { listener.onDramaClick(it) }
    }
}
