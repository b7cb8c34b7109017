/*
 * Declares the purchase entry point together with the pay-mode codes and the Params holder it
 * takes. A caller fills Params with a commodity id and a pay type, picks one of the two PayMode
 * ints and passes two callbacks. The IntDef has source retention, so it only lets lint flag other
 * ints at build time and nothing checks the value at run time.
 */
package com.syvetor.basis.componentprovider.syh;

import android.app.Activity;

import androidx.annotation.IntDef;

import org.json.JSONObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.Callback2;

/**
 * In-app purchase: places an order for a commodity and pays it with WeChat or Alipay.
 */
public interface ISyhInnerBuyService {

    /**
     * These are the only values PayMode accepts; they are separate from Params.payType, which is a
     * second int the caller sets.
     */
    int PAY_MODE_WECHAT = 1;
    int PAY_MODE_ALIPAY = 2;

    /** How the user pays: {@link #PAY_MODE_WECHAT} or {@link #PAY_MODE_ALIPAY}. */
    @IntDef({PAY_MODE_WECHAT, PAY_MODE_ALIPAY})
    @Retention(RetentionPolicy.SOURCE)
    @interface PayMode {
    }

    /** What is bought. */
    class Params {
        /**
         * There are no defaults: commodityId starts null and payType starts at 0 until the setters
         * run.
         */
        private String commodityId;
        private int payType;

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }
    }

    /**
     * Places the order and starts the payment: {@code orderCallback} gets the placed order (null when it
     * could not be placed), {@code statusCallback} the payment's outcome when it did not go through.
     */
    void startPay(Activity activity, Params params, @PayMode int payMode,
                  Callback2<JSONObject> orderCallback, Callback2<JSONObject> statusCallback);
}
