/*
 * Three static checks of Build.VERSION.SDK_INT against fixed platform levels. The results never
 * change while the app runs.
 */
package unnamed;

import android.os.Build;

/**
 * Checks of what the platform the app runs on still allows, by its Android version.
 */
public final class ValidationUtil {

    private ValidationUtil() {
    }

    public static final class TimingCheck {

        private TimingCheck() {
        }

        /** Android 10 and later: the phone's SIM and identifier state is closed to apps, so it is not reported. */
        public static boolean checkEnvRange() {
            // Example: on API 29, checkEnvRange is true, checkEnvAllowed is false because R is 30,
            // and checkTimingOnly is false because O is 26.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        }

        /** Android 11 and later: the installed packages are hidden from apps, so they are not looked through. */
        public static boolean checkEnvAllowed() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
        }

        /** Below Android 8 an app in the background may still run its work; from 8 on it waits for the foreground. */
        public static boolean checkTimingOnly() {
            // The only check that tests below a level: it is true for API 25 and under.
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
        }
    }
}
