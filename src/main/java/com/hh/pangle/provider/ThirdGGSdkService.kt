/*
 * Provides a routed service that implements the news, draw, KS drama and drama interfaces, and
 * forwards almost every call to the shared PangleContentADHelper.instance. The two news-widget
 * methods first fill channelIds on the caller's ContentParams, copy them into a ContentConfig,
 * send a report event with that config, and then ask the helper for the widget. initPangle starts
 * the helper and then SdkBootstrap, but only when SettingsManager allows it. The class keeps no
 * mutable state of its own; caching, players and loaders live behind the helper, which is why the
 * clear, release, pause and resume calls only delegate.
 */
package com.hh.pangle.provider

import android.content.Context

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.sdk.dp.DPUpdate
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.hh.pangle.center.PangleContentADHelper
import com.talratra.guang.content.base.model.ContentConfig

import unnamed.AdConfig5
import unnamed.AppHelper
import unnamed.BiCallback
import unnamed.ContentParams
import unnamed.DebugConfig
import unnamed.DetailRequest
import unnamed.DpWidgetDramaDetail
import unnamed.DramaInfo
import unnamed.FragmentAdLoader
import unnamed.PageHost
import unnamed.ReportUtils
import unnamed.SdkBootstrap
import unnamed.SessionModel
import unnamed.SettingsConstants
import unnamed.SettingsManager
import unnamed.StringDecoder

/**
 * The ARouter path lets other components look up this implementation by route instead of
 * referencing the class.
 */
