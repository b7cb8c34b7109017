/*
 * Exposes the fragment of the wrapped drama list page. A null page gives a null fragment.
 */
package com.hh.pangle.loader

import androidx.fragment.app.Fragment
import com.kwad.sdk.api.KsTubePage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage

/**
 * The Kuaishou drama list page as the app takes it.
 */
internal class TubePageWrapper(private val tubePage: KsTubePage?) : GZKsContentPage.ContentPage {
    override fun getFragment(): Fragment? = tubePage?.fragment
}
