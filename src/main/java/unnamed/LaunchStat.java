/*
 * Plain mutable holder of launch counters and the last launch time, with no logic.
 */
package unnamed;

/**
 * How often the app has been launched: today, in all, and when last (kept as JSON by {@link AppPrefs2}).
 */
public class LaunchStat {
    public int launchCount;
    public int totalLaunch;
    public long lastLaunchTime;
}
