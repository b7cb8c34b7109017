/*
 * Fetches short-drama listings from the Ks SDK and opens its tube pages and content pages for
 * playback, converting SDK items into SessionModel and DramaInfo2. List requests go through one
 * lazily built KsTubePage, and requestAllDramas keeps asking for pages of 30 until an empty page
 * comes back. createTubePage caches a scene and KSTubeParam that openCachedContentPage later
 * reuses, so it must run first. Both content-page openers store the caller's listeners in shared
 * fields, and the SDK callbacks read those fields when each event fires. Because of this, the most
 * recent open call or clearListeners decides who hears events from every page already opened.
 */
package com.hh.pangle.loader

import android.content.Context
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsTubePage
import com.kwad.sdk.api.tube.KSTubeChannelData
import com.kwad.sdk.api.tube.KSTubeParam
import com.kwad.sdk.api.tube.request.KSTubeLoadListener
import com.kwad.sdk.api.tube.request.KSTubeResult
import unnamed.DeviceInfo2
import unnamed.DramaInfo2
import unnamed.SessionModel
import unnamed.StringDecoder

class DramaKSLoader {

    /**
     * Built once by ensureTubePage and reused by every list request and by openContentPage.
     */
    private var tubePage: KsTubePage? = null
    /**
     * Set by the first createTubePage call only; later calls keep the first free and unlock
     * counts.
     */
    private var tubeParam: KSTubeParam? = null
    private var scene: KsScene? = null

    /**
     * Read at event time by the SDK listeners in the content-page openers, so replacing or nulling
     * it redirects events from pages that are already open.
     */
    private var pageListener: GZKsContentPage.PageListener? = null
    private var videoListener: GZKsContentPage.VideoListener? = null
    private var interactListener: GZKsContentPage.InteractListener? = null

    /**
     * Builds the page on the first call only. Later calls ignore posId and context and return the
     * cached page, so the position id of the first caller wins. Free and unlock episode counts are
     * fixed at 0 here, unlike in createTubePage.
     */
    private fun ensureTubePage(context: Context, posId: Long): KsTubePage? {
        if (tubePage == null){
            // 局部场景，不写入 scene 字段
            val scene = KsScene.Builder(posId).build()
            tubePage = KsAdSDK.getLoadManager().loadTubePage(
                scene,
                KSTubeParam.obtain()
                    .setFreeEpisodeCount(0)
                    .setUnlockEpisodeCount(0)
                    .setShowTitleBar(false)
                    .setUserId(DeviceInfo2.getDeviceIdentifier(context))
                    .setUserName("")
                    .setDisableUnLockTipDialog(true)
                    .setDisableAutoOpenPlayPage(true)
            )
        }
        return tubePage
    }

