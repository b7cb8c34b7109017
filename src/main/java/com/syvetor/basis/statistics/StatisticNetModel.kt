/*
 * Builds a signed URL for the status endpoint and wraps the device information plus the given code
 * in the request envelope. It posts the result as JSON, and the answer or failure goes straight to
 * the caller's listeners. Instances come from a lazily created singleton bound to the application
 * context.
 */
package com.syvetor.basis.statistics

import org.json.JSONObject
import unnamed.AppHelper
import unnamed.BaseApi
import unnamed.Callbacks
import unnamed.DebugConfig
import unnamed.DeviceInfo2
import unnamed.ServerApi
import unnamed.StringDecoder

/**
 * The statistics server API: reports a status code of the app together with the device information.
 */
class StatisticNetModel : BaseApi(AppHelper.getApplication()) {

    companion object {
        private val statisticNetModel = lazy { StatisticNetModel() }

        @JvmStatic
        fun getInstance(): StatisticNetModel = statisticNetModel.value
    }

    override fun getModelName(): String {
        return StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    fun uploadStatus(
        code: Int,
        listener: Callbacks.SuccessListener<JSONObject>,
        err: Callbacks.ErrorListener
    ) {
        // The same debug flag goes to both the signing and the wrapping step, so the two always
        // follow one build setting.
        val api = DeviceInfo2.buildSignStringWithId(StringDecoder.decode(byteArrayOf(), byteArrayOf()), getHost(), DebugConfig.isDebugEnabled())
        val params = DeviceInfo2.buildDeviceInfoWrapped(context)
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), code)
        val json = DeviceInfo2.wrapWithCode(params, DebugConfig.isDebugEnabled())
        ServerApi.postJson(api, json, listener, err)
    }
}
