/*
 * Looks the purchase function up in ServiceRegistry by InnerBuyConfig, copies the Params into its
 * BuyParams and hands it the pay mode. It then turns the function's two outcomes into small JSON
 * objects. A successful result becomes the order object for orderCallback; a failure, or a missing
 * function, becomes a code-and-message object for statusCallback.
 */
package com.syvetor.basis.componentprovider.syh;

import android.app.Activity;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Callback2;
import unnamed.InnerBuyConfig;
import unnamed.ServiceRegistry;

/**
 * The in-app purchase of the app, done by the SDK's purchase function ({@link InnerBuyConfig}, registered
 * with the SDK's services): the commodity is bought with the pay mode as the function's pay type (WeChat signs
 * the pay contract, Alipay binds the pay account). The placed order goes to the order callback as
 * {@code {"orderId": ...}}; a purchase that did not go through goes to the status callback as
 * {@code {"code": ..., "msg": ...}}.
 */
public class SyhInnerBuyService implements ISyhInnerBuyService {

    public static final String KEY_ORDER_ID = "orderId";
    public static final String KEY_CODE = "code";
    public static final String KEY_MSG = "msg";

    /** The code when the SDK's purchase function is not running. */
    public static final int CODE_NO_SERVICE = -1;

    @Override
    public void startPay(Activity activity, Params params, @PayMode int payMode,
                         Callback2<JSONObject> orderCallback, Callback2<JSONObject> statusCallback) {
        FunctionInnerBuy function = ServiceRegistry.get(InnerBuyConfig.class);
        // With no function registered, statusCallback gets CODE_NO_SERVICE with an empty msg and
        // orderCallback is not called. Both callbacks are invoked without null checks, so neither
        // may be null.
        if (function == null) {
            statusCallback.onResult(status(CODE_NO_SERVICE, null));
            return;
        }
        FunctionInnerBuy.BuyParams buyParams = new FunctionInnerBuy.BuyParams();
        buyParams.setProductId(params.getCommodityId());
        // Params.payType becomes the product type while payMode goes to purchase on its own, so
        // the two ints reach the function in different places.
        buyParams.setProductType(params.getPayType());
        function.purchase(activity, payMode, buyParams, result -> {
            JSONObject order = new JSONObject();
            try {
                // A null order id adds no key, because JSONObject.put with a null value removes
                // the name, so the order object can come out empty.
                order.put(KEY_ORDER_ID, result.getOrderId());
            } catch (JSONException ignored) {
                // a string value always goes in
            }
            orderCallback.onResult(order);
        }, error -> statusCallback.onResult(status(error.getErrorCode(), error.getMessage())));
    }

    /**
     * A null msg becomes an empty string, so the msg key is always present. For example,
     * status(-1, null) gives a code of -1 and an empty msg.
     */
    private static JSONObject status(int code, String msg) {
        JSONObject status = new JSONObject();
        try {
            status.put(KEY_CODE, code);
            status.put(KEY_MSG, msg == null ? "" : msg);
        } catch (JSONException ignored) {
            // plain values always go in
        }
        return status;
    }
}
