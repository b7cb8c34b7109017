/*
 * Builds and sends this model's JSON requests through one shared instance. Each public method
 * first builds an address string with DeviceInfo2.buildSignString from the cached identifier and
 * the debug flag. It then starts a body from the device info of the context, adds its own fields
 * and passes the result through DeviceInfo2.wrapWithCode. Some methods first put their fields in a
 * separate object, encrypt its text via signParams with the signed-in user's key and a fresh
 * timestamp, and attach the cipher text and that timestamp instead. Every public method ends in
 * dispatchRequest, which picks the sender by inspecting the address string.
 */
package com.syvetor.drama.model

import android.text.TextUtils
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import org.json.JSONArray
import org.json.JSONObject
import unnamed.AesCipher
import unnamed.AppHelper
import unnamed.BaseApi
import unnamed.Callbacks
import unnamed.DebugConfig
import unnamed.DeviceInfo2
import unnamed.MovieTicketParams
import unnamed.ServerApi
import unnamed.SettingsManager
import unnamed.SignedRequestSender
import unnamed.StringDecoder

class DramaNetModel : BaseApi(AppHelper.getApplication()) {

    companion object {
        /**
         * Kotlin's default lazy mode initializes under a lock, so concurrent first calls to
         * getInstance all receive the same instance.
         */
        private val dramaNetModel = lazy { DramaNetModel() }

        @JvmStatic
        fun getInstance(): DramaNetModel = dramaNetModel.value
    }

    /**
     * Returns the result of AesCipher.encrypt for rawJson, keyed by the current user's key and the
     * timestamp as a decimal string, so a timestamp of 123 is passed as "123". It yields an empty
     * string when rawJson is empty, when the user has no key, or when encryption throws. Callers
     * therefore still send the request, just with an empty encrypted field, instead of failing.
     */
    private fun signParams(rawJson: String, timestamp: Long): String {
        return if (TextUtils.isEmpty(rawJson)) "" else {
            val userInfo = ComponentManager.getProvider().basisService.userInfo
            if (TextUtils.isEmpty(userInfo.key)) "" else {
                try {
                    AesCipher.encrypt(rawJson, userInfo.key, timestamp.toString())
                } catch (e: Exception) { "" }
            }
        }
    }

    /** URLs containing either marker go through SignedRequestSender, all others through ServerApi. */
    private fun dispatchRequest(
        signStr: String,
        body: JSONObject,
        listener: Callbacks.SuccessListener<JSONObject>,
        err: Callbacks.ErrorListener,
    ) {
        if (signStr.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            SignedRequestSender.send(signStr, body, listener, err)
        } else if (signStr.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            SignedRequestSender.send(signStr, body, listener, err)
        } else {
            ServerApi.postJson(signStr, body, listener, err)
        }
    }

    override fun getModelName(): String {
        return StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }


