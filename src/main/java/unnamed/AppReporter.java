/*
 * Static entry points that each wrap one ReportApi call in a try block, log any exception under
 * the class tag, and never let it reach the caller. Only the fallback variant reacts to a failed
 * report.
 */
package unnamed;

import android.content.Context;

/**
 * Tells the server who this device is: the device report of {@link ReportApi} (device info with the
 * coded device id), or an event carrying the hashed device id.
 */
public final class AppReporter {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private AppReporter() {
    }

    /** Sends the device report. */
    public static void reportDeviceIdentity(Context context) {
        try {
            // Both arguments are null, so nothing here hears the outcome.
            ReportApi.getInstance().reportDeviceInfo(null, null);
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }

    /** Sends the device report; when it cannot be sent, the device's profile is at least kept by the analytics. */
    public static void reportDeviceIdentityWithFallback(final Context context) {
        try {
            // The device profile is tracked on either failure route, the error handler given here
            // or a synchronous exception below, so a failed report still leaves a profile.
            ReportApi.getInstance().reportDeviceInfo(null, error -> SensorsAnalytics.trackDeviceProfile(context));
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
            SensorsAnalytics.trackDeviceProfile(context);
        }
    }

    /** Sends an event carrying the hash of the device id. */
    public static void reportHashedDeviceId(Context context) {
        try {
            // The identifier is hashed to hex before sending, so the raw id is never passed to the
            // call.
            ReportApi.getInstance().reportEvent(HashUtil2.hashHex(DeviceInfo2.getDeviceIdentifier(context)), null, null);
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
    }
}
