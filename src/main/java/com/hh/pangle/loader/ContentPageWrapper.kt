/*
 * Exposes the fragment of the wrapped drama player page. A null page gives a null fragment, so
 * callers must handle both cases.
 */
package com.hh.pangle.loader

import androidx.fragment.app.Fragment
import com.kwad.sdk.api.KsContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage

/**
 * A Kuaishou drama player page as the app takes it.
 */
internal class ContentPageWrapper(private val contentPage: KsContentPage?) : GZKsContentPage.ContentPage {
    override fun getFragment(): Fragment? = contentPage?.fragment
}
