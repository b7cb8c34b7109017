// Stand-in for TTAdDislike of the CSJ/Pangle ad SDK (the SDK is not rebuilt): the "not interested" choice of an
// express ad; the placeholder's corner "x" picks it.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
