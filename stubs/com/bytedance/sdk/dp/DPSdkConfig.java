// Stand-in for DPSdkConfig of the CSJ content (news / draw video) SDK: start-up options.
package com.bytedance.sdk.dp;

public class DPSdkConfig {
    private final boolean debug;

    private DPSdkConfig(Builder builder) {
        this.debug = builder.debug;
    }

    public boolean isDebug() {
        return debug;
    }

    public static class Builder {
        private boolean debug;

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public DPSdkConfig build() {
            return new DPSdkConfig(this);
        }
    }
}
