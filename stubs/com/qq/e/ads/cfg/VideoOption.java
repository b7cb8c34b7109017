// Stand-in for VideoOption of the GDT (Tencent) ad SDK (the SDK is not rebuilt): how a video ad plays.
package com.qq.e.ads.cfg;

public class VideoOption {

    /**
     * No stub ad reads these settings, so autoplay and muting change nothing here.
     */
    private int autoPlayPolicy = AutoPlayPolicy.WIFI;
    private boolean autoPlayMuted = true;
    private boolean detailPageMuted;

    public static final class AutoPlayPolicy {
        public static final int WIFI = 0;
        public static final int ALWAYS = 1;
        public static final int NEVER = 2;
    }

    public static final class Builder {
        private final VideoOption option = new VideoOption();

        public Builder setAutoPlayPolicy(int policy) {
            option.autoPlayPolicy = policy;
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            option.autoPlayMuted = muted;
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            option.detailPageMuted = muted;
            return this;
        }

        public VideoOption build() {
            return option;
        }
    }
}
