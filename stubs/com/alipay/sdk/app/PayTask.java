package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Alipay's PayTask (the Alipay SDK is not served from Maven Central): payment is not available,
 * every order answers "cancelled by the user" (status 6001): unpaid.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Answers at once with no payment page, where Alipay's runs its checkout first.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "Alipay is not available");
        return result;
    }
}
