// Stand-in for AppActivity of the Baidu ad SDK (the SDK is not rebuilt): the activity the SDK opens an ad's
// landing page in. Placeholder ads open no landing pages; the app only checks for this class.
package com.baidu.mobads.sdk.api;

import android.app.Activity;

public class AppActivity extends Activity {

    private static boolean lpShowWhenLocked;

    public static void canLpShowWhenLocked(boolean show) {
        lpShowWhenLocked = show;
    }
}
