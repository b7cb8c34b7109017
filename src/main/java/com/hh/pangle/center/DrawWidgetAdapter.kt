/*
 * Forwards each paging, pause and resume call unchanged to the loader's draw holder it wraps. It
 * keeps no state of its own.
 */
package com.hh.pangle.center

import unnamed.FeedLoader
import unnamed.PageHost

/**
 * The handle on a built draw widget given back to who asked for it: pages and pauses the widget through its loader.
 */
internal class DrawWidgetAdapter(private val holder: FeedLoader.DrawHolder) : PageHost.Holder {
    override fun nextPage() = holder.nextPage()

    override fun previousPage() = holder.previousPage()

    override fun pause() = holder.pause()

    override fun resume() = holder.resume()
}
