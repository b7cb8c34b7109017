// Stand-in for KsImage of the Kuaishou ad SDK (the SDK is not rebuilt): one image of a native ad.
package com.kwad.sdk.api;

public class KsImage {

    private final String imageUrl;

    KsImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
