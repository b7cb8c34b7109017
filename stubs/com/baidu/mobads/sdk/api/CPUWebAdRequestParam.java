// Stand-in for CPUWebAdRequestParam of the Baidu content (CPU) feed SDK: options of a content feed request.
package com.baidu.mobads.sdk.api;

public class CPUWebAdRequestParam {
    private final String customUserId;
    private final String subChannelId;

    private CPUWebAdRequestParam(Builder builder) {
        this.customUserId = builder.customUserId;
        this.subChannelId = builder.subChannelId;
    }

    public String getCustomUserId() {
        return customUserId;
    }

    public String getSubChannelId() {
        return subChannelId;
    }

    public static class Builder {
        private String customUserId;
        private String subChannelId;

        public Builder setCustomUserId(String customUserId) {
            this.customUserId = customUserId;
            return this;
        }

        public Builder setSubChannelId(String subChannelId) {
            this.subChannelId = subChannelId;
            return this;
        }

        public CPUWebAdRequestParam build() {
            return new CPUWebAdRequestParam(this);
        }
    }
}
