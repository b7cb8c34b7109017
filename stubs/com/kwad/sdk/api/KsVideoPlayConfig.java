// Stand-in for KsVideoPlayConfig of the Kuaishou ad SDK (the SDK is not rebuilt): how a video ad plays.
package com.kwad.sdk.api;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;

public interface KsVideoPlayConfig {

    void setVideoSoundEnable(boolean enable);

    class Builder {
        private final KSAdVideoPlayConfigImpl config = new KSAdVideoPlayConfigImpl();

        public Builder showLandscape(boolean landscape) {
            config.setShowLandscape(landscape);
            return this;
        }

        public KsVideoPlayConfig build() {
            return config;
        }
    }
}
