/*
 * Runs as a no-argument function once the content SDK is ready. It builds the tabbed news feed
 * fragment through the helper's factory and passes it straight to the caller's callback.
 */
package com.hh.pangle.center

import androidx.fragment.app.Fragment
import com.talratra.guang.content.base.model.ContentConfig

/**
 * Once the content SDK is ready: builds the news feed with its channel tabs and hands its fragment over.
 */
internal class NewsTabsCallback(
    private val callBack: (Fragment) -> Unit,
    private val helper: PangleContentADHelper,
    private val contentConfig: ContentConfig
) : () -> Unit {
    override fun invoke() {
        callBack(helper.contentFragmentFactory.createTabsFragment(contentConfig))
    }
}
