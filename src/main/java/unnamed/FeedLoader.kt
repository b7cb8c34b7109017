/*
 * Builds a draw-style content widget through the DPSdk factory with fixed display options and
 * wraps it in a DrawHolder, which keeps the widget and its fragment and turns PageHost paging
 * callbacks into page changes. The holder is created first so the WidgetListener can receive it
 * alongside the caller's PageHost.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPWidget

class FeedLoader {
    class DrawHolder : PageHost.PageCallback {
        var fragment: Fragment? = null
        var widget: IDPWidget? = null
        /**
         * Starts at -1 and nothing here changes it, so nextPage asks for page 0 and previousPage
         * for page -2 until it is updated.
         */
        var page = -1

        override fun nextPage() {
            try {
                // A null widget makes this a no-op, and any exception from the SDK call is
                // dropped.
                widget?.setCurrentPage(page + 1)
            } catch (ignored: Exception) {
            }
        }

        override fun previousPage() {
            try {
                widget?.setCurrentPage(page - 1)
            } catch (ignored: Exception) {
            }
        }

        override fun pause() {

        }

        override fun resume() {

        }
    }


    fun loadDraw(
        enableRefresh: Boolean = true,
        progressBarStyle: Int = 2,
        pageHost: PageHost
    ): DrawHolder {
        val drawHolder = DrawHolder()
        val drawWidget =
            DPSdk.factory().createDraw(
                DPWidgetDrawParams.obtain()
                    .enableRefresh(enableRefresh)
                    .progressBarStyle(progressBarStyle)
                    .drawContentType(1)
                    .drawChannelType(1)
                    .showGuide(false)
                    .hideFollow(true)
                    .hideChannelName(true)
                    .hideClose(true, null)
                    .listener(WidgetListener(pageHost, drawHolder))
                    .adListener(object : IDPAdListener() {})
            )
        drawHolder.widget = drawWidget
        drawHolder.fragment = drawWidget?.fragment
        return drawHolder
    }


}
