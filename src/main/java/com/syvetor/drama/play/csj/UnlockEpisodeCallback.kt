/*
 * Builds the drama detail player once the unlock config arrives. It needs both the presenter's
 * callback and the drama's content-SDK object, and returns silently if either is null. The
 * request's lock listener comes from the presenter's callback for this drama.
 */
package com.syvetor.drama.play.csj

import android.content.Context
import com.hh.pangle.center.PangleContentADHelper
import kotlin.jvm.internal.Ref
import unnamed.DetailRequest
import unnamed.DramaItem

/**
 * 取到解锁配置后建内容 SDK 的播放器：剧集的上锁/解锁听页面的监听，顶部提示按给定边距摆放
 */
class UnlockEpisodeCallback(
    private val context: Context,
    private val dramaItem: DramaItem,
    private val presenter: CSJDramaPlayPresenter,
    private val margin: Ref.IntRef
) : (Int) -> Unit {
    override fun invoke(unlockEpisodeConfig: Int) {
        val callback = presenter.callback ?: return
        val drama = dramaItem.gzdpDrama ?: return
        val request = DetailRequest(callback.requestDramaDetailOnIGZDPDramaListener(dramaItem)).apply {
            // The margin is read from the shared IntRef at call time, so changes made after this
            // callback was constructed are picked up.
            scriptTipsTopMargin = margin.element
        }
        PangleContentADHelper.instance.createDramaDetail(context, drama, request, DramaDetailDpWidgetCallback(presenter))
    }
}
