/*
 * Requests drama details and prepares playback setup through the DataCenter singleton, and hands
 * results back to the DramaDetailCallback. Both request methods are asynchronous.
 * requestDramaDetail forwards the fetched detail straight to the callback. createDramaDetail first
 * runs a version check to choose a margin, then asks for the unlock-episode config with an
 * UnlockEpisodeCallback that holds the context, the item, this presenter and the margin.
 */
package com.syvetor.drama.play.csj

import android.content.Context
import com.blankj.utilcode.util.SizeUtils
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import kotlin.jvm.internal.Ref
import unnamed.DimenResolver
import unnamed.DramaDetailCallback
import unnamed.DramaItem
import unnamed.LogWriter
import unnamed.Presenter
import unnamed.StringDecoder

/**
 * callback is mutable and may be null; result paths read it only when a result arrives, through a
 * safe call, so a result that arrives after it is cleared is dropped.
 */
class CSJDramaPlayPresenter(var callback: DramaDetailCallback?) : Presenter {
    /**
     * Pixel dimension resources are converted to dp once, at construction.
     */
    private val smallMargin = SizeUtils.px2dp(DimenResolver.getDimension(R.dimen.gz_dp_10));
    private val mediumMargin = SizeUtils.px2dp(DimenResolver.getDimension(R.dimen.gz_dp_20));
    private val largeMargin = SizeUtils.px2dp(DimenResolver.getDimension(R.dimen.gz_dp_62));

    override fun resume() {
        // No-op.
    }

    override fun pause() {
        // No-op.
    }

    override fun destroy() {
        // No-op.
    }


    fun requestDramaDetail(id: String) {
        DataCenter.getInstance().requestDramaDetail(id) {
            LogWriter.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // Logs whether callback is null just before delivery, since a null callback silently
            // discards the result.
            LogWriter.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (callback == null))
            callback?.requestDramaDetailResult(it)
        }
    }

    fun createDramaDetail(context: Context, dramaItem: DramaItem) {
        DataCenter.getInstance().checkLotteryAndLevelWithdrawVersion { isB, config ->
            val margin = Ref.IntRef();
            // Defaults to the medium margin; only isB true together with config 2 selects the
            // large one, so isB true with config 1 keeps medium.
            margin.element = mediumMargin;
            if (isB && config == 2) {
                margin.element = largeMargin;
            }
            DataCenter.getInstance().getUnlockEpisodeConfig(
                UnlockEpisodeCallback(
                    context,
                    dramaItem,
                    this,
                    margin
                )
            )
        }

    }
}
