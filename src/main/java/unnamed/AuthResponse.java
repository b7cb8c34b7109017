/*
 * Plain data holder for the account/settings reply that inherits the app config fields from
 * AppConfig. Every field is public and mutable and is filled by the code that parses the reply or
 * reads the cached JSON, so any value may be left at its default (false, 0 or null).
 */
package unnamed;

import java.util.List;

/**
 * The server's answer to the account/settings request: the app config plus the session of the user,
 * the ad positions allowed, and the logout/blocked state (kept as JSON between runs).
 */
public class AuthResponse extends AppConfig {

    public boolean authorized;
    public String token;
    public String sessionId;
    public String userId;
    public String nickname;
    public boolean isVip;
    public boolean isNewUser;
    public long expireAt;
    public boolean needVerify;
    public String message;
    public String refreshToken;
    public List<String> permissions;
    public String redirectUrl;
    public String errorMsg;
    public String extra;
    /** The ad positions the user may be shown; none means all. */
    public List<String> allowedPositions;
    /** The account may not be used. */
    public boolean unusable;
    /** The user is to be logged out. */
    public boolean logout;
    /** The logout waits in a queue. */
    public boolean queue;
    /**
     * A boxed Long, so it can be null; unboxing it without a null check throws
     * NullPointerException.
     */
    public Long timestamp;
    /** HTTP-like status of the reply. */
    public int status;
    /** Whether the content config came from the cache. */
    public boolean hasCache;
    public boolean switchOn;
}
