// Stand-in for KSAdVideoPlayConfigImpl of the Kuaishou ad SDK (the SDK is not rebuilt): the video play settings.
package com.kwad.components.core.internal.api;

import com.kwad.sdk.api.KsVideoPlayConfig;

public class KSAdVideoPlayConfigImpl implements KsVideoPlayConfig {

    private boolean videoSoundEnable = true;
    private boolean showLandscape;

    @Override
    public void setVideoSoundEnable(boolean enable) {
        videoSoundEnable = enable;
    }

    public void setShowLandscape(boolean landscape) {
        showLandscape = landscape;
    }
}
