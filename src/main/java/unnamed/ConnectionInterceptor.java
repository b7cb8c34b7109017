/*
 * Answers each intercept call with a boolean: true when the shared static featureEnabled flag is
 * set, otherwise the enabled value carried by the config. Before answering, refreshFeature tries
 * to fill that flag. If the settings manager reports the feature on, it loads a cached boolean
 * preference once, defaulting to false. If the feature is off, it polls for the flag to be set by
 * other code.
 */
package unnamed;

public class ConnectionInterceptor implements Interceptor2 {

    /**
     * Null means not yet known; it is public and static, so one value is shared by every instance
     * and may be set from outside.
     */
    public static Boolean featureEnabled;

    public void refreshFeature() {
        if (!SettingsManager.getInstance().isFeatureEnabled()) {
            // Waits up to about a second for the flag to be set elsewhere.
            int waitCount = 0;
            // The limit is 20 rounds of 50 ms each, about one second. waitCount rises in finally,
            // so an interrupted sleep still counts as a round.
            while (featureEnabled == null && waitCount < 20) {
                try {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String TAG1 = StringDecoder.decode(new byte[]{}, new byte[]{}) + waitCount;
                    Thread.sleep(50L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    waitCount++;
                }
            }
        } else {
            if (featureEnabled == null) {
                // Loaded only once; after the first load the preference is not read again.
                featureEnabled = SharedPrefs.getCachePreferences(AppHelper.getApplication())
                        .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String TAG = StringDecoder.decode(new byte[]{}, new byte[]{}) + featureEnabled;
        }
    }

    @Override
    public void intercept(AppConfig config, Callback2 callback) {
        refreshFeature();

        if ((featureEnabled != null && featureEnabled)) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            callback.onResult(true);
        } else {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String TAG = StringDecoder.decode(new byte[]{}, new byte[]{}) + config.enabled;
            callback.onResult(config.enabled);
        }
    }
}
