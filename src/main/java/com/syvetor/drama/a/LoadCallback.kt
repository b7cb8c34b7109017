/*
 * Listener attached to each ad created by ACompareLoadCenter.startLoading. Both load outcomes,
 * success and failure, go to dispatchUpdate with this position's key, request and ad, so
 * updateStates can mark the item; the display and reward events that follow are forwarded
 * unchanged to the caller's listener on the request.
 */
package com.syvetor.drama.a

import unnamed.AdListener2
import unnamed.AdManager
import unnamed.StatusInfo
import unnamed.StringDecoder

/**
 * One instance per position; value is the position's multiplier and only feeds the text built
 * here, not the comparison itself.
 */
class LoadCallback(
    private val key: String,
    private val value: Double,
    private val center: ACompareLoadCenter,
    private val request: ACompareLoadCenter.CompareRequest,
    private val ad: AdManager
) : AdListener2() {

    override fun onAdLoaded() {
        super.onAdLoaded()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        var msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + value
        ACompareLoadCenter.dispatchUpdate(center, key, request, ad)
    }

    /**
     * A failure is passed on like a success; updateStates tells them apart only by whether the ad
     * reports eCPM text.
     */
    override fun onAdFailed(illegal: String?) {
        super.onAdFailed(illegal)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        var msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + value
        ACompareLoadCenter.dispatchUpdate(center, key, request, ad)
    }

    /**
     * From here on, each event goes to the request's listener and is skipped silently when that
     * listener is null.
     */
    override fun onAdShowed() {
        super.onAdShowed()
        request.listener?.onAdShowed()
    }

    override fun onVideoFinish() {
        super.onVideoFinish()
        request.listener?.onVideoFinish()
    }

    override fun onStimulateSuccess() {
        super.onStimulateSuccess()
        request.listener?.onStimulateSuccess()
    }

    override fun onSkippedVideo() {
        super.onSkippedVideo()
        request.listener?.onSkippedVideo()
    }

    override fun onRewardFinish() {
        super.onRewardFinish()
        request.listener?.onRewardFinish()
    }

    /**
     * The status is forwarded as received, including null.
     */
    override fun onAdShowFailed(statusInfo: StatusInfo?) {
        super.onAdShowFailed(statusInfo)
        request.listener?.onAdShowFailed(statusInfo)
    }

    override fun onAdClosed() {
        super.onAdClosed()
        request.listener?.onAdClosed()
    }

    override fun onAdClicked() {
        super.onAdClicked()
        request.listener?.onAdClicked()
    }

    override fun onAdExposed() {
        super.onAdExposed()
        request.listener?.onAdExposed()
    }
}
