// Stand-in for DJXSdkConfig of the CSJ short-drama (djx) content SDK: start-up options.
package com.bytedance.sdk.djx;

public class DJXSdkConfig {
    private final boolean debug;

    private DJXSdkConfig(Builder builder) {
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

        public DJXSdkConfig build() {
            return new DJXSdkConfig(this);
        }
    }
}
