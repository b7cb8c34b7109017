/*
 * Adapts the account service's ConfigLoadListener to a Kotlin callback, storing each non-null
 * config in the MMKV JSON cache before passing it on.
 */
package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import org.json.JSONObject
import unnamed.AppConfig3
import unnamed.ConfigLoadListener
import unnamed.MmkvJsonCache
import unnamed.StringDecoder

class UserInfoCallback(private val callback: ((AppConfig3) -> Unit)?): ConfigLoadListener {

    override fun onLoaded(config: AppConfig3?) {
        // A null config ends here, so neither the cache nor the callback is touched.
        config ?: return
        val cacheJsonObject = JSONObject().apply {
            put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            // The config is serialized with fastjson and parsed back into an org.json JSONObject,
            // so it nests as an object rather than as a string.
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), JSONObject(JSON.toJSONString(config)))
        }
        // The cache is written before the callback runs.
        MmkvJsonCache.saveCacheEntry(cacheJsonObject)
        callback?.invoke(config)
    }

    /**
     * Errors are dropped, and the callback is not invoked.
     */
    override fun onError(message: String?) {
    }
}
