/*
 * Builds DPSdk news feed fragments, either the multi-tab feed or a single-channel feed, and wraps
 * the SDK callbacks so a ContentConfig goes with each report. Each create method fills
 * DPWidgetNewsParams, asks DPSdk.factory() for the widget, takes its fragment and sends one report
 * event tagged with the config before returning. ContentNewsListener and ContentAdListener are
 * decorators that pass callbacks to an inner listener and add reporting on item clicks, the first
 * refresh finish and ad shows. The config object is shared by reference, so a sourceId written on
 * ad show is seen by later reports that use the same instance.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPNativeData
import com.bytedance.sdk.dp.IDPNewsListener
import com.talratra.guang.content.base.model.ContentConfig

class ContentFragmentFactory {

    /**
     * Item events go through ContentNewsListener around DefaultNewsListener, but ad events go
     * straight to DefaultAdListener without the reporting wrapper, so ad shows in this feed never
     * set config.sourceId.
     */
    fun createTabsFragment(config: ContentConfig): Fragment {
        val builder = DPSdk.factory().createNewsTabs(DPWidgetNewsParams
                .obtain()
                .listener(ContentNewsListener(config, DefaultNewsListener()))
                .adListener(DefaultAdListener()))
        // The fragment is taken before the report is sent, so the event fires when the fragment is
        // created, not when it is displayed.
        val fragment: Fragment = builder.fragment
        ReportUtils
                .newEvent(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
                .setContentConfig(config)
                .send()
        return fragment
    }

    /**
     * category picks the channel. Both listeners are wrapped here with the same config instance,
     * so a sourceId captured on ad show also appears in later news reports from this feed.
     */
    fun createOneTabFragment(category: String, config: ContentConfig): Fragment {
        val builder = DPSdk
                .factory()
                .createNewsOneTab(DPWidgetNewsParams
                        .obtain()
                        .channelCategory(category)
                        .showRefreshAnim(true)
                        .listener(ContentNewsListener(config, SingleTabNewsListener()))
                        .adListener(ContentAdListener(config, SingleTabAdListener()))
                )
        val fragment: Fragment = builder.fragment
        ReportUtils
                .newEvent(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
                .setContentConfig(config)
                .send()
        return fragment
    }

    /**
     * Each override calls the base implementation first and then the inner listener, except
     * onDPAdRequest, which is not passed on.
     */
    class ContentAdListener(
            var config: ContentConfig,
            var listener: IDPAdListener
    ) : IDPAdListener() {
        override fun onDPAdClicked(map: MutableMap<String, Any>?) {
            super.onDPAdClicked(map)
            listener.onDPAdClicked(map)
        }

        override fun onDPAdFillFail(map: MutableMap<String, Any>?) {
            super.onDPAdFillFail(map)
            listener.onDPAdFillFail(map)
            // A null map skips building the message; the inner listener has already been called
            // either way.
            if (map != null) {
                // the message is built but not logged
                IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                val message = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + map
            }
        }

        override fun onDPAdPlayComplete(map: MutableMap<String, Any>?) {
            super.onDPAdPlayComplete(map)
            listener.onDPAdPlayComplete(map)
        }

        override fun onDPAdPlayContinue(map: MutableMap<String, Any>?) {
            super.onDPAdPlayContinue(map)
            listener.onDPAdPlayContinue(map)
        }

        override fun onDPAdPlayPause(map: MutableMap<String, Any>?) {
            super.onDPAdPlayPause(map)
            listener.onDPAdPlayPause(map)
        }

        override fun onDPAdPlayStart(map: MutableMap<String, Any>?) {
            super.onDPAdPlayStart(map)
            listener.onDPAdPlayStart(map)
        }

        /**
         * Unlike the other callbacks, the request event stops here and never reaches listener.
         */
        override fun onDPAdRequest(map: MutableMap<String, Any>?) {
            super.onDPAdRequest(map)
            if (map != null) {
                IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                val message = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + map
            }
        }

        /**
         * The message joins the map, the code and msg in that order; msg may be null and is then
         * concatenated as "null".
         */
        override fun onDPAdRequestFail(code: Int, msg: String?, map: MutableMap<String, Any>?) {
            super.onDPAdRequestFail(code, msg, map)
            listener.onDPAdRequestFail(code, msg, map)
            if (map != null) {
                IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                val message = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + map +
                        IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + code +
                        IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + msg
            }
        }

        override fun onDPAdRequestSuccess(map: MutableMap<String, Any>?) {
            super.onDPAdRequestSuccess(map)
            listener.onDPAdRequestSuccess(map)
            if (map != null) {
                IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                val message = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + map
            }
        }

        /**
         * The event is built first, then, if map holds a String under the key, that value is
         * written into config.sourceId before the config is attached. A missing key, a null map or
         * a non-String value makes the as? cast yield null, so the previous sourceId stays.
         */
        override fun onDPAdShow(map: MutableMap<String, Any>?) {
            super.onDPAdShow(map)
            listener.onDPAdShow(map)
            /* 设置广告广告位ID */
            val adSourceId = ReportUtils
                    .newEvent(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
            val cfg = config
            (map?.get(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())) as? String)?.run {
                // This changes the shared config object itself, not a copy, so the value persists
                // after this report.
                cfg.sourceId = this
            }
            adSourceId.setContentConfig(cfg)
                    .send()
        }
    }

    /**
     * Passes every news callback to listener unchanged, except share, which it handles itself, and
     * item click and refresh finish, which also report.
     */
    class ContentNewsListener(
            var config: ContentConfig,
            var listener: IDPNewsListener
    ) : IDPNewsListener() {
        /**
         * 是否需要上报，只上报一次
         */
        private var pendingReport = true

        /**
         * A value under either key that is not a String throws ClassCastException, which the empty
         * catch swallows, so nothing is shared. True is returned in every case, including a null
         * map, and listener is never called.
         */
        override fun onDPNewsClickShare(map: MutableMap<String, Any>?): Boolean {
            if (map != null) {
                try {
                    val link: String? = map[IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())] as String?
                    val title: String? = map[IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())] as String?
                    AppHelper.shareText(title, link)
                } catch (ex: Exception) {
                }
            }
            return true
        }

        override fun onDPNewsDetailEnter(p0: MutableMap<String, Any>?) {
            listener.onDPNewsDetailEnter(p0)
        }

        override fun onDPNewsDetailExit(p0: MutableMap<String, Any>?) {
            listener.onDPNewsDetailExit(p0)
        }

        override fun onDPNewsDetailExitOnce(p0: MutableMap<String, Any>?) {
            listener.onDPNewsDetailExitOnce(p0)
        }

        override fun onDPNewsDetailLoad() {
            listener.onDPNewsDetailLoad()
        }

        override fun onDPNewsFavor(p0: MutableMap<String, Any>?, p1: IDPNativeData?) {
            listener.onDPNewsFavor(p0, p1)
        }

        /**
         * The filter result comes entirely from the inner listener and is returned as is, null
         * included.
         */
        override fun onDPNewsFilter(p0: MutableList<MutableMap<String, Any>>?): MutableList<Long>? {
            return listener.onDPNewsFilter(p0)
        }

        /**
         * The report is sent and the config stored in ContentActivityTracker before the inner
         * listener runs.
         */
        override fun onDPNewsItemClick(p0: MutableMap<String, Any>?) {
            ReportUtils.newEvent(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
                    .setContentConfig(config)
                    .send()
            ContentActivityTracker.setConfig(config)
            listener.onDPNewsItemClick(p0)
        }

        override fun onDPNewsLike(p0: MutableMap<String, Any>?, p1: IDPNativeData?) {
            listener.onDPNewsLike(p0, p1)
        }

        override fun onDPNewsOtherA(p0: MutableMap<String, Any>?) {
            listener.onDPNewsOtherA(p0)
        }

        override fun onDPNewsOtherB(p0: MutableMap<String, Any>?) {
            listener.onDPNewsOtherB(p0)
        }

        override fun onDPNewsOtherC(p0: MutableMap<String, Any>?) {
            listener.onDPNewsOtherC(p0)
        }

        override fun onDPNewsOtherD(p0: MutableMap<String, Any>?) {
            listener.onDPNewsOtherD(p0)
        }

        override fun onDPNewsOtherE(p0: MutableMap<String, Any>?) {
            listener.onDPNewsOtherE(p0)
        }

        override fun onDPNewsScrollTop(p0: MutableMap<String, Any>?) {
            listener.onDPNewsScrollTop(p0)
        }

        override fun onDPNewsVideoDetailOrientation(p0: MutableMap<String, Any>?) {
            listener.onDPNewsVideoDetailOrientation(p0)
        }

        override fun onDPRefreshFinish() {
            // pendingReport limits this report to the first refresh finish of each listener
            // instance; since each create call makes a new instance, each fragment reports once
            // and later refreshes only forward.
            if (pendingReport) {
                pendingReport = false
                ReportUtils.newEvent(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
                        .setContentConfig(config)
                        .send()
            }
            listener.onDPRefreshFinish()
        }

        override fun onDPRefreshStart() {
            listener.onDPRefreshStart()
        }

        override fun onDPRelatedNewsClick(p0: MutableMap<String, Any>?) {
            listener.onDPRelatedNewsClick(p0)
        }

        /**
         * The stick view comes from the inner listener alone; this wrapper adds nothing.
         */
        override fun onDPStickView(p0: Context, p1: ViewGroup?): View? {
            return listener.onDPStickView(p0, p1)
        }

        override fun onDPVideoContinue(p0: MutableMap<String, Any>?) {
            listener.onDPVideoContinue(p0)
        }

        override fun onDPVideoOver(p0: MutableMap<String, Any>?) {
            listener.onDPVideoOver(p0)
        }

        override fun onDPVideoPause(p0: MutableMap<String, Any>?) {
            listener.onDPVideoPause(p0)
        }

        override fun onDPVideoPlay(p0: MutableMap<String, Any>?) {
            listener.onDPVideoPlay(p0)
        }
    }
}
