package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng's MobclickAgent (the Umeng SDK is not served from Maven Central): keeps the page mode set;
 * nothing is collected or sent.
 */
public class MobclickAgent {

    public enum PageMode {
        AUTO,
        MANUAL,
        LEGACY_AUTO,
        LEGACY_MANUAL
    }

    private static PageMode pageMode = PageMode.AUTO;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static PageMode getPageCollectionMode() {
        return pageMode;
    }

    /** Called before the app kills its own process: nothing is pending here. */
    public static void onKillProcess(Context context) {
    }
}
