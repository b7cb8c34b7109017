/*
 * Keeps the last Builder given to initWithOptions; both getBlackBox forms give an empty string,
 * where Tongdun's SDK gives a device fingerprint.
 */
package cn.tongdun.mobrisk;

import android.content.Context;

/**
 * Stand-in for Tongdun's device risk SDK (not served from Maven Central): no device fingerprint is made; the
 * black box is empty.
 */
public class TDRisk {

    public static final int COUNTRY_CN = 1;

    private static Builder options;

    /** The SDK's options. */
    public static class Builder {
        private String partnerCode;
        private String appKey;
        private int country;
        private boolean installPackageList = true;
        private boolean sensor = true;

        public Builder partnerCode(String partnerCode) {
            this.partnerCode = partnerCode;
            return this;
        }

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder country(int country) {
            this.country = country;
            return this;
        }

        public Builder disableInstallPackageList() {
            installPackageList = false;
            return this;
        }

        public Builder disableSensor() {
            sensor = false;
            return this;
        }
    }

    public static void initWithOptions(Context context, Builder builder) {
        options = builder;
    }

    public static String getBlackBox() {
        return "";
    }

    public static void getBlackBox(TDRiskCallback callback) {
        if (callback != null) {
            callback.onEvent("");
        }
    }
}
