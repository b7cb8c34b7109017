/*
 * Extends ApplicationProvider with two hooks that take a Context: initAd at setup and loadAd when
 * ads load.
 */
package unnamed;

import android.content.Context;

/**
 * The ad start-up service ({@link AdLauncher}): reports the device's identity when ads are set up and when they load.
 */
public interface AdLifecycle extends ApplicationProvider {
    void initAd(Context context);

    void loadAd(Context context);
}
