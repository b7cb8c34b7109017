// Stand-in for TTImage of the CSJ/Pangle ad SDK (the SDK is not rebuilt): one image of a native ad.
package com.bytedance.sdk.openadsdk;

public class TTImage {

    private final String imageUrl;

    TTImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
