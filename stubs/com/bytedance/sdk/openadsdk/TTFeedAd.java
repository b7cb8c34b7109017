// Stand-in for TTFeedAd of the CSJ/Pangle ad SDK (the SDK is not rebuilt): a placeholder feed (native) ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTFeedAd extends TTNativeAd {

    TTFeedAd(Context context, String word) {
        super(context, word);
    }
}
