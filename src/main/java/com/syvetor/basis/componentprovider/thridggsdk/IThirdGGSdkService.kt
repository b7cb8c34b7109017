/*
 * Declares the content module's interface to the app as one ARouter provider with four nested
 * service interfaces: news pages, the draw feed and two short-drama sources. Almost every call
 * returns nothing and hands its result to a trailing Kotlin function, so callers get results
 * through callbacks, not return values. The exceptions are the Kuaishou page factories, which
 * return a GZKsContentPage.PageHandle directly. Callbacks declared with a nullable Function1 may
 * be passed as null, while the non-null ones must always be supplied. The page and init methods
 * accept a nullable Context, but every drama query requires a non-null one.
 */
package com.syvetor.basis.componentprovider.thridggsdk

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import unnamed.BiCallback
import unnamed.ContentParams
import unnamed.DetailRequest
import unnamed.DpWidgetDramaDetail
import unnamed.DramaInfo
import unnamed.PageHost
import unnamed.SessionModel

/**
 * What the third-party content module (the content SDKs: news, draw video, Pangle short dramas, Kuaishou
 * short dramas) offers the app: its SDK's version, start-up, and the four services below. The module provides
 * it as an ARouter provider; the app reaches it through the component hub.
 */
interface IThirdGGSdkService : IProvider {

    /**
     * The SDK's version code, name and version name come from three separate getters. The name and
     * version name are declared non-null, so implementations must return a String, not null.
     */
    fun getSdkVersionCode(): Int

    fun getSdkName(): String

    fun getSdkVersionName(): String

    /** Starts the content SDK (when the app may use it). */
    fun initPangle(context: Context?)

    /** Tells the hub the module's start-up task is done. */
    fun notifyReady()

    /** News pages: one channel, or the channels in tabs; [back] gets the fragment. */
    interface NewsService {
        fun createNewsOneTabFragment(context: Context?, sdkKey: String?, contentParams: ContentParams?, back: Function1<Fragment, Unit>?)

        fun createNewsTabsFragment(context: Context?, contentParams: ContentParams?, back: Function1<Fragment, Unit>?)
    }

    /** The draw (full-screen video feed) widget, and the ads of a fragment. */
    interface DrawService {
        /**
         * The built fragment is delivered through function together with a PageHost.Holder.
         * function is nullable, so a caller may build the widget without receiving either.
         */
        fun buildDrawWidget(
            context: Context?,
            enableRefresh: Boolean,
            progressBarStyle: Int,
            pageHost: PageHost,
            function: BiCallback<Fragment, PageHost.Holder, Unit>?
        )

        fun loadFragmentAd(fragment: Fragment, enableRefresh: Boolean, progressBarStyle: Int)
    }

    /** Kuaishou short dramas: the dramas, their episode page, the drama list page. */
    interface DramaKSService {
        fun requestKsDrama(context: Context, dramaId: Long, episode: Long, back: Function1<SessionModel, Unit>?)

        fun requestKsDramaList(context: Context, dramaId: Long, back: Function1<List<SessionModel>, Unit>?)

        /**
         * Unlike the other Kuaishou queries, back is non-null here, so a paged request always
         * needs a receiver.
         */
        fun requestKsDramaPage(context: Context, dramaId: Long, page: Int, count: Int, back: Function1<List<SessionModel>, Unit>)

        fun requestKsDramasByIds(context: Context, dramaId: Long, dramaIds: List<Long>, back: Function1<List<SessionModel>, Unit>?)

        /** The episode page of [drama], with its listeners. */
        fun createKsDramaPage(
            drama: SessionModel?,
            pageListener: GZKsContentPage.PageListener?,
            videoListener: GZKsContentPage.VideoListener?,
            interactListener: GZKsContentPage.InteractListener?
        ): GZKsContentPage.PageHandle

        /** The drama list page of the position [posId]: [freeEpisodeCount] free episodes, [unlockEpisodeCount] unlocked by an ad. */
        fun createKsFeedPage(context: Context?, posId: Long, freeEpisodeCount: Int, unlockEpisodeCount: Int, listener: GZKsContentPage.FeedListener): GZKsContentPage.PageHandle

        /** Drops the player page's listeners (the drama list page's settings stay). */
        fun releaseKsLoader()

        /** Pauses the player of the episode page. */
        fun pause()

        /** Resumes the player of the episode page. */
        fun resume()

        fun clearKsCache()
    }

    /** Pangle short dramas. */
    interface DramaService {
        fun initDrama(context: Context?, prdId: Long)

        fun getPersonRec(): Boolean

        fun setPersonalRec(enabled: Boolean)

        fun searchDramas(context: Context, keyword: String, back: Function1<List<DramaInfo>, Unit>)

        /**
         * Each paged Pangle query takes page and count; searchDramas and requestRecommendDramas
         * are the unpaged forms of the first two.
         */
        fun searchDramaPage(context: Context, keyword: String, page: Int, count: Int, back: Function1<List<DramaInfo>, Unit>)

        fun requestRecommendDramas(context: Context, back: Function1<List<DramaInfo>, Unit>)

        fun requestRecommendDramaPage(context: Context, page: Int, count: Int, back: Function1<List<DramaInfo>, Unit>)

        fun requestAllDramas(context: Context, page: Int, count: Int, back: Function1<List<DramaInfo>, Unit>)

        /** All the Pangle dramas at once. */
        fun requestCsjDramaList(context: Context, back: Function1<List<DramaInfo>, Unit>)

        fun requestDramasByIds(context: Context, dramaIds: List<Long>, back: Function1<List<DramaInfo>, Unit>)

        fun requestDrama(context: Context, dramaId: Long, back: Function1<DramaInfo, Unit>)

        fun requestDramaHistory(context: Context, back: Function1<List<DramaInfo>, Unit>)

        /**
         * The detail widget is built from the DramaInfo and the DetailRequest and is delivered
         * only through back; every parameter is non-null.
         */
        fun createDramaDetail(context: Context, drama: DramaInfo, request: DetailRequest, back: Function1<DpWidgetDramaDetail, Unit>)

        fun clearDramaCache()
    }
}