@Route(path = "/thridAd/provider/thridAdSdk")
class ThirdGGSdkService : IThirdGGSdkService, IThirdGGSdkService.NewsService, IThirdGGSdkService.DrawService,
    IThirdGGSdkService.DramaKSService, IThirdGGSdkService.DramaService {

    companion object {
        /**
         * Task id this component reports to ComponentManager when notifyReady marks it ready.
         */
        private const val adTaskId = 1000006
    }

    /**
     * Does nothing unless context, sdkKey and back are all non-null, so back is never called for a
     * null argument.
     */
    override fun createNewsOneTabFragment(context: Context?, sdkKey: String?, contentParams: ContentParams?, back: Function1<Fragment, Unit>?) {
        if (context != null && sdkKey != null && back != null) {
            // Overwrites the caller's channelIds with a one-element list, e.g. sdkKey "a1" gives
            // ["a1"]. This has to happen before buildContentConfig, because the config copies
            // channelIds. With null contentParams the assignment is skipped and the config's
            // channelIds stay null.
            contentParams?.channelIds = mutableListOf<String>().apply { add(sdkKey) }
            val param = buildContentConfig(contentParams)
            // The report event carries the same config that is handed to the helper. It is sent
            // before the widget is requested.
            ReportUtils.newEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .setContentConfig(param)
                .send()
            PangleContentADHelper.instance.buildNewsOneTabWidget(context, sdkKey, param, back)
        }
    }

    /**
     * Copies position, channel and session fields from the params, so null params leave them null.
     * prdId always comes from SettingsConstants, whatever the caller passes.
     */
    private fun buildContentConfig(contentParams: ContentParams?): ContentConfig {
        val contentConfig = ContentConfig()
        contentConfig.contentPosId = contentParams?.contentPosId
        contentConfig.contentPosName = contentParams?.contentPosName
        contentConfig.prdId = SettingsConstants.PRD_ID
        contentConfig.channelIds = contentParams?.channelIds
        contentConfig.setSessionId(contentParams?.sessionId)
        return contentConfig
    }

    /**
     * Unlike the one-tab variant, no sdkKey is needed, and the config carries an empty channel
     * list rather than a chosen channel.
     */
    override fun createNewsTabsFragment(context: Context?, contentParams: ContentParams?, back: Function1<Fragment, Unit>?) {
        if (context != null && back != null) {
            // 清空 channelIds
            contentParams?.channelIds = mutableListOf<String>()
            val param = buildContentConfig(contentParams)
            ReportUtils.newEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .setContentConfig(param)
                .send()
            PangleContentADHelper.instance.buildNewsTabsWidget(context, param, back)
        }
    }

    /**
     * Fixed version code, independent of the version name below.
     */
    override fun getSdkVersionCode() = 3020142

    override fun getSdkName() = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Both the settings switch and a non-null context are required; otherwise neither SDK is
     * started. The helper is initialised first, then SdkBootstrap with the application from
     * AppHelper rather than the passed context. Its enabled flag follows DebugConfig.isDebug().
     */
    override fun initPangle(context: Context?) {
        if (SettingsManager.getInstance().shouldEnable() && context != null) {
            PangleContentADHelper.instance.initPangleContent(context)
            val adConfig = AdConfig5.newBuilder().setEnabled(DebugConfig.isDebug()).build()
            SdkBootstrap.init(AppHelper.getApplication(), adConfig)
        }
    }

    override fun getSdkVersionName(): String {
        return StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    override fun notifyReady() {
        // Reports readiness for whichever host ComponentManager currently holds, under adTaskId.
        ComponentManager.getInstance().notifyComponentReady(ComponentManager.getInstance().getCurrentHost(), adTaskId)
    }

    override fun initDrama(context: Context?, prdId: Long) {
    }

    override fun buildDrawWidget(
        context: Context?,
        enableRefresh: Boolean,
        progressBarStyle: Int,
        pageHost: PageHost,
        function: BiCallback<Fragment, PageHost.Holder, Unit>?
    ) {
        // With a null context or callback the draw widget is not built and function is never
        // invoked.
        if (context != null && function != null) {
            PangleContentADHelper.instance.buildDrawWidget(context, enableRefresh, progressBarStyle, pageHost, function)
        }
    }

    override fun searchDramas(context: Context, keyword: String, back: Function1<List<DramaInfo>, Unit>) {
        // Always passes true as the helper's flag; searchDramaPage does the same with paging
        // added.
        PangleContentADHelper.instance.searchDrama(context, keyword, true, back)
    }

    override fun requestKsDrama(context: Context, dramaId: Long, episode: Long, back: Function1<SessionModel, Unit>?) {
        // A single episode request is served by the helper's requestKsDramaList with dramaId and
        // episode. The series request below maps to requestKsDramaSeries.
        PangleContentADHelper.instance.requestKsDramaList(context, dramaId, episode, back)
    }

    override fun requestKsDramaList(context: Context, dramaId: Long, back: Function1<List<SessionModel>, Unit>?) {
        PangleContentADHelper.instance.requestKsDramaSeries(context, dramaId, back)
    }

    override fun requestKsDramaPage(context: Context, dramaId: Long, page: Int, count: Int, back: Function1<List<SessionModel>, Unit>) {
        PangleContentADHelper.instance.requestKsDramaPage(context, dramaId, page, count, back)
    }

    override fun createKsDramaPage(
        drama: SessionModel?,
        pageListener: GZKsContentPage.PageListener?,
        videoListener: GZKsContentPage.VideoListener?,
        interactListener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.PageHandle {
        // The returned handle comes straight from the helper; the listeners may be null and are
        // passed through unchanged.
        return PangleContentADHelper.instance.createKsContentPage(drama, pageListener, videoListener, interactListener)
    }

    override fun getPersonRec(): Boolean {
        // Reads the personal recommendation switch directly from DPUpdate, bypassing the helper;
        // setPersonalRec writes the same switch.
        return DPUpdate.getPersonRec()
    }

    override fun requestRecommendDramas(context: Context, back: Function1<List<DramaInfo>, Unit>) {
        PangleContentADHelper.instance.requestAllDramaByRecommend(context, back)
    }

    override fun requestDramasByIds(context: Context, dramaIds: List<Long>, back: Function1<List<DramaInfo>, Unit>) {
        PangleContentADHelper.instance.requestDrama(context, dramaIds, back)
    }

    override fun createDramaDetail(context: Context, drama: DramaInfo, request: DetailRequest, back: Function1<DpWidgetDramaDetail, Unit>) {
        PangleContentADHelper.instance.createDramaDetail(context, drama, request, back)
    }

    override fun clearDramaCache() {
        PangleContentADHelper.instance.clearDramaCache()
    }

    override fun loadFragmentAd(fragment: Fragment, enableRefresh: Boolean, progressBarStyle: Int) {
        // Does not go through the helper: a new FragmentAdLoader is made per call and starts
        // loading at once.
        FragmentAdLoader
            .create(fragment, enableRefresh, progressBarStyle)
            .load()
    }

    override fun releaseKsLoader() {
        PangleContentADHelper.instance.releaseKsLoader()
    }

    /**
     * pause and resume act only on the KS player held by the helper.
     */
    override fun pause() = PangleContentADHelper.instance.pauseKsPlayer()

    override fun resume() = PangleContentADHelper.instance.resumeKsPlayer()

    /**
     * Unpaged variant; requestAllDramas calls the paged helper overload with page and count.
     */
    override fun requestCsjDramaList(context: Context, back: Function1<List<DramaInfo>, Unit>) = PangleContentADHelper.instance.requestAllDrama(context, back)

    override fun createKsFeedPage(
        context: Context?,
        posId: Long,
        freeEpisodeCount: Int,
        unlockEpisodeCount: Int,
        listener: GZKsContentPage.FeedListener
    ): GZKsContentPage.PageHandle {
        return PangleContentADHelper.instance.createKsContentFeed(context, posId, freeEpisodeCount, unlockEpisodeCount, listener)
    }

    override fun requestAllDramas(context: Context, page: Int, count: Int, back: Function1<List<DramaInfo>, Unit>) {
        PangleContentADHelper.instance.requestAllDrama(context, page, count, back)
    }

    override fun requestKsDramasByIds(context: Context, dramaId: Long, dramaIds: List<Long>, back: Function1<List<SessionModel>, Unit>?) {
        PangleContentADHelper.instance.requestKsDramaBatch(context, dramaId, dramaIds, back)
    }

    override fun requestDramaHistory(context: Context, back: Function1<List<DramaInfo>, Unit>) {
        PangleContentADHelper.instance.requestDramaHistory(context, back)
    }

    override fun searchDramaPage(context: Context, keyword: String, page: Int, count: Int, back: Function1<List<DramaInfo>, Unit>) {
        PangleContentADHelper.instance.searchDrama(context, keyword, true, page, count, back)
    }

    override fun requestDrama(context: Context, dramaId: Long, back: Function1<DramaInfo, Unit>) {
        // Adapts the helper's nullable result to a non-null callback. When the helper yields null,
        // back is never called, so callers get no signal for a missing drama.
        PangleContentADHelper.instance.requestDrama(context, dramaId) { drama -> drama?.let { back(it) } }
    }

    override fun clearKsCache() {
        PangleContentADHelper.instance.clearKsCache()
    }

    override fun requestRecommendDramaPage(context: Context, page: Int, count: Int, back: Function1<List<DramaInfo>, Unit>) {
        PangleContentADHelper.instance.requestAllDramaByRecommend(context, page, count, back)
    }

    override fun setPersonalRec(enabled: Boolean) {
        DPUpdate.setPersonalRec(enabled)
    }

    override fun init(context: Context?) {
    }

}