    /**
     * Sends the given code and the constant 2 under two keys beside the device info. The listeners
     * passed on are empty, so neither the response nor an error reaches the caller.
     */
    fun requestWithCode(
        code: Int,
    ) {
        val api = DeviceInfo2.buildSignString(DeviceInfo2.getCachedIdentifier(DebugConfig.isDebugEnabled()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), DebugConfig.isDebugEnabled())
        val params = DeviceInfo2.buildDeviceInfoWrapped(context)
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), code)
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2)
        val json = DeviceInfo2.wrapWithCode(params, DebugConfig.isDebugEnabled())
        dispatchRequest(api, json, { response: JSONObject? -> }, { error: VolleyError? -> })
    }

    fun fetchByIds(
        list: List<String>,
        listener: Callbacks.SuccessListener<JSONObject>,
        err: Callbacks.ErrorListener
    ) {
        // Unlike requestWithCode, this address is built with sourceTag() as its third argument
        // rather than a decoded string; several other methods below do the same.
        val api = DeviceInfo2.buildSignString(DeviceInfo2.getCachedIdentifier(DebugConfig.isDebugEnabled()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), sourceTag(), DebugConfig.isDebugEnabled())
        val params = DeviceInfo2.buildDeviceInfoWrapped(context)
        // The whole list becomes one JSON array, so an empty list is sent as an empty array rather
        // than being left out.
        val and_ids = JSONArray(list)
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), and_ids)
        val json = DeviceInfo2.wrapWithCode(params, DebugConfig.isDebugEnabled())
        dispatchRequest(api, json, listener, err)
    }


    /**
     * Same shape as requestWithCode but adds only the code field, and again passes empty
     * listeners.
     */
    fun requestByType(
        code: Int,
    ) {
        val api = DeviceInfo2.buildSignString(DeviceInfo2.getCachedIdentifier(DebugConfig.isDebugEnabled()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), DebugConfig.isDebugEnabled())
        val params = DeviceInfo2.buildDeviceInfoWrapped(context)
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), code)
        val json = DeviceInfo2.wrapWithCode(params, DebugConfig.isDebugEnabled())
        dispatchRequest(api, json, { response: JSONObject? -> }, { error: VolleyError? -> })
    }


    fun postArray(
        data: JSONArray,
        listener: Callbacks.SuccessListener<JSONObject>,
        err: Callbacks.ErrorListener,
    ) {
        val api = DeviceInfo2.buildSignString(DeviceInfo2.getCachedIdentifier(DebugConfig.isDebugEnabled()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), DebugConfig.isDebugEnabled())
        val params = DeviceInfo2.buildDeviceInfoWrapped(context)
        // The array is nested as a single field, so the caller's elements stay grouped under one
        // key.
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), data)
        val json = DeviceInfo2.wrapWithCode(params, DebugConfig.isDebugEnabled())
        dispatchRequest(api, json, listener, err)
    }

    fun fetchStatus(
        listener: Callbacks.SuccessListener<JSONObject>,
        err: Callbacks.ErrorListener,
    ) {
        val api = DeviceInfo2.buildSignString(DeviceInfo2.getCachedIdentifier(DebugConfig.isDebugEnabled()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), DebugConfig.isDebugEnabled())
        val params = DeviceInfo2.buildDeviceInfoWrapped(context)
        // The constant 7 is the only field added to the device info.
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 7)
        val body = DeviceInfo2.wrapWithCode(params, DebugConfig.isDebugEnabled())
        dispatchRequest(api, body, listener, err)
    }

    /** The fields are encrypted with the user's key and sent together with the timestamp used. */
    fun reportEvent(
        code: String,
        state: Int,
        itemId: Int,
        cid: String,
        name: String,
        episode: Int,
        listener: Callbacks.SuccessListener<JSONObject>,
        err: Callbacks.ErrorListener,
    ) {
        val api = DeviceInfo2.buildSignString(DeviceInfo2.getCachedIdentifier(DebugConfig.isDebugEnabled()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), sourceTag(), DebugConfig.isDebugEnabled())
        // The event fields go into this separate object and never appear readable in the request;
        // only its encrypted text is attached below.
        val rawBody = JSONObject()
        rawBody.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), code)
        rawBody.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), state)
        rawBody.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), itemId)
        rawBody.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), cid)
        rawBody.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), name)
        rawBody.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), episode)
        val paramsObj = DeviceInfo2.buildDeviceInfoWrapped(context)
        // The timestamp is read once so the value given to signParams and the value sent next to
        // the cipher text are equal; two separate reads could differ by a millisecond and no
        // longer match.
        val timestamp = System.currentTimeMillis()
        // If the user has no key or encryption fails, this field is an empty string and the
        // request is still dispatched.
        paramsObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), signParams(rawBody.toString(), timestamp))
        paramsObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), timestamp)
        val json = DeviceInfo2.wrapWithCode(paramsObj, DebugConfig.isDebugEnabled())
        dispatchRequest(api, json, listener, err)
    }



    fun fetchList(
        listener: Callbacks.SuccessListener<JSONObject>,
        err: Callbacks.ErrorListener,
    ) {
        val api = DeviceInfo2.buildSignString(DeviceInfo2.getCachedIdentifier(DebugConfig.isDebugEnabled()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), sourceTag(), DebugConfig.isDebugEnabled())
        // No fields beyond the wrapped device info are sent.
        val json = DeviceInfo2.wrapWithCode(DeviceInfo2.buildDeviceInfoWrapped(context), DebugConfig.isDebugEnabled())
        dispatchRequest(api, json, listener, err)
    }


    fun fetchDefault(
        listener: Callbacks.SuccessListener<JSONObject>,
        err: Callbacks.ErrorListener,
    ) {
        val api = DeviceInfo2.buildSignString(DeviceInfo2.getCachedIdentifier(DebugConfig.isDebugEnabled()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), DebugConfig.isDebugEnabled())
        // Sends the same bare device info as fetchList, but the address uses a decoded string
        // where fetchList uses sourceTag().
        val params = DeviceInfo2.wrapWithCode(DeviceInfo2.buildDeviceInfoWrapped(context), DebugConfig.isDebugEnabled())
        dispatchRequest(api, params, listener, err)
    }


    fun sendWithFlag(
        flag: Boolean,
        listener: Callbacks.SuccessListener<JSONObject>,
        err: Callbacks.ErrorListener,
    ) {
        val api: String = DeviceInfo2.buildSignString(DeviceInfo2.getCachedIdentifier(DebugConfig.isDebugEnabled()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), sourceTag(), DebugConfig.isDebugEnabled())

        val userParams = DeviceInfo2.buildDeviceInfoWrapped(context)
        // Starts at 0.0 so that a stored value that cannot be parsed leaves rating at zero instead
        // of aborting the request.
        var rating = 0.0
        try {
            rating = SettingsManager.getInstance().getRawString().toDouble()
        } catch (e: Exception) { }

        // Only a positive rating is sent. For example, "4.5" parses to 4.5 and is added, while
        // "-1" and an unparsable string such as "abc" both end up not above zero and are left out.
        if (rating > 0) {
            userParams.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                , rating)
        }
        // The boolean is sent as 1 or 0 rather than as a JSON boolean.
        userParams.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            , if (flag) 1 else 0)
        val httpUrl = DeviceInfo2.wrapWithCode(userParams, DebugConfig.isDebugEnabled())

        val source = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        dispatchRequest(api, httpUrl, listener, err)
    }

    fun submitTicket(
        params: MovieTicketParams,
        listener: Callbacks.SuccessListener<JSONObject>,
        err: Callbacks.ErrorListener,
    ) {
        val api = DeviceInfo2.buildSignString(DeviceInfo2.getCachedIdentifier(DebugConfig.isDebugEnabled()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), sourceTag(), DebugConfig.isDebugEnabled())
        // The ticket fields are collected here and encrypted as one block, in the same way as in
        // reportEvent.
        val rawBody = JSONObject()
        rawBody.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), params.itemId)
        rawBody.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), params.itemType)
        rawBody.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), params.status)
        // The tag pair is only sent when both parts are present
        if (!TextUtils.isEmpty(params.tagName) && params.tagValue != null) {
            rawBody.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), params.tagName)
            rawBody.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), params.tagValue!!.toInt())
        }
        // TextUtils.isEmpty is true for both null and "", so a missing note and an empty note are
        // treated the same and omitted.
        if (!TextUtils.isEmpty(params.note)) {
            rawBody.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), params.note)
        }
        // The count is always sent, unlike the optional tag pair and note above.
        rawBody.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), params.count)
        val paramsObj = DeviceInfo2.buildDeviceInfoWrapped(context)
        // The timestamp is read once so that the encrypted text and the timestamp field use the
        // same value.
        val timestamp = System.currentTimeMillis()
        paramsObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), signParams(rawBody.toString(), timestamp))
        paramsObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), timestamp)
        val json = DeviceInfo2.wrapWithCode(paramsObj, DebugConfig.isDebugEnabled())
        dispatchRequest(api, json, listener, err)
    }

    fun submitState(
        listener: Callbacks.SuccessListener<JSONObject>,
        err: Callbacks.ErrorListener,
    ) {
        val api = DeviceInfo2.buildSignString(DeviceInfo2.getCachedIdentifier(DebugConfig.isDebugEnabled()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), sourceTag(), DebugConfig.isDebugEnabled())
        val rawBody = JSONObject()
        // The encrypted payload holds only the constant 2, so the request carries the device info,
        // the cipher text and the timestamp.
        rawBody.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2)
        val paramsObj = DeviceInfo2.buildDeviceInfoWrapped(context)
        val timestamp = System.currentTimeMillis()
        paramsObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), signParams(rawBody.toString(), timestamp))
        paramsObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), timestamp)
        val json = DeviceInfo2.wrapWithCode(paramsObj, DebugConfig.isDebugEnabled())
        dispatchRequest(api, json, listener, err)
    }

    fun reportProgress(
        type: Int,
        value: Int,
        count: Int,
        extra: String?,
        listener: Callbacks.SuccessListener<JSONObject>,
        err: Callbacks.ErrorListener,
    ) {
        // Unlike the encrypted senders, this method puts every field directly into the device info
        // object.
        val api = DeviceInfo2.buildSignString(DeviceInfo2.getCachedIdentifier(DebugConfig.isDebugEnabled()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), DebugConfig.isDebugEnabled())
        val params = DeviceInfo2.buildDeviceInfoWrapped(context)
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), type)
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), value)
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), count)
        // The call time is sent as a plain field, with no encryption.
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), System.currentTimeMillis())
        // A null or empty extra is left out, so the server may receive either four or five added
        // fields.
        if (!TextUtils.isEmpty(extra)) {
            params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), extra)
        }
        val json = DeviceInfo2.wrapWithCode(params, DebugConfig.isDebugEnabled())
        dispatchRequest(api, json, listener, err)
    }

    /**
     * Because amount has a default but the listeners after it do not, a caller that omits amount
     * must pass the listeners by name.
     */
    fun submitAmount(
        amount: Double? = null,
        listener: Callbacks.SuccessListener<JSONObject>,
        err: Callbacks.ErrorListener,
    ) {
        val api = DeviceInfo2.buildSignString(DeviceInfo2.getCachedIdentifier(DebugConfig.isDebugEnabled()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), sourceTag(), DebugConfig.isDebugEnabled())
        val rawBody = JSONObject()
        // The constant 1 is always present. The amount is added only when given, so a null amount
        // leaves a one-field payload to encrypt.
        rawBody.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
        if (amount != null) {
            rawBody.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), amount)
        }
        val paramsObj = DeviceInfo2.buildDeviceInfoWrapped(context)
        // As in the other encrypted senders, the one timestamp read here feeds both signParams and
        // the plain timestamp field.
        val timestamp = System.currentTimeMillis()
        paramsObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), signParams(rawBody.toString(), timestamp))
        paramsObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), timestamp)
        val json = DeviceInfo2.wrapWithCode(paramsObj, DebugConfig.isDebugEnabled())
        dispatchRequest(api, json, listener, err)
    }


}
