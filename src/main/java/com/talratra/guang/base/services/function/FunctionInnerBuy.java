/*
 * Declares the purchase operations as asynchronous calls: each reports its result through a
 * Callback3, and all but checkBuyStatus report failure through an ErrorCallback. The nested
 * classes carry the data of these calls: BuyParams goes into the purchase methods and BuyResult
 * comes back from them with an order id. queryOrderStatus takes an order id and answers with an
 * OrderStatus, and BuyState carries the stored purchase time and signature. The user id the calls
 * use is kept through getUserId and setUserId.
 */
package com.talratra.guang.base.services.function;

import android.app.Activity;

import androidx.annotation.StringDef;

import org.json.JSONArray;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.Callback3;
import unnamed.ErrorCallback;

/**
 * The SDK's in-app purchase function: the goods on sale, the user's orders, buying (through the pay app or
 * the quick contract), the state of an order, and the stored purchase state of the device with its signature.
 */
public interface FunctionInnerBuy {

    /** The goods of one commodity type (all goods when the type is null). */
    void fetchGoodsListById(@CommodityType String commodityType, Callback3<JSONArray> callback, ErrorCallback errorCallback);

    void fetchGoodsList(Callback3<JSONArray> callback, ErrorCallback errorCallback);

    void fetchUserOrders(Callback3<JSONArray> callback, ErrorCallback errorCallback);

    void queryOrderStatus(String orderId, Callback3<OrderStatus> callback, ErrorCallback errorCallback);

    /**
     * quickPurchase and purchaseViaApp take no Activity, unlike purchase, which also chooses the
     * pay type.
     */
    void quickPurchase(BuyParams buyParams, Callback3<BuyResult> callback, ErrorCallback errorCallback);

    void purchaseViaApp(BuyParams buyParams, Callback3<BuyResult> callback, ErrorCallback errorCallback);

    /** Buys the goods; {@code payType} 1 signs a contract, 2 binds the pay account (0 is taken as 1). */
    void purchase(Activity activity, int payType, BuyParams buyParams, Callback3<BuyResult> callback, ErrorCallback errorCallback);

    /**
     * Takes no error callback, unlike the other network calls of this interface.
     */
    void checkBuyStatus(Callback3<BuyState> callback);

    void verifySignature(String signature, Callback3<String> callback, ErrorCallback errorCallback);

    String getUserId();

    void setUserId(String userId);

    /** Kind of goods a list is asked for. */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef
    @interface CommodityType {
    }

    /** The goods to buy. */
    class BuyParams {
        /**
         * Nothing here checks these fields; they stay null or 0 until set.
         */
        private String productId;
        private int productType;
        private String extra;

        public String getProductId() {
            return productId;
        }

        public int getProductType() {
            return productType;
        }

        public String getExtra() {
            return extra;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }
    }

    /** The outcome of a purchase: the order (contract) made. */
    class BuyResult {
        /**
         * Null until setOrderId is called.
         */
        private String orderId;

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderId() {
            return orderId;
        }
    }

    /** The device's purchase state: when it bought (0 when never) and the signature of the purchase. */
    class BuyState {
        /**
         * BuyState exposes setters only, so its values cannot be read back through this class.
         */
        private long buyTime;
        private String signature;

        public void setBuyTime(long buyTime) {
            this.buyTime = buyTime;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }
    }

    /** State of an order as the server answers it (parsed from the answer's JSON). */
    class OrderStatus {
    }
}
