/*
 * All fields are public and have only Java's default values: the key, activity and flags are null,
 * and vibration is off until it is set.
 */
package unnamed;

/**
 * What the app starts the ad SDK with: its app key, the activity ads and deep links lead back to,
 * whether ads may vibrate, and the log topics to switch on.
 */
public class AdRequest2 {
    public String appKey;
    public Class<?> targetActivity;
    public boolean vibrateEnabled;
    public FeatureFlags featureFlags;
}
