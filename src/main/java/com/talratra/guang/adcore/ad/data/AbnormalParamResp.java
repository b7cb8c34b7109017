/*
 * Lists, per platform, the ad ids, position types and price line that the server marks as risky,
 * held as plain fields for JSON reading and writing. One AbnormalParamResp carries any number of
 * AbnormalParam entries, and each entry is read on its own.
 */
package com.talratra.guang.adcore.ad.data;

import java.util.List;

/**
 * 服务端下发的高风险平台名单：每个平台列出受限的广告 ID、广告位类型与价格线（JSON 读写）。
 */
public class AbnormalParamResp {

    /**
     * Stays null until set, so readers must handle a response with no platform list as well as an
     * empty one.
     */
    private List<AbnormalParam> riskPlatforms;

    public List<AbnormalParam> getRiskPlatforms() {
        return riskPlatforms;
    }

    public void setRiskPlatforms(List<AbnormalParam> riskPlatforms) {
        this.riskPlatforms = riskPlatforms;
    }

    public static class AbnormalParam {
        private String platform;
        /**
         * Ad ids restricted on this platform; the getter returns the stored list itself, not a
         * copy.
         */
        private List<String> adIds;
        private List<Integer> adPosTypes;
        /**
         * Price line as a double; a primitive, so an entry that never sets it reads as 0.
         */
        private double ecpm;
        /**
         * Primitive flag, false unless set.
         */
        private boolean includeBid;

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public List<String> getAdIds() {
            return adIds;
        }

        public void setAdIds(List<String> adIds) {
            this.adIds = adIds;
        }

        public List<Integer> getAdPosTypes() {
            return adPosTypes;
        }

        public void setAdPosTypes(List<Integer> adPosTypes) {
            this.adPosTypes = adPosTypes;
        }

        public double getEcpm() {
            return ecpm;
        }

        public void setEcpm(double ecpm) {
            this.ecpm = ecpm;
        }

        public boolean isIncludeBid() {
            return includeBid;
        }

        public void setIncludeBid(boolean includeBid) {
            this.includeBid = includeBid;
        }
    }
}
