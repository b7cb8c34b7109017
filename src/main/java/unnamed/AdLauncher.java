/*
 * Implements the ad lifecycle by sending device identity reports. initAd uses the reporting call
 * with a fallback and loadAd uses the plain one, while a private helper starts an activity in a
 * new task. Each method times its own body and prints the elapsed time only when it passes a fixed
 * threshold.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public class AdLauncher extends BaseApplicationHolder implements AdLifecycle {

    private void launchActivity(Context context, Class<?> clazz, Intent input) {
        long startTime = System.currentTimeMillis();
        // A null input gets a fresh Intent. A passed intent is changed in place, so its extras
        // stay but its target class and flags are overwritten.
        Intent intent = input == null ? new Intent():input;
        intent.setClass(context, clazz);
        // setFlags replaces every existing flag. NEW_TASK is required when the context is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils2.startActivitySafely(context, intent);
        long costTime = System.currentTimeMillis() - startTime;
        // Elapsed milliseconds are compared with a fixed constant. Only above it are the duration
        // and a decoded string printed.
        if (costTime > 1716171870554L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void initAd(Context context) {
        long startTime = System.currentTimeMillis();
        AppReporter.reportDeviceIdentityWithFallback(context);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171870554L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadAd(Context context) {
        long startTime = System.currentTimeMillis();
        AppReporter.reportDeviceIdentity(context);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171870554L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
