/*
 * Exposes purchases through one lazily created instance. pay hands the inner-buy service two
 * adapters, which turn its JSON replies into strings for the caller's callbacks.
 * queryCommodityList passes DataCenter's goods list through.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService
import com.syvetor.drama.datacenter.DataCenter
import org.json.JSONObject
import unnamed.Callback2
import unnamed.StringDecoder
import unnamed.UserInfo2

internal class InnerPay private constructor() {

    companion object {

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still create a single
         * instance.
         */
        private val innerPayLazy = lazy { InnerPay() }

        fun getInstance() = innerPayLazy.value
    }

    /**
     * A JSON reply yields one field for onSuccess, and optString gives an empty string if that
     * field is missing. A null reply sends a decoded message to onFailure.
     */
    class PayOrderCallback(
        private val onFailure: Callback2<String?>,
        private val onSuccess: Callback2<String?>
    ) : Callback2<JSONObject> {

        override fun onResult(obj: JSONObject?) {
            if (obj != null) {
                val orderInfo = obj.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                onSuccess.onResult(orderInfo)
            } else {
                onFailure.onResult(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
        }
    }

    /**
     * Both branches report through onFailure.
     */
    class PayStatusCallback(
        private val onFailure: Callback2<String?>
    ) : Callback2<JSONObject> {

        override fun onResult(obj: JSONObject?) {
            if (obj != null) {
                onFailure.onResult(obj.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            } else {
                onFailure.onResult(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
        }
    }

    /**
     * The list may arrive null, as the callback type allows.
     */
    fun queryCommodityList(callback: Callback2<List<UserInfo2.MemberInfo.MemberGoods>?>) {
        DataCenter.getInstance().getMemberGoodsConfigs { obj ->
                callback.onResult(obj)
        }
    }

    fun pay(
        activity: Activity,
        commodityId: String,
        @ISyhInnerBuyService.PayMode payMode: Int,
        onSuccess: Callback2<String?>,
        onFailure: Callback2<String?>
    ) {
        val params = ISyhInnerBuyService.Params()
        params.setCommodityId(commodityId)
        params.setPayType(1)
        val payOrderCallback = PayOrderCallback(onFailure, onSuccess)
        val payStatusCallback = PayStatusCallback(onFailure)
        ComponentManager.getProvider().getSyhInnerBuyService()
            .startPay(activity, params, payMode, payOrderCallback, payStatusCallback)
    }

    /**
     * Returns the first match, so among duplicate ids the earliest entry wins. Returns null when
     * nothing matches.
     */
    private fun findCommodityById(
        commodityId: String,
        list: List<UserInfo2.MemberInfo.MemberGoods>
    ): UserInfo2.MemberInfo.MemberGoods? {
        list.forEach {
            if (it.commodityId == commodityId) {
                return it
            }
        }
        return null
    }
}
