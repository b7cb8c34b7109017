package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Alipay's AuthTask (the Alipay SDK is not served from Maven Central): authorisation is not
 * available, every request answers "cancelled by the user" (status 6001).
 */
public class AuthTask {

    public AuthTask(Activity activity) {
    }

    /**
     * Answers at once with no authorisation page, where Alipay's runs its flow first.
     */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "Alipay is not available");
        return result;
    }
}
