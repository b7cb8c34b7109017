// Stand-in for TTAdConstant of the CSJ/Pangle ad SDK (the SDK is not rebuilt): the constants the app reads.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {

    int INTERACTION_TYPE_BROWSER = 2;
    int INTERACTION_TYPE_LANDING_PAGE = 3;
    int INTERACTION_TYPE_DOWNLOAD = 4;

    int VERTICAL = 1;
    int HORIZONTAL = 2;

    /** Scene a full-screen ad is shown in. */
    enum RitScenes {
        GAME_GIFT_BONUS
    }
}