    /**
     * Fetches pages one after another by recursing from each callback, and appends every non-empty
     * page to acc. For example, if pages 1 and 2 return 30 and 12 items and page 3 returns
     * nothing, the callback gets 42 items. An error also ends the loop, because requestTubes
     * reports errors as an empty list.
     */
    private fun requestAllPages(
        context: Context,
        posId: Long,
        page: Int,
        acc: MutableList<SessionModel>,
        callBack: ((List<SessionModel>) -> Unit)?
    ) {
        // The page size of 30 is fixed, so the loop stops only on an empty page, not on a short
        // one.
        requestTubes(context, posId, page, 30) { drama ->
            if (drama.isEmpty()) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val s1 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                        acc
                callBack?.invoke(acc)
            } else {
                acc.addAll(drama)
                // The next request starts only after this page's callback, so pages are appended
                // to acc in order.
                requestAllPages(context, posId, page + 1, acc, callBack)
            }
        }
    }

    /**
     * Paging starts at 1 with a fresh list. If the tube page cannot be built, no request is sent
     * and the callback is never invoked.
     */
    fun requestAllDramas(context: Context, posId: Long, callBack: ((List<SessionModel>) -> Unit)?) {
        requestAllPages(context, posId, 1, ArrayList(), callBack)
    }

    /**
     * Returns the first result, or null when the SDK returns an empty list. If the request fails
     * or the result has no list, requestTubesByIds does not call back, so this callback is not
     * invoked either.
     */
    fun requestDrama(context: Context, posId: Long, dramaId: Long, callBack: ((SessionModel?) -> Unit)?) {
        requestTubesByIds(context, posId, arrayListOf(dramaId)) { dramas ->
            if (dramas.isNotEmpty()) {
                callBack?.invoke(dramas[0])
            } else {
                callBack?.invoke(null)
            }
        }
    }

    fun requestTubesByIds(context: Context, posId: Long, ids: List<Long>, callBack: ((List<SessionModel>) -> Unit)?) {
        ensureTubePage(context, posId)?.requestTube(
            ids,
            object : KSTubeLoadListener {
                // The error is not passed to the callback, so callers get no response on failure.
                override fun onError(code: Int, msg: String) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val s1 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                            code +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                            msg
                }

                override fun onSuccess(tubeResult: KSTubeResult) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val s1 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                            tubeResult

                    // A null tube list ends the call without invoking the callback.
                    val tubeList = tubeResult.tubeList ?: return
                    // mapNotNull drops entries that toDrama rejects as null, so the result can be
                    // shorter than ids.
                    callBack?.invoke(tubeList.mapNotNull { toDrama(it) })
                }
            }
        )
    }

    fun requestTubes(context: Context, posId: Long, pageIndex: Int,pageSize:Int, callBack: ((List<SessionModel>) -> Unit)?) {
        ensureTubePage(context, posId)?.requestTube(
            pageIndex,
            pageSize,
            object : KSTubeLoadListener {
                // Errors are turned into an empty list, which requestAllPages treats as the end of
                // paging.
                override fun onError(code: Int, msg: String) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val s1 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                            code +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                            msg
                    callBack?.invoke(ArrayList())
                }

                override fun onSuccess(tubeResult: KSTubeResult) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val s1 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                            tubeResult

                    // A missing list is also reported as empty, so callers always get an answer
                    // once the SDK responds.
                    val tubeList = tubeResult.tubeList ?: run {
                        callBack?.invoke(ArrayList())
                        return
                    }
                    callBack?.invoke(tubeList.mapNotNull { toDrama(it) })
                }
            }
        )
    }

    /**
     * Each call loads a new tube page, but the scene and param are created only on the first call,
     * so later posId and episode counts have no effect. The cached pair is what
     * openCachedContentPage reuses.
     */
    fun createTubePage(
        context: Context?,
        posId: Long,
        freeEpisodeCount: Int,
        unlockEpisodeCount: Int,
        listener: GZKsContentPage.TubeInteractListener
    ): GZKsContentPage.ContentPage {
        if (tubeParam == null) {
            tubeParam = KSTubeParam.obtain()
                .setFreeEpisodeCount(freeEpisodeCount)
                .setUnlockEpisodeCount(unlockEpisodeCount)
                .setShowTitleBar(false)
                .setUserId(DeviceInfo2.getDeviceIdentifier(context))
                .setUserName("")
                .setDisableUnLockTipDialog(true)
                .setDisableAutoOpenPlayPage(true)
        }

        if (scene == null){
            scene = KsScene.Builder(posId).build()
        }

        // This page is not stored in tubePage, so it is separate from the one used for list
        // requests.
        val tubePage = KsAdSDK.getLoadManager().loadTubePage(scene, tubeParam)
        tubePage?.setPageInteractListener(TubeInteractAdapter(listener, this))
        return TubePageWrapper(tubePage)
    }

    /**
     * Stores the three listeners first and then wraps the SDK callbacks. A null drama or a null
     * page still returns a wrapper; with a null page the wrapper holds a null content page.
     */
    fun openContentPage(
        context: Context,
        posId: Long,
        drama: SessionModel?,
        pageListener: GZKsContentPage.PageListener?,
        videoListener: GZKsContentPage.VideoListener?,
        interactListener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.ContentPage {
        val page = ensureTubePage(context, posId)
        this.pageListener = pageListener
        this.videoListener = videoListener
        this.interactListener = interactListener
        
        // drama.tubeChannelData is the raw channel data that toDrama kept, so only SessionModels
        // produced by this loader open a specific drama.
        val contentPage = if (drama != null && page != null) {
            page.loadTubeContentPage(drama.tubeChannelData)
        } else {
            page?.loadTubeContentPage(null)
        }
        // 设置自己的监听器
        contentPage?.apply {
            // Each SDK event is converted with toDramaItem and forwarded to whatever listener is
            // in the field at that moment, so the listener may receive null when the item has no
            // tube data.
            setPageListener(object : KsContentPage.PageListener {
                override fun onPageEnter(itemData: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.pageListener?.onPageEnter(toDramaItem(itemData))
                }

                override fun onPageLeave(itemData: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.pageListener?.onPageLeave(toDramaItem(itemData))
                }

                override fun onPagePause(itemData: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.pageListener?.onPagePause(toDramaItem(itemData))
                }

                override fun onPageResume(itemData: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.pageListener?.onPageResume(toDramaItem(itemData))
                }
            })
            setVideoListener(object : KsContentPage.VideoListener {
                override fun onVideoPlayCompleted(itemData: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayCompleted(toDramaItem(itemData))
                }

                override fun onVideoPlayError(
                    itemData: KsContentPage.ContentItem?,
                    what: Int,
                    extra: Int
                ) {
                    this@DramaKSLoader.videoListener?.onVideoPlayError(toDramaItem(itemData), what, extra)
                }

                override fun onVideoPlayPaused(itemData: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayPaused(toDramaItem(itemData))
                }

                override fun onVideoPlayResume(itemData: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayResume(toDramaItem(itemData))
                }

                override fun onVideoPlayStart(itemData: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayStart(toDramaItem(itemData))
                }
            })
        }
        return ContentPageWrapper(contentPage)
    }

    /**
     * Uses the scene and tubeParam cached by createTubePage. Before that method has run, both
     * fields are still null when they are passed to loadTubePage.
     */
    fun openCachedContentPage(
        drama: SessionModel?,
        pageListener: GZKsContentPage.PageListener?,
        videoListener: GZKsContentPage.VideoListener?,
        interactListener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.ContentPage {
        this.pageListener = pageListener
        this.videoListener = videoListener
        this.interactListener = interactListener
        
        // A new tube page is loaded on every call, and a null drama passes null channel data.
        val contentPage =
            KsAdSDK.getLoadManager()
                .loadTubePage(scene, tubeParam)
                ?.let { page ->
                    page.loadTubeContentPage(drama?.tubeChannelData)
                }
        // 设置自己的监听器
        contentPage?.apply {
            // Forwarding works the same way as in openContentPage, through the shared listener
            // fields.
            setPageListener(object : KsContentPage.PageListener {
                override fun onPageEnter(itemData: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.pageListener?.onPageEnter(toDramaItem(itemData))
                }

                override fun onPageLeave(itemData: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.pageListener?.onPageLeave(toDramaItem(itemData))
                }

                override fun onPagePause(itemData: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.pageListener?.onPagePause(toDramaItem(itemData))
                }

                override fun onPageResume(itemData: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.pageListener?.onPageResume(toDramaItem(itemData))
                }
            })
            setVideoListener(object : KsContentPage.VideoListener {
                override fun onVideoPlayCompleted(itemData: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayCompleted(toDramaItem(itemData))
                }

                override fun onVideoPlayError(
                    itemData: KsContentPage.ContentItem?,
                    what: Int,
                    extra: Int
                ) {
                    this@DramaKSLoader.videoListener?.onVideoPlayError(toDramaItem(itemData), what, extra)
                }

                override fun onVideoPlayPaused(itemData: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayPaused(toDramaItem(itemData))
                }

                override fun onVideoPlayResume(itemData: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayResume(toDramaItem(itemData))
                }

                override fun onVideoPlayStart(itemData: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayStart(toDramaItem(itemData))
                }
            })
        }
        return ContentPageWrapper(contentPage)
    }

    /**
     * After this call, events from content pages that are still open are dropped, because their
     * SDK listeners read these fields.
     */
    fun clearListeners() {
        pageListener = null
        videoListener = null
        interactListener = null
    }
    
    /**
     * Acts on the SDK's current player globally, not on a particular page opened here.
     */
    fun pausePlayer(){
        KsAdSDK.pauseCurrentPlayer()
    }
    
    fun resumePlayer(){
        KsAdSDK.resumeCurrentPlayer()
    }

    companion object ItemConverter {
        /**
         * ContentItem转DramaInfo2
         */
        fun toDramaItem(item: KsContentPage.ContentItem?): DramaInfo2? {
            // Returns null when the item or its tube data is missing.
            val tubeData = item?.tubeData ?: return null
            val dramaItem = DramaInfo2().apply {
                id = item.id
                position = item.position
                videoDuration = item.videoDuration
                // The SDK item gives only a tube id, so dramaId, episodeId and tubeId all get the
                // same value, and title repeats tubeName.
                episodeInfo = DramaInfo2.DramaInfoBuilder().apply {
                    dramaId = tubeData.tubeId
                    episodeId = tubeData.tubeId
                    title = tubeData.tubeName
                    authorId = tubeData.authorId
                    authorName = tubeData.authorName
                    tubeId = tubeData.tubeId
                    tubeName = tubeData.tubeName
                    episodeNo = tubeData.episodeNumber
                    totalEpisodeCount = tubeData.totalEpisodeCount
                    playCount = tubeData.playCount
                    coverUrl = tubeData.coverUrl
                    finished = tubeData.isFinished
                    // showAd follows the SDK's lock flag, so locked episodes are marked as needing
                    // an ad.
                    showAd = tubeData.isLocked
                    freeEpisodeCount = tubeData.freeEpisodeCount
                    unlockEpisodeCount = tubeData.unlockEpisodeCount
                }
                // 保存contentItem
                contentItem = item
            }
            return dramaItem
        }

        /**
         * Copies the channel fields and keeps the original data in tubeChannelData, which the
         * content-page openers later pass back to loadTubeContentPage.
         */
        fun toDrama(data: KSTubeChannelData?): SessionModel? {
            data ?: return null
            return SessionModel().apply {
                authorId = data.authorId
                authorName = data.authorName
                tubeId = data.tubeId
                tubeName = data.tubeName
                totalEpisodeCount = data.totalEpisodeCount
                playCount = data.playCount
                coverUrl = data.coverUrl
                finished = data.isFinished
                freeEpisodeCount = data.freeEpisodeCount
                unlockEpisodeCount = data.unlockEpisodeCount
                tubeChannelData = data
            }
        }
    }
}
