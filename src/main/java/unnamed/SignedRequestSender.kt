/*
 * Sends a JSON body as a POST with one static call: the body becomes the request's params, the
 * caller's success and error listeners are wired into the builder, and sendEncrypted dispatches
 * the built request using the application as context.
 */
package unnamed

import com.android.volley.Request
import org.json.JSONObject

/**
 * 发往需加密的接口的 POST：请求体加密后经 volley 队列发出
 */
object SignedRequestSender {

    @JvmStatic
    fun send(
        url: String,
        body: JSONObject,
        listener: Callbacks.SuccessListener<JSONObject>,
        err: Callbacks.ErrorListener
    ) {
        JsonApiRequest.createBuilder(AppHelper.getApplication())
            .setUrl(url)
            .setMethod(Request.Method.POST)
            .setParams(body)
            .setResponseListener(listener)
            .setErrorListener(err)
            .build()
            .sendEncrypted()
    }
}
