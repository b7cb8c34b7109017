/*
 * Public mutable fields; until set, the counts read 0 and lastUsedTime reads 0.
 */
package unnamed;

/**
 * How often the app has been used: today, in all, and when last (kept as JSON by {@link AppPrefs2}).
 */
public class UsageStat {
    public int usageCount;
    public int totalUsage;
    public long lastUsedTime;
}
