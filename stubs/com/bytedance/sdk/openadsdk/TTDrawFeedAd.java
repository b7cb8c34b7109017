// Stand-in for TTDrawFeedAd of the CSJ/Pangle ad SDK (the SDK is not rebuilt): a placeholder full-screen
// "draw" feed ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTDrawFeedAd extends TTFeedAd {

    private boolean canInterruptVideoPlay;

    TTDrawFeedAd(Context context) {
        super(context, "Draw ad");
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        // The flag is only stored here; in the SDK it lets a tap pause the draw video.
        canInterruptVideoPlay = canInterrupt;
    }
}
