// Stand-in for AdInfo of the Kuaishou ad SDK (the SDK is not rebuilt): the data of one ad, as the app reads it.
package com.kwad.sdk.core.response.model;

public class AdInfo {

    public AdBaseInfo adBaseInfo = new AdBaseInfo();

    public static class AdBaseInfo {
        public String appName;
        public String corporationName;
        public String appPackageName;
        public String productName;
        public String adDescription;
    }
}
