/*
 * Handles a (Boolean, Int) preload result for an activity by calling ACompareLoadCenter.loadSingle
 * three times on success, each with a separately decoded key, and by doing nothing on failure. It
 * has the same shape as the other (Boolean, Int) callbacks here and differs only in how many loads
 * it makes.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import unnamed.StringDecoder

class CheckPreLoadDramaCallback4(private val activity: Activity) : ((Boolean, Int) -> Unit)
{
    override fun invoke(success: Boolean, value: Int) {
        if (success){
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            // Only success is checked, so value has no effect on which of the three loads are
            // made.
            ACompareLoadCenter.instance.loadSingle(StringDecoder.decode(byteArrayOf(), byteArrayOf()),activity)
            ACompareLoadCenter.instance.loadSingle(StringDecoder.decode(byteArrayOf(), byteArrayOf()),activity)
            ACompareLoadCenter.instance.loadSingle(StringDecoder.decode(byteArrayOf(), byteArrayOf()),activity)
        }
    }
}
