/*
 * Callback for the red pocket retry: when the passed check succeeds it loads a single comparison
 * ad for the held activity, and a failed check changes nothing.
 */
package com.syvetor.drama.main

import android.app.Activity

import com.syvetor.drama.a.ACompareLoadCenter

import unnamed.StringDecoder

class PreLoadRedPocketRetryAction(private val activity: Activity) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ACompareLoadCenter.instance
                .loadSingle(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
        }
    }
}
