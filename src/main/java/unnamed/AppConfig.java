/*
 * Holds app-wide settings and account state in public mutable fields, with a nullable override for
 * the on/off switch and shared status codes.
 */
package unnamed;

import java.util.List;

public class AppConfig {
    public boolean enabled = true;
    public Boolean enabledOverride;
    public String appId;
    public String appKey;
    public int version = 1;
    public AdConfigInfo adConfig;
    public boolean isDebug;
    public long lastUpdateTime;
    public int timeoutSeconds;
    public boolean allowCache;
    public int retryCount;
    public List<String> urlList;
    public int code;
    public String accountId;
    public boolean vip;
    public int accountType;
    public boolean loggedIn;

    public boolean isSwitchOn() {
        // A non-null override decides the result outright. For example, enabled true with override
        // FALSE returns false; with no override, enabled (default true) applies.
        if (enabledOverride != null) {
            return enabledOverride;
        }
        return enabled;
    }

    public interface StatusCode {
        int DEFAULT_TIMEOUT = 500;
        int ERROR_UNKNOWN = -1;
        int ERROR_NETWORK = -2;
        int SUCCESS = 200;
    }
}
