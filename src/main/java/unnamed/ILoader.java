/*
 * Made by InstallCreator.createLoader, a loader is given its activity only when load is called.
 */
package unnamed;

import android.app.Activity;

/**
 * A step run on an activity once a download is done, such as the install prompt for a downloaded APK.
 */
public interface ILoader {
    void load(Activity activity);
}
