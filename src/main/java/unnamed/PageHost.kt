/*
 * The callback contract between a paged content widget and its host. Load results arrive through
 * onDataLoaded or onLoadFailed. The host builds item views in createView and fills them in
 * bindItemView, then hears when items show or hide and finally onRelease. PageCallback and Holder
 * let the requester page through the widget and pause or resume it.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

/**
 * Host of a paged (draw) content widget: gets its load results, builds and binds the item views,
 * and hears when an item shows, hides and when the widget is released.
 */
interface PageHost {
    fun onDataLoaded(params: Map<String, Any>?)

    fun onLoadFailed(code: Int, params: Map<String, Any>?)

    fun createView(parent: ViewGroup): View

    fun bindItemView(view: View, items: List<String>, position: Int, count: Int, listener: ItemListener, params: Map<String, Any>)

    fun onItemShow(params: Map<String, Any>)

    fun onItemHide(params: Map<String, Any>)

    fun onRelease()

    /** handed to bindItemView: what the item view reports back to the widget */
    interface ItemListener

    /** paging of the loaded widget */
    interface PageCallback {
        fun nextPage()

        fun previousPage()

        fun pause()

        fun resume()
    }

    /** the handle on a built widget given back to who asked for it */
    interface Holder : PageCallback
}
