/*
 * Plain holder whose three fields start at false, 0 and null.
 */
package unnamed;

/**
 * The ad part of the app config: whether ads are on, when it was set, and the user it was set for.
 */
public class AdConfigInfo {

    public boolean enabled;
    public long timestamp;
    public String userId;
}
