/*
 * Reports the result of the content SDK's user initialization back to PangleContentADHelper. On
 * success it marks the drama feature ready; on error it marks it not ready. In both cases it
 * clears the initializing flag and then runs the matching optional callback from the caller.
 */
package com.hh.pangle.center

import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXOthers
import com.bytedance.sdk.djx.model.DJXUser
import unnamed.StringDecoder

/**
 * Internal callback for Pangle user initialization.
 */
internal class PangleUserCallback(
    private val helper: PangleContentADHelper,
    private val onSuccess: (() -> Unit)?,
    private val onError: (() -> Unit)?
) : IDJXService.IDJXCallback<DJXUser> {

    override fun onSuccess(data: DJXUser?, extra: DJXOthers?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Both flags are set before the callback runs, so code called from onSuccess already sees
        // the helper as ready and no longer initializing.
        helper.dramaReady = true
        helper.dramaInitializing = false
        onSuccess?.invoke()
    }

    override fun onError(code: Int, msg: String?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val codeText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val msgText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
        helper.dramaReady = false
        helper.dramaInitializing = false
        onError?.invoke()
    }
}
